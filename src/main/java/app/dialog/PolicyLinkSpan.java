/*
 * A click span placed over a title inside the policy tip. Action 0 opens the privacy policy and
 * any other value opens the user agreement, each in WebActivity. The page language comes from the
 * app locale: Chinese gets the Chinese page and every other language gets the English one. The
 * title extra uses the same string resource that PolicyDialog searched for in the tip.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.WebActivity;

import java.util.Locale;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int action;
    public final PolicyDialog owner;


    public PolicyLinkSpan(PolicyDialog policyDialog, int i) {
        this.action = i;
        this.owner = policyDialog;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Both branches only turn off the underline. Because super is not called, the default link
        // color is not applied either, so the color comes from the separate ForegroundColorSpan.
        switch (this.action) {
            case 0:
                textPaint.setUnderlineText(false);
                return;
            default:
                textPaint.setUnderlineText(false);
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        String url;
        int i = this.action;
        PolicyDialog policyDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = PolicyDialog.DEFAULT_INDEX;
                policyDialog.getClass();
                Intent intent = new Intent(policyDialog.getContext(), WebActivity.class);
                Locale appLocale = MultiLanguageUtils.getAppLocale(policyDialog.getContext());
                // Only the language code is compared, so any Chinese region or script selects the
                // Chinese page.
                if (Locale.CHINESE.getLanguage().equals(appLocale.getLanguage())) {
                    url = "http://app.vendor.example/index.php/home/web/privacy?lang=zh";
                } else {
                    url = "http://app.vendor.example/index.php/home/web/privacy?lang=en";
                }
                // Both the title and the address travel as string extras under the keys title and
                // url.
                intent.putExtra("title", policyDialog.getString(R.string.privacy_policy));
                intent.putExtra("url", url);
                policyDialog.startActivity(intent);
                return;
            }
            default: {
                int defaultIndex = PolicyDialog.DEFAULT_INDEX;
                policyDialog.getClass();
                Intent intent = new Intent(policyDialog.getContext(), WebActivity.class);
                Locale appLocale = MultiLanguageUtils.getAppLocale(policyDialog.getContext());
                if (Locale.CHINESE.getLanguage().equals(appLocale.getLanguage())) {
                    url = "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh";
                } else {
                    url = "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en";
                }
                intent.putExtra("title", policyDialog.getString(R.string.user_agreement));
                intent.putExtra("url", url);
                policyDialog.startActivity(intent);
                return;
            }
        }
    }
}
