package o;

import java.util.ArrayDeque;

import u.u0_2;

/**
 * Zero-shutter-lag control: keeps the newest preview-stream images so that a still capture can
 * take one that was already there when the shutter was pressed. b holds them.
 */
public final class r2_2 {
    /** How many images the ring keeps. */
    public static final int RING_SIZE = 3;

    public final Ring b = new Ring(RING_SIZE);

    /** The newest images, oldest first; the oldest is closed when a new one does not fit. */
    public static final class Ring {
        private final int capacity;
        private final ArrayDeque<u0_2> images = new ArrayDeque<>();

        public Ring(int capacity) {
            this.capacity = capacity;
        }

        /** Adds the image; when the ring is full its oldest image is dropped and closed. */
        public synchronized void c(u0_2 image) {
            images.addLast(image);
            while (images.size() > capacity) {
                images.removeFirst().close();
            }
        }
    }
}
