package checkbox;

/**
 * The checked-change listener of d7.CheckChangeListener under the name some screens import.
 */
public class CheckedChangeHandler extends d7.CheckChangeListener {

    public CheckedChangeHandler(int kind, Object owner) {
        super(kind, owner);
    }
}
