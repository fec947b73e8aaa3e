/*
 * Shows a vertical list of FAQ entries. createBinding checks that the required views exist, and
 * setupWebView attaches a new adapter to the list. initData observes the view model's questionList
 * and starts a question list request. setupListeners wires the back arrow and gives the adapter a
 * FaqListCallback.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.util.ViewFinder;

import app.databinding.FaqListBinding;

import app.ui.listener2.FaqListCallback;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.ContentViewModel;
import app.viewmodel.QuestionListCallback;

import app.network.ApiClient;

import app.adapter.MultiItemAdapter;

public class FaqListActivity extends BaseActivity<FaqListBinding> {
    public  static  final  int DEFAULT_INDEX = 0;
    public  ContentViewModel viewModel;

    public  MultiItemAdapter faqAdapter;
    /**
     * missingId is updated before each lookup, so the NullPointerException names the first absent
     * view; sl_type, title_bar and tv_title must be present but are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_faq_list, null, false);
        int missingId = R.id.iv_arrow;
        lookup:
        {
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (ivArrow == null) {
                break lookup;
            }
            missingId = R.id.rv_faq_list;
            RecyclerView rvFaqList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_faq_list);
            if (rvFaqList == null) {
                break lookup;
            }
            missingId = R.id.sl_type;
            if ((ShadowLayout) ViewFinder.findChildViewById(view, R.id.sl_type) == null) {
                break lookup;
            }
            missingId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) == null) {
                break lookup;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) {
                break lookup;
            }
            return new FaqListBinding((ConstraintLayout) view, ivArrow, rvFaqList);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWebView() {
        binding.rvFaqList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is created here, not in a field initializer. setupListeners dereferences it,
        // so setupWebView has to run before setupListeners.
        faqAdapter = new MultiItemAdapter(2);
        binding.rvFaqList.setAdapter(faqAdapter);

    }

    @Override
    public final void initData() {
        // Activity-scoped, so the same ContentViewModel comes back after recreation, while the
        // request below is enqueued again each time initData runs.
        viewModel = (ContentViewModel) new ViewModelProvider(this).get(ContentViewModel.class);
        viewModel.questionList.observe(this, new FaqListCallback(this));
        // The request takes the arguments "1" and "10", and its result goes to a
        // QuestionListCallback that holds the view model, not this activity.
        ApiClient.getInstance().getQuestionList("1", "10").enqueue(new QuestionListCallback(viewModel));
    }

    @Override
    public final void setupListeners() {
        binding.ivArrow.setOnClickListener(new s_2(15, this));
        // The adapter gets its own FaqListCallback instance, separate from the one observing
        // questionList.
        faqAdapter.extra = new FaqListCallback(this);
    }
}
