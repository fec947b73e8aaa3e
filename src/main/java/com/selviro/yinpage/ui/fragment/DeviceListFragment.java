/*
 * Device list screen shown as a two-column grid. initData takes the activity-scoped
 * DeviceCallbackViewModel, creates its deviceLive if absent and observes it through a
 * DeviceListObserver. setupViews creates the adapter, and setupListeners then wires the add icon
 * and the adapter's two callbacks, so it relies on setupViews having run first. showBluetoothTip
 * reuses one ConfirmDialog instance and never shows it twice at once.
 */
package com.selviro.yinpage.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import adapter.DeviceAdapter;

import databinding.FragmentDeviceListBinding;

import app.ui.listeners.HomeCallback;
import app.ui.listeners.DialogActionHandler;

import uibase.BaseFragment;

import viewutil.ViewFinder;

import dialog.ScanState;
import dialog.ConfirmDialog;

import app.device.listener.DeviceListObserver;
import app.device.listener.PairClickListener;

import app.viewmodel2.DeviceCallbackViewModel;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

public class DeviceListFragment extends BaseFragment<FragmentDeviceListBinding> {
    /** Read by the shared click listeners before they use the screen (loads the class). */
    public static final int DEFAULT_SPAN = 0;


    public DeviceCallbackViewModel viewModel;

    public DeviceAdapter adapter;
    public HomeCallback listHelper;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Five views are checked, but only the add icon and the recycler view are kept. id tracks
        // the current check, so a layout missing rv_device_list fails with that resource name in
        // the message.
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_add_device;
            ImageView addButton = (ImageView) ViewFinder.findChildView(view, R.id.iv_add_device);
            if (addButton != null) {
                id = R.id.iv_logo;
                if (ViewFinder.findChildView(view, R.id.iv_logo) != null) {
                    id = R.id.rv_device_list;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, R.id.rv_device_list);
                    if (recyclerView != null) {
                        id = R.id.tv_my_device;
                        if (ViewFinder.findChildView(view, R.id.tv_my_device) != null) {
                            return new FragmentDeviceListBinding((ConstraintLayout) view, addButton, recyclerView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        // Scoped to the activity, so other fragments of the same activity get the same view model
        // and the same deviceLive.
        viewModel = (DeviceCallbackViewModel) new ViewModelProvider(requireActivity())
                .get(DeviceCallbackViewModel.class);
        // Created lazily so the observe call below never sees null; an existing instance is reused
        // as it is.
        if (viewModel.deviceLive == null) {
            viewModel.deviceLive = new MutableLiveData();
        }
        // The fragment itself is the lifecycle owner, so LiveData drops this observer when the
        // fragment is destroyed.
        viewModel.deviceLive
                .observe(this, new DeviceListObserver(this));

    }

    @Override
    public final void setupViews() {
        // 设置Adapter
        adapter = new DeviceAdapter(1);
        ((FragmentDeviceListBinding) binding).recyclerView.setAdapter(adapter);
        ((FragmentDeviceListBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        ((FragmentDeviceListBinding) binding).recyclerView.setHasFixedSize(true);
    }

    @Override
    public final void setupListeners() {

        ((FragmentDeviceListBinding) binding).addButton
                .setOnClickListener(new PairClickListener(this, 1));

        // adapter is created in setupViews, and if this runs first, adapter is null and this line
        // throws. Each callback gets its own DeviceListObserver.
        adapter.itemCallback = new DeviceListObserver(this);
        adapter.actionCallback = new DeviceListObserver(this);
    }

    /**
     * Both are created with the fragment instance, so the same dialog object is reused for every
     * tip.
     */
    public final ScanState scanHelper = new ScanState();
    public final ConfirmDialog bluetoothTipDialog = new ConfirmDialog();

    public final void showBluetoothTip() {
        // Returns early while the dialog is already added, so repeated calls never show it twice.
        if (bluetoothTipDialog.isAdded()) {
            return;
        }
        // The fields are set again on every show because the instance is shared. The callback is a
        // DialogActionHandler bound to this fragment.
        bluetoothTipDialog.cancel = 0;
        bluetoothTipDialog.needContent = true;
        bluetoothTipDialog.title = getString(R.string.please_open_bluetooth);
        bluetoothTipDialog.content = getString(R.string.open_bluetooth_tip);
        bluetoothTipDialog.onCallback = new DialogActionHandler(5, this);
        bluetoothTipDialog.showDialog(getChildFragmentManager(), className);
    }


}
