/*
 * Turns a content Uri into a real file in a given folder. A file name is picked first, from the
 * provider's display name or else from the Uri, then the folder is made if needed. The bytes are
 * then streamed into the file. Any failure in the folder or copy step ends in null.
 */
package files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the AI module. */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Copies the content at uri into dir (created when missing), under the name the provider gives
     * it (else the last path segment). Returns the copy, or null when it could not be made.
     */
    public static File copyToFile(Context context, Uri uri, String dir) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // A provider that cannot answer the query throws, and that is logged so the Uri fallback
        // still runs.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName keeps only the last path part, e.g. "docs/a.pdf" gives "a.pdf", so the
                // copy lands directly in dir.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            Logger.warn("FileUtil", "no display name for " + uri + ": " + e.getMessage());
        }
        // Empty, "." and ".." cannot name a file inside the folder, so they fall back too.
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file_" + System.currentTimeMillis();
        }
        File folder = new File(dir);
        // mkdirs is tried only when the folder is missing.
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.error("FileUtil", "mkdirs failed " + dir);
            return null;
        }
        File target = new File(folder, name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Up to 8192 bytes per read; read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.error("FileUtil", "copy failed " + e.getMessage());
            return null;
        }
        return target;
    }
}
