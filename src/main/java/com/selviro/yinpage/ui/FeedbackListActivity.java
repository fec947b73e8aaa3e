/*
 * Lists the user's past feedback in a vertical RecyclerView. setupWebView builds the list and its
 * adapter. initData gets a ValueViewModel, observes its liveData through MultiTypeCallback, and
 * then enqueues the getFeedbackList request. The request callback is handed the view model, not
 * the activity, so results reach the screen through the model's observed data.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import api.ServiceLocator;

import app.listener.ApiResponseCallback;

import app.core.AppController;

import app.chat.list.MultiTypeAdapter;

import databinding.ActivityFeedbackListBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.MultiTypeCallback;

import views.ViewFinder;

import app.viewmodel2.ValueViewModel;

// 我的反馈列表页面 - 展示用户所有反馈记录
public class FeedbackListActivity extends BaseActivity<ActivityFeedbackListBinding> {

    public static final int INITIAL_PAGE = 0;
    public ValueViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final void setupListeners() {
        // 返回按钮点击事件
        binding.ivArrow.setOnClickListener(new s_2(16, this));
    }

    @Override
    public final void setupWebView() {
        // 初始化列表适配器
        adapter = new MultiTypeAdapter(14);
        // 配置垂直线性布局
        binding.rvFeedbackList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 绑定适配器到列表
        binding.rvFeedbackList.setAdapter(adapter);
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. Its root becomes the binding's
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback_list, null, false);
        // 依次查找必需的子视图，缺失时记录其 ID
        int missingId = R.id.iv_arrow;
        missing:
        {
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (ivArrow == null) {
                break missing;
            }
            missingId = R.id.rv_feedback_list;
            RecyclerView rvFeedbackList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_feedback_list);
            if (rvFeedbackList == null) {
                break missing;
            }
            missingId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) {
                break missing;
            }
            // title_bar and tv_title are only checked for presence. The binding gets the back
            // arrow, the root and the list.
            return new ActivityFeedbackListBinding(ivArrow, (ConstraintLayout) view, rvFeedbackList);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        this.viewModel = (ValueViewModel) (new AppController(this)).get(ValueViewModel.class);
        // The observer is registered before the request is enqueued and is tied to this activity's
        // lifecycle, so updates stop once the activity is destroyed.
        viewModel.liveData.observe(this, new MultiTypeCallback(0, this));
        //发起列表请求
        ServiceLocator.getApi().getFeedbackList().enqueue(new ApiResponseCallback(9, viewModel));

    }
}
