/*
 * Runs the conversation translation screen after initialising the SDK and installing the test
 * Microphone, which supplies audio on demand. Played audio is collected through ShadowAudioTrack.
 * The talk helper taps a speaker's button, has the microphone speak for the given milliseconds,
 * taps again and waits until the transcriber stops. The tap helper first advances the main looper
 * by 600 ms, so the buttons' minimum gap between two taps has passed. The listening helper reads
 * which speakers' "Listening…" labels are showing. The expected texts, such as "[en] speech at"
 * and "for 0.6 s", tag each line with its language and the length of the audio that was heard.
 */
package com.selviro.ai.ui;

import static com.selviro.ai.ui.SimulInterpTest.texts;
import static com.selviro.ai.ui.SimulInterpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversation translation: A and B take turns, each heard in its language and translated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ConvTranslationActivityTest {

    /** Behind the licence check: both turns show with their translations, are read aloud and kept for next time. */
    @Test
    public void eachSpeakersTurnIsTranslatedReadAloudAndKept() throws Exception {
        // The SDK must be initialised before the activity is built, so the screen passes its
        // licence check.
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        // A concurrent list, because the listener appends to it while waitFor reads it from the
        // test thread.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        ActivityController<ConvTranslationActivity> controller = Robolectric.buildActivity(ConvTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvTranslationActivity.class)).setup();
        ConvTranslationActivity activity = controller.get();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(activity.getWindow().getDecorView()));
        RecyclerView messages = activity.findViewById(R.id.rv_messages);
        talk(activity, R.id.iv_talk_a, 600);
        // A's 600 ms turn shows as "for 0.6 s" and is tagged [en].
        waitFor(() -> texts(messages).contains("[en] speech at") && texts(messages).contains("for 0.6 s"));
        talk(activity, R.id.iv_talk_b, 1400);
        // B's 1400 ms turn shows as "for 1.4 s" and is tagged [cn].
        waitFor(() -> texts(messages).contains("[cn] speech at") && texts(messages).contains("for 1.4 s"));
        waitFor(() -> !played.isEmpty());
        String shown = texts(messages);
        // The first screen is paused and stopped before a second one is built, which must then
        // show the same two rows with the same text.
        controller.pause().stop();

        ConvTranslationActivity again = Robolectric.buildActivity(ConvTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvTranslationActivity.class)).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv_messages);
        // Two rows, one for each turn.
        waitFor(() -> kept.getChildCount() == 2);
        assertTrue(texts(kept), texts(kept).equals(shown));
    }

    /** "Listening…" shows for neither speaker on opening, and for the one whose turn is being heard. */
    @Test
    public void listeningShowsOnlyForTheSpeakerBeingHeard() {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        ConvTranslationActivity activity = Robolectric.buildActivity(ConvTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvTranslationActivity.class)).setup().get();
        // Neither label shows before any tap.
        assertEquals("", listening(activity));
        for (int button : new int[]{R.id.iv_talk_a, R.id.iv_talk_b}) {
            tap(activity, button);
            // The first tap must show the label only for the speaker tapped.
            waitFor(() -> listening(activity).equals(button == R.id.iv_talk_a ? "A" : "B"));
            tap(activity, button);
            // The second tap must hide the label and stop the transcriber before the other speaker
            // is tried.
            waitFor(() -> listening(activity).isEmpty() && !activity.viewModel.transcriber.running);
        }
    }

    /** After B's turn, the left language picker closed without a pick leaves both languages as they were. */
    @Test
    public void afterBsTurnTheLanguagePickerKeepsThePair() throws Exception {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        ConvTranslationActivity activity = Robolectric.buildActivity(ConvTranslationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvTranslationActivity.class)).setup().get();
        // B's turn first; the left picker is then opened and dismissed without a pick.
        talk(activity, R.id.iv_talk_b, 600);
        tap(activity, R.id.btn_option_left);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Display names come from LanguageUtil, so the expected "cn / en" pair does not depend on
        // the device's language.
        assertEquals(app.language.LanguageUtil.getDisplayName(activity, "cn") + " / " + app.language.LanguageUtil.getDisplayName(activity, "en"),
                ((android.widget.TextView) activity.findViewById(R.id.tv_in_language)).getText() + " / "
                        + ((android.widget.TextView) activity.findViewById(R.id.tv_out_language)).getText());
    }

    /** A tap after the time the talk buttons need between two taps. */
    private static void tap(ConvTranslationActivity activity, int button) {
        // Moves the main looper's clock forward 600 ms, so the screen accepts the next tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        activity.findViewById(button).performClick();
    }

    /** The speakers whose "Listening…" the screen shows. */
    private static String listening(ConvTranslationActivity activity) {
        String shown = "";
        for (View row : new View[]{activity.findViewById(R.id.layout_listening_a), activity.findViewById(R.id.layout_listening_b)}) {
            // The first child of each listening row is the TextView whose text is checked.
            View word = ((android.view.ViewGroup) row).getChildAt(0);
            // isShown needs the view and all its ancestors to be visible, and the text must equal
            // conv_listening_g7.
            if (word.isShown() && activity.getString(R.string.conv_listening_g7).contentEquals(((android.widget.TextView) word).getText())) {
                // Rows are read A then B, so both showing gives "AB".
                shown += row.getId() == R.id.layout_listening_a ? "A" : "B";
            }
        }
        return shown;
    }

    /** One turn: the speaker's button starts it, the same button ends it. */
    private static void talk(ConvTranslationActivity activity, int button, int millis) throws InterruptedException {
        activity.findViewById(button).performClick();
        Microphone.sayAndWait(millis, 6000);
        activity.findViewById(button).performClick();
        // Waiting here keeps the next turn from starting while the previous one is still being
        // heard.
        waitFor(() -> !activity.viewModel.transcriber.running);
    }
}
