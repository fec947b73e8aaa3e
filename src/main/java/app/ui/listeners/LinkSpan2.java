/*
 * Makes a clickable text span that opens the user agreement for variant 0 and the privacy policy
 * for any other variant, drawn without an underline.
 */
package app.ui.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.navigation.ActivityNavigator;

public final class LinkSpan2 extends ClickableSpan {

    public final int variant;

    public LinkSpan2(int variant) {
        super();
        this.variant = variant;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ActivityNavigator.openUserAgreement(view.getContext());
                return;
            default:
                ActivityNavigator.openPrivacyPolicy(view.getContext());
                return;
        }
    }

    @Override // android.text.style.ClickableSpan
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.variant) {
            case 0:
                // super sets the link look first, underline included, so the underline has to be
                // turned off after it, in both branches.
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
