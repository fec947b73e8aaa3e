/*
 * Robolectric tests that start WebActivity on a fixed 360x740dp xhdpi screen with "title" and
 * "url" extras and check the title text, the URL handed to the WebView, its JavaScript setting and
 * the back arrow. Each test builds the activity through open and releases the controller by
 * try-with-resources when its checks end.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import looks.Looks;

/** The web page screen: it shows the page and the title it is opened with, and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WebActivityTest {
    /**
     * Compared character for character with the WebView shadow's last loaded URL, so the activity
     * must pass the extra on unchanged.
     */
    private static final String PRIVACY = "http://app.vendor.example/index.php/home/web/privacy?lang=en";

    @Before
    public void start() {
        // Runs before each test, so ContextUtil holds the application before open runs the
        // activity's creation.
        ContextUtil.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the activity from an explicit intent carrying both extras and drives it to resumed
     * with setup(); the caller owns the returned controller and must close it.
     */
    private ActivityController<WebActivity> open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    @Test
    public void showsThePageAndItsTitleAndGoesBack() {
        try (ActivityController<WebActivity> controller = open("Privacy policy", PRIVACY)) {
            WebActivity activity = controller.get();
            // Looks.faults must return an empty list for the whole window's view tree.
            assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
            assertEquals("Privacy policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            WebView webView = activity.findViewById(R.id.web_view);
            // The shadow records the last URL given to the WebView, so this proves the url extra
            // reached it.
            assertEquals(PRIVACY, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());

            activity.findViewById(R.id.iv_back).performClick();
            // isFinishing turns true as soon as finish() is called, before the activity is
            // destroyed.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withoutTitleOrUrlKeepsTheDefaultsAndLoadsNothing() {
        // An empty title and a null url: the title view keeps empty text, and the shadow's last
        // loaded URL stays null because nothing was loaded.
        try (ActivityController<WebActivity> controller = open("", null)) {
            WebActivity activity = controller.get();
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
