/*
 * Robolectric tests for DeviceListFragment and for HomeActivity's choice between its first-pair
 * page and the device list. open hosts the list page in a plain FragmentActivity and wires it to
 * the device registry as Home does, so connecting or disconnecting earbuds through EarbudsLink
 * changes the grid. Taps on a card or on add device then lead either to a connection, to the
 * permission prompt and scan screen, or to the turn-on-Bluetooth dialog. Dialogs are found among
 * the page's child fragments, and @After tears the host down and resets EarbudsLink.
 */
package com.selviro.yinpage.ui.fragment;

import static com.selviro.yinpage.ui.EarbudsLink.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.standin.Earbuds;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.EarbudsLink;
import com.selviro.yinpage.ui.HomeActivity;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import adapter.HomePagerAdapter;
import app.device.DeviceRegistry;
import app.ui.listeners.MultiTypeCallback;
import databinding.HomeBinding;
import looks.Looks;

/**
 * Home's device list page: the paired earbuds in the grid and a tap that connects them, "add device" behind
 * the scan permissions, and the "please turn on Bluetooth" dialog while Bluetooth is off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceListFragmentTest {
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private DeviceListFragment page;

    @Before
    public void start() {
        EarbudsLink.start();
    }

    private void open() {
        // Home registers its permission launcher before it starts; the pages ask under their host's name.
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        // Must come after create and before start, as Home registers its launcher.
        PermissionsUtil.registerResultCallback("FragmentActivity", host.get());
        host.start().resume().visible();
        activity = host.get();
        page = new DeviceListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // As Home does on resume: the list follows the registry.
        MultiTypeCallback callback = new MultiTypeCallback(5, page.viewModel);
        page.viewModel.rcspCallback.infoListener = callback;
        callback.onStateChanged(DeviceRegistry.getCurrentState());
        // Runs the list updates posted by the first state callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        EarbudsLink.reset();
    }

    @Test
    public void pairedEarbudsShowInTheGridAndATapConnectsThem() {
        open();
        Earbuds earbuds = EarbudsLink.connect(0x0202);
        RecyclerView grid = page.requireView().findViewById(R.id.rv_device_list);
        // Connecting after open must add exactly one card through the registry callback.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        assertEquals(earbuds.getDeviceName(), card(grid, R.id.tv_device_name));
        assertEquals(activity.getString(R.string.connected), card(grid, R.id.tv_connect_state));

        // The app's link to the earbuds closes (as when Home closes); a tap on the card opens it again.
        RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(earbuds.isLinked());
        grid.getChildAt(0).performClick();
        until(earbuds::isLinked);
        // Waits until any dialog the reconnect showed has closed.
        until(() -> dialog() == null);
        // The controller's device in use must be the earbuds' EDR address.
        assertEquals(earbuds.edrMac, RCSPController.getInstance().getUsingDevice().getAddress());
    }

    @Test
    public void homeSwitchesBetweenFirstPairAndTheListAsTheListChanges() {
        // A build not signed by the maker: Home's signature check refuses.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // A signature the app's check refuses, so the test can set up Home's pages itself.
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Home's pages as a passed signature check sets them up.
        home.pages.addAll(Arrays.asList(home.firstPairFragment, home.deviceListFragment, home.deviceFragment,
                home.toolsFragment, home.settingsFragment, home.mineFragment));
        ViewPager2 pager = ((HomeBinding) home.binding).viewPager;
        // Copies the pager setup Home's passed check performs: no swiping, all five other pages
        // kept alive, and the six pages in order.
        pager.setUserInputEnabled(false);
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(new HomePagerAdapter(home.getSupportFragmentManager(), home.getLifecycle(), home.pages));
        // Pause then resume runs Home's resume handling with the pages in place; page 0 is the
        // first-pair page while nothing is paired.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        Earbuds earbuds = EarbudsLink.connect(0x0202);
        // Once earbuds connect, Home must turn to page 1, the device list.
        until(() -> pager.getCurrentItem() == 1);
        // setValue on the main thread notifies observers at once, so an emptied device list moves
        // the pager back to page 0 without idling.
        home.viewModel.deviceLive.setValue(new ArrayList<>());
        assertEquals(0, pager.getCurrentItem());

        // Destroyed to be made again (as on a rotation), not left, Home keeps the earbuds linked.
        controller.pause().stop().destroy();
        // Home's destruction alone must not drop the earbuds' link.
        assertTrue(earbuds.isLinked());
    }

    /**
     * Measures and lays out the grid at 1080x1920 pixels so its first card's view exists, then
     * returns that card's text for the given view id.
     */
    private static String card(RecyclerView grid, int id) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return ((TextView) grid.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void addDeviceAsksForThePermissionsThenOpensTheScan() {
        open();
        page.requireView().findViewById(R.id.iv_add_device).performClick();
        DialogFragment prompt = dialog();
        assertNotNull("the permission prompt is shown", prompt);
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the scan permissions are requested", request);
        shadowOf(activity).clearNextStartedActivities(); // the system permission screen itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceAddActivity.class.getName(), scan.getComponent().getClassName());
        // filter_pid defaults to -1 here, so 0 proves the scan intent carries the extra set to 0.
        assertEquals(0, scan.getIntExtra("filter_pid", -1));
    }

    @Test
    public void withBluetoothOffAddAndCardAskToTurnItOn() {
        open();
        Earbuds earbuds = EarbudsLink.connect(0x0202);
        // The earbuds are disconnected before Bluetooth is turned off, so the card offers a
        // connect that must be refused.
        RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        RecyclerView grid = page.requireView().findViewById(R.id.rv_device_list);
        // Called only to lay out the grid so the first card exists to be clicked.
        card(grid, R.id.tv_device_name);
        grid.getChildAt(0).performClick();
        DialogFragment tip = dialog();
        assertNotNull("a card asks for Bluetooth", tip);
        assertEquals(activity.getString(R.string.please_open_bluetooth),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg_title)).getText().toString());
        tip.getDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the tip without connecting the earbuds.
        assertNull(dialog());
        assertFalse(earbuds.isLinked());

        page.requireView().findViewById(R.id.iv_add_device).performClick();
        tip = dialog();
        assertNotNull("add device asks for Bluetooth", tip);
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        // OK must open the system Bluetooth settings, and the next check shows it started exactly
        // one screen.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Same search as the device page's helper: idles the main looper, then returns the first child
     * DialogFragment whose dialog is showing, or null.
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
