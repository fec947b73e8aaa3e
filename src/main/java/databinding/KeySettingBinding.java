/*
 * Holds the key setting screen's views. These are back and reset ImageViews, a call-status
 * LinearLayout, a close-key row with its Switch, three call-action TextViews (answer, hang up,
 * reject), and eight TextViews showing the action bound to each left and right gesture. All fields
 * are public final and set once by the constructor. The root stays private and is reached through
 * getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_key_setting.xml: the root and the views the screen uses.
 */
public final class KeySettingBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageView ivResetKey;

    public final android.widget.LinearLayout llCallStatus;

    public final android.widget.LinearLayout llCloseKey;

    /**
     * The close-key switch is a framework Switch, held separately from its llCloseKey row.
     */
    public final android.widget.Switch swCloseKey;

    /**
     * The answer, hang-up and reject TextViews are the call actions, kept apart from the gesture
     * fields that follow.
     */
    public final android.widget.TextView tvAnswerAction;

    public final android.widget.TextView tvHangUpAction;

    /**
     * The left and right TextViews mirror each other one for one across click, double click, long
     * press and triple click: eight fields in all.
     */
    public final android.widget.TextView tvLeftClick;

    public final android.widget.TextView tvLeftDoubleClick;

    public final android.widget.TextView tvLeftLongPress;

    public final android.widget.TextView tvLeftThreeClick;

    public final android.widget.TextView tvRejectAction;

    public final android.widget.TextView tvRightClick;

    public final android.widget.TextView tvRightDoubleClick;

    public final android.widget.TextView tvRightLongPress;

    public final android.widget.TextView tvRightThreeClick;

    /**
     * Takes seventeen arguments, eleven of them TextViews, so the call must keep this exact order.
     * A swapped pair of TextViews compiles and only shows up as the wrong label on screen.
     */
    public KeySettingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.ImageView ivResetKey, android.widget.LinearLayout llCallStatus, android.widget.LinearLayout llCloseKey, android.widget.Switch swCloseKey, android.widget.TextView tvAnswerAction, android.widget.TextView tvHangUpAction, android.widget.TextView tvLeftClick, android.widget.TextView tvLeftDoubleClick, android.widget.TextView tvLeftLongPress, android.widget.TextView tvLeftThreeClick, android.widget.TextView tvRejectAction, android.widget.TextView tvRightClick, android.widget.TextView tvRightDoubleClick, android.widget.TextView tvRightLongPress, android.widget.TextView tvRightThreeClick) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivResetKey = ivResetKey;
        this.llCallStatus = llCallStatus;
        this.llCloseKey = llCloseKey;
        this.swCloseKey = swCloseKey;
        this.tvAnswerAction = tvAnswerAction;
        this.tvHangUpAction = tvHangUpAction;
        this.tvLeftClick = tvLeftClick;
        this.tvLeftDoubleClick = tvLeftDoubleClick;
        this.tvLeftLongPress = tvLeftLongPress;
        this.tvLeftThreeClick = tvLeftThreeClick;
        this.tvRejectAction = tvRejectAction;
        this.tvRightClick = tvRightClick;
        this.tvRightDoubleClick = tvRightDoubleClick;
        this.tvRightLongPress = tvRightLongPress;
        this.tvRightThreeClick = tvRightThreeClick;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
