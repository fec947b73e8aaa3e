/*
 * Timer task that posts the seconds left to the white-noise progressLive and counts down by one on
 * each run.
 */
package app.viewmodel2;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {

  public final WhiteNoiseViewModel viewModel;
  public long remainingSeconds;

  public CountdownTask(WhiteNoiseViewModel whiteNoiseViewModel, long j) {
    this.viewModel = whiteNoiseViewModel;
    // Minutes become seconds: 5 gives 300, which is posted first, then 299 on the next run.
    this.remainingSeconds = j * 60;
  }

  @Override
  public final void run() {
    this.viewModel.progressLive.postValue(Long.valueOf(this.remainingSeconds));
    this.remainingSeconds--;
  }
}
