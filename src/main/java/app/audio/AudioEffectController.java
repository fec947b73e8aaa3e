/*
 * Reacts to each playback state change by running timer calls, rebuilding the equalizer, bass
 * boost and virtualizer when playback starts on a new audio session, and fanning the state out to
 * observers. The constructor creates the shared callback holder. It hands that holder, the app
 * interceptors, the listener and this controller to a PlaybackPipeline, which later supplies the
 * current player whose session id drives effect setup. updatePlaybackState first handles the timer
 * and the effects, then posts the info to stateLiveData and pushes a playing flag into every
 * registered white-noise view model. The effect objects live in the shared
 * PlaybackComponents.audioEffects instance, so this class and AudioEffects act on the same state.
 */
package app.audio;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import androidx.activity.i_2;
import androidx.lifecycle.MutableLiveData;

import app.player.PlayerImpl;
import app.player.PlayerState;

import com.lzx.starrysky.utils.TimerTaskManager;
import com.selviro.lib.util.LogUtil;

import app.settings.EffectPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.property.PreferenceKey;

import app.viewmodel.WhiteNoiseHolder;
import app.viewmodel.WhiteNoiseViewModel;

import app.data2.MixedCallbackHolder;

import app.engine.PlayerConfig;

import app.core.PlaybackComponents;
import app.listener.PlaybackListener;
import app.playback.PlaybackPipeline;
import app.playback.PlaybackStateInfo;
import app.util.ActivityNavigator;

/**
 * 处理播放状态变化，开始播放时配置音效
 * */
public final class AudioEffectController {
    public final MutableLiveData playbackLiveData;
    public final MutableLiveData stateLiveData;
    /**
     * Values are WhiteNoiseHolder entries; each holder's view model gets a playing flag on every
     * state update.
     */
    public final HashMap whiteNoisePlayers;
    public final HashMap sessionMap;
    /**
     * Shared with the pipeline built in the constructor.
     */
    public final MixedCallbackHolder threadPool;
    public final ArrayList interceptors;

    public final PlaybackPipeline playbackPipeline;

    public final TimerTaskManager timerTaskManager;

    public AudioEffectController(ArrayList appInterceptors, PlaybackListener playbackListener) {
        super();
        this.playbackLiveData = new MutableLiveData();
        this.stateLiveData = new MutableLiveData();
        this.whiteNoisePlayers = new HashMap();
        this.sessionMap = new HashMap();
        this.threadPool = new MixedCallbackHolder(18);
        this.interceptors = new ArrayList();
        // The pipeline receives this controller and the shared holder, so it is created after
        // those fields; its getCurrentPlayer is the source of the audio session id used when
        // playback starts.
        this.playbackPipeline = new PlaybackPipeline(this.threadPool, appInterceptors, this, playbackListener);
        this.timerTaskManager = new TimerTaskManager();
        this.timerTaskManager.c = new i_2(27, this);
    }


