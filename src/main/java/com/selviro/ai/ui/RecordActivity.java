/*
 * Shows a running recording session: transcript text, duration, result and time all arrive through
 * LiveData held by a RecordViewModel. initData creates each LiveData lazily and, on that first
 * creation only, wires the matching callback into the model's RtasrSession. It then observes each
 * one with a RecordActivityObserver tagged 0 to 3. createViewBinding supplies the binding fields
 * that initViews and setListeners use, and the controls and save row get RecordAction listeners. A
 * single confirm dialog instance is reused for the recording tip.
 */
package com.selviro.ai.ui;

import ab.RecordBinding;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.k0;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.RtasrSession;

import com.google.android.material.datepicker.s_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.RecordAction;
import app.listener.RecordActivityObserver;

import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;

import app.callbacks.CallbackDispatcher;

import app.viewmodel.LiveDataConsumer;
import app.viewmodel.RecordSessionCallback;
import app.viewmodel.RecordViewModel;


import r2.a_2;

import r6.StringUtils;

import u.d_2;

import app.core.AppController;

import app.common.Logger;

public class RecordActivity extends BaseActivity<RecordBinding>
{
    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * One instance is kept for the activity's lifetime, and showTipDialog checks isAdded before
     * showing it again.
     */
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    public final RecordNameDialogFragment helper = new RecordNameDialogFragment();

    public RecordViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * Copied from the "lang" intent extra in initData; null when the starting intent carries no
     * such extra.
     */
    public String language;
    public long recordTime;

    @Override
    public final void initData()
    {
        String stringExtra = getIntent().getStringExtra("lang");
        String message = "lang:" + stringExtra;
        Logger.e(tag, message);
        language = stringExtra;
        // Each LiveData below is checked for null before it is created. If the view model already
        // holds it, the session keeps the callback it already has, and only a new observation is
        // added.
        viewModel = (RecordViewModel) new AppController(this).getViewModel(RecordViewModel.class);
        // Observing with this activity as lifecycle owner delivers updates only while it is active
        // and drops the observer when it is destroyed.
        viewModel.getTextLive().observe(this, new RecordActivityObserver(this, 0));

        RecordViewModel model = viewModel;
        if (model.durationLive == null)
        {
            // The callback is built with the same model and tag 0, so session events reach the
            // durationLive created on this line. Tag 1 below feeds resultLive in the same way.
            model.durationLive = new MutableLiveData();
            RecordSessionCallback callback = new RecordSessionCallback(model, 0);
            RtasrSession session = model.session;
            // every session type takes the same callback
            switch (session.type)
            {
                case 0:
                    session.callback = callback;
                    break;
                default:
                    session.callback = callback;
                    break;
            }
        }
        model.durationLive.observe(this, new RecordActivityObserver(this, 1));

        RecordViewModel resultModel = viewModel;
        if (resultModel.resultLive == null)
        {
            resultModel.resultLive = new MutableLiveData();
            RecordSessionCallback callback = new RecordSessionCallback(resultModel, 1);
            // Unlike the duration callback, this one goes through the session's setter instead of
            // a field switch, and it is set only alongside the new resultLive.
            resultModel.session.setResultCallback(callback);
        }
        resultModel.resultLive.observe(this, new RecordActivityObserver(this, 2));

        RecordViewModel timeModel = viewModel;
        if (timeModel.timeLive == null)
        {
            // The chained assignment stores the new LiveData in the model and gives the same
            // instance to the consumer, so values pushed by the session's time listener reach the
            // observer added below.
            MutableLiveData liveData = timeModel.timeLive = new MutableLiveData();
            LiveDataConsumer consumer = new LiveDataConsumer(liveData, 3);
            timeModel.session.setTimeListener(consumer);
        }
        timeModel.timeLive.observe(this, new RecordActivityObserver(this, 3));
    }

    @Override
    public final void setListeners()
    {
        // backPressedCallback is a field initializer, so it is already assigned when this runs,
        // even though it is declared further down. Tying it to this lifecycle removes it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        binding.ivBack.setOnClickListener(new s_2(7, this));
        // The control button and the save row share RecordAction and differ only by the tag, 0 or
        // 1.
        binding.ivControl.setOnClickListener(new RecordAction(this, 0));
        binding.llSave.setOnClickListener(new RecordAction(this, 1));
    }

