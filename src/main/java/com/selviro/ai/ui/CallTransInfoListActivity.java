/*
 * Shows call transcription records and reloads them each time the screen resumes. initData gets
 * the activity-scoped view model, ensures its callList LiveData exists and observes it with
 * CallTransObserver. onResume queues a CallTransLoadTask for that view model on
 * TaskExecutor.EXECUTOR. initViews creates the adapter that setListeners then gives its item
 * listener.
 */
package com.selviro.ai.ui;

import ld.ConversationAdapter;
import adapter.ItemDiffCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;


import calls.CallItemClickHandler;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import databinding.AiActivityCallTransListBinding;

import dialog.LoadingDialog;
import dialog.MenuDialog;
import dialog.PromptDialog;
import dialog.TipDialog;

import exec.TaskRunnable;

import manager.TaskExecutor;
import manager.TaskExecutorHolder;

import model.CallTransListViewModel;
import model.CallTransLoadTask;

import androidx.lifecycle.ViewModelProvider;

import util.CallTransObserver;

import views.ViewFinder;

import widget.RecyclerViewHelper;

/**
 * Lists call transcription records. The list comes from CallTransListViewModel and is shown
 * through ConversationAdapter.
 */
public class CallTransInfoListActivity
        extends BaseActivity<AiActivityCallTransListBinding> {

    /**
     * Set once to 0 in the static initializer below.
     */
    public static final int defaultMode;
    public CallTransListViewModel viewModel;
    public ConversationAdapter listAdapter;
    public final TipDialog callInfoHelper =
            new TipDialog();

    static {
        defaultMode = 0;
    }

    public CallTransInfoListActivity() {
        new LoadingDialog();
        new PromptDialog();
        new MenuDialog();
    }

    /**
     * Passes this.viewModel to the load task, so initData must have set it before the first
     * resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        TaskExecutor executor = TaskExecutorHolder.INSTANCE;
        CallTransLoadTask loadTask = new CallTransLoadTask(this.viewModel, 0);
        TaskExecutor.EXECUTOR.execute(new TaskRunnable(executor, 19, loadTask));
    }

    /**
     * Same first-missing-view pattern as in the other screens; cl_title_bar and tv_title are
     * checked but not kept in the binding.
     */
    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_list, null, false);
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.ll_no_record;
                LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_no_record);
                if (llNoRecord != null) {
                    missingId = R.id.rv_content;
                    RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        missingId = R.id.tv_title;
                        if ((android.widget.TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                            return new AiActivityCallTransListBinding((ConstraintLayout) view, ivBack,
                                    llNoRecord, rvContent);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider returns the same instance across configuration changes, so callList is
        // created only when absent and existing observers stay attached.
        CallTransListViewModel model = new ViewModelProvider(this).get(CallTransListViewModel.class);
        viewModel = model;
        if (model.callList == null) {
            model.callList = new MutableLiveData();
        }
        model.callList.observe(this, new CallTransObserver(22, this));
    }

    @Override
    public final void setListeners() {
        // Set listener for back button
        binding.ivBack.setOnClickListener(
                new com.google.android.material.datepicker.r_2(27, this)
        );

        // listAdapter comes from initViews and must exist before this runs.
        this.listAdapter.itemListener = new CallItemClickHandler(10, this);
    }

    @Override
    public final void initViews() {
        listAdapter =
                new ConversationAdapter(new ItemDiffCallback(16), 10);
        // Fixed size lets RecyclerView skip relayout of itself when adapter contents change.
        RecyclerViewHelper.setLinearLayoutManager(1, binding.rvContent);
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(listAdapter);
    }
}
