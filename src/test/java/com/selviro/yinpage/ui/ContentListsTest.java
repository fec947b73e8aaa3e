/*
 * Checks the FAQ, video and manual list screens and the home fragment against entries placed on a
 * local BackendServer before each screen is built. Each test adds entries, builds the screen, and
 * waits through loaded until the RecyclerView holds exactly that many rows. It then reads row text
 * with text and taps rows to check the started intent's target, extras or data. The back arrow
 * must finish the activity. setUp starts one server per test, and tearDown stops it.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.device.listener.HomeFragment;
import server.BackendServer;

import looks.Looks;

/** The FAQ, tutorial video and product manual lists: each shows the backend's entries, a tap opens the entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ContentListsTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Gives ContextUtil the test application before any screen is built.
        ContextUtil.init(RuntimeEnvironment.getApplication());
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The client's base URL is overwritten for each test so that it names this test's server,
        // with "app/" appended.
        app.api.ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void faqListShowsTheQuestionsAndOpensTheAnswerPage() {
        server.addQuestion("How do I pair the earbuds?", "http://pages.example/faq/1", "1");
        server.addQuestion("How do I charge the case?", "http://pages.example/faq/2", "1");
        FaqListActivity activity = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        RecyclerView list = loaded(activity, R.id.rv_faq_list, 2);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // Rows keep the order in which the entries were added, so the second question is at index
        // 1.
        assertEquals("How do I charge the case?", text(list.getChildAt(1), R.id.tv_faq_title));

        // Tapping row 0 opens WebActivity with the first question's title and page url as extras.
        list.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("How do I pair the earbuds?", web.getStringExtra("title"));
        assertEquals("http://pages.example/faq/1", web.getStringExtra("url"));

        // The back arrow must finish the screen.
        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoListShowsTheVideosAndPlaysOne() {
        server.addVideo("Pairing", "", "http://videos.example/pairing.mp4", "1");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView list = loaded(activity, R.id.rv_video_list, 1);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // A video opens as ACTION_VIEW with its url as data and type video/mp4, leaving playback
        // to another app.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://videos.example/pairing.mp4", play.getDataString());
        assertEquals("video/mp4", play.getType());

        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productListShowsTheManualsAndOpensOne() {
        server.addProduct("1", 11, "Real 1 Pro", new ArrayList<>(), "http://pages.example/manual/11");
        server.addProduct("2", 12, "Open Fit", new ArrayList<>(), "http://pages.example/manual/12");
        ProductInfoListActivity activity = Robolectric.buildActivity(ProductInfoListActivity.class).setup().get();
        RecyclerView list = loaded(activity, R.id.rv_product_desc_list, 2);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The first product added is the first row.
        assertEquals("Real 1 Pro", text(list.getChildAt(0), R.id.tv_device_name));

        // Row 1 is the second product, so its name and manual url become the WebActivity extras.
        list.getChildAt(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("Open Fit", web.getStringExtra("title"));
        assertEquals("http://pages.example/manual/12", web.getStringExtra("url"));

        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePageShowsTheBackendsProductsAndQuestions() {
        server.addProduct("1", 11, "Real 1 Pro", new ArrayList<>(), "http://pages.example/manual/11");
        server.addQuestion("How do I pair the earbuds?", "http://pages.example/faq/1", "1");
        // A bare FragmentActivity hosts HomeFragment; commitNow attaches the fragment at once, so
        // its lists can be found on the next line.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        // loaded searches the activity's whole view tree, which includes the fragment's views.
        assertEquals("Real 1 Pro", text(loaded(activity, R.id.rv_product_list, 1).getChildAt(0), R.id.tv_device_name));
        assertEquals("How do I pair the earbuds?",
                text(loaded(activity, R.id.rv_faq_list, 1).getChildAt(0), R.id.tv_faq_title));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
    }

    /** Idles the main looper until the list holds the given number of rows (at most 5 s) and they are laid out. */
    private static RecyclerView loaded(Activity activity, int listId, int rows) {
        // The list must exist in the layout, or the next line fails with a null pointer.
        RecyclerView list = activity.findViewById(listId);
        // The deadline is 5 s of wall time. Each pass advances the looper clock by 50 ms, so the
        // server's answer can be delivered.
        long end = System.currentTimeMillis() + 5000;
        // The loop ends as soon as the adapter is set and holds at least rows items, or when time
        // runs out.
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < rows) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The count must match exactly. Waiting for 2 rows fails if 3 arrive, and it also fails
        // after a timeout with fewer.
        assertEquals(rows, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle(); // the window lays the rows out
        return list;
    }

    /**
     * Returns the text of the TextView with the given id inside one row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
