/*
 * Shows which function each left and right key gesture runs and which gesture answers, rejects or
 * hangs up a call, and opens an editor screen when one is tapped. initData takes two view models
 * and observes their live data, creating the live data and key-controller callbacks on first use.
 * setupWebView hides the call-status, reset and close-key sections that the stored device model
 * does not support. Each onResume re-queries key settings and call status so the observers receive
 * fresh values. The click handlers read the latest cached value and pass it to KeyFunctionActivity
 * or CallStatusActionActivity as intent extras.
 */
package com.selviro.yinpage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.UiInfo;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.core.AppController;

import databinding.KeySettingBinding;

import product.DeviceModel;

import dialog.ConfirmDialog;

import java.util.HashMap;

import app.ui.listeners.KeySettingClickListener;
import app.ui.listeners.KeySettingObserver;

import app.device.AppPrefs;
import app.device.DeviceRegistry;

import types.CallStatusAction;
import key.UiAction;
import types.FunctionType;
import key.UiFunction;
import key.DeviceSide;

import util.ViewFinder;

import app.viewmodel2.CallViewModel;
import app.viewmodel2.DeviceInfoViewModel;
import app.viewmodel2.StatusCallback;

import widget.CheckedChangeListener;

public class KeySettingActivity extends BaseActivity<KeySettingBinding> {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
    /**
     * Both constants end up 0: the static block assigns INITIAL_VALUE before this initializer
     * copies it.
     */
    public static final int INITIAL_INDEX = INITIAL_VALUE;

    //==========Data===========
    public final ConfirmDialog keyStateHelper = new ConfirmDialog();
    /**
     * Holds the key controller and the key-info, call-status and to-default live data this screen
     * observes and reads on click.
     */
    public CallViewModel viewModel;
    /**
     * Despite the name, this is the DeviceInfoViewModel, the source of refresh(), the command
     * sender and the close-key live data.
     */
    public DeviceInfoViewModel callViewModel;
    /** viewModel under the name the app.ui.listeners key setting listeners read. */
    public CallViewModel settingsViewModel;
    /**
     * Kept in a field so every resume passes the same observer instance; LiveData ignores a repeat
     * observe() of one observer with the same owner, so observers do not pile up.
     */
    private KeySettingObserver closeKeyObserver;

    //==========Activity Life Cycle===========
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so values changed elsewhere are
        // reloaded.
        callViewModel.refresh();

        HashMap registry = DeviceRegistry.deviceMap;
        // When this is null, or the model lacks advanced settings, the close-key query and its
        // resume observer are skipped.
        DeviceModel batteryState = AppPrefs.INSTANCE.getCurrentState();

