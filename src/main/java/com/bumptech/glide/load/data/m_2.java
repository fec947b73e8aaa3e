package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** The decompiled name of a ParcelFileDescriptorRewinder use: b() rewinds the file and hands it out. */
public final class m_2 {
    public final ParcelFileDescriptorRewinder rewinder;

    public m_2(ParcelFileDescriptor descriptor) {
        this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    public ParcelFileDescriptor b() throws IOException {
        return rewinder.rewindAndGet();
    }
}
