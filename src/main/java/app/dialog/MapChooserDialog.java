/*
 * Offers a bottom chooser of three map apps plus a cancel button for the coordinates held in
 * latitude and longitude. onCreateDialog checks the layout's six required views and gives each
 * button a MapAppClickListener with action codes 0 to 3. That listener does the launching and the
 * dismissing. onStart runs after the base class has shown the dialog, and then makes the window
 * transparent, full width and anchored at the bottom.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import views.ViewFinder;

import com.selviro.yinpage.R;

public class MapChooserDialog extends DialogFragment {

    /**
     * Cancel uses this code, and the map buttons use it plus 1, 2 and 3, matching the switch in
     * MapAppClickListener.
     */
    public static final int DEFAULT_MAP_CODE = 0;

    /**
     * Set by the caller before showing. Both default to 0.0 and are read only when a map button is
     * clicked.
     */
    public double latitude, longitude;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choose_map, null, false);
        // missingId tracks the id about to be looked up, so the exception names the first view
        // missing, such as R.id.view_line2 when only that divider is absent.
        int missingId = R.id.tv_amap;
        TextView tvAmap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_amap);
        if (tvAmap != null) {
            missingId = R.id.tv_baidu_map;
            TextView tvBaiduMap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_baidu_map);
            if (tvBaiduMap != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_tencent_map;
                    TextView tvTencentMap = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tencent_map);
                    if (tvTencentMap != null) {
                        missingId = R.id.view_line1;
                        // The two divider lines are only required to exist; nothing afterwards
                        // uses them.
                        if (ViewFinder.findChildViewById(view, R.id.view_line1) != null) {
                            missingId = R.id.view_line2;
                            if (ViewFinder.findChildViewById(view, R.id.view_line2) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;

                                tvCancel.setOnClickListener(new MapAppClickListener(this,DEFAULT_MAP_CODE));
                                tvAmap.setOnClickListener(new MapAppClickListener(this,MapChooserDialog.DEFAULT_MAP_CODE + 1));
                                tvBaiduMap.setOnClickListener(new MapAppClickListener(this,MapChooserDialog.DEFAULT_MAP_CODE + 2));
                                tvTencentMap.setOnClickListener(new MapAppClickListener(this,MapChooserDialog.DEFAULT_MAP_CODE + 3));
                                builder.setView(root);
                                Dialog dialog = builder.create();
                                // Outside taps close the chooser, which, like cancel, opens no
                                // app, but it does not go through MapAppClickListener.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.getWindow().setDimAmount(0.4f);
                                return dialog;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        // super.onStart() shows the dialog, so the attributes set below come after the
        // AlertDialog's own window setup and are not overwritten by it.
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not showing as a dialog; then there is
        // nothing to style.
        if(dialog==null){
            return;
        }
        Window window = dialog.getWindow();
        if(window==null){
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // MATCH_PARENT width with WRAP_CONTENT height stretches the chooser from edge to edge
        // while keeping it only as tall as its rows.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
