/*
 * Shows one saved recording, chosen by the intent's "id" extra, as a transcript list, a summary
 * and a mind map behind three tabs, with audio playback. initData loads the record through the
 * repository and observes seven view-model live-data fields. initViews builds the list, selects
 * the first tab, attaches the player listener and loads a local markmap page into a WebView.
 * requestSummary sends the transcript text either to the Azure chat service or to the Ifly summary
 * service, chosen by AppConfig. renderMarkdown escapes text for the page. onDestroy frees the
 * player and dialog, and stops view-model work only when the screen is finishing.
 */
package com.selviro.ai.ui;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.media.session.s_2;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.MultiTypeAdapter;


import callback.MarkmapWebClient;
import callback.SummaryClickListener;
import callback.SummaryObserver;
import callback.SummaryPostRunnable;
import callback.SummaryResultCallback;
import callback.TabClickListener;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import databinding.ActivityCardRecordSummaryBinding;

import dialog.MessageDialog;
import dialog.ProgressDialogFragment;
import dialog.TextHelper;

import app.media.AudioPlayer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import widget.RecyclerViewHelper;

import app.common.Logger;

import mapping.TabMapper;

import network.AzureClient;
import network.IflyClient;

import repository.AppConfig;
import manager.EntityRepositoryHolder;
import app.audio.EntityRepository;

import seekbar.SeekBarListener;

import util.StringHelper;

import viewmodel.AzureCallback;
import viewmodel.CardRecordSummaryViewModel;
import viewmodel.FetchCallback;
import viewmodel.ProcessStatus;

import viewutil.ViewLookup;

import widget.LoadingDialog;

