package navigation;

import android.content.Context;

import app.navigation.ActivityNavigator;

/**
 * Opens the home page's links: a banner's URL in the browser, a question's or a product's page in
 * the in-app web screen (title + URL). Both go through ActivityNavigator.
 */
public final class PageNavigator {
    private PageNavigator() {
    }

    /** The link in the phone's browser, outside this app. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ActivityNavigator.openLink(context, url);
    }

    /** The page in the app's web screen, with the title in its bar. */
    public static void openPage(Context context, String title, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ActivityNavigator.openWebPage(context, title, url);
    }
}
