/*
 * Live call-translation screen: the user picks an input and an output language, starts and stops
 * recording, and sees results in a list. initData restores both languages from SharedPreferences,
 * shows their names and copies them into the view model. It then observes the view model's
 * translation, toast, speech, error, delay and record-state streams. Last, it passes the
 * StateHolder's stored value to its value callback and signals its ready callback, so both run
 * only after every observer is attached. showLanguagePopup opens a selectable language list under
 * a tapped view, and resetRecordUi returns the controls to their ready-to-record state.
 */
package com.selviro.ai.ui;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.chat.list.MultiTypeAdapter;
import adapter.ItemDiffCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import language.LanguagePopupListener;
import app.language.LangSide;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;
import com.selviro.yinpage.R;

import databinding.CallTranslationBinding;

import dialogs.DialogHelper;
import dialogs.ItemHelper;
import dialogs.ListHelper;

import display.DensityUtils;

import event.EventObserver;

import handler.ActivityCallback;

import java.util.ArrayList;

import language.LanguageCode;
import app.language.LanguageUtil;

import listeners.ErrorObserver;
import listeners.LanguageClickListener;
import listeners.LanguageObserver;
import listeners.MoreActionListener;
import listeners.RecordClickListener;

import manager.AppConfig;
import manager.RecorderHolder;

import observer.StateObserver;

import views.ViewFinder;

import prefs.PrefsHolder;

import state.StateHolder;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.CallTranslationViewModel;
import viewmodel.Callback;

import viewutil.ViewBinder;

public class CallTranslationActivity extends BaseActivity<CallTranslationBinding> {

    public static final int DEFAULT_VALUE = 0;
    public ld.ConversationAdapter adapter;
    public CallTranslationViewModel viewModel;
    public int recordState;
    /**
     * Current language codes, shared by initData, which loads them, and showLanguagePopup, which
     * marks the matching list item.
     */
    public String langIn;
    public String langOut;
    public final ItemHelper itemHelper = new ItemHelper();
    public final DialogHelper windowHelper = new DialogHelper();
    public final ListHelper listHelper = new ListHelper();
    public final MoreActionListener actionListener = new MoreActionListener(this, 0);
    /**
     * Registered in setListeners as this screen's back-press callback.
     */
    public final q0_2 languageListener = new q0_2(this, 3);

