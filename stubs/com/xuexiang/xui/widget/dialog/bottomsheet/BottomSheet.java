/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet, written from the app's
 * calls: a dialog at the bottom of the screen with a list of texts or a grid of icons, built in
 * code.
 */
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows the content across the bottom of the screen. */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A list of texts, one row each; a row's tag is its text. */
    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();
        private boolean mIsCenter;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setIsCenter(boolean isCenter) {
            mIsCenter = isCenter;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(mContext, 16);
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                final String text = mItems.get(i);
                TextView row = new TextView(mContext);
                row.setText(text);
                row.setTextSize(16);
                row.setTextColor(Color.BLACK);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(mIsCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
                row.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, text);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(list);
            return sheet;
        }
    }

    /** A grid of icons with a text below each; the items added with one style share a row. */
    public static class BottomGridSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, BottomSheetItemView itemView);
        }

        private final Context mContext;
        private final Map<Integer, List<Object[]>> mRows = new LinkedHashMap<>();
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /** The tag is handed back by the item view's getTag() in the click listener. */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            List<Object[]> row = mRows.get(style);
            if (row == null) {
                row = new ArrayList<>();
                mRows.put(style, row);
            }
            row.add(new Object[]{imageRes, text, tag});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomSheet build() {
            final BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout grid = new LinearLayout(mContext);
            grid.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(mContext, 12);
            grid.setPadding(0, pad, 0, pad);
            // Rows come in the order each style was first added. In the library, the first-line
            // style always sits above the second-line style, whatever order the items were added
            // in.
            for (List<Object[]> items : mRows.values()) {
                LinearLayout row = new LinearLayout(mContext);
                for (Object[] item : items) {
                    final BottomSheetItemView itemView = new BottomSheetItemView(mContext);
                    if ((Integer) item[0] != 0) {
                        itemView.getImageView().setImageResource((Integer) item[0]);
                    }
                    itemView.getTextView().setText((CharSequence) item[1]);
                    itemView.setTag(item[2]);
                    itemView.setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.onClick(sheet, itemView);
                        }
                    });
                    row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(grid);
            return sheet;
        }
    }
}
