package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.WebActivity;

import java.util.Locale;
import java.util.Objects;

/** Opens the app's screens, its web pages, links and the map apps. */
public final class ActivityNavigator {
    private static final String WEB_BASE = "http://app.vendor.example/index.php/home/web/";

    private ActivityNavigator() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void start(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** The AI login's name for start. */
    public static void navigate(Activity activity, Class<?> target) {
        start(activity, target);
    }

    /** Opens the link in the browser, outside this app. */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUserAgreement(Context context) {
        openWebPage(context, context.getString(R.string.user_agreement), WEB_BASE + "serviceAgree?lang=" + pageLanguage(context));
    }

    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, context.getString(R.string.privacy_policy), WEB_BASE + "privacy?lang=" + pageLanguage(context));
    }

    public static void openProductInstructions(Context context, String title, String url) {
        openWebPage(context, title, url);
    }

    /** The backend's number for the language of a locale. */
    public static int getLanguageCode(Locale locale) {
        return com.bumptech.glide.c_2.F(locale);
    }

    /** Starts the map app of the given package with a marker at the position. */
    public static void openMapApp(Context context, String mapPackage, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        intent.setPackage(mapPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The web pages come in zh and en: any Chinese locale gets zh, every other language en. */
    private static String pageLanguage(Context context) {
        Locale locale = MultiLanguageUtils.getAppLocale(context);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? "zh" : "en";
    }
}
