package u;

import java.util.ArrayDeque;

import w.p0_2;

/**
 * An image reader that pairs images with their capture metadata: c counts the images the reader
 * announced and that were not acquired yet (raised under the lock a); d acquires them and keeps
 * them in pending until their metadata arrives.
 */
public final class y0_2 {
    public final Object a = new Object();
    public int c;
    public final ArrayDeque<u0_2> pending = new ArrayDeque<>();

    /** Acquires the announced images from reader into pending. */
    public void d(p0_2 reader) {
        synchronized (a) {
            while (c > 0) {
                c--;
                u0_2 image = reader.j();
                if (image == null) {
                    break;
                }
                pending.addLast(image);
            }
        }
    }
}
