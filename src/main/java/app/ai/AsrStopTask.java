/*
 * Runnable that FreeTalkModel queues on its executor (mode 0) or schedules on its one-second timer
 * (other modes).
 */
package app.ai;

/**
 * 自由对话任务：mode 0 停止定时器与 ASR 并清理状态，其他 mode 为计时节拍。
 */
public final class AsrStopTask implements Runnable {
    public final int mode;
    public final FreeTalkModel owner;

    public AsrStopTask(FreeTalkModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The timer, watcher and engine are all stopped before running is cleared, so a
                // new start is refused until this teardown has finished.
                owner.stopTimer();
                owner.stateHolder.active = false;
                if (owner.asr != null) {
                    owner.asr.stop(true);
                }
                owner.running = false;
                break;
            default:
                // 计时节拍，读取的时间未被使用
                System.currentTimeMillis();
                break;
        }
    }
}
