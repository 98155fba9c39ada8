/*
 * Stores itself in a static field when the process creates it. It then registers as the lifecycle
 * observer of its own activities and updates one reference whenever any activity is created or
 * resumed. Other code reaches it through getInstance(), which returns null until onCreate has run.
 */
package kaixin.shandu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application. It keeps the activity most recently created or resumed, in which the ads of
 * the quit dialog and the reward videos run.
 */
public class SApplicationController extends Application implements Application.ActivityLifecycleCallbacks {
    private static SApplicationController instance;
    /**
     * Replaced only by the next create or resume. The empty destroy callback leaves this pointing
     * at an activity that has finished until then.
     */
    private Activity mActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static SApplicationController getInstance() {
        return instance;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
