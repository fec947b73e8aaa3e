/*
 * Runs the AI chat screen. initViews sets up the list, and initData binds the shared view model's
 * LiveData (chat list, finished answer id, play state, recognised speech) to the list, the input
 * field and speech playback, while setListeners gives each button a click object chosen by an
 * index. sendMessage adds the question and asks for a reply; when a finished answer's id arrives
 * and the speaker setting is on, playMessage reads it aloud. One main-thread handler carries the
 * delayed scroll and the listening timer, and stopListening and onDestroy remove its posts.
 * History is loaded in initData and saved in onStop.
 */
package com.selviro.ai.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.assistant.dialog.ConfirmDialogFragment;
import app.audio.AsrEngine;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.callbacks.CallbackDispatcher;
import app.chat.list.AiChatAdapter;
import app.config.AppConstants;
import app.databinding.AIChatBinding;
import app.dispatch.DispatchRunnable;
import app.listener.AIChatAction;
import app.listener.AIChatClickListener;
import app.listener.AIChatUiTask;
import app.listener.ActionCallback;
import app.listener.PrefsHelper;
import app.viewmodel.AiChatViewModel;
import app.viewmodel.ChatPlayCallback;
import app.viewmodel.TextCallback;
import views.ViewFinder;

/**
 * AI chat: type (or speak) a question; the LLM's answer streams into the list and, with the
 * speaker on, is read aloud. The chat is kept until it is cleared.
 */
public class AIChatActivity extends BaseActivity<AIChatBinding> {
    public static final int DEFAULT_CODE = 0;

    public AiChatViewModel viewModel;
    public AiChatAdapter adapter;
    public final ConfirmDialogFragment deleteDialog = new ConfirmDialogFragment();
    /** The one speech player: playing an answer stops the one before. */
    public final TtsManager playbackController = TtsManagerHolder.ttsManager;

    /** Listening timer: AIChatAction starts it with startTime, the tick shows chatStartTime. */
    public long startTime;
    public long chatStartTime;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same object as handler, so removing callbacks from handler also removes the timer's
     * posts.
     */
    public final Handler timerHandler = handler;
    public final DispatchRunnable timerTick = new DispatchRunnable(9, this);
    /**
     * Copies the start time into chatStartTime, then ticks at once so the shown time starts from
     * that moment.
     */
    public final Runnable timerTask = () -> {
        chatStartTime = startTime;
        timerTick.run();
    };
    /**
     * Posted 100 ms after each list change to scroll the chat.
     */
    public final AIChatUiTask scrollTask = new AIChatUiTask(this, 0);

    @Override
    public final ViewBinding createViewBinding() {
        // The child views are looked up by id inside the inflated layout and handed to the binding
        // together with its root.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_chat, null, false);
        return new AIChatBinding((ConstraintLayout) view,
                (EditText) ViewFinder.findChildViewById(view, R.id.et_input),
                (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice),
                ViewFinder.findChildViewById(view, R.id.layout_listening),
                (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_chat));
    }

    @Override
    public final void initViews() {
        adapter = new AiChatAdapter();
        adapter.host = new CallbackDispatcher(0, this);
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvChat.setAdapter(adapter);
        // With no item animator, the frequent list resubmissions while an answer streams in redraw
        // rows without change animations.
        binding.rvChat.setItemAnimator(null);
        refreshPlayButton();
    }

    @Override
    public final void initData() {
        // The view model outlives a configuration change, so the null checks below create each
        // LiveData and register each player or speech listener only once, while every new activity
        // adds its own lifecycle-bound observers.
        viewModel = new ViewModelProvider(this).get(AiChatViewModel.class);
        if (viewModel.chatListLive == null) {
            viewModel.chatListLive = new MutableLiveData();
            viewModel.player.setChatListener(new TextCallback(viewModel, 0));
        }
        viewModel.chatListLive.observe(this, list -> {
            // A new list object is submitted because ListAdapter ignores a submitList call with
            // the same list instance it already holds.
            adapter.submitList(new ArrayList<>((List) list));
            // AsyncListDiffer computes the diff off the main thread, so the scroll waits 100 ms
            // for the new items.
            handler.postDelayed(scrollTask, 100L);
        });
        // A finished answer (its session id) is read aloud when the speaker is on.
        if (viewModel.textLive == null) {
            viewModel.textLive = new MutableLiveData();
            viewModel.player.setCacheListener(new TextCallback(viewModel, 1));
        }
        viewModel.textLive.observe(this, sid -> {
            // PLAY_TYPE_DEFAULT is the speaker-on setting (refreshPlayButton shows the speaker
            // icon for it); any other value leaves the answer silent.
            if (PrefsHelper.getInstance().getInt("ai_chat_play_type", AppConstants.PLAY_TYPE_DEFAULT) == AppConstants.PLAY_TYPE_DEFAULT) {
                playMessage((String) sid);
            }
        });
        if (viewModel.playLive == null) {
            viewModel.playLive = new MutableLiveData();
        }
        // A change in playback state redraws every row, so each row's play indicator is refreshed.
        viewModel.playLive.observe(this, item -> adapter.notifyDataSetChanged());
        // Recognised speech becomes the question.
        if (viewModel.stateLive == null) {
            viewModel.stateLive = new MutableLiveData();
            viewModel.asr.listener = new ActionCallback(18, viewModel)::onResult;
        }
        viewModel.stateLive.observe(this, value -> {
            ASRData data = (ASRData) value;
            // A result without text leaves the input unchanged; otherwise the text replaces it and
            // the cursor moves to the end.
            if (data.getText() != null) {
                binding.etInput.setText(data.getText());
                binding.etInput.setSelection(binding.etInput.length());
            }
        });
        viewModel.player.loadHistory();
    }

