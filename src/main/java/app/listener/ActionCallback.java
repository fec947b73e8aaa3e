/*
 * Dispatches the callbacks of many unrelated listener interfaces (dialogs, phone code pickers,
 * speech recognition, recording, auth, network results, Bluetooth commands, search and EQ loading)
 * from one class. The int kind fixed at construction picks the branch each method runs, and the
 * branch casts target to the object it expects. Callers build new ActionCallback(kind, target) and
 * hand it to the source, so a kind must only be delivered the callbacks its branches handle. Some
 * branches chain on: kind 14 success hands the tip a CallbackDispatcher built with 23 and this,
 * and kind 23 unwraps a ResultDispatcher whose target is itself an ActionCallback holding an
 * AccountManageActivity.
 */
package app.listener;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import app.ai.ASRResult;
import app.ai.RtasrSession;
import app.ai.RtasrResult;
import app.ai.RtasrStreamListener;
import app.ai.TaskRunnable;
import app.analytics.AnalyticsHolder;
import app.assistant.dialog.CountryCodeDialog;
import app.listener.DialogCallback;
import app.assistant.dialog.ChatSession;
import app.assistant.dialog.PermissionHintDialog;
import app.assistant.dialog.PhoneCodeSelectListener;
import app.assistant.dialog.RecordNameDialogFragment;
import app.assistant.dialog.TextInputListener;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.VoiceInputDialog;
import app.audio.AppSettings;
import app.audio.AuthListener;
import app.audio.AuthManagerHolder;
import app.audio.SettingsProvider;
import app.audio.TtsManagerHolder;
import app.callbacks.CallbackDispatcher;
import app.common.Logger;
import app.common.TextListener;
import ab.RecordBinding;
import app.device.ActivityStack;
import app.device.ManagerHolder;
import app.device.model.EqCallback;
import app.device.model.KeySettingModel;
import app.navigation.ActivityNavigator;
import app.permission.PermissionRequest;
import dialog.ConfirmCallback;
import app.task.CallbackTask;
import app.time.TimeFormat;
import app.session.AppSession;
import app.viewmodel.AiChatViewModel;
import app.viewmodel.ConversationViewModel;
import app.viewmodel.FreeTalkViewModel;
import app.viewmodel.RecordViewModel;
import app.viewmodel.ResultCallback2;
import app.viewmodel.ResultDispatcher;
import app.viewmodel.SimulInterpViewModel;
import app.viewmodel.VoiceTranslationViewModel;
import app.viewmodel2.UploadViewModel;
import app.viewmodel2.RequestObserver;
import app.viewmodel2.UserCallback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.DeviceNameActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.EqSettingsActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ActionCallback implements DialogCallback, PhoneCodeSelectListener, TextInputListener, RtasrStreamListener, AuthListener, ResultCallback2, SearchView.OnQueryTextListener, TextListener, RtasrResult, ASRResult, OnRcspActionCallback, ConfirmCallback, UserCallback, EqCallback {
    // Selects which callback behaviour this instance provides; target is cast accordingly.
    public final int kind;
    /**
     * The type depends on kind: 27 an EditPasswordActivity, 19 a RecordViewModel, 14 a
     * UserInfoEditCallback, 23 a ResultDispatcher. A mismatched pair fails with ClassCastException
     * at the first cast.
     */
    public final Object target;

    /**
     * Shows a failure message for account deletion (14), password change (27) or phone change
     * (28). Every other kind ignores the failure.
     */
    @Override
    public final void onFail() {
        switch (this.kind) {
            case 14: {
                // For kind 14 the target is a UserInfoEditCallback, and the tip goes to its
                // activity rather than to the target itself.
                UserInfoActivity userInfoActivity = ((UserInfoEditCallback) this.target).activity;
                String string = userInfoActivity.getString(R.string.delete_account_fail);
                userInfoActivity.showTip(string, null);
                return;
            }
            case 27: {
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                String string = editPasswordActivity.getString(R.string.modification_failed);
                editPasswordActivity.showResult(false, string, null);
                return;
            }
            case 28: {
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) this.target;
                String string = editPhoneActivity.getString(R.string.modification_failed);
                editPhoneActivity.showResult(false, string, null);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 14 casts obj to Boolean but shows the delete-success tip whatever its value. Every
     * other kind treats obj as a CommonResponse and delegates to handleResponse.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 14: {
                Boolean result = (Boolean) obj;
                UserInfoActivity userInfoActivity = ((UserInfoEditCallback) this.target).activity;
                String string = userInfoActivity.getString(R.string.delete_account_success);
                // The tip receives a CallbackDispatcher built with 23 and this as its follow-up,
                // so this callback stays reachable after the tip closes.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(23, this);
                userInfoActivity.showTip(string, callbackDispatcher);
                return;
            }
            case 27:
                handleResponse((CommonResponse) obj);
                return;
            default:
                handleResponse((CommonResponse) obj);
                return;
        }
    }

    /**
     * Result of a Bluetooth command. Kind 21 only logs, while every other kind logs obj as an
     * Integer and has the KeySettingModel target refresh.
     */
    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        switch (this.kind) {
            case 21: {
                Boolean result = (Boolean) obj;
                LogUtil.info("DeviceManager", "stopAdvNotify onSuccess");
                return;
            }
            default:
                LogUtil.info("KeySettingModelImpl", "setUI onSuccess " + (Integer) obj);
                ((KeySettingModel) this.target).refresh();
                return;
        }
    }

    /**
     * Ignores code and message for all kinds. The target must be an ActivityAction holding a
     * UserInfoActivity, and the payment screen opens with the device name, bid and pid from the
     * shared settings plus the auth manager's deviceId as device_mac.
     */
    @Override
    public final void onFail(int code, String message) {
        ActivityAction activityAction = (ActivityAction) this.target;
        UserInfoActivity userInfoActivity = (UserInfoActivity) activityAction.activity;
        Intent intent = new Intent(userInfoActivity, AuthPayActivity.class);
        AppSettings appSettings = SettingsProvider.settings;
        intent.putExtra("device_name", appSettings.deviceName);
        intent.putExtra("device_mac", AuthManagerHolder.instance.deviceId);
        intent.putExtra("device_bid", appSettings.deviceBid);
        intent.putExtra("device_pid", appSettings.devicePid);
        ((UserInfoActivity) activityAction.activity).startActivity(intent);
    }

    /**
     * No validation: an unknown kind simply reaches each method's default branch.
     */
    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 18 posts an ASR result to the chat view model, and kind 19 collects transcription
     * segments. Every other kind treats obj as a Long duration for the interpreting view model.
     */
    @Override
    public final void onResult(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 18: {
                ASRData data = (ASRData) obj;
                ((AiChatViewModel) target).stateLive.postValue(data);
                return;
            }
            case 19: {
                RTASRData data = (RTASRData) obj;
                RecordViewModel recordViewModel = (RecordViewModel) target;
                recordViewModel.getClass();
                // Only data whose state is 2 is kept. Data in any other state is dropped and
                // touches neither list.
                if (data.getDataState() == 2) {
                    // The raw data is stored before the text check, so rtSegments also holds items
                    // whose normalized text is empty.
                    recordViewModel.rtSegments.add(data);
                    String text = AppSession.normalizeText(data.getData());
                    // Empty normalized text adds no visible segment and posts no update.
                    if (!AppSession.isEmpty(text)) {
                        ArrayList segments = recordViewModel.segments;
                        String sid = data.getSid();
                        RtasrSession recorder = recordViewModel.recorder;
                        long recordLength;
                        switch (recorder.kind) {
                            case 0:
                                recordLength = recorder.recordLength;
                                break;
                            default:
                                recordLength = recorder.recordLength;
                                break;
                        }
                        // Each segment is stamped with the recorder's recordLength at the moment
                        // it arrives.
                        segments.add(new RecordPartListItem(sid, text, recordLength));
                        // A copy is posted so observers do not share the list this view model
                        // keeps appending to. postValue lets this run off the main thread.
                        recordViewModel.getTextLive().postValue(new ArrayList<>(segments));
                    }
                }
                return;
            }
            default: {
                Long duration = (Long) obj;
                Logger.debug("SimulInterpViewModel", "recordDuration: " + duration);
                app.viewmodel.SimulInterpViewModel2 simulInterpViewModel = (app.viewmodel.SimulInterpViewModel2) target;
                androidx.lifecycle.MutableLiveData durationLive = simulInterpViewModel.getDurationLive();
                long baseDuration = simulInterpViewModel.recordTime;
                // The posted value is duration plus recordTime. For example, 12 with a recordTime
                // of 30 posts 42.
                durationLive.postValue(duration + baseDuration);
                return;
            }
        }
    }

    /**
     * Kinds 1 to 3 close their edit screen on cancel exactly as onConfirm does. Kind 23 is the
     * same exit-to-login path that onConfirm uses.
     */
    @Override
    public final void onCancel() {
        Object target = this.target;
        switch (this.kind) {
            case 1:
                ((EditEmailActivity) ((CallbackDispatcher) target).target).finish();
                return;
            case 2:
                ((EditPasswordCallback) target).activity.finish();
                return;
            case 3:
                ((com.selviro.ai.ui.EditPhoneActivity) ((CallbackDispatcher) target).target).finish();
                return;
            case 23: {
                ResultDispatcher resultDispatcher = (ResultDispatcher) target;
                // Opens login and finishes the account screen, then finishes Settings and Home
                // through the activity stack, so back navigation cannot return to them.
                ActivityUtil.jump((AccountManageActivity) ((ActionCallback) resultDispatcher.target).target, LoginActivity.class);
                ((AccountManageActivity) ((ActionCallback) resultDispatcher.target).target).finish();
                ActivityStack activityStack = ManagerHolder.activityStack;
                activityStack.finish(SettingsActivity.class);
                activityStack.finish(HomeActivity.class);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Once an import finishes, swaps the loading dialog for the record-name dialog. A
     * RecordListListener on the list activity receives the entered name.
     */
    @Override
    public final void onImported() {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        // The transcriber reports on its own thread; the dialogs change on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            recordListActivity.runOnUiThread(this::onImported);
            return;
        }
        // Dismisses before the thread check below only after re-entry on the main thread, so
        // dismissal and show both happen there.
        recordListActivity.languageSelector.dismiss();
        RecordNameDialogFragment recordNameDialog = recordListActivity.helper;
        // Checking isAdded avoids showing an already-added fragment, which FragmentManager
        // rejects.
        if (!recordNameDialog.isAdded()) {
            recordNameDialog.title = recordListActivity.getString(R.string.record_name);
            recordNameDialog.hint = recordListActivity.getString(R.string.please_input_record_name);
            recordNameDialog.callback = new RecordListListener(recordListActivity);
            // Not cancelable, so the dialog can only be left through its callback.
            recordNameDialog.setCancelable(false);
            recordNameDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
        }
    }

    // An empty submitted query resets the country code filter.
    @Override
    public final boolean onQueryTextSubmit(String text) {
        // Returning true consumes the empty submit. A non-empty submit returns false, so
        // SearchView's default handling runs and the change handler has already filtered.
        if (AppSession.isEmpty(text)) {
            CountryCodeDialog.filterCountryCodes((CountryCodeDialog) this.target, "");
            return true;
        }
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        // Every text change refilters. onQueryTextSubmit only handles an empty submit.
        CountryCodeDialog.filterCountryCodes((CountryCodeDialog) this.target, text);
        return true;
    }

    /**
     * Recording start needs no action for any kind.
     */
    @Override
    public final void onRecordStart() {
    }

    /**
     * Confirm button of many dialogs, by kind. Kinds 0, 5 and 15 clear a saved conversation
     * history; 1 to 3, 12 and 25 close their screen; 6 requests storage write permission; 23
     * leaves for login; 24 deletes the account. Any other kind opens the system location settings.
     */
    @Override
    public final void onConfirm() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ConvTranslationActivity convTranslationActivity = (ConvTranslationActivity) target;
                ConversationViewModel conversationViewModel = convTranslationActivity.viewModel;
                conversationViewModel.getClass();
                // Clears in three steps: the persisted cache, then the in-memory history, then the
                // LiveData set to a fresh empty list so observers redraw. setValue requires the
                // main thread.
                CachePrefs.get().putString("conv_trans_cache", "");
                conversationViewModel.history.clear();
                conversationViewModel.conversationList.setValue(new ArrayList<>());
                com.bumptech.glide.c_2.showToast(convTranslationActivity, convTranslationActivity.getString(R.string.delete_success));
                return;
            }
            case 1:
                ((EditEmailActivity) ((CallbackDispatcher) target).target).finish();
                return;
            case 2:
                ((EditPasswordCallback) target).activity.finish();
                return;
            case 3:
                ((com.selviro.ai.ui.EditPhoneActivity) ((CallbackDispatcher) target).target).finish();
                return;
            case 5: {
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) target;
                FreeTalkViewModel freeTalkViewModel = freeTalkActivity.viewModel;
                freeTalkViewModel.getClass();
                CachePrefs.get().putString("free_talk_cache", "");
                freeTalkViewModel.history.clear();
                freeTalkViewModel.getItemsLive().setValue(new ArrayList<>());
                com.bumptech.glide.c_2.showToast(freeTalkActivity, freeTalkActivity.getString(R.string.delete_success));
                return;
            }
            case 6: {
                ImageBrowseActivity imageBrowseActivity = (ImageBrowseActivity) target;
                String string = imageBrowseActivity.getString(R.string.storage_permission_write_prompt);
                PermissionHintDialog permissionHintDialog = imageBrowseActivity.permissionDialog;
                // The hint dialog is shown only if it isn't already added.
                if (!permissionHintDialog.isAdded()) {
                    permissionHintDialog.title = imageBrowseActivity.getString(R.string.permission_hint);
                    permissionHintDialog.message = string;
                    permissionHintDialog.show(imageBrowseActivity.getSupportFragmentManager(), imageBrowseActivity.tag);
                }
                // The permission request is made whether or not the hint was already showing. Its
                // result goes to CallbackRouter(4, this).
                new PermissionRequest(imageBrowseActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new CallbackRouter(4, this));
                return;
            }
            case 12:
                ((SimulInterpActivity) target).finish();
                return;
            case 15: {
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
                VoiceTranslationViewModel voiceTranslationViewModel = voiceTranslationActivity.translationViewModel;
                voiceTranslationViewModel.getClass();
                CachePrefs.get().putString("voice_trans_cache", "");
                voiceTranslationViewModel.history.clear();
                voiceTranslationViewModel.historyLive.setValue(new ArrayList<>());
                com.bumptech.glide.c_2.showToast(voiceTranslationActivity, voiceTranslationActivity.getString(R.string.delete_success));
                return;
            }
            case 23: {
                ResultDispatcher resultDispatcher = (ResultDispatcher) target;
                ActivityUtil.jump((AccountManageActivity) ((ActionCallback) resultDispatcher.target).target, LoginActivity.class);
                ((AccountManageActivity) ((ActionCallback) resultDispatcher.target).target).finish();
                ActivityStack activityStack = ManagerHolder.activityStack;
                activityStack.finish(SettingsActivity.class);
                activityStack.finish(HomeActivity.class);
                return;
            }
            case 24: {
                UploadViewModel accountManageViewModel = ((AccountManageActivity) target).viewModel;
                ResultDispatcher resultDispatcher = new ResultDispatcher(5, this);
                // The delete request is queued asynchronously. Its result flows through
                // RequestObserver to ResultDispatcher(5, this).
                accountManageViewModel.repository.deleteAccount().enqueue(new RequestObserver(resultDispatcher, 1));
                return;
            }
            case 25:
                ((DeviceNameActivity) target).finish();
                return;
            default:
                // The default branch casts to DeviceSelectActivity, so any kind without its own
                // case must carry that activity.
                LocationUtil.jumpLocationSetting((DeviceSelectActivity) target);
                return;
        }
    }

    /**
     * Queues a task with the entered name on the recorder's executor, falling back to the
     * formatted current time when the name is blank. Then sends the duration analytics event and
     * resets the record screen to its idle state.
     */
    @Override
    public final void onNameConfirmed(String name) {
        RecordActivity recordActivity = (RecordActivity) this.target;
        RecordViewModel recordViewModel = recordActivity.viewModel;
        CallbackRouter callbackRouter = new CallbackRouter(5, this);
        if (AppSession.isEmpty(name)) {
            recordViewModel.getClass();
            // For example, a user who confirms an empty field still gets a saved name, built from
            // System.currentTimeMillis().
            name = TimeFormat.format(System.currentTimeMillis());
        }
        RtasrSession recorder = recordViewModel.recorder;
        CallbackTask callbackTask = new CallbackTask(recordViewModel, name, callbackRouter, 9);
        int recorderKind = recorder.kind;
        Executor executor = recorder.executor;
        // The recorder's kind selects 0 or 1 for TaskRunnable, so each recorder type runs its own
        // path on the same executor off the main thread.
        switch (recorderKind) {
            case 0:
                executor.execute(new TaskRunnable(recorder, 0, callbackTask));
                break;
            default:
                executor.execute(new TaskRunnable(recorder, 1, callbackTask));
                break;
        }
        com.bumptech.glide.manager.s_2 tracker = AnalyticsHolder.tracker;
        // Whole seconds since recording began, truncated. For example, 125400 ms elapsed gives
        // 125.
        long duration = (System.currentTimeMillis() - recordActivity.recordTime) / 1000L;
        if (tracker.b) {
            HashMap<String, Object> map = new HashMap<>();
            // The event map carries a single entry, the duration in seconds.
            map.put("duration", duration);
            MobclickAgent.onEventObject((Context) tracker.d, "recording_summary_duration", map);
        }
        // The recorder is stopped (marked stopped first, so nothing heard after OK is sent) after
        // the save task is queued. The view then returns to idle, with 8 being GONE and 0 VISIBLE.
        recordActivity.viewModel.stopRecording();
        ((RecordBinding) recordActivity.binding).tvRecordMsg.setText(R.string.click_start_record);
        ((RecordBinding) recordActivity.binding).llControl.setVisibility(8);
        ((RecordBinding) recordActivity.binding).llNoRecord.setVisibility(0);
        ((RecordBinding) recordActivity.binding).ivControl.setImageResource(R.drawable.ai_ic_resume);
        ((RecordBinding) recordActivity.binding).tvControl.setText(R.string.ai_start);
    }

    /**
     * The type argument is ignored and empty buffers are skipped. A chunk is written only while a
     * writer exists, recording is on, the dialog isn't paused and TTS isn't playing, so chunks
     * arriving during TTS playback are dropped.
     */
    @Override
    public final void onAudioData(int type, byte[] data) {
        if (data.length != 0) {
            boolean notPaused = !((VoiceInputDialog) this.target).paused;
            boolean notPlaying = !TtsManagerHolder.ttsManager.playing;
            VoiceInputDialog voiceInputDialog = (VoiceInputDialog) this.target;
            if (voiceInputDialog.audioWriter != null && voiceInputDialog.recording && notPaused && notPlaying) {
                ((VoiceInputDialog) this.target).audioWriter.write(data);
            }
        }
    }

    /**
     * On successful auth, opens the authorized device list from the UserInfoActivity held by the
     * ActivityAction target.
     */
    @Override
    public final void onAuthSuccess() {
        ActivityNavigator.start((UserInfoActivity) ((ActivityAction) this.target).activity, AuthDeviceListActivity.class);
    }

    /**
     * Shows the failure in a tip dialog with no cancel button. Like onImported, it first reposts
     * itself to the main thread when called from another thread.
     */
    @Override
    public final void onImportFailed(String message) {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            recordListActivity.runOnUiThread(() -> onImportFailed(message));
            return;
        }
        // A file that could not be read fails before the loading dialog is shown.
        if (recordListActivity.languageSelector.isAdded()) {
            recordListActivity.languageSelector.dismiss();
        }
        // The message is appended directly after the resource text, so any separator has to be
        // part of the string resource.
        String text = recordListActivity.getString(R.string.import_failed) + message;
        ConfirmDialogFragment tipDialog = recordListActivity.dialog;
        if (!tipDialog.isAdded()) {
            tipDialog.title = recordListActivity.getString(R.string.tip);
            tipDialog.message = text;
            tipDialog.showCancel = false;
            tipDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
        }
    }

    /**
     * Writes the chosen code with a leading plus into the matching field: kind 4 edit phone, 7
     * login, 10 register, any other kind retrieve password. For example, code 86 shows +86.
     */
    @Override
    public final void onPhoneCodeSelected(String code) {
        switch (this.kind) {
            case 4: {
                BaseActivity activity = (com.selviro.ai.ui.EditPhoneActivity) this.target;
                ((nb.EditPhoneBinding) activity.binding).tvAreaCode.setText("+" + code);
                return;
            }
            case 7: {
                BaseActivity activity = (com.selviro.ai.ui.LoginActivity) this.target;
                ((bindings.LoginBinding) activity.binding).tvPhoneCode.setText("+" + code);
                return;
            }
            case 10: {
                BaseActivity activity = (RegisterActivity) this.target;
                ((databinding.RegisterBinding) activity.binding).tvPhoneCode.setText("+" + code);
                return;
            }
            default: {
                BaseActivity activity = (RetrievePasswordActivity) this.target;
                ((databinding.RetrievePasswordBinding) activity.binding).tvAreaCode.setText("+" + code);
                return;
            }
        }
    }

    /**
     * The entity is posted to the EQ activity's UI thread inside TaskRunnable with 17, so the
     * caller may be on any thread.
     */
    @Override
    public final void onEqLoaded(EqInfoEntity eqInfoEntity) {
        ((EqSettingsActivity) this.target).runOnUiThread(new TaskRunnable(this, 17, eqInfoEntity));
    }

    /**
     * Error code 0 is success: the success message is shown with a ResultDispatcher follow-up, 8
     * for password and 9 for phone. Any other code is mapped to text by ResponseCode and shown
     * with no follow-up.
     */
    public final void handleResponse(CommonResponse commonResponse) {
        switch (this.kind) {
            case 27:
                if (commonResponse.getErrorCode() == 0) {
                    EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                    String string = editPasswordActivity.getString(R.string.modification_successful);
                    ResultDispatcher resultDispatcher = new ResultDispatcher(8, this);
                    editPasswordActivity.showResult(true, string, resultDispatcher);
                } else {
                    EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                    String codeString = ResponseCode.getCodeString(editPasswordActivity, commonResponse.getErrorCode());
                    editPasswordActivity.showResult(false, codeString, null);
                }
                return;
            // Every kind other than 27 is treated as the phone screen, so the target must be an
            // EditPhoneActivity.
            default:
                if (commonResponse.getErrorCode() == 0) {
                    EditPhoneActivity editPhoneActivity = (EditPhoneActivity) this.target;
                    String string = editPhoneActivity.getString(R.string.modification_successful);
                    ResultDispatcher resultDispatcher = new ResultDispatcher(9, this);
                    editPhoneActivity.showResult(true, string, resultDispatcher);
                } else {
                    EditPhoneActivity editPhoneActivity = (EditPhoneActivity) this.target;
                    String codeString = ResponseCode.getCodeString(editPhoneActivity, commonResponse.getErrorCode());
                    editPhoneActivity.showResult(false, codeString, null);
                }
                return;
        }
    }

    /**
     * Volume updates are ignored for every kind.
     */
    @Override
    public final void onVolume(double volume) {
    }

    /**
     * Errors are only logged. Unlike onSuccess, the key setting model is not refreshed.
     */
    @Override
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        switch (this.kind) {
            case 21:
                LogUtil.info("DeviceManager", "stopAdvNotify onError");
                return;
            default:
                LogUtil.info("KeySettingModelImpl", "setUI onError " + baseError);
                return;
        }
    }

    /**
     * On import start, shows the non-cancelable loading dialog with the transcription tip.
     */
    @Override
    public final void onStart() {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        String string = recordListActivity.getString(R.string.audio_file_trans_tip);
        ChatSession loadingDialog = recordListActivity.languageSelector;
        loadingDialog.message = string;
        // The binding is null until the dialog's view exists, so only a dialog that is showing
        // gets a runnable posted to its activity's UI thread.
        if (loadingDialog.binding != null && loadingDialog.isAdded()) {
            loadingDialog.requireActivity().runOnUiThread(new com.galvozo.fota.c_2(22, loadingDialog));
        }
        androidx.fragment.app.DialogFragment dialogFragment = recordListActivity.languageSelector;
        // The isAdded check means a second start while the dialog is open updates only the
        // message.
        if (!dialogFragment.isAdded()) {
            dialogFragment.setCancelable(false);
            dialogFragment.show(recordListActivity.getSupportFragmentManager(), recordListActivity.tag);
        }
    }

    /**
     * Recording stop needs no action for any kind.
     */
    @Override
    public final void onRecordStop() {
    }
}
