/*
 * Routes many unrelated UI, network and Bluetooth callbacks through one class. Each instance holds
 * an integer kind and a target object, and each callback casts the target to the type its branch
 * expects before acting on it. A kind must therefore be paired with a matching target when it is
 * built, because a mismatch only shows up as a ClassCastException when the callback fires. Results
 * from remote calls, dialogs, LiveData and gesture detectors end up showing result dialogs,
 * finishing screens, applying equalizer gains or reloading key settings. Some success paths wrap
 * this same instance in a CallbackDispatcher, so the dialog they open can report back here later.
 */
package app.ui.listener;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.callback.ActionListener;
import app.binding.HomeTabHolder;
import app.device.control.EqListener;
import app.device.control.KeySettingModel;
import app.device.listener.WhiteNoiseFragment;
import app.dialog.DialogCallback;
import app.eq.ViewFinder;
import java.util.function.Function;
import app.graphics.CallbackDispatcher;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.photoview.PhotoGestureListener;
import app.photoview.PhotoZoomHelper;
import app.ui.listener2.RetrievePasswordResultCallback;
import app.ui.preview.PreviewEventListener;
import app.viewmodel.EqViewModel;
import app.viewmodel.ResultCallback2;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import java.util.Optional;

public final class ActionCallbacks implements PhotoGestureListener, OnRcspActionCallback, ResultCallback2, DialogCallback, dialog.ConfirmCallback, Observer, EqListener, app.device.model.EqCallback, Function {

    /**
     * Chooses the branch in every switch. The same value can mean different targets in different
     * methods: the default branch of onConfirm expects a DeviceListFragment, while the default
     * branch of onFail expects an EqViewModel.
     */
    public final int type;

    /**
     * Receiver of every callback, cast per kind. Methods without a switch, such as applyZoom,
     * onTap and onChanged, cast it unconditionally.
     */
    public final Object target;

