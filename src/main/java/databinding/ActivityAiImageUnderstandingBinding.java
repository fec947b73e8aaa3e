/*
 * Keeps the image-understanding screen's views as public final fields, each set exactly once by
 * the constructor. The fields cover the text input with its clear and send icons, the listening
 * controls with a Lottie animation, the album and camera buttons, the more-options row, the
 * conversation list and a time label. e() returns the root ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

import r2.a_2;

/** View binding of activity_ai_image_understanding.xml: the root and the views the screen uses. */
public final class ActivityAiImageUnderstandingBinding implements a_2 {
    /**
     * The same object that e() returns; it is kept public so screen code can reach it directly.
     */
    public final ConstraintLayout root;
    public final ShapeLinearLayout btnAlbum;
    public final ShapeLinearLayout btnTakePhoto;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivMoreOpt;
    public final ImageView ivSend;
    public final LottieAnimationView lavListen;
    public final LinearLayout llListen;
    public final LinearLayout llMoreOpt;
    /**
     * Only the RecyclerView is held here; its adapter and layout manager are not set by this
     * binding.
     */
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * Arguments arrive in field order with the root first; each value is stored as given, with no
     * null check, so a wrong order would silently swap same-typed views.
     */
    public ActivityAiImageUnderstandingBinding(ConstraintLayout root, ShapeLinearLayout btnAlbum, ShapeLinearLayout btnTakePhoto, ShapeEditText etInput, ImageView ivBack, ImageView ivClear, ImageView ivListen, ImageView ivMoreOpt, ImageView ivSend, LottieAnimationView lavListen, LinearLayout llListen, LinearLayout llMoreOpt, RecyclerView rvConv, TextView tvTime) {
        this.root = root;
        this.btnAlbum = btnAlbum;
        this.btnTakePhoto = btnTakePhoto;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivMoreOpt = ivMoreOpt;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llListen = llListen;
        this.llMoreOpt = llMoreOpt;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    /**
     * Returns the stored root unchanged, so e() and the root field always give the same layout.
     */
    @Override
    public View e() {
        return root;
    }
}
