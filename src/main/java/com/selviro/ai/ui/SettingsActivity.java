/*
 * Settings screen for the AI module: initViews fills the labels and switches from
 * SettingsProvider.settings, PrefsHelper and SpUtil, and initData builds the three server-type
 * choices. setListeners opens the broadcast and speed pickers through one shared
 * SettingsDialogFragment, routes the server-type row to CallbackDispatcher 21 and the log row to
 * LogFileActivity, and gives each switch its own SettingsToggleListener. Each pick goes to
 * SettingsDialogHandler together with its picker mode.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.assistant.dialog.ChatSession;
import app.assistant.dialog.SettingsDialogFragment;
import app.audio.AppSettings;
import app.audio.SettingsProvider;
import app.callbacks.CallbackDispatcher;
import app.config.AppConstants;
import app.listener.PrefsHelper;
import app.listener.SettingsDialogHandler;
import app.listener.SettingsToggleListener;
import com.selviro.lib.util.SpUtil;
import app.navigation.ActivityNavigator;
import translation.SettingsBinding;
import views.ViewFinder;

/**
 * Settings of the AI module: auto broadcast, voice wake-up and record location switches; the
 * broadcast route, the speech speed and the server type (changing it restarts the speech SDK,
 * SettingsRunnable 0); the log files.
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {
    public static final int DEFAULT_CODE = 0;

    public final ChatSession chatSession = new ChatSession();
    /**
     * One dialog serves both pickers; showPicker refills it before each show.
     */
    public final SettingsDialogFragment settingsDialog = new SettingsDialogFragment();
    /**
     * Copied from the base class's tag when the activity is constructed.
     */
    public final String dialogTag = tag;
    /** The choices of the server-type picker (CallbackDispatcher 21 shows them). */
    public List items;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_settings, null, false);
        return new SettingsBinding((ConstraintLayout) view,
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_broadcast),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_voice_speed),
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_server_type),
                (CompoundButton) ViewFinder.findChildViewById(view, R.id.sw_auto_broadcast),
                (CompoundButton) ViewFinder.findChildViewById(view, R.id.sw_voice_wake_up),
                (CompoundButton) ViewFinder.findChildViewById(view, R.id.sw_record_location));
    }

    @Override
    public final void initViews() {
        AppSettings settings = SettingsProvider.settings;
        // A value of 1 means speaker and 2 means earphone; any other value, 0 included, shows
        // follow-system. This order matches the picker list, so each list index equals its
        // preference value.
        binding.broadcastText.setText(settings.broadcastPreference == 1 ? R.string.speaker
                : settings.broadcastPreference == 2 ? R.string.earphone : R.string.follow_system);
        // A speed of 30 or less shows slow, 70 or more shows fast, and anything in between (such
        // as 50) shows normal.
        binding.voiceSpeedText.setText(settings.ttsVoiceSpeed <= 30 ? R.string.slow
                : settings.ttsVoiceSpeed >= 70 ? R.string.fast : R.string.normal);
        // With no stored value the default -1 is used, which serverTypeName shows as auto.
        binding.serverTypeText.setText(serverTypeName(PrefsHelper.getInstance().getInt2("server_type", -1)));
        // The server type can be chosen only once the host enabled it (FeatureAi.setEnableOversea).
        findViewById(R.id.ll_server_type).setVisibility(settings.serverReady ? View.VISIBLE : View.GONE);
        binding.autoBroadcastSwitch.setChecked(settings.autoBroadcast);
        binding.voiceWakeUpSwitch.setChecked(settings.voiceWakeUp);
        // Record location is read from SpUtil rather than AppSettings, and defaults to off.
        binding.recordLocationSwitch.setChecked(SpUtil.getInstance().getBoolean("is_record_location", false));
    }

    @Override
    public final void initData() {
        // The choices are in the order auto, China, other: the same labels serverTypeName returns.
        items = new ArrayList<>(Arrays.asList(getString(R.string.ai_auto),
                getString(R.string.server_type_china), getString(R.string.server_type_other)));
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The current choice is passed as the int preference, which lines up with the list's
        // indexes.
        findViewById(R.id.ll_broadcast).setOnClickListener(v -> showPicker(0, Arrays.asList(
                getString(R.string.follow_system), getString(R.string.speaker), getString(R.string.earphone)),
                SettingsProvider.settings.broadcastPreference));
        // Unlike the broadcast picker, the current choice here is the label text now shown, not a
        // number.
        findViewById(R.id.ll_voice_speed).setOnClickListener(v -> showPicker(1, Arrays.asList(
                getString(R.string.slow), getString(R.string.normal), getString(R.string.fast)),
                binding.voiceSpeedText.getText().toString()));
        findViewById(R.id.ll_server_type).setOnClickListener(v -> new CallbackDispatcher(21, this).onRetryPermission());
        findViewById(R.id.ll_log_file).setOnClickListener(v -> ActivityNavigator.start(this, LogFileActivity.class));
        // Checked-change listeners fire on any later setChecked call as well, not only on user
        // taps.
        binding.voiceWakeUpSwitch.setOnCheckedChangeListener(new SettingsToggleListener(0));
        binding.autoBroadcastSwitch.setOnCheckedChangeListener(new SettingsToggleListener(1));
        binding.recordLocationSwitch.setOnCheckedChangeListener(new SettingsToggleListener(2));
    }

    /** One wheel picker (mode 0 broadcast route, 1 speech speed); the pick goes to SettingsDialogHandler. */
    private void showPicker(int mode, List options, Object selected) {
        // Returns early if the dialog is already showing, so a double tap cannot add it twice.
        if (settingsDialog.isAdded()) {
            return;
        }
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        settingsDialog.items = new ArrayList<>(options);
        settingsDialog.selectedItem = selected;
        settingsDialog.listener = new SettingsDialogHandler(this, mode);
        settingsDialog.showDialog(obtainFragmentManager(), dialogTag);
    }

    /**
     * Maps a negative value (the -1 default) to auto, SERVER_SIMPLIFIED to China and
     * SERVER_TRADITIONAL to other; any other value also falls back to auto.
     */
    private int serverTypeName(int serverType) {
        if (serverType < 0) {
            return R.string.ai_auto;
        }
        if (serverType == AppConstants.SERVER_SIMPLIFIED) {
            return R.string.server_type_china;
        }
        if (serverType == AppConstants.SERVER_TRADITIONAL) {
            return R.string.server_type_other;
        }
        return R.string.ai_auto;
    }

    public final FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }
}
