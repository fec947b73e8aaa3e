package hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a feedback list item (item_feedback): three images and five texts, in the order the
 * inflating code passes them. kind names the layout it was built from.
 */
public final class HomeTabHolder implements ViewBinding {
    public final ViewGroup root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final int kind;

    public HomeTabHolder(ViewGroup root, ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int kind) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.kind = kind;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
