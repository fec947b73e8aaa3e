/*
 * Serves several unrelated callback roles, picked by type and by which constructor filled target
 * and holder, whose meaning changes with the role. With type 8, holder is a HashMap from key to
 * e_2 node and target is a head node; put fills them and toString prints them. With any other
 * type, the int constructor makes target a main-looper Handler, which postDelayed2 and
 * removeCallback use. Through the three-argument constructor the same class answers user-info
 * edits, RCSP command replies, device disconnects, OTA errors and result caching, each method
 * casting target and holder to the types it expects.
 */
package app.listener;

import android.bluetooth.BluetoothDevice;
import android.os.HandlerThread;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import aimodel.ResultCallback2;
import databinding.UserInfoBinding;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import app.device.DeviceRegistry;
import device.DeviceRegistryHolder;
import app.ui.listeners.MultiTypeCallback;
import app.ui.listeners.FirmwareUpgradeListener;
import listener.ResultCacheHolder;
import app.ui.listeners.UserInfoDialogListener;
import app.device.model.RcspEventCallbackImpl;
import app.device.model.DeviceModel;
import dialog.ConfirmCallback;
import r2.a_2;
import app.ui.e_2;
import app.ui.f_2;
import app.viewmodel2.DeviceCallbackViewModel;
import app.viewmodel2.OtaViewModel;
import app.viewmodel2.UserCallback;

import java.util.HashMap;

public final class MainHandler implements ResultCallback2, a_2, RcspCommandCallback, UserCallback, ConfirmCallback {
    /**
     * Depending on the role, target holds a Handler, the head node, a new nickname, a device
     * address, a command listener or a cache key.
     */
    public final Object target;
    public final Object holder;
    public int type;
    
    /**
     * Uses type 1, so it takes the Handler branch below.
     */
    public MainHandler() {
        this(1);
    }

    public MainHandler(Object holder, int type, Object target) {
        this.type = type;
        this.holder = holder;
        this.target = target;
    }

    public MainHandler(int type) {
        this.type=type;
        switch (type) {
            case 8:
                this.target = new e_2(null);
                this.holder = new HashMap();
                return;
        
            default:
                this.target=new android.os.Handler(android.os.Looper.getMainLooper());
                // Each construction with a type other than 8 starts a new HandlerThread, whose
                // looper backs the Handler stored in holder.
                HandlerThread handlerThread = new HandlerThread("handlerThread");
                handlerThread.start();
                this.holder = new android.os.Handler(handlerThread.getLooper());
                return;
        }
    }

    /**
     * Reports the state to target's onOtaError first, then clears otaRunning on the OtaViewModel
     * held in holder.
     */
    public void applyState(int state) {
        ((FirmwareUpgradeListener)this.target).onOtaError(state);
        ((OtaViewModel)this.holder).otaRunning = false;
    }

    @Override
    public void onComplete() {
    }

    public void refreshLabels() {
        // Type 0 reads the activity from a UserInfoEditCallback holder, shows a tip, then sets
        // both nickname labels to target. Every other type uses a UserInfoDialogListener holder,
        // sets one label, then shows a result dialog.
        switch (this.type) {
            case 0:
                UserInfoEditCallback userInfoEditCallback = (UserInfoEditCallback) this.holder;
                UserInfoActivity userInfoActivity = userInfoEditCallback.activity;
                userInfoActivity.showTip(userInfoActivity.getString(R.string.modification_successful), null);
                ((ab.UserInfoBinding) ((BaseActivity)(userInfoEditCallback.activity)).binding).tvNickname.setText((String)this.target);
                ((ab.UserInfoBinding) ((BaseActivity)(userInfoEditCallback.activity)).binding).tvNicknameTitle.setText((String)this.target);
                return;
        
            default:
                UserInfoDialogListener userInfoDialogListener = (UserInfoDialogListener) this.holder;
                ((UserInfoBinding) ((com.selviro.yinpage.ui.base.BaseActivity)(userInfoDialogListener.activity)).binding).tvNickname.setText((String)this.target);
                com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(userInfoDialogListener.activity, true, userInfoDialogListener.activity.getString(R.string.modification_successful));
                return;
    
        }
    }

    public void put(f_2 key, Object value) {
        e_2 item;
        java.util.Map map = (java.util.Map) this.holder;
        // A key seen for the first time gets a new node that is linked into the list; a repeated
        // key reuses its node without relinking.
        e_2 item2 = (e_2) map.get(key);
        if (item2 == null) {
            item = new e_2(key);
            // Before insertion, the nodes held in item.d and item.c are joined to each other.
            e_2 item3 = item.d;
            item3.c = item.c;
            item.c.d = item3;
            // The node is then spliced in right after target. It takes target's old d and points
            // its c at target, and target's d and the old neighbour's c are both pointed at it.
            e_2 item4 = (e_2) this.target;//起始节点
            item.d = item4.d; //item再和尾部关联
            item.c = (e_2) this.target;
            item4.d = item;
            item.d.c = item;
            map.put(key,item);
        }else{
            key.a();
            item = item2;
        }
        // The value list b is created on first use. Values for one key accumulate in order with
        // duplicates kept, so put(k, x) twice leaves one node whose b is [x, x].
        if (item.b == null) 
            item.b = new java.util.ArrayList();
        item.b.add(value);
    }

