/*
 * Stand-in for XUI's com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner, written from
 * the app's calls: a TextView showing the chosen item; a tap opens the list of items below it.
 */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class MaterialSpinner extends TextView {

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }

    private List<?> mItems = Arrays.asList();
    private OnItemSelectedListener mListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    /** Sets the items; the first one is shown. */
    @SafeVarargs
    public final <T> void setItems(T... items) {
        mItems = Arrays.asList(items);
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(0)));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showList() {
        final ListPopupWindow list = new ListPopupWindow(getContext());
        list.setAnchorView(this);
        list.setModal(true);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = mItems.get(position);
            setText(String.valueOf(item));
            list.dismiss();
            if (mListener != null) {
                mListener.onItemSelected(this, position, id, item);
            }
        });
        list.show();
    }
}
