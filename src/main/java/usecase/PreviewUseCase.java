package usecase;

import android.graphics.SurfaceTexture;

import cameraconfig.PreviewUseCaseConfig;

/** Shows the camera frames on the surface its provider gives. */
public final class PreviewUseCase extends UseCase {

    /** Gives the surface texture the preview is drawn on; null while the view has none. */
    public interface SurfaceProvider {
        SurfaceTexture provideSurface();
    }

    public SurfaceProvider surfaceProvider;

    public PreviewUseCase(PreviewUseCaseConfig config) {
        super(config);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
