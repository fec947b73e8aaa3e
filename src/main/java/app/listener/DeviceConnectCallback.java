package app.listener;

import app.device.model.FindRingCallback;

/**
 * The end of a device search under this name: the work is {@link MultiCallback}'s (kind 7 reports
 * TRUE on finish and FALSE on failure to the ResultCallback in target).
 */
public final class DeviceConnectCallback implements FindRingCallback {
    private final MultiCallback delegate;

    public DeviceConnectCallback(Object owner, int kind, Object resultCallback) {
        this.delegate = new MultiCallback(owner, kind, resultCallback);
    }

    @Override
    public final void onFinish() {
        delegate.onFinish();
    }

    @Override
    public final void onFail() {
        delegate.onFail();
    }
}
