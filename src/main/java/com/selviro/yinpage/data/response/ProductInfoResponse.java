package com.selviro.yinpage.data.response;

/**
 * Answer of the product query: the product with its latest firmware.
 */
public class ProductInfoResponse extends CommonResponse<ProductInfo> {
}
