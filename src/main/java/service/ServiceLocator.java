package service;

import app.api.ApiService;

/**
 * The app's backend API under the name the product list screen imports; getApiService() is the one
 * service of app.api.ServiceLocator.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public ApiService getApiService() {
        return app.api.ServiceLocator.get();
    }
}
