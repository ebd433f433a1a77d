/*
 * Marks the text inside a size tag with an absolute size in dp when this handler is passed to
 * Html.fromHtml. The opening tag records where the text begins, and the closing tag spans from
 * there to the current end of the output.
 */
package sollenor.com.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for a <size>…</size> tag: the text inside is drawn at the given size in dp.
 */
public class SizeLabel implements Html.TagHandler {

    private final int size;
    private int start;

    public SizeLabel(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else {
            int end = output.length();
            // An empty tag pair adds no span.
            if (end > start) {
                output.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
