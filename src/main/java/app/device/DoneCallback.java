/*
 * A single no-argument callback; VolumeChangeManager keeps one as its volume listener.
 */
package app.device;

public interface DoneCallback {
    void onDone();
}
