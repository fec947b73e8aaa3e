package widget;

/**
 * The checked-change listener of d7.CheckChangeListener under the name some screens import.
 */
public class CheckedChangeListener extends d7.CheckChangeListener {

    public CheckedChangeListener(int kind, Object owner) {
        super(kind, owner);
    }
}
