package w;

import u.u0_2;

/** An image reader as the capture code sees it: j() acquires its newest image. */
public interface p0_2 {
    /** The newest image ready in the reader (older ready ones are closed), or null when none is ready. */
    u0_2 j();
}
