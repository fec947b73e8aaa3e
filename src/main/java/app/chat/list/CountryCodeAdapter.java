package app.chat.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;
import com.youth.banner.adapter.ActionClickListener;

import java.util.ArrayList;
import java.util.List;

import listener.ListItemCallback;

/**
 * Country list of the area-code dialogs: the name (Chinese or English) and "+code" of each entry.
 * A tap on kind 0 (the AI module's dialog, entries com.selviro.ai.data.CountryCodeAndPhoneCode)
 * goes to ActionClickListener action 3, which tells the dialog that set listener; a tap on kind 1
 * (the picker dialog, entries com.selviro.yinpage.data.CountryCodeAndPhoneCode) goes to the
 * ListItemCallback that the dialog set as itemCallback.
 */
public final class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView codeView;

        public Holder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_country_name);
            this.codeView = itemView.findViewById(R.id.tv_phone_code);
        }
    }

    public final boolean chinese;
    public final int kind;
    public final ArrayList items = new ArrayList();
    public Object listener;
    public Object itemCallback;

    public CountryCodeAdapter(boolean chinese, int kind) {
        this.chinese = chinese;
        this.kind = kind;
    }

    public final void setData(List list) {
        setItems(list);
    }

    /** Shows the given entries (none for null) in place of the current ones. */
    public final void setItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Object item = this.items.get(position);
        String name;
        String code;
        if (item instanceof com.selviro.ai.data.CountryCodeAndPhoneCode) {
            com.selviro.ai.data.CountryCodeAndPhoneCode entry = (com.selviro.ai.data.CountryCodeAndPhoneCode) item;
            name = this.chinese ? entry.getChineseName() : entry.getEnglishName();
            code = entry.getPhoneCode();
        } else {
            com.selviro.yinpage.data.CountryCodeAndPhoneCode entry = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) item;
            name = this.chinese ? entry.getChineseName() : entry.getEnglishName();
            code = entry.getPhoneCode();
        }
        holder.nameView.setText(name);
        holder.codeView.setText("+" + code);
        holder.itemView.setOnClickListener(this.kind == 0 ? new ActionClickListener(this, 3, item)
                : view -> ((ListItemCallback) this.itemCallback).onItemClick((com.selviro.yinpage.data.CountryCodeAndPhoneCode) item));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
