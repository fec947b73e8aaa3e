package app.device;

import com.baidu.location.BDAbstractLocationListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A location client owner that also fans the orientation sensor out to its listeners
 * (AngleListener; LocationManager keeps its LocationCallbacks in this same set). Copy-on-write, so
 * a listener may register or unregister during a dispatch.
 */
public abstract class OrientationManager extends BDAbstractLocationListener {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /** Hands the heading to every listener that takes angles. */
    public void dispatchAngle(float angle) {
        for (Object listener : listeners) {
            if (listener instanceof AngleListener) {
                ((AngleListener) listener).onAngleChanged(angle);
            }
        }
    }
}
