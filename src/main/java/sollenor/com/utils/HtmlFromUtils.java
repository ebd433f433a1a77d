package sollenor.com.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML text (e.g. a store's or goods' description) in a TextView; its <img> pictures are
 * loaded by ImageGetterUtils and fill in when they arrive.
 */
public class HtmlFromUtils {

    /**
     * A null html shows nothing.
     */
    public static void setTextFromHtml(Context context, TextView textView, String html) {
        if (html == null) {
            html = "";
        }
        Html.ImageGetter imageGetter = ImageGetterUtils.getImageGetter(context, textView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        } else {
            textView.setText(Html.fromHtml(html, imageGetter, null));
        }
    }
}
