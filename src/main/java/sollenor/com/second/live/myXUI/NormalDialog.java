/*
 * One- or two-button confirm dialog whose texts and mode live in fields until the views exist. The
 * chained setters only store values; onCreate, run by the first show, inflates the layout, wires
 * both buttons to the listener and calls refreshView, and every show calls refreshView again so
 * values set between shows appear.
 */
package sollenor.com.second.live.myXUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import sollenor.com.R;

/**
 * Confirmation dialog with a title, a message and one (single) or two buttons, set up through
 * chained setters before show(). The buttons only report to the OnClickBottomListener; the
 * listener dismisses the dialog.
 */
public class NormalDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView negtiveBn;
    private TextView positiveBn;
    private View columnLine;
    /**
     * All null until set; setText(null) shows an empty text.
     */
    private String message, title, positive, negtive;
    private boolean isSingle = false;
    private OnClickBottomListener onClickBottomListener;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as a window feature cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_normal_dialog);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close the dialog, so without a listener that dismisses it, only
        // the back key can.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.widget_dialog_title);
        tvMessage = findViewById(R.id.widget_dialog_message);
        negtiveBn = findViewById(R.id.widget_dialog_negtive);
        positiveBn = findViewById(R.id.widget_dialog_positive);
        columnLine = findViewById(R.id.widget_dialog_column_line);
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
        // Shows the values set before the first show.
        refreshView();
    }

    private void refreshView() {
        tvTitle.setText(title);
        // A null or empty title hides the title view entirely.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        positiveBn.setText(positive);
        negtiveBn.setText(negtive);
        // Single mode hides the negative button and the line between the buttons, leaving only the
        // positive one.
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        columnLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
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

    /**
     * Without a listener both buttons do nothing.
     */
    public NormalDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Setters called after show change nothing on screen until the next show.
     */
    public NormalDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NormalDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public NormalDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public NormalDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
