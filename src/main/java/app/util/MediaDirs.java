/*
 * Lazily caches app-specific external storage paths in a static map shared by all callers:
 * pictures under key 1, movies under 2 and music under 3. getPath2 reads the cache and, on a miss,
 * fills it from the given Context and reads again. Filling is skipped when the Context is, or
 * directly wraps, a destroyed Activity, and in that case the lookup returns null.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.util.HashMap;

import app.screen.ActivityUtils;

public abstract class MediaDirs {
    /**
     * Integer key to path string; being static, entries outlive any single Context and nothing
     * here removes them.
     */
    public static final HashMap dirs = new HashMap();

    /**
     * Keys other than 1, 2 and 3 always miss, so each such call runs initPaths once and still
     * returns null.
     */
    public static String getPath2(int type, Context context) {
        String path = (String) dirs.get(type);
        if (path == null) {
            initPaths(context);
            path = (String) dirs.get(type);
        }
        return path;
    }

    public static void initPaths(Context context) {
        boolean isActivityValid;
        // Only one wrapper level is looked through: a ContextWrapper whose base is itself another
        // wrapper counts as valid.
        if (context instanceof Activity) {
            isActivityValid = !ActivityUtils.isDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                isActivityValid = !ActivityUtils.isDestroyed((Activity) contextWrapper.getBaseContext());
            } else {
                isActivityValid = true;
            }
        } else {
            isActivityValid = true;
        }
        if (isActivityValid) {
            // Each directory is filled only if absent, so repeated calls keep the paths stored
            // first.
            if (dirs.get(1) == null) {
                dirs.put(1, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
            }
            if (dirs.get(2) == null) {
                dirs.put(2, context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath());
            }
            if (dirs.get(3) == null) {
                dirs.put(3, context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath());
            }
        }
    }
}
