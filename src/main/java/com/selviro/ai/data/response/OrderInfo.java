/*
 * Payment order read from the backend, holding its id and a status kept as text.
 */
package com.selviro.ai.data.response;

/** A payment order: status "1" means paid. */
public class OrderInfo {
    private String orderId;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + ", status=" + status + "}";
    }
}
