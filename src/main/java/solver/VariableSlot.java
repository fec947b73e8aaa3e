package solver;

import java.util.Arrays;

/** A solver variable with its nine strength levels. */
public final class VariableSlot {
    public final String name;
    public final float[] strengths = new float[9];

    public VariableSlot(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + Arrays.toString(strengths);
    }
}
