/*
 * Dispatches every tap on the feedback screen by an item index fixed at construction, covering
 * closing, the feedback history, submitting, adding and deleting up to three images, and choosing
 * feedback and device types. Submitting checks the text fields, shows typeDialog, and sends the
 * request with a FeedbackCallback that closes that dialog again. Image slots live in two activity
 * structures that must stay in step: imagePaths, an ordered list of paths, and extras, which maps
 * a path to its URL. Both type pickers share one sheet whose callback is swapped before each show.
 */
package app.ui.listener2;

import android.view.View;

import app.dialog.OptionPickerDialog;
import app.viewmodel.RequestCallback;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.FeedbackListActivity;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int itemIndex;
    public final FeedbackActivity activity; // 持有Activity引用

    public FeedbackClickListener(FeedbackActivity activity, int itemIndex) {
        this.itemIndex = itemIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (itemIndex) {
            case 0:
                // 返回
                activity.finish();
                break;

            case 1:
                ActivityUtil.jump(activity, FeedbackListActivity.class);
                break;

            case 2:
                // 提交反馈
                String details = String.valueOf(activity.binding.etFeedback.getText());
                String phone = String.valueOf(activity.binding.etContact.getText());
                // Empty detail text is rejected first, then an empty contact; only the first
                // missing field gets a tip.
                if (details.length() == 0) {
                    activity.showTip(activity.getString(R.string.input_feedback_detail_tip), false);
                } else if (phone.length() == 0) {
                    activity.showTip(activity.getString(R.string.input_contact_information_tip), false);
                } else {
                    LogUtil.info(activity.tag, "contact = " + phone);
                    // 联系方式须为邮箱或手机号
                    if (!StringUtil.isMatch(phone, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") &&
                            !StringUtil.isMatch(phone, "^[1]\\d{10}$") &&
                            !StringUtil.isMatch(phone, "^\\d{11}$")
                    ) {
                        // Reached only when the contact fits none of the three patterns: an email
                        // shape, eleven digits starting with 1, or any eleven digits; so
                        // "12345678901" passes through the last pattern.
                        activity.showTip(activity.getString(R.string.mobile_number_or_email_format_error), false);
                    } else {
                        // The feedback type is sent as the picked list position, and the device
                        // type as the code of the model chosen in the device picker.
                        String fieldValue = String.valueOf(activity.feedbackType);
                        String content = String.valueOf(activity.deviceType.getCode());
                        // typeDialog stays open while the request runs; FeedbackCallback dismisses
                        // it when success or failure arrives.
                        if (!activity.typeDialog.isAdded()) {
                            activity.typeDialog.show(activity.getSupportFragmentManager(), activity.tag);
                        }

                        if (activity.imagePaths.size() > 0) {
                            // 图片地址以";"拼接
                            StringBuilder imgUrl = new StringBuilder();
                            // Each path is looked up in extras and paths with no URL are skipped,
                            // with ";" placed only between kept entries; paths a, b, c where only
                            // b lacks a URL give "urlA;urlC".
                            for (int j = 0; j < activity.imagePaths.size(); j++) {
                                Object var = activity.imagePaths.get(j);
                                String url = activity.extras.get(var);
                                if (!StringUtil.isNullOrEmpty(url)) {
                                    if (imgUrl.length() > 0) {
                                        imgUrl.append(";");
                                    }
                                    imgUrl.append(url);
                                }
                            }
                            activity.viewModel.api.submitFeedback(imgUrl.toString(), fieldValue, content, details, phone)
                                    .enqueue(new RequestCallback(new FeedbackCallback(activity), 0));
                        } else {
                            // With no images the image argument is an empty string.
                            activity.viewModel.api.submitFeedback("", fieldValue, content, details, phone)
                                    .enqueue(new RequestCallback(new FeedbackCallback(activity), 0));
                        }
                    }
                }
                break;

            case 3: // 图片1点击
                activity.checkStoragePermission();
                break;

            case 4: // 图片2点击
                activity.checkStoragePermission();
                break;

            case 5: // 图片3点击
                activity.checkStoragePermission();
                break;

            case 6: // 删除图片1
                // The path is read before it is removed from the list, because removal shifts
                // later entries down, and its map entry is dropped too so extras keeps no URL for
                // an unlisted path. This case needs at least one image; cases 7 and 8 likewise
                // need two and three.
                String v1 = activity.imagePaths.get(0);
                activity.extras.remove(v1);
                activity.imagePaths.remove(0);

                activity.refreshImageViews();
                break;

            case 7: // 删除图片2
                String v2 = activity.imagePaths.get(1);
                activity.extras.remove(v2);
                activity.imagePaths.remove(1);

                activity.refreshImageViews();
                break;

            case 8: // 删除图片3
                String v3 = activity.imagePaths.get(2);
                activity.extras.remove(v3);
                activity.imagePaths.remove(2);

                activity.refreshImageViews();
                break;

            case 9: // 选择反馈类型
                OptionPickerDialog sheet = activity.sheet;
                // The same sheet serves both pickers, so options and callback are replaced on
                // every opening; the isAdded check keeps a second tap from showing it again while
                // it is open.
                if (!sheet.isAdded()) {
                    sheet.setOptions(activity.feedbackTypes);
                    sheet.callback = new FeedbackCallback(activity);
                    sheet.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;

            default: // 选择设备类型
                OptionPickerDialog sheet1 = activity.sheet;
                if (!sheet1.isAdded()) {
                    sheet1.setOptions(activity.deviceTypes);
                    // Device picks go to FeedbackDialogCallback, which turns the picked label into
                    // a DeviceModel.
                    sheet1.callback = new FeedbackDialogCallback(activity);
                    sheet1.show(activity.getSupportFragmentManager(),  activity.tag);
                }
                break;
        }
    }
}
