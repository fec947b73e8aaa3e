package network;

import ai.client.AzureApiProvider;
import ai.client.AzureApiService;

/** The Azure OpenAI service under the name the card summary uses. */
public final class AzureClient {
    private AzureClient() {
    }

    public static AzureApiService getService() {
        return AzureApiProvider.getAzureService();
    }
}
