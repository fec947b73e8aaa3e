/*
 * Drives the simultaneous-interpretation screens under Robolectric against the app's own Room
 * database. Saved-session tests first write a row with save() on EntityRepository's executor. They
 * then open the list or show screen with open() and poll with waitFor() until the RecyclerView has
 * bound rows. Live tests go through startLive(), which grants the record permission, initialises
 * FeatureAi and installs Microphone before the screen is built and recording is tapped. Screen
 * text is read by flattening every TextView with texts(); VoiceTranslationActivityTest reuses
 * texts() and waitFor().
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityInsertionAdapter;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.audio.EntityRepository;

/**
 * Simultaneous interpretation: the live screen with the engines started as a passed licence check starts them, and
 * the saved sessions (the list, one session's text, deleting it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SimulInterpTest {
    /**
     * The two entries become the session's data column, so the show screen is expected to bind
     * exactly two rows: "good morning" from the first src and "[en] see you" from the second tran.
     */
    private static final String DATA = "[{\"id\":1,\"src\":\"good morning\",\"tran\":\"[en] good morning\",\"srcLang\":\"cn\","
            + "\"tranLang\":\"en\",\"time\":1700000000000,\"duration\":2500},"
            + "{\"id\":2,\"src\":\"see you\",\"tran\":\"[en] see you\",\"srcLang\":\"cn\",\"tranLang\":\"en\",\"time\":1700000003000,\"duration\":1200}]";

    @Test
    public void listShowsSavedSessionsAndOpensOne() throws Exception {
        // The row is saved before the list opens, so the list has something to bind; the returned
        // id is what the row click must pass on.
        long id = save();
        SimulInterpListActivity list = open(SimulInterpListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rv_content);
        // Both counts are needed: the adapter can hold items before layout has created any child
        // view that could be clicked.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(list.getWindow().getDecorView()));
        rv.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent the click started, so its target class and
        // its "id" extra can be checked (-1 if the extra is missing).
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SimulInterpShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", -1));
    }

    @Test
    public void showReadsTheSessionText() throws Exception {
        long id = save();
        SimulInterpShowActivity show = open(SimulInterpShowActivity.class, new Intent().putExtra("id", id));
        RecyclerView rv = show.findViewById(R.id.rv_content);
        // Two children match the two entries in DATA.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(show.getWindow().getDecorView()));
        String texts = texts(rv);
        assertTrue(texts, texts.contains("good morning") && texts.contains("[en] see you"));
    }

    @Test
    public void deletingAfterConfirmRemovesTheSession() throws Exception {
        long id = save();
        SimulInterpShowActivity show = open(SimulInterpShowActivity.class, new Intent().putExtra("id", id));
        show.findViewById(R.id.iv_clear).performClick();
        // The clear icon opens a confirm dialog; idling lets the dialog fragment attach before its
        // message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(show.getString(R.string.delete_confirm_tip), ((TextView) show.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Exceptions thrown on background threads during the delete would not fail the test by
        // themselves; the handler collects them so the assertion below reports them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        show.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(show.isFinishing());
        // Blocking on an empty task and then sleeping 300 ms gives work launched by the confirm
        // click time to run before thrown and the row count are checked.
        EntityRepository.executor.submit(() -> { }).get();
        Thread.sleep(300);
        assertEquals("[]", thrown.toString());
        // The count runs on the same executor as the app's database work; 0 means the row saved
        // above is gone.
        assertEquals(0L, (long) EntityRepository.executor.submit(() -> countRows(id)).get());
    }

    /** Behind the licence check: two utterances show with their translations, are read aloud and kept on save. */
    @Test
    public void interpretsTwoUtterancesReadsThemAloudAndKeepsThem() throws Exception {
        List<byte[]> played = new CopyOnWriteArrayList<>();
        // Every buffer written to an AudioTrack is recorded, so a non-empty list later shows that
        // speech was played.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.add(data));
        SimulInterpActivity live = startLive();
        RecyclerView rv = live.findViewById(R.id.rv_content);
        Microphone.say(600, 3000);
        waitFor(() -> texts(rv).contains("[en] speech"));
        Microphone.say(1400, 12000);
        // split cuts at each "[en] speech". Because texts() ends every TextView with '|', text
        // always follows the last match. Two translations therefore give 3 pieces ("a[en]
        // speech|b[en] speech|" gives "a", "|b", "|"), and three would give 4.
        waitFor(() -> texts(rv).split("\\[en\\] speech").length == 3);
        String shown = texts(rv);
        // The durations shown follow the 600 and 1400 passed to say().
        assertTrue(shown, shown.contains("for 0.6 s") && shown.contains("for 1.4 s"));
        waitFor(() -> !played.isEmpty());

        live.findViewById(R.id.iv_save).performClick();
        SimulInterpListActivity list = open(SimulInterpListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The intent the list started is opened as it is, so the saved session's id reaches the
        // show screen.
        SimulInterpShowActivity show = open(SimulInterpShowActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView kept = show.findViewById(R.id.rv_content);
        waitFor(() -> kept.getChildCount() == 2);
        String keptText = texts(kept);
        assertTrue(keptText, keptText.split("\\[en\\] speech").length == 3 && keptText.contains("for 1.4 s"));
    }

    @Test
    public void timerCountsWhileInterpreting() {
        SimulInterpActivity live = startLive();
        TextView time = live.findViewById(R.id.tv_record_time);
        // Each waitFor round advances the looper clock by 50 ms, so 00:02 can appear only after
        // about 40 rounds; the pattern accepts 00:02 to 00:09.
        waitFor(() -> time.getText().toString().matches("00:0[2-9]"));
    }

    /**
     * Permission, SDK initialisation and Microphone are all set up before the activity is built;
     * the start icon is tapped last, once the screen exists.
     */
    private static SimulInterpActivity startLive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        FeatureAi.getInstance().initSDK("uid");
        Microphone.install();
        SimulInterpActivity live = open(SimulInterpActivity.class, new Intent());
        live.findViewById(R.id.iv_record_start).performClick();
        return live;
    }

    /** Starting a live session marks the screen as recording; leaving then asks first (record_tip). */
    @Test
    public void leavingWhileRecordingAsksToConfirm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // No SDK initialisation or Microphone here: only the screen's recording state and the
        // leave prompt are checked.
        SimulInterpActivity live = open(SimulInterpActivity.class, new Intent());
        assertEquals(java.util.Collections.emptyList(), looks.Looks.faults(live.getWindow().getDecorView()));
        live.findViewById(R.id.iv_record_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, live.findViewById(R.id.lav_record_end).getVisibility());
        assertEquals(live.getString(R.string.click_end_record), ((TextView) live.findViewById(R.id.tv_record_msg)).getText().toString());

        // Back goes through the OnBackPressedDispatcher, so the screen's registered callback sees
        // it; idling then lets the dialog appear.
        live.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(live.getString(R.string.record_tip), ((TextView) live.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        live.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(live.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Saves a session through the app's own DAO, on the repository's executor as the app does. */
    private static long save() throws Exception {
        SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
        entity.title = "Morning talk";
        entity.srcLanguage = "cn";
        entity.tranLanguage = "en";
        entity.startTime = 1700000000000L;
        entity.endTime = 1700000004000L;
        entity.data = DATA;
        // The DAO's secondary field is cast to Room's EntityInsertionAdapter, whose
        // insertAndReturnId gives the new row id; get() blocks until the executor has run the
        // insert.
        return EntityRepository.executor.submit(() -> ((EntityInsertionAdapter<SimulInterpInfoEntity>)
                EntityRepository.instance.database.simulDao().secondary).insertAndReturnId(entity)).get();
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst lands on it; the id is a bound
     * argument, and the cursor is closed even if reading fails.
     */
    private static long countRows(long id) {
        android.database.Cursor c = EntityRepository.instance.database.query(
                "SELECT COUNT(*) FROM simul_interp_info WHERE id = ?", new Object[]{id});
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    /**
     * Setting the component on the given intent lets callers pass a bare Intent with extras, or
     * one taken from getNextStartedActivity; setup() takes the activity through create, start and
     * resume.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks depth first and appends each TextView's text followed by '|', whether visible or not;
     * a group holding TextViews "a" and "b" gives "a|b|".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Each round idles the main looper for 50 ms of clock time and, if the condition still fails,
     * polls for up to 50 ms so work from background threads can arrive. After 200 rounds (10 s of
     * looper time) the final assertion fails.
     */
    static void waitFor(BooleanSupplier condition) {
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
