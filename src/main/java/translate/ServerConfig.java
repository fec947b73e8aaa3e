package translate;

import app.config.AppConstants;

/**
 * The AI server choices of the settings screen (0 is automatic, by the system language) and the
 * preference key they are stored under.
 */
public final class ServerConfig {
    public static final String LABEL = "server_type";
    public static final int CHINA = AppConstants.SERVER_SIMPLIFIED;
    public static final int OTHER = AppConstants.SERVER_TRADITIONAL;

    private ServerConfig() {
    }
}
