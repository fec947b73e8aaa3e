package toggle;

/**
 * The checked-change listener of d7.CheckChangeListener under the name some screens import.
 */
public class ToggleListener extends d7.CheckChangeListener {

    public ToggleListener(int kind, Object owner) {
        super(kind, owner);
    }
}
