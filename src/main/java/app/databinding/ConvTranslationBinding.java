/*
 * Holds direct references to the views of the conversation translation layout, so the screen
 * reaches them without lookups. The constructor only stores what it is given and getRoot hands
 * back the root. Whoever builds it must therefore pass views taken from one inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_conv_translation.xml: the root and the views the screen uses.
 */
public final class ConvTranslationBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, unlike the child views, which are public
     * final fields.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.view.View btnExtraB;

    public final android.view.View btnOptionCenter;

    public final android.view.View btnOptionLeft;

    public final android.view.View btnOptionRight;

    /**
     * The language labels and texts are plain TextViews; nothing in this class sets their content.
     */
    public final android.widget.TextView inLanguageLabel;

    public final android.widget.TextView inLanguageText;

    /**
     * The A and B fields come in matching sets: a talk icon, a listening layout and a label for
     * each letter.
     */
    public final android.widget.ImageView ivTalkA;

    public final android.widget.ImageView ivTalkB;

    public final android.widget.ImageView ivVoiceLevel;

    public final android.view.View layoutListeningA;

    public final android.view.View layoutListeningB;

    public final android.view.View layoutTop;

    public final android.widget.TextView outLanguageLabel;

    public final android.widget.TextView outLanguageText;

    public final androidx.recyclerview.widget.RecyclerView rvMessages;

    public final android.widget.TextView sourceLangText;

    public final android.widget.TextView sourceLangTitle;

    public final android.widget.TextView targetLangText;

    public final android.widget.TextView targetLangTitle;

    public final android.widget.TextView tvLabelA;

    public final android.widget.TextView tvLabelB;

    /**
     * Arguments run in field-name order, and most share the type View or TextView, so two swapped
     * arguments still compile but bind the wrong view; no null check is made.
     */
    public ConvTranslationBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.view.View btnExtraB, android.view.View btnOptionCenter, android.view.View btnOptionLeft, android.view.View btnOptionRight, android.widget.TextView inLanguageLabel, android.widget.TextView inLanguageText, android.widget.ImageView ivTalkA, android.widget.ImageView ivTalkB, android.widget.ImageView ivVoiceLevel, android.view.View layoutListeningA, android.view.View layoutListeningB, android.view.View layoutTop, android.widget.TextView outLanguageLabel, android.widget.TextView outLanguageText, androidx.recyclerview.widget.RecyclerView rvMessages, android.widget.TextView sourceLangText, android.widget.TextView sourceLangTitle, android.widget.TextView targetLangText, android.widget.TextView targetLangTitle, android.widget.TextView tvLabelA, android.widget.TextView tvLabelB) {
        this.rootView = rootView;
        this.btnExtraB = btnExtraB;
        this.btnOptionCenter = btnOptionCenter;
        this.btnOptionLeft = btnOptionLeft;
        this.btnOptionRight = btnOptionRight;
        this.inLanguageLabel = inLanguageLabel;
        this.inLanguageText = inLanguageText;
        this.ivTalkA = ivTalkA;
        this.ivTalkB = ivTalkB;
        this.ivVoiceLevel = ivVoiceLevel;
        this.layoutListeningA = layoutListeningA;
        this.layoutListeningB = layoutListeningB;
        this.layoutTop = layoutTop;
        this.outLanguageLabel = outLanguageLabel;
        this.outLanguageText = outLanguageText;
        this.rvMessages = rvMessages;
        this.sourceLangText = sourceLangText;
        this.sourceLangTitle = sourceLangTitle;
        this.targetLangText = targetLangText;
        this.targetLangTitle = targetLangTitle;
        this.tvLabelA = tvLabelA;
        this.tvLabelB = tvLabelB;
    }

    /**
     * Satisfies ViewBinding by returning the stored root; no view is looked up at this point.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
