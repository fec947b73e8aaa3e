/*
 * Gives one shared entry point for the text summary call: summarize sends the request through the
 * IflyAiSolClient service with its signed parameters and returns the Retrofit call unstarted, for
 * the caller to run.
 */
package api;

import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TaskResult;

import ai.client.IflyAiSolClient;
import retrofit2.Call;

/** iFlytek's text summary (signed request of IflyAiSolClient): the summary and its mind map. */
public final class IflyApi {
    private static final IflyApi INSTANCE = new IflyApi();

    private IflyApi() {
    }

    public static IflyApi getInstance() {
        return INSTANCE;
    }

    public Call<CommonResponse<TaskResult>> summarize(IflyTextSummaryRequest request) {
        // The signed parameters are built anew on each call rather than kept.
        return IflyAiSolClient.getIflyService().textSummary(IflyAiSolClient.buildSignedParams(), request);
    }
}
