package ai.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the AI module. The base URL of each backend is a setting held by
 * its client (OriginalSoundClient.baseUrl, LicenseClient.baseUrl, AzureApiProvider.baseUrl).
 */
final class ApiClients {
    private ApiClients() {
    }

    static <T> T create(String baseUrl, Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Answers are handed over on the main thread, as Retrofit does on a device.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
