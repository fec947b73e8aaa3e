/*
 * Keeps the six views of the recording list screen as public final fields, copied as-is from the
 * constructor. e() answers root. No lookups or checks happen here, so each view passed must
 * already be inflated.
 */
package ab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of ai_activity_record_list.xml: the root and the views the screen uses. */
public final class RecordListBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;
    public final TextView tvImportAudio;
    public final TextView tvStartRecord;

    /**
     * The two TextViews come last, tvImportAudio before tvStartRecord. Passing them swapped would
     * still compile.
     */
    public RecordListBinding(ConstraintLayout root, ImageView ivBack, LinearLayout llNoRecord, RecyclerView rvContent, TextView tvImportAudio, TextView tvStartRecord) {
        this.root = root;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
        this.tvImportAudio = tvImportAudio;
        this.tvStartRecord = tvStartRecord;
    }

    @Override
    public View e() {
        return root;
    }
}
