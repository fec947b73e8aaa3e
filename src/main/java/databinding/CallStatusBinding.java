/*
 * Inflates activity_call_status without a parent and looks up four required child views by id. A
 * binding is returned only when every one of them is found. The id variable is reassigned before
 * each lookup, so when a view is missing, the thrown NullPointerException names the first id that
 * failed. getRoot() later returns the root cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;

/**
 * View binding of activity_call_status.xml, the option list screen of the key settings: back
 * button, title, the call action shown, and the container the option rows are added to.
 */
public final class CallStatusBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView backButton;

    public final TextView titleText;

    public final TextView actionButton;

    public final LinearLayout optionContainer;

    public CallStatusBinding(ConstraintLayout rootView, ImageView backButton, TextView titleText, TextView actionButton, LinearLayout optionContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.optionContainer = optionContainer;
    }

    public static CallStatusBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot set to false, the root comes back detached, and the
        // layout_ attributes on its XML root element are not applied until a caller adds it to a
        // parent.
        View root = inflater.inflate(R.layout.activity_call_status, null, false);
        // id is updated before each lookup so the exception below reports the missing view. For
        // example, if tv_action is absent, the message ends with that id's resource name.
        int id = R.id.iv_back;
        ImageView backButton = (ImageView) views.ViewFinder.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.tv_title;
            TextView titleText = (TextView) views.ViewFinder.findChildViewById(root, id);
            if (titleText != null) {
                id = R.id.tv_action;
                TextView actionButton = (TextView) views.ViewFinder.findChildViewById(root, id);
                if (actionButton != null) {
                    id = R.id.ll_option_container;
                    LinearLayout optionContainer = (LinearLayout) views.ViewFinder.findChildViewById(root, id);
                    if (optionContainer != null) {
                        // The cast assumes the layout's root element is a ConstraintLayout; any
                        // other root type throws ClassCastException here.
                        return new CallStatusBinding((ConstraintLayout) root, backButton, titleText, actionButton, optionContainer);
                    }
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
