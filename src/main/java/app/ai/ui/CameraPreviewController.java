package app.ai.ui;

import android.content.Context;

import androidx.camera.lifecycle.c_2;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import app.camera.AutoSizeConfig;
import usecase.AnalysisUseCase;

/**
 * Starts the camera preview and frame analysis for a screen (TaskDispatcher kind 15 binds the use
 * cases); frames go to {@link #frameListener}.
 */
public final class CameraPreviewController {

    public final LifecycleOwner lifecycleOwner;

    public final PreviewSurfaceView previewView;

    public final AutoSizeConfig zoomHelper;

    public final Future<c_2> cameraController;

    /** The bound camera; null before the first start. */
    public c_2.BoundCamera camera;

    /** Told each analysed frame. */
    public AnalysisUseCase.Analyzer frameListener;

    public CameraPreviewController(Context context, LifecycleOwner lifecycleOwner, PreviewSurfaceView previewView) {
        this.lifecycleOwner = lifecycleOwner;
        this.previewView = previewView;
        this.zoomHelper = new AutoSizeConfig(context);
        this.cameraController = CompletableFuture.completedFuture(new c_2(context));
    }
}
