// Stands in for the Jieli OTA SDK (com.jieli.jl_bt_ota): reads the firmware file off the main thread
// and hands its bytes (or the error) to the listener on the main thread.
package com.jieli.jl_bt_ota.thread;

import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ReadFileThread extends Thread {
    public static final int ERR_READ_FILE = 0x4001;

    public interface Listener {
        void onFileRead(byte[] data);

        void onError(BaseError error);
    }

    private final String path;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ReadFileThread(String path, Listener listener) {
        super("ReadFileThread");
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            BaseError error = new BaseError(ERR_READ_FILE, "firmware file missing or empty: " + path);
            mainHandler.post(() -> a(this, error));
            return;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            BaseError error = new BaseError(ERR_READ_FILE, "cannot read firmware file: " + e.getMessage());
            mainHandler.post(() -> a(this, error));
            return;
        }
        mainHandler.post(() -> listener.onFileRead(data));
    }

    /** Delivers a read error to the listener of the thread. */
    public static void a(ReadFileThread thread, BaseError error) {
        thread.listener.onError(error);
    }
}
