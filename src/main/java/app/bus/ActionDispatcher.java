/*
 * Bundles many unrelated roles into one final class: an int kind tag and two untyped slots, first
 * and second, hold each role's collaborators, and each interface method casts the slots to the
 * types its role needs. Constructors fill gradient stops, a view with its layout params, a byte
 * stream, the RCSP controller, or a key list with a key-to-list map; other roles get their slots
 * passed in. Only onFail and the int constructor branch on kind, so callers must use only the
 * methods that match how an instance was built, or a cast throws ClassCastException.
 */
package app.bus;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import action.ActionCallback;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnector;
import app.device.control.DeviceNameListener;
import app.data.LabelProvider;
import app.ime.CallbackRouter;
import app.ui.listeners.DeviceNameCallback;
import app.ui.listeners.HomeCallback;

import androidx.viewbinding.ViewBinding;

import okio.Buffer;
import okio.ByteString;


import databinding.HomeBinding;
import databinding.UserInfoBinding;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;

import dispatch.ViewModelProvider;


import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.SourceGenerator;

import format.LabelFormatter;


import json.JsonEscapes;

import com.bumptech.glide.load.ImageHeaderParser;
import load.HeaderReader;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import app.viewmodel.OtaViewModel;
import ota.ResultCallback;

import picker.ItemPicker;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import product.DeviceModel;


import registry.Entry;

import render.Renderer;

import okio.Options;

import signal.CancelListener;

import com.bumptech.glide.util.ExceptionCatchingInputStream;

import task.CancellableTask;

