/*
 * Dispatches taps on the feedback screen by kind and runs its submission. Submit checks the two
 * text fields, disables the button and then uploads the images recursively. uploadFrom handles one
 * index per call, continues from each upload's success callback, and reuses the URL in
 * activity.cache for a path uploaded before. Once the index passes the list's end, send posts the
 * type index, product id, text and joined URLs. Each upload failure and each server answer
 * re-enables the submit button.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.FeedbackListActivity;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.UserCallback;
import dialog.OptionSelectListener;
import dialog.SelectDialog;
import product.DeviceModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click handler of the feedback screen; the kind says which view: 0 back, 1 my feedback, 2 submit,
 * 3-5 image slots 1-3 (add an image), 6-8 delete image 1-3, 9 feedback type, 10 device model.
 * Submitting uploads the chosen images one after another, then sends the feedback with the
 * uploaded URLs joined by ";".
 */
public final class FeedbackClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public final int kind;

    public FeedbackClickListener(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, FeedbackListActivity.class));
                break;
            case 2:
                submit();
                break;
            case 3:
            case 4:
            case 5:
                // The three add-image slots share one action, since the picker's callback appends
                // new images to imagePaths.
                activity.requestStoragePermission();
                break;
            case 6:
            case 7:
            case 8: {
                // Maps kinds 6-8 to indices 0-2; for example, kind 7 removes imagePaths[1] and
                // later images shift down one place, while a slot past the list's end is ignored.
                int index = kind - 6;
                if (index < activity.imagePaths.size()) {
                    activity.imagePaths.remove(index);
                    activity.refreshImageViews();
                }
                break;
            }
            case 9: {
                SelectDialog dialog = activity.feedbackTypeDialog;
                // The dialog instance is reused, so its items and current selection are set afresh
                // before each showing.
                dialog.setItems(activity.feedbackTypes);
                dialog.selectedIndex = activity.currentTypeIndex;
                dialog.listener = new OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int index, String text) {
                        // The chosen index itself becomes the feedback type sent on submit.
                        activity.currentTypeIndex = index;
                        activity.binding.tvFeedbackType.setText(text);
                    }
                };
                dialog.showDialog(activity.getSupportFragmentManager(), activity.className);
                break;
            }
            default: {
                // The models offered are the supported ones, in the order of deviceTypes.
                List<DeviceModel> models = new ArrayList<>();
                for (DeviceModel model : DeviceModel.values()) {
                    if (model.isSupported()) {
                        models.add(model);
                    }
                }
                SelectDialog dialog = new SelectDialog();
                dialog.setItems(activity.deviceTypes);
                // indexOf returns -1 when the current deviceType is not supported, and max turns
                // that into preselecting the first entry.
                dialog.selectedIndex = Math.max(0, models.indexOf(activity.deviceType));
                dialog.listener = new OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int index, String text) {
                        // The dialog's items come from deviceTypes, a list separate from models,
                        // so an index beyond models is ignored.
                        if (index >= 0 && index < models.size()) {
                            activity.deviceType = models.get(index);
                            activity.binding.tvDeviceType.setText(text);
                        }
                    }
                };
                dialog.showDialog(activity.getSupportFragmentManager(), activity.className);
                break;
            }
        }
    }

    private void submit() {
        // Both fields are trimmed, so input made only of whitespace counts as empty.
        String content = activity.binding.etFeedback.getText().toString().trim();
        String contact = activity.binding.etContact.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(content)) {
            activity.showResultDialog(activity.getString(R.string.feedback_content_empty), false);
            return;
        }
        if (StringUtil.isNullOrEmpty(contact)) {
            activity.showResultDialog(activity.getString(R.string.feedback_contact_empty), false);
            return;
        }
        activity.binding.tvSubmit.setEnabled(false);
        // Starts the chain at image 0 with a fresh URL list.
        uploadFrom(0, new ArrayList<>(), content, contact);
    }

    /**
     * Uploads image index and the ones after it, collecting their URLs; then sends the feedback.
     */
    private void uploadFrom(int index, List<String> urls, String content, String contact) {
        // With no images, index 0 already passes the end and the images string is empty; with URLs
        // a and b it becomes a;b.
        if (index >= activity.imagePaths.size()) {
            send(content, contact, String.join(";", urls));
            return;
        }
        String path = (String) activity.imagePaths.get(index);
        // An image uploaded before (the user submitted once already) is not sent again.
        Object cached = activity.cache.get(path);
        if (cached != null) {
            urls.add((String) cached);
            uploadFrom(index + 1, urls, content, contact);
            return;
        }
        activity.viewModel.uploadImage(path, new UserCallback() {
            @Override
            public void onSuccess(Object value) {
                // Stored before continuing, so a later submit reuses it even if this one fails
                // further on.
                activity.cache.put(path, value);
                urls.add((String) value);
                uploadFrom(index + 1, urls, content, contact);
            }

            @Override
            public void onFail() {
                // A failed upload stops the chain; the URLs gathered so far are dropped, while
                // earlier successful uploads stay cached.
                activity.binding.tvSubmit.setEnabled(true);
                activity.showResultDialog(activity.getString(R.string.feedback_upload_failed), false);
            }
        });
    }

    private void send(String content, String contact, String images) {
        // The type sent is the selected position in feedbackTypes, not its text.
        String type = String.valueOf(activity.currentTypeIndex);
        String pid = String.valueOf(activity.deviceType.getProductId());
        app.api.ServiceLocator.get().submitFeedback(type, pid, content, contact, images).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                activity.binding.tvSubmit.setEnabled(true);
                CommonResponse body = response.body();
                // A non-2xx reply or missing body shows the generic error followed by the HTTP
                // code, for example request_error(500).
                if (!response.isSuccessful() || body == null) {
                    activity.showResultDialog(activity.getString(R.string.request_error) + "(" + response.code() + ")", false);
                } else if (body.getErrorCode() != 0) {
                    // A server-side error code is turned into text by ResponseCode.
                    activity.showResultDialog(ResponseCode.getCodeString(activity, body.getErrorCode()), false);
                } else {
                    // Only full success clears the images and the content field; the contact field
                    // keeps its text.
                    activity.imagePaths.clear();
                    activity.refreshImageViews();
                    activity.binding.etFeedback.setText("");
                    activity.showResultDialog(activity.getString(R.string.feedback_submit_success), true);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                activity.binding.tvSubmit.setEnabled(true);
                activity.showResultDialog(activity.getString(R.string.request_error), false);
            }
        });
    }
}
