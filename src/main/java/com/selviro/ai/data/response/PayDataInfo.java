package com.selviro.ai.data.response;

/** Answer of a new order: its id and the pay request for it. */
public class PayDataInfo {
    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }
}
