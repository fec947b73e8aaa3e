/*
 * Streams an HTTP response body into a file and reports progress as a percentage when the length
 * is known. run first creates the target folder and derives the file name from name plus
 * extension(). It then executes the request synchronously on one shared OkHttpClient and copies
 * the body in 8192-byte reads. A missing folder, a failed response or an exception leads to
 * onDrawFailure; after an exception, any partial file is deleted first.
 */
package common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.callbacks.CallbackDispatcher;
import app.session.AppSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (kind 9: a generated AI drawing) from url into the app's files directory
 * under dir, named name plus the url's extension, on the calling thread; the callback hears
 * onDrawProgress while it runs, then onDrawFinish(file) or onDrawFailure().
 */
public final class DownloadTask implements Runnable {
    /**
     * Shared by every task, so connections are pooled instead of a new client being built for each
     * download.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String name;
    public final String dir;
    public final CallbackDispatcher callback;
    public final String url;
    public final int kind;

    public DownloadTask(String name, String dir, CallbackDispatcher callback, String url, int kind) {
        this.name = name;
        this.dir = dir;
        this.callback = callback;
        this.url = url;
        this.kind = kind;
    }

    /**
     * Cuts off the query, then keeps the text from the last dot only when that dot lies after the
     * last slash. For example, "a/b.jpg?t=1" gives ".jpg", while "a.b/c" gives ".png" because its
     * only dot is in a folder name.
     */
    private String extension() {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot) : ".png";
    }

    @Override
    public void run() {
        // Built by string concatenation, so dir must begin with a separator; "/img" yields the
        // files directory followed by "/img".
        File folder = new File(AppSession.context.getFilesDir() + dir);
        // A false from mkdirs counts only when the folder was missing, which is why exists is
        // checked first.
        if (!folder.exists() && !folder.mkdirs()) {
            callback.onDrawFailure();
            return;
        }
        File file = new File(folder, name + extension());
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                callback.onDrawFailure();
                return;
            }
            // contentLength returns -1 when the server sends no length; in that case the loop
            // reports no progress at all.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // done * 100 is computed as a long, so large files do not overflow before
                        // the division. For example, 4096 of 16384 bytes gives 409600 / 16384 =
                        // 25.
                        callback.onDrawProgress((int) (done * 100 / total));
                    }
                }
            }
            callback.onDrawFinish(file);
        } catch (Exception e) {
            // Removes any partial file so that a failed download leaves nothing under its name.
            file.delete();
            callback.onDrawFailure();
        }
    }
}
