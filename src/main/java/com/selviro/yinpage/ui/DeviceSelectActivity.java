/*
 * Shows the selectable device models in three three-column grids and runs the tip dialogs for
 * missing permissions, Bluetooth and location. setupWebView sorts the DeviceModel values into the
 * three adapters, and initData gives each adapter a DeviceSelectHandler carrying its group index
 * (0, 1 or 2). getMissingPermissions picks the permission list for the running API level and
 * returns the entries not yet granted. All dialogs share one ConfirmDialog, and each show method
 * returns early while it is already added. When request 1 comes back with result 1, this screen
 * passes result 1 on and closes.
 */
package com.selviro.yinpage.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.MultiTypeAdapter;
import app.listener.ActionCallback;
import app.ui.listeners.DeviceSelectHandler;
import app.viewmodel.ResultDispatcher;

import com.dd.ShadowLayout;
import com.google.android.material.datepicker.s_2;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashSet;

import product.DeviceModel;

import nb.DeviceSelectBinding;

import androidx.viewbinding.ViewBinding;

import r6.DeviceUtil;

import u.ViewFinder;

public class DeviceSelectActivity extends BaseActivity<DeviceSelectBinding> {
    /** Read by the shared click listeners before they use the screen (loads the class). */
    public static final int DEFAULT_MODE = 0;

