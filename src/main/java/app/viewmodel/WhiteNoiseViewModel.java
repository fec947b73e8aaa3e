/*
 * View model for white-noise playback: it holds the chosen MusicData, play and pause state and a
 * countdown of remaining seconds, and drives a shared audio controller. play saves a looping play
 * mode in the effect preferences, registers the chosen track by id, then starts it after loading
 * the controller's interceptors and the pipeline's defaults into the play queue. onCleared
 * unregisters the volume receiver and removes this instance's entry from the controller's
 * white-noise player map.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.response.MusicData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.json.JSONObject;

import r6.StringUtils;
import app.audio.AudioEffectController;
import app.data2.MixedCallbackHolder;
import app.device.VolumeChangeManager;
import app.settings.EffectPreferences;
import app.lists.ListUtils;
import n9.MediaPageCallback;
import app.playback.PlaybackPipeline;
import app.player.PlayerImpl;
import app.player.PlayerState;
import app.queue.InterceptorQueue;
import app.ui.ActionListener;

public final class WhiteNoiseViewModel extends ViewModel {
    public final MutableLiveData musicData = new MutableLiveData();
    public MutableLiveData playState;
    public final MutableLiveData pauseState = new MutableLiveData();
    /**
     * Filled by CountdownTask from its timer thread, one value per tick.
     */
    public final MutableLiveData remainingSeconds = new MutableLiveData();
    /**
     * Shared controller; play and onCleared both work through it.
     */
    public final AudioEffectController playerManager = MediaPageCallback.getController();
    /**
     * Built with code 2; onCleared treats its handler as a VolumeChangeManager.
     */
    public final ActionListener controllerHolder = new ActionListener(2);
    public Timer countdownTimer;

    @Override
    public final void onCleared() {
        // The receiver is unregistered before its reference is nulled.
        VolumeChangeManager volumeManager = (VolumeChangeManager) controllerHolder.handler;
        volumeManager.unregister();
        volumeManager.volumeReceiver = null;

        // The key joins the class name with this instance's toString, so it differs per instance
        // and only this view model's entry is removed.
        String playerKey = "WhiteNoiseViewModel" + this;
        AudioEffectController manager = playerManager;
        manager.getClass();
        StringUtils.checkNotNull(playerKey, "tag");
        manager.whiteNoisePlayers.remove(playerKey);
    }

    /**
     * The play-mode preference and the playing-song step always run. The method then returns
     * before anything is queued when no MusicData is set, or when its file path is null or empty.
     */
    public final void play() {
        AudioEffectController manager = playerManager;
        manager.getClass();

        try {
            // Loop settings are saved as JSON into the play-mode preference; any error here is
            // printed and playback setup carries on.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("repeatMode", 200);
            jsonObject.put("isLoop", true);

            EffectPreferences instance = EffectPreferences.INSTANCE;
            String jsonString = jsonObject.toString();
            instance.getClass();

            EffectPreferences.playModeSetting.setValue(instance, EffectPreferences.properties[1], jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlaybackPipeline manager2 = manager.playbackPipeline;
        androidx.appcompat.app.g_2 playerStore = manager2.store;
        PlayerState playerState = manager2.currentPlayer();

        SongInfo songInfo;
        // With no current player there is no playing song, and the store step below is skipped.
        if (playerState != null) {
            songInfo = ((PlayerImpl) playerState).playingSong;
        } else {
            songInfo = null;
        }

        playerStore.getClass();
        if (songInfo != null) {
            playerStore.p(songInfo.getSongId());
        }

        MusicData musicData2 = (MusicData) musicData.getValue();
        if (musicData2 == null) {
            return;
        }

        LogUtil.info("WhiteNoiseViewModel", "play " + musicData2);

        if (StringUtil.isNullOrEmpty(musicData2.getFilePath())) {
            return;
        }

        // The new SongInfo carries only the MusicData id as its song id and the file path as its
        // URL.
        SongInfo songInfo2 = new SongInfo();
        songInfo2.setSongId(musicData2.getId());
        songInfo2.setSongUrl(musicData2.getFilePath());

        MixedCallbackHolder trackManager = manager.threadPool;
        trackManager.getClass();

        String songInfoId = songInfo2.getSongId();
        StringUtils.checkNotNull(songInfoId, "songId");

        // A song is added once per id; reshuffle runs only when a new id is added.
        if (!((LinkedHashMap) trackManager.first).containsKey(songInfoId)) {
            ((LinkedHashMap) trackManager.first).put(songInfo2.getSongId(), songInfo2);
            trackManager.reshuffle();
        }

        String musicDataId = musicData2.getId();
        // The lookup uses the MusicData id, which the song was just registered under, so it finds
        // the entry whenever that id is non-null. getSong can still return null, which skips
        // playback.
        if (musicDataId != null) {
            trackManager.getClass();
            if (((LinkedHashMap) trackManager.first).containsKey(musicDataId)) {
                SongInfo songInfo3 = trackManager.getSong(musicDataId);
                if (songInfo3 != null) {
                    ArrayList delegate = manager.interceptors;
                    manager2.getClass();
                    StringUtils.checkNotNull(delegate, "interceptors");
                    // The queue is rebuilt from scratch, with controller interceptors first and
                    // then the pipeline defaults, replacing whatever it held.
                    ArrayList arrayList = new ArrayList();
                    ListUtils.copyInto(delegate, arrayList);
                    ListUtils.copyInto(manager2.defaultInterceptors, arrayList);
                    InterceptorQueue queueManager = manager2.queue;
                    queueManager.getClass();
                    ArrayList arrayList2 = queueManager.items;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    manager2.play(songInfo3);
                    // Controller interceptors are cleared after play, so a later play queues only
                    // the pipeline defaults unless interceptors are added again.
                    delegate.clear();
                }
            }
        }
    }
}
