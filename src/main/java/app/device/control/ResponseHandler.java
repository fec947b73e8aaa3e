/*
 * Retrofit callback whose `type` code decides how a response updates `target`, which each branch
 * casts directly, so the target must match the type. Product-info responses fill in OTA details
 * and notify listeners. The verification-code response drives the phone edit screen's button and
 * result dialog. Other codes update a buy link, the feedback list or the white-noise music list,
 * or just log a logout. Apart from the first log in case 5 and the failure dialog in case 2,
 * branches act only on HTTP-successful responses.
 */
package app.device.control;

import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BuyChannels;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.CompanyInfoResponse;
import com.selviro.yinpage.data.response.FeedbackData;
import com.selviro.yinpage.data.response.FeedbackListResponse;
import com.selviro.yinpage.data.response.FirmwareFile;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.MusicListData;
import com.selviro.yinpage.data.response.MusicListResponse;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.ProductInfoResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.fragment.MineFragment;

import nb.EditPhoneBinding;

import app.ui.binding.DialogViewBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.viewmodel.LoadingViewModel;
import app.viewmodel.OtaObserver;
import app.viewmodel.WhiteNoiseViewModel;

import java.util.List;

public final class ResponseHandler implements Callback
{
	public final Object target;
	/*
	* 0: BtUpgradeModelImpl
	* 1: OtaModelImpl
	* 2: EditPhoneActivity
	* 3: MineFragment
	* 4: feedback list
	* 5: UserViewModel logout
	* other: music list
	* */
	public final int type;

	public ResponseHandler(final int type_, final Object target_)
	{
		type = type_;
		target = target_;
	}

