/*
 * Checkbox whose label is the activation tip, with its agreement phrase drawn in the primary
 * colour and marked with an AgreementSpan.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.selviro.yinpage.R;

import span.AgreementSpan;

public class ActivationAgreementCheckBox extends AppCompatCheckBox {

    public ActivationAgreementCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Context context2 = getContext();
        String spanStr = context2.getString(R.string.activation_agreement_span);
        String tip = context2.getString(R.string.activation_agreement_tip);
        // Only the first occurrence of the phrase is marked. If the tip lacks the phrase, start is
        // -1 and setSpan throws.
        int start = tip.indexOf(spanStr);
        int end = start + spanStr.length();
        SpannableString ss = new SpannableString(tip);
        ss.setSpan(new AgreementSpan(2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context2.getColor(R.color.ai_primary_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps inside the text on to any clickable spans in it.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ss);
    }

}
