package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.navigation.ActivityNavigator;

/**
 * The link part of an agreement tick box. Kind 0 opens the privacy policy, kind 1 the user
 * agreement, kind 2 (the activation terms, which are part of the service agreement) the user
 * agreement too.
 */
public final class AgreementSpan extends ClickableSpan {
    public final int kind;

    public AgreementSpan(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // A tap on the link must not also toggle the tick box it sits in.
        widget.cancelPendingInputEvents();
        if (kind == 0) {
            ActivityNavigator.openPrivacyPolicy(widget.getContext());
        } else {
            ActivityNavigator.openUserAgreement(widget.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
