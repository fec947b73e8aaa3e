package com.google.android.material.textfield;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.audio.AsrEngine;

import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * Touch listeners of the AI screens, chosen by kind (the app's own class; the shrinker placed it
 * in this package). Kind 1 is the hold-to-talk button of the voice translation screen: pressing
 * starts recognition from the source to the target language and dims the other controls;
 * releasing (or losing the touch) stops it and brings the controls back.
 */
public final class h_2 implements View.OnTouchListener {
    /** Presses closer together than this are ignored. */
    private static final long MIN_TALK_INTERVAL = 500L;

    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind != 1) {
            return false;
        }
        VoiceTranslationActivity activity = (VoiceTranslationActivity) target;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                long now = System.currentTimeMillis();
                if (activity.isTalking || now - activity.lastTalkTime < MIN_TALK_INTERVAL) {
                    return true;
                }
                activity.isTalking = true;
                activity.lastTalkTime = now;
                activity.binding.ivVoiceLevel.setVisibility(View.VISIBLE);
                activity.binding.llLanguageSelect.setAlpha(0.5F);
                activity.binding.llLanguageIn.setEnabled(false);
                activity.binding.llLanguageOut.setEnabled(false);
                activity.binding.ivChange.setEnabled(false);
                activity.binding.llTalk.setAlpha(0.5F);
                activity.binding.ivClear.setAlpha(0.5F);
                activity.binding.ivClear.setEnabled(false);
                activity.binding.ivBack.setAlpha(0.5F);
                activity.binding.ivBack.setEnabled(false);
                AsrEngine.instance.startListening(activity.sourceLang, activity.targetLang);
                activity.translationViewModel.recorder.start(activity.currentRole.name(), activity.sourceLang, true, activity.targetLang);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activity.isTalking) {
                    AsrEngine.instance.stopListening();
                    activity.translationViewModel.recorder.stop();
                    activity.binding.ivVoiceLevel.setVisibility(View.INVISIBLE);
                    activity.binding.llLanguageSelect.setAlpha(1F);
                    activity.binding.llLanguageIn.setEnabled(true);
                    activity.binding.llLanguageOut.setEnabled(true);
                    activity.binding.ivChange.setEnabled(true);
                    activity.binding.llTalk.setAlpha(1F);
                    activity.binding.ivClear.setAlpha(1F);
                    activity.binding.ivClear.setEnabled(true);
                    activity.binding.ivBack.setAlpha(1F);
                    activity.binding.ivBack.setEnabled(true);
                    activity.isTalking = false;
                }
                return true;
            default:
                return true;
        }
    }
}
