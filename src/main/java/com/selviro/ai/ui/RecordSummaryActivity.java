/*
 * Shows one stored record: its transcript in a list, a summary in a scroll view, two tabs that
 * switch between them, and audio playback driven by a seek bar and a play/pause button. initData
 * reads the "id" extra, wires four observers to the view model's live data, then loads the record
 * asynchronously through EntityRepository. requestSummary sends the record's text to one of two
 * remote summarization services, chosen by a setting, behind a blocking loading dialog. The
 * response callbacks receive the view model and a RecordSummaryCallback bound to this activity.
 * showResultDialog reuses one shared tip dialog to report the outcome.
 */
package com.selviro.ai.ui;

import databinding.RecordSummaryBinding;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assistant.dialog.ChatSession;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;
import app.audio.EntityRepository;
import app.audio.ExecutorHolder;
import app.audio.SettingsProvider;
import app.chat.list.MultiTypeAdapter;
import app.core.AppController;
import app.listener.CallbackRouter;
import app.listener.RecordSummaryCallback;
import app.listener.RecordSummaryClickListener;
import app.listener.RecordSummaryObserver;
import app.listener.RecordSummaryProgressListener;
import app.listener.RecordSummaryTask;
import viewmodel.DeviceModel;
import app.viewmodel.SummaryResponseCallback;
import app.viewmodel.SummaryViewModel;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.media.AudioPlayer;

import app.common.Logger;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import controls.DeviceManager;

import r2.a_2;

import util.StringUtils;

import views.ViewFinder;

import ai.client.AzureApiProvider;
import ai.client.IflyAiSolClient;

import app.session.AppSession;

public class RecordSummaryActivity extends BaseActivity<RecordSummaryBinding> {
    /**
     * Used wherever zero is passed: as the index for the back-button listener, the first observer
     * and the summary callback, and as the value retryCount is reset to.
     */
    public static final int STATE_INIT = 0;
    /**
     * The one loading dialog that both branches of requestSummary show as non-cancelable; nothing
     * in this class dismisses it, so that is left to the request callbacks.
     */
    public final ChatSession loadingDialog = new ChatSession();
    public final RecordNameDialogFragment moreDialog = new RecordNameDialogFragment();
    /**
     * Single tip instance reused for every result; showResultDialog only refills it when it is not
     * already showing.
     */
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    /**
     * Stays 0 from construction until initViews calls switchTab(1).
     */
    public int currentTab = 0; // 1: original text, 2: summary text
    /**
     * initViews attaches the progress listener; onDestroy stops any player and releases this
     * object.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer(22);
    public MultiTypeAdapter adapter;
    public SummaryViewModel viewModel;

    /**
     * Static so the request callbacks can report through the activity they hold. The isAdded guard
     * matters because showing a fragment that is already added fails, so a second result while the
     * tip is open is dropped rather than shown.
     */
    public static void showResultDialog(RecordSummaryActivity activity, boolean success, String message) {
        ConfirmDialogFragment confirmDialogFragment = activity.tipDialog;
        if (!confirmDialogFragment.isAdded()) {
            confirmDialogFragment.iconRes = success ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
            confirmDialogFragment.message = message;
            // The tip is shared: OK on a result closes it, whatever a confirm before it asked.
            confirmDialogFragment.listener = null;
            confirmDialogFragment.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Builds the callback first, then returns without sending anything or showing the loading
     * dialog when AppSession.isEmpty reports recordName empty. Both branches block the screen with
     * the loading dialog and enqueue the call asynchronously, so this method returns before any
     * result arrives.
     */
    public static void requestSummary(RecordSummaryActivity activity) {
        SummaryViewModel viewModel = activity.viewModel;
        RecordSummaryCallback callback = new RecordSummaryCallback(activity, STATE_INIT);

        if (AppSession.isEmpty(viewModel.recordName)) return;
        if (SettingsProvider.settings.useAzure) {
            // Use Azure API
            DialogFragment loadingDialog = activity.loadingDialog;
            loadingDialog.setCancelable(false);
            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);

            // Sets the estimate to 0 before the request goes out; only this branch does so.
            callback.updateEstimate(0);
            // Chat-completions format: a system message sets the role, and a user message carries
            // the instruction with recordName appended directly after the colon.
            String str = "You are a master of summarization";
            String str2 = "To summarize the following:" + viewModel.recordName;
            ArrayList arrayList = new ArrayList();
            arrayList.add(new ChatGptMessages("system", str));
            arrayList.add(new ChatGptMessages("user", str2));
            ChatCompletionsAzureRequestBody chatRequest = new ChatCompletionsAzureRequestBody();
            chatRequest.setMessages(arrayList);
            // The version string is sent as the API version parameter of the chat-completions
            // call; SummaryResponseCallback gets both the view model and the activity callback.
            AzureApiProvider.getAzureService().chatCompletions("2024-02-15-preview", chatRequest)
                    .enqueue(new SummaryResponseCallback(viewModel, callback));
        } else {
            // Use iFlyTek API
            viewModel.retryCount = STATE_INIT;
            DialogFragment loadingDialog = activity.loadingDialog;
            loadingDialog.setCancelable(false);
            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            // Signed parameters are built fresh for each call, and DeviceModel gets index 0 along
            // with the view model and callback.
            IflyAiSolClient.getIflyService().textSummary(IflyAiSolClient.buildSignedParams(), new IflyTextSummaryRequest(viewModel.recordName))
                .enqueue(new DeviceModel(viewModel, callback, 0));
        }
    }

    /**
     * Listener classes take an index that selects their action: RecordSummaryClickListener uses 0,
     * 1 and 2 for back, copy and more; RecordSummaryTask uses 0 for the summary tab and 1 for
     * play/pause. The original-text tab and the seek bar use separate listener types.
     */
    @Override
    public final void setListeners() {
        ((RecordSummaryBinding) this.binding).ivBack.setOnClickListener(new RecordSummaryClickListener(this, STATE_INIT));
        ((RecordSummaryBinding) this.binding).ivCopy.setOnClickListener(new RecordSummaryClickListener(this, 1));
        ((RecordSummaryBinding) this.binding).tvTextOrigin.setOnClickListener(new androidx.appcompat.app.b_2(8, this));
        ((RecordSummaryBinding) this.binding).tvTextSummary.setOnClickListener(new RecordSummaryTask(this, STATE_INIT));
        ((RecordSummaryBinding) this.binding).ivMore.setOnClickListener(new RecordSummaryClickListener(this, 2));
        ((RecordSummaryBinding) this.binding).ivPlayOrPause.setOnClickListener(new RecordSummaryTask(this, 1));
        ((RecordSummaryBinding) this.binding).sbProgress.setOnSeekBarChangeListener(new DeviceManager(1, this));
    }

    @Override
    public final void initViews() {
        StringUtils.setupWindow(getWindow());
        StringUtils.setWindowMode(getWindow(), true);
        // The adapter feeds rvContent; the vertical, non-reversed layout manager and
        // setHasFixedSize let the list skip re-measuring itself when items change.
        adapter = new MultiTypeAdapter(7);
        ((RecordSummaryBinding) this.binding).rvContent.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecordSummaryBinding) this.binding).rvContent.setAdapter(this.adapter);
        ((RecordSummaryBinding) this.binding).rvContent.setHasFixedSize(true);

