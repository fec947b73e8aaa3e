/*
 * Shows AI chat messages in a RecyclerView: items with role 1 get a bubble row with play controls,
 * and all others get a plain text row. An AiChatDiffCallback of type 1 decides how list updates
 * are diffed, and onCurrentListChanged keeps a sid-to-position map in step with each committed
 * list. Play and stop taps go through AiChatClickListener to the host, which must be set before a
 * tap can reach the activity.
 */
package app.chat.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;

import binding.ItemOptionBinding;
import app.common.Logger;
import errors.Errors;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.yinpage.R;

import java.util.HashMap;
import java.util.List;

public final class AiChatAdapter extends ListAdapter {
    /**
     * Receives the play and stop requests sent by AiChatClickListener; while it is null, taps on
     * the play controls do nothing.
     */
    public CallbackDispatcher host;
    /**
     * Maps each item's sid to its index in the current list, with indexes boxed as Integer values.
     */
    public final HashMap positionBySid = new HashMap();

    public AiChatAdapter() {
        super(new AiChatDiffCallback(1));
    }

    /**
     * ListAdapter calls this after a submitted list is committed; it logs both sizes, counting a
     * null list as 0, before touching the map.
     */
    @Override
    public final void onCurrentListChanged(List list, List list2) {
        int size;
        int size2;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (list2 == null) {
            size2 = 0;
        } else {
            size2 = list2.size();
        }
        Logger.log("j", "onCurrentListChanged ----->previousSize:" + size + "currentSize:" + size2);
        // The map is rebuilt whenever the list instance changes, so positions always follow the
        // current list. With duplicate sids, the last index wins.
        if (list != list2) {
            HashMap hashMap = this.positionBySid;
            hashMap.clear();
            // A null or empty new list leaves the map empty, so after the list is cleared no sid
            // finds a position.
            if (list2 != null && !list2.isEmpty()) {
                for (int i = 0; i < list2.size(); i++) {
                    hashMap.put(((AIChatListItem) list2.get(i)).getSid(), Integer.valueOf(i));
                }
            }
        }
    }

    /**
     * Role 1 maps to view type 2, the bubble row; every other role, e.g. 0 or 3, maps to 1, the
     * text row.
     */
    @Override
    public final int getItemViewType(int i) {
        if (((AIChatListItem) getItem(i)).getRole() != 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is recomputed because it decides which holder cast below is valid: type 2 must
        // arrive with an AiChatBubbleHolder.
        int itemViewType = getItemViewType(i);
        AIChatListItem aIChatListItem = (AIChatListItem) getItem(i);
        if (itemViewType == 2) {
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so exactly one of the two play views
            // shows, and the hidden one keeps its space so the row does not shift. The ImageView,
            // shown while not playing, gets action 0 (play this message). The LottieAnimationView,
            // shown while playing, gets action 1 (stop playback). The listeners are rebuilt on
            // every bind because a recycled holder must point at its current item.
            s3_2 binding = ((AiChatBubbleHolder) viewHolder).binding;
            ((TextView) binding.d).setText(aIChatListItem.getMsg());
            ((LottieAnimationView) binding.f).setVisibility(aIChatListItem.isPlaying() ? 0 : 4);
            ((ImageView) binding.e).setVisibility(!aIChatListItem.isPlaying() ? 0 : 4);
            ((ImageView) binding.e).setOnClickListener(new AiChatClickListener(this, aIChatListItem, 0));
            ((LottieAnimationView) binding.f).setOnClickListener(new AiChatClickListener(this, aIChatListItem, 1));
            return;
        }
        ((TextView) ((TextItemHolder) viewHolder).binding.text).setText(aIChatListItem.getMsg());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 2 inflates the bubble layout and looks up each required child. i2 holds the id
        // being looked up, so if a child is missing the exception names that id.
        if (i == 2) {
            View view = Errors.inflate(viewGroup, R.layout.item_ai_chat_b, viewGroup, false);
            int i2 = R.id.fl_play;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i2);
            if (frameLayout != null) {
                i2 = R.id.iv_play;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i2);
                if (imageView != null) {
                    i2 = R.id.iv_playing;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(view, i2);
                    if (lottieAnimationView != null) {
                        i2 = R.id.iv_role;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i2);
                        if (imageView2 != null) {
                            i2 = R.id.linearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i2);
                            if (linearLayout != null) {
                                i2 = R.id.tv_src;
                                TextView textView = (TextView) ViewFinder.findChildViewById(view, i2);
                                if (textView != null) {
                                    return new AiChatBubbleHolder(new s3_2((ConstraintLayout) view, frameLayout, imageView, lottieAnimationView, imageView2, linearLayout, textView));
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        // Any other view type, including 1, gets a text row built from ItemOptionBinding.
        return new TextItemHolder(ItemOptionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
