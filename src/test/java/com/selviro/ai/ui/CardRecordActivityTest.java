/*
 * Drives the card recorder under Robolectric through its play/pause button, its save button and a
 * back press, and checks the results in four places: the view model's record session and save
 * result, the latest toast, the saved database row, and the audio file on disk. The duration
 * helper reads the session's length and treats a missing session as zero, so waits on it can start
 * before anything is recorded. Polling, dialog lookup and record loading come from
 * RecordListActivityTest and RecordSummaryActivityTest, which share them across these screen
 * tests.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * The card recorder: a take is recorded, paused and saved as a recording; saving an empty take fails with the
 * app's message; leaving during a take asks first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CardRecordActivityTest {

    /**
     * Gives 0 while viewModel.recordSession is null, so a condition such as duration > 0 is simply
     * false before the first tap instead of throwing.
     */
    private static long duration(CardRecordActivity activity) {
        return activity.viewModel.recordSession == null ? 0L : activity.viewModel.recordSession.getDuration();
    }

    @Test
    public void recordPauseAndSaveATake() throws Exception {
        CardRecordActivity activity = Robolectric.buildActivity(CardRecordActivity.class).setup().get();
        // Looks.faults checks the laid-out screen and must report an empty list of faults.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The first tap starts the take, and the play icon's selected state is how the screen
        // marks that it is recording.
        activity.findViewById(R.id.fl_play_pause).performClick();
        assertTrue(activity.findViewById(R.id.iv_play).isSelected());
        // Waiting for a full second gives the saved row a nonzero duration that can be compared
        // exactly.
        RecordListActivityTest.waitUntil(() -> duration(activity) >= 1000L);
        activity.findViewById(R.id.fl_play_pause).performClick();
        // Idling the main looper lets the pause's UI update land before the icon is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("paused", activity.findViewById(R.id.iv_play).isSelected());
        // Read after the pause, so the value no longer grows and must equal the duration stored in
        // the database row.
        long recorded = duration(activity);
        assertTrue(recorded >= 1000L);

        activity.findViewById(R.id.tv_save).performClick();
        // Saving is asynchronous and the activity finishes only on success, so the test waits for
        // isFinishing.
        RecordListActivityTest.waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.record_saved), ShadowToast.getTextOfLatestToast());
        // The save result holds the new row id as some Number, and longValue accepts either boxed
        // type.
        long id = ((Number) activity.viewModel.saveResultLiveData.getValue()).longValue();
        com.selviro.ai.database.entity.RecordInfoEntity saved = RecordSummaryActivityTest.load(id);
        assertEquals(recorded, saved.duration);
        // A nonempty file shows the audio was actually written, not just the row.
        assertTrue(new java.io.File(saved.filePath).length() > 0);
    }

    @Test
    public void aTakeGoesOnWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<CardRecordActivity> controller =
                Robolectric.buildActivity(CardRecordActivity.class).setup();
        controller.get().findViewById(R.id.fl_play_pause).performClick();
        RecordListActivityTest.waitUntil(() -> duration(controller.get()) > 0L);
        // recreate() destroys and rebuilds the activity; the baseline is read from the new
        // instance, so a later rise proves the same take kept recording across the rebuild.
        CardRecordActivity activity = controller.recreate().get();
        long recreated = duration(activity);
        RecordListActivityTest.waitUntil(() -> duration(activity) > recreated);
        assertTrue("still recording", duration(activity) > recreated);
    }

    @Test
    public void anEmptyTakeIsNotSavedAndLeavingATakeAsksFirst() throws Exception {
        CardRecordActivity activity = Robolectric.buildActivity(CardRecordActivity.class).setup().get();
        // Saving before any take must fail with record_save_failed, leave the screen open and take
        // down its progress dialog.
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.record_save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse("the save progress is gone", activity.progressDialog.isAdded());

        activity.findViewById(R.id.fl_play_pause).performClick();
        RecordListActivityTest.waitUntil(() -> duration(activity) > 0L);
        // A back press during a take must show the leave tip instead of finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("the leave tip is shown", tip);
        assertEquals(activity.getString(R.string.ysai_record_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        // The file reference is taken before confirming, because the session may no longer be
        // reachable once the screen is leaving.
        java.io.File take = activity.viewModel.recordSession.file;
        // Confirming finishes the activity and must delete the unsaved take's file.
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse("the take is dropped", take.exists());
    }
}
