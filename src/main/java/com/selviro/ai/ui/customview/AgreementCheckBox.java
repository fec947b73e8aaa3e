/*
 * Checkbox whose label is the login consent tip. The privacy policy and user agreement phrases are
 * each coloured and given their own AgreementSpan, with selectors 0 and 1. The phrases are found
 * by text search in the tip, so all three strings must stay consistent in every translation.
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

public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Context context2 = getContext();
        String pp = context2.getString(R.string.ai_privacy_policy);
        String ua = context2.getString(R.string.ai_user_agreement);
        String tip = context2.getString(R.string.login_agree_tip);
        // Each phrase is located at its first occurrence. A phrase missing from the tip gives
        // index -1, which makes setSpan throw.
        int startIndexPP = tip.indexOf(pp);
        int endIndexPP = startIndexPP + pp.length();
        int startIndexUA = tip.indexOf(ua);
        int endIndexUA = startIndexUA + ua.length();
        SpannableString ss = new SpannableString(tip);
        ss.setSpan(new AgreementSpan(0), startIndexPP, endIndexPP, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementSpan(1), startIndexUA, endIndexUA, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context2.getColor(R.color.ai_primary_color)), startIndexPP, endIndexPP, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context2.getColor(R.color.ai_primary_color)), startIndexUA, endIndexUA, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod delivers taps on the label text to any clickable spans it holds.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ss);
    }

}
