/*
 * Holds a copy of a list together with an integer index; equality and hash use only the items, so
 * two instances with equal items but different indexes are equal.
 */
package app.geo;

import java.util.ArrayList;

public final class IndexedList {

  public final ArrayList items;
  public final int index;

  public IndexedList(int index, final ArrayList items) {
    // Copying means later changes to the caller's list do not reach items.
    this.items = new ArrayList<>(items);
    this.index = index;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj instanceof IndexedList) {
      final IndexedList nl = (IndexedList) obj;
      return items.equals(nl.items);
    } else
      return false;
  }

  @Override
  public final int hashCode() {
    return items.hashCode();
  }

  @Override
  public final String toString() {
    return "{ " + items + " }";
  }
}
