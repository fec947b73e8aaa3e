package model;

/**
 * Marks a product whose earbuds switch work modes (music, game, cinema); the device page shows the
 * mode row for it and reads the mode list.
 */
public interface ModeSwitchDevice {
}
