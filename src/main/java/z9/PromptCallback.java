package z9;

/** A screen flow that prompts for permissions and can release its pending dialog. */
public interface PromptCallback {
    void showPermissionPrompt();

    void release();
}
