package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

/** A file descriptor that can be read from its start again (c() seeks back to 0 and returns it). */
public final class n_2 {
    public final ParcelFileDescriptor a;

    public n_2(ParcelFileDescriptor descriptor) {
        this.a = descriptor;
    }

    public ParcelFileDescriptor c() {
        try {
            Os.lseek(a.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IllegalStateException("Cannot rewind the file descriptor", e);
        }
        return a;
    }
}
