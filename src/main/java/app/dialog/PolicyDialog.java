/*
 * Shows a consent dialog that cannot be cancelled. It has agree and disagree buttons and a tip
 * text in which the privacy policy and user agreement titles become colored, tappable links.
 * onCreateDialog finds four child views, builds the spanned tip and wires PolicyClickListener with
 * action 0 for agree and 1 for disagree. Tapping a link goes to PolicyLinkSpan, which opens the
 * matching page.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.yinpage.R;

import app.binding.DialogViewBinding;
import app.graphics.CallbackDispatcher;
import views.ViewFinder;

public class PolicyDialog extends DialogFragment {


    public static final int DEFAULT_INDEX = 0;
    /**
     * Receives onConfirm or onCancel from PolicyClickListener. If it is left null, the buttons
     * only dismiss the dialog.
     */
    public CallbackDispatcher listener;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_policy, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.bt_agree;
        // This uses the same missingId chain as the other dialogs: the id is stored before each
        // lookup, so the exception names the first absent view.
        final TextView agreeView = (TextView) ViewFinder.findChildViewById(view, R.id.bt_agree);
        if (agreeView != null) {
            missingId = R.id.tv_disagree;
            final TextView disagreeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_disagree);
            if (disagreeView != null) {
                missingId = R.id.tv_policy_tip;
                final TextView tipView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_policy_tip);
                if (tipView != null) {
                    missingId = R.id.tv_privacy_policy;
                    final TextView privacyView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_privacy_policy);
                    if (privacyView != null) {
                        // Binding order is firstView bt_agree, secondView tv_disagree, thirdView
                        // the tip and fourthView tv_privacy_policy. The casts and listeners below
                        // depend on it.
                        final DialogViewBinding binding = new DialogViewBinding((ConstraintLayout) view, agreeView, disagreeView, tipView, privacyView, 4);
                        final String privacy = getString(R.string.privacy_policy);
                        final String agreement = getString(R.string.user_agreement);
                        final String tip = getString(R.string.policy_agree_tip);
                        // Link ranges come from locating each title inside the tip, with the end
                        // made exclusive. For example, if the tip is "Read A and B" and the
                        // privacy title is "A", indexOf gives 5, and the span covers 5 to 6.
                        final int startPrivacy = tip.indexOf(privacy), endPrivacy = startPrivacy + privacy.length();
                        final int startAgreement = tip.indexOf(agreement), endAgreement = startAgreement + agreement.length();
                        final SpannableString tipSpanned = new SpannableString(tip);
                        // Each title range gets a click span and a color span. EXCLUSIVE_EXCLUSIVE
                        // keeps text inserted at either edge outside the span.
                        tipSpanned.setSpan(new PolicyLinkSpan(this, 0), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipSpanned.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.primary_color)), startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipSpanned.setSpan(new PolicyLinkSpan(this, 1), startAgreement, endAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without the LinkMovementMethod set next, the TextView would not route
                        // taps to the PolicyLinkSpan instances. The transparent highlight hides
                        // the background flash when a link is pressed.
                        tipSpanned.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.primary_color)), startAgreement, endAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) binding.thirdView).setMovementMethod(LinkMovementMethod.getInstance());
                        ((TextView) binding.thirdView).setText(tipSpanned);
                        ((TextView) binding.thirdView).setHighlightColor(Color.TRANSPARENT);
                        builder.setView(binding.getRoot());
                        ((TextView) binding.firstView).setOnClickListener(new PolicyClickListener(this, 0));
                        ((TextView) binding.secondView).setOnClickListener(new PolicyClickListener(this, 1));
                        final AlertDialog dialog = builder.create();
                        // Touches outside do not close the dialog, so one of the two buttons must
                        // be used.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setDimAmount(0.4f);
                        // make the fragment and any shown dialog non-cancelable
                        setCancelable(false);
                        // DialogFragment applies its cancelable flag to the dialog it shows, which
                        // covers the one returned here. getDialog may still be null during this
                        // first creation, hence the check.
                        final Dialog tmp = getDialog();
                        if (tmp != null) tmp.setCancelable(false);
                        return dialog;
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
