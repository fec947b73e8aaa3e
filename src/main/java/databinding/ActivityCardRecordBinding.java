/*
 * Holds the views of one recording screen in public final fields that the constructor fills once
 * and nothing changes afterwards. e() hands back the root ConstraintLayout as a plain View, and it
 * is the only method this class implements for the a_2 interface.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.PcmVisualizerView;

import r2.a_2;

/** View binding of ai_activity_card_record.xml: the root and the views the screen uses. */
public final class ActivityCardRecordBinding implements a_2 {
    public final ConstraintLayout root;
    public final FrameLayout flPlayPause;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final LottieAnimationView lavRecordEnd;
    public final PcmVisualizerView pcmVisualizer;
    public final TextView tvSave;
    public final TextView tvTime;

    public ActivityCardRecordBinding(ConstraintLayout root, FrameLayout flPlayPause, ImageView ivBack, ImageView ivPlay, LottieAnimationView lavRecordEnd, PcmVisualizerView pcmVisualizer, TextView tvSave, TextView tvTime) {
        this.root = root;
        this.flPlayPause = flPlayPause;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.lavRecordEnd = lavRecordEnd;
        this.pcmVisualizer = pcmVisualizer;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
    }

    /**
     * Returns the same root that was passed to the constructor. Nothing is looked up or inflated
     * here, so each field holds whatever view the caller supplied.
     */
    @Override
    public View e() {
        return root;
    }
}
