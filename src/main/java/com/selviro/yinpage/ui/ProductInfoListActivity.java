/*
 * Shows a two-column grid of product entries. setupWebView creates the adapter and the grid.
 * setupListeners hooks up the back arrow and gives the adapter a ProductInfoListListener. initData
 * gets a ContentViewModel, observes its productLive data, and then requests the shop product id
 * list with a BannerProductCallback that holds the same view model. The adapter must exist before
 * setupListeners runs.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.MultiTypeAdapter;
import app.core.AppController;
import app.ui.listener2.ProductInfoListListener;
import app.viewmodel2.BannerProductCallback;
import app.viewmodel2.ContentViewModel;

import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import service.ServiceLocator;

import databinding.ProductInfoListBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class ProductInfoListActivity extends BaseActivity<ProductInfoListBinding> {
    public static final int DEFAULT_INDEX = 0;

    public ContentViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override public final void setupListeners() {
        binding.ivArrow.setOnClickListener(new s_2(19, this));
        // adapter is only assigned in setupWebView, so that hook must run first or this line
        // throws a NullPointerException.
        adapter.payload = new ProductInfoListListener(this);
    }

    @Override public final void setupWebView() {
        adapter = new MultiTypeAdapter(15);
        // A span count of 2 lays the items out two per row.
        binding.rvProductDescList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvProductDescList.setAdapter(adapter);
    }

    @Override public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_product_info_list, null, false);
        // id always holds the view being looked up, so the exception below names the first one
        // missing. For example, if iv_arrow is present and rv_product_desc_list is absent, id is
        // left at R.id.rv_product_desc_list.
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildView(root, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.rv_product_desc_list;
            RecyclerView rvProductDescList = (RecyclerView) ViewFinder.findChildView(root, R.id.rv_product_desc_list);
            if (rvProductDescList != null) {
                id = R.id.title_bar;
                // title_bar and tv_title are checked for presence only and are not kept in the
                // binding.
                if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.title_bar) != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewFinder.findChildView(root, R.id.tv_title) != null) {
                        return new ProductInfoListBinding(ivArrow, (ConstraintLayout) root, rvProductDescList);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void initData() {
        viewModel = new AppController(this).getViewModel(ContentViewModel.class);
        // The observer is tied to this activity's lifecycle and is registered before the request
        // below is enqueued, so it is in place before that request is sent.
        viewModel.productLive.observe(this, new ProductInfoListListener(this));
        // The callback receives the same view model whose productLive is observed above.
        ServiceLocator.getInstance().getApiService().getShopProductIdList().enqueue(new BannerProductCallback(viewModel, 1));
    }
}
