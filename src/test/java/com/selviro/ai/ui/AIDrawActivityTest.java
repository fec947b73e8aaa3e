/*
 * Tests AI drawing under Robolectric with native graphics, so that the picture row can decode the
 * drawn file. A shared routine types a prompt and waits for a row with a visible image. It taps
 * that row and checks that ImageBrowseActivity is started with a URI to a non-empty file. Then it
 * leaves by back and destroy, optionally while speech input is listening, and checks that the
 * speech model stops. The routine is run once against the default engines and once in overseas
 * mode against a local backend, and the overseas flag and server are reset afterwards.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.FeatureAi;
import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.ai.AsrModel;
import org.robolectric.annotation.Config;
import looks.Looks;

/**
 * AI drawing, behind the licence check (the engines started as a passed check starts them). Native graphics:
 * the picture row decodes the drawn file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIDrawActivityTest {

    @Test
    public void aPromptGivesAPictureRowWhoseTapOpensTheImage() throws Exception {
        FeatureAi.getInstance().initSDK("draw-test");
        // true: this run starts speech input before leaving, so stopping an active microphone is
        // covered too.
        drawAndOpenThePicture(true);
    }

    /** With the overseas set-up the picture comes from the Azure image service (the backend stand-in). */
    @Test
    public void anAzureDrawingIsAPictureRowToo() throws Exception {
        server.BackendServer backend = new server.BackendServer();
        backend.start();
        backend.useAsBackend();
        // The Azure client's base URL is taken from the "ai.azure.url" system property.
        ai.client.AzureApiProvider.baseUrl = System.getProperty("ai.azure.url");
        try {
            FeatureAi.getInstance().setOversea(true).initSDK("draw-test");
            drawAndOpenThePicture(false);
        } finally {
            FeatureAi.getInstance().setOversea(false);
            backend.stop();
        }
    }

    /** Then back closes the screen, idle or while listening to speech input: no exception, the microphone stops. */
    private static void drawAndOpenThePicture(boolean listeningWhenLeaving) throws Exception {
        // Storage permission is granted for the drawn file and audio permission for speech input.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        ActivityController<AIDrawActivity> controller = Robolectric.buildActivity(AIDrawActivity.class).setup();
        AIDrawActivity activity = controller.get();
        View listening = activity.findViewById(R.id.layout_listening);
        assertFalse("no Listening… on opening", listening.isShown());
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        ((EditText) activity.findViewById(R.id.et_input)).setText("A red fox in the snow");
        activity.findViewById(R.id.tv_send).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // The list is laid out on each check so that the RecyclerView has child rows to search.
        RecordListActivityTest.waitUntil(() -> picture(RecordListActivityTest.laidOut(list)) != null);
        View picture = picture(list);
        assertNotNull("a picture row is shown", picture);

        picture.performClick();
        // The tap on the picture should start ImageBrowseActivity, carrying the picture's URI as
        // the "uri" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), next.getComponent().getClassName());
        Uri uri = next.getParcelableExtra("uri");
        assertEquals(true, new java.io.File(uri.getPath()).length() > 0);
        // Opens the started activity with the same intent, so the image screen is also checked for
        // faults.
        assertEquals(java.util.Collections.emptyList(), Looks.faults(Robolectric.buildActivity(ImageBrowseActivity.class, next).setup().get().getWindow().getDecorView()));

        AsrModel speech = activity.viewModel.asrHelper;
        if (listeningWhenLeaving) {
            activity.findViewById(R.id.iv_voice).performClick();
            assertTrue("Listening… once listening starts", listening.isShown());
            // Waits for the worker to become active before asserting that the model is running.
            RecordListActivityTest.waitUntil(() -> speech.worker.active);
            assertTrue("listening", speech.running);
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        // Back then destroy must stop the model, whether or not it was listening.
        RecordListActivityTest.waitUntil(() -> !speech.running);
        assertTrue(activity.isFinishing());
        assertFalse("the microphone stops", speech.running || speech.worker.active);
    }

    /** The row of the list that shows a picture (its image view visible), or null. */
    private static View picture(RecyclerView list) {
        // Only rows that are currently laid out are searched; rows outside the laid-out area are
        // not children.
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.iv_src);
            // Text rows are skipped because they have no image view or keep it hidden; the first
            // row with a visible image is returned.
            if (image != null && image.getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
