/*
 * Each holder is a multipurpose record: its final kind picks the role of the three untyped fields
 * payload, state and extra, and each constructor fills them for one role. Each method casts them
 * back to the types its role expects, so calling a method meant for another kind fails with a cast
 * or null error. The roles include a Latin-1 text accumulator with charset switching (kind 12) and
 * a byte array pool with cached streams (the default branch of the int pair constructor). Others
 * are layout measuring (kind 5), lifecycle event posting (kind 6), animation frame state (kind 8),
 * stream extractor selection (kind 11) and location lookup (kind 1), plus callbacks for device
 * renaming, media compression, image transcoding and futures. getInstance lazily builds one shared
 * holder of kind 0, which gets the pool and cached-stream role.
 */
package app.ui;

import a4.ResourceHandle;

import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.o0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import c5.StreamParseException;

import c6.UnreadableStreamException;

import com.airbnb.lottie.g0_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;

import app.listener.DialogCallback;


import h4.ImageSource;

import j5.ExtractorFactory;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m0.FutureCompleter;

import o.DispatchRunnable;

import p6.DataReader;
import p6.DataReadException;

import app.device.AppPrefs;

import app.device.model.ValueCallback;

import r6.StringUtils;
import r6.DeviceUtil;

import app.device.DeviceRegistry;

import u.CameraInitException;
import u.ResultValue;

import x.ActivityNavigator;

import app.session.AppSession;

/**
 * Each implemented interface is only meaningful for holders built with the matching constructor.
 */
