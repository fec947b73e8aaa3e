/*
 * Reads an entire asset file into a UTF-8 string.
 */
package com.selviro.lib.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtil {

    /** The whole text of an asset file (UTF-8), or "" when it cannot be read. */
    public static String getJson(String fileName, Context context) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Decoding only after all bytes are collected keeps multi-byte characters that
            // straddle chunk borders intact.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.error("AssetUtil", "getJson " + fileName + " error = " + e.getMessage());
            // A failed read is indistinguishable from an empty file to the caller.
            return "";
        }
    }
}
