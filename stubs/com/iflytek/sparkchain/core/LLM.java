// Stand-in for com.iflytek.sparkchain.core.LLM (iFlytek SparkChain SDK), the Spark chat model. The
// cloud cannot be reached: the answer is built from the question (its words, what it asks about,
// and the earlier turns kept in memory) and streamed in parts to the registered LLMCallbacks. An
// image engine answers with a PNG whose colours and pattern come from the prompt.
package com.iflytek.sparkchain.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

public class LLM {
    public static final int ERR_EMPTY = 18501;
    public static final int ERR_NO_CALLBACKS = 18502;
    /** Characters per streamed part. */
    private static final int PART = 12;

    /**
     * The config is stored but never read, so the domain and url set on LLMConfig change nothing
     * in this stub, whereas the SDK uses them to pick the model it calls.
     */
    private final LLMConfig config;
    private final int window;
    private final int width;
    private final int height;
    private final Deque<String[]> history = new ArrayDeque<>();
    private volatile LLMCallbacks callbacks;
    /** Bumped by stop() so parts still queued for an earlier request are dropped. */
    private volatile int run;

    LLM(LLMConfig config, Memory memory, int width, int height) {
        this.config = config;
        this.window = memory.window;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrContext) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        final LLMCallbacks cb = callbacks;
        if (cb == null) {
            return ERR_NO_CALLBACKS;
        }
        if (question == null || question.trim().isEmpty()) {
            return ERR_EMPTY;
        }
        final int myRun = ++run;
        final String sid = "cht" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        if (width > 0) {
            LocalSpeech.WORKER.execute(() -> {
                if (run == myRun) {
                    byte[] png = draw(question);
                    cb.onLLMResult(new LLMResult(sid, question, 2, question.length(), png.length / 1024, png), usrContext);
                }
            });
            return 0;
        }
        final String answer = answer(question.trim());
        // The prompt and completion "tokens" here are character counts: question plus every kept
        // turn, and the answer length. They are not the tokenizer counts the SDK reports.
        int prompt = question.length();
        synchronized (history) {
            for (String[] turn : history) {
                prompt += turn[0].length() + turn[1].length();
            }
            history.addLast(new String[]{question, answer});
            while (history.size() > window) {
                history.removeFirst();
            }
        }
        final int promptTokens = prompt;
        for (int off = 0; off < answer.length(); off += PART) {
            final int from = off;
            final int to = Math.min(answer.length(), off + PART);
            LocalSpeech.WORKER.execute(() -> {
                if (run != myRun) {
                    return;
                }
                int status = to == answer.length() ? 2 : (from == 0 ? 0 : 1);
                cb.onLLMResult(new LLMResult(sid, answer.substring(from, to), status,
                        status == 2 ? promptTokens : 0, status == 2 ? answer.length() : 0, null), usrContext);
            });
        }
        return 0;
    }

    public void stop() {
        run++;
    }

    public void clearHistory() {
        synchronized (history) {
            history.clear();
        }
    }

    private String answer(String q) {
        String[] words = q.split("\\s+");
        String last = q.replaceAll("[\\p{Punct}？。！，]+$", "");
        StringBuilder sb = new StringBuilder();
        if (q.endsWith("?") || q.endsWith("？")) {
            sb.append("You are asking about \"").append(last).append("\".");
        } else {
            sb.append("You said \"").append(last).append("\".");
        }
        sb.append(" That is ").append(words.length).append(words.length == 1 ? " word" : " words")
                .append(" and ").append(q.length()).append(" characters.");
        synchronized (history) {
            if (!history.isEmpty()) {
                sb.append(" Before that you said \"").append(history.peekLast()[0]).append("\".");
            }
        }
        return sb.toString();
    }

    private byte[] draw(String prompt) {
        int h = prompt.hashCode();
        int c1 = Color.rgb(h & 0xff, (h >> 8) & 0xff, (h >> 16) & 0xff);
        int c2 = Color.rgb(255 - (h & 0xff), 255 - ((h >> 8) & 0xff), 255 - ((h >> 16) & 0xff));
        int stripe = Math.max(1, width / Math.max(1, prompt.length()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                row[x] = ((x + y) / stripe) % 2 == 0 ? c1 : c2;
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
