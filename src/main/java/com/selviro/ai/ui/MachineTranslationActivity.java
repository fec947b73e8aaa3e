/*
 * Translates typed text between a chosen source and target language and plays results through
 * either Bluetooth or the speaker. The language pair comes from the DeviceModel keys "mt_lang_in"
 * and "mt_lang_out", defaulting to cn and en. The play route comes from "mt_play_type", which
 * updatePlayButton applies to AsrEngine.instance. initData also fetches the AudioViewModel,
 * creates its volumeLive and statusLive once, hooks them into the view model's recorder as success
 * and error listeners, then observes both with MachineTranslationObserver. showLanguagePopup lists
 * the languages in a bubble popup below the tapped row, and the lifecycle methods resume the
 * engine on each resume and restore the Bluetooth route on destroy.
 */
package com.selviro.ai.ui;

import bindings.MachineTranslationBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.TranslateModel;
import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;
import app.chat.list.MultiTypeAdapter;
import app.core.AppController;
import app.listener.CallbackRouter;
import app.listener.DeviceModel;
import app.listener.MachineTranslationClickListener;
import app.listener.MachineTranslationObserver;
import listener.SpeakerHolder;
import language.LanguagePopupListener;
import app.viewmodel.AudioViewModel;
import app.viewmodel.ErrorMsgConsumer;

import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.s_2;
import com.daasuu.bl.BubbleLayout;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.analytics.AnalyticsConfig;

import r2.a_2;

import util.StringUtils;

import views.ViewFinder;

