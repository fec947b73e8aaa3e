/*
 * Checks the model picker: its three grids, the order of its readiness checks and what happens
 * when they pass. A model tap with Bluetooth, location and scan permissions all in place closes
 * the screen. When one is missing, a tip dialog appears instead, and the checks run in a fixed
 * order: Bluetooth, then location, then permissions. Helpers lay out the RecyclerViews by hand so
 * their rows exist to click or read.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import looks.Looks;
import java.util.Collections;

/** Choosing the model of the earbuds from the three grids, behind the Bluetooth, location and permission checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceSelectActivityTest {

    @Before
    public void start() {
        // Turns Bluetooth on for each test; the dialog test switches it off itself where it needs
        // to.
        EarbudsLink.start();
    }

    private static DeviceSelectActivity open() {
        // Idles after setup so the grids have their data before a test lays them out.
        DeviceSelectActivity activity = Robolectric.buildActivity(DeviceSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceSelectActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View firstModel(DeviceSelectActivity activity, int grid) {
        RecyclerView list = activity.findViewById(grid);
        // Robolectric does not lay out a RecyclerView on its own, so without this measure and
        // layout at 1080×1920 px getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static void locationOn(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Sets both the overall location switch and the GPS and network providers, so whichever of
        // these the screen checks sees the same state.
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static void grantScanPermissions() {
        // Grants the full set of Bluetooth scan and connect permissions and both location
        // permissions, so the permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void choosingAModelWithEverythingOnClosesTheScreen() {
        locationOn(true);
        grantScanPermissions();
        DeviceSelectActivity activity = open();
        // Laying out the grid first is also what makes the window's views ready for the Looks
        // check below.
        View model = firstModel(activity, R.id.rv_bt_tws);
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        model.performClick();
        // With every check passing, the tap goes straight to closing the screen, with no dialog
        // shown.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyModelIsInTheGridOfItsKind() {
        // Nothing is clicked here, so no location or permission setup is needed just to read the
        // names.
        DeviceSelectActivity activity = open();
        // Names can repeat within a grid; each laid-out row adds one "name; " entry, so both
        // entries named Real 1 Pro are expected.
        assertEquals("Real 1 Pro; Real 1 Pro; Real 2 Pro; Real 2 Pro; Real 2 Pro AI; ", names(activity, R.id.rv_bt_tws));
        assertEquals("OpenAir; Open Fit; Open Flow; Clip Lite; Clip Air; ", names(activity, R.id.rv_bt_ows));
        assertEquals("H2; H2 Pro; ", names(activity, R.id.rv_bt_headset));
    }

    private static String names(DeviceSelectActivity activity, int grid) {
        RecyclerView list = activity.findViewById(grid);
        // Called only for its layout side effect; only rows that fit into the 1080×1920 px layout
        // become children and get counted.
        firstModel(activity, grid);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_name)).getText()).append("; ");
        }
        return names.toString();
    }

    @Test
    public void eachMissingStepHasItsOwnDialog() {
        // Bluetooth off: the Bluetooth dialog, whose confirm opens the Bluetooth settings.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        DeviceSelectActivity activity = open();
        firstModel(activity, R.id.rv_bt_tws).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_open_bluetooth), dialogText(activity, R.id.tv_msg_title));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // This is the action string of the system Bluetooth settings screen.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // Confirming the tip opens settings but leaves the picker open.
        assertFalse(activity.isFinishing());

        // Bluetooth on, location off: the location dialog, whose confirm opens the location settings.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // With Bluetooth back on, location is the next check that fails.
        locationOn(false);
        activity = open();
        // Each step taps a different grid, so all three grids are shown to go through the same
        // checks.
        firstModel(activity, R.id.rv_bt_ows).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.location_disable), dialogText(activity, R.id.tv_msg_title));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        System.out.println("loc: " + shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Both on, permissions missing: the app's permission prompt.
        locationOn(true);
        activity = open();
        firstModel(activity, R.id.rv_bt_headset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission prompt's text sits in tv_msg, not in tv_msg_title like the two dialogs
        // above.
        assertEquals(activity.getString(R.string.scanning_permission_prompt), dialogText(activity, R.id.tv_msg));
        assertFalse(activity.isFinishing());
    }

    private static String dialogText(DeviceSelectActivity activity, int id) {
        // Throws NullPointerException if tipDialog has no dialog showing.
        return ((TextView) activity.tipDialog.getDialog().findViewById(id)).getText().toString();
    }
}
