/*
 * Shows a recorded call's transcript, a summary and a mind map, and plays the call's audio.
 * initData reads the record id from the intent, attaches SummaryObserver instances to the view
 * model's LiveData streams and asks RecordRepository to load the record. The three tabs share one
 * content area, and selectTab leaves at most one panel visible. summarize sends the view model's
 * transcript to one of two summary services, chosen by AppConfig, and loadTextIntoWebView pushes
 * text into the local mind-map page. onDestroy releases the player and cancels the view model's
 * pending task.
 */
package com.selviro.ai.ui;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import api.AzureApi;
import api.IflyApi;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import common.OrdinalUtils;

import databinding.CallTransSummaryBinding;

import dialogs.DialogHelper;
import dialogs.ItemHelper;
import dialogs.ListHelper;

import handler.ActivityCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import listeners.ActionClickListener;
import listeners.ClientAdapter;
import listeners.MediaCallback;
import listeners.SummaryObserver;
import listeners.TabClickListener;
import listeners.WebScriptTask;

import app.chat.list.MultiTypeAdapter;
import adapter.ItemDiffCallback;

import app.common.Logger;

import manager.AppConfig;
import manager.RecordRepository;
import manager.ThreadPool;

import seekbar.SeekListener;

import support.IflySummaryCallback;
import support.MediaHolder;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import viewmodel.AzureSummaryCallback;
import viewmodel.CallTransSummaryViewModel;
import viewmodel.LoadRecordCallback;
import viewmodel.SummaryStatus;

import viewutil.ViewBinder;

import widget.Decorations;

