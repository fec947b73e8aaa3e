package app.network;

import app.api.ApiService;
import app.api.ServiceLocator;

/**
 * Entry to the app's backend API under the name the earbuds screens import: every accessor hands
 * out the one service of app.api.ServiceLocator.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static ApiService getApiService() {
        return ServiceLocator.get();
    }

    public static ApiService service() {
        return ServiceLocator.get();
    }

    public static ApiService getInstance() {
        return ServiceLocator.get();
    }
}
