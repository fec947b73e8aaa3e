package scan;

import app.ai.ui.CameraPreviewController;
import usecase.AnalysisUseCase;

/** Passes each analysed camera frame to the controller's frame listener, if one is set. */
public final class FrameAnalyzer implements AnalysisUseCase.Analyzer {

    public final CameraPreviewController controller;

    public FrameAnalyzer(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void analyze(byte[] frame, int width, int height) {
        AnalysisUseCase.Analyzer listener = controller.frameListener;
        if (listener != null) {
            listener.analyze(frame, width, height);
        }
    }
}
