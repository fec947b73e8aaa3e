/*
 * Routes clicks from many list rows, dialogs and screens through one View.OnClickListener, and the
 * integer actionType picks the branch that runs in onClick. The constructor stores a target and a
 * payload. The target is usually the adapter, dialog or activity that owns the view; the payload
 * is usually the clicked data item, an enum value, a File or a dialog's view binding. Each branch
 * casts both to the types its caller passes, so a mismatched pairing only fails, with a
 * ClassCastException, when the click arrives. Branches open another activity, update a screen and
 * persist the choice, hand the value to a listener, or start a Bluetooth connection or EQ change.
 * Dialog branches dismiss the dialog before reading its listener, so the dialog closes even when
 * no listener is set.
 */
package com.youth.banner.adapter;

import common.Errors;

import app.databinding.ConvTranslationBinding;
import translation.FreeTalkBinding;
import bindings.MachineTranslationBinding;
import translation.SettingsBinding;
import binding.SimulInterpBinding;
import ab.VoiceTranslationBinding;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import app.audio.AppSettings;
import app.audio.RecordDaoProvider;
import app.audio.SettingsProvider;

import com.bumptech.glide.c_2;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import databinding.CallTranslationBinding;
import prefs.PrefsHolder;
import android.content.SharedPreferences;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.EqPresetItem;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.data.response.VideoData;
import com.selviro.yinpage.ui.CallStatusActionActivity;
import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.KeyFunctionActivity;
import com.selviro.yinpage.ui.base.BaseActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.listener.AuthDeviceListObserver;
import listener.ConnectCallback;
import app.listener.CallbackRouter;
import app.listener.MultiCallback;
import app.listener.MultiCallbackHandler;
import app.listener.RecordListListener;
import app.listener.SettingsDialogHandler;
import app.listener.SettingsRunnable;
import app.listener.SimulInterpListObserver;

import app.chat.list.CountryCodeAdapter;
import adapter.DeviceAdapter;
import list.LanguageSelectListener;
import app.chat.list.MultiTypeAdapter;

import app.assistant.dialog.CountryCodeDialog;
import app.assistant.dialog.DeviceSelectDialog;
import dialog.LanguageSelectDialog;
import dialog.OptionPickerDialog;
import dialog.OptionSelectListener;
import app.assistant.dialog.PhoneCodeSelectListener;
import dialog.TextInputDialog;
import dialog.TextInputListener;

import handler.ResultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import product.DeviceModel;
import product.EqPreset;

import types.CallStatusAction;
import key.UiFunction;
import key.DeviceSide;
import types.FunctionType;
import key.UiAction;

import nb.EditPhoneBinding;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;

import impl.DeviceConnectModel;
import app.device.model.DeviceScanModel;
import app.device.control.EqSettingsState;

import app.ui.listeners.UserInfoDialogListener;
import app.viewmodel.ImageUploadViewModel;
import viewmodel.UpdateObserver;
import callback.DeviceAddConnectCallback;
import app.ui.listener2.DeviceAddObserver;
import app.ui.listeners.DeviceSelectHandler;
import app.ui.listener2.EqSettingsObserver;
import callback.NameInputCallback;
import app.ui.listener2.DeviceSelectPermissionHandler;
import app.ui.listener2.DeviceSelectPermissionRequest;
import app.ui.listener2.OldDeviceSelectPermissionRequest;
import app.ui.listeners.VideoListObserver;

import app.adapter.ProductClickListener;
import adapters.DeviceSelectItemListener;
import app.adapter.QuestionClickListener;

import dialog.CountryCodePickerDialog;
import dialog.DatePickerDialog;
import dialog.ScanState;
import popup.ModeSelectDialog;
import popup.NameInputDialog;
import dialog.OptionCallback;
import popup.OptionDialog;
import dialog.TimerDialog;
import app.dialog.WhiteNoiseDialog;

import app.device.listener.DeviceListObserver;
import fragment.ModeSelectListener;
import app.device.listener.WhiteNoiseFragment;
import app.device.listener.PlayStateObserver;

import app.viewmodel.CountdownTask;
import viewmodel.DeviceAddViewModel;
import viewmodel.DeviceListViewModel;
import app.viewmodel.EqViewModel;
import app.viewmodel2.CallViewModel;
import viewmodel.RequestObserver;
import app.viewmodel2.UploadViewModel;
import app.viewmodel.WhiteNoiseViewModel;

import translate.LanguageNames;
import app.language.LangSide;
import translate.ServerConfig;

import language.LanguagePopupListener;

import picker.OptionPickerBinding;

import app.binding.DialogViewBinding;


import logs.LogFileListener;

