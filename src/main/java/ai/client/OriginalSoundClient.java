package ai.client;

/** The client of the AI module's account backend; baseUrl is the setting that points at it. */
public final class OriginalSoundClient {
    public static String baseUrl = System.getProperty("ai.user.url", "http://127.0.0.1:8090/ai/");
    private static UserApiService service;
    private static String serviceUrl;

    private OriginalSoundClient() {
    }

    public static synchronized UserApiService getOriginalSoundService() {
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = ApiClients.create(baseUrl, UserApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }
}
