/*
 * Shows the image understanding messages in a RecyclerView through ListAdapter, which diffs each
 * new list with the callback given to the constructor. getItemViewType reads each item's type.
 * onCreateViewHolder turns type 1 into a plain holder over item_ai_chat_image_b and any other type
 * into a ConversationAdapter.Holder over ai_item_list_g7. onBindViewHolder then fills each row
 * according to its holder's class.
 */
package adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.yinpage.R;

import java.io.File;
import java.util.Map;

import ld.ConversationAdapter;

/**
 * The messages of the image understanding screen: a picture the user added (type 1) shows its
 * file in an image row (item_ai_chat_image_b), every other message its text as the AI lists show
 * it (ld.ConversationAdapter). A tap on a row goes to itemListener.
 */
public final class ImageUnderstandingAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * May stay null, in which case taps are dropped.
     */
    public ConversationAdapter.OnItemClickListener itemListener;
    /** Per-row state (e.g. which message is playing), by position. */
    public Map<Integer, Object> itemStates;

    public ImageUnderstandingAdapter(DiffUtil.ItemCallback<Object> diffCallback, int kind) {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an AIChatImageUnderstandingListItem; any other object fails this cast
        // with ClassCastException.
        return ((AIChatImageUnderstandingListItem) getItem(position)).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ai_chat_image_b, parent, false)) {
            };
        }
        return new ConversationAdapter.Holder(inflater.inflate(R.layout.ai_item_list_g7, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) getItem(position);
        // Branching on the holder's class keeps each bind matched to the layout inflated for that
        // view type.
        if (holder instanceof ConversationAdapter.Holder) {
            ((ConversationAdapter.Holder) holder).first.setText(ConversationAdapter.primaryText(item));
            ((ConversationAdapter.Holder) holder).second.setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.tv_src).setVisibility(View.GONE);
            ((ImageView) holder.itemView.findViewById(R.id.iv_src)).setImageURI(Uri.fromFile(new File(item.getFilePath())));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a row moved
            // by a later diff reports its current index. NO_POSITION, as for a row being removed,
            // is ignored.
            int at = holder.getBindingAdapterPosition();
            if (itemListener != null && at != RecyclerView.NO_POSITION) {
                itemListener.onItemClick(at, getItem(at));
            }
        });
    }
}
