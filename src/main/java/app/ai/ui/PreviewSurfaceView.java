package app.ai.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import usecase.PreviewUseCase;

/** The view the camera preview is drawn on. */
public class PreviewSurfaceView extends TextureView {

    public PreviewSurfaceView(Context context) {
        super(context);
    }

    public PreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the view's surface texture once it is available. */
    public PreviewUseCase.SurfaceProvider getSurfaceProvider() {
        return this::getSurfaceTexture;
    }
}
