package sollenor.com.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for long texts: it starts folded to a few lines (ending in "…"), and setStatus()
 * unfolds it to its whole length or folds it again.
 */
public class ShowMoreTextView extends TextView {

    private static final int FOLDED_LINES = 4;

    private boolean expanded;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
    }

    /**
     * Unfolds a folded text, folds an unfolded one.
     */
    public void setStatus() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
