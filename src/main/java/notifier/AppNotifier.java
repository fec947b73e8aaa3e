package notifier;

import android.content.Context;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one notifier: messages posted on its event bus reach the registered notify tasks
 * (tasks.NotifyTask), which show them to the user.
 */
public final class AppNotifier {
    private static volatile AppNotifier instance;

    public final Context context;
    public final EventBus eventBus = EventBus.getDefault();

    private AppNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (AppNotifier.class) {
                if (instance == null) {
                    instance = new AppNotifier(context);
                }
            }
        }
        return instance;
    }

    /** Shows a short message. */
    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
