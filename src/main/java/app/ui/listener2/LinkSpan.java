/*
 * A clickable text span whose type picks the page it opens: 0 opens the user agreement and any
 * other value opens the privacy policy, both from the clicked view's context.
 */
package app.ui.listener2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.navigation.AgreementNavigator;

public final class LinkSpan extends ClickableSpan {
    public final int type;

    public LinkSpan(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AgreementNavigator.openUserAgreement(view.getContext());
                return;
            default:
                AgreementNavigator.openPrivacyPolicy(view.getContext());
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                // The base call applies the link colour and underline, so the underline is turned
                // off after it. Both branches draw the same way.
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
