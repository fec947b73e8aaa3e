/*
 * Holds two untyped slots, first and second, plus a kind code, and implements many callback
 * interfaces whose methods cast those slots to the types they expect. The constructor used decides
 * which methods make sense. The File constructor gives atomic-file behaviour through startWrite,
 * openRead and exists. The TransportStreamExtractor constructor drives consume. The kind-18
 * constructor backs the song queue methods, and the kind-6 constructor backs releaseLock. The
 * two-object constructors wire up compression, HTTP, Bluetooth and UI callbacks. Calling a method
 * whose casts do not match the slot contents throws ClassCastException.
 */
package app.data2;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.internal.p;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.lzx.starrysky.SongInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.base.BaseActivity;

import e3.PooledBitmap;

import g4.BitReader;
import g4.ExtractorSink;

import i0.ObjectPair;

import app.device.mode.SoundMode;

import databinding.UserInfoBinding;
import j8.WorkModeListener;

import k7.CompressResultCallback;


import androidx.collection.SimpleArrayMap;

import app.device.control.BooleanResultCallback;
import app.device.control.CompletionListener;

import n3.BufferUtils;

import app.ui.listener2.UserInfoDialogCallback;

import n9.MediaPageCallback;

import na.ValueFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import o5.ByteReader;
import o5.SafeFileOutputStream;
import o5.TimestampCorrector;

import p1.RootViewProvider;

import p4.ProgramMapReader;
import p4.SectionPayloadConsumer;
import p4.SectionPayloadWrapper;
import p4.TrackIdSource;
import p4.TransportStreamExtractor;

import app.data.LabelProvider;

import app.viewmodel.ModifyCallback;


import v2.EncodeOptions;
import v2.FileEncoder;
import app.load.HeaderParser;
import app.load.HeaderOrientationReader;
import v2.ResourceFileEncoder;

import x2.ResourceHandle;

import x3.CompressListener;

import y2.BitmapReusePool;
import y2.ByteArrayPool;

import z2.KeyLock;
import z2.KeyLockPool;

/**
 * Shared callback and helper implementation; the behaviour of several members depends on {@code kind}.
 */
