/*
 * Handles the four buttons of MapChooserDialog. Action 0 only dismisses. Actions 1 and 2, and any
 * other value, pass the dialog's latitude and longitude to ActivityNavigator.openMapApp with a
 * fixed package name per button, then dismiss.
 */
package app.dialog;

import android.view.View;

import app.navigation.ActivityNavigator;

public final class MapAppClickListener implements View.OnClickListener {
    public final int action;
    public final MapChooserDialog dialog;

    public MapAppClickListener(MapChooserDialog mapChooserDialog, int callbackIndex) {
        this.action = callbackIndex;
        this.dialog = mapChooserDialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.action;
        MapChooserDialog dialog = this.dialog;
        // The codes match MapChooserDialog: 0 for cancel and 1 to 3 for the three map buttons. The
        // default branch covers 3 and any unexpected value.
        switch (index) {
            case 0:
                int callbackIndex = MapChooserDialog.DEFAULT_MAP_CODE;
                dialog.dismiss();
                return;
            case 1:
                int callbackIndex2 = MapChooserDialog.DEFAULT_MAP_CODE;
                // The app is opened before dismiss, so getContext() is read while the fragment is
                // still attached.
                ActivityNavigator.openMapApp(dialog.getContext(), "com.autonavi.minimap", dialog.latitude, dialog.longitude);
                dialog.dismiss();
                return;
            case 2:
                int callbackIndex3 = MapChooserDialog.DEFAULT_MAP_CODE;
                ActivityNavigator.openMapApp(dialog.getContext(), "com.baidu.BaiduMap", dialog.latitude, dialog.longitude);
                dialog.dismiss();
                return;
            default:
                int callbackIndex4 = MapChooserDialog.DEFAULT_MAP_CODE;
                ActivityNavigator.openMapApp(dialog.getContext(), "com.tencent.map", dialog.latitude, dialog.longitude);
                dialog.dismiss();
                return;
        }
    }
}
