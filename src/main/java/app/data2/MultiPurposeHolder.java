/*
 * One class plays many unrelated roles, selected by the int type. The holder and source fields
 * carry each role's state, and each method casts them to the types its role expects. Roles include
 * a grouped linked map of values (25), a bitmap store keyed by size and config (6), a hex-digest
 * key cache (7), a timestamp search over pack-structured stream bytes (12), Room dependency
 * queries (0), a work-state LiveData paired with a future (the default), and several UI and device
 * callbacks. A method called on an instance built for a different role fails with a
 * ClassCastException, so callers must pair every method with the matching constructor and type.
 */
package app.data2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.util.SparseArray;

import androidx.appcompat.app.o0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.gson.internal.p;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.base.BaseActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import app.bitmap.BitmapPoolStrategy;
import app.bitmap.ByteArrayPool;
import app.bitmap.SizeConfigKey;
import app.bits.ByteUtils;
import app.cacheutil.CacheUtil;
import app.cacheutil.LruKeyCache;
import app.callback.ActionCallback;
import app.common.TaggedHolder;
import app.container.ContainerFormatException;
import databinding.UserInfoBinding;
import app.decode.DrawableResource;
import app.decode.PooledInputStream;
import app.decoder.HeaderDecodedListener;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnectionModel;
import app.dialog.DialogCallback;
import app.digest.DigestHolder;
import app.extractor.IndexChecks;
import app.extractor.InputReader;
import app.extractor.TimestampSearcher;
import app.factory.PoolFactory;
import app.fontload.TypefaceResult;
import app.future.ResultFuture;
import app.ime.CallbackRouter;
import app.linked.LinkedEntry;
import app.linked.PoolableKey;
import app.load.CacheKey;
import app.load.DecodeOptions;
import app.load.HeaderOrientationReader;
import app.load.HeaderParser;
import app.mediautil.ByteParser;
import app.mediautil.KeyFlagSet;
import app.mediautil.MediaUtil;
import app.mediautil.TimestampConverter;
import app.pool.StrategyKeyPool;
import app.ps.ScrReader;
import app.range.Bound;
import app.screen.HostScreen;
import app.seek.SeekException;
import app.stream.StreamReadException;
import n9.MediaPageCallback;
import app.task.ResultRunnable;
import app.track.TrackEntry;
import app.ui.listener2.UserInfoPickCallback;
import app.upload.ActionListener;
import app.util.ObjectPool;
import app.viewmodel.BtEventViewModel;
import app.audio.ResultCallback;
import app.viewmodel.UpgradeViewModel;
import app.wheel.WheelFormatter;
import app.work.FailureState;
import app.work.SuccessState;
import app.work.WorkOperation;

public final class MultiPurposeHolder implements WorkOperation, HeaderOrientationReader, BitmapPoolStrategy, ActionCallback, TimestampSearcher, p, WheelFormatter, p1.a_2, ResultCallback, DialogCallback {
    // Selects which role this instance plays
    public int type;
    /**
     * The role's primary state, for example the LinkedEntry head sentinel for 25, the RoomDatabase
     * for 0, or the TimestampConverter for 12.
     */
    public Object holder;
    /**
     * The role's secondary state, for example the key-to-entry map for 25 or the ByteParser for
     * 12. It stays null until a role assigns it, and getUnmodifiableMap relies on that null.
     */
    public Object source;

    public MultiPurposeHolder(Object holder, int type, Object source) {
        this.type = type;
        this.holder = holder;
        this.source = source;
    }

    /**
     * Same fields as the other three-argument constructor, but source comes first and type comes
     * last.
     */
    public MultiPurposeHolder(Object source, Object holder, int type) {
        this.type = type;
        this.source = source;
        this.holder = holder;
    }

    /**
     * Room role with type 0. The source is a DependencyAdapter built from this instance and the
     * database.
     */
    public MultiPurposeHolder(RoomDatabase database) {
        this.type = 0;
        this.holder = database;
        this.source = new DependencyAdapter(this, database, 0);
    }

