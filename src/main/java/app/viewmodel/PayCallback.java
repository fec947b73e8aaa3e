/*
 * Decides whether a Retrofit response for pay data or order info counts as success for a
 * SaveCallback. Success needs a successful HTTP status, a body with data and, for pay data, a
 * present pay payload; onSaved then receives the data object itself. OrderPollTimer uses kind 1
 * through a CallbackDispatcher on every poll.
 */
package app.viewmodel;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;

import app.common.Logger;

/**
 * kind 0 fetches pay data and any other kind fetches order info. Each path ends in exactly one
 * owner.onSaved or owner.onFail.
 */
public final class PayCallback implements retrofit2.Callback {
    public final int kind;
    public final SaveCallback owner;

    public PayCallback(SaveCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        int kind = this.kind;
        SaveCallback owner = this.owner;
        switch (kind) {
            case 0: {
                // Unlike the other checks, an unsuccessful status fails without a log line.
                if (!response.isSuccessful()) {
                    owner.onFail();
                } else {
                    CommonResponse body = (CommonResponse) response.body();
                    if (body != null && body.getData() != null) {
                        // The generic CommonResponse data is cast to PayDataInfo, so this kind
                        // must be used only with the pay-data call.
                        PayDataInfo data = (PayDataInfo) body.getData();
                        StringBuilder sb = new StringBuilder();
                        sb.append("payDataInfo");
                        sb.append(data);
                        Logger.info("AuthPayViewModel", sb.toString());
                        // Example: a body whose PayDataInfo has null pay data is logged first and
                        // still fails.
                        if (data.getPayData() == null) {
                            Logger.error("AuthPayViewModel", "getPayData error");
                            owner.onFail();
                        } else {
                            owner.onSaved(data);
                        }
                    } else {
                        Logger.error("AuthPayViewModel", "getPayData error");
                        owner.onFail();
                    }
                }
                return;
            }
            default: {
                if (!response.isSuccessful()) {
                    owner.onFail();
                } else {
                    CommonResponse body = (CommonResponse) response.body();
                    if (body != null && body.getData() != null) {
                        // Cast to OrderInfo, so the default kind must be used only with the
                        // order-info call.
                        OrderInfo data = (OrderInfo) body.getData();
                        StringBuilder sb = new StringBuilder();
                        sb.append("getOrderInfo");
                        sb.append(data);
                        Logger.info("AuthPayViewModel", sb.toString());

                        if (data == null) {
                            Logger.error("AuthPayViewModel", "getOrderInfo error");
                            owner.onFail();
                        } else {
                            // No order status is checked here; onSaved receives the whole
                            // OrderInfo.
                            owner.onSaved(data);
                        }
                    } else {
                        Logger.error("AuthPayViewModel", "getOrderInfo error");
                        owner.onFail();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable e) {
        int kind = this.kind;
        SaveCallback owner = this.owner;
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("getPayData error");
                sb.append(e);
                Logger.error("AuthPayViewModel", sb.toString());
                // Network and conversion failures reach the owner as onFail, the same as a
                // rejected response.
                owner.onFail();
                return;
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append("getOrderInfo error");
                sb.append(e);
                Logger.error("AuthPayViewModel", sb.toString());
                owner.onFail();
            }
        }
    }
}
