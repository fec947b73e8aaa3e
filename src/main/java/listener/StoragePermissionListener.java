/*
 * Saves a web page's picture in the background once the permission is granted. A named worker
 * thread downloads the URL with OkHttp into a timestamped JPEG in the activity's cache directory,
 * then hands that file to StringUtils.saveImageFile to put it in the gallery. The success tip is
 * posted back through a main-looper Handler, because the worker thread cannot touch the UI. Failed
 * responses and I/O errors are only logged under the activity's tag.
 */
package listener;

import android.os.Handler;
import android.os.Looper;

import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.MultiCallback;
import callback.StateCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.StringUtils;

/**
 * Saving a web page's picture once the storage permission is answered (kind 15; the owner's data
 * is the WebActivity): granted, the picture is downloaded and put into the gallery, and a tip says
 * so; refused, nothing is saved.
 */
public final class StoragePermissionListener implements StateCallback {
    public final MultiCallback owner;
    public final int kind;
    public final String url;

    public StoragePermissionListener(MultiCallback owner, int kind, String url) {
        this.owner = owner;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onLoadingChanged(boolean granted) {
        if (!granted) {
            return;
        }
        // owner.data is cast to WebActivity, so any other payload throws ClassCastException here.
        final WebActivity activity = (WebActivity) owner.data;
        // Created on the calling thread but bound to the main looper, so the worker can post the
        // toast back to the UI.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The millisecond timestamp gives each save its own file name.
            File file = new File(activity.getCacheDir(), "web_image_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the response on every exit, including the early return
            // below.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    LogUtil.error(activity.tag, "image download failed " + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks; only the n bytes actually read are written, and read
                    // returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // The toast appears only when saveImageFile reports success; a false return stays
                // silent.
                if (StringUtils.saveImageFile(activity, file)) {
                    main.post(() -> ToastUtil.showToast(activity, activity.getString(R.string.image_save_success_tip)));
                }
            } catch (IOException | IllegalArgumentException e) {
                LogUtil.error(activity.tag, "image download error " + e.getMessage());
            }
        }, "web-image-save").start();
    }
}
