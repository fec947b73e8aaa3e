/*
 * Exercises call translation on Robolectric: calls are saved through RecordRepository, then the
 * list, summary and live-call screens are opened and polled until background work settles. Each
 * test starts its own local backend and points IflyAiSolClient's static baseUrl at that server's
 * port before any screen sends a request. The live-call tests also set the static session context,
 * install the fake microphone and grant RECORD_AUDIO, then drive recording through the start and
 * end buttons. The helpers save(), open() and waitFor() pump the paused main looper themselves;
 * tests idle it by hand only around dialogs and popups.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.selviro.ai.ui.SimulInterpTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ai.client.IflyAiSolClient;
import com.selviro.ai.service.CallTransFloatWindowService;
import manager.ResultCallback;
import manager.RecordRepository;
import manager.ThreadPool;
import server.BackendServer;

/** Call translation: the live call, and the saved calls' list, transcript and summary (the summary API's stand-in). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CallTranslationTest {
    /**
     * Both sentences mention a table, which the summary assertion searches for in the returned
     * summary.
     */
    private static final String TEXT = "Hello, I would like to book a table for two people tomorrow evening at seven. "
            + "Sure, we have a table by the window. Please bring your booking number.";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // The client reads its setting once per run; each test's server has its own port.
        IflyAiSolClient.baseUrl = server.getUrl() + "ifly/";
    }

    @After
    public void stopBackend() {
        // Each test's server is stopped after it runs; the next test starts another one and
        // repoints the client at it.
        server.stop();
    }

    @Test
    public void listShowsSavedCallsAndOpensOne() throws Exception {
        long id = save();
        CallTransInfoListActivity list = open(CallTransInfoListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(list.getWindow().getDecorView()));
        // Clicking the row must open the summary screen with the same id that save() returned.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CallTransSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", -1));
    }

    @Test
    public void summaryTabSummarizesTheTranscript() throws Exception {
        long id = save();
        CallTransSummaryActivity summary = open(CallTransSummaryActivity.class, new Intent().putExtra("id", id));
        TextView title = summary.findViewById(R.id.tv_title);
        // The title is loaded from the saved entity in the background, so it is awaited before the
        // layout is checked.
        waitFor(() -> "Table booking".contentEquals(title.getText()));
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(summary.getWindow().getDecorView()));
        // The summary tab asks the backend's summary API. The reply has to mention the table, and
        // the mind map stays hidden while this tab is chosen.
        summary.findViewById(R.id.tv_text_summary).performClick();
        TextView text = summary.findViewById(R.id.tv_summary);
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString(), text.getText().toString().toLowerCase().contains("table"));
        assertFalse("the summary tab shows no mind map", summary.findViewById(R.id.wv_mind_map).isShown());
        View mindMap = summary.findViewById(R.id.tv_text_mind_map);
        // The tab's current background is kept before the tap. After switching, a different
        // drawable and a visible mind map with a hidden summary are required.
        Drawable unchosen = mindMap.getBackground().getCurrent();
        mindMap.performClick();
        assertTrue(summary.findViewById(R.id.wv_mind_map).isShown() && !text.isShown());
        assertNotSame("the chosen tab looks chosen", unchosen, mindMap.getBackground().getCurrent());
    }

    /** The transcript is copied; a call with no transcript is not summarised and copies nothing. */
    @Test
    public void copiesTheTranscriptAndSummarisesOnlyAText() throws Exception {
        CallTransSummaryActivity summary = open(CallTransSummaryActivity.class, new Intent().putExtra("id", save(TEXT)));
        // The transcript reaches the view model in the background; copying before it arrives would
        // copy nothing.
        waitFor(() -> TEXT.equals(summary.viewModel.transcript));
        summary.findViewById(R.id.iv_copy).performClick();
        // idle() runs the posted work that shows the toast, so the latest toast can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) summary.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(summary.getString(R.string.copied_g7), ShadowToast.getTextOfLatestToast());

        // The clipboard is seeded with a known value, so any copy of the empty transcript would
        // show up as a change.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "before"));
        CallTransSummaryActivity empty = open(CallTransSummaryActivity.class, new Intent().putExtra("id", save("")));
        waitFor(() -> empty.viewModel.entity != null);
        empty.findViewById(R.id.tv_text_summary).performClick();
        empty.findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty transcript gets no summary, and the clipboard still holds the seeded value.
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("before", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Behind the licence check: both sentences show with their translations and are read aloud; the call is kept
     * with its recording, and its summary lists just those sentences and plays the recording with its length shown.
     */
    @Test
    public void translatesACallReadsItAloudAndItsSummaryListsItsSentencesAndPlaysTheRecording() throws Exception {
        // The app keeps its context in a static set once per process (the recording's folder); here each test is a new app.
        app.session.AppSession.context = RuntimeEnvironment.getApplication();
        // The SDK, the microphone and the permission are all set before the screen opens, so
        // recording can begin on the first tap.
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        List<byte[]> played = new CopyOnWriteArrayList<>();
        // Every buffer written to any AudioTrack is collected; a non-empty list shows that
        // translations were played aloud.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(call.getWindow().getDecorView()));
        RecyclerView rv = call.findViewById(R.id.rv_content);
        call.findViewById(R.id.iv_record_start).performClick();
        Microphone.sayAndWait(600, 6000);
        Microphone.sayAndWait(1400, 12000);
        // Splitting on the marker must give three pieces, so with text after each marker it
        // appears twice, once per sentence; for example "a [en] speech b [en] speech c" splits
        // into three.
        waitFor(() -> texts(rv).contains("for 0.6 s") && texts(rv).contains("for 1.4 s")
                && texts(rv).split("\\[en\\] speech").length == 3);
        waitFor(() -> !played.isEmpty());
        call.findViewById(R.id.lav_record_end).performClick();
        // An empty task is submitted to the session executor and to ThreadPool and awaited, giving
        // the save work queued before it time to finish before the list opens.
        call.viewModel.session.executor.submit(() -> { }).get();
        ThreadPool.executorService.submit(() -> { }).get();

        CallTransInfoListActivity list = open(CallTransInfoListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitFor(() -> rows.getChildCount() > 0);
        // Rows titled like save()'s calls are skipped, so only the recorded call is opened, and
        // the intent it starts opens the summary.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!texts(rows.getChildAt(i)).contains("Table booking")) {
                rows.getChildAt(i).performClick();
            }
        }
        CallTransSummaryActivity summary = open(CallTransSummaryActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> summary.viewModel.entity != null);
        summary.findViewById(R.id.tv_text_origin).performClick();
        RecyclerView sentences = summary.findViewById(R.id.rv_content);
        waitFor(() -> sentences.getChildCount() > 0);
        // Exactly two rows are required, one per spoken sentence, with no blank row after them.
        assertEquals("the call's sentences, and no empty row", 2, sentences.getChildCount());
        assertTrue(texts(sentences.getChildAt(0)) + texts(sentences.getChildAt(1)),
                texts(sentences.getChildAt(0)).contains("for 0.6 s") && texts(sentences.getChildAt(1)).contains("for 1.4 s"));
        // The player's length of the recording: 32 kbit/s MP3, 4 bytes a millisecond.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (new File(summary.viewModel.audioPath).length() / 4), 0));
        // At 4 bytes per millisecond a 40,000-byte file gives 10,000 ms, shown as 00:10. The
        // pattern asks for mm:ss and rejects 00:00, so an empty recording fails.
        summary.findViewById(R.id.iv_play_or_pause).performClick();
        TextView duration = summary.findViewById(R.id.tv_duration);
        waitFor(() -> summary.isPlaying);
        String shown = duration.getText().toString();
        assertTrue(summary.viewModel.audioPath + " " + shown, shown.matches("\\d\\d:\\d\\d") && !shown.equals("00:00"));
    }

    @Test
    public void aCantoneseCallReadsEachTranslationOnce() throws Exception {
        app.session.AppSession.context = RuntimeEnvironment.getApplication();
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        List<String> read = new CopyOnWriteArrayList<>();
        // Each utterance whose playback starts is recorded. The listener is removed in finally
        // because ttsManager is shared beyond this test.
        app.audio.TtsCallback reader = new app.audio.TtsCallback() {
            @Override
            public void onPlayStart(String utteranceId) {
                read.add(utteranceId);
            }

            @Override
            public void onPlayEnd(String utteranceId) {
            }
        };
        app.audio.TtsManagerHolder.ttsManager.addListener(reader);
        try {
            CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
            call.findViewById(R.id.ll_language_in).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView languages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.rv_content);
            for (int i = 0; i < languages.getChildCount(); i++) {
                // Cantonese is found by matching the row's text to the app's own name for the
                // language.
                if (texts(languages.getChildAt(i)).contains(call.getString(R.string.lang_name_cn_cantonese))) {
                    languages.getChildAt(i).performClick();
                }
            }
            assertEquals(call.getString(R.string.lang_name_cn_cantonese),
                    ((TextView) call.findViewById(R.id.tv_language_in)).getText().toString());
            RecyclerView rv = call.findViewById(R.id.rv_content);
            call.findViewById(R.id.iv_record_start).performClick();
            Microphone.sayAndWait(800, 6000);
            // The test waits until the first sentence is shown and read, then says a second one
            // and ends the call. Exactly one utterance must have started reading.
            waitFor(() -> texts(rv).contains("[en]") && !read.isEmpty());
            Microphone.sayAndWait(1000, 0);
            call.findViewById(R.id.lav_record_end).performClick();
            assertEquals("read aloud: " + read + ", shown: " + texts(rv), 1, read.size());
        } finally {
            app.audio.TtsManagerHolder.ttsManager.listeners.remove(reader);
        }
    }

    @Test
    public void languagePopupPicksALanguage() {
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
        TextView out = call.findViewById(R.id.tv_language_out);
        String before = out.getText().toString();
        call.findViewById(R.id.ll_language_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(popup.getRootView()));
        RecyclerView languages = popup.findViewById(R.id.rv_content);
        // A row's texts() ends with '|' here. If the first row equals the current label plus '|',
        // it is skipped, so the picked language differs from the one shown.
        View row = languages.getChildAt(texts(languages.getChildAt(0)).equals(before + "|") ? 1 : 0);
        String picked = texts(row).replace("|", "");
        row.performClick();
        assertEquals(picked, out.getText().toString());
        assertTrue(picked, !picked.equals(before));
    }

    @Test
    public void floatWindowAsksForTheOverlayPermissionThenOpens() {
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
        // With overlays refused, the float button shows a tip whose OK opens the system overlay
        // settings. Once overlays are allowed, the same button starts the float-window service
        // instead.
        ShadowSettings.setCanDrawOverlays(false);
        call.findViewById(R.id.iv_float_window).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(call.getString(R.string.ysai_overlay_permission_tip_g7),
                ((TextView) call.windowHelper.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        call.windowHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(call).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.iv_float_window).performClick();
        assertEquals(CallTransFloatWindowService.class.getName(),
                shadowOf(call).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void listButtonOpensTheSavedCalls() {
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
        call.findViewById(R.id.iv_list).performClick();
        assertEquals(CallTransInfoListActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Saves a call through the app's own repository. */
    private static long save() throws Exception {
        return save(TEXT);
    }

    /**
     * Fixed start and end times 60000 ms apart match the duration, and the transcript is the only
     * field that varies between calls.
     */
    private static long save(String text) throws Exception {
        CallTransInfoEntity entity = new CallTransInfoEntity();
        entity.title = "Table booking";
        entity.startTime = 1700000000000L;
        entity.endTime = 1700000060000L;
        entity.duration = 60000L;
        entity.textData = text;
        entity.langOur = "en";
        entity.langOther = "cn";
        // The repository answers through a callback, so the result is bridged into a future the
        // test thread can wait on.
        CompletableFuture<Long> saved = new CompletableFuture<>();
        RecordRepository.INSTANCE.save(entity, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                saved.complete((Long) result);
            }

            @Override
            public void onFail() {
                saved.completeExceptionally(new AssertionError("not saved"));
            }
        });
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Up to 100 rounds of running the main looper and polling for 50 ms give the save about 5
        // s. get() then waits at most 1 s more and throws if onFail ran.
        for (int i = 0; i < 100 && !saved.isDone(); i++) {
            main.idle();
            main.poll(50);
        }
        return saved.get(1, TimeUnit.SECONDS);
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // The class is set here, so callers can pass either a bare Intent or one taken from
        // getNextStartedActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Up to 400 rounds: the main looper's clock moves on 50 ms, then, if the condition is
        // still unmet, the thread waits up to 50 ms for work posted from background threads. That
        // is about 20 s of looper time before the final assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            if (!condition.getAsBoolean()) {
                main.poll(50);
            }
        }
        assertTrue("the screen answered in time", condition.getAsBoolean());
    }
}
