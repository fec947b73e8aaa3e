package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.selviro.yinpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking about an image: the album button opens the gallery picker; an empty question is refused, and a
 * question with no image is refused with the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AIImageUnderstandingActivityTest {

    @Test
    public void aQuestionNeedsTextAndAnImage() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIImageUnderstandingActivity activity = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_chat), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_input)).setText("What is in the picture?");
        activity.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ysai_please_input_image_tip), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
