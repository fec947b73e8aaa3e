/*
 * Runs the splash screen: initData restores the saved login state into the shared
 * UserManagerHolder.manager, applies the saved night mode, and then branches on whether the
 * privacy policy was accepted. If it was, initSdks starts the third-party SDKs and fires the
 * startup requests, and jumpRunnable is posted to run 1500 ms later. If not, the policy dialog is
 * shown with a CallbackDispatcher listener. The handler and jumpRunnable are shared by initData,
 * onBackPressed and onDestroy, and the last two remove the pending task so it cannot run after the
 * screen has gone.
 */
package com.selviro.yinpage.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.LoginCallback;
import app.device.UiTask;
import app.device.UserManagerHolder;

import androidx.viewbinding.ViewBinding;

import app.graphics.CallbackDispatcher;
import callback.IndexCallback;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.p;
import com.bumptech.glide.c_2;
import com.bumptech.glide.manager.r_2;
import com.google.gson.internal.d_2;
import com.tencent.bugly.crashreport.CrashReport;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.UserInfo;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.dialog.PolicyDialog;

import app.data2.MultiPurposeHolder;

import http.HttpRequester;

import java.util.ArrayList;

import app.network.ApiClient;

import request.RequestParams;

import update.AppCheckCallback;

import views.ViewFinder;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<MultiPurposeHolder> {
    public static final int INITIAL_INDEX = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity.
     */
    public final Handler handler = new Handler();
    /**
     * One dialog instance for the activity's lifetime; initData checks isAdded on it so it is not
     * shown twice.
     */
    public final PolicyDialog policyDialog = new PolicyDialog();

    // 协议确认后的初始化工作
    public final void initSdks() {
        // The privacy-agreement flags are set before SDKInitializer.initialize runs, so
        // initialisation already sees consent; keep this order when adding calls.
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(ContextUtil.getAppContext(), true);
        SDKInitializer.initialize(ContextUtil.getAppContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // The static d_2.c is created only when unset, so calling initSdks again keeps the first
        // instance.
        if (d_2.c == null) {
            d_2.c = new d_2(9);
        }
        Application appContext = (Application) ContextUtil.getAppContext();
        // The false argument makes SPUtils apply the write asynchronously instead of committing it
        // synchronously.
        SPUtils.getInstance("ysapp").put("appId", "YOUR_APP_ID", false);
        SPUtils.getInstance("ysapp").put("appKey", "YOUR_APP_KEY", false);
        c_2.O(appContext);
        LogUtils.getConfig().setLogSwitch(true);
        // Lazily creates the shared requester once; the same check is repeated before the second
        // request below.
        if (HttpRequester.instance == null) {
            HttpRequester.instance = new HttpRequester(1);
        }
        HttpRequester requester = HttpRequester.instance;
        ArrayList keys = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        // Both lists are empty, so this request carries no parameters; the response goes to
        // IndexCallback.
        requester.request("home/index/b", new RequestParams(keys, values), new IndexCallback());
        int ignored = p.a;
        // 距离上次检查已超过一周
        if (System.currentTimeMillis() - SPUtils.getInstance("ysapp").getLong("appCheckTime", 0L) >= 604800000L) {
            if (HttpRequester.instance == null) {
                HttpRequester.instance = new HttpRequester(1);
            }
            HttpRequester checkRequester = HttpRequester.instance;
            ArrayList checkKeys = new ArrayList<>();
            ArrayList checkValues = new ArrayList<>();
            checkRequester.request("home/index/a", new RequestParams(checkKeys, checkValues), new AppCheckCallback(null));
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Removes the pending jump so the next screen is not started after the user backs out.
        handler.removeCallbacks(jumpRunnable);
        finish();
    }

    /**
     * The same object is posted in initData and passed to removeCallbacks, which matches by
     * reference, so this field must not be replaced by a new instance.
     */
    public final UiTask jumpRunnable = new UiTask(
            3,
            this
    );
    /** jumpRunnable under the name the privacy dialog's handler posts. */
    public final UiTask delayedStartTask = jumpRunnable;

    @Override
    public final void setupWebView() {
        ThemeUtil.setStatusBarTransparent(getWindow());
    }


    @Override
    public final void initData() {
        // 检查是否有登录信息
        r_2 userManager = UserManagerHolder.manager;
        // The token defaults to "", not null, so the non-null check below passes even when no
        // token was saved.
        userManager.d = SpUtil.getInstance().getString("user_token", "");
        userManager.b = (UserInfo) GsonUtil.fromJson(SpUtil.getInstance().getString("user_info", ""), UserInfo.class);
        // c is set to the inverse of visitor_mode, which defaults to true, so a missing flag gives
        // c = false and no request. The refresh is sent only when c is true and both b and d are
        // non-null.
        if ((userManager.c = !SpUtil.getInstance().getBoolean("visitor_mode", true)) && userManager.b != null
                && userManager.d != null) {
            // Asynchronous; LoginCallback gets the manager so it can update it when the response
            // arrives.
            ApiClient.getApiService().getUserInfo(((UserInfo) userManager.b).getUid()).enqueue(new LoginCallback(userManager));
        }

        // -1 is passed when no mode has been saved.
        ThemeUtil.changeNightMode(SpUtil.getInstance().getInt("night_mode_sp", -1));

        // is_agree_policy defaults to false, so a first launch always takes the dialog branch.
        if (SpUtil.getInstance().getBoolean("is_agree_policy", false)) {
            initSdks();
            handler.postDelayed(jumpRunnable, 1500);
        } else {
            String tag = TAG;
            LogUtil.info(tag, "showPolicyDialog");
            // Skips showing when the dialog is already attached or the activity has been
            // destroyed.
            if (!policyDialog.isAdded() && !this.isDestroyed()) {
                policyDialog.listener = new CallbackDispatcher(14, this);
                policyDialog.show(getSupportFragmentManager(), tag);
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        ImageView splashImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_splash);
        if (splashImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_splash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new MultiPurposeHolder((ConstraintLayout) view, 19, splashImage);
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the jump before the activity is torn down so it cannot fire on a destroyed
        // screen.
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}
