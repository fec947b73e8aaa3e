package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.adapter.ProductClickListener;

import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.ui.ProductInfoListActivity;

/**
 * The product list's click listener and observer under the name the screen uses;
 * app.ui.listener2.ProductInfoListListener does the work.
 */
public final class ProductInfoListCallback implements ProductClickListener, Observer {
    private final app.ui.listener2.ProductInfoListListener target;

    public ProductInfoListCallback(ProductInfoListActivity activity) {
        this.target = new app.ui.listener2.ProductInfoListListener(activity);
    }

    @Override
    public void onProductClick(ProductInfo info) {
        target.onProductClick(info);
    }

    @Override
    public void onChanged(Object value) {
        target.onChanged(value);
    }
}
