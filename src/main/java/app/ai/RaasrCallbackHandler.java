/*
 * Handles RAASR replies for a RaasrModelImpl and drives its poll cycle. The tag object routes each
 * reply: UPLOAD schedules a one-shot ModelLoadTask after the estimated processing time, and FETCH
 * keeps one fixed-delay ModelRetryTask poll alive until the order status reaches 4. At status 4,
 * the lattice JSON is flattened into a RAASRData for the model's listener. Error and finish paths
 * clear running and notify the StreamListener; a negative status or status 4 also cancels the
 * poll.
 */
package app.ai;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.data.RAASRData;

import app.common.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RaasrCallbackHandler implements RAASRCallbacks {
    /**
     * Set on the final RAASRData as its audio file path.
     */
    public final String audioPath;
    public final RaasrModelImpl model;

    public RaasrCallbackHandler(RaasrModelImpl raasrModelImpl, String str) {
        this.model = raasrModelImpl;
        this.audioPath = str;
    }

    @Override
    public final void onError(RAASR.RaAsrError raAsrError, Object obj) {
        Logger.info("RAASRModelImplIf", "errorcode:" + raAsrError.getCode());
        Logger.info("RAASRModelImplIf", "orderId:" + raAsrError.getOrderId());
        Logger.info("RAASRModelImplIf", "errortag:" + ((String) obj));
        // The order id is kept even on error. The StreamListener receives the fail type as text,
        // not the error code.
        this.model.orderId = raAsrError.getOrderId();
        int failType = raAsrError.getFailType();
        this.model.running = false;
        StreamListener streamListener = this.model.callback;
        if (streamListener != null) {
            streamListener.onError2(String.valueOf(failType));
        }
    }

    @Override
    public final void onResult(RAASR.RaAsrResult raAsrResult, Object obj) {
        int status = raAsrResult.getStatus();
        String orderId = raAsrResult.getOrderId();
        long originalDuration = raAsrResult.getOriginalDuration();
        long realDuration = raAsrResult.getRealDuration();
        int taskEstimateTime = raAsrResult.getTaskEstimateTime();
        Logger.info("RAASRModelImplIf", "OrderId:" + orderId);
        Logger.info("RAASRModelImplIf", "orderResult:" + raAsrResult.getOrderResult());
        Logger.info("RAASRModelImplIf", "status:" + status);
        Logger.info("RAASRModelImplIf", "tag:" + obj);
        Logger.info("RAASRModelImplIf", "originalDuration:" + originalDuration);
        Logger.info("RAASRModelImplIf", "realDuration:" + realDuration);
        Logger.info("RAASRModelImplIf", "taskEstimateTime:" + taskEstimateTime);
        this.model.orderId = orderId;
        // The tag must be a non-null String. A reply tagged neither UPLOAD nor FETCH only records
        // the order id.
        String str = (String) obj;
        // A negative status is a failure: running is cleared, the reply code goes to the
        // StreamListener, and any poll is cancelled so it does not run again.
        if (status < 0) {
            this.model.running = false;
            if (this.model.callback != null) {
                int code = raAsrResult.getCode();
                this.model.callback.onError2(String.valueOf(code));
            }
            RaasrModelImpl raasrModelImpl = this.model;
            if (raasrModelImpl.pollFuture != null) {
                raasrModelImpl.pollFuture.cancel(true);
                raasrModelImpl.pollFuture = null;
                return;
            }
            return;
        }
        if (str.equals("UPLOAD")) {
            // A one-shot wait of taskEstimateTime ms on the model's single-thread executor.
            this.model.executor.schedule(new ModelLoadTask(this), taskEstimateTime, TimeUnit.MILLISECONDS);
            return;
        }
        if (str.equals("FETCH")) {
            // Only one periodic poll is kept. A new one is scheduled only for an unfinished order
            // (status 4 ends it) when none exists or the previous one has ended. It first runs
            // after taskEstimateTime ms, then 10000 ms after each run finishes.
            if (status != 4 && (this.model.pollFuture == null || this.model.pollFuture.isCancelled() || this.model.pollFuture.isDone())) {
                RaasrModelImpl raasrModelImpl2 = this.model;
                raasrModelImpl2.pollFuture = raasrModelImpl2.executor.scheduleWithFixedDelay(new ModelRetryTask(this), taskEstimateTime, 10000L, TimeUnit.MILLISECONDS);
            }
            if (status == 4) {
                RaasrModelImpl raasrModelImpl3 = this.model;
                String str2 = this.audioPath;
                String orderResult = raAsrResult.getOrderResult();
                try {
                    // Each lattice entry holds json_1best as a JSON string, which is parsed again
                    // to reach st. st carries bg, ed and the nested rt, ws and cw arrays whose w
                    // fields are the words.
                    JSONArray jSONArray = new JSONObject(orderResult).getJSONArray("lattice");
                    ArrayList arrayList = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    long j2 = 0;
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject st = new JSONObject(jSONArray.getJSONObject(i).getString("json_1best")).getJSONObject("st");
                        JSONArray jSONArray2 = st.getJSONArray("rt");
                        long j3 = st.getLong("bg");
                        long j4 = st.getLong("ed");
                        ArrayList arrayList2 = new ArrayList();
                        for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                            JSONArray jSONArray3 = jSONArray2.getJSONObject(i2).getJSONArray("ws");
                            for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                                JSONArray jSONArray4 = jSONArray3.getJSONObject(i3).getJSONArray("cw");
                                for (int i4 = 0; i4 < jSONArray4.length(); i4++) {
                                    arrayList2.add(jSONArray4.getJSONObject(i4).getString("w"));
                                }
                            }
                        }
                        // Words join with no separator into the segment text, which is also
                        // appended to the full text. Example: "Hel","lo" in [0,800] and "there" in
                        // [800,1500] give segments "Hello" and "there" and full text "Hellothere".
                        StringBuilder sb2 = new StringBuilder();
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            sb2.append((String) it.next());
                        }
                        sb.append(sb2.toString());
                        arrayList.add(new RAASRData.RAASRPartData(sb2.toString(), j3, j4));
                        // The total duration is the last segment's ed, 1500 in the example above.
                        // An empty lattice gives 0 and empty text.
                        j2 = j4;
                    }
                    RAASRData rAASRData = new RAASRData(orderId, j2, sb.toString(), arrayList);
                    rAASRData.setAudioFilePath(str2);
                    if (raasrModelImpl3.listener != null) {
                        Logger.info("RAASRModelImplIf", "notifyRAASRData:" + rAASRData);
                        raasrModelImpl3.listener.accept(rAASRData);
                    }
                } catch (Exception e2) {
                    Logger.info("RAASRModelImplIf", "dealRAASRResult:" + e2.getMessage());
                }
                this.model.running = false;
                StreamListener streamListener = this.model.callback;
                if (streamListener != null) {
                    streamListener.onFinish();
                }
                RaasrModelImpl raasrModelImpl4 = this.model;
                if (raasrModelImpl4.pollFuture != null) {
                    raasrModelImpl4.pollFuture.cancel(true);
                    raasrModelImpl4.pollFuture = null;
                }
            }
        }
    }
}
