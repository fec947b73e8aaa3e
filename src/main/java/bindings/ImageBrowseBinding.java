/*
 * Holds the root layout, the back and save buttons, and the PhotoView that shows the image. They
 * are stored as given, and e() returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.chrisbanes.photoview.PhotoView;

import r2.a_2;

/** View binding of ai_activity_image_browse.xml: the root and the views the screen uses. */
public final class ImageBrowseBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivSave;
    /**
     * PhotoView, from the photoview library, is an ImageView that adds pinch-zoom and pan.
     */
    public final PhotoView photoView;

    public ImageBrowseBinding(ConstraintLayout root, ImageView ivBack, ImageView ivSave, PhotoView photoView) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.photoView = photoView;
    }

    @Override
    public View e() {
        return root;
    }
}
