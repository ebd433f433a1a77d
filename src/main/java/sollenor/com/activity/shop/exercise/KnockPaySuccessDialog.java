/*
 * A custom-styled dialog with a title, two message lines and three buttons. Its texts and click
 * listener are set through chained setters. onCreate inflates the layout, finds the views, applies
 * the stored texts and wires the buttons; show applies the texts again, so setter calls made after
 * the first show appear on the next show. Button clicks only forward to onClickBottomListener, and
 * the dialog never dismisses itself, so the listener has to. A touch outside does not close it.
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
import android.widget.TextView;

import sollenor.com.R;

public class KnockPaySuccessDialog extends Dialog {
    private TextView titleTv;//标题
    private TextView messageTv;//消息标题
    private TextView messageTv2;//消息标题
    private String message2;//消息内容
    /**
     * negtiveBn2 is wired to onNegtive2Click, but no setter gives it a text, so it keeps its
     * layout text.
     */
    private Button negtiveBn, negtiveBn2;//取消按钮
    private Button positiveBn;//确定按钮
    private ImageView imageIv;//消息图片
    private Spanned message;
    private String title;
    private String positive, negtive;
    private int imageResId = -1;
    private boolean isSingle = false;
    public KnockPaySuccessDialog.OnClickBottomListener onClickBottomListener;

    public KnockPaySuccessDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_knock_pay_success);
        // A tap outside the dialog leaves it open, so it closes only through the listener's
        // dismiss or a back press.
        setCanceledOnTouchOutside(false);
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
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null)
                    onClickBottomListener.onNegtiveClick();
            }
        });
        negtiveBn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null)
                    onClickBottomListener.onNegtive2Click();
            }
        });


    }

    /**
     * An empty title hides the title view. The messages and the first negative text are applied
     * only when non-empty, so the layout's own text stays otherwise. The positive text is always
     * overwritten, and becomes "" when none is set.
     */
    private void refreshView() {

        //如果用户自定了title和message
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(message2)) {
            messageTv2.setText(message2);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else
            positiveBn.setText("");

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }


    }


    /**
     * 显示对话框
     */
    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist before refreshView uses
        // them. Calling refreshView before super.show on the first show would reach views that are
        // still null.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        negtiveBn2 = (Button) findViewById(R.id.negtive2);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        messageTv2 = (TextView) findViewById(R.id.message2);
        imageIv = (ImageView) findViewById(R.id.image);

    }

    /**
     * May be set before or after show. While it is null, button taps do nothing.
     */
    public KnockPaySuccessDialog setOnClickBottomListener(KnockPaySuccessDialog.OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {

        void onPositiveClick();

        void onNegtiveClick();

        void onNegtive2Click();
    }

    public Spanned getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }

    /**
     * The text is parsed as HTML, so markup such as <br> or <font> renders as styling. message2
     * stays plain text.
     */
    public KnockPaySuccessDialog setMessage(String message) {
        this.message = Html.fromHtml(message);
        return this;

    }

    public KnockPaySuccessDialog setMessage2(String message) {
        this.message2 = message;
        return this;

    }


    public String getTitle() {
        return title;
    }

    public KnockPaySuccessDialog setTitle(String title) {
        this.title = title;
        return this;

    }

    public String getPositive() {
        return positive;
    }

    public KnockPaySuccessDialog setPositive(String positive) {
        this.positive = positive;
        return this;

    }

    public String getNegtive() {
        return negtive;
    }

    public KnockPaySuccessDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;

    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public KnockPaySuccessDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public KnockPaySuccessDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
