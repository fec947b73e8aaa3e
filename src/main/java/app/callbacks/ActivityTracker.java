/*
 * Keeps a list of activities from the lifecycle callbacks and, when one is destroyed, tidies the
 * state shared through AppComponent's TaskState. Only the create and destroy callbacks act: the
 * destroyed activity's tag entry goes, every pending call is dropped, and the player's interceptor
 * chain is rebuilt from the manager's list.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import core.AppComponent;
import interceptor.InterceptorChain;
import player.PlayerManager;
import tasks.TaskState;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Filled on create and shrunk on destroy; remove(Object) drops one matching entry per destroy.
     */
    public final ArrayList<Activity> activities;

    public ActivityTracker() {
        new ArrayList<>();
        activities = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Track every created activity
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Intentionally empty
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Intentionally empty

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Intentionally empty
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Intentionally empty
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Stop tracking the activity, drop the entries tagged with it and reset the shared state

        this.activities.remove(activity);
        TaskState taskState = AppComponent.getTaskState();
        // The tag key is the activity's toString(), so entries must be stored under that same
        // string to be removed here.
        String tag = activity.toString();
        taskState.tagRequests.remove(tag);
        TaskState state = AppComponent.getTaskState();
        // Every pending call is cleared, not only those tied to this activity.
        state.pendingCalls.clear();
        PlayerManager manager = state.playerManager;
        InterceptorChain chain = manager.chain;
        List interceptors = manager.interceptors;
        ArrayList chainInterceptors = chain.interceptors;
        // Clearing before addAll leaves the chain with exactly the manager's interceptors, in
        // order.
        chainInterceptors.clear();
        chainInterceptors.addAll(interceptors);
    }
}
