package cameraconfig;

import resolution.ResolutionRule;

/** The options of a camera use case that produces images (preview or image analysis). */
public abstract class OutputConfig {

    /** The rule that picks the output resolution (a {@link ResolutionRule}). */
    public static final ConfigOption RESOLUTION_SELECTOR_OPTION = new ConfigOption("camerax.core.imageOutput.resolutionSelector");

    public final OptionsStore options;

    protected OutputConfig(OptionsStore options) {
        this.options = options;
    }

    public ResolutionRule getResolutionRule() {
        return (ResolutionRule) options.retrieve(RESOLUTION_SELECTOR_OPTION);
    }

    /** Throws IllegalArgumentException when the resolution option holds something other than a rule. */
    public static void validate(OutputConfig config) {
        Object rule = config.options.retrieve(RESOLUTION_SELECTOR_OPTION);
        if (rule != null && !(rule instanceof ResolutionRule)) {
            throw new IllegalArgumentException("Invalid resolution selector: " + rule);
        }
    }
}
