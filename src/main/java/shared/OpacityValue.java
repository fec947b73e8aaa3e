package shared;

import java.util.List;

import animation.ShapeAnimation;

/** An animated opacity value: its keyframes, played by the animation it creates. */
public final class OpacityValue {
    public final List keyframes;

    public OpacityValue(List keyframes) {
        this.keyframes = keyframes;
    }

    public ShapeAnimation createAnimation() {
        return new ShapeAnimation(keyframes);
    }
}
