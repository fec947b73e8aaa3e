/*
 * Holds an s3_2 binding and gives binding.a() to ViewHolder as the row's item view.
 */
package app.chat.list;

import androidx.appcompat.widget.s3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatBubbleHolder extends RecyclerView.ViewHolder {
    public final s3_2 binding;

    public ChatBubbleHolder(s3_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
