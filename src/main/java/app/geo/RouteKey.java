/*
 * Groups two segments and a marker and compares them field by field with Objects.equals, so any of
 * the three may be null.
 */
package app.geo;

import java.util.Objects;

import app.route.Marker2;
import app.route.Segment2;

public final class RouteKey {

  public final Segment2 from;
  public final Segment2 to;
  public final Marker2  via;

  public RouteKey(Segment2 from, Segment2 to, Marker2 via) {
    this.from = from;
    this.to = to;
    this.via = via;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj instanceof RouteKey) {
      final RouteKey rk = (RouteKey) obj;
      return Objects.equals(from, rk.from) && Objects.equals(to, rk.to) && Objects.equals(via, rk.via);
    } else
      return false;
  }

  @Override
  public final int hashCode() {
    // XOR of the three hashes, with a null field hashing to 0; swapping from and to gives the same
    // hash, though equals still tells the two keys apart.
    return Objects.hashCode(from) ^ Objects.hashCode(to) ^ Objects.hashCode(via);
  }

  @Override
  public final String toString() {
    // Prints via by its id only, or the text null when via is absent.
    return "[ " + from + " , " + to + " : " + ((via == null) ? ("null") : (via.id)) + " ]";
  }
}
