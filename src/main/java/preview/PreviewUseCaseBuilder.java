package preview;

import cameraconfig.OptionsStore;

/** Collects the options of a preview use case before its config is built. */
public final class PreviewUseCaseBuilder {

    public final int kind;

    public final OptionsStore options = new OptionsStore();

    public PreviewUseCaseBuilder(int kind) {
        this.kind = kind;
    }
}
