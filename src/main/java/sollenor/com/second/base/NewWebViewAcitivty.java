package sollenor.com.second.base;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sollenor.com.R;
import sollenor.com.base.BaseCordinActivity;

/**
 * Shows a web page. Extras: "name" is the title; "url" is a page to load, or, without a url,
 * "content" is HTML text to show.
 */
public class NewWebViewAcitivty extends BaseCordinActivity {

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int setResLayout() {
        return R.layout.aty_webview;
    }

    @Override
    public void allowData() {
        statusLayoutManager.showContent();
    }

    @Override
    public void initView() {
        setStatus(rl_home);
        setTitle(getIntent().getStringExtra("name"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initClick() {

    }
}
