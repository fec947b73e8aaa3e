/*
 * Opens the text translation screen with a plain intent, types into its input field, taps
 * translate, and checks the output and the toasts. waitFor alternates 50 ms of main looper time
 * with a 50 ms poll for messages posted from other threads, for up to 200 rounds, then asserts the
 * condition. The speed test picks a voice speed in SettingsActivity's wheel picker, translates a
 * fixed phrase, plays it, and counts the bytes written to any AudioTrack through the shared played
 * counter. Other tests check that swapping the languages is kept and that empty input is refused
 * with tips.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.audio.TtsManagerHolder;

/** Text translation: the speech cloud's stand-in marks the translated text with the target language ("[en] ..."). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MachineTranslationActivityTest {

    private static MachineTranslationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineTranslationActivity.class);
        return Robolectric.buildActivity(MachineTranslationActivity.class, intent).setup().get();
    }

    /** Behind the licence check: the engines started as a passed check starts them. */
    @Test
    public void translatesTypedTexts() {
        // The SDK must be initialised before the screen opens, so the translation engines start.
        FeatureAi.getInstance().initSDK("uid");
        MachineTranslationActivity activity = open();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(activity.getWindow().getDecorView()));
        TextView output = activity.findViewById(R.id.tv_output);
        for (String text : new String[]{"你好世界", "早上好"}) {
            ((EditText) activity.findViewById(R.id.et_input_text)).setText(text);
            activity.findViewById(R.id.tv_translation).performClick();
            waitFor(() -> output.getText().toString().contains(text));
            // The output must be exactly the typed text with the "[en] " prefix.
            assertEquals("[en] " + text, output.getText().toString());
        }
        // Text the cloud refuses shows its error.
        ((EditText) activity.findViewById(R.id.et_input_text)).setText("   ");
        activity.findViewById(R.id.tv_translation).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
    }

    /** The speed picked in the AI settings (Slow, Normal, Fast) is the speed the translation is read aloud at. */
    @Test
    public void theTranslationIsReadAloudAtTheChosenSpeed() {
        FeatureAi.getInstance().initSDK("uid");
        // Registered once for the test; it sums buffer lengths across every track, and
        // bytesReadAloudAt resets the sum before each playback.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        // Wheel positions are 0 slow, 1 normal and 2 fast; the same text read faster produces
        // fewer audio bytes.
        int normal = bytesReadAloudAt(1);
        assertTrue("fast is shorter", bytesReadAloudAt(2) < normal);
        assertTrue("slow is longer", bytesReadAloudAt(0) > normal);
    }

    /**
     * Atomic because the audio listener adds to it while the test thread reads and resets it.
     */
    private final AtomicInteger played = new AtomicInteger();

    private int bytesReadAloudAt(int speed) {
        // The speed is chosen through the real settings screen and its dialog, then that screen is
        // finished before translating.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_voice_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog picker = settings.settingsDialog.getDialog();
        ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setValue(speed);
        picker.findViewById(R.id.tv_ok).performClick();
        settings.finish();

        MachineTranslationActivity activity = open();
        TextView output = activity.findViewById(R.id.tv_output);
        ((EditText) activity.findViewById(R.id.et_input_text)).setText("早上好");
        activity.findViewById(R.id.tv_translation).performClick();
        waitFor(() -> output.getText().length() > 0);
        // Reset after the translation arrives, so only the read-aloud bytes are counted.
        played.set(0);
        activity.findViewById(R.id.iv_play).performClick();
        // Waiting until the TTS manager is no longer playing makes the count cover the whole
        // utterance.
        waitFor(() -> played.get() > 0 && !TtsManagerHolder.ttsManager.playing);
        return played.get();
    }

    @Test
    public void swapsTheLanguagesAndKeepsThem() {
        MachineTranslationActivity activity = open();
        String in = ((TextView) activity.findViewById(R.id.tv_language_in)).getText().toString();
        String out = ((TextView) activity.findViewById(R.id.tv_language_out)).getText().toString();
        ((EditText) activity.findViewById(R.id.et_input_text)).setText("hello");
        // The swap exchanges the two language labels and must leave "hello" in the output.
        activity.findViewById(R.id.iv_change).performClick();
        assertEquals(out, ((TextView) activity.findViewById(R.id.tv_language_in)).getText().toString());
        assertEquals(in, ((TextView) activity.findViewById(R.id.tv_language_out)).getText().toString());
        assertEquals("hello", ((TextView) activity.findViewById(R.id.tv_output)).getText().toString());

        // A newly opened screen must start with en in and cn out, so the swap is stored beyond the
        // first activity.
        MachineTranslationActivity again = open();
        assertEquals("en", again.langIn);
        assertEquals("cn", again.langOut);
    }

    @Test
    public void emptyInputAndEmptyResultAreRefusedWithATip() {
        MachineTranslationActivity activity = open();
        // Translating empty input must show please_input_text_tip.
        activity.findViewById(R.id.tv_translation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_text_tip), ShadowToast.getTextOfLatestToast());
        // Copying while the output is empty must show please_input_text.
        activity.findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_text), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_input_text)).setText("text");
        // The clear button must empty the input field.
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input_text)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each round advances the main looper 50 ms; if the condition still fails, poll(50) waits
        // up to 50 ms for a message posted from a background thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            if (!condition.getAsBoolean()) {
                main.poll(50);
            }
        }
        // The final check turns a timeout into a failure with a message.
        assertTrue("the screen answered in time", condition.getAsBoolean());
    }
}
