/*
 * Bundles many unrelated callback and helper roles into one class; the final kind field, set by
 * whichever constructor ran, decides which role an instance plays and how its three untyped slots
 * primary, secondary and tertiary are read. Roles include image type and orientation detection
 * over a file descriptor, paired shape and opacity animation lists, writing timed samples to a
 * track output, media size and compression callbacks, camera surface results, find-ring results,
 * camera output size filtering per device, bit-level decoding of general-purpose data into text,
 * and diagnostic strings. Each method casts the slots to the types its role's constructor stored,
 * so calling a method meant for another role can throw a ClassCastException or read the wrong
 * data. The track role needs init before consume, and decodeAll calls decodeSegment repeatedly,
 * sharing the bit cursor kept in secondary and the text buffer kept in tertiary.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.ClipDescription;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.k_2;

import animation.ShapeAnimation;

import base.Errors;
import base.ResultHolder;

import binding.RootViewProvider;

import bits.BitBuffer;

import callback.TaskCallback;

import capture.RequestCancelledException;
import capture.SurfaceResult;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.exoplayer2.Format;
import com.google.gson.internal.m_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;

import consumer.ResultConsumer;

import decoder.AiFieldParser;
import decoder.DecodedDigits;
import decoder.DecodedInfo;
import decoder.DecodedSymbol;
import decoder.EncodingMode;

import extractor.ExtractorSink;
import extractor.TrackSink;

import app.ui.listeners.MultiTypeCallback;

import app.device.model.DeviceFindHelper;
import app.device.model.FindRingCallback;

import format.FormatBuilder;

import future.ResultCallback;


import helper.AppComponent;
import helper.EntityWriter;
import helper.StatementHolder;
import helper.TransitionHost;
import helper.TypeReader;

import imaging.ImageSource;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import layer.MaskSpec;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import listener.ResultListener;

import media.ByteReader;
import media.DeviceUtil;
import media.TimeConstants;
import media.TimestampShifter;

import media.model.MediaExtraInfo;

import navigation.ActivityNavigator;

import net.CallWrapper;
import net.ExecutorCall;
import net.RemoteCall;

import quirk.DeviceManagerHolder;
import quirk.LocationListener;
import quirk.QuirkLookup;

import app.device.mode.ConnectMode;

import scan.FormatError;
import scan.NotFoundError;

import selector.MediaResultListener;

import shape.ShapeValue;

import shared.BytePool;
import shared.OpacityValue;

import sizes.ExcludedSizes;

import solver.PriorityRow;
import solver.VariableSlot;

import app.session.AppSession;

import stream.SectionReader;
import stream.SpeakerController;

import text.TextChecks;

import util.AnalyticsConfig;

public final class DeviceCompatHelper implements k_2, ResultCallback, TaskCallback, ImageSource, SectionReader, m_2, ResultListener, OnKeyValueResultCallbackListener, RootViewProvider, OnRcspActionCallback, CallWrapper {
    // Selects which of the merged roles this instance plays.
    public final int kind;

    /**
     * The three slots have no fixed type; each constructor fills them for one role and each method
     * casts them back. Before changing what a constructor stores, check every method that role
     * reaches.
     */
    public Object tertiary;
    public Object primary;
    public Object secondary;

    /**
     * Image-source role (kind 10): the byte pool goes in primary, the parser list in secondary and
     * the wrapped descriptor in tertiary. decodeBitmap, findType and detectImageType all rely on
     * this exact layout.
     */
    public DeviceCompatHelper(ParcelFileDescriptor value1, List value2, BytePool value3) {
        this.kind = 10;
        AnalyticsConfig.checkNotNull(value3);
        this.primary = value3;
        AnalyticsConfig.checkNotNull(value2);
        this.secondary = value2;
        // decodeBitmap and both type readers reach the underlying descriptor through this wrapper,
        // not through the raw argument.
        this.tertiary = new com.bumptech.glide.load.data.n_2(value1);
    }

    /**
     * Mask role (kind 8): builds two parallel lists sized to the input, so index i in primary
     * (shape animations) and index i in secondary (opacity animations) both belong to
     * components.get(i). Every element must be a MaskSpec, or the cast inside the loop throws.
     */
    public DeviceCompatHelper(List components) {
        this.kind = 8;
        this.tertiary = components;
        this.primary = new ArrayList<>(components.size());
        this.secondary = new ArrayList<>(components.size());
        for (int i = 0; i < components.size(); ++i) {
            // The shape's keyframe list is handed straight to a new ShapeAnimation, one per spec,
            // in input order.
            ShapeValue shape = ((MaskSpec) components.get(i)).shape;
            ((List) this.primary).add(new ShapeAnimation((List) shape.keyframes));
            OpacityValue opacity = ((MaskSpec) components.get(i)).opacity;
            ((List) this.secondary).add(opacity.createAnimation());
        }
    }

    /**
     * Stores the three slots in argument order with a caller-chosen kind; d2 is accepted but not
     * stored.
     */
    public DeviceCompatHelper(Object primary, Object secondary, Object tertiary, int kind, int d2) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Unlike the five-argument constructor, this one rotates its arguments: the first goes to
     * tertiary, the second to primary and the third to secondary. Swapping the two constructors
     * moves every slot.
     */
    public DeviceCompatHelper(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.tertiary = object;
        this.primary = object2;
        this.secondary = object3;
    }

    /**
     * Picks one of three layouts from n. Kind 9 sets up two empty ordered maps used by toString.
     * Kind 11 stores only a format built from the given mime type. Any other n sets up the
     * size-exclusion role, with the string kept as the camera id.
     */
    public DeviceCompatHelper(String object, int n) {
        this.kind = n;
        if (n != 9) {
            if (n != 11) {
                // The lookup may give null; excludeUnsafeSizes adds its extra sizes only when this
                // slot is non-null.
                this.secondary = (LocationListener) QuirkLookup.get(LocationListener.class);
                this.primary = object;
                // excludeUnsafeSizes later compares this object's cameraId against "0" and "1" to
                // choose which sizes to drop.
                this.tertiary = new ExcludedSizes(object, 0);
                return;
            }
            // Track role (kind 11): tertiary stays null until init stores the track output, so
            // consume must not run before init.
            FormatBuilder builder = new FormatBuilder();
            builder.mimeType = object;
            this.primary = builder.build();
            return;
        }
        // LinkedHashMap keeps insertion order, so toString prints entries in the order they were
        // added. Secondary is printed just after the header, and tertiary is printed through
        // dumpMap near the end.
        this.secondary = new LinkedHashMap<>();
        this.tertiary = new LinkedHashMap<>();
        this.primary = object;
    }

    /**
     * Kind 5 leaves primary null, so toString for this kind skips the strengths loop until
     * something sets primary.
     */
    public DeviceCompatHelper(PriorityRow changeCallback, PriorityRow observer) {
        this.kind = 5;
        this.tertiary = changeCallback;
        this.secondary = observer;
    }

    /**
     * Database role (kind 0): the writer and the statement holder both receive this instance and
     * the same database, so they share one owner.
     */
    public DeviceCompatHelper(final FeatureAiDatabase featureAiDatabase) {
        this.kind = 0;
        this.primary = featureAiDatabase;
        this.secondary = new EntityWriter(this, featureAiDatabase, 10);
        this.tertiary = new StatementHolder(this, featureAiDatabase, 2);
    }

    /**
     * Decoder role (kind 13): primary holds the bits, tertiary the text decoded so far, and
     * secondary the cursor. Its field a is the current bit position and its field b is the current
     * EncodingMode, which starts from whatever that object holds.
     */
    public DeviceCompatHelper(BitBuffer bits) {
        this.kind = 13;
        this.secondary = new androidx.appcompat.app.g_2(11);
        this.tertiary = new StringBuilder();
        this.primary = bits;
    }

    /**
     * Reads n2 bits starting at index n, most significant bit first. Example: bits 1,0,1 at n..n+2
     * with n2 = 3 give 1<<2 | 1<<0 = 5. The decoder checks n + n2 against the buffer size before
     * each call, because this method does no bounds check of its own.
     */
    public static int readBits(final int n, final int n2, final BitBuffer bits) {
        int n3 = 0;
        for (int i = 0; i < n2; ++i) {
            if (bits.get(n + i)) {
                n3 |= 1 << n2 - i - 1;
            }
        }
        return n3;
    }

    /**
     * Never returns normally: if Errors.raise(primary) returns instead of throwing, throw null
     * raises a NullPointerException.
     */
    @Override
    public final Object H() {
        Errors.raise(this.primary);
        throw null;
    }

    @Override
    public final Bitmap decodeBitmap(final BitmapFactory.Options opts) {
        return BitmapFactory.decodeFileDescriptor(
                ((com.bumptech.glide.load.data.n_2) this.tertiary).c().getFileDescriptor(), null, opts);
    }

    @Override
    public final Object adapt(RemoteCall call) {
        Executor value = (Executor) secondary;
        if (value != null) {
            return new ExecutorCall(value, call);
        }
        return call;
    }

    @Override
    public final void init(TimestampShifter shifter, ExtractorSink sink, SpeakerController speakerController) {
        this.secondary = shifter;
        speakerController.nextId();
        speakerController.verify();
        TrackSink output = sink.track(speakerController.trackId, 5);
        this.tertiary = output;
        output.format((Format) this.primary);
    }

    @Override
    public final void consume(ByteReader data) {
        AppSession.requireState((TimestampShifter) this.secondary);
        int mode = TimeConstants.mode;
        long offsetUs = ((TimestampShifter) this.secondary).getOffsetUs();
        // Long.MIN_VALUE + 1 serves as the unset marker; it is both the default sample time and
        // the value that makes this method skip input.
        long timeUs = -9223372036854775807L;
        // Until the shifter reports an offset, incoming data is dropped without being written.
        if (offsetUs == -9223372036854775807L) {
            return;
        }
        Format format = (Format) this.primary;
        // The format is rebuilt only when the offset differs from the one already announced, so
        // the output sees each new offset before the data that depends on it. Example: stored 0,
        // shifter now 2000, so a copy with 2000 is stored and sent.
        if (offsetUs != format.subsampleOffsetUs) {
            FormatBuilder builder = new FormatBuilder(format);
            builder.subsampleOffsetUs = offsetUs;
            Format updated = builder.build();
            this.primary = updated;
            ((TrackSink) this.tertiary).format(updated);
        }
        // Everything between position and limit is passed as one sample, so its size equals the
        // bytes written.
        final int n = data.limit - data.position;
        ((TrackSink) this.tertiary).sampleData(data, n);
        TrackSink output = (TrackSink) this.tertiary;
        TimestampShifter shifter = (TimestampShifter) this.secondary;
        // The lock on the shifter keeps lastSampleUs, offsetUs and firstSampleUs consistent while
        // they are read together.
        synchronized (shifter) {
            long lastSampleUs = shifter.lastSampleUs;
            // With a last sample set, time = offsetUs + lastSampleUs, for example 1000 + 5000 =
            // 6000. Otherwise firstSampleUs is used unless it is still Long.MAX_VALUE, and if it
            // is, the unset marker stays.
            if (lastSampleUs != -9223372036854775807L) {
                timeUs = shifter.offsetUs + lastSampleUs;
            } else {
                long firstSampleUs = shifter.firstSampleUs;
                if (firstSampleUs != Long.MAX_VALUE) {
                    timeUs = firstSampleUs;
                }
            }
        }
        // Metadata covers the n bytes just written, with flag value 1, no offset and no crypto
        // data.
        output.sampleMetadata(timeUs, 1, n, 0, null);
    }

    @Override
    public final View getView() {
        switch (this.kind) {
            case 16:
                return (LinearLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    @Override
    public final ClipDescription f() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public final Object g() {
        return null;
    }

    @Override
    public final Uri h() {
        return (Uri) this.primary;
    }

    @Override
    public final void i() {
    }

    @Override
    public final int findType() throws IOException {
        List array = (List) this.secondary;
        com.bumptech.glide.load.data.n_2 stream = (com.bumptech.glide.load.data.n_2) this.tertiary;
        BytePool pool = (BytePool) this.primary;
        return ActivityNavigator.getOrientation(array, new TransitionHost(stream, pool, 10));
    }

    @Override
    public final void k() {
    }

    @Override
    public final Type getType() {
        return (Type) this.primary;
    }

    @Override
    public final Uri m() {
        return (Uri) this.tertiary;
    }

    @Override
    public final void onInfoReady(Object value) {
        MediaExtraInfo info = (MediaExtraInfo) value;
        int width = info.width;
        if (width > 0) {
            ((LocalMedia) this.primary).setWidth(width);
        }
        int height = info.height;
        if (height > 0) {
            ((LocalMedia) this.primary).setHeight(height);
        }
        ResultListener listener = (ResultListener) this.secondary;
        if (listener != null) {
            LocalMedia media = (LocalMedia) this.primary;
            listener.onInfoReady(new int[]{media.getWidth(), media.getHeight()});
        }
    }

    @Override
    public final void onCallback(String instanceId, String path) {
        if (TextUtils.isEmpty(instanceId)) {
            ((MediaResultListener) this.tertiary).onComplete((ArrayList) this.primary);
        } else {
            LocalMedia media = (LocalMedia) ((ConcurrentHashMap) this.secondary).get(instanceId);
            if (media != null) {
                // A path counts here only when it is non-empty and contains "Android/data/" or
                // "data/user/".
                boolean isOriginalPath = !TextUtils.isEmpty(path) && (path.contains("Android/data/") || path.contains("data/user/"));
                // In sandbox mode only such paths are applied, and they are also copied to the
                // sandbox path; any other path leaves the item untouched. Outside sandbox mode any
                // path is applied, and the item is marked compressed only when the path is
                // non-empty.
                if (DeviceUtil.usesSandbox()) {
                    if (isOriginalPath) {
                        media.setCompressPath(path);
                        media.setCompressed(!TextUtils.isEmpty(path));
                        media.setSandboxPath(media.getCompressPath());
                    }
                } else {
                    media.setCompressPath(path);
                    media.setCompressed(!TextUtils.isEmpty(path));
                }
                ((ConcurrentHashMap) this.secondary).remove(instanceId);
            }
            if (((ConcurrentHashMap) this.secondary).size() == 0) {
                ((MediaResultListener) this.tertiary).onComplete((ArrayList) this.primary);
            }
        }
    }

    @Override
    public final void onSessionFailed(Throwable throwable) {
        final boolean b = throwable instanceof RequestCancelledException;
        AppComponent.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + throwable, b);
        ((ResultConsumer) this.primary).accept(new SurfaceResult(1, (Surface) this.secondary));
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object o) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onSuccess");
        FindRingCallback callback = (FindRingCallback) this.primary;
        if (callback != null) {
            callback.onFinish();
        }
        MultiTypeCallback deviceFindInfoCallback = ((DeviceFindHelper) this.tertiary).deviceFindInfoCallback;
        if (deviceFindInfoCallback != null) {
            byte mode = (byte) ((ConnectMode) this.secondary).code;
            deviceFindInfoCallback.onResult(new DeviceFindInfo(new byte[]{mode, mode}));
        }
    }

    @Override
    public final void onError(BluetoothDevice rcspDevice, BaseError baseError) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onError");
        if ((FindRingCallback) this.primary != null) {
            ((FindRingCallback) this.primary).onFail();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        ((ResultConsumer) this.primary).accept(new SurfaceResult(0, (Surface) this.secondary));
    }

    @Override
    public final ImageHeaderParser.ImageType detectImageType() throws IOException {
        List parsers = (List) this.secondary;
        com.bumptech.glide.load.data.n_2 stream = (com.bumptech.glide.load.data.n_2) this.tertiary;
        BytePool pool = (BytePool) this.primary;
        TypeReader reader = new TypeReader(stream, pool, 9);
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; ++i) {
            type = reader.readType((ImageHeaderParser) parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    /**
     * Works on a copy of the input, so the caller's array is not modified. If the quirk in
     * secondary is present, device-specific sizes may be added. Then the sizes listed for this
     * device, camera id and format code n are removed, and what remains is returned.
     */
    public final Size[] excludeUnsafeSizes(Size[] elements, final int n) {
        final ArrayList list = new ArrayList<>(Arrays.asList(elements));
        if ((LocationListener) this.secondary != null) {
            Size[] array;
            // Extra sizes are added only for format 34 on one exact brand and model; any other
            // case gives an empty array and adds nothing.
            if (n == 34 && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                array = new Size[]{new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 720), new Size(960, 720),
                        new Size(864, 480), new Size(720, 480)};
            } else {
                array = new Size[0];
            }
            if (array.length > 0) {
                list.addAll(Arrays.asList(array));
            }
        }
        final ExcludedSizes excludedSizes = (ExcludedSizes) this.tertiary;
        List list2;
        // Without the device-manager quirk the exclusion list is empty, and every size passes
        // through.
        if ((DeviceManagerHolder) QuirkLookup.get(DeviceManagerHolder.class) == null) {
            list2 = new ArrayList<>();
        } else {
            String brand = Build.BRAND;
            final String b = excludedSizes.cameraId;
            if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                final List list3 = new ArrayList<>();
                // For these single-device entries, sizes are dropped only for camera "0" with
                // format 256; every other combination gets an empty list.
                if (b.equals("0") && n == 256) {
                    list3.add(new Size(4160, 3120));
                    list3.add(new Size(4000, 3000));
                }
                list2 = list3;
            } else if ("OnePlus".equalsIgnoreCase(brand) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                final List list4 = new ArrayList<>();
                if (b.equals("0") && n == 256) {
                    list4.add(new Size(4160, 3120));
                    list4.add(new Size(4000, 3000));
                }
                list2 = list4;
            } else if ("HUAWEI".equalsIgnoreCase(brand) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                final List list5 = new ArrayList<>();
                // Here formats 34 and 35 on camera "0" share the same two excluded sizes.
                if (b.equals("0") && (n == 34 || n == 35)) {
                    list5.add(new Size(720, 720));
                    list5.add(new Size(400, 400));
                }
                list2 = list5;
            } else if (DeviceManagerHolder.matchesPrimaryModels()) {
                final List list6 = new ArrayList<>();
                if (b.equals("0")) {
                    if (n == 34) {
                        list6.add(new Size(4128, 3096));
                        list6.add(new Size(4128, 2322));
                        list6.add(new Size(3088, 3088));
                        list6.add(new Size(3264, 2448));
                        list6.add(new Size(3264, 1836));
                        list6.add(new Size(2048, 1536));
                        list6.add(new Size(2048, 1152));
                        list6.add(new Size(1920, 1080));
                    } else if (n == 35) {
                        list6.add(new Size(4128, 2322));
                        list6.add(new Size(3088, 3088));
                        list6.add(new Size(3264, 2448));
                        list6.add(new Size(3264, 1836));
                        list6.add(new Size(2048, 1536));
                        list6.add(new Size(2048, 1152));
                        list6.add(new Size(1920, 1080));
                    }
                } else if (b.equals("1") && (n == 34 || n == 35)) {
                    list6.add(new Size(3264, 2448));
                    list6.add(new Size(3264, 1836));
                    list6.add(new Size(2448, 2448));
                    list6.add(new Size(1920, 1920));
                    list6.add(new Size(2048, 1536));
                    list6.add(new Size(2048, 1152));
                    list6.add(new Size(1920, 1080));
                }
                list2 = list6;
            } else if (DeviceManagerHolder.matchesSecondaryModels()) {
                final List list7 = new ArrayList<>();
                if (b.equals("0")) {
                    if (n == 34) {
                        list7.add(new Size(4128, 3096));
                        list7.add(new Size(4128, 2322));
                        list7.add(new Size(3088, 3088));
                        list7.add(new Size(3264, 2448));
                        list7.add(new Size(3264, 1836));
                        list7.add(new Size(2048, 1536));
                        list7.add(new Size(2048, 1152));
                        list7.add(new Size(1920, 1080));
                    } else if (n == 35) {
                        list7.add(new Size(2048, 1536));
                        list7.add(new Size(2048, 1152));
                        list7.add(new Size(1920, 1080));
                    }
                } else if (b.equals("1") && (n == 34 || n == 35)) {
                    list7.add(new Size(2576, 1932));
                    list7.add(new Size(2560, 1440));
                    list7.add(new Size(1920, 1920));
                    list7.add(new Size(2048, 1536));
                    list7.add(new Size(2048, 1152));
                    list7.add(new Size(1920, 1080));
                }
                list2 = list7;
            } else if ("REDMI".equalsIgnoreCase(brand) && "joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                final List list8 = new ArrayList<>();
                if (b.equals("0") && n == 256) {
                    list8.add(new Size(9280, 6944));
                }
                list2 = list8;
            } else {
                // An unrecognised device only logs a warning and gets an immutable empty list, so
                // nothing is removed.
                DeviceUtil.logWarning("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                list2 = Collections.emptyList();
            }
        }
        if (!list2.isEmpty()) {
            // removeAll drops every equal entry, including duplicates that may have been added
            // above. Size compares by width and height.
            list.removeAll(list2);
        }
        if (list.isEmpty()) {
            // An empty result is logged but still returned as an empty array.
            DeviceUtil.logWarning("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) list.toArray(new Size[0]);
    }

    /**
     * Decodes segment after segment starting at bit n, passing any leftover digit into the next
     * segment as leading text. It appends each segment's parsed fields when the parser returns
     * non-null, and stops when a segment leaves the position unchanged. Example: 20 to 40, then 40
     * to 40, returns after the second segment.
     */
    public final String decodeAll(final StringBuilder sb, int n) throws FormatError, NotFoundError {
        String s = null;
        while (true) {
            final DecodedInfo a = this.decodeSegment(n, s);
            final String a2 = AiFieldParser.parseFields(a.text);
            if (a2 != null) {
                sb.append(a2);
            }
            // The remainder digit becomes a one-character prefix, for example 7 becomes "7", and
            // decodeSegment puts it at the start of the next text.
            if (a.hasRemainder) {
                s = String.valueOf(a.remainder);
            } else {
                s = null;
            }
            int next = a.newPosition;
            if (n == next) {
                return sb.toString();
            }
            n = next;
        }
    }

    // Decodes general-purpose data from the given bit position until the encoding run ends.
    public final DecodedInfo decodeSegment(final int n, final String str) throws FormatError {
        ((StringBuilder) this.tertiary).setLength(0);
        // Holds 1 for an iteration that starts in ALPHA mode; it is reset to 0 at the end of every
        // outer pass, so it always matches the mode the pass began in.
        int alphaRun = 0;
        // The carried remainder goes in first, so the next digits join it.
        if (str != null) {
            ((StringBuilder) this.tertiary).append(str);
        }
        ((androidx.appcompat.app.g_2) this.secondary).a = n;
        // Each pass runs one mode block. The block either finishes on a terminator or latches to
        // another mode and returns an unfinished holder. After the block, the progress check
        // decides whether to stop or run another pass.
        while (true) {
            final int start = ((androidx.appcompat.app.g_2) this.secondary).a;
            final EncodingMode encoding = (EncodingMode) ((androidx.appcompat.app.g_2) this.secondary).b;
            final EncodingMode alpha = EncodingMode.ALPHA;
            int moved = 1;
            if (encoding == alpha) {
                alphaRun = 1;
            }
            final EncodingMode numeric = EncodingMode.NUMERIC;
            final EncodingMode iso = EncodingMode.ISO_IEC_646;
            ResultHolder holder;
            boolean finished;
            if (alphaRun != 0) {
                while (true) {
                    final int position = ((androidx.appcompat.app.g_2) this.secondary).a;
                    int bit;
                    // A symbol is present when at least 5 bits remain and the 5-bit value is in
                    // 5..15, or when 6 bits remain and the 6-bit value is in 16..62. Anything else
                    // ends this mode.
                    if (position + 5 <= ((BitBuffer) this.primary).size) {
                        int value = readBitsAt(position, 5);
                        if (value < 5 || value >= 16) {
                            if (position + 6 > ((BitBuffer) this.primary).size) {
                                bit = 0;
                            } else {
                                int value2 = readBitsAt(position, 6);
                                if (value2 < 16 || value2 >= 63) {
                                    bit = 0;
                                } else {
                                    bit = 1;
                                }
                            }
                        } else {
                            bit = 1;
                        }
                    } else {
                        bit = 0;
                    }
                    if (bit != 0) {
                        int b4 = ((androidx.appcompat.app.g_2) this.secondary).a;
                        final int bit2 = readBitsAt(b4, 5);
                        DecodedSymbol symbol;
                        // The 5-bit value 15 is the terminator: it yields '$', which is never
                        // appended and closes the segment.
                        if (bit2 == 15) {
                            symbol = new DecodedSymbol('$', b4 + 5);
                        } else if (bit2 >= 5 && bit2 < 15) {
                            // 5-bit values 5..14 become digits. Example: 00111 = 7 gives (char)
                            // (48 + 7 - 5) = '2'.
                            symbol = new DecodedSymbol((char) (48 + bit2 - 5), b4 + 5);
                        } else {
                            final int bit3 = readBitsAt(b4, 6);
                            // 6-bit values 32..57 map to letters by adding 33. Example: 32 gives
                            // (char) 65 = 'A'. Values 58..62 map to the five punctuation marks
                            // below.
                            if (bit3 >= 32 && bit3 < 58) {
                                symbol = new DecodedSymbol((char) (bit3 + 33), b4 + 6);
                            } else {
                                char c;
                                switch (bit3) {
                                    case 58:
                                        c = '*';
                                        break;
                                    case 59:
                                        c = ',';
                                        break;
                                    case 60:
                                        c = '-';
                                        break;
                                    case 61:
                                        c = '.';
                                        break;
                                    case 62:
                                        c = '/';
                                        break;
                                    default:
                                        throw new IllegalStateException(Errors.concat("Decoding invalid alphanumeric value: ", bit3));
                                }
                                symbol = new DecodedSymbol(c, b4 + 6);
                            }
                        }
                        ((androidx.appcompat.app.g_2) this.secondary).a = symbol.newPosition;
                        char value = symbol.value;
                        // Ordinary characters are appended and the inner loop reads on; only '$'
                        // builds a finished result.
                        if (value != '$') {
                            ((StringBuilder) this.tertiary).append(value);
                            continue;
                        }
                        DecodedInfo info = new DecodedInfo(((androidx.appcompat.app.g_2) this.secondary).a, ((StringBuilder) this.tertiary).toString());
                        holder = new ResultHolder(info, true);
                    } else {
                        // With no symbol, three zero bits latch to NUMERIC and skip 3 bits, while
                        // the 00100 pattern latches to ISO_IEC_646 and skips 5 bits, clamped to
                        // the buffer size. If neither matches, the cursor stays put, and the
                        // progress check ends the segment.
                        if (this.isNumericAt(((androidx.appcompat.app.g_2) this.secondary).a)) {
                            androidx.appcompat.app.g_2 g_3 = (androidx.appcompat.app.g_2) this.secondary;
                            g_3.a += 3;
                            g_3.b = numeric;
                        } else if (this.isAlphaAt(((androidx.appcompat.app.g_2) this.secondary).a)) {
                            final androidx.appcompat.app.g_2 b5 = (androidx.appcompat.app.g_2) this.secondary;
                            int position5 = b5.a;
                            int size = ((BitBuffer) this.primary).size;
                            if (position5 + 5 < size) {
                                b5.a = position5 + 5;
                            } else {
                                b5.a = size;
                            }
                            b5.b = iso;
                        }
                        holder = new ResultHolder(4);
                    }
                    finished = holder.done;
                    break;
                }
            } else if (encoding == iso) {
                while (true) {
                    int b6 = ((androidx.appcompat.app.g_2) this.secondary).a;
                    int b7;
                    // ISO symbols are valid for a 5-bit value in 5..15, a 7-bit value in 64..115
                    // or an 8-bit value in 232..252, with each read done only when enough bits
                    // remain.
                    if (b6 + 5 <= ((BitBuffer) this.primary).size) {
                        final int bit4 = readBitsAt(b6, 5);
                        if (bit4 < 5 || bit4 >= 16) {
                            if (b6 + 7 > ((BitBuffer) this.primary).size) {
                                b7 = 0;
                            } else {
                                final int bit5 = readBitsAt(b6, 7);
                                if (bit5 < 64 || bit5 >= 116) {
                                    if (b6 + 8 > ((BitBuffer) this.primary).size) {
                                        b7 = 0;
                                    } else {
                                        final int bit6 = readBitsAt(b6, 8);
                                        if (bit6 < 232 || bit6 >= 253) {
                                            b7 = 0;
                                        } else {
                                            b7 = 1;
                                        }
                                    }
                                } else {
                                    b7 = 1;
                                }
                            }
                        } else {
                            b7 = 1;
                        }
                    } else {
                        b7 = 0;
                    }
                    if (b7 == 0) {
                        // Same latches as the alpha block, except that the 00100 pattern here
                        // switches to ALPHA rather than ISO.
                        if (this.isNumericAt(((androidx.appcompat.app.g_2) this.secondary).a)) {
                            androidx.appcompat.app.g_2 g_4 = (androidx.appcompat.app.g_2) this.secondary;
                            g_4.a += 3;
                            g_4.b = numeric;
                        } else if (this.isAlphaAt(((androidx.appcompat.app.g_2) this.secondary).a)) {
                            final androidx.appcompat.app.g_2 b8 = (androidx.appcompat.app.g_2) this.secondary;
                            int position8 = b8.a;
                            int size = ((BitBuffer) this.primary).size;
                            if (position8 + 5 < size) {
                                b8.a = position8 + 5;
                            } else {
                                b8.a = size;
                            }
                            b8.b = alpha;
                        }
                        holder = new ResultHolder(4);
                        break;
                    }
                    int position = ((androidx.appcompat.app.g_2) this.secondary).a;
                    final int bit7 = readBitsAt(position, 5);
                    DecodedSymbol symbol;
                    if (bit7 == 15) {
                        symbol = new DecodedSymbol('$', position + 5);
                    } else if (bit7 >= 5 && bit7 < 15) {
                        symbol = new DecodedSymbol((char) (48 + bit7 - 5), position + 5);
                    } else {
                        int bit8 = readBitsAt(position, 7);
                        // 7-bit values 64..89 add 1, so 64 gives 'A', and 90..115 add 7, so 90
                        // gives 'a'. Both consume 7 bits.
                        if (bit8 >= 64 && bit8 < 90) {
                            symbol = new DecodedSymbol((char) (bit8 + 1), position + 7);
                        } else if (bit8 >= 90 && bit8 < 116) {
                            symbol = new DecodedSymbol((char) (bit8 + 7), position + 7);
                        } else {
                            char c3;
                            // 8-bit values 232..252 map one to one onto the punctuation below; any
                            // other value throws FormatError.
                            switch (readBitsAt(position, 8)) {
                                case 232:
                                    c3 = '!';
                                    break;
                                case 233:
                                    c3 = '\"';
                                    break;
                                case 234:
                                    c3 = '%';
                                    break;
                                case 235:
                                    c3 = '&';
                                    break;
                                case 236:
                                    c3 = '\'';
                                    break;
                                case 237:
                                    c3 = '(';
                                    break;
                                case 238:
                                    c3 = ')';
                                    break;
                                case 239:
                                    c3 = '*';
                                    break;
                                case 240:
                                    c3 = '+';
                                    break;
                                case 241:
                                    c3 = ',';
                                    break;
                                case 242:
                                    c3 = '-';
                                    break;
                                case 243:
                                    c3 = '.';
                                    break;
                                case 244:
                                    c3 = '/';
                                    break;
                                case 245:
                                    c3 = ':';
                                    break;
                                case 246:
                                    c3 = ';';
                                    break;
                                case 247:
                                    c3 = '<';
                                    break;
                                case 248:
                                    c3 = '=';
                                    break;
                                case 249:
                                    c3 = '>';
                                    break;
                                case 250:
                                    c3 = '?';
                                    break;
                                case 251:
                                    c3 = '_';
                                    break;
                                case 252:
                                    c3 = ' ';
                                    break;
                                default:
                                    throw FormatError.getInstance();
                            }
                            symbol = new DecodedSymbol(c3, position + 8);
                        }
                    }
                    ((androidx.appcompat.app.g_2) this.secondary).a = symbol.newPosition;
                    char value = symbol.value;
                    if (value == '$') {
                        DecodedInfo info = new DecodedInfo(((androidx.appcompat.app.g_2) this.secondary).a, ((StringBuilder) this.tertiary).toString());
                        holder = new ResultHolder(info, true);
                        break;
                    }
                    ((StringBuilder) this.tertiary).append(value);
                }
                finished = holder.done;
            } else {
                while (true) {
                    int b9 = ((androidx.appcompat.app.g_2) this.secondary).a;
                    int size = ((BitBuffer) this.primary).size;
                    boolean numericAhead;
                    numericCheck: {
                        // When at least 7 bits remain, a digit pair follows unless the first three
                        // bits are zero and the fourth is also zero, since 0000 signals the latch
                        // out. With fewer than 7 bits left, any 4 remaining bits count as digits.
                        if (b9 + 7 <= size) {
                            int i = b9;
                            while (true) {
                                int end = b9 + 3;
                                if (i >= end) {
                                    numericAhead = ((BitBuffer) this.primary).get(end);
                                    break numericCheck;
                                }
                                if (((BitBuffer) this.primary).get(i)) {
                                    break;
                                }
                                i++;
                            }
                            numericAhead = true;
                        } else {
                            numericAhead = b9 + 4 <= size;
                        }
                    }
                    if (numericAhead) {
                        int position = ((androidx.appcompat.app.g_2) this.secondary).a;
                        int next = position + 7;
                        DecodedDigits digits;
                        // A short tail is read as 4 bits: 0 means both digits end the data, and
                        // any other value v gives one digit v - 1 followed by an end marker.
                        // Example: 0101 = 5 gives digit 4. The position jumps to the buffer end.
                        if (next > ((BitBuffer) this.primary).size) {
                            final int bit9 = readBitsAt(position, 4);
                            if (bit9 == 0) {
                                digits = new DecodedDigits(((BitBuffer) this.primary).size, 10, 10);
                            } else {
                                digits = new DecodedDigits(((BitBuffer) this.primary).size, bit9 - 1, 10);
                            }
                        } else {
                            // A full pair is a 7-bit value minus 8, split into two digits by 11.
                            // Example: 0011100 = 28, and 28 - 8 = 20, gives 1 and 9, so "19" is
                            // appended. A digit of 10 marks an end.
                            final int bit10 = readBitsAt(position, 7) - 8;
                            digits = new DecodedDigits(next, bit10 / 11, bit10 % 11);
                        }
                        ((androidx.appcompat.app.g_2) this.secondary).a = digits.newPosition;
                        final int c4 = digits.first;
                        final int d = digits.second;
                        // An end in the first digit finishes the segment. A real second digit is
                        // kept as the remainder, which decodeAll carries into the next segment.
                        if (c4 == 10) {
                            DecodedInfo info = d == 10
                                    ? new DecodedInfo(((androidx.appcompat.app.g_2) this.secondary).a,
                                    ((StringBuilder) this.tertiary).toString())
                                    : new DecodedInfo(((androidx.appcompat.app.g_2) this.secondary).a,
                                    ((StringBuilder) this.tertiary).toString(), d);
                            holder = new ResultHolder(info, true);
                        } else {
                            ((StringBuilder) this.tertiary).append(c4);
                            // When only the second digit is an end, the first is kept and the
                            // segment finishes; when both are digits, decoding continues.
                            if (d != 10) {
                                ((StringBuilder) this.tertiary).append(d);
                                continue;
                            }
                            DecodedInfo info = new DecodedInfo(((androidx.appcompat.app.g_2) this.secondary).a,
                                    ((StringBuilder) this.tertiary).toString());
                            holder = new ResultHolder(info, true);
                        }
                    } else {
                        int position = ((androidx.appcompat.app.g_2) this.secondary).a;
                        int n10;
                        // Latches to ALPHA only if at least one bit remains and all of the next
                        // four bits that exist are zero. The cursor then moves 4 bits ahead, even
                        // when fewer than 4 bits remain.
                        latchCheck: {
                            if (position + 1 <= ((BitBuffer) this.primary).size) {
                                int j = 0;
                                while (true) {
                                    if (j < 4) {
                                        int index = j + position;
                                        BitBuffer bits = (BitBuffer) this.primary;
                                        if (index < bits.size) {
                                            if (bits.get(index)) {
                                                break;
                                            }
                                            j++;
                                            continue;
                                        }
                                    }
                                    n10 = 1;
                                    break latchCheck;
                                }
                            }
                            n10 = 0;
                        }
                        if (n10 != 0) {
                            androidx.appcompat.app.g_2 state = (androidx.appcompat.app.g_2) this.secondary;
                            state.b = alpha;
                            state.a += 4;
                        }
                        holder = new ResultHolder(4);
                    }
                    finished = holder.done;
                    break;
                }
            }
            final int a2 = ((androidx.appcompat.app.g_2) this.secondary).a;
            // Detects whether this pass moved the cursor at all.
            if (start == a2) {
                moved = 0;
            }
            // The condition reduces to "not moved or finished". An unfinished pass that latched to
            // another mode keeps looping, while a pass that neither moved nor finished ends the
            // segment with the text decoded so far.
            if (moved == 0 && !finished || finished) {
                final DecodedInfo result = (DecodedInfo) holder.result;
                // A remainder is passed on only from a finished numeric result; latch holders
                // carry no DecodedInfo, hence the null check.
                if (result != null && result.hasRemainder) {
                    return new DecodedInfo(a2, ((StringBuilder) this.tertiary).toString(), result.remainder);
                }
                return new DecodedInfo(a2, ((StringBuilder) this.tertiary).toString());
            }
            alphaRun = 0;
        }
    }

    @Override
    public final String toString()
    {
        // Kind 5 prints nine strengths and the variable, kind 9 a diagnostic report, and kind 17
        // the three strings as a user record; other kinds fall back to Object.toString.
        switch (this.kind)
        {
            case 5:
            {
                VariableSlot variable = (VariableSlot) this.primary;
                String str = "[ ";
                if (variable != null)
                {
                    // Reads strengths indices 0..8, so the array needs at least nine entries.
                    for (int i = 0; i < 9; i++)
                    {
                        str = Errors.newBuilder(str).append(((VariableSlot) this.primary).strengths[i]).append(" ").toString();
                    }
                }
                return com.umeng.commonsdk.a_2.k(str, "] ").append((VariableSlot) this.primary).toString();
            }
            case 9:
            {
                StringBuilder buffer = new StringBuilder();
                String head = "************* " + (String) this.primary + " Head ****************\n";
                buffer.append(head);
                for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) this.secondary).entrySet()) {
                    buffer.append((String) entry.getKey());
                    buffer.append(": ");
                    buffer.append((String) entry.getValue());
                    buffer.append("\n");
                }
                buffer.append("Rom Info           : ");
                // The ROM description is computed once into a static field and then reused by
                // every later kind-9 report; nothing here locks that first assignment.
                if (AppComponent.romInfo == null) {
                    AppComponent.romInfo = new TransitionHost(9);
                    String brand = "unknown";
                    String manufacturer = "unknown";

                    // Each Build read is guarded separately, so a failure or an empty value leaves
                    // "unknown", lower-cased only when a real value was read.
                    try
                    {
                        String var = Build.BRAND;
                        if (!TextUtils.isEmpty(var))
                        {
                            brand = var.toLowerCase();
                        }
                    }
                    catch (Throwable e)
                    {
                        brand = "unknown";
                    }
                    try {
                        String var = Build.MANUFACTURER;
                        if (!TextUtils.isEmpty(var))
                        {
                            manufacturer = var.toLowerCase();
                        }
                    }
                    catch (Throwable e)
                    {
                    }

                    // The ROM tables are checked in a fixed order and the first match wins. Its
                    // name is the table's first entry, and for the first nine tables the version
                    // comes from that table's own system property.
                    if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_EMUI)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_EMUI[0];
                        String emuiVersion = AppComponent.getSystemProperty("ro.build.version.emui");
                        // Only the part after the first underscore is kept when one exists.
                        // Example: "a_b_c" gives "b", and a value with no underscore is kept
                        // whole.
                        String[] emuiBit = emuiVersion.split("_");
                        if (emuiBit.length > 1) {
                            AppComponent.romInfo.romVersion = emuiBit[1];
                        } else {
                            AppComponent.romInfo.romVersion = emuiVersion;
                        }
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_VIVO_OS)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_VIVO_OS[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.vivo.os.build.display.id");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_INCREMENTAL)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_INCREMENTAL[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.build.version.incremental");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_OPPO)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_OPPO[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.build.version.opporom");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_LETV)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_LETV[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.letv.release.version");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_UI_VERSION)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_UI_VERSION[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.build.uiversion");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_MIFAVOR)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_MIFAVOR[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.build.MiFavor_version");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_VERSION)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_VERSION[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.rom.version");
                    } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_BUILD_ID)) {
                        AppComponent.romInfo.romName = AppComponent.ROM_BUILD_ID[0];
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("ro.build.rom.id");
                    } else {
                        // The remaining tables set only the name, and when no table matches, the
                        // lower-cased manufacturer becomes the name.
                        if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_TENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_TENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_ELEVENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_ELEVENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_TWELFTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_TWELFTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_THIRTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_THIRTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_FOURTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_FOURTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_FIFTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_FIFTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_SIXTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_SIXTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_SEVENTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_SEVENTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_EIGHTEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_EIGHTEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_NINETEENTH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_NINETEENTH[0];
                        } else if (AppComponent.matches(brand, manufacturer, AppComponent.ROM_TWENTIETH)) {
                            AppComponent.romInfo.romName = AppComponent.ROM_TWENTIETH[0];
                        } else {
                            AppComponent.romInfo.romName = manufacturer;
                        }
                        AppComponent.romInfo.romVersion = AppComponent.getSystemProperty("");
                    }
                }

                // The ROM line relies on the cached object's own string form.
                buffer.append(AppComponent.romInfo);
                buffer.append("\nDevice Manufacturer: ");
                buffer.append(Build.MANUFACTURER);
                buffer.append("\nDevice Model       : ");
                buffer.append(Build.MODEL);
                buffer.append("\n");
                buffer.append("Android Version    : ");
                buffer.append(Build.VERSION.RELEASE);
                buffer.append("\n");
                buffer.append("Android SDK        : ");
                buffer.append(Build.VERSION.SDK_INT);
                buffer.append("\n");
                buffer.append("App VersionName    : ");
                // The version name stays empty when the package name is blank or the lookup fails,
                // and the version code stays -1 in the same cases; failures only print a stack
                // trace.
                String versionName = "";
                String packageName = AnalyticsConfig.getContext().getPackageName();
                if (!TextChecks.isBlank(packageName)) {
                    try {
                        PackageInfo info = AnalyticsConfig.getContext().getPackageManager().getPackageInfo(packageName, 0);
                        if (info != null) {
                            versionName = info.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                buffer.append(versionName);
                buffer.append("\n");
                buffer.append("App VersionCode    : ");
                String packageName2 = AnalyticsConfig.getContext().getPackageName();
                int versionCode = -1;
                if (!TextChecks.isBlank(packageName2)) {
                    try {
                        PackageInfo packageInfo = AnalyticsConfig.getContext().getPackageManager().getPackageInfo(packageName2, 0);
                        if (packageInfo != null) {
                            versionCode = packageInfo.versionCode;
                        }

                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                buffer.append(versionCode);
                buffer.append("\n");
                // The second map follows the app details, and the header line is repeated as a
                // closing footer.
                buffer.append(this.dumpMap());
                buffer.append(head);
                buffer.append("\n");
                return buffer.toString();
            }
            case 17:
            {
                // Prints primary, secondary and tertiary as the id, nickname and icon fields,
                // quoted in single quotes.
                return "ThirdUserInfo{" +
                        "openId='" + (String) this.primary + '\'' +
                        ", nickName='" + (String) this.secondary + '\'' +
                        ", iconUrl='" + (String) this.tertiary + '\'' +
                        '}';
            }
            default:
            {
                return super.toString();
            }
        }
    }

    /**
     * Reads from the decoder's bit buffer in primary; see readBits for the bit order.
     */
    public final int readBitsAt(int index, int count) {
        return readBits(index, count, (BitBuffer) this.primary);
    }

    /**
     * Writes one "key: value" line per entry of the tertiary map in insertion order; an empty map
     * gives an empty string.
     */
    public final String dumpMap() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) tertiary).entrySet()) {
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append(": ");
            stringBuilder.append((String) entry.getValue());
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * True only when all three bits from position exist and are zero. Example: position 10 with
     * size 12 gives end 13, which is past the buffer, so the result is false.
     */
    public final boolean isNumericAt(int position) {
        int end = position + 3;
        if (end > ((BitBuffer) this.primary).size) {
            return false;
        }
        for (; position < end; position++) {
            if (((BitBuffer) this.primary).get(position)) {
                return false;
            }
        }
        return true;
    }

    // The five bits from the position must read 00100.
    public final boolean isAlphaAt(int position) {
        // At least one bit must remain; otherwise no latch is reported.
        if (position + 1 > ((BitBuffer) this.primary).size) {
            return false;
        }
        for (int offset = 0; offset < 5; offset++) {
            int index = offset + position;
            BitBuffer bits = (BitBuffer) this.primary;
            // Bits past the end of the buffer are not checked. A short tail that matches the bits
            // it has still counts, so three remaining bits 001 give true.
            if (index >= bits.size) {
                break;
            }
            if (offset == 2) {
                if (!bits.get(position + 2)) {
                    return false;
                }
            } else if (bits.get(index)) {
                return false;
            }
        }
        return true;
    }
}
