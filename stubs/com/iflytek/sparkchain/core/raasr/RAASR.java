// Stand-in for com.iflytek.sparkchain.core.raasr.RAASR (iFlytek SparkChain SDK), transcription of
// a recorded file as an order: upload, then query the result. The cloud cannot be reached: the
// local file (WAV or 16 kHz 16-bit mono PCM) is split into utterances by loudness and each becomes
// a lattice entry whose words describe it. Order status 0 is "created", 4 is "done".
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.common.LocalSpeech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RAASR {
    public static final int ERR_NO_CALLBACKS = 18301;
    /** failType / code for a file that cannot be read. */
    public static final int FAIL_AUDIO = 1;
    /** code for an order id this engine never created. */
    public static final int FAIL_NO_ORDER = -1;

    /**
     * The apiKey is kept but never read here, whereas the SDK needs it to reach the transcription
     * service.
     */
    private final String apiKey;
    private volatile RAASRCallbacks callbacks;
    private String taskType = "";
    private int nunum;
    private final Map<String, Order> orders = new HashMap<>();

    public RAASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void OstTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void OstNunum(int nunum) {
        this.nunum = nunum;
    }

    public int uploadAsync(String filePath, String fileName, Object usrTag) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        final RAASRCallbacks cb = callbacks;
        if (cb == null) {
            return ERR_NO_CALLBACKS;
        }
        final String orderId = "DKHJQ" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final String type = taskType;
        LocalSpeech.WORKER.execute(() -> {
            Order order;
            try {
                order = transcribe(new File(filePath), type);
            } catch (IOException | JSONException e) {
                cb.onError(new RaAsrError(orderId, FAIL_AUDIO, FAIL_AUDIO), usrTag);
                return;
            }
            synchronized (orders) {
                orders.put(orderId, order);
            }
            // the estimate is a tenth of the audio length, at most three seconds
            int estimate = (int) Math.min(3000, order.originalMs / 10);
            cb.onResult(new RaAsrResult(0, orderId, "", order, estimate), usrTag);
        });
        return 0;
    }

    /**
     * Unlike the service, where an order takes time and must be polled, any known order here
     * reports status 4 with the full lattice on the first query. Unlike uploadAsync, this also
     * skips the SDK init check.
     */
    public int getResultOnceAsync(String orderId, Object usrTag) {
        final RAASRCallbacks cb = callbacks;
        if (cb == null) {
            return ERR_NO_CALLBACKS;
        }
        LocalSpeech.WORKER.execute(() -> {
            Order order;
            synchronized (orders) {
                order = orders.get(orderId);
            }
            if (order == null) {
                cb.onError(new RaAsrError(orderId, FAIL_NO_ORDER, FAIL_NO_ORDER), usrTag);
            } else {
                cb.onResult(new RaAsrResult(4, orderId, order.lattice, order, 0), usrTag);
            }
        });
        return 0;
    }

    private static Order transcribe(File file, String taskType) throws IOException, JSONException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        }
        int start = 0;
        // a WAV file: skip to its "data" chunk
        if (bytes.length > 12 && new String(bytes, 0, 4, "US-ASCII").equals("RIFF")) {
            int p = 12;
            while (p + 8 <= bytes.length) {
                int size = (bytes[p + 4] & 0xff) | (bytes[p + 5] & 0xff) << 8 | (bytes[p + 6] & 0xff) << 16 | (bytes[p + 7] & 0xff) << 24;
                if (new String(bytes, p, 4, "US-ASCII").equals("data")) {
                    start = p + 8;
                    break;
                }
                p += 8 + size;
            }
        }
        final JSONArray lattice = new JSONArray();
        final long[] speechMs = new long[1];
        LocalSpeech.Segmenter segmenter = new LocalSpeech.Segmenter(800, new LocalSpeech.Segmenter.Listener() {
            @Override
            public void onBegin(long startMs) {
            }

            @Override
            public void onEnd(long startMs, long endMs, double meanDb) {
                speechMs[0] += endMs - startMs;
                try {
                    JSONArray ws = new JSONArray();
                    String[] words = LocalSpeech.describe(startMs, endMs, meanDb).split(" ");
                    for (int i = 0; i < words.length; i++) {
                        String w = i < words.length - 1 ? words[i] + " " : words[i];
                        ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", w))));
                    }
                    JSONObject st = new JSONObject().put("bg", startMs).put("ed", endMs)
                            .put("rt", new JSONArray().put(new JSONObject().put("ws", ws)));
                    lattice.put(new JSONObject().put("json_1best", new JSONObject().put("st", st).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        segmenter.write(bytes, start, bytes.length - start);
        segmenter.flush();
        Order order = new Order();
        order.lattice = new JSONObject().put("lattice", lattice).toString();
        order.originalMs = (bytes.length - start) / 2 * 1000L / LocalSpeech.SAMPLE_RATE;
        order.realMs = speechMs[0];
        order.taskType = taskType;
        return order;
    }

    private static final class Order {
        String lattice;
        long originalMs;
        long realMs;
        String taskType;
    }

    public static class RaAsrResult {
        private final int status;
        private final String orderId;
        private final String orderResult;
        private final Order order;
        private final int taskEstimateTime;

        RaAsrResult(int status, String orderId, String orderResult, Order order, int taskEstimateTime) {
            this.status = status;
            this.orderId = orderId;
            this.orderResult = orderResult;
            this.order = order;
            this.taskEstimateTime = taskEstimateTime;
        }

        /**
         * This is a fixed 0 in this stub; failures reach the caller only through onError as a
         * RaAsrError.
         */
        public int getCode() {
            return 0;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderResult() {
            return orderResult;
        }

        public long getOriginalDuration() {
            return order.originalMs;
        }

        public long getRealDuration() {
            return order.realMs;
        }

        public int getTaskEstimateTime() {
            return taskEstimateTime;
        }

        public String getOstTaskStatus() {
            return String.valueOf(status);
        }

        public String getOstTaskId() {
            return orderId;
        }

        public String getOstSid() {
            return "ost" + orderId;
        }

        public String getOstTaskType() {
            return order.taskType;
        }
    }

    public static class RaAsrError {
        private final String orderId;
        private final int code;
        private final int failType;

        RaAsrError(String orderId, int code, int failType) {
            this.orderId = orderId;
            this.code = code;
            this.failType = failType;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getCode() {
            return code;
        }

        public int getFailType() {
            return failType;
        }
    }
}
