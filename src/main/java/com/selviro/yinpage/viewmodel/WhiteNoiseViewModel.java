/*
 * Keeps the white-noise page's state in LiveData and starts looping playback of the selected track
 * through the shared AudioEffectController. play saves a looping play mode, passes the current
 * song's id to the pipeline's store, and registers the musicData track as a SongInfo. It then
 * fills the interceptor queue with the controller's interceptors followed by the pipeline
 * defaults, and plays the track. onCleared unregisters the VolumeChangeManager held by
 * playerHolder and removes this model's entry from the controller's white-noise player map.
 */
package com.selviro.yinpage.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.audio.AudioEffectController;
import app.data2.MixedCallbackHolder;
import app.device.VolumeChangeManager;
import app.player.PlayerImpl;
import app.player.PlayerState;
import app.queue.InterceptorQueue;
import app.playback.PlaybackPipeline;
import app.settings.EffectPreferences;

import checks.NullChecks;

import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.response.MusicData;

import holder.PlayerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.json.JSONObject;

import n9.MediaPageCallback;

import tasks.SwitchRunnable;

public class WhiteNoiseViewModel extends ViewModel {

    public static class StopMusicWorker extends Worker {

        public StopMusicWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public final ListenableWorker.Result doWork() {

            // doWork runs off the main thread, so the SwitchRunnable is posted to the main looper.
            // Success is reported as soon as it is queued, not after it has run.
            new Handler(Looper.getMainLooper()).post(new SwitchRunnable(1));

            return new ListenableWorker.Result.Success(Data.EMPTY);
        }
    }


    public final MutableLiveData musicData = new MutableLiveData();
    public final MutableLiveData extraData = new MutableLiveData();
    public MutableLiveData optionalData;

    public final MutableLiveData stateData = new MutableLiveData();

    public Timer timer;
    public final AudioEffectController musicManager = MediaPageCallback.getController();

    public final PlayerHolder playerHolder = new PlayerHolder(21);

    @Override
    public final void onCleared() {
        VolumeChangeManager job = (VolumeChangeManager) this.playerHolder.value;
        job.unregister();
        job.volumeListener = null;
        AudioEffectController musicManager = this.musicManager;
        // The key joins the class name with this instance's toString, so it only matches an entry
        // registered under that same string by this instance.
        String tag = "WhiteNoiseViewModel" + this;
        musicManager.getClass();
        NullChecks.checkParameter(tag, "tag");
        ((HashMap) musicManager.whiteNoisePlayers).remove(tag);
    }

    public final void play() {
        AudioEffectController musicManager = this.musicManager;
        musicManager.getClass();
        try {
            JSONObject jsonObject = new JSONObject();
            // Any exception while building or saving this play mode is only printed, and play
            // carries on with the remaining steps.
            jsonObject.put("repeatMode", 200);
            jsonObject.put("isLoop", true);
            EffectPreferences instance = EffectPreferences.INSTANCE;
            String jsonObject1 = jsonObject.toString();
            instance.getClass();
            EffectPreferences.playModeSetting.setValue(instance, EffectPreferences.propertyKeys[1], jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlaybackPipeline player = musicManager.playbackPipeline;
        androidx.appcompat.app.g_2 songQueue = player.store;

        PlayerState controller = player.getCurrentPlayer();

        SongInfo songInfo;
        if (controller != null) {
            songInfo = ((PlayerImpl) controller).playingSong;
        } else {
            songInfo = null;
        }
        songQueue.getClass();
        // With no current player, or no playing song, songInfo stays null and the store is not
        // called.
        if (songInfo != null) {
            songQueue.p(songInfo.getSongId());
        }
        MusicData data = (MusicData) this.musicData.getValue();
        // A missing MusicData or an empty file path ends play here, after the play-mode and store
        // steps above have already run.
        if (data == null) {
            return;
        }

        LogUtil.info("WhiteNoiseViewModel", "play " + data);

        if (StringUtil.isNullOrEmpty(data.getFilePath())) {
            return;
        }


        SongInfo info = new SongInfo();
        info.setSongId(data.getId());
        info.setSongUrl(data.getFilePath());

        MixedCallbackHolder songQueue2 = musicManager.threadPool;
        songQueue2.getClass();
        String songId = info.getSongId();
        NullChecks.checkParameter(songId, "songId");
        // A new id is put in the song map, and the second list is rebuilt from getSongs and then
        // shuffled. An id already present keeps its first SongInfo, and the list is left
        // unchanged.
        if (!((LinkedHashMap) songQueue2.first).containsKey(songId)) {
            ((LinkedHashMap) songQueue2.first).put(info.getSongId(), info);
            ArrayList arrayList = (ArrayList) songQueue2.second;
            if (!arrayList.isEmpty()) {
                arrayList.clear();
            }
            arrayList.addAll(songQueue2.getSongs());
            Collections.shuffle(arrayList);
        }

        String songId2 = data.getId();
        if (songId2 != null) {
            songQueue2.getClass();
            if (((LinkedHashMap) songQueue2.first).containsKey(songId2)) {
                SongInfo result = null;
                // An empty id gives no result, so nothing plays even though the id is in the map.
                if (songId2.length() != 0) {
                    Object tmpInf = ((LinkedHashMap) songQueue2.first).get(songId2);
                    if (tmpInf != null) {
                        result = (SongInfo) tmpInf;
                    }
                }
                if (result != null) {
                    ArrayList arrayList2 = musicManager.interceptors;
                    PlaybackPipeline player2 = musicManager.playbackPipeline;
                    player2.getClass();
                    NullChecks.checkParameter(arrayList2, "interceptors");
                    // The controller's own interceptors come first and the pipeline defaults after
                    // them, and this combined list replaces the queue's contents before play.
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.addAll(arrayList2);
                    arrayList3.addAll((ArrayList) player2.defaultInterceptors);
                    InterceptorQueue interceptorChain = player2.queue;
                    interceptorChain.getClass();
                    ArrayList arrayList4 = interceptorChain.items;
                    arrayList4.clear();
                    arrayList4.addAll(arrayList3);
                    player2.play(result);
                    // Clearing the controller's list here means those interceptors apply to this
                    // play only and must be added again before the next one.
                    arrayList2.clear();
                }
            }
        }
    }
}
