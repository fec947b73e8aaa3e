/*
 * Turns text into speech with the online synthesizer and plays it through the shared AudioPlayer,
 * one utterance at a time. Requests go onto the one-thread scheduler as TtsQueueTask objects.
 * playTts requests audio focus, starts the player, sets playing, and registers a
 * TtsCallbackHandler for the synthesizer's results. playNext takes the next waiting item from
 * pendingQueue once playing is false. The start and end of each utterance are reported to every
 * global listener and to the listener registered under that utterance id.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;

import app.ai.DispatchRunnable;
import app.language.LanguageUtil;
import app.session.AppSession;
import app.util.AudioPlayer;
import app.common.Logger;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 类描述：语音合成助手
 */
public final class TtsManager {
    /**
     * Set in playTts before synthesis and cleared there when aRun fails. While it is true,
     * playTts, playNext and speakIfIdle return without doing anything.
     */
    public volatile boolean playing;

    public OnlineTTS onlineTts;
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;

    /**
     * Being copy-on-write, this set lets a callback add or remove listeners while a notification
     * loop is running.
     */
    public final CopyOnWriteArraySet<TtsCallback> listeners = new CopyOnWriteArraySet<>();
    //按标签注册的回调
    public final ConcurrentHashMap<String, TtsCallback> tagListeners = new ConcurrentHashMap<>();

    /**
     * Holds the waiting utterances; within this class it is polled only in playNext, under this
     * object's lock.
     */
    public final LinkedList<TtsQueueItem> pendingQueue = new LinkedList<>();
    /**
     * Has one worker thread, so playback tasks and submitCallback tasks run one after another in
     * the order they were submitted.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * Shared with AudioSourceManager, which changes its communicationMode when the output route
     * changes.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer();

    /**
     * 播放 TTS 音频
     *
     * @param utteranceId 语音标识
     * @param text        要播放的文本
     * @param voice       语音类型
     */
    public final synchronized void speakAsync(final String utteranceId, final String text, final String voice) {
        scheduler.execute(new TtsQueueTask(this, text, voice, utteranceId, 0));
    }

    /**
     * playing is checked here at submit time, not when the queued task runs.
     */
    public final synchronized void speakIfIdle(final String utteranceId, final String text, final String voice) {
        if (playing) {
            return;
        }
        scheduler.execute(new TtsQueueTask(this, text, voice, utteranceId, 1));
    }

    public final synchronized void addListener(TtsCallback ttsCallback) {
        if (ttsCallback != null) {
            listeners.add(ttsCallback);
        }
    }

    public final synchronized void notifyPlayEnd(final String utteranceId) {
        Logger.debug("TTSManager", "notifyPlayEnd tag = " + utteranceId);

        for (TtsCallback next : listeners) {
            next.onPlayEnd(utteranceId);
        }

        final TtsCallback listener = tagListeners.get(utteranceId);
        if (listener != null) {
            listener.onPlayEnd(utteranceId);
        }

        //标签为 TTSManager 时通知所有按标签注册的回调
        if ("TTSManager".equals(utteranceId)) {
            for (Map.Entry<String, TtsCallback> entry : tagListeners.entrySet()) {
                entry.getValue().onPlayEnd(entry.getKey());
            }
        }

    }

    public final synchronized void notifyPlayStart(final String utteranceId) {
        Logger.debug("TTSManager", "notifyPlayStart tag = " + utteranceId);

        for (TtsCallback current : listeners) {
            current.onPlayStart(utteranceId);
        }

        final TtsCallback ttsCallback = tagListeners.get(utteranceId);
        if (ttsCallback != null) {
            ttsCallback.onPlayStart(utteranceId);
        }
    }

