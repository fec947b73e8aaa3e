/*
 * Holds a company's contact and sales data: id, phone, purchase channels, after-sales policy,
 * website and language. It is a plain mutable bean with no checks, and every field is null until
 * set. The buyChannels list holds BuyChannels entries.
 */
package com.selviro.yinpage.data;

import java.util.List;

public class CompanyInfo {
    /**
     * id
     */
    private String id;
    /**
     * 接触电话
     */
    private String contactPhone;

    /**
     * 购买渠道
     */
    private List<BuyChannels> buyChannels;

    /**
     * 售后政策
     */
    private String afterSalesPolicy;

    /**
     * 官网
     */
    private String officialWebsite;

    /**
     * 语言类型
     */
    private String lang;


    public String getAfterSalesPolicy() {
        return afterSalesPolicy;
    }

    public List<BuyChannels> getBuyChannels() {
        return buyChannels;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }

    public void setAfterSalesPolicy(String afterSalesPolicy) {
        this.afterSalesPolicy = afterSalesPolicy;
    }

    public void setBuyChannels(List<BuyChannels> buyChannels) {
        // Stores the given list reference without copying, so the caller and this object share one
        // list.
        this.buyChannels = buyChannels;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOfficialWebsite(String officialWebsite) {
        this.officialWebsite = officialWebsite;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order than they are declared, and renders buyChannels
        // through the list's toString, which calls BuyChannels.toString for each entry.
        return "CompanyInfo{" +
                "id='" + id + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", officialWebsite='" + officialWebsite + '\'' +
                ", buyChannels=" + buyChannels +
                ", afterSalesPolicy='" + afterSalesPolicy + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