        if (batteryState != null && batteryState.hasAdvancedSettings()) {
            // The reply comes back through closeKeyLiveData, which must exist before it is
            // observed below.
            callViewModel.commandSender.queryCloseKeyState();

            if (callViewModel.closeKeyLiveData == null) {
                callViewModel.closeKeyLiveData = new MutableLiveData<>();
            }
            if (closeKeyObserver == null) {
                closeKeyObserver = new KeySettingObserver(this, 4);
            }
            // On these models the close-key live data ends up with two observers: selector 3 from
            // initData and selector 4 here.
            callViewModel.closeKeyLiveData.observe(this, closeKeyObserver);
        }
        // These run for every model; replies reach uiInfoLiveData and callStatusUiInfoLiveData
        // through the StatusCallbacks installed in initData.
        viewModel.keyController.queryKeySettings();
        viewModel.keyController.queryCallStatus();
    }

    //==========Init Data===========
    @Override
    public final void initData() {
        callViewModel = (DeviceInfoViewModel) new AppController(this).getViewModel(DeviceInfoViewModel.class);

        viewModel = (CallViewModel) new AppController(this).getViewModel(CallViewModel.class);
        // Same instance under a second name, so both fields always refer to one view model.
        settingsViewModel = viewModel;
        // the live data is created on first use and fed by a callback on the key controller
        if (viewModel.uiInfoLiveData == null) {
            viewModel.uiInfoLiveData = new MutableLiveData<>();
            // The callback is installed only together with the new live data, so a view model that
            // already has the live data keeps its existing callback.
            viewModel.keyController.setKeyInfoCallback(new StatusCallback(viewModel, 1));
        }
        viewModel.uiInfoLiveData.observe(this, new KeySettingObserver(this, 0));

        if (viewModel.callStatusUiInfoLiveData == null) {
            viewModel.callStatusUiInfoLiveData = new MutableLiveData<>();
            viewModel.keyController.setCallStatusCallback(new StatusCallback(viewModel, 2));
        }
        // The integer passed to KeySettingObserver selects its handling; the values differ for
        // each live data (0 to 3 here, 4 in onResume).
        viewModel.callStatusUiInfoLiveData.observe(this, new KeySettingObserver(this, 1));

        if (viewModel.toDefaultLiveData == null) {
            // No controller callback is installed for this live data here, unlike the two above.
            viewModel.toDefaultLiveData = new MutableLiveData<>();
        }
        viewModel.toDefaultLiveData.observe(this, new KeySettingObserver(this, 2));

        if (callViewModel.closeKeyLiveData == null) {
            callViewModel.closeKeyLiveData = new MutableLiveData<>();
        }
        callViewModel.closeKeyLiveData.observe(this, new KeySettingObserver(this, 3));
    }

    //==========Customized Method===========
    @Override
    public final void setupWebView() {
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));

        HashMap registry = DeviceRegistry.deviceMap;
        DeviceModel batteryState = AppPrefs.INSTANCE.getCurrentState();
        // With no stored model, all three sections keep the visibility set in the layout.
        if (batteryState != null) {
            //call status
            boolean isOpen = batteryState.hasCallStatus();
            // GONE rather than INVISIBLE, so hidden sections take no space in the list.
            binding.llCallStatus.setVisibility(isOpen ? View.VISIBLE : View.GONE);

            //reset key
            isOpen = batteryState.hasKeyReset();
            binding.ivResetKey.setVisibility(isOpen ? View.VISIBLE : View.GONE);

            //close key
            isOpen = batteryState.hasAdvancedSettings();
            binding.llCloseKey.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setupListeners() {
        // Each view gets its own KeySettingClickListener selector; the handler each one runs is
        // chosen inside that class, and the numbers do not follow screen order (reject is 1,
        // answer is 12).
        binding.ivBack.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 0));
        binding.tvLeftClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 4));
        binding.tvLeftDoubleClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 5));
        binding.tvLeftThreeClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 6));
        binding.tvLeftLongPress.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 7));
        binding.tvRightClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 8));
        binding.tvRightDoubleClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 9));
        binding.tvRightThreeClick.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 10));
        binding.tvRightLongPress.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 11));
        binding.tvAnswerAction.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 12));
        binding.tvRejectAction.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 1));
        binding.tvHangUpAction.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 2));
        binding.ivResetKey.setOnClickListener(new KeySettingClickListener(KeySettingActivity.this, 3));
        // Selector 2 here; LDACActivity uses selector 3 with the same listener class.
        binding.swCloseKey.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_key_setting, null, false);
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // stops at the first required view that is missing
        missingId:
        {
            id = R.id.cl_title_bar;
            // Views checked but not passed to the binding are still required; any one missing
            // fails the whole binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_reset_key;
            ImageView ivResetKey = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivResetKey == null) break missingId;
            id = R.id.ll_answer;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_call_status;
            LinearLayout llCallStatus = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llCallStatus == null) break missingId;
            id = R.id.ll_close_key;
            LinearLayout llCloseKey = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llCloseKey == null) break missingId;
            id = R.id.ll_hang_up;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_left_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_left_double_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_left_long_press;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_left_three_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_reject;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_right_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_right_double_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_right_long_press;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_right_three_click;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.sw_close_key;
            Switch swCloseKey = (Switch) ViewFinder.findChildViewById(view, id);
            if (swCloseKey == null) break missingId;
            id = R.id.tv_answer_action;
            TextView tvAnswerAction = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvAnswerAction == null) break missingId;
            id = R.id.tv_hang_up_action;
            TextView tvHangUpAction = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvHangUpAction == null) break missingId;
            id = R.id.tv_left_click;
            TextView tvLeftClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLeftClick == null) break missingId;
            id = R.id.tv_left_double_click;
            TextView tvLeftDoubleClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLeftDoubleClick == null) break missingId;
            id = R.id.tv_left_long_press;
            TextView tvLeftLongPress = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLeftLongPress == null) break missingId;
            id = R.id.tv_left_three_click;
            TextView tvLeftThreeClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvLeftThreeClick == null) break missingId;
            id = R.id.tv_reject_action;
            TextView tvRejectAction = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRejectAction == null) break missingId;
            id = R.id.tv_right_click;
            TextView tvRightClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRightClick == null) break missingId;
            id = R.id.tv_right_double_click;
            TextView tvRightDoubleClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRightDoubleClick == null) break missingId;
            id = R.id.tv_right_long_press;
            TextView tvRightLongPress = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRightLongPress == null) break missingId;
            id = R.id.tv_right_three_click;
            TextView tvRightThreeClick = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRightThreeClick == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // The binding receives the root plus sixteen views, in constructor parameter order.
            return new KeySettingBinding((ConstraintLayout) view, ivBack, ivResetKey, llCallStatus, llCloseKey,
                    swCloseKey, tvAnswerAction, tvHangUpAction, tvLeftClick, tvLeftDoubleClick, tvLeftLongPress,
                    tvLeftThreeClick, tvRejectAction, tvRightClick, tvRightDoubleClick, tvRightLongPress,
                    tvRightThreeClick);
        }
        // id still holds the lookup that failed, so the message names it, e.g. "Missing required
        // view with ID: com.selviro.yinpage:id/sw_close_key".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps a function to its label by ordinal, so the cases must follow the UiFunction
     * declaration order; null gives "none", and an ordinal above 12 throws.
     */
    public final int getFunctionNameRes(UiFunction keyFunction) {
        if (keyFunction == null) return R.string.none;
        HashMap registry = DeviceRegistry.deviceMap;
        DeviceModel batteryState = AppPrefs.INSTANCE.getCurrentState();
        // The two tables differ only at ordinal 10: on a cinema-mode model, ordinal 10 gives
        // work_mode_switch_cinema, otherwise work_mode_switch.
        if (batteryState != null && batteryState.hasCinemaMode()) {
            return switch (keyFunction.ordinal()) {
                case 0 -> R.string.none;
                case 1 -> R.string.previous_song;
                case 2 -> R.string.next_song;
                case 3 -> R.string.play_or_pause;
                case 4 -> R.string.answer;
                case 5 -> R.string.hang_up;
                case 6 -> R.string.callback;
                case 7 -> R.string.increase_volume;
                case 8 -> R.string.decrease_volume;
                case 9 -> R.string.voice_assistant;
                case 10 -> R.string.work_mode_switch_cinema;
                case 11 -> R.string.key_spatial_audio;
                case 12 -> R.string.anc_switch;
                default -> throw new IncompatibleClassChangeError();
            };
        }
        return switch (keyFunction.ordinal()) {
            case 0 -> R.string.none;
            case 1 -> R.string.previous_song;
            case 2 -> R.string.next_song;
            case 3 -> R.string.play_or_pause;
            case 4 -> R.string.answer;
            case 5 -> R.string.hang_up;
            case 6 -> R.string.callback;
            case 7 -> R.string.increase_volume;
            case 8 -> R.string.decrease_volume;
            case 9 -> R.string.voice_assistant;
            case 10 -> R.string.work_mode_switch;
            case 11 -> R.string.key_spatial_audio;
            case 12 -> R.string.anc_switch;
            default -> throw new IncompatibleClassChangeError();
        };
    }

    /**
     * Maps a call-status action by ordinal: null or ordinal 0 gives "none", 1 to 4 give click,
     * double, triple and long press, and any higher ordinal throws IncompatibleClassChangeError.
     */
    public final int getClickActionNameRes(CallStatusAction callStatusAction) {
        if (callStatusAction == null) return R.string.none;
        return switch (callStatusAction.ordinal()) {
            case 0 -> R.string.none;
            case 1 -> R.string.click;
            case 2 -> R.string.double_click;
            case 3 -> R.string.triple_click;
            case 4 -> R.string.long_press;
            default -> throw new IncompatibleClassChangeError();
        };
    }

    public final void launchCallStatusAction(FunctionType functionType) {
        // Repeats the lazy setup from initData, so this method never reads a null live data.
        if (viewModel.callStatusUiInfoLiveData == null) {
            viewModel.callStatusUiInfoLiveData = new MutableLiveData<>();
            viewModel.keyController.setCallStatusCallback(new StatusCallback(viewModel, 2));
        }
        CallStatusUiInfo value = (CallStatusUiInfo) viewModel.callStatusUiInfoLiveData.getValue();
        // Until a call-status reply has arrived, tapping an action row does nothing.
        if (value == null) return;

        CallStatusAction callStatusAction = CallStatusAction.NONE;
        // Ordinals 0, 1 and 2 pick answer, reject and hang-up; for example, reject (ordinal 1)
        // reads getRejectAction(). Any other ordinal leaves NONE.
        switch (functionType.ordinal()) {
            case 0 -> callStatusAction = value.getAnswerAction();
            case 1 -> callStatusAction = value.getRejectAction();
            case 2 -> callStatusAction = value.getHangUpAction();
        }

        Intent intent = new Intent(this, CallStatusActionActivity.class);
        // Sends the enums' value fields rather than their ordinals; the target screen reads the
        // extras under these two keys.
        intent.putExtra("key_action_value", callStatusAction.value);
        intent.putExtra("key_function_value", functionType.value);
        startActivity(intent);
    }

    public final void openKeyFunction(DeviceSide keyIndex, UiAction clickTypeName) {
        if (viewModel.uiInfoLiveData == null) {
            viewModel.uiInfoLiveData = new MutableLiveData<>();
            viewModel.keyController.setKeyInfoCallback(new StatusCallback(viewModel, 1));
        }
        UiInfo uiInfo = (UiInfo) viewModel.uiInfoLiveData.getValue();
        // Until key info has arrived, tapping a gesture row does nothing.
        if (uiInfo == null) return;
        UiFunction keyFunction = UiFunction.NONE;
        // Any side other than LEFT reads the right-side functions.
        if (keyIndex == DeviceSide.LEFT) {
            // Ordinals 1 to 4 pick single, double, triple and long press; ordinal 0 or a higher
            // one leaves NONE, which is still sent in the intent.
            switch (clickTypeName.ordinal()) {
                case 1 -> keyFunction = uiInfo.getLeftOneClickFunction();
                case 2 -> keyFunction = uiInfo.getLeftTwoClickFunction();
                case 3 -> keyFunction = uiInfo.getLeftThreeClickFunction();
                case 4 -> keyFunction = uiInfo.getLeftLongClickFunction();
            }
        } else {
            switch (clickTypeName.ordinal()) {
                case 1 -> keyFunction = uiInfo.getRightOneClickFunction();
                case 2 -> keyFunction = uiInfo.getRightTwoClickFunction();
                case 3 -> keyFunction = uiInfo.getRightThreeClickFunction();
                case 4 -> keyFunction = uiInfo.getRightLongClickFunction();
            }
        }
        Intent intent = new Intent(this, KeyFunctionActivity.class);
        intent.putExtra("key_index_value", keyIndex.value);
        // Shares the "key_action_value" key name with launchCallStatusAction, though here it
        // carries the gesture and goes to another activity.
        intent.putExtra("key_action_value", clickTypeName.value);
        intent.putExtra("key_function_value", keyFunction.value);
        startActivity(intent);
    }
}
