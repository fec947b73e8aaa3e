package usecase;

import java.util.concurrent.Executor;

import cameraconfig.AnalysisConfig;

/** Hands camera frames to an analyzer on the given executor. */
public final class AnalysisUseCase extends UseCase {

    /** Receives one frame: the pixel bytes in the config's output format and the frame size. */
    public interface Analyzer {
        void analyze(byte[] frame, int width, int height);
    }

    public Executor executor;

    public Analyzer analyzer;

    public AnalysisUseCase(AnalysisConfig config) {
        super(config);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Passes a frame to the analyzer on its executor; dropped when no analyzer is set. */
    public void deliver(byte[] frame, int width, int height) {
        Executor executor = this.executor;
        Analyzer analyzer = this.analyzer;
        if (executor != null && analyzer != null) {
            executor.execute(() -> analyzer.analyze(frame, width, height));
        }
    }
}
