package http;

import android.os.Handler;
import android.os.Looper;

import com.selviro.lib.util.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.RequestParams;

/**
 * Small client of the vendor's web endpoints (index, app check): posts the form parameters to
 * baseUrl + path and hands the answer's body to the callback on the main thread. One shared
 * instance is kept in {@link #instance}.
 */
public final class HttpRequester {

    /**
     * The shared requester, created on first use.
     */
    public static HttpRequester instance;

    /**
     * The setting that points at the vendor's web endpoints (the same server as
     * app.api.ServiceLocator.baseUrl).
     */
    public static String baseUrl = System.getProperty("yinpage.web.url", "http://127.0.0.1:8090/index.php/");

    /**
     * Receives the answer of one request.
     */
    public interface Callback {
        void onSuccess(String body);

        void onFail(Exception error);
    }

    public final int kind;

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpRequester(int kind) {
        this.kind = kind;
    }

    public static String resolveBaseUrl() {
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public void request(String path, RequestParams params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.size(); i++) {
            form.add(params.key(i), params.value(i));
        }
        Request request = new Request.Builder().url(resolveBaseUrl() + path).post(form.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error("HttpRequester", path + " failed: " + e);
                mainHandler.post(() -> callback.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException error = new IOException("HTTP " + response.code());
                        mainHandler.post(() -> callback.onFail(error));
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    mainHandler.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFail(e));
                }
            }
        });
    }
}
