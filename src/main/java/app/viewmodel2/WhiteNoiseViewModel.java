/*
 * Plays one white-noise track taken from musicLive through the shared player and keeps the play
 * state, progress and timer LiveData for the screen. playWhiteNoise first stores a looping repeat
 * config, then passes the current song's id to the song state and adds the track to the playlist
 * if it is new. It then rebuilds the interceptor chain and starts playback. onCleared releases the
 * volume manager held by resourceHolder and removes this model's tagged callbacks from the player.
 */
package app.viewmodel2;

import androidx.appcompat.app.g_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.config.PlayerConfig;
import app.device.VolumeChangeManager;
import app.di.AppComponent;
import app.intercept.InterceptorChain;
import app.music.TaskState;
import app.playback.PlayerManager;
import app.playback.model.Playback;
import app.playback.model.PlaybackImpl;
import app.playlist.Playlist;
import app.util.CollectionUtils;
import app.viewmodel.ResultDispatcher;

import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.response.MusicData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.json.JSONObject;

public final class WhiteNoiseViewModel extends ViewModel {

  public final MutableLiveData musicLive;
  public final MutableLiveData playStateLive;
  public final MutableLiveData progressLive;
  public final TaskState playerManager;
  public final ResultDispatcher resourceHolder;
  public Timer countdownTimer;
  public MutableLiveData timerLive;

  public WhiteNoiseViewModel() {
    this.musicLive = new MutableLiveData();
    this.playStateLive = new MutableLiveData();
    this.progressLive = new MutableLiveData();
    this.playerManager = AppComponent.getPlayer();
    // Kind 4 dispatcher; onCleared casts its target to a VolumeChangeManager.
    this.resourceHolder = new ResultDispatcher(4);
  }

  @Override
  public final void onCleared() {
    VolumeChangeManager volumeChangeManager = (VolumeChangeManager) this.resourceHolder.target;
    volumeChangeManager.unregister();
    volumeChangeManager.volumeListener = null;
    // The key includes this instance's toString, so only this model's entry is removed.
    String str = "WhiteNoiseViewModel" + this;
    TaskState playerManager = this.playerManager;
    playerManager.tagCallbacks.remove(str);
  }

  public final void playWhiteNoise() {
    TaskState playerManager = this.playerManager;
    try {
      JSONObject jSONObject = new JSONObject();
      // Repeat mode 200 with isLoop true is saved as JSON in PlayerConfig before playing. A JSON
      // error is only printed, and playback still goes ahead.
      jSONObject.put("repeatMode", 200);
      jSONObject.put("isLoop", true);
      PlayerConfig config = PlayerConfig.INSTANCE;
      String jSONObject2 = jSONObject.toString();
      PlayerConfig.repeatConfig.setValue(config, PlayerConfig.properties[1], jSONObject2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    PlayerManager playerManagerImpl = playerManager.manager;
    g_2 songState = playerManagerImpl.songState;
    Playback playback = playerManagerImpl.getPlayback();
    // With no playback there is no current song, so the song state call is skipped.
    SongInfo currSongInfo = playback != null ? ((PlaybackImpl) playback).currentSong : null;
    if (currSongInfo != null) {
      songState.l(currSongInfo.getSongId());
    }
    MusicData musicData = (MusicData) this.musicLive.getValue();
    // There is nothing to play without music data or with an empty file path; the repeat config is
    // still saved.
    if (musicData == null) {
      return;
    }
    LogUtil.info("WhiteNoiseViewModel", "play " + musicData);
    if (StringUtil.isNullOrEmpty(musicData.getFilePath())) {
      return;
    }
    SongInfo songInfo = new SongInfo();
    songInfo.setSongId(musicData.getId());
    songInfo.setSongUrl(musicData.getFilePath());
    Playlist playlist = playerManager.playlist;
    String songId = songInfo.getSongId();
    // The track is added only when its id is new, which keeps playlist order and avoids a
    // duplicate change notification.
    if (!((LinkedHashMap) playlist.songs).containsKey(songId)) {
      ((LinkedHashMap) playlist.songs).put(songInfo.getSongId(), songInfo);
      playlist.notifyChanged();
    }
    String id = musicData.getId();
    if (id != null) {
      // Uses the playlist's stored SongInfo, so a track added earlier plays with its existing
      // entry, not the one built above.
      if (((LinkedHashMap) playlist.songs).containsKey(id)
          && (songInfo = playlist.getSong(id)) != null) {
        ArrayList interceptors = playerManager.interceptors;
        ArrayList arrayList = new ArrayList();
        // The chain is rebuilt from the wrapper's interceptors followed by the player's own,
        // replacing whatever it held before.
        CollectionUtils.copyTo(interceptors, arrayList);
        CollectionUtils.copyTo(playerManagerImpl.interceptors, arrayList);
        InterceptorChain chain = playerManagerImpl.interceptorChain;
        ArrayList array = chain.interceptors;
        array.clear();
        array.addAll(arrayList);
        playerManagerImpl.play(songInfo);
        // The wrapper's interceptor list is emptied after play, so the next play builds its chain
        // without those interceptors; the player's own list is kept.
        interceptors.clear();
      }
    }
  }
}
