/*
 * Holds the user info screen's views: a back ImageView, a ShapeableImageView avatar, and four
 * LinearLayout rows each matched by a TextView value (address, birthday, gender, nickname), plus
 * an avatar row. All fields are final and set once. The root is private and returned by getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_info.xml: the root and the views the screen uses.
 */
public final class UserInfoBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.google.android.material.imageview.ShapeableImageView ivAvatar;

    public final android.widget.ImageView ivBack;

    /**
     * Each llX row pairs with the tvX TextView of the same name. llAvatar pairs with ivAvatar.
     */
    public final android.widget.LinearLayout llAddress;

    public final android.widget.LinearLayout llAvatar;

    public final android.widget.LinearLayout llBirthday;

    public final android.widget.LinearLayout llGender;

    public final android.widget.LinearLayout llNickname;

    public final android.widget.TextView tvAddress;

    public final android.widget.TextView tvBirthday;

    public final android.widget.TextView tvGender;

    public final android.widget.TextView tvNickname;

    /**
     * Twelve arguments are stored as given. The five LinearLayouts and four TextViews share types,
     * so order matters.
     */
    public UserInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.imageview.ShapeableImageView ivAvatar, android.widget.ImageView ivBack, android.widget.LinearLayout llAddress, android.widget.LinearLayout llAvatar, android.widget.LinearLayout llBirthday, android.widget.LinearLayout llGender, android.widget.LinearLayout llNickname, android.widget.TextView tvAddress, android.widget.TextView tvBirthday, android.widget.TextView tvGender, android.widget.TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAddress = llAddress;
        this.llAvatar = llAvatar;
        this.llBirthday = llBirthday;
        this.llGender = llGender;
        this.llNickname = llNickname;
        this.tvAddress = tvAddress;
        this.tvBirthday = tvBirthday;
        this.tvGender = tvGender;
        this.tvNickname = tvNickname;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
