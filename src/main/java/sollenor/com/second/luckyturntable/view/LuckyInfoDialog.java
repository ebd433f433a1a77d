package sollenor.com.second.luckyturntable.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import sollenor.com.R;

/**
 * Prize claim form: a title, name and mobile fields (public, read by the caller), a close button
 * (positive) and a submit button (negtive). Set up through chained setters before show(); the
 * buttons only report to the OnClickBottomListener. The layout has one bottom button, so
 * setSingle changes nothing on screen.
 */
public class LuckyInfoDialog extends Dialog {
    private TextView titleTv;
    private Button negtiveBn;
    private Button positiveBn;
    public EditText etName;
    public EditText etMobile;
    private String title, positive, negtive;
    private boolean isSingle = false;
    private OnClickBottomListener onClickBottomListener;

    public LuckyInfoDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_info);
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.title);
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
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
        refreshView();
    }

    /**
     * An empty title hides the title view; an empty positive or negtive keeps the layout's own
     * button text.
     */
    private void refreshView() {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
    }

    @Override
    public void show() {
        // The first show() runs onCreate, so the views exist afterwards.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public LuckyInfoDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public LuckyInfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LuckyInfoDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public LuckyInfoDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public LuckyInfoDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
