package android.support.v4.media.session;

import android.view.View;

import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import r2.a_2;

/**
 * The app's own merged helper (the shrinker placed it in this package): K(path) reads a whole
 * file; built with (kind, root, list, flag) it is the view binding of a screen made of a root and
 * one list (kind 20: the floating call-translation window).
 */
public final class s_2 implements a_2 {
    public final int kind;
    public final View root;
    /** The list of the window (a RecyclerView). */
    public final Object c;
    public final boolean flag;

    public s_2(int kind, View root, Object c, boolean flag) {
        this.kind = kind;
        this.root = root;
        this.c = c;
        this.flag = flag;
    }

    @Override
    public View e() {
        return root;
    }

    /** The bytes of the file at path, or null when it cannot be read. */
    public static byte[] K(String path) {
        File file = new File(path);
        try (InputStream input = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = input.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } catch (IOException e) {
            LogUtil.error("FileUtil", "read " + path + " error = " + e.getMessage());
            return null;
        }
    }
}