import app.config.AppConstants;
import app.language.LangSide;
import app.language.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MachineTranslationActivity extends BaseActivity<MachineTranslationBinding> {


    /**
     * These defaults match the fallbacks initData passes to getString2, so both sides read the
     * same before and after loading.
     */
    public String langIn = "cn";
    public String langOut = "en";
    public AudioViewModel translationViewModel;

    public static final int NO_FLAG = 0x00;

    @Override
    public final void initViews() {
        StringUtils.initWindow(getWindow());
        // Passes true where the image browser passes false.
        StringUtils.setLightStatusBar(getWindow(), true);
        // The translate button starts unselected.
        binding.tvTranslation.setSelected(false);
        binding.etInputText.addTextChangedListener(new l2_2(this, 7));
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_machine_translation, null, false);
        // As in the other screens, id names the first missing view in the exception; the title
        // bar, the language-select row and the title are checked but not stored.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input_text;
            EditText etInputText = (EditText) ViewFinder.findChildViewById(view, R.id.et_input_text);
            if (etInputText != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_change;
                    ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                    if (ivChange != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_copy;
                            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_copy);
                            if (ivCopy != null) {
                                id = R.id.iv_play;
                                ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    id = R.id.iv_play_type;
                                    ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view,
                                            R.id.iv_play_type);
                                    if (ivPlayType != null) {
                                        id = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            id = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                id = R.id.ll_language_select;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_language_select) != null) {
                                                    id = R.id.tv_language_in;
                                                    TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_language_in);
                                                    if (tvLanguageIn != null) {
                                                        id = R.id.tv_language_out;
                                                        TextView tvLanguageOut = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_language_out);
                                                        if (tvLanguageOut != null) {
                                                            id = R.id.tv_output;
                                                            TextView tvOutput = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_output);
                                                            if (tvOutput != null) {
                                                                id = R.id.tv_title;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_title) != null) {
                                                                    id = R.id.tv_translation;
                                                                    TextView tvTranslation = (TextView) ViewFinder
                                                                            .findChildViewById(view, R.id.tv_translation);
                                                                    if (tvTranslation != null) {
                                                                        return new MachineTranslationBinding(
                                                                                (ConstraintLayout) view, etInputText,
                                                                                ivBack, ivChange, ivClear, ivCopy, ivPlay,
                                                                                ivPlayType, llLanguageIn, llLanguageOut,
                                                                                tvLanguageIn, tvLanguageOut, tvOutput,
                                                                                tvTranslation);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new MachineTranslationClickListener(this, 0));
        binding.ivClear.setOnClickListener(new MachineTranslationClickListener(this, 1));
        binding.tvTranslation.setOnClickListener(new MachineTranslationClickListener(this, 2));
        binding.ivCopy.setOnClickListener(new MachineTranslationClickListener(this, 3));
        // The two play-related buttons use SpeakerHolder kinds 0 and 1, while every other button
        // uses a MachineTranslationClickListener kind from 0 to 6.
        binding.ivPlay.setOnClickListener(new SpeakerHolder(this, 0));
        binding.ivChange.setOnClickListener(new MachineTranslationClickListener(this, 4));
        binding.llLanguageIn.setOnClickListener(new MachineTranslationClickListener(this, 5));
        binding.llLanguageOut.setOnClickListener(new MachineTranslationClickListener(this, 6));
        binding.ivPlayType.setOnClickListener(new SpeakerHolder(this, 1));
    }

    @Override
    public final void initData() {
        s_2 helper = AnalyticsConfig.session;
        // The enter event is sent only when the session's flag b is true, with a count of 1 and
        // the session's d field cast to a Context.
        if (helper.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) helper.d, "text_translation_enter", map);
        }
        DeviceModel model = DeviceModel.getInstance();
        // Stored values override the field defaults; with nothing stored, the pair stays cn to en.
        langIn = model.getString2("mt_lang_in", "cn");
        langOut = model.getString2("mt_lang_out", "en");
        binding.tvLanguageIn.setText(LanguageUtil.getLanguageName(this, langIn));
        binding.tvLanguageOut.setText(LanguageUtil.getLanguageName(this, langOut));
        // Calling this on entry also switches the audio route to match the stored play type.
        updatePlayButton();

        AppController app = new AppController(this);
        translationViewModel = app.getViewModel(AudioViewModel.class);

        // The null check means the recorder's success listener is set only when volumeLive is
        // first created; later calls reuse the existing LiveData and only add an observer.
        if (translationViewModel.volumeLive == null) {
            translationViewModel.volumeLive = new MutableLiveData<>();
            CallbackRouter callback = new CallbackRouter(14, translationViewModel);

            TranslateModel recorder = translationViewModel.recorder;
            // Both branches assign the same field, so every recorder mode ends up with callback as
            // its success listener.
            switch (recorder.mode) {
                case 0:
                    recorder.successListener = callback;
                    break;
                default:
                    recorder.successListener = callback;
                    break;

            }
        }
        // Observers are bound to this activity as lifecycle owner; kind 0 is used for volumeLive
        // and kind 1 for statusLive.
        translationViewModel.volumeLive.observe(this, new MachineTranslationObserver(this, 0));

        if (translationViewModel.statusLive == null) {
            translationViewModel.statusLive = new MutableLiveData<>();
            // statusLive is wrapped in an ErrorMsgConsumer of kind 2 and set as the recorder's
            // error listener, again the same for every mode.
            ErrorMsgConsumer consumer = new ErrorMsgConsumer(translationViewModel.statusLive, 2);
            TranslateModel recorder = translationViewModel.recorder;
            switch (recorder.mode) {
                case 0:
                    recorder.errorListener = consumer;
                    break;
                default:
                    recorder.errorListener = consumer;
                    break;

            }
        }
        translationViewModel.statusLive.observe(this, new MachineTranslationObserver(this, 1));
    }


    public final void showLanguagePopup(View anchorView, LangSide side) {
        // Inflated without a parent; the root must be a BubbleLayout, since it is cast directly
        // and handed to createPopupWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        BubbleLayout bubbleLayout = (BubbleLayout) contentView;
        PopupWindow popup = ViewFinder.createPopupWindow(this, bubbleLayout);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        MultiTypeAdapter adapter = new MultiTypeAdapter(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ArrayList<LanguageListItem> languages = LanguageUtil.getLanguageList();
        // SRC reads langIn, and any other side reads langOut.
        String current = side == LangSide.SRC ? langIn : langOut;
        for (LanguageListItem item : languages) {
            // Every item is reset, so only the items whose code equals the current one end up
            // selected; for example, with langOut "en" only the en item is marked, and if no item
            // matches, none is.
            item.setIsSelect(item.getLang().equals(current));
        }
        adapter.submitList(languages);
        // The payload is attached after the list is submitted and carries this activity, the
        // popup, the side and kind 6.
        adapter.payload = new LanguagePopupListener(this, popup, side, 6);

        int[] loc = new int[2];
        // getLocationInWindow gives the anchor's top-left corner in window coordinates; the popup
        // is shown at that x and at y plus the anchor height, so an anchor at (40, 200) that is 48
        // high places it at (40, 248).
        anchorView.getLocationInWindow(loc);
        bubbleLayout.c();
        // The OUT side uses 65 and every other side uses 12, before the value passes through
        // c_2.dpToPx.
        float offset = side == LangSide.OUT ? 65.0F : 12.0F;
        bubbleLayout.d(c_2.dpToPx(this, offset));
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, loc[0], loc[1] + anchorView.getHeight());
    }

    public final void updatePlayButton() {
        DeviceModel settings = DeviceModel.getInstance();
        // An unset key falls back to PLAY_TYPE_BT; any value other than PLAY_TYPE_BT picks the
        // speaker icon and route.
        int value = settings.getInt2("mt_play_type", AppConstants.PLAY_TYPE_BT);
        if (value == AppConstants.PLAY_TYPE_BT) {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            AsrEngine.instance.switchToBluetooth();
        } else {
            binding.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            AsrEngine.instance.switchToSpeaker();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the listener on the TTS manager reached through TtsManagerHolder, so that manager
        // holds no listener from this screen after it is destroyed.
        TtsManagerHolder.ttsManager.setListener(null);
        AsrEngine engine = AsrEngine.instance;
        // The route goes back to Bluetooth whatever mt_play_type holds; the stored preference
        // itself is not changed, so updatePlayButton reapplies it on the next entry.
        engine.switchToBluetooth();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // AsrEngine.instance.resume runs on every resume, including the first one after creation.
        AsrEngine.instance.resume();
    }
}
