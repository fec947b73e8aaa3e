package androidx.appcompat.widget;

/**
 * Hears the text of a search box (the country code search): d(text) when it changes (true when
 * handled), e(text) when it is submitted. Not an AppCompat class; the name is the one the
 * decompiled code uses.
 */
public interface v2_2 {
    boolean d(String text);

    void e(String text);
}
