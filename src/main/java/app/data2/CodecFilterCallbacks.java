/*
 * Bundles several unrelated callback interfaces into one class, and the variant number fixed at
 * construction picks the branch inside invoke and getScore. invoke either sends a DRM key event to
 * a DrmEventListener or releases the resource in a ResourceHolder. getScore ranks codecs by name
 * for decoder selection. The remaining methods forward directly: library loading goes to
 * System.loadLibrary and BLE write results go to BluetoothOperationImpl.a.
 */
package app.data2;

import android.bluetooth.BluetoothDevice;

import com.google.android.material.textfield.w_2;
import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.JieLiLibLoader;
import com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback;

import a0.LogMessageBuilder;

import f4.DrmEventListener;
import f4.EventInvoker;

import java.util.UUID;

import l.ValueSupplier;

import n5.Releasable;

import o5.EventFlags;
import o5.ItemScorer;
import o5.IterationFinishedAction;
import o5.PlatformUtil;

import r4.CodecInfo;
import r4.CodecScorer;

import w4.ReleasableResource;

import z4.ResourceHolder;

public final class CodecFilterCallbacks implements ValueSupplier, ItemScorer, IterationFinishedAction, EventInvoker,
        ReleasableResource, CodecScorer, Releasable, w_2, OnWriteDataCallback, JieLiLibLoader {
    /**
     * Read only by invoke and getScore to choose a branch; the other methods behave the same for
     * every value.
     */
    public final int variant;

    public CodecFilterCallbacks(int i) {
        this.variant = i;
    }

    @Override
    public final Object get() {
        // Supplies null whatever the variant.
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Variants 14, 15 and 16 each call a different DrmEventListener key callback. Any other
        // value falls to the default, which casts obj to ResourceHolder, so pairing a variant with
        // the wrong listener type throws ClassCastException.
        switch (this.variant) {
            case 14:
                ((DrmEventListener) obj).onKeysLoaded();
                return;
            case 15:
                ((DrmEventListener) obj).onKeysRemoved();
                return;
            case 16:
                ((DrmEventListener) obj).onKeysRestored();
                return;
            default:
                ((ResourceHolder) obj).resource.release();
                return;
        }
    }

    @Override
    public final void onIterationFinished(Object obj, EventFlags flags) {
        LogMessageBuilder.accept(obj);
    }

    @Override
    public final int getScore(Object obj) {
        switch (this.variant) {
            // Names starting with OMX.google or c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW
            // scores -1 only when SDK_INT is below 26, and everything else scores 0. For example,
            // on SDK 25 the MTK name gives -1, and on SDK 26 it gives 0.
            case 19: {
                CodecInfo codecInfo = (CodecInfo) obj;
                String str = codecInfo.name;
                if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
                    return 1;
                }
                return (PlatformUtil.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
            }
            // Every other variant rewards only OMX.google names with 1, so c2.android names score
            // 0 here.
            default: {
                CodecInfo codecInfo = (CodecInfo) obj;
                return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
            }
        }
    }

    @Override // com.jieli.bluetooth.interfaces.JieLiLibLoader
    public final void loadLibrary(String str) {
        System.loadLibrary(str);
    }

    @Override
    public final void onBleResult(BluetoothDevice bluetoothDevice, UUID uuid, UUID uuid2, boolean success, byte[] data) {
        BluetoothOperationImpl.a(bluetoothDevice, uuid, uuid2, success, data);
    }

    @Override
    public final void release() {
    }
}
