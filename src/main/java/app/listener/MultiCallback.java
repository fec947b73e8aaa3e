/*
 * Implements many callback interfaces in one class. kind and two untyped fields decide what each
 * callback touches, so callers must pair each kind with matching objects. The class serves as a
 * synchronized post queue (enqueue, pollHead, pollBlocking) and as a SharedPreferences reader and
 * writer. It also handles okhttp calls and RCSP Bluetooth commands, and relays stream,
 * compression, upload and dialog results.
 */
package app.listener;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import app.ai.StreamListener;
import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.PermissionDialogFragment;
import app.audio.ExecutorHolder;
import app.audio.TaskExecutors;
import app.compress.CompressListener;
import databinding.UserInfoBinding;
import app.device.model.CommandListener;
import app.device.model.DeviceModel;
import app.device.model.FindRingCallback;
import app.device.model.ResultCallback;
import app.bus.PendingPost;
import app.media.KeyValueCallback;
import app.ui.listeners.UserInfoMediaCallback;
import app.viewmodel2.UserCallback;
import app.viewmodel.RecordListViewModel;
import app.viewmodel.ResultSink;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import listener.StoragePermissionListener;
import app.device.mode.EqMode;
import permission.TransitionHost;
import rd.ApiRequest;
import rd.ApiResponse;
import rd.ResponseCallback;
import ud.CompressCallback;
import upload.UploadCallback;

/**
 * Multi-purpose callback whose target and data mean different things per constructor and kind. As
 * a post queue, target is the head and data the tail of a singly linked PendingPost list.
 */
public final class MultiCallback implements ActionCallback, StreamListener, r2.a_2, RcspCommandCallback, OnRcspActionCallback, CompressListener, CompressCallback, UserCallback, FindRingCallback, okhttp3.Callback {

    /**
     * Read by onFinish, onFail, onStart, onConfirm and requestPermission. The other callbacks
     * ignore it.
     */
    public final int kind;

    /**
     * The shared instance that getInstance creates.
     */
    public static MultiCallback instance;

    /**
     * Untyped slots cast on each use: queue head and tail, preferences and editor, request and
     * response callback, device model and listener, or activity and payload.
     */
    public Object target, data;

    public MultiCallback(int i) {
        this.kind = i;
    }