public class CallTransSummaryActivity extends BaseActivity<CallTransSummaryBinding> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null when the intent carries no id, because initData returns before creating it;
     * onDestroy and onResume check for that case.
     */
    public CallTransSummaryViewModel viewModel;
    public ld.ConversationAdapter adapter;
    /**
     * Last value passed to selectTab, stored before the views are updated.
     */
    public int selectedTab;
    public final ListHelper audioHelper;
    public final DialogHelper errorDialog;
    /**
     * Holds the audio player; onDestroy stops it, releases the MediaPlayer and clears the
     * reference.
     */
    public final MediaHolder mediaHolder;
    public boolean isPlaying;
    /** The mind-map page has loaded (ClientAdapter), so scripts can run in it. */
    public boolean pageLoaded;

    public CallTransSummaryActivity() {
        new ItemHelper();
        audioHelper = new ListHelper();
        errorDialog = new DialogHelper();
        mediaHolder = new MediaHolder(21);
        isPlaying = false;
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_summary, null, false);
        int id;
        // Each lookup stores its resource id in id before the null check, so a break leaves id
        // naming the first missing view, which the exception after the block reports.
        // cl_title_bar, fl_content and ll_bottom_bar must exist but aren't passed to the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBinder.findView(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewBinder.findView(view, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBinder.findView(view, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewBinder.findView(view, id);
            if (ivPlayOrPause == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if (ViewBinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_control_bar;
            LinearLayout llControlBar = (LinearLayout) ViewBinder.findView(view, id);
            if (llControlBar == null) {
                break missingId;
            }
            id = R.id.ll_mind_map;
            LinearLayout llMindMap = (LinearLayout) ViewBinder.findView(view, id);
            if (llMindMap == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewBinder.findView(view, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) ViewBinder.findView(view, id);
            if (sbProgress == null) {
                break missingId;
            }
            id = R.id.sv_summary;
            ScrollView svSummary = (ScrollView) ViewBinder.findView(view, id);
            if (svSummary == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewBinder.findView(view, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_mind_map;
            TextView tvMindMap = (TextView) ViewBinder.findView(view, id);
            if (tvMindMap == null) {
                break missingId;
            }
            id = R.id.tv_now_duration;
            TextView tvNowDuration = (TextView) ViewBinder.findView(view, id);
            if (tvNowDuration == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewBinder.findView(view, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_text_mind_map;
            TextView tvTextMindMap = (TextView) ViewBinder.findView(view, id);
            if (tvTextMindMap == null) {
                break missingId;
            }
            id = R.id.tv_text_origin;
            TextView tvTextOrigin = (TextView) ViewBinder.findView(view, id);
            if (tvTextOrigin == null) {
                break missingId;
            }
            id = R.id.tv_text_summary;
            TextView tvTextSummary = (TextView) ViewBinder.findView(view, id);
            if (tvTextSummary == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBinder.findView(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wv_mind_map;
            WebView wvMindMap = (WebView) ViewBinder.findView(view, id);
            if (wvMindMap == null) {
                break missingId;
            }
            // Reached only when every required view was found.
            return new CallTransSummaryBinding((ConstraintLayout) view, ivBack, ivCopy, ivMore, ivPlayOrPause,
                    llControlBar, llMindMap, rvContent, sbProgress, svSummary, tvDuration, tvMindMap,
                    tvNowDuration, tvSummary, tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra; the method then returns without creating the view model or
        // starting a load.
        long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }

        viewModel = new ViewModelProvider(this).get(CallTransSummaryViewModel.class);
        // ViewModelProvider returns the same view model across configuration changes, so each
        // LiveData field is created only when absent; replacing it would drop values already
        // posted and detach earlier observers.
        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new MutableLiveData<>();
        }
        // Each stream gets its own SummaryObserver, told apart by an index from 0 to 6 and given
        // this activity.
        viewModel.titleLiveData.observe(this, new SummaryObserver(this, 0));
        viewModel.getTranscriptData().observe(this, new SummaryObserver(this, 1));
        viewModel.getSummaryData().observe(this, new SummaryObserver(this, 2));
        viewModel.getDurationData().observe(this, new SummaryObserver(this, 3));
        viewModel.getProgressData().observe(this, new SummaryObserver(this, 4));
        if (viewModel.mindMapData == null) {
            viewModel.mindMapData = new MutableLiveData<>();
        }
        viewModel.mindMapData.observe(this, new SummaryObserver(this, 5));
        if (viewModel.messageToastData == null) {
            viewModel.messageToastData = new MutableLiveData<>();
        }
        viewModel.messageToastData.observe(this, new SummaryObserver(this, 6));
        // The id is set on the view model before the load starts, and LoadRecordCallback receives
        // the view model itself.
        viewModel.id = id;
        Logger.log("CallTransSummaryViewModel", "fetchRecordInfo id = " + viewModel.id);
        long recordId = viewModel.id;
        if (recordId != -1L) {
            ExecutorService executor = ThreadPool.executorService;
            RecordRepository.INSTANCE.load(recordId, new LoadRecordCallback(viewModel, 0));
        }
    }

    @Override
    public final void setListeners() {
        // ActionClickListener and TabClickListener each take an index that selects which control
        // the instance serves; TabClickListener index 2 goes on the play/pause button, not on a
        // tab label.
        binding.ivBack.setOnClickListener(new ActionClickListener(this, 0));
        binding.ivCopy.setOnClickListener(new ActionClickListener(this, 1));
        binding.tvTextOrigin.setOnClickListener(new androidx.appcompat.app.a_2(7, this));
        binding.tvTextSummary.setOnClickListener(new TabClickListener(this, 0));
        binding.tvTextMindMap.setOnClickListener(new TabClickListener(this, 1));
        binding.ivMore.setOnClickListener(new ActionClickListener(this, 2));
        binding.ivPlayOrPause.setOnClickListener(new TabClickListener(this, 2));
        binding.sbProgress.setOnSeekBarChangeListener(new SeekListener(1, this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        // The adapter is created here, before the list is shown, and kept in a field.
        adapter = new ld.ConversationAdapter(new ItemDiffCallback(17), 10);
        Decorations.apply(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.setHasFixedSize(true);

        // Chooses the initial panel before the mind-map page starts loading.
        selectTab(1);
        // The media callback is attached after the binding exists, since it is given this
        // activity.
        mediaHolder.listener = new MediaCallback(this);

        WebSettings settings = binding.wvMindMap.getSettings();
        // The mind-map page is a local asset that runs scripts, so JavaScript, file access and DOM
        // storage are turned on.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Color 0 is fully transparent, so the layout's background shows behind the page.
        binding.wvMindMap.setBackgroundColor(0);
        // ClientAdapter is set before loadUrl so it is in place when the page finishes loading,
        // which the pageLoaded field ties to scripts being able to run.
        binding.wvMindMap.setWebViewClient(new ClientAdapter(this, 0));
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
    }

    public final void selectTab(int tab) {
        // Every tab label is deselected and every panel hidden first, so ordinal 0, 1 or 2 leaves
        // exactly one panel visible and any other ordinal leaves none.
        selectedTab = tab;

        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);
        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);

        switch (OrdinalUtils.ordinal(tab)) {
            case 0:
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void showErrorDialog(CallTransSummaryActivity activity, String message) {
        DialogHelper dialog = activity.errorDialog;
        // Returns while the dialog fragment is still added, so repeated errors don't stack
        // dialogs.
        if (dialog.isAdded()) {
            return;
        }

        dialog.iconResId = R.drawable.ai_ic_failed;
        dialog.message = message;
        // Not cancelable, so the user can't dismiss it by pressing back or tapping outside.
        dialog.cancelable = false;
        dialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
    }

    public static void summarize(CallTransSummaryActivity activity) {
        String language;

        CallTransSummaryViewModel viewModel = activity.viewModel;
        // One listener instance is shared by both branches below and handed to whichever response
        // callback is used.
        ActivityCallback SummaryListener = new ActivityCallback(11, activity);

        // An empty transcript means nothing is sent and no status changes.
        if (!StringUtils.isEmpty(viewModel.transcript)) {
            if (AppConfig.INSTANCE.useAzure) {
                // The summary status moves to PROCESSING before the request is enqueued, and only
                // on this branch.
                viewModel.getSummaryData().setValue(SummaryStatus.PROCESSING);
                ChatCompletionsAzureRequestBody requestBody = viewModel.buildPrompt("To summarize the following(Use source language):");
                AzureApi.getInstance().chatCompletions("2024-02-15-preview", requestBody).enqueue(new AzureSummaryCallback(viewModel, SummaryListener));

            } else {
                // The other service takes the transcript as a single paragraph whose ws field
                // holds the whole text.
                ArrayList<ParagraphInfo> contentList = new ArrayList<>();
                ParagraphInfo info = new ParagraphInfo();
                info.setWs(viewModel.transcript);
                contentList.add(info);

                // cn passes through unchanged, as do en, ko, ru, es, fr and ja; any other value,
                // null included, falls back to en, so de becomes en.
                if ("cn".equals(viewModel.language)) {
                    language = viewModel.language;
                } else {
                    language = "en";
                    if ("en".equals(viewModel.language) || "ko".equals(viewModel.language)
                            || "ru".equals(viewModel.language) || "es".equals(viewModel.language)
                            || "fr".equals(viewModel.language) || "ja".equals(viewModel.language)) {
                        language = viewModel.language;
                    }
                }

                IflyApi.getInstance().summarize(new IflyTextSummaryRequest(language, contentList))
                        .enqueue(new IflySummaryCallback(viewModel, 2, SummaryListener));
            }
        }
    }

    /**
     * text must not be null, because replace is called on it directly.
     */
    public final void loadTextIntoWebView(String text) {
        // escape for use inside a single-quoted JavaScript string
        String safeText = text.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "");

        // Posted to the WebView's message queue, so the script task runs on the UI thread with the
        // escaped text.
        binding.wvMindMap.post(new WebScriptTask(this, safeText, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback stops before the player is released, and the reference is cleared so nothing
        // later reuses a released player.
        mediaHolder.stop();
        MediaPlayer player = (MediaPlayer) mediaHolder.player;
        if (player != null) {
            player.release();
            mediaHolder.player = null;
        }

        // viewModel is null when the intent had no id.
        if (viewModel != null) {
            // running is cleared before the cancel, and cancel(true) interrupts a task that is
            // already executing.
            viewModel.running = false;
            Future task = viewModel.task;
            if (task != null) {
                task.cancel(true);
                viewModel.task = null;
            }
            viewModel.releaseAll();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every return to the foreground. Audio and transcript reloads are checked
        // independently, so either, both or neither may run, depending on which sources the view
        // model already has.
        if (viewModel != null) {
            if (!StringUtils.isEmpty(viewModel.audioPath)) {
                viewModel.loadAudio();
            }

            if (!StringUtils.isEmpty(viewModel.audioUrl)) {
                viewModel.loadTranscript();
            }
        }
    }
}
