/*
 * Runs the free talk screen after initialising the SDK and installing the test Microphone. A
 * single talk button starts and stops listening. Sentences spoken while listening must each appear
 * with their translation, be read aloud through an AudioTrack, and reappear in a newly built
 * screen. A second test checks that the loading dialog closes within about a second of the tap and
 * that the button's image follows listening. The shows helper checks the image by drawable
 * constant state.
 */
package com.selviro.ai.ui;

import static com.selviro.ai.ui.SimulInterpTest.texts;
import static com.selviro.ai.ui.SimulInterpTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Free talk: one button starts and stops listening; each sentence heard is translated. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FreeTalkActivityTest {

    /** Behind the licence check: both sentences show with their translations, are read aloud and kept for next time. */
    @Test
    public void eachSentenceHeardIsTranslatedReadAloudAndKept() throws Exception {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        // A concurrent list, because the listener appends to it while waitFor reads it on the test
        // thread.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        ActivityController<FreeTalkActivity> controller = Robolectric.buildActivity(FreeTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeTalkActivity.class)).setup();
        FreeTalkActivity activity = controller.get();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(activity.getWindow().getDecorView()));
        RecyclerView messages = activity.findViewById(R.id.rv_messages);
        activity.findViewById(R.id.iv_talk).performClick();
        // Two sentences, 600 ms and 1400 ms, are spoken within one listening run without any tap
        // between them.
        Microphone.sayAndWait(600, 6000);
        Microphone.sayAndWait(1400, 12000);
        // Splitting on the tag gives three pieces only when it occurs exactly twice, so no
        // sentence may be split or repeated.
        waitFor(() -> texts(messages).contains("for 0.6 s") && texts(messages).contains("for 1.4 s")
                && texts(messages).split("\\[en\\] speech at").length == 3);
        activity.findViewById(R.id.iv_talk).performClick();
        // Waits until at least one buffer of translated speech has been played.
        waitFor(() -> !played.isEmpty());
        String shown = texts(messages);
        // The first screen is paused and stopped before a second one is built, which must show the
        // same two rows with the same text.
        controller.pause().stop();

        FreeTalkActivity again = Robolectric.buildActivity(FreeTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeTalkActivity.class)).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv_messages);
        waitFor(() -> kept.getChildCount() == 2);
        assertTrue(texts(kept), texts(kept).equals(shown));
    }

    /** The spinner of a talk tap closes once listening starts; the talk button shows listening until the stop. */
    @Test
    public void listeningStartsWithinASecondAndTheTalkButtonShowsIt() throws Exception {
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        FreeTalkActivity activity = Robolectric.buildActivity(FreeTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeTalkActivity.class)).setup().get();
        android.widget.ImageView talk = activity.findViewById(R.id.iv_talk);
        talk.performClick();
        // At most 10 rounds, each of 100 ms looper time plus 100 ms real sleep, so about one
        // second; the loop ends early once recording has started and the spinner is gone.
        for (int i = 0; i < 10 && (!activity.viewModel.isRecording() || activity.loadingDialog.isAdded()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Looks.save records the screen under the given name.
        looks.Looks.save("free_talk_listening", activity.getWindow().getDecorView());
        assertFalse("the spinner is gone within a second", activity.loadingDialog.isAdded());
        assertTrue("listening shows", shows(talk, R.drawable.ai_ic_talk_pressed));
        Microphone.sayAndWait(600, 6000);
        // The button still shows listening after a sentence, so listening continues between
        // sentences.
        assertTrue("listening shows after a sentence", shows(talk, R.drawable.ai_ic_talk_pressed));
        talk.performClick();
        waitFor(() -> shows(talk, R.drawable.ai_ic_talk_normal));
        looks.Looks.save("free_talk_stopped", activity.getWindow().getDecorView());
    }

    private static boolean shows(android.widget.ImageView view, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so identity compares
        // which resource the image shows.
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }
}
