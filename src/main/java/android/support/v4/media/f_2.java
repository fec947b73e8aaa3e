package android.support.v4.media;

import android.os.Handler;
import android.os.Looper;

import androidx.core.widget.j_2;

import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import addressload.AddressLoadListener;
import transition.TransitionHost;

/**
 * Background task of the address picker (kind 6): reads the address asset with the loader, parses
 * it with the parser and tells the listener the provinces on the main thread (an empty list when
 * the data cannot be read).
 */
public final class f_2 implements Runnable {

    public final Object a;

    public final Object b;

    public final Object c;

    public final int kind;

    public f_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        TransitionHost loader = (TransitionHost) a;
        j_2 parser = (j_2) b;
        AddressLoadListener listener = (AddressLoadListener) c;
        List data;
        try {
            data = parser.parse(loader.read());
        } catch (Exception e) {
            LogUtil.error("AddressLoader", "address data unreadable: " + e);
            data = new ArrayList();
        }
        List result = data;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAddressLoaded(result));
    }
}
