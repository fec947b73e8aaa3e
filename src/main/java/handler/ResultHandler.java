package handler;

/**
 * The country code picker's answer for a screen: owner is the screen (EditPhoneActivity) whose
 * area code shows the picked code (ActionClickListener kind 15).
 */
public final class ResultHandler {
    public final Object owner;

    public ResultHandler(Object owner) {
        this.owner = owner;
    }
}