    /**
     * The first argument goes to data and the third to target, which is the reverse of how the
     * fields are read by name elsewhere.
     */
    public MultiCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.target = obj2;
    }

    /**
     * Kind 3 holds a layout in target, which e() returns, and an ImageView in data.
     */
    public MultiCallback(ConstraintLayout layout, ImageView imageView) {
        kind = 3;
        target = layout;
        data = imageView;
    }

    /** The AI module's preference store (the one PrefsHelper keeps). */
    public static PrefsHelper getStore() {
        return PrefsHelper.getInstance();
    }

    /**
     * Created on the first call with kind 2 and returned on every later call. Nothing here sets
     * its target.
     */
    public static MultiCallback getInstance() {
        if (instance == null) {
            instance = new MultiCallback(2);
        }
        return instance;
    }

    /**
     * Appends at the tail under the object lock. Example: on an empty queue, enqueue A sets head
     * and tail to A, then enqueue B links A.next to B and moves the tail to B.
     */
    public final synchronized void enqueue(PendingPost post) {
        Object tail = this.data;
        if (tail != null) {
            ((PendingPost) tail).next = post;
            data = post;
        } else {
            // An empty tail must mean an empty queue. A head without a tail means the two fields
            // are out of step, so the append stops with an exception.
            if (((PendingPost) target) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            data = post;
            target = post;
        }
        // Wakes any thread waiting in pollBlocking.
        notifyAll();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
        // Kind 2 forwards to a StreamListener target. Every other kind reports Boolean.TRUE to a
        // ResultCallback target.
        switch (kind) {
            case 2:
                ((StreamListener) this.target).onFinish();
                return;
            default:
                ((ResultCallback) this.target).onResult(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final View e() {
        return (ConstraintLayout) this.target;
    }

    /**
     * target may be null, and then the saved file is not reported.
     */
    @Override
    public final void onFileSaved(File file, String tag) {
        KeyValueCallback keyValueCallback = (KeyValueCallback) this.target;
        if (keyValueCallback != null) {
            keyValueCallback.onResult(tag, file.getAbsolutePath());
        }
    }

    @Override
    public final void onConfirm() {
        // Kind 0 is the storage-permission tip of the avatar picker: OK asks for the permission.
        if (kind == 0) {
            requestPermission();
            return;
        }
        // For any kind other than 0, data is a RecordListActivity and target is the
        // AudioRecordListItem to delete.
        RecordListViewModel recordListViewModel = ((RecordListActivity) this.data).viewModel;
        long id = ((AudioRecordListItem) this.target).getId();
        recordListViewModel.getClass();
        ExecutorService executorService = TaskExecutors.executor;
        // The delete runs through ExecutorHolder by the record's id. A ResultSink built from the
        // list's view model and 2 receives the outcome.
        ExecutorHolder.instance.delete(id, new ResultSink(recordListViewModel, 2));
    }

    @Override
    public final void onError(String tag, Throwable th) {
        // A failed save reports the tag with a null path, so the receiver can tell failure from
        // success by the null.
        KeyValueCallback keyValueCallback = (KeyValueCallback) this.target;
        if (keyValueCallback != null) {
            keyValueCallback.onResult(tag, null);
        }
    }

    /**
     * Needs target to hold a SharedPreferences.
     */
    public final int getInt2(String key, int defaultValue) {
        return ((SharedPreferences) this.target).getInt(key, defaultValue);
    }

    public final String getString2(String key, String defaultValue) {
        return ((SharedPreferences) this.target).getString(key, defaultValue);
    }

    /**
     * Removes and returns the head, or null on an empty queue. Example: with A then B queued, the
     * first call returns A and leaves B as head and tail, and the second returns B and empties
     * both.
     */
    public final synchronized PendingPost pollHead() {
        Object head = this.target;
        PendingPost lastNode = (PendingPost) head;
        if ((PendingPost) head == null) {
            return lastNode;
        }
        Object nextNodeFromHead = ((PendingPost) head).next;
        this.target = nextNodeFromHead;
        // Clearing the tail when the last node leaves keeps enqueue's empty-queue rule true.
        if (nextNodeFromHead == null) {
            data = nextNodeFromHead;
        }
        return lastNode;
    }

    /**
     * Waits up to one second for a queued post if the queue is empty, then polls the head.
     *
     * @return the head post, or null if the queue is still empty.
     */
    public final synchronized PendingPost pollBlocking() throws InterruptedException {
        // A single timed wait, not a loop. wait releases the lock until enqueue's notifyAll or the
        // 1000 ms timeout, so after a timeout or a spurious wakeup pollHead can still return null.
        if ((PendingPost) target == null) {
            wait(1000);
        }
        return pollHead();
    }

    /**
     * Needs data to hold a SharedPreferences.Editor. apply is called right after each put, so
     * every value is written asynchronously on its own.
     */
    public final void putInt2(String key, int value) {
        ((SharedPreferences.Editor) this.data).putInt(key, value);
        ((SharedPreferences.Editor) this.data).apply();
    }

    public final void putString2(String key, String value) {
        ((SharedPreferences.Editor) this.data).putString(key, value);
        ((SharedPreferences.Editor) this.data).apply();
    }

    @Override
    public final void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase base) {
        // A non-zero status becomes a BaseError with code 12296 and op code 255 and goes through
        // onErrCode. The listener then sees false and no reply is sent to the device.
        if (base.getStatus() != 0) {
            BaseError baseError = new BaseError(12296, "Device response an bad status : " + base.getStatus());
            baseError.setOpCode(255);
            onErrCode(bluetoothDevice, baseError);
            return;
        }
        CustomCmd customCmd = (CustomCmd) base;
        // On success, the device's command is answered with the same CustomCmd, now carrying an
        // empty parameter and status 0, through the DeviceModel in data. The listener then
        // receives true.
        customCmd.setParam(new CustomParam(new byte[0]));
        customCmd.setStatus(0);
        ((DeviceModel) data).manager.sendRcspResponse(bluetoothDevice, customCmd);
        CommandListener commandListener = (CommandListener) target;
        if (commandListener != null) {
            commandListener.onCommandResult(true);
        }
    }

    @Override
    public final void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
        LogUtil.info("DeviceModelImpl", "onErrCode ==> " + baseError.toString());
        CommandListener commandListener = (CommandListener) this.target;
        if (commandListener != null) {
            commandListener.onCommandResult(false);
        }
    }

    /**
     * Kind 6 shows the modification_failed dialog on the user-info activity, reached through the
     * UserInfoMediaCallback in data. Every other kind reports Boolean.FALSE to a ResultCallback
     * target.
     */
    @Override
    public final void onFail() {
        switch (kind) {
            case 6:
                UserInfoActivity userInfoActivity = ((UserInfoMediaCallback) data).activity;
                UserInfoActivity.showResultDialog(userInfoActivity, false, userInfoActivity.getString(R.string.modification_failed));
                break;
            default:
                ((ResultCallback) target).onResult(Boolean.FALSE);
                break;
        }
    }

    @Override
    public final void onStart() {
        // Only kind 2 forwards onStart, and other kinds ignore it.
        switch (kind) {
            case 2:
                ((StreamListener) this.target).onStart();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Boolean result = (Boolean) obj;
        // data is a UserInfoMediaCallback and target is the new nickname. The success dialog shows
        // and the nickname view takes target's text.
        UserInfoActivity userInfoActivity = ((UserInfoMediaCallback) data).activity;
        UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
        ((UserInfoBinding) ((UserInfoMediaCallback) data).activity.binding).tvNickname.setText((String) target);
    }

    // app.assistant.dialog.ActionCallback: the permission step of onConfirm
    public final void requestPermission() {
        // For kind 0, data is a UserInfoCallback and target is the permission name. For any other
        // kind, data is a WebActivity and target is a string handed on to the permission
        // listener.
        switch (this.kind) {
            case 0:
                com.selviro.ai.ui.UserInfoActivity userInfoActivity = ((UserInfoCallback) this.data).activity;
                com.selviro.ai.ui.UserInfoActivity.showPermissionHint(userInfoActivity, userInfoActivity.getString(R.string.storage_permission_prompt));
                new TransitionHost(((UserInfoCallback) this.data).activity).permission((String) this.target).setCallback(granted -> {
                    // Granted, the album picker opens.
                    if (granted) {
                        com.selviro.ai.ui.UserInfoActivity.showFragmentDialog(((UserInfoCallback) this.data).activity);
                    }
                });
                return;
            default:
                WebActivity webActivity = (WebActivity) this.data;
                String string = webActivity.getString(R.string.storage_permission_write_prompt);
                PermissionDialogFragment permissionDialogFragment = webActivity.clientHelper;
                // The dialog is only shown when it is not yet added, so a repeated request does
                // not show it a second time. The permission request follows either way.
                if (!permissionDialogFragment.isAdded()) {
                    permissionDialogFragment.title = webActivity.getString(R.string.permission_hint);
                    permissionDialogFragment.message = string;
                    permissionDialogFragment.show(webActivity.getSupportFragmentManager(), webActivity.tag);
                }
                // The permission listener receives this callback, 15 and the target string.
                new TransitionHost(webActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new StoragePermissionListener(this, 15, (String) this.target));
                return;
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call netCall, IOException iOException) {
        // Exceptions thrown by the error callback are caught and printed, so they do not leave
        // okhttp's callback thread.
        try {
            ((ResponseCallback) this.target).onError((ApiRequest) this.data, iOException);
        } catch (Throwable th) {
            com.bumptech.glide.c_2.q0(th);
            th.printStackTrace();
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call netCall, okhttp3.Response netResponse) {
        ApiResponse parse;
        // Parsing sits in its own try, so only a parse failure becomes onError. A throw inside
        // onSuccess is caught and printed, and is never reported as an error for the same request.
        try {
            parse = ((ApiRequest) this.data).parse(netResponse);
        } catch (Throwable th2) {
            com.bumptech.glide.c_2.q0(th2);
            try {
                ((ResponseCallback) this.target).onError((ApiRequest) this.data, th2);
            } catch (Throwable th3) {
                com.bumptech.glide.c_2.q0(th3);
                th3.printStackTrace();
            }
            return;
        }
        try {
            ((ResponseCallback) this.target).onSuccess((ApiRequest) this.data, parse);
        } catch (Throwable th) {
            com.bumptech.glide.c_2.q0(th);
            th.printStackTrace();
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Only logs. No listener is told of the failure.
        LogUtil.info("DeviceModelImpl", "setWorkMode onError " + baseError);
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        Integer num = (Integer) obj;
        // The mode applied to the model is the one stored in target at construction, not the
        // reply in obj.
        LogUtil.info("DeviceModelImpl", "setWorkMode onSuccess " + ((EqMode) this.target));
        ((DeviceModel) this.data).applyWorkMode((EqMode) this.target);
    }

    @Override // ud.CompressCallback
    public final void onCompressed(File file, String str) {
        // data is the activity whose className tags the log line.
        int i = UserInfoActivity.REQUEST_CODE;
        LogUtil.info(((UserInfoActivity) this.data).className, "luban onSuccess " + file.getAbsolutePath());
        // target may be null, and then the result is only logged.
        if (((UploadCallback) this.target) != null) {
            ((UploadCallback) this.target).onResult(str, file.getAbsolutePath());
        }
    }

    @Override // ud.CompressCallback
    public final void onCompressError(String str, Throwable th) {
        int i = UserInfoActivity.REQUEST_CODE;
        // A failure is passed on with the tag and a null path.
        LogUtil.error(((UserInfoActivity) this.data).className, "luban error = " + th);
        if (((UploadCallback) this.target) != null) {
            ((UploadCallback) this.target).onResult(str, null);
        }
    }

    /**
     * Forwarded for any kind, unlike onStart, so target must be a StreamListener whenever this can
     * be called.
     */
    @Override // app.ai.StreamListener
    public final void onError2(String str) {
        ((StreamListener) this.target).onError2(str);
    }
}
