package dispatch;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.ui.MultiTypeHolder;

/**
 * The earbuds' answer to a rename sent by app.bus.ActionDispatcher.setDeviceName (kind 29): the
 * same answer as the rename model app.listener.MultiCallbackHandler gets, so it goes to
 * app.ui.MultiTypeHolder's rename answer, which tells the callback and saves the new name.
 */
public final class ViewModelProvider implements OnRcspActionCallback<Object> {
    public final int kind;
    private final MultiTypeHolder answer;

    public ViewModelProvider(Object owner, Object callback, String name, int kind) {
        this.kind = kind;
        this.answer = new MultiTypeHolder(owner, callback, name, 19);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        answer.onSuccess(device, result);
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        answer.onError(device, error);
    }
}
