/*
 * Draws a 1-pixel separator after every item of a linear RecyclerView in a fixed opaque gray.
 * getItemOffsets reserves the gap below each item when vertical, or to its right when horizontal.
 * onDraw then fills that same gap across the parent's full width or height.
 */
package sollenor.com.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {


    private int mDividerHeight = 1;
    private int mOrientation;
    private Paint mPaint;
    private int mDividerColor = 0xFF6e6e6e;

    public LinearDividerDecoration(int orientation) {
        this.mOrientation = orientation;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mDividerColor);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int childCount = parent.getChildCount();
        View child;
        int left, top, right, bottom;
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);


            if (mOrientation == RecyclerView.VERTICAL) {
                left = 0;
                right = parent.getWidth();
                // The divider starts at the child's bottom edge, which is the space reserved by
                // getItemOffsets, and it ignores any translation applied to the child.
                top = child.getBottom();
                bottom = top + mDividerHeight;
            } else {
                left = child.getRight();
                right = left + mDividerHeight;
                top = 0;
                bottom = parent.getHeight();
            }
            c.drawRect(left, top, right, bottom, mPaint);
        }

        c.restore();
    }
}
