/*
 * Clickable text span for the agreement links. Kind 0 opens the user agreement and every other
 * kind opens the privacy policy, both through ActivityNavigator with the clicked view's context.
 * Both kinds keep the default link drawing but remove its underline.
 */
package app.ui.listener2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.navigation.ActivityNavigator;

public final class LinkClickSpan extends ClickableSpan {
    /**
     * Any value other than 0 is treated like 1, because the default label shares the privacy
     * policy branch.
     */
    public final int kind;
    public LinkClickSpan(int index) {
        kind = index;
    }

    @Override
    public void onClick(View host) {
        switch (kind) {
            case 0:
                ActivityNavigator.openUserAgreement(host.getContext());
                break;
            default:
            case 1:
                ActivityNavigator.openPrivacyPolicy(host.getContext());
                break;
        }

    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                // ClickableSpan's own updateDrawState applies the link colour and turns the
                // underline on, so the underline must be switched off after that call, not before.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
            default:
            case 1:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
        }
    }
}
