package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_conv_translation.xml: the root and the views the screen uses.
 */
public final class ConvTranslationBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivVoiceLevel;

    public final android.widget.TextView sourceLangText;

    public final android.widget.TextView sourceLangTitle;

    public final android.widget.TextView targetLangText;

    public final android.widget.TextView targetLangTitle;

    public ConvTranslationBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivVoiceLevel, android.widget.TextView sourceLangText, android.widget.TextView sourceLangTitle, android.widget.TextView targetLangText, android.widget.TextView targetLangTitle) {
        this.rootView = rootView;
        this.ivVoiceLevel = ivVoiceLevel;
        this.sourceLangText = sourceLangText;
        this.sourceLangTitle = sourceLangTitle;
        this.targetLangText = targetLangText;
        this.targetLangTitle = targetLangTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
