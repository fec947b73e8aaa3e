package com.bumptech.glide;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.loader.SandboxFileLoader;
import com.luck.picture.lib.utils.MediaUtils;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

/**
 * Static helpers that the shrinker merged into one class. Each one hands the work to the library
 * or app class that does it.
 */
public final class c_2 {

    private c_2() {
    }

    /** Shows a short toast. */
    public static void showToast(Context context, String message) {
        ToastUtil.showToast(context, message);
    }

    /** dp to pixels. */
    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    /** The backend's language number for a locale: 1 for Chinese, 2 for any other language. */
    public static int F(Locale locale) {
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? 1 : 2;
    }

    /** Sets up the utility library with the application. */
    public static void O(Application application) {
        Utils.init(application);
    }

    /** Width, height and orientation of a picture file. */
    public static MediaExtraInfo E(Context context, String path) {
        return MediaUtils.getImageSize(context, path);
    }

    /** Width, height and duration of a video file. */
    public static MediaExtraInfo L(Context context, String path) {
        return MediaUtils.getVideoSize(context, path);
    }

    /** The media files kept in the app's own folder. */
    public static ArrayList<LocalMedia> U(Context context, String directory) {
        return SandboxFileLoader.loadInAppSandboxFile(context, directory);
    }

    /** Query arguments for one page of a media query (Android 11 and later). */
    public static Bundle s(String selection, String[] selectionArgs, int limit, int offset, String sortOrder) {
        return MediaUtils.createQueryArgsBundle(selection, selectionArgs, limit, offset, sortOrder);
    }

    /**
     * Rethrows the errors a caller must never swallow (the VM is broken or a class cannot be
     * linked); anything else is left to the caller.
     */
    public static void q0(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    /** The failed result that carries the throwable. */
    public static Object q(Throwable throwable) {
        return ResultKt.createFailure(throwable);
    }

    /** The element itself when it has the key, else null. */
    public static <E extends CoroutineContext.Element> E y(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    /** The context without the element of the key: empty when it is this element, else itself. */
    public static CoroutineContext W(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    /** A local file path for a picked or taken picture (content is copied into the cache); "" when it cannot be read. */
    public static String q(Context context, android.net.Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        java.io.File file = new java.io.File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (java.io.IOException | SecurityException e) {
            return "";
        }
    }
}
