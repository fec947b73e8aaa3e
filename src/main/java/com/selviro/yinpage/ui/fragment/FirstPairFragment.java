/*
 * Screen with a single action: tapping the start-pair text hands control to a PairClickListener.
 * The layout must contain five views, but the binding keeps only the root and that text. initData
 * and setupViews have nothing to do.
 */
package com.selviro.yinpage.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.yinpage.R;

import app.device.listener.PairClickListener;

import databinding.FragmentFirstPairBinding;

import uibase.BaseFragment;

import viewutil.ViewFinder;

import dialog.ConfirmDialog;

import androidx.viewbinding.ViewBinding;

public class FirstPairFragment extends BaseFragment<FragmentFirstPairBinding> {

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Checks stop at the first missing view, and id then names it. For example, a missing
        // tv_learn_tip leaves id at R.id.tv_learn_tip for the exception.
        View view = inflater.inflate(R.layout.fragment_first_pair, container, false);
        int id = R.id.iv_bg_add_device;
        if (ViewFinder.findChildView(view, R.id.iv_bg_add_device) != null) {
            id = R.id.iv_logo;
            if (ViewFinder.findChildView(view, R.id.iv_logo) != null) {
                id = R.id.tv_learn_tip;
                if (ViewFinder.findChildView(view, R.id.tv_learn_tip) != null) {
                    id = R.id.tv_start_pair;
                    TextView startPairView = (TextView) ViewFinder.findChildView(view, R.id.tv_start_pair);
                    if (startPairView != null) {
                        id = R.id.tv_start_pair_tip;
                        if (ViewFinder.findChildView(view, R.id.tv_start_pair_tip) != null) {
                            return new FragmentFirstPairBinding((ConstraintLayout) view, startPairView);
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
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupListeners() {
        ((FragmentFirstPairBinding) binding).startPairView
                .setOnClickListener(new PairClickListener(this, 0));
    }

    public final ConfirmDialog tipDialog = new ConfirmDialog();

}
