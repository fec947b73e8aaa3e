/*
 * Shows a vertical list of videos. setupWebView creates the adapter and attaches it to the
 * RecyclerView. initData gets the ContentViewModel, observes its videoList with a
 * VideoListObserver and sends the list request. setupListeners wires the arrow button and gives
 * the adapter a second observer. setupListeners dereferences adapter, so setupWebView must have
 * run first, and both need the binding built by createBinding.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiItemAdapter;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import databinding.VideoListBinding;

import app.ui.listeners.VideoListObserver;

import app.network.ApiClient;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ContentViewModel;
import app.viewmodel.VideoListCallback;

import views.ViewFinder;

public class VideoListActivity extends BaseActivity<VideoListBinding> {
    /** Read by the shared click listeners before they use the screen (loads the class). */
    public static final int DEFAULT_MODE = 0;


    /**
     * Obtained in initData from a ViewModelProvider scoped to this activity; it is also handed to
     * VideoListCallback, which receives the request's result.
     */
    public ContentViewModel viewModel;
    /**
     * Created in setupWebView; it is null until then.
     */
    public MultiItemAdapter adapter;

    @Override
    public final void setupWebView() {
        adapter = new MultiItemAdapter(6);
        // Vertical and not reversed, so the first item sits at the top.
        binding.rvVideoList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvVideoList.setAdapter(adapter);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_list, null, false);
        // id follows the view being checked, so the exception names the first missing one.
        // title_bar and tv_title must exist but are not kept in the binding.
        int id = R.id.iv_arrow;
        ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (arrowImage != null) {
            id = R.id.rv_video_list;
            RecyclerView videoList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_video_list);
            if (videoList != null) {
                id = R.id.title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                        return new VideoListBinding((ConstraintLayout) view, arrowImage, videoList);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = (ContentViewModel) new ViewModelProvider(this)
                .get(ContentViewModel.class);
        VideoListObserver observer = new VideoListObserver(this);
        viewModel.videoList.observe(this, observer);
        // Sends the request asynchronously with the arguments "1" and "10"; the observer
        // registered above receives the list through the view model.
        ApiClient.getApiService().getVideoList("1", "10").enqueue(new VideoListCallback(viewModel));
    }

    @Override
    public final void setupListeners() {
        binding.ivArrow.setOnClickListener(new s_2(20, this));
        // A separate VideoListObserver instance, not the one that observes videoList, is stored on
        // the adapter.
        adapter.extra = new VideoListObserver(this);
    }
}
