/*
 * Robolectric tests for DeviceFragment, the Home page shown while earbuds are connected, run
 * against both protocols (product ids 0x0202 and 0x0201) and against two models with fewer
 * features. Each test connects an Earbuds object through EarbudsLink, hosts the fragment in a
 * plain FragmentActivity and then drives it by clicks. It waits with until for results that arrive
 * through the earbuds link, then reads the Earbuds object's stored values and the page's views.
 * The host, activity, page and earbuds fields are shared by the helpers and replaced on each open;
 * close tears the host down and resets EarbudsLink. Dialogs are found among the page's child
 * fragments.
 */
package com.selviro.yinpage.ui.fragment;

import static com.selviro.yinpage.ui.EarbudsLink.until;
import static com.selviro.yinpage.ui.EqSettingsActivityTest.behind;
import static com.selviro.yinpage.ui.EqSettingsActivityTest.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.jieli.standin.Earbuds;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.DeviceNameActivity;
import com.selviro.yinpage.ui.EarbudsLink;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.device.mode.AncMode;
import looks.Looks;

/** Home's device page, shown while earbuds are connected: both earbuds the stand-in offers (RCSP and SPP). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceFragmentTest {
    /**
     * Product id the connected earbuds report; the RCSP and SPP loops pass it to EarbudsLink to
     * pick which protocol the page talks.
     */
    private static final int RCSP = 0x0202;
    private static final int SPP = 0x0201;
    /** The page's switches: in-ear, spatial, dynamic audio, bass, vocal, LDAC, dual device, noise reduction. */
    private static final int[] SWITCHES = {R.id.sw_in_ear_detection, R.id.sw_spatial_audio, R.id.sw_dynamic_audio,
            R.id.sw_bass_boost, R.id.sw_vocal_boost, R.id.sw_ldac, R.id.sw_dual, R.id.sw_noise_reduction};
    /**
     * Where the earbuds keep each switch: the RCSP custom keys (0x200 | key) and the SPP info keys (the app's
     * SPP commands have none for in-ear detection).
     */
    private static final int[] RCSP_KEYS = {0x203, 0x205, 0x204, 0x20C, 0x206, 0x208, 0x207, 0x20B};
    /**
     * Indexed like SWITCHES. The -1 slot is never read, because the in-ear switch is hidden on SPP
     * and the switch loop skips hidden buttons.
     */
    private static final int[] SPP_KEYS = {-1, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x10, 0x13};
    /**
     * Host of the page under test; close sets it to null once torn down so a second close skips
     * the teardown.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private DeviceFragment page;
    /**
     * The connected earbuds, whose stored values the tests read to see what the page sent.
     */
    private Earbuds earbuds;

    @Before
    public void start() {
        // EarbudsLink must be started before any test connects earbuds or opens the page.
        EarbudsLink.start();
    }

    /** Connects the earbuds through the add-device screen, then opens the page. */
    private void open(int pid) {
        // Connects before the page exists, so the page finds the earbuds already linked when it
        // opens.
        earbuds = EarbudsLink.connect(pid);
        openPage();
    }

    private void openPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        // Registered after create and before start, under the host's simple class name, which is
        // the name the page's permission requests are routed by.
        PermissionsUtil.registerResultCallback("FragmentActivity", host.get());
        host.start().resume().visible();
        activity = host.get();
        page = new DeviceFragment();
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs work the page posted to the main looper while starting, such as its first reads
        // from the earbuds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // close runs both from tests between loop passes and from @After; the null check and reset
        // keep the host from being torn down twice.
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
        // Resets EarbudsLink so connections and earbud values do not carry into the next test.
        EarbudsLink.reset();
    }

    @Test
    public void onOpenThePageShowsBatteryConnectionAndFirmware() {
        for (int pid : new int[]{RCSP, SPP}) {
            // Set before connecting so the page reads these levels when it opens; a case level of
            // 0 must show "-" rather than "0%".
            EarbudsLink.earbuds(pid).setBattery(80, 70, 0);
            open(pid);
            // until waits for the condition, since battery and firmware readings arrive over the
            // earbuds link after the page opens.
            until(() -> "80%".equals(text(R.id.tv_battery_left)));
            assertEquals("70%", text(R.id.tv_battery_right));
            assertEquals("a case at 0 shows no value", "-", text(R.id.tv_battery_case));
            assertEquals(activity.getString(R.string.connected_device, earbuds.getDeviceName()),
                    text(R.id.tv_connection_state));
            until(() -> "1.0.0".equals(text(R.id.tv_firmware_version)));
            assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
            // Closes before the next product id so every pass starts with a fresh host and page.
            close();
        }
    }

    @Test
    public void linkingRcspEarbudsWithThePageOpenShowsTheBatteryPopupUntilItClosesItself() {
        EarbudsLink.earbuds(RCSP).setBattery(80, 70, 60);
        openPage();
        // The add-device screen covers Home while it links the earbuds.
        host.pause().stop();
        // Connecting while Home is stopped and then resuming it is what brings up the pairing
        // popup.
        EarbudsLink.connect(RCSP);
        host.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // pairingDialog is the page's own DialogFragment; getDialog is null until it has been
        // shown.
        Dialog popup = page.pairingDialog.getDialog();
        assertTrue(popup != null && popup.isShowing());
        assertEquals("80%", ((TextView) popup.findViewById(R.id.tv_battery_left)).getText().toString());
        assertEquals("70%", ((TextView) popup.findViewById(R.id.tv_battery_right)).getText().toString());
        assertEquals("60%", ((TextView) popup.findViewById(R.id.tv_battery_case)).getText().toString());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(popup.getWindow().getDecorView()));
        // Timing worked through: the popup is still up after 5 seconds of looper time and gone by
        // 7 (5 + 2), so it dismisses itself between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("the popup stays up until its own close", popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(popup.isShowing());
    }

    @Test
    public void noiseControlListeningModeAndEverySwitchReachTheEarbudsAndShow() {
        for (int pid : new int[]{RCSP, SPP}) {
            open(pid);
            click(R.id.bt_anc);
            // Voice mode codes as the earbuds store them: 1 for noise control, 2 for pass-through,
            // 0 for off; only the noise control mode shows its auto label.
            until(() -> earbuds.getVoiceMode() == 1 && lit(R.id.bt_anc) && shown(R.id.tv_anc_auto));
            assertFalse(lit(R.id.bt_off) || lit(R.id.bt_pass));
            click(R.id.bt_pass);
            until(() -> earbuds.getVoiceMode() == 2 && lit(R.id.bt_pass) && !shown(R.id.tv_anc_auto));
            assertFalse(lit(R.id.bt_anc) || lit(R.id.bt_off));
            click(R.id.bt_off);
            until(() -> earbuds.getVoiceMode() == 0 && lit(R.id.bt_off) && !shown(R.id.tv_anc_auto));
            assertFalse(lit(R.id.bt_anc) || lit(R.id.bt_pass));

            // chooseMode(1) selects the game item; its stored code is recorded instead of assumed,
            // and music must then store a different code.
            chooseMode(1);
            until(() -> activity.getString(R.string.game_mode).equals(text(R.id.tv_mode_switch)));
            int game = earbuds.getWorkMode();
            chooseMode(0);
            until(() -> earbuds.getWorkMode() != game && activity.getString(R.string.music_mode).equals(text(R.id.tv_mode_switch)));

            // The in-ear row must be visible exactly when the protocol is RCSP.
            assertEquals("the in-ear row is shown only where the earbuds can set it",
                    pid == RCSP, shown(R.id.sw_in_ear_detection));
            int[] keys = pid == RCSP ? RCSP_KEYS : SPP_KEYS;
            // Every visible switch is tapped once from its off state, and the key at the same
            // index in the protocol's table must become nonzero; hidden switches are skipped.
            for (int i = 0; i < SWITCHES.length; i++) {
                CompoundButton button = page.requireView().findViewById(SWITCHES[i]);
                if (button.isShown()) {
                    EarbudsLink.tap(button);
                    // Copied into an effectively final local so the lambda can use it.
                    int key = keys[i];
                    until(() -> earbuds.getValue(key, 0) != 0);
                }
            }
            close();
        }
    }

    /** Home's page made again, once the first has gone, still shows the noise control level the RCSP earbuds send. */
    @Test
    public void aPageMadeAgainShowsTheAncLevelTheRcspEarbudsSend() {
        open(RCSP);
        // The first host is destroyed without clearing the field; openPage replaces it and @After
        // tears down the second one.
        host.pause().stop().destroy();
        openPage();
        click(R.id.bt_anc);
        until(() -> shown(R.id.tv_anc_heavy));
        // The earbuds push custom setting 2 with the heavy level's code themselves, and the new
        // page must mark that tab by switching its text to the light colour.
        earbuds.changeCustomSetting(2, AncMode.HEAVY_ANC.code);
        TextView heavy = page.requireView().findViewById(R.id.tv_anc_heavy);
        until(() -> heavy.getCurrentTextColor() == activity.getColor(R.color.light_text_color));
    }

    /** The chosen noise control level's word reads clearly, and its tab stands out from the others. */
    @Test
    public void theChosenAncLevelTabReadsClearly() {
        open(RCSP);
        click(R.id.bt_anc);
        until(() -> shown(R.id.tv_anc_heavy));
        click(R.id.tv_anc_heavy);
        TextView heavy = page.requireView().findViewById(R.id.tv_anc_heavy);
        TextView auto = page.requireView().findViewById(R.id.tv_anc_auto);
        // Waits until the chosen tab's background differs from an unchosen one, then requires a
        // 4.5:1 ratio between text and its background and 3:1 between the two tab backgrounds.
        until(() -> behind(heavy) != behind(auto));
        assertTrue(contrast(heavy.getCurrentTextColor(), behind(heavy)) >= 4.5);
        assertTrue(contrast(behind(heavy), behind(auto)) >= 3);
    }

    @Test
    public void dualDeviceAndNoiseReductionKeepTheEarbudsStateAndASecondTapUndoes() {
        open(SPP);
        // Each row pairs a switch with its SPP info key: 0x10 for dual device, 0x13 for noise
        // reduction.
        for (int[] row : new int[][]{{R.id.sw_dual, 0x10}, {R.id.sw_noise_reduction, 0x13}}) {
            CompoundButton button = page.requireView().findViewById(row[0]);
            int key = row[1];
            assertTrue(button.isShown());
            EarbudsLink.tap(button);
            until(() -> earbuds.getValue(key, 0) == 1);
            // Once the earbuds hold 1, EarbudsLink.holds is given the switch's checked state; the
            // second tap must store 0 and leave it unchecked.
            EarbudsLink.holds(button::isChecked);
            EarbudsLink.tap(button);
            until(() -> earbuds.getValue(key, 0) == 0);
            EarbudsLink.holds(() -> !button.isChecked());
        }
    }

    /**
     * Earbuds of models that lack features, connected through the add-device screen (OPENAIR on SPP: no noise
     * control, in-ear, spatial, dynamic audio, LDAC, dual device or listening mode; CLIP_LITE on RCSP: not even the
     * tone volume): the page shows no switch, button or label of what the model lacks.
     */
    @Test
    public void theRowsOfFeaturesAModelLacksShowNothing() {
        // Every view here must be hidden for both models, whether it is a button, its label or a
        // switch.
        int[] lacking = {R.id.bt_anc, R.id.tv_anc, R.id.bt_off, R.id.tv_off, R.id.bt_pass, R.id.tv_pass, R.id.tv_anc_auto,
                R.id.bt_ha01_auto_anc, R.id.tv_ha01_auto_anc, R.id.bt_ha01_off, R.id.tv_ha01_off, R.id.sw_in_ear_detection,
                R.id.sw_spatial_audio, R.id.sw_dynamic_audio, R.id.sw_ldac, R.id.sw_dual, R.id.sw_noise_reduction,
                R.id.tv_mode_switch};
        // Two model ids beyond the shared pair: per the test's description, 0x0301 is the SPP
        // model and 0x0401 the RCSP one.
        for (int pid : new int[]{0x0301, 0x0401}) {
            // The address is built from the product id: 0x0301 gives "C0:DE:00:00:03:01", and the
            // second address swaps the fourth byte to 01, giving "C0:DE:00:01:03:01".
            String mac = String.format("C0:DE:00:00:%02X:%02X", pid >> 8, pid & 0xFF);
            Earbuds model = new Earbuds("Model", mac, mac.replace("C0:DE:00:00", "C0:DE:00:01"), 1, pid, Earbuds.COMPANY_ID);
            // Added to the Earbuds list only for this pass; the finally removes it even when an
            // assertion fails, so later tests never see it.
            Earbuds.add(model);
            try {
                open(pid);
                // Formatted with an empty name, so only the ending of the connection text is
                // compared, whatever name the page shows.
                String connected = activity.getString(R.string.connected_device, "");
                until(() -> text(R.id.tv_connection_state).endsWith(connected));
                for (int id : lacking) {
                    // The view's resource entry name is the failure message, naming which row
                    // showed.
                    assertFalse(activity.getResources().getResourceEntryName(id), shown(id));
                }
                // Only the SPP model 0x0301 shows the tone volume row.
                assertEquals(pid == 0x0301, shown(R.id.tv_tone_volume));
                assertTrue(shown(R.id.tv_eq_effect) && shown(R.id.tv_battery_case));
                close();
            } finally {
                Earbuds.remove(model);
            }
        }
    }

    @Test
    public void duringACallNoiseControlIsRefused() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        for (int pid : new int[]{RCSP, SPP}) {
            open(pid);
            // Setting the audio mode to in-call is what makes the page refuse noise control with a
            // toast and leave the voice mode at 0.
            audio.setMode(AudioManager.MODE_IN_CALL);
            click(R.id.bt_anc);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.call_not_anc_tip), ShadowToast.getTextOfLatestToast());
            assertEquals(0, earbuds.getVoiceMode());
            // The mode and the toasts are reset inside the loop so the next product id starts
            // outside a call and its toast check sees only its own toast.
            audio.setMode(AudioManager.MODE_NORMAL);
            ShadowToast.reset();
            close();
        }
    }

    @Test
    public void spatialAudioWhileLdacIsOnAsksToCloseLdac() {
        open(SPP);
        CompoundButton ldac = page.requireView().findViewById(R.id.sw_ldac);
        EarbudsLink.tap(ldac);
        // LDAC's SPP info key 0x0F must hold 1 before the spatial switch is tapped.
        until(() -> earbuds.getValue(0x0F, 0) == 1);
        CompoundButton spatial = page.requireView().findViewById(R.id.sw_spatial_audio);
        EarbudsLink.tap(spatial);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_close_ldac), ShadowToast.getTextOfLatestToast());
        // The refused switch must fall back to unchecked as well as show the toast.
        assertFalse(spatial.isChecked());
    }

    @Test
    public void rowsOpenTheirScreens() {
        open(SPP);
        // Each assertOpens takes the next started intent from the shadow, so each row must start
        // exactly one screen and the rows can be checked in any order.
        assertOpens(R.id.ll_eq_setting, EqSettingsActivity.class);
        assertOpens(R.id.ll_key_setting, KeySettingActivity.class);
        assertOpens(R.id.ll_device_rename, DeviceNameActivity.class);
        assertOpens(R.id.ll_ota, FirmwareUpgradeActivity.class);
        assertOpens(R.id.ll_ldac, LDACActivity.class);
    }

    /** Back from the rename screen: the page resumes showing its rows and the model's pictures. */
    @Test
    public void backFromRenameThePageShowsItsRowsAndPictures() {
        open(SPP);
        click(R.id.ll_device_rename);
        // The host is stopped as the rename screen covers it, and that screen is built from the
        // intent the page started.
        host.pause().stop();
        ActivityController<DeviceNameActivity> rename = Robolectric.buildActivity(DeviceNameActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        rename.get().findViewById(R.id.iv_back).performClick();
        assertTrue(rename.get().isFinishing());
        rename.pause().stop().destroy();
        host.start().resume();
        ViewPager2 pictures = page.requireView().findViewById(R.id.vp_device_image);
        // The picture pager fills its pages later, so the check waits until the image view exists
        // and has a drawable.
        until(() -> pictures.findViewById(R.id.iv_device_image) != null
                && ((ImageView) pictures.findViewById(R.id.iv_device_image)).getDrawable() != null);
        assertTrue(shown(R.id.ll_eq_setting) && shown(R.id.ll_device_rename) && shown(R.id.ll_tone_volume));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
    }

    /**
     * The tone row reads the earbuds' level on open and the level chosen, and the picker opens on it (SPP: no RCSP
     * model has the row).
     */
    @Test
    public void toneRowShowsTheEarbudsLevelAndTheChoice() {
        EarbudsLink.earbuds(SPP).setValue(0x11, 2); // the tone volume's info key: Middle
        open(SPP);
        until(() -> activity.getString(R.string.middle).equals(text(R.id.tv_tone_volume)));
        click(R.id.ll_tone_volume);
        DialogFragment picker = dialog();
        WheelView wheel = ((OptionWheelLayout) picker.getDialog().findViewById(R.id.wheel_option)).getWheelView();
        // Worked from the checks: the wheel shows High at position 0 and Middle at 1, and the
        // earbuds store High as 3 and Middle as 2.
        assertEquals("the picker opens on Middle", 1, wheel.getCurrentPosition());
        wheel.setValue(0);
        picker.getDialog().findViewById(R.id.tv_ok).performClick();
        until(() -> earbuds.getValue(0x11, 0) == 3 && activity.getString(R.string.high).equals(text(R.id.tv_tone_volume)));
    }

    @Test
    public void findDeviceAsksForLocationThenOpensTheFinder() {
        open(RCSP);
        click(R.id.ll_device_find);
        DialogFragment prompt = dialog();
        assertNotNull("the permission prompt is shown", prompt);
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the location permission is requested", request);
        // Left after this clear, the next started intent would be the permission screen instead of
        // the finder.
        shadowOf(activity).clearNextStartedActivities(); // the system permission screen itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, handed to the activity by hand as the
        // system's answer.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceFindActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetDeviceAsksFirstThenRestartsTheEarbuds() {
        open(RCSP);
        click(R.id.ll_device_reset);
        DialogFragment confirm = dialog();
        assertNotNull("the reset is confirmed first", confirm);
        assertEquals(activity.getString(R.string.reset_device_tip),
                ((TextView) confirm.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        // Cancel must leave the earbuds linked; only the second, confirmed reset ends the link.
        confirm.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("cancel keeps the earbuds connected", earbuds.isLinked());

        click(R.id.ll_device_reset);
        dialog().getDialog().findViewById(R.id.tv_ok).performClick();
        until(() -> !earbuds.isLinked());
    }

    @Test
    public void aiCardWithoutADeviceLicenceOpensNothing() {
        open(RCSP);
        click(R.id.cl_ai);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the activity's and the application's started-intent queues must stay empty, as
        // nothing is opened without a device licence.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void click(int id) {
        page.requireView().findViewById(id).performClick();
    }

    /** Picks a listening mode: 0 music, 1 game. */
    private void chooseMode(int index) {
        // Idles first so pending main-thread work has run before the mode row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ll_mode_switch);
        DialogFragment picker = dialog();
        ((OptionWheelLayout) picker.getDialog().findViewById(R.id.wheel_option)).getWheelView().setValue(index);
        picker.getDialog().findViewById(R.id.tv_ok).performClick();
    }

    private boolean lit(int id) {
        // A chosen mode button is marked by its selected state.
        return page.requireView().findViewById(id).isSelected();
    }

    private boolean shown(int id) {
        // isShown is true only when the view and every ancestor are visible and attached.
        return page.requireView().findViewById(id).isShown();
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

    /**
     * Looks only in the page's child fragment manager and returns the first DialogFragment whose
     * dialog is showing, or null; a dialog shown by the activity itself is not found.
     */
    private DialogFragment dialog() {
        // Idles first so a dialog posted by the click is already showing.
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
