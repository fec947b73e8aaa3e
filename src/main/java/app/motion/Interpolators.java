/*
 * Holds shared, stateless timing-curve instances and two helpers that map a progress fraction onto
 * a value range. The curve constants are reused by MotionSpec in place of the matching platform
 * interpolators.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.AccelerateCurve;
import app.interpolator.AccelerateDecelerateCurve;
import app.interpolator.DecelerateCurve;
import app.text.TextUtil;

public abstract class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final AccelerateDecelerateCurve ACCELERATE_DECELERATE = new AccelerateDecelerateCurve();
    public static final AccelerateCurve ACCELERATE = new AccelerateCurve();
    public static final DecelerateCurve DECELERATE = new DecelerateCurve();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Holds startValue up to startFraction and endValue from endFraction on. Between them the
     * fraction is rescaled to 0..1 over that window before the interpolation call: with
     * startFraction 0.2, endFraction 0.6 and fraction 0.4, the rescaled value is (0.4 - 0.2) / 0.4
     * = 0.5.
     */
    public static float clampedLerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        } else if (fraction >= endFraction) {
            return endValue;
        } else {
            return TextUtil.interpolate(endValue, startValue, (fraction - startFraction) / (endFraction - startFraction), startValue);
        }
    }

    /**
     * Scales the span by fraction, rounds to the nearest int and adds the start. With start 10,
     * end 20 and fraction 0.25 the scaled span is 2.5, Math.round gives 3, and the result is 13.
     * Fractions outside 0..1 are not clamped, so they extrapolate past either end.
     */
    public static int lerpInt(int startValue, float fraction, int endValue) {
        return Math.round(fraction * (float) (endValue - startValue)) + startValue;
    }

}
