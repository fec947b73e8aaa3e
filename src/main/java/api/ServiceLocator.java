package api;

import app.api.ApiService;

/**
 * The app's backend API under the name some screens import; it is the one service of
 * app.api.ServiceLocator.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static ApiService getApi() {
        return app.api.ServiceLocator.get();
    }

    public static ApiService getInstance() {
        return app.api.ServiceLocator.get();
    }
}
