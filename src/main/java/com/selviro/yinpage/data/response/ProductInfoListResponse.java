package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * Answer of the product list query.
 */
public class ProductInfoListResponse extends CommonResponse<List<ProductInfo>> {
}
