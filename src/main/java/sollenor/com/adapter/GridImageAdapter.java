package sollenor.com.adapter;

import android.content.Context;

import sollenor.com.R;

/**
 * Grid of picked pictures with a delete mark on each, followed by an add cell while fewer than
 * selectMax are picked: a CustomGridImageAdapter over the item_customimg cell. The list is the
 * caller's own: a delete removes from it, and after adding to it the caller notifies the adapter.
 */
public class GridImageAdapter extends CustomGridImageAdapter {

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, R.layout.item_customimg, addPicClickListener);
    }
}
