/*
 * Exercises the rename screen against earbuds linked through EarbudsLink. Each test opens
 * DeviceNameActivity, types a name, taps submit and checks the outcome. A successful rename or a
 * refused name shows a result dialog, which the tests wait for by polling. A missing link or a
 * lone bud shows a toast instead. The @Before and @After pair gives every test Bluetooth on, no
 * link and factory-fresh earbuds, so a name set in one test never reaches the next.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.device.AppPrefs;
import looks.Looks;
import java.util.Collections;

/** Renaming the connected earbuds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class DeviceNameActivityTest {

    @Before
    public void start() {
        // Leaves Bluetooth on and nothing linked, so a test without connect() sees no earbuds.
        EarbudsLink.start();
    }

    @After
    public void stop() {
        // Drops the link and factory-resets the earbuds, which puts their name back to "Real 2
        // Pro" for the next test.
        EarbudsLink.reset();
    }

    /**
     * setup() runs the activity through create, start and resume but does not idle the looper;
     * callers idle or poll before reading what the screen loaded.
     */
    private static DeviceNameActivity open() {
        return Robolectric.buildActivity(DeviceNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceNameActivity.class)).setup().get();
    }

    @Test
    public void renamesTheConnectedEarbuds() {
        // These are the earbuds that store the name over their own link, so the result is read
        // back from the earbuds themselves.
        Earbuds earbuds = EarbudsLink.connect(0x0202);
        DeviceNameActivity activity = open();
        // Lets the screen fill the field with the current name before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = activity.findViewById(R.id.tv_device_name);
        assertEquals("Real 2 Pro", field.getText().toString());
        // An empty list means Looks reports no fault anywhere in the window's view tree.
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        field.setText("Study buds");
        activity.findViewById(R.id.tv_submit).performClick();
        // The rename answer arrives asynchronously, so the looper is idled in 50 ms steps, for up
        // to 5 s, until the result dialog exists.
        EarbudsLink.until(() -> activity.dialog.getDialog() != null);
        assertEquals("Study buds", earbuds.getDeviceName());
        // A success puts its text in tv_msg_title, while a failure uses tv_msg, so each outcome is
        // read from its own view.
        assertEquals(activity.getString(R.string.edit_device_name_success), dialogText(activity, R.id.tv_msg_title));

        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog is what closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrTooLongNameIsRefused() {
        Earbuds earbuds = EarbudsLink.connect(0x0202);
        // Covers both limits: an empty name and a 39-character one. Each gets a fresh screen on
        // the same link.
        for (String name : new String[]{"", "A name far longer than the earbuds take"}) {
            DeviceNameActivity activity = open();
            ((EditText) activity.findViewById(R.id.tv_device_name)).setText(name);
            activity.findViewById(R.id.tv_submit).performClick();
            EarbudsLink.until(() -> activity.dialog.getDialog() != null);
            assertEquals(activity.getString(R.string.edit_device_name_failed), dialogText(activity, R.id.tv_msg));
            // A refusal never reaches the earbuds, so their factory name stays after each attempt.
            assertEquals("Real 2 Pro", earbuds.getDeviceName());
        }
    }

    @Test
    public void withoutConnectedEarbudsRenamingIsRefusedWithTheTip() {
        // Nothing was connected, so the screen has no linked earbuds.
        DeviceNameActivity activity = open();
        ((EditText) activity.findViewById(R.id.tv_device_name)).setText("Study buds");
        activity.findViewById(R.id.tv_submit).performClick();
        // The refusal is a toast rather than a dialog, so one idle is enough and there is nothing
        // to poll for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.tws_connected_rename_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sppEarbudsAreRenamedInTheAppOnlyWhileBothBudsAreLinked() {
        // These earbuds take no name over their link: the app keeps the new name of its device.
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        DeviceNameActivity activity = open();
        // On these earbuds the field is only filled once the view model's controller is active, so
        // the test waits for that first.
        EarbudsLink.until(() -> activity.viewModel.controller.isActive());
        EditText field = activity.findViewById(R.id.tv_device_name);
        assertEquals("Real 2 Pro", field.getText().toString());
        field.setText("Study buds");
        activity.findViewById(R.id.tv_submit).performClick();
        EarbudsLink.until(() -> activity.dialog.getDialog() != null);
        assertEquals(activity.getString(R.string.edit_device_name_success), dialogText(activity, R.id.tv_msg_title));
        assertEquals("Study buds", AppPrefs.instance.getCurrentDeviceInfo().getDeviceName());

        // One bud loses the other: renaming is refused with the app's tip.
        earbuds.setTwsConnected(false);
        // A fresh screen sees the lone bud that the previous line set.
        DeviceNameActivity again = open();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) again.findViewById(R.id.tv_device_name)).setText("Other buds");
        again.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again.getString(R.string.tws_connected_rename_tip), ShadowToast.getTextOfLatestToast());
        // The stored name is still the one from the first rename, because the second rename was
        // refused.
        assertEquals("Study buds", AppPrefs.instance.getCurrentDeviceInfo().getDeviceName());
    }

    /**
     * Throws NullPointerException if no dialog is showing, so callers wait for the dialog first.
     */
    private static String dialogText(DeviceNameActivity activity, int id) {
        return ((TextView) activity.dialog.getDialog().findViewById(id)).getText().toString();
    }
}
