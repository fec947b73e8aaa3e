/*
 * Keeps one shared instance whose textSummary sends an iFlytek text-summary request through
 * IflyAiSolClient's service, together with signed parameters.
 */
package network;

import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TaskResult;

import ai.client.IflyAiSolClient;
import retrofit2.Call;

/** iFlytek's text summary for the card summary: each request is signed (IflyAiSolClient). */
public final class IflyClient {
    private static final IflyClient SERVICE = new IflyClient();

    private IflyClient() {
    }

    public static IflyClient getService() {
        return SERVICE;
    }

    public Call<CommonResponse<TaskResult>> textSummary(IflyTextSummaryRequest request) {
        // The signed parameters are built anew on every call, so no two requests share them.
        return IflyAiSolClient.getIflyService().textSummary(IflyAiSolClient.buildSignedParams(), request);
    }
}
