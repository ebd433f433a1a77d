/*
 * Measures a staggered grid so that it can wrap its content, for example inside a scrolling
 * parent, instead of relying on the parent's bounds alone. onMeasure measures each adapter item
 * through measureChild, or uses a fixed fallback size, and collects the results in the shared
 * childDimensions buffer. In a vertical grid it then simulates placing each item in the currently
 * shortest column and reports the tallest column plus padding as the height. A horizontal grid
 * sums item widths instead. makeInsetsDirty uses reflection so decoration insets are recomputed
 * before and after each trial measurement.
 */
package sollenor.com.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Field;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Reusable width/height buffer indexed by CHILD_WIDTH and CHILD_HEIGHT. It is seeded once by
     * initChildDimensions and then overwritten by each successful measureChild, so an item that is
     * not measured inherits the last values written.
     */
    private final int[] childDimensions = new int[2];
    private static final int DEFAULT_CHILD_SIZE = 100;
    private int childSize = DEFAULT_CHILD_SIZE;
    private final Rect tmpRect = new Rect();
    /**
     * When true, onMeasure skips real measurement and every item takes the values already in
     * childDimensions.
     */
    private boolean hasChildSize;
    private int spanCount = 0;
    /**
     * Per-item heights gathered in vertical mode for the column simulation; horizontal layouts
     * leave it all zero and do not use it.
     */
    private int[] childColumnDimensions;

    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthSize = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightSize = heightMode != View.MeasureSpec.UNSPECIFIED;

        final boolean isExactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean isExactHeight = heightMode == View.MeasureSpec.EXACTLY;
        int unspecified = makeUnspecifiedSpec();
        // Only both axes EXACTLY skip the custom path; AT_MOST or UNSPECIFIED on either axis runs
        // the item-by-item measurement below.
        if (isExactWidth && isExactHeight) {
            // Both dimensions are fixed, so the default measurement applies
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Build the child dimensions that may possibly used for measurement
        final boolean vertical = getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        initChildDimensions(widthSize, heightSize, vertical);
        // Drops the recycler's scrapped and cached views before views are fetched for trial
        // measurement.
        recycler.clear();
        final int stateItemCount = state.getItemCount();
        final int adapterItemCount = getItemCount();
        childColumnDimensions = new int[adapterItemCount];
        int consumedWidth = 0;
        int consumedHeight = 0;
        for (int i = 0; i < adapterItemCount; i++) {
            if (vertical) {
                if (!hasChildSize) {
                    if (i < stateItemCount) {
                        // A vertical grid measures items against the parent width with an
                        // unbounded height, so each item reports its natural height.
                        measureChild(recycler, i, widthSize, unspecified, childDimensions);
                    } else {
                        // Positions beyond the state's item count cannot be fetched, so they keep
                        // the previous buffer values; the warning hook has an empty body.
                        logMeasureWarning(i);
                    }
                }
                childColumnDimensions[i] = childDimensions[CHILD_HEIGHT];
                if (i == 0)
                    consumedWidth = childDimensions[CHILD_WIDTH];
                if (hasHeightSize && consumedHeight >= heightSize) {
                    break;
                }
            } else {
                if (!hasChildSize) {
                    if (i < stateItemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                // A horizontal grid adds every item's width one after another, and its height is
                // the first item's height.
                consumedWidth += childDimensions[CHILD_WIDTH];
                consumedHeight = i == 0 ? childDimensions[CHILD_HEIGHT] : consumedHeight;
                if (hasWidthSize && consumedWidth >= widthSize) {
                    break;
                }
            }
        }
        spanCount = getSpanCount();
        int[] columnDimensionsArr = new int[spanCount];
        // Simulates a masonry fill: the first spanCount items go one per column, and each later
        // item goes to the shortest column so far, with ties going to the lowest index. Example
        // with spanCount 2 and heights 100, 50, 30, 80: the columns become [100,50], then
        // [100,80], then [100,160].
        for (int index = 0; index < adapterItemCount; index++) {
            int c = index % spanCount;//计算出数据处于哪一列
            if (index < spanCount) {  //下标小于列数，每一列依次放置数据
                columnDimensionsArr[c] += childColumnDimensions[index];
            } else if (c < spanCount) {  //否则找出一列高度最低的，将数据放置到最低的列中
                int temp = columnDimensionsArr[0];
                int pos = 0;
                for (int i = 0; i < spanCount; i++) {
                    if (temp > columnDimensionsArr[i]) {
                        temp = columnDimensionsArr[i];
                        pos = i;
                    }
                }
                columnDimensionsArr[pos] += childColumnDimensions[index];
            }
        }
        // Bubble sort in descending order, so index 0 holds the tallest column. The example above
        // becomes [160,100].
        for (int i = 0; i < spanCount; i++) {
            for (int j = 0; j < spanCount - i - 1; j++) {
                if (columnDimensionsArr[j] < columnDimensionsArr[j + 1]) {
                    int temp = columnDimensionsArr[j];
                    columnDimensionsArr[j] = columnDimensionsArr[j + 1];
                    columnDimensionsArr[j + 1] = temp;
                }
            }
        }
        // The content height is the tallest column when vertical, or the first item's height when
        // horizontal.
        int columnMax = vertical ? columnDimensionsArr[0] : consumedHeight;
        // Padding is added, then the result is capped by the parent size under AT_MOST and used as
        // is under UNSPECIFIED.
        if (!isExactWidth) { // Make sure that the size can not less than padding of parent
            consumedWidth += getPaddingLeft() + getPaddingRight();
            if (hasWidthSize) { // Make sure that the size can not great than size of parent.
                widthSize = Math.min(consumedWidth, widthSize);
            } else {
                widthSize = consumedWidth;
            }
        }
        // Same rule for height: the tallest column (item height when horizontal) plus vertical padding, capped by the parent
        // under AT_MOST and used as is under UNSPECIFIED.
        if (!isExactHeight) {
            columnMax += getPaddingTop() + getPaddingBottom();
            if (hasHeightSize) {
                heightSize = Math.min(columnMax, heightSize);
            } else {
                heightSize = columnMax;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }



    /**
     * Fetches the view for a position, measures it with padding, margins and decoration insets
     * subtracted, and writes its decorated size plus margins into dimensions. If the position is
     * out of range, it returns with dimensions unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize, int heightSize,
                              int[] dimensions) {
        View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int childWidthSpec = 0;
        int childHeightSpec = 0;
        int widthUsed = getPaddingLeft() + getPaddingRight();
        int heightUsed = getPaddingTop() + getPaddingBottom();
        widthUsed += lp.leftMargin + lp.rightMargin;
        heightUsed += lp.topMargin + lp.bottomMargin;
        // Marks the insets stale so calculateItemDecorationsForChild recomputes them for this
        // trial pass.
        makeInsetsDirty(lp);
        calculateItemDecorationsForChild(child, tmpRect);
        widthUsed += getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        heightUsed += getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        // Passing whether each axis scrolls lets RecyclerView's helper build the spec for the
        // scrolling axis differently from the fixed one.
        childWidthSpec = getChildMeasureSpec(widthSize, widthUsed, lp.width, canScrollHorizontally());
        childHeightSpec = getChildMeasureSpec(heightSize, heightUsed, lp.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);
        dimensions[CHILD_WIDTH] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        dimensions[CHILD_HEIGHT] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;
        // Marks the insets stale again so the real layout pass does not reuse values computed
        // during this trial measurement, then returns the view to the recycler.
        makeInsetsDirty(lp);
        recycler.recycleView(child);
    }

    private void logMeasureWarning(int child) {

    }

    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;

    /**
     * Seeds the fallback size only while both entries are zero. Vertical uses the parent width by
     * childSize (default 100); horizontal uses childSize by the parent height. Later calls keep
     * whatever a measurement last wrote.
     */
    private void initChildDimensions(int width, int height, boolean vertical) {
        if (childDimensions[CHILD_WIDTH] != 0 || childDimensions[CHILD_HEIGHT] != 0) {
            return;
        }
        if (vertical) {
            childDimensions[CHILD_WIDTH] = width;
            childDimensions[CHILD_HEIGHT] = childSize;
        } else {
            childDimensions[CHILD_WIDTH] = childSize;
            childDimensions[CHILD_HEIGHT] = height;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Zeroing the buffer on an orientation change lets the next onMeasure reseed it for the
        // new axis.
        if (childDimensions != null && getOrientation() != orientation) {
            childDimensions[CHILD_WIDTH] = 0;
            childDimensions[CHILD_HEIGHT] = 0;
        }
        super.setOrientation(orientation);
    }

    /**
     * Restores the default size and turns real measurement back on; the assignment after
     * setChildSize undoes the flag that setChildSize sets.
     */
    public void clearChildSize() {
        setChildSize(DEFAULT_CHILD_SIZE);
        hasChildSize = false;
    }

    /**
     * Enables fixed-size mode and requests a layout only when the value actually changes.
     */
    public void setChildSize(int childSize) {
        hasChildSize = true;
        if (this.childSize != childSize) {
            this.childSize = childSize;
            requestLayout();
        }
    }

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Shared by all instances: after one reflection failure, every later call returns immediately,
     * and the looked-up field is cached for reuse.
     */
    private static boolean canMakeInsetsDirty = true;
    private static Field insetsDirtyField = null;

    // Marks the decoration insets of the item as stale via reflection
    private static void makeInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!canMakeInsetsDirty) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException e) {
            onMakeInsertDirtyFailed();
        } catch (IllegalAccessException e) {
            onMakeInsertDirtyFailed();
        }
    }

    private static void onMakeInsertDirtyFailed() {
        canMakeInsetsDirty = false;
    }
}
