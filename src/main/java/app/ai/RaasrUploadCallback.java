/*
 * Handles RAASR replies for the RtasrModel upload that DispatchTask starts, running
 * RaasrCallbackHandler's cycle against that model's taskId and pollTask. UPLOAD replies schedule a
 * one-shot task after the estimated time, and FETCH replies keep one RaasrPollTask polling at a
 * 10000 ms delay. Failure is judged by the reply code and completion by the ost task status
 * string. At status 4, the lattice JSON becomes a RAASRData for the listener, then running is
 * cleared, the StreamListener finishes and polling stops.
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

public final class RaasrUploadCallback implements RAASRCallbacks {
    public final String audioPath;
    public final RtasrModel model;

    public RaasrUploadCallback(RtasrModel rtasrModel, String str) {
        this.model = rtasrModel;
        this.audioPath = str;
    }

    @Override // com.iflytek.sparkchain.core.raasr.RAASRCallbacks
    public final void onError(RAASR.RaAsrError raAsrError, Object obj) {
        Logger.info("RAASRModelImplIf", "errorcode:" + raAsrError.getCode());
        Logger.info("RAASRModelImplIf", "orderId:" + raAsrError.getOrderId());
        Logger.info("RAASRModelImplIf", "errortag:" + ((String) obj));
        // The error's order id replaces taskId, and the StreamListener receives the fail type.
        this.model.taskId = raAsrError.getOrderId();
        int failType = raAsrError.getFailType();
        this.model.running = false;
        StreamListener streamListener = this.model.callback;
        if (streamListener != null) {
            streamListener.onError2(String.valueOf(failType));
        }
    }

    @Override // com.iflytek.sparkchain.core.raasr.RAASRCallbacks
    public final void onResult(RAASR.RaAsrResult raAsrResult, Object obj) {
        int code = raAsrResult.getCode();
        String orderResult = raAsrResult.getOrderResult();
        String ostTaskStatus = raAsrResult.getOstTaskStatus();
        String ostTaskId = raAsrResult.getOstTaskId();
        String ostSid = raAsrResult.getOstSid();
        String ostTaskType = raAsrResult.getOstTaskType();
        String str = (String) obj;
        long originalDuration = raAsrResult.getOriginalDuration();
        long realDuration = raAsrResult.getRealDuration();
        int taskEstimateTime = raAsrResult.getTaskEstimateTime();
        Logger.info("RAASRModelImplIf", "code:" + code);
        Logger.info("RAASRModelImplIf", "OrderId:" + ostTaskId);
        Logger.info("RAASRModelImplIf", "orderResult:" + orderResult);
        Logger.info("RAASRModelImplIf", "status:" + ostTaskStatus);
        Logger.info("RAASRModelImplIf", "sid:" + ostSid);
        Logger.info("RAASRModelImplIf", "taskType:" + ostTaskType);
        Logger.info("RAASRModelImplIf", "tag:" + str);
        Logger.info("RAASRModelImplIf", "originalDuration:" + originalDuration);
        Logger.info("RAASRModelImplIf", "realDuration:" + realDuration);
        Logger.info("RAASRModelImplIf", "taskEstimateTime:" + taskEstimateTime);
        // taskId is updated on every reply, so the next RaasrPollTask run and the final RAASRData
        // both use this id.
        this.model.taskId = ostTaskId;
        int iParseInt = 0;
        // A null or non-numeric status leaves iParseInt at 0. That is neither a failure nor the
        // finished value 4, so the reply counts as unfinished.
        try {
            iParseInt = Integer.parseInt(ostTaskStatus);
        } catch (NumberFormatException e2) {
        }
        // Failure means a negative code here, not a negative status: running is cleared, the code
        // goes to the StreamListener and any poller is cancelled.
        if (code < 0) {
            this.model.running = false;
            if (this.model.callback != null) {
                int code2 = raAsrResult.getCode();
                this.model.callback.onError2(String.valueOf(code2));
            }
            RtasrModel rtasrModel = this.model;
            if (rtasrModel.pollTask != null) {
                rtasrModel.pollTask.cancel(true);
                rtasrModel.pollTask = null;
                return;
            }
            return;
        }
        // The tag must be a non-null String. UPLOAD waits taskEstimateTime ms on the single-thread
        // executor before the follow-up task runs.
        if (str.equals("UPLOAD")) {
            this.model.executor.schedule(new com.galvozo.fota.c_2(19, this), taskEstimateTime, TimeUnit.MILLISECONDS);
            return;
        }
        if (str.equals("FETCH")) {
            // A poller starts only when none exists or the last one has ended. Its first run comes
            // after taskEstimateTime ms, then 10000 ms after each run finishes. There is no status
            // check here, so a first FETCH that already reports 4 schedules a poller that the
            // block below cancels in the same call.
            if (this.model.pollTask == null || this.model.pollTask.isCancelled() || this.model.pollTask.isDone()) {
                RtasrModel rtasrModel2 = this.model;
                rtasrModel2.pollTask = rtasrModel2.executor.scheduleWithFixedDelay(new RaasrPollTask(this), taskEstimateTime, 10000L, TimeUnit.MILLISECONDS);
            }
            if (iParseInt == 4) {
                RtasrModel rtasrModel3 = this.model;
                String str2 = rtasrModel3.taskId;
                String str3 = this.audioPath;
                String orderResult1 = raAsrResult.getOrderResult();
                try {
                    JSONArray jSONArray = new JSONObject(orderResult1).getJSONArray("lattice");
                    ArrayList arrayList = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    long j2 = 0;
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // json_1best is itself a JSON string, parsed again to reach st with its
                        // bg, ed and word arrays.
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
                        // Words join with no separator, segment texts concatenate into the full
                        // text, and each segment keeps its bg and ed. Example: segments ending at
                        // 900 and 2100 give a total duration of 2100, the last ed. An empty
                        // lattice gives 0.
                        StringBuilder sb2 = new StringBuilder();
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            sb2.append((String) it.next());
                        }
                        sb.append(sb2.toString());
                        arrayList.add(new RAASRData.RAASRPartData(sb2.toString(), j3, j4));
                        j2 = j4;
                    }
                    RAASRData rAASRData = new RAASRData(str2, j2, sb.toString(), arrayList);
                    rAASRData.setAudioFilePath(str3);
                    if (rtasrModel3.listener != null) {
                        Logger.info("RAASRModelImplIf", "notifyRAASRData:" + rAASRData);
                        rtasrModel3.listener.accept(rAASRData);
                    }
                } catch (Exception e3) {
                    Logger.info("RAASRModelImplIf", "dealRAASRResult:" + e3.getMessage());
                }
                this.model.running = false;
                StreamListener streamListener = this.model.callback;
                if (streamListener != null) {
                    streamListener.onFinish();
                }
                RtasrModel rtasrModel4 = this.model;
                if (rtasrModel4.pollTask != null) {
                    rtasrModel4.pollTask.cancel(true);
                    rtasrModel4.pollTask = null;
                }
            }
        }
    }
}
