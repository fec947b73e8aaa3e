/*
 * Turns the gallery or camera result into the form the screen's onActivityResult takes under
 * request code 1024. A pick already carries a URI. A capture that returns only a thumbnail bitmap
 * in the "data" extra is written as a JPEG into the cache dir and replaced by an intent holding
 * that file's URI.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Kind 0: the picked or taken picture of the image-understanding screen; a camera thumbnail is
 * kept as a file first. The screen takes it as request 1024.
 */
public final class ImageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AIImageUnderstandingActivity activity;
    public final int kind;

    public ImageResultCallback(AIImageUnderstandingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Cancelled or empty results end here, and the screen is not told.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.getData() == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90. If writing fails, the result is dropped, so the screen gets no
                // URI to an unwritten file.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return;
            }
            data = new Intent().setData(Uri.fromFile(file));
        }
        activity.onActivityResult(1024, result.getResultCode(), data);
    }
}
