package app.data2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import app.graphics.CallbackDispatcher;
import app.device.control.ResultListener;
import app.device.control.ValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several small jobs under one name, picked by kind:
 * <ul>
 * <li>19: the view binding of the ANC loading dialog (root, child = the turning image);</li>
 * <li>6: the bitmap groups of the bitmap pool: bitmaps kept per size key, the key used longest ago
 * giving up its bitmaps first (get, put, removeLast);</li>
 * <li>22: the answer to a nickname change on the user info screen (owner: its CallbackDispatcher);</li>
 * <li>23: the answer to a device find request, handed to the ValueCallback in value as true / false;</li>
 * <li>24: one run of the image picker (owner: the MixedCallbackHolder keeping the screen; config:
 * its PickerConfig), started with start(result listener).</li>
 * </ul>
 */
public final class AncLoadingBinding implements ResultListener, app.viewmodel.ResultCallback2 {
    public final int kind;
    public final Object root;
    public final Object child;
    public final Object owner;
    public final Object value;
    /** Kind 6: the bitmaps per key, in the order the keys were last used. */
    public final LinkedHashMap<Object, ArrayList<Bitmap>> groups;
    /** Kind 24: the picker's settings. */
    public Object config;

    public AncLoadingBinding(ConstraintLayout root, int kind, ImageView child) {
        this.kind = kind;
        this.root = root;
        this.child = child;
        this.owner = null;
        this.value = null;
        this.groups = null;
    }

    public AncLoadingBinding(int kind) {
        this.kind = kind;
        this.root = null;
        this.child = null;
        this.owner = null;
        this.value = null;
        this.groups = new LinkedHashMap<>(16, 0.75f, true);
    }

    /** Kind 24: an image picker run for the screen the holder keeps. */
    public AncLoadingBinding(MixedCallbackHolder holder) {
        this.kind = 24;
        this.root = null;
        this.child = null;
        this.owner = holder;
        this.value = null;
        this.groups = null;
        this.config = new app.picker.PickerConfig();
    }

    /**
     * Kind 24: opens the gallery for one image; with the selector enabled the picked image goes
     * through the config's selector callback (its compress step) before the listener hears it.
     */
    public final void start(com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> listener) {
        android.app.Activity activity = (android.app.Activity) ((java.lang.ref.SoftReference) ((MixedCallbackHolder) this.owner).first).get();
        if (activity == null) {
            return;
        }
        com.luck.picture.lib.basic.PictureSelectionModel model = com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                // The picker's thumbnails load through the app's Glide image engine, as the feedback screen's picker does.
                .setImageEngine(new app.listener.CallbackRouter(29, activity));
        final app.picker.PickerConfig pickerConfig = (app.picker.PickerConfig) this.config;
        if (pickerConfig.selectorEnabled && pickerConfig.selectorCallback != null) {
            model.setCompressEngine((com.luck.picture.lib.engine.CompressFileEngine) (context, source, call) ->
                    pickerConfig.selectorCallback.showImagePicker(context, source, call::onCallback));
        }
        model.forResult(listener);
    }

    public AncLoadingBinding(Object owner, Object value, int kind) {
        this.kind = kind;
        this.root = null;
        this.child = null;
        this.owner = owner;
        this.value = value;
        this.groups = null;
    }

    /** A bitmap stored under key, or null; the key becomes the most recently used. */
    public final synchronized Object get(Object key) {
        ArrayList<Bitmap> list = this.groups.get(key);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.remove(list.size() - 1);
    }

    public final synchronized void put(Object key, Bitmap bitmap) {
        ArrayList<Bitmap> list = this.groups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.groups.put(key, list);
        }
        list.add(bitmap);
    }

    /** Takes a bitmap of the key used longest ago (dropping keys left empty), or null when none is kept. */
    public final synchronized Object removeLast() {
        Iterator<Map.Entry<Object, ArrayList<Bitmap>>> it = this.groups.entrySet().iterator();
        while (it.hasNext()) {
            ArrayList<Bitmap> list = it.next().getValue();
            if (list.isEmpty()) {
                it.remove();
                continue;
            }
            Bitmap bitmap = list.remove(list.size() - 1);
            if (list.isEmpty()) {
                it.remove();
            }
            return bitmap;
        }
        return null;
    }

    @Override
    public final void onDone() {
        switch (this.kind) {
            case 22: {
                UserInfoActivity activity = (UserInfoActivity) ((CallbackDispatcher) this.owner).target;
                UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_successful));
                activity.refreshUserInfo();
                return;
            }
            default:
                ((ValueCallback) this.value).accept(Boolean.TRUE);
        }
    }

    /** The same answer as onDone, for the requests that report through a ResultCallback2 (kind 22: the nickname change). */
    @Override
    public final void onSuccess(Object data) {
        onDone();
    }

    @Override
    public final void onFail() {
        switch (this.kind) {
            case 22: {
                UserInfoActivity activity = (UserInfoActivity) ((CallbackDispatcher) this.owner).target;
                UserInfoActivity.showResultDialog(activity, false, activity.getString(R.string.modification_failed));
                return;
            }
            default:
                ((ValueCallback) this.value).accept(Boolean.FALSE);
        }
    }

    @Override
    public final synchronized String toString() {
        if (this.groups == null) {
            return "AncLoadingBinding(kind=" + this.kind + ")";
        }
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (Map.Entry<Object, ArrayList<Bitmap>> entry : this.groups.entrySet()) {
            sb.append('{').append(entry.getKey()).append(':').append(entry.getValue().size()).append("}, ");
        }
        if (!this.groups.isEmpty()) {
            sb.setLength(sb.length() - 2);
        }
        return sb.append(" )").toString();
    }
}
