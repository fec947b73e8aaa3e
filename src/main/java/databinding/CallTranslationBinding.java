/*
 * Collects the root and seventeen child views of one screen into public final fields. They are
 * seven ImageViews, a LottieAnimationView, three LinearLayouts, a CustomRecyclerView and five
 * TextViews. The constructor only copies its arguments in declared order, and e() returns the root
 * for the a_2 interface.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import r2.a_2;

/** View binding of ai_activity_call_translation.xml: the root and the views the screen uses. */
public final class CallTranslationBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivFloatWindow;
    public final ImageView ivList;
    public final ImageView ivRecordReady;
    public final ImageView ivRecordStart;
    public final ImageView ivUnmuteOrMute;
    /**
     * The Lottie view is only stored here; starting or stopping its animation is left to the code
     * that owns this binding.
     */
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llRecordReady;
    /**
     * rvContent is typed as CustomRecyclerView, so whatever members that class adds are reachable
     * without a cast.
     */
    public final CustomRecyclerView rvContent;
    public final TextView tvDelay;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Seven ImageView parameters follow the root in a row, and their positions alone decide which
     * field gets which view.
     */
    public CallTranslationBinding(ConstraintLayout root, ImageView ivAutoPlay, ImageView ivBack, ImageView ivFloatWindow, ImageView ivList, ImageView ivRecordReady, ImageView ivRecordStart, ImageView ivUnmuteOrMute, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llRecordReady, CustomRecyclerView rvContent, TextView tvDelay, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime) {
        this.root = root;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivFloatWindow = ivFloatWindow;
        this.ivList = ivList;
        this.ivRecordReady = ivRecordReady;
        this.ivRecordStart = ivRecordStart;
        this.ivUnmuteOrMute = ivUnmuteOrMute;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llRecordReady = llRecordReady;
        this.rvContent = rvContent;
        this.tvDelay = tvDelay;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    /**
     * Returns the same root kept since construction, as a View.
     */
    @Override
    public View e() {
        return root;
    }
}
