package app.listener;

import android.view.View;
import android.webkit.WebView;

import com.selviro.ai.ui.WebActivity;

/**
 * Long press on the web page: on a picture it starts saving the picture (storage permission
 * first, then the download), anywhere else it lets the WebView handle the press.
 */
public final class BrowseLongClickListener implements View.OnLongClickListener {
    public final WebActivity activity;
    public final int kind;

    public BrowseLongClickListener(WebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
        int type = result.getType();
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        String imageUrl = result.getExtra();
        if (imageUrl == null || imageUrl.isEmpty()) {
            return false;
        }
        // MultiCallback (web screen form): the permission prompt, then the save of imageUrl.
        new MultiCallback(activity, kind, imageUrl).requestPermission();
        return true;
    }
}