public class CardRecordSummaryActivity extends BaseActivity<ActivityCardRecordSummaryBinding> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Null when the intent carries no "id" extra, because initData returns before obtaining it;
     * onResume and onDestroy check for this.
     */
    public CardRecordSummaryViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * Holds the raw position passed to selectTab, not the mapped tab ordinal.
     */
    public int tabIndex;
    /**
     * May be null; onDestroy dismisses it only if it exists and is showing.
     */
    public LoadingDialog loadingDialog;
    public final TextHelper textHelper = new TextHelper();
    public final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    public final MessageDialog resultDialog = new MessageDialog();
    public final AudioPlayer audioPlayer = new AudioPlayer(21);
    public String language = "cn";
    public boolean isLoading = false;
    /** The listener of the summaries and of the player (set in initViews). */
    public SummaryResultCallback resultCallback;
    /** The recording's file is loaded into audioPlayer. */
    public boolean audioPrepared;
    /** The mind-map page has loaded (MarkmapWebClient), so scripts can run in it. */
    public boolean pageLoaded;

    /**
     * Does nothing when the view model's recordText is empty. Each call builds its own
     * SummaryResultCallback, separate from the resultCallback field. Both service calls are
     * enqueued, so the method returns before any reply arrives.
     */
    public static void requestSummary(CardRecordSummaryActivity activity) {
        CardRecordSummaryViewModel vm = activity.viewModel;
        SummaryResultCallback resultCallback = new SummaryResultCallback(activity);

        if (StringHelper.isEmpty(vm.recordText)) return;

        if (AppConfig.instance.useAzure) {
            // Only the Azure path sets PROCESSING here, before the request is enqueued; the Ifly
            // path below sets no status in this method.
            vm.getStatusLiveData().setValue(ProcessStatus.PROCESSING);

            // The prompt asks the model to answer in the source language, so this path needs none
            // of the language mapping done for Ifly below.
            ChatCompletionsAzureRequestBody body = vm.buildAzureRequest("To summarize the following(Use source language):");

            String apiVersionAzure = "2024-02-15-preview";
            AzureClient.getService()
                    .chatCompletions(apiVersionAzure, body)
                    .enqueue(new AzureCallback(vm, resultCallback));

            return;
        }

        // The whole transcript is sent as a single paragraph.
        ArrayList<ParagraphInfo> paragraphList = new ArrayList<>();
        ParagraphInfo paragraphInfo = new ParagraphInfo();
        paragraphInfo.setWs(vm.recordText);
        paragraphList.add(paragraphInfo);

        // Maps the view model's language to a code the Ifly request accepts: "cn" and the six
        // listed codes pass through, and anything else, including null, becomes "en". For example
        // "ja" stays "ja", while "de" becomes "en".
        String lang = "cn";
        if (!"cn".equals(vm.language)) {
            lang = "en";

            if ("en".equals(vm.language)
                    || "ko".equals(vm.language)
                    || "ru".equals(vm.language)
                    || "es".equals(vm.language)
                    || "fr".equals(vm.language)
                    || "ja".equals(vm.language)) {
                lang = vm.language;
            }
        }

        IflyClient.getService().textSummary(new IflyTextSummaryRequest(lang, paragraphList)).enqueue(new s_2(vm, 3, resultCallback));
    }

    /**
     * Reuses one dialog object, so each call overwrites the icon and message left by the previous
     * one; while it is attached, further results are dropped rather than queued.
     */
    public static void showResultDialog(CardRecordSummaryActivity activity, boolean isSuccess, String content) {
        if (activity.resultDialog.isAdded()) {
            return;
        }

        activity.resultDialog.iconRes = isSuccess ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
        activity.resultDialog.message = content;
        activity.resultDialog.cancelable = false;
        activity.resultDialog.show(activity.getSupportFragmentManager(), "CardRecordSummaryActivity");
    }

    /**
     * Clears all three tabs first, then turns on the one that TabMapper.ordinal maps the position
     * to. An ordinal other than 0, 1 or 2 leaves every tab unselected and every content view
     * hidden.
     */
    public final void selectTab(int position) {
        tabIndex = position;

        // reset
        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);
        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);

        // select
        switch (TabMapper.ordinal(position)) {
            case 0: {
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                // Each tab also swaps in its own empty-state image in ivTranscription.
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty);
                break;
            }
            case 1: {
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_summary);
                break;
            }
            case 2: {
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_mindmap);
                break;
            }
        }
    }

    public final void renderMarkdown(String text) {
        // Escape text for use inside a JavaScript string literal
        text = text.replace("\\", "\\\\");
        text = text.replace("'", "\\'");
        // A newline becomes the two characters \n and carriage returns are dropped, so CRLF text
        // ends up as a single \n.
        text = text.replace("\n", "\\n");
        text = text.replace("\r", "");

        String finalText = text;
        // Posted to the WebView so the work runs on the UI thread after messages already queued
        // for that view.
        binding.wvMindMap.post(new SummaryPostRunnable(this, finalText, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The player is stopped before release, and mediaPlayer is then set to null so later code
        // does not reach a released MediaPlayer.
        audioPlayer.stop();
        MediaPlayer player = (MediaPlayer) audioPlayer.mediaPlayer;
        if (player != null) {
            player.release();
            audioPlayer.mediaPlayer = null;
        }

        Dialog dialog = loadingDialog;
        // Dismissed here so no dialog window stays attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // running is cleared and the pending future is cancelled with interruption before clear(),
        // so background work stops before the view model drops its state. viewModel is null when
        // the intent carried no id; a recreated screen keeps the pending work.
        if (viewModel != null && isFinishing()) {
            viewModel.running = false;
            Future future = viewModel.pendingFuture;
            if (future != null) {
                future.cancel(true);
                viewModel.pendingFuture = null;
            }

            viewModel.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Null when the intent had no id, in which case there is nothing to resume.
        if (viewModel != null) {

            // Runs on every resume, so a task or order whose id the view model still holds is
            // picked up again after the user returns to this screen.
            if (!StringHelper.isEmpty(viewModel.pendingTaskId)) {
                viewModel.resumeTask();
            }

            if (!StringHelper.isEmpty(viewModel.pendingOrderId)) {
                viewModel.resumeOrder();
            }
        }
    }

    @Override
    public final r2.a_2 createViewBinding() {
        // Inflated with no parent; the root is used as the binding's ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record_summary, null, false);
        // Look up every required view; the id of the first missing one is reported
        int id = R.id.btn_transcribe;
        // cl_title_bar, fl_content and ll_bottom_bar are only checked for presence; every other
        // view found is passed to the binding.
        TextView btnTranscribe = (TextView) ViewLookup.findChild(view, R.id.btn_transcribe);
        if (btnTranscribe != null) {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewLookup.findChild(view, R.id.cl_title_bar) != null) {
                id = R.id.fl_content;
                if ((FrameLayout) ViewLookup.findChild(view, R.id.fl_content) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewLookup.findChild(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_copy;
                        ImageView ivCopy = (ImageView) ViewLookup.findChild(view, R.id.iv_copy);
                        if (ivCopy != null) {
                            id = R.id.iv_more;
                            ImageView ivMore = (ImageView) ViewLookup.findChild(view, R.id.iv_more);
                            if (ivMore != null) {
                                id = R.id.iv_play_or_pause;
                                ImageView ivPlayOrPause = (ImageView) ViewLookup.findChild(view, R.id.iv_play_or_pause);
                                if (ivPlayOrPause != null) {
                                    id = R.id.iv_transcription;
                                    ImageView ivTranscription = (ImageView) ViewLookup.findChild(view,
                                            R.id.iv_transcription);
                                    if (ivTranscription != null) {
                                        id = R.id.ll_bottom_bar;
                                        if ((LinearLayout) ViewLookup.findChild(view, R.id.ll_bottom_bar) != null) {
                                            id = R.id.ll_control_bar;
                                            LinearLayout llControlBar = (LinearLayout) ViewLookup.findChild(view,
                                                    R.id.ll_control_bar);
                                            if (llControlBar != null) {
                                                id = R.id.ll_mind_map;
                                                LinearLayout llMindMap = (LinearLayout) ViewLookup.findChild(view,
                                                        R.id.ll_mind_map);
                                                if (llMindMap != null) {
                                                    id = R.id.rv_content;
                                                    RecyclerView rvContent = (RecyclerView) ViewLookup.findChild(view,
                                                            R.id.rv_content);
                                                    if (rvContent != null) {
                                                        id = R.id.sb_progress;
                                                        SeekBar sbProgress = (SeekBar) ViewLookup.findChild(view,
                                                                R.id.sb_progress);
                                                        if (sbProgress != null) {
                                                            id = R.id.sv_summary;
                                                            ScrollView svSummary = (ScrollView) ViewLookup.findChild(view,
                                                                    R.id.sv_summary);
                                                            if (svSummary != null) {
                                                                id = R.id.tv_duration;
                                                                TextView tvDuration = (TextView) ViewLookup.findChild(view,
                                                                        R.id.tv_duration);
                                                                if (tvDuration != null) {
                                                                    id = R.id.tv_mind_map;
                                                                    TextView tvMindMap = (TextView) ViewLookup.findChild(view,
                                                                            R.id.tv_mind_map);
                                                                    if (tvMindMap != null) {
                                                                        id = R.id.tv_now_duration;
                                                                        TextView tvNowDuration = (TextView) ViewLookup.findChild(view,
                                                                                R.id.tv_now_duration);
                                                                        if (tvNowDuration != null) {
                                                                            id = R.id.tv_summary;
                                                                            TextView tvSummary = (TextView) ViewLookup.findChild(view,
                                                                                    R.id.tv_summary);
                                                                            if (tvSummary != null) {
                                                                                id = R.id.tv_text_mind_map;
                                                                                TextView tvTextMindMap = (TextView) ViewLookup.findChild(view,
                                                                                        R.id.tv_text_mind_map);
                                                                                if (tvTextMindMap != null) {
                                                                                    id = R.id.tv_text_origin;
                                                                                    TextView tvTextOrigin = (TextView) ViewLookup.findChild(view,
                                                                                            R.id.tv_text_origin);
                                                                                    if (tvTextOrigin != null) {
                                                                                        id = R.id.tv_text_summary;
                                                                                        TextView tvTextSummary = (TextView) ViewLookup.findChild(view,
                                                                                                R.id.tv_text_summary);
                                                                                        if (tvTextSummary != null) {
                                                                                            id = R.id.tv_title;
                                                                                            TextView tvTitle = (TextView) ViewLookup.findChild(view,
                                                                                                    R.id.tv_title);
                                                                                            if (tvTitle != null) {
                                                                                                id = R.id.wv_mind_map;
                                                                                                WebView wvMindMap = (WebView) ViewLookup.findChild(view,
                                                                                                        R.id.wv_mind_map);
                                                                                                if (wvMindMap != null) {
                                                                                                    return new ActivityCardRecordSummaryBinding(
                                                                                                            (ConstraintLayout) view, btnTranscribe,
                                                                                                            ivBack, ivCopy, ivMore, ivPlayOrPause,
                                                                                                            ivTranscription, llControlBar, llMindMap,
                                                                                                            rvContent, sbProgress, svSummary,
                                                                                                            tvDuration, tvMindMap, tvNowDuration,
                                                                                                            tvSummary, tvTextMindMap, tvTextOrigin,
                                                                                                            tvTextSummary, tvTitle, wvMindMap);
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
        // id names the last view looked up, e.g. a missing wv_mind_map leaves id =
        // R.id.wv_mind_map, and its resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra; the method then returns before obtaining the view model,
        // leaves viewModel null and observes nothing.
        long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }

        // Retained across configuration changes, so a rotated screen re-observes the same data
        // instead of starting over.
        viewModel = (CardRecordSummaryViewModel) new ViewModelProvider(this).get(CardRecordSummaryViewModel.class);

        // Five fields are reached through getters, while the last two are created here only if the
        // retained view model lacks them.
        viewModel.getRecordInfoLiveData().observe(this, new SummaryObserver(this, 0));
        viewModel.getSegmentsLiveData().observe(this, new SummaryObserver(this, 1));
        viewModel.getStatusLiveData().observe(this, new SummaryObserver(this, 2));
        viewModel.getSummaryLiveData().observe(this, new SummaryObserver(this, 3));
        viewModel.getMindMapLiveData().observe(this, new SummaryObserver(this, 4));

        if (viewModel.titleResultLiveData == null) {
            viewModel.titleResultLiveData = new MutableLiveData<>();
        }
        viewModel.titleResultLiveData.observe(this, new SummaryObserver(this, 5));

        if (viewModel.mindMapResultLiveData == null) {
            viewModel.mindMapResultLiveData = new MutableLiveData<>();
        }
        viewModel.mindMapResultLiveData.observe(this, new SummaryObserver(this, 6));

        // The id is stored on the view model before the load starts, so the view model keeps it
        // across recreation.
        viewModel.recordId = id;
        Logger.log("CardRecordSummaryViewModel", "fetchRecordInfo id = " + viewModel.recordId);
        long recordId = viewModel.recordId;
        if (recordId != -1L) {
            ExecutorService executor = EntityRepository.executor;
            // The record is loaded through the shared repository holder, and the result goes to a
            // FetchCallback holding the view model, not this activity.
            EntityRepositoryHolder.instance.loadRecordById(recordId, new FetchCallback(viewModel, 0));
        }
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new SummaryClickListener(this, 0));

        binding.ivCopy.setOnClickListener(new SummaryClickListener(this, 2));

        binding.tvTextOrigin.setOnClickListener(new a_2(8, this));

        binding.tvTextSummary.setOnClickListener(new TabClickListener(this, 0));

        binding.tvTextMindMap.setOnClickListener(new TabClickListener(this, 1));

        binding.ivMore.setOnClickListener(new SummaryClickListener(this, 3));

        binding.btnTranscribe.setOnClickListener(new TabClickListener(this, 2));

        binding.ivPlayOrPause.setOnClickListener(new TabClickListener(this, 3));

        // Seek-bar changes go to a SeekBarListener built with this activity.
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(2, this));
    }

    @Override
    public final void initViews() {
        // The transcript list gets a linear layout manager before the adapter is attached.
        adapter = new MultiTypeAdapter(3);
        RecyclerViewHelper.setLinearLayoutManager(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        binding.rvContent.setHasFixedSize(true);

        // Sets the starting tab before any data has arrived, so the matching empty-state image is
        // visible at first.
        selectTab(1);

        // 设置音频播放监听器
        audioPlayer.listener = resultCallback = new SummaryResultCallback(this);

        // 配置WebView
        WebSettings webSettings = binding.wvMindMap.getSettings();
        // Scripts must run in the markmap page; pageLoaded and renderMarkdown depend on it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Lays the page out with its own viewport width and zooms it out to fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置背景透明
        binding.wvMindMap.setBackgroundColor(0);

        // 设置WebViewClient
        binding.wvMindMap.setWebViewClient(new MarkmapWebClient(this, 1));

        // 加载markmap HTML文件
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
    }
}
