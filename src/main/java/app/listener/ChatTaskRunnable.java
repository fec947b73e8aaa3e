/*
 * Runs posted work for the chat, recording-summary, device-popup and event-bus code on whichever
 * thread executes it. A caller such as ConvTranslationCallback or PostExecutor builds one and
 * posts it. run then reads kind and does one piece of work: read a translation aloud, send a
 * summary request, report battery state, drain a dispatcher's task queue, deliver one queued post,
 * or fail a suspended call. payload is the only mutable field, and kind 5 replaces it while
 * draining.
 */
package app.listener;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.request.IflyTextSummaryTaskRequest;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DevicePopInfo;

import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import viewmodel.DeviceModel;
import app.device.model.DevicePopController;
import app.event.PostExecutor;
import app.bus.PendingPost;
import app.limit.BoundedDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel.SummaryViewModel;
import ai.client.IflyAiSolClient;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * One Runnable type whose behaviour is chosen by kind. target and payload are cast per kind, so
 * they must match it. Kinds 0-2 take a translation callback and a ChatListItem, 3 a
 * SummaryTaskCallback and a String, 4 a DevicePopController and a DevicePower, 5 a
 * BoundedDispatcher and a Runnable, 6 a PostExecutor and a MultiCallback queue, and any other kind
 * an Exception and a suspended call (Continuation).
 */
public final class ChatTaskRunnable implements Runnable {

    /**
     * Fixed at construction. The three-argument constructor takes it from the caller, and the
     * other constructors set 6, 4 and 7.
     */
    public final int kind;

    /**
     * Not final, because kind 5 swaps in each next task. The DevicePopController constructor
     * leaves it null, so it must be set to a DevicePower before run.
     */
    public Object payload;

    /**
     * The object the work is done for or through. Its type per kind is given in the class comment.
     */
    public final Object target;

