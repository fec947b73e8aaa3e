/*
 * Runs a two-language voice translation screen. initViews sets up the conversation list,
 * setListeners wires the buttons and a touch listener on the talk area, and initData restores the
 * saved language pair and play mode. initData then connects the ViewModel's source text, target
 * text and error LiveData to observers and starts translation. Languages are picked in a bubble
 * popup shown under the tapped selector. onStop stops the ViewModel, onResume resumes the speech
 * engine, and onDestroy detaches the TTS callback and switches back to the earpiece.
 */
package com.selviro.ai.ui;

import ab.VoiceTranslationBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.k0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;

import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.google.android.material.textfield.h_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.ActivityAction;
import app.listener.DeviceModel;
import app.listener.ConvTranslationCallback;
import app.listener.VoiceTranslationClickListener;
import app.listener.VoiceTranslationObserver;

import language.LanguagePopupListener;

import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.ConfirmDialogFragment;

import app.analytics.AnalyticsConfig;

import app.viewmodel.ErrorMsgConsumer;
import app.viewmodel.VoiceTransConsumer;
import app.viewmodel.VoiceTranslationViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import r6.StringUtils;

import u.ViewFinder;

import app.config.AppConstants;
import app.language.LangSide;
import app.language.LanguageUtil;

import app.core.AppController;

public class VoiceTranslationActivity extends BaseActivity<VoiceTranslationBinding> {
    /**
     * These defaults are replaced in initData by the saved "vt_lang_in" and "vt_lang_out" values,
     * whose fallbacks are the same two codes.
     */
    public String sourceLang = "cn";   // 源语言
    public String targetLang = "en";   // 目标语言
    public int talkState = DEFAULT_STATE;
    public MultiTypeAdapter messageAdapter;

    /**
     * Set back to false by resetTalkState, together with the rest of the talk UI.
     */
    public boolean isTalking = false;
    public long lastTalkTime;

    public final ConfirmDialogFragment resultHolder = new ConfirmDialogFragment();
    public VoiceTranslationViewModel translationViewModel;

