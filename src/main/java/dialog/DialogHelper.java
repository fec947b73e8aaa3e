package dialog;

/**
 * The AI screens' result dialog whose icon is set as iconResId.
 */
public class DialogHelper extends TipDialog {
    /** Drawable shown in place of the title; 0 means none (iconRes is used then). */
    public int iconResId;

    @Override
    protected int iconResource() {
        return iconResId != 0 ? iconResId : super.iconResource();
    }
}
