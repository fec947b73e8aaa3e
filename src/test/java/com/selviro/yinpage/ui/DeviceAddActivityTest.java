/*
 * Tests the add-device screen against simulated earbuds that EarbudsLink sets up before each test
 * and resets after it. open builds the screen, whose scan fills the list. The tests then lay out
 * the list, find a row in Earbuds.inRange order, and tap it. A successful connect saves the device
 * in AppPrefs and finishes with result 1. A connect to earbuds that have gone out of range leaves
 * the screen open with the failure toast. Recreating the screen keeps the scan running. The
 * select-device link opens DeviceSelectActivity.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.standin.Earbuds;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.device.AppPrefs;
import app.device.ScanManagerHolder;
import looks.Looks;
import java.util.Collections;

/** The add-device screen: the scan lists the earbuds in range, a tap connects them; "select device" opens the model grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceAddActivityTest {

    @Before
    public void start() {
        EarbudsLink.start();
    }

    @After
    public void stop() {
        EarbudsLink.reset();
    }

    /**
     * Builds the screen with an explicit intent and runs setup. It returns the controller so that
     * a test can also recreate the activity.
     */
    private static ActivityController<DeviceAddActivity> open() {
        return Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)).setup();
    }

    @Test
    public void scanListsTheEarbudsAndATapConnectsThem() {
        DeviceAddActivity activity = open().get();
        // The scan has already started by the time setup returns.
        assertTrue("the scan runs", ScanManagerHolder.instance.scanning);
        RecyclerView list = activity.findViewById(R.id.rv_scan_device_list);
        EarbudsLink.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The list is measured and laid out at 1080 by 1920 px so that its rows exist as children
        // for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Earbuds earbuds = EarbudsLink.earbuds(0x0202);
        // Row positions follow the order of Earbuds.inRange, so the earbuds' index there is their
        // row.
        View row = list.getChildAt(Earbuds.inRange().indexOf(earbuds));
        assertEquals("Real 2 Pro", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());

        row.performClick();
        // The screen finishes once the connect succeeds, after it has saved the MAC and set result
        // 1.
        EarbudsLink.until(activity::isFinishing);
        assertTrue(earbuds.isLinked());
        assertEquals(earbuds.edrMac, AppPrefs.instance.currentMac);
        assertTrue(AppPrefs.instance.getCurrentDeviceInfo().isConnected());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRecreatedScreenKeepsScanning() {
        // recreate destroys the activity and builds a new one, and the scan must still be running
        // for the new instance.
        DeviceAddActivity activity = open().recreate().get();
        assertTrue("the scan goes on", ScanManagerHolder.instance.scanning);
        // The earbuds in range advertise again to the scan that is still running.
        org.robolectric.shadows.ShadowBluetoothLeScanner radio = org.robolectric.shadow.api.Shadow.extract(ScanManagerHolder.instance.scanner);
        // Every callback registered with the shadow scanner receives the advertisements, including
        // the new screen's callback.
        radio.getScanCallbacks().forEach(Earbuds::advertise);
        RecyclerView list = activity.findViewById(R.id.rv_scan_device_list);
        EarbudsLink.until(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void selectDeviceOpensTheModelGrid() {
        DeviceAddActivity activity = open().get();
        activity.findViewById(R.id.tv_select_device).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void earbudsThatDoNotAnswerTheConnectShowTheAppMessage() {
        DeviceAddActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.rv_scan_device_list);
        EarbudsLink.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The earbuds go out of range between the scan and the tap.
        Earbuds earbuds = EarbudsLink.earbuds(0x0202);
        View row = list.getChildAt(Earbuds.inRange().indexOf(earbuds));
        // The earbuds are put back in the finally block, so later tests see them even when the
        // wait fails.
        Earbuds.remove(earbuds);
        try {
            row.performClick();
            EarbudsLink.until(() -> activity.getString(R.string.device_connect_fail)
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Earbuds.add(earbuds);
        }
        // After the failure the screen stays open and nothing is linked or saved as current.
        assertFalse(activity.isFinishing());
        assertFalse(earbuds.isLinked());
        assertNull(AppPrefs.instance.currentMac);
    }
}
