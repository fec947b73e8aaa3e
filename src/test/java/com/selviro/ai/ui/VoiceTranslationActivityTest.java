/*
 * Exercises the voice translation screen under Robolectric: swapping the language pair,
 * hold-to-talk and clearing the history. Each test builds a fresh activity with open(). The talk
 * button is driven by raw ACTION_DOWN and ACTION_UP MotionEvents sent straight to ll_talk. The
 * conversation list is read and the main looper polled with texts() and waitFor() from
 * SimulInterpTest. The translating test initialises FeatureAi and installs Microphone before the
 * screen is built.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selviro.ai.ui.SimulInterpTest.texts;
import static com.selviro.ai.ui.SimulInterpTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** Voice translation: the talk button, the language pair and the conversation history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class VoiceTranslationActivityTest {

    /**
     * The explicit intent names the activity; setup() runs it through create, start and resume.
     */
    private static VoiceTranslationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceTranslationActivity.class);
        return Robolectric.buildActivity(VoiceTranslationActivity.class, intent).setup().get();
    }

    @Test
    public void swapsTheLanguagesAndKeepsThemForNextTime() {
        VoiceTranslationActivity activity = open();
        String in = ((TextView) activity.findViewById(R.id.tv_language_in)).getText().toString();
        String out = ((TextView) activity.findViewById(R.id.tv_language_out)).getText().toString();
        activity.findViewById(R.id.iv_change).performClick();
        assertEquals(out, ((TextView) activity.findViewById(R.id.tv_language_in)).getText().toString());
        assertEquals(in, ((TextView) activity.findViewById(R.id.tv_language_out)).getText().toString());

        // A second, separate activity still shows the swapped pair, so the choice outlives the
        // first instance.
        VoiceTranslationActivity again = open();
        assertEquals(out, ((TextView) again.findViewById(R.id.tv_language_in)).getText().toString());
        assertEquals(in, ((TextView) again.findViewById(R.id.tv_language_out)).getText().toString());
    }

    /** Holding the talk button locks the language and history controls until it is released. */
    @Test
    public void holdingToTalkLocksTheControlsUntilReleased() {
        VoiceTranslationActivity activity = open();
        View talk = activity.findViewById(R.id.ll_talk);
        // obtain takes down time, event time, action, x, y and meta state; the event is dispatched
        // to ll_talk itself, not through the window.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_voice_level).getVisibility());
        assertFalse(activity.findViewById(R.id.iv_change).isEnabled());
        assertFalse(activity.findViewById(R.id.iv_clear).isEnabled());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // On release the level indicator becomes INVISIBLE rather than GONE, and both controls are
        // enabled again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_voice_level).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_change).isEnabled());
        assertTrue(activity.findViewById(R.id.iv_clear).isEnabled());
    }

    /** Behind the licence check: each held talk is recognised, translated, shown and the translation read aloud. */
    @Test
    public void holdingToTalkTranslatesWhatIsSaidAndReadsItAloud() throws Exception {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        VoiceTranslationActivity activity = open();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(activity.getWindow().getDecorView()));
        View talk = activity.findViewById(R.id.ll_talk);
        RecyclerView conv = activity.findViewById(R.id.rv_conv);
        for (int millis : new int[]{600, 1400}) {
            // Locale.US fixes the decimal point, so 600 gives "for 0.6 s" and 1400 gives "for 1.4
            // s" whatever the default locale.
            String said = String.format(Locale.US, "for %.1f s", millis / 1000.0);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            Microphone.sayAndWait(millis, 6000);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
            // Also waiting for the recorder to stop keeps the next press from starting while the
            // previous recording still runs.
            waitFor(() -> texts(conv).contains("[en] speech") && texts(conv).contains(said)
                    && !activity.translationViewModel.recorder.running);
        }
        String shown = texts(conv);
        // Two translations cut the text into 3 pieces, as counted in SimulInterpTest.
        assertEquals(shown, 3, shown.split("\\[en\\] speech").length);
        waitFor(() -> !played.isEmpty());
    }

    @Test
    public void clearingTheHistoryAfterConfirmShowsTheEmptyView() {
        VoiceTranslationActivity activity = open();
        activity.findViewById(R.id.iv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.delete_confirm_tip),
                ((TextView) activity.resultHolder.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.resultHolder.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is posted, so the idle above is what makes it readable here.
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_record).getVisibility());
        assertEquals("the emptied conversation is hidden", View.INVISIBLE, activity.findViewById(R.id.rv_conv).getVisibility());
    }
}
