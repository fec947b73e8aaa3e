/*
 * Drives the small AI screens as Robolectric activities and checks what a user would see. Each
 * test builds its activity with setup(), acts on views by id, and asserts enabled state, text,
 * started intents or finishing. Several assertions read activity fields directly: logAdapter,
 * settingsDialog, items and tipDialog. The FeatureAi singleton and its saved settings outlive a
 * single test, so the tests that switch the overseas flag on also switch it back off. The
 * signed-out feedback test takes the sound client's base URL from a system property after starting
 * a local backend.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import looks.Looks;

/**
 * Small AI screens: the feedback form (Submit only with a description and an email or phone contact; sending
 * while signed out is refused with the app's message), the log file list (remote logs left out; "clear" deletes the listed files), the image viewer (without an image it
 * closes) and the AI web page (title and page from the opener).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AiMiscScreensTest {

    @Before
    public void start() {
        // Robolectric gives every test a new application instance, so ContextUtil is pointed at
        // the current one before each test.
        ContextUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackSubmitNeedsADescriptionAndAValidContact() {
        // setup() runs create, start, post-create, resume and visible, so any text watchers are
        // attached before text is typed below.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText description = activity.findViewById(R.id.edit_description);
        EditText contact = activity.findViewById(R.id.edit_contact);
        TextView submit = activity.findViewById(R.id.tv_submit);

        // The untouched layout must report no faults from Looks before any input is given.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The contact is filled first, so Submit being off at this point can only be caused by the
        // missing description.
        contact.setText("anna@example.com");
        assertFalse("no description", submit.isEnabled());
        // getCurrent() returns the drawable for the background's present state; it is kept so it
        // can be compared once Submit turns on.
        Drawable off = submit.getBackground().getCurrent();
        description.setText("The summary stops halfway.");
        assertTrue("email", submit.isEnabled());
        // assertNotSame compares identity, so the background must switch to a different state
        // drawable, not just report enabled.
        assertNotSame("submit looks on once it can be sent", off, submit.getBackground().getCurrent());
        // With a description in place, each contact change re-evaluates Submit. Text that is
        // neither email nor phone disables it, a landline with an area code and an 11-digit mobile
        // both enable it, and an empty contact disables it again.
        contact.setText("not a contact");
        assertFalse("neither email nor phone", submit.isEnabled());
        contact.setText("010-12345678");
        assertTrue("landline", submit.isEnabled());
        contact.setText("13812345678");
        assertTrue("mobile", submit.isEnabled());
        contact.setText("");
        assertFalse("no contact", submit.isEnabled());
    }

    @Test
    public void logFilesAreListedWithoutRemoteOnesAndCleared() throws Exception {
        // Both files are written before the activity is built, so its first listing already sees
        // them.
        java.io.File dir = new java.io.File(app.common.Logger.getLogDir());
        java.io.File app = new java.io.File(dir, "app_2026-12-16.log");
        // The second file must be missing from the list and must survive the clear, as the
        // assertions below require.
        java.io.File remote = new java.io.File(dir, "app_remote_1.log");
        java.nio.file.Files.write(app.toPath(), "started".getBytes());
        java.nio.file.Files.write(remote.toPath(), "sent".getBytes());

        LogFileActivity activity = Robolectric.buildActivity(LogFileActivity.class).setup().get();
        // The label joins a fixed prefix and a full-width colon to the directory path, and the
        // expected text must match it exactly.
        assertEquals("Dir：" + dir.getPath(), ((TextView) activity.findViewById(R.id.tv_path)).getText().toString());
        // getCurrentList() returns the list last submitted to the ListAdapter, so a single entry
        // means only the local log was accepted.
        assertEquals(java.util.Collections.singletonList(app), activity.logAdapter.getCurrentList());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));

        activity.findViewById(R.id.iv_clear).performClick();
        // the list adapter compares the old and new lists off the main thread
        RecordListActivityTest.waitUntil(() -> activity.logAdapter.getItemCount() == 0);
        // Clearing deletes the file from disk, not just its row.
        assertFalse(app.exists());
        assertTrue("remote logs are not touched", remote.exists());
        assertEquals(0, activity.logAdapter.getItemCount());
    }

    @Test
    public void tappingALogOpensTheShareChooser() throws Exception {
        java.io.File logFile = new java.io.File(app.common.Logger.getLogDir(), "app_2026-12-17.log");
        java.nio.file.Files.write(logFile.toPath(), "started".getBytes());
        // The last-modified value has 123 as its millisecond part, which is what the row's time
        // text is checked against below.
        logFile.setLastModified(1700000000123L);
        LogFileActivity activity = Robolectric.buildActivity(LogFileActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 1080x1920 pixels so that child rows exist
        // for getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The time shows down to the millisecond.
        assertTrue(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().endsWith(".123"));
        list.getChildAt(0).performClick();

        // The tap must start a chooser that wraps an ACTION_SEND. Its stream is a content Uri
        // under the app's provider authority whose path ends with the tapped file's name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.selviro.yinpage.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith("/app_2026-12-17.log"));
    }

    @Test
    public void cancelClosesEverySettingsPicker() {
        // The server-type row shows once the host enabled it.
        com.selviro.ai.FeatureAi.getInstance().setEnableOversea(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The flag is switched off right after the build so later tests start without it; the rows
        // of this activity keep their built visibility.
        com.selviro.ai.FeatureAi.getInstance().setEnableOversea(false);
        assertEquals(java.util.Collections.emptyList(), Looks.faults(settings.getWindow().getDecorView()));
        // All three rows open the same settingsDialog field, so cancel must detach it before the
        // next row shows it again.
        for (int row : new int[] {R.id.ll_broadcast, R.id.ll_voice_speed, R.id.ll_server_type}) {
            assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
            settings.findViewById(row).performClick();
            // idle() runs the posted fragment transaction, so getDialog() exists and is showing
            // when it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(settings.settingsDialog.getDialog().isShowing());
            assertEquals(java.util.Collections.emptyList(), Looks.faults(settings.settingsDialog.getDialog().getWindow().getDecorView()));
            settings.settingsDialog.getDialog().findViewById(R.id.tv_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // isAdded() being false means cancel removed the dialog fragment, not merely hid it.
            assertFalse(settings.settingsDialog.isAdded());
        }
    }

    @Test
    public void theServerTypeRowShowsOnceEnabledAndReopensOnTheChosenType() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Without the flag the row is GONE. The flag is read when an activity is built, so a new
        // activity is built for each round after enabling it.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_server_type).getVisibility());
        com.selviro.ai.FeatureAi.getInstance().setEnableOversea(true);
        try {
            // Index 2 is saved first and index 0 second, so the second round passes only if the
            // later choice overwrote the earlier one.
            for (int choice : new int[] {2, 0}) {
                settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
                assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_server_type).getVisibility());
                settings.findViewById(R.id.ll_server_type).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                android.app.Dialog picker = settings.settingsDialog.getDialog();
                ((com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout) picker.findViewById(R.id.wheel_option))
                        .getWheelView().setValue(choice);
                picker.findViewById(R.id.tv_ok).performClick();
                // The expected label is taken from the activity's items at the chosen index. The
                // rebuilt activity must show that label, which proves the choice was saved and
                // read back.
                String chosen = (String) settings.items.get(choice);

                settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
                assertEquals(chosen, ((TextView) settings.findViewById(R.id.tv_server_type)).getText().toString());
            }
        } finally {
            // The flag is cleared in finally so that a failed assertion does not leave the row
            // enabled for the tests that follow.
            com.selviro.ai.FeatureAi.getInstance().setEnableOversea(false);
        }
    }

    @Test
    public void theWakeUpSwitchShowsWhatWasSavedAfterARestart() {
        // Nothing saved yet: the module's default (on) is what the app start restored.
        CompoundButton wakeUp = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.sw_voice_wake_up);
        assertTrue(wakeUp.isChecked());
        wakeUp.setPressed(true);
        wakeUp.performClick();

        // The app starts again: the module reads its saved settings.
        com.selviro.ai.FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        // A fresh activity built after init must show the switch off, the value saved by the
        // single click above.
        wakeUp = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.sw_voice_wake_up);
        assertFalse(wakeUp.isChecked());
    }

    @Test
    public void theQrScanScreenOpens() {
        // Camera permission is granted before the build, and after the main looper runs the screen
        // must still be open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(scan.getWindow().getDecorView()));
        assertFalse(scan.isFinishing());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.tv_photo_pick).getVisibility());

        // A code the camera reads goes back to the caller as the screen closes.
        scan.onScanResultCallback(new com.king.camera.scan.AnalyzeResult<>(new byte[0], 0,
                new com.king.camera.scan.FrameMetadata(0, 0, 0),
                new com.google.zxing.Result("ACT-2026", null, null, com.google.zxing.BarcodeFormat.QR_CODE)));
        assertTrue(scan.isFinishing());
        // The caller reads the code from the SCAN_RESULT extra of the result intent.
        assertEquals("ACT-2026", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void thePayScreenShowsTheDeviceAndAsksBeforePaying() {
        // The name and MAC arrive as intent extras; only the name is checked on screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class)
                .putExtra("device_name", "Buds").putExtra("device_mac", "AA:BB:CC:DD:EE:FF");
        AuthPayActivity pay = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(pay.getWindow().getDecorView()));
        assertEquals("Buds", ((TextView) pay.findViewById(R.id.tv_device_name)).getText().toString());
        // Pay does not act at once. It shows tipDialog with the confirmation text, checked both
        // through the message field and the dialog's showing state.
        pay.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.auth_pay_confirm_tip), pay.tipDialog.message);
        assertTrue(pay.tipDialog.getDialog().isShowing());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(pay.tipDialog.getDialog().getWindow().getDecorView()));
    }

    @Test
    public void imageViewerClosesWithoutAnImage() {
        // With no intent extras the viewer has nothing to show and is already finishing when
        // setup() returns.
        ImageBrowseActivity empty = Robolectric.buildActivity(ImageBrowseActivity.class).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndPage() {
        String url = "http://portal.example/h6/agreement.html";
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "User agreement").putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        assertEquals("User agreement", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        android.webkit.WebView web = activity.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last loadUrl, so the requested page is checked
        // without any network access.
        assertEquals(url, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackSentWhileSignedOutIsRefused() throws Exception {
        // The local backend is started before the activity so the send has a server to answer it;
        // finally stops it even when an assertion fails.
        server.BackendServer backend = new server.BackendServer();
        backend.start();
        backend.useAsBackend();
        // baseUrl is a static field, so it is set before the activity is built and sends.
        ai.client.OriginalSoundClient.baseUrl = System.getProperty("ai.user.url");
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edit_description)).setText("The summary stops halfway.");
            ((EditText) activity.findViewById(R.id.edit_contact)).setText("anna@example.com");
            activity.findViewById(R.id.tv_submit).performClick();
            // Submit turns off straight after the click so a second tap cannot start another send.
            assertFalse("no second send while one is under way", activity.findViewById(R.id.tv_submit).isEnabled());
            // The refusal arrives from a background request, so the test waits until tipDialog is
            // added before reading its message.
            RecordListActivityTest.waitUntil(activity.tipDialog::isAdded);
            assertEquals(activity.getString(R.string.submit_failed_g7),
                    ((TextView) activity.tipDialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());
            // After the failure Submit is on again, so the user can retry.
            assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
        } finally {
            backend.stop();
        }
    }
}
