/*
 * Contract for reading raw item lists whole, by start and count, or by page number.
 */
package app.data;

import java.util.List;

public interface PagedDataSource {
    List getItems();
    boolean isEmpty();
    List getRange(int start, int count);
    List getPage(int page);
    boolean hasMore();
}
