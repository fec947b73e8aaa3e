package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviro.yinpage.R;

/**
 * View binding of the list rows made of a root and three views (kind says which row layout:
 * 18 audio record, 19 language, 21 AI chat image, 24 small device, 26 product). The views are
 * kept in layout order as first, second and third.
 */
public final class ItemOptionBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    /** The text of the plain AI chat row (the same view as third); null in the other rows. */
    public final TextView text;
    public final int kind;

    public ItemOptionBinding(View root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.text = null;
    }

    private ItemOptionBinding(View root, TextView text) {
        this.root = root;
        this.first = null;
        this.second = null;
        this.third = text;
        this.text = text;
        this.kind = 0;
    }

    /** The plain AI chat row (item_ai_chat_a): one text view, tv_src. */
    public static ItemOptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        TextView text = view.findViewById(R.id.tv_src);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_src)));
        }
        return new ItemOptionBinding(view, text);
    }

    public final View getRoot() {
        return this.root;
    }

    public final View getRootLayout() {
        return this.root;
    }
}
