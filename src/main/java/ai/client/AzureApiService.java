/*
 * Declares two Retrofit POST calls, each sending a Gson-serialised body with the api-version as a
 * query parameter. ApiClients.create builds the implementation against AzureApiProvider.baseUrl.
 */
package ai.client;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.data.response.GptDrawResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The chat completion and image generation deployments of the AI service. */
public interface AzureApiService {
    /**
     * This is a relative path, resolved against baseUrl, which Retrofit requires to end in a
     * slash.
     */
    @POST("openai/deployments/chat/chat/completions")
    Call<ChatGptCompletionsResponse> chatCompletions(@Query("api-version") String apiVersion,
                                                     @Body ChatCompletionsAzureRequestBody body);

    @POST("openai/deployments/image/images/generations")
    Call<GptDrawResponse> generateImage(@Query("api-version") String apiVersion,
                                        @Body ImageGenerationAzureRequestBody body);
}
