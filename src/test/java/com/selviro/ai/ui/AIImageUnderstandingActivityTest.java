/*
 * Tests AIImageUnderstandingActivity through its views: send button, input field, microphone
 * toggle, "more" options row and conversation list. Pictures enter through pick(), which writes a
 * one-colour PNG to the cache and answers the album intent with its file Uri through
 * receiveResult. The tests that expect answers call FeatureAi initSDK before building the
 * activity. They then wait on chatAdapter row counts and chatSession.running using the
 * RecordListActivityTest helpers. Speech is measured by a ShadowAudioTrack listener that adds up
 * the bytes written.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import looks.Looks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking about an image: the album button opens the gallery picker; an empty question is refused, and a
 * question with no image is refused with the app's message. Behind the licence (the engines started as a passed
 * check starts them), a picked picture's question is answered and a tap on the answer reads it aloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AIImageUnderstandingActivityTest {

    @Test
    public void aQuestionNeedsTextAndAnImage() {
        // Both permissions are granted before the activity is built, so they are in place from its
        // first lifecycle call.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
        // The text check comes before the image check: an empty send gives please_input_chat, and
        // only the second send, with text but no image, reaches the image tip.
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_chat), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_input)).setText("What is in the picture?");
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ysai_please_input_image_tip), ShadowToast.getTextOfLatestToast());

        // performClick runs the listener even while the options row is hidden, so "more" is not
        // opened first here.
        activity.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker is asked for images from external storage through ACTION_PICK on the images
        // content Uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /** The microphone and "more" buttons stay in the bar; their rows show only while listening or open. */
    @Test
    public void theMicrophoneAndMoreButtonsCanBeUsedAgainAfterTheirRowsClose() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        View listen = activity.findViewById(R.id.iv_listen);
        View listening = activity.findViewById(R.id.lav_listen);
        View more = activity.findViewById(R.id.iv_more_opt);
        View album = activity.findViewById(R.id.btn_album);
        View camera = activity.findViewById(R.id.btn_take_photo);
        // Two rounds show that each toggle returns to its start state and can be used again. The
        // listen button shows the animation view, and tapping the animation hides it.
        for (int round = 0; round < 2; round++) {
            assertFalse(listening.isShown());
            assertTrue(listen.isShown());
            listen.performClick();
            assertTrue("listening shows", listening.isShown());
            listening.performClick();
        }
        assertFalse(listening.isShown());
        // "more" both opens and closes the album and camera row, and each round starts and ends
        // with the row hidden.
        for (int round = 0; round < 2; round++) {
            assertFalse(album.isShown() || camera.isShown());
            assertTrue(more.isShown());
            more.performClick();
            assertTrue("the options show", album.isShown() && camera.isShown());
            more.performClick();
        }
        assertFalse(album.isShown() || camera.isShown());
        assertTrue(listen.isShown() && more.isShown());
    }

    /** Each picked picture shows in its row, and the question about it is answered below it. */
    @Test
    public void twoPickedPicturesShowAsPicturesAndTheirAnswersFollow() throws Exception {
        // The engine is started before the activity is built, as the answer tests below need it.
        com.selviro.ai.FeatureAi.getInstance().initSDK("image-test");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_conv);
        // Each round uses a different colour, so the two answers can be told apart by the hex
        // codes checked at the end.
        int[] colours = {android.graphics.Color.BLUE, android.graphics.Color.RED};
        for (int i = 0; i < 2; i++) {
            pick(activity, "photo" + i, colours[i]);
            // Each round adds a picture row, then a question row and an answer row. Round i
            // therefore starts with 3i rows and holds 3i+1 after the pick: round 0 goes 1 then 3,
            // and round 1 goes 4 then 6.
            int rows = 3 * i + 1;
            RecordListActivityTest.waitUntil(() -> activity.chatAdapter.getItemCount() == rows);
            Looks.save("ai_image_understanding_picture_" + i, activity.getWindow().getDecorView());
            assertEquals(java.util.Collections.emptyList(), Looks.faults(activity.getWindow().getDecorView()));
            // rows - 1 is the position of the picture just added; its ViewHolder exists only once
            // the list has laid that row out.
            android.widget.ImageView picture = list.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.iv_src);
            assertTrue("the picture shows in its row", picture != null && picture.isShown() && picture.getDrawable() != null);
            ((EditText) activity.findViewById(R.id.et_input)).setText("What colour is it?");
            activity.findViewById(R.id.iv_send).performClick();
            // Both the end of the session and the two new rows are required, so the answer row is
            // complete before the screenshot is saved.
            RecordListActivityTest.waitUntil(() -> !activity.chatSession.running && activity.chatAdapter.getItemCount() == rows + 2);
            Looks.save("ai_image_understanding_answer_" + i, activity.getWindow().getDecorView());
        }
        String shown = RecordListActivityTest.texts(RecordListActivityTest.laidOut(list));
        System.out.println("== Two pictures: " + shown);
        // Color.BLUE and Color.RED are 0xFF0000FF and 0xFFFF0000, so a correct answer for each
        // picture carries #0000FF or #FF0000. The joined text is the failure message.
        assertTrue(shown, shown.contains("#0000FF") && shown.contains("#FF0000"));
    }

    @Test
    public void anImageQuestionsAnswerIsReadAloudOnTap() throws Exception {
        com.selviro.ai.FeatureAi.getInstance().initSDK("image-test");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        // A one-element array lets the listener lambda add to the count.
        int[] spoken = {0};
        org.robolectric.shadows.ShadowAudioTrack.addAudioDataListener((track, data, format) -> spoken[0] += data.length);
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        pick(activity, "sky", android.graphics.Color.BLUE);
        RecordListActivityTest.waitUntil(() -> activity.chatAdapter.getItemCount() == 1);
        ((EditText) activity.findViewById(R.id.et_input)).setText("What colour is the sky?");
        activity.findViewById(R.id.iv_send).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_conv);
        RecordListActivityTest.waitUntil(() -> !activity.chatSession.running && activity.chatAdapter.getItemCount() == 3);
        // The answer is the last laid-out child of the conversation list.
        View answer = RecordListActivityTest.laidOut(list).getChildAt(list.getChildCount() - 1);
        System.out.println("== Image answer: " + RecordListActivityTest.texts(answer));
        // Nothing has been written to an AudioTrack yet, which shows that producing the answer
        // does not read it aloud by itself.
        assertEquals(0, spoken[0]);

        answer.performClick();
        RecordListActivityTest.waitUntil(() -> spoken[0] > 0);
        assertTrue("the answer is read aloud", spoken[0] > 0);
    }

    /** Writes a picture of one colour and picks it through the screen's album ("more", then the album). */
    private static void pick(AIImageUnderstandingActivity activity, String name, int colour) throws Exception {
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A 64 by 48 ARGB bitmap filled with one colour; PNG is lossless, so the colour survives
        // the file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_more_opt).performClick();
        activity.findViewById(R.id.btn_album).performClick();
        // The album click's intent is answered with RESULT_OK and the file Uri, as a gallery would
        // after the user chose the picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
    }
}
