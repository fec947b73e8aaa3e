/*
 * Tells ListAdapter's DiffUtil whether two list entries are the same item and whether their shown
 * text changed. areItemsTheSame picks its identity rule from the classes of both items.
 * areContentsTheSame asks ld.ConversationAdapter for each item's primary and secondary text.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.Objects;

/**
 * Item comparisons of the AI lists (ld.ConversationAdapter, ImageUnderstandingAdapter), chosen
 * by kind: 11 image understanding messages (same sid), 16 call translations and 18 recordings
 * (same id), 17 and 26 conversation sentences (same id or sid). Contents are the same when the
 * shown text is.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // Each rule applies only when both items share one class. A CallTransInfoEntity compared
        // with a RecordInfoEntity falls through every check.
        if (oldItem instanceof CallTransInfoEntity && newItem instanceof CallTransInfoEntity) {
            return ((CallTransInfoEntity) oldItem).id == ((CallTransInfoEntity) newItem).id;
        }
        if (oldItem instanceof RecordInfoEntity && newItem instanceof RecordInfoEntity) {
            return ((RecordInfoEntity) oldItem).id == ((RecordInfoEntity) newItem).id;
        }
        if (oldItem instanceof AIChatImageUnderstandingListItem && newItem instanceof AIChatImageUnderstandingListItem) {
            // Objects.equals lets two null sids count as the same item.
            return Objects.equals(((AIChatImageUnderstandingListItem) oldItem).getSid(),
                    ((AIChatImageUnderstandingListItem) newItem).getSid());
        }
        if (oldItem instanceof ChatListItem && newItem instanceof ChatListItem) {
            return Objects.equals(((ChatListItem) oldItem).getId(), ((ChatListItem) newItem).getId());
        }
        if (oldItem instanceof RTASRData && newItem instanceof RTASRData) {
            return Objects.equals(((RTASRData) oldItem).getSid(), ((RTASRData) newItem).getSid());
        }
        // Items of other or mixed classes match only when they are the very same object, so a
        // rebuilt copy is treated as one removal plus one insertion.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // Both texts must match; a change in either one makes ListAdapter rebind the row.
        return ld.ConversationAdapter.primaryText(oldItem).equals(ld.ConversationAdapter.primaryText(newItem))
                && ld.ConversationAdapter.secondaryText(oldItem).equals(ld.ConversationAdapter.secondaryText(newItem));
    }
}
