/*
 * Runs a two-party translated conversation on top of ConversationViewModel's transcriber and the
 * shared AsrEngine. initData reads the saved language pair from PrefsHelper, shows it and sets the
 * audio route, then creates the view model. It saves the cache, observes conversationList and
 * finally loads the cache. The talk buttons are handled by ConvTranslationRoleAction.
 * resetRecording starts the engine and transcriber for currentRole in the sourceLang-to-targetLang
 * direction. Every pair change goes through applyLanguages. Stopping the screen saves the
 * conversation, and destroying it stops any live recording and resets the TTS callback.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;

import app.assistant.dialog.ConfirmDialogFragment;
import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;
import app.chat.list.MultiTypeAdapter;
import app.config.AppConstants;
import app.databinding.ConvTranslationBinding;
import app.language.LangSide;
import app.language.LanguageUtil;
import app.listener.ConvTranslationCallback;
import app.listener.ConvTranslationClickListener;
import app.listener.ConvTranslationObserver;
import app.listener.ConvTranslationRoleAction;
import app.listener.ConvTranslationUiTask;
import app.listener.PrefsHelper;
import app.viewmodel.ConversationViewModel;
import language.LanguagePopupListener;
import views.ViewFinder;

/**
 * Conversation translation: two people take turns holding their talk button (role A speaks the
 * left language, role B the right one); each sentence is recognised, translated and read aloud.
 * The conversation is kept in the "conv_trans_cache" store until it is cleared.
 */
public class ConvTranslationActivity extends BaseActivity<ConvTranslationBinding> {
    public static final int DEFAULT_CODE = 0;

    /** The pair of languages: in (role A, left) and out (role B, right). */
    public String langIn = "cn";
    public String langOut = "en";
    /**
     * The selected, left/right and current pairs are mirrors that applyLanguages always sets equal
     * to langIn and langOut.
     */
    public String selectedLangIn = "cn";
    public String selectedLangOut = "en";
    public String leftLang = "cn";
    public String rightLang = "en";
    public String currentSourceLang = "cn";
    public String currentTargetLang = "en";
    /** Direction of the sentence being recorded (set by ConvTranslationRoleAction). */
    public String sourceLang = "cn";
    public String targetLang = "en";
    /** Who holds the talk button; null while nobody speaks. */
    public Role currentRole;
    public long startTime;

