/*
 * Opens the About screen under Robolectric, checks its layout with Looks, compares the two version
 * texts with fixed strings and checks that the back arrow finishes it.
 */
package com.selviro.yinpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import looks.Looks;

/** The About screen shows the app's version name and code, and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AboutActivityTest {
    @Test
    public void showsTheVersionAndGoesBack() {
        // Done before buildActivity, because setup() runs the screen's creation at once.
        ContextUtil.init(RuntimeEnvironment.getApplication());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The expected texts are fixed strings, so they must follow any change to the build's
        // version name or code.
        assertEquals("Version: 1.4.17", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("Version code: 104017", ((TextView) activity.findViewById(R.id.tv_version_code)).getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
