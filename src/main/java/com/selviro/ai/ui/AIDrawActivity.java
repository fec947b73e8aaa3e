/*
 * Lets the user type or dictate a picture description, sends it through the view model's rtHelper
 * and shows the conversation in a RecyclerView. initData wires two LiveData streams: textLive goes
 * to AIDrawObserver, and asrLive writes recognised speech into the input box. startDraw refuses to
 * send while rtHelper is busy; otherwise it adds the prompt to the list and sends it under a fresh
 * session id. The voice-input timer runs on a main-thread Handler, which stopVoiceInput and
 * onDestroy clear. History is loaded in initData and saved in every onStop.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvozo.fota.TaskDispatcher;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.UUID;

import app.ai.databinding.AIDrawBinding;
import app.ai.ui.CallbackRouter;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.LoadingDialog;
import app.chat.list.ItemClickListener;
import app.chat.list.MultiTypeAdapter;
import app.dispatch.DispatchRunnable;
import app.listener.AIDrawClickHandler;
import app.listener.AIDrawClickListener;
import app.listener.AIDrawObserver;
import app.viewmodel.AsrViewModel;
import app.viewmodel.ResultCallback;
import views.ViewFinder;

/**
 * AI drawing: describe a picture (typed or spoken); the image model draws it into the list, where
 * a tap opens the picture (ImageBrowseActivity). The list is kept until it is cleared.
 */
public class AIDrawActivity extends BaseActivity<AIDrawBinding> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned in initData and used by startDraw, onStop and the observers, so none of these may
     * run before initData.
     */
    public AsrViewModel viewModel;
    /**
     * Created in initViews; setListeners assigns adapter.payload, so setListeners needs initViews
     * to have run first.
     */
    public MultiTypeAdapter adapter;
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    /**
     * One reused instance; showPermissionDialog returns early while it is already added, so at
     * most one permission prompt is shown at a time.
     */
    public final ConfirmDialogFragment permissionDialog = new ConfirmDialogFragment();
    public final LoadingDialog loadingDialog = new LoadingDialog();

    /** Voice-input timer: AIDrawClickHandler starts it with recordStartTime, the tick shows drawStartTime. */
    public long recordStartTime;
    public long drawStartTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is the same Handler object as handler, so the removeCallbacks calls on handler also
     * clear anything posted through timerHandler.
     */
    public final Handler timerHandler = handler;
    public final DispatchRunnable timerTick = new DispatchRunnable(10, this);
    /**
     * Copies recordStartTime into drawStartTime before the first tick, so the tick counts from the
     * moment recording began.
     */
    public final Runnable timerRunnable = () -> {
        drawStartTime = recordStartTime;
        timerTick.run();
    };
    /** Scrolls to the newest picture once the list changed. */
    public final TaskDispatcher listUpdateRunnable = new TaskDispatcher(20, this);

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent; each child view is then looked up by id for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_draw, null, false);
        return new AIDrawBinding((ConstraintLayout) view,
                (EditText) ViewFinder.findChildViewById(view, R.id.et_input),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice),
                ViewFinder.findChildViewById(view, R.id.layout_listening),
                (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_chat),
                (TextView) ViewFinder.findChildViewById(view, R.id.timer_text));
    }

    @Override
    public final void initViews() {
        adapter = new MultiTypeAdapter(0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, rows change in place without the default change animation.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AsrViewModel.class);
        // The view model outlives a re-created activity, so the LiveData and its ResultCallback
        // are created only once; a re-created activity only adds its own observer, which is bound
        // to this lifecycle.
        if (viewModel.textLive == null) {
            viewModel.textLive = new MutableLiveData();
            viewModel.rtHelper.setListener(new ResultCallback(viewModel, 0));
        }
        viewModel.textLive.observe(this, new AIDrawObserver(this));
        // Recognised speech becomes the description.
        if (viewModel.asrLive == null) {
            viewModel.asrLive = new MutableLiveData();
            viewModel.asrHelper.listener = new ResultCallback(viewModel, 1);
        }
        // Text that is null leaves the input unchanged; any other text replaces what was typed,
        // and the cursor moves to the end.
        viewModel.asrLive.observe(this, value -> {
            ASRData data = (ASRData) value;
            if (data.getText() != null) {
                binding.input.setText(data.getText());
                binding.input.setSelection(binding.input.length());
            }
        });
        viewModel.rtHelper.loadHistory();
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new AIDrawClickListener(this, 0));
        findViewById(R.id.iv_clear).setOnClickListener(new AIDrawClickListener(this, 1));
        findViewById(R.id.tv_send).setOnClickListener(new AIDrawClickHandler(this, 0));
        binding.voiceButton.setOnClickListener(new AIDrawClickHandler(this, 1));
        binding.recordingView.setOnClickListener(new AIDrawClickHandler(this, 2));
        // A tapped picture row opens the picture.
        adapter.payload = (ItemClickListener.OnItemClick) (item, action) -> new AIDrawObserver(this).openImage((AIChatListItem) item);
    }

    /** Sends the description to the image model; the request and the picture join the list. */
    public final void startDraw(String prompt) {
        // The prompt stays in the input box when the request is refused, so the user can send it
        // again.
        if (viewModel.rtHelper.isBusy()) {
            com.bumptech.glide.c_2.showToast(this, getString(R.string.ysai_ai_running_tip));
            return;
        }
        // The session id and the list message id are two separate random UUIDs.
        String sid = UUID.randomUUID().toString();
        viewModel.rtHelper.addMessage(0, UUID.randomUUID().toString(), prompt);
        viewModel.rtHelper.send(sid, prompt);
        // The input is cleared only after the send has been issued.
        binding.input.setText("");
    }

    /** Ends the voice input: the timer stops and the button shows idle. */
    public final void stopVoiceInput() {
        // Zeroing drawStartTime and removing both the pending start and any pending tick stops the
        // timer wherever it was.
        drawStartTime = 0L;
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(timerTick);
        binding.voiceButton.setSelected(false);
        binding.recordingView.setVisibility(View.GONE);
    }

    /** Explains why a permission is needed; confirming asks for it (CallbackRouter 14). */
    public static void showPermissionDialog(AIDrawActivity activity, String tip, CallbackRouter listener) {
        ConfirmDialogFragment dialog = activity.permissionDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.style = 0;
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.tip);
        dialog.message = tip;
        dialog.callback = listener;
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // History is saved on every stop, including when the activity is only sent to the
        // background.
        viewModel.rtHelper.saveHistory();
        // Before onDestroy: by then the view model is cleared and its speech executor shut down.
        if (isFinishing() || isChangingConfigurations()) {
            // When the activity is only hidden, speech recognition is not stopped here.
            viewModel.asrHelper.stop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so no timer tick runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
