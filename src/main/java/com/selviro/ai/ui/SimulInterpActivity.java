/*
 * Runs a live speech-interpretation screen. createViewBinding inflates and checks the layout, and
 * initViews sets up the message list. initData restores the two language codes and the recorded
 * time from DeviceModel and attaches SimulInterpObserver instances to the view model's list, state
 * and time LiveData. setListeners sends every button to SimulInterpClickListener or
 * SimulInterpAction. stopRecording, onStop and the popup all read viewModel or the language
 * fields, so they rely on initData having already run.
 */
package com.selviro.ai.ui;

import binding.SimulInterpBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.k0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AsrEngine;
import app.audio.SettingsProvider;
import app.audio.TtsManagerHolder;

import language.LanguagePopupListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import helper.DialogActionCallback;
import app.listener.DeviceModel;
import app.listener.SimulInterpAction;
import helper.SimulInterpClickListener;
import app.listener.SimulInterpObserver;

import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.ConfirmDialogFragment;

import com.selviro.lib.util.LogUtil;

import app.analytics.AnalyticsConfig;

import app.viewmodel.ErrorMsgConsumer;
import app.viewmodel.SimulInterpViewModel2;

import java.util.ArrayList;
import java.util.HashMap;


import statusbar.StatusBarUtil;

import viewutil.ViewUtil;

import app.language.LangSide;
import app.language.LanguageUtil;

import androidx.lifecycle.ViewModelProvider;

/**
 * Holds the language codes, the speaker state and the dialog that the listener classes reach
 * through the public fields.
 */
public class SimulInterpActivity extends BaseActivity<SimulInterpBinding> {

    public static final int DEFAULT_INT = 0;
    public SimulInterpViewModel2 viewModel;
    public MultiTypeAdapter adapter;

    /**
     * These defaults are replaced in initData by the stored "si_lang_in" and "si_lang_out" values,
     * which fall back to these same codes.
     */
    public String srcLang = "cn";
    public String outLang = "en";
    /**
     * Starts from the autoBroadcast setting, picks the speaker icon, and is also copied into
     * viewModel.saved.
     */
    public boolean speakerOn;
    /**
     * A single dialog instance is reused, so showTipDialog has to check whether it is already
     * added before showing it.
     */
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    public long lastTime;

    /**
     * Registered with the back-press dispatcher in setListeners.
     */
    public final k0 backCallback = new k0(SimulInterpActivity.this, 5, true);

