/*
 * Screen for an AI voice chat call. createViewBinding inflates the layout, checks twelve required
 * views and wraps eight of them in ActivityAiChatCallBinding. initViews sets up the conversation
 * list. initData gets the activity-scoped ChatCallViewModel and lazily creates its status,
 * transcript, summary and mind-map LiveData. For the last three it also hands the repository a
 * callback that feeds the LiveData. It then attaches one ObserverHandler per stream, numbered 0 to
 * 3, and finally starts the repository. setListeners wires back navigation and six click targets.
 * onPause stops the repository, pairing with the start call in initData.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;


import bd.ChatCallTask;
import bd.ChatCallViewModel;
import bd.LiveDataTask;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import widget.RecyclerViewHelper;

import ld.ConversationAdapter;
import adapter.ItemDiffCallback;

import androidx.lifecycle.ViewModelProvider;

import rc.ActivityAiChatCallBinding;

import u5.TipDialogListener;

import vc.ClickHandler;
import vc.ObserverHandler;

import views.ViewFinder;

import yc.TipDialog;

public class AIChatCallActivity extends BaseActivity<ActivityAiChatCallBinding> {

    public static final int DEFAULT_INDEX = 0;
    public ConversationAdapter conversationAdapter;
    public boolean firstShow = true;
    /**
     * One dialog instance is reused, which lets showTipDialog detect it is already showing through
     * isAdded.
     */
    public final TipDialog tipDialog = new TipDialog();
    /**
     * Registered in setListeners with this activity as lifecycle owner, so it only intercepts back
     * presses while the activity is at least started.
     */
    public final q0_2 backCallback = new q0_2(this, 1);
    public ChatCallViewModel chatCallViewModel;

    @Override
    public final void onPause() {
        super.onPause();
        chatCallViewModel.repository.stop();
    }

    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // missingId is advanced just before each lookup, so a failure names the view that failed.
        // Views are checked in the order cl_title_bar, fl_anim, iv_back, iv_call_avatar,
        // lav_call_animation, lav_call_loading, rv_conv, tv_call_tip, tv_subtitle, tv_title,
        // view_close, view_record_or_mute. For example, if rv_conv is absent, missingId is already
        // rv_conv when the chain falls through.
        int missingId = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            // cl_title_bar, fl_anim, lav_call_loading and tv_title are checked for presence only
            // and are not passed into the binding.
            missingId = R.id.fl_anim;
            if (ViewFinder.findChildViewById(view, R.id.fl_anim) != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    missingId = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_call_avatar);
                    if (ivCallAvatar != null) {
                        missingId = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation =
                                (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_call_animation);
                        if (lavCallAnimation != null) {
                            missingId = R.id.lav_call_loading;
                            if (ViewFinder.findChildViewById(view, R.id.lav_call_loading) != null) {
                                missingId = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                if (rvConv != null) {
                                    missingId = R.id.tv_call_tip;
                                    TextView tvCallTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_call_tip);
                                    if (tvCallTip != null) {
                                        missingId = R.id.tv_subtitle;
                                        TextView tvSubtitle =
                                                (TextView) ViewFinder.findChildViewById(view, R.id.tv_subtitle);
                                        if (tvSubtitle != null) {
                                            missingId = R.id.tv_title;
                                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                missingId = R.id.view_close;
                                                View viewClose = ViewFinder.findChildViewById(view, R.id.view_close);
                                                if (viewClose != null) {
                                                    missingId = R.id.view_record_or_mute;
                                                    View viewRecordOrMute =
                                                            ViewFinder.findChildViewById(view, R.id.view_record_or_mute);
                                                    if (viewRecordOrMute != null) {
                                                        // Reached only when all twelve lookups return
                                                        // non-null: the root plus eight views go into the
                                                        // binding.
                                                        return new ActivityAiChatCallBinding((ConstraintLayout) view,
                                                                ivBack, ivCallAvatar, lavCallAnimation, rvConv,
                                                                tvCallTip, tvSubtitle, viewClose, viewRecordOrMute);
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
        // Any failed lookup drops out of the nested ifs to here.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // ViewModelProvider(this) returns the same ChatCallViewModel across configuration changes.
        // That is why each LiveData below is created only when null: a recreated activity reuses
        // the existing data and repository callbacks and only adds new observers.
        ViewModelProvider provider = new ViewModelProvider(this);
        chatCallViewModel = provider.get(ChatCallViewModel.class);

        if (chatCallViewModel.statusData == null) {
            chatCallViewModel.statusData = new MutableLiveData();
        }
        // Observer index 0 handles status, 1 the transcript, 2 the summary and 3 the mind map.
        chatCallViewModel.statusData.observe(this, new ObserverHandler(this, 0));

        ChatCallViewModel viewModel = chatCallViewModel;
        if (viewModel.transcriptData == null) {
            viewModel.transcriptData = new MutableLiveData();
            // Repository callbacks are installed only when their LiveData is first created, so
            // rerunning initData never registers a second one. ChatCallTask index 1 is used for
            // the transcript and 0 for the summary.
            ChatCallTask action = new ChatCallTask(viewModel, 1);
            viewModel.repository.setTranscriptCallback(action);
        }
        viewModel.transcriptData.observe(this, new ObserverHandler(this, 1));

        ChatCallViewModel viewModel2 = chatCallViewModel;
        if (viewModel2.summaryData == null) {
            viewModel2.summaryData = new MutableLiveData();
            ChatCallTask action2 = new ChatCallTask(viewModel2, 0);
            viewModel2.repository.setSummaryCallback(action2);
        }
        viewModel2.summaryData.observe(this, new ObserverHandler(this, 2));

        ChatCallViewModel viewModel3 = chatCallViewModel;
        if (viewModel3.mindMapData == null) {
            MutableLiveData mindMapLiveData = viewModel3.mindMapData = new MutableLiveData();
            // Unlike the other two streams, the mind-map callback wraps the LiveData itself rather
            // than the view model.
            LiveDataTask observable = new LiveDataTask(mindMapLiveData, 0);
            viewModel3.repository.setMindMapCallback(observable);
        }
        viewModel3.mindMapData.observe(this, new ObserverHandler(this, 3));

        // Called last, once every repository callback and observer is in place.
        chatCallViewModel.repository.start();
    }

    @Override
    public final void setListeners() {
        // Tying the callback to this activity removes it automatically when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // ClickHandler's second argument, 0 to 5, tells which view was tapped: back, call
        // animation, avatar, subtitle, record/mute and close.
        binding.ivBack.setOnClickListener(new ClickHandler(this, 0));
        binding.lavCallAnimation.setOnClickListener(new ClickHandler(this, 1));
        binding.ivCallAvatar.setOnClickListener(new ClickHandler(this, 2));
        binding.tvSubtitle.setOnClickListener(new ClickHandler(this, 3));
        binding.viewRecordOrMute.setOnClickListener(new ClickHandler(this, 4));
        binding.viewClose.setOnClickListener(new ClickHandler(this, 5));
    }

    @Override
    public final void initViews() {
        ViewFinder.setupWindow(getWindow());
        conversationAdapter = new ConversationAdapter(new ItemDiffCallback(26), 4);
        RecyclerViewHelper.setLinearLayoutManager(1, binding.rvConv);
        binding.rvConv.setAdapter(conversationAdapter);
        // Unlike the floating window's list, fixed size is off here, so content changes may
        // re-measure the list.
        binding.rvConv.setHasFixedSize(false);

        // The record/mute toggle starts in its selected state.
        binding.viewRecordOrMute.setSelected(true);
    }

    public final void showTipDialog() {
        TipDialog tipDialog = this.tipDialog;
        // Showing a DialogFragment that is already added would throw, so a second call while it is
        // visible does nothing.
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_ai_chatting_tip);
        tipDialog.listener = new TipDialogListener(2, this);

        tipDialog.show(getSupportFragmentManager(), tag);
    }
}
