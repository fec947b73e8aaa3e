package capture;

import android.view.Surface;

/** How a camera surface was used: code 0 when it was used, 1 when the request was cancelled. */
public final class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
