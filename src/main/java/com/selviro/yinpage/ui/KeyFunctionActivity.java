/*
 * Lets the user pick which function one key gesture on one earbud side performs. initData turns
 * three int intent extras into a DeviceSide, UiAction and UiFunction, falling back to ALL, NONE
 * and NONE when no enum value matches. It builds the title from side and action and takes the
 * current device model's key-function list, removing entries some models do not offer. It then
 * adds one row per remaining function. Tapping a row passes the side, action and chosen function
 * to CallViewModel.setKeyFunctionColor and closes the screen.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.core.AppController;
import databinding.CallStatusBinding;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import itembinding.ItemOptionBinding;
import key.DeviceSide;
import key.UiAction;
import key.UiFunction;
import product.DeviceModel;
import app.viewmodel2.CallViewModel;

import java.util.HashMap;
import java.util.List;

public class KeyFunctionActivity extends BaseActivity<CallStatusBinding> {
    public static final int NONE_INDEX = 0;
    public CallViewModel viewModel;
    /**
     * These three are set in initData and are non-null afterwards because of the fallbacks.
     */
    public DeviceSide deviceSide;
    public UiAction uiAction;
    public UiFunction uiFunction;


    @Override
    public final void setupListeners() {

        binding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public final void setupWebView() {
        // The status bar is coloured to match the page background.
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));
    }

    @Override
    public final ViewBinding createBinding() {
        return CallStatusBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {

        viewModel = new AppController(this).getViewModel(CallViewModel.class);

        // A linear search matches each constant's value field; e.g. with no extra, index is 0, and
        // if no side has value 0 the side falls back to ALL.
        int index = getIntent().getIntExtra("key_index_value", 0);
        for (DeviceSide side : DeviceSide.values()) {
            if (side.value == index) {
                deviceSide = side;
                break;
            }
        }
        if (deviceSide == null) {
            deviceSide = DeviceSide.ALL;
        }


        // Same lookup for the gesture, falling back to NONE.
        index = getIntent().getIntExtra("key_action_value", 0);
        for (UiAction action : UiAction.values()) {
            if (action.value == index) {
                uiAction = action;
                break;
            }
        }
        if (uiAction == null) {
            uiAction = UiAction.NONE;
        }

        // Same lookup for the currently assigned function, used only to mark its row as selected.
        index = getIntent().getIntExtra("key_function_value", 0);
        for (UiFunction function : UiFunction.values()) {
            if (function.value == index) {
                uiFunction = function;
                break;
            }
        }
        if (uiFunction == null) {
            uiFunction = UiFunction.NONE;
        }

        LogUtil.info(className, "deviceSide = " + deviceSide + " uiAction = " + uiAction + " uiFunction = " + uiFunction);


        HashMap deviceList = DeviceRegistry.devices;
        // The current device model decides which functions are offered; items are removed from the
        // list it returns.
        DeviceModel batteryState = AppPrefs.INSTANCE.getBatteryState();
        List<UiFunction> functionList = batteryState.getKeyFunctions();

        // An OPENAIR triple press loses both volume functions.
        if (batteryState == DeviceModel.OPENAIR && uiAction == UiAction.TRIPLE_HIT) {
            functionList.remove(UiFunction.DECREASE_VOLUME);
            functionList.remove(UiFunction.INCREASE_VOLUME);
        }

        // For these six models answer and hang-up are removed for every gesture, so an OPENAIR
        // triple press loses four entries in total.
        if (batteryState == DeviceModel.H2 || batteryState == DeviceModel.H2_PRO ||
                batteryState == DeviceModel.REAL_2_PRO || batteryState == DeviceModel.OPENAIR ||
                batteryState == DeviceModel.OPEN_FIT ||
                batteryState == DeviceModel.REAL_2_PRO_JL) {
            functionList.remove(UiFunction.ANSWER);
            functionList.remove(UiFunction.HANG_UP);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Any side other than LEFT, including ALL, is titled with the right-ear label.
        if (deviceSide == DeviceSide.LEFT) {
            stringBuilder.append(getString(R.string.left_ear));
        } else {
            stringBuilder.append(getString(R.string.right_ear));
        }

        // NONE appends nothing, leaving only the side label as the title.
        switch (uiAction) {
            case CLICK:
                stringBuilder.append(getString(R.string.click));
                break;

            case DOUBLE_HIT:
                stringBuilder.append(getString(R.string.double_click));
                break;

            case TRIPLE_HIT:
                stringBuilder.append(getString(R.string.triple_click));
                break;

            case LONG_PRESS:
                stringBuilder.append(getString(R.string.long_press));
                break;

            case NONE:
                break;
        }

        binding.titleText.setText(stringBuilder.toString());


        for (int i = 0; i < functionList.size(); i++) {
            UiFunction function = functionList.get(i);
            ItemOptionBinding optionBinding = ItemOptionBinding.inflate(getLayoutInflater());
            TextView optionText = (TextView) optionBinding.optionText;
            int nameRes;
            if (function != null) {
                HashMap devices = DeviceRegistry.devices;
                DeviceModel currentState = AppPrefs.INSTANCE.getBatteryState();
                // Devices with a cinema mode use their own label for the work mode switch
                if (currentState != null && currentState.hasCinemaMode()) {
                    // Labels are chosen by ordinal, so they depend on UiFunction's declaration
                    // order; an ordinal above 12 throws IncompatibleClassChangeError. The two
                    // switches differ only at ordinal 10.
                    switch (function.ordinal()) {
                        case 0:
                            nameRes = R.string.none;
                            break;
                        case 1:
                            nameRes = R.string.previous_song;
                            break;
                        case 2:
                            nameRes = R.string.next_song;
                            break;
                        case 3:
                            nameRes = R.string.play_or_pause;
                            break;
                        case 4:
                            nameRes = R.string.answer;
                            break;
                        case 5:
                            nameRes = R.string.hang_up;
                            break;
                        case 6:
                            nameRes = R.string.callback;
                            break;
                        case 7:
                            nameRes = R.string.increase_volume;
                            break;
                        case 8:
                            nameRes = R.string.decrease_volume;
                            break;
                        case 9:
                            nameRes = R.string.voice_assistant;
                            break;
                        case 10:
                            nameRes = R.string.work_mode_switch_cinema;
                            break;
                        case 11:
                            nameRes = R.string.key_spatial_audio;
                            break;
                        case 12:
                            nameRes = R.string.anc_switch;
                            break;
                        default:
                            throw new IncompatibleClassChangeError();
                    }
                } else {
                    switch (function.ordinal()) {
                        case 0:
                            nameRes = R.string.none;
                            break;
                        case 1:
                            nameRes = R.string.previous_song;
                            break;
                        case 2:
                            nameRes = R.string.next_song;
                            break;
                        case 3:
                            nameRes = R.string.play_or_pause;
                            break;
                        case 4:
                            nameRes = R.string.answer;
                            break;
                        case 5:
                            nameRes = R.string.hang_up;
                            break;
                        case 6:
                            nameRes = R.string.callback;
                            break;
                        case 7:
                            nameRes = R.string.increase_volume;
                            break;
                        case 8:
                            nameRes = R.string.decrease_volume;
                            break;
                        case 9:
                            nameRes = R.string.voice_assistant;
                            break;
                        case 10:
                            nameRes = R.string.work_mode_switch;
                            break;
                        case 11:
                            nameRes = R.string.key_spatial_audio;
                            break;
                        case 12:
                            nameRes = R.string.anc_switch;
                            break;
                        default:
                            throw new IncompatibleClassChangeError();
                    }
                }
            } else {
                // A null entry in the list is shown with the "none" label.
                nameRes = R.string.none;
            }
            optionText.setText(nameRes);

            // The lambda captures this row's function, so each row saves its own choice before
            // closing.
            optionBinding.getRoot().setOnClickListener(v -> {
                viewModel.setKeyFunctionColor(deviceSide, uiAction, function);
                finish();
            });

            // Only the row equal to the parsed current function shows a selected check icon.
            if (function == uiFunction) {
                ((ImageView) optionBinding.checkIcon).setSelected(true);
            }

            // The last row hides its divider; e.g. with 8 functions that is i = 7.
            if (i == functionList.size() - 1) {
                ((View) optionBinding.divider).setVisibility(View.INVISIBLE);
            }

            // Rows are appended in list order, so the on-screen order follows the list.
            binding.optionContainer.addView(optionBinding.getRoot());
        }


    }


}
