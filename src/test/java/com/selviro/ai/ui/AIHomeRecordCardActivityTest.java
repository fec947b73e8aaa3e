/*
 * Drives AIHomeRecordCardActivity under Robolectric with a paused main looper. Each test builds
 * the activity through setup(), clicks its views, then runs the main looper so posted work and
 * dialogs settle before anything is asserted. The translation test moves the shadow Bluetooth
 * adapter and AudioManager through three states in a fixed order: nothing connected, A2DP
 * connected with no Bluetooth output, then a Bluetooth output in use. The licence answer arrives
 * asynchronously, so waitFor polls the looper until the tip dialog shows.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;


import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * The card-style AI home: every translation tile goes through the device licence check first; with no licence
 * (no earbud has been activated) the check refuses and the home shows the refusal with its code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIHomeRecordCardActivityTest {

    /**
     * The intent carries no extras, so the auto wake-up path stays off; setup() takes the activity
     * through create, start and resume so its views can be clicked at once.
     */
    private static AIHomeRecordCardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIHomeRecordCardActivity.class);
        return Robolectric.buildActivity(AIHomeRecordCardActivity.class, intent).setup().get();
    }

    @Test
    public void aTranslationTileAsksForEarbudsThenIsStoppedByTheLicenceCheck() {
        AIHomeRecordCardActivity home = open();
        home.findViewById(R.id.bt_mt).performClick();
        // Running the posted work is what puts the tip dialog on screen before tip() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.ysai_connect_tip), tip(home));
        // The first tip is closed with its OK button before the Bluetooth state changes, so the
        // later read of tipDialog sees the licence message and not this one.
        home.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Earbuds connected over Bluetooth (audio profile).
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        // With the adapter on and A2DP connected but no Bluetooth output device yet, the same
        // click answers with a toast instead of the tip dialog.
        adapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        home.findViewById(R.id.bt_mt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.ysai_use_earphone_tip), ShadowToast.getTextOfLatestToast());

        // ... and their audio output in use.
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()));
        home.findViewById(R.id.bt_mt).performClick();
        // The licence check answers off the main thread, so a single idle is not enough here.
        waitFor(() -> home.tipDialog.getDialog() != null && home.tipDialog.getDialog().isShowing());
        // The refusal message must start with the auth-fail text followed by a full-width opening
        // parenthesis, which holds the refusal code. The tip text is the assertion message, so a
        // failure prints what was actually shown.
        assertTrue(tip(home), tip(home).startsWith(home.getString(R.string.ysai_auth_fail) + "（"));
        // getNextStartedActivity returns null because no intent was started, so the refusal kept
        // the user on the home.
        assertNull("no page opens", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void closingTheVoiceAssistantAndSayingVolumeUpRunOnTheHome() throws Exception {
        AIHomeRecordCardActivity home = open();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()));
        // Volume 5 on the music stream is the baseline; one "increase volume" command is expected
        // to leave it at 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        home.showVoiceDialog(true);
        shadowOf(Looper.getMainLooper()).idle();
        home.voiceAssistantDialog.getDialog().findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close button and an idle, the dialog fragment is no longer attached to the
        // activity.
        assertTrue(!home.voiceAssistantDialog.isAdded());

        home.showVoiceDialog(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The spoken phrase is taken from the app's own increase_volume string, so the test
        // follows the wording of the current locale.
        AIHomeActivityTest.hear(home.voiceAssistantDialog, home.getString(R.string.increase_volume));
        // Moving the paused clock on two seconds lets delayed work after the command run, which
        // both closes the assistant and raises the volume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the command closes the assistant", !home.voiceAssistantDialog.isAdded());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** Auto wake-up opens the voice assistant only with the record permission; without it the home asks first. */
    @Test
    public void autoWakeUpAsksForTheRecordPermission() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIHomeRecordCardActivity.class)
                .putExtra("is_auto_wake_up", true);
        AIHomeRecordCardActivity home = Robolectric.buildActivity(AIHomeRecordCardActivity.class, intent).setup().get();
        // No RECORD_AUDIO grant is made in this test, so the wake-up request must end at the
        // permission dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.ysai_voice_assistant_permission_prompt),
                ((TextView) home.permissionDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertTrue("the assistant waits for the permission", !home.voiceAssistantDialog.isAdded());
    }

    /**
     * Reads tv_msg from whatever dialog tipDialog currently holds; it expects that dialog to be
     * showing, because getDialog() is otherwise null and the call throws.
     */
    private static String tip(AIHomeRecordCardActivity home) {
        return ((TextView) home.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void avatarOpensLoginWhenLoggedOutAndBackCloses() {
        AIHomeRecordCardActivity home = open();
        // The layout check runs on the whole decor view right after setup, before any click
        // changes it.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(home.getWindow().getDecorView()));
        home.findViewById(R.id.iv_user_avatar).performClick();
        // The intent is read right after the click without running the looper, so the avatar
        // starts LoginActivity within the click itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        home.findViewById(R.id.iv_back).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Tries up to 200 rounds. Each round moves the fake clock on 50 ms and, if the condition still
     * fails, waits up to 50 ms of real time for a message posted from another thread. At worst
     * this is 10 s of simulated time plus about 10 s of waiting before the final assert fails.
     */
    private static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            if (!condition.getAsBoolean()) {
                main.poll(50);
            }
        }
        assertTrue("the screen answered in time", condition.getAsBoolean());
    }
}
