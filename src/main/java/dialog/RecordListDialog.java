/*
 * Shows the card recorder's records as a vertical list in a dialog. setRecords fills the shared
 * records list, and RecordAdapter reads it only when rows are bound. A row tap closes the dialog
 * and hands that record's id to listener. Closing through tv_cancel or an outside touch never
 * calls listener.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The card recorder's recent records: each row shows a record's title and start time; a tap
 * closes the dialog and hands the record's id to listener.
 */
public class RecordListDialog extends DialogFragment {
    /**
     * The list that setRecords replaces and the adapter reads; the adapter keeps no copy of its
     * own.
     */
    private final List<RecordInfoEntity> records = new ArrayList<>();

    public Observer<Object> listener;

    /** Shows the given records (RecordInfoEntity; none for null) in place of the current ones. */
    public void setRecords(List list) {
        // Clearing first makes each call replace the shown records instead of adding to them; a
        // null list leaves the dialog empty.
        records.clear();
        if (list != null) {
            for (Object item : list) {
                // Any element that is not a RecordInfoEntity throws ClassCastException here, with
                // the records up to that point already added.
                records.add((RecordInfoEntity) item);
            }
        }
    }

    private final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_record_simple, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordInfoEntity record = records.get(position);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_record_title);
            TextView tvTime = holder.itemView.findViewById(R.id.tv_record_time);
            tvTitle.setText(record.title);
            // Start time to the minute on a 24-hour clock.
            tvTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", record.startTime));
            // The listener is read before dismiss, so the id is delivered after the dialog closes;
            // with no listener the tap only closes it.
            holder.itemView.setOnClickListener(v -> {
                Observer<Object> target = listener;
                dismiss();
                if (target != null) {
                    target.onChanged(record.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_record_list, null, false);
        RecyclerView rvRecord = ViewBindings.findChildViewById(view, R.id.rv_record);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        rvRecord.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rvRecord.setAdapter(new RecordAdapter());
        tvCancel.setOnClickListener(v -> dismiss());
        builder.setView(view);
        Dialog dialog = builder.create();
        // An outside touch closes the list the same way tv_cancel does, without telling listener.
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the inflated layout's own background show, over a
        // 40% dim.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
