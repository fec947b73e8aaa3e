package app.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's open screens, oldest first: each activity is added when it is created and removed when
 * it is destroyed (the application registers the collector when it starts), so a flow can close
 * the screens of given classes.
 */
public class ActivityCollector implements Application.ActivityLifecycleCallbacks {
    /** The app's one collector (ManagerHolder and ActivityCollectorHolder hand out the same object). */
    public static final ActivityCollector INSTANCE = new BluetoothDeviceManager();

    public final ArrayList<Activity> activities = new ArrayList<>();

    /** Finishes every open screen of this class. */
    public void finishActivity(Class<? extends Activity> screen) {
        Iterator<Activity> it = new ArrayList<>(activities).iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass() == screen && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finish(Class<? extends Activity> screen) {
        finishActivity(screen);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only creation and destruction change the list.
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only creation and destruction change the list.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only creation and destruction change the list.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only creation and destruction change the list.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only creation and destruction change the list.
    }
}
