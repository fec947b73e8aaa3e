// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not on the class path):
// a(owner, selector, useCases...) = bindToLifecycle, c() = unbindAll. Binding picks the camera with the
// selector's lens facing and gives each use case the supported size its resolution rule selects.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import resolution.ResolutionRule;
import usecase.AnalysisUseCase;
import usecase.LensSelector;
import usecase.UseCase;

public final class c_2 {

    /** The camera use cases are bound to. */
    public static final class BoundCamera {
        public final String cameraId;
        public final LifecycleOwner owner;

        BoundCamera(String cameraId, LifecycleOwner owner) {
            this.cameraId = cameraId;
            this.owner = owner;
        }
    }

    private final Context context;

    private final List<UseCase> bound = new ArrayList<>();

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Binds the use cases to the first camera the selector accepts; throws IllegalArgumentException when none does. */
    public BoundCamera a(LifecycleOwner owner, LensSelector selector, UseCase... useCases) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        for (String cameraId : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            if (!selector.accepts(characteristics.get(CameraCharacteristics.LENS_FACING))) {
                continue;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            for (UseCase useCase : useCases) {
                Size[] sizes = useCase instanceof AnalysisUseCase
                        ? map.getOutputSizes(ImageFormat.YUV_420_888)
                        : map.getOutputSizes(SurfaceTexture.class);
                ArrayList<Size> supported = new ArrayList<>(Arrays.asList(sizes));
                ResolutionRule rule = useCase.config.getResolutionRule();
                Size chosen = rule != null ? rule.select(supported) : (supported.isEmpty() ? null : supported.get(0));
                if (chosen == null) {
                    throw new IllegalArgumentException("No supported resolution for " + useCase.getClass().getSimpleName());
                }
                useCase.onAttached(chosen);
                bound.add(useCase);
            }
            return new BoundCamera(cameraId, owner);
        }
        throw new IllegalArgumentException("No available camera can be found");
    }

    /** Unbinds every bound use case. */
    public void c() {
        for (UseCase useCase : bound) {
            useCase.onAttached(null);
        }
        bound.clear();
    }
}