    @Override
    public final void initViews()
    {
        StringUtils.applyFullScreen(getWindow());
        StringUtils.setLightStatusBar(getWindow(), true);
        // Keeps the display on while this window is visible, so the screen does not sleep during a
        // long recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new MultiTypeAdapter(7);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvContent.setAdapter(adapter);
        // The list's own size is fixed regardless of how many transcript items the adapter holds.
        binding.rvContent.setHasFixedSize(true);
    }

    public final void showTipDialog()
    {
        // Showing a fragment that is already added would throw, so a second request while the tip
        // is up does nothing.
        if (tipDialog.isAdded())
        {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = getString(R.string.record_tip);
        tipDialog.confirmListener = new CallbackDispatcher(18, this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Static and given the activity explicitly, so code holding only a reference to the activity
     * can switch the label, icon and control text to the paused state.
     */
    public static void showPausedState(RecordActivity activity)
    {
        activity.binding.tvRecordMsg.setText(R.string.pause);
        activity.binding.ivControl.setImageResource(R.drawable.ai_ic_resume);
        activity.binding.tvControl.setText(R.string.ai_continue);
    }


    public final k0 backPressedCallback = new k0(this, 4, true);

    @Override
    public final r2.a_2 createViewBinding()
    {
        // Inflated with no parent and not attached; the root view becomes the binding root
        // returned below.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);
        // id always holds the view being checked, so a failed lookup leaves the missing view's id
        // for the message at the end. For example, if iv_back were absent, the chain stops at the
        // second check and the exception names iv_back.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) d_2.j(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) d_2.j(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_control;
                ImageView ivControl = (ImageView) d_2.j(view, R.id.iv_control);
                if (ivControl != null) {
                    id = R.id.iv_save;
                    if ((ImageView) d_2.j(view, R.id.iv_save) != null) {
                        id = R.id.iv_voice_level;
                        ImageView ivVoiceLevel = (ImageView) d_2.j(view, R.id.iv_voice_level);
                        if (ivVoiceLevel != null) {
                            id = R.id.ll_bottom_bar;
                            // cl_title_bar, iv_save, ll_bottom_bar, ll_record_msg, tv_save and
                            // tv_title must be present, even though the binding constructor does
                            // not receive them.
                            if ((LinearLayout) d_2.j(view, R.id.ll_bottom_bar) != null) {
                                id = R.id.ll_control;
                                LinearLayout llControl = (LinearLayout) d_2.j(view, R.id.ll_control);
                                if (llControl != null) {
                                    id = R.id.ll_no_record;
                                    LinearLayout llNoRecord = (LinearLayout) d_2.j(view, R.id.ll_no_record);
                                    if (llNoRecord != null) {
                                        id = R.id.ll_record_msg;
                                        if ((LinearLayout) d_2.j(view, R.id.ll_record_msg) != null) {
                                            id = R.id.ll_save;
                                            LinearLayout llSave = (LinearLayout) d_2.j(view, R.id.ll_save);
                                            if (llSave != null) {
                                                id = R.id.rv_content;
                                                RecyclerView rvContent = (RecyclerView) d_2.j(view, R.id.rv_content);
                                                if (rvContent != null) {
                                                    id = R.id.tv_control;
                                                    TextView tvControl = (TextView) d_2.j(view, R.id.tv_control);
                                                    if (tvControl != null) {
                                                        id = R.id.tv_record_msg;
                                                        TextView tvRecordMsg = (TextView) d_2.j(view, R.id.tv_record_msg);
                                                        if (tvRecordMsg != null) {
                                                            id = R.id.tv_record_time;
                                                            TextView tvRecordTime = (TextView) d_2.j(view,
                                                                    R.id.tv_record_time);
                                                            if (tvRecordTime != null) {
                                                                id = R.id.tv_save;
                                                                if ((TextView) d_2.j(view, R.id.tv_save) != null) {
                                                                    id = R.id.tv_title;
                                                                    if ((TextView) d_2.j(view, R.id.tv_title) != null) {
                                                                        // The layout's root must be a ConstraintLayout for
                                                                        // this cast to succeed.
                                                                        return new RecordBinding((ConstraintLayout) view, ivBack,
                                                                                ivControl, ivVoiceLevel, llControl, llNoRecord, llSave,
                                                                                rvContent, tvControl, tvRecordMsg, tvRecordTime);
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
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
