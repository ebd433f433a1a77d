package sollenor.com.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid counterpart of widget.FullyStaggeredGridLayoutManager, for grids that sit in a scrolling
 * page with wrap_content height: GridLayoutManager measures itself from its laid-out rows
 * (auto-measure), so under an unbounded height every row is laid out and the grid takes their
 * whole height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
