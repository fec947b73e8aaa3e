/*
 * Turns an animator resource, or a list of property animators, into a spec keyed by animated
 * property name. One map holds each property's value holders and the other its timing: delay,
 * duration, curve and repeat settings. createFromResource inflates the resource and either unpacks
 * a set's children or wraps a single animator; both paths then go through createFromAnimators.
 * Equality and hashing look only at the timing map, so two specs with equal timings but different
 * values compare equal.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import app.collection.KeyValueMap;

public final class MotionSpec {
    /**
     * Property name to AnimationTiming; the only state that equals and hashCode read.
     */
    public final KeyValueMap timings = new KeyValueMap();
    /**
     * Property name to that animator's PropertyValuesHolder array.
     */
    public final KeyValueMap values = new KeyValueMap();

    /**
     * Returns null when the resource yields no animator or when loading throws; the latter also
     * logs a warning with the resource id in hex. An IllegalArgumentException from a child that is
     * not an ObjectAnimator is caught here as well, so it also ends in null.
     */
    public static MotionSpec createFromResource(int i, Context context) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            // Only the set's direct children are used, so a nested AnimatorSet fails the
            // ObjectAnimator check below.
            if (loadAnimator instanceof AnimatorSet) {
                return createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator == null) {
                return null;
            }
            // A single animator is wrapped in a one-element list so both branches share one
            // conversion.
            ArrayList arrayList = new ArrayList();
            arrayList.add(loadAnimator);
            return createFromAnimators(arrayList);
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    /**
     * Stops with IllegalArgumentException at the first element that is not an ObjectAnimator. Each
     * animator writes its values and its timing under the same property name.
     */
    public static MotionSpec createFromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.values.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform accelerate, decelerate and accelerate-decelerate curves are swapped for the
            // shared instances in Interpolators. A missing interpolator defaults to
            // accelerate-decelerate; any other interpolator is kept as it is.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = Interpolators.ACCELERATE_DECELERATE;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = Interpolators.ACCELERATE;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = Interpolators.DECELERATE;
            }
            AnimationTiming timing = new AnimationTiming(startDelay, duration, interpolator);
            // Repeat settings are copied after construction because the constructor takes only
            // delay, duration and curve.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, timing);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Only the timing maps are compared; the value holders play no part.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, keeping the two consistent.
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells instances apart, since equal specs otherwise print alike.
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }

}
