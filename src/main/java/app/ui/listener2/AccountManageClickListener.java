/*
 * Routes taps on the account management screen to one action per item index fixed at construction:
 * 0 closes the screen, 1 asks to confirm account deletion, 2 opens phone editing, and any other
 * index opens password editing. The listener reads and writes the activity's shared dialog field,
 * so every instance made for the same screen works on one confirmation dialog.
 */
package app.ui.listener2;

import android.view.View;

import app.callback.ActionListener;
import app.dialog.CommonDialog;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;

public final class AccountManageClickListener implements View.OnClickListener {

    public final int itemIndex;
    public final AccountManageActivity activity; // 持有Activity引用

    public AccountManageClickListener(AccountManageActivity activity, int itemIndex) {
        this.itemIndex = itemIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (itemIndex) {
            case 0:
                // 返回
                activity.finish();
                break;

            case 1:
                // 注销账号
                if (activity.dialog == null) {
                    activity.dialog = new CommonDialog();
                }
                activity.dialog.title = activity.getString(R.string.tips);
                activity.dialog.message = activity.getString(R.string.account_deletion_tip);
                activity.dialog.listener = new ActionListener(3, activity);
                activity.dialog.show(activity.getSupportFragmentManager(), activity.tag);
                break;

            case 2:
                // 修改手机号
                ActivityUtil.jump(activity, EditPhoneActivity.class);
                break;

            default:
                // 修改密码
                ActivityUtil.jump(activity, EditPasswordActivity.class);
                break;
        }
    }
}
