/*
 * Holds the views of the AI chat call layout as public fields for the screen code to use directly.
 * The constructor only stores them, and e() returns the root ConstraintLayout, which a_2's default
 * getRoot() also returns.
 */
package rc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import r2.a_2;

/** View binding of activity_ai_chat_call.xml: the root and the views the screen uses. */
public final class ActivityAiChatCallBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCallAvatar;
    public final LottieAnimationView lavCallAnimation;
    public final RecyclerView rvConv;
    public final TextView tvCallTip;
    public final TextView tvSubtitle;
    public final View viewClose;
    public final View viewRecordOrMute;

    /**
     * Each view is stored as given without any check, so a null argument only shows up when the
     * screen touches that field.
     */
    public ActivityAiChatCallBinding(ConstraintLayout root, ImageView ivBack, ImageView ivCallAvatar, LottieAnimationView lavCallAnimation, RecyclerView rvConv, TextView tvCallTip, TextView tvSubtitle, View viewClose, View viewRecordOrMute) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCallAvatar = ivCallAvatar;
        this.lavCallAnimation = lavCallAnimation;
        this.rvConv = rvConv;
        this.tvCallTip = tvCallTip;
        this.tvSubtitle = tvSubtitle;
        this.viewClose = viewClose;
        this.viewRecordOrMute = viewRecordOrMute;
    }

    /**
     * a_2's default getRoot() delegates here, so e() and getRoot() give the same view.
     */
    @Override
    public View e() {
        return root;
    }
}
