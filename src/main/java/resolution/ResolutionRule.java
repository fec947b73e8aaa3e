package resolution;

import android.util.Size;

import java.util.ArrayList;

import app.support.ActionHandler;

/**
 * How a use case's output size is chosen: the aspect ratio, the wanted size, the filter that
 * narrows the supported sizes, and the fallback mode.
 */
public final class ResolutionRule {

    public final ActionHandler aspectRatio;

    public final ResolutionTarget target;

    public final SizeFilter filter;

    public final int fallbackMode;

    public ResolutionRule(ActionHandler aspectRatio, ResolutionTarget target, SizeFilter filter, int fallbackMode) {
        this.aspectRatio = aspectRatio;
        this.target = target;
        this.filter = filter;
        this.fallbackMode = fallbackMode;
    }

    /** The size from {@code supported} that passes the filter and is closest in area to the target; null when none passes. */
    public Size select(ArrayList<Size> supported) {
        ArrayList<Size> allowed = filter != null ? (ArrayList<Size>) filter.filter(supported) : supported;
        Size best = null;
        long wanted = target != null && target.size != null ? (long) target.size.getWidth() * target.size.getHeight() : 0L;
        for (Size size : allowed) {
            long distance = Math.abs((long) size.getWidth() * size.getHeight() - wanted);
            if (best == null || distance < Math.abs((long) best.getWidth() * best.getHeight() - wanted)) {
                best = size;
            }
        }
        return best;
    }
}
