package cameraconfig;

/** The options of an image-analysis use case. */
public final class AnalysisConfig extends OutputConfig {

    /** Image format of the frames handed to the analyzer (1 = RGBA_8888, otherwise YUV_420_888). */
    public static final ConfigOption OUTPUT_FORMAT_OPTION = new ConfigOption("camerax.core.imageAnalysis.outputImageFormat");

    /** 0 = keep only the latest frame while the analyzer is busy, 1 = queue frames. */
    public static final ConfigOption BACKPRESSURE_OPTION = new ConfigOption("camerax.core.imageAnalysis.backpressureStrategy");

    public AnalysisConfig(OptionsStore options) {
        super(options);
    }

    public int getOutputFormat() {
        Object format = options.retrieve(OUTPUT_FORMAT_OPTION);
        return format == null ? 0 : (Integer) format;
    }

    public int getBackpressureStrategy() {
        Object strategy = options.retrieve(BACKPRESSURE_OPTION);
        return strategy == null ? 0 : (Integer) strategy;
    }
}
