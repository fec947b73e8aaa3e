/*
 * Holds the white noise tab's views that its builder passes in. It also adds the timer countdown,
 * found by id in the root, and two alias fields that point to the same background image and name
 * views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the white noise tab (layout fragment_white_noise), built by WhiteNoiseFragment.createBinding.
 */
public class HomeTabHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPlayOrPause;
    public final ImageView ivSelectMusic;
    public final ImageView ivTiming;
    public final ImageView ivWhiteNoiseBg;
    public final TextView tvTimeWelcome;
    /** The sleep timer's countdown (tv_timing, looked up in the root). */
    public final TextView tvTiming;
    public final TextView tvWelcome;
    public final TextView tvWnoiseName;

    // The same views under the names the page's listeners use.
    public final ImageView coverImage;
    public final TextView nameText;

    public HomeTabHolder(ConstraintLayout rootView, ImageView ivPlayOrPause, ImageView ivSelectMusic, ImageView ivTiming, ImageView ivWhiteNoiseBg, TextView tvTimeWelcome, TextView tvWelcome, TextView tvWnoiseName) {
        this.rootView = rootView;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivSelectMusic = ivSelectMusic;
        this.ivTiming = ivTiming;
        this.ivWhiteNoiseBg = ivWhiteNoiseBg;
        this.tvTimeWelcome = tvTimeWelcome;
        // Not a constructor argument: it is found under tv_timing in the root, and it is null if
        // the layout has no view with that id.
        this.tvTiming = rootView.findViewById(com.selviro.yinpage.R.id.tv_timing);
        this.tvWelcome = tvWelcome;
        this.tvWnoiseName = tvWnoiseName;
        // These are aliases, not copies: coverImage and ivWhiteNoiseBg are one ImageView, so a
        // change through either affects the same view.
        this.coverImage = ivWhiteNoiseBg;
        this.nameText = tvWnoiseName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
