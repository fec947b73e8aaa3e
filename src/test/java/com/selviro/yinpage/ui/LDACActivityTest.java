package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.jieli.standin.Earbuds;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.data.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.Collections;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import looks.Looks;

/** The LDAC screen with connected earbuds: it shows their LDAC state when it opens and switches LDAC on and off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LDACActivityTest {
    /** The SPP earbuds in range (Real 2 Pro, 0x0201), and the info key under which they keep LDAC. */
    private static final String MAC = "C0:DE:00:00:02:01";
    private static final int LDAC = 0x0F;

    @Before
    public void connect() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setDeviceName("Real 2 Pro");
        info.setProductId(0x0201);
        AppPrefs.instance.addDevice(info);
        AppPrefs.instance.selectDevice(MAC);
        // As a tap on the earbuds in the add-device list does for an SPP model.
        AppPrefs.instance.connectSpp(BluetoothUtil.getBluetoothDevice(MAC));
        await(AppPrefs.instance::isCurrentConnected);
    }

    @After
    public void disconnect() {
        AppPrefs.instance.releaseDevice(MAC);
        DeviceRegistry.devices.clear();
        AppPrefs.instance.selectDevice(null);
    }

    @Test
    public void showsTheStateAndSwitchesLdac() {
        Earbuds earbuds = Earbuds.find(MAC);
        earbuds.setValue(LDAC, 1);
        ActivityController<LDACActivity> controller = Robolectric.buildActivity(LDACActivity.class).setup();
        LDACActivity activity = controller.get();
        await(activity.binding.swLdac::isChecked);
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        press(activity);
        await(() -> earbuds.getValue(LDAC, -1) == 0);
        assertFalse(activity.binding.swLdac.isChecked());
        press(activity);
        await(() -> earbuds.getValue(LDAC, -1) == 1);
        assertTrue(activity.binding.swLdac.isChecked());
    }

    /** A tap on the switch (the screen acts only on a pressed switch). */
    private static void press(LDACActivity activity) {
        activity.binding.swLdac.setPressed(true);
        activity.binding.swLdac.performClick();
        activity.binding.swLdac.setPressed(false);
    }

    /** Idles the main looper in 50 ms steps until done holds (at most 5 s). */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("waited 5 s", done.getAsBoolean());
    }
}
