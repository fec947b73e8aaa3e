package eq;

/**
 * Where an EQ shown on the EQ screen comes from: one of the presets or a custom slot.
 */
public enum EqSource {
    PRESET,
    CUSTOM
}
