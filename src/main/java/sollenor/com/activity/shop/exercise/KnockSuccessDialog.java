package sollenor.com.activity.shop.exercise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import sollenor.com.R;

/**
 * Clock-in success dialog: a title, a message, a close button (positive) and one bottom button
 * (negtive). The setters return the dialog so they can be chained; the layout has a single bottom
 * button, so setSingle changes nothing on screen.
 */
public class KnockSuccessDialog extends Dialog {
    private TextView titleTv;//标题
    private TextView messageTv;//消息
    private Button negtiveBn;//底部按钮
    private Button positiveBn;//关闭按钮
    private Spanned message;
    private String title;
    private String positive, negtive;
    private boolean isSingle = false;
    public OnClickBottomListener onClickBottomListener;

    public KnockSuccessDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_knock_success);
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
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * An empty title hides the title view. An empty message or negtive keeps the layout's own
     * text, while an empty positive clears the button text (the close button shows its icon).
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so the views exist here.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public KnockSuccessDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public KnockSuccessDialog setMessage(String message) {
        this.message = Html.fromHtml(message);
        return this;
    }

    public KnockSuccessDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public KnockSuccessDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public KnockSuccessDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public KnockSuccessDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
