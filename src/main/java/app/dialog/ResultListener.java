/*
 * Reports a picked item by its position and its string value.
 */
package app.dialog;

public interface ResultListener {
    void onItemPicked(int pos, String value);
}
