/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and a kind number, and every interface method casts the target to the type it expects before
 * acting on it. The methods with several possible targets (recycleItem, onChanged, onResult)
 * switch on kind to pick both the cast and the action; the other methods ignore kind. Values flow
 * from device, media, input and UI sources into view models, adapters, decoders and activities. An
 * instance must be built with the target that matches the interface it is handed to, or the cast
 * fails when the callback first runs.
 */
package app.ime;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.fragment.app.n1_2;

import com.galvozo.devicemanager.models.DevicePower;
import com.bumptech.glide.k_2;
import com.google.android.exoplayer2.Format;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.impl.RcspAuth;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.OrientationUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.DeviceFindInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DeviceListItem;
import com.selviro.yinpage.data.DevicePopInfo;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.FeedbackListActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.SettingsActivity;

import app.adapter.MultiItemAdapter;
import app.cea.CaptionBuffer;
import app.cea.CaptionDecoder;
import app.codec.CodecInfo;
import app.codec.CodecQueryException;
import app.codec.CodecUtil;
import app.codec.FormatChecker;
import app.compress.ImageCompressor;
import app.decoder.BufferRecycler;
import app.decoder.OutputBuffer;
import app.device.ActivityCollector;
import app.device.ActivityCollectorHolder;
import app.device.AngleListener;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.OrientationManager;
import app.device.VolumeChangeManager;
import app.device.VolumeObserver;
import app.dispatch.CallbackDispatcher;
import app.drm.DrmEventDispatcher;
import com.luck.picture.lib.engine.CompressFileEngine;
import app.extractor.PositionResolver;
import app.extractor.StreamMetadata;
import app.holder.ValueHolder;
import app.host.FinishCallback;
import types.FunctionType;
import types.CallStatusAction;
import app.media.CompletionEvent;
import o5.EventFlags;
import app.media.FailureConsumer;
import app.media.MediaUtil;
import app.device.model.KeySettingBtModel;
import app.device.control.ResultCallback;
import model.VolumeListener;
import app.player.PlayerListener;
import app.pop.DeviceInfoHolder;
import product.DeviceModel;
import app.scan.DeviceListListener;
import app.select.ItemPickListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.text.SubtitleBuffer;
import app.text.SubtitleDecoderBase;
import app.viewmodel.AutoPopupViewModel;
import app.viewmodel.DeviceControllerViewModel;
import app.viewmodel.DeviceFindViewModel;
import viewmodel.DeviceListViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Pattern;

/**
 * Every callback reads its input from target. Pairing an instance with the wrong interface, or a
 * kind with the wrong target type, ends in a ClassCastException at the first call, not at
 * construction.
 */
public final class CallbackRouter implements ItemPickListener, CompletionEvent, FailureConsumer, PositionResolver, FormatChecker, BufferRecycler, FinishCallback, RcspAuth.IRcspAuthOp, androidx.activity.result.ActivityResultCallback, OrientationUtil.OnOrientationListener, VolumeObserver, androidx.lifecycle.Observer, CompressFileEngine, DeviceListListener, ResultCallback {
    // selects which callback this instance serves
    public final int kind;
    /**
     * Typed only as Object and cast by each method. Kind values 8, 15 to 18 and 25 to 26 select
     * among target types, and any other value reaches each switch's default branch.
     */
    public final Object target;

    /**
     * Stores both values as given; neither is checked against the other here.
     */
    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCallbackComplete(Object listener, EventFlags flags) {
        ((PlayerListener) listener).getClass();
    }

    @Override
    public final void finishHost() {
        n1_2 host = (n1_2) this.target;
        host.a();
    }

    /**
     * The exception to report is held as the target, so one instance carries one fixed error to
     * whichever dispatcher it is invoked with.
     */
    @Override
    public final void failWith(Object listener) {
        Exception exception = (Exception) this.target;
        ((DrmEventDispatcher) listener).onError(exception);
    }

    /**
     * The stream volume is read only when the device model has a listener registered; with no
     * listener, nothing is queried.
     */
    @Override
    public final void updateVolume() {
        app.device.model.DeviceModel deviceModel = (app.device.model.DeviceModel) this.target;
        VolumeListener callback = deviceModel.volumeListener;
        if (callback != null) {
            // Integer arithmetic truncates the percentage: a volume of 7 on a maximum of 15 gives
            // 7 * 100 / 15 = 46.
            AudioManager audioManager = ((VolumeChangeManager) deviceModel.audioUtils).audioManager;
            // The music stream, reported as a percentage of the maximum
            callback.onResult((audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1) * 100 / (audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15));
        }
    }

