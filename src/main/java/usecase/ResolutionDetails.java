package usecase;

import android.util.Size;

/** The resolution a bound use case got. */
public final class ResolutionDetails {

    public final Size resolution;

    public ResolutionDetails(Size resolution) {
        this.resolution = resolution;
    }
}