    public ChatTaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = this.target;
        int i2 = 0;
        final int i3 = 1;
        switch (i) {
            case 0:
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                // The listener is registered before speaking. Each kind uses its own
                // PlayStateListener id: 0, 1 or 3.
                ttsManager.addListener(new PlayStateListener(i2, this));
                BaseActivity baseActivity = ((ConvTranslationCallback) obj).activity;
                int i4 = ConvTranslationActivity.DEFAULT_CODE;
                // The activity's tag, the item's translation and its translation language go to
                // speakIfIdle. Kinds 1 and 2 make the same call and differ only in listener id.
                ttsManager.speakIfIdle(baseActivity.tag, ((ChatListItem) this.payload).getTrans(), ((ChatListItem) this.payload).getTransLang());
                break;
            case 1:
                TtsManager ttsManager2 = TtsManagerHolder.ttsManager;
                ttsManager2.addListener(new PlayStateListener(i3, this));
                BaseActivity baseActivity2 = ((ConvTranslationCallback) obj).activity;
                int i5 = FreeTalkActivity.DEFAULT_CODE;
                ttsManager2.speakIfIdle(baseActivity2.tag, ((ChatListItem) this.payload).getTrans(), ((ChatListItem) this.payload).getTransLang());
                break;
            case 2:
                TtsManager ttsManager3 = TtsManagerHolder.ttsManager;
                ttsManager3.addListener(new PlayStateListener(3, this));
                BaseActivity baseActivity3 = ((ConvTranslationCallback) obj).activity;
                int i6 = VoiceTranslationActivity.DEFAULT_CODE;
                ttsManager3.speakIfIdle(baseActivity3.tag, ((ChatListItem) this.payload).getTrans(), ((ChatListItem) this.payload).getTransLang());
                break;
            case 3:
                // Here target is a viewmodel DeviceModel holding the SummaryViewModel and the
                // RecordSummaryCallback, and payload is the text to summarize.
                DeviceModel taskCallback = (DeviceModel) obj;
                SummaryViewModel summaryViewModel = taskCallback.viewModel;
                String str2 = (String) this.payload;
                RecordSummaryCallback recordSummaryCallback = taskCallback.callback;
                summaryViewModel.getClass();
                // With no callback, nothing is sent and retryCount is left unchanged.
                if (recordSummaryCallback != null) {
                    // Once more than five attempts have been counted, the error is reported and
                    // any pending task is cancelled. Otherwise this attempt is counted and sent.
                    if (summaryViewModel.retryCount > 5) {
                        recordSummaryCallback.showError("MAX_TEST_TIMES");
                        Future future = summaryViewModel.pendingTask;
                        if (future != null) {
                            future.cancel(true);
                        }
                        break;
                    }
                    summaryViewModel.retryCount++;
                    // Worked numbers: at retryCount 5 the check passes, the count becomes 6 and
                    // the request goes out, and the next run, at 6, reports MAX_TEST_TIMES. The
                    // reply is handled by a new DeviceModel built with the same view model, the
                    // same callback and 1.
                    IflyAiSolClient.getIflyService().createSummaryTask(IflyAiSolClient.buildSignedParams(), new IflyTextSummaryTaskRequest(str2)).enqueue(new DeviceModel(summaryViewModel, recordSummaryCallback, 1));
                    break;
                }
                break;
            case 4:
                BatteryInfo batteryInfo = new BatteryInfo();
                // The left side, right side and case each have their level and charging flag
                // copied into a BatteryInfo. This happens before the enabled check, so the copy
                // runs even when nothing is reported.
                batteryInfo.setLeftBattery(((DevicePower) this.payload).getLeftSidePower().getPowerLevel());
                batteryInfo.setLeftCharging(((DevicePower) this.payload).getLeftSidePower().isCharging());
                batteryInfo.setRightBattery(((DevicePower) this.payload).getRightSidePower().getPowerLevel());
                batteryInfo.setRightCharging(((DevicePower) this.payload).getRightSidePower().isCharging());
                batteryInfo.setCaseBattery(((DevicePower) this.payload).getCasePower().getPowerLevel());
                batteryInfo.setCaseCharging(((DevicePower) this.payload).getCasePower().isCharging());
                DevicePopController devicePopController = (DevicePopController) obj;
                // The popup info is only sent when popupEnabled is true, the registry has both
                // device info and battery state, and a listener is set. Otherwise the built
                // BatteryInfo is dropped.
                if (devicePopController.popupEnabled) {
                    HashMap hashMap = DeviceRegistry.cache;
                    DeviceRegistry deviceRegistry = AppPrefs.registry;
                    DeviceInfo deviceInfo = deviceRegistry.getDeviceInfo();
                    product.DeviceModel batteryState = deviceRegistry.getBatteryState();
                    if (deviceInfo != null && batteryState != null) {
                        MultiTypeCallback multiTypeCallback = devicePopController.listener;
                        if (multiTypeCallback != null) {
                            multiTypeCallback.onResult(new DevicePopInfo(batteryState, deviceInfo, batteryInfo));
                            break;
                        }
                    }
                }
                break;
            case 5:
                // Drains the BoundedDispatcher on this worker: target is the dispatcher and
                // payload is the first task.
                BoundedDispatcher boundedDispatcher;
                CoroutineDispatcher taskDispatcher;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th2) {
                        // A throwing task goes to the coroutine exception handler with an empty
                        // context, so the loop carries on with the next task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th2);
                    }
                    boundedDispatcher = (BoundedDispatcher) obj;
                    AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = BoundedDispatcher.workerCountUpdater;
                    // When no task is left, the loop ends and so does this worker's run.
                    Runnable next = boundedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    // after 16 tasks in a row, hand the worker back to the dispatcher if it asks for it
                    if (++i2 < 16) {
                        continue;
                    }
                    taskDispatcher = boundedDispatcher.dispatcher;
                    // Counting: i2 reaches 16 after the sixteenth task, so tasks 1 to 15 run with
                    // no check. From then on the check follows every task until the dispatcher
                    // asks for dispatch.
                    if (taskDispatcher.isDispatchNeeded(boundedDispatcher)) {
                        break;
                    }
                }
                // The same runnable, whose payload already holds the next task, is handed to the
                // underlying dispatcher, which calls run again to continue draining.
                taskDispatcher.dispatch(boundedDispatcher, this);
                break;
            case 6:
                // Takes one post per run, so each scheduling of this runnable needs a post
                // enqueued first. An empty queue throws.
                PendingPost pendingPost = ((MultiCallback) this.payload).pollHead();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((PostExecutor) obj).deliver(pendingPost);
                break;
            default:
                // Resumes the suspended call through its interceptor with a failed Result holding
                // the Exception from target, so the suspension ends by throwing it.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation<Object>) this.payload).resumeWith(kotlin.ResultKt.createFailure((Exception) obj));
                break;
        }
    }

    /**
     * Sets up the event-bus variant: kind 6, with a fresh MultiCallback queue (kind 8) as payload,
     * which callers fill through enqueue.
     */
    public ChatTaskRunnable(PostExecutor postExecutor) {
        kind = 6;
        this.target = postExecutor;
        payload = new MultiCallback(8);
    }

    /**
     * Kind 4 with no payload. The DevicePower is put into payload later.
     */
    public ChatTaskRunnable(DevicePopController devicePopController) {
        kind = 4;
        target = devicePopController;
    }

    /**
     * Kind 7 falls into the default branch of run, which fails call with exception.
     */
    public ChatTaskRunnable(Exception exception, kotlin.coroutines.Continuation<?> call) {
        kind = 7;
        payload = call;
        target = exception;
    }
}
