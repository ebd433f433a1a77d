/*
 * Shows a name and content pair inflated from the line_info layout, with its text and a
 * bottom-line flag read from the InfoView styled attributes. The constructor inflates the layout
 * first, so setUpView can find the child views, and it recycles the TypedArray even if setup
 * throws.
 */
package sollenor.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollenor.com.R;

/**
 * 用于显示信息的控件
 */
public class InfoView extends LinearLayout {
    private String mName;
    private String mContent;
    private boolean mIsBottom;

    private TextView mNameText;
    private TextView mContentText;

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.line_info, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoView, 0, 0);
        try {
            // Reads the styleable by raw index: 1 is the name, 2 is the content, and 0 is the flag
            // that shows the line.
            mName = a.getString(1);
            mContent = a.getString(2);
            mIsBottom = a.getBoolean(0, false);

            setUpView();
        } finally {
            a.recycle();
        }
    }

    private void setUpView() {
        mNameText = (TextView) findViewById(R.id.tv_info_name);
        mNameText.setText(mName);

        mContentText = (TextView) findViewById(R.id.tv_info_content);
        mContentText.setText(mContent);

        View line = findViewById(R.id.line);
        line.setVisibility(mIsBottom ? VISIBLE : GONE);
    }

    /**
     * Null or empty input clears the displayed text but leaves mContent at its previous value.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            mContentText.setText("");
        } else {
            mContent = content;
            mContentText.setText(mContent);
        }
    }

    /**
     * Reads the TextView rather than mContent, so it returns what is displayed, which is an empty
     * string after an empty setContent.
     */
    public String getContent() {
        return mContentText.getText().toString();
    }
}
