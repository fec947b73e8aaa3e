/*
 * Tests the recording list and its import path under Robolectric, and holds static helpers the
 * other record tests share. Rows are inserted with saveRecord on EntityRepository's executor, and
 * the screens are then built with setup() and driven by clicks. Several helpers let asynchronous
 * work finish. settle and waitUntil give the repository executor, real time and the main looper
 * turns until queued work or answers from other threads land. dialogOf finds the dialog that is
 * showing, laidOut and texts make list rows exist and readable, and speechWav writes
 * RecordActivityTest's speech bursts as a WAV for the import test.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.audio.EntityRepository;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * The recording list: saved recordings are listed and open their summary; "start recording" asks the language
 * first; "import audio" asks the language, then opens the picker for an audio file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RecordListActivityTest {

    @Before
    public void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Stores a recording the way the record screen's save does (on the repository's executor). */
    static long saveRecord(String title, String text) throws Exception {
        // Delegates with "[]", an empty JSON array of parts, and, through the next overload, a
        // null audio path.
        return saveRecord(title, text, "[]");
    }

    static long saveRecord(String title, String text, String parts) throws Exception {
        return saveRecord(title, text, parts, null);
    }

    /** audioPath: where the record summary finds the recording (the entity's tag, as an import keeps it). */
    static long saveRecord(String title, String text, String parts, String audioPath) throws Exception {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.tag = audioPath;
        entity.title = title;
        entity.textData = text;
        // Every stored recording lasts 65,000 ms. Start is set that long before addTime and end
        // equals addTime, so the three times agree.
        entity.duration = 65_000L;
        entity.addTime = System.currentTimeMillis();
        entity.startTime = entity.addTime - entity.duration;
        entity.endTime = entity.addTime;
        entity.listData = parts;
        // The insert runs on the repository's executor, and get() blocks for the id insertRecord
        // returns. The row therefore exists before any screen reads it, and an insert error
        // surfaces here as an ExecutionException.
        return EntityRepository.executor.submit(
                () -> EntityRepository.instance.database.recordDao().insertRecord(entity)).get();
    }

    /** Lets the repository's executor and the main looper finish what the screen queued. */
    static void settle() throws Exception {
        // Five rounds, each waiting for an empty executor task and then idling the looper 50 ms.
        // Work that passes between the two a few times, such as a load whose result is posted to
        // the UI, can finish.
        for (int i = 0; i < 5; i++) {
            EntityRepository.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Idles the main looper in 50 ms steps (up to 5 s) until the condition holds: answers arrive on other threads. */
    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms of real time, then moves the looper's clock 50 ms. The loop ends
        // after 400 rounds without failing, so the next assertion decides, and a condition that
        // never holds turns it into a fixed wait.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Six seconds of speech bursts as a 16 kHz mono WAV file in the cache. */
    static java.io.File speechWav(String name) throws java.io.IOException {
        java.io.File wav = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 16000 samples per second for 6 s is 96000 samples, or 192000 data bytes; with the
        // 44-byte header the buffer holds 192044.
        int samples = 16000 * 6;
        // WAV numbers are little-endian, and this order applies to every putInt and putShort
        // below, samples included.
        java.nio.ByteBuffer data = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte header: the RIFF size, which is 36 plus the data size, then a
        // 16-byte fmt chunk. That chunk gives format 1 (PCM), 1 channel, 16000 Hz, 32000 bytes per
        // second, 2-byte blocks and 16 bits, and the data chunk size follows it.
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // Samples follow speechSample's 2 s cycle, so the six seconds hold three 0.6 s bursts.
            data.putShort(RecordActivityTest.speechSample(i));
        }
        java.nio.file.Files.write(wav.toPath(), data.array());
        return wav;
    }

    /** Lays out a list as on a 1080 x 4000 screen, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force 1080 by 4000 pixels whatever the layout params say. The layout pass
        // then lets the RecyclerView create rows, so getChildCount is non-zero when it has items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static DialogFragment dialogOf(androidx.fragment.app.FragmentActivity activity) {
        // DialogFragment.show commits a fragment transaction that runs on the main looper, so
        // idling first makes a dialog just asked for present.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment whose Dialog exists counts. The first one in the fragment manager's
            // order is returned, and null if there is none.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void listsSavedRecordingsAndATapOpensTheSummary() throws Exception {
        // The nanoTime suffix keeps the title apart from any other row, so the row found below is
        // this test's own.
        String title = "Team meeting " + System.nanoTime();
        long id = saveRecord(title, "We agreed on the plan.");
        ActivityController<RecordListActivity> controller = Robolectric.buildActivity(RecordListActivity.class).setup();
        settle();
        RecordListActivity activity = controller.get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // Laid out by hand so rows exist; each row's collected text is searched for the title, and
        // the last match is kept.
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_content));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the saved recording is listed", row);
        assertEquals(View.VISIBLE, list.getVisibility());

        row.performClick();
        // The tap must start the summary screen with the saved row's id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("id", -1L));
    }

    @Test
    public void startRecordingAsksTheLanguageThenOpensTheRecorder() throws Exception {
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        activity.findViewById(R.id.tv_start_record).performClick();
        DialogFragment languages = dialogOf(activity);
        assertNotNull("the language dialog is shown", languages);
        // OK accepts the language already chosen in the dialog; the recorder must receive the same
        // value as the activity's language field.
        languages.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("lang"));
        assertEquals(activity.language, next.getStringExtra("lang"));
    }

    @Test
    public void importAudioAsksTheLanguageThenAnAudioFile() throws Exception {
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        activity.findViewById(R.id.tv_import_audio).performClick();
        dialogOf(activity).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Import starts the picker for a result, so it is found with
        // getNextStartedActivityForResult, together with its intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());
    }

    /** Picks an audio file as the import's picker would, after the language dialog. */
    private static void importFile(RecordListActivity activity, java.io.File file) {
        activity.findViewById(R.id.tv_import_audio).performClick();
        dialogOf(activity).getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the picker intent, and receiveResult answers it with a file
        // Uri as a user's pick would, reaching the activity's result handling.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void anImportedWavIsTranscribedOnceNamedAndPlaysInItsSummary() throws Exception {
        com.selviro.ai.FeatureAi.getInstance().initSDK("import-test");
        java.io.File wav = speechWav("interview.wav");
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        importFile(activity, wav);
        // The naming dialog held by activity.helper is awaited, since the import's answer comes
        // from other threads.
        waitUntil(() -> activity.helper.getDialog() != null);
        ((android.widget.EditText) activity.helper.getDialog().findViewById(R.id.et_input)).setText("Interview");
        activity.helper.getDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        // A never-true condition runs all of waitUntil's rounds. That leaves time for a second
        // naming dialog or a second start to appear, and the next two lines require both to be
        // absent.
        waitUntil(() -> false);
        assertEquals("named once", null, dialogOf(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // MediaInfo(6000, 0): the player reports 6000 ms with no preparation delay, matching the
        // six-second file.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(6000, 0));
        RecordSummaryActivity page = Robolectric.buildActivity(RecordSummaryActivity.class, summary).setup().get();
        settle();
        assertEquals("Interview", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Three items, as many as the speech bursts in the WAV.
        assertEquals(3, page.adapter.getItemCount());
        page.findViewById(R.id.iv_play_or_pause).performClick();
        assertTrue("playing", page.findViewById(R.id.iv_play_or_pause).isSelected());
    }

    @Test
    public void aMissingFileShowsTheImportFailedTip() throws Exception {
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // gone.wav is never written, so the import is handed a Uri to a file that does not exist.
        importFile(activity, new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.wav"));
        waitUntil(() -> activity.dialog.getDialog() != null);
        String tip = ((TextView) activity.dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
        // startsWith allows the tip to carry details after the import_failed text.
        assertTrue(tip, tip.startsWith(activity.getString(R.string.import_failed)));
    }

    /**
     * Collects the text of every TextView under the view, depth first, each as "[text] ": a row
     * with title A and time B gives "[A] [B] ". EditTexts and Buttons are TextViews and are
     * included; callers match with contains.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
