/*
 * Reacts to streaming speech recognition results for VoiceAssistantDialog, and logs every result.
 * Recognized text from any result with a status above zero is posted to the UI thread. A status 2
 * result is either matched to a stored task or sent as a chat request. Status 3 or an error clears
 * the dialog's recording and processing flags. The dialog's isChatPending flag is set here and
 * cleared by ChatRequestCallback, which allows only one chat request at a time.
 */
package app.assistant.dialog;

import app.audio.RoomHolder;

import app.ai.DispatchRunnable;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import app.common.Logger;

import java.util.ArrayList;

import ai.client.AzureApiProvider;

import app.session.AppSession;

public final class RtAsrListener implements RTASRCallbacks {
    private static final String TAG = "VoiceAssistantDialogFragment";

    public final VoiceAssistantDialog fragment;

    public RtAsrListener(VoiceAssistantDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        Logger.info(TAG, "-----------------------------------");
        Logger.info(TAG, "data:" + result.getData());
        Logger.info(TAG, "RawResult:" + result.getRawResult());
        Logger.info(TAG, "data status:" + result.getStatus());
        Logger.info(TAG, "src:" + result.getTransResult().getSrc());
        Logger.info(TAG, "dst:" + result.getTransResult().getDst());
        Logger.info(TAG, "transstatus:" + result.getTransResult().getStatus());
        Logger.info(TAG, "sid:" + result.getSid());
        Logger.info(TAG, "tag:" + usrTag);
        Logger.info(TAG, "-----------------------------------");

        int resultStatus = result.getStatus();
        String data = result.getData();

        // Text reaches the UI only while the fragment is attached, since requireActivity throws
        // when the fragment has no activity.
        if (resultStatus > 0 && fragment.isAdded()) {
            String text = AppSession.extractText(data);
            if (!AppSession.isBlank(text)) {
                fragment.requireActivity().runOnUiThread(new DispatchRunnable(this, 8, text));
            }
        }

        if (resultStatus == 2) {
            // The raw result data, not the text from extractText, is the lookup key here and also
            // becomes the user message below.
            VoiceAssistantTask task = RoomHolder.database.findTask(data);

            if (task == null) {
                if (fragment.isAdded()) {
                    // A status 2 result that arrives while a chat is still pending is logged and
                    // dropped, not queued.
                    if (fragment.isChatPending) {
                        Logger.warning(TAG, "session not finished");
                    } else {
                        fragment.isChatPending = true;

                        ArrayList<ChatGptMessages> messages = new ArrayList<>();
                        ChatGptMessages systemMsg = new ChatGptMessages("system", "You are a assistant.");
                        ChatGptMessages userMsg = new ChatGptMessages("user", data);
                        messages.add(systemMsg);
                        messages.add(userMsg);

                        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
                        body.setMessages(messages);

                        AzureApiProvider.getAzureService()
                                .chatCompletions("2024-02-15-preview", body)
                                .enqueue(new ChatRequestCallback(fragment));
                    }
                }
            } else {
                task.setContent(data);
                // Task code 5 closes the dialog. Any other task gets the recognized data as its
                // content and is handled one second later on the main thread.
                if (task.getTaskCode() == 5) {
                    fragment.dismiss();
                } else {
                    fragment.mainHandler.postDelayed(new DispatchRunnable(this, 9, task), 1000L);
                }
            }

            // Runs for every status 2 result, even after a dismiss, and restarts the 60 second
            // idle countdown.
            fragment.scheduleIdleTimeout();
        }

        if (resultStatus == 3) {
            fragment.isRecording = false;
            fragment.isProcessing = false;

            Logger.error(TAG, "isEnd");
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        Logger.info(TAG, "errorcode:" + error.getCode());
        Logger.info(TAG, "errortag:" + usrTag);

        fragment.isRecording = false;
        fragment.isProcessing = false;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }
}
