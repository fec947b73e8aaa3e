package cache;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache of played audio: one file per URL in a directory (the one given, or "music-cache"
 * under the app's cache directory), kept under a total size by dropping the least recently used
 * files first.
 */
public final class ProxyCache {

    public final File dir;
    public final long maxSize;

    public ProxyCache(Context context, String cacheDir, long maxSize) {
        this.dir = cacheDir == null || cacheDir.isEmpty() ? new File(context.getCacheDir(), "music-cache") : new File(cacheDir);
        this.maxSize = maxSize;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Where the audio of the URL is (or will be) kept. */
    public File fileFor(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    /** The cached copy of the URL, marked as just used, or null when there is none. */
    public File cachedFile(String url) {
        File file = fileFor(url);
        if (!file.isFile() || file.length() == 0L) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    /** Drops the least recently used files until the cache fits its size. */
    public void trimToSize() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0L;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                total -= len;
            }
        }
    }
}
