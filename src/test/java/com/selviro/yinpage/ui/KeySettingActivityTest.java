/*
 * Drives the key screens of connected earbuds through EarbudsLink, which start and stop set up and
 * reset around each test. A test sets up the Earbuds for model 0x0201 or 0x0202 before
 * EarbudsLink.connect, opens screens with open(), which idles the looper once, and waits with
 * EarbudsLink.until because the earbuds' values arrive and are written asynchronously.
 * KeySettingActivity hands a gesture to KeyFunctionActivity through the key_index_value,
 * key_action_value and key_function_value extras, and call gestures to CallStatusActionActivity;
 * the results are checked on the Earbuds object and by opening the key screen again.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jieli.standin.Earbuds;
import com.selviro.yinpage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import looks.Looks;

/** The key screens of connected earbuds: the gestures, the function of one gesture, the call gestures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class KeySettingActivityTest {

    @Before
    public void start() {
        EarbudsLink.start();
    }

    @After
    public void stop() {
        EarbudsLink.reset();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static KeySettingActivity openKeys() {
        return open(KeySettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), KeySettingActivity.class));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the option list that shows this text. */
    private static View option(android.app.Activity activity, int text) {
        // Rows are matched by the text of their tv_option; the AssertionError for a missing one
        // makes this helper a presence check too.
        ViewGroup list = activity.findViewById(R.id.ll_option_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (activity.getString(text).equals(((TextView) row.findViewById(R.id.tv_option)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no option " + activity.getString(text));
    }

    /** Earbuds whose left single tap plays/pauses and right long press starts the voice assistant. */
    private static Earbuds connectWithKeys() {
        // The earbuds are set up before connect, so the values are there when the screen first
        // reads them.
        Earbuds earbuds = EarbudsLink.earbuds(0x0202);
        // Index 0 with action 1 and function 3 is the left single tap on play/pause; index 1 with
        // action 4 and function 9 is the right long press on the voice assistant, as the intent
        // extras below confirm.
        earbuds.setKeyFunction(0, 1, 3);
        earbuds.setKeyFunction(1, 4, 9);
        return EarbudsLink.connect(0x0202);
    }

    @Test
    public void showsEachGestureAndATapOpensItsFunctions() {
        connectWithKeys();
        KeySettingActivity activity = openKeys();
        // The rows stay empty until the earbuds' answer arrives.
        EarbudsLink.until(() -> text(activity, R.id.tv_left_click).length() > 0);
        System.out.println("keys: " + text(activity, R.id.tv_left_click) + "|" + text(activity, R.id.tv_left_double_click)
                + "|" + text(activity, R.id.tv_right_long_press));
        assertEquals(activity.getString(R.string.play_or_pause), text(activity, R.id.tv_left_click));
        assertEquals(activity.getString(R.string.voice_assistant), text(activity, R.id.tv_right_long_press));

        activity.findViewById(R.id.tv_right_long_press).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyFunctionActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row hands its index, action and current function to the function screen: 1, 4
        // and 9.
        assertEquals(1, next.getIntExtra("key_index_value", -1));
        assertEquals(4, next.getIntExtra("key_action_value", -1));
        assertEquals(9, next.getIntExtra("key_function_value", -1));
    }

    @Test
    public void pickingAFunctionSetsItOnTheEarbuds() {
        Earbuds earbuds = connectWithKeys();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyFunctionActivity.class)
                .putExtra("key_index_value", 1).putExtra("key_action_value", 4).putExtra("key_function_value", 9);
        KeyFunctionActivity activity = open(KeyFunctionActivity.class, intent);
        // The title is the ear name followed by the gesture name, with nothing between them.
        assertEquals(activity.getString(R.string.right_ear) + activity.getString(R.string.long_press),
                text(activity, R.id.tv_title));
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // Function 9 from the extras is shown checked on the voice assistant row.
        assertTrue(option(activity, R.string.voice_assistant).findViewById(R.id.iv_check).isSelected());

        option(activity, R.string.next_song).performClick();
        // The screen closes right after the pick, while the write to the earbuds is still under
        // way.
        assertTrue(activity.isFinishing());
        // next_song is stored as function 2 for index 1, action 4.
        EarbudsLink.until(() -> earbuds.getKeyFunction(1, 4) == 2);
    }

    @Test
    public void callGesturesChosenShowOnTheKeyScreen() {
        // Earbuds that answer with a tap and reject with a double tap (they number answer 1, reject 3).
        Earbuds earbuds = EarbudsLink.earbuds(0x0201);
        earbuds.setCallStatusKey(1, 1);
        earbuds.setCallStatusKey(3, 2);
        EarbudsLink.connect(0x0201);
        KeySettingActivity keys = openKeys();
        EarbudsLink.until(() -> text(keys, R.id.tv_answer_action).equals(keys.getString(R.string.click)));
        assertEquals(keys.getString(R.string.double_click), text(keys, R.id.tv_reject_action));
        chooseCallGesture(keys, R.id.tv_answer_action, R.string.answer, R.string.triple_click);
        chooseCallGesture(keys, R.id.tv_reject_action, R.string.reject, R.string.long_press);
        // Rejecting with a long press stores 4 in slot 3 of the call status keys; the length check
        // comes first so the index is not read before the array has that slot.
        EarbudsLink.until(() -> earbuds.getCallStatusKeys().length > 3 && earbuds.getCallStatusKeys()[3] == 4);

        // A fresh screen has to read the new gestures back from the earbuds.
        KeySettingActivity again = openKeys();
        EarbudsLink.until(() -> text(again, R.id.tv_answer_action).equals(again.getString(R.string.triple_click)));
        assertEquals(again.getString(R.string.long_press), text(again, R.id.tv_reject_action));
    }

    /** Taps the call row, then the gesture on the screen it opens. */
    private static void chooseCallGesture(KeySettingActivity keys, int row, int function, int gesture) {
        keys.findViewById(row).performClick();
        // The picker is built from the intent the call row started.
        CallStatusActionActivity picker = open(CallStatusActionActivity.class, shadowOf(keys).getNextStartedActivity());
        assertEquals(picker.getString(function), text(picker, R.id.tv_action));
        assertEquals(Collections.emptyList(), Looks.faults(picker.getWindow().getDecorView()));
        option(picker, gesture).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void rowsAndOptionsFollowTheModel() {
        // These earbuds have no call gestures, key reset or key lock, and handle calls with fixed gestures.
        connectWithKeys();
        KeySettingActivity keys = openKeys();
        for (int id : new int[]{R.id.tv_answer_action, R.id.tv_reject_action, R.id.tv_hang_up_action, R.id.iv_reset_key,
                R.id.sw_close_key}) {
            assertFalse(keys.getResources().getResourceEntryName(id), keys.findViewById(id).isShown());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyFunctionActivity.class)
                .putExtra("key_index_value", 0).putExtra("key_action_value", 3).putExtra("key_function_value", 0);
        KeyFunctionActivity functions = open(KeyFunctionActivity.class, intent);
        ViewGroup list = functions.findViewById(R.id.ll_option_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tv_option)).getText().toString();
            // Call functions must not be offered in the list for earbuds that handle calls with
            // fixed gestures.
            assertTrue(name, !name.equals(functions.getString(R.string.answer))
                    && !name.equals(functions.getString(R.string.hang_up)));
        }
        // Called only for its check that increase_volume is listed.
        option(functions, R.string.increase_volume);
        assertTrue(option(functions, R.string.none).findViewById(R.id.iv_check).isSelected());
    }

    @Test
    public void keyLockSwitchSetsAndShowsTheEarbudsLock() {
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        CompoundButton lock = openKeys().findViewById(R.id.sw_close_key);
        assertFalse(lock.isChecked());
        EarbudsLink.tap(lock);
        // Each tap flips the earbuds' value at (0x12, 0) between 1 and 0, and the switch follows
        // it.
        EarbudsLink.until(() -> earbuds.getValue(0x12, 0) == 1);
        EarbudsLink.holds(lock::isChecked);
        EarbudsLink.tap(lock);
        EarbudsLink.until(() -> earbuds.getValue(0x12, 0) == 0);
        EarbudsLink.holds(() -> !lock.isChecked());
        EarbudsLink.tap(lock);
        EarbudsLink.until(() -> earbuds.getValue(0x12, 0) == 1);
        // A reopened screen shows the lock the earbuds report.
        CompoundButton shown = openKeys().findViewById(R.id.sw_close_key);
        EarbudsLink.until(shown::isChecked);
    }

    @Test
    public void resetKeysAfterTheConfirm() {
        // These earbuds have every key row; their left single tap was set to "previous track".
        Earbuds earbuds = EarbudsLink.earbuds(0x0201);
        // Slot 1 on function 1 shows as previous_song.
        earbuds.setSlotFunction(1, 1);
        EarbudsLink.connect(0x0201);
        KeySettingActivity activity = openKeys();
        EarbudsLink.until(() -> text(activity, R.id.tv_left_click).equals(activity.getString(R.string.previous_song)));
        assertTrue(activity.findViewById(R.id.tv_answer_action).isShown());
        assertTrue(activity.findViewById(R.id.sw_close_key).isShown());
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        activity.findViewById(R.id.iv_reset_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset asks first with a confirm from keyStateHelper.
        assertEquals(activity.getString(R.string.is_reset_key),
                ((TextView) activity.keyStateHelper.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        activity.keyStateHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        // After the reset, slot 1 holds 3 again and the left single tap shows play_or_pause.
        EarbudsLink.until(() -> earbuds.getSlotFunction(1) == 3);
        EarbudsLink.until(() -> text(activity, R.id.tv_left_click).equals(activity.getString(R.string.play_or_pause)));
    }
}
