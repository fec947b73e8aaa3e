/*
 * Holds one feedback row's root view and its child views, all fixed once the constructor runs.
 * Only first is typed as an ImageView; the other seven are plain Objects that a caller must cast
 * before use.
 */
package feedback;

import android.view.View;
import android.widget.ImageView;

/**
 * View binding of a feedback row: three images, then contact, device type, feedback text,
 * feedback type and time.
 */
public final class FeedbackBinding {
    public final View root;
    public final ImageView first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int kind;

    public FeedbackBinding(View root, ImageView first, Object second, Object third, Object fourth, Object fifth,
                           Object sixth, Object seventh, Object eighth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.kind = kind;
    }

    /**
     * The same view as the public root field.
     */
    public final View getRoot() {
        return this.root;
    }
}
