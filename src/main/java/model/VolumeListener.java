package model;

/** Hears the media volume, as a percentage of the maximum. */
public interface VolumeListener {
    void onResult(int percent);
}
