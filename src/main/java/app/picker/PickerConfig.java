package app.picker;

import app.selector.SelectorCallback;

/**
 * Settings of one image picker run: the compressor the picked images go through, and whether it
 * is used.
 */
public class PickerConfig {
    public SelectorCallback selectorCallback;

    public boolean selectorEnabled;
}
