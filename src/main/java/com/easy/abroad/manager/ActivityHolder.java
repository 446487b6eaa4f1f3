/*
 * Keeps one app-wide reference to an Activity through a lazily created singleton; both getInstance
 * methods return the same object. Callers store the activity with setCurrentActivity or
 * resetActivity, which assign it in the same way, and onActivityDestroyed drops it only when the
 * destroyed activity is the one being held.
 */
package com.easy.abroad.manager;

import android.app.Activity;
import android.util.Log;

public class ActivityHolder {
    public Activity currentActivity;

    private ActivityHolder() {
    }

    public static class InstanceHolder {
        public static final ActivityHolder INSTANCE = new ActivityHolder();

        private InstanceHolder() {
        }

        public static ActivityHolder getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityHolder getInstance() {
        return InstanceHolder.getInstance();
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void onActivityDestroyed(Activity activity) {
        // This is a reference comparison, so destroying any other activity leaves the held one in
        // place.
        if (currentActivity == activity) {// 当前页面被销毁时清空引用
            Log.d("-----------notifyDestroy", activity.getClass().getName());
            currentActivity = null;
        }
    }

    public void resetActivity(Activity activity) {
        this.currentActivity = activity;
    }
}
