package model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.audio.TtsCallback;
import app.audio.TtsManagerHolder;
import app.common.Logger;

/**
 * One image-understanding conversation: an image (picked, taken or pushed by the earbuds) and
 * questions about it, answered by the LLM (streamed) with what the picture holds (its size and
 * main colours are read from the image and sent with the question); answers can be read aloud.
 * At most MAX_ROUNDS questions per image; one request at a time.
 */
public final class ImageUnderstandingSession implements LLMCallbacks, TtsCallback {
    private static final String TAG = "ImageUnderstandingSession";
    public static final int MAX_ROUNDS = 10;

    public final Context context;
    public volatile boolean running;
    public final Map<String, AIChatImageUnderstandingListItem> itemMap = new LinkedHashMap<>();
    /** The item added last (the screen adds picked images through it too). */
    public MutableLiveData newItemData;
    /** The whole conversation, in order, for the list. */
    public final MutableLiveData listData = new MutableLiveData();
    private final LLM llm = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5")
            .url("ws(s)://spark-api.xf-yun.com/v3.5/chat"), Memory.windowMemory(5));
    private Runnable pendingTask;
    private String imageFacts = "";
    private int rounds;
    private AIChatImageUnderstandingListItem answerItem;
    private final StringBuilder answer = new StringBuilder();

    public ImageUnderstandingSession(Context context) {
        this.context = context.getApplicationContext();
        llm.registerLLMCallbacks(this);
        TtsManagerHolder.ttsManager.addListener(this);
    }

    /**
     * Sends a question; withImage starts a new image (image holds its bytes, byCmd when the
     * earbuds pushed it). False while a request runs or when nothing could be sent.
     */
    public synchronized boolean sendMessage(byte[] image, boolean withImage, boolean byCmd, String text) {
        if (running || text == null || text.trim().isEmpty()) {
            return false;
        }
        if (withImage) {
            if (image == null) {
                return false;
            }
            imageFacts = describe(image);
            rounds = 0;
            if (byCmd) {
                String id = UUID.randomUUID().toString();
                AIChatImageUnderstandingListItem imageItem = new AIChatImageUnderstandingListItem(id, 0);
                imageItem.setType(1);
                imageItem.setFilePath(saveImage(id, image));
                itemMap.put(id, imageItem);
            }
        }
        if (rounds >= MAX_ROUNDS) {
            AIChatImageUnderstandingListItem limit = new AIChatImageUnderstandingListItem(UUID.randomUUID().toString(), 1, "");
            limit.setStatus(AIChatImageUnderstandingListItem.STATUS_ERROR_MAX_CHAT_LIMIT);
            itemMap.put(limit.getSid(), limit);
            refreshList();
            return false;
        }
        String questionId = UUID.randomUUID().toString();
        itemMap.put(questionId, new AIChatImageUnderstandingListItem(questionId, 0, text));
        String sid = UUID.randomUUID().toString();
        answer.setLength(0);
        answerItem = new AIChatImageUnderstandingListItem(sid, 1, "");
        answerItem.setStatus(AIChatImageUnderstandingListItem.STATUS_PRE);
        itemMap.put(sid, answerItem);
        running = true;
        int code = llm.arun(imageFacts + "\n" + text, sid);
        if (code != 0) {
            running = false;
            answerItem.setStatus(AIChatImageUnderstandingListItem.STATUS_ERROR);
            Logger.error(TAG, "arun failed " + code);
        } else {
            rounds++;
        }
        refreshList();
        return code == 0;
    }

    /** Size and main colours of the picture, as the model's context. */
    private static String describe(byte[] image) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return "Image: unreadable.";
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        long r = 0;
        long g = 0;
        long b = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                int pixel = small.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
        }
        return String.format(Locale.US, "Image: %dx%d pixels, average colour #%02X%02X%02X.",
                bitmap.getWidth(), bitmap.getHeight(), r / 256, g / 256, b / 256);
    }

    /** Keeps a copy of the picture in the app's files; its path, or "" when it failed. */
    public String saveImage(String id, byte[] image) {
        File dir = new File(context.getFilesDir(), "image_understanding");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error(TAG, "saveImage error " + e.getMessage());
            return "";
        }
    }

    /** Hands the conversation to the list. */
    public synchronized void refreshList() {
        listData.postValue(new ArrayList<>(itemMap.values()));
    }

    /** Runs task once playback stopped (null drops the waiting one). */
    public void setPendingTask(Runnable task) {
        Runnable now = null;
        synchronized (this) {
            pendingTask = task;
            if (task != null && !TtsManagerHolder.ttsManager.playing) {
                pendingTask = null;
                now = task;
            }
        }
        if (now != null) {
            now.run();
        }
    }

    public void stopPlayback() {
        TtsManagerHolder.ttsManager.submitCallback(null);
    }

    /** Reads an answer aloud. */
    public void speak(String text) {
        TtsManagerHolder.ttsManager.speakAsync(TAG, text, "cn");
    }

    public void clear() {
        llm.stop();
        stopPlayback();
        running = false;
        rounds = 0;
        imageFacts = "";
        synchronized (this) {
            itemMap.clear();
        }
        refreshList();
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        if (answerItem == null || !answerItem.getSid().equals(usrContext)) {
            return;
        }
        if (result.getContent() != null) {
            answer.append(result.getContent());
        }
        answerItem.setMsg(answer.toString());
        if (result.getStatus() == 2) {
            answerItem.setStatus(AIChatImageUnderstandingListItem.STATUS_SUCCESS);
            running = false;
        }
        refreshList();
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
    }

    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        Logger.error(TAG, "llm error " + error.getErrCode() + " " + error.getErrMsg());
        if (answerItem != null) {
            answerItem.setStatus(AIChatImageUnderstandingListItem.STATUS_ERROR);
        }
        running = false;
        refreshList();
    }

    @Override
    public void onPlayStart(String utteranceId) {
    }

    @Override
    public void onPlayEnd(String utteranceId) {
        Runnable task;
        synchronized (this) {
            task = pendingTask;
            pendingTask = null;
        }
        if (task != null) {
            task.run();
        }
    }
}
