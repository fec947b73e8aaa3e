package sdk;

/** The usage session of the record-card home (runs while the screen is visible). */
public final class SessionHolder {
    public static final UsageSession session = new UsageSession();

    private SessionHolder() {
    }
}
