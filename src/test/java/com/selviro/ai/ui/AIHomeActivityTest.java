package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.assistant.dialog.RtAsrListener;
import app.assistant.dialog.VoiceAssistantDialog;
import app.listener.PageActionCallback;
import server.BackendServer;
import org.robolectric.annotation.GraphicsMode;
import looks.Looks;

/**
 * The AI home, opened directly (the licence check in front of its tiles stays in force): the voice assistant
 * that the wake word opens, and the choice of the earbuds the AI works with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIHomeActivityTest {
    private BackendServer server;

    /** The adapter reports a connection (Robolectric's own adapter has no connection state). */
    @Implements(BluetoothAdapter.class)
    public static class ConnectedAdapter extends ShadowBluetoothAdapter {
        @Implementation
        protected int getConnectionState() {
            return BluetoothAdapter.STATE_CONNECTED;
        }
    }

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        ai.client.LicenseClient.baseUrl = server.getUrl() + "license-server/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void closingTheVoiceAssistantAndSayingVolumeUpRunOnTheHome() throws Exception {
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIHomeActivity.class)).setup().get();
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The wake word was heard.
        home.onWakeUp(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(home.voiceAssistantDialog.getDialog().getWindow().getDecorView()));
        closeTheAssistant(home);
        assertFalse(home.voiceAssistantDialog.isAdded());

        home.onWakeUp(true);
        shadowOf(Looper.getMainLooper()).idle();
        hear(home.voiceAssistantDialog, home.getString(R.string.increase_volume));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the command closes the assistant", home.voiceAssistantDialog.isAdded());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The host app hands the earbuds' id to the AI module and starts its home, as the device page does. */
    @Test
    public void startAIHomeWithADeviceIdOpensTheHome() {
        FeatureAi.getInstance().setDeviceId("00:11:22:33:44:55").startAIHome();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), started.getComponent().getClassName());
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class, started).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(home.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_mt).getVisibility());
    }

    /**
     * Behind the licence check, the home starts its engines as a passed check does (performAction, as runAction
     * after the check): the page opens and the wake word (a short burst of speech) opens the voice assistant.
     * Each time the assistant closes on the home (Close, or a volume command), the home listens again; with the
     * settings' voice wake-up switch off, coming back to the home listens for it no more.
     */
    @Test
    public void withALicencePassedThePageOpensAndTheWakeWordIsHeardAfterEachCloseUntilSwitchedOff() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Microphone.install();
        ActivityController<AIHomeActivity> controller = Robolectric.buildActivity(AIHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIHomeActivity.class)).setup();
        AIHomeActivity home = controller.get();
        home.performAction(new PageActionCallback() {
            @Override
            public void onFinished() {
                home.runOnUiThread(() -> home.openPage(2));
            }
        });
        RecordListActivityTest.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(MachineTranslationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the wake word opens the assistant", sayTheWakeWord(home));
        closeTheAssistant(home);
        assertTrue("after Close, the wake word opens it again", sayTheWakeWord(home));
        hear(home.voiceAssistantDialog, home.getString(R.string.increase_volume));
        RecordListActivityTest.waitUntil(() -> !home.voiceAssistantDialog.isAdded());
        assertTrue("after a volume command, the wake word opens it again", sayTheWakeWord(home));
        closeTheAssistant(home);

        controller.pause().stop();
        CompoundButton wakeUp = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.sw_voice_wake_up);
        wakeUp.setPressed(true);
        wakeUp.performClick();
        controller.restart().resume();
        assertFalse("switched off, the wake word is not listened for", sayTheWakeWord(home));
    }

    @Test
    @Config(shadows = ConnectedAdapter.class)
    public void aDeviceRowBecomesTheAiDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        for (String mac : new String[] {"00:11:22:33:44:01", "00:11:22:33:44:02"}) {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            shadowOf(device).setName("Buds " + mac.substring(15));
            shadowOf(device).setConnected(true);
            bonded.add(device);
        }
        shadowOf(adapter).setBondedDevices(bonded);
        // The host lets the AI home follow the connected earbuds.
        FeatureAi.getInstance().setAutoUpdateDeviceInfo(true);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIHomeActivity.class)).setup().get();
        TextView shown = home.findViewById(R.id.tv_device_name);
        String first = shown.getText().toString();

        home.findViewById(R.id.ll_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(home.deviceSelectDialog.getDialog().getWindow().getDecorView()));
        RecyclerView rows = home.deviceSelectDialog.getDialog().findViewById(R.id.rv_content);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        View other = rows.getChildAt(0);
        if (first.equals(((TextView) other.findViewById(R.id.tv_device_name)).getText().toString())) {
            other = rows.getChildAt(1);
        }
        String picked = ((TextView) other.findViewById(R.id.tv_device_name)).getText().toString();
        assertNotEquals(first, picked);
        other.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.deviceSelectDialog.isAdded());
        assertEquals(picked, shown.getText().toString());
    }

    /** Says the wake word and waits a while for the assistant; true when it opened. */
    private static boolean sayTheWakeWord(AIHomeActivity home) throws InterruptedException {
        Microphone.sayAndWait(800, 8000);
        RecordListActivityTest.waitUntil(home.voiceAssistantDialog::isAdded);
        return home.voiceAssistantDialog.isAdded();
    }

    private static void closeTheAssistant(AIHomeActivity home) {
        home.voiceAssistantDialog.getDialog().findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The speech cloud's stand-in describes the speech it hears instead of naming its words: the words
     * recognised are handed to the assistant's recognition listener as the final result of a sentence.
     */
    static void hear(VoiceAssistantDialog dialog, String words) throws Exception {
        Constructor<RTASR.TransResult> noTranslation = RTASR.TransResult.class.getDeclaredConstructor(String.class, String.class, int.class);
        Constructor<RTASR.RtAsrResult> result = RTASR.RtAsrResult.class.getDeclaredConstructor(
                String.class, int.class, String.class, String.class, RTASR.TransResult.class);
        noTranslation.setAccessible(true);
        result.setAccessible(true);
        new RtAsrListener(dialog).onResult(result.newInstance("sid", 2, words, words, noTranslation.newInstance("", "", 0)), null);
    }
}