    public ActionCallbacks(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public final void applyZoom(float f, float f2, float f3, float f4, float f5) {
        // Zooming in is allowed only while the current scale is below maxScale, and zooming out (f
        // < 1) is always allowed. With scale 3 and max 3, f = 1.2 is skipped but f = 0.8 is
        // applied. The scale pivots on (f2, f3), the translate by (f4, f5) follows, and
        // applyMatrix then pushes the result to the view.
        if (((PhotoZoomHelper) this.target).currentScale() < ((PhotoZoomHelper) this.target).maxScale || f < 1.0f) {
            ((PhotoZoomHelper) this.target).matrix.postScale(f, f, f2, f3);
            ((PhotoZoomHelper) this.target).matrix.postTranslate(f4, f5);
            ((PhotoZoomHelper) this.target).applyMatrix();
        }
    }

    @Override
    public final void onCancel() {
        // Only kind 11 reacts to cancel, by closing the retrieve-password screen. Every other kind
        // ignores it.
        switch (this.type) {
            case 11:
                ((RetrievePasswordResultCallback) this.target).activity.finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onEqLoaded(EqInfoEntity eqInfoEntity) {
        float[] fArr = new float[10];
        // Copies exactly ten gains into a primitive array. A gain list shorter than ten throws
        // IndexOutOfBoundsException, and a null entry throws a NullPointerException when it is
        // unboxed.
        for (int i = 0; i < 10; i++) {
            fArr[i] = (Float) eqInfoEntity.getGain().get(i);
        }
        ((EqViewModel) this.target).eqManager.applyEq(ViewFinder.BANDS, fArr);
    }

    @Override
    public final void onTap() {
        // Forwards the tap only when a preview listener has been registered on the presenter.
        PreviewEventListener previewListener = ((PagePresenter) this.target).previewListener;
        if (previewListener != null) {
            previewListener.onTap();
        }
    }

    @Override
    public final void onConfirm() {
        // Kind 7 opens the system Bluetooth settings, kind 10 closes the firmware upgrade screen,
        // and kind 11 closes the retrieve-password screen. Any other kind treats the target as a
        // DeviceListFragment and opens the location settings.
        switch (this.type) {
            case 7:
                ((DeviceSelectActivity) this.target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            case 10:
                ((FirmwareUpgradeActivity) this.target).finish();
                return;
            case 11:
                ((RetrievePasswordResultCallback) this.target).activity.finish();
                return;
            default:
                LocationUtil.jumpLocationSetting(((DeviceListFragment) this.target).requireContext());
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Wraps the delegate's result so that a null result becomes an empty Optional instead of
        // null.
        return Optional.ofNullable(((Function) this.target).apply(obj));
    }

    @Override
    public final void onChanged(Object obj) {
        // LiveData observer for the current track. It sets the name text and loads the cover with
        // a cross-fade through Glide, tied to the fragment's activity.
        MusicData musicData = (MusicData) obj;
        WhiteNoiseFragment whiteNoiseFragment = (WhiteNoiseFragment) this.target;
        int i = WhiteNoiseFragment.initialIndex;
        ((HomeTabHolder) whiteNoiseFragment.binding).nameText.setText(musicData.getName());
        FragmentActivity requireActivity = whiteNoiseFragment.requireActivity();
        com.bumptech.glide.Glide.with(requireActivity).load(musicData.getImage()).transition(DrawableTransitionOptions.withCrossFade()).into(((HomeTabHolder) whiteNoiseFragment.binding).coverImage);
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Both branches only log; kind 4 belongs to the equalizer configuration call and any other
        // kind to the key-setting call.
        switch (this.type) {
            case 4:
                LogUtil.info("EqModelImpl", "configEqInfo onError");
                return;
            default:
                LogUtil.info("KeySettingModelImpl", "setUI onError " + baseError);
                return;
        }
    }

    @Override
    public final void onFail() {
        // Kinds 6 and 8 show a failure dialog with no follow-up callback. Any other kind falls
        // back to the default gains.
        switch (this.type) {
            case 6: {
                AccountManageActivity accountManageActivity = (AccountManageActivity) ((ActionListener) this.target).activity;
                String string = accountManageActivity.getString(R.string.delete_failed);
                int i = AccountManageActivity.DEFAULT_VALUE;
                accountManageActivity.showResultDialog(false, string, null);
                return;
            }
            case 8: {
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                String string = editPasswordActivity.getString(R.string.modification_failed);
                int i = EditPasswordActivity.DEFAULT_STATE;
                editPasswordActivity.showResultDialog(false, string, null);
                return;
            }
            default:
                ((EqViewModel) this.target).eqManager.applyEq(ViewFinder.BANDS, ViewFinder.DEFAULT_GAINS);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 6 confirms an account deletion. Any other kind treats obj as the CommonResponse of
        // a password change.
        switch (this.type) {
            case 6: {
                AccountManageActivity accountManageActivity = (AccountManageActivity) ((ActionListener) this.target).activity;
                String string = accountManageActivity.getString(R.string.delete_successfully);
                // Dispatcher kind 8 wraps this instance so dismissing the success dialog can
                // continue the flow through these callbacks.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(8, this);
                int i = AccountManageActivity.DEFAULT_VALUE;
                accountManageActivity.showResultDialog(true, string, callbackDispatcher);
                return;
            }
            default: {
                CommonResponse commonResponse = (CommonResponse) obj;
                // An error code of 0 means success and shows a success dialog with a kind-10
                // follow-up. Any other code, for example a server rejection, is turned into text
                // by ResponseCode and shown without a follow-up.
                if (commonResponse.getErrorCode() == 0) {
                    EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                    String string = editPasswordActivity.getString(R.string.modification_successful);
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, this);
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    editPasswordActivity.showResultDialog(true, string, callbackDispatcher);
                } else {
                    EditPasswordActivity editPasswordActivity = (EditPasswordActivity) this.target;
                    String codeString = ResponseCode.getCodeString(editPasswordActivity, commonResponse.getErrorCode());
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    editPasswordActivity.showResultDialog(false, codeString, null);
                }
                return;
            }
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        // Kind 4 only logs. Other kinds log the result and then reload the key settings so the
        // screen reflects what the device now holds. The cast requires obj to be an Integer.
        switch (this.type) {
            case 4:
                LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
                return;
            default:
                LogUtil.info("KeySettingModelImpl", "setUI onSuccess " + (Integer) obj);
                ((KeySettingModel) this.target).loadKeySettings();
                return;
        }
    }

    /**
     * The country code picked in the country code dialog. Kind 9 shows it as "+code" in the
     * edit-phone screen's area code.
     */
    public final void searchResult(String phoneCode) {
        // Other kinds ignore the picked code.
        if (this.type == 9) {
            com.selviro.yinpage.ui.EditPhoneActivity activity = (com.selviro.yinpage.ui.EditPhoneActivity) this.target;
            ((nb.EditPhoneBinding) activity.binding).tvAreaCode.setText("+" + phoneCode);
        }
    }
}
