package ai.client;

/** The client of the licence server; baseUrl is the setting that points at it. */
public final class LicenseClient {
    public static String baseUrl = System.getProperty("ai.license.url", "http://127.0.0.1:8090/license-server/");
    private static LicenseApiService service;
    private static String serviceUrl;

    private LicenseClient() {
    }

    public static synchronized LicenseApiService getLicenseService() {
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = ApiClients.create(baseUrl, LicenseApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }
}
