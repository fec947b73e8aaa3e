/*
 * Receives Retrofit results for many unrelated requests in one class, using the type code set at
 * construction to choose how to read the body and which target to update. Types 0 to 2 and 7
 * handle verification code requests for account screens, and 3 builds authorized device list
 * items. Types 5 and 6 fill firmware update info, 8 reads a purchase link, 9 publishes feedback
 * entries, and 4 and 10 only log a logout reply. Any other type loads a white noise music list.
 * The target must be the exact class its branch casts to, or a ClassCastException is thrown.
 */
package app.listener;

import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BuyChannels;
import com.selviro.yinpage.data.response.CompanyInfoResponse;
import com.selviro.yinpage.data.response.FeedbackData;
import com.selviro.yinpage.data.response.FeedbackListResponse;
import com.selviro.yinpage.data.response.FirmwareFile;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.MusicListData;
import com.selviro.yinpage.data.response.MusicListResponse;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.ProductInfoResponse;
import com.selviro.yinpage.ui.fragment.MineFragment;
import androidx.lifecycle.MutableLiveData;
import app.viewmodel.AuthDeviceListViewModel;
import app.device.model.BtUpgradeModel;
import app.viewmodel2.ValueViewModel;
import app.viewmodel2.WhiteNoiseViewModel;
import bridge.DeviceBridge;
import app.util.StringUtils;
import app.common.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class ApiResponseCallback implements Callback {
    /**
     * Selects the branch in both callbacks, so it must match both the request being sent and the
     * kind of object passed as target.
     */
    public final int type;
    /**
     * Untyped receiver of the result, cast in each branch to the class that branch expects.
     */
    public final Object target;

    public ApiResponseCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (type) {
            case 0: {
                BindPhoneActivity activity = (BindPhoneActivity) target;
                Logger.info(activity.tag, "sendVerifyCode " + response);
                // isSuccessful only means an HTTP status from 200 to 299. The body's own errorCode
                // is checked separately, so a 200 reply with a nonzero code still shows a failure
                // message.
                if (response.isSuccessful()) {
                    CommonResponse res = (CommonResponse) response.body();
                    Logger.info(activity.tag, "sendVerifyCode = " + res);
                    if (res == null || res.getErrorCode() != 0) {
                        // A null body falls back to the generic failure text. Otherwise
                        // ResponseCode turns the server error code into a readable message for
                        // this activity.
                        activity.showMessage(res == null ? activity.getString(R.string.get_vcode_failed)
                                : ResponseCode.getCodeString(activity, res.getErrorCode()), null);
                    } else {
                        // On success the get-code button is disabled and the countdown started
                        // before resetCountdown runs, so no second code can be requested from that
                        // button while it stays disabled.
                        activity.binding.getCodeButton.setEnabled(false);
                        activity.countdown.start();
                        BindPhoneActivity.resetCountdown(activity);
                        activity.showMessage(activity.getString(R.string.get_vcode_success), null);
                    }
                } else {
                    activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                }
                break;
            }
            // Same verification code flow as type 0, applied to the email editing screen.
            case 1: {
                EditEmailActivity activity = (EditEmailActivity) target;
                Logger.info(activity.tag, "sendVerifyCode " + response);
                if (response.isSuccessful()) {
                    CommonResponse res = (CommonResponse) response.body();
                    Logger.info(activity.tag, "sendVerifyCode = " + res);
                    if (res == null || res.getErrorCode() != 0) {
                        activity.showMessage(res == null ? activity.getString(R.string.get_vcode_failed)
                                : ResponseCode.getCodeString(activity, res.getErrorCode()), null);
                    } else {
                        activity.binding.getCodeButton.setEnabled(false);
                        activity.countdown.start();
                        EditEmailActivity.resetCountdown(activity);
                        activity.showMessage(activity.getString(R.string.get_vcode_success), null);
                    }
                } else {
                    activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                }
                break;
            }
            // Same verification code flow again, applied to the phone editing screen of the AI
            // module.
            case 2: {
                EditPhoneActivity activity = (EditPhoneActivity) target;
                Logger.info(activity.tag, "sendVerifyCode " + response);
                if (response.isSuccessful()) {
                    CommonResponse res = (CommonResponse) response.body();
                    Logger.info(activity.tag, "sendVerifyCode = " + res);
                    if (res == null || res.getErrorCode() != 0) {
                        activity.showMessage(res == null ? activity.getString(R.string.get_vcode_failed)
                                : ResponseCode.getCodeString(activity, res.getErrorCode()), null);
                    } else {
                        activity.binding.getCodeButton.setEnabled(false);
                        activity.countdown.start();
                        EditPhoneActivity.resetCountdown(activity);
                        activity.showMessage(activity.getString(R.string.get_vcode_success), null);
                    }
                } else {
                    activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                }
                break;
            }
            // Converts the server's authorized device records into list items for
            // AuthDeviceListViewModel, one item per record and in the same order.
            case 3: {
                if (response.isSuccessful()) {
                    CommonResponse<List<AuthDeviceInfo>> res = (CommonResponse<List<AuthDeviceInfo>>) response.body();
                    if (res == null || res.getData() == null) {
                        Logger.error("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                    } else {
                        Logger.info("AuthDeviceListViewModel", "fetchAuthDeviceList" + res);
                        List<AuthDeviceInfo> data = res.getData();
                        List<AuthDeviceInfoListItem> items = new ArrayList<>();
                        for (AuthDeviceInfo d : data) {
                            AuthDeviceInfoListItem item = new AuthDeviceInfoListItem();
                            item.setName(d.getDeviceName());
                            item.setMac(d.getMac());
                            item.setBid(d.getBid());
                            item.setPid(d.getPid());
                            // A timeType of "1" marks a permanent authorization. Such an item
                            // counts as active whatever its end time and gets an empty validity
                            // text.
                            item.setPermanent("1".equals(d.getTimeType()));
                            // For other time types, endTime is parsed as epoch seconds and
                            // compared strictly with the current time in seconds. For example,
                            // endTime "100" is active when the clock reads 90 s but not when it
                            // reads 100 s.
                            item.setActivation("1".equals(d.getTimeType()) || Long.parseLong(d.getEndTime()) > System.currentTimeMillis() / 1000);
                            if ("1".equals(d.getTimeType())) {
                                item.setValidity("");
                            } else {
                                // endTime is multiplied by 1000 because formatTime is given
                                // milliseconds. For example, 86400 seconds becomes 86400000 ms,
                                // which formats as the day after the epoch.
                                item.setValidity(StringUtils.formatTime(Long.parseLong(d.getEndTime()) * 1000, "yyyy-MM-dd"));
                            }
                            items.add(item);
                        }
                        AuthDeviceListViewModel viewModel = (AuthDeviceListViewModel) target;
                        // liveData is created here if the view model has not made it yet. setValue
                        // then replaces the whole list; it must run on the main thread, where
                        // Retrofit's default Android executor delivers callbacks.
                        if (viewModel.liveData == null) viewModel.liveData = new MutableLiveData<>();
                        viewModel.liveData.setValue(items);
                    }
                } else {
                    Logger.error("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                }
                break;
            }
            // The logout reply is only logged, and nothing is updated whether the call succeeds or
            // fails.
            case 4: {
                Logger.info("UserViewModel", "logout = " + response);
                if (response.isSuccessful()) {
                    CommonResponse res = (CommonResponse) response.body();
                    Logger.info("UserViewModel", "logout = " + res);
                }
                break;
            }
            case 5: {
                if (response.isSuccessful()) {
                    ProductInfoResponse res = (ProductInfoResponse) response.body();
                    // Returns early on a null body, a nonzero error code or missing data, leaving
                    // otaInfo as it was.
                    if (res == null || res.getErrorCode() != 0 || res.getData() == null) return;
                    LogUtil.info("BtUpgradeModelImpl", "getProductInfo " + res);
                    ProductInfo data = res.getData();
                    List<FirmwareFile> list = data.getFirmwareList();
                    String url = null;
                    // A download URL is taken only when exactly one firmware file is listed. Zero
                    // or several files leave url null, and that null is still written into
                    // otaInfo.
                    if (list != null && list.size() == 1) url = list.get(0).getUrl();
                    BtUpgradeModel model = (BtUpgradeModel) target;
                    model.otaInfo.setFirmwareFileUrl(url);
                    model.otaInfo.setUpgradableVersion(data.getFirmwareVersion());
                    model.otaInfo.setFirmwareUpgradeDesc(data.getFirmwareUpdateDesc());
                    // The attached view, if there is one, is handed the whole updated otaInfo.
                    if (model.view != null) {
                        model.view.onValue(model.otaInfo);
                    }
                }
                break;
            }
            // Fills DeviceBridge's otaInfo from the product reply, then notifies two optional
            // receivers separately: listener gets the upgradable version and callback gets the
            // update description.
            case 6: {
                if (response.isSuccessful()) {
                    ProductInfoResponse res = (ProductInfoResponse) response.body();
                    if (res == null || res.getErrorCode() != 0) return;
                    LogUtil.info("OtaModelImpl", "getProductInfo " + res);
                    ProductInfo data = res.getData();
                    List<FirmwareFile> list = data.getFirmwareList();
                    String url = null;
                    if (list != null && list.size() == 1) url = list.get(0).getUrl();
                    DeviceBridge model = (DeviceBridge) target;
                    model.otaInfo.setFirmwareFileUrl(url);
                    model.otaInfo.setUpgradableVersion(data.getFirmwareVersion());
                    model.otaInfo.setFirmwareUpgradeDesc(data.getFirmwareUpdateDesc());
                    if (model.listener != null) {
                        model.listener.onValue(model.otaInfo.getUpgradableVersion());
                    }
                    if (model.callback != null) {
                        model.callback.onValue(model.otaInfo.getFirmwareUpgradeDesc());
                    }
                }
                break;
            }
            // Verification code flow for the other EditPhoneActivity class. Results go through
            // showResultDialog, whose first argument marks success, and on success the activity's
            // handler is started after the get-code text is disabled.
            case 7: {
                if (response.isSuccessful()) {
                    com.selviro.yinpage.data.response.CommonResponse res = (com.selviro.yinpage.data.response.CommonResponse) response.body();
                    com.selviro.yinpage.ui.EditPhoneActivity activity = (com.selviro.yinpage.ui.EditPhoneActivity) target;
                    LogUtil.info(activity.className, "sendVerifyCode = " + res);
                    if (res == null || res.getErrorCode() != 0) {
                        activity.showResultDialog(false, res == null ? activity.getString(R.string.get_vcode_failed)
                                : com.selviro.yinpage.data.response.ResponseCode.getCodeString(activity, res.getErrorCode()), null);
                    } else {
                        activity.binding.tvGetVcode.setEnabled(false);
                        activity.handler.start();
                        activity.showResultDialog(true, activity.getString(R.string.get_vcode_success), null);
                    }
                } else {
                    com.selviro.yinpage.ui.EditPhoneActivity activity = (com.selviro.yinpage.ui.EditPhoneActivity) target;
                    activity.showResultDialog(false, activity.getString(R.string.get_vcode_failed), null);
                }
                break;
            }
            // Only the first buy channel's URL is kept as the fragment's homeUrl. A missing or
            // empty list leaves the previous value in place.
            case 8: {
                if (response.isSuccessful()) {
                    CompanyInfoResponse res = (CompanyInfoResponse) response.body();
                    if (res != null && res.getData() != null) {
                        List<BuyChannels> values = res.getData().getBuyChannels();
                        if (values != null && !values.isEmpty()) {
                            ((MineFragment) target).homeUrl = values.get(0).getChannelUrl();
                        }
                    }
                }
                break;
            }
            // Feedback entries are published only when the list is non-empty, so an empty reply
            // leaves whatever list the view model already holds.
            case 9: {
                if (response.isSuccessful()) {
                    FeedbackListResponse res = (FeedbackListResponse) response.body();
                    if (res != null) {
                        List<FeedbackData> values = res.getData();
                        if (values != null && !values.isEmpty()) {
                            ((ValueViewModel) target).liveData.setValue(values);
                        }
                    }
                }
                break;
            }
            case 10: {
                LogUtil.info("UserViewModel", "logout = " + response);
                if (response.isSuccessful()) {
                    com.selviro.yinpage.data.response.CommonResponse res = (com.selviro.yinpage.data.response.CommonResponse) response.body();
                    LogUtil.info("UserViewModel", "logout = " + res);
                }
                break;
            }
            // Every type without its own case lands here and treats the body as a music list.
            default: {
                if (response.isSuccessful()) {
                    MusicListResponse res = (MusicListResponse) response.body();
                    if (res != null) {
                        MusicListData data = res.getData();
                        if (data != null) {
                            WhiteNoiseViewModel viewModel = (WhiteNoiseViewModel) target;
                            // The full list is always published. A default track is chosen only
                            // when musicLive holds no value yet.
                            viewModel.playStateLive.setValue(data);
                            MutableLiveData<MusicData> liveData = viewModel.musicLive;
                            if (liveData.getValue() == null) {
                                List<MusicData> list = data.getRecommendList();
                                if (list != null && !list.isEmpty()) {
                                    // The first recommended track becomes the default: it is
                                    // stored as JSON under current_white_noise and posted with
                                    // postValue, which hands the value to the main thread
                                    // asynchronously.
                                    MusicData value = data.getRecommendList().get(0);
                                    SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(value));
                                    liveData.postValue(value);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Retrofit calls this instead of onResponse when the request could not complete or its
     * response could not be processed. Types with no case here, including 4 and 8 to 10, do
     * nothing.
     */
    @Override
    public final void onFailure(Call call, Throwable e) {
        switch (type) {
            // A verification code failure shows the same message as an unsuccessful HTTP reply.
            case 0: {
                BindPhoneActivity activity = (BindPhoneActivity) target;
                Logger.info(activity.tag, "sendVerifyCode error " + e);
                activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                break;
            }
            case 1: {
                EditEmailActivity activity = (EditEmailActivity) target;
                Logger.info(activity.tag, "sendVerifyCode error " + e);
                activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                break;
            }
            case 2: {
                EditPhoneActivity activity = (EditPhoneActivity) target;
                Logger.info(activity.tag, "sendVerifyCode error " + e);
                activity.showMessage(activity.getString(R.string.get_vcode_failed), null);
                break;
            }
            // Device list and product lookup failures are only logged, and their targets keep
            // their earlier data.
            case 3: {
                Logger.error("AuthDeviceListViewModel", "fetchAuthDeviceList error" + e);
                break;
            }
            case 5: {
                LogUtil.info("BtUpgradeModelImpl", "getProductInfo error = " + e);
                break;
            }
            case 6: {
                LogUtil.info("OtaModelImpl", "getProductInfo error = " + e);
                break;
            }
            // Shows the failure through the result dialog, matching the unsuccessful-reply path of
            // type 7.
            case 7: {
                com.selviro.yinpage.ui.EditPhoneActivity activity = (com.selviro.yinpage.ui.EditPhoneActivity) target;
                activity.showResultDialog(false, activity.getString(R.string.get_vcode_failed), null);
                break;
            }
            default: {
                break;
            }
        }
    }
}