    /**
     * Matches the picked text against the localized labels, not the position, so the branch taken
     * depends on the current resource strings.
     */
    @Override
    public final void onItemPicked(int position, String text) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        // The three checks are independent ifs. A text matching none of the labels still reaches
        // the restart below with the language unchanged.
        if (text.equals(settingsActivity.getString(R.string.language_chinese))) {
            MultiLanguageUtils.changeLanguage(settingsActivity, Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
        }
        if (text.equals(settingsActivity.getString(R.string.language_english))) {
            Locale locale = Locale.ENGLISH;
            MultiLanguageUtils.changeLanguage(settingsActivity, locale.getLanguage(), locale.getCountry());
        }
        if (text.equals(settingsActivity.getString(R.string.follow_system))) {
            MultiLanguageUtils.changeLanguage(settingsActivity, "", "");
        }
        ActivityCollector collector = ActivityCollectorHolder.instance;
        collector.getClass();
        // Starts HomeActivity and then finishes every activity held by the collector, so none of
        // the screens open before the change stays open.
        settingsActivity.startActivity(new Intent(settingsActivity, HomeActivity.class));
        for (Activity activity : (ArrayList<Activity>) collector.activities) {
            activity.finish();
        }
    }

    /**
     * Returns a decoder output buffer to its owner's free pool after clearing its flags and
     * subtitle, so a reused buffer carries nothing over from its previous use.
     */
    public final void recycleItem(OutputBuffer buffer) {
        switch (this.kind) {
            case 8:
                SubtitleDecoderBase decoder = (SubtitleDecoderBase) this.target;
                // Kind 8 targets a decoder whose pool is an array plus a count guarded by its
                // lock. The push and the wake-up check must happen under the same lock that the
                // decoding thread waits on.
                synchronized(decoder.lock){
                    SubtitleBuffer subtitleBuffer;
                    subtitleBuffer=(SubtitleBuffer) buffer;
                    subtitleBuffer.flags = 0;
                    subtitleBuffer.subtitle = null;
                    int count = decoder.availableOutputBufferCount;
                    // The buffer is stored at the old count and the count then grows by one. For
                    // example, with 2 free buffers it lands in slot 2 and the count becomes 3.
                    decoder.availableOutputBufferCount = count + 1;
                    decoder.availableOutputBuffers[count] = subtitleBuffer;
                    boolean isEmpty=decoder.queuedInputBuffers.isEmpty();
                    boolean canDecode=true;
                    // The count was just incremented, so it is always positive here. Waking the
                    // waiting thread therefore depends only on whether input is queued.
                    if(isEmpty || decoder.availableOutputBufferCount <= 0){
                        canDecode=false;
                    }
                    if(canDecode){ decoder.lock.notify();
                    }
                }
                break;
            default:
                // Any other kind targets a caption decoder whose free buffers sit in a collection;
                // the buffer is added without taking a lock here.
                CaptionDecoder captionDecoder = (CaptionDecoder) this.target;
                CaptionBuffer captionBuffer = (CaptionBuffer) buffer;
                captionDecoder.getClass();
                captionBuffer.flags = 0;
                captionBuffer.subtitle = null;
                captionDecoder.availableOutputBuffers.add(captionBuffer);
                break;
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Observer entry point; kind picks which target type receives the changed value.
        switch (this.kind) {
            case 15:
                {
                    DeviceInfoHolder deviceInfoHolder = (DeviceInfoHolder) this.target;
                    DevicePower power = (DevicePower) value;
                    LogUtil.info("DevicePopModelImpl", "DevicePower " + power);
                    // The power value is logged before this check, so a null value is logged and
                    // then dropped.
                    if (power != null) {
                        // Copies the level and charging flag of the left, right and case units
                        // into one BatteryInfo.
                        BatteryInfo batteryInfo = new BatteryInfo();
                        batteryInfo.setLeftBattery(power.getLeftSidePower().getPowerLevel());
                        batteryInfo.setLeftCharging(power.getLeftSidePower().isCharging());
                        batteryInfo.setRightBattery(power.getRightSidePower().getPowerLevel());
                        batteryInfo.setRightCharging(power.getRightSidePower().isCharging());
                        batteryInfo.setCaseBattery(power.getCasePower().getPowerLevel());
                        batteryInfo.setCaseCharging(power.getCasePower().isCharging());
                        // The popup info is delivered only when popups are enabled on the holder
                        // and the device manager has both a current device and a current product.
                        // Otherwise the battery info built above is discarded.
                        if (deviceInfoHolder.popEnabled) {
                            DeviceManager deviceManager = DeviceManagerHolder.instance;
                            DeviceInfo deviceInfo = deviceManager.getCurrentDeviceInfo();
                            DeviceModel deviceModel = deviceManager.getCurrentProduct();
                            if (deviceInfo != null && deviceModel != null) {
                                // The holder's callback is itself a router, so onResult below
                                // dispatches by that router's own kind.
                                CallbackRouter callback = (CallbackRouter) deviceInfoHolder.callback;
                                if (callback != null) {
                                    callback.onResult(new DevicePopInfo(deviceModel, deviceInfo, batteryInfo));
                                }
                            }
                        }
                    }
                    return;
                }
            case 16:
                {
                    k_2 renameModel = (k_2) this.target;
                    Boolean connected = (Boolean) value;
                    // Kind 16 stores a non-null connection state on the target; a null value
                    // leaves the stored state unchanged.
                    if (connected != null) {
                        LogUtil.info("DeviceRenameBtModelImpl", "dealTwsConnectState " + connected);
                        renameModel.a = connected;
                    }
                    return;
                }
            case 17:
                {
                    KeySettingBtModel keySettingModel = (KeySettingBtModel) this.target;
                    Map map = (Map) value;
                    // Kind 17 needs a non-empty map of function codes to action values and a
                    // presenter to receive the result; otherwise nothing is built.
                    if (map != null && !map.isEmpty() && keySettingModel.callStatusPresenter != null) {
                        LogUtil.info("KeySettingBtModelImpl", map.toString());
                        CallStatusUiInfo info = new CallStatusUiInfo();
                        CallStatusAction[] actions = CallStatusAction.values();
                        // Fills the info with every CallStatusAction in declaration order, wrapped
                        // in a read-only list.
                        ArrayList list = new ArrayList<>(actions.length);
                        for (CallStatusAction action : actions) {
                            Objects.requireNonNull(action);
                            list.add(action);
                        }
                        info.setCallStatusUiActionList(Collections.unmodifiableList(list));
                        for (Integer key : (Set<Integer>) map.keySet()) {
                            Integer actionValue = (Integer) map.get(key);
                            // A null key or value ends the whole update, so the info built so far
                            // is never sent to the presenter.
                            if (key == null || actionValue == null) {
                                return;
                            }
                            int code = key;
                            // unknown codes fall back to ANSWER
                            FunctionType state = FunctionType.ANSWER;
                            for (FunctionType candidate : FunctionType.values()) {
                                if (candidate.code == code) {
                                    state = candidate;
                                    break;
                                }
                            }
                            // The switch is on the enum's ordinal, so it depends on FunctionType's
                            // declaration order; ordinals above 2 set nothing.
                            switch (state.ordinal()) {
                                case 0:
                                    info.setAnswerAction(CallStatusAction.fromValue(actionValue));
                                    break;
                                case 1:
                                    info.setRejectAction(CallStatusAction.fromValue(actionValue));
                                    break;
                                case 2:
                                    info.setHangUpAction(CallStatusAction.fromValue(actionValue));
                                    break;
                                default:
                                    break;
                            }
                        }
                        CallStatusAction[] allActions = CallStatusAction.values();
                        ArrayList actionList = new ArrayList<>(allActions.length);
                        for (CallStatusAction action : allActions) {
                            Objects.requireNonNull(action);
                            actionList.add(action);
                        }
                        info.setCallStatusUiActionList(Collections.unmodifiableList(actionList));
                        // The presenter receives the info only after every map entry has been
                        // applied.
                        keySettingModel.callStatusPresenter.onValue(info);
                        LogUtil.info("KeySettingBtModelImpl", info.toString());
                    }
                    return;
                }
            case 18:
                ((MultiItemAdapter) this.target).submitList((List) value);
                return;
            default:
                {
                    // Any other kind feeds the list into the feedback list activity's adapter.
                    FeedbackListActivity activity = (FeedbackListActivity) this.target;
                    List items = (List) value;
                    activity.adapter.setItems(items);
                    return;
                }
        }
    }

    /**
     * Turns committed IME content into a receive-content request on the target view. Returning
     * false lets ImeConnection fall back to the wrapped connection.
     */
    public final boolean onCommitContent(ValueHolder contentInfo, int flags, Bundle opts) {
        View view = (View) this.target;
        // flag 1: the IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentSource) contentInfo.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request returns false before any content is offered to the
                // view.
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((InputContentSource) contentInfo.value).getInfo();
            // A fresh or copied Bundle is used so that adding the content info does not modify the
            // caller's extras.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Only the content URI goes into the clip, with the source's description supplying its
        // type data.
        ClipData clipData = new ClipData(((InputContentSource) contentInfo.value).getDescription(), new ClipData.Item(((InputContentSource) contentInfo.value).getContentUri()));
        // 2: content comes from the input method
        androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(clipData, 2);
        Uri linkUri = ((InputContentSource) contentInfo.value).getLinkUri();
        builder.setLinkUri(linkUri);
        builder.setExtras(opts);
        // consumed when nothing of the content is left over
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final boolean sendAuthDataToDevice(BluetoothDevice bluetoothDevice, byte[] data) {
        // Hands the authentication bytes directly to the Bluetooth operation target and returns
        // its send result.
        return ((BluetoothOperationImpl) this.target).sendDataToDevice(bluetoothDevice, data);
    }

    @Override
    public final void onActivityResult(Object result) {
        // Passes the permission result map, together with the target string, to PermissionsUtil.
        PermissionsUtil.onPermissionResult((String) this.target, (Map) result);
    }

    @Override
    public final long resolve(long requestedPosition) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        // Multiplies the requested position by the sample rate and divides by 1,000,000, then
        // bounds the result to 0 through totalSamples - 1. For example, 500000 at 44100 gives
        // 22050.
        return MediaUtil.clamp((requestedPosition * metadata.sampleRate) / 1000000, 0L, metadata.totalSamples - 1);
    }

    @Override
    public final int checkFormat(Object format) {
        Format targetFormat = (Format) this.target;
        CodecInfo handler = (CodecInfo) format;
        Pattern pattern = CodecUtil.profilePattern;
        // Scores support for the target format: 1 when the codec supports it, 0 when it does not,
        // and -1 when the query throws CodecQueryException.
        int score = -1;
        try {
            boolean supported = handler.supportsFormat(targetFormat);
            score = supported ? 1 : 0;
        } catch (CodecQueryException ignored) {
        }
        return score;
    }

    @Override
    public final void onStartCompress(Context applicationContext, ArrayList imageUrlList, OnKeyValueResultCallbackListener mediaItem) {
        // Compression results go to a dispatcher built with kind 21, which holds the feedback
        // activity and the caller's result listener.
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
        ImageCompressor builder = new ImageCompressor(applicationContext);
        builder.load(imageUrlList);
        builder.ignoreSize = 100;
        builder.listener = new CallbackDispatcher(feedbackActivity, mediaItem, 21);
        builder.launch();
    }

    @Override
    public final void onResult(Object data) {
        // Kind 25 publishes popup info, kind 26 a power string, and any other kind device-find
        // info, each into its view model's data holder.
        switch (this.kind) {
            case 25:
                AutoPopupViewModel autoPopupViewModel = (AutoPopupViewModel) this.target;
                autoPopupViewModel.popInfoData.setValue((DevicePopInfo) data);
                break;
            case 26:
                DeviceControllerViewModel deviceControllerViewModel = (DeviceControllerViewModel) this.target;
                deviceControllerViewModel.powerData.setValue((String) data);
                break;
            default:
                DeviceFindViewModel deviceFindViewModel = (DeviceFindViewModel) this.target;
                deviceFindViewModel.findSignalData.setValue((DeviceFindInfo) data);
                break;
        }
    }

    /** The device registry's list changed: it is shown as onDeviceList shows it. */
    public final void onDevicesLoaded(ArrayList devices) {
        onDeviceList(devices);
    }

    /**
     * Wraps each DeviceInfo in a DeviceListItem and publishes the whole list at once; an empty
     * input publishes an empty list.
     */
    public final void onDeviceList(ArrayList devices) {
        DeviceListViewModel deviceListViewModel = (DeviceListViewModel) this.target;
        ArrayList items = new ArrayList<>();
        for (DeviceInfo info : (ArrayList<DeviceInfo>) devices) {
            DeviceListItem item = new DeviceListItem(info);
            String deviceName = item.getDeviceName();
            // Null names are left unchanged. replace removes every occurrence of the exact prefix,
            // including its trailing space, anywhere in the name.
            if (deviceName != null) {
                // strip the brand prefix from the shown name
                item.setDeviceName(deviceName.replace("ACMEBUDS ", ""));
            }
            items.add(item);
        }
        ((app.viewmodel2.DeviceCallbackViewModel) deviceListViewModel).deviceLive.setValue(items);
    }

    @Override
    public final void onOrientationChanged(float angle) {
        // Iterating the copy-on-write set walks a snapshot, so a listener may add or remove itself
        // during the callback without disturbing this loop.
        for (AngleListener listener : (CopyOnWriteArraySet<AngleListener>) ((OrientationManager) this.target).listeners) {
            listener.onAngleChanged(angle);
        }
    }
}
