/*
 * Shows a dialog with a header, a title and a device list backed by a MultiTypeAdapter. The
 * devices field must be set before onCreateDialog runs, because it is submitted to the adapter
 * only there. The adapter's payload routes row clicks back to this dialog. onDestroyView drops the
 * stored list and adapter reference and makes the dialog cancelable again.
 */
package app.assistant.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

import app.listener.AIHomeActionListener;
import app.listener.CallbackRouter;

import app.chat.list.MultiTypeAdapter;

import binding.ItemOptionBinding;

import u.ViewFinder;

import java.util.List;

public class DeviceSelectDialog extends DialogFragment
        {
    public AIHomeActionListener deviceAdapter;
    public List devices;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.ai_dialog_device_select, null,false);

        // i follows each lookup so the thrown message names the first missing view among the
        // header, the list and the title.
        int i = R.id.msg_header_container;
        ConstraintLayout msgHeaderView  = (ConstraintLayout) ViewFinder.findView(view, i);
        if (msgHeaderView  != null) {
            i = R.id.rv_content;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, i);
            if (recyclerView != null){
                i = R.id.tv_msg_title;
                TextView tv = (TextView) ViewFinder.findView(view, i);
                if (tv != null) {
                    ItemOptionBinding binding = new ItemOptionBinding((ConstraintLayout) view, msgHeaderView, recyclerView, tv, 15);

                    builder.setView(binding.getRoot());

                    MultiTypeAdapter adapter = new MultiTypeAdapter(19);
                    binding.getRoot().getContext();
                    ((RecyclerView) binding.second).setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), 1, false));
                    ((RecyclerView) binding.second).setAdapter(adapter);

                    // A row click (ActionClickListener 4) finds this dialog through the payload.
                    adapter.payload = new CallbackRouter(12, this);
                    // A null list leaves the adapter empty; setting devices after the dialog is
                    // built does not reach the adapter from this class.
                    if (this.devices != null) {
                        adapter.submitList(this.devices);
                    }

                    Dialog dialog = builder.create();
                    // Touching outside does not close this dialog; the window background is also
                    // made transparent here rather than in onStart.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);
                    return dialog;
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        deviceAdapter = null;
        devices = null;
        // Cancelability is set back to true when the view goes away, undoing any
        // setCancelable(false) a caller applied.
        setCancelable(true);
    }
}
