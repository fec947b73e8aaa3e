package app.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Zoom state of a photo shown in an ImageView: the transform applied on top of the image, and the
 * largest scale a pinch may reach.
 */
public class PhotoZoomHelper {
    public final Matrix matrix = new Matrix();

    public float maxScale = 3.0f;

    private final ImageView imageView;

    public PhotoZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The current scale of the transform (the length of its x axis). */
    public float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Shows the photo with the current transform. */
    public void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }
}
