package core.common.app.helpers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.scratch.card.scratchcardandwin.MainActScreen;

/** Keeps the links of the policy page inside the terms dialog's WebView. */
public class PolicyWebViewClient extends WebViewClient {
    public MainActScreen activity;

    public PolicyWebViewClient(MainActScreen activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Loading the link here and returning true keeps every link inside this WebView instead of
        // an outside browser.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
