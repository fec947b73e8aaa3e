/*
 * Keeps the fifteen views of the user info screen as public final fields, each set once from the
 * constructor argument of the same name. e() answers root. llDeleteAccount, llEmail, llNickname,
 * llPassword and llPhone are ShapeLinearLayouts from the hjq shape library, and ivAvatar is a
 * Material ShapeableImageView. Nothing is looked up or checked here, so callers pass views that
 * are already inflated.
 */
package ab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

import r2.a_2;

/** View binding of ai_activity_user_info.xml: the root and the views the screen uses. */
public final class UserInfoBinding implements a_2 {
    public final ConstraintLayout root;
    public final ConstraintLayout clDeviceActivation;
    public final ShapeableImageView ivAvatar;
    public final ImageView ivBack;
    /**
     * Among the ll fields only llAvatar is a plain LinearLayout rather than a ShapeLinearLayout.
     * Changing its type here means changing the constructor parameter too.
     */
    public final LinearLayout llAvatar;
    public final ShapeLinearLayout llDeleteAccount;
    public final ShapeLinearLayout llEmail;
    public final ShapeLinearLayout llNickname;
    public final ShapeLinearLayout llPassword;
    public final ShapeLinearLayout llPhone;
    public final TextView tvEmail;
    public final TextView tvLogout;
    public final TextView tvNickname;
    public final TextView tvNicknameTitle;
    public final TextView tvPhone;

    /**
     * Five ShapeLinearLayouts and then five TextViews are passed in a row, so argument order alone
     * ties each one to its field. A swap compiles silently.
     */
    public UserInfoBinding(ConstraintLayout root, ConstraintLayout clDeviceActivation, ShapeableImageView ivAvatar, ImageView ivBack, LinearLayout llAvatar, ShapeLinearLayout llDeleteAccount, ShapeLinearLayout llEmail, ShapeLinearLayout llNickname, ShapeLinearLayout llPassword, ShapeLinearLayout llPhone, TextView tvEmail, TextView tvLogout, TextView tvNickname, TextView tvNicknameTitle, TextView tvPhone) {
        this.root = root;
        this.clDeviceActivation = clDeviceActivation;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAvatar = llAvatar;
        this.llDeleteAccount = llDeleteAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPhone = tvPhone;
    }

    @Override
    public View e() {
        return root;
    }
}
