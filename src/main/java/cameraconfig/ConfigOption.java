package cameraconfig;

/** The key of one camera use-case option in an {@link OptionsStore}. */
public final class ConfigOption {

    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
