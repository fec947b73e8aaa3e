/*
 * Background job whose behaviour is picked by an integer type. Types 0 and 1 load a MediaExtraInfo
 * for a Context and a path string and hand it to an optional listener; other types walk a
 * picked-media map and deliver the key list to the picker. doInBackground produces the result and
 * onSuccess consumes it, both branching on the same type. Fields are plain Objects cast per
 * branch, so arguments that do not match the type show up as a ClassCastException at run time.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.concurrent.BackgroundTask;
import app.concurrent.TaskRunner;
import app.listener.MediaInfoListener;
import app.picker.MediaPicker;

public final class LoadTask extends BackgroundTask {
    /**
     * Selects the branch in every method; 0 and 1 are the media-info loads, any other value is
     * picker delivery.
     */
    public final int type;
    public final Object context;
    public final Serializable key;
    public final Object callback;

    /**
     * Types 0 and 1 take a Context, a String key and a MediaInfoListener or null; other types the
     * picked-media map, the key list and the MediaPicker.
     */
    public LoadTask(Object context, Serializable key, Object callback, int type) {
        super();
        this.type = type;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        // Types 0 and 1 both go to load, which tells them apart itself.
        switch (type) {
            case 0:
                return load();
            case 1:
                return load();
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) context).entrySet()) {
                    LocalMedia media = (LocalMedia) entry.getValue();
                    MediaPicker fragment = (MediaPicker) callback;
                    if (fragment.config.enabled || TextUtils.isEmpty(media.getSandboxPath())) {
                        fragment.config.getClass();
                        fragment.prepare();
                        String path2 = media.getPath();
                        throw null;
                    }
                }
                // When no entry enters the branch above, the key list given to the constructor is
                // returned unchanged as the result.
                return (ArrayList) key;
        }

    }

    @Override
    public final void onSuccess(Object result) {
        // Mirrors doInBackground: types 0 and 1 expect a MediaExtraInfo, and other types the
        // ArrayList returned there.
        switch (type) {
            case 0:
                onLoaded((MediaExtraInfo) result);
                return;
            case 1:
                onLoaded((MediaExtraInfo) result);
                return;
            default:
                {
                    ArrayList arrayList = (ArrayList) result;
                    // The task is cancelled through the runner before the list reaches the picker,
                    // in the same order as onLoaded.
                    TaskRunner.cancel(this);
                    MediaPicker fragment = (MediaPicker) callback;
                    int mode = MediaPicker.mode;
                    fragment.deliverResult(arrayList);
                }
        }
    }

    /**
     * Type 0 calls one loader and every other type another, both with the Context and path string.
     * Only types 0 and 1 reach this method from doInBackground, so type 1 takes the default
     * branch.
     */
    public final MediaExtraInfo load() {
        int i = this.type;
        Serializable serializable = this.key;
        Object obj = this.context;
        switch (i) {
            case 0:
                return com.bumptech.glide.c_2.E((Context) obj, (String) serializable);
            default:
                return com.bumptech.glide.c_2.L((Context) obj, (String) serializable);
        }
    }

    /**
     * Both branches do the same: cancel the task through the runner, then pass info to the
     * listener. A null listener means the result is dropped silently.
     */
    public final void onLoaded(MediaExtraInfo info) {
        Object obj = this.callback;
        switch (this.type) {
            case 0:
                TaskRunner.cancel(this);
                MediaInfoListener listener = (MediaInfoListener) obj;
                if (listener != null) {
                    listener.onMediaInfo(info);
                }
                return;
            default:
                TaskRunner.cancel(this);
                MediaInfoListener listener2 = (MediaInfoListener) obj;
                if (listener2 != null) {
                    listener2.onMediaInfo(info);
                    return;
                }
        }
    }
}
