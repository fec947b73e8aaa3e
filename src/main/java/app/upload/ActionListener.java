package app.upload;

/** Upload answer listener of a screen (owner), which keeps the uploaded results. */
public class ActionListener {
    public final Object owner;

    public ActionListener(Object owner) {
        this.owner = owner;
    }
}
