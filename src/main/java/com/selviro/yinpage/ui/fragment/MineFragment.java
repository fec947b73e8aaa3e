/*
 * Screen showing the user's avatar, name and sex from AppSession, the auto pop-up switch, and rows
 * for about, feedback, find device, store and system settings. The user header and each row get a
 * MineClickListener carrying its own integer, and the switch gets a ToggleListener. initData
 * fetches the activity-scoped PopupPrefs, sets the switch from the stored preference and fills the
 * user area. onResume fills the user area again and sends a status query through ServiceLocator,
 * whose reply goes to an ApiResponseCallback bound to this fragment.
 */
package com.selviro.yinpage.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.UserInfo;

import app.listener.ApiResponseCallback;

import databinding.FragmentMineBinding;

import uibase.BaseFragment;

import viewutil.ViewFinder;

import dialog.ConfirmDialog;
import dialog.PromptDialog;

import app.device.listener.MineClickListener;

import app.viewmodel2.PopupPrefs;
import app.viewmodel2.UploadViewModel;

import session.AppSession;

import api.ServiceLocator;

import androidx.viewbinding.ViewBinding;

import toggle.ToggleListener;

import androidx.lifecycle.ViewModelProvider;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    public PopupPrefs viewModel;

    public final ConfirmDialog dialogWeb;
    /**
     * Not final, so it can be replaced after construction; the constructor gives it a fixed web
     * address.
     */
    public String homeUrl;
    /** The class-init touch constant the device-page click listeners read. */
    public static final int DEFAULT_SPAN = 0;
    /** The location-permission prompt before device search (shown once at a time). */
    public final app.dialog.CommonDialog pickerDialog = new app.dialog.CommonDialog();

    /**
     * Runs before any view is created, so dialogWeb and homeUrl are ready before view or listener
     * code reads them.
     */
    public MineFragment() {
        new PromptDialog();
        dialogWeb = new ConfirmDialog();
        homeUrl = "https://www.store.example/";
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Thirteen views are checked in order and ten are kept in the binding; iv_user_arrow,
        // tv_feedback and tv_title only need to exist. id always names the view being tested, so
        // if, say, sw_auto_pop_window is missing, the exception message carries that resource
        // name.
        int id = R.id.cl_user;
        ConstraintLayout userLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.cl_user);
        if (userLayout != null) {
            id = R.id.iv_user;
            ShapeableImageView avatarView = (ShapeableImageView) ViewFinder.findChildView(view, R.id.iv_user);
            if (avatarView != null) {
                id = R.id.iv_user_arrow;
                if (ViewFinder.findChildView(view, R.id.iv_user_arrow) != null) {
                    id = R.id.ll_about_app;
                    LinearLayout aboutLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_about_app);
                    if (aboutLayout != null) {
                        id = R.id.ll_feedback;
                        LinearLayout feedbackLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_feedback);
                        if (feedbackLayout != null) {
                            id = R.id.ll_find_device;
                            LinearLayout findDeviceLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_find_device);
                            if (findDeviceLayout != null) {
                                id = R.id.ll_store;
                                LinearLayout storeLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_store);
                                if (storeLayout != null) {
                                    id = R.id.ll_system_settings;
                                    LinearLayout systemSettingsLayout = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_system_settings);
                                    if (systemSettingsLayout != null) {
                                        id = R.id.sw_auto_pop_window;
                                        Switch autoPopupSwitch = (Switch) ViewFinder.findChildView(view, R.id.sw_auto_pop_window);
                                        if (autoPopupSwitch != null) {
                                            id = R.id.tv_feedback;
                                            if (ViewFinder.findChildView(view, R.id.tv_feedback) != null) {
                                                id = R.id.tv_title;
                                                if (ViewFinder.findChildView(view, R.id.tv_title) != null) {
                                                    id = R.id.tv_user_name;
                                                    TextView nameView = (TextView) ViewFinder.findChildView(view, R.id.tv_user_name);
                                                    if (nameView != null) {
                                                        id = R.id.tv_user_sex;
                                                        TextView sexView = (TextView) ViewFinder.findChildView(view, R.id.tv_user_sex);
                                                        if (sexView != null) {
                                                            return new FragmentMineBinding((ConstraintLayout) view, userLayout, avatarView,
                                                                    aboutLayout, feedbackLayout, findDeviceLayout, storeLayout,
                                                                    systemSettingsLayout, autoPopupSwitch, nameView, sexView);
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
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        ((FragmentMineBinding) binding).userLayout.setOnClickListener(new MineClickListener(this, 2));
        ((FragmentMineBinding) binding).aboutLayout.setOnClickListener(new MineClickListener(this, 1));

        // 是否弹窗
        ((FragmentMineBinding) binding).autoPopupSwitch.setOnCheckedChangeListener(new ToggleListener(8, this));

        ((FragmentMineBinding) binding).feedbackLayout.setOnClickListener(new MineClickListener(this, 3));
        ((FragmentMineBinding) binding).findDeviceLayout.setOnClickListener(new MineClickListener(this, 5));

        ((FragmentMineBinding) binding).storeLayout.setOnClickListener(new MineClickListener(this, 4));

        ((FragmentMineBinding) binding).systemSettingsLayout.setOnClickListener(new MineClickListener(this, 0));

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void initData() {

        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity.
        viewModel = (PopupPrefs) new ViewModelProvider(requireActivity()).get(PopupPrefs.class);
        UploadViewModel uploadViewModel = (UploadViewModel) new ViewModelProvider(requireActivity())
                .get(UploadViewModel.class);

        // 是否弹窗
        ((FragmentMineBinding) binding).autoPopupSwitch.setChecked(PopupPrefs.isAutoPopupEnabled());

        // Fills the user area right away; onResume calls it again.
        updateUserInfo();
    }

    public final void updateUserInfo() {
        // Reads the shared AppSession.userSession at call time, so each call shows the session's
        // current state.
        s_2 session = AppSession.userSession;
        // When session.x() is false, the else branch shows the launcher icon, the app name and the
        // unlogin string instead of user data.
        if (session.x()) {
            // The name comes from getNickName, and sex shows male only when getSex() is exactly
            // "1"; null, "2" or any other value shows female.
            UserInfo userInfo = session.o();
            // A true x() with no user info leaves the views as they were, with neither user data
            // nor the fallback.
            if (userInfo == null) return;

            // A null or empty icon URL shows the launcher icon instead of asking Glide to load
            // nothing.
            if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                ((FragmentMineBinding) binding).avatarView.setImageResource(R.mipmap.ic_launcher);
            } else {
                // Glide.with(this) ties the request to the fragment's lifecycle: it pauses when
                // the fragment stops and is cleared when the fragment is destroyed.
                Glide

                        .with(this) // 使用Fragment的Context

                        .load(userInfo.getIconUrl())

                        .into(((FragmentMineBinding) binding).avatarView);
            }
            ((FragmentMineBinding) binding).nameView.setText(userInfo.getNickName());
            ((FragmentMineBinding) binding).sexView.setText(
                    String.valueOf(1).equals(userInfo.getSex()) ? R.string.male : R.string.female
            );

        } else {

            ((FragmentMineBinding) binding).avatarView.setImageResource(R.mipmap.ic_launcher);
            ((FragmentMineBinding) binding).nameView.setText(getString(R.string.app_name));
            ((FragmentMineBinding) binding).sexView.setText(getString(R.string.unlogin));

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.info(className, className + "-------------onResume---------------");
        // Refreshes the user area on every resume, so session changes since the last display show
        // up on return.
        updateUserInfo();
        // The status query is queued asynchronously on each resume, and its reply is handled by
        // ApiResponseCallback with this fragment, not here.
        ServiceLocator.getInstance().queryStatus()
                .enqueue(new ApiResponseCallback(8, this));
    }

}
