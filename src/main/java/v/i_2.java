package v;

/**
 * The node of the still-capture pipeline that receives the captured images: c is the capture
 * request in progress (null when none is), an image arriving without one is discarded.
 */
public final class i_2 {
    public Object c;
}
