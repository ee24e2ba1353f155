/*
 * Exposes one Activity's lifecycle as an AndroidX Lifecycle by listening to the application-wide
 * activity callbacks and forwarding the matching events into a LifecycleRegistry. The constructor
 * registers this object, every callback except save-state ignores other activities, and
 * destruction unregisters it. Callers observe the activity through getLifecycle().
 */
package app.proxy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks, androidx.lifecycle.LifecycleOwner {
    public final int activityId;
    /**
     * Built with this object as owner; field initializers run before the constructor body, so the
     * registry exists before callbacks are registered.
     */
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);

    public ActivityLifecycleObserver(Activity activity) {
        // Only the hash code is kept, not the activity, and each callback compares against it so
        // events from other activities in the same application are skipped.
        this.activityId = activity.hashCode();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.hashCode() != activityId) return;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.hashCode() != activityId) return;
        // Unregistering happens before ON_DESTROY is dispatched, so no later callbacks reach this
        // object once its activity is gone.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.hashCode() != activityId) return;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.hashCode() != activityId) return;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do nothing.
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.hashCode() != activityId) return;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.hashCode() != activityId) return;
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
    }

}
