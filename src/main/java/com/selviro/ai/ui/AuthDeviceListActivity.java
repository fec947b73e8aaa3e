/*
 * Lists the account's activated devices in a MultiTypeAdapter fed by AuthDeviceListViewModel's
 * LiveData. The base activity's hooks build the binding, then set up the list with its row
 * observer, then the view model with its observer. onResume asks the view model to fetch the list,
 * and each list it publishes replaces the adapter's rows and shows or hides the empty text.
 * onResume relies on viewModel having been set by initData; if it were still null, the fetch would
 * throw.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.datepicker.s_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.list.MultiTypeAdapter;
import app.listener.AuthDeviceListObserver;
import app.viewmodel.AuthDeviceListViewModel;

/**
 * The devices activated on this account (licence list of the licence server): each row shows the
 * device and until when it is activated (timeType 1 = permanent); a row that is not permanent
 * opens its payment (AuthPayActivity).
 */
public class AuthDeviceListActivity extends BaseActivity<AuthDeviceListActivity.Binding> {
    public static final int DEFAULT_CODE = 0;

    /** The screen's views (layout ai_activity_auth_device_list). */
    public static final class Binding implements ViewBinding {
        public final ConstraintLayout root;
        public final RecyclerView rvDevices;
        public final TextView tvEmpty;

        public Binding(ConstraintLayout root, RecyclerView rvDevices, TextView tvEmpty) {
            this.root = root;
            this.rvDevices = rvDevices;
            this.tvEmpty = tvEmpty;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public AuthDeviceListViewModel viewModel;
    public MultiTypeAdapter adapter;

    @Override
    public final ViewBinding createViewBinding() {
        // The layout is inflated without a parent, and its root is cast to ConstraintLayout, so
        // the layout's root element must be one or the cast throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        return new Binding((ConstraintLayout) view, view.findViewById(R.id.rv_devices), view.findViewById(R.id.tv_empty));
    }

    @Override
    public final void initViews() {
        adapter = new MultiTypeAdapter(2);
        // The row observer is stored as the adapter's payload and holds this activity, so rows can
        // reach the screen.
        adapter.payload = new AuthDeviceListObserver(this);
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvDevices.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AuthDeviceListViewModel.class);
        // The view model outlives configuration changes, so its LiveData is created only the first
        // time. Reusing it means a re-created screen gets the last published list as soon as its
        // new observer becomes active.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData<>();
        }
        viewModel.liveData.observe(this, list -> {
            List items = (List) list;
            // A copy of the list is submitted, so the adapter never holds the view model's own
            // instance. An empty list still clears the rows, and then tvEmpty is shown instead of
            // the list.
            adapter.submitList(new ArrayList<>(items));
            binding.tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new s_2(6, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asked again on each return, so a paid activation shows at once.
        viewModel.fetchAuthDeviceList();
    }
}
