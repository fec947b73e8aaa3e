package layer;

import shape.ShapeValue;
import shared.OpacityValue;

/** One mask of an animation layer: its shape and its opacity. */
public final class MaskSpec {
    public final ShapeValue shape;
    public final OpacityValue opacity;

    public MaskSpec(ShapeValue shape, OpacityValue opacity) {
        this.shape = shape;
        this.opacity = opacity;
    }
}
