package callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selviro.ai.ui.CardRecordSummaryActivity;

/** Kind 1: the card summary's mind-map page loaded: the mind map known by then is drawn. */
public final class MarkmapWebClient extends WebViewClient {
    public final CardRecordSummaryActivity activity;
    public final int kind;

    public MarkmapWebClient(CardRecordSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = true;
        if (activity.viewModel != null) {
            Object markdown = activity.viewModel.getMindMapLiveData().getValue();
            if (markdown != null && !String.valueOf(markdown).isEmpty()) {
                activity.renderMarkdown(String.valueOf(markdown));
            }
        }
    }
}
