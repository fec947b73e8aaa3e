/*
 * Bottom sheet for picking a province, city and county from three linked wheels and sending the
 * chosen address to the server. Opening it starts one background task that reads pca-code.json
 * with the given key names; the loaded list comes back through onAddressLoaded and becomes the
 * wheels' data. On confirm, the three selected names are joined and sent through the
 * address-update request of the presenter's activity view model, and the sheet closes.
 */
package com.selviro.yinpage.ui.dialog;

import android.support.v4.media.f_2;
import android.support.v4.media.l_2;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.j_2;

import transition.TransitionHost;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.selviro.yinpage.R;

import app.listener.MultiTaskCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.listeners.UserInfoDialogListener;

import app.viewmodel.ImageUploadViewModel;
import app.viewmodel2.UserEditCallback;

import addressload.AddressLoadListener;

import addressprovider.AddressLinkageProvider;

import addressentity.City;
import addressentity.County;
import addressentity.Province;

public class CustomAddressPicker extends BottomDialog implements AddressLoadListener, View.OnClickListener {

    public LinkageWheelLayout wheelLayout;
    public UserInfoDialogListener presenter;
    /** The presenter under the name the app.ui.listeners click listener sets; taken when no presenter is set. */
    public UserInfoDialogListener listener;

    public CustomAddressPicker(Activity activity) {
        super(activity);
    }

    @Override
    public final View b() {
        return View.inflate(a, R.layout.dialog_address_picker, null);
    }

    @Override
    public final void d() {
        // wheelLayout is assigned here and used by onAddressLoaded, c and onClick, so this must
        // run before any of them.
        wheelLayout = b.findViewById(R.id.wheel_picker_address_wheel);
        wheelLayout.setCurtainRadius(50);

        b.findViewById(R.id.wheel_picker_address_cancel).setOnClickListener(this);
        b.findViewById(R.id.wheel_picker_address_confirm).setOnClickListener(this);
    }

    @Override
    public final void onAddressLoaded(List data) {
        wheelLayout.h.setVisibility(View.GONE); // 隐藏加载视图
        wheelLayout.setData(new AddressLinkageProvider(data));
    }

    @Override
    public final void c() {
        wheelLayout.h.setVisibility(View.VISIBLE); // 显示加载视图

        TransitionHost loader = new TransitionHost(getContext(), "pca-code.json", 14);
        l_2 keys = new l_2();
        // Each TextUtils.isEmpty test is on a non-empty literal, so every assignment below runs,
        // giving the key fields the names "code", "name" and "children" in turn.
        if (!TextUtils.isEmpty("code")) {
            keys.b = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.c = "name";
        }
        if (!TextUtils.isEmpty("children")) {
            keys.d = "children";
        }
        if (!TextUtils.isEmpty("code")) {
            keys.e = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.f = "name";
        }
        if (!TextUtils.isEmpty("children")) {
            keys.g = "children";
        }
        if (!TextUtils.isEmpty("code")) {
            keys.h = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.i = "name";
        }
        j_2 parser = new j_2(14, keys);

        // 在后台线程读取并解析地址数据
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The read and parse run on a new single-thread executor, off the calling thread. The task
        // gets the loader, the parser and this picker, which implements AddressLoadListener.
        executor.execute(new f_2(loader, parser, this, 6));
        // shutdown lets the task already submitted finish and only stops new tasks, after which
        // the thread ends; it does not cancel the parse.
        executor.shutdown();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.wheel_picker_address_cancel) {
            dismiss();
        } else if (view.getId() == R.id.wheel_picker_address_confirm) {
            // A presenter set directly takes priority and listener is only a fallback. Once
            // copied, the presenter keeps it for later clicks.
            if (presenter == null) {
                presenter = listener;
            }
            // With neither one set, confirm just closes the sheet and sends nothing.
            if (presenter != null) {
                Province provinceEntity = (Province) wheelLayout.getFirstWheelView().getCurrentItem();
                City cityEntity = (City) wheelLayout.getSecondWheelView().getCurrentItem();
                County countyEntity = (County) wheelLayout.getThirdWheelView().getCurrentItem();
                UserInfoDialogListener listener = presenter;
                // Names are joined with no separator, so a province "A", city "B" and county "C"
                // give "ABC".
                String address = provinceEntity.name + cityEntity.name + countyEntity.name;
                ImageUploadViewModel uploadViewModel = listener.activity.viewModel;
                MultiTaskCallback callback = new MultiTaskCallback(listener, 5, address);
                // The request is queued asynchronously and the address goes to both the request
                // and the callbacks. The sheet is dismissed right after, without waiting for the
                // reply.
                uploadViewModel.api.updateAddress(address).enqueue(new UserEditCallback(callback, address, 3));
            }
            dismiss();
        }
    }

}
