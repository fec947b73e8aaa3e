package app.device;

/**
 * Told when the phone's music volume changed (VolumeChangeManager's receiver); the observer reads
 * the new volume itself. It is DoneCallback under the name the volume router implements.
 */
public interface VolumeObserver {
    void updateVolume();
}
