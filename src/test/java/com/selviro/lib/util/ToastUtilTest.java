/*
 * Checks that ToastUtil posts its toast to the main looper instead of showing it at once, and that
 * a newer toast cancels the one before it.
 */
package com.selviro.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    @Test
    public void toastIsPostedToTheMainLooperAndReplacesThePreviousOne() {
        ToastUtil.showToast(RuntimeEnvironment.getApplication(), "first");
        // Nothing is shown until the main looper runs the posted work.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        Toast first = ShadowToast.getLatestToast();

        ToastUtil.showToast(RuntimeEnvironment.getApplication(), "second", Toast.LENGTH_LONG);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Showing the second toast cancels the first.
        assertEquals(true, shadowOf(first).isCancelled());
    }
}
