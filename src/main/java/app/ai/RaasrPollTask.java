/*
 * A poll step that RaasrUploadCallback schedules at a fixed delay. Each run reads the model's
 * current taskId and passes it to RtasrModel.pollResult.
 */
package app.ai;

public final class RaasrPollTask implements Runnable {
    public final RaasrUploadCallback callback;

    public RaasrPollTask(RaasrUploadCallback raasrUploadCallback) {
        this.callback = raasrUploadCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtasrModel rtasrModel = this.callback.model;
        RtasrModel.pollResult(rtasrModel, rtasrModel.taskId);
    }
}
