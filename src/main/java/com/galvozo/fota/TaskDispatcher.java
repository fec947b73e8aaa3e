/*
 * Runs one job chosen by taskId against target, so a single Runnable type can carry many unrelated
 * jobs. Each case casts target to the type that job expects, so the id and the object have to be
 * paired when the dispatcher is built, or run throws ClassCastException. The jobs cover widget
 * state, camera preview binding, stopping BLE scans, microphone capture streamed to a listener,
 * and Room reads and writes of saved device records. Both fields are final, so a dispatcher always
 * runs the same job on the same object each time it is run.
 */
package com.galvozo.fota;

import analysis.AnalysisUseCaseBuilder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.widget.TextView;

import androidx.appcompat.app.a0_2;
import androidx.room.RoomDatabase;

import app.ai.RaasrUploadCallback;
import app.ai.RtasrModel;

import ab.VoiceTranslationBinding;

import callback.CompletionCallback;

import cameraconfig.AnalysisConfig;
import cameraconfig.ConfigOption;
import cameraconfig.OptionsStore;
import cameraconfig.OutputConfig;
import cameraconfig.PreviewUseCaseConfig;

import app.camera.AutoSizeConfig;
import app.camera.CameraSizeFilter;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.j_2;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.king.logx.LogX;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.database.AppDatabase;
import com.selviro.yinpage.database.entity.DeviceInfoEntity;

import app.ai.RtasrStreamListener;
import app.common.Logger;
import app.util.TimeoutWatcher;

import connection.DeviceAddressSource;

import app.device.BluetoothScanManager;
import app.device.DeviceRegistry;
import app.device.LocationManager2;

import app.assistant.dialog.ChatSession;

import dispatch.CallbackDispatcher;

import drag.DragHelper;

import events.Subscription;
import events.SubscriptionListener;

import holder.ValueHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import preview.PreviewUseCaseBuilder;


import resolution.ResolutionRule;
import resolution.ResolutionTarget;

import app.ai.ui.CameraPreviewController;
import scan.FrameAnalyzer;

import app.audio.BleScanManager;
import app.audio.EntityRepository;

import sheet.SettleTracker;

import storage.DeviceDatabaseCallback;

import app.support.ActionHandler;

import tasks.DeferredTask;

import uitasks.IndexedUiTask;

import usecase.AnalysisUseCase;
import usecase.LensSelector;
import usecase.PreviewUseCase;
import usecase.ResolutionDetails;

import app.session.AppSession;

/**
 * Runs one of several small tasks on {@code target}, selected by {@code taskId}.
 */
