/*
 * Turns taps on the settings screen into navigation by an item index fixed at construction:
 * closing, the privacy policy and user agreement pages, the language picker, sign-out or sign-in,
 * and any other index to account management. The two legal pages choose a Chinese or English
 * address from the app locale and open in WebActivity with a title and url extra. The language
 * picker and the sign-out confirmation are dialogs owned by the activity, filled in just before
 * each show and guarded against being shown twice.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import app.callback.ActionListener;
import app.device.ActivityCollector;
import app.device.UserManagerHolder;
import app.dialog.CommonDialog;
import app.ime.CallbackRouter;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;
import com.selviro.yinpage.ui.WebActivity;

import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {

    public final int itemIndex;
    public final SettingsActivity activity; // 持有Activity引用

    public SettingsClickListener(SettingsActivity activity, int itemIndex) {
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
                // 隐私政策
                Locale locale = MultiLanguageUtils.getAppLocale(activity);
                // Only the language part is compared, so any Chinese locale such as zh-TW gets the
                // zh page and every other language gets the en page.
                String webUrl = Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ?
                        "http://app.vendor.example/index.php/home/web/privacy?lang=zh" :
                        "http://app.vendor.example/index.php/home/web/privacy?lang=en";
                activity.startActivity(new Intent(activity, WebActivity.class)
                        .putExtra("title", activity.getString(R.string.privacy_policy))
                        .putExtra("url", webUrl));
                break;

            case 2:
                // 用户协议
                Locale locale2 = MultiLanguageUtils.getAppLocale(activity);
                String webUrl2 = Locale.CHINESE.getLanguage().equals(locale2.getLanguage()) ?
                        "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh" :
                        "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en";
                activity.startActivity(new Intent(activity, WebActivity.class)
                        .putExtra("title", activity.getString(R.string.user_agreement))
                        .putExtra("url", webUrl2));
                break;

            case 3:
                // 选择语言
                if (!activity.loadingDialog.isAdded() && activity.resumed) {
                    activity.loadingDialog.setOptions(activity.languageOptions);
                    activity.loadingDialog.callback = new CallbackRouter(21, activity);
                    // The preselected row follows MultiLanguageUtils.getLanguageSetting, not the
                    // app locale used for the web pages: Chinese is row 1, English row 2, and
                    // anything else row 0.
                    Locale languageSetting = MultiLanguageUtils.getLanguageSetting();
                    if (languageSetting.getLanguage().equals(Locale.CHINESE.getLanguage())) {
                        activity.loadingDialog.defaultPosition = 1;
                    } else if (languageSetting.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        activity.loadingDialog.defaultPosition = 2;
                    } else {
                        activity.loadingDialog.defaultPosition = 0;
                    }
                    activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;

            case 4:
                // 已登录时确认退出登录，否则跳转登录
                if (UserManagerHolder.instance.c) {
                    String msg = activity.getString(R.string.sign_out_tips);
                    CommonDialog tipDialog = activity.tipDialog;
                    // tipDialog is shared, so title, message and listener are refilled only when
                    // it is not already showing.
                    if (!tipDialog.isAdded()) {
                        tipDialog.title = activity.getString(R.string.tips);
                        tipDialog.message = msg;
                        tipDialog.listener = new ActionListener(10, activity);
                    tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                } else {
                    ActivityUtil.jump(activity, LoginActivity.class);
                    activity.finish();
                    ActivityCollector.INSTANCE.finishActivity(HomeActivity.class);
                }
                break;

            default:
                // 账号管理
                ActivityUtil.jump(activity, AccountManageActivity.class);
                break;
        }
    }
}