    /**
     * Builds empty containers for the roles that need them. Type 7, for example, gets an
     * LruKeyCache built with 1000 and a thread-safe pool of 10, whose items getOrCreateKey casts
     * to DigestHolder.
     */
    public MultiPurposeHolder(int type) {
        this.type = type;
        switch (type) {
            // Type 4 leaves both fields null. toString later reads them as the name and version
            // strings.
            case 4:
                break;
            case 13:
                this.holder = new HashMap<>();
                break;
            case 18:
                this.holder = new LinkedList<>();
                this.source = new Object();
                break;
            case 25:
                this.holder = new LinkedEntry(null);
                this.source = new HashMap<>();
                break;
            case 6:
                this.holder = new StrategyKeyPool(0);
                this.source = new AncLoadingBinding(6);
                break;
            case 7:
                this.holder = new LruKeyCache(1000L);
                this.source = PoolFactory.threadSafe(10, new TaggedHolder(17, this));
                break;
            // Any type not listed here, including unplanned values, becomes the work-state role: a
            // MutableLiveData paired with a ResultFuture.
            default:
                this.holder = new androidx.lifecycle.MutableLiveData();
                this.source = new ResultFuture();
                // Publishes IN_PROGRESS immediately through setState. MutableLiveData.setValue
                // must be called on the main thread, so this constructor must be too.
                setState(WorkOperation.IN_PROGRESS);
                break;
        }
    }

    /**
     * The int argument is ignored; the call goes to the single-argument constructor.
     */
    public MultiPurposeHolder(TimestampConverter value, int unused) {
        this(value);
    }

    /**
     * Timestamp-search role (12). The holder adjusts raw SCR values, and the source is the scratch
     * buffer that every searchTimestamp call reuses.
     */
    public MultiPurposeHolder(TimestampConverter value) {
        this.type = 12;
        this.holder = value;
        this.source = new ByteParser();
    }

    /**
     * Type 11 copies, for each key in the flag set, the matching TrackEntry from values into a new
     * SparseArray, keeping the set's key order.
     */
    public MultiPurposeHolder(KeyFlagSet value, SparseArray values) {
        this.type = 11;
        this.holder = value;
        SparseArray newValues = new SparseArray(value.size());
        for (int index = 0; index < value.size(); index++) {
            IndexChecks.checkIndex(index, value.size());
            int key = value.flags.keyAt(index);
            TrackEntry track = (TrackEntry) values.get(key);
            // Throws NullPointerException when values has no entry for a key, so every key in the
            // set must be present.
            track.getClass();
            newValues.append(key, track);
        }
        this.source = newValues;
    }

    public MultiPurposeHolder(Bound lower, Bound upper) {
        this.type = 14;
        // Equal bounds are allowed. For example, 5 and 5 pass, while 6 and 5 throw
        // IllegalArgumentException.
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        this.holder = lower;
        this.source = upper;
    }

    /**
     * Type 1 wraps the binder in a Messenger and keeps the extras bundle beside it.
     */
    public MultiPurposeHolder(IBinder binder, Bundle extras) {
        this.type = 1;
        this.holder = new Messenger(binder);
        this.source = extras;
    }

