/*
 * Keeps the listener list that PlayerCompletionListener notifies; the list is copy-on-write.
 */
package app.player;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerListHolder implements PlayerListener {

  public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
