package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.sparkchain.core.SparkChain;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ai.client.IflyAiSolClient;
import com.selviro.ai.service.CallTransFloatWindowService;
import manager.ResultCallback;
import manager.RecordRepository;
import server.BackendServer;

/** Saved call translations: the list, and one call's transcript and summary (the summary API's stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CallTranslationTest {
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
        server.stop();
    }

    @Test
    public void listShowsSavedCallsAndOpensOne() throws Exception {
        long id = save();
        CallTransInfoListActivity list = open(CallTransInfoListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() > 0);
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
        waitFor(() -> "Table booking".contentEquals(title.getText()));
        summary.findViewById(R.id.tv_text_summary).performClick();
        TextView text = summary.findViewById(R.id.tv_summary);
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString(), text.getText().toString().toLowerCase().contains("table"));
    }

    /** The transcript is copied; a call with no transcript is not summarised and copies nothing. */
    @Test
    public void copiesTheTranscriptAndSummarisesOnlyAText() throws Exception {
        CallTransSummaryActivity summary = open(CallTransSummaryActivity.class, new Intent().putExtra("id", save(TEXT)));
        waitFor(() -> TEXT.equals(summary.viewModel.transcript));
        summary.findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) summary.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(summary.getString(R.string.copied_g7), ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "before"));
        CallTransSummaryActivity empty = open(CallTransSummaryActivity.class, new Intent().putExtra("id", save("")));
        waitFor(() -> empty.viewModel.entity != null);
        empty.findViewById(R.id.tv_text_summary).performClick();
        empty.findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("before", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Starting the live translation reaches the real-time engine, which is set up only after the licence check
     * (the licence server refuses): its error is shown and the screen is back at rest.
     */
    @Test
    public void startingReachesTheEngineThatIsNotSetUpWithoutALicence() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
        call.findViewById(R.id.iv_record_start).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().contains(String.valueOf(SparkChain.NOT_INIT)));
        assertTrue("not recording", !call.viewModel.isRecording());
    }

    @Test
    public void floatWindowAsksForTheOverlayPermissionThenOpens() {
        CallTranslationActivity call = open(CallTranslationActivity.class, new Intent());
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

    private static long save(String text) throws Exception {
        CallTransInfoEntity entity = new CallTransInfoEntity();
        entity.title = "Table booking";
        entity.startTime = 1700000000000L;
        entity.endTime = 1700000060000L;
        entity.duration = 60000L;
        entity.textData = text;
        entity.langOur = "en";
        entity.langOther = "cn";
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
        for (int i = 0; i < 100 && !saved.isDone(); i++) {
            main.idle();
            main.poll(50);
        }
        return saved.get(1, TimeUnit.SECONDS);
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(50));
            if (!condition.getAsBoolean()) {
                main.poll(50);
            }
        }
        assertTrue("the screen answered in time", condition.getAsBoolean());
    }
}
