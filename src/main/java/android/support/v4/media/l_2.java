package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviro.yinpage.R;

/**
 * Holder of up to nine values a..i, used in three ways:
 * <ul>
 * <li>the view binding of a dialog or row, a being the root and b..h its views in layout order
 * (the edit dialog: header, cancel, message edit, title, ok, the two divider lines);</li>
 * <li>the chat bubble of the other speaker ({@link #b}): d play icon, e playing animation,
 * f role image, h source text, i translated text;</li>
 * <li>the key names of the address data (no-argument constructor): b code, c name, d children.</li>
 * </ul>
 */
public final class l_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public l_2() {
    }

    public l_2(View root, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /** The chat bubble of the other speaker (ai_item_chat_trans_b), inflated under parent without attaching. */
    public static l_2 b(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ai_item_chat_trans_b, parent, false);
        l_2 binding = new l_2(view, view.findViewById(R.id.fl_play), view.findViewById(R.id.linearLayout),
                view.findViewById(R.id.iv_play), view.findViewById(R.id.iv_playing), view.findViewById(R.id.iv_role),
                null, view.findViewById(R.id.tv_src));
        binding.i = view.findViewById(R.id.tv_trans);
        return binding;
    }

    public final View a() {
        return (View) this.a;
    }

    public final View getRoot() {
        return (View) this.a;
    }
}
