/*
 * Retrofit callback shared by two ContentViewModel requests, told apart by type: 0 handles the
 * banner list and any other value handles the product list. A successful response with a body has
 * its data list logged and set on bannerLive or productLive. An unsuccessful response or an empty
 * body leaves both unchanged.
 */
package app.viewmodel2;


import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.BannerListResponse;
import com.selviro.yinpage.data.response.ProductInfoListResponse;

import java.util.List;

public final class BannerProductCallback implements retrofit2.Callback {

  public final int type;
  public final ContentViewModel viewModel;

  public BannerProductCallback(ContentViewModel contentViewModel, int i) {
    this.type = i;
    this.viewModel = contentViewModel;
  }

  @Override
  public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
    int i = this.type;
    ContentViewModel contentViewModel = this.viewModel;
    switch (i) {
      case 0:
        // setValue must run on the main thread, which is where Retrofit delivers callbacks on
        // Android by default.
        if (response.isSuccessful()) {
          BannerListResponse bannerListResponse = (BannerListResponse) response.body();
          if (bannerListResponse != null) {
            List bannerList = bannerListResponse.getData();
            LogUtil.info("ContentViewModel", "getBannerList = " + bannerList);
            contentViewModel.bannerLive.setValue(bannerList);
            return;
          }
          return;
        }
        return;
      // Any type other than 0, for example 1, reads the body as a ProductInfoListResponse; a body
      // of another class throws ClassCastException.
      default:
        if (response.isSuccessful()) {
          ProductInfoListResponse productInfoListResponse =
              (ProductInfoListResponse) response.body();
          if (productInfoListResponse != null) {
            List productInfoList = productInfoListResponse.getData();
            LogUtil.info("ContentViewModel", "getProductList = " + productInfoList);
            contentViewModel.productLive.setValue(productInfoList);
            return;
          }
          return;
        }
        return;
    }
  }

  @Override
  public final void onFailure(retrofit2.Call call, Throwable throwable) {
    // Failures of the banner request (type 0) are dropped silently; only the product request logs
    // the throwable.
    switch (this.type) {
      case 0:
        return;
      default:
        LogUtil.info("ContentViewModel", "-onFailure---------" + throwable.toString());
        return;
    }
  }
}
