/*
 * Shows the entries of one saved interpretation record, chosen by the "id" extra in the intent.
 * initData observes the view model's listLive with a CallbackRouter bound to this activity. It
 * then runs an EntityQuery for that id on the repository's executor, and a second CallbackRouter
 * built with the view model receives the result. The back and clear buttons use
 * SimulInterpShowClickListener, and the confirm dialog is reachable under both of its field names.
 */
package com.selviro.ai.ui;

import binding.SimulInterpShowBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.EntityQuery;
import app.audio.EntityRepository;
import manager.EntityRepositoryHolder;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.CallbackRouter;
import app.listener.SimulInterpShowClickListener;

import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.ConfirmDialogFragment;

import app.viewmodel.SimulInterpViewModel;

import java.util.concurrent.ExecutorService;


import statusbar.StatusBarUtil;

import viewutil.ViewUtil;

import androidx.lifecycle.ViewModelProvider;

public class SimulInterpShowActivity extends BaseActivity<SimulInterpShowBinding> {

    public static final int DEFAULT_INT = 0;
    public SimulInterpViewModel viewModel;
    public MultiTypeAdapter adapter;

    /**
     * dataHelper and tipDialog refer to the same dialog instance.
     */
    public final ConfirmDialogFragment dataHelper = new ConfirmDialogFragment();
    /** The delete confirm dialog, under the name the screen's click listener reads. */
    public final ConfirmDialogFragment tipDialog = dataHelper;
    /**
     * Set only when the intent carries an id; otherwise it keeps its default of 0.
     */
    public long showId;

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        // Every required view must be present; the id of the first missing one is reported.
        int id = R.id.cl_title_bar;
        if (ViewUtil.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    id = R.id.rv_content;
                    RecyclerView rvContent = (RecyclerView) ViewUtil.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        id = R.id.tv_title;
                        if (ViewUtil.findChildViewById(view, R.id.tv_title) != null) {
                            // The binding holds the root, the back and clear buttons and the list;
                            // cl_title_bar and tv_title are checked but not kept.
                            return new SimulInterpShowBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initViews() {
        StatusBarUtil.setTransparent(getWindow());
        StatusBarUtil.setLightMode(getWindow(), true);
        adapter = new MultiTypeAdapter(9);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra. In that case initData returns before the view model is
        // fetched, so no observer is attached, no query runs and the list stays empty.
        long showId = getIntent().getLongExtra("id", -1L);
        if (showId == -1L) return;
        this.showId = showId;
        viewModel = (SimulInterpViewModel) new ViewModelProvider(this).get(SimulInterpViewModel.class);
        // The LiveData is created only once per view model, so the data outlasts recreation of the
        // activity.
        if (viewModel.listLive == null) {
            viewModel.listLive = new MutableLiveData();
        }
        // The observer is attached before the query starts and is tied to this activity's
        // lifecycle.
        viewModel.listLive.observe(SimulInterpShowActivity.this, new CallbackRouter(7, SimulInterpShowActivity.this));
        SimulInterpViewModel showViewModel = viewModel;
        ExecutorService executor = EntityRepository.executor;
        EntityRepository repository = EntityRepositoryHolder.instance;
        CallbackRouter callback = new CallbackRouter(19, showViewModel);
        // The query is built with the requested id and runs off the main thread on the
        // repository's executor.
        EntityQuery query = new EntityQuery(repository, callback, showId, 0);
        EntityRepository.executor.execute(query);
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new SimulInterpShowClickListener(SimulInterpShowActivity.this, 0));
        // The clear button uses the same listener class as the back button, with index 1 instead
        // of 0.
        binding.ivClear.setOnClickListener(new SimulInterpShowClickListener(SimulInterpShowActivity.this, 1));
    }
}
