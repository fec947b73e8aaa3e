/*
 * Binds views through two unrelated constructors that fill different sets of public, non-final
 * fields. One takes three image slots, each with add and delete icons, plus two selector rows. The
 * other takes a single image with contact and description fields. Any field a constructor does not
 * set stays null; only the private root and tvSubmit are filled by both. The root is exposed
 * twice: through getRoot() for ViewBinding and through e() for a_2.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_feedback.xml: the root and the views the screen uses.
 */
public class ActivityFeedbackBinding implements ViewBinding, r2.a_2 {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * These fields are set only by the second constructor and stay null when the first constructor
     * is used.
     */
    public com.hjq.shape.view.ShapeEditText editContact;
    public android.widget.EditText editDescription;
    public android.widget.ImageView ivBack;
    public android.widget.ImageView ivDelete;
    public com.hjq.shape.view.ShapeImageView ivImage;
    public android.widget.TextView tvDescCount;

    /**
     * The fields from clImage2 through tvSubmit are set by the first constructor. Apart from
     * tvSubmit, all of them stay null after the second constructor.
     */
    public androidx.constraintlayout.widget.ConstraintLayout clImage2;

    public androidx.constraintlayout.widget.ConstraintLayout clImage3;

    public android.widget.EditText etContact;

    public android.widget.EditText etFeedback;

    public android.widget.ImageView ivAdd1;

    public android.widget.ImageView ivAdd2;

    public android.widget.ImageView ivAdd3;

    public android.widget.ImageView ivArrow;

    public android.widget.ImageView ivDelete1;

    public android.widget.ImageView ivDelete2;

    public android.widget.ImageView ivDelete3;

    public android.widget.ImageView ivImage1;

    public android.widget.ImageView ivImage2;

    public android.widget.ImageView ivImage3;

    public android.widget.LinearLayout llDeviceType;

    public android.widget.LinearLayout llFeedbackType;

    public android.widget.TextView tvDeviceType;

    public android.widget.TextView tvFeedbackType;

    public android.widget.TextView tvMyFeedback;

    /**
     * tvSubmit is the one view field that both constructors fill. Because it is public and
     * non-final, any caller can also replace it later.
     */
    public android.widget.TextView tvSubmit;

    /**
     * Takes the root plus twenty views in declared order. Many of them share a type, so a swapped
     * argument compiles and only shows up as wrong behaviour at run time.
     */
    public ActivityFeedbackBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clImage2, androidx.constraintlayout.widget.ConstraintLayout clImage3, android.widget.EditText etContact, android.widget.EditText etFeedback, android.widget.ImageView ivAdd1, android.widget.ImageView ivAdd2, android.widget.ImageView ivAdd3, android.widget.ImageView ivArrow, android.widget.ImageView ivDelete1, android.widget.ImageView ivDelete2, android.widget.ImageView ivDelete3, android.widget.ImageView ivImage1, android.widget.ImageView ivImage2, android.widget.ImageView ivImage3, android.widget.LinearLayout llDeviceType, android.widget.LinearLayout llFeedbackType, android.widget.TextView tvDeviceType, android.widget.TextView tvFeedbackType, android.widget.TextView tvMyFeedback, android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.clImage2 = clImage2;
        this.clImage3 = clImage3;
        this.etContact = etContact;
        this.etFeedback = etFeedback;
        this.ivAdd1 = ivAdd1;
        this.ivAdd2 = ivAdd2;
        this.ivAdd3 = ivAdd3;
        this.ivArrow = ivArrow;
        this.ivDelete1 = ivDelete1;
        this.ivDelete2 = ivDelete2;
        this.ivDelete3 = ivDelete3;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.llDeviceType = llDeviceType;
        this.llFeedbackType = llFeedbackType;
        this.tvDeviceType = tvDeviceType;
        this.tvFeedbackType = tvFeedbackType;
        this.tvMyFeedback = tvMyFeedback;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Stores a ShapeTextView in the TextView-typed tvSubmit, so code that reads tvSubmit sees only
     * the TextView API. editContact and ivImage keep their Shape types.
     */
    public ActivityFeedbackBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.hjq.shape.view.ShapeEditText editContact, android.widget.EditText editDescription, android.widget.ImageView ivBack, android.widget.ImageView ivDelete, com.hjq.shape.view.ShapeImageView ivImage, android.widget.TextView tvDescCount, com.hjq.shape.view.ShapeTextView tvSubmit) {
        this.rootView = rootView;
        this.editContact = editContact;
        this.editDescription = editDescription;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.tvDescCount = tvDescCount;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot(), typed as View, so the object can be handed to code that
     * expects either interface.
     */
    @Override
    public View e() {
        return rootView;
    }
}
