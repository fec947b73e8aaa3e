/*
 * Keeps the views of the recording screen as public final fields, each set once from the
 * constructor argument of the same name. e() answers root, the ConstraintLayout at the top of the
 * tree. The binding does no lookups or null checks, so whoever builds it must pass views that are
 * already inflated.
 */
package ab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of ai_activity_record.xml: the root and the views the screen uses. */
public final class RecordBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivControl;
    public final ImageView ivVoiceLevel;
    public final LinearLayout llControl;
    public final LinearLayout llNoRecord;
    public final LinearLayout llSave;
    public final RecyclerView rvContent;
    public final TextView tvControl;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    /**
     * Arguments come in the order the fields are declared. Swapping two of the same type, such as
     * the three ImageViews, still compiles but binds the wrong view.
     */
    public RecordBinding(ConstraintLayout root, ImageView ivBack, ImageView ivControl, ImageView ivVoiceLevel, LinearLayout llControl, LinearLayout llNoRecord, LinearLayout llSave, RecyclerView rvContent, TextView tvControl, TextView tvRecordMsg, TextView tvRecordTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivControl = ivControl;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llControl = llControl;
        this.llNoRecord = llNoRecord;
        this.llSave = llSave;
        this.rvContent = rvContent;
        this.tvControl = tvControl;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    public View e() {
        return root;
    }
}
