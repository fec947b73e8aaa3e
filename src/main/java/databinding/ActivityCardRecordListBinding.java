/*
 * Keeps the views of one list screen in final fields set by a single constructor call. Nothing is
 * looked up or checked, so every reference is exactly what the caller passed, null included.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import r2.a_2;

/** View binding of ai_activity_card_record_list.xml: the root and the views the screen uses. */
public final class ActivityCardRecordListBinding implements a_2 {
    public final ConstraintLayout root;
    public final FrameLayout flRecord;
    public final ImageView ivBack;
    public final ImageView ivRecordStart;
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;

    public ActivityCardRecordListBinding(ConstraintLayout root, FrameLayout flRecord, ImageView ivBack, ImageView ivRecordStart, LottieAnimationView lavRecordEnd, LinearLayout llNoRecord, RecyclerView rvContent) {
        this.root = root;
        this.flRecord = flRecord;
        this.ivBack = ivBack;
        this.ivRecordStart = ivRecordStart;
        this.lavRecordEnd = lavRecordEnd;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
    }

    /**
     * Implements a_2 by returning the root ConstraintLayout widened to View, the same object
     * stored at construction.
     */
    @Override
    public View e() {
        return root;
    }
}
