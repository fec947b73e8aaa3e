/*
 * Immutable value pairing a repeat mode number with a loop flag, compared and hashed by both
 * fields.
 */
package app.audio;

public final class RepeatMode {
    public final int repeatMode;
    public final boolean isLoop;

    public RepeatMode(int repeatMode, boolean isLoop) {
        super();
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof RepeatMode
                    ? this.repeatMode == ((RepeatMode)other).repeatMode
                    && this.isLoop == ((RepeatMode)other).isLoop
                    : false;
        }
    }

    public final int hashCode() {
        // Mode times 31 plus 1 for loop; for example, mode 2 with loop true gives 62 + 1 = 63, and
        // mode 2 without loop gives 62.
        int result = Integer.hashCode(this.repeatMode) * 31;
        boolean loop = this.isLoop;
        return result + (loop ? 1 : 0);
    }

    public final String toString() {
        return "RepeatMode(repeatMode=" + this.repeatMode + ", isLoop=" + this.isLoop + ")";
    }
}
