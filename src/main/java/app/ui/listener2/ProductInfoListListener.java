/*
 * Serves the product list screen in two roles. As the adapter's click listener it opens the tapped
 * product's instructions page, titled with the product name. As a LiveData observer it hands each
 * new product list to the activity's adapter through submitList.
 */
package app.ui.listener2;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.ui.ProductInfoListActivity;

import java.util.List;

import app.adapter.ProductClickListener;
import app.navigation.ActivityNavigator;

public final class ProductInfoListListener implements ProductClickListener, Observer {
    public final ProductInfoListActivity activity;
    public ProductInfoListListener(ProductInfoListActivity context) {
        activity = context;
    }

    @Override
    public void onProductClick(ProductInfo info) {
        int i = ProductInfoListActivity.DEFAULT_INDEX;
        ProductInfoListActivity context = activity;
        String title = info.getName();
        String url = info.getInstructionsPage();
        ActivityNavigator.openProductInstructions(context, title, url);
    }

    @Override
    public void onChanged(Object object) {
        // The unchecked cast relies on the observed LiveData holding a List of ProductInfo. Any
        // other value type throws when the list is used.
        List<ProductInfo> infos = (List<ProductInfo>) object;
        ProductInfoListActivity context = activity;
        context.adapter.submitList(infos);
    }
}
