package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * Answer of the banner query.
 */
public class BannerListResponse extends CommonResponse<List<BannerData>> {
}
