/*
 * Handles taps on the AI home screen's menu and buttons, with the entry fixed by the action given
 * at construction. Most entries hand homeActivity.runAction a new AiHomeCallback, and the codes
 * are not the same numbers as the actions: action 2 passes 4, action 9 passes 0, and the default
 * passes 3. Entry 4 checks connectivity and then opens one of two account screens. Entry 5 fills
 * the device picker from the currently connected devices and shows it.
 */
package app.listener;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.emoji2.text.w_2;

import app.assistant.dialog.DeviceSelectDialog;
import app.audio.RecordDaoProvider;
import app.core.AppController;
import app.navigation.ActivityNavigator;

import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeMenuClickListener implements View.OnClickListener {
    // Selects which menu entry this listener handles.
    public final int action;
    /**
     * Used both as the navigation source and as the host whose fragment manager shows the device
     * picker.
     */
    public final AIHomeActivity activity;

    public HomeMenuClickListener(AIHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Action 0 closes home and 1 opens settings. Actions 2, 3 and 6 to 11 pass codes 4, 5, 11, 12,
     * 13, 0, 1 and 2 to runAction, and any other action passes 3.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                ActivityNavigator.start(homeActivity, SettingsActivity.class);
                return;
            }
            case 2: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 4));
                return;
            }
            case 3: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 5));
                return;
            }
            case 4: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                // Both a missing connectivity service and no active network count as offline, and
                // then only the no-network notice is shown.
                ConnectivityManager connectivityManager = (ConnectivityManager) homeActivity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (!connected) {
                    homeActivity.showNoNetwork();
                    return;
                } else if (w_2.a.x()) {
                    ActivityNavigator.start(homeActivity, UserInfoActivity.class);
                    return;
                } else {
                    ActivityNavigator.start(homeActivity, LoginActivity.class);
                    return;
                }
            }
            case 5: {
                AIHomeActivity homeActivity = this.activity;
                DeviceSelectDialog deviceSelectDialog = homeActivity.deviceSelectDialog;
                // Returns if the picker is already showing, so its lists are not replaced under it
                // and show is not called twice.
                if (deviceSelectDialog.isAdded()) {
                    return;
                }
                // The AIHomeActionListener built with 3 becomes the dialog's deviceAdapter before
                // the list is filled.
                AIHomeActionListener aIHomeActionListener = new AIHomeActionListener(homeActivity, 3);
                AppController appController = RecordDaoProvider.recordDao;
                deviceSelectDialog.deviceAdapter = aIHomeActionListener;
                appController.getClass();
                // The list is rebuilt on every open by wrapping each connected DeviceInfo in a
                // DeviceListItem. No connected devices gives an empty picker.
                ArrayList deviceInfos = AppController.getConnectedDevices();
                ArrayList arrayList = new ArrayList();
                Iterator it = deviceInfos.iterator();
                while (it.hasNext()) {
                    arrayList.add(new DeviceListItem((DeviceInfo) it.next()));
                }
                deviceSelectDialog.devices = arrayList;
                deviceSelectDialog.show(homeActivity.getSupportFragmentManager(), homeActivity.tag);
                return;
            }
            case 6: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 11));
                return;
            }
            case 7: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 12));
                return;
            }
            case 8: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 13));
                return;
            }
            case 9: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 0));
                return;
            }
            case 10: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 1));
                return;
            }
            case 11: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 2));
                return;
            }
            default: {
                AIHomeActivity homeActivity = this.activity;
                homeActivity.getClass();
                homeActivity.runAction(new AiHomeCallback(homeActivity, 3));
                return;
            }
        }
    }
}
