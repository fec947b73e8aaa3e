/*
 * Serves as observer, back listener, option listener and value callback for several screens. The
 * type is fixed at construction, and data is the screen or view model the callback acts on.
 * onResult posts a result to a LiveData chosen by type, and onBack closes a SplashActivity.
 * onOptionSelected changes the app language and restarts at the home screen. updateDeviceList
 * turns DeviceInfo entries into list items, and onChanged submits a list to a FeedbackListActivity
 * adapter. Only onResult reads the type; every other method casts data to its own class, so each
 * must be called on an instance built with a matching data object.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceFindInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DeviceListItem;
import com.selviro.yinpage.data.DevicePopInfo;
import com.selviro.yinpage.ui.FeedbackListActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.SettingsActivity;
import com.selviro.yinpage.ui.SplashActivity;

import app.device.model.ValueCallback;
import dialog.BackListener;
import dialog.OptionSelectListener;
import app.device.ActivityStack;
import app.device.ManagerHolder;
import app.viewmodel2.DeviceCallbackViewModel;
import app.viewmodel2.DeviceFindViewModel;
import app.viewmodel2.DeviceSettingsViewModel;
import app.viewmodel2.PopupPrefs;
import app.viewmodel2.ProductController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// One callback class shared by several screens; the type decides what the data object is.
public final class MultiTypeCallback implements Observer, BackListener, OptionSelectListener, ValueCallback {
    public final int type;
    public final Object data;

    public MultiTypeCallback(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void onResult(Object value) {
        // The position of default does not matter, so 6 still reaches its own case. Only types
        // other than 9, 7 and 6 treat data as a DeviceFindViewModel.
        switch (type) {
            case 9: {
                DeviceSettingsViewModel viewModel = (DeviceSettingsViewModel) data;
                String v = (String) value;
                // LiveData.setValue must run on the main thread, so these results have to be
                // delivered there.
                viewModel.versionLive.setValue(v);
                break;
            }
            case 7: {
                ProductController controller = (ProductController) data;
                String v = (String) value;
                controller.deviceLive.setValue(v);
                break;
            }
            default: {
                DeviceFindViewModel viewModel = (DeviceFindViewModel) data;
                DeviceFindInfo v = (DeviceFindInfo) value;
                viewModel.findStateData.setValue(v);
                break;
            }
            case 6: {
                PopupPrefs prefs = (PopupPrefs) data;
                DevicePopInfo v = (DevicePopInfo) value;
                prefs.popupLive.setValue(v);
                break;
            }
        }
    }

    @Override
    public void onBack() {
        SplashActivity activity = (SplashActivity) data;
        activity.finish();
    }

    @Override
    public void onOptionSelected(int index, String text) {
        SettingsActivity activity = (SettingsActivity) data;
        // The three checks are independent. Text that matches none of them changes no language,
        // yet the home screen is still started and the stack is still finished.
        if (text.equals(activity.getString(R.string.language_chinese))) {
            MultiLanguageUtils.changeLanguage(activity, Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
        }
        if (text.equals(activity.getString(R.string.language_english))) {
            MultiLanguageUtils.changeLanguage(activity, Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
        }
        if (text.equals(activity.getString(R.string.follow_system))) {
            MultiLanguageUtils.changeLanguage(activity, "", "");
        }
        ActivityStack activityStack = ManagerHolder.INSTANCE;
        // Home is started before the stacked screens are finished, so the app still has a screen
        // to show once they close.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // Close every open screen so the new language is applied everywhere
        for (Activity stacked : (ArrayList<Activity>) activityStack.activities) {
            stacked.finish();
        }
    }

    /**
     * Brings the device list in step with the registry at once (HomeActivity on resume, with the
     * current product, null when no device is in use). Data must be a DeviceCallbackViewModel.
     */
    public void onStateChanged(product.DeviceModel state) {
        updateDeviceList(app.device.DeviceRegistry.getDevices());
    }

    public void updateDeviceList(ArrayList<DeviceInfo> deviceInfoList) {
        // A new list is built on each call, so the LiveData always receives a fresh object rather
        // than a modified earlier one.
        DeviceCallbackViewModel viewModel = (DeviceCallbackViewModel) data;
        ArrayList<DeviceListItem> deviceList = new ArrayList<>();
        for (DeviceInfo info : deviceInfoList) {
            DeviceListItem item = new DeviceListItem(info);
            // Strip the brand prefix from the shown device name
            String deviceName = item.getDeviceName();
            if (deviceName != null) {
                // For example, "ACME Pro" becomes "Pro". replace removes every occurrence, not
                // only a leading one.
                String replacedDeviceName = deviceName.replace("ACME ", "");
                item.setDeviceName(replacedDeviceName);
            }
            deviceList.add(item);
        }
        viewModel.deviceLive.setValue(deviceList);
    }

    @Override
    public void onChanged(Object value) {
        // The observed list is handed to the adapter's submitList.
        FeedbackListActivity activity = (FeedbackListActivity) data;
        List item = (List) value;
        activity.adapter.submitList(item);
    }
}