public class TaskDispatcher implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskId) {
            case 0:
                ((OtaManager) target).getClass();
                return;
            case 1:
                DeferredTask deferredTask = (DeferredTask) target;
                int i = a0_2.c;
                deferredTask.execute();
                return;
            case 2:
                Subscription subscription = (Subscription) target;
                // A cancelled subscription is skipped, so running this twice notifies and removes
                // it only once; the listener hears onRemoved before the owner's list drops the
                // subscription.
                if (!subscription.cancelled) {
                    SubscriptionListener subscriptionListener = subscription.listener;
                    if (subscriptionListener != null) {
                        subscriptionListener.onRemoved(subscription.key);
                    }
                    subscription.owner.subscriptions.remove(subscription);
                    subscription.cancelled = true;
                    break;
                }
                break;
            case 3:
                ((com.google.android.exoplayer2.drm.a_2) target).b(null);
                break;
            case 4:
                ((MediaCodec) target).start();
                break;
            case 6:
                ((CarouselLayoutManager) target).w();
                break;
            case 9:
                SettleTracker settleTracker = (SettleTracker) target;
                // Cleared before anything else, so the flag is false even when neither branch
                // below acts.
                settleTracker.runnablePosted = false;
                DragHelper dragHelper = ((SideSheetBehavior) settleTracker.behavior).i;
                // While the drag helper reports it is still settling, settling continues toward
                // targetState; once it is absent or finished, t is applied only when the
                // behavior's h field equals 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.t(settleTracker.targetState);
                        break;
                    }
                } else {
                    settleTracker.continueSettlingToState(settleTracker.targetState);
                    break;
                }
                break;
            case 10:
                ((com.google.android.material.textfield.c_2) target).t(true);
                break;
            case 11:
                j_2 dropdownDelegate = (j_2) target;
                // The popup's current showing state is both passed to t and kept in m, so m holds
                // the value last applied.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                break;
            case 12:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
            case 13:
                JL_BluetoothManager.g((JL_BluetoothManager) target);
                break;
            case 14:
                BluetoothOTAManager.t((BluetoothOTAManager) target);
                break;
            case 15:
                CameraPreviewController cameraPreviewController = (CameraPreviewController) target;
                cameraPreviewController.getClass();
                try {
                    AutoSizeConfig autoSizeConfig = cameraPreviewController.zoomHelper;
                    ValueHolder selectorHolder = new ValueHolder(15);
                    int i3 = autoSizeConfig.selectedIndex;
                    // A selectedIndex of -1 adds no lens-facing requirement to the holder's set
                    // before the selector is built from it.
                    if (i3 != -1) {
                        selectorHolder.requireLensFacing(i3);
                    }
                    LensSelector lensSelector = new LensSelector((LinkedHashSet) selectorHolder.value);
                    AutoSizeConfig autoSizeConfig2 = cameraPreviewController.zoomHelper;
                    PreviewUseCaseBuilder previewBuilder = new PreviewUseCaseBuilder(2);
                    ActionHandler actionHandler = autoSizeConfig2.aspectRatio;
                    ResolutionTarget previewTarget = new ResolutionTarget(autoSizeConfig2.previewSize);
                    // Preview and analysis rules share the same aspect ratio handler but take
                    // different target sizes and filter modes, 1 here and 0 for analysis.
                    ResolutionRule previewRule = new ResolutionRule(actionHandler, previewTarget, new CameraSizeFilter(autoSizeConfig2, 1), 0);
                    ConfigOption resolutionOption = OutputConfig.RESOLUTION_SELECTOR_OPTION;
                    previewBuilder.options.insert(resolutionOption, previewRule);
                    PreviewUseCaseConfig previewConfig = new PreviewUseCaseConfig(OptionsStore.copyOf(previewBuilder.options));
                    OutputConfig.validate(previewConfig);
                    PreviewUseCase previewUseCase = new PreviewUseCase(previewConfig);
                    previewUseCase.setSurfaceProvider(cameraPreviewController.previewView.getSurfaceProvider());
                    AutoSizeConfig autoSizeConfig3 = cameraPreviewController.zoomHelper;
                    AnalysisUseCaseBuilder analysisBuilder = new AnalysisUseCaseBuilder(1);
                    analysisBuilder.options.insert(AnalysisConfig.OUTPUT_FORMAT_OPTION, 1);
                    analysisBuilder.options.insert(AnalysisConfig.BACKPRESSURE_OPTION, 0);
                    ActionHandler actionHandler2 = autoSizeConfig3.aspectRatio;
                    ResolutionTarget analysisTarget = new ResolutionTarget(autoSizeConfig3.analysisSize);
                    ResolutionRule analysisRule = new ResolutionRule(actionHandler2, analysisTarget, new CameraSizeFilter(autoSizeConfig3, 0), 0);
                    analysisBuilder.options.insert(resolutionOption, analysisRule);
                    AnalysisConfig analysisConfig = new AnalysisConfig(OptionsStore.copyOf(analysisBuilder.options));
                    OutputConfig.validate(analysisConfig);
                    AnalysisUseCase analysisUseCase = new AnalysisUseCase(analysisConfig);
                    // Each run creates a new single-thread executor, so FrameAnalyzer receives
                    // frames on its own thread rather than the caller's.
                    analysisUseCase.setAnalyzer(Executors.newSingleThreadExecutor(), new FrameAnalyzer(cameraPreviewController));
                    // When camera is already set, the controller's c is called first; then a binds
                    // the lens selector and both use cases to lifecycleOwner and its result
                    // replaces camera.
                    if (cameraPreviewController.camera != null) {
                        ((androidx.camera.lifecycle.c_2) cameraPreviewController.cameraController.get()).c();
                    }
                    cameraPreviewController.camera = ((androidx.camera.lifecycle.c_2) cameraPreviewController.cameraController.get()).a(cameraPreviewController.lifecycleOwner, lensSelector, previewUseCase, analysisUseCase);
                    // Resolution info can be null, so each log line is written only when it is
                    // present.
                    ValueHolder previewInfo = previewUseCase.getResolutionInfo();
                    if (previewInfo != null) {
                        LogX.d("Preview resolution: " + ((ResolutionDetails) previewInfo.value).resolution);
                    }
                    ValueHolder analysisInfo = analysisUseCase.getResolutionInfo();
                    if (analysisInfo != null) {
                        LogX.d("ImageAnalysis resolution: " + ((ResolutionDetails) analysisInfo.value).resolution);
                        break;
                    }
                } catch (Exception e) {
                    LogX.e(e);
                    break;
                }
                break;
            case 16:
                CompletionCallback completionCallback = (CompletionCallback) target;
                int i6 = CallbackDispatcher.clinitMarker;
                completionCallback.onComplete();
                break;
            case 17:
                BleScanManager bleScanManager = (BleScanManager) target;
                BluetoothAdapter bluetoothAdapter = bleScanManager.adapter;
                // Nothing is stopped unless the adapter exists and is enabled and a scanner was
                // obtained; pending fotaUpdater posts are removed first so they cannot run after
                // the scan ends.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    BluetoothLeScanner bluetoothLeScanner = bleScanManager.scanner;
                    if (bluetoothLeScanner != null) {
                        Logger.info("BluetoothManager", "stopLeScan");
                        bleScanManager.handler.removeCallbacks(bleScanManager.fotaUpdater);
                        // BluetoothLeScanner.stopScan matches by callback object, so stopScanTask
                        // has to be the same callback that started the scan.
                        bluetoothLeScanner.stopScan(bleScanManager.stopScanTask);
                        break;
                    }
                }
                break;
            case 18:
                EntityRepository entityRepository = (EntityRepository) target;
                ExecutorService executorService = EntityRepository.executor;
                entityRepository.getClass();
                // The newly built database replaces any instance already held in the field.
                entityRepository.database = (FeatureAiDatabase) androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), FeatureAiDatabase.class, "feature_ai_database").build();
                break;
            case 19:
                RtasrModel rtasrModel = ((RaasrUploadCallback) target).model;
                // Polls using the task id stored on the model, not this dispatcher's taskId.
                RtasrModel.pollResult(rtasrModel, rtasrModel.taskId);
                break;
            case 20:
                AIDrawActivity aIDrawActivity = (AIDrawActivity) target;
                // Index of the last adapter item, so an empty adapter gives -1; runOnUiThread runs
                // the task at once when already on the UI thread and posts it there otherwise.
                int itemCount = aIDrawActivity.adapter.getItemCount() - 1;
                aIDrawActivity.runOnUiThread(new IndexedUiTask(itemCount, 4, aIDrawActivity));
                break;
            case 21:
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
                // Visibility 0 is View.VISIBLE; the level indicator is only shown here while
                // talking, never hidden.
                if (voiceTranslationActivity.isTalking) {
                    ((VoiceTranslationBinding) voiceTranslationActivity.binding).ivVoiceLevel.setVisibility(0);
                    break;
                }
                break;
            case 22:
                ChatSession chatSession = (ChatSession) target;
                // When AppSession.isEmpty reports the message empty, visibility 8 (View.GONE)
                // removes the view from layout; otherwise it is made visible and shows the text.
                if (AppSession.isEmpty(chatSession.message)) {
                    ((TextView) chatSession.binding.messageView).setVisibility(8);
                    break;
                } else {
                    ((TextView) chatSession.binding.messageView).setVisibility(0);
                    ((TextView) chatSession.binding.messageView).setText(chatSession.message);
                    break;
                }
            case 23:
                TimeoutWatcher timeoutWatcher = (TimeoutWatcher) target;
                // A recorder is created only when none exists; its buffer is sampleRate ×
                // channelCount × bytes per sample × intervalMs / 1000 bytes, multiplied before
                // dividing so short intervals are not truncated, e.g. 16000 × 1 × 2 × 40 / 1000 =
                // 1280 bytes.
                if (timeoutWatcher.recorder == null) {
                    timeoutWatcher.recorder = new AudioRecord(android.media.MediaRecorder.AudioSource.MIC, timeoutWatcher.sampleRate, timeoutWatcher.channelCount == 1 ? android.media.AudioFormat.CHANNEL_IN_MONO : android.media.AudioFormat.CHANNEL_IN_STEREO, timeoutWatcher.encoding, timeoutWatcher.sampleRate * timeoutWatcher.channelCount * (timeoutWatcher.bitDepth / 8) * timeoutWatcher.intervalMs / 1000);
                }
                // If recording cannot start, the recorder is released and cleared and the case
                // returns without calling onRecordStart or onRecordStop.
                try {
                    timeoutWatcher.recorder.startRecording();
                } catch (IllegalStateException unused) {
                    timeoutWatcher.active = false;
                    timeoutWatcher.recorder.release();
                    timeoutWatcher.recorder = null;
                    return;
                }
                // Samples for one interval; the short array holds 16-bit samples, so it matches
                // the recorder buffer when bitDepth is 16, e.g. 16000 × 1 × 40 / 1000 = 640
                // shorts, 1280 bytes.
                int bufferSize = timeoutWatcher.sampleRate * timeoutWatcher.channelCount * timeoutWatcher.intervalMs / 1000;
                short[] samples = new short[bufferSize];
                RtasrStreamListener startListener = timeoutWatcher.listener;
                if (startListener != null) {
                    startListener.onRecordStart();
                }
                // The loop ends when active is cleared or the recorder field becomes null.
                while (timeoutWatcher.active) {
                    AudioRecord activeRecorder = timeoutWatcher.recorder;
                    if (activeRecorder == null) {
                        break;
                    }
                    // A negative read is an AudioRecord error code and ends capture; a zero read
                    // loops again without reporting anything.
                    int read = activeRecorder.read(samples, 0, bufferSize);
                    if (read < 0) {
                        timeoutWatcher.active = false;
                        break;
                    }
                    if (read == 0) {
                        continue;
                    }
                    // Each squared sample fits in an int (at most 32768 × 32768 = 1073741824) and
                    // the total is kept as a long across the buffer.
                    long sumOfSquares = 0L;
                    for (int k = 0; k < read; k++) {
                        short sample = samples[k];
                        sumOfSquares += (long) (sample * sample);
                    }
                    // level in decibels from the mean of the squared samples
                    double volume = Math.log10((double) sumOfSquares / read) * 10.0;
                    RtasrStreamListener dataListener = timeoutWatcher.listener;
                    if (dataListener != null) {
                        // The whole buffer is converted, including samples past read left from
                        // earlier reads, and onAudioData is told only the first read × 2 bytes are
                        // valid; volume is reported only when a listener is set.
                        byte[] pcm = new byte[bufferSize * 2];
                        for (int k = 0; k < bufferSize; k++) {
                            short sample = samples[k];
                            int offset = k * 2;
                            // 16-bit samples as little-endian bytes
                            pcm[offset] = (byte) (sample & 0xff);
                            // The arithmetic shift keeps the sign but the byte cast keeps only the
                            // low 8 bits, so 0x1234 becomes 0x34, 0x12 and -2 (0xFFFE) becomes
                            // 0xFE, 0xFF.
                            pcm[offset + 1] = (byte) (sample >> 8);
                        }
                        dataListener.onAudioData(read * 2, pcm);
                        timeoutWatcher.listener.onVolume(volume);
                    }
                }
                // Stop and release run only while the recorder is still set; an
                // IllegalStateException is logged, and the field is cleared either way before
                // onRecordStop fires.
                try {
                    AudioRecord stoppingRecorder = timeoutWatcher.recorder;
                    if (stoppingRecorder != null) {
                        stoppingRecorder.stop();
                        timeoutWatcher.recorder.release();
                    }
                } catch (IllegalStateException unused) {
                    Logger.error("AudioRecordUtil", "release error");
                }
                timeoutWatcher.recorder = null;
                RtasrStreamListener stopListener = timeoutWatcher.listener;
                if (stopListener != null) {
                    stopListener.onRecordStop();
                }
                break;
            case 24:
                DeviceAddressSource deviceEvent = (DeviceAddressSource) target;
                // pending is cleared before the first queued packet is taken; when the queue is
                // empty pollFirst returns null, nothing is sent and pending stays null.
                deviceEvent.pending = null;
                byte[] bArr = (byte[]) deviceEvent.queue.pollFirst();
                if (bArr != null) {
                    deviceEvent.send(bArr);
                    break;
                }
                break;
            case 25:
                ((BluetoothScanManager) target).stopScan();
                break;
            case 26:
                String str = (String) target;
                HashMap hashMap = DeviceRegistry.deviceMap;
                // target here is a MAC string; a database is built for this one removal and closed
                // afterwards, and the entity given to removeDevice carries only that MAC.
                AppDatabase appDatabase = (AppDatabase) androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database").build();
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setMac(str);
                appDatabase.deviceInfoDao().removeDevice(deviceInfoEntity);
                appDatabase.close();
                break;
            case 27:
                DeviceRegistry deviceRegistry = (DeviceRegistry) target;
                HashMap hashMap2 = DeviceRegistry.deviceMap;
                deviceRegistry.getClass();
                RoomDatabase.Builder<AppDatabase> v = androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database");
                // The callback is added to this builder only; the list is read in full before
                // close, so the loop below never touches the database.
                v.addCallback(new DeviceDatabaseCallback(deviceRegistry));
                AppDatabase registryDatabase = (AppDatabase) v.build();
                List<DeviceInfoEntity> deviceInfoList = registryDatabase.deviceInfoDao().getDeviceInfoList();
                registryDatabase.close();
                Iterator<DeviceInfoEntity> it = deviceInfoList.iterator();
                while (it.hasNext()) {
                    DeviceInfo deviceInfo = new DeviceInfo(it.next());
                    product.DeviceModel d = product.DeviceModel.fromProductId(deviceInfo.getProductId());
                    // Records whose product id maps to no DeviceModel are skipped and never reach
                    // updateDevice; the rest get product name, images and the live classic
                    // Bluetooth connection state for their MAC.
                    if (d == null) {
                        continue;
                    } else {
                        deviceInfo.setProductName(d.getProductName());
                        deviceInfo.setImageResId(d.getImageResId());
                        deviceInfo.setIconResId(d.getIconResId());
                        deviceInfo.setDeviceName(deviceInfo.getDeviceName());
                        deviceInfo.setConnected(BluetoothUtil.isConnectClassicBT(deviceInfo.getMac()));
                        deviceRegistry.updateDevice(deviceInfo);
                    }
                }
                break;
            case 28:
                DeviceInfo deviceInfo2 = (DeviceInfo) target;
                HashMap hashMap3 = DeviceRegistry.deviceMap;
                AppDatabase appDatabase2 = (AppDatabase) androidx.room.Room.databaseBuilder(ContextUtil.getAppContext(), AppDatabase.class, "app_database").build();
                // The DeviceInfo is wrapped as an entity and written through a database opened and
                // closed for this single insert.
                appDatabase2.deviceInfoDao().addDevice(new DeviceInfoEntity(deviceInfo2));
                appDatabase2.close();
                break;
            default:
                ((LocationManager2) target).stopLocation();
                break;
        }
    }
}
