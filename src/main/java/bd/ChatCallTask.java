package bd;

/**
 * A result of the AI call for its view model, by kind: 0 the summary (String) to summaryData,
 * 1 the conversation (List) to transcriptData, 2 the call state (Integer) to statusData.
 */
public final class ChatCallTask {
    public final ChatCallViewModel viewModel;
    public final int kind;

    public ChatCallTask(ChatCallViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    public void onResult(Object value) {
        switch (kind) {
            case 0:
                viewModel.summaryData.postValue(value);
                return;
            case 1:
                viewModel.transcriptData.postValue(value);
                return;
            default:
                if (viewModel.statusData != null) {
                    viewModel.statusData.postValue(value);
                }
        }
    }
}