    public final void updatePlaybackState(PlaybackStateInfo info) {
        String state = info.state;
        TimerTaskManager timer = this.timerTaskManager;
        // Each case matches the hash first and then confirms with equals, so a different string
        // sharing a hash falls through to break and only the common steps after the switch run.
        switch (state.hashCode()) {
            case 66247144:
                if (state.equals("ERROR")) {
                    // ERROR, IDLE and PAUSE all make this same timer call; only PLAYING takes the
                    // other timer path and sets up effects.
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            case 2242516:
                if (state.equals("IDLE")) {
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            case 224418830:
                if (state.equals("PLAYING")) {
                    if (timer != null) {
                        TimerTaskManager.b(timer);
                    }

                    EffectPreferences prefs = EffectPreferences.INSTANCE;
                    PreferenceKey[] keys = EffectPreferences.propertyKeys;
                    // Effect setup happens only while the effect switch in EffectPreferences is
                    // on; otherwise any existing effects are left as they are.
                    if ((Boolean) EffectPreferences.effectEnabled.getValue(prefs, keys[2])) {
                        AudioEffects effects = PlaybackComponents.audioEffects;
                        PlayerState player = this.playbackPipeline.getCurrentPlayer();
                        // A missing player gives null and a player without config gives 0; both
                        // end up as session id 0 below.
                        Integer sessionId;
                        if (player != null) {
                            PlayerConfig config = ((PlayerImpl) player).playerConfig;
                            sessionId = config != null ? config.audioSessionId : 0;
                        } else {
                            sessionId = null;
                        }

                        int audioSessionId;
                        if (sessionId != null) {
                            audioSessionId = sessionId;
                        } else {
                            audioSessionId = 0;
                        }

                        // Forcing the stored id to -1 makes the comparison below differ for id 0,
                        // so a lost session tears the effects down. Example: stored 42 and new 0
                        // gives -1 versus 0, release runs and nothing new is built, while stored
                        // 42 and new 42 skips the block and keeps the running effects.
                        if (audioSessionId == 0) {
                            effects.audioSessionId = -1;
                        }

                        // 音频会话ID发生变化时重新初始化， 调整音频引擎
                        if (effects.audioSessionId != audioSessionId) {
                            // Old effects are released before their references are dropped, so
                            // their native resources are freed even when no new session follows.
                            AudioEffect effect = effects.equalizer;
                            if (effect != null) {
                                effect.release();
                            }

                            effect = effects.bassBoost;
                            if (effect != null) {
                                effect.release();
                            }

                            effect = effects.virtualizer;
                            if (effect != null) {
                                effect.release();
                            }

                            effects.equalizer = null;
                            effects.bassBoost = null;
                            effects.virtualizer = null;
                            effects.enabled = false;
                            // State is reset to no session and disabled first, so when the new id
                            // is 0 the object is left empty.
                            effects.audioSessionId = -1;
                            String msg = "audioSessionId = " + audioSessionId;
                            Log.i("StarrySky", msg);
                            if (audioSessionId != 0) {
                                effects.audioSessionId = audioSessionId;
                                // The first argument is the effect priority; all three effects
                                // attach to the same session so they process the same player
                                // output.
                                effects.equalizer = new Equalizer(1, audioSessionId);
                                effects.bassBoost = new BassBoost(1, audioSessionId);
                                effects.virtualizer = new Virtualizer(1, audioSessionId);
                                // When persistence is on, the saved string settings for each
                                // effect are applied to the fresh objects before they are enabled.
                                if ((Boolean) EffectPreferences.effectPersistEnabled.getValue(prefs, keys[3])) {
                                    Equalizer equalizer = effects.equalizer;
                                    if (equalizer != null) {
                                        ActivityNavigator.applyEqualizerSettings(equalizer, (String) EffectPreferences.equalizerSettings.getValue(prefs, keys[4]));
                                    }

                                    BassBoost bassBoost = effects.bassBoost;
                                    if (bassBoost != null) {
                                        ActivityNavigator.applyBassBoostSettings(bassBoost, (String) EffectPreferences.bassBoostSettings.getValue(prefs, keys[5]));
                                    }

                                    Virtualizer virtualizer = effects.virtualizer;
                                    if (virtualizer != null) {
                                        ActivityNavigator.applyVirtualizerSettings(virtualizer, (String) EffectPreferences.virtualizerSettings.getValue(prefs, keys[6]));
                                    }
                                }

                                AudioEffect target = effects.equalizer;
                                if (target != null) {
                                    // Each listener gets its own index, but a control change on
                                    // any of them reapplies the settings of all three effects
                                    // through applySettings.
                                    target.setControlStatusListener(new EffectControlListener(effects, 0));
                                }

                                target = effects.bassBoost;
                                if (target != null) {
                                    target.setControlStatusListener(new EffectControlListener(effects, 1));
                                }

                                target = effects.virtualizer;
                                if (target != null) {
                                    target.setControlStatusListener(new EffectControlListener(effects, 2));
                                }

                                // Enabling comes after the saved settings and the listeners are in
                                // place, so the effects start with the restored values.
                                target = effects.equalizer;
                                if (target != null) {
                                    target.setEnabled(true);
                                }

                                target = effects.bassBoost;
                                if (target != null) {
                                    target.setEnabled(true);
                                }

                                target = effects.virtualizer;
                                if (target != null) {
                                    target.setEnabled(true);
                                }

                                // applySettings checks this flag, so a control change reported
                                // before this point does not reapply or save settings.
                                effects.enabled = true;
                            }
                        }
                    }
                }
                break;
            case 75902422:
                if (state.equals("PAUSE")) {
                    if (timer != null) {
                        timer.c();
                    }
                }
                break;
            default:
                break;
        }

        // postValue hands the info to LiveData, which delivers it to observers on the main thread,
        // so this method can run off that thread.
        this.stateLiveData.postValue(info);


        for (Map.Entry entry : (Set<Map.Entry>) this.whiteNoisePlayers.entrySet()) {
            WhiteNoiseViewModel viewModel = ((WhiteNoiseHolder)entry.getValue()).viewModel;

            LogUtil.info("WhiteNoiseViewModel","playbackStage = " + info.state);
            // Posts true only for the PLAYING state and false for every other state, including
            // unmatched ones.
            viewModel.playState.postValue("PLAYING".equals(info.state));
        }

    }

}
