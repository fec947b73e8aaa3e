/*
 * Routes callbacks from many listener interfaces to per-screen handlers. The constructor fixes a
 * kind number and a target object, and each interface method switches on kind, casting target and
 * the incoming value to the types that case expects, so a router must be built with a target whose
 * type matches the method that will call it, or the cast throws ClassCastException. Repository
 * answers that reach onSuccess are re-posted to the main thread and handled by onTranslated, whose
 * kinds 15 and 17 forward to a nested router. onDone, onStartCompress, the Glide image-engine
 * methods and onOrientationChanged ignore kind. The router keeps no state of its own and changes
 * only its targets: view models, activities, adapters and device models.
 */
package app.listener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.appcompat.widget.s3_2;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.ui.FeedbackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import app.callbacks.CallbackDispatcher;
import adapter.ItemListAdapter;
import app.ai.databinding.AIDrawBinding;
import types.CallStatusAction;
import types.FunctionType;
import callback.StateCallback;
import app.ai.TranslateCallback;
import common.JsonHelper;
import app.common.Logger;
import common.Scheduler;
import app.device.DoneCallback;
import app.device.LocationListener;
import app.device.LocationManager2;
import app.assistant.dialog.ConfirmDialogFragment;
import dialog.LoadingDialog;
import app.audio.AuthManagerHolder;
import app.audio.RecordDaoProvider;
import manager.ResultCallback;
import app.audio.TtsManagerHolder;
import app.device.model.DeviceModel;
import app.device.model.DevicePopController;
import app.device.model.KeySettingBtModel;
import model.VolumeListener;
import o.r2_2;
import app.viewmodel2.StatusCallback;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel.FlagViewModelA;
import app.viewmodel.SimulInterpViewModel2;
import app.viewmodel.SimulInterpViewModel;
import app.viewmodel.SummaryViewModel;
import app.viewmodel.AudioViewModel;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Shared callback implementation; {@code kind} selects which handler runs for {@code target}.
 */
