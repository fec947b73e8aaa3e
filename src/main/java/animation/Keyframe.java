/*
 * Holds one animation keyframe: a start and end value, optional interpolators and a frame range,
 * plus progress positions within the composition that are computed on demand. Constructors without
 * a composition give keyframes whose progress is fixed at 0 to 1. The others derive start and end
 * progress from frame numbers relative to the composition's frame span, and cache each result in a
 * field that starts at Float.MIN_VALUE. A keyframe with no interpolator of any kind reports itself
 * as static.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import animvalue.KeyframeValue;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
  public final LottieComposition composition;
  public final Object startValue;
  /**
   * Not final, unlike startValue, so it can be replaced after construction.
   */
  public Object endValue;
  public final Interpolator interpolator;
  public final Interpolator interpolatorX;
  public final Interpolator interpolatorY;
  public final float startFrame;
  /**
   * Boxed so that null can mean an open end; getEndProgress then treats the keyframe as running to
   * progress 1.
   */
  public Float endFrame;

  // Sentinel values mark caches that have not been filled yet.
  public float startCache = -3987645.8f;
  public float endCache = -3987645.8f;

  public int startFrameCache = 784923401;
  public int endFrameCache = 784923401;

  /**
   * Float.MIN_VALUE marks a progress that has not been computed yet; the getters fill it on their
   * first call.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public PointF cp1 = null;
  public PointF cp2 = null;

  /**
   * Static keyframe: the same value at both ends, no interpolators, and a frame range from
   * Float.MIN_VALUE to Float.MAX_VALUE.
   */
  public Keyframe(Object value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public Keyframe(LottieComposition composition, Object startValue, Object endValue,
      android.view.animation.BaseInterpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Separate X and Y interpolators with no end frame, so the end progress resolves to 1.
   */
  public Keyframe(LottieComposition composition, Object startValue, Object endValue,
      BaseInterpolator interpolatorX, BaseInterpolator interpolatorY, float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(LottieComposition composition, PointF startValue, PointF endValue,
      android.view.animation.Interpolator interpolator,
      android.view.animation.Interpolator interpolatorX,
      android.view.animation.Interpolator interpolatorY, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Without a composition the end is always 1. Otherwise the end is the start progress plus the
   * keyframe's frame length as a fraction of the composition span. With a composition from frame 0
   * to 100, startFrame 20 and endFrame 50, start is 0.2 and end is 0.2 + 0.3 = 0.5.
   */
  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (this.endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        this.endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        float endValueFloat =
            (endFrame - this.startFrame) / (composition.endFrame - composition.startFrame);
        this.endProgress = startProgress + endValueFloat;
      }
    }
    return this.endProgress;
  }

  /**
   * Maps startFrame into the composition's frame span: with a span of 10 to 110 and startFrame 35,
   * progress is 25 / 100 = 0.25. Returns 0 when there is no composition.
   */
  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (this.startProgress == Float.MIN_VALUE) {
      this.startProgress =
          (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
    }
    return this.startProgress;
  }

  /**
   * True for keyframes built by the two value-only constructors, and for any other keyframe whose
   * interpolators were all passed as null.
   */
  public final boolean isStatic() {
    return interpolator == null && interpolatorX == null && interpolatorY == null;
  }

  @Override public final String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
        + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
