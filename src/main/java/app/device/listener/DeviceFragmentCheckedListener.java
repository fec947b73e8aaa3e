/*
 * Handles checked-state changes of the device screen's on/off switches. actionId selects which
 * setter on fragment.deviceViewModel.currentController receives an ON or OFF value. Only presses
 * are acted on, and the time of the last accepted toggle is stored on the button itself as the
 * R.id.click_time tag, using SystemClock.uptimeMillis. Cases 1 and 2 also read the battery state
 * from AppPrefs and the LDAC live data before sending anything. Cases 3 and 4 set
 * fragment.initialized when switched on.
 */
package app.device.listener;

import android.os.SystemClock;
import android.widget.CompoundButton;

import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import app.device.AppPrefs;
import app.device.DeviceRegistry;


import app.device.mode.EarMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateFive;
import app.device.mode.SwitchStateFour;
import app.device.mode.SwitchStateOne;
import app.device.mode.TouchAction;

import java.util.HashMap;

public final class DeviceFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which switch of the fragment this listener handles.
    public final int actionId;
    /**
     * Owning screen; every case reads its deviceViewModel, and some cases also use its strings,
     * context and initialized flag.
     */
    public final DeviceFragment fragment;

    /**
     * Any int is accepted without checks; values other than 0 to 6 fall to the default branch.
     */
    public DeviceFragmentCheckedListener(DeviceFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        // Every case reverts a user toggle made within one second of the previous accepted one.
        switch (actionId) {
            // Gesture switch; checked sends GestureType.ON, unchecked sends GestureType.OFF.
            case 6:
                // Changes made while the button is not pressed, such as setChecked from code, skip
                // the whole case.
                if (compoundButton.isPressed()) {
                    Object tag = compoundButton.getTag(R.id.click_time);
                    // With no tag yet the last time counts as 0, so the first toggle passes once
                    // uptime has reached 1000 ms. The tag is read back as a Long, so anything else
                    // stored under R.id.click_time would fail the cast.
                    long jLongValue = tag != null ? ((Long) tag).longValue() : 0L;
                    long jUptimeMillis = SystemClock.uptimeMillis();
                    // Example: last accepted at 5000 ms, toggle at 5600 ms gives 600 < 1000 and is
                    // reverted. The tag stays at 5000, so a toggle at 6100 ms is accepted.
                    if (jUptimeMillis - jLongValue < 1000) {
                        // Restores the state from before the tap; no command reaches the
                        // controller.
                        compoundButton.setChecked(!z2);
                    } else {
                        // Only accepted toggles refresh the stored time; reverted taps leave the
                        // window where it was.
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis));
                        if (z2) {
                            fragment.deviceViewModel.currentController.setGestureType(GestureType.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setGestureType(GestureType.OFF);
                        }
                    }
                }
                break;

            // Touch switch; same debounce, sends TouchAction.ON or TouchAction.OFF.
            case 5:
                if (compoundButton.isPressed()) {
                    Object tag2 = compoundButton.getTag(R.id.click_time);
                    long jLongValue2 = tag2 != null ? ((Long) tag2).longValue() : 0L;
                    long jUptimeMillis2 = SystemClock.uptimeMillis();
                    if (jUptimeMillis2 - jLongValue2 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis2));
                        if (z2) {
                            fragment.deviceViewModel.currentController.setTouchAction(TouchAction.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setTouchAction(TouchAction.OFF);
                        }
                    }
                }
                break;

            // Switch mapped to SwitchStateFive. Turning it on also raises fragment.initialized;
            // turning it off leaves that flag unchanged.
            case 4:
                if (compoundButton.isPressed()) {
                    Object tag3 = compoundButton.getTag(R.id.click_time);
                    long jLongValue3 = tag3 != null ? ((Long) tag3).longValue() : 0L;
                    long jUptimeMillis3 = SystemClock.uptimeMillis();
                    if (jUptimeMillis3 - jLongValue3 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis3));
                        if (z2) {
                            // Set before the controller call, so the flag is already true when
                            // setSwitchStateFive runs.
                            fragment.initialized = true;
                            fragment.deviceViewModel.currentController.setSwitchStateFive(SwitchStateFive.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setSwitchStateFive(SwitchStateFive.OFF);
                        }
                    }
                }
                break;

            // Switch mapped to SwitchStateFour, with the same initialized handling as case 4.
            case 3:
                if (compoundButton.isPressed()) {
                    Object tag4 = compoundButton.getTag(R.id.click_time);
                    long jLongValue4 = tag4 != null ? ((Long) tag4).longValue() : 0L;
                    long jUptimeMillis4 = SystemClock.uptimeMillis();
                    if (jUptimeMillis4 - jLongValue4 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis4));
                        if (z2) {
                            fragment.initialized = true;
                            fragment.deviceViewModel.currentController.setSwitchStateFour(SwitchStateFour.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setSwitchStateFour(SwitchStateFour.OFF);
                        }
                    }
                }
                break;

            // Ear-mode switch, guarded by the LDAC check below.
            case 2:
                if (compoundButton.isPressed()) {
                    Object tag5 = compoundButton.getTag(R.id.click_time);
                    long jLongValue5 = tag5 != null ? ((Long) tag5).longValue() : 0L;
                    long jUptimeMillis5 = SystemClock.uptimeMillis();
                    if (jUptimeMillis5 - jLongValue5 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        // The time is stored before the LDAC check, so a toggle refused by that
                        // check still restarts the one-second window.
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis5));
                        HashMap map = DeviceRegistry.devices;
                        product.DeviceModel batteryStateL = AppPrefs.INSTANCE.getBatteryState();
                        // The change is refused when the battery state reports LDAC support and
                        // the LDAC mode equals TouchAction.ON. In that case the switch is
                        // reverted and a toast asks to close LDAC. A null battery state never
                        // blocks.
                        if (batteryStateL != null && batteryStateL.supportsLdac() && fragment.deviceViewModel.getLdacModeLiveData().getValue() == TouchAction.ON) {
                            ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.please_close_ldac));
                            // Undoes the user's toggle after the refusal toast; the controller is
                            // not called.
                            compoundButton.setChecked(!z2);
                        } else if (z2) {
                            fragment.deviceViewModel.currentController.setEarMode(EarMode.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setEarMode(EarMode.OFF);
                        }
                    }
                }
                break;

            // Switch-mode switch with the same LDAC guard as case 2; a refused change shows the
            // please_close_ldac toast and is reverted.
            case 1:
                if (compoundButton.isPressed()) {
                    Object tag6 = compoundButton.getTag(R.id.click_time);
                    long jLongValue6 = tag6 != null ? ((Long) tag6).longValue() : 0L;
                    long jUptimeMillis6 = SystemClock.uptimeMillis();
                    if (jUptimeMillis6 - jLongValue6 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis6));
                        HashMap map2 = DeviceRegistry.devices;
                        product.DeviceModel batteryStateL2 = AppPrefs.INSTANCE.getBatteryState();
                        // Blocks only when all three conditions hold; a null battery state or LDAC
                        // mode other than TouchAction.ON lets the change through.
                        if (batteryStateL2 != null && batteryStateL2.supportsLdac() && fragment.deviceViewModel.getLdacModeLiveData().getValue() == TouchAction.ON) {
                            ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.please_close_ldac));
                            compoundButton.setChecked(!z2);
                        } else if (z2) {
                            fragment.deviceViewModel.currentController.setSwitchMode(SwitchMode.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setSwitchMode(SwitchMode.OFF);
                        }
                    }
                }
                break;

            // Switch mapped to SwitchStateOne, with plain debounce and no extra checks.
            case 0:
                if (compoundButton.isPressed()) {
                    Object tag7 = compoundButton.getTag(R.id.click_time);
                    long jLongValue7 = tag7 != null ? ((Long) tag7).longValue() : 0L;
                    long jUptimeMillis7 = SystemClock.uptimeMillis();
                    if (jUptimeMillis7 - jLongValue7 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis7));
                        if (z2) {
                            fragment.deviceViewModel.currentController.setSwitchStateOne(SwitchStateOne.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setSwitchStateOne(SwitchStateOne.OFF);
                        }
                    }
                }
                break;

            // Catches every actionId not listed above and drives the key-function setting with
            // KeyFunction.ON or OFF.
            default:
                if (compoundButton.isPressed()) {
                    Object tag8 = compoundButton.getTag(R.id.click_time);
                    long jLongValue8 = tag8 != null ? ((Long) tag8).longValue() : 0L;
                    long jUptimeMillis8 = SystemClock.uptimeMillis();
                    if (jUptimeMillis8 - jLongValue8 < 1000) {
                        compoundButton.setChecked(!z2);
                    } else {
                        compoundButton.setTag(R.id.click_time, Long.valueOf(jUptimeMillis8));
                        if (z2) {
                            fragment.deviceViewModel.currentController.setKeyFunction(KeyFunction.ON);
                        } else {
                            fragment.deviceViewModel.currentController.setKeyFunction(KeyFunction.OFF);
                        }
                    }
                }
                break;
        }
    }
}
