/*
 * Drives the record screen under Robolectric on a phone-sized screen. Each test builds
 * RecordActivity with the language extra "cn", clicks its controls and reads back texts, dialogs,
 * toasts and the saved row. Audio comes from a ShadowAudioRecord source that feed() installs and
 * paces to real time, and the tests that expect a transcript call FeatureAi.initSDK first. Answers
 * from other threads are awaited with RecordListActivityTest.waitUntil. stop() ends capture and
 * uninitialises the SDK after every test, so no engine carries over into the next one.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selviro.ai.FeatureAi;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * The recorder: start and pause change the controls; saving with nothing transcribed is refused (the speech
 * cloud is behind the licence, which refuses, so no text arrives); back while recording asks first. Behind the
 * licence (the engines started as a passed check starts them), speech into the microphone is transcribed live.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RecordActivityTest {
    private ActivityController<RecordActivity> controller;

    @Before
    public void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("lang", "cn");
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once.
        controller = Robolectric.buildActivity(RecordActivity.class, intent).setup();
    }

    @After
    public void stop() {
        // Runs after every test, including those that never called initSDK, so the recorder is
        // stopped and the SDK torn down before the next test builds its own screen.
        controller.get().viewModel.recorder.stop();
        FeatureAi.getInstance().unInitSDK(null);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheRecordingStateUntilTheSpeechCloudRefuses() throws Exception {
        RecordActivity activity = controller.get();
        assertEquals(activity.getString(R.string.click_start_record), text(R.id.tv_record_msg));
        // Looks.faults must report nothing for the whole window before any click.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.iv_control).performClick();
        assertEquals(activity.getString(R.string.recording_recognition), text(R.id.tv_record_msg));
        assertEquals(activity.getString(R.string.pause), text(R.id.tv_control));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_record_time).getVisibility());
        assertEquals("cn", activity.viewModel.recorder.language);

        // the engine is set up only after a licence check, and the licence server refuses
        activity.viewModel.recorder.executor.submit(() -> { }).get();
        // The empty task on the recorder's executor is waited for first. Idling the main looper
        // then runs what was posted back to it, so the latest toast and the recording flag can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        System.out.println("== Record error: " + shown);
        // The toast is printed first, so a failing match still shows what was toasted; the match
        // only needs "run error" somewhere in the text.
        assertTrue(shown, shown.contains("run error"));
        assertTrue(!activity.viewModel.recorder.recording);
    }

    /** Speech bursts at 16 kHz: 0.6 s of a loud tone, then 1.4 s of quiet. */
    static short speechSample(long position) {
        // Example: position 100 lies within the first 9600 of each 32000 samples and gives
        // 6000·sin(30), truncated to -5928. Position 10000 gives 0.
        return (short) (position % 32000 < 9600 ? 6000 * Math.sin(position * 0.3) : 0);
    }

    /** The microphone hears the speech bursts in real time (16-bit mono PCM). */
    static void feedSpeechBursts() {
        feed(RecordActivityTest::speechSample);
    }

    /** The microphone hears the given samples in real time (16-bit mono PCM). */
    static void feed(java.util.function.LongFunction<Short> samples) {
        // A one-element array lets the anonymous source advance the count across reads. The count
        // starts at 0 on each call, so a new feed restarts its pattern.
        long[] position = {0};
        // setSource replaces the source every AudioRecord reads from. That is how the OK test
        // switches to nonstop speech in the middle of a recording.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Each sample fills two bytes, low byte first: -5928 (0xE8D8) is written as 0xD8
                // then 0xE8. With an odd size the last byte is left as it was.
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    short sample = samples.apply(position[0]++);
                    audioData[offsetInBytes + i] = (byte) sample;
                    audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
                }
                try {
                    // Sleeping size/32 ms paces the reads at 32 bytes per ms, which is 16000
                    // two-byte samples per second. A 3200-byte read takes 100 ms.
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
    }

    @Test
    public void aRecordingWithAPauseKeepsCountingAndShowsItsTranscriptAndItsAudioLeavesThePauseOut() throws Exception {
        FeatureAi.getInstance().initSDK("record-test");
        feedSpeechBursts();
        RecordActivity activity = controller.get();
        activity.findViewById(R.id.iv_control).performClick();
        // With a burst every 2 s, the time reaching 00:02 means about two seconds of capture; the
        // next click pauses.
        RecordListActivityTest.waitUntil(() -> text(R.id.tv_record_time).equals("00:02"));
        activity.findViewById(R.id.iv_control).performClick();
        // A condition that never holds uses all 400 of waitUntil's rounds. Each round is a 50 ms
        // sleep and a 50 ms looper idle, so about 20 s pass while paused, and the shown time must
        // not move.
        RecordListActivityTest.waitUntil(() -> false);
        assertEquals("the paused time stays", "00:02", text(R.id.tv_record_time));
        activity.findViewById(R.id.iv_control).performClick();
        RecordListActivityTest.waitUntil(() -> text(R.id.tv_record_time).equals("00:04"));
        RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() > 0);
        assertTrue(RecordListActivityTest.texts(RecordListActivityTest.laidOut(activity.findViewById(R.id.rv_content)))
                .contains("speech at"));

        activity.findViewById(R.id.ll_save).performClick();
        // Save opens the naming dialog. Its OK stores the recording and starts the next screen,
        // whose id extra names the saved row.
        DialogFragment naming = RecordListActivityTest.dialogOf(activity);
        ((android.widget.EditText) naming.getDialog().findViewById(R.id.et_input)).setText("Stand-up");
        naming.getDialog().findViewById(R.id.tv_ok).performClick();
        RecordListActivityTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        long id = shadowOf(activity).getNextStartedActivity().getLongExtra("id", -1L);
        com.selviro.ai.database.entity.RecordInfoEntity saved = RecordSummaryActivityTest.load(id);
        assertEquals("Stand-up", saved.title);
        // The roughly 20 s pause must not count. About 4 s of recording gives at least 4000 ms and
        // less than 9000 ms.
        assertTrue("recorded " + saved.duration + " ms, the pause not counted", saved.duration >= 4000 && saved.duration < 9000);
        // Bytes times 8 gives bits, and 32 bits per ms is 32 kbit/s, so a 16000-byte file gives
        // 4000 ms. The file must be within 1.5 s of the saved duration, so the pause is left out
        // of the audio as well.
        long audioMillis = new java.io.File(saved.tag).length() * 8 / 32; // mono MP3 at 32 kbit/s
        assertTrue("audio of " + audioMillis + " ms for " + saved.duration + " ms shown",
                Math.abs(audioMillis - saved.duration) < 1500);
    }

    @Test
    public void speechHeardAtOkStaysOutOfTheSavedTranscript() throws Exception {
        FeatureAi.getInstance().initSDK("record-test");
        feedSpeechBursts();
        RecordActivity activity = controller.get();
        activity.findViewById(R.id.iv_control).performClick();
        RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() > 0);
        activity.findViewById(R.id.ll_save).performClick();
        // The count is taken at save; speech heard after this must not add parts to what is
        // stored.
        int parts = activity.adapter.getItemCount();
        DialogFragment naming = RecordListActivityTest.dialogOf(activity);
        ((android.widget.EditText) naming.getDialog().findViewById(R.id.et_input)).setText("Interview");
        // From here the source gives one unbroken tone with no quiet gaps, while the naming dialog
        // is open.
        feed(position -> (short) (6000 * Math.sin(position * 0.3))); // someone speaks at OK
        naming.getDialog().findViewById(R.id.tv_ok).performClick();
        RecordListActivityTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String stored = RecordSummaryActivityTest.load(shadowOf(activity).getNextStartedActivity().getLongExtra("id", -1L)).textData;
        // split with limit -1 keeps trailing empty pieces, so its length minus one counts every
        // occurrence: "a speech at b speech at" gives three pieces, so the count is 2. That count
        // must equal the items shown at save.
        assertEquals(stored, parts, stored.split("speech at", -1).length - 1);
    }

    @Test
    public void savingWithNothingTranscribedIsRefused() {
        RecordActivity activity = controller.get();
        // Without initSDK nothing is transcribed, so save must show the too-short tip instead of
        // the naming dialog.
        activity.findViewById(R.id.iv_control).performClick();
        activity.findViewById(R.id.ll_save).performClick();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("a tip is shown", tip);
        assertEquals(activity.getString(R.string.record_too_short),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backWhileRecordingAsksThenLeaves() {
        RecordActivity activity = controller.get();
        activity.findViewById(R.id.iv_control).performClick();
        // Back goes through the dispatcher, so the activity's registered callback decides. While
        // recording it shows the tip and the activity stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("the leave tip is shown", tip);
        assertEquals(activity.getString(R.string.record_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(!activity.isFinishing());

        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        // Idling lets the work queued by the OK click run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
