/*
 * Routes clicks of the feedback and call-summary AI screens by the activity's runtime type and
 * then by kind. A feedback submission is a chain of Retrofit calls: the button is disabled, the
 * optional picture is uploaded as a multipart part, and the returned path feeds submitFeedback.
 * Every failure branch goes through failed, which re-enables the button and shows the failure tip.
 * The summary screen either copies its transcript to the clipboard or leaves summarising to the
 * activity.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;

import java.io.File;

import ai.client.OriginalSoundClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click listeners of two AI screens, chosen by the screen and the kind.
 * Feedback: 0 submits (uploading the picture first when there is one), 1 picks a picture,
 * 2 removes it. Call-translation summary: 0 closes, 1 copies the transcript, 2 summarises it.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActionClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any activity that is not a FeedbackActivity is cast to CallTransSummaryActivity.
        if (activity instanceof FeedbackActivity) {
            onFeedbackClick((FeedbackActivity) activity);
        } else {
            onSummaryClick((CallTransSummaryActivity) activity);
        }
    }

    private void onFeedbackClick(FeedbackActivity feedback) {
        switch (kind) {
            case 0:
                // Disabled before any request, so repeated taps cannot start a second submission;
                // both the success branch and failed re-enable it.
                feedback.binding.tvSubmit.setEnabled(false);
                if (feedback.imageFile != null) {
                    uploadThenSubmit(feedback, feedback.imageFile);
                } else {
                    // Without a picture, the feedback is sent with an empty image path.
                    submit(feedback, "");
                }
                break;
            case 1:
                // Opens the content picker filtered to any image MIME type.
                feedback.pickImageLauncher.launch("image/*");
                break;
            // Any kind other than 0 and 1 clears the picture by passing null.
            default:
                FeedbackActivity.updateImage(feedback, null);
                break;
        }
    }

    private static void uploadThenSubmit(FeedbackActivity feedback, File file) {
        // The file itself is the request body; the form field is named image and carries the
        // file's own name.
        RequestBody body = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        OriginalSoundClient.getOriginalSoundService().uploadPicture(part)
                .enqueue(new Callback<com.selviro.ai.data.response.UploadFileResponse>() {
                    @Override
                    public void onResponse(Call<com.selviro.ai.data.response.UploadFileResponse> call,
                                           Response<com.selviro.ai.data.response.UploadFileResponse> response) {
                        com.selviro.ai.data.response.UploadFileResponse body = response.body();
                        // Only error code 0 with data counts as uploaded; a non-2xx reply has a
                        // null body, so it also ends in failed.
                        if (body != null && body.getErrorCode() == 0 && body.getData() != null) {
                            submit(feedback, body.getData().getPath());
                        } else {
                            failed(feedback);
                        }
                    }

                    @Override
                    public void onFailure(Call<com.selviro.ai.data.response.UploadFileResponse> call, Throwable t) {
                        failed(feedback);
                    }
                });
    }

    private static void submit(FeedbackActivity feedback, String imageUrl) {
        String details = feedback.binding.editDescription.getText().toString();
        String contact = feedback.binding.editContact.getText().toString();
        OriginalSoundClient.getOriginalSoundService().submitFeedback(details, contact, imageUrl)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        CommonResponse body = response.body();
                        // On success the form fields keep their text; only the button and the tip
                        // change.
                        if (body != null && body.getErrorCode() == 0) {
                            feedback.binding.tvSubmit.setEnabled(true);
                            feedback.showTipDialog(feedback.getString(R.string.submit_success_g7));
                        } else {
                            failed(feedback);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        failed(feedback);
                    }
                });
    }

    private static void failed(FeedbackActivity feedback) {
        feedback.binding.tvSubmit.setEnabled(true);
        feedback.showTipDialog(feedback.getString(R.string.submit_failed_g7));
    }

    private void onSummaryClick(CallTransSummaryActivity summary) {
        switch (kind) {
            case 0:
                summary.finish();
                break;
            case 1: {
                String text = summary.viewModel.transcript;
                // With a null or empty transcript, nothing is copied and no toast is shown.
                if (text == null || text.isEmpty()) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) summary.getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip, labelled transcript, replaces the clipboard's current
                // primary clip.
                clipboard.setPrimaryClip(ClipData.newPlainText("transcript", text));
                ToastUtil.showToast(summary, summary.getString(R.string.copied_g7));
                break;
            }
            // Kind 2 and any higher value start the summary.
            default:
                CallTransSummaryActivity.summarize(summary);
                break;
        }
    }
}
