/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView, written from
 * the app's calls: one item of a BottomSheet grid, an icon above a text.
 */
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheetItemView extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mTextView;

    public BottomSheetItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = BottomSheet.dp(context, 48);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.DKGRAY);
        mTextView.setTextSize(12);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(0, BottomSheet.dp(context, 6), 0, 0);
        addView(mTextView);
    }

    ImageView getImageView() {
        return mImageView;
    }

    TextView getTextView() {
        return mTextView;
    }
}
