/*
 * A dialog built from dialog_knock_first_tip with the CustomDialog style, showing an image and a
 * positive button and forwarding taps to an OnClickBottomListener. Chained setters only store
 * values. onCreate looks up the views, writes the stored values into them through refreshView and
 * attaches click handlers, and each show() runs refreshView again. Tapping the positive button
 * calls onPositiveClick; tapping the image calls onNegtiveClick.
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

public class KnockTipDialog extends Dialog {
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
     * Read at tap time by both handlers, so it may be set before or after showing; while it is
     * null, taps are ignored.
     */
    public OnClickBottomListener onClickBottomListener;

    public KnockTipDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_knock_first_tip);
        setCanceledOnTouchOutside(false);//设置弹窗外部不可点击
        // initView has to come first, because refreshView and initEvent use the views it finds.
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
        // The negative callback is attached to the image view; negtiveBn has no click handler.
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
     * Empty or null positive text blanks the button, but empty negative text skips the write and
     * keeps the button's existing label. The image comes from imageURL, with ic_placeholder passed
     * to GlideUtils.into.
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
        GlideUtils.into(mContext,imageURL,iv_title, R.drawable.ic_placeholder);
    }

    @Override
    public void show() {
        // The first show() creates the dialog, so both onCreate's refresh and this one run; on
        // later shows this call applies values set in between.
        super.show();
        refreshView();
    }

    // 初始化界面控件
    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        iv_title = findViewById(R.id.iv_title);
    }


    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public KnockTipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public Spanned getMessage() {
        return message;
    }

    public KnockTipDialog setImage(String imageURL) {
        this.imageURL = imageURL;
        return this;
    }

    public KnockTipDialog setMessage(String message) {
        // Html.fromHtml parses the string when it is set, not when the dialog is shown.
        this.message = Html.fromHtml(message);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public KnockTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public KnockTipDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public KnockTipDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public KnockTipDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Returns this so it can be chained with the other setters before show().
     */
    public KnockTipDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
