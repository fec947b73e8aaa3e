package manager;

import android.content.Context;
import android.content.Intent;

import com.selviro.ai.ui.AIImageUnderstandingActivity;

/**
 * Pictures the earbuds push for image understanding: the screen that listens gets them at once
 * (isByCmd); without one, the screen is opened with the picture.
 */
public final class ImageCommandManager {
    public static final ImageCommandManager INSTANCE = new ImageCommandManager();

    /** The image-understanding screen showing now, or null. */
    private volatile AIImageUnderstandingActivity listener;

    public void setListener(AIImageUnderstandingActivity listener) {
        this.listener = listener;
    }

    /** A picture from the earbuds: asked about at once. */
    public void onImage(Context context, byte[] image) {
        AIImageUnderstandingActivity.pendingImageBytes = image;
        Intent intent = new Intent(context, AIImageUnderstandingActivity.class);
        intent.putExtra("isByCmd", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AIImageUnderstandingActivity screen = listener;
        if (screen != null) {
            screen.runOnUiThread(() -> screen.onNewIntent(intent));
        } else {
            context.startActivity(intent);
        }
    }
}