    public Role currentRole = Role.A;
    /**
     * Registered in setListeners with this activity as lifecycle owner, so the dispatcher uses it
     * only while the activity is started and drops it on destroy.
     */
    public final k0 backCallback = new k0(this, 6, true);

    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Inflates the layout with no parent and checks the required views in a fixed order, keeping
     * the ID under check in id so the exception names the first missing view. For example, if
     * rv_conv is absent the message ends with rv_conv's resource name. Five views (cl_title_bar,
     * fl_content, iv_talk, tv_talk_tip and tv_title) are only checked for presence and are not
     * passed to VoiceTranslationBinding.
     */
    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if (ViewFinder.findChildViewById(view, R.id.fl_content) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_play_type;
                            ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_type);
                            if (ivPlayType != null) {
                                id = R.id.iv_talk;
                                if (ViewFinder.findChildViewById(view, R.id.iv_talk) != null) {
                                    id = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    id = R.id.ll_no_record;
                                                    LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_no_record);
                                                    if (llNoRecord != null) {
                                                        id = R.id.ll_talk;
                                                        LinearLayout llTalk = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_talk);
                                                        if (llTalk != null) {
                                                            id = R.id.pb_loading;
                                                            ProgressBar pbLoading = (ProgressBar) ViewFinder.findChildViewById(view,
                                                                    R.id.pb_loading);
                                                            if (pbLoading != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_language_in;
                                                                    TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_language_in);
                                                                    if (tvLanguageIn != null) {
                                                                        id = R.id.tv_language_out;
                                                                        TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_language_out);
                                                                        if (tvLanguageOut != null) {
                                                                            id = R.id.tv_talk_tip;
                                                                            if (ViewFinder.findChildViewById(view, R.id.tv_talk_tip)
                                                                                    != null) {
                                                                                id = R.id.tv_title;
                                                                                if (ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    return new VoiceTranslationBinding((ConstraintLayout) view,
                                                                                            ivBack, ivChange, ivClear, ivPlayType,
                                                                                            ivVoiceLevel, llLanguageIn, llLanguageOut,
                                                                                            llLanguageSelect, llNoRecord, llTalk,
                                                                                            pbLoading, rvConv, tvLanguageIn,
                                                                                            tvLanguageOut);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The ID left in id is turned into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Makes the status bar transparent and calls setLightStatusBar with true. It then gives the
     * conversation list a vertical, non-reversed layout and the messageAdapter that setListeners
     * later reads.
     */
    @Override
    public final void initViews() {
        StringUtils.setStatusBarTransparent(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);

        // 初始化对话列表
        messageAdapter = new MultiTypeAdapter(10);
        binding.rvConv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvConv.setAdapter(messageAdapter);
        binding.rvConv.setItemAnimator(null);// 禁用动画
    }

    /**
     * Depends on initViews having created messageAdapter, since its payload is assigned here;
     * without it this line throws NullPointerException. The buttons share
     * VoiceTranslationClickListener with distinct integers 0 to 4. The talk area gets a touch
     * listener rather than a click listener, and the play-type button gets an ActivityAction with
     * 4.
     */
    @Override
    public final void setListeners() {
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        binding.ivBack.setOnClickListener(new VoiceTranslationClickListener(this, 0));
        binding.llTalk.setOnTouchListener(new h_2(1, this));
        binding.ivChange.setOnClickListener(new VoiceTranslationClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new VoiceTranslationClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new VoiceTranslationClickListener(this, 3));
        binding.ivClear.setOnClickListener(new VoiceTranslationClickListener(this, 4));

        messageAdapter.payload = new ConvTranslationCallback<>(this, 2);
        binding.ivPlayType.setOnClickListener(new ActivityAction(this, 4));
    }

    // 弹出语言选择 PopupWindow
    public final void showLanguagePopup(View anchor, LangSide type) {
        // 1. 拿到 BubbleLayout 实例
        BubbleLayout bubbleRoot = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);

        // 2. 创建 PopupWindow
        PopupWindow popup = ViewFinder.createPopupWindow(this, bubbleRoot);

        // 3. 从 bubbleRoot 里查找子 View
        RecyclerView rvLanguages = (RecyclerView) bubbleRoot.findViewById(R.id.rv_content);

        // A new layout manager and adapter are built for each popup, so no adapter state from an
        // earlier popup carries over.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        MultiTypeAdapter adapter = new MultiTypeAdapter(5);
        rvLanguages.setLayoutManager(layoutManager);
        rvLanguages.setAdapter(adapter);

        // 4. 数据列表与回填逻辑
        ArrayList<LanguageListItem> list = LanguageUtil.getLanguageList();
        // Only LangSide.SRC reads sourceLang, and every other side reads targetLang. Example: with
        // sourceLang "cn" and a SRC popup, only the item whose lang equals "cn" is marked
        // selected; if no item matches, none is.
        String curLang = (type == LangSide.SRC ? sourceLang : targetLang);
        for (LanguageListItem item : list) {
            // The flag is written on every item, true or false, so any selection the list already
            // carried is overwritten.
            item.setIsSelect(item.getLang().equals(curLang));
        }
        adapter.submitList(list);

        // 5. 点击选中后的回调
        adapter.payload = new LanguagePopupListener(this, popup, type, 8);

        // 6. 弹出位置
        int[] loc = new int[2];
        // loc receives the anchor's x and y in window coordinates, and showAtLocation later uses
        // them as the popup origin.
        anchor.getLocationInWindow(loc);

        // 7. 设置气泡箭头
        bubbleRoot.c();
        // The arrow offset is 65F for the OUT side and 12F otherwise, passed through c_2.dpToPx with
        // this context.
        bubbleRoot.d(com.bumptech.glide.c_2.dpToPx(this, type == LangSide.OUT ? 65F : 12F));

        // With NO_GRAVITY, x and y are offsets from the window's top-left. The popup's left edge
        // lines up with the anchor and its top sits just below it. Example: an anchor at y 200
        // with height 48 puts the popup top at 248.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.getHeight());
    }

    /**
     * The analytics event is sent only when analytics.b is true. It goes out as
     * "voice_translation_enter" with count 1, using analytics.d as the Context.
     */
    @Override
    public final void initData() {
        s_2 analytics = AnalyticsConfig.instance;
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "voice_translation_enter", map);
        }

        // 获取保存的语言设置
        sourceLang = DeviceModel.getInstance().getString("vt_lang_in", "cn");
        targetLang = DeviceModel.getInstance().getString("vt_lang_out", "en");

        binding.tvLanguageIn.setText(LanguageUtil.getLanguageName(this, sourceLang));
        binding.tvLanguageOut.setText(LanguageUtil.getLanguageName(this, targetLang));
        // Applies the saved play mode to the icon and the audio route before the ViewModel starts.
        updatePlayTypeIcon();

        // 创建ViewModel
        VoiceTranslationViewModel viewModel = (VoiceTranslationViewModel) new AppController(this).getViewModel(VoiceTranslationViewModel.class);
        translationViewModel = viewModel;
        // 订阅翻译结果
        if (viewModel.sourceText == null) {
            viewModel.sourceText = new MutableLiveData();
            VoiceTransConsumer consumer = new VoiceTransConsumer(viewModel, 0);
            viewModel.repository.setSourceTextListener(consumer);
        }
        // Observers are bound to this activity's lifecycle, so they receive values only while it
        // is started and are removed on destroy.
        viewModel.sourceText.observe(this, new VoiceTranslationObserver(this, 0));
        if (viewModel.targetText == null) {
            viewModel.targetText = new MutableLiveData();
            VoiceTransConsumer consumer = new VoiceTransConsumer(viewModel, 1);
            viewModel.repository.setTargetTextListener(consumer);
        }
        viewModel.targetText.observe(this, new VoiceTranslationObserver(this, 1));
        if (viewModel.errorMsg == null) {
            MutableLiveData errorData = viewModel.errorMsg = new MutableLiveData();
            // Unlike the two text consumers, which are built on the ViewModel, the error consumer
            // is built directly on the new errorMsg LiveData.
            ErrorMsgConsumer consumer = new ErrorMsgConsumer(errorData, 5);
            viewModel.repository.setErrorListener(consumer);
        }
        viewModel.errorMsg.observe(this, new VoiceTranslationObserver(this, 2));
        // start runs last, after all three observers are attached, and this class calls it only
        // from here.
        translationViewModel.start();
    }

    /**
     * Stops the ViewModel whenever the activity leaves the foreground. translationViewModel must
     * already be set by initData.
     */
    @Override
    public final void onStop() {
        super.onStop();
        translationViewModel.stop();
    }

    /**
     * Resumes the shared AsrEngine instance on every return to the foreground, including the first
     * resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AsrEngine.instance.resume();
    }

    /**
     * Both calls act on shared static instances after super.onDestroy. Setting earpiece mode here
     * means a speaker choice made through updatePlayTypeIcon does not outlast this screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清除 TTS 回调
        TtsManagerHolder.instance.setCallback(null);
        // 切回听筒模式
        AsrEngine.instance.setEarpieceMode();
    }

    /**
     * 重置按键状态
     */
    public final void resetTalkState() {
        // Restores full alpha and re-enables the language selectors, swap, clear and back
        // controls, marks talking as over, then resets the ASR engine and the repository.
        // translationViewModel must be set by initData before this runs.
        ImageView playIcon = binding.ivVoiceLevel;
        // 清理组件状态
        playIcon.setVisibility(View.INVISIBLE);
        binding.llLanguageSelect.setAlpha(1F);

        binding.llLanguageIn.setEnabled(true);
        binding.llLanguageOut.setEnabled(true);
        binding.ivChange.setEnabled(true);
        // The talk area only gets its alpha back; its enabled state is not changed here.
        binding.llTalk.setAlpha(1F);
        binding.ivClear.setAlpha(1F);
        binding.ivClear.setEnabled(true);
        binding.ivBack.setAlpha(1F);
        binding.ivBack.setEnabled(true);
        isTalking = false;

        // 清除状态
        AsrEngine.instance.reset();
        translationViewModel.repository.reset();
    }

    public final void updatePlayTypeIcon() {
        // 播放模式按钮：默认模式显示 ai_ic_play_bt，否则显示 ai_ic_play_speaker
        int curType = DeviceModel.getInstance().getInt("vt_play_type", AppConstants.PLAY_TYPE_DEFAULT);
        if (curType == AppConstants.PLAY_TYPE_DEFAULT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AsrEngine.instance.setEarpieceMode(); // 听筒
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AsrEngine.instance.setSpeakerMode(); // 扬声器
        }
    }
}
