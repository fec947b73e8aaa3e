package com.selviro.lib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Saves the body of a download response to a file on a worker thread. */
public class DownloadUtil {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    private static final String TAG = "DownloadUtil";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Writes the response body to path in the background; the listener hears how it goes. */
    public static void saveNetworkFile(String path, Response<ResponseBody> response, DownloadListener listener) {
        executor.execute(() -> saveResponse(path, listener, response));
    }

    /**
     * Writes the response body to path (a relative one under the app's files folder) on the calling thread, reporting the percentage after each
     * chunk (when the length is known), then the file, or a failure.
     */
    public static void saveResponse(String path, DownloadListener listener, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body == null) {
            LogUtil.error(TAG, "saveNetworkFile error = empty body");
            listener.onFailure();
            return;
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            // A bare file name (the firmware downloads) goes to the app's own files folder.
            file = new File(ContextUtil.getAppContext().getFilesDir(), path);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        listener.onStart();
        long contentLength = body.contentLength();
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            long total = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                total += read;
                if (contentLength > 0) {
                    listener.onProgress((int) (100 * total / contentLength));
                }
            }
            output.flush();
        } catch (IOException e) {
            LogUtil.error(TAG, "saveNetworkFile error = " + e.getMessage());
            listener.onFailure();
            return;
        }
        listener.onFinish(file);
    }
}