    /**
     * cn and en match the fallback values initData uses when the preferences hold no stored
     * language.
     */
    public CallTranslationActivity() {
        this.langIn = "cn";
        this.langOut = "en";
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_translation, null, false);
        int id;
        // Same labeled-block check as elsewhere: id holds the first missing view's id when a break
        // exits. fl_content, ll_bottom_bar, ll_record_msg, tv_title and cl_title_bar must exist
        // but aren't passed to the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewBinder.findView(view, id);
            if (ivAutoPlay == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBinder.findView(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_float_window;
            ImageView ivFloatWindow = (ImageView) ViewBinder.findView(view, id);
            if (ivFloatWindow == null) {
                break missingId;
            }
            id = R.id.iv_list;
            ImageView ivList = (ImageView) ViewBinder.findView(view, id);
            if (ivList == null) {
                break missingId;
            }
            id = R.id.iv_record_ready;
            ImageView ivRecordReady = (ImageView) ViewBinder.findView(view, id);
            if (ivRecordReady == null) {
                break missingId;
            }
            id = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) ViewBinder.findView(view, id);
            if (ivRecordStart == null) {
                break missingId;
            }
            id = R.id.iv_unmute_or_mute;
            ImageView ivUnmuteOrMute = (ImageView) ViewBinder.findView(view, id);
            if (ivUnmuteOrMute == null) {
                break missingId;
            }
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewBinder.findView(view, id);
            if (lavRecordEnd == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) ViewBinder.findView(view, id);
            if (llLanguageIn == null) {
                break missingId;
            }
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) ViewBinder.findView(view, id);
            if (llLanguageOut == null) {
                break missingId;
            }
            id = R.id.ll_record_msg;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_record_ready;
            LinearLayout llRecordReady = (LinearLayout) ViewBinder.findView(view, id);
            if (llRecordReady == null) {
                break missingId;
            }
            id = R.id.rv_content;
            CustomRecyclerView rvContent = (CustomRecyclerView) ViewBinder.findView(view, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.tv_delay;
            TextView tvDelay = (TextView) ViewBinder.findView(view, id);
            if (tvDelay == null) {
                break missingId;
            }
            id = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) ViewBinder.findView(view, id);
            if (tvLanguageIn == null) {
                break missingId;
            }
            id = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) ViewBinder.findView(view, id);
            if (tvLanguageOut == null) {
                break missingId;
            }
            id = R.id.tv_record_msg;
            TextView tvRecordMsg = (TextView) ViewBinder.findView(view, id);
            if (tvRecordMsg == null) {
                break missingId;
            }
            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) ViewBinder.findView(view, id);
            if (tvRecordTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            return new CallTranslationBinding((ConstraintLayout) view, ivAutoPlay, ivBack, ivFloatWindow, ivList,
                    ivRecordReady, ivRecordStart, ivUnmuteOrMute, lavRecordEnd, llLanguageIn, llLanguageOut,
                    llRecordReady, rvContent, tvDelay, tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(CallTranslationViewModel.class);

        // Stored under cat_lang_in and cat_lang_out; when a key is absent the fallback is cn or
        // en, the same as the constructor defaults.
        langIn = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("cat_lang_in", "cn");
        langOut = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("cat_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageUtil.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageUtil.getLanguageName(this, langOut));
        // The view model gets the same codes the labels show, so both start from one selection.
        viewModel.langIn = langIn;
        viewModel.langOut = langOut;

        if (viewModel.translationData == null) {
            viewModel.translationData = new MutableLiveData<>();
        }
        viewModel.translationData.observe(this, new LanguageObserver(this, 0));
        // The message callback is wired into stateHolder only when toastData is first created; a
        // view model kept across recreation keeps the callback set the first time.
        if (viewModel.toastData == null) {
            viewModel.toastData = new MutableLiveData<>();
            Callback messageCallback = new Callback(viewModel, 2);
            viewModel.stateHolder.messageCallback = messageCallback;
        }
        viewModel.toastData.observe(this, new ActivityCallback(12, this));
        viewModel.getSpeechState().observe(this, new EventObserver(8, this));
        viewModel.getErrorState().observe(this, new StateObserver(13, this));
        if (viewModel.delayData == null) {
            viewModel.delayData = new MutableLiveData<>();
        }
        viewModel.delayData.observe(this, new LanguageObserver(this, 1));
        if (viewModel.recordStateData == null) {
            viewModel.recordStateData = new MutableLiveData<>();
        }
        viewModel.recordStateData.observe(this, new ErrorObserver(this));

        // Runs after every observer is registered: the stored value goes to valueCallback, then
        // readyCallback receives TRUE, and either is skipped when unset.
        StateHolder stateHolder = viewModel.stateHolder;
        Callback valueCallback = (Callback) stateHolder.valueCallback;
        if (valueCallback != null) {
            valueCallback.invoke(stateHolder.value);
        }
        Callback readyCallback = (Callback) viewModel.stateHolder.readyCallback;
        if (readyCallback != null) {
            readyCallback.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void setListeners() {
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback once
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, languageListener);

        // LanguageClickListener indexes 0, 1 and 2 serve back, input language and output language;
        // RecordClickListener takes a different index for each recording control, and only start
        // and end pass the extra false.
        binding.ivBack.setOnClickListener(new LanguageClickListener(this, 0));
        binding.llLanguageIn.setOnClickListener(new LanguageClickListener(this, 1));
        binding.llLanguageOut.setOnClickListener(new LanguageClickListener(this, 2));
        binding.ivFloatWindow.setOnClickListener(new RecordClickListener(this, 2));
        binding.ivRecordStart.setOnClickListener(new RecordClickListener(this, 3, false));
        binding.lavRecordEnd.setOnClickListener(new RecordClickListener(this, 4, false));
        binding.ivAutoPlay.setOnClickListener(new RecordClickListener(this, 5));
        binding.ivUnmuteOrMute.setOnClickListener(new RecordClickListener(this, 0));
        binding.ivList.setOnClickListener(new RecordClickListener(this));
    }

    @Override
    public final void initViews() {
        // The screen stays on while this window is visible, which a live session needs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new ld.ConversationAdapter(new ItemDiffCallback(17), 10);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.setHasFixedSize(true);
        // With no item animator, list updates are applied without change animations.
        binding.rvContent.setItemAnimator(null);
        // The ready icon depends on AppConfig's call mode: one drawable for LanguageCode.ALT,
        // another for every other mode.
        binding.ivRecordReady.setImageResource(AppConfig.INSTANCE.callMode == LanguageCode.ALT ? R.drawable.ai_ic_call_trans_2 : R.drawable.ai_ic_call_trans);
    }

    public static void resetRecordUi(CallTranslationActivity activity) {
        activity.binding.ivRecordStart.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the end animation and the list in the layout, so swapping back doesn't
        // move the ready panel or the start button.
        activity.binding.lavRecordEnd.setVisibility(View.INVISIBLE);
        activity.binding.llRecordReady.setVisibility(View.VISIBLE);
        activity.binding.rvContent.setVisibility(View.INVISIBLE);
        activity.binding.tvRecordMsg.setText(R.string.ysai_click_start);
    }

    public final void showLanguagePopup(View view, int type) {
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = ViewFinder.createPopupWindow(this, contentView);

        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter(5);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        ArrayList<LanguageListItem> languages = LanguageUtil.getLanguages();
        String selectedLang;
        // type 1 means the input language; any other value means the output language, both for the
        // selection mark and for the LangSide given to the listener.
        if (type == 1) {
            selectedLang = langIn;
        } else {
            selectedLang = langOut;
        }

        // Every item is flagged again, so only items whose code equals the current selection end
        // up selected, and none if nothing matches.
        for (LanguageListItem item : languages) {
            item.setIsSelect(item.getLang().equals(selectedLang));
        }

        adapter.submitList(languages);
        adapter.payload = new LanguagePopupListener(this, popupWindow, type == 1 ? LangSide.SRC : LangSide.OUT, 9);

        // getLocationInWindow fills in the anchor's top-left corner; adding its height places the
        // popup just below it. For example, an anchor at (40, 200) with height 48 opens the popup
        // at (40, 248).
        int[] location = new int[2];
        view.getLocationInWindow(location);
        contentView.c();
        contentView.d(DensityUtils.dp(this, 65.0F));
        int x = location[0];
        int y = location[1] + view.getHeight();

        // Gravity 0 applies no gravity, so x and y are offsets from the window's top-left corner.
        popupWindow.showAtLocation(view, 0, x, y);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // RecorderHolder.INSTANCE is a single shared holder; both calls run on every resume, in
        // this order, after the superclass's onResume.
        s_2 recordManager = RecorderHolder.INSTANCE;
        recordManager.J();
        recordManager.d();
    }
}
