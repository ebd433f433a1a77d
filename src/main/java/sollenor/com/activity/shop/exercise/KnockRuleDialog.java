/*
 * Configured through chained setters, then shown. refreshView copies the stored HTML, positive
 * text and single flag into the views, both in onCreate and after each show(), so settings changed
 * between shows take effect on the next show. The button clicks only forward to the listener.
 */
package sollenor.com.activity.shop.exercise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import sollenor.com.R;

/**
 * Dialog showing the clock-in rules, an HTML text from the server, in a WebView, with a positive
 * button and, unless single, a negative one. Configure it with the chained setters before show().
 */
public class KnockRuleDialog extends Dialog {
    private Button negtiveBn;
    private Button positiveBn;
    private WebView wv_message;
    private String h5Message;
    private String positive;
    /**
     * The default false shows both buttons.
     */
    private boolean isSingle = false;
    /**
     * While this is null, clicks on either button do nothing; the dialog does not dismiss itself.
     */
    public OnClickBottomListener onClickBottomListener;

    public KnockRuleDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_knock_rule);
        setCanceledOnTouchOutside(false);//设置弹窗外部不可点击
        // The views must be found before refreshView and initEvent use them.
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

    private void refreshView() {
        // A null message loads an empty page; the base URL is null as well.
        wv_message.loadDataWithBaseURL(null, h5Message == null ? "" : h5Message, "text/html", "utf-8", null);
        // An empty or null positive text keeps the button text from the layout.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }
        // GONE also removes the button's space from the layout.
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so the views exist here.
        super.show();
        // On the first show, refreshView runs twice, once in onCreate and once here, with the same
        // values.
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        wv_message = findViewById(R.id.wv_message);
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Returns this so the call can be chained with the other setters before show().
     */
    public KnockRuleDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public KnockRuleDialog setH5Message(String h5Message) {
        this.h5Message = h5Message;
        return this;
    }

    public KnockRuleDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public KnockRuleDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
