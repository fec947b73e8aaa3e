/*
 * Callback contract through which a raw, untyped item list is handed to a receiver.
 */
package app.data;

import java.util.List;

public interface ItemListener {
    void setItems(List items);
}
