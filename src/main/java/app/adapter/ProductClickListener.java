/*
 * A callback with one method that receives a ProductInfo item.
 */
package app.adapter;

import com.selviro.yinpage.data.response.ProductInfo;

public interface ProductClickListener {
    void onProductClick(ProductInfo productInfo);
}
