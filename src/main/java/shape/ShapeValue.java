package shape;

import java.util.List;

/** An animated shape value: its keyframes. */
public final class ShapeValue {
    public final List keyframes;

    public ShapeValue(List keyframes) {
        this.keyframes = keyframes;
    }
}
