package t3;

/** Where an animation stands when a value callback is asked for a frame's value. */
public final class FrameState {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
