package app.photoview;

/**
 * Gestures on a zoomable photo: a pinch (scale factor about a focus point, plus the finger
 * movement) and a single tap.
 */
public interface PhotoGestureListener {
    void applyZoom(float scaleFactor, float focusX, float focusY, float dx, float dy);

    void onTap();
}
