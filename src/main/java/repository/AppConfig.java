package repository;

/** The AI module's switches (manager.AppConfig) under the name the card summary uses. */
public final class AppConfig {
    public static final manager.AppConfig instance = manager.AppConfig.INSTANCE;

    private AppConfig() {
    }
}
