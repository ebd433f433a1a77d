/*
 * Adds space after each item of a RecyclerView and paints it as a solid bar: getItemOffsets
 * reserves the gap and onDraw fills the same gap for the children on screen. Both use isLast and
 * horizontal, so the reserved and painted areas agree. The builder defaults to a 1 px thickness
 * and colour 0, which is fully transparent.
 */
package sollenor.com.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a given thickness (pixels) and colour after every item but the last: below it in a
 * vertical list, to its right in a horizontal one. Made with Divider.builder().height(..).color(..).build().
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint;

    private Divider(int height, int color) {
        this.height = height;
        paint = new Paint();
        paint.setColor(color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A LinearLayoutManager in horizontal orientation counts as horizontal; otherwise, including
     * when there is no manager, dividers go below items.
     */
    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compared with the current state's item count, so in a list of 5 only position 4 gets no
        // divider. A view with no adapter position (-1) counts as last only when the count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (horizontal(parent)) {
            outRect.set(0, 0, height, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative thickness draws nothing, though getItemOffsets still uses it.
        if (height <= 0) {
            return;
        }
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            if (horizontal) {
                // Fills the gap reserved by getItemOffsets, from the child's right edge and as
                // high as the child.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            }
        }
    }

    public static class Builder {
        private int height = 1;
        private int color;

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Divider build() {
            return new Divider(height, color);
        }
    }
}