    @Override
    public final r2.a_2 createViewBinding() {
        // The layout is inflated with no parent and not attached, and its root is later cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        // Every required view must be present; the id of the first missing one is reported.
        int id = R.id.cl_title_bar;
        if (ViewUtil.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_auto_play);
            if (ivAutoPlay != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_list;
                        TextView ivList = (TextView) ViewUtil.findChildViewById(view, R.id.iv_list);
                        if (ivList != null) {
                            id = R.id.iv_record_start;
                            ImageView ivRecordStart = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_record_start);
                            if (ivRecordStart != null) {
                                id = R.id.iv_save;
                                ImageView ivSave = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_save);
                                if (ivSave != null) {
                                    id = R.id.lav_record_end;
                                    LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewUtil.findChildViewById(view, R.id.lav_record_end);
                                    if (lavRecordEnd != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewUtil.findChildViewById(view, R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewUtil.findChildViewById(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) ViewUtil.findChildViewById(view,
                                                        R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    id = R.id.ll_record_msg;
                                                    if (ViewUtil.findChildViewById(view, R.id.ll_record_msg) != null) {
                                                        id = R.id.rv_content;
                                                        RecyclerView rvContent = (RecyclerView) ViewUtil.findChildViewById(view,
                                                                R.id.rv_content);
                                                        if (rvContent != null) {
                                                            id = R.id.tv_language_in;
                                                            TextView tvLanguageIn = (TextView) ViewUtil.findChildViewById(view,
                                                                    R.id.tv_language_in);
                                                            if (tvLanguageIn != null) {
                                                                id = R.id.tv_language_out;
                                                                TextView tvLanguageOut = (TextView) ViewUtil.findChildViewById(view,
                                                                        R.id.tv_language_out);
                                                                if (tvLanguageOut != null) {
                                                                    id = R.id.tv_record_msg;
                                                                    TextView tvRecordMsg = (TextView) ViewUtil.findChildViewById(view,
                                                                            R.id.tv_record_msg);
                                                                    if (tvRecordMsg != null) {
                                                                        id = R.id.tv_record_time;
                                                                        TextView tvRecordTime = (TextView) ViewUtil.findChildViewById(view,
                                                                                R.id.tv_record_time);
                                                                        if (tvRecordTime != null) {
                                                                            id = R.id.tv_tip;
                                                                            TextView tvTip = (TextView) ViewUtil.findChildViewById(view,
                                                                                    R.id.tv_tip);
                                                                            if (tvTip != null) {
                                                                                id = R.id.tv_title;
                                                                                if (ViewUtil.findChildViewById(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    // Only the root and sixteen children go into the
                                                                                    // binding; cl_title_bar, ll_record_msg and tv_title
                                                                                    // are checked for presence but not kept.
                                                                                    return new SimulInterpBinding((ConstraintLayout) view, ivAutoPlay,
                                                                                            ivBack, ivChange, ivList, ivRecordStart, ivSave,
                                                                                            lavRecordEnd, llLanguageIn, llLanguageOut, llLanguageSelect, rvContent,
                                                                                            tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime, tvTip);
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
        // Reached only when a lookup returned null, and id still names that view, so the message
        // carries a full resource name such as "<package>:id/iv_save".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        StatusBarUtil.setTransparent(getWindow());
        StatusBarUtil.setLightMode(getWindow(), true);
        // Keeps the display awake for as long as this window is visible, so the screen does not
        // sleep during a long session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new MultiTypeAdapter(9);
        // Orientation 1 is vertical, and the list is not reversed.
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
        // With no item animator, repeated updates to the same row redraw it directly instead of
        // running a change animation.
        binding.rvContent.setItemAnimator(null);
    }

    @Override
    public final void initData() {
        s_2 tracker = AnalyticsConfig.tracker;
        // The enter event, with a count of 1, is sent only when tracker.b is true.
        if (tracker.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_enter", map);
        }
        srcLang = DeviceModel.getInstance().getString2("si_lang_in", "cn");
        outLang = DeviceModel.getInstance().getString2("si_lang_out", "en");

        // The stored codes are turned into display names for the two language labels.
        binding.tvLanguageIn.setText(LanguageUtil.getLanguageName(this, srcLang));
        binding.tvLanguageOut.setText(LanguageUtil.getLanguageName(this, outLang));

        speakerOn = SettingsProvider.settings.autoBroadcast;
        binding.ivAutoPlay.setImageResource(speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

        // ViewModelProvider gives back the same view model after a configuration change, so its
        // fields and LiveData can outlast this activity instance.
        viewModel = (SimulInterpViewModel2) new ViewModelProvider(this).get(SimulInterpViewModel2.class);
        viewModel.saved = speakerOn;
        viewModel.getListLiveData().observe(SimulInterpActivity.this, new SimulInterpObserver(SimulInterpActivity.this, 0));
        // The state LiveData is created on first use and fed by the recorder.
        if (viewModel.stateLiveData == null) {
            // The null check means the recorder callback is set only once per view model, even
            // when the activity is recreated and initData runs again.
            MutableLiveData stateLiveData = viewModel.stateLiveData = new MutableLiveData();
            ErrorMsgConsumer stateCallback = new ErrorMsgConsumer(stateLiveData, 4);
            viewModel.recorder.setCallback(stateCallback);
        }
        // One observer class serves all three LiveData streams, told apart by the index 0 for the
        // list, 1 for the state and 2 for the time.
        viewModel.stateLiveData.observe(this, new SimulInterpObserver(SimulInterpActivity.this, 1));
        viewModel.getTimeLiveData().observe(this, new SimulInterpObserver(SimulInterpActivity.this, 2));
        viewModel.restoreCache();
        // The stored time is a string, parsed here; a missing value gives "0", and text that is
        // not a number makes parseLong throw NumberFormatException.
        viewModel.recordTime = Long.parseLong(DeviceModel.getInstance().getString2("si_record_time", "0"));
        // Pushing the restored time into the LiveData makes the time observer show it straight
        // away.
        viewModel.getTimeLiveData().setValue(viewModel.recordTime);
    }

    @Override
    public final void setListeners() {
        // Because the callback is tied to this lifecycle, the dispatcher drops it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(SimulInterpActivity.this, backCallback);
        binding.ivBack.setOnClickListener(new SimulInterpClickListener(this, 0));
        binding.ivChange.setOnClickListener(new SimulInterpClickListener(this, 1));
        binding.llLanguageIn.setOnClickListener(new SimulInterpClickListener(this, 2));
        binding.llLanguageOut.setOnClickListener(new SimulInterpClickListener(this, 3));
        binding.ivList.setOnClickListener(new SimulInterpClickListener(this, 4));
        // The same action object, index 0, handles both the start button and the end animation.
        SimulInterpAction l = new SimulInterpAction(this, 0);// listener
        binding.ivRecordStart.setOnClickListener(l);
        binding.lavRecordEnd.setOnClickListener(l);
        binding.ivAutoPlay.setOnClickListener(new SimulInterpAction(this, 2));
        binding.ivSave.setOnClickListener(new SimulInterpAction(this, 1));
    }

    /**
     * Stops speech recognition and the recorder and saves the elapsed time so that initData can
     * restore it. It uses activity.viewModel, so it needs initData to have run first.
     */
    public static void stopRecording(SimulInterpActivity activity){
        LogUtil.log(activity.tag, "stopASR");
        AsrEngine.instance.stopAsr();
        SimulInterpViewModel2 viewModel=activity.viewModel;
        // A null time counts as 0. For example, a value of 95 sets recordTime to 95 and stores
        // "95" under "si_record_time".
        Long l = (Long) viewModel.getTimeLiveData().getValue();
        viewModel.recordTime = (l != null ? l : 0L);
        DeviceModel.getInstance().putString2("si_record_time", String.valueOf(viewModel.recordTime));
        // loading is cleared before recorder.stop() is called.
        viewModel.loading=false;
        viewModel.recorder.stop();
    }

    /**
     * Shows a popup list of languages below the anchor, marked for the chosen side, and hands row
     * clicks to a LanguagePopupListener built with this popup and side.
     */
    public final void showLanguagePopup(View anchor, LangSide side) {
        BubbleLayout layout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popup = ViewUtil.createPopup(this, layout);
        RecyclerView rv = layout.findViewById(R.id.rv_content);
        LinearLayoutManager lm = new LinearLayoutManager(this, 1, false);
        MultiTypeAdapter adapter = new MultiTypeAdapter(5);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        ArrayList<LanguageListItem> list = LanguageUtil.getLanguageList();
        // SRC reads the source code; any other side reads the output code.
        String user = side == LangSide.SRC ? srcLang : outLang;
        // Every item gets an explicit flag, true only where its code equals the side's current
        // code, so at most the matching items are marked and none are marked when nothing matches.
        for (LanguageListItem i : list) {
            if (i.getLang().equals(user))
                i.setIsSelect(true);
            else
                i.setIsSelect(false);
        }
        adapter.submitList(list);
        // Row clicks in this adapter go through its payload listener, which is given this
        // activity, the popup and the side.
        adapter.payload = new LanguagePopupListener(this, popup, side, 7);
        int[] loc = new int[2];
        // getLocationInWindow fills loc with the anchor's x and y in window coordinates.
        anchor.getLocationInWindow(loc);
        layout.c();
        // The value passed to d is 65 dp for the output side and 12 dp otherwise, converted to
        // pixels for this display.
        layout.d(com.bumptech.glide.c_2.dpToPx(this, side == LangSide.OUT ? 65.0F : 12.0F));
        // The popup opens at the anchor's left edge and just below it. For example, an anchor at
        // (40, 300) that is 48 px tall gives the position (40, 348).
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.getHeight());
    }

    public final void showTipDialog() {
        // Showing a fragment that is already added would throw IllegalStateException, so a second
        // request while the dialog is open does nothing.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.tip);
        tipDialog.content = getString(R.string.record_tip);
        tipDialog.callback = new DialogActionCallback(12, SimulInterpActivity.this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared ttsManager's callback so it no longer holds one set for this screen
        // after the screen is gone.
        TtsManagerHolder.ttsManager.setCallback(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Speech recognition is resumed every time the screen returns to the foreground.
        AsrEngine.instance.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The cache is saved on every stop, which pairs with restoreCache in initData. It needs
        // viewModel, which initData sets.
        viewModel.saveCache();

    }
}
