package adapter;

import java.util.List;

/** A list adapter whose rows are replaced by the list it is given (an observed list LiveData feeds it). */
public interface ItemListAdapter {
    void setItems(List items);
}
