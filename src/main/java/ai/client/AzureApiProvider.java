package ai.client;

/** The client of the chat and image AI service; baseUrl is the setting that points at it. */
public final class AzureApiProvider {
    public static String baseUrl = System.getProperty("ai.azure.url", "http://127.0.0.1:8090/azure/");
    private static AzureApiService service;
    private static String serviceUrl;

    private AzureApiProvider() {
    }

    public static synchronized AzureApiService getAzureService() {
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = ApiClients.create(baseUrl, AzureApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }
}
