/*
 * Retrofit callback shared by two ContentViewModel requests and chosen by type: 0 handles the
 * banner list and any other value the product list. On a successful response with a body, the data
 * list is logged and set on the matching LiveData. Unsuccessful responses and null bodies change
 * nothing, and failures are logged only for the product list.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.BannerListResponse;
import com.selviro.yinpage.data.response.ProductInfoListResponse;

import java.util.List;


public final class ContentListCallback implements retrofit2.Callback {
    /**
     * 0 for banners, any other value for products.
     */
    public final int type;
    public final ContentViewModel viewModel;

    public ContentListCallback(ContentViewModel contentViewModel, int i) {
        this.type = i;
        this.viewModel = contentViewModel;
    }

    @Override
    public final void onResponse(retrofit2.Call httpRequest, retrofit2.Response httpResponse) {
        int i = this.type;
        ContentViewModel contentViewModel = this.viewModel;
        switch (i) {
            case 0:
                // setValue is used rather than postValue, which fits Retrofit's default of
                // delivering onResponse on the Android main thread.
                if (httpResponse.isSuccessful()) {
                    BannerListResponse bannerListResponse = (BannerListResponse) httpResponse.body();
                    // A successful status with no body leaves the banner LiveData untouched.
                    if (bannerListResponse != null) {
                        List data = bannerListResponse.getData();
                        LogUtil.info("ContentViewModel", "getBannerList = " + data);
                        contentViewModel.bannerList.setValue(data);
                    }
                    return;
                }

                return;
            default:
                if (httpResponse.isSuccessful()) {
                    ProductInfoListResponse productInfoListResponse = (ProductInfoListResponse) httpResponse.body();
                    if (productInfoListResponse != null) {
                        List data2 = productInfoListResponse.getData();
                        LogUtil.info("ContentViewModel", "getProductList = " + data2);
                        contentViewModel.productList.setValue(data2);
                    }
                    return;
                }

                return;
        }
    }

    @Override
    public final void onFailure(retrofit2.Call httpRequest, Throwable th) {
        // Banner failures are ignored entirely; product failures log the throwable's text and
        // update no LiveData.
        switch (this.type) {
            case 0:
                return;
            default:
                LogUtil.info("ContentViewModel", "-onFailure---------" + th.toString());
                return;
        }

    }
}
