package picker;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the option picker dialog as its ok listener reads it: the root and the option
 * wheel (an OptionWheelLayout) whose current item is the pick.
 */
public final class OptionPickerBinding implements ViewBinding {
    public final ViewGroup root;
    public final View wheelLayout;

    public OptionPickerBinding(ViewGroup root, View wheelLayout) {
        this.root = root;
        this.wheelLayout = wheelLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
