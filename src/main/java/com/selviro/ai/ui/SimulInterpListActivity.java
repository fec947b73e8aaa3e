/*
 * Lists saved interpretation records. The screen builds a vertical list and observes the list
 * LiveData of FlagViewModelA through SimulInterpListObserver. On every resume it runs a
 * RecordListQuery on the repository's executor, and a CallbackRouter built with the view model
 * receives the result. A separate SimulInterpListObserver is also set as the adapter's payload,
 * and the back button gets its own click listener.
 */
package com.selviro.ai.ui;

import binding.SimulInterpListBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.EntityRepository;
import app.audio.RecordListQuery;
import manager.EntityRepositoryHolder;

import com.google.android.material.datepicker.s_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.CallbackRouter;
import app.listener.SimulInterpListObserver;

import app.chat.list.MultiTypeAdapter;

import app.viewmodel.FlagViewModelA;

import java.util.concurrent.ExecutorService;


import statusbar.StatusBarUtil;

import viewutil.ViewUtil;

import androidx.lifecycle.ViewModelProvider;

public class SimulInterpListActivity extends BaseActivity<SimulInterpListBinding> {

    public static final int DEFAULT_INT = 0;
    public FlagViewModelA viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
        // Every required view must be present; the id of the first missing one is reported.
        int id = R.id.cl_title_bar;
        if (ViewUtil.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtil.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewUtil.findChildViewById(view, R.id.rv_content);
                if (rvContent != null) {
                    id = R.id.tv_title;
                    if (ViewUtil.findChildViewById(view, R.id.tv_title) != null) {
                        // The binding holds only the back button, the root and the list;
                        // cl_title_bar and tv_title are checked but not kept.
                        return new SimulInterpListBinding(ivBack, (ConstraintLayout) view, rvContent);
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

        adapter = new MultiTypeAdapter(8);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.rvContent.setAdapter(adapter);
        // Items changing do not change the RecyclerView's own size, so adapter updates can skip a
        // full relayout of the list.
        binding.rvContent.setHasFixedSize(true);
    }

    @Override
    public final void initData() {
        viewModel = (FlagViewModelA) new ViewModelProvider(this).get(FlagViewModelA.class);
        // The LiveData is created only once per view model, so a recreated activity keeps the
        // existing instance and its data.
        if (viewModel.listLiveData == null) {
            viewModel.listLiveData = new MutableLiveData();
        }
        // The observer is tied to this activity's lifecycle, so it receives updates only while the
        // screen is active.
        viewModel.listLiveData.observe(this, new SimulInterpListObserver(SimulInterpListActivity.this));
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new s_2(8, this));
        // The payload is a second SimulInterpListObserver instance, separate from the LiveData
        // observer.
        adapter.payload = new SimulInterpListObserver(SimulInterpListActivity.this);
    }

    @Override
    public final void onResume() {
        // Querying on each resume means that coming back from another screen reloads the records
        // instead of showing the earlier list.
        super.onResume();
        FlagViewModelA listViewModel = viewModel;
        ExecutorService executor = EntityRepository.executor;
        EntityRepository repository = EntityRepositoryHolder.instance;
        CallbackRouter callback = new CallbackRouter(18, listViewModel);
        RecordListQuery query = new RecordListQuery(repository, callback, 0);
        // The query runs on the repository's executor, not the main thread, and its result reaches
        // the view model through the CallbackRouter.
        EntityRepository.executor.execute(query);
    }
}
