package sdk;

/** The one earphone check of the record-card home. */
public final class EarphoneHolder {
    public static final EarphoneManager manager = new EarphoneManager();

    private EarphoneHolder() {
    }
}
