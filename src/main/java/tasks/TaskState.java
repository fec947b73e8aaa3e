package tasks;

import java.util.ArrayList;
import java.util.HashMap;

import player.PlayerManager;

/**
 * The music player's shared state: the requests each screen made (keyed by the screen), the calls
 * still waiting to run, and the player itself.
 */
public final class TaskState {
    public final HashMap<String, Object> tagRequests = new HashMap<>();
    public final ArrayList<Object> pendingCalls = new ArrayList<>();
    public final PlayerManager playerManager = new PlayerManager();
    /** The timer of a running firmware upgrade's progress, null when none runs. */
    public com.lzx.starrysky.utils.TimerTaskManager timerTaskManager;
}
