/*
 * Stand-in for XUI's com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog, written from the
 * app's calls. The dialog is built in code: title, content, custom view or input box, then a row
 * with the negative and positive buttons (Buttons carrying the given texts).
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    private final Builder mBuilder;
    private EditText mInput;
    private Button mPositive;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.customViewRes == 0) {
            root.setPadding(pad, pad, pad, dp(8));
        }
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(builder.titleGravity.gravity);
            root.addView(title, matchWrap());
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(15);
            content.setPadding(0, dp(12), 0, 0);
            root.addView(content, matchWrap());
        }
        if (builder.customViewRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.customViewRes, root, false);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(custom);
                custom = scroll;
            }
            root.addView(custom);
        }
        if (builder.inputCallback != null) {
            mInput = new EditText(context);
            mInput.setHint(builder.inputHint);
            mInput.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                mInput.setInputType(builder.inputType);
            }
            root.addView(mInput, matchWrap());
        }
        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, dp(8), 0, 0);
            if (builder.negativeText != null) {
                Button negative = new Button(context);
                negative.setText(builder.negativeText);
                negative.setOnClickListener(v -> {
                    if (builder.onNegative != null) {
                        builder.onNegative.onClick(this, DialogAction.NEGATIVE);
                    }
                    dismiss();
                });
                buttons.addView(negative);
            }
            if (builder.positiveText != null) {
                mPositive = new Button(context);
                mPositive.setText(builder.positiveText);
                if (builder.positiveColorSet) {
                    mPositive.setTextColor(builder.positiveColor);
                }
                mPositive.setOnClickListener(v -> onPositiveClick());
                buttons.addView(mPositive);
            }
            root.addView(buttons, matchWrap());
        }
        setContentView(root);
        setCancelable(builder.cancelable);
        if (mInput != null) {
            mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInput();
                }
            });
            checkInput();
        }
    }

    /** The input box of a dialog built with input(...), else null. */
    public EditText getInputEditText() {
        return mInput;
    }

    /** The positive button is enabled only while the input's length is allowed. */
    private void checkInput() {
        if (mPositive == null) {
            return;
        }
        int length = mInput.getText().length();
        boolean ok = length == 0 ? mBuilder.inputAllowEmpty
                : length >= mBuilder.inputMinLength && length <= mBuilder.inputMaxLength;
        // Only the button is enabled or disabled here. When an input range is set, the library's
        // dialog also shows a length counter below the input box.
        mPositive.setEnabled(ok);
    }

    private void onPositiveClick() {
        if (mBuilder.onPositive != null) {
            mBuilder.onPositive.onClick(this, DialogAction.POSITIVE);
        }
        if (mInput != null) {
            mBuilder.inputCallback.onInput(this, mInput.getText());
        }
        dismiss();
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected GravityEnum titleGravity = GravityEnum.START;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected boolean positiveColorSet;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean cancelable = true;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        protected InputCallback inputCallback;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected boolean inputAllowEmpty;
        protected int inputType = -1;
        protected int inputMinLength;
        protected int inputMaxLength = Integer.MAX_VALUE;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(@NonNull GravityEnum gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            this.positiveColorSet = true;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Shows the given layout in the dialog; its views are found with the dialog's findViewById. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // There is no check against content() or input() here. The library's builder throws
            // IllegalStateException when customView is called after content or an input has been
            // set.
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /** Adds an input box; the callback gets its text when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput,
                             @NonNull InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        /** The length (inclusive) that the input must have for the positive button to work. */
        public Builder inputRange(int minLength, int maxLength) {
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
