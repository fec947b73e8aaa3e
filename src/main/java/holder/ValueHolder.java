package holder;

import java.util.LinkedHashSet;

/** Holds one value: the lens-facing set of a camera selector being built, or a use case's resolution info. */
public final class ValueHolder {

    public Object value;

    /** A selector under construction: value is the set of required lens facings. */
    public ValueHolder(int kind) {
        this.value = new LinkedHashSet<Integer>();
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    /** Only cameras with this lens facing (CameraCharacteristics.LENS_FACING_*) are selected. */
    public void requireLensFacing(int lensFacing) {
        ((LinkedHashSet<Integer>) value).add(lensFacing);
    }
}
