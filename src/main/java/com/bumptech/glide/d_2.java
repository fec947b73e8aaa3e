package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.selviro.lib.util.LogUtil;

import java.util.regex.Pattern;

import app.graphics.ArcPath;

/**
 * The app's small helpers under one name: the location permissions the device finder asks for,
 * a permission check, opening a screen, matching a pattern and logging a failure. Instances are
 * edge shapes: t draws one edge of the given width into a path (a straight edge here; subclasses
 * such as ArcShape draw others).
 */
public class d_2 {
    /** Permissions the device finder needs (the last place the earbuds were seen). */
    public static final String[] m = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    /** Draws the edge: from the start to (sign * width, 0). */
    public void t(float sign, float width, ArcPath path) {
        path.lineTo(sign * width, 0f);
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the permission is held. */
    public static int k(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Logs a failure of the given owner. */
    public static void o(Object owner, Throwable error) {
        LogUtil.error(owner == null ? "d_2" : owner.getClass().getSimpleName(), String.valueOf(error));
    }

    /** True when the whole text matches the regular expression. */
    public static boolean q(String regex, CharSequence text) {
        return text != null && Pattern.matches(regex, text);
    }

    /** Opens the screen of the given class. */
    public static void r(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
