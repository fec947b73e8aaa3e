package usecase;

import android.util.Size;

import cameraconfig.OutputConfig;
import holder.ValueHolder;

/** A camera use case; it gets its resolution when it is bound to a camera. */
public abstract class UseCase {

    public final OutputConfig config;

    public Size attachedResolution;

    protected UseCase(OutputConfig config) {
        this.config = config;
    }

    /** Called when bound (with the chosen size) or unbound (null). */
    public void onAttached(Size resolution) {
        this.attachedResolution = resolution;
    }

    /** Holds a {@link ResolutionDetails}; null while the use case is not bound. */
    public ValueHolder getResolutionInfo() {
        Size resolution = attachedResolution;
        return resolution == null ? null : new ValueHolder((Object) new ResolutionDetails(resolution));
    }
}