	@Override
	public void onResponse(Call request, Response response)
	{
		switch(type)
		{
			case 0:
			{
				if(response.isSuccessful())
				{
					final ProductInfoResponse productInfoResponse = (ProductInfoResponse)response.body();
					// A body with a non-zero error code is treated like a missing body: nothing is
					// updated and no callback fires.
					if(productInfoResponse != null && productInfoResponse.getErrorCode() == 0)
					{
						LogUtil.info("BtUpgradeModelImpl", "getProductInfo " + productInfoResponse);
						final ProductInfo data_ = productInfoResponse.getData();
						final DeviceSyncTask host_ = (DeviceSyncTask)target;
						String path_ = null;
						final List<FirmwareFile> firmwareList = data_.getFirmwareList();
						// The download URL is set only when exactly one firmware file is listed.
						// An empty, missing or multi-file list stores null and replaces any
						// earlier URL.
						if(firmwareList != null && firmwareList.size() == 1)
						{
							path_ = firmwareList.get(0).getUrl();
						}
						host_.otaInfo.setFirmwareFileUrl(path_);
						host_.otaInfo.setUpgradableVersion(data_.getFirmwareVersion());
						host_.otaInfo.setFirmwareUpgradeDesc(data_.getFirmwareUpdateDesc());
						// The callback gets the host's own `OtaInfo` after all three fields are
						// set.
						if(host_.infoCallback != null)
						{
							host_.infoCallback.accept(host_.otaInfo);
						}
					}
				}
			}
			break;

			case 1:
			{
				if(response.isSuccessful())
				{
					final ProductInfoResponse productInfoResponse = (ProductInfoResponse)response.body();
					if(productInfoResponse != null && productInfoResponse.getErrorCode() == 0)
					{
						LogUtil.info("OtaModelImpl", "getProductInfo " + productInfoResponse);
						final ProductInfo data_ = productInfoResponse.getData();
						// Parses the same way as type 0, but the `OtaInfo` lives on a dialog
						// binding. The version and the description then go to two separate
						// listeners, each cast to `OtaObserver`.
						final DialogViewBinding dialogViewBinding = (DialogViewBinding)target;
						String path_ = null;
						final List<FirmwareFile> firmwareList = data_.getFirmwareList();
						if(firmwareList != null && firmwareList.size() == 1)
						{
							path_ = firmwareList.get(0).getUrl();
						}
						((OtaInfo)dialogViewBinding.otaInfo).setFirmwareFileUrl(path_);
						((OtaInfo)dialogViewBinding.otaInfo).setUpgradableVersion(data_.getFirmwareVersion());
						((OtaInfo)dialogViewBinding.otaInfo).setFirmwareUpgradeDesc(data_.getFirmwareUpdateDesc());
						final OtaInfoListener versionListener = (OtaInfoListener)dialogViewBinding.versionCallback;
						if(versionListener != null)
						{
							((OtaObserver)versionListener).update(((OtaInfo)dialogViewBinding.otaInfo).getUpgradableVersion());
						}
						final OtaInfoListener descListener = (OtaInfoListener)dialogViewBinding.descListener;
						if(descListener != null)
						{
							((OtaObserver)descListener).update(((OtaInfo)dialogViewBinding.otaInfo).getFirmwareUpgradeDesc());
						}
					}
				}
			}
			break;

			case 2:
			{
				if(response.isSuccessful())
				{
					final CommonResponse response_ = (CommonResponse)response.body();
					final EditPhoneActivity host_ = (EditPhoneActivity)target;
					int i = EditPhoneActivity.DEFAULT_MODE;
					LogUtil.info(host_.TAG, "sendVerifyCode = " + response_);
					// On success the get-code button is disabled and the click listener's `start`
					// runs before the success dialog appears.
					if(response_ != null && response_.getErrorCode() == 0)
					{
						((EditPhoneBinding)host_.binding).tvGetVcode.setEnabled(false);
						host_.clickListener.start();
						host_.showResultDialog(true, host_.getString(R.string.get_vcode_success), null);
					}
					else
					{
						// A null body shows the generic failure text. Otherwise the server error
						// code is mapped to its message string through `ResponseCode`.
						host_.showResultDialog(false, response_ == null ? host_.getString(R.string.get_vcode_failed) : ResponseCode.getCodeString(host_, response_.getErrorCode()), null);
					}
				}
				else
				{
					final EditPhoneActivity host_ = (EditPhoneActivity)target;
					host_.showResultDialog(false, host_.getString(R.string.get_vcode_failed), null);
				}
			}
			break;

			case 3:
			{
				if(response.isSuccessful())
				{
					final CompanyInfoResponse companyInfoResponse = (CompanyInfoResponse)response.body();
					if(companyInfoResponse != null && companyInfoResponse.getData() != null)
					{
						final List<BuyChannels> buyChannels = companyInfoResponse.getData().getBuyChannels();
						// Only the first buy channel's URL is used, and an empty or missing list
						// leaves `homeUrl` as it was.
						if(buyChannels != null && !buyChannels.isEmpty())
						{
							((MineFragment)target).homeUrl = buyChannels.get(0).getChannelUrl();
						}
					}
				}
			}
			break;

			case 4:
			{
				if(response.isSuccessful())
				{
					final FeedbackListResponse feedbackListResponse = (FeedbackListResponse)response.body();
					if(feedbackListResponse != null)
					{
						final List<FeedbackData> data_ = feedbackListResponse.getData();
						// An empty feedback list is not published, so observers keep the previous
						// value. `setValue` needs the main thread, which is where Retrofit
						// delivers callbacks on Android by default.
						if(data_ != null && !data_.isEmpty())
						{
							((LoadingViewModel)target).loading.setValue(data_);
						}
					}
				}
			}
			break;

			default:
			{
				if(response.isSuccessful())
				{
					final MusicListResponse musicListResponse = (MusicListResponse)response.body();
					if(musicListResponse != null)
					{
						final MusicListData data_ = musicListResponse.getData();
						if(data_ != null)
						{
							final WhiteNoiseViewModel whiteNoiseViewModel = (WhiteNoiseViewModel)target;
							// The whole music list is published through `pauseState` before a
							// default selection is considered.
							whiteNoiseViewModel.pauseState.setValue(data_);
							// pick the first recommendation when nothing is selected yet
							if(whiteNoiseViewModel.musicData.getValue() == null)
							{
								final List<MusicData> recommendList = data_.getRecommendList();
								if(recommendList != null && !recommendList.isEmpty())
								{
									// The first recommendation is saved as JSON under
									// current_white_noise before it is posted, so preferences hold
									// the same selection as the view model.
									final MusicData musicData_ = data_.getRecommendList().get(0);
									SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(musicData_));
									whiteNoiseViewModel.musicData.postValue(musicData_);
								}
							}
						}
					}
				}
			}
			break;

			case 5:
			{
				// Logout only logs the response and its body and changes no state.
				LogUtil.info("UserViewModel", "logout = " + response);
				if(response.isSuccessful())
				{
					LogUtil.info("UserViewModel", "logout = " + (CommonResponse)response.body());
				}
			}
			break;
		}
	}

	@Override
	public void onFailure(Call request, Throwable t)
	{
		// Only types 0, 1 and 2 react to network failures. Types 0 and 1 just log, and type 2
		// shows the same failure dialog as an unsuccessful HTTP response.
		switch(type)
		{
			case 0:
			{
				LogUtil.info("BtUpgradeModelImpl", "getProductInfo error = " + t);
			}
			break;

			case 1:
			{
				LogUtil.info("OtaModelImpl", "getProductInfo error = " + t);
			}
			break;

			case 2:
			{
				final EditPhoneActivity host_ = (EditPhoneActivity)target;
				host_.showResultDialog(false, host_.getString(R.string.get_vcode_failed), null);
			}
			break;

		}
	}
}
