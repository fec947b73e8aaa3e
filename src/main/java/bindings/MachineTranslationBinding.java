/*
 * Holds the root ConstraintLayout and thirteen views of the translation screen: an input field,
 * six image buttons, two language rows and four text views. Each is stored as given, and e()
 * returns the root.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import r2.a_2;

/** View binding of activity_machine_translation.xml: the root and the views the screen uses. */
public final class MachineTranslationBinding implements a_2 {
    public final ConstraintLayout root;
    /**
     * etInputText is the only editable view here. Every other text field is a read-only TextView.
     */
    public final EditText etInputText;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivCopy;
    public final ImageView ivPlay;
    public final ImageView ivPlayType;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvOutput;
    public final TextView tvTranslation;

    /**
     * Six ImageViews sit side by side in this argument list, so a misordered call still compiles
     * but attaches listeners to the wrong button.
     */
    public MachineTranslationBinding(ConstraintLayout root, EditText etInputText, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivCopy, ImageView ivPlay, ImageView ivPlayType, LinearLayout llLanguageIn, LinearLayout llLanguageOut, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvOutput, TextView tvTranslation) {
        this.root = root;
        this.etInputText = etInputText;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivCopy = ivCopy;
        this.ivPlay = ivPlay;
        this.ivPlayType = ivPlayType;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvOutput = tvOutput;
        this.tvTranslation = tvTranslation;
    }

    @Override
    public View e() {
        return root;
    }
}
