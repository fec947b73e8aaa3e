package task;

/** What a voice assistant command does: run one of the assistant's own tasks, or open a screen. */
public enum VoiceAssistantTaskType {
    COMMON,
    JUMP_ACTIVITY
}
