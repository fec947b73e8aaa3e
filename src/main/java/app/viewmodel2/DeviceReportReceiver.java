package app.viewmodel2;

import app.device.model.ResultCallback;

/**
 * What a device controller tells the LDAC screen: a Boolean is the earbuds' connection state and
 * goes to statusCallback; any other value is a report (the LDAC mode) and goes to dataCallback.
 * The screen sets both callbacks on every resume.
 */
public final class DeviceReportReceiver implements ResultCallback {

    public ResultCallback dataCallback;

    public ResultCallback statusCallback;

    @Override
    public void onResult(Object result) {
        ResultCallback target = result instanceof Boolean ? statusCallback : dataCallback;
        if (target != null) {
            target.onResult(result);
        }
    }
}
