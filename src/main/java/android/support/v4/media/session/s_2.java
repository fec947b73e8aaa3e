package android.support.v4.media.session;

import android.view.View;

import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import r2.a_2;

/**
 * The app's own merged helper (the shrinker placed it in this package): K(path) reads a whole
 * file; built with (kind, root, list, flag) it is the view binding of a screen made of a root and
 * one list (kind 20: the floating call-translation window).
 */
public final class s_2 implements a_2, retrofit2.Callback {
    public final int kind;
    public final View root;
    /** The list of the window (a RecyclerView). */
    public final Object c;
    public final boolean flag;

    public s_2(int kind, View root, Object c, boolean flag) {
        this.kind = kind;
        this.root = root;
        this.c = c;
        this.flag = flag;
    }

    /** Kind 3: iFlytek's text summary of a card recording; the answer goes to the view model and the screen. */
    public s_2(viewmodel.CardRecordSummaryViewModel viewModel, int kind, callback.SummaryResultCallback resultCallback) {
        this.kind = kind;
        this.root = null;
        this.c = new Object[]{viewModel, resultCallback};
        this.flag = false;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        Object[] pair = (Object[]) c;
        viewmodel.CardRecordSummaryViewModel viewModel = (viewmodel.CardRecordSummaryViewModel) pair[0];
        callback.SummaryResultCallback resultCallback = (callback.SummaryResultCallback) pair[1];
        com.selviro.ai.data.response.CommonResponse body = response.isSuccessful()
                ? (com.selviro.ai.data.response.CommonResponse) response.body() : null;
        com.selviro.ai.data.response.TaskResult result = body == null ? null
                : (com.selviro.ai.data.response.TaskResult) body.getData();
        if (result == null || result.getFullTextSummary() == null || result.getFullTextSummary().isEmpty()) {
            String message = body == null ? "textSummary response error " + response.code() : String.valueOf(body.getMessage());
            LogUtil.error("CardRecordSummaryViewModel", message);
            viewModel.onSummaryFailed(message);
            resultCallback.onSummaryError(message);
            return;
        }
        viewModel.onSummary(result.getFullTextSummary(), result.getMindMap());
        resultCallback.onSummaryResult(result.getFullTextSummary());
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        Object[] pair = (Object[]) c;
        String message = String.valueOf(t.getMessage());
        LogUtil.error("CardRecordSummaryViewModel", "textSummary failure " + message);
        ((viewmodel.CardRecordSummaryViewModel) pair[0]).onSummaryFailed(message);
        ((callback.SummaryResultCallback) pair[1]).onSummaryError(message);
    }

    @Override
    public View e() {
        return root;
    }

    /** The bytes of the file at path, or null when it cannot be read. */
    public static byte[] K(String path) {
        File file = new File(path);
        try (InputStream input = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = input.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } catch (IOException e) {
            LogUtil.error("FileUtil", "read " + path + " error = " + e.getMessage());
            return null;
        }
    }
}
