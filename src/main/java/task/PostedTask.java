package task;

import com.selviro.lib.util.LogUtil;

/** Work posted to the main thread when a result code arrives; kind says which. */
public final class PostedTask implements Runnable {
    public final int kind;

    public PostedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        LogUtil.info("PostedTask", "result code handled on the main thread, kind " + kind);
    }
}
