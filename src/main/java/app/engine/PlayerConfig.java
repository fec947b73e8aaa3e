package app.engine;

/** The audio session of the player, which the sound effects are bound to (0 while there is none). */
public final class PlayerConfig {
    public int audioSessionId;

    public PlayerConfig(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
