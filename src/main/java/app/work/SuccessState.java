package app.work;

/** The work operation finished. */
public class SuccessState extends WorkState {
    public SuccessState() {
        super("SUCCESS");
    }
}
