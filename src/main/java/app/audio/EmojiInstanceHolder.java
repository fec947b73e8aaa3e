/*
 * Holds one static androidx.emoji2.text.s_2 instance, created when the class is initialized.
 */
package app.audio;

public abstract class EmojiInstanceHolder {
    public static final androidx.emoji2.text.s_2 instance = new androidx.emoji2.text.s_2();
}
