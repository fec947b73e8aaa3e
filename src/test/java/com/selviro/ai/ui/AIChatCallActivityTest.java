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

import java.time.Duration;

/** The voice call with the AI: the call screen opens, and leaving it (back) asks first, then hangs up and closes. */
@RunWith(RobolectricTestRunner.class)
public class AIChatCallActivityTest {

    @Test
    public void backAsksBeforeHangingUp() {
        AIChatCallActivity activity = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("== AI call: " + RecordListActivityTest.texts(activity.getWindow().getDecorView()));

        activity.getOnBackPressedDispatcher().onBackPressed();
        DialogFragment tip = RecordListActivityTest.dialogOf(activity);
        assertNotNull("the leave tip is shown", tip);
        assertEquals(activity.getString(R.string.ysai_ai_chatting_tip),
                ((TextView) tip.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        tip.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("cancel stays in the call", activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        tip = RecordListActivityTest.dialogOf(activity);
        tip.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