    public final synchronized void playTts(final int n, final String utteranceId, String text, final String voice) {
        final String spokesman = LanguageUtil.getSpokesman(voice);

        // When a reading is already playing, or the text is empty, the text is dropped rather than
        // added to pendingQueue.
        if (playing || TextUtils.isEmpty(text)) {
            Logger.error("TTSManager", "is TTS or text is null");
            return;
        }
        if (TextUtils.isEmpty(spokesman)) {
            Logger.debug("TTSManager", "languageSpokesman is null");
            return;
        }

        requestAudioFocus();

        Logger.debug("TTSManager", "playTTS tranStr = " + text + " languageSpokesman = " + spokesman);

        audioPlayer.start();
        playing = true;
        final OnlineTTS tts = new OnlineTTS(spokesman);
        onlineTts = tts;
        Logger.info("TTSManager", "TTS = " + tts);

        int bufSize = audioPlayer.minBufferSize;
        Logger.debug("TTSManager", "AudioPlayer getMinBufferSize " + bufSize);
        // Requests 16-bit linear PCM at 16000 Hz, with raw (uncompressed) encoding.
        String str2 = "audio/L16;rate=16000";
        // Start is reported before synthesis, so if aRun fails the listeners get a start followed
        // at once by an end.
        notifyPlayStart(utteranceId);
        tts.registerCallbacks(new TtsCallbackHandler(this, bufSize, tts, utteranceId));

        //设置音频格式
        tts.auf(str2);
        //设置音频编码
        tts.aue("raw");
        //音调
        tts.pitch(50);
        //语速
        tts.speed(n);
        tts.bgs(0);

        //合成音频，utteranceId 作为音频播放标记
        Logger.debug("TTSManager", "tts.arun start");
        int ret = tts.aRun(text, utteranceId);
        Logger.debug("TTSManager", "tts.arun ret:" + ret);

        //ret不为0时，播放失败， 合成失败
        if (ret != 0) {
            // A non-zero result undoes the setup: the synthesizer is stopped, the end is reported,
            // the player is stopped and the flag is cleared. The next queued item is then tried,
            // so one failing item does not stall the queue.
            tts.stop();
            notifyPlayEnd(utteranceId);
            audioPlayer.stop();
            playing = false;
            playNext();
        }
    }

    /**
     * 播放队列中的下一条
     */
    public final synchronized void playNext() {
        // Example: with playing false and two items queued, the first is polled and played. If its
        // aRun fails, playTts calls back here and the second is tried, each failure using up one
        // item. If playTts returns early, for instance on empty text, the item is gone and nothing
        // more is polled until the next call.
        if (playing || pendingQueue.isEmpty()) {
            Logger.error("TTSManager", "is TTS");
            return;
        }

        final TtsQueueItem poll = pendingQueue.poll();
        if (poll != null) {
            playTts(poll.speed, poll.utteranceId, poll.text, poll.voice);
        }
    }

    public final synchronized void removeListener(TtsCallback ttsCallback) {
        if (ttsCallback != null) {
            listeners.remove(ttsCallback);
        }
    }

    /**
     * Builds a new request on every call and keeps it in audioFocusRequest, with an
     * AudioFocusListener in mode 1 that reacts to focus loss. Does nothing when AppSession.context
     * is null.
     */
    public final void requestAudioFocus() {
        Context context = AppSession.context;
        if (context == null) return;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        //获取音频焦点
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(new AudioFocusListener(1))
                .build();
        // A denied or delayed answer is simply not logged, and playTts goes on playing anyway.
        int res = audioManager.requestAudioFocus(audioFocusRequest);
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res) {
            Logger.debug("TTSManager", "Audio focus granted");
        }
    }

    public final void submitCallback(DispatchRunnable runnable) {
        // The task is queued on the same one-thread scheduler, so it runs after any playback task
        // submitted earlier.
        Runnable task = new androidx.fragment.app.d_2(this, 29, runnable);
        scheduler.execute(task);
    }

    /** Stops the reading and drops the queue, then runs next (submitCallback under the name the screens use). */
    public final void stop(DispatchRunnable next) {
        submitCallback(next);
    }

    /** A closing screen stops the reading this way (null: nothing runs after). */
    public final void setListener(DispatchRunnable next) {
        submitCallback(next);
    }

    /** A closing screen stops the reading this way (null: nothing runs after). */
    public final void setCallback(DispatchRunnable next) {
        submitCallback(next);
    }
}