public final class CallbackRouter implements androidx.lifecycle.Observer, androidx.activity.result.ActivityResultCallback,
        TranslateCallback, ResultCallback, StateCallback, OrientationUtil.OnOrientationListener, DoneCallback,
        ImageEngine, z.a_2, w.o0_2, CompressFileEngine {
    /**
     * Chooses the switch case in each callback method. The same number means unrelated things in
     * different methods: kind 0 is an AIDrawActivity handler in onChanged but an image-acquisition
     * handler in f. A kind only has meaning together with the method the registration will call.
     */
    public final int kind;
    /**
     * The object a handler acts on, cast without checks in every case. For kinds 15 and 17 it is
     * another CallbackRouter, and for kinds 5 and 6 it is a wrapper whose own field holds the
     * screen.
     */
    public final Object target;

    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A repository job's answer (kinds 16, 18, 19: the loaded record, list or session); it goes
     * where onTranslated sends each kind's result, on the main thread (the results feed LiveData values).
     */
    @Override
    public void onSuccess(Object result) {
        // The result is posted rather than handled directly because kind 18 ends in
        // MutableLiveData.setValue, which throws IllegalStateException off the main thread. The
        // result is therefore handled on a later loop turn, after onSuccess has already returned.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> onTranslated(result));
    }

    /** A repository job failed: nothing was loaded, so the screen keeps what it shows. */
    @Override
    public void onFail() {
        // Only the kind is logged, so the log line is the single trace of which repository job
        // failed.
        Logger.error("CallbackRouter", "repository job of kind " + kind + " failed");
    }

    @Override
    public z7.a_2 apply(Object t) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                Boolean bool = (Boolean) t;
                // Boolean.TRUE.equals also treats a null input as not true, so null takes this
                // early return just as false does.
                if (!Boolean.TRUE.equals(bool)) {
                    return xb.b_2.i(null);
                }
                o.f0_2 flag = new o.f0_2(1);
                new o.k0(0L, flag);
                throw null;
            }
            case 1: {
                o.f0_2 flag2 = new o.f0_2(4);
                long timeout = o.l0_2.a;
                new o.k0(timeout, flag2);
                throw null;
            }
            default: {
                // Every kind other than 0 and 1 lands here and returns field j of the target; no
                // further check is made on kind.
                u.u_2 source = (u.u_2) target;
                return source.j;
            }
        }
    }

    @Override
    public void onDone() {
        // Ignores kind, so any router registered as a DoneCallback must carry a DeviceModel
        // target. When no volume listener is set, nothing is read or reported.
        DeviceModel deviceModel = (DeviceModel) target;
        VolumeListener volumeListener = deviceModel.volumeListener;
        if (volumeListener != null) {
            AudioManager audioManager = deviceModel.audioUtils.audioManager;
            // The music stream's level is sent as a rounded-down percentage: 7 of 15 gives
            // 700 / 15 = 46. Without an AudioManager the fallbacks give -100 / 15, which
            // truncates to -6.
            int streamVolume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
            int streamMaxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
            volumeListener.onResult((streamVolume * 100) / streamMaxVolume);
        }
    }

    @Override
    public void onChanged(Object t) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                AIDrawActivity aIDrawActivity = (AIDrawActivity) target;
                ASRData asrData = (ASRData) t;
                ((AIDrawBinding) aIDrawActivity.binding).input.setText(asrData.getText());
                // Every emission mirrors the recognised text into the input field. Only state 2
                // stops voice input and the recogniser, then starts drawing with the same text
                // that was just shown.
                if (asrData.getState() == 2) {
                    aIDrawActivity.stopVoiceInput();
                    aIDrawActivity.viewModel.asrHelper.stop();
                    aIDrawActivity.startDraw(asrData.getText());
                }
                return;
            }
            case 3: {
                AuthPayActivity authPayActivity = (AuthPayActivity) target;
                List list2 = (List) t;
                authPayActivity.updateList(list2);
                return;
            }
            case 7:
                ((SimulInterpShowActivity) target).adapter.submitList((List) t);
                return;
            case 24: {
                DevicePopController devicePopModelImpl = (DevicePopController) target;
                DevicePower devicePower = (DevicePower) t;
                LogUtil.info("DevicePopModelImpl", "DevicePower " + devicePower);
                // This debounces power updates. The shared callbackHandler is cancelled, given the
                // newest value and re-posted 500 ms out, so a burst collapses into one run. For
                // example, updates at 0, 200 and 400 ms produce a single run at 900 ms carrying
                // the 400 ms value. A null power value is logged and dropped.
                if (devicePower != null) {
                    DelayedExecutor executor = Scheduler.instance;
                    ChatTaskRunnable callbackHandler = devicePopModelImpl.callbackHandler;
                    executor.cancel(callbackHandler);
                    callbackHandler.payload = devicePower;
                    executor.postDelayed(callbackHandler, 500L);
                    return;
                }
                return;
            }
            case 25: {
                com.bumptech.glide.k_2 renameModel = (com.bumptech.glide.k_2) target;
                Boolean bool = (Boolean) t;
                if (bool != null) {
                    LogUtil.info("DeviceRenameBtModelImpl", "dealTwsConnectState " + bool);
                    // A null emission is logged nowhere and leaves the previously stored state
                    // unchanged.
                    renameModel.a = bool;
                    return;
                }
                return;
            }
            case 26: {
                s3_2 settingsModel = (s3_2) target;
                Integer num2 = (Integer) t;
                LogUtil.info("DeviceSettingsModelImpl", "firmware version = " + num2);
                // The integer packs three byte fields, which are read from bits 16–23, 8–15 and
                // 0–7 and joined with dots. For example, 0x010203 (66051) gives "1.2.3", and
                // 0x0A0B0C gives "10.11.12"; any bits above 23 are dropped. When the value is null
                // or e is null, the version is logged but not reported.
                if (num2 != null && settingsModel.e != null) {
                    int iIntValue = num2;
                    int i3 = (iIntValue >> 16) & 0xFF;
                    int i4 = (iIntValue >> 8) & 0xFF;
                    int i5 = iIntValue & 0xFF;
                    LogUtil.info("DeviceSettingsModelImpl", "current version = " + i3 + "." + i4 + "." + i5);
                    ((MultiTypeCallback) settingsModel.e).onResult(i3 + "." + i4 + "." + i5);
                    return;
                }
                return;
            }
            case 27: {
                KeySettingBtModel keySettingBtModel = (KeySettingBtModel) target;
                Map<Integer, Integer> map = (Map) t;
                // A null or empty map, or the absence of a presenter, ends the update before
                // anything is built or logged.
                if (map == null || map.isEmpty() || keySettingBtModel.callStatusPresenter == null) {
                    return;
                }
                LogUtil.info("KeySettingBtModelImpl", map.toString());
                CallStatusUiInfo callStatusUiInfo = new CallStatusUiInfo();
                // The selectable actions are every CallStatusAction constant in declaration order,
                // wrapped read-only.
                ArrayList arrayList2 = new ArrayList();
                for (CallStatusAction callStatusAction : CallStatusAction.values()) {
                    arrayList2.add(callStatusAction);
                }
                callStatusUiInfo.setCallStatusUiActionList(Collections.unmodifiableList(arrayList2));
                for (Integer num3 : map.keySet()) {
                    Integer num4 = map.get(num3);
                    // This is a return rather than a continue. A single null key or value discards
                    // every entry already applied, and the presenter receives nothing.
                    if (num3 == null || num4 == null) {
                        return;
                    }
                    int iIntValue2 = num3;
                    FunctionType[] functionTypes = FunctionType.values();
                    int length = functionTypes.length;
                    int i6 = 0;
                    FunctionType functionType;
                    // Keys are the wire codes the writes send (app.device.type.FunctionType: answer 1,
                    // hang-up 2, reject 3). Codes not found fall back to ANSWER, so an unknown code
                    // overwrites the answer action.
                    while (true) {
                        if (i6 >= length) {
                            functionType = FunctionType.ANSWER;
                            break;
                        }
                        functionType = functionTypes[i6];
                        // Constants are matched by name across the two FunctionType enums. valueOf
                        // throws IllegalArgumentException if types.FunctionType has a constant
                        // that app.device.type.FunctionType lacks.
                        if (app.device.type.FunctionType.valueOf(functionType.name()).value == iIntValue2) {
                            break;
                        }
                        i6++;
                    }
                    // The target field is chosen by the ordinal of types.FunctionType: 0 sets
                    // answer, 1 sets reject and 2 sets hang-up. Any other ordinal is ignored. If
                    // two keys resolve to the same function, for example two unknown codes that
                    // both fall back to ANSWER, the key iterated last wins.
                    int iOrdinal = functionType.ordinal();
                    if (iOrdinal != 0) {
                        if (iOrdinal != 1) {
                            if (iOrdinal == 2) {
                                callStatusUiInfo.setHangUpAction(CallStatusAction.fromValue(num4));
                            }
                        } else {
                            callStatusUiInfo.setRejectAction(CallStatusAction.fromValue(num4));
                        }
                    } else {
                        callStatusUiInfo.setAnswerAction(CallStatusAction.fromValue(num4));
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                for (CallStatusAction callStatusAction2 : CallStatusAction.values()) {
                    arrayList3.add(callStatusAction2);
                }
                callStatusUiInfo.setCallStatusUiActionList(Collections.unmodifiableList(arrayList3));
                ((StatusCallback) keySettingBtModel.callStatusPresenter).onValue(callStatusUiInfo);
                LogUtil.info("KeySettingBtModelImpl", callStatusUiInfo.toString());
                return;
            }
            default:
                ((ItemListAdapter) target).setItems((List) t);
                return;
        }
    }

    @Override
    public void onTranslated(Object t) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 14: {
                AudioViewModel translateViewModel = (AudioViewModel) target;
                TranslateData translateData = (TranslateData) t;
                // postValue may be called from any thread; observers see the value on a later
                // main-thread turn.
                translateViewModel.volumeLive.postValue(translateData);
                return;
            }
            case 15:
                ((CallbackRouter) target).onTranslated((Long) t);
                return;
            case 16:
                SummaryViewModel.loadRecord((SummaryViewModel) target, (RecordInfoEntity) t);
                return;
            case 17:
                ((CallbackRouter) target).onTranslated((Long) t);
                return;
            case 18: {
                FlagViewModelA listViewModel = (FlagViewModelA) target;
                List<SimulInterpInfoEntity> list = (List) t;
                // Each entity is copied into a list item with its id, title, both languages and
                // start and end times, keeping the repository's order. An empty list publishes an
                // empty list.
                ArrayList arrayList = new ArrayList();
                for (SimulInterpInfoEntity entity : list) {
                    SimulInterpInfoListItem listItem = new SimulInterpInfoListItem();
                    listItem.setId(entity.id);
                    listItem.setTitle(entity.title);
                    listItem.setSrcLanguage(entity.srcLanguage);
                    listItem.setTranLanguage(entity.tranLanguage);
                    listItem.setStartTime(entity.startTime);
                    listItem.setEndTime(entity.endTime);
                    arrayList.add(listItem);
                }
                // The LiveData is created on first use, so observers attached before the first
                // load would be watching nothing. setValue is legal here only because onSuccess
                // delivers on the main thread.
                if (listViewModel.listLiveData == null) {
                    listViewModel.listLiveData = new androidx.lifecycle.MutableLiveData();
                }
                listViewModel.listLiveData.setValue(arrayList);
                return;
            }
            case 19:
                SimulInterpViewModel.loadInfo((SimulInterpViewModel) target, (SimulInterpInfoEntity) t);
                return;
            case 5: {
                ActionCallback actionCallback = (ActionCallback) target;
                Long l = (Long) t;
                RecordActivity recordActivity = (RecordActivity) actionCallback.target;
                // The new record's id is logged with the screen's tag before navigating.
                Logger.log(recordActivity.tag, "数据已保存 id = " + l);
                Intent summaryIntent = new Intent(recordActivity, RecordSummaryActivity.class);
                summaryIntent.putExtra("id", l.longValue());
                // finish() takes the recording screen off the back stack, so going back from the
                // summary does not return to it.
                recordActivity.startActivity(summaryIntent);
                recordActivity.finish();
                return;
            }
            case 6: {
                // RecordListListener creates this kind when a name is entered. Unlike kind 5, the
                // list screen stays open underneath the summary.
                RecordListListener recordListListener = (RecordListListener) target;
                Long l2 = (Long) t;
                RecordListActivity recordListActivity = recordListListener.activity;
                Logger.log(recordListActivity.tag, "数据已保存 id = " + l2);
                Intent intent = new Intent(recordListActivity, RecordSummaryActivity.class);
                intent.putExtra("id", l2.longValue());
                recordListActivity.startActivity(intent);
                return;
            }
            default:
                // This handles streaming recognition and translation. Nothing happens unless
                // loading is true. The source text phase, driven by dataState, and the translation
                // phase, driven by tranState, are both checked on each callback.
                SimulInterpViewModel2 liveViewModel = (SimulInterpViewModel2) target;
                RTASRData rTASRData = (RTASRData) t;
                if (liveViewModel.loading) {
                    if (rTASRData.getDataState() >= 1) {
                        Logger.log("SimulInterpViewModel", "SI=1 " + rTASRData);
                        Logger.log("SimulInterpViewModel", "SI=2 " + JsonHelper.serializer.toJson(liveViewModel.cache));
                        // items, cache and nextIndex are read and changed only while holding the
                        // view model's monitor. Each publish posts a fresh copy, so observers
                        // never see the list change under them.
                        synchronized (liveViewModel) {
                            String sid = rTASRData.getSid();
                            String data = rTASRData.getData();
                            String srcLang = rTASRData.getSrcLang();
                            String pid = rTASRData.getPid();
                            int dataState = rTASRData.getDataState();
                            // An empty sid or data, or a dataState of 0, skips the source phase
                            // entirely.
                            if (!TextUtils.isEmpty(sid) && dataState != 0 && !TextUtils.isEmpty(data)) {
                                int size = liveViewModel.items.size();
                                Logger.log("SimulInterpViewModel", "size = " + size + " currentIndex " + liveViewModel.nextIndex);
                                if (dataState == 1) {
                                    // nextIndex is the 1-based position of the row being filled.
                                    // The row at nextIndex − 1 is reused when it exists; otherwise
                                    // a new row is appended. For example, starting at nextIndex 1
                                    // with no rows, "hel" appends row 1 and then "hello"
                                    // overwrites it.
                                    SimulInterpListItem listItem = liveViewModel.nextIndex <= 0 || size < liveViewModel.nextIndex ? null : (SimulInterpListItem) liveViewModel.items.get(liveViewModel.nextIndex - 1);
                                    if (listItem == null) {
                                        Long time = (Long) liveViewModel.getTimeLiveData().getValue();
                                        // The row's time offset comes from the timer LiveData, or
                                        // 0 when it has no value yet.
                                        listItem = new SimulInterpListItem(liveViewModel.nextIndex, sid, data, "", srcLang, "", System.currentTimeMillis(), time == null ? 0L : time);
                                        liveViewModel.items.add(listItem);
                                    } else {
                                        listItem.setSrc(data);
                                    }
                                    liveViewModel.getListLiveData().postValue(new ArrayList(liveViewModel.items));
                                }
                                if (dataState == 2) {
                                    String trimmed = data.trim();
                                    // A final text that is blank after trimming is dropped
                                    // completely: nextIndex does not advance, no pid is cached,
                                    // and any row left by interim text keeps its old text.
                                    if (!app.session.AppSession.isBlank(trimmed)) {
                                        SimulInterpListItem listItem2 = liveViewModel.nextIndex <= 0 || size < liveViewModel.nextIndex ? null : (SimulInterpListItem) liveViewModel.items.get(liveViewModel.nextIndex - 1);
                                        if (listItem2 == null) {
                                            Long time2 = (Long) liveViewModel.getTimeLiveData().getValue();
                                            listItem2 = new SimulInterpListItem(liveViewModel.nextIndex, sid, trimmed, "", srcLang, "", System.currentTimeMillis(), time2 == null ? 0L : time2);
                                            liveViewModel.items.add(listItem2);
                                        } else {
                                            listItem2.setSrc(trimmed);
                                        }
                                        if (pid != null) {
                                            // The pid is mapped to the row's 1-based position so a
                                            // later translation can find the row. If the final
                                            // source text comes with a null pid, that sentence can
                                            // never receive its translation.
                                            liveViewModel.cache.put(pid, Integer.valueOf(liveViewModel.nextIndex));
                                        }
                                        // Advancing makes the next text start a new row.
                                        // Continuing the example, the final "hello " stores
                                        // "hello" in row 1, caches pid → 1 and sets nextIndex to
                                        // 2.
                                        liveViewModel.nextIndex++;
                                        liveViewModel.getListLiveData().postValue(new ArrayList(liveViewModel.items));
                                    }
                                }
                            }
                        }
                    }
                    // Only a tranState above 1 enters here. A translation whose pid is not yet
                    // cached, because its final source text has not arrived, is dropped rather
                    // than kept for later.
                    if (rTASRData.getTranState() > 1) {
                        Logger.log("SimulInterpViewModel", "SI=1 " + rTASRData);
                        Logger.log("SimulInterpViewModel", "SI=2 " + JsonHelper.serializer.toJson(liveViewModel.cache));
                        synchronized (liveViewModel) {
                            String sid2 = rTASRData.getSid();
                            String transData = rTASRData.getTransData();
                            String transLang = rTASRData.getTransLang();
                            String pid2 = rTASRData.getPid();
                            int tranState = rTASRData.getTranState();
                            if (!TextUtils.isEmpty(sid2) && tranState != 0 && !TextUtils.isEmpty(transData)) {
                                if (tranState >= 1) {
                                    String trimmedTrans = transData.trim();
                                    if (app.session.AppSession.isBlank(trimmedTrans)) {
                                        return;
                                    }
                                    Integer num = (Integer) liveViewModel.cache.get(pid2);
                                    if (pid2 == null || num == null) {
                                        return;
                                    }
                                    // The cached position is 1-based, hence the subtraction; with
                                    // pid → 1 the translation lands on row 0 of the list.
                                    SimulInterpListItem listItem3 = (SimulInterpListItem) liveViewModel.items.get(num - 1);
                                    // Removing the entry means only the first qualifying
                                    // translation for a pid is applied, and later ones for that
                                    // pid return early.
                                    liveViewModel.cache.remove(pid2);
                                    listItem3.setTranLang(transLang);
                                    listItem3.setTran(trimmedTrans);
                                    liveViewModel.getListLiveData().postValue(new ArrayList(liveViewModel.items));
                                }
                                if (tranState == 2 && liveViewModel.saved) {
                                    // Speech happens only after the row was updated, because an
                                    // unknown pid or blank text has already returned. The
                                    // untrimmed translation is what gets spoken.
                                    TtsManagerHolder.ttsManager.speakAsync("SimulInterpViewModel", transData, transLang);
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onLoadingChanged(boolean z) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 1: {
                // The chain goes from the inner router's target to the click handler and then to
                // its activity, and each step is an unchecked cast.
                ConfirmDialogFragment loadingDialog = ((AIDrawClickHandler) ((app.ai.ui.CallbackRouter) target).target).activity.permissionDialog;
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 4: {
                ImageBrowseActivity imageBrowseActivity = (ImageBrowseActivity) ((ActionCallback) target).target;
                ConfirmDialogFragment photoLoader = imageBrowseActivity.permissionDialog;
                if (photoLoader.isAdded()) {
                    photoLoader.dismiss();
                }
                if (z) {
                    // Saving uses the image URI the browse screen already holds, not a value
                    // passed in.
                    imageBrowseActivity.saveImage(imageBrowseActivity.imageUri);
                    return;
                }
                return;
            }
            case 8: {
                UserInfoCallback userInfoCallback = (UserInfoCallback) ((CallbackDispatcher) target).target;
                ConfirmDialogFragment loadingDialog3 = userInfoCallback.activity.permissionDialog;
                if (loadingDialog3.isAdded()) {
                    loadingDialog3.dismiss();
                }
                if (z) {
                    // Kind 8 opens a dialog fragment once permission is granted; the default kind
                    // below opens the avatar picker instead.
                    UserInfoActivity.showFragmentDialog(userInfoCallback.activity);
                    return;
                }
                return;
            }
            default: {
                UserInfoCallback userInfoCallback2 = (UserInfoCallback) ((PendingTask) target).host;
                ConfirmDialogFragment loadingDialog4 = userInfoCallback2.activity.permissionDialog;
                if (loadingDialog4.isAdded()) {
                    loadingDialog4.dismiss();
                }
                if (z) {
                    UserInfoActivity.pickAvatar(userInfoCallback2.activity);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object t) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 2: {
                AIHomeActivity aIHomeActivity = (AIHomeActivity) target;
                String str = (String) t;
                // A blank result means authorisation failed, so only a message is shown.
                if (app.session.AppSession.isBlank(str)) {
                    aIHomeActivity.showMessage(aIHomeActivity.getString(R.string.auth_fail));
                    return;
                }
                c3.h_2 confirmListener = new c3.h_2(aIHomeActivity, 29, str);
                // When no device info is stored, empty strings are used, which fail the blank
                // check below and force the Bluetooth fallback.
                DeviceInfo deviceInfo = (DeviceInfo) RecordDaoProvider.recordDao.source;
                String mac;
                String deviceName;
                if (deviceInfo != null) {
                    mac = deviceInfo.getMac();
                    deviceName = deviceInfo.getDeviceName();
                } else {
                    mac = "";
                    deviceName = "";
                }
                ConfirmDialogFragment confirmDialogFragment = aIHomeActivity.confirmDialog;
                // While the confirm dialog is already showing, this result is ignored entirely,
                // and the new listener and message are not attached.
                if (!confirmDialogFragment.isAdded()) {
                    confirmDialogFragment.title = aIHomeActivity.getString(R.string.tip);
                    String message;
                    // The stored device is used only when both its MAC and its name are non-blank.
                    // Otherwise the message shows the authorised device id as the address.
                    if (!app.session.AppSession.isBlank(mac) && !app.session.AppSession.isBlank(deviceName)) {
                        message = aIHomeActivity.getString(R.string.auth_device_confirm_tip, deviceName, mac);
                    } else {
                        String address = AuthManagerHolder.instance.deviceId;
                        String name;
                        // Fall back to the name the Bluetooth stack knows for the authorised address.
                        try {
                            BluetoothAdapter defaultAdapter;
                            BluetoothDevice remoteDevice;
                            if (!uc.s_2.M(address) || (defaultAdapter = BluetoothAdapter.getDefaultAdapter()) == null
                                    || (remoteDevice = defaultAdapter.getRemoteDevice(address)) == null
                                    || (name = remoteDevice.getName()) == null) {
                                name = "Unknown Device";
                            }
                        } catch (Exception e) {
                            // getRemoteDevice throws IllegalArgumentException for a malformed
                            // address, and getName may throw SecurityException without Bluetooth
                            // permission; both cases end here.
                            name = "Unknown Device";
                        }
                        message = aIHomeActivity.getString(R.string.auth_device_confirm_tip, name, address);
                    }
                    confirmDialogFragment.message = message;
                    confirmDialogFragment.confirmListener = confirmListener;
                    confirmDialogFragment.show(aIHomeActivity.getSupportFragmentManager(), aIHomeActivity.tag);
                    return;
                }
                return;
            }
            default:
                // For these kinds the target is the permission request's key, and the granted map
                // is passed through.
                PermissionsUtil.onPermissionResult((String) target, (Map) t);
                return;
        }
    }

    @Override
    public void onStartCompress(Context context, ArrayList imageUrls, OnKeyValueResultCallbackListener resultListener) {
        final Object target = this.target;
        FeedbackActivity feedbackActivity = (FeedbackActivity) target;
        ud.e_2 compressor = new ud.e_2(context);
        compressor.b(imageUrls);
        compressor.b = 100;
        compressor.c = new PrefsHelper(feedbackActivity, 5, resultListener);
        compressor.a();
    }

    // Kind 29: the feedback screen's image engine for the picker (PictureSelector draws every
    // thumbnail, album cover and preview through these), loading with Glide. A context whose
    // screen is already gone loads nothing.

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override bounds the decoded size to the picker's maximum, so large photos are not
        // decoded at full resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // A sizeMultiplier of 0.5 on a 180×180 override loads a 90×90 bitmap. The bitmap is
        // centre-cropped with 8-pixel rounded corners, and the placeholder is shown until it
        // arrives.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at 200×200, centre-cropped, with the same placeholder.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
    }

    /** The picker's list is flung: image loads wait until it settles. */
    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void f(w.p0_2 imageReader) {
        final int kind = this.kind;
        final Object target = this.target;
        // Kind 0 takes the latest image and forwards it, kind 1 bumps a counter under a lock
        // before delegating, and the default case takes any image and discards it.
        switch (kind) {
            case 0: {
                r2_2 zslControl = (r2_2) target;
                try {
                    u.u0_2 imageProxy = imageReader.j();
                    if (imageProxy != null) {
                        zslControl.b.c(imageProxy);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    r6.r_2.w("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    return;
                }
            }
            case 1: {
                u.y0_2 reader = (u.y0_2) target;
                synchronized (reader.a) {
                    reader.c++;
                }
                reader.d(imageReader);
                return;
            }
            default: {
                v.i_2 captureNode = (v.i_2) target;
                try {
                    u.u0_2 imageProxy = imageReader.j();
                    if (imageProxy != null) {
                        uc.s_2.h();
                        a4.l_2.u(captureNode.c);
                        r6.r_2.u("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + imageProxy);
                        // The log records the image before it is closed, so the entry can still
                        // show what was discarded.
                        imageProxy.close();
                        return;
                    }
                    new u.q0_2("Failed to acquire latest image", null);
                    uc.s_2.h();
                    a4.l_2.u(captureNode.c);
                    return;
                } catch (IllegalStateException e) {
                    new u.q0_2("Failed to acquire latest image", e);
                    uc.s_2.h();
                    a4.l_2.u(captureNode.c);
                    return;
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(float orientation) {
        final Object target = this.target;
        for (LocationListener listener : ((LocationManager2) target).listeners) {
            listener.onOrientationChanged(orientation);
        }
    }
}
