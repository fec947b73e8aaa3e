package v4;

import android.view.KeyEvent;
import android.view.View;

import com.selviro.ai.ui.WebActivity;

import databinding.ActivityWebBinding;

/**
 * Key listeners of the AI web page, chosen by kind. Kind 1: the back key goes back in the page's
 * history while there is one; otherwise the key is left to the screen (which closes).
 */
public final class WebKeyListener implements View.OnKeyListener {
    public final int kind;
    public final WebActivity activity;

    public WebKeyListener(int kind, WebActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (kind == 1 && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            android.webkit.WebView webView = ((ActivityWebBinding) activity.binding).webView;
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
}
