package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.ChatListItem;

import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/** The voice call with the AI: the call screen opens, and leaving it (back) asks first, then hangs up and closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIChatCallActivityTest {

    /**
     * Behind the licence check (the engines started as a passed check starts them): a sentence heard is answered
     * and read aloud; hanging up while the next sentence is still open gives the call's summary and mind map, and
     * nothing more is read aloud.
     */
    @Test
    public void anUtteranceIsAnsweredAndHangingUpMidSentenceGivesTheSummary() throws Exception {
        FeatureAi.getInstance().initSDK("call-test");
        // The call captures microphone speech, so the audio permission is granted before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Microphone.install();
        // An AtomicInteger lets the audio listener add to the total while the test reads it and
        // resets it to zero.
        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        AIChatCallActivity activity = controller.get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        TextView tip = activity.findViewById(R.id.tv_call_tip);
        // The tip returns to this text once the answer has been handled, which the wait below uses
        // as its signal.
        String listening = activity.getString(R.string.ai_call_listening_g7);

        Microphone.sayAndWait(1200, 8000);
        RecordListActivityTest.waitUntil(() -> played.get() > 0 && listening.equals(tip.getText().toString()));
        List<Object> rows = activity.conversationAdapter.getCurrentList();
        // One row for the heard sentence and one for the answer.
        assertEquals(2, rows.size());
        String heard = ((ChatListItem) rows.get(0)).getSrc();
        String answer = ((ChatListItem) rows.get(1)).getSrc();
        assertTrue(RecordListActivityTest.texts(RecordListActivityTest.laidOut(activity.binding.rvConv)).contains(answer));

        // Speaks for 3 s without waiting, and 1.5 s later hangs up, so the call ends in the middle
        // of that sentence.
        Microphone.say(3000, 8000);
        Thread.sleep(1500);
        activity.findViewById(R.id.view_close).performClick();
        // Confirms the leave dialog, which is what actually hangs up the call.
        RecordListActivityTest.dialogOf(activity).getDialog().findViewById(R.id.tv_ok).performClick();
        // From the hang-up on, any audio written counts against the final assertion.
        played.set(0);
        // The summary is expected to quote the first sentence that was heard.
        RecordListActivityTest.waitUntil(() -> tip.getText().toString().contains(heard));
        assertTrue("the summary is shown: " + tip.getText(), tip.getText().toString().contains(heard));
        assertEquals(tip.getText().toString(), activity.chatCallViewModel.mindMapData.getValue());
        controller.pause().stop().destroy();
        // Runs 3 s of queued main-thread work, then lets real time pass for background threads,
        // before checking that nothing was played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(1500);
        assertEquals("nothing is read aloud after the screen closed", 0, played.get());
    }

    @Test
    public void backAsksBeforeHangingUp() {
        AIChatCallActivity activity = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        // Lets 500 ms of main-thread work run so the call screen settles before its texts are
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("== AI call: " + RecordListActivityTest.texts(activity.getWindow().getDecorView()));

        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("the leave tip is shown", tip);
        assertEquals(activity.getString(R.string.ysai_ai_chatting_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        // Cancel dismisses the tip; idling then runs any posted work before checking that the
        // activity is not finishing.
        tip.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("cancel stays in the call", activity.isFinishing());

        // A second back press shows the tip again, and this time OK ends the call.
        activity.getOnBackPressedDispatcher().onBackPressed();
        tip = RecordListActivityTest.dialogOf(activity);
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
