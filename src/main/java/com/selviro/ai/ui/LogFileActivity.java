/*
 * Lists the log files found in Logger.getLogDir() in a vertical RecyclerView, skipping any file
 * whose name contains "remote" and ordering the rest with FileSortComparator(15). initViews
 * creates logAdapter and attaches it, and initData fills it, so initData depends on initViews
 * having run first. The directory path is shown above the list, and the clear button is handed to
 * ActivityAction as kind 2.
 */
package com.selviro.ai.ui;

import bindings.LogFileBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;
import app.chat.list.MultiTypeAdapter;
import app.listener.ActivityAction;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import comparators.FileSortComparator;

import r2.a_2;

import util.StringUtils;

import views.ViewFinder;

import app.session.AppSession;

public final class LogFileActivity extends BaseActivity<LogFileBinding> {

    public static final int NO_FLAG = 0x00;
    /**
     * Created in initViews with a LogFileListener bound to this activity as its payload.
     */
    public MultiTypeAdapter logAdapter;


    @Override
    public final void initViews() {
        StringUtils.initWindow(getWindow());

        logAdapter = new MultiTypeAdapter(6);
        logAdapter.payload = new logs.LogFileListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(logAdapter);
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            // The back button and the title are only required to exist; the binding keeps the
            // clear button, the list and the path label.
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_back) != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.tv_path;
                        TextView tvPath = (TextView) ViewFinder.findChildViewById(view, R.id.tv_path);
                        if (tvPath != null) {
                            id = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                // The root is cast to LinearLayout, so a layout with any other
                                // root type fails here with a ClassCastException.
                                return new LogFileBinding((LinearLayout) view, ivClear, recyclerView, tvPath);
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
    public final void setListeners() {
        binding.ivClear.setOnClickListener(new ActivityAction(this, 2));
    }


    @Override
    public final void initData() {
        String logPath = Logger.getLogDir();
        List<File> logFiles;
        // Three cases give an empty list: an empty path, a directory that does not exist, and
        // listFiles returning null, which java.io.File does when the path is not a directory or
        // cannot be read.
        if (AppSession.isEmpty(logPath)) {
            logFiles = new ArrayList<>();
        } else {
            File file = new File(logPath);
            if (!file.exists()) {
                logFiles = new ArrayList<>();
            } else {
                File[] files = file.listFiles(new com.blankj.utilcode.util.d_2());
                logFiles = new ArrayList<>();
                if (files != null) {
                    Collections.addAll(logFiles, files);
                }
            }
        }
        // getLogDir is called again here, so a null result is shown as "Dir：null" through string
        // concatenation.
        binding.tvPath.setText("Dir：" + Logger.getLogDir());
        ArrayList<File> beanList = new ArrayList<>();
        // Remote log files are not listed
        for (File file : logFiles) {
            // The match is case-sensitive and can fall anywhere in the name: "app_remote.log" is
            // skipped, while "Remote.log" is kept.
            if (file.getName().contains("remote")) continue;
            beanList.add(file);
        }
        // Sorts the filtered list in place before it is submitted.
        beanList.sort(new FileSortComparator(15));
        logAdapter.submitList(beanList);
    }
}
