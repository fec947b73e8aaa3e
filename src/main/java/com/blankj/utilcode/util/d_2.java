package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;

/**
 * The log screen's file filter (the app's own class; the shrinker placed it in this package):
 * plain files only, so sub-folders of the log directory are not listed.
 */
public final class d_2 implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
