/*
 * Clickable span for policy text. Selector 0 opens the privacy policy and any other value opens
 * the user agreement, using the clicked view's context.
 */
package app.ui.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.navigation.ActivityNavigator;

public final class LinkSpan extends ClickableSpan {
    public final int activity;

    public LinkSpan(int i) {
        this.activity = i;
    }

    @Override
    public void onClick(View view) {
        switch (this.activity) {
            case 0:
                ActivityNavigator.openPrivacyPolicy(view.getContext());
                return;
            default:
                ActivityNavigator.openUserAgreement(view.getContext());
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Both branches keep the default link styling from the superclass and only turn off the
        // underline.
        switch (this.activity) {
            case 0:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
