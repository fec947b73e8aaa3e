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

import java.time.Duration;

/**
 * The recorder: start and pause change the controls; saving with nothing transcribed is refused (the speech
 * cloud is behind the licence, which refuses, so no text arrives); back while recording asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private ActivityController<RecordActivity> controller;

    @Before
    public void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("lang", "cn");
        controller = Robolectric.buildActivity(RecordActivity.class, intent).setup();
    }

    @After
    public void stop() {
        controller.get().viewModel.recorder.stop();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheRecordingStateUntilTheSpeechCloudRefuses() throws Exception {
        RecordActivity activity = controller.get();
        assertEquals(activity.getString(R.string.click_start_record), text(R.id.tv_record_msg));
        activity.findViewById(R.id.iv_control).performClick();
        assertEquals(activity.getString(R.string.recording_recognition), text(R.id.tv_record_msg));
        assertEquals(activity.getString(R.string.pause), text(R.id.tv_control));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_record_time).getVisibility());
        assertEquals("cn", activity.viewModel.recorder.language);

        // the engine is set up only after a licence check, and the licence server refuses
        activity.viewModel.recorder.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        System.out.println("== Record error: " + shown);
        assertTrue(shown, shown.contains("run error"));
        assertTrue(!activity.viewModel.recorder.recording);
    }

    @Test
    public void savingWithNothingTranscribedIsRefused() {
        RecordActivity activity = controller.get();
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
        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("the leave tip is shown", tip);
        assertEquals(activity.getString(R.string.record_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(!activity.isFinishing());

        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
