package com.selviro.yinpage.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.standin.Earbuds;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.DeviceNameActivity;
import com.selviro.yinpage.ui.EqSettingsActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.KeySettingActivity;
import com.selviro.yinpage.ui.LDACActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import java.util.function.BooleanSupplier;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.ScanManagerHolder;

/** Home's device page, shown while earbuds are connected. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private DeviceFragment page;
    private Earbuds earbuds;

    @Before
    public void connectAndOpen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        earbuds = pair(0x0202);
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        PermissionsUtil.registerResultCallback("FragmentActivity", host.get());
        host.start().resume().visible();
        activity = host.get();
        page = new DeviceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
        DeviceRegistry registry = AppPrefs.instance;
        if (registry.currentMac != null) {
            registry.releaseDevice(registry.currentMac);
        }
        if (RCSPController.getInstance().getUsingDevice() != null) {
            RCSPController.getInstance().disconnectDevice(RCSPController.getInstance().getUsingDevice());
        }
        shadowOf(Looper.getMainLooper()).idle();
        earbuds.factoryReset();
    }

    @Test
    public void statusShowsTheBatteryTheEarbudsReport() {
        earbuds.setBattery(80, 70, 0);
        until(() -> "80%".equals(text(R.id.tv_battery_left)));
        assertEquals("70%", text(R.id.tv_battery_right));
        assertEquals("a case at 0 shows no value", "-", text(R.id.tv_battery_case));
    }

    @Test
    public void noiseControlButtonsSetTheEarbudsMode() {
        click(R.id.bt_anc);
        until(() -> earbuds.getVoiceMode() != 0);
        int anc = earbuds.getVoiceMode();
        click(R.id.bt_pass);
        until(() -> earbuds.getVoiceMode() != anc);
        int pass = earbuds.getVoiceMode();
        click(R.id.bt_off);
        until(() -> earbuds.getVoiceMode() != pass);
        assertEquals(0, earbuds.getVoiceMode());
    }

    @Test
    public void duringACallNoiseControlIsRefused() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        click(R.id.bt_anc);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.call_not_anc_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, earbuds.getVoiceMode());
        audio.setMode(AudioManager.MODE_NORMAL);
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertOpens(R.id.ll_eq_setting, EqSettingsActivity.class);
        assertOpens(R.id.ll_key_setting, KeySettingActivity.class);
        assertOpens(R.id.ll_device_rename, DeviceNameActivity.class);
        assertOpens(R.id.ll_ota, FirmwareUpgradeActivity.class);
        assertOpens(R.id.ll_ldac, LDACActivity.class);
    }

    @Test
    public void findDeviceAsksForLocationThenOpensTheFinder() {
        click(R.id.ll_device_find);
        DialogFragment prompt = dialog();
        assertNotNull("the permission prompt is shown", prompt);
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the location permission is requested", request);
        shadowOf(activity).clearNextStartedActivities(); // the system permission screen itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFindActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetDeviceAsksFirstThenRestartsTheEarbuds() {
        click(R.id.ll_device_reset);
        DialogFragment confirm = dialog();
        assertNotNull("the reset is confirmed first", confirm);
        assertEquals(activity.getString(R.string.reset_device_tip),
                ((TextView) confirm.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        confirm.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("cancel keeps the earbuds connected", earbuds.isLinked());

        click(R.id.ll_device_reset);
        dialog().getDialog().findViewById(R.id.tv_ok).performClick();
        until(() -> !earbuds.isLinked());
    }

    @Test
    public void aiCardWithoutADeviceLicenceOpensNothing() {
        click(R.id.cl_ai);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void click(int id) {
        page.requireView().findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private void assertOpens(int row, Class<?> screen) {
        click(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getResources().getResourceEntryName(row) + " opens a screen", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** Pairs the earbuds as the user does: the add-device screen's scan finds them, a tap on their row connects. */
    private static Earbuds pair(int pid) {
        Earbuds earbuds = null;
        for (Earbuds inRange : Earbuds.inRange()) {
            if (inRange.pid == pid) {
                earbuds = inRange;
            }
        }
        try (ActivityController<DeviceAddActivity> add = Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)).setup()) {
            Earbuds.advertise(ScanManagerHolder.instance.scanCallback);
            RecyclerView list = add.get().findViewById(R.id.rv_scan_device_list);
            until(() -> list.getAdapter().getItemCount() == Earbuds.inRange().size());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(Earbuds.inRange().indexOf(earbuds)).performClick();
            until(() -> add.get().isFinishing());
        }
        assertTrue(earbuds.isLinked());
        return earbuds;
    }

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

    /** Idles the main looper until the condition holds (at most 5 s): the earbuds answer on other threads. */
    private static void until(BooleanSupplier condition) {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }
}
