/*
 * Reads a whole file into memory as a byte array; the class is stateless and cannot be
 * instantiated.
 */
package com.galvozo.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for firmware images.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Reads the whole file at {@code path}. */
    public static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies only the bytes each read returned, so a short final chunk leaves no stale
            // bytes; -1 marks end of file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
