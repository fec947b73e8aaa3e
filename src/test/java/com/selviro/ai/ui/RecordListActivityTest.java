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

/**
 * The recording list: saved recordings are listed and open their summary; "start recording" asks the language
 * first; "import audio" asks the language, then opens the picker for an audio file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    @Before
    public void start() {
        ContextUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Stores a recording the way the record screen's save does (on the repository's executor). */
    static long saveRecord(String title, String text) throws Exception {
        return saveRecord(title, text, "[]");
    }

    static long saveRecord(String title, String text, String parts) throws Exception {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = title;
        entity.textData = text;
        entity.duration = 65_000L;
        entity.addTime = System.currentTimeMillis();
        entity.startTime = entity.addTime - entity.duration;
        entity.endTime = entity.addTime;
        entity.listData = parts;
        return EntityRepository.executor.submit(
                () -> EntityRepository.instance.database.recordDao().insertRecord(entity)).get();
    }

    /** Lets the repository's executor and the main looper finish what the screen queued. */
    static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            EntityRepository.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Idles the main looper in 50 ms steps (up to 5 s) until the condition holds: answers arrive on other threads. */
    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static DialogFragment dialogOf(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void listsSavedRecordingsAndATapOpensTheSummary() throws Exception {
        String title = "Team meeting " + System.nanoTime();
        long id = saveRecord(title, "We agreed on the plan.");
        ActivityController<RecordListActivity> controller = Robolectric.buildActivity(RecordListActivity.class).setup();
        settle();
        RecordListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the saved recording is listed", row);
        assertEquals(View.VISIBLE, list.getVisibility());

        row.performClick();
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
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());
    }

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
