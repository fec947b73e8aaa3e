package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/** The AI chat, behind the licence check (the engines started as a passed check starts them). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIChatActivityTest {

    @Test
    public void twoQuestionsGetTwoAnswersOnScreenReadAloud() throws Exception {
        FeatureAi.getInstance().initSDK("chat-test");
        // A one-element array lets the lambda below add to a local that it could not reassign.
        int[] spoken = {0};
        // Adds up the byte count of every audio write, so any value above zero means something was
        // played.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> spoken[0] += data.length);
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        android.view.View listening = activity.findViewById(R.id.layout_listening);
        assertFalse("no Listening… on opening", listening.isShown());
        // An empty list from Looks.faults is the expected result for the freshly opened screen.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.iv_voice).performClick();
        assertTrue("Listening… once listening starts", listening.isShown());
        listening.performClick();
        assertFalse("no Listening… once stopped", listening.isShown());

        ask(activity, "What is the capital of France?");
        // Two rows are the question and its answer; the player must be done requesting and some
        // audio must have been played.
        RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() == 2
                && !activity.viewModel.player.isRequesting() && spoken[0] > 0);
        // Saves the byte total so the second answer is judged only by audio played after this
        // point.
        int firstSpoken = spoken[0];
        assertTrue("the first answer is read aloud", firstSpoken > 0);
        ask(activity, "How tall is Mont Blanc?");
        // Four rows are two question–answer pairs, and the byte total has to grow past the first
        // answer's.
        RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() == 4
                && !activity.viewModel.player.isRequesting() && spoken[0] > firstSpoken);

        String shown = RecordListActivityTest.texts(RecordListActivityTest.laidOut(activity.findViewById(R.id.rv_chat)));
        System.out.println("== AI chat: " + shown);
        // The row texts appear as bracketed items joined by "] [", so four rows give three
        // separators; for example, "[a] [b] [c] [d]" splits into 4.
        assertEquals(shown, 4, shown.split("\\] \\[").length);
        assertTrue(shown, shown.contains("[What is the capital of France?]") && shown.contains("[How tall is Mont Blanc?]"));
        assertTrue("the second answer is read aloud", spoken[0] > firstSpoken);
    }

    /** Each spoken question fills the input and, sent, is answered. */
    @Test
    public void twoSpokenQuestionsFillTheInputAndGetAnswers() throws Exception {
        FeatureAi.getInstance().initSDK("chat-test");
        Microphone.install();
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_input);
        // Two speech lengths, 600 ms and 1400 ms, so the two recognised sentences differ.
        for (int millis : new int[]{600, 1400}) {
            // The expected text describes how long the speech lasted; Locale.US keeps the decimal
            // point, so 600 gives "for 0.6 s" and 1400 gives "for 1.4 s".
            String said = String.format(java.util.Locale.US, "for %.1f s", millis / 1000.0);
            // Idles past the double-tap interval so that the voice tap is not dropped after the
            // previous send.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(app.common.ActionTask.MIN_INTERVAL_MS));
            activity.findViewById(R.id.iv_voice).performClick();
            Microphone.sayAndWait(millis, 6000);
            RecordListActivityTest.waitUntil(() -> input.getText().toString().contains(said));
            Looks.save("ai_chat_spoken_" + millis, activity.getWindow().getDecorView());
            assertTrue(input.getText().toString(), input.getText().toString().contains(said));
            // Sending adds the question and its answer, so the row count should grow by exactly
            // two.
            int before = activity.adapter.getItemCount();
            activity.findViewById(R.id.tv_send).performClick();
            RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() == before + 2 && !activity.viewModel.player.isRequesting());
        }
        Looks.save("ai_chat_spoken_answered", activity.getWindow().getDecorView());
        String shown = RecordListActivityTest.texts(RecordListActivityTest.laidOut(activity.findViewById(R.id.rv_chat)));
        // After both rounds the list holds four rows, checked the same way as in the first test.
        assertEquals(shown, 4, shown.split("\\] \\[").length);
        assertTrue(shown, shown.contains("for 0.6 s") && shown.contains("for 1.4 s"));
    }

    private static void ask(AIChatActivity activity, String question) {
        // A second tap within the double-tap interval is dropped, as a user's would be.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(app.common.ActionTask.MIN_INTERVAL_MS));
        ((EditText) activity.findViewById(R.id.et_input)).setText(question);
        activity.findViewById(R.id.tv_send).performClick();
    }
}
