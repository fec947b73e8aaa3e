package api;

import ai.client.AzureApiProvider;
import ai.client.AzureApiService;

/** The Azure OpenAI service under the name the summary screens use. */
public final class AzureApi {
    private AzureApi() {
    }

    public static AzureApiService getInstance() {
        return AzureApiProvider.getAzureService();
    }
}
