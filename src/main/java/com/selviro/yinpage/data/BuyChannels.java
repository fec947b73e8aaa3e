/*
 * Holds one purchase channel's name and URL in a mutable bean, and CompanyInfo keeps a list of
 * these. Both fields stay null until they are set.
 */
package com.selviro.yinpage.data;

public class BuyChannels {

    /**
     * 渠道名称
     */
    private String channelName;

    /**
     * 渠道URL
     */
    private String channelUrl;


    public String getChannelName() {
        return channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @Override
    public String toString() {
        // Prints null fields as the word null inside the quotes.
        return "BuyChannels{" +
                "channelName='" + channelName + '\'' +
                ", channelUrl='" + channelUrl + '\'' +
                '}';
    }
}
