/*
 * Tests MineFragment in a bare FragmentActivity under Robolectric, against a local BackendServer
 * that setup starts and close stops for each test. Setup only starts the server and points the
 * client at it. Each test calls open() itself, so the shop test can put its buy channels on the
 * server before the page exists. Checks read started intents from the activity's shadow, the
 * page's showing child dialog after idling the main looper, and PopupPrefs for the switch.
 */
package com.selviro.yinpage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.AboutActivity;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.viewmodel2.PopupPrefs;
import looks.Looks;
import server.BackendServer;

/**
 * Home's "mine" page: the logged-out header, the rows to the other screens, the shop link from the backend's
 * first buy channel, the auto pop-up switch and "find device" behind the location permission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MineFragmentTest {
    private BackendServer server;
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private MineFragment page;

    @Before
    public void openPage() throws Exception {
        // A new server for every test, so buy channels added by one test never reach another.
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The client reads its base URL once per test run; each test has its own server.
        app.api.ServiceLocator.baseUrl = server.getUrl() + "app/";
    }

    /**
     * Kept out of setup so a test can prepare the server before the page is created.
     */
    private void open() {
        // Home registers its permission launcher before it starts; the pages ask under their host's name.
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        // The key is the simple name of the host class built just above and must match it.
        PermissionsUtil.registerResultCallback("FragmentActivity", host.get());
        host.start().resume().visible();
        activity = host.get();
        page = new MineFragment();
        // commitNow attaches the page synchronously, so requireView works as soon as open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs main-thread work queued while the page was being created before any assertion reads
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void loggedOutHeaderOpensLoginAndTheRowsOpenTheirScreens() {
        open();
        // No login is set up, so the header shows the logged-out texts: the app name as the name
        // and the unlogin string in the sex field.
        assertEquals(activity.getString(R.string.app_name), text(R.id.tv_user_name));
        assertEquals(activity.getString(R.string.unlogin), text(R.id.tv_user_sex));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        // cl_user is the header itself, which opens login while logged out; each assertOpens takes
        // exactly one intent off the queue.
        assertOpens(R.id.cl_user, LoginActivity.class);
        assertOpens(R.id.ll_system_settings, SettingsActivity.class);
        assertOpens(R.id.ll_about_app, AboutActivity.class);
        assertOpens(R.id.ll_feedback, FeedbackActivity.class);
    }

    @Test
    public void shopOpensTheFirstBuyChannelOfTheBackend() {
        // Two channels with different URLs, so opening the first URL shows that the page picks the
        // backend's first entry and not just any one.
        server.addBuyChannel("Official store", "https://shop.test/earbuds");
        server.addBuyChannel("Other store", "https://other.test/");
        open();
        // homeUrl is filled from the backend's answer, which arrives asynchronously, so the click
        // has to wait for it.
        waitUntil(() -> "https://shop.test/earbuds".equals(page.homeUrl));

        page.requireView().findViewById(R.id.ll_store).performClick();
        // A browser link is expected: ACTION_VIEW with the URL as the data, not an activity of the
        // app.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.test/earbuds", browser.getDataString());
    }

    @Test
    public void autoPopupSwitchIsStored() {
        open();
        Switch autoPopup = page.requireView().findViewById(R.id.sw_auto_pop_window);
        // The starting state is read instead of assumed, so the test holds whatever the stored
        // default is.
        boolean before = autoPopup.isChecked();
        assertEquals(PopupPrefs.isAutoPopupEnabled(), before);
        // Each click has to flip the stored value right away; toggling twice checks both
        // directions and leaves the preference where it began.
        autoPopup.performClick();
        assertEquals(!before, PopupPrefs.isAutoPopupEnabled());
        autoPopup.performClick();
        assertEquals(before, PopupPrefs.isAutoPopupEnabled());
    }

    @Test
    public void findDeviceAsksForLocationThenOpensTheFinder() {
        open();
        page.requireView().findViewById(R.id.ll_find_device).performClick();
        // Before any grant, the click should only show the prompt and start nothing.
        DialogFragment prompt = dialog();
        assertNotNull("the permission prompt is shown", prompt);
        assertNull(shadowOf(activity).getNextStartedActivity());

        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        // Idles so the request posted after the OK click is made before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the location permission is requested", request);
        // The system permission screen is cleared so that the next intent read is the finder.
        shadowOf(activity).clearNextStartedActivities(); // the system permission screen itself
        // The grant goes into the shadow application as well, so the page's later permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every requested permission is answered GRANTED, with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFindActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once granted, the row opens the finder at once.
        page.requireView().findViewById(R.id.ll_find_device).performClick();
        // With the permission already held, a second click opens the finder directly.
        assertEquals(DeviceFindActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No prompt is showing after that second click.
        assertNull(dialog());
    }

    private void assertOpens(int row, Class<?> screen) {
        page.requireView().findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The message names the row by its resource entry, for example "ll_feedback opens a
        // screen", so a failure shows which row started nothing.
        assertNotNull(activity.getResources().getResourceEntryName(row) + " opens a screen", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Assumes the view is a TextView; any other view type throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Searches only the page's child fragment manager, after idling so that a pending show has
     * completed; gives null when no dialog is showing.
     */
    private DialogFragment dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Idles the main looper until the backend's answer, which comes on an OkHttp thread, is in (at most 5 s). */
    private static void waitUntil(BooleanSupplier done) {
        long end = System.nanoTime() + Duration.ofSeconds(5).toNanos();
        // Stops as soon as the condition holds or the deadline passes, whichever comes first.
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yields so the network thread gets time to deliver the answer between idles.
            Thread.yield();
        }
        // The condition is checked again after the loop, so a timeout fails with this message and
        // does not pass silently.
        assertTrue("the answer arrived", done.getAsBoolean());
    }
}
