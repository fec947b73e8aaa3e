package sdk;

/** The one AiConfig of the record-card AI home; read afresh from the FeatureAi settings when used. */
public final class ConfigHolder {
    public static final AiConfig config = new AiConfig();

    private ConfigHolder() {
    }
}
