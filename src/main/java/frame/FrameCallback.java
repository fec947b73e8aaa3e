package frame;

import android.view.Choreographer;

import com.selviro.ai.ui.customview.PcmVisualizerView;

/**
 * Choreographer frame callbacks of the app, chosen by kind. Kind 2 animates a PcmVisualizerView:
 * each frame lets its levels fall back a little and redraws it, and asks for the next frame while
 * any level is still above the quiet threshold.
 */
public final class FrameCallback implements Choreographer.FrameCallback {
    /** Share of a level kept from one frame to the next. */
    private static final float DECAY = 0.9f;
    /** Below this a level counts as quiet (the same threshold the view draws with). */
    private static final float QUIET = 0.05f;

    public final int kind;
    public final Object target;

    public FrameCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (kind == 2) {
            PcmVisualizerView view = (PcmVisualizerView) target;
            boolean active = false;
            for (int i = 0; i < view.levels.length; i++) {
                view.levels[i] *= DECAY;
                if (view.levels[i] > QUIET) {
                    active = true;
                }
            }
            view.invalidate();
            if (active && view.frameScheduled) {
                Choreographer.getInstance().postFrameCallback(this);
            } else {
                view.frameScheduled = false;
            }
        }
    }
}
