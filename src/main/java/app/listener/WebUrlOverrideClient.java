/*
 * Every branch returns true, so the WebView never loads a link on its own. Http and https
 * addresses are loaded by hand in the same view, and any other address is sent out as a view
 * intent.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.LogUtil;

/**
 * Keeps web links inside the screen's WebView and hands any other scheme (tel:, mailto:, app
 * links) to the app that handles it.
 */
public final class WebUrlOverrideClient extends WebViewClient {
    public final WebActivity activity;

    public WebUrlOverrideClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // equalsIgnoreCase returns false for a null scheme, so an address without one goes to the
        // intent branch.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(uri.toString());
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // With no app to take the link, it is only logged and the page stays where it was.
            LogUtil.error(activity.tag, "no app for " + uri);
        }
        return true;
    }
}
