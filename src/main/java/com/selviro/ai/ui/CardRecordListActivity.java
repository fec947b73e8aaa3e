/*
 * Shows saved recordings in a RecyclerView fed by the view model's recordListLiveData, with a
 * loading flag observed alongside it. initViews must run before setListeners, because setListeners
 * assigns the item listener on the adapter that initViews creates. On each resume a repository
 * task is put on EntityRepository's executor with a RecordListCallback that holds the view model,
 * so the load runs off the main thread and reports back through the view model.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemDiffCallback;
import ld.ConversationAdapter;


import callback.ListItemClickListener;
import callback.ListObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.r_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import databinding.ActivityCardRecordListBinding;

import dialog.MessageDialog;

import handler.ItemClickHandler;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.ExecutorService;

import widget.RecyclerViewHelper;

import manager.EntityRepositoryHolder;
import app.audio.EntityRepository;

import task.TaskRunnable;

import viewmodel.CardRecordListViewModel;
import viewmodel.RecordListCallback;

import viewutil.ViewLookup;

/**
 * Lists saved recordings and opens the recorder. The list is refreshed from EntityRepository each
 * time the screen comes to the front.
 */
public class CardRecordListActivity extends BaseActivity<ActivityCardRecordListBinding> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in initViews; setListeners dereferences it, so it must exist before listeners are
     * set.
     */
    public ConversationAdapter adapter;
    public CardRecordListViewModel viewModel;
    public final MessageDialog loadingDialog = new MessageDialog();

    @Override
    public final void onResume() {
        super.onResume();

        // Skips the reload if initData has not yet obtained the view model.
        if (viewModel != null) {
            ExecutorService executor = EntityRepository.executor;
            EntityRepository repository = EntityRepositoryHolder.instance;
            // The callback holds the view model rather than the activity, so the loaded list goes
            // to the view model even if this activity instance is recreated meanwhile.
            RecordListCallback callback = new RecordListCallback(viewModel, 0);
            TaskRunnable task = new TaskRunnable(repository, 18, callback);
            // Runs asynchronously; onResume returns before the list arrives.
            EntityRepository.executor.execute(task);
        }
    }

    @Override
    public final r2.a_2 createViewBinding() {
        // Inflated with no parent; the root is used as the binding's ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record_list, null, false);
        // Look up every required view; the id of the first missing one is reported
        int id = R.id.cl_title_bar;
        // cl_title_bar, iv_search and tv_title are only checked for presence and are not passed to
        // the binding.
        if ((ConstraintLayout) ViewLookup.findChild(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_record;
            FrameLayout flRecord = (FrameLayout) ViewLookup.findChild(view, R.id.fl_record);
            if (flRecord != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewLookup.findChild(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_record_start;
                    ImageView ivRecordStart = (ImageView) ViewLookup.findChild(view, R.id.iv_record_start);
                    if (ivRecordStart != null) {
                        id = R.id.iv_search;
                        if ((ImageView) ViewLookup.findChild(view, R.id.iv_search) != null) {
                            id = R.id.lav_record_end;
                            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewLookup.findChild(view,
                                    R.id.lav_record_end);
                            if (lavRecordEnd != null) {
                                id = R.id.ll_no_record;
                                LinearLayout llNoRecord = (LinearLayout) ViewLookup.findChild(view, R.id.ll_no_record);
                                if (llNoRecord != null) {
                                    id = R.id.rv_content;
                                    RecyclerView rvContent = (RecyclerView) ViewLookup.findChild(view, R.id.rv_content);
                                    if (rvContent != null) {
                                        id = R.id.tv_title;
                                        if ((TextView) ViewLookup.findChild(view, R.id.tv_title) != null) {
                                            return new ActivityCardRecordListBinding((ConstraintLayout) view,
                                                    flRecord, ivBack, ivRecordStart, lavRecordEnd, llNoRecord,
                                                    rvContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last view that was looked up, e.g. a missing rv_content leaves id =
        // R.id.rv_content, and that resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Retained across configuration changes; the null checks below create each live-data field
        // only once.
        viewModel = (CardRecordListViewModel) new ViewModelProvider(this).get(CardRecordListViewModel.class);

        if (viewModel.recordListLiveData == null) {
            // No starting value, so the list observer is not called until a load result is set.
            viewModel.recordListLiveData = new MutableLiveData<>();
        }
        viewModel.recordListLiveData.observe(this, new ListObserver(this, 0));

        if (viewModel.loadingLiveData == null) {
            // Starts at FALSE, which is delivered to the observer as soon as the activity is
            // active.
            viewModel.loadingLiveData = new MutableLiveData<>(Boolean.FALSE);
        }
        viewModel.loadingLiveData.observe(this, new ListObserver(this, 1));
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new r_2(29, this));

        // 列表项监听
        adapter.itemListener = new ItemClickHandler(14, this);

        binding.flRecord.setOnClickListener(new ListItemClickListener(this, 2));
    }

    @Override
    public final void initViews() {
        adapter = new ConversationAdapter(new ItemDiffCallback(18), 11);
        // Gives rvContent a linear layout manager before the adapter is attached.
        RecyclerViewHelper.setLinearLayoutManager(1, binding.rvContent);
        // The RecyclerView's own size does not depend on the adapter's content, so item changes do
        // not force a relayout of the whole view.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(adapter);
    }
}
