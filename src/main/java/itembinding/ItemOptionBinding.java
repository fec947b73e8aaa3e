/*
 * Inflates item_option.xml and checks that its three child views exist before building the
 * binding, so callers reach the option text, check mark and divider through fields; getRoot
 * returns the inflated layout.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;

/**
 * View binding of item_option.xml: one row of an option list, with its text, the check mark of
 * the chosen option and the divider under the row.
 */
public final class ItemOptionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView optionText;

    public final ImageView checkIcon;

    public final View divider;

    public ItemOptionBinding(ConstraintLayout rootView, TextView optionText, ImageView checkIcon, View divider) {
        this.rootView = rootView;
        this.optionText = optionText;
        this.checkIcon = checkIcon;
        this.divider = divider;
    }

    public static ItemOptionBinding inflate(LayoutInflater inflater) {
        // With no parent, the row is inflated unattached; the caller adds it to its list.
        View root = inflater.inflate(R.layout.item_option, null, false);
        // id is set before each lookup, so the exception names the view that was not found: if
        // iv_check is absent, id still holds R.id.iv_check at the throw.
        int id = R.id.tv_option;
        TextView optionText = (TextView) views.ViewFinder.findChildViewById(root, id);
        if (optionText != null) {
            id = R.id.iv_check;
            ImageView checkIcon = (ImageView) views.ViewFinder.findChildViewById(root, id);
            if (checkIcon != null) {
                id = R.id.v_divider;
                View divider = views.ViewFinder.findChildViewById(root, id);
                if (divider != null) {
                    // The cast holds only while the layout's root element is a ConstraintLayout.
                    return new ItemOptionBinding((ConstraintLayout) root, optionText, checkIcon, divider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
