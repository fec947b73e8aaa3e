/*
 * Drives FirstPairFragment inside a bare FragmentActivity under Robolectric and checks which
 * prompt appears and which intent is started after a click on the start-pair view. openPage gives
 * each test a fresh host and page, with both GPS and network location on. answerPermissions plays
 * the system permission dialog by hand, and dialog() finds the page's showing child dialog after
 * idling the main looper. Intents are read from the activity's shadow queue, where each
 * getNextStartedActivity call takes one intent off the queue.
 */
package com.selviro.yinpage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import r6.DeviceUtil;
import looks.Looks;
import java.util.Collections;

/**
 * Home's first page, "start pairing": with the scan permissions and location on it opens the device scan;
 * without them it asks first and opens the scan once they are granted; with location off it opens the
 * location settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FirstPairFragmentTest {
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private FirstPairFragment page;

    @Before
    public void openPage() {
        // Home registers its permission launcher before it starts; the page asks under its host's name.
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        // The key is the simple name of the host class built just above; if the host class
        // changes, this key has to change with it.
        PermissionsUtil.registerResultCallback("FragmentActivity", host.get());
        host.start().resume().visible();
        activity = host.get();
        page = new FirstPairFragment();
        // commitNow runs the transaction synchronously, so the page's view exists as soon as setup
        // returns and tests can call requireView at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Location starts on, so in the first test only the missing permissions stand between a
        // click and the scan; the second test turns it off on purpose.
        location(true);
    }

    @After
    public void close() {
        // Tears the host down so the next test builds its own activity and page from nothing.
        host.pause().stop().destroy();
    }

    @Test
    public void startPairingAsksForThePermissionsThenOpensTheScan() {
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // Without the permissions, the click should only show the in-app prompt, a child
        // DialogFragment of the page, and start no activity.
        page.requireView().findViewById(R.id.tv_start_pair).performClick();
        DialogFragment prompt = dialog();
        assertNotNull("the permission prompt is shown", prompt);
        assertEquals(activity.getString(R.string.location_permission_prompt),
                ((TextView) prompt.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The system request is expected only after the prompt is confirmed; answerPermissions
        // asserts that it was made.
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        answerPermissions(true);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), scan.getComponent().getClassName());
        // The -1 default makes a missing extra fail this check, since only an explicit 0 passes.
        assertEquals(0, scan.getIntExtra("filter_pid", -1));
    }

    @Test
    public void deniedPermissionsOpenNothingAndLocationOffOpensItsSettings() {
        page.requireView().findViewById(R.id.tv_start_pair).performClick();
        dialog().getDialog().findViewById(R.id.tv_ok).performClick();
        answerPermissions(false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Grants the permissions straight in the shadow application, so the next click skips the
        // prompt and only location decides the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DeviceUtil.permissionsApi31);
        location(false);
        page.requireView().findViewById(R.id.tv_start_pair).performClick();
        // If the click started nothing, getNextStartedActivity returns null and the test fails on
        // the dereference.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Same permissions, with location back on: the very same click should now open the scan.
        location(true);
        page.requireView().findViewById(R.id.tv_start_pair).performClick();
        assertEquals(DeviceAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void location(boolean on) {
        // Both providers are switched together, so location reads as either wholly on or wholly
        // off.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The system permission dialog: the user allows or denies all that the page asked for. */
    private void answerPermissions(boolean allow) {
        // Idling first lets the request that was posted after the prompt's OK actually run before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the permissions are requested", request);
        shadowOf(activity).clearNextStartedActivities(); // the system permission screen itself
        int[] results = new int[request.requestedPermissions.length];
        // One result per requested permission, all the same; for example, three permissions denied
        // give {-1, -1, -1}, since PERMISSION_DENIED is -1 and PERMISSION_GRANTED is 0.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted permissions are also recorded in the shadow application, so later
        // self-permission checks agree with the result; on a denial nothing is granted and those
        // checks keep failing.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Passes the request's own code and permission list back, so the callback registered for
        // that request can match it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idles again so work posted by the callback, such as starting the scan, has run before
        // the caller reads the intent queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the page's child fragment manager is searched, so a dialog shown through the activity's
     * manager would give null; the looper is idled first so a pending show has completed.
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
}
