/*
 * Inflates a fixed layout into a horizontal row. The name text is filled from the android:text
 * attribute given in XML, and the content text is set only through setContent. The layout must
 * contain views with the ids widget_line_name and widget_line_content.
 */
package sollenor.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sollenor.com.R;

/**
 * A settings-style row: a name on the left (taken from the layout's android:text) and a content
 * text on the right, set with setContent.
 */
public class LineControllerView extends LinearLayout {

    private TextView tvName;
    private TextView tvContent;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_line_controller, this, true);
        tvName = findViewById(R.id.widget_line_name);
        tvContent = findViewById(R.id.widget_line_content);
        // Only android:text is read; when it is absent getText returns null and the name stays
        // empty. The array is recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvName.setText(a.getText(0));
        a.recycle();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