    @Override
    public final void setListeners() {
        // Each click object picks its action from the index given with it.
        findViewById(R.id.iv_back).setOnClickListener(new AIChatClickListener(this, 0));
        findViewById(R.id.iv_clear).setOnClickListener(new AIChatClickListener(this, 1));
        findViewById(R.id.tv_send).setOnClickListener(new AIChatAction(this, 0));
        binding.ivVoice.setOnClickListener(new AIChatAction(this, 1));
        binding.layoutListening.setOnClickListener(new AIChatAction(this, 2));
        findViewById(R.id.iv_play_type).setOnClickListener(new AIChatAction(this, 3));
    }

    /** Asks the LLM; the question and the streamed answer join the list. */
    public final void sendMessage(String text) {
        // Only one request runs at a time; a second send is refused with a toast and the input
        // text is kept.
        if (viewModel.player.isRequesting()) {
            com.bumptech.glide.c_2.showToast(this, getString(R.string.ysai_ai_running_tip));
            return;
        }
        // sid names the reply request and is the id later delivered through textLive to
        // playMessage; the question entry gets its own random id.
        String sid = UUID.randomUUID().toString();
        viewModel.player.appendMessage(0, UUID.randomUUID().toString(), text);
        viewModel.player.requestReply(sid, text);
        // The input is cleared only after the question has been queued.
        binding.etInput.setText("");
    }

    /** Reads one answer aloud (stopping the one playing). */
    public final void playMessage(String sid) {
        // Stopping first and replacing currentCallback leaves one answer playing at a time.
        viewModel.stopPlay(null);
        ChatPlayCallback callback = new ChatPlayCallback(viewModel, sid);
        viewModel.currentCallback = callback;
        callback.startPlay();
    }

    /** Ends the voice input: the timer stops and typing is possible again. */
    public final void stopListening() {
        // Both the play queue and the speech recognizer stop before the timer is reset to 0 and
        // both timer runnables are removed, so no tick runs after listening ends.
        viewModel.playQueue.stop();
        AsrEngine.instance.stopRecording();
        chatStartTime = 0L;
        handler.removeCallbacks(timerTask);
        handler.removeCallbacks(timerTick);
        // Returns the controls to typing mode: the voice button is deselected, the input is
        // enabled again and the listening panel is hidden.
        binding.ivVoice.setSelected(false);
        binding.etInput.setEnabled(true);
        binding.layoutListening.setVisibility(View.GONE);
    }

    public final void refreshPlayButton() {
        ImageView playType = findViewById(R.id.iv_play_type);
        if (PrefsHelper.getInstance().getInt("ai_chat_play_type", AppConstants.PLAY_TYPE_DEFAULT) == AppConstants.PLAY_TYPE_DEFAULT) {
            playType.setImageResource(R.drawable.ai_ic_speaker);
        } else {
            playType.setImageResource(R.drawable.ai_ic_speaker_mute);
            // Switching to mute also stops an answer that is playing now.
            viewModel.stopPlay(null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saved each time the screen is no longer visible, not only when it closes, so the chat
        // survives the process being ended in the background.
        viewModel.player.saveHistory();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post of this handler, the scroll and timer tasks
        // included, so none runs against destroyed views.
        handler.removeCallbacksAndMessages(null);
        viewModel.playQueue.stop();
        if (isFinishing()) {
            // The view model is cleared with this screen, so the speech model's thread ends once
            // the queued stop has run.
            viewModel.playQueue.executor.shutdown();
        }
        // Any speech still playing is stopped as well, whether or not the screen is finishing.
        viewModel.stopPlay(null);
    }
}
