/*
 * Live speech translation screen: a talk button toggles recognition, and the FreeTalkViewModel
 * feeds back three streams: the message list, a voice level and an engine state. initData restores
 * the saved language pair, subscribes to all three streams and loads the cached talk; setListeners
 * wires the talk, swap, language, clear and back controls. The language pair is held twice, and
 * applyLanguages is the one place that sets both copies and the two labels. Picking a language is
 * blocked while recording, leaving is confirmed while recording, and teardown saves the cache in
 * onStop and stops recognition in onDestroy. The adapter is created in initViews and must exist
 * before setListeners sets its payload and before the first list arrives.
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
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.TimedLoadingDialog;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.List;

import app.assistant.dialog.ConfirmDialogFragment;
import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;
import app.chat.list.MultiTypeAdapter;
import app.language.LangSide;
import app.language.LanguageUtil;
import app.listener.ActionCallback;
import app.listener.ActivityAction;
import app.listener.ConvTranslationCallback;
import app.listener.FreeTalkRunnable;
import app.listener.PrefsHelper;
import app.viewmodel.FreeTalkViewModel;
import app.viewmodel.TransResultCallback;
import language.LanguagePopupListener;
import translation.FreeTalkBinding;
import views.ViewFinder;

/**
 * Free talk: one button starts and stops a continuous recognition of sourceLanguage, each
 * sentence is translated to targetLanguage and read aloud. The talk is kept in the
 * "free_talk_cache" store until it is cleared.
 */
public class FreeTalkActivity extends BaseActivity<FreeTalkBinding> {
    public static final int DEFAULT_CODE = 0;

    /** The pair the recognition runs with (ActivityAction 1) ... */
    public String sourceLanguage = "cn";
    public String targetLanguage = "en";
    /** ... and the pair the language popup picks (kind 5); kept equal by applyLanguages. */
    public String sourceLang = "cn";
    public String targetLang = "en";

    public FreeTalkViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * A TimedLoadingDialog dismisses itself once its timeout has passed, so the loading dialog
     * cannot stay open indefinitely when a timeout is set.
     */
    public final TimedLoadingDialog loadingDialog = new TimedLoadingDialog();
    /**
     * Confirms clearing the talk; the dialog is reused and guarded by isAdded so a double tap
     * shows it only once.
     */
    public final ConfirmDialogFragment deleteDialog = new ConfirmDialogFragment();
    /**
     * Confirms leaving while recording, and is shown only from onBackClicked.
     */
    public final ConfirmDialogFragment exitDialog = new ConfirmDialogFragment();
    /**
     * Main-thread handler for the delayed scroll and the popup-dismiss work; everything it holds
     * is removed in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_free_talk, null, false);
        return new FreeTalkBinding((ConstraintLayout) view,
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_talk),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level),
                ViewFinder.findChildViewById(view, R.id.ll_language_in),
                ViewFinder.findChildViewById(view, R.id.ll_language_out),
                (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_messages),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_source_lang),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_target_lang));
    }

    @Override
    public final void initViews() {
        adapter = new MultiTypeAdapter(3);
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvMessages.setAdapter(adapter);
        // With no item animator, each new list redraws without change animations.
        binding.rvMessages.setItemAnimator(null);
    }

    @Override
    public final void initData() {
        // Reads the pair stored by savePrefs, falling back to cn→en on first launch; this works
        // before the view model exists because it only touches fields and the binding.
        applyLanguages(PrefsHelper.getInstance().getString("ft_lang_in", "cn"),
                PrefsHelper.getInstance().getString("ft_lang_out", "en"));
        viewModel = new ViewModelProvider(this).get(FreeTalkViewModel.class);
        viewModel.getItemsLive().observe(this, value -> {
            // The adapter gets a fresh copy each time, never the live data's own list.
            adapter.submitList(new ArrayList<>((List) value));
            // The 100 ms delay lets the new list be laid out before scrolling; the count check
            // avoids scrolling to -1 on an empty list (5 items scroll to position 4).
            handler.postDelayed(() -> {
                if (adapter.getItemCount() > 0) {
                    binding.rvMessages.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 100L);
        });
        viewModel.getChatStateLive().observe(this, value -> {
            // A level of 45 shows icon 0, 55 shows icon 1, 65 shows icon 2, and 70 or above shows
            // icon 3.
            double level = (Double) value;
            binding.ivVoiceLevel.setImageResource(level < 50.0 ? R.drawable.image_voice_level_0
                    : level < 60.0 ? R.drawable.image_voice_level_1
                    : level < 70.0 ? R.drawable.image_voice_level_2 : R.drawable.image_voice_level_3);
        });
        // The view model outlives a recreated activity, so the state live data and the
        // transcriber's end listener are created only once; on later creations the existing ones
        // are just observed again.
        if (viewModel.stateLive == null) {
            viewModel.stateLive = new MutableLiveData();
            viewModel.transcriber.endListener = new TransResultCallback(viewModel, 1);
        }
        // The engine answered (started or ended): the wait is over.
        viewModel.stateLive.observe(this, value -> {
            runOnUiThread(new FreeTalkRunnable(this, 0));
            // The talk icon follows isRecording as it is at the moment each state change arrives.
            binding.ivTalk.setImageResource(viewModel.isRecording() ? R.drawable.ai_ic_talk_pressed : R.drawable.ai_ic_talk_normal);
        });
        // Restores the talk that onStop saved with saveCache.
        viewModel.loadCache();
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(v -> onBackClicked());
        binding.ivTalk.setOnClickListener(new ActivityAction(this, 1));
        binding.ivChange.setOnClickListener(v -> {
            // Swaps the pair, so cn→en becomes en→cn, then stores it so the next launch starts
            // with the swapped pair.
            applyLanguages(targetLang, sourceLang);
            savePrefs();
        });
        binding.llLanguageIn.setOnClickListener(v -> showLanguagePopup(v, LangSide.SRC));
        binding.llLanguageOut.setOnClickListener(v -> showLanguagePopup(v, LangSide.OUT));
        binding.ivClear.setOnClickListener(v -> {
            if (!deleteDialog.isAdded()) {
                deleteDialog.title = getString(R.string.tip);
                deleteDialog.message = getString(R.string.delete_confirm_tip);
                deleteDialog.callback = new ActionCallback(5, this);
                deleteDialog.show(getSupportFragmentManager(), tag);
            }
        });
        // Item actions on the message list go to ConvTranslationCallback with this activity.
        adapter.payload = new ConvTranslationCallback<>(this, 1);
    }

    private void onBackClicked() {
        // When not recording, the screen closes at once; otherwise the user is asked first.
        if (!viewModel.isRecording()) {
            finish();
            return;
        }
        if (!exitDialog.isAdded()) {
            exitDialog.title = getString(R.string.tip);
            exitDialog.message = getString(R.string.record_tip);
            exitDialog.callback = new ConvTranslationCallback<>(this, 1);
            exitDialog.show(getSupportFragmentManager(), tag);
        }
    }

    /**
     * Sets both copies of the pair and both labels together; the swap, the initial load and the
     * popup dismissal all go through here.
     */
    public final void applyLanguages(String in, String out) {
        sourceLanguage = sourceLang = in;
        targetLanguage = targetLang = out;
        binding.sourceLangText.setText(LanguageUtil.getDisplayName(this, in));
        binding.targetLangText.setText(LanguageUtil.getDisplayName(this, out));
    }

