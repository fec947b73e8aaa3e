/*
 * Runs one of two button actions on the authorization-payment screen, chosen by mode. Mode 0 may
 * send a payment-click analytics event and then calls activity.startPayment. Any other mode reads
 * a URL string held in the view model's resultLiveData and opens it with an ACTION_VIEW intent, so
 * whatever app handles the URI displays it.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AuthPayActivity;
import app.analytics.AnalyticsConfig;
import app.session.AppSession;
import app.common.ActionTask;
import app.common.Logger;
import app.viewmodel.SessionViewModel;

import java.util.HashMap;

public final class AuthPayTask extends ActionTask {
    public final int mode;
    public final AuthPayActivity activity;

    public AuthPayTask(AuthPayActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        switch (mode) {
            case 0:
                // 支付按钮点击统计
                com.bumptech.glide.manager.s_2 tracker = AnalyticsConfig.tracker;
                // Only the analytics event depends on this check; startPayment is called
                // regardless.
                if (tracker.b) {
                    HashMap<String, Object> pairs = new HashMap<>();
                    pairs.put("count", 1);
                    MobclickAgent.onEventObject((Context) tracker.d,
                            "device_activation_payment_click", pairs);
                }
                
                // 发起支付
                activity.startPayment();
                break;
            default:
                SessionViewModel viewModel = activity.viewModel;
                // Creating the LiveData on first use means getValue below never runs on a null
                // reference. A freshly created one yields a null URL.
                if (viewModel.resultLiveData == null) {
                    viewModel.resultLiveData = new androidx.lifecycle.MutableLiveData();
                }
                String url = (String) viewModel.resultLiveData.getValue();
                if (!AppSession.isEmpty(url) && !AppSession.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // If no installed app can handle the URI, ActivityNotFoundException is
                        // caught and logged, so the tap does nothing instead of crashing.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.logError("AppUtil", "jumpWebBrowser Exception");
                    }
                }
                break;
        }
    }
}
