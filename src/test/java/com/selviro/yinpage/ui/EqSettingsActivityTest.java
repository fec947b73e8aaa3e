/*
 * Tests the EQ screen on linked earbuds: a preset tap, the two custom slots, tab contrast and the
 * lone-bud case. Taps and finished seek-bar drags go to the earbuds, which are polled through
 * EarbudsLink.until for the EQ mode and ten band gains they end up with. Custom slots remember
 * their bands between visits and resend them when chosen again. behind() and contrast() work out
 * the colour a text is drawn on and its WCAG contrast ratio. The @Before and @After pair gives
 * each test fresh, factory-reset earbuds.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import looks.Looks;
import java.util.Collections;

/** The EQ screen of connected earbuds: presets and the two custom slots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class EqSettingsActivityTest {

    @Before
    public void start() {
        // Bluetooth on and nothing linked; each test then connects the model it needs.
        EarbudsLink.start();
    }

    @After
    public void stop() {
        // Factory-resets the earbuds, so a custom slot or gains set in one test do not reach the
        // next.
        EarbudsLink.reset();
    }

    private static EqSettingsActivity open() {
        EqSettingsActivity activity = Robolectric.buildActivity(EqSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EqSettingsActivity.class)).setup().get();
        // Idles so the screen has opened its tab and loaded the state of the earbuds before a test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingAPresetAppliesIt() {
        // The SPP earbuds, on which the screen offers both presets and custom slots.
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        EqSettingsActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rv_eq_preset);
        assertTrue(grid.isShown());
        assertFalse("the presets tab shows no custom slot", activity.findViewById(R.id.tv_eq_custom1).isShown());
        assertEquals(Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        grid.measure(0, 0);
        // Lays out the grid so its rows exist as children to read and click.
        grid.layout(0, 0, 1080, 1920);
        // The second preset of the grid is "Rock".
        assertEquals(activity.getString(R.string.eq_rock),
                ((TextView) grid.getChildAt(1).findViewById(R.id.tv_eq_name)).getText().toString());
        grid.getChildAt(1).performClick();
        // Choosing Rock sets EQ mode 1 on the earbuds.
        EarbudsLink.until(() -> earbuds.getEqMode() == 1);
        // These are the ten gains that mode 1 puts on the earbuds, one per band.
        assertArrayEquals(new byte[]{5, 4, 2, -1, -2, -1, 2, 4, 5, 5}, earbuds.getEqGains());
        // A preset is not edited band by band.
        assertFalse(activity.findViewById(R.id.sb_eq_1).isEnabled());
    }

    @Test
    public void onRcspEarbudsTheScreenOpensOnThePresetsTab() {
        // The RCSP earbuds, for which only the opening tab is checked.
        EarbudsLink.connect(0x0202);
        EqSettingsActivity activity = open();
        assertTrue(activity.findViewById(R.id.rv_eq_preset).isShown());
        // Neither custom slot may be visible on the presets tab.
        assertFalse(activity.findViewById(R.id.tv_eq_custom1).isShown() || activity.findViewById(R.id.tv_eq_custom2).isShown());
    }

    /** The chosen tab's word and the unchecked presets' names read clearly; the chosen tab stands out. */
    @Test
    public void theChosenTabAndTheUncheckedPresetsReadClearly() {
        EarbudsLink.connect(0x0201);
        EqSettingsActivity activity = open();
        TextView preset = activity.findViewById(R.id.tv_preset);
        TextView custom = activity.findViewById(R.id.tv_custom);
        // 4.5 is the WCAG AA minimum for normal text.
        assertTrue(contrast(preset.getCurrentTextColor(), behind(preset)) >= 4.5);
        // Here the two tab fills are compared with each other, and 3 is the ratio required between
        // them.
        assertTrue("the chosen tab stands out", contrast(behind(preset), behind(custom)) >= 3);
        RecyclerView grid = activity.findViewById(R.id.rv_eq_preset);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The row at index 1 is taken as an unchecked preset.
        TextView unchecked = grid.getChildAt(1).findViewById(R.id.tv_eq_name);
        assertTrue(contrast(unchecked.getCurrentTextColor(), behind(unchecked)) >= 4.5);
        custom.performClick();
        // After the switch to the custom tab, its text is checked against its own fill in the
        // chosen state.
        assertTrue(contrast(custom.getCurrentTextColor(), behind(custom)) >= 4.5);
    }

    /** The colour a view is drawn on: its own fill or the nearest one behind it, else the white window. */
    public static int behind(View view) {
        // getParent is not a View above the root view, so the walk then stops and falls back to
        // white.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            // A background of any other drawable type is passed over, and the walk moves on to the
            // parent.
            if (at.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                return ((android.graphics.drawable.ColorDrawable) at.getBackground()).getColor();
            }
            // GradientDrawable.getColor returns null when no single solid colour is set, for
            // example with gradient colours, so such a fill is also passed over.
            if (at.getBackground() instanceof android.graphics.drawable.GradientDrawable
                    && ((android.graphics.drawable.GradientDrawable) at.getBackground()).getColor() != null) {
                return ((android.graphics.drawable.GradientDrawable) at.getBackground()).getColor().getDefaultColor();
            }
        }
        return android.graphics.Color.WHITE;
    }

    /** The contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white. */
    public static double contrast(int first, int second) {
        // Color.luminance gives relative luminance from 0 to 1, and the 0.05 is the WCAG flare
        // term. For example, white at 1.05 against a grey of luminance 0.2 at 0.25 gives 4.2,
        // which fails the 4.5 check.
        double a = android.graphics.Color.luminance(first) + 0.05;
        double b = android.graphics.Color.luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    @Test
    public void draggingABandOfCustomSlotOneAppliesAndShowsIt() {
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        EqSettingsActivity activity = open();
        // Switches to the custom tab, which hides the preset grid and shows the slots.
        activity.findViewById(R.id.tv_custom).performClick();
        assertFalse("the custom tab shows no preset list", activity.findViewById(R.id.rv_eq_preset).isShown());
        assertTrue(activity.findViewById(R.id.tv_eq_custom1).isShown());
        activity.findViewById(R.id.cl_eq_custom1).performClick();
        // The slot is new: the earbuds get it flat and the screen shows it, ready to edit.
        SeekBar band1 = activity.findViewById(R.id.sb_eq_1);
        // Slot 1 is EQ mode 6, and slot 2 is mode 7; the bands only become editable once the slot
        // is applied.
        EarbudsLink.until(() -> earbuds.getEqMode() == 6 && band1.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_eq_custom1_checked).getVisibility());
        band1.setProgress(70);
        // setProgress does not fire the drag callbacks, and the screen sends a band only when a
        // drag ends, so the test calls the listener directly.
        activity.seekBarListener1.onStopTrackingTouch(band1);
        EarbudsLink.until(() -> earbuds.getEqGains()[0] != 0);
        assertEquals(6, earbuds.getEqMode());
        // Progress 70 on band 1 ends up as gain 4 on the earbuds; all other bands stay at 0.
        assertArrayEquals(new byte[]{4, 0, 0, 0, 0, 0, 0, 0, 0, 0}, earbuds.getEqGains());
        // The screen shows the same gain as the earbuds, with one decimal place.
        assertEquals("4.0", ((TextView) activity.findViewById(R.id.tv_current_gain_1)).getText().toString());
        assertEquals("0.0", ((TextView) activity.findViewById(R.id.tv_current_gain_2)).getText().toString());

        // Reset puts the slot back to flat.
        activity.findViewById(R.id.iv_eq_reset).performClick();
        EarbudsLink.until(() -> earbuds.getEqGains()[0] == 0);
        assertEquals(6, earbuds.getEqMode());
        // new byte[10] is ten zeros, the flat curve.
        assertArrayEquals(new byte[10], earbuds.getEqGains());
    }

    @Test
    public void aCustomSlotKeepsItsBandsForTheNextVisit() {
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        EqSettingsActivity first = open();
        first.findViewById(R.id.tv_custom).performClick();
        first.findViewById(R.id.cl_eq_custom2).performClick();
        SeekBar band10 = first.findViewById(R.id.sb_eq_10);
        EarbudsLink.until(() -> earbuds.getEqMode() == 7 && band10.isEnabled());
        // Progress 20 on band 10 ends up as gain -6, the last of the ten gains.
        band10.setProgress(20);
        first.seekBarListener10.onStopTrackingTouch(band10);
        EarbudsLink.until(() -> earbuds.getEqGains()[9] == -6);

        // Another EQ is chosen on the earbuds; the next visit to slot 2 sends its saved bands again.
        earbuds.setEqGains(new byte[10]);
        EqSettingsActivity next = open();
        next.findViewById(R.id.tv_custom).performClick();
        next.findViewById(R.id.cl_eq_custom2).performClick();
        // Choosing slot 2 again resends its saved -6, even though the earbuds were flat.
        EarbudsLink.until(() -> earbuds.getEqGains()[9] == -6);
        assertEquals(7, earbuds.getEqMode());
    }

    @Test
    public void whileOneBudIsAloneTheScreenShowsTheTipAndCloses() {
        Earbuds earbuds = EarbudsLink.connect(0x0201);
        // The bud link is broken before the screen opens, so the screen meets it during setup.
        earbuds.setTwsConnected(false);
        EqSettingsActivity activity = open();
        // The screen closes on its own, so the test polls isFinishing rather than tapping
        // anything.
        EarbudsLink.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.tws_connected_eq_tip), ShadowToast.getTextOfLatestToast());
    }
}
