/*
 * Tests the recording summary screen against a BackendServer that is started before and stopped
 * after each test. IflyAiSolClient is pointed at the URL in the ai.ifly.url system property. Each
 * test inserts a row with RecordListActivityTest.saveRecord, opens the screen on that id and
 * settles the repository executor and the main looper before checking. Menu actions are reached
 * through Robolectric's latest popup window and confirmations through dialogOf. Database effects
 * are read with load, which turns the repository's callback into a blocking result.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ai.client.IflyAiSolClient;
import server.BackendServer;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/** The recording's summary page: it shows the saved recording and, on the summary tab, the speech cloud's summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RecordSummaryActivityTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        ContextUtil.init(RuntimeEnvironment.getApplication());
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // System.getProperty returns null when the property is unset, so this URL comes only from
        // the test run's settings.
        IflyAiSolClient.baseUrl = System.getProperty("ai.ifly.url");
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecordSummaryActivity open(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordSummaryActivity.class).putExtra("id", id);
        RecordSummaryActivity activity = Robolectric.buildActivity(RecordSummaryActivity.class, intent).setup().get();
        // Settling lets the load of the row by id reach the views before the caller reads them.
        RecordListActivityTest.settle();
        return activity;
    }

    private static String text(RecordSummaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordingThenItsSummary() throws Exception {
        String text = "The budget for the spring campaign is approved. Anna books the venue by Friday. "
                + "The launch moves to the second week of April.";
        // One JSON part, so the transcript list shows one item.
        long id = RecordListActivityTest.saveRecord("Spring campaign", text,
                "[{\"data\":\"The budget for the spring campaign is approved.\"}]");
        RecordSummaryActivity activity = open(id);
        assertEquals("Spring campaign", text(activity, R.id.tv_title));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        assertEquals(1, activity.adapter.getItemCount());

        activity.findViewById(R.id.tv_text_summary).performClick();
        // The summary arrives from another thread; waiting until its TextView is non-empty bounds
        // that by waitUntil's rounds.
        RecordListActivityTest.waitUntil(() -> !text(activity, R.id.tv_summary).isEmpty());
        System.out.println("== Summary: " + text(activity, R.id.tv_summary));
        assertFalse(text(activity, R.id.tv_summary).isEmpty());
        // Showing the summary must leave the title as saved.
        assertEquals("Spring campaign", text(activity, R.id.tv_title));
    }

    @Test
    public void showsTheRecordingsTotalLengthBeforePlay() throws Exception {
        java.io.File audio = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "talk.mp3");
        // 1024 zero bytes give a file at the tag path; the length shown comes from the shadow
        // media player, not from these bytes.
        java.nio.file.Files.write(audio.toPath(), new byte[1024]);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65_000, 0));
        RecordSummaryActivity activity = open(RecordListActivityTest.saveRecord("Talk", "Hello.",
                "[{\"data\":\"Hello.\"}]", audio.getPath()));
        assertEquals("01:05", text(activity, R.id.tv_duration));
        // Not selected, so nothing plays before play is tapped.
        assertFalse(activity.findViewById(R.id.iv_play_or_pause).isSelected());
    }

    @Test
    public void reSummariseThenOkOnTheSuccessTipClosesItAndTheDeleteConfirmShowsItsTitle() throws Exception {
        long id = RecordListActivityTest.saveRecord("Budget call", "The budget is approved. Anna books the venue.",
                "[{\"data\":\"The budget is approved. Anna books the venue.\"}]");
        RecordSummaryActivity activity = open(id);
        activity.findViewById(R.id.iv_more).performClick();
        // iv_more opens a PopupWindow, and the re-summary item is clicked in its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_re_summary).performClick();
        androidx.fragment.app.DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertEquals(activity.getString(R.string.re_summary_confirm_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        // The tip's Dialog must exist before its message can be read; the wait ends only once it
        // shows summary_success.
        RecordListActivityTest.waitUntil(() -> activity.tipDialog.getDialog() != null && activity.getString(R.string.summary_success)
                .equals(((TextView) activity.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString()));
        assertFalse(text(activity, R.id.tv_summary).isEmpty());

        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // 500 ms on the looper lets the close, and anything the click queued, run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("the tip closes", null, RecordListActivityTest.dialogOf(activity));
        // loadingDialog is not added, so the OK on the success tip did not start another summary.
        assertFalse("no new summary is asked for", activity.loadingDialog.isAdded());

        // The delete confirm after it shows its title, not the result's icon.
        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        TextView title = RecordListActivityTest.dialogOf(activity).getDialog().findViewById(R.id.tv_msg_title);
        assertEquals(android.view.View.VISIBLE, title.getVisibility());
        // The delete confirm's title must be visible and read R.string.tip.
        assertEquals(activity.getString(R.string.tip), title.getText().toString());
    }

    @Test
    public void aRecordingWithoutTextAsksForNoSummary() throws Exception {
        // Empty text and one empty part give a recording with nothing to summarise.
        RecordSummaryActivity activity = open(RecordListActivityTest.saveRecord("Silence", "", "[{\"data\":\"\"}]"));
        activity.findViewById(R.id.tv_text_summary).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time no loading dialog has been added, so no summary was
        // requested.
        assertFalse("no loading dialog", activity.loadingDialog.isAdded());
        assertEquals("", text(activity, R.id.tv_summary));
        // The summary area is still shown, only empty.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.sv_summary).getVisibility());
    }

    @Test
    public void copyRenameAndDeleteTheRecording() throws Exception {
        long id = RecordListActivityTest.saveRecord("Call notes", "Ship the parts on Monday.",
                "[{\"data\":\"Ship the parts on Monday.\"}]");
        RecordSummaryActivity activity = open(id);
        activity.findViewById(R.id.iv_copy).performClick();
        // Idling delivers the toast the copy posted.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the saved textData exactly.
        assertEquals("Ship the parts on Monday.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_original_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_more).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Looks.faults is also run on the popup's root view.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(menu.getContentView().getRootView()));
        menu.getContentView().findViewById(R.id.tv_rename).performClick();
        androidx.fragment.app.DialogFragment naming = RecordListActivityTest.dialogOf(activity);
        ((android.widget.EditText) naming.getDialog().findViewById(R.id.et_input)).setText("Supplier call");
        naming.getDialog().findViewById(R.id.tv_ok).performClick();
        // Settling lets the rename's write and the UI update finish; both the title view and the
        // stored row are then checked.
        RecordListActivityTest.settle();
        assertEquals("Supplier call", text(activity, R.id.tv_title));
        assertEquals("Supplier call", load(id).title);

        activity.findViewById(R.id.iv_more).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        androidx.fragment.app.DialogFragment confirm = RecordListActivityTest.dialogOf(activity);
        assertEquals(activity.getString(R.string.delete_confirm_tip),
                ((TextView) confirm.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        confirm.getDialog().findViewById(R.id.tv_ok).performClick();
        RecordListActivityTest.settle();
        // After the confirmed delete the screen finishes, and load no longer finds the row.
        assertTrue(activity.isFinishing());
        assertEquals(null, load(id));
    }

    static com.selviro.ai.database.entity.RecordInfoEntity load(long id) throws Exception {
        // The future carries the callback's answer to the test thread: onSuccess completes with
        // the result, onFail with null.
        java.util.concurrent.CompletableFuture<Object> found = new java.util.concurrent.CompletableFuture<>();
        app.audio.EntityRepository.instance.loadRecordById(id, new app.audio.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                found.complete(result);
            }

            @Override
            public void onFail() {
                found.complete(null);
            }
        });
        // get waits at most 5 s and throws TimeoutException if neither callback fires; a result of
        // another type fails the cast.
        return (com.selviro.ai.database.entity.RecordInfoEntity) found.get(5, java.util.concurrent.TimeUnit.SECONDS);
    }
}
