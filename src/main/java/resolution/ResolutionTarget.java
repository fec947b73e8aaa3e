package resolution;

import android.util.Size;

/** The resolution a use case would like; the bound size is the supported one closest to it. */
public final class ResolutionTarget {

    public final Size size;

    public ResolutionTarget(Size size) {
        this.size = size;
    }
}
