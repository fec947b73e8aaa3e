package ai.client;

import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TaskInfo;
import com.selviro.ai.data.response.TaskResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The speech cloud's text summary API; every call carries the signed parameters. */
public interface IflyAiSolService {

    /** Summarises a text (or the paragraphs of a transcript) at once. */
    @POST("summary/text")
    Call<CommonResponse<TaskResult>> textSummary(@QueryMap Map<String, String> signedParams, @Body IflyTextSummaryRequest body);

    /** Starts a summary task for a long text; the answer names the task. */
    @POST("summary/task")
    Call<CommonResponse<TaskInfo>> createSummaryTask(@QueryMap Map<String, String> signedParams, @Body IflyTextSummaryTaskRequest body);
}
