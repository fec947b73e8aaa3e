package com.selviro.yinpage.data.response;

import com.selviro.yinpage.data.CompanyInfo;

/**
 * Answer of the company query: contact, buy channels and policies.
 */
public class CompanyInfoResponse extends CommonResponse<CompanyInfo> {
}
