/*
 * Handles the QR scan screen's clicks: mode 0 closes the screen, and any other mode opens a system
 * picker limited to images.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.QRCodeScanActivity;

public final class QRCodeScanClickListener implements View.OnClickListener {
    public final int mode;
    public final QRCodeScanActivity activity;

    public QRCodeScanClickListener(QRCodeScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                Intent picker = new Intent(Intent.ACTION_PICK);
                picker.setType("image/*");
                // The chosen image comes back to the activity's result callback under request code
                // 2.
                activity.startActivityForResult(picker, 2);
                break;
            }
        }
    }
}