    public ConversationViewModel viewModel;
    public MultiTypeAdapter adapter;
    public int lastPosition = -1;
    /**
     * A main-thread handler. onDestroy removes all its posts, including the language update posted
     * when the popup closes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConvTranslationUiTask scrollRunnable = new ConvTranslationUiTask(this, 0);
    /**
     * Both dialogs are single instances reused each time they are shown. confirmExit checks
     * isAdded before showing its dialog.
     */
    public final ConfirmDialogFragment deleteDialog = new ConfirmDialogFragment();
    public final ConfirmDialogFragment exitDialog = new ConfirmDialogFragment();

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_conv_translation, null, false);
        return new ConvTranslationBinding((ConstraintLayout) view,
                ViewFinder.findChildViewById(view, R.id.btn_extra_b),
                ViewFinder.findChildViewById(view, R.id.btn_option_center),
                ViewFinder.findChildViewById(view, R.id.btn_option_left),
                ViewFinder.findChildViewById(view, R.id.btn_option_right),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_in_language_label),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_in_language),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk_a),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk_b),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level),
                ViewFinder.findChildViewById(view, R.id.layout_listening_a),
                ViewFinder.findChildViewById(view, R.id.layout_listening_b),
                ViewFinder.findChildViewById(view, R.id.layout_top),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_out_language_label),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_out_language),
                (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_messages),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_source_lang),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_source_lang_title),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_target_lang),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_target_lang_title),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_label_a),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_label_b));
    }

    @Override
    public final void initViews() {
        adapter = new MultiTypeAdapter(3);
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvMessages.setAdapter(adapter);
        // With the item animator removed, row changes are applied at once, without change
        // animations.
        binding.rvMessages.setItemAnimator(null);
    }

    @Override
    public final void initData() {
        // The defaults cn and en are used when nothing has been stored yet.
        langIn = PrefsHelper.getInstance().getString("ct_lang_in", "cn");
        langOut = PrefsHelper.getInstance().getString("ct_lang_out", "en");
        // The pair is pushed to every mirror field and label before the view model exists, since
        // applyLanguages does not use it.
        applyLanguages(langIn, langOut);
        // This also routes audio to Bluetooth or the speaker to match the saved play type, not
        // just the icon.
        refreshPlayButton();

        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        // saveCache creates the list holder and joins it to the transcriber the first time.
        viewModel.saveCache();
        // The observer is added before loadCache, so the list that loadCache provides reaches it.
        viewModel.conversationList.observe(this, new ConvTranslationObserver(this, 0));
        viewModel.loadCache();
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new ConvTranslationClickListener(this, 0));
        // Kind 1 runs first. langIn and langOut are then reapplied, so the labels and mirror
        // fields show whatever kind 1 left in them.
        binding.btnOptionCenter.setOnClickListener(v -> {
            new ConvTranslationClickListener(this, 1).onClick(v);
            applyLanguages(langIn, langOut);
        });
        binding.btnOptionLeft.setOnClickListener(new ConvTranslationClickListener(this, 2));
        binding.btnOptionRight.setOnClickListener(new ConvTranslationClickListener(this, 3));
        findViewById(R.id.iv_clear).setOnClickListener(new ConvTranslationClickListener(this, 4));
        binding.ivTalkA.setOnClickListener(new ConvTranslationRoleAction(this, 0));
        binding.ivTalkB.setOnClickListener(new ConvTranslationRoleAction(this, 1));
        binding.btnExtraB.setOnClickListener(new ConvTranslationRoleAction(this, 2));
        // This is set here rather than in initViews; the adapter already exists by then.
        adapter.payload = new ConvTranslationCallback(this);
    }

    /** Keeps every name of the language pair in step and shows it. */
    public final void applyLanguages(String in, String out) {
        // Chained assignment: applyLanguages("en", "cn") sets all four in-side fields to en and
        // all four out-side fields to cn.
        langIn = selectedLangIn = leftLang = currentSourceLang = in;
        langOut = selectedLangOut = rightLang = currentTargetLang = out;
        // The in language's display name goes to four views and the out language's to four others.
        String inName = LanguageUtil.getDisplayName(this, in);
        String outName = LanguageUtil.getDisplayName(this, out);
        binding.inLanguageText.setText(inName);
        binding.inLanguageLabel.setText(inName);
        binding.sourceLangText.setText(inName);
        binding.sourceLangTitle.setText(inName);
        binding.outLanguageText.setText(outName);
        binding.outLanguageLabel.setText(outName);
        binding.targetLangText.setText(outName);
        binding.targetLangTitle.setText(outName);
    }

    /** Starts recognising the speaker of currentRole (sourceLang, translated to targetLang). */
    public final void resetRecording() {
        // A running transcription is stopped first, so a new turn starts a fresh one instead of
        // overlapping the old.
        if (viewModel.transcriber.recording) {
            viewModel.transcriber.stop();
        }
        AsrEngine.instance.startRecording();
        // currentRole must be set before this call, or name() throws NullPointerException. Its
        // enum name labels the transcription for that speaker.
        viewModel.transcriber.start(currentRole.name(), sourceLang, true, targetLang);
    }

    /** Shows the speaker button of the play type kept under "ct_play_type". */
    public final void refreshPlayButton() {
        // A missing value counts as the default, so the Bluetooth icon and route are used until
        // another play type is stored.
        int playType = PrefsHelper.getInstance().getInt("ct_play_type", AppConstants.PLAY_TYPE_DEFAULT);
        if (playType == AppConstants.PLAY_TYPE_DEFAULT) {
            ((ImageView) binding.btnExtraB).setImageResource(R.drawable.ai_ic_play_bt);
            AsrEngine.instance.switchToBluetooth();
        } else {
            ((ImageView) binding.btnExtraB).setImageResource(R.drawable.ai_ic_play_speaker);
            AsrEngine.instance.switchToSpeaker();
        }
    }

    /** Leaving while someone speaks asks first. */
    public final void confirmExit() {
        // Returns while the dialog is showing, so a second tap cannot add it twice.
        if (exitDialog.isAdded()) {
            return;
        }
        exitDialog.title = getString(R.string.tip);
        exitDialog.message = getString(R.string.record_tip);
        // The exit dialog's answer goes to a new ConvTranslationCallback bound to this screen.
        exitDialog.callback = new ConvTranslationCallback(this);
        exitDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showLanguagePopup(View anchor, LangSide side) {
        // The popup content is inflated again, without a parent, each time the popup opens.
        BubbleLayout bubbleRoot = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popup = ViewFinder.createPopupWindow(this, bubbleRoot);
        RecyclerView rvLanguages = bubbleRoot.findViewById(R.id.rv_content);
        MultiTypeAdapter languageAdapter = new MultiTypeAdapter(5);
        rvLanguages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLanguages.setAdapter(languageAdapter);
        ArrayList<LanguageListItem> list = LanguageUtil.getLanguageList();
        // Every row's flag is written, and it is true only for the language now used on the side
        // that was tapped.
        String current = side == LangSide.SRC ? langIn : langOut;
        for (LanguageListItem item : list) {
            item.setIsSelect(item.getLang().equals(current));
        }
        languageAdapter.submitList(list);
        // sourceLang and targetLang start as the current pair. If the popup closes without a pick,
        // the dismiss handler reapplies the pair unchanged.
        sourceLang = langIn;
        targetLang = langOut;
        // The picked language lands in sourceLang/targetLang (kind 4) after the popup closed.
        languageAdapter.payload = new LanguagePopupListener(this, popup, side, 4);
        // The update is posted instead of run directly, so it runs after the dismiss callback
        // returns. For SRC it takes sourceLang and keeps langOut; for OUT it keeps langIn and
        // takes targetLang. For example, with cn/en and a new out language picked, the pair
        // becomes cn plus that language.
        popup.setOnDismissListener(() -> handler.post(() -> applyLanguages(
                side == LangSide.SRC ? sourceLang : langIn, side == LangSide.SRC ? langOut : targetLang)));
        int[] loc = new int[2];
        // The popup's top-left corner is placed at the anchor's x position in the window, just
        // below the anchor's bottom edge.
        anchor.getLocationInWindow(loc);
        bubbleRoot.c();
        bubbleRoot.d(com.bumptech.glide.c_2.dpToPx(this, side == LangSide.OUT ? 65F : 12F));
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.getHeight());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saving on every stop keeps the stored conversation up to date whenever the screen goes
        // to the background.
        viewModel.saveCache();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every pending post on handler, so none of them touch the views after destroy.
        handler.removeCallbacksAndMessages(null);
        // A non-null role means a recording may still be running, so both the engine and the
        // transcriber are stopped.
        if (currentRole != null) {
            AsrEngine.instance.stopAsr();
            viewModel.transcriber.stop();
        }
        // Submits a null callback to the shared TTS manager as the screen goes away.
        TtsManagerHolder.ttsManager.submitCallback(null);
    }
}
