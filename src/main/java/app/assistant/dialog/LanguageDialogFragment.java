/*
 * Shows the languages in items as a vertical list in a dialog. Tapping a row makes it the only
 * selected item and redraws the list. Ok looks up the first selected item, dismisses, then passes
 * that item to listener. Selection lives in the items themselves through isSelect, so the caller's
 * list is changed in place even when the dialog is cancelled. Set items and listener before the
 * dialog is created.
 */
package app.assistant.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.List;

import app.listener.LanguageSelectListener;

/**
 * Picks the recording language: a list of languages (flag and name) with the selected one marked;
 * ok hands the selected item to listener.
 */
public class LanguageDialogFragment extends DialogFragment {
    /** The languages (LanguageListItem), the selected one marked by isSelect. */
    public List items = new ArrayList();

    public LanguageSelectListener listener;

    /**
     * Reads items live, so the adapter and the fragment share one list; every element must be a
     * LanguageListItem or the casts throw.
     */
    private final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_lang, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; each
            // row's views are found again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LanguageListItem item = (LanguageListItem) items.get(position);
            ImageView ivArea = holder.itemView.findViewById(R.id.iv_area);
            TextView tvLanguage = holder.itemView.findViewById(R.id.tv_language);
            ImageView ivSelected = holder.itemView.findViewById(R.id.iv_selected);
            ivArea.setImageResource(item.getAreaImageResId());
            tvLanguage.setText(item.getLangNameResId());
            ivSelected.setVisibility(item.getIsSelect() ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Compares by identity: with items A (selected) and B, tapping B sets A to false
                // and B to true, so the check moves to B.
                for (Object other : items) {
                    ((LanguageListItem) other).setIsSelect(other == item);
                }
                // Any row's mark may have changed, so the whole list is rebound rather than one
                // position.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Returns the first item with isSelect set, or null when none is selected or items is empty.
     */
    private LanguageListItem selected() {
        for (Object obj : items) {
            LanguageListItem item = (LanguageListItem) obj;
            if (item.getIsSelect()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_language, null, false);
        RecyclerView rvLanguage = ViewBindings.findChildViewById(view, R.id.rv_language);
        TextView tvOk = ViewBindings.findChildViewById(view, R.id.tv_ok);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        rvLanguage.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rvLanguage.setAdapter(new LanguageAdapter());
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            LanguageListItem item = selected();
            // Read before dismiss, so the answer goes to the listener set at click time; with no
            // selection or no listener, ok only closes the dialog.
            LanguageSelectListener target = listener;
            dismiss();
            if (item != null && target != null) {
                target.onLanguageSelected(item);
            }
        });
        builder.setView(view);
        Dialog dialog = builder.create();
        // Unlike ok, outside touches and cancel close the dialog without telling listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
