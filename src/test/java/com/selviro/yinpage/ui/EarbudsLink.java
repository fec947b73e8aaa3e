package com.selviro.yinpage.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.standin.Earbuds;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.ScanManagerHolder;

/**
 * Test support for the device screens: connects earbuds in range the way the user does, through
 * the add-device screen (scan, tap the row), and puts everything back afterwards.
 */
public final class EarbudsLink {
    private EarbudsLink() {
    }

    /** Bluetooth on, no earbuds linked (whatever an earlier test left). */
    public static void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The add screen's scan manager keeps the adapter of the test that made it, and a scan left running.
        shadowOf(ScanManagerHolder.instance.adapter).setEnabled(true);
        ScanManagerHolder.instance.stopScan();
        reset();
    }

    /** The earbuds in range with this product id. */
    public static Earbuds earbuds(int pid) {
        for (Earbuds earbuds : Earbuds.inRange()) {
            if (earbuds.pid == pid) {
                return earbuds;
            }
        }
        throw new AssertionError("no earbuds " + pid);
    }

    /** Opens the add-device screen, lets the earbuds in range answer its scan and taps the row of these earbuds. */
    public static Earbuds connect(int pid) {
        Earbuds earbuds = earbuds(pid);
        try (ActivityController<DeviceAddActivity> add = Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)).setup()) {
            RecyclerView list = add.get().findViewById(R.id.rv_scan_device_list);
            until(() -> list.getAdapter().getItemCount() == Earbuds.inRange().size());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(Earbuds.inRange().indexOf(earbuds)).performClick();
            until(() -> add.get().isFinishing());
        }
        return earbuds;
    }

    /** Drops every link and puts the earbuds back as they left the factory. */
    public static void reset() {
        DeviceRegistry registry = AppPrefs.instance;
        if (registry.currentMac != null) {
            registry.releaseDevice(registry.currentMac);
            registry.currentMac = null;
        }
        DeviceRegistry.devices.clear();
        if (RCSPController.getInstance().getUsingDevice() != null) {
            RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());
        }
        // The add screen's scan ends by itself after 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        for (Earbuds earbuds : Earbuds.inRange()) {
            earbuds.factoryReset();
            earbuds.setTwsConnected(true);
        }
    }

    /** Idles the main looper in 50 ms steps (up to 5 s) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tap on a switch (the screens act only on a pressed switch). */
    public static void tap(android.widget.CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** Checks that the condition stays true for 5 s while the earbuds answer. */
    public static void holds(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            assertTrue(condition.getAsBoolean());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
