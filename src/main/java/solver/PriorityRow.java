package solver;

/** A row of the layout solver that orders its variables by strength. */
public final class PriorityRow {
    public final VariableSlot[] variables;

    public PriorityRow(VariableSlot[] variables) {
        this.variables = variables;
    }
}