    /**
     * Decodes through ImageDecoder with a HeaderDecodedListener built from the target size and
     * options. Any result that is not an AnimatedImageDrawable, such as a still image, fails with
     * IOException instead of being returned.
     */
    public static DrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new DrawableResource(2, (AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * Joins "[", width, "x", height and "], " with the config. getKey and getBitmapKey both use
     * this method, so a stored bitmap and a request for the same size and config produce the same
     * string.
     */
    public static String formatKey(int width, int height, Bitmap.Config config) {
        return LogMessageBuilderAccess.start(width, height).append(config).toString();
    }

    /**
     * Type 25 appends value to the group for key. A new key gets an entry linked in just before
     * the head sentinel, so it sits last in iteration order. For an existing key the map keeps its
     * first key object, the argument is not stored, and offer() is called on it instead.
     */
    public final void addValue(PoolableKey key, Object value) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.source).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // Unlink the new entry, then insert it just before the head
            LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            LinkedEntry head = (LinkedEntry) this.holder;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            ((Map) this.source).put(key, entry);
        } else {
            key.offer();
        }
        // The values list is created lazily, so an entry can hold null values until its first add;
        // toString counts that as 0.
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    /**
     * Type 6 takes a SizeConfigKey from the pool, overwrites its width, height and config with the
     * request, and returns whatever the grouped store gives back for it.
     */
    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        SizeConfigKey key = (SizeConfigKey) ((StrategyKeyPool) this.holder).obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((AncLoadingBinding) this.source).get(key);
    }

    @Override
    public final void onCancel() {
    }

    /**
     * Stores the bitmap under a key built from its own width, height and config, so getBitmap with
     * those same three values looks up the same group.
     */
    @Override
    public final void putBitmap(Bitmap bitmap) {
        SizeConfigKey key = (SizeConfigKey) ((StrategyKeyPool) this.holder).obtain();
        key.width = bitmap.getWidth();
        key.height = bitmap.getHeight();
        key.config = bitmap.getConfig();
        ((AncLoadingBinding) this.source).put(key, bitmap);
    }

    /**
     * Both branches call getConstraintLayout, and it returns the holder either way, so type does
     * not change the result.
     */
    @Override
    public final android.view.View d() {
        switch (this.type) {
            case 19:
                return getConstraintLayout();
            default:
                return getConstraintLayout();
        }
    }

    @Override
    public final void onClose() {
        HostScreen screen = (HostScreen) this.source;
        int initFlag = HostScreen.INIT_FLAG;
        screen.close();
    }

    /**
     * Searches at most 20000 bytes from the reader's current position for pack headers whose
     * adjusted SCR brackets targetTimestamp. Offsets inside the window are relative, and every
     * returned position adds startPosition to them.
     */
    @Override
    public final o0_2 searchTimestamp(InputReader input, long targetTimestamp) throws EOFException, InterruptedIOException, ContainerFormatException, StreamReadException, SeekException {
        long startPosition = input.getPosition();
        // The window is the smaller of 20000 and the bytes left; for example, 5000 bytes left
        // gives a window of 5000.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
        ByteParser parser = (ByteParser) this.source;
        parser.reset(bytesToSearch);

        byte[] data = ((ByteParser) this.source).data;

        input.peekFully(0, bytesToSearch, data);

        ByteParser buffer = (ByteParser) this.source;
        int lastScrPosition = -1;
        int lastPackEndPosition = -1;
        // -9223372036854775807 is the no-value marker, used both for ScrReader's result and for
        // "no SCR seen yet".
        long lastScrTimestamp = -9223372036854775807L;
        while (true) {
            int limit = buffer.limit;
            int position = buffer.position;
            // Fewer than 4 bytes remain. If an SCR at or below the target was seen, the result
            // uses it with the end of the last walked pack; otherwise the result is o0_2.e.
            if (limit - position < 4) {
                if (lastScrTimestamp != -9223372036854775807L) {
                    return new o0_2(lastScrTimestamp, startPosition + lastPackEndPosition, -2);
                }
                return o0_2.e;
            }
            // 442 is the pack start code
            if (ByteUtils.peekInt(position, buffer.data) != 442) {
                // Not a pack start, so advance one byte and retry; packs are found at any byte
                // alignment.
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scrValue = ScrReader.readScrTimestamp(buffer);
            if (scrValue != -9223372036854775807L) {
                long timestamp = ((TimestampConverter) this.holder).adjustTimestamp(scrValue);
                // If the first SCR found is already past the target, the result is reported at
                // startPosition. Otherwise the result steps back to the position just after the
                // last SCR at or below the target.
                if (timestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return new o0_2(timestamp, startPosition, -1);
                    }
                    return o0_2.b(startPosition + lastScrPosition);
                }
                // A timestamp within 100000 below the target is accepted. For example, with target
                // 500000 and timestamp 450000, 550000 > 500000, so the current position is
                // returned.
                if (100000L + timestamp > targetTimestamp) {
                    return o0_2.b(startPosition + buffer.position);
                }
                lastScrPosition = buffer.position;
                lastScrTimestamp = timestamp;
            }
            // The rest of the pack header is skipped next: 9 bytes, then one byte whose low 3 bits
            // give the stuffing length (0xFA gives 2). Whenever data runs short, the position
            // jumps to the window end, which ends the search on the next loop pass.
            int endLimit = buffer.limit;
            if (endLimit - buffer.position < 10) {
                buffer.setPosition(endLimit);
            } else {
                buffer.skipBytes(9);
                int stuffingLength = buffer.readUnsignedByte() & 7;
                if (buffer.limit - buffer.position < stuffingLength) {
                    buffer.setPosition(endLimit);
                } else {
                    buffer.skipBytes(stuffingLength);

                    int headerLimit = buffer.limit;
                    int headerPosition = buffer.position;
                    if (headerLimit - headerPosition >= 4) {
                        systemHeader:
                        {
                            // 443 is the system header start code
                            if (ByteUtils.peekInt(headerPosition, buffer.data) == 443) {
                                buffer.skipBytes(4);
                                // A 16-bit length follows the system header code. If the header
                                // runs past the window, the position jumps to the end and the
                                // labeled block is left.
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.limit - buffer.position < headerLength) {
                                    buffer.setPosition(endLimit);
                                    break systemHeader;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            // Skip the PES packets that follow inside this pack
                            while (true) {
                                int packetLimit = buffer.limit;
                                int packetPosition = buffer.position;
                                if (packetLimit - packetPosition < 4) {
                                    break;
                                }
                                int startCode = ByteUtils.peekInt(packetPosition, buffer.data);
                                // Stops at the next pack start (442), at 441, or at any word not
                                // of the form 0x000001xx; the outer loop then resumes scanning for
                                // a pack.
                                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.limit - buffer.position < 2) {
                                    buffer.setPosition(endLimit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Skips the packet body by its 16-bit length, clamped to the
                                // window end, so a truncated packet ends the walk instead of
                                // overrunning the buffer.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        }
                    } else {
                        buffer.setPosition(endLimit);
                    }
                }
            }
            // Records where this pack's contents end. When the window runs out, this position is
            // returned together with the last accepted SCR.
            lastPackEndPosition = buffer.position;
        }
    }

    /**
     * Submits the holder, cast to String[], to the HostScreen held in source.
     */
    @Override
    public final void onAction() {
        ((HostScreen) this.source).submit((String[]) this.holder);
    }

    @Override
    public final String getKey(int width, int height, Bitmap.Config config) {
        return formatKey(width, height, config);
    }

    /**
     * Removes the device whose identifier string is in holder. It drops the device from the device
     * map and notifies listeners, starts a background thread with the string, re-reports the
     * device list to the connection callback if one is set, then disconnects the device, removes
     * it from Bluetooth history and releases it.
     */
    @Override
    public final void onConfirm() {
        BtEventViewModel btEventViewModel = new androidx.lifecycle.ViewModelProvider((DeviceListFragment) this.source).get(BtEventViewModel.class);
        String str = (String) this.holder;
        DeviceConnectionModel californiumState = btEventViewModel.eventCallback;
        californiumState.getClass();
        HashMap deviceInfoMap = DeviceManager.deviceInfoMap;
        DeviceManager instance = DeviceManagerHolder.INSTANCE;
        instance.getClass();
        // The map entry is removed before getAllDevices is called, so the notification is built
        // after the removal.
        DeviceManager.deviceInfoMap.remove(str);
        DeviceManager.notifyDeviceListChanged(DeviceManager.getAllDevices());

        new Thread(new androidx.activity.d_2(28, str)).start();
        CallbackRouter bleStateCallback = californiumState.callback;
        californiumState.callback = bleStateCallback;
        if (bleStateCallback != null) {
            instance.getClass();
            bleStateCallback.onDevicesLoaded(DeviceManager.getAllDevices());
        }
        californiumState.controller.disconnectDevice(BluetoothUtil.getBluetoothDevice(str));
        DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(str);
        instance.releaseDevice(str);
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return CacheUtil.getBitmapByteSize(bitmap);
    }

    /**
     * Returns whatever removeLast gives from the grouped store, with no size or config constraint.
     */
    @Override
    public final Bitmap getPooledBitmap() {
        return (Bitmap) ((AncLoadingBinding) this.source).removeLast();
    }

    @Override
    public final String getBitmapKey(Bitmap bitmap) {
        return formatKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Opens a stream on the file descriptor from holder's b(), using the ByteArrayPool in source,
     * and reads the orientation from it.
     */
    @Override
    public final int readOrientation(HeaderParser parser) throws IOException {
        PooledInputStream stream = null;
        try {
            stream = new PooledInputStream(new FileInputStream(((com.bumptech.glide.load.data.m_2) this.holder).b().getFileDescriptor()), (ByteArrayPool) this.source);
            return parser.getOrientation(stream, (ByteArrayPool) this.source);
        } finally {
            if (stream != null) {
                // The stream is released in finally, and b() is called again there whether or not
                // parsing threw.
                stream.release();
            }
            ((com.bumptech.glide.load.data.m_2) this.holder).b();
        }
    }

    /**
     * Formats an hour value. When the layout's l() is true, 0 becomes 12 and 13 to 23 become 1 to
     * 11. Values under 10 get a leading zero: 0 gives "12" in that mode and "00" otherwise, 15
     * gives "03", and 7 gives "07".
     */
    @Override
    public final String formatTime(Object obj) {
        app.widget.WheelProvider provider = (app.widget.WheelProvider) this.holder;
        int intValue = (Integer) obj;
        if (((TimeWheelLayout) ((TaggedHolder) provider).target).l()) {
            if (intValue == 0) {
                intValue = 24;
            }
            if (intValue > 12) {
                intValue -= 12;
            }
        }
        StringBuilder builder = intValue < 10 ? new StringBuilder("0") : new StringBuilder("");
        builder.append(intValue);
        return builder.toString();
    }

    /**
     * Resets the scratch parser onto the shared empty byte array, dropping any bytes kept from the
     * last search.
     */
    @Override
    public final void onSeekFinished() {
        ByteParser buffer = (ByteParser) this.source;
        byte[] emptyBytes = MediaUtil.EMPTY_BYTES;
        buffer.getClass();
        buffer.reset(emptyBytes.length, emptyBytes);
    }

    /**
     * Type 21 ignores the failure. Every other type shows the modification-failed dialog on the
     * UserInfoActivity from source.
     */
    @Override
    public final void onFail() {
        switch (this.type) {
            case 21:
                return;
            default: {
                UserInfoActivity activity = ((UserInfoPickCallback) this.source).activity;
                UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_failed));
                return;
            }
        }
    }

    /**
     * Type 21 stores the string result in the FeedbackActivity extras under the key held in
     * holder. Every other type ignores the Boolean result, sets the nickname text to holder and
     * shows the success dialog.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 21: {
                String str = (String) obj;
                ((FeedbackActivity) ((ActionListener) this.source).owner).extras.put((String) this.holder, str);
                break;
            }
            default: {
                Boolean bool = (Boolean) obj;
                BaseActivity activity = ((UserInfoPickCallback) this.source).activity;
                int initFlag = UserInfoActivity.INIT_FLAG;
                ((UserInfoBinding) activity.binding).tvNickname.setText((String) this.holder);
                UserInfoActivity userInfoActivity = ((UserInfoPickCallback) this.source).activity;
                UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
                break;
            }
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals the argument,
     * keeping null ids as null entries. A null argument binds SQL NULL, which "=" never matches,
     * so the list comes back empty.
     */
    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        ((RoomDatabase) this.holder).assertNotSuspendingTransaction();
        Cursor cursor = MediaPageCallback.query((RoomDatabase) this.holder, query);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // The cursor and query are released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    public final ConstraintLayout getConstraintLayout() {
        switch (this.type) {
            case 19:
                return (ConstraintLayout) this.holder;
            default:
                return (ConstraintLayout) this.holder;
        }
    }

    /**
     * On a cache miss, digests the key and hex-encodes the digest. The cache lock is not held
     * while digesting, so two threads can compute the string for the same key at once.
     */
    public final String getOrCreateKey(CacheKey key) {
        String str;
        synchronized (((LruKeyCache) this.holder)) {
            str = (String) ((LruKeyCache) this.holder).get(key);
        }
        if (str == null) {
            Object obj = ((ObjectPool) this.source).acquire();
            MediaPageCallback.checkNotNull(obj);
            DigestHolder digestHolder = (DigestHolder) obj;
            // The digest holder is returned to the pool in finally, even if updateDigest or digest
            // throws.
            try {
                key.updateDigest(digestHolder.digest);
                byte[] digest = digestHolder.digest.digest();
                char[] hexBuffer = CacheUtil.HEX_BUFFER;
                // Hex-encode the digest into the shared buffer
                synchronized (hexBuffer) {
                    // Each byte becomes two chars, high nibble first. For example, byte 0xA7 gives
                    // HEX_DIGITS[10] followed by HEX_DIGITS[7].
                    for (int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 255;
                        int offset = i * 2;
                        char[] hexDigits = CacheUtil.HEX_DIGITS;
                        hexBuffer[offset] = hexDigits[value >>> 4];
                        hexBuffer[offset + 1] = hexDigits[value & 15];
                    }
                    // The entire shared buffer becomes the string, so its length must be exactly
                    // twice the digest length.
                    str = new String(hexBuffer);
                }
            } finally {
                ((ObjectPool) this.source).release(digestHolder);
            }
        }
        // The put runs on hits as well as misses, storing the found string under the key again.
        synchronized (((LruKeyCache) this.holder)) {
            ((LruKeyCache) this.holder).put(key, str);
        }
        return str;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 4:
                // Type 4 renders as RomInfo{name=holder, version=source}.
                StringBuilder romInfo = new StringBuilder("RomInfo{name=");
                romInfo.append((String) this.holder);
                romInfo.append(", version=");
                return app.text.LogMessageBuilder.finish(romInfo, (String) this.source, "}");

            case 6:
                StringBuilder sb = new StringBuilder();
                sb.append("AttributeStrategy:\n  ");
                sb.append((AncLoadingBinding) this.source);
                return sb.toString();

            case 25:
                // Walks from the head's next entry around to the head, writing each entry as
                // {key:count}; for example "GroupedLinkedMap( {a:2}, {b:0} )".
                StringBuilder groupedMap = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry entry = ((LinkedEntry) this.holder).next;
                int hasEntries = 0;
                while (!entry.equals((LinkedEntry) this.holder)) {
                    groupedMap.append('{');
                    groupedMap.append((Object) entry.key);
                    groupedMap.append(':');
                    ArrayList values = entry.values;
                    groupedMap.append(values != null ? values.size() : 0);
                    groupedMap.append("}, ");
                    entry = entry.next;
                    hasEntries = 1;
                }
                // Removes the trailing ", " only when at least one entry was written, so an empty
                // map prints "GroupedLinkedMap(  )".
                if (hasEntries != 0) {
                    groupedMap.delete(groupedMap.length() - 2, groupedMap.length());
                }
                groupedMap.append(" )");
                return groupedMap.toString();
        }
        // Every other type uses Object's default toString.
        return super.toString();
    }

    /**
     * Type 13: the first call snapshots holder into an unmodifiable copy cached in source, and the
     * synchronized modifier keeps that first snapshot to one. Later changes to holder are not
     * reflected in the cached copy.
     */
    public final synchronized Map getUnmodifiableMap() {
        if (((Map) this.source) == null) {
            this.source = Collections.unmodifiableMap(new HashMap((Map) this.holder));
        }
        return (Map) this.source;
    }

    /**
     * True only when COUNT(*)=0 yields 1, meaning no prerequisite of this work has a state other
     * than 2. For example, one prerequisite in state 2 and one in state 1 gives a count of 1 and
     * returns false.
     */
    public final boolean hasCompletedAllPrerequisites(String workSpecId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        ((RoomDatabase) this.holder).assertNotSuspendingTransaction();
        Cursor cursor = MediaPageCallback.query((RoomDatabase) this.holder, query);
        try {
            // An empty cursor returns false instead of throwing.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Always throws a com.google.gson.n_2 built from the holder string; it never returns a value.
     */
    @Override
    public final Object w() {
        throw new com.google.gson.n_2((String) this.holder);
    }

    /**
     * Sets the LiveData first, then completes the future: a SuccessState becomes its value and a
     * FailureState supplies its throwable. Any other state only updates the LiveData.
     */
    public final void setState(MediaPageCallback state) {
        ((androidx.lifecycle.MutableLiveData) this.holder).setValue(state);
        if (state instanceof SuccessState) {
            ((ResultFuture) this.source).set((SuccessState) state);
        } else if (state instanceof FailureState) {
            FailureState failure = (FailureState) state;
            ((ResultFuture) this.source).setException(failure.throwable);
        }
    }

    /**
     * Tells the callback held in holder to cancel the OTA first, then clears the view model's
     * upgrading flag.
     */
    public final void cancelUpgrade() {
        ((IUpgradeCallback) this.holder).onCancelOTA();
        ((UpgradeViewModel) this.source).upgrading = false;
    }

    /** The OTA callers' name for cancelUpgrade. */
    public final void cancelOta() {
        cancelUpgrade();
    }

    /**
     * Status 0 posts the typeface with the callback to source's Handler; any other status posts
     * the status code instead. Either way the callback runs on that handler's thread.
     */
    public final void deliverResult(TypefaceResult result) {
        int status = result.status;
        if (status == 0) {
            TaggedHolder callback = (TaggedHolder) this.holder;
            ((Handler) this.source).post(new android.support.v4.media.f_2(this, callback, result.typeface, 1));
        } else {
            TaggedHolder callback = (TaggedHolder) this.holder;
            ((Handler) this.source).post(new ResultRunnable(this, callback, status, 4));
        }
    }

    /**
     * Supplies the "[width x height], " prefix that formatKey completes with the config.
     */
    private static final class LogMessageBuilderAccess {
        static StringBuilder start(int width, int height) {
            return app.text.LogMessageBuilder.start("[", width, "x", height, "], ");
        }
    }
}
