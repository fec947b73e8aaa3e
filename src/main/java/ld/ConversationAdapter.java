package ld;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.yinpage.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The list adapter of the AI conversation and record lists. kind says which list it serves: 2
 * and 4 call conversations, 10 call translations, 11 recordings.
 * Each row shows a main line (the text heard, or the title) and a second line (the translation,
 * or the date and length). A tap on a row goes to itemListener.
 */
public final class ConversationAdapter extends ListAdapter<Object, ConversationAdapter.Holder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    public final int kind;
    public OnItemClickListener itemListener;
    /** Per-row state some lists keep (e.g. which image message is playing), by position. */
    public Map<Integer, Object> itemStates;

    public ConversationAdapter(DiffUtil.ItemCallback<Object> diffCallback, int kind) {
        super(diffCallback);
        this.kind = kind;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_list_g7, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = getItem(position);
        holder.first.setText(primaryText(item));
        String second = secondaryText(item);
        holder.second.setText(second);
        holder.second.setVisibility(second.isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (itemListener != null && at != RecyclerView.NO_POSITION) {
                itemListener.onItemClick(at, getItem(at));
            }
        });
    }

    /** The main line of a row. */
    public static String primaryText(Object item) {
        if (item instanceof CallTransInfoEntity) {
            return nonNull(((CallTransInfoEntity) item).title);
        }
        if (item instanceof RecordInfoEntity) {
            return nonNull(((RecordInfoEntity) item).title);
        }
        if (item instanceof AIChatImageUnderstandingListItem) {
            return nonNull(((AIChatImageUnderstandingListItem) item).getMsg());
        }
        if (item instanceof ChatListItem) {
            return nonNull(((ChatListItem) item).getSrc());
        }
        if (item instanceof RTASRData) {
            return nonNull(((RTASRData) item).getData());
        }
        return String.valueOf(item);
    }

    /** The second line of a row: the translation, or when and how long. */
    public static String secondaryText(Object item) {
        if (item instanceof CallTransInfoEntity) {
            CallTransInfoEntity e = (CallTransInfoEntity) item;
            return date(e.addTime) + "  " + duration(e.duration);
        }
        if (item instanceof RecordInfoEntity) {
            RecordInfoEntity e = (RecordInfoEntity) item;
            return date(e.addTime) + "  " + duration(e.duration);
        }
        if (item instanceof ChatListItem) {
            return nonNull(((ChatListItem) item).getTrans());
        }
        if (item instanceof RTASRData) {
            return nonNull(((RTASRData) item).getTransData());
        }
        return "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    private static String duration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView first;
        public final TextView second;

        public Holder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.tv_first_g7);
            second = itemView.findViewById(R.id.tv_second_g7);
        }
    }
}
