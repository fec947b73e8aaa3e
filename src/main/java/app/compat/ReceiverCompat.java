/*
 * Wraps Context calls that register broadcast receivers and start foreground services. When flag
 * bit 4 is set and no permission is given, the receiver is registered under a permission named
 * after the app's package, and registration throws if the app does not hold it. In every other
 * case the platform call receives the permission as given and only bit 1 of the flags.
 */
package app.compat;

import app.core.ContextLocks;
import app.text.LogMessageBuilder;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        // Non-exported receivers without a permission are guarded by the app's own dynamic permission
        if ((flags & 4) != 0 && permission == null) {
            Object lock = ContextLocks.LOCK;
            String packageName = context.getPackageName();
            String receiverPermission = packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Registration goes ahead only when this check returns 0; any other result throws the
            // RuntimeException below.
            if (com.bumptech.glide.d_2.k(context, receiverPermission) == 0) {
                return context.registerReceiver(broadcastReceiver, intentFilter, receiverPermission, handler);
            }
            throw new RuntimeException(LogMessageBuilder.concat("Permission ", receiverPermission, " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        // Only bit 1 of flags is forwarded. For example, flags 5 with a permission "p" reaches
        // this line and registers with flags 1, because the bit-4 branch needs a null permission.
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
