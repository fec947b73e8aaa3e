/*
 * Runs the card recording summary screen against a local BackendServer that is started before each
 * test and stopped after it, with IflyAiSolClient.baseUrl read from the system property
 * ai.ifly.url. The open helper builds the activity with the record id as its "id" extra and
 * settles pending work before returning, so the loaded record is already on screen. The tests
 * cover the title and the summary tab, the copy button taking the visible tab's text, a
 * transcription that outlives recreation of the screen, and the dialog refusing to transcribe a
 * recording without audio.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ai.client.IflyAiSolClient;
import server.BackendServer;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * The card recording's summary page: it shows the recording, its summary tab asks the speech cloud for a summary,
 * and transcribing a recording without audio is refused with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CardRecordSummaryActivityTest {
    /**
     * A fresh server for each test, so no state carries from one test to the next.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // baseUrl is a static field, so it is set again for every test.
        IflyAiSolClient.baseUrl = System.getProperty("ai.ifly.url");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static CardRecordSummaryActivity open(long id) throws Exception {
        // "id" is the same extra key the list screen sends when opening a summary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardRecordSummaryActivity.class).putExtra("id", id);
        CardRecordSummaryActivity activity = Robolectric.buildActivity(CardRecordSummaryActivity.class, intent).setup().get();
        // Settling lets the database load and the LiveData delivery finish before the caller
        // asserts anything.
        RecordListActivityTest.settle();
        return activity;
    }

    private static String text(CardRecordSummaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordingAndItsSummary() throws Exception {
        // A title, a text and a JSON array holding one {"data": ...} entry are stored as the
        // record.
        long id = RecordListActivityTest.saveRecord("Desk memo",
                "Renew the office lease before June. Ask two landlords for offers. Decide at the next meeting.",
                "[{\"data\":\"Renew the office lease before June.\"}]");
        CardRecordSummaryActivity activity = open(id);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // Prints the visible texts to the test output for inspection; nothing is asserted on it.
        System.out.println("== Card summary: " + RecordListActivityTest.texts(activity.getWindow().getDecorView()));
        assertEquals("Desk memo", text(activity, R.id.tv_title));

        activity.findViewById(R.id.tv_text_summary).performClick();
        // String.valueOf turns null into "null", so the wait ends as soon as the summary LiveData
        // holds a value.
        RecordListActivityTest.waitUntil(() -> !String.valueOf(activity.viewModel.getSummaryLiveData().getValue()).equals("null"));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== Card summary tab: " + RecordListActivityTest.texts(activity.getWindow().getDecorView()));
        assertNotNull(activity.viewModel.getSummaryLiveData().getValue());
        assertFalse(String.valueOf(activity.viewModel.getSummaryLiveData().getValue()).isEmpty());
        // isShown is false for the mind map web view while the summary tab is active.
        assertFalse("the summary tab shows no mind map", activity.findViewById(R.id.wv_mind_map).isShown());

        // Copy takes the text of the tab shown: the mind map's, not the summary's.
        activity.findViewById(R.id.tv_text_mind_map).performClick();
        activity.findViewById(R.id.iv_copy).performClick();
        String copied = ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(text(activity, R.id.tv_mind_map), copied);
        // The two tabs hold different texts, so this proves the copy did not take the summary.
        assertFalse(copied.equals(text(activity, R.id.tv_summary)));
    }

    @Test
    public void aTranscriptionGoesOnWhenTheScreenIsRecreated() throws Exception {
        // The SDK is initialised before the screen is built, so the transcription path is
        // available.
        com.selviro.ai.FeatureAi.getInstance().initSDK("card-test");
        com.selviro.ai.database.entity.RecordInfoEntity entity = new com.selviro.ai.database.entity.RecordInfoEntity();
        entity.title = "Card take";
        entity.filePath = RecordListActivityTest.speechWav("card.wav").getPath();
        entity.duration = 6000L;
        entity.addTime = System.currentTimeMillis();
        // The insert runs on the repository's executor and get() blocks until it returns, so the
        // row exists and its id is known before the activity loads it.
        long id = app.audio.EntityRepository.executor.submit(
                () -> app.audio.EntityRepository.instance.database.recordDao().insertRecord(entity)).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardRecordSummaryActivity.class).putExtra("id", id);
        org.robolectric.android.controller.ActivityController<CardRecordSummaryActivity> controller =
                Robolectric.buildActivity(CardRecordSummaryActivity.class, intent).setup();
        RecordListActivityTest.settle();
        // The cloud takes the order only once the screen is made again.
        java.util.concurrent.CountDownLatch cloud = new java.util.concurrent.CountDownLatch(1);
        // The task waits on the latch, holding back work queued behind it on this worker until the
        // latch is opened.
        com.iflytek.sparkchain.core.common.LocalSpeech.WORKER.execute(() -> {
            try {
                cloud.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
        });
        controller.get().findViewById(R.id.btn_transcribe).performClick();
        CardRecordSummaryActivity activity = controller.recreate().get();
        // Released only after recreate, so the result has to reach the new activity instance.
        cloud.countDown();
        RecordListActivityTest.waitUntil(() -> activity.adapter.getItemCount() > 0);
        // The speech file must give three transcribed items in the adapter.
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void transcribingWithoutAudioIsRefused() throws Exception {
        // A record with an empty second argument has nothing to transcribe.
        CardRecordSummaryActivity activity = open(RecordListActivityTest.saveRecord("No audio", ""));
        activity.findViewById(R.id.btn_transcribe).performClick();
        androidx.fragment.app.DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull(tip);
        // The tip's tv_msg text must be ai_no_audio_g7.
        assertEquals(activity.getString(R.string.ai_no_audio_g7),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
    }
}
