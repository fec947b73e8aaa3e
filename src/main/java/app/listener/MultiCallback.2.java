package app.listener;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import java.io.File;
import java.io.IOException;

import bd.NetCall;
import bd.NetCallback;
import bd.NetResponse;
import app.ai.StreamListener;
import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.PermissionDialogFragment;
import listener.StoragePermissionListener;
import mb.EqMode;
import nb.UserInfoBinding;
import permission.TransitionHost;
import app.device.model.DeviceModel;
import app.device.model.FindRingCallback;
import app.device.model.ResultCallback;
import app.ui.listeners.UserInfoDialogListener;
import rd.ApiRequest;
import rd.ApiResponse;
import rd.ResponseCallback;
import ud.CompressCallback;
import upload.UploadCallback;
import app.viewmodel2.UserCallback;

/**
 * One class implements many callback interfaces. Each use sets type, target and value differently,
 * so each method casts these fields to what its creator passed. A mismatch throws
 * ClassCastException.
 */
public final class MultiCallback implements ActionCallback, StreamListener, r2.a_2, OnRcspActionCallback, CompressCallback, UserCallback, FindRingCallback, NetCallback {
    public final Object target;
    public final int type;
    public final Object value;

    @Override
    public final void onCancel() {
    }

    public MultiCallback(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.value = obj2;
    }

    /**
     * Type is fixed at 3 here. The layout goes into value, which e() returns.
     */
    public MultiCallback(ConstraintLayout constraintLayout, ImageView imageView) {
        this.type = 3;
        this.value = constraintLayout;
        this.target = imageView;
    }

    @Override // app.assistant.dialog.ActionCallback
    public final void requestPermission() {
        // For type 0, target is a UserInfoCallback and value is the permission name. For any other
        // type, target is a WebActivity and value is a string handed on to the permission
        // listener.
        switch (this.type) {
            case 0:
                com.selviro.ai.ui.UserInfoActivity userInfoActivity = ((UserInfoCallback) this.target).activity;
                com.selviro.ai.ui.UserInfoActivity.showPermissionHint(userInfoActivity, userInfoActivity.getString(R.string.storage_permission_prompt));
                new TransitionHost(((UserInfoCallback) this.target).activity).permission((String) this.value).setCallback(new CallbackDispatcher(9, this));
                return;
            default:
                WebActivity webActivity = (WebActivity) this.target;
                String string = webActivity.getString(R.string.storage_permission_write_prompt);
                PermissionDialogFragment permissionDialogFragment = webActivity.clientHelper;
                // The fragment instance is reused, so it is shown only when it is not already
                // added.
                if (!permissionDialogFragment.isAdded()) {
                    permissionDialogFragment.title = webActivity.getString(R.string.permission_hint);
                    permissionDialogFragment.message = string;
                    permissionDialogFragment.show(webActivity.getSupportFragmentManager(), webActivity.tag);
                }
                new TransitionHost(webActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new StoragePermissionListener(this, 15, (String) this.value));
                return;
        }
    }

    @Override // bd.NetCallback
    public final void onFailure(NetCall netCall, IOException iOException) {
        // Anything thrown by the error handler is caught and printed, so it does not reach the
        // caller of this callback.
        try {
            ((ResponseCallback) this.value).onError((ApiRequest) this.target, iOException);
        } catch (Throwable th) {
            com.bumptech.glide.c_2.q0(th);
            th.printStackTrace();
        }
    }

    @Override // bd.NetCallback
    public final void onResponse(NetCall netCall, NetResponse netResponse) {
        ApiResponse parse;
        // A parse failure goes to onError and returns. onSuccess therefore only ever gets a parsed
        // response, and just one of the two handlers runs per response.
        try {
            parse = ((ApiRequest) this.target).parse(netResponse);
        } catch (Throwable th2) {
            com.bumptech.glide.c_2.q0(th2);
            try {
                ((ResponseCallback) this.value).onError((ApiRequest) this.target, th2);
            } catch (Throwable th3) {
                com.bumptech.glide.c_2.q0(th3);
                th3.printStackTrace();
            }
            return;
        }
        try {
            ((ResponseCallback) this.value).onSuccess((ApiRequest) this.target, parse);
        } catch (Throwable th) {
            com.bumptech.glide.c_2.q0(th);
            th.printStackTrace();
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        LogUtil.info("DeviceModelImpl", "setWorkMode onError " + baseError);
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        Integer num = (Integer) obj;
        // The mode applied to the model is the one stored in value at construction, not the reply
        // in obj.
        LogUtil.info("DeviceModelImpl", "setWorkMode onSuccess " + ((EqMode) this.value));
        ((DeviceModel) this.target).applyWorkMode((EqMode) this.value);
    }

    @Override // r2.a_2
    public final View e() {
        return (ConstraintLayout) this.value;
    }

    @Override // ud.CompressCallback
    public final void onCompressed(File file, String str) {
        int i = UserInfoActivity.REQUEST_CODE;
        LogUtil.info(((UserInfoActivity) this.target).className, "luban onSuccess " + file.getAbsolutePath());
        // value may be null, and then the result is only logged.
        if (((UploadCallback) this.value) != null) {
            ((UploadCallback) this.value).onResult(str, file.getAbsolutePath());
        }
    }

    @Override // ud.CompressCallback
    public final void onCompressError(String str, Throwable th) {
        int i = UserInfoActivity.REQUEST_CODE;
        LogUtil.error(((UserInfoActivity) this.target).className, "luban error = " + th);
        if (((UploadCallback) this.value) != null) {
            ((UploadCallback) this.value).onResult(str, null);
        }
    }

    @Override // app.ai.StreamListener
    public final void onError2(String str) {
        ((StreamListener) this.value).onError2(str);
    }

    @Override
    public final void onFail() {
        // This pairs with onFinish. Types other than 6 report false here and true from onFinish to
        // the ResultCallback in value.
        switch (this.type) {
            case 6:
                UserInfoActivity userInfoActivity = ((UserInfoDialogListener) this.target).activity;
                UserInfoActivity.showResultDialog(userInfoActivity, false, userInfoActivity.getString(R.string.modification_failed));
                return;
            default:
                ((ResultCallback) this.value).onResult(Boolean.FALSE);
                return;
        }
    }

    @Override // app.viewmodel2.UserCallback
    public final void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        UserInfoActivity userInfoActivity = ((UserInfoDialogListener) this.target).activity;
        // The success dialog is shown first, then the shown value is updated from the
        // StringBuilder in value.
        UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
        ((UserInfoBinding) ((UserInfoDialogListener) this.target).activity.binding).valueText.setText(((StringBuilder) this.value).toString());
    }

    @Override
    public final void onStart() {
        // Only type 2 forwards onStart, and other types ignore it.
        switch (this.type) {
            case 2:
                ((StreamListener) this.value).onStart();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 2:
                ((StreamListener) this.value).onFinish();
                return;
            default:
                ((ResultCallback) this.value).onResult(Boolean.TRUE);
                return;
        }
    }
}
