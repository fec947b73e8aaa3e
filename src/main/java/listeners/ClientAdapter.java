/*
 * A WebViewClient for the call summary's mind-map page: when loading finishes, it sets the
 * activity's pageLoaded flag and pushes any mind-map markdown the view model already holds into
 * the page.
 */
package listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selviro.ai.ui.CallTransSummaryActivity;

/** Kind 0: the call summary's mind-map page loaded: the mind map known by then is drawn. */
public final class ClientAdapter extends WebViewClient {
    public final CallTransSummaryActivity activity;
    public final int kind;

    public ClientAdapter(CallTransSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set even when there is no markdown yet to draw.
        activity.pageLoaded = true;
        if (activity.viewModel != null && activity.viewModel.mindMapData != null) {
            Object markdown = activity.viewModel.mindMapData.getValue();
            if (markdown != null && !String.valueOf(markdown).isEmpty()) {
                activity.loadTextIntoWebView(String.valueOf(markdown));
            }
        }
    }
}
