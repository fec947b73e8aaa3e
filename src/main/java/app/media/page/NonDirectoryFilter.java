/*
 * FileFilter that accepts every entry except directories, for calls such as File.listFiles.
 */
package app.media.page;

import java.io.File;
import java.io.FileFilter;

public final class NonDirectoryFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return !file.isDirectory();
    }
}