    @Override
    public View e() {
        // Only valid for instances whose target was set to a ConstraintLayout.
        return (ConstraintLayout) this.target;
    }

    public void removeCallback(Runnable runnable) {
        ((android.os.Handler)this.target).removeCallbacks(runnable);
    }

    @Override
    public void onDisconnect() {
        // Here holder is the device-list fragment and target the device address.
        DeviceListFragment deviceListFragment = (DeviceListFragment) this.holder;
        DeviceCallbackViewModel viewModel = deviceListFragment.viewModel;
        String address = (String) this.target;
        RcspEventCallbackImpl controller = viewModel.rcspCallback;
        DeviceRegistry registry = DeviceRegistryHolder.instance;
        // The address is removed and the list saved before the listener is notified, so
        // updateDeviceList receives a list that no longer holds it.
        DeviceRegistry.devices.remove(address);
        DeviceRegistry.save(DeviceRegistry.getDevices());
        new Thread(new com.galvozo.fota.c_2(26, address)).start();
        MultiTypeCallback listener = controller.infoListener;
        controller.infoListener = listener;
        // With no listener, only the list update is skipped; the disconnect and history removal
        // still run.
        if (listener != null) {
            listener.updateDeviceList(DeviceRegistry.getDevices());
        }
        controller.rcspController.disconnectDevice(BluetoothUtil.getBluetoothDevice(address));
        DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(address);
        registry.removeDevice(address);
    }

    public void postDelayed2(Runnable runnable, long delayMillis) {
        android.os.Handler handler = (android.os.Handler) this.target;
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        // A non-zero status is wrapped in a BaseError with code 12296 and op code 255, then passed
        // to onErrCode, so the listener gets false.
        if (command.getStatus() != 0) {
            BaseError err = new BaseError(12296, "Device response an bad status : " + command.getStatus());
            err.setOpCode(255);
            onErrCode(device,err);
            return;
        }
        // On success, the same command object is sent back through holder's DeviceModel manager
        // with an empty payload and status 0.
        CustomCmd customCmd = (CustomCmd)command;
        customCmd.setParam(new CustomParam(new byte[0]));
        customCmd.setStatus(0);
        ((DeviceModel) this.holder).manager.sendRcspResponse(device, customCmd);
        // Both paths tell target (the command's listener) how the command ended.
        if (this.target != null) ((app.device.model.CommandListener) this.target).onCommandResult(true);
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        LogUtil.info("DeviceModelImpl", "onErrCode ==> " + error.toString());
        // With a null target, the error is only logged.
        if (this.target != null) ((app.device.model.CommandListener) this.target).onCommandResult(false);
    }

    @Override
    public void onFail() {
        // Type 0 shows a failure tip, type 4 does nothing, and every other type shows a result
        // dialog with modification_failed.
        switch (this.type) {
            case 0:
                ((UserInfoEditCallback) this.holder).activity.showTip(((UserInfoEditCallback) this.holder).activity.getString(R.string.modification_failed), null);
                return;
    
            case 4:
                return;
            default:
                com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(((UserInfoDialogListener) this.holder).activity, true, ((UserInfoDialogListener) this.holder).activity.getString(R.string.modification_failed));
                return;
    
        }
    }

    @Override
    public void onSuccess(Object result) {
        java.lang.String str;
        // Types 0 and default both refresh the labels. Type 4 casts result to String and stores it
        // in the owner's resultCache under the target key.
        switch (this.type) {
            case 0:
                refreshLabels();
                return;
            case 4:
                str = (String)result;
                ((ResultCacheHolder) this.holder).owner.resultCache.put((String)this.target, str);
                return;
            default:
                refreshLabels();
                return;
    
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 8:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean logged = false;
                // Follows c from the head's c back to the head and prints each node's a with the
                // size of its b, or 0 when b is null. One node with key x holding 2 values prints
                // "GroupedLinkedMap( {x:2} )".
                for (e_2 eVar = ((e_2) this.target).c; !eVar.equals((e_2) this.target); eVar = eVar.c) {
                    logged = true;
                    sb.append('{').append(eVar.a).append(':').append(eVar.b != null ? eVar.b.size() : 0).append("}, ");
                }
                // The trailing ", " is removed only if at least one node was printed; an empty map
                // prints "GroupedLinkedMap(  )".
                if (logged) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
        
            default:
                return super.toString();
    
        }
    }
}
