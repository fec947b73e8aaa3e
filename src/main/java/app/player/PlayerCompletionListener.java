/*
 * Runs when preview playback ends. It resets the MediaPlayer, tells each callback in the shared
 * PlayerListHolder that play completed, then switches the preview surface's pixel format.
 */
package app.player;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;

import app.preview.PreviewPlayerCallback;

import com.luck.picture.lib.widget.MediaPlayerView;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

  public final PlayerListHolder holder;
  public final MediaPlayerView playerView;

  public PlayerCompletionListener(PlayerListHolder holder, MediaPlayerView playerView) {
    this.holder = holder;
    this.playerView = playerView;
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    // reset returns the player to its idle state, so it must be set up and prepared again before
    // it can be reused.
    mp.reset();
    // Each list entry must be a PreviewPlayerCallback, or the cast throws ClassCastException.
    for (int i = 0; i < this.holder.listeners.size(); i++) {
      ((PreviewPlayerCallback) this.holder.listeners.get(i)).target.onPlayComplete();
    }
    // Switch the surface format back and forth
    playerView.getSurfaceView().getHolder().setFormat(PixelFormat.OPAQUE);
    // Setting OPAQUE before TRANSPARENT leaves the surface transparent at the end.
    playerView.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
  }
}
