package app.navigation;

import android.content.Context;

/**
 * Opens the user agreement and the privacy policy; the logic is ActivityNavigator.
 */
public final class AgreementNavigator {
    private AgreementNavigator() {
    }

    public static void openUserAgreement(Context context) {
        ActivityNavigator.openUserAgreement(context);
    }

    public static void openPrivacyPolicy(Context context) {
        ActivityNavigator.openPrivacyPolicy(context);
    }
}
