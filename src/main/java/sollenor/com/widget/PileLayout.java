/*
 * Lays its children out left to right, each pulled back over the one before it, and sizes itself
 * to match. onMeasure and onLayout skip GONE children alike, and onLayout uses the measured sizes,
 * so a measure pass must come first.
 */
package sollenor.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of overlapping avatars: each child is laid out to the right of the previous one, covering
 * a third of it; later children are drawn on top. Children are vertically centred.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first child counts whole; each later one adds its width less a third of it.
            // Three children 90 wide: 90, then 90 + 90 - 30 = 150, then 210.
            width = width == 0 ? w : width + w - w / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Centring uses the real height, which may differ from the measured one under an EXACTLY
        // spec.
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (!first) {
                // The overlap is a third of this child's own width, matching the sum in onMeasure.
                left -= w / 3;
            }
            // A child taller than the inner height gets a top above the padding and is shifted up
            // evenly.
            int top = getPaddingTop() + (innerHeight - h) / 2;
            child.layout(left, top, left + w, top + h);
            left += w;
            first = false;
        }
    }
}
