/*
 * Handles the pair and add-device buttons by checking, in order, Bluetooth (device list only), the
 * scan permissions for the running Android version and location, before opening DeviceAddActivity.
 * When the permissions are missing it shows a confirm dialog whose callback asks for them. The
 * first-pair page reuses its own tipDialog, while the device list gets a new dialog on each click.
 */
package app.device.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;
import r6.DeviceUtil;

/**
 * "Start pairing" (kind 0, FirstPairFragment) and "add device" (kind 1, DeviceListFragment): opens
 * the device scan when the scan permissions are held and location is on. Otherwise location
 * settings open, or a prompt asks for the permissions and the scan opens once they are granted;
 * on the device list Bluetooth that is off is asked for first.
 */
public final class PairClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast in onClick: always to Fragment, to FirstPairFragment when kind is 0,
     * and to DeviceListFragment for any other kind.
     */
    public final Object fragment;
    public final int kind;

    public PairClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Fragment page = (Fragment) fragment;
        Context context = page.requireContext();
        // Only the device-list button checks Bluetooth; the first-pair button goes straight to the
        // permission check.
        if (kind == 1 && !BluetoothUtil.isBluetoothEnable()) {
            ((DeviceListFragment) page).showBluetoothTip();
            return;
        }
        // This one array is both checked here and handed to the permission request, so the check
        // and the request always cover the same set.
        String[] permissions = Build.VERSION.SDK_INT >= 31 ? DeviceUtil.permissionsApi31 : DeviceUtil.permissionsLegacy;
        if (PermissionsUtil.checkPermission(context, permissions)) {
            if (!LocationUtil.isLocationOpen(context)) {
                LocationUtil.jumpLocationSetting(context);
                return;
            }
            Intent intent = new Intent(page.requireActivity(), DeviceAddActivity.class);
            intent.putExtra("filter_pid", 0);
            page.startActivity(intent);
            return;
        }
        ConfirmDialog prompt;
        if (kind == 0) {
            FirstPairFragment firstPair = (FirstPairFragment) page;
            FirstPairPermissionRequest request = new FirstPairPermissionRequest(firstPair, permissions);
            prompt = firstPair.tipDialog;
            // The first-pair dialog is reused, so its callback is replaced on every click to point
            // at this click's request.
            prompt.onCallback = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    request.onConfirm();
                }

                @Override
                public void onCancel() {
                    request.onCancel();
                }
            };
        } else {
            prompt = new ConfirmDialog();
            prompt.onCallback = new AddDevicePermissionAction((DeviceListFragment) page, permissions);
        }
        // A dialog that is already added, which can happen with the reused first-pair tipDialog,
        // is not shown a second time.
        if (prompt.isAdded()) {
            return;
        }
        prompt.title = page.getString(R.string.tips);
        prompt.content = page.getString(R.string.location_permission_prompt);
        prompt.needContent = true;
        prompt.showDialog(page.getChildFragmentManager(), page.getClass().getSimpleName());
    }
}
