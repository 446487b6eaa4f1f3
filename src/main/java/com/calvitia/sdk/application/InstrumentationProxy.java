package com.calvitia.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the host's instrumentation hooks (named in SdkConfig.Builder.withInstrumentation and
 * created by the engine with the guest's Instrumentation). Every lifecycle call goes to
 * {@link #baseInstrumentation}; a subclass overrides the calls it wants to change.
 */
public class InstrumentationProxy extends Instrumentation {

    public final Instrumentation baseInstrumentation;

    public InstrumentationProxy(Instrumentation base) {
        this.baseInstrumentation = base;
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return baseInstrumentation.newApplication(cl, className, context);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        baseInstrumentation.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return baseInstrumentation.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        baseInstrumentation.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        baseInstrumentation.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        baseInstrumentation.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        baseInstrumentation.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        baseInstrumentation.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        baseInstrumentation.callActivityOnDestroy(activity);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return baseInstrumentation.onException(obj, e);
    }
}