public class MultiTypeHolder implements z.ResultCallback, ImageSource, k4.Transcoder,
        z9.PromptCallback, r2.ViewBinding, ActionCallback,
        OnRcspActionCallback {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built holder.
     */
    public static volatile MultiTypeHolder instance;

    public static MultiTypeHolder secondaryInstance;

    /**
     * Fixed at construction. toString and getRoot branch on it, and the other methods assume the
     * field layout it implies.
     */
    public final int kind;
    public Object payload;
    public Object state;
    public Object extra;

    public static MultiTypeHolder getInstance() {

        // The outer check avoids locking once the instance exists. The inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (MultiTypeHolder.class) {
                if (instance == null) {
                    // Kind 0 falls through to the default branch of the int pair constructor, so
                    // the shared holder has a HashSet, a ConcurrentHashMap and a ByteArrayPool.
                    instance = new MultiTypeHolder(0, 0);
                }
            }
        }
        return instance;

    }

    public MultiTypeHolder(Object obj, Object obj2, Object obj3, int i) {
        super();
        this.kind = i;
        this.payload = obj;
        this.state = obj2;
        this.extra = obj3;
    }

    /**
     * Unlike the four-argument constructor, this one rotates its arguments: x goes to state, y to
     * extra and z to payload.
     */
    public MultiTypeHolder(Object x, Object y, Object z, int k, int bits) {
        this.kind = k;
        this.state = x;
        this.extra = y;
        this.payload = z;
    }

    /**
     * The branches are tested in order, and any kind not listed below (for example 0) gets the
     * default pool layout. Kind 2 leaves all three fields null.
     */
    public MultiTypeHolder(int kind, int marker) {
        this.kind = kind;
        if (kind == 2) {
            return;
        }
        // This layout matches getCameras and initCameras: state is the lock object, and extra is
        // an insertion-ordered map from camera id to camera.
        if (kind == 3) {
            this.state = new Object();
            this.extra = new LinkedHashMap<>();
            this.payload = new HashSet<>();
            return;
        }
        if (kind == 7) {
            this.state = Collections.emptyList();
            this.extra = Collections.emptyList();
            return;
        }
        if (kind == 8) {
            // With payload null, fillState on this holder returns null.
            this.state = new t3.FrameState();
            this.payload = null;
            return;
        }
        if (kind == 12) {
            // Same layout as the int capacity constructor, but with a default-sized builder. extra
            // stays null until the first flush.
            this.payload = StandardCharsets.ISO_8859_1;
            this.state = new StringBuilder();
            return;
        }
        // The default layout serves openCachedFile and openCachedStream (key set in state, key to
        // stream map in extra) as well as getByteArray and putByteArray (pool in payload).
        this.state = new HashSet<>();
        this.extra = new ConcurrentHashMap<>();
        this.payload = new ByteArrayPool();
    }

    public MultiTypeHolder(LifecycleOwner provider) {
        super();
        this.kind = 6;
        // Checked before the registry is created, so a null owner fails here with the name
        // "provider".
        StringUtils.checkNotNull(provider, "provider");
        this.state = new androidx.lifecycle.LifecycleRegistry(provider);
        // new Handler() binds to the constructing thread's Looper, so this must run on a thread
        // that has one. postDispatch posts to it.
        this.extra = new Handler();
    }

    public MultiTypeHolder(g0_2 value) {
        super();
        this.kind = 8;
        this.state = new t3.FrameState();
        // The value is what fillState and getState return.
        this.payload = value;

    }

    public MultiTypeHolder(ExtractorFactory factory) {
        super();
        this.kind = 11;
        // extra starts null and later holds the extractor that extractStream picks.
        this.state = factory;

    }

    public MultiTypeHolder(int initialCapacity) {
        super();
        this.kind = 12;
        this.payload = StandardCharsets.ISO_8859_1;
        // The capacity only presizes the pending byte builder. Decoded text accumulates separately
        // in extra.
        this.state = new StringBuilder(initialCapacity);

    }

    @Override
    public final String toString() {
        // For kind 12, pending bytes are flushed first, so the text includes every appended char;
        // it is "" when nothing was ever appended. Every other kind uses Object's default string.
        switch (this.kind) {
            case 12: {
                flushDecodedText();
                StringBuilder text = (StringBuilder) this.extra;
                return text == null ? "" : text.toString();
            }
            default:
                return super.toString();
        }
    }


    /**
     * Only the first three elements are read; an array shorter than three throws
     * ArrayIndexOutOfBoundsException.
     */
    public MultiTypeHolder(z8.PatternPoint[] format) {
        super();
        this.kind = 13;
        this.state = format[0];
        this.extra = format[1];
        this.payload = format[2];

    }

    public MultiTypeHolder(p0.WidgetContainer constraintWidgetContainer) {
        super();
        this.kind = 5;
        // state collects match-constraint children, extra is the single measure record that
        // measureWidget reuses, and payload is the root that layoutWithSize lays out.
        this.state = new ArrayList();
        this.extra = new q0.MeasureResult();
        this.payload = constraintWidgetContainer;

    }

    public MultiTypeHolder(Context context, LocationManager locationManager) {
        super();
        this.kind = 1;
        // lastKnownLocation reads the LocationManager from extra.
        this.payload = new o0_2();
        this.state = context;
        this.extra = locationManager;
    }


    /**
     * The seven values are written into the one shared FrameState in place, so each call
     * overwrites the previous frame. The result is the payload given at construction, or null for
     * a holder built as int kind 8.
     */
    public final Object fillState(float x, float y, Object element, Object element1, float x1, float y1, float z1) {
        t3.FrameState roundedQuadrilateral = (t3.FrameState) this.state;
        roundedQuadrilateral.startFrame = x;
        roundedQuadrilateral.endFrame = y;
        roundedQuadrilateral.startValue = element;
        roundedQuadrilateral.endValue = element1;
        roundedQuadrilateral.linearProgress = x1;
        roundedQuadrilateral.interpolatedProgress = y1;
        roundedQuadrilateral.overallProgress = z1;
        return this.getState(roundedQuadrilateral);

    }

    /**
     * The frame argument is ignored; the same payload object is returned on every call.
     */
    public Object getState(t3.FrameState roundedQuadrilateral) {
        return this.payload;
    }


    @Override
    public final void onReset() {

    }

    @Override
    public final int findMatchIndex() throws IOException {
        // extra holds the header parsers, state the image bytes and payload the byte pool. When
        // preparing the buffer yields null, the result is -1.
        List parsers = (List) this.extra;
        ByteBuffer buffer = q4.Buffers.prepare((ByteBuffer) this.state);
        b4.BytePool pool = (b4.BytePool) this.payload;
        return buffer == null ? -1 : ActivityNavigator.findMatchIndex(parsers, new c3.BufferAdapter(buffer, pool, 9));

    }

    @Override
    public final ImageHeaderParser.ImageType parseImageType() throws IOException {
        // Unlike findMatchIndex, the prepared buffer is passed on without a null check.
        return ActivityNavigator.parseImageType((List) this.extra, q4.Buffers.prepare((ByteBuffer) this.state));

    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        // The prepared buffer is wrapped as an InputStream so BitmapFactory can decode it with the
        // caller's options.
        ByteBuffer buffer = q4.Buffers.prepare((ByteBuffer) this.state);
        return BitmapFactory.decodeStream(new q4.BufferInputStream(buffer), null, options);
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object result) {
        // The callback gets true before the name is saved. If no current device is stored, nothing
        // is saved but the callback still reports success.
        LogUtil.info("DeviceRenameModelImpl", "configDeviceName onSuccess = " + result);
        ((ValueCallback) this.state).onResult(Boolean.TRUE);
        HashMap names = DeviceRegistry.names;
        DeviceInfo info = AppPrefs.INSTANCE.getCurrentDeviceInfo();
        if (info != null) {
            DeviceRegistry.saveName(info.getMac(), (String) this.extra);
        }
    }

    /**
     * A failed rename reports false, and nothing is saved.
     */
    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        ((ValueCallback) this.state).onResult(Boolean.FALSE);
    }

    /**
     * The minimums are zeroed while the new width and height are set, then restored, with a
     * negative saved value coming back as 0 (for example, minWidth -5 is restored as 0). The root
     * that is laid out is the payload, which may be a different container from the argument.
     */
    public final void layoutWithSize(p0.WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        p0.WidgetContainer root = (p0.WidgetContainer) this.payload;
        root.pass = pass;
        root.layout();
    }

    /**
     * The list is rebuilt from scratch each call. A child is kept when either dimension behavior
     * is 3, the same code that measureWidget treats as match-constraint.
     */
    public final void collectMatchConstraintChildren(p0.WidgetContainer constraintWidgetContainer) {
        ((ArrayList) this.state).clear();
        int size = constraintWidgetContainer.children.size();
        for (int i = 0; i < size; ++i) {
            p0.LayoutWidget widget = (p0.LayoutWidget) constraintWidgetContainer.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                ((ArrayList) this.state).add(widget);
            }
        }

        // The container's dependency graph is flagged as invalidated after every collection, even
        // when no child matched.
        constraintWidgetContainer.dependencyGraph.invalidated = true;

    }


    /**
     * If the file cannot be opened, the exception is printed and null is returned, and nothing is
     * recorded. The stream is registered under the path in both the map and the key set.
     */
    public final CachedInputStream openCachedFile(String filePath) {

        CachedInputStream cis = null;
        try {
            cis = new CachedInputStream(new FileInputStream(filePath));
            int available = cis.available();
            // Unknown sizes fall back to an 8 MiB mark limit
            if (available <= 0) {
                available = 8 * 1024 * 1024;
            }
            // The mark limit is the reported available byte count, or 8 MiB when that count is 0
            // or less.
            cis.mark(available);

            ((ConcurrentHashMap) this.extra).put(filePath, cis);
            ((HashSet) this.state).add(filePath);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cis;

    }

    /**
     * Same steps as openCachedFile, but keyed by uri.toString() and opened through the
     * ContentResolver.
     */
    public final CachedInputStream openCachedStream(ContentResolver contentResolver, Uri uri) {

        CachedInputStream cis = null;
        try {

            cis = new CachedInputStream(contentResolver.openInputStream(uri));
            int available = cis.available();
            // Unknown sizes fall back to an 8 MiB mark limit
            if (available <= 0) {
                available = 8 * 1024 * 1024;
            }
            cis.mark(available);

            ((ConcurrentHashMap) this.extra).put(uri.toString(), cis);
            ((HashSet) this.state).add(uri.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cis;

    }

    /**
     * Returns null when the provider is disabled, and also when the check or lookup throws (for
     * example a SecurityException without location permission), in which case the failure is
     * logged.
     */
    public final Location lastKnownLocation(String provider) {


        try {
            if (((LocationManager) this.extra).isProviderEnabled(provider)) {
                Location location = ((LocationManager) this.extra).getLastKnownLocation(provider);
                return location;
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", (Throwable) e);

        }
        return null;

    }


    /**
     * Only kind 16 treats state as a LinearLayout; every other kind returns it as a
     * ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 15:
                return this.getConstraintView();
            case 16:
                return (LinearLayout) this.state;
            default:
                return this.getConstraintView();
        }

    }

    /**
     * Both branches perform the same cast, so any kind whose state is not a ConstraintLayout
     * throws ClassCastException.
     */
    public final ConstraintLayout getConstraintView() {
        switch (this.kind) {
            case 15:
                return (ConstraintLayout) this.state;
            default:
                return (ConstraintLayout) this.state;
        }

    }

    /**
     * Only the low 8 bits are kept, so each stored char is one byte value from 0 to 255; for
     * example, 0x141 is stored as 0x41. flushDecodedText later decodes these bytes with the
     * current charset.
     */
    public final void appendLatin1Char(char charCode) {
        ((StringBuilder) this.state).append((char) (charCode & 0xff));
    }

    // Flush decoded text but keep remaining undecoded bytes in the buffer.
    public final void flushDecodedText() {
        // Under Latin-1 the pending chars already are the decoded text, so the builder is moved or
        // appended to extra without re-encoding.
        if (((Charset) this.payload).equals(StandardCharsets.ISO_8859_1)) {
            if (((StringBuilder) this.state).length() > 0) {
                if (this.extra == null) {
                    this.extra = (StringBuilder) this.state;
                    this.state = new StringBuilder();
                } else {
                    ((StringBuilder) this.extra).append((StringBuilder) this.state);
                    this.state = new StringBuilder();
                }
            }
        } else {
            if (((StringBuilder) this.state).length() > 0) {
                // Each pending char is at most 0xFF, so encoding back to Latin-1 recovers the
                // exact bytes. These are then decoded with the current charset; for example, chars
                // 0xC3 0xA9 under UTF-8 become "é".
                byte[] bytes = ((StringBuilder) this.state).toString().getBytes(StandardCharsets.ISO_8859_1);
                this.state = new StringBuilder();
                if (this.extra == null) {
                    this.extra = new StringBuilder(new String(bytes, (Charset) this.payload));
                } else {
                    ((StringBuilder) this.extra).append(new String(bytes, (Charset) this.payload));
                }
            }
        }
    }

    /**
     * The flush runs first so bytes appended under the old charset are decoded with it. An unknown
     * id throws after that flush and leaves the charset unchanged.
     */
    public final void setCharsetById(int cs) throws f8.DecodeFormatException {
        flushDecodedText(); // flush using old charset
        j8.EciCharset eci = j8.EciCharset.fromValue(cs);
        if (eci == null) {
            throw f8.DecodeFormatException.instance();
        }
        this.payload = Charset.forName(eci.name());
    }

    /**
     * Returns -1 while no input has been set in payload.
     */
    public final long getCurrentPosition() {

        Object m = this.payload;
        return m != null ? ((j5.Position) m).getPosition() : -1L;

    }

    /**
     * Under the pool lock, ceilingKey finds the smallest pooled length that is at least the
     * request. Otherwise the exact requested size is asked for. A reused array can be longer than
     * size, so callers must not rely on its length.
     */
    public final byte[] getByteArray(int size) {
        ByteArrayPool pool = (ByteArrayPool) this.payload;
        Class type = byte[].class;
        Object array;
        synchronized (pool) {
            Integer pooledSize = (Integer) pool.getSizeCounts(type).ceilingKey(size);
            boolean useLarger = false;
            if (pooledSize != null) {
                int currentSize = pool.currentSize;
                // A larger pooled array is reused unless the pool is half full and it is over 8 times the request
                if ((currentSize == 0 || pool.maxSize / currentSize >= 2) || pooledSize.intValue() <= size * 8) {
                    useLarger = true;
                }
            }
            array = pool.getForKey(useLarger ? pool.keyPool.get(type, pooledSize.intValue()) : pool.keyPool.get(type, size));
        }
        return (byte[]) array;
    }

    /**
     * The byte cost is the element count times 1 for adapter type 0, and times 4 otherwise. For
     * example, a 300-element array of a 4-byte type costs 1200 bytes. Stored arrays raise
     * currentSize, and evict then trims the pool back to maxSize.
     */
    public final void putByteArray(byte[] array) {
        ByteArrayPool pool = (ByteArrayPool) this.payload;
        synchronized (pool) {
            Class type = array.getClass();
            ArrayAdapter adapter = (ArrayAdapter) pool.getAdapter(type);
            int length = adapter.getArrayLength(array);
            int elementSize;
            switch (adapter.type) {
                case 0:
                    elementSize = 1;
                    break;
                default:
                    elementSize = 4;
                    break;
            }
            int byteSize = elementSize * length;
            // Arrays bigger than half the pool are not kept
            if (byteSize <= pool.maxSize / 2) {
                PoolKey key = pool.keyPool.get(type, length);
                pool.groupedMap.put(key, array);
                Map counts = pool.getSizeCounts(type);
                Integer count = (Integer) counts.get(key.size);
                // The per-length count starts at 1 the first time a length is stored.
                counts.put(key.size, count != null ? 1 + count.intValue() : 1);
                pool.currentSize += byteSize;
                pool.evict(pool.maxSize);
            }
        }
    }

    /**
     * Returns a copy taken under the lock, so later map changes do not affect it; for kind 3 it
     * keeps the map's insertion order.
     */
    public final LinkedHashSet getCameras() {
        synchronized (this.state) {
            return new LinkedHashSet<>(((Map) this.extra).values());
        }
    }

    /**
     * The ids are copied before iterating. A CameraAccessError is wrapped in CameraInitException,
     * and cameras added before the failure remain in the map.
     */
    public final void initCameras(o.CameraFactory factory) throws CameraInitException {
        synchronized (this.state) {
            try {
                for (String id : new LinkedHashSet<>(factory.cameraIds)) {
                    DeviceUtil.log("CameraRepository", "Added camera: " + id);
                    ((Map) this.extra).put(id, factory.getCamera(id));
                }
            } catch (u.CameraAccessError error) {
                throw new CameraInitException(error);
            }
        }
    }

    @Override
    public final void onItemProcessed(String key, String path) {
        // extra maps pending keys to media. A known key gets its compressed path and leaves the
        // map. The selector receives the state list whenever the map is empty after the call.
        LocalMedia media = (LocalMedia) ((ConcurrentHashMap) this.extra).get(key);
        if (media != null) {
            media.setCompressPath(path);
            ((ConcurrentHashMap) this.extra).remove(key);
        }
        if (((ConcurrentHashMap) this.extra).size() == 0) {
            s9.MediaSelector selector = (s9.MediaSelector) this.payload;
            ArrayList list = (ArrayList) this.state;
            int flags = s9.MediaSelector.FLAGS;
            selector.deliverResult(list);
        }
    }

    public final boolean measureWidget(int strategy, p0.LayoutWidget widget, q0.WidgetMeasurer measurer) {
        // The shared measure record is filled from the widget's current behaviors and size before
        // the measurer runs.
        q0.MeasureResult measure = (q0.MeasureResult) this.extra;
        int[] behaviors = widget.dimensionBehaviors;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.strategy = strategy;
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        int[] defaults = widget.matchConstraintDefaults;
        // A match-constraint dimension with a positive ratio and default 4 is measured as behavior
        // 1 instead. For example, behaviors {3, 2} with ratio 1.5 and defaults {4, 0} measure with
        // horizontal behavior 1.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        // This overrides the assignment two lines up, so hasBaseline ends up true only for a
        // measured baseline above 0.
        widget.hasBaseline = measure.measuredBaseline > 0;
        // strategy is reset so the next use of the shared record does not inherit it. The return
        // tells whether the measurer asked for a solver pass.
        measure.strategy = 0;
        return measure.needsSolverPass;
    }

    public final void postDispatch(androidx.lifecycle.Lifecycle.Event event) {
        // Any previous dispatch is run directly before being replaced, so its event is delivered
        // ahead of the new one.
        DispatchRunnable d = (DispatchRunnable) this.payload;
        if (d != null) {
            d.run();
        }
        // The new runnable is kept in payload and posted to the front of the handler's queue,
        // ahead of already queued messages.
        DispatchRunnable runnable = new DispatchRunnable((androidx.lifecycle.LifecycleRegistry) this.state, event);
        this.payload = runnable;
        ((Handler) this.extra).postAtFrontOfQueue(runnable);
    }

    @Override
    public final void release() {
        ((DialogCallback) this.extra).onSecondary();
    }

    @Override
    public final void showPermissionPrompt() {
        // A message is shown first. Then the permissions listed in state are requested, with the
        // dialog callback in extra wrapped together with this holder and the value 14.
        AIHomeActivity activity = (AIHomeActivity) this.payload;
        AIHomeActivity.showMessage(activity,
                activity.getString(R.string.voice_assistant_permission_prompt));
        va.PermissionRequest dialog =
                new c3.TransitionHost((AIHomeActivity) this.payload).permissions((List) this.state);
        dialog.request(new o.CallbackAdapter(this, 14,
                (DialogCallback) this.extra));

    }

    @Override
    public final ResourceHandle transform(ResourceHandle input, y3.DecodeOptions options) {

        // A BitmapDrawable is unwrapped to its bitmap and passed to the transcoder in extra, and
        // an animated drawable goes unchanged to the transcoder in payload. Any other drawable
        // yields null.
        Drawable x = (Drawable) input.get();
        if (x instanceof BitmapDrawable) {
            return ((k4.Transcoder) this.extra).transform(h4.BitmapHandle.wrap(
                    ((BitmapDrawable) x).getBitmap(), (b4.BitmapRecycler) this.state), options);
        } else if (x instanceof j4.AnimatedDrawable) {
            return ((k4.Transcoder) this.payload).transform(input, options);
        } else {
            return null;
        }
    }

    @Override
    public final void onSuccess(Object result) {

        ((FutureCompleter) this.state).set((ResultValue) this.extra);
    }

    @Override
    public final void onLoadFailed(Throwable error) {
        ((FutureCompleter) this.state).setException(error);
    }


    public final void extractStream(DataReader reader, Uri uri, Map headers, long position, long length,
            j5.ExtractorSink output) throws StreamParseException, InterruptedIOException, DataReadException,
            q6.CacheAccessException, r3.StreamDecodeException {
        // payload is replaced with the new input on every call, even when an extractor was already
        // chosen and the method returns early.
        j5.ReaderInput input = new j5.ReaderInput(reader, position, length);
        this.payload = input;
        if (this.extra != null) {
            return;
        }
        // With exactly one extractor, it is taken without sniffing. Otherwise each extractor is
        // sniffed in order and the first match wins.
        j5.StreamExtractor[] extractors = ((ExtractorFactory) this.state).createExtractors(uri, headers);
        if (extractors.length != 1) {
            for (j5.StreamExtractor extractor : extractors) {
                boolean sniffed;
                try {
                    // EOFException counts as "no match". Any other error resets the peek position
                    // and is rethrown.
                    sniffed = extractor.sniff(input);
                } catch (EOFException eofException) {
                    sniffed = false;
                } catch (Throwable error) {
                    // A failing sniff must still leave the read position where it started.
                    AppSession.checkState(this.extra != null || input.position == position);
                    input.peekPosition = 0;
                    throw error;
                }
                if (sniffed) {
                    this.extra = extractor;
                    input.peekPosition = 0;
                    break;
                }
                // A failed sniff must not have moved the input
                AppSession.checkState(this.extra != null || input.position == position);
                // The peek position is rewound so the next extractor sniffs from the same starting
                // point.
                input.peekPosition = 0;
            }
            if (this.extra == null) {
                int sdkInt = r6.Platform.SDK_INT;
                StringBuilder stringBuilder = new StringBuilder();
                // The class names are joined with ", "; for example, two extractors named A and B
                // give "A, B".
                for (int i = 0; i < extractors.length; i++) {
                    stringBuilder.append(extractors[i].getClass().getSimpleName());
                    if (i < extractors.length - 1) {
                        stringBuilder.append(", ");
                    }
                }
                String string = stringBuilder.toString();
                int capacity = a4.TextLengths.sum(string, 58);
                String string2 = new StringBuilder(capacity).append("None of the available extractors (").append(string).append(") could read the stream.").toString();
                throw new UnreadableStreamException(string2);
            }
        } else {
            // The single extractor becomes the chosen one, and then gets the output like a sniffed
            // one.
            this.extra = extractors[0];
        }
        ((j5.StreamExtractor) this.extra).init(output);
    }
}
