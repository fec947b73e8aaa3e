/*
 * Saves a recording whose title is unique per run, opens the card recording list, lays out its
 * list at a fixed size, and clicks the row whose texts contain that title. The started intent must
 * target the summary activity and carry the saved row's id as the "id" extra. The record button
 * must start the recorder.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import looks.Looks;

/** The card recorder's list: saved recordings are listed and open their summary; the record button opens the recorder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CardRecordListActivityTest {

    @Test
    public void listsRecordingsAndOpensSummaryOrRecorder() throws Exception {
        // The nanoTime suffix keeps rows left by earlier runs with the same text from matching.
        String title = "Card memo " + System.nanoTime();
        long id = RecordListActivityTest.saveRecord(title, "Order more paper.");
        CardRecordListActivity activity = Robolectric.buildActivity(CardRecordListActivity.class).setup().get();
        RecordListActivityTest.settle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // An explicit 1080 x 4000 px measure and layout makes the RecyclerView bind its rows;
        // without a layout pass getChildCount can be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = null;
        // Keeps the last row that matches; since the title is unique, at most one row can.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (RecordListActivityTest.texts(list.getChildAt(i)).contains(title)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the recording is listed", row);
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardRecordSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail the comparison instead of passing silently.
        assertEquals(id, next.getLongExtra("id", -1L));

        // The record button must start the recorder screen.
        activity.findViewById(R.id.fl_record).performClick();
        assertEquals(CardRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
