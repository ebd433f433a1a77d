/*
 * A dialog built from dialog_knock_share with the CustomDialog style that shows an image and a
 * positive button and reports taps through an OnClickBottomListener. Callers configure it by
 * chaining setters, which only store values. onCreate finds the views, applies the stored values
 * in refreshView and attaches the click handlers. show() calls refreshView again, so values set
 * after creation appear on the next show. A tap on the positive button maps to onPositiveClick and
 * a tap on the image maps to onNegtiveClick.
 */
package sollenor.com.activity.shop.exercise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import sollenor.com.R;
import sollenor.com.utils.GlideUtils;

public class KnockShareDialog extends Dialog {
    private Button negtiveBn;
    private Button positiveBn;
    private ImageView iv_title;
    private String imageURL;
    private Spanned message;
    private String title, positive, negtive;
    private int imageResId = -1;
    private boolean isSingle = false;
    private Context mContext;
    /**
     * Public, and also set through setOnClickBottomListener. Both click handlers read it at tap
     * time, so it can be set or replaced after the dialog is shown; while it is null, taps do
     * nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    public KnockShareDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_knock_share);
        setCanceledOnTouchOutside(false);//设置弹窗外部不可点击
        // Order matters: initView must run first because refreshView and initEvent dereference the
        // buttons and the image view it looks up.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        // The image, not negtiveBn, carries the negative callback; negtiveBn gets no listener
        // here.
        iv_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Copies stored values into the views. An empty or null positive label clears the button. The
     * negative label is only written when non-empty, so an empty value leaves whatever text the
     * button already had.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        // Passes imageURL, the title image view and ic_placeholder to GlideUtils.into on every
        // refresh, so the image is requested again on each show.
        GlideUtils.into(mContext,imageURL,iv_title, R.drawable.ic_placeholder);
    }

    @Override
    public void show() {
        // On the first call Dialog.show() runs onCreate, which already refreshes, so the views are
        // refreshed twice then; later calls pick up setter changes made since the last show.
        super.show();
        refreshView();
    }

    // 初始化界面控件
    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        iv_title = findViewById(R.id.iv_title);
    }

    /**
     * Returns null until onCreate has run, since iv_title is only assigned in initView.
     */
    public ImageView getImageView(){
        return iv_title;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public KnockShareDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public Spanned getMessage() {
        return message;
    }

    public KnockShareDialog setImage(String imageURL) {
        this.imageURL = imageURL;
        return this;
    }

    public KnockShareDialog setMessage(String message) {
        // The HTML is parsed once, here at set time; getMessage returns the parsed Spanned rather
        // than the original string.
        this.message = Html.fromHtml(message);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public KnockShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public KnockShareDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public KnockShareDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public KnockShareDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public KnockShareDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
