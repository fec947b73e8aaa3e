/*
 * Runs the app's start path under Robolectric against a BackendServer: splash, privacy dialog,
 * agreeing, the timed jump to Home and Home's dialog. Before each test the backend is started and
 * installed, and the package is given a signing certificate. Home's signature dialog is judged
 * against that certificate. dialogOf() finds the dialog a screen has up; show() prints a screen's
 * visible texts and checks the view tree with Looks.
 */
package com.selviro.yinpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.BackendServer;

import looks.Looks;

/**
 * The start path, as the README's start command runs it: the splash screen, the privacy policy dialog, agreeing
 * to it, the delayed jump to Home, and Home's signing-certificate dialog (the build is not signed by the maker).
 * Each screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartTest {
    /**
     * A new server for each test, started in startBackend and stopped in stopBackend.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        server.start();
        server.useAsBackend();
        // Robolectric gives the package no signature; a device hands on the build's own, which is not the maker's.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void splashAsksForThePolicyThenHomeShowsTheSignatureDialog() {
        // setup() creates and resumes the splash; its policy dialog is looked up afterwards.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        show("Splash", splash.get().getWindow().getDecorView());
        assertNotNull(((ImageView) splash.get().findViewById(R.id.iv_splash)).getDrawable());
        DialogFragment policy = dialogOf(splash.get());
        assertNotNull("the policy dialog is shown", policy);
        show("Policy dialog", policy.getDialog().getWindow().getDecorView());

        policy.getDialog().findViewById(R.id.bt_agree).performClick();
        // 1500 ms of looper time covers the delayed jump, so the next started activity is Home and
        // the splash is already finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Home is built from the exact intent the splash started.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        DialogFragment signature = dialogOf(home.get());
        assertNotNull("Home shows the signature dialog", signature);
        show("Home", signature.getDialog().getWindow().getDecorView());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(home.get().getWindow().getDecorView()));
        assertTrue(texts(signature.getDialog().getWindow().getDecorView())
                .contains(home.get().getString(R.string.signature_error_msg)));
    }

    /**
     * Idling first lets pending fragment transactions commit. The first DialogFragment whose
     * dialog exists is returned, or null if there is none; callers turn null into an assertion
     * message.
     */
    private static DialogFragment dialogOf(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static void show(String screen, View root) {
        System.out.println("== " + screen + ": " + texts(root));
        assertEquals(java.util.Collections.emptyList(), Looks.faults(root));
    }

    /**
     * Unlike SimulInterpTest.texts, only visible views count, and a hidden group hides its whole
     * subtree. Images with a drawable print "[image] " and empty texts are skipped; a visible
     * TextView "OK" gives "[OK] ".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
                out.append("[image] ");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append('[').append(((TextView) view).getText()).append("] ");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
