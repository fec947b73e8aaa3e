/*
 * Runs the recording screen. createViewBinding inflates the layout and fails fast if any required
 * view is missing. initData ties the view model's five live-data fields to observers, creating
 * each field only if the retained view model lacks it. initViews keeps the display on and colours
 * the waveform, and setListeners wires back handling and the play/pause and save taps. saveRecord
 * either hands the view model's RecordSession a SaveRecordTask or reports -1 straight to its
 * callback. onDestroy releases that session only when the screen is really finishing.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.MutableLiveData;


import cache.RecordCache;

import callback.ActivityCallback;
import callback.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.r_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.PcmVisualizerView;
import com.selviro.yinpage.R;

import databinding.ActivityCardRecordBinding;

import dialog.MessageDialog;
import dialog.ProgressDialogFragment;
import dialog.RecordListDialog;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import listener.TipCallback;

import record.RecordSession;

import res.ColorResolver;

import viewmodel.CardRecordViewModel;
import viewmodel.RecordState;
import viewmodel.SaveRecordTask;

import viewutil.ViewLookup;

public class CardRecordActivity extends BaseActivity<ActivityCardRecordBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Obtained in initData and null until then; saveRecord and onDestroy both check for null
     * before touching it.
     */
    public CardRecordViewModel viewModel;
    /**
     * The three dialogs are created once per activity instance, so their isAdded checks can stop
     * the same dialog from being shown twice.
     */
    public final MessageDialog tipDialog = new MessageDialog();
    public final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    public final RecordListDialog recordListDialog = new RecordListDialog();
    /**
     * Registered in setListeners through addCallback(this, …), so it only receives back presses
     * while this activity's lifecycle is at least started.
     */
    public final q0_2 backPressedCallback = new q0_2(this, 4);

    /**
     * Reads the cached records on each call, so the list is whatever RecordCache holds when the
     * user opens it.
     */
    public final void showRecordListDialog() {
        ArrayList list = RecordCache.getRecords();
        ActivityCallback listener = new ActivityCallback(this, 6);
        // Returning while the dialog is already attached avoids adding the same fragment instance
        // a second time on a repeated tap.
        if (recordListDialog.isAdded()) {
            return;
        }

        recordListDialog.setRecords(list);
        recordListDialog.listener = listener;
        // Both dialogs use the tag "CardRecordActivity"; they are told apart by their own isAdded
        // state, not by the tag.
        recordListDialog.show(getSupportFragmentManager(), "CardRecordActivity");
    }

    public final void showTipDialog() {
        if (tipDialog.isAdded()) {
            return;
        }

        // Title, message and listener are reassigned on every show, so a reused dialog never keeps
        // stale text.
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        tipDialog.listener = new TipCallback(13, this);
        tipDialog.show(getSupportFragmentManager(), "CardRecordActivity");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // viewModel is still null if the activity is destroyed before initViewModel ran. The session
        // is released only when the screen is left; a recreated screen keeps recording into it.
        if (viewModel != null && isFinishing()) {
            RecordSession session = viewModel.recordSession;
            if (session != null) {
                session.release();
            }
        }
    }

    @Override
    public final r2.a_2 createViewBinding() {
        // Inflated with no parent and attachToRoot false; the root view itself becomes the
        // binding's root ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record, null, false);
        // Look up every required view; the id of the first missing one is reported
        int id = R.id.cl_title_bar;
        // cl_title_bar and tv_title are only checked for presence; they are not handed to the
        // binding.
        if ((ConstraintLayout) ViewLookup.findChild(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_play_pause;
            FrameLayout flPlayPause = (FrameLayout) ViewLookup.findChild(view, R.id.fl_play_pause);
            if (flPlayPause != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewLookup.findChild(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_play;
                    ImageView ivPlay = (ImageView) ViewLookup.findChild(view, R.id.iv_play);
                    if (ivPlay != null) {
                        id = R.id.lav_record_end;
                        LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewLookup.findChild(view,
                                R.id.lav_record_end);
                        if (lavRecordEnd != null) {
                            id = R.id.pcm_visualizer;
                            PcmVisualizerView pcmVisualizer = (PcmVisualizerView) ViewLookup.findChild(view,
                                    R.id.pcm_visualizer);
                            if (pcmVisualizer != null) {
                                id = R.id.tv_save;
                                TextView tvSave = (TextView) ViewLookup.findChild(view, R.id.tv_save);
                                if (tvSave != null) {
                                    id = R.id.tv_time;
                                    TextView tvTime = (TextView) ViewLookup.findChild(view, R.id.tv_time);
                                    if (tvTime != null) {
                                        id = R.id.tv_title;
                                        if ((TextView) ViewLookup.findChild(view, R.id.tv_title) != null) {
                                            return new ActivityCardRecordBinding((ConstraintLayout) view,
                                                    flPlayPause, ivBack, ivPlay, lavRecordEnd, pcmVisualizer,
                                                    tvSave, tvTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, e.g. if tv_time is missing the loop stops with id =
        // R.id.tv_time and the exception names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider(this) returns the same view model across configuration changes, so the
        // live-data fields created below survive a rotation and the null checks create each one
        // only once.
        viewModel = (CardRecordViewModel) new ViewModelProvider(this).get(CardRecordViewModel.class);

        if (viewModel.endAnimLiveData == null) {
            // Starting values such as FALSE, 0 and IDLE are delivered to the new observer as soon
            // as the activity is active; saveResultLiveData has no starting value, so its observer
            // only fires after a save sets it.
            viewModel.endAnimLiveData = new MutableLiveData<>(Boolean.FALSE);
        }
        // Each observer is bound to this activity's lifecycle and is removed automatically when it
        // is destroyed.
        viewModel.endAnimLiveData.observe(this, new ActivityCallback(this, 0));

        if (viewModel.progressVisibleLiveData == null) {
            viewModel.progressVisibleLiveData = new MutableLiveData<>(Boolean.FALSE);
        }
        viewModel.progressVisibleLiveData.observe(this, new ActivityCallback(this, 1));

        if (viewModel.durationLiveData == null) {
            viewModel.durationLiveData = new MutableLiveData<>(Long.valueOf(0L));
        }
        viewModel.durationLiveData.observe(this, new ActivityCallback(this, 2));

        if (viewModel.saveResultLiveData == null) {
            viewModel.saveResultLiveData = new MutableLiveData<>();
        }
        viewModel.saveResultLiveData.observe(this, new ActivityCallback(this, 3));

        if (viewModel.recordStateLiveData == null) {
            viewModel.recordStateLiveData = new MutableLiveData<>(RecordState.IDLE);
        }
        viewModel.recordStateLiveData.observe(this, new ActivityCallback(this, 4));
    }

    @Override
    public final void setListeners() {
        // 拦截返回
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        binding.ivBack.setOnClickListener(new r_2(28, this));

        // 开始/暂停录音
        binding.flPlayPause.setOnClickListener(new ClickListener(this, 0));

        // 保存录音
        binding.tvSave.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        // Keeps the display from timing out while this window is visible during a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.pcmVisualizer.setWaveColor(ColorResolver.getColor(this, R.color.ai_primary_color));
    }

    /**
     * Reports -1 to the save callback when there is no session or the session's duration is 0. For
     * example, tapping save before anything was recorded yields onResult(-1) instead of a save
     * task.
     */
    public final void saveRecord(String title) {
        if (viewModel == null) {
            return;
        }

        ActivityCallback saveListener = new ActivityCallback(this, 5);
        RecordSession session = viewModel.recordSession;
        Long failed = -1L;
        if (session == null) {
            saveListener.onResult(failed);
        } else {
            long duration = session.getDuration();
            if (duration == 0L) {
                saveListener.onResult(failed);
            } else {
                // The duration read above is passed into the task, so the saved length is the one
                // measured when save was tapped.
                viewModel.recordSession.runTask(new SaveRecordTask(viewModel, saveListener, title, duration));
            }
        }
    }
}
