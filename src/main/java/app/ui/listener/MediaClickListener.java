/*
 * Handles clicks for two cases chosen by kind: the play/pause button of the audio preview, and a
 * thumbnail in the preview gallery strip. For audio, the click moves the controller between three
 * states: playing, paused and not started. For a thumbnail, it moves the main preview pager to the
 * matching item, but only when that item belongs to the album the pager is showing. The audio
 * constructor sets kind 0 and stores the controller, the media item and the string later given to
 * startPlayback.
 */
package app.ui.listener;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.i_2;

import app.common.DeferredAction;
import n9.MediaPageCallback;
import app.ui.adapter.PreviewGalleryAdapter;
import app.ui.preview.PreviewClickCallback;
import app.ui.preview.PreviewFragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.yinpage.R;

public final class MediaClickListener implements View.OnClickListener {

    public final int type;

    public final Object owner;

    public final LocalMedia media;

    public final Object extra;

    public MediaClickListener(AudioPlayerController audioPlayerController, LocalMedia localMedia, String str) {
        this.type = 0;
        this.owner = audioPlayerController;
        this.media = localMedia;
        this.extra = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fields are copied into locals once so both branches can cast them to what their kind
        // needs.
        int i = this.type;
        Object obj = this.extra;
        LocalMedia localMedia = this.media;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                AudioPlayerController audioPlayerController = (AudioPlayerController) obj2;
                try {
                    // Rapid repeat clicks are dropped, so one double tap cannot pause and resume
                    // in the same instant.
                    if (!MediaPageCallback.isDoubleClick()) {
                        audioPlayerController.audioListener.onPlay(localMedia.B);
                        // When playing, the click pauses, remembers the pause, updates the
                        // controls and stops progress updates. When paused, it seeks to the seek
                        // bar and resumes. Otherwise it starts playback from scratch.
                        if (audioPlayerController.isPlaying()) {
                            audioPlayerController.mediaPlayer.pause();
                            audioPlayerController.isPaused = true;
                            audioPlayerController.onPlayStateChanged(false);
                            audioPlayerController.handler.removeCallbacks(audioPlayerController.progressTask);
                        } else if (audioPlayerController.isPaused) {
                            // Seeking to the bar first matters because ProgressSeekListener only
                            // seeks the player during playback, so a drag made while paused is
                            // applied only here.
                            audioPlayerController.mediaPlayer.seekTo(audioPlayerController.seekBar.getProgress());
                            audioPlayerController.mediaPlayer.start();
                            Handler handler = audioPlayerController.handler;
                            i_2 progressTask = audioPlayerController.progressTask;
                            handler.post(progressTask);
                            handler.post(progressTask);
                            audioPlayerController.updateControls(true);
                            audioPlayerController.playButton.setImageResource(R.drawable.ps_ic_audio_stop);
                        } else {
                            AudioPlayerController.startPlayback(audioPlayerController, (String) obj);
                        }
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                // Gallery thumbnail branch; nothing happens unless the adapter has a click
                // callback.
                PreviewClickCallback clickCallback = (PreviewClickCallback) ((PreviewGalleryAdapter) obj2).clickCallback;
                if (clickCallback != null) {
                    int position = ((MediaViewHolder) obj).getAbsoluteAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                    // adapter item, for example during removal.
                    if (position != -1) {
                        int i2 = PreviewFragment.INITIAL_STATE;
                        PreviewFragment fragment = clickCallback.fragment;
                        // The default album name comes from the config, or from the camera roll
                        // string when the config leaves it empty.
                        String albumName = TextUtils.isEmpty(fragment.config.defaultAlbumName) ? fragment.getString(R.string.ps_camera_roll) : fragment.config.defaultAlbumName;
                        // The pager jumps only in external preview mode, when the current album is
                        // the default one, or when the clicked media belongs to the current album.
                        // Otherwise the item may not exist in the pager at all.
                        if (fragment.isExternalPreview || TextUtils.equals(fragment.currentAlbumName, albumName) || TextUtils.equals(localMedia.C, fragment.currentAlbumName)) {
                            if (!fragment.isExternalPreview) {
                                // Outside external preview, the target index comes from the
                                // media's m field, shifted down by one when a camera item leads
                                // the list: m = 5 with the camera shown gives position 4.
                                position = fragment.isDisplayCamera ? localMedia.m - 1 : localMedia.m;
                            }
                            // The click is skipped when it targets the page already shown and the
                            // media's k flag is set.
                            if (position != fragment.viewPager.getCurrentItem() || !localMedia.k) {
                                LocalMedia localMedia2 = fragment.previewAdapter.getItem(position);
                                // The jump happens when there is no item at that position, or when
                                // that item matches the thumbnail on both b and a.
                                if (localMedia2 == null || TextUtils.equals(localMedia.b, localMedia2.b) && localMedia.a == localMedia2.a) {
                                    if (fragment.viewPager.getAdapter() != null) {
                                        // Detaching and reattaching the adapter forces the pager
                                        // to rebuild its pages before the jump.
                                        fragment.viewPager.setAdapter(null);
                                        fragment.viewPager.setAdapter(fragment.previewAdapter);
                                    }
                                    // The jump is not animated, and the follow-up is posted so it
                                    // runs after the pager has laid out the new page.
                                    fragment.viewPager.setCurrentItem(position, false);
                                    fragment.viewPager.post(new DeferredAction(position, 3, clickCallback));
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
