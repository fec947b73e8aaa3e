/*
 * Holds the free-talk screen's views as final fields, set once by the constructor from views found
 * by its caller. It does no lookup itself. e, from a_2, and getRoot both return root, so code that
 * uses either interface gets the same view.
 */
package translation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import r2.a_2;

/** View binding of ai_activity_free_talk.xml: the root and the views the free-talk screen uses. */
public final class FreeTalkBinding implements a_2, ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivChange;
    public final ImageView ivTalk;
    public final ImageView ivVoiceLevel;
    public final View llLanguageIn;
    public final View llLanguageOut;
    public final RecyclerView rvMessages;
    public final TextView sourceLangText;
    public final TextView targetLangText;

    /**
     * Stores each argument as given with no null check, so a missing view surfaces only when that
     * field is used.
     */
    public FreeTalkBinding(ConstraintLayout root, ImageView ivBack, ImageView ivClear, ImageView ivChange,
            ImageView ivTalk, ImageView ivVoiceLevel, View llLanguageIn, View llLanguageOut,
            RecyclerView rvMessages, TextView sourceLangText, TextView targetLangText) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivChange = ivChange;
        this.ivTalk = ivTalk;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.rvMessages = rvMessages;
        this.sourceLangText = sourceLangText;
        this.targetLangText = targetLangText;
    }

    /**
     * Must return the same object as getRoot; keep both in step if the root changes.
     */
    @Override
    public View e() {
        return root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