        // Opens on the original-text tab, so the transcript list is visible and the summary is
        // hidden at start.
        switchTab(1);

        // Kept on the player so onDestroy can cast it back and log through the activity's tag.
        RecordSummaryProgressListener lis = new RecordSummaryProgressListener(this);
        audioPlayer.listener = lis;
    }

    /**
     * The value is stored before validation, so even an unmatched value ends up in currentTab.
     * Both tabs are deselected first, so exactly one is selected after a valid call.
     */
    public final void switchTab(int which) {
        currentTab = which;
        ((RecordSummaryBinding) this.binding).tvTextOrigin.setSelected(false);
        ((RecordSummaryBinding) this.binding).tvTextSummary.setSelected(false);
        // 0 is rejected with a NullPointerException, because the switch below only maps 1 and 2.
        if (which == 0) throw null;
        // Maps 1 to case 0 (original text: list shown, summary hidden) and 2 to case 1 (summary
        // shown, list hidden). INVISIBLE keeps each view's layout space, so switching tabs does
        // not reflow the screen.
        switch (which - 1) {
            case STATE_INIT:
                ((RecordSummaryBinding) this.binding).tvTextOrigin.setSelected(true);
                ((RecordSummaryBinding) this.binding).rvContent.setVisibility(View.VISIBLE);
                ((RecordSummaryBinding) this.binding).svSummary.setVisibility(View.INVISIBLE);
                return;
            case 1:
                ((RecordSummaryBinding) this.binding).tvTextSummary.setSelected(true);
                ((RecordSummaryBinding) this.binding).rvContent.setVisibility(View.INVISIBLE);
                ((RecordSummaryBinding) this.binding).svSummary.setVisibility(View.VISIBLE);
                return;
            // Any other value, e.g. 3, leaves both tabs unselected and both views at their
            // previous visibility.
            default:
        }
    }

    @Override 
    public final void onDestroy() {
        // The player cleanup below runs after the framework teardown.
        super.onDestroy();
        AudioPlayer abState = this.audioPlayer;
        MediaPlayer mediaPlayer = (MediaPlayer) abState.mediaPlayer;
        // Stop, callback removal and logging happen only when a MediaPlayer exists; release runs
        // either way.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            ((Handler) abState.handler).removeCallbacks((Runnable) abState.stopRunnable);
            // Removing the pending stop runnable first keeps it from firing after the activity is
            // gone.
            RecordSummaryProgressListener listener = (RecordSummaryProgressListener) abState.listener;
            if (listener != null) {
                Logger.log(listener.activity.tag, "onStop");
            }
        }
        // Called unconditionally, so the player is released even if playback never started.
        abState.release();
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra; in that case the method returns before viewModel is assigned
        // and no observers are registered.
        long longExtra = getIntent().getLongExtra("id", -1L);
        if (longExtra == -1) return;
        viewModel = (SummaryViewModel) new AppController(this).getViewModel(SummaryViewModel.class);
        
        // Each live-data field is created on first use before it is observed, so a fresh view
        // model does not hand observe a null. The observers are tied to this activity's lifecycle
        // and are detached when it is destroyed.
        if (viewModel.chatsLive == null) viewModel.chatsLive = new MutableLiveData();
        viewModel.chatsLive.observe(this, new RecordSummaryObserver(this, STATE_INIT));
        
        // The summary stream comes from a getter, not from a lazily filled field like the other
        // three.
        viewModel.getSummaryLive().observe(this, new RecordSummaryObserver(this, 1));
        
        if (viewModel.titleLive == null) viewModel.titleLive = new MutableLiveData();
        viewModel.titleLive.observe(this, new RecordSummaryObserver(this, 2));
        
        if (viewModel.timeLive == null) viewModel.timeLive = new MutableLiveData();
        viewModel.timeLive.observe(this, new RecordSummaryObserver(this, 3));
        
        // The id is stored only after all four observers are registered, so data delivered by the
        // load below reaches them.
        viewModel.recordId = longExtra;
        String str = "RecordSummaryViewModel";
        Logger.log(str, "fetchRecordInfo id = " + viewModel.recordId);
        if (viewModel.recordId == -1) return;
        SummaryViewModel viewModel = this.viewModel;
        ExecutorService executor = ExecutorHolder.executor;
        // The load is asynchronous; its result is routed to the view model through CallbackRouter
        // with index 16.
        EntityRepository.instance.loadRecordById(viewModel.recordId, new CallbackRouter(16, viewModel));
    }

    @Override
    public final r2.a_2 createViewBinding() {
        // Inflated with no parent and without attaching. Each lookup below sets i to the ID it is
        // about to check, so on failure i names the first missing view.
        View inflate = getLayoutInflater().inflate(R.layout.ai_activity_record_summary, null, false);
        int i = R.id.cl_title_bar;
        // Some views, such as cl_title_bar, fl_content and ll_bottom_bar, are only checked for
        // presence and are not passed to the binding.
        if (((ConstraintLayout) ViewFinder.findView(inflate, R.id.cl_title_bar)) != null) {
            i = R.id.fl_content;
            if (((FrameLayout) ViewFinder.findView(inflate, R.id.fl_content)) != null) {
                i = R.id.iv_back;
                ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.iv_back);
                if (imageView != null) {
                    i = R.id.iv_copy;
                    ImageView imageView2 = (ImageView) ViewFinder.findView(inflate, R.id.iv_copy);
                    if (imageView2 != null) {
                        i = R.id.iv_more;
                        ImageView imageView3 = (ImageView) ViewFinder.findView(inflate, R.id.iv_more);
                        if (imageView3 != null) {
                            i = R.id.iv_play_or_pause;
                            ImageView imageView4 = (ImageView) ViewFinder.findView(inflate, R.id.iv_play_or_pause);
                            if (imageView4 != null) {
                                i = R.id.ll_bottom_bar;
                                if (((LinearLayout) ViewFinder.findView(inflate, R.id.ll_bottom_bar)) != null) {
                                    i = R.id.ll_control_bar;
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.ll_control_bar);
                                    if (linearLayout != null) {
                                        i = R.id.rv_content;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.rv_content);
                                        if (recyclerView != null) {
                                            i = R.id.sb_progress;
                                            SeekBar seekBar = (SeekBar) ViewFinder.findView(inflate, R.id.sb_progress);
                                            if (seekBar != null) {
                                                i = R.id.sv_summary;
                                                ScrollView scrollView = (ScrollView) ViewFinder.findView(inflate, R.id.sv_summary);
                                                if (scrollView != null) {
                                                    i = R.id.tv_duration;
                                                    TextView textView = (TextView) ViewFinder.findView(inflate, R.id.tv_duration);
                                                    if (textView != null) {
                                                        i = R.id.tv_now_duration;
                                                        TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.tv_now_duration);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_summary;
                                                            TextView textView3 = (TextView) ViewFinder.findView(inflate, R.id.tv_summary);
                                                            if (textView3 != null) {
                                                                i = R.id.tv_text_origin;
                                                                TextView textView4 = (TextView) ViewFinder.findView(inflate, R.id.tv_text_origin);
                                                                if (textView4 != null) {
                                                                    i = R.id.tv_text_summary;
                                                                    TextView textView5 = (TextView) ViewFinder.findView(inflate, R.id.tv_text_summary);
                                                                    if (textView5 != null) {
                                                                        i = R.id.tv_title;
                                                                        TextView textView6 = (TextView) ViewFinder.findView(inflate, R.id.tv_title);
                                                                        if (textView6 != null) {
                                                                            // Reached only when all 15 lookups succeed; the root
                                                                            // itself must be a ConstraintLayout.
                                                                            return new RecordSummaryBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, linearLayout, recyclerView, seekBar, scrollView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // For example, if iv_copy is absent, i holds R.id.iv_copy and the message ends with that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
