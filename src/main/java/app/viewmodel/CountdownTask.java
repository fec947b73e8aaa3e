package app.viewmodel;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final WhiteNoiseViewModel viewModel;
    public long remainingSeconds;

    public CountdownTask(WhiteNoiseViewModel viewModel, long totalSeconds) {
        this.viewModel = viewModel;
        // The argument counts minutes: 5 becomes 300 seconds.
        this.remainingSeconds = totalSeconds * 60;
    }

    @Override
    public final void run() {
        // Publishes first (posted: the timer runs on its own thread), then decrements; nothing stops the count at zero.
        viewModel.remainingSeconds.postValue(remainingSeconds);
        remainingSeconds--;
    }
}
