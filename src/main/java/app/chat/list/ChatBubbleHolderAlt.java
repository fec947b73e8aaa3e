/*
 * Holds an l_2 binding and gives binding.a() to ViewHolder as the row's item view.
 */
package app.chat.list;

import android.support.v4.media.l_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatBubbleHolderAlt extends RecyclerView.ViewHolder {
    public final l_2 binding;

    public ChatBubbleHolderAlt(l_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
