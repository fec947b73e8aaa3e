/*
 * Reinitializes the AI SDK after a server-type change while a blocking dialog is shown. Kind 0
 * runs on a background thread. It posts kind 2 to show activity.chatSession if the dialog is not
 * already added, then reloads the cached license. When the license loads, it uninitializes and
 * reinitializes FeatureAi with it, and finally posts kind 1 to dismiss the dialog. Kinds 1 and 2
 * go through runOnUiThread because fragment work must happen on the main thread.
 */
package app.listener;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.SettingsActivity;
import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import app.common.Logger;

public final class SettingsRunnable implements Runnable {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsRunnable(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if(!activity.chatSession.isAdded()) {
                    // Non-cancelable so the user cannot close the dialog while the SDK is being
                    // reset.
                    activity.chatSession.setCancelable(false);
                    activity.runOnUiThread(new SettingsRunnable(activity, 2));
                }

                // 重新初始化SDK授权
                AuthManager authManager = AuthManagerHolder.instance;
                // Without a cached license the SDK is left unchanged, but the dialog is still
                // dismissed below.
                if(authManager.loadCachedLicense()) {
                    String licenseData = authManager.licenseValidate;
                    FeatureAi.getInstance().unInitSDK(licenseData);
                    FeatureAi.getInstance().initSDK(licenseData);
                }

                activity.runOnUiThread(new SettingsRunnable(activity, 1));
                break;
            case 1:
                try {
                    // Any exception from dismiss is logged under the activity tag instead of
                    // escaping on the UI thread.
                    activity.chatSession.dismiss();
                }catch (Exception e) {
                    Logger.logError(activity.tag, e.getMessage());
                }
                break;
            default:
                // 以允许重排序的事务添加弹窗
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.DialogFragment dialog = activity.chatSession;
                
                // DialogFragment.show: marks it shown by us and adds it in a reordering-allowed
                // transaction.
                dialog.show(fragmentManager, activity.tag);
                break;
        }
    }
}