import text.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActionDispatcher implements
        CancelListener,
        HeaderReader,
        com.bumptech.glide.load.data.DataFetcher.DataCallback,
        DecodeCallbacks,
        LabelFormatter,
        com.google.gson.internal.p,
        ActionCallback,
        ah,
        ViewBinding,
        DeviceConnector,
        ResultCallback,
        IUpgradeCallback,
        retrofit2.Converter {

    /**
     * Fixed per instance; values used here include 1 for gradients, 3 for quoted strings, 12 for
     * the byte stream, 13 for handler and renderer, 17 for layout and 20 for the RCSP controller,
     * while 21 is what onFail tests.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Only kind is kept; the second argument is dropped, so both slots start null until assigned,
     * for instance by setCallback.
     */
    public ActionDispatcher(int kind, Object ignored) {
        this.kind = kind;
    }

    /**
     * Unboxes two parallel lists into int colors and float positions of length n; a shorter
     * positions list throws IndexOutOfBoundsException and a null element throws
     * NullPointerException. Example: colors [c1, c2] with positions [0f, 1f] give first {c1, c2}
     * and second {0f, 1f}.
     */
    public ActionDispatcher(ArrayList colors, ArrayList positions) {
        kind = 1;
        int n = colors.size();
        first = new int[n];
        second = new float[n];
        for (int i = 0; i < n; i++) {
            ((int[]) first)[i] = (int) colors.get(i);
            ((float[]) second)[i] = (float) positions.get(i);
        }
    }

    public ActionDispatcher(int startColor, int endColor) {
        kind = 1;
        first = new int[]{startColor, endColor};
        second = new float[]{0f, 1f};
    }

    public ActionDispatcher(int startColor, int centerColor, int endColor) {
        kind = 1;
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0f, 0.5f, 1f};
    }

    /**
     * The view goes in second and its params in first; the params must be MarginLayoutParams or
     * the cast throws. LinearLayout params get gravity START. The size and margin setters later
     * edit first and reapply it to second.
     */
    public ActionDispatcher(FrameLayout params) {
        kind = 17;
        second = params;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params.getLayoutParams();
        this.first = marginLayoutParams;
        if (marginLayoutParams instanceof LinearLayout.LayoutParams)
            ((LinearLayout.LayoutParams) marginLayoutParams).gravity = Gravity.START;
    }

    public ActionDispatcher(Handler mainHandler, Renderer renderer) {
        kind = 13;
        first = mainHandler;
        second = renderer;
    }

    /**
     * Note the swapped order: val1 lands in second and val2 in first, the reverse of the
     * constructor below.
     */
    public ActionDispatcher(Object val1, Object val2, int kind) {
        this.kind = kind;
        second = val1;
        first = val2;
    }

    public ActionDispatcher(Object val1, int kind, Object val2) {
        this.kind = kind;
        first = val1;
        second = val2;
    }

    /**
     * Kind 12 wraps a 512-byte growable buffer in first with a DataOutputStream in second, so
     * bytes written through second, for example by writeInt32, collect in first. Kind 20 takes the
     * RCSP controller singleton and leaves second null. Any other kind gets the empty key list and
     * map used by getOrCreateList and findEventTypes.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 20) {
                first = new ArrayList();
                second = new HashMap();
                return;
            }
            first = RCSPController.getInstance();
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
        first = byteArrayOutputStream;
        second = new DataOutputStream(byteArrayOutputStream);
    }

    /**
     * Writes the low 32 bits big-endian, most significant byte first; higher bits are dropped.
     * Example: 0x12345678 gives 12 34 56 78, and 0x1000000FF gives 00 00 00 FF.
     */
    public static void writeInt32(DataOutputStream dataOutputStream, long value) throws IOException {
        dataOutputStream.writeByte(((int) (value >>> 24)) & 0xFF);
        dataOutputStream.writeByte(((int) (value >>> 16)) & 0xFF);
        dataOutputStream.writeByte(((int) (value >>> 8)) & 0xFF);
        dataOutputStream.writeByte(((int) value) & 0xFF);
    }

    /**
     * Builds okio Options over the JSON-quoted UTF-8 form of each string. ASCII characters with a
     * non-null table entry are replaced by it, U+2028 and U+2029 get escaped forms, and everything
     * else is copied in runs. The result keeps a clone of the input in first and the Options in
     * second under kind 3.
     */
    public static ActionDispatcher quoteStrings(String... strings) {
        try {
            // Keeps the IOException catch clause legal; nothing below declares it.
            if (false) {
                throw (IOException) null;
            }
            String[] escapeJs = JsonEscapes.REPLACEMENT_CHARS;
            ByteString[] result = new ByteString[strings.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                String s = strings[i];
                buffer.writeByte(34);
                int last = 0;
                int length = s.length();
                for (int j = 0; j < length; j++) {
                    char c = s.charAt(j);
                    String escaped;
                    if (c < 128) {
                        escaped = escapeJs[c];
                        // A null entry means the character needs no escape and stays in the
                        // pending run.
                        if (escaped == null) continue;
                    } else if (c == '\u2028') {
                        escaped = "\\u2028";
                    } else if (c == '\u2029') {
                        escaped = "\\u2029";
                    } else {
                        continue;
                    }
                    // The unescaped run from last up to j is flushed before the escape, then last
                    // moves past the escaped character.
                    if (last < j) buffer.writeUtf8(s, last, j);
                    buffer.writeUtf8(escaped);
                    last = j + 1;
                }
                if (last < length) buffer.writeUtf8(s, last, length);
                buffer.writeByte(34);
                // Drops the opening quote, so each stored entry is the escaped content plus only
                // the closing quote: input ab puts "ab" in the buffer and stores ab".
                buffer.readByte();
                // Reading the byte string drains the buffer, so the next string starts empty.
                result[i] = buffer.readByteString();
            }
            return new ActionDispatcher(strings.clone(), 3, Options.of(result));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With no current device nothing is reported; otherwise its name goes to the listener in
     * second, when one is set.
     */
    @Override
    public void reportDeviceName() {
        HashMap deviceInfoMap = DeviceManager.deviceInfoMap;
        DeviceInfo current = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        if (current == null) return;
        String name = current.getDeviceName();
        if (second != null) ((DeviceNameListener) second).onDeviceName(name);
    }

    @Override
    public void cancel() {
        ((CancellableTask) first).cancel();
    }

    /**
     * False when no product is current and true at once for device type 1, without asking the
     * device; otherwise the status manager is asked about the device the RCSP controller in first
     * is using, and its answer is logged and returned.
     */
    @Override
    public boolean isTwsConnected() {
        HashMap deviceInfoMap = DeviceManager.deviceInfoMap;
        DeviceModel model = DeviceManagerHolder.instance.getCurrentProduct();
        if (model == null) return false;
        if (model.getDeviceType() == 1) return true;
        DeviceStatusManager deviceStatusManager = DeviceStatusManager.getInstance();
        boolean connected = deviceStatusManager.isTwsConnected(((RCSPController) first).getUsingDevice());
        LogUtil.info("DeviceRenameModelImpl", "isTwsConnected " + connected);
        return connected;
    }

    @Override
    public String getHintText(Object position) {
        return ((LabelProvider) first).getHint((Integer) position);
    }

    @Override
    public View getRoot() {
        return (androidx.constraintlayout.widget.ConstraintLayout) first;
    }

    @Override
    public void refresh() {
        ((ItemPicker) second).refresh();
    }

    /**
     * Holds the monitor of the stream in first while its mark limit is fixed, so other code
     * locking that stream waits.
     */
    @Override
    public void onObtainBounds() {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) first;
        synchronized (stream) {
            stream.fixMarkLimit();
        }
    }

    /**
     * first is the load this callback was made for and second its generator; the failure is
     * forwarded only while the generator's current load is this same object, so callbacks from a
     * replaced load are dropped.
     */
    @Override
    public void onLoadFailed(Exception e) {
        if (((SourceGenerator) second).loadData != null && ((SourceGenerator) second).loadData == (LoadData) first) {
            ((SourceGenerator) second).callback.onDataFetcherFailed(((SourceGenerator) second).originalKey, e, ((LoadData) first).fetcher, ((LoadData) first).fetcher.getDataSource());
        }
    }

    @Override
    public void setValues() {
        ((ItemPicker) second).setItems((String[]) first);
    }

    @Override
    public void setCallback(CallbackRouter callback) {
        second = callback;
    }

    /**
     * A null or empty name, or one over 32 bytes in the platform default charset, gets FALSE at
     * once with no device call; in UTF-8, 32 ASCII letters pass but 11 CJK characters (33 bytes)
     * fail. Otherwise the controller in first sets the name on its in-use device and the outcome
     * reaches callback through the ViewModelProvider built here.
     */
    @Override
    public void setDeviceName(String name, DeviceNameCallback callback) {
        if (StringUtil.isNullOrEmpty(name) || name.getBytes().length > 32) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        RCSPController rcspController = (RCSPController) first;
        rcspController.configDeviceName(rcspController.getUsingDevice(), name, new ViewModelProvider(this, callback, name, 29));
    }

    /*
     * DeviceConnector's names for the rename model's calls above (kind 20: first is the RCSP
     * controller, second the name listener).
     */
    @Override
    public void startScan() {
        reportDeviceName();
    }

    @Override
    public void release() {
        // onReady has an empty body, so release has no effect.
        onReady();
    }

    @Override
    public void connectDevice(String name, DeviceNameCallback callback) {
        setDeviceName(name, callback);
    }

    /** Renaming needs both buds linked. */
    @Override
    public boolean isActive() {
        return isTwsConnected();
    }

    /**
     * In the OTA role first is the wrapped upgrade callback and second the view model; each event
     * is forwarded before upgrading changes, so the wrapped callback still sees the old flag.
     * Start sets it true; cancel, error and stop set it false; progress and reconnect leave it
     * alone.
     */
    @Override
    public void onCancelOTA() {
        ((IUpgradeCallback) first).onCancelOTA();
        ((OtaViewModel) second).upgrading = false;
    }

    @Override
    public void onError(BaseError error) {
        ((IUpgradeCallback) first).onError(error);
        ((OtaViewModel) second).upgrading = false;
    }

    /**
     * Kind 21 treats second as the user info screen and shows its failure dialog; any other kind
     * treats second as the device list fragment, hides its scan indicator and toasts a connect
     * failure.
     */
    @Override
    public void onFail() {
        switch (kind) {
            case 21:
                UserInfoActivity.showResultDialog((UserInfoActivity) second, false, ((UserInfoActivity) second).getString(R.string.modification_failed));
                return;
            default:
                ((DeviceListFragment) second).scanHelper.setShowing(false, false);
                // requireContext and getString throw IllegalStateException once the fragment is
                // detached; catching it lets a late failure skip the toast instead of crashing.
                try {
                    ToastUtil.showToast(((DeviceListFragment) second).requireContext(), ((DeviceListFragment) second).getString(R.string.device_connect_fail));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onNeedReconnect(String deviceAddress, boolean isBtOFF) {
        ((IUpgradeCallback) first).onNeedReconnect(deviceAddress, isBtOFF);
    }

    @Override
    public void onProgress(int type, float progress) {
        ((IUpgradeCallback) first).onProgress(type, progress);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStartOTA() {
        ((IUpgradeCallback) first).onStartOTA();
        ((OtaViewModel) second).upgrading = true;
    }

    @Override
    public void onStopOTA() {
        ((IUpgradeCallback) first).onStopOTA();
        ((OtaViewModel) second).upgrading = false;
    }

    /**
     * first holds the gender label that was picked; it is shown once the change succeeds.
     */
    @Override
    public void onSuccess(Object result) {
        Boolean isSet = (Boolean) result;
        ((UserInfoBinding) ((UserInfoActivity) second).binding).tvGender.setText((String) first);
        UserInfoActivity userInfoActivity = (UserInfoActivity) second;
        UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
    }

    /**
     * On success every bean in first gets the same current time in f and is then saved through
     * saveUserInfo with second; on failure nothing changes and message is not read.
     */
    @Override
    public void a(boolean success, String message) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) first) {
                userInfoBean.f = currentTimeMillis;
                saveUserInfo((r) second, userInfoBean);
            }
        }
    }

    /**
     * Stores the uploaded bean through the uploader's own store, which the crash reporter keeps
     * package-private (reached by reflection).
     */
    private static void saveUserInfo(r uploader, UserInfoBean userInfoBean) {
        try {
            // Finds a declared method named a taking the uploader, the bean and a boolean, opens
            // its access and invokes it with a null target, so it must be static. Any reflective
            // failure, including an exception the method itself throws, arrives wrapped in
            // IllegalStateException.
            java.lang.reflect.Method store = r.class.getDeclaredMethod("a", r.class, UserInfoBean.class, boolean.class);
            store.setAccessible(true);
            store.invoke(null, uploader, userInfoBean, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * second is the stream that records any IOException from decoding. If one was recorded, the
     * decoded bitmap, when present, goes back to the pool for reuse and the original exception is
     * rethrown unchanged through sneakyThrow; otherwise the call just returns.
     */
    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionCatchingInputStream) second).getException();
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }

                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDataReady(Object result) {
        SourceGenerator generator = (SourceGenerator) second;
        LoadData loadData = (LoadData) first;
        // Same stale-load check as onLoadFailed. A cacheable non-null result is parked and rescheduled for
        // caching; anything else goes straight to the callback.
        if (generator.loadData != null && generator.loadData == loadData) {
            SourceGenerator current = (SourceGenerator) second;
            LoadData data = (LoadData) first;
            DiskCacheStrategy strategy = current.helper.diskCacheStrategy;
            if (result != null && strategy.isDataCacheable(data.fetcher.getDataSource())) {
                current.dataToCache = result;
                current.callback.reschedule();
            } else
                current.callback.onDataFetcherReady(data.sourceKey, result, data.fetcher, data.fetcher.getDataSource(), current.originalKey);
        }
    }

    @Override
    public Object convert(Object value) {
        okhttp3.ResponseBody u = (okhttp3.ResponseBody) value;
        com.google.gson.Gson g = (com.google.gson.Gson) first;
        // charStream caches the reader on the body so later calls reuse it. Without a
        // content-type charset, UTF-8 is used.
        com.google.gson.stream.JsonReader jsonReader = g.newJsonReader(u.charStream());
        try {
            Object obj = ((com.google.gson.TypeAdapter) second).read(jsonReader);
            // Any token after the value other than the end of the document raises the
            // not-fully-consumed error.
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
            }
            return obj;
        } catch (java.io.IOException e) {
            // Reader IOExceptions become JsonIOException; the trailing-data JsonIOException is
            // unchecked and skips this catch, and finally closes the body on every path.
            throw new com.google.gson.JsonIOException(e);
        } finally {
            u.close();
        }
    }

    /**
     * Reads the orientation from the stream in first with the array pool in second, then resets
     * the stream even if parsing throws, so the next reader starts again from its mark.
     */
    @Override
    public int read(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation((InputStream) first, (ArrayPool) second);
        } finally {
            ((InputStream) first).reset();
        }
    }

    public void clear() {
        first = null;
        second = null;
    }

    /**
     * first lists keys once each in first-seen order and second maps each key to its entry list.
     * The first call for a key records it and stores a new empty list; later calls return that
     * same live list. Synchronized with findEventTypes on this.
     */
    public synchronized List getOrCreateList(String eventType) {
        List list;
        if (!((List) first).contains(eventType)) {
            ((List) first).add(eventType);
        }
        list = (List) ((Map) second).get(eventType);
        if (list == null) {
            list = new ArrayList();
            ((Map) second).put(eventType, list);
        }
        return list;
    }

    /**
     * Walks keys in recorded order and each list in order, collecting resourceClass of entries
     * whose dataClass is eventType or a supertype and whose resourceClass is subType or a subtype;
     * duplicates keep their first position. Example: an Object-to-Bitmap entry matches eventType
     * InputStream with subType Object.
     */
    public synchronized ArrayList findEventTypes(Class eventType, Class subType) {
        ArrayList result = new ArrayList();
        for (String key : (List<String>) first) {
            List list = (List) ((Map) second).get(key);
            if (list != null) {
                for (Entry eventTypeEntry : (List<Entry>) list) {
                    boolean matches = eventTypeEntry.dataClass.isAssignableFrom(eventType)
                            && subType.isAssignableFrom(eventTypeEntry.resourceClass);
                    if (matches && !result.contains(eventTypeEntry.resourceClass))
                        result.add(eventTypeEntry.resourceClass);
                }
            }
        }
        return result;
    }

    /**
     * second is the device list fragment and first the clicked MAC. When the fragment has a home
     * callback and the visible page is a device list, it switches to the detail fragment's page
     * and posts that index to the status value; location tracking starts in every case.
     */
    public void onDeviceClicked() {
        ((DeviceListFragment) second).scanHelper.setShowing(false, false);
        DeviceListFragment listFragment = (DeviceListFragment) second;
        String mac = (String) first;
        HomeCallback listener = listFragment.listHelper;
        if (listener != null) {
            HomeActivity activity = listener.activity;
            ArrayList fragments = activity.pages;
            Fragment currentFragment = (Fragment) fragments.get(((HomeBinding) activity.binding).viewPager.getCurrentItem());
            LogUtil.info(activity.tag, TextUtil.concat("---设备被点击--mac = ", mac));
            if (currentFragment instanceof DeviceListFragment) {
                LogUtil.info(activity.tag, "---进入设备详情--mac = " + mac);
                int detailPosition = fragments.indexOf(listener.activity.deviceFragment);
                activity.switchToPage(detailPosition);
                activity.viewModel.getStatusLive().setValue(detailPosition);
            }
        }
        HashMap deviceInfoMap = DeviceManager.deviceInfoMap;
        DeviceManagerHolder.instance.startLocationTracking((String) first);
    }

    /**
     * Math.round rounds half up, so 12.5f gives 13 and 12.4f gives 12; setLayoutParams reapplies
     * the params so the view lays out again.
     */
    public void setHeight(float height) {
        ((ViewGroup.MarginLayoutParams) first).height = Math.round(height);
        ((View) second).setLayoutParams((ViewGroup.MarginLayoutParams) first);
    }

    /**
     * Creates an instance of the class in first without running any constructor; any failure
     * becomes a RuntimeException naming the class.
     */
    @Override
    public Object w() {
        try {
            return com.google.gson.internal.UnsafeAllocator.create().newInstance((Class) first);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + first + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    public void setLeftMargin(int leftMargin) {
        Object marginParams = first;
        ((ViewGroup.MarginLayoutParams) marginParams).leftMargin = leftMargin;
        ((View) second).setLayoutParams((ViewGroup.MarginLayoutParams) marginParams);
    }

    public void setTopMargin(int topMargin) {
        Object marginParams = first;
        ((ViewGroup.MarginLayoutParams) marginParams).topMargin = topMargin;
        ((View) second).setLayoutParams((ViewGroup.MarginLayoutParams) marginParams);
    }

    public void setWidth(float width) {
        ((ViewGroup.MarginLayoutParams) first).width = Math.round(width);
        ((View) second).setLayoutParams((ViewGroup.MarginLayoutParams) first);
    }

    // Rethrows a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so the original throwable propagates
        // unchanged; callers write throw sneakyThrow(t), which the compiler accepts.
        throw (T) thrown;
    }

}
