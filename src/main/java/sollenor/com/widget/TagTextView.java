package sollenor.com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows a small tag in front of its text. The tag is drawn from a layout (its
 * root a TextView when the tag text is given) and set as an image at the start of the text.
 */
public class TagTextView extends TextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Content with the tag layout, as the layout shows it, when showTag; otherwise content only. */
    public void setContentAndTag(String content, boolean showTag, int tagLayout) {
        if (showTag) {
            setWithTag(content, LayoutInflater.from(getContext()).inflate(tagLayout, null));
        } else {
            setText(content);
        }
    }

    /** Content with the tag layout showing the given tag text. */
    public void setContentAndTag(String content, String tag, int tagLayout) {
        View tagView = LayoutInflater.from(getContext()).inflate(tagLayout, null);
        if (tagView instanceof TextView) {
            ((TextView) tagView).setText(tag);
        }
        setWithTag(content, tagView);
    }

    private void setWithTag(String content, View tagView) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tagView.measure(unspecified, unspecified);
        int w = Math.max(1, tagView.getMeasuredWidth());
        int h = Math.max(1, tagView.getMeasuredHeight());
        tagView.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        tagView.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, w, h);
        // The space after the image character keeps the tag apart from the text.
        SpannableString text = new SpannableString("  " + content);
        text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