public final class MixedCallbackHolder implements FileEncoder, ResourceFileEncoder, CompressListener,
        SectionPayloadConsumer, p, RootViewProvider, OnRcspActionCallback, ValueFormatter, ModifyCallback,
        CompletionListener, okhttp3.Callback, HeaderOrientationReader, app.viewmodel.ResultCallback2 {
    /**
     * Selects the branch in equals, hashCode, toString, format and onFail. The kind constructors
     * also use it to decide what fills the slots.
     */
    public int kind;
    public Object first;
    /**
     * For the File constructor this holds the .bak backup sibling of first.
     */
    public Object second;
    /** The preview fragment whose gallery strip answers a long press with this holder (LongPressListener kind 0). */
    public Object target;

    /**
     * Leaves both slots null, so any method that casts and dereferences a slot will fail on this
     * instance.
     */
    public MixedCallbackHolder(int kind, int ignored) {
        this.kind = kind;
    }

    /**
     * Expects second to be a UserInfoActivity, whose className is the log tag. first is an
     * optional CompressResultCallback that receives the source and the compressed file's absolute
     * path.
     */
    @Override
    public final void onCompressSuccess(File file, String source) {
        BaseActivity activity = (UserInfoActivity) second;
        LogUtil.info(activity.className, "luban onSuccess " + file.getAbsolutePath());
        CompressResultCallback callback = (CompressResultCallback) first;
        if (callback != null) {
            callback.onResult(source, file.getAbsolutePath());
        }
    }

    @Override
    public final void consume(ByteReader data) {
        // Only a section whose first byte, the table id, is 0 is handled; that is the MPEG-TS
        // program association table.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        // Stops unless bit 0x80 of the next byte, the section syntax indicator, is set.
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // Skips the remaining six header bytes: the low byte of the section length, the transport
        // stream id, the version byte and the two section numbers.
        data.skipBytes(6);
        // Each program entry takes 4 bytes, so 12 remaining bytes give 3 entries; a remainder
        // smaller than 4 is ignored.
        int programCount = (data.limit - data.position) / 4;
        for (int index = 0; index < programCount; index++) {
            BitReader bits = (BitReader) first;
            // Copies one entry into the BitReader's 4-byte buffer and rewinds it. The entry is
            // then read as a 16-bit program number, 3 reserved bits and a 13-bit PID.
            data.readBytes(0, 4, (byte[]) bits.data);
            bits.setPosition(0);
            int programNumber = ((BitReader) first).readBits(16);
            ((BitReader) first).skipBits(3);
            // Program number 0 carries a network PID, which is skipped and no reader is created
            // for it.
            if (programNumber == 0) {
                ((BitReader) first).skipBits(13);
            } else {
                int pid = ((BitReader) first).readBits(13);
                // A program map reader is registered only once per PID, so a PID repeated in a
                // later table is neither re-added nor counted again in remainingProgramMaps.
                if (((TransportStreamExtractor) second).payloadReaders.get(pid) == null) {
                    TransportStreamExtractor extractor = (TransportStreamExtractor) second;
                    extractor.payloadReaders.put(pid, new SectionPayloadWrapper(new ProgramMapReader(extractor, pid)));
                    ((TransportStreamExtractor) second).remainingProgramMaps++;
                }
            }
        }
        TransportStreamExtractor extractor = (TransportStreamExtractor) second;
        // Unless the extractor's mode is 2, the reader on PID 0 is removed after one table, so
        // later association tables are not parsed.
        if (extractor.mode != 2) {
            extractor.payloadReaders.remove(0);
        }
    }

    @Override
    public final void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdSource idSource) {}

    @Override
    public final View getRoot() {
        // Only valid when first holds a ConstraintLayout.
        return (ConstraintLayout) first;
    }

    @Override
    public final int getEncodeStrategy(EncodeOptions options) {
        // Delegates the strategy choice to the encoder in second; encode wraps the same encoder.
        return ((ResourceFileEncoder) second).getEncodeStrategy(options);
    }

    @Override
    public final boolean equals(Object o) {
        // Kind 3 acts as a pair: it equals any ObjectPair whose two elements match these slots by
        // null-safe equals. Every other kind falls back to identity.
        switch (kind) {
            case 3: {
                if (!(o instanceof ObjectPair)) {
                    return false;
                }
                ObjectPair pair = (ObjectPair) o;
                Object otherFirst = pair.first;
                if (otherFirst != first && (otherFirst == null || !otherFirst.equals(first))) {
                    return false;
                }
                Object otherSecond = pair.second;
                return otherSecond == second || (otherSecond != null && otherSecond.equals(second));
            }
            default:
                return super.equals(o);
        }
    }

    @Override
    public final void onCompressError(String source, Throwable e) {
        // On error, the callback in first receives the source with a null path, so one callback
        // handles both outcomes.
        BaseActivity activity = (UserInfoActivity) second;
        LogUtil.error(activity.className, "luban error = " + e);
        CompressResultCallback callback = (CompressResultCallback) first;
        if (callback != null) {
            callback.onResult(source, null);
        }
    }

    public final boolean exists() {
        // True if either the main file or its backup exists, because openRead can restore a lone
        // backup.
        return ((File) first).exists() || ((File) second).exists();
    }

    /**
     * Reports Boolean.TRUE to the BooleanResultCallback in first; the default branch of onFail
     * reports FALSE to the same callback.
     */
    @Override
    public final void onComplete() {
        ((BooleanResultCallback) first).onResult(Boolean.TRUE);
    }

    @Override
    public final int hashCode() {
        // For kind 3, XORs the null-safe hashes of both slots to stay consistent with its equals;
        // two null slots hash to 0.
        switch (kind) {
            case 3: {
                int firstHash = first == null ? 0 : first.hashCode();
                return firstHash ^ (second != null ? second.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    /**
     * Returns -1 for an empty or unknown id. Otherwise returns the position in the shuffled list
     * in second, or in the insertion-ordered copy from getSongs.
     */
    public final int indexOfSong(String songId, boolean shuffled) {
        SongInfo info = getSong(songId);
        if (info == null) {
            return -1;
        }
        if (shuffled) {
            return ((List) second).indexOf(info);
        }
        return getSongs().indexOf(info);
    }

    public final SongInfo getSong(String songId) {
        // An empty id returns null without consulting the map.
        if (songId.length() == 0) {
            return null;
        }
        // first maps each song id to its SongInfo, and its insertion order is the unshuffled play
        // order.
        return (SongInfo) ((LinkedHashMap) first).get(songId);
    }

    public final ArrayList getSongs() {
        // Builds a fresh list on every call, so indexOfSong and reshuffle each copy the whole map.
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) first).entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public final FileInputStream openRead() throws FileNotFoundException {
        // A surviving backup is treated as the good copy: the main file is deleted and the backup
        // renamed over it before reading.
        if (((File) second).exists()) {
            ((File) first).delete();
            ((File) second).renameTo((File) first);
        }
        return new FileInputStream((File) first);
    }

    @Override
    public final int readOrientation(HeaderParser parser) throws IOException {
        // Parses with the buffer in first and the byte pool in second. The finally rewinds the
        // buffer so the next reader starts at position 0, even if parsing threw.
        try {
            return parser.getOrientation((ByteBuffer) first, (ByteArrayPool) second);
        } finally {
            BufferUtils.rewind((ByteBuffer) first);
        }
    }

    @Override
    public final String format(Object o) {
        // Kind 9 turns the Integer into a title through the LabelProvider in first. Other kinds
        // pad to two digits: 7 becomes "07" and 12 stays "12", while -3 becomes "0-3".
        switch (kind) {
            case 9:
                return ((LabelProvider) first).getTitle((Integer) o);
            default: {
                int value = (Integer) o;
                return (value < 10 ? new StringBuilder("0") : new StringBuilder("")).append(value).toString();
            }
        }
    }

    /**
     * Under this object's monitor, decrements the waiter count of the lock for key. At 0 the lock
     * leaves the map and is offered back to the KeyLockPool in second. The actual unlock happens
     * after the monitor is released.
     */
    public final void releaseLock(String key) {
        KeyLock keyLock;
        synchronized (this) {
            Object found = ((Map) first).get(key);
            // A key with no entry fails in checkNotNull, so the caller must have acquired the lock
            // first.
            MediaPageCallback.checkNotNull(found);
            keyLock = (KeyLock) found;
            int interestedThreads = keyLock.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + keyLock.interestedThreads);
            }
            keyLock.interestedThreads = interestedThreads - 1;
            if (keyLock.interestedThreads == 0) {
                KeyLock removed = (KeyLock) ((Map) first).remove(key);
                // Enforces that the map entry just removed is the same lock object that was
                // decremented.
                if (!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                KeyLockPool pool = (KeyLockPool) second;
                synchronized (pool.queue) {
                    // The pool keeps at most 10 locks, and extras are dropped.
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        // Runs after the bookkeeping, outside synchronized(this). The local reference stays valid
        // even though the lock may already sit in the pool.
        keyLock.lock.unlock();
    }

    @Override
    public final void onError(BluetoothDevice device, BaseError e) {
        LogUtil.info("DeviceModelImpl", "setWorkMode onError " + e);
    }

    @Override
    public final void onFail() {
        // Kind 22 shows a failure dialog on the UserInfoActivity held by the callback in second;
        // every other kind reports FALSE to first.
        switch (kind) {
            case 22: {
                UserInfoActivity activity = ((UserInfoDialogCallback) second).activity;
                UserInfoActivity.showResultDialog(activity, false, activity.getString(R.string.modification_failed));
                return;
            }
            default:
                ((BooleanResultCallback) first).onResult(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Forwards the failure to the Retrofit callback in first, together with the call in
        // second. Anything the callback throws goes to ThrowableUtils.throwIfFatal and is then
        // printed.
        try {
            ((retrofit2.Callback) first).onFailure((retrofit2.Call) second, e);
        } catch (Throwable t) {
            ThrowableUtils.throwIfFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        retrofit2.Response parsed;
        try {
            // Converts the raw response with the ApiCall in second. A conversion failure is routed
            // to onFailure and returns before onResponse can run.
            parsed = ((ka.ApiCall) second).parseResponse(response);
        } catch (Throwable e) {
            ThrowableUtils.throwIfFatal(e);
            try {
                ((retrofit2.Callback) first).onFailure((retrofit2.Call) second, e);
            } catch (Throwable t) {
                ThrowableUtils.throwIfFatal(t);
                t.printStackTrace();
            }
            return;
        }
        try {
            ((retrofit2.Callback) first).onResponse((retrofit2.Call) second, parsed);
        } catch (Throwable e) {
            ThrowableUtils.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onSuccess(BluetoothDevice device, Object o) {
        // first holds the SoundMode that was requested; it is logged and then passed to the
        // WorkModeListener in second.
        LogUtil.info("DeviceModelImpl", "setWorkMode onSuccess " + (SoundMode) first);
        ((WorkModeListener) second).onWorkModeSet((SoundMode) first);
    }

    @Override
    public final boolean encode(Object o, File file, EncodeOptions options) {
        // Wraps the drawable's bitmap in a PooledBitmap tied to the pool in first, then lets the
        // encoder in second write it.
        ResourceHandle resource = (ResourceHandle) o;
        return ((ResourceFileEncoder) second).encode(
                new PooledBitmap(((BitmapDrawable) resource.get()).getBitmap(), (BitmapReusePool) first), file, options);
    }

    public final SafeFileOutputStream startWrite() throws IOException {
        // Before writing, the current file is renamed to the backup so an interrupted write stays
        // recoverable through openRead. If a backup already exists, it is kept and the main file
        // is deleted instead. A failed rename is only logged.
        if (((File) first).exists()) {
            if (!((File) second).exists()) {
                if (!((File) first).renameTo((File) second)) {
                    Log.w("AtomicFile", "Couldn't rename file " + first + " to backup file " + second);
                }
            } else {
                ((File) first).delete();
            }
        }
        SafeFileOutputStream stream;
        try {
            stream = new SafeFileOutputStream((File) first);
        } catch (FileNotFoundException e) {
            // When opening fails, creates the parent directories and retries once. A null parent,
            // or mkdirs returning false, ends in IOException.
            File parentFile = ((File) first).getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                throw new IOException("Couldn't create " + first, e);
            }
            try {
                stream = new SafeFileOutputStream((File) first);
            } catch (FileNotFoundException e1) {
                throw new IOException("Couldn't create " + first, e1);
            }
        }
        return stream;
    }

    public final void reshuffle() {
        // Clears before refilling so entries from an earlier shuffle are not duplicated; second
        // then holds a shuffled copy of the current song order.
        if (!((List) second).isEmpty()) {
            ((List) second).clear();
        }
        ((List) second).addAll(getSongs());
        Collections.shuffle((List) second);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 3:
                return "Pair{" + first + " " + second + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object w() {
        // Throws JsonIOException with the message held in first, so it never returns a value.
        throw new com.google.gson.JsonIOException((String) first);
    }

    public MixedCallbackHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the same slots as the previous constructor but takes second before first, so mixing up
     * the two overloads swaps the slot contents.
     */
    public MixedCallbackHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 6 gets the lock map and KeyLockPool used by releaseLock. Kind 18 gets the song map and
     * shuffle list, and kind 8 an AtomicReference and a SimpleArrayMap. Any other kind gets two
     * HashMaps.
     */
    public MixedCallbackHolder(int kind) {
        this.kind = kind;
        if (kind == 6) {
            first = new HashMap<>();
            second = new KeyLockPool(0);
        } else if (kind == 8) {
            first = new AtomicReference<>();
            second = new SimpleArrayMap();
        } else if (kind == 18) {
            first = new LinkedHashMap<>();
            second = new ArrayList<>();
        } else {
            first = new HashMap<>();
            second = new HashMap<>();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Expects second to be a UserInfoDialogCallback and first the StringBuilder holding the
        // new birthday text. That text is written to the field after the success dialog is shown.
        UserInfoActivity activity = ((UserInfoDialogCallback) second).activity;
        UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_successful));
        ((UserInfoBinding) ((UserInfoDialogCallback) second).activity.binding).tvBirthday
                .setText(((StringBuilder) first).toString());
    }

    public MixedCallbackHolder(androidx.room.RoomDatabase database, int kind) {
        this.kind = kind;
        // Kind 2 pairs the database with an identity-based set; any other kind builds a
        // DaoInsertAdapter with variant 3 bound to this holder.
        if (kind != 2) {
            first = database;
            second = new DaoInsertAdapter(this, database, 3);
            return;
        }
        first = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        second = set;
    }

    public MixedCallbackHolder(Activity activity) {
        this(activity, 0);
    }

    /**
     * Kind 17 keeps the activity only through a SoftReference, and second starts as an empty
     * SoftReference.
     */
    public MixedCallbackHolder(Activity activity, int ignored) {
        kind = 17;
        first = new SoftReference<>(activity);
        second = new SoftReference<>(null);
    }

    public MixedCallbackHolder(TextView textView) {
        kind = 1;
        first = textView;
    }

    /**
     * Kind 13 is an atomic-file pair whose backup is the same path with .bak appended, for example
     * data.xml and data.xml.bak.
     */
    public MixedCallbackHolder(File file) {
        kind = 13;
        first = file;
        second = new File(String.valueOf(file.getPath()).concat(".bak"));
    }

    /**
     * Kind 12 uses the 4-byte BitReader buffer to hold one program entry at a time in consume.
     */
    public MixedCallbackHolder(TransportStreamExtractor extractor) {
        kind = 12;
        second = extractor;
        first = new BitReader(new byte[4], 2);
    }
}