/**
 * Shared click listener; actionType selects which screen's handling runs for the target and payload.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 1 to 28 each have their own case, and any other value,
     * including 0 or a negative number, falls into the mode-select dialog branch.
     */
    public final int actionType;
    /**
     * Owner of the clicked view, cast per branch. Many branches do not act on it directly; they
     * read a payload, listener or router field from it to reach the screen or dialog that handles
     * the click.
     */
    public final Object target;
    /**
     * Per-click data such as the clicked list item, a File, an enum value or a dialog's view
     * binding, cast in each branch to the type that branch expects.
     */
    public final Object payload;

    /**
     * Only stores the three values. Nothing is checked here, so a wrong target or payload type
     * surfaces only at click time.
     */
    public ActionClickListener(Object target, int actionType, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Reads the fields once and dispatches on actionType. Every case ends in its own return or
     * break-and-return, so no case runs into the next.
     */
    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        // These locals feed later arithmetic: zero replaces an out-of-range EQ mode in case 18,
        // and one is the passing result of the overflow test in case 28.
        int one = 1;
        int zero = 0;
        // The payload and target are copied to locals that each case casts to the types its screen
        // uses.
        Object payloadObj = payload;
        Object targetObj = target;
        switch (actionType) {
            case 1:
            {
                // Recording list row. The adapter's payload is the listener that holds the
                // activity, so an adapter without a listener ignores the click.
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                AudioRecordListItem item = (AudioRecordListItem) payloadObj;
                RecordListListener listener = (RecordListListener) holder.payload;
                if (listener != null) {
                    long id = item.getId();
                    Context context = listener.activity;
                    Intent intent = new Intent(context, RecordSummaryActivity.class);
                    // The id goes in as a long extra named "id", which the summary screen receives
                    // with the intent.
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
                return;
            }
            case 2:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                // Authorised-device row. As in case 1, nothing happens when the adapter carries no
                // listener.
                AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) payloadObj;
                AuthDeviceListObserver listener = (AuthDeviceListObserver) holder.payload;
                if (listener != null) {
                    Context context = listener.activity;
                    // Permanent devices are not sent to the payment screen. Their message string
                    // goes to c_2.showToast instead.
                    if (item.isPermanent()) {
                        c_2.showToast(context, context.getString(R.string.device_permanent_activation));
                    } else {
                        // Non-permanent devices open the payment screen with the row's name, MAC,
                        // bid and pid as string extras, each read from the list item at click
                        // time.
                        Intent intent = new Intent(context, AuthPayActivity.class);
                        intent.putExtra("device_name", item.getName());
                        intent.putExtra("device_mac", item.getMac());
                        intent.putExtra("device_bid", item.getBid());
                        intent.putExtra("device_pid", item.getPid());
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 3:
            {
                CountryCodeAdapter adapter = (CountryCodeAdapter) targetObj;
                CountryCodeAndPhoneCode code = (CountryCodeAndPhoneCode) payloadObj;
                // Here the adapter's listener is a router whose target is the country-code dialog.
                CallbackRouter holder = (CallbackRouter) adapter.listener;
                if (holder != null) {
                    CountryCodeDialog dialog = (CountryCodeDialog) holder.target;
                    // The dialog is dismissed before the listener runs, so it closes even when no
                    // listener is attached; the listener receives only the phone code string, not
                    // the whole entry.
                    dialog.dismiss();
                    PhoneCodeSelectListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onPhoneCodeSelected(code.getPhoneCode());
                    }
                }
                return;
            }
            case 4:
            {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                DeviceListItem item = (DeviceListItem) payloadObj;
                // The adapter's payload is a router whose target is the device-select dialog; the
                // dialog closes before the adapter check below.
                CallbackRouter holder = (CallbackRouter) adapter.payload;
                if (holder != null) {
                    DeviceSelectDialog dialog = (DeviceSelectDialog) holder.target;
                    dialog.dismiss();
                    // With no deviceAdapter on the dialog, the pick is dropped and no current
                    // device is recorded.
                    if (dialog.deviceAdapter != null) {
                        // A new DeviceInfo is filled from the row's MAC, device name and connected
                        // flag, and that object is what gets passed on.
                        DeviceInfo info = new DeviceInfo();
                        info.setMac(item.getMac());
                        info.setDeviceName(item.getDeviceName());
                        info.setConnected(item.isConnected());
                        // The picked device is handed to the AI device holder; then the home
                        // hears of the choice.
                        RecordDaoProvider.recordDao.notifyCurrentDeviceChange(info);
                        dialog.deviceAdapter.onConfirm();
                    }
                }
                return;
            }
            case 5:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                LanguageListItem item = (LanguageListItem) payloadObj;
                // Language list inside the language-select dialog, reached through the router's
                // target.
                CallbackRouter listener = (CallbackRouter) holder.payload;
                if (listener != null) {
                    LanguageSelectDialog dialog = (LanguageSelectDialog) listener.target;
                    // Only a dialog with a listener records the pick; the clicked item is stored
                    // as selectedItem before the list is redrawn.
                    if (dialog.listener != null) {
                        dialog.selectedItem = item;
                        List list0 = dialog.languages;
                        // A null or empty language list skips the redraw, though selectedItem has
                        // already been set above.
                        if (list0 != null && !list0.isEmpty()) {
                            // The copy is a new list holding the same item objects, so the flag
                            // changes below also show through dialog.languages, while setItems
                            // receives a different list instance.
                            ArrayList list = new ArrayList<>(dialog.languages);
                            // Every item whose language code equals the clicked one is flagged
                            // selected and all others are cleared. With duplicate codes, every
                            // matching item ends up selected.
                            for (LanguageListItem item1 : (ArrayList<LanguageListItem>) list) {
                                if (item1.getLang().equals(item.getLang())) {
                                    item1.setIsSelect(true);
                                    continue;
                                }
                                item1.setIsSelect(false);
                            }
                            // Handing the updated list to the adapter redraws the rows with the
                            // new selection marks.
                            dialog.adapter.setItems(list);
                        }
                    }
                }
                return;
            }
            case 6:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                LanguageListItem item = (LanguageListItem) payloadObj;
                // Language popup shown over one of the translation screens; the popup's listener
                // carries everything needed to route the pick.
                LanguageSelectListener listener = (LanguageSelectListener) holder.payload;
                if (listener != null) {
                    // The listener is cast to LanguagePopupListener, whose type, side, window and
                    // owner fields are read into locals before the switch.
                    LanguagePopupListener state = (LanguagePopupListener) listener;
                    // Only a side equal to SRC sets the source language; any other side value sets
                    // the target language.
                    LangSide srcSide = LangSide.SRC;
                    int kind = state.type;
                    Object d1 = state.side;
                    Object c3 = state.window;
                    Object b2 = state.owner;
                    // state.type picks the owning screen. Types 4 to 7 map to conversation, free
                    // talk, machine, and simultaneous translation, 9 to call translation, and any
                    // other type is treated as voice translation.
                    switch (kind) {
                        case 4:
                        {
                            // Conversation screen: the chosen side's label and its title both show
                            // the display name of the picked language code.
                            ConvTranslationActivity activity = (ConvTranslationActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                activity.sourceLang = lang;
                                ((ConvTranslationBinding) activity.binding).sourceLangText.setText(LanguageNames.getDisplayName(activity, lang));
                                ((ConvTranslationBinding) activity.binding).sourceLangTitle.setText(LanguageNames.getDisplayName(activity, activity.sourceLang));
                            } else {
                                activity.targetLang = lang;
                                ((ConvTranslationBinding) activity.binding).targetLangText.setText(LanguageNames.getDisplayName(activity, lang));
                                ((ConvTranslationBinding) activity.binding).targetLangTitle.setText(LanguageNames.getDisplayName(activity, activity.targetLang));
                            }
                            // Both current-language fields are refreshed from the pair whichever
                            // side changed, and both codes are saved under the ct keys.
                            String s1 = activity.sourceLang;
                            String s2 = activity.targetLang;
                            activity.currentSourceLang = s1;
                            activity.currentTargetLang = s2;
                            MultiCallback.getStore().putString("ct_lang_in", activity.sourceLang);
                            MultiCallback.getStore().putString("ct_lang_out", activity.targetLang);
                            break;
                        }
                        case 5:
                        {
                            // Free talk screen: updates the chosen side's label only, then saves
                            // both codes under the ft keys.
                            FreeTalkActivity activity = (FreeTalkActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                activity.sourceLang = lang;
                                ((FreeTalkBinding) activity.binding).sourceLangText.setText(LanguageNames.getDisplayName(activity, lang));
                            } else {
                                activity.targetLang = lang;
                                ((FreeTalkBinding) activity.binding).targetLangText.setText(LanguageNames.getDisplayName(activity, lang));
                            }
                            MultiCallback.getStore().putString("ft_lang_in", activity.sourceLang);
                            MultiCallback.getStore().putString("ft_lang_out", activity.targetLang);
                            break;
                        }
                        case 6:
                        {
                            MachineTranslationActivity activity = (MachineTranslationActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                // On the machine translation screen, a new source language clears
                                // both the typed input and the output, while a new target language
                                // clears only the output.
                                activity.langIn = lang;
                                ((MachineTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageNames.getDisplayName(activity, lang));
                                ((MachineTranslationBinding) activity.binding).etInputText.setText("");
                                ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                            } else {
                                activity.langOut = lang;
                                ((MachineTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageNames.getDisplayName(activity, lang));
                                ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                            }
                            // Both codes are written under the mt keys even when only one side
                            // changed.
                            MultiCallback.getStore().putString("mt_lang_in", activity.langIn);
                            MultiCallback.getStore().putString("mt_lang_out", activity.langOut);
                            break;
                        }
                        case 7:
                        {
                            // Simultaneous interpretation screen: labels update, then both codes
                            // are saved under the si keys.
                            SimulInterpActivity activity = (SimulInterpActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                activity.srcLang = lang;
                                ((SimulInterpBinding) activity.binding).tvLanguageIn.setText(LanguageNames.getDisplayName(activity, lang));
                            } else {
                                activity.outLang = lang;
                                ((SimulInterpBinding) activity.binding).tvLanguageOut.setText(LanguageNames.getDisplayName(activity, lang));
                            }
                            MultiCallback.getStore().putString("si_lang_in", activity.srcLang);
                            MultiCallback.getStore().putString("si_lang_out", activity.outLang);
                            break;
                        }
                        case 9:
                        {
                            // Call translation: the picked language is shown, handed to the view
                            // model and saved under the keys the screen reads at start.
                            CallTranslationActivity activity = (CallTranslationActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                activity.langIn = lang;
                                ((CallTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageNames.getDisplayName(activity, lang));
                            } else {
                                activity.langOut = lang;
                                ((CallTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageNames.getDisplayName(activity, lang));
                            }
                            // The view model receives both languages after either side changes, so
                            // it always holds the pair the screen shows.
                            activity.viewModel.langIn = activity.langIn;
                            activity.viewModel.langOut = activity.langOut;
                            ((SharedPreferences) PrefsHolder.getInstance().prefs).edit()
                                    .putString("cat_lang_in", activity.langIn).putString("cat_lang_out", activity.langOut).apply();
                            break;
                        }
                        default:
                        {
                            // Any popup type other than 4 to 7 or 9 ends up here, so its owner
                            // must be the voice translation activity or the cast fails.
                            VoiceTranslationActivity activity = (VoiceTranslationActivity) b2;
                            PopupWindow window = (PopupWindow) c3;
                            LangSide side = (LangSide) d1;
                            window.dismiss();
                            String lang = item.getLang();
                            if (side == srcSide) {
                                activity.sourceLang = lang;
                                ((VoiceTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageNames.getDisplayName(activity, lang));
                            } else {
                                activity.targetLang = lang;
                                ((VoiceTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageNames.getDisplayName(activity, lang));
                            }
                            // Both codes are saved under the vt keys after the chosen side is
                            // updated.
                            MultiCallback.getStore().putString("vt_lang_in", activity.sourceLang);
                            MultiCallback.getStore().putString("vt_lang_out", activity.targetLang);
                            break;
                        }
                    }
                }
                return;
            }
            case 7:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                File file = (File) payloadObj;
                // Log file list: the clicked File is shared through the system send sheet.
                LogFileListener listener = (LogFileListener) holder.payload;
                if (listener != null) {
                    Context context = (LogFileActivity) listener.activity;
                    String absolutePath = file.getAbsolutePath();
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The file is exposed as a content URI from FileProvider, with the authority
                    // built as the package name followed by ".provider". Other apps therefore get
                    // the URI rather than a file path.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(absolutePath));
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // new task plus read and write URI grants
                    intent.setFlags(268435459);
                    // Each activity that can take the send intent is granted access to the URI
                    // before the chooser opens, so whichever target the user picks can open the
                    // file.
                    for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 65536)) {
                        context.grantUriPermission(info.activityInfo.packageName, uri, 3);
                    }
                    context.startActivity(Intent.createChooser(intent, ""));
                }
                return;
            }
            case 8:
                // Only the adapter's payload is passed to Errors.check; the clicked item is not
                // read in this branch.
                Errors.check(((MultiTypeAdapter) targetObj).payload);
                return;
            case 9:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                SimulInterpInfoListItem item = (SimulInterpInfoListItem) payloadObj;
                // Simultaneous interpretation record row. The show screen opens with the record's
                // id as the "id" extra, unless the adapter has no listener.
                SimulInterpListObserver listener = (SimulInterpListObserver) holder.payload;
                if (listener != null) {
                    Context context = listener.activity;
                    Intent intent = new Intent(context, SimulInterpShowActivity.class);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
                return;
            }
            case 10:
                // Same as case 8: only the adapter payload goes to Errors.check and the click's
                // payload is ignored.
                Errors.check(((MultiTypeAdapter) targetObj).payload);
                return;
            case 11:
            {
                // Text input dialog confirm. The payload is the dialog's binding, and the dialog
                // closes before the text is read.
                TextInputDialog dialog = (TextInputDialog) targetObj;
                androidx.appcompat.widget.w_2 binding = (androidx.appcompat.widget.w_2) payloadObj;
                dialog.dismiss();
                TextInputListener listener = dialog.listener;
                if (listener != null) {
                    // The listener receives the field's current text as a String, which may be
                    // empty; no validation happens here.
                    listener.onTextInput(((EditText) binding.e).getText().toString());
                }
                return;
            }
            case 12:
            {
                // Option wheel dialog confirm. The payload is the picker's binding, and the dialog
                // closes first.
                OptionPickerDialog dialog = (OptionPickerDialog) targetObj;
                OptionPickerBinding binding = (OptionPickerBinding) payloadObj;
                dialog.dismiss();
                OptionSelectListener callback = dialog.listener;
                if (callback != null) {
                    ((OptionWheelLayout) binding.wheelLayout).getWheelView().getCurrentPosition();
                    // The chosen option is identified by its display text, compared with string
                    // resources below, so the matching follows the same localized strings that
                    // filled the wheel.
                    String currentItem = (String) ((OptionWheelLayout) binding.wheelLayout).getWheelView().getCurrentItem();
                    // The listener is cast to SettingsDialogHandler. Its mode selects the setting:
                    // 0 for broadcast output, 1 for speech speed, anything else for server type.
                    SettingsDialogHandler router = (SettingsDialogHandler) callback;
                    int mode = router.mode;
                    SettingsActivity activity = router.activity;
                    switch (mode) {
                        case 0:
                        {
                            // Broadcast preference codes are follow system 0, speaker 1 and
                            // earphone 2. Each code is set in memory and stored under
                            // "broadcast_preference" alongside the label change, and text matching
                            // none of them changes nothing.
                            if (currentItem.equals(activity.getString(R.string.follow_system))) {
                                ((SettingsBinding) activity.binding).broadcastText.setText(R.string.follow_system);
                                SettingsProvider.settings.broadcastPreference = 0;
                                MultiCallback.getStore().putInt("broadcast_preference", 0);
                                break;
                            }
                            if (currentItem.equals(activity.getString(R.string.speaker))) {
                                ((SettingsBinding) activity.binding).broadcastText.setText(R.string.speaker);
                                SettingsProvider.settings.broadcastPreference = 1;
                                MultiCallback.getStore().putInt("broadcast_preference", 1);
                                break;
                            }
                            if (currentItem.equals(activity.getString(R.string.earphone))) {
                                ((SettingsBinding) activity.binding).broadcastText.setText(R.string.earphone);
                                SettingsProvider.settings.broadcastPreference = 2;
                                MultiCallback.getStore().putInt("broadcast_preference", 2);
                            }
                            break;
                        }
                        case 1:
                        {
                            // Speech speed maps slow to 30, normal to 50 and fast to 70. Each
                            // value is set in memory and stored under "tts_voice_speed", for
                            // example normal stores 50.
                            if (currentItem.equals(activity.getString(R.string.slow))) {
                                SettingsProvider.settings.ttsVoiceSpeed = 30;
                                MultiCallback.getStore().putInt("tts_voice_speed", 30);
                                ((SettingsBinding) activity.binding).voiceSpeedText.setText(activity.getString(R.string.slow));
                                break;
                            }
                            if (currentItem.equals(activity.getString(R.string.normal))) {
                                SettingsProvider.settings.ttsVoiceSpeed = 50;
                                MultiCallback.getStore().putInt("tts_voice_speed", 50);
                                ((SettingsBinding) activity.binding).voiceSpeedText.setText(activity.getString(R.string.normal));
                                break;
                            }
                            if (currentItem.equals(activity.getString(R.string.fast))) {
                                SettingsProvider.settings.ttsVoiceSpeed = 70;
                                MultiCallback.getStore().putInt("tts_voice_speed", 70);
                                ((SettingsBinding) activity.binding).voiceSpeedText.setText(activity.getString(R.string.fast));
                            }
                            break;
                        }
                        default:
                        {
                            // Auto sets server type 0, while the China and other entries use the
                            // ServerConfig constants.
                            if (currentItem.equals(activity.getString(R.string.ai_auto))) {
                                ((SettingsBinding) activity.binding).serverTypeText.setText(R.string.ai_auto);
                                AppSettings settings = SettingsProvider.settings;
                                String unusedStr = ServerConfig.LABEL;
                                settings.setServerType(0);
                            } else if (currentItem.equals(activity.getString(R.string.server_type_china))) {
                                ((SettingsBinding) activity.binding).serverTypeText.setText(R.string.server_type_china);
                                SettingsProvider.settings.setServerType(ServerConfig.CHINA);
                            } else if (currentItem.equals(activity.getString(R.string.server_type_other))) {
                                ((SettingsBinding) activity.binding).serverTypeText.setText(R.string.server_type_other);
                                SettingsProvider.settings.setServerType(ServerConfig.OTHER);
                            }
                            // The settings runnable is started on a new thread after every
                            // server-type pick, even when the text matched none of the three
                            // entries.
                            new Thread(new SettingsRunnable(activity, 0)).start();
                            break;
                        }
                    }
                }
                return;
            }
            case 13:
            {
                // Call status action list: the repository stores the picked action for the
                // activity's function type, then the screen closes.
                CallStatusActionActivity activity = (CallStatusActionActivity) targetObj;
                CallStatusAction action = (CallStatusAction) payloadObj;
                CallViewModel viewModel = activity.viewModel;
                FunctionType functionType = activity.functionType;
                viewModel.repository.setCallStatusAction(action, functionType);
                activity.finish();
                return;
            }
            case 14:
            {
                // Key function list: the picked function is stored for the activity's device side
                // and UI action before the screen finishes.
                KeyFunctionActivity activity = (KeyFunctionActivity) targetObj;
                UiFunction clickAction = (UiFunction) payloadObj;
                CallViewModel viewModel = activity.viewModel;
                DeviceSide deviceSide = activity.deviceSide;
                UiAction uiAction = activity.uiAction;
                viewModel.repository.setKeyFunction(deviceSide, uiAction, clickAction);
                activity.finish();
                return;
            }
            case 15:
            {
                CountryCodeAdapter adapter = (CountryCodeAdapter) targetObj;
                com.selviro.yinpage.data.CountryCodeAndPhoneCode code = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) payloadObj;
                // This router is app.ime.CallbackRouter, a different class from the one in case 3,
                // though it is used the same way through its target.
                app.ime.CallbackRouter holder = (app.ime.CallbackRouter) adapter.listener;
                if (holder != null) {
                    CountryCodePickerDialog dialog = (CountryCodePickerDialog) holder.target;
                    dialog.dismiss();
                    ResultHandler listener = dialog.listener;
                    if (listener != null) {
                        String phoneCode = code.getPhoneCode();
                        // The listener's owner must be the edit-phone screen. Only its area-code
                        // label changes, with a plus sign prefixed, so phone code "44" shows
                        // "+44".
                        BaseActivity activity = (EditPhoneActivity) listener.owner;
                        ((EditPhoneBinding) activity.binding).tvAreaCode.setText("+" + phoneCode);
                    }
                }
                return;
            }
            case 16:
            {
                // Device list in the fragment: clicking a row connects to that device by MAC.
                DeviceAdapter adapter = (DeviceAdapter) targetObj;
                com.selviro.yinpage.data.DeviceListItem item = (com.selviro.yinpage.data.DeviceListItem) payloadObj;
                DeviceListObserver listener = adapter.itemCallback;
                if (listener != null) {
                    DeviceListFragment fragment = listener.fragment;
                    String mac = item.getMac();
                    // With Bluetooth off, the fragment shows its tip and no connection is
                    // attempted.
                    if (!BluetoothUtil.isBluetoothEnable()) {
                        fragment.showBluetoothTip();
                    } else {
                        ScanState scanState = fragment.scanHelper;
                        // The scan dialog is shown only when it is not already added, so repeated
                        // clicks do not show it twice.
                        if (!scanState.isAdded()) {
                            scanState.show(fragment.getChildFragmentManager(), fragment.dialogTag);
                        }
                        DeviceListViewModel viewModelCb = fragment.viewModel;
                        // A ConnectCallback bound to the fragment and MAC is stored on the connect
                        // model, together with the MAC, before any connection starts, so each path
                        // below reports to it.
                        ConnectCallback callback = new ConnectCallback(fragment, 6, mac);
                        DeviceConnectModel rcspCb = viewModelCb.connectModel;
                        rcspCb.callback = callback;
                        rcspCb.mac = mac;
                        HashMap registry = DeviceManager.devices;
                        DeviceManager registryMgr = DeviceManagerHolder.INSTANCE;
                        // The product is looked up by MAC. An unknown device fails at once through
                        // the callback.
                        DeviceModel state = DeviceManager.getProductByMac(mac);
                        if (state == null) {
                            callback.onFail();
                        } else if (state.getConnectType() == 2) {
                            if (registryMgr.isConnected(mac)) {
                                rcspCb.callback.onConnected();
                            } else {
                                registryMgr.connectSpp(BluetoothUtil.getBluetoothDevice(mac));
                            }
                        } else {
                            RCSPController instance = RCSPController.getInstance();
                            if (instance.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac))) {
                                rcspCb.callback.onConnected();
                            } else {
                                // A different device still in use by the controller is
                                // disconnected, and any device held by DeviceManager is released,
                                // so the requested device is the only one being connected.
                                BluetoothDevice usingDevice = instance.getUsingDevice();
                                if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                                    instance.disconnectDevice(usingDevice);
                                }
                                if (registryMgr.isCurrentConnected()) {
                                    registryMgr.releaseDevice(registryMgr.currentMac);
                                }
                                instance.connectDevice(BluetoothUtil.getBluetoothDevice(mac));
                            }
                        }
                    }
                }
                return;
            }
            case 17:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                com.selviro.yinpage.data.DeviceListItem item = (com.selviro.yinpage.data.DeviceListItem) payloadObj;
                // Device add screen: a scanned row connects once it passes the checks below.
                DeviceAddObserver listener = (DeviceAddObserver) holder.payload;
                if (listener != null) {
                    DeviceAddActivity activity = listener.activity;
                    ScanState scanState = activity.scanState;
                    // As in case 16, the scan dialog is shown only if it is not already added.
                    if (!scanState.isAdded()) {
                        scanState.show(activity.getSupportFragmentManager(), activity.dialogTag);
                    }
                    String mac = item.getMac();
                    DeviceAddViewModel viewModel = activity.viewModel;
                    DeviceAddConnectCallback holderCb = new DeviceAddConnectCallback(activity);
                    DeviceScanModel deviceScan = viewModel.scanModel;
                    // An invalid MAC dismisses the dialog, unless the activity is already
                    // destroyed, and shows the connect-failure toast.
                    if (!BluetoothUtil.isBluetoothAddress(mac)) {
                        if (!activity.isDestroyed()) {
                            activity.scanState.dismiss();
                        }
                        ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
                    } else {
                        // The device must be in the scan results and map to a known product id.
                        // Otherwise nothing further happens in this branch.
                        com.selviro.yinpage.data.DeviceInfo info = (com.selviro.yinpage.data.DeviceInfo) deviceScan.scannedDevices.get(mac);
                        if (info != null) {
                            DeviceModel state = DeviceModel.fromProductId(info.getProductId());
                            if (state != null) {
                                int filter = deviceScan.filterProductId;
                                // A filter of 0 accepts any product type; for example, a filter of
                                // 3 continues only for a product whose type is 3.
                                if (filter == 0 || filter == state.getProductType()) {
                                    // Scanning stops before any connection attempt, and a
                                    // different device in use by the controller is disconnected
                                    // for both connect types.
                                    deviceScan.scanner.stopScan();
                                    RCSPController instance = RCSPController.getInstance();
                                    BluetoothDevice usingDevice = instance.getUsingDevice();
                                    if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                                        instance.disconnectDevice(usingDevice);
                                    }
                                    // The callback is registered under the MAC before connecting,
                                    // so the scan model can route that device's result to this
                                    // activity.
                                    deviceScan.connectCallbacks.put(mac, holderCb);
                                    // Connect type 2 uses DeviceManager's SPP connect; other types
                                    // first release DeviceManager's current device and then
                                    // connect through RCSPController.
                                    if (state.getConnectType() == 2) {
                                        HashMap registry = DeviceManager.devices;
                                        DeviceManagerHolder.INSTANCE.connectSpp(BluetoothUtil.getBluetoothDevice(mac));
                                    } else {
                                        HashMap registry = DeviceManager.devices;
                                        DeviceManager registryMgr = DeviceManagerHolder.INSTANCE;
                                        if (registryMgr.isCurrentConnected()) {
                                            registryMgr.releaseDevice(registryMgr.currentMac);
                                        }
                                        RCSPController.getInstance()
                                                .connectDevice(BluetoothUtil.getBluetoothDevice(mac));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 18:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                EqPresetItem item = (EqPresetItem) payloadObj;
                // EQ preset list: the clicked preset is applied to the device that DeviceManager
                // reports as current.
                EqSettingsObserver listener = (EqSettingsObserver) holder.payload;
                if (listener != null) {
                    EqViewModel viewModel = listener.activity.viewModel;
                    EqPreset eqPreset = item.getEqPreset();
                    EqSettingsState eqModel = viewModel.eqManager;
                    HashMap registry = DeviceManager.devices;
                    DeviceModel state = DeviceManagerHolder.INSTANCE.getCurrentProduct();
                    // With no current product, the click does nothing.
                    if (state != null) {
                        int deviceType = state.getConnectType();
                        int[] freqs = app.eq.ViewFinder.BANDS;
                        // Connect type 2 writes gains through the EQ model with the preset's mode,
                        // using the open-fit gain set only for OPEN_FIT and the standard gains
                        // otherwise.
                        if (deviceType == 2) {
                            if (state == DeviceModel.OPEN_FIT) {
                                int mode = eqPreset.getMode();
                                eqModel.setEqValues(eqPreset.getOpenFitGains(), mode);
                            } else {
                                int mode = eqPreset.getMode();
                                eqModel.setEqValues(eqPreset.getGains(), mode);
                            }
                        } else {
                            // Other types send an EqInfo carrying the fixed band frequencies and
                            // the preset mode, but no gains from the preset.
                            EqInfo info = new EqInfo();
                            info.setFreqs(freqs);
                            int mode = eqPreset.getMode();
                            // Modes below 6 pass through and 6 or more become 0, so mode 3 is sent
                            // as 3 and mode 7 as 0.
                            info.setMode(mode < 6 ? mode : zero);
                            LogUtil.info("EqModelImpl", "setEqPreset-->setEqDataToDevice = " + info);
                            RCSPController controller = eqModel.controller;
                            // The EqInfo goes to the controller's current device, and the result
                            // is reported to an ActionCallbacks built with 4 and the EQ model.
                            controller.configEqInfo(controller.getUsingDevice(), info, new app.ui.listener.ActionCallbacks(4, eqModel));
                        }
                    }
                }
                return;
            }
            case 19:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                QuestionData data = (QuestionData) payloadObj;
                // Question row: the item goes straight to the adapter's QuestionClickListener, if
                // one is set.
                QuestionClickListener listener = (QuestionClickListener) holder.payload;
                if (listener != null) {
                    listener.onQuestionClick(data);
                }
                return;
            }
            case 20:
                // Same as case 8: only the adapter payload goes to Errors.check.
                Errors.check(((MultiTypeAdapter) targetObj).payload);
                return;
            case 21:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                ProductInfo info = (ProductInfo) payloadObj;
                // Product row: the ProductInfo is handed to the adapter's ProductClickListener, if
                // one is set.
                ProductClickListener listener = (ProductClickListener) holder.payload;
                if (listener != null) {
                    listener.onProductClick(info);
                }
                return;
            }
            case 22:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                DeviceModel state = (DeviceModel) payloadObj;
                DeviceSelectItemListener listener = (DeviceSelectItemListener) holder.payload;
                if (listener != null) {
                    // The listener is cast to DeviceSelectHandler, whose type picks one of three
                    // branches and whose activity receives the prompts.
                    DeviceSelectHandler handler = (DeviceSelectHandler) listener;
                    int mode = handler.type;
                    DeviceSelectActivity activity = handler.activity;
                    // All three modes run the same checks and differ only in the permission
                    // handler class they pass to the prompt.
                    switch (mode) {
                        case 0:
                        {
                            // Checks run in order: Bluetooth, then location, then missing
                            // permissions. The first one that fails shows its prompt and ends the
                            // click.
                            if (!BluetoothUtil.isBluetoothEnable()) {
                                activity.showBluetoothDialog();
                                break;
                            }
                            if (!LocationUtil.isLocationOpen(activity)) {
                                activity.showLocationDialog();
                                break;
                            }
                            String[] permissions = activity.getMissingPermissions();
                            if (permissions.length > 0) {
                                // The permission handler receives the missing permission names and
                                // the chosen device model.
                                activity.showPermissionPrompt(activity.getString(R.string.scanning_permission_prompt), new DeviceSelectPermissionHandler(activity, permissions, state));
                                break;
                            }
                            state.getProductType();
                            // Once every check passes, the select screen closes.
                            activity.finish();
                            break;
                        }
                        case 1:
                        {
                            if (!BluetoothUtil.isBluetoothEnable()) {
                                activity.showBluetoothDialog();
                                break;
                            }
                            if (!LocationUtil.isLocationOpen(activity)) {
                                activity.showLocationDialog();
                                break;
                            }
                            String[] permissions = activity.getMissingPermissions();
                            if (permissions.length > 0) {
                                // Same checks as mode 0, with a DeviceSelectPermissionRequest
                                // handling missing permissions.
                                activity.showPermissionPrompt(activity.getString(R.string.scanning_permission_prompt), new DeviceSelectPermissionRequest(activity, permissions, state));
                                break;
                            }
                            state.getProductType();
                            activity.finish();
                            break;
                        }
                        default:
                        {
                            if (!BluetoothUtil.isBluetoothEnable()) {
                                activity.showBluetoothDialog();
                                break;
                            }
                            if (!LocationUtil.isLocationOpen(activity)) {
                                activity.showLocationDialog();
                                break;
                            }
                            String[] permissions = activity.getMissingPermissions();
                            if (permissions.length > 0) {
                                // Any mode other than 0 or 1 uses OldDeviceSelectPermissionRequest
                                // for the permission prompt.
                                activity.showPermissionPrompt(activity.getString(R.string.scanning_permission_prompt), new OldDeviceSelectPermissionRequest(activity, permissions, state));
                                break;
                            }
                            state.getProductType();
                            activity.finish();
                            break;
                        }
                    }
                }
                return;
            }
            case 23:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                VideoData data = (VideoData) payloadObj;
                // Video row: the file path is parsed as a URI and offered to any activity that
                // views "video/mp4"; the adapter must carry a listener.
                VideoListObserver listener = (VideoListObserver) holder.payload;
                if (listener != null) {
                    Context context = listener.activity;
                    String filePath = data.getFilePath();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.parse(filePath), "video/mp4");
                    context.startActivity(intent);
                }
                return;
            }
            case 24:
            {
                MultiTypeAdapter holder = (MultiTypeAdapter) targetObj;
                MusicData data = (MusicData) payloadObj;
                // White noise tracks: the router's target is the white noise dialog, which closes
                // before playback starts.
                app.ime.CallbackRouter listener = (app.ime.CallbackRouter) holder.payload;
                if (listener != null) {
                    WhiteNoiseDialog dialog = (WhiteNoiseDialog) listener.target;
                    dialog.dismiss();
                    PlayStateObserver observer = dialog.tabAdapter;
                    // Without a tab adapter on the dialog, the pick is neither saved nor played.
                    if (observer != null) {
                        WhiteNoiseFragment fragment = observer.fragment;
                        WhiteNoiseViewModel viewModel = fragment.viewModel;
                        // The pick is saved as JSON under "current_white_noise" before it is
                        // posted.
                        SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(data));
                        // postValue delivers the value on the main thread later, so observers see
                        // it after this click returns, while play() is called right away.
                        viewModel.musicData.postValue(data);
                        fragment.viewModel.play();
                    }
                }
                return;
            }
            case 25:
            {
                // Birthday picker confirm: the dialog closes before the date is read.
                DatePickerDialog dialog = (DatePickerDialog) targetObj;
                androidx.appcompat.widget.w_2 binding = (androidx.appcompat.widget.w_2) payloadObj;
                dialog.dismiss();
                UserInfoDialogListener callback = dialog.listener;
                if (callback != null) {
                    // The date is joined with dots and no zero padding, so year Y, month 3 and day
                    // 7 give "Y.3.7".
                    int selectedYear = ((DateWheelLayout) binding.c).getSelectedYear();
                    int selectedMonth = ((DateWheelLayout) binding.c).getSelectedMonth();
                    int selectedDay = ((DateWheelLayout) binding.c).getSelectedDay();
                    StringBuilder builder = new StringBuilder();
                    builder.append(selectedYear);
                    builder.append(".");
                    builder.append(selectedMonth);
                    builder.append(".");
                    builder.append(selectedDay);
                    ImageUploadViewModel uploadVm = callback.activity.viewModel;
                    String dateText = builder.toString();
                    MultiCallbackHandler task = new MultiCallbackHandler(callback, 6, builder);
                    // The update call is queued asynchronously with enqueue. Its result goes to an
                    // UpdateObserver that holds the handler task and the same date text.
                    uploadVm.api.updateBirthday(dateText).enqueue(new UpdateObserver(task, dateText, 4));
                }
                return;
            }
            case 26:
            {
                // Name input confirm: the dialog closes first, and the entered text is read only
                // when a callback is set.
                NameInputDialog dialog = (NameInputDialog) targetObj;
                android.support.v4.media.l_2 binding = (android.support.v4.media.l_2) payloadObj;
                dialog.dismiss();
                NameInputCallback callback = dialog.listener;
                if (callback != null) {
                    String text = ((EditText) binding.e).getText().toString();
                    UploadViewModel uploadVm = callback.activity.uploadViewModel;
                    MultiCallback task = new MultiCallback(callback, 6, text);
                    // Names of 1 to 20 characters are submitted. An empty, null or longer name
                    // calls onFail without any request, for example a 21-character name.
                    if (!StringUtil.isNullOrEmpty(text) && text.length() <= 20) {
                        uploadVm.repository.submitName(text).enqueue(new RequestObserver(task, text, 1));
                    } else {
                        task.onFail();
                    }
                }
                return;
            }
            case 27:
            {
                OptionDialog dialog = (OptionDialog) targetObj;
                DialogViewBinding binding = (DialogViewBinding) payloadObj;
                dialog.dismiss();
                // Generic option dialog confirm: the callback receives the wheel's current
                // position and its item text.
                OptionCallback callback = dialog.listener;
                if (callback != null) {
                    callback.onOptionSelected(((OptionWheelLayout) binding.fourthView).getWheelView().getCurrentPosition(),
                            (String) ((OptionWheelLayout) binding.fourthView).getWheelView().getCurrentItem());
                }
                return;
            }
            case 28:
            {
                // Sleep timer confirm: the chosen time stops the music through WorkManager and
                // drives an on-screen countdown.
                TimerDialog dialog = (TimerDialog) targetObj;
                DialogViewBinding binding = (DialogViewBinding) payloadObj;
                dialog.dismiss();
                app.device.listener.MusicObserver observer = dialog.observer;
                if (observer != null) {
                    int selectedHour = ((TimeWheelLayout) binding.firstView).getSelectedHour();
                    int selectedMinute = ((TimeWheelLayout) binding.firstView).getSelectedMinute();
                    ((TimeWheelLayout) binding.firstView).getSelectedSecond();
                    WhiteNoiseViewModel viewModel = observer.fragment.viewModel;
                    // Hours and minutes combine into minutes, and the seconds wheel does not
                    // count; 1 hour 30 minutes gives 90.
                    long totalMinutes = selectedHour * 60 + selectedMinute;
                    // one-time work request that stops the music after the chosen delay
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(com.selviro.yinpage.viewmodel.WhiteNoiseViewModel.StopMusicWorker.class);
                    TimeUnit unit = TimeUnit.MINUTES;
                    builder.setInitialDelay(totalMinutes, unit);
                    // The delay is rejected when, in milliseconds, it would push the current time
                    // past Long.MAX_VALUE. A 90-minute delay is 5,400,000 ms, far below that
                    // limit, so only huge values throw.
                    if ((Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(totalMinutes) ? 0 : one) == 0) {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!"
                                .toString());
                    }
                    OneTimeWorkRequest request = builder.build();
                    // Unique work named "stop_music_timer" with REPLACE means a new choice
                    // replaces any stop still pending.
                    WorkManager.getInstance(ContextUtil.getAppContext()).enqueueUniqueWork("stop_music_timer", ExistingWorkPolicy.REPLACE, request);
                    Timer timer = viewModel.countdownTimer;
                    // Any earlier countdown is cancelled before the new Timer, so only one
                    // countdown ticks at a time.
                    if (timer != null) {
                        timer.cancel();
                    }
                    (viewModel.countdownTimer = new Timer()).schedule(new CountdownTask(viewModel, totalMinutes), 0L, 1000L);
                }
                return;
            }
            default:
            {
                // Every actionType not matched above lands here, so the target must be a
                // ModeSelectDialog and the payload its binding. The listener receives the wheel's
                // position and item text after the dialog closes.
                ModeSelectDialog dialog = (ModeSelectDialog) targetObj;
                DialogViewBinding binding = (DialogViewBinding) payloadObj;
                dialog.dismiss();
                ModeSelectListener callback = dialog.listener;
                if (callback != null) {
                    callback.onOptionSelected(((OptionWheelLayout) binding.fourthView).getWheelView().getCurrentPosition(),
                            (String) ((OptionWheelLayout) binding.fourthView).getWheelView().getCurrentItem());
                }
                return;
            }
        }
    }
}