    /**
     * Used as the dialog type by the Bluetooth and location dialogs; INITIAL_INDEX and
     * DEFAULT_VALUE are compile-time aliases holding the same 0.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int INITIAL_INDEX = DEFAULT_INDEX;
    public static final int DEFAULT_VALUE = DEFAULT_MODE;
    /**
     * Each adapter backs one grid: tws, ows and headset. Its payload is set in initData and its
     * items in setupWebView.
     */
    public final MultiTypeAdapter twsAdapter = new MultiTypeAdapter(16);
    public final MultiTypeAdapter owsAdapter = new MultiTypeAdapter(16);
    public final MultiTypeAdapter headsetAdapter = new MultiTypeAdapter(16);
    /**
     * One dialog instance serves every tip. Its title, message, listener and type are overwritten
     * on each show, so a value not set by a method stays from the previous one.
     */
    public final ConfirmDialog tipDialog = new ConfirmDialog();

    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new s_2(14, this));
    }

    @Override
    public final void setupWebView() {
        // Each of the three grids gets its own GridLayoutManager with three columns.
        binding.rvBtTws.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvBtTws.setAdapter(twsAdapter);

        binding.rvBtOws.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvBtOws.setAdapter(owsAdapter);

        binding.rvBtHeadset.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvBtHeadset.setAdapter(headsetAdapter);

        // Sort the selectable device models into the three groups
        final DeviceModel[] states = DeviceModel.values();
        final ArrayList<DeviceModel> tws = new ArrayList<>();
        final ArrayList<DeviceModel> ows = new ArrayList<>();
        final ArrayList<DeviceModel> headset = new ArrayList<>();

        // A model that is enabled but has a sub type other than 0, or any disabled model, appears
        // in none of the three lists.
        for (final DeviceModel state : states) {
            // Only enabled entries with sub type 0 are listed. Form 2 goes to tws, form 3 goes to
            // ows, and every other form falls into headset. Each list keeps the enum's declaration
            // order. (getType is the link, 1 RCSP or 2 SPP, as the device screens read it.)
            if (state.isEnabled() && state.getSubType() == 0) {
                if (state.getForm() == 2) {
                    tws.add(state);
                } else if (state.getForm() == 3) {
                    ows.add(state);
                } else {
                    headset.add(state);
                }
            }
        }

        // Every list is submitted, even an empty one, and each holds its models in the order
        // DeviceModel.values() returned them.
        twsAdapter.submitList(tws);
        owsAdapter.submitList(ows);
        headsetAdapter.submitList(headset);
    }

    /**
     * Returns the permissions from the chosen list that are not granted, or an empty array when
     * all are granted. The HashSet drops duplicate entries but does not keep the list's order.
     */
    public final String[] getMissingPermissions() {
        final HashSet<String> missingPermissions = new HashSet<>();
        final String permissions[];
        // SDK_INT above 30 means API 31 or newer uses permissionsApi31; API 30 and lower uses
        // permissionsLegacy.
        if (Build.VERSION.SDK_INT > 30) {
            permissions = DeviceUtil.permissionsApi31;
        } else {
            permissions = DeviceUtil.permissionsLegacy;
        }

        for (String permission : permissions) {
            if (!PermissionsUtil.checkPermission(this, permission)) {
                missingPermissions.add(permission);
            }
        }
        // Passing a zero-length array lets toArray allocate an array of exactly the set's size.
        return missingPermissions.toArray(new String[0]);
    }

    public final void showBluetoothDialog() {
        // If the dialog is already showing, this returns and leaves its current title, message and
        // listener in place.
        if (tipDialog.isAdded()) return;
        // The type is set to 0 here. showTipDialog never sets it, so it keeps whatever value was
        // last assigned.
        tipDialog.type = DEFAULT_INDEX;
        tipDialog.showCancel = true;
        tipDialog.title = getString(R.string.please_open_bluetooth);
        tipDialog.message = getString(R.string.open_bluetooth_tip);
        tipDialog.listener = new ResultDispatcher(7, this);
        // className is used as the fragment tag for every dialog this screen shows.
        tipDialog.show(getSupportFragmentManager(), className);
    }

    public final void showLocationDialog() {
        if (tipDialog.isAdded()) return;
        tipDialog.type = DEFAULT_INDEX;
        tipDialog.showCancel = true;
        tipDialog.title = getString(R.string.location_disable);
        tipDialog.message = getString(R.string.location_open_tip);
        tipDialog.listener = new ActionCallback(26, this);
        tipDialog.show(getSupportFragmentManager(), className);
    }

    /** The permission prompt of the shared click listeners: the tip dialog, its answer told to handler. */
    public final void showPermissionPrompt(String text, final app.dialog.DialogCallback handler) {
        // The anonymous ConfirmCallback passes each of the two calls to the matching handler
        // method. If the dialog is already added, showTipDialog returns first and handler is never
        // called.
        showTipDialog(text, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                handler.onConfirm();
            }

            @Override
            public void onCancel() {
                handler.onCancel();
            }
        });
    }

    public final void showTipDialog(String text, ConfirmCallback confirmListener) {
        if (tipDialog.isAdded()) return;
        // The title is always the generic tips string, and the message is the caller's text
        // unchanged.
        tipDialog.title = getString(R.string.tips);
        tipDialog.showCancel = true;
        tipDialog.message = text;
        tipDialog.listener = confirmListener;
        tipDialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 is acted on: this screen then reports result 1 to its own
        // caller and finishes. Any other pair leaves it open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Registration happens before inflation, so it has already been done even when a missing
        // view makes this method throw.
        PermissionsUtil.registerResultCallback(className, this);
        View view = getLayoutInflater().inflate(R.layout.activity_device_select, null, false);
        // Every required child view must be present; otherwise report the first missing one
        int id = R.id.cl_title_bar;
        // Eight of the twelve checked views are only confirmed present: the title bar, three
        // ShadowLayouts, three labels and the title. The binding keeps the root, the back button
        // and the three lists.
        if ((ConstraintLayout) ViewFinder.findView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findView(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_bt_headset;
                RecyclerView rvBtHeadset = (RecyclerView) ViewFinder.findView(view, R.id.rv_bt_headset);
                if (rvBtHeadset != null) {
                    id = R.id.rv_bt_ows;
                    RecyclerView rvBtOws = (RecyclerView) ViewFinder.findView(view, R.id.rv_bt_ows);
                    if (rvBtOws != null) {
                        id = R.id.rv_bt_tws;
                        RecyclerView rvBtTws = (RecyclerView) ViewFinder.findView(view, R.id.rv_bt_tws);
                        if (rvBtTws != null) {
                            id = R.id.sl_bt_headset;
                            if ((ShadowLayout) ViewFinder.findView(view, R.id.sl_bt_headset) != null) {
                                id = R.id.sl_bt_ows;
                                if ((ShadowLayout) ViewFinder.findView(view, R.id.sl_bt_ows) != null) {
                                    id = R.id.sl_bt_tws;
                                    if ((ShadowLayout) ViewFinder.findView(view, R.id.sl_bt_tws) != null) {
                                        id = R.id.tv_bt_headset;
                                        if ((TextView) ViewFinder.findView(view, R.id.tv_bt_headset) != null) {
                                            id = R.id.tv_bt_ows;
                                            if ((TextView) ViewFinder.findView(view, R.id.tv_bt_ows) != null) {
                                                id = R.id.tv_bt_tws;
                                                if ((TextView) ViewFinder.findView(view, R.id.tv_bt_tws) != null) {
                                                    id = R.id.tv_title;
                                                    if ((TextView) ViewFinder.findView(view, R.id.tv_title) != null) {
                                                        // The lists are passed in the same headset, ows, tws
                                                        // order in which they were checked.
                                                        return new DeviceSelectBinding((ConstraintLayout) view, ivBack,
                                                                rvBtHeadset, rvBtOws, rvBtTws);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name; for example, a missing
        // sl_bt_ows gives a message ending in that view's full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The handler indices follow the grouping in setupWebView: 0 for the tws grid, 1 for ows
        // and 2 for headset.
        DeviceSelectHandler select = new DeviceSelectHandler(this, 0);
        twsAdapter.payload = select;
        select = new DeviceSelectHandler(this, 1);
        owsAdapter.payload = select;
        select = new DeviceSelectHandler(this, 2);
        headsetAdapter.payload = select;
    }
}
