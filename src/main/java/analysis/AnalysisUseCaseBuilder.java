package analysis;

import cameraconfig.OptionsStore;

/** Collects the options of an image-analysis use case before its config is built. */
public final class AnalysisUseCaseBuilder {

    public final int kind;

    public final OptionsStore options = new OptionsStore();

    public AnalysisUseCaseBuilder(int kind) {
        this.kind = kind;
    }
}
