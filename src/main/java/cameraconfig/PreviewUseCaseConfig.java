package cameraconfig;

/** The options of a preview use case. */
public final class PreviewUseCaseConfig extends OutputConfig {

    public PreviewUseCaseConfig(OptionsStore options) {
        super(options);
    }
}
