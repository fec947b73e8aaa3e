package language;

import android.widget.PopupWindow;

import app.language.LangSide;
import list.LanguageSelectListener;

/**
 * The language popup of an AI translation screen: the screen (owner), the popup showing the list,
 * the side being picked and the screen type (4 conversation, 5 free talk, 6 machine, 7
 * simultaneous, other voice translation). ActionClickListener kind 6 closes the popup and sets the
 * tapped language on that side of the screen.
 */
public final class LanguagePopupListener implements LanguageSelectListener {
    public final Object owner;
    public final PopupWindow window;
    public final LangSide side;
    public final int type;

    public LanguagePopupListener(Object owner, PopupWindow window, LangSide side, int type) {
        this.owner = owner;
        this.window = window;
        this.side = side;
        this.type = type;
    }
}
