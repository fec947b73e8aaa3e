package animation;

import java.util.List;

/** Plays a list of keyframes; progress (0..1) selects the keyframe in effect. */
public final class ShapeAnimation {
    public final List keyframes;
    public float progress;

    public ShapeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public Object getValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        int index = Math.min(keyframes.size() - 1, (int) (progress * keyframes.size()));
        return keyframes.get(Math.max(0, index));
    }
}
