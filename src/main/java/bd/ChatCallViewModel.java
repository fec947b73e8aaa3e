package bd;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The AI voice call of AIChatCallActivity: its state, conversation, summary and mind map. */
public final class ChatCallViewModel extends ViewModel {
    public final ChatCallRepository repository = new ChatCallRepository();
    public MutableLiveData statusData;
    public MutableLiveData transcriptData;
    public MutableLiveData summaryData;
    public MutableLiveData mindMapData;
    /** Whether the conversation (subtitles) is shown. */
    public boolean subtitlesShown = true;

    public ChatCallViewModel() {
        repository.statusCallback = new ChatCallTask(this, 2);
    }

    @Override
    protected void onCleared() {
        repository.release();
    }
}
