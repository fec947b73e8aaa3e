/*
 * Holds the root ConstraintLayout and sixteen views of this screen, each taken from the
 * constructor and stored unchanged. e() returns that root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import r2.a_2;

/** View binding of activity_simul_interp.xml: the root and the views the screen uses. */
public final class SimulInterpBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivChange;
    /**
     * ivList is a TextView despite its iv prefix, so code using it must treat it as text, not as
     * an image.
     */
    public final TextView ivList;
    public final ImageView ivRecordStart;
    public final ImageView ivSave;
    /**
     * A Lottie animation view, so it plays an animation rather than showing a fixed image.
     */
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvContent;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;
    /**
     * tvTip is the last of the four text views the screen updates, along with tvRecordMsg,
     * tvRecordTime and the two language labels.
     */
    public final TextView tvTip;

    /**
     * The parameters follow the field order. Many of them share a type, so swapping two arguments
     * still compiles but wires the wrong view to a field.
     */
    public SimulInterpBinding(ConstraintLayout root, ImageView ivAutoPlay, ImageView ivBack, ImageView ivChange, TextView ivList, ImageView ivRecordStart, ImageView ivSave, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvContent, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime, TextView tvTip) {
        this.root = root;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivList = ivList;
        this.ivRecordStart = ivRecordStart;
        this.ivSave = ivSave;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvContent = rvContent;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
        this.tvTip = tvTip;
    }

    /**
     * Returns the same ConstraintLayout the constructor received. No new view is built here.
     */
    @Override
    public View e() {
        return root;
    }
}
