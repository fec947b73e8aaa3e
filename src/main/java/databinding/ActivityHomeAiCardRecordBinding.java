/*
 * Collects the root and sixteen views of one screen in final fields. Ten of them are
 * ShapeLinearLayout instances from com.hjq.shape, and one is a Material ShapeableImageView. The
 * constructor only copies its arguments in declared order, and e() returns the root for the a_2
 * interface. Nothing here inflates or checks views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

import r2.a_2;

/** View binding of activity_home_ai_card_record.xml: the root and the views the screen uses. */
public final class ActivityHomeAiCardRecordBinding implements a_2 {
    public final ConstraintLayout root;
    /**
     * The bt-prefixed fields are ShapeLinearLayout containers, not Button views, so Button-only
     * APIs are not available on them.
     */
    public final ShapeLinearLayout btCt;
    public final ShapeLinearLayout btFreeTalk;
    public final ShapeLinearLayout btMt;
    public final ShapeLinearLayout btSi;
    public final ShapeLinearLayout btVt;
    public final ImageView ivBack;
    public final ImageView ivSettings;
    public final ShapeableImageView ivUserAvatar;
    public final ShapeLinearLayout llAiChat;
    public final ShapeLinearLayout llAiDeepseek;
    public final ShapeLinearLayout llAiDraw;
    public final ShapeLinearLayout llCallTranslation;
    /**
     * llDevice and llVoiceAssistantTip are plain LinearLayouts, unlike the other ll fields, which
     * are ShapeLinearLayout; members that only the Shape types add are not reachable on these two.
     */
    public final LinearLayout llDevice;
    public final ShapeLinearLayout llRecordSummary;
    public final LinearLayout llVoiceAssistantTip;
    public final TextView tvDeviceName;

    public ActivityHomeAiCardRecordBinding(ConstraintLayout root, ShapeLinearLayout btCt, ShapeLinearLayout btFreeTalk, ShapeLinearLayout btMt, ShapeLinearLayout btSi, ShapeLinearLayout btVt, ImageView ivBack, ImageView ivSettings, ShapeableImageView ivUserAvatar, ShapeLinearLayout llAiChat, ShapeLinearLayout llAiDeepseek, ShapeLinearLayout llAiDraw, ShapeLinearLayout llCallTranslation, LinearLayout llDevice, ShapeLinearLayout llRecordSummary, LinearLayout llVoiceAssistantTip, TextView tvDeviceName) {
        this.root = root;
        this.btCt = btCt;
        this.btFreeTalk = btFreeTalk;
        this.btMt = btMt;
        this.btSi = btSi;
        this.btVt = btVt;
        this.ivBack = ivBack;
        this.ivSettings = ivSettings;
        this.ivUserAvatar = ivUserAvatar;
        this.llAiChat = llAiChat;
        this.llAiDeepseek = llAiDeepseek;
        this.llAiDraw = llAiDraw;
        this.llCallTranslation = llCallTranslation;
        this.llDevice = llDevice;
        this.llRecordSummary = llRecordSummary;
        this.llVoiceAssistantTip = llVoiceAssistantTip;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * Returns the root stored by the constructor, typed as View.
     */
    @Override
    public View e() {
        return root;
    }
}
