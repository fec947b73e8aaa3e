/*
 * Fills the title bar with the title the loaded page reports, but only while the screen's own
 * pageTitle is empty; an empty page title is ignored.
 */
package app.listener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selviro.ai.ui.WebActivity;

import databinding.ActivityWebBinding;
import app.session.AppSession;

/** Shows the page's own title when the screen was opened without one. */
public final class WebTitleChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebTitleChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Runs for every title reported, so a later page can replace an earlier page's title, but
        // never a title given at opening.
        if (AppSession.isEmpty(activity.pageTitle) && !AppSession.isEmpty(title)) {
            ((ActivityWebBinding) activity.binding).tvTitle.setText(title);
        }
    }
}