    /**
     * Writes the popup pair under the same keys that initData reads.
     */
    private void savePrefs() {
        PrefsHelper.getInstance().putString2("ft_lang_in", sourceLang);
        PrefsHelper.getInstance().putString2("ft_lang_out", targetLang);
    }

    public final void showLanguagePopup(View anchor, LangSide side) {
        // No popup opens while recording, so the pair in use cannot change mid-session.
        if (viewModel.isRecording()) {
            return;
        }
        BubbleLayout bubbleRoot = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popup = ViewFinder.createPopupWindow(this, bubbleRoot);
        RecyclerView rvLanguages = bubbleRoot.findViewById(R.id.rv_content);
        MultiTypeAdapter languageAdapter = new MultiTypeAdapter(5);
        rvLanguages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLanguages.setAdapter(languageAdapter);
        ArrayList<LanguageListItem> list = LanguageUtil.getLanguageList();
        // Marks the entry for the side's current language, so with SRC and "cn" the "cn" item is
        // ticked.
        String current = side == LangSide.SRC ? sourceLang : targetLang;
        for (LanguageListItem item : list) {
            item.setIsSelect(item.getLang().equals(current));
        }
        languageAdapter.submitList(list);
        // The listener receives the popup and the side, so a pick knows which language it
        // replaces.
        languageAdapter.payload = new LanguagePopupListener(this, popup, side, 5);
        // The pick is stored after the popup closed: then the recognition pair follows it.
        popup.setOnDismissListener(() -> handler.post(() -> applyLanguages(sourceLang, targetLang)));
        int[] loc = new int[2];
        // The popup's top-left is placed at the anchor's left edge, directly under it (its y plus
        // its height), in window coordinates.
        anchor.getLocationInWindow(loc);
        bubbleRoot.c();
        bubbleRoot.d(com.bumptech.glide.c_2.dpToPx(this, side == LangSide.OUT ? 65F : 12F));
        // NO_GRAVITY makes x and y count from the window's top-left corner.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.getHeight());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saving here rather than in onDestroy writes the cache every time the screen leaves the
        // foreground.
        viewModel.saveCache();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, including the delayed scroll.
        handler.removeCallbacksAndMessages(null);
        // The engine and the transcriber are stopped only when a recording is running.
        if (viewModel.isRecording()) {
            AsrEngine.instance.stopRecording();
            viewModel.transcriber.stop();
        }
        TtsManagerHolder.ttsManager.submitCallback(null);
    }
}
