/*
 * Drives the device settings screen from a device saved in AppPrefs rather than from a live link.
 * Each test saves a product id under one address and opens the screen, which lays out rows for
 * that model; row taps are then read back as the started activity. Find shows a permission dialog
 * until a permission is granted. The last test instead links earbuds through EarbudsLink and
 * checks that a switch change reaches them. @After clears the registry and the selection, so saved
 * devices do not carry into the next test.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jieli.standin.Earbuds;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import looks.Looks;

/** The device settings screen of the saved earbuds: its rows follow the model, each opens its screen, Find asks for location first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceSettingsActivityTest {
    /**
     * open() saves every model under this one address and selects it.
     */
    private static final String MAC = "C0:DE:00:00:05:01";

    @Before
    public void start() {
        // Most tests here never call EarbudsLink.start, so the context helper is initialised
        // directly.
        ContextUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void forgetDevices() {
        DeviceRegistry.devices.clear();
        // Clearing the selection as well as the list leaves no current device for the next test.
        AppPrefs.instance.selectDevice(null);
    }

    @Test
    public void rowsFollowTheModel() {
        // The screen is built for whichever product id open() saved and selected.
        DeviceSettingsActivity h2 = open(0x0501);
        // isShown also requires every ancestor to be visible, so this catches a switch whose whole
        // row is hidden.
        assertFalse(h2.binding.swSpatialAudio.isShown());
        assertFalse(h2.binding.swDynamicAudio.isShown());
        assertFalse(h2.binding.swInEarDetection.isShown());
        assertFalse(h2.binding.swVocalBoost.isShown());
        assertTrue(h2.binding.swBassBoost.isShown());
        // getVisibility reads only the view's own flag, unlike isShown above.
        assertEquals(View.VISIBLE, h2.binding.llOta.getVisibility());
        assertEquals(View.VISIBLE, h2.binding.llKeySetting.getVisibility());

        // A second screen in the same test, after saving and selecting another product id.
        DeviceSettingsActivity real2 = open(0x0201);
        assertTrue(real2.binding.swSpatialAudio.isShown());
        assertTrue(real2.binding.swDynamicAudio.isShown());
        assertTrue(real2.binding.swInEarDetection.isShown());
        assertTrue(real2.binding.swVocalBoost.isShown());
    }

    @Test
    public void rowsOpenTheirScreens() {
        DeviceSettingsActivity activity = open(0x0501);
        activity.binding.llKeySetting.performClick();
        // Each tap queues a started intent, and next() takes them in order, so the asserts must
        // follow the order of the taps.
        assertEquals(KeySettingActivity.class.getName(), next(activity));
        activity.binding.llDeviceRename.performClick();
        assertEquals(DeviceNameActivity.class.getName(), next(activity));
        activity.binding.llOta.performClick();
        assertEquals(FirmwareUpgradeActivity.class.getName(), next(activity));
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void findAsksForLocationFirst() {
        DeviceSettingsActivity activity = open(0x0501);
        activity.binding.llDeviceFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, Find shows resultDialog instead of starting a screen.
        assertTrue(activity.resultDialog.isAdded());
        assertEquals(activity.getString(R.string.location_permission_prompt),
                ((TextView) activity.resultDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.resultDialog.dismiss();
        // Dismissing and idling removes the dialog before the second tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Grants the permission held in d_2.m; after that, the same tap opens the Find screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.bumptech.glide.d_2.m);
        activity.binding.llDeviceFind.performClick();
        assertEquals(DeviceFindActivity.class.getName(), next(activity));
    }

    @Test
    public void opensWithEitherEarbudsAndItsSwitchesReachThem() {
        // Unlike the other tests, this one uses live links, so it starts and resets EarbudsLink
        // itself.
        EarbudsLink.start();
        // The RCSP earbuds keep in-ear detection as their custom setting 3 (0x203).
        Earbuds rcsp = EarbudsLink.connect(0x0202);
        // Built without an Intent; the screen works on whichever earbuds are currently linked.
        DeviceSettingsActivity screen = Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
        assertEquals(Collections.emptyList(), Looks.faults(screen.getWindow().getDecorView()));
        EarbudsLink.tap(screen.binding.swInEarDetection);
        // The write reaches the earbuds asynchronously, so the test polls until setting 0x203
        // reads 1.
        EarbudsLink.until(() -> rcsp.getValue(0x203, 0) == 1);
        // Resets between the two models, so the SPP earbuds connect to a clean link.
        EarbudsLink.reset();
        // The SPP earbuds keep spatial audio under info key 0x0B.
        Earbuds spp = EarbudsLink.connect(0x0201);
        // A new screen is opened for the SPP earbuds, and its switch is tapped at once.
        EarbudsLink.tap(Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get().binding.swSpatialAudio);
        EarbudsLink.until(() -> spp.getValue(0x0B, 0) == 1);
        EarbudsLink.reset();
    }

    private static DeviceSettingsActivity open(int productId) {
        // The saved model must be current before setup, because the screen reads it while building
        // its rows.
        save(MAC, productId);
        return Robolectric.buildActivity(DeviceSettingsActivity.class).setup().get();
    }

    /** Earbuds paired earlier, the current ones. */
    private static void save(String mac, int productId) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setDeviceName("My earbuds");
        info.setProductId(productId);
        AppPrefs.instance.addDevice(info);
        // addDevice only stores the device; selectDevice makes it the current one.
        AppPrefs.instance.selectDevice(mac);
    }

    private static String next(DeviceSettingsActivity activity) {
        // Throws NullPointerException if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
