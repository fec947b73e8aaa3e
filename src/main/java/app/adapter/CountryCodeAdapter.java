/*
 * Shows a list of countries, each row with a name and "+" followed by its phone code. setItems
 * replaces the whole list, copying the entries into the adapter's own list and redrawing every
 * row. The language of the name is fixed when the adapter is built. Each bound row gets a click
 * handler that hands that row's entry to itemClickListener, which is read at click time, so the
 * listener can be set or changed after binding.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;
import java.util.List;

/**
 * List of countries with their phone codes: the name in Chinese or English (chosen when built)
 * and "+code". A tap hands the row's entry to itemClickListener.
 */
public final class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {
    /** Told which country was tapped. */
    public interface ItemClickListener {
        void onItemClick(CountryCodeAndPhoneCode item);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView codeView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_country_name);
            codeView = itemView.findViewById(R.id.tv_phone_code);
        }
    }

    private final boolean chinese;
    private final List<CountryCodeAndPhoneCode> items = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public CountryCodeAdapter(boolean chinese) {
        this.chinese = chinese;
    }

    /** Shows the given countries (none for null) in place of the current ones. */
    public void setItems(List<CountryCodeAndPhoneCode> list) {
        // Clearing first means a null or empty list leaves no rows. The entries are copied, so
        // later changes to the caller's list don't show until setItems runs again.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryCodeAndPhoneCode item = items.get(position);
        holder.nameView.setText(chinese ? item.getChineseName() : item.getEnglishName());
        holder.codeView.setText("+" + item.getPhoneCode());
        // The lambda holds this row's item, not its position, so a tap reports the entry the row
        // was bound to, and rebinding replaces the handler.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
