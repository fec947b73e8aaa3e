package tasks;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import notifier.AppNotifier;

/**
 * Registered on the notifier's event bus: shows the next message posted there, then leaves the
 * bus (one message per task).
 */
public final class NotifyTask {
    public final AppNotifier notifier;

    public NotifyTask(AppNotifier notifier) {
        this.notifier = notifier;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        notifier.eventBus.unregister(this);
        notifier.show(message);
    }
}
