package com.calvitia.sdk.application;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * The short names under which the host overrides a {@link HostIntentInterceptor}: {@code k} the
 * permission request, {@code n} the resolution, {@code o} the start and {@code q} the resolved
 * start. The engine calls the HostIntentInterceptor names, which land on these.
 */
public abstract class k extends HostIntentInterceptor {

    /** Start result of a start the host has taken: the guest sees it as started. */
    public static final int d_3 = ActivityManager.START_SUCCESS;

    public Intent k(ApplicationInfo applicationInfo, String[] permissions, Intent intent) {
        return super.onRequestPermissions(applicationInfo, permissions, intent);
    }

    public ResolveInfo n(ResolveInfo resolveInfo, Intent intent, String resolvedType, int flags) {
        return super.onInterceptResolveHostIntent(resolveInfo, intent, resolvedType, flags);
    }

    public Integer o(Intent intent, Bundle userInfo) {
        return super.onStartActivity(intent, userInfo);
    }

    public boolean q(Intent intent, int requestCode) {
        return super.interceptHostIntent(intent, requestCode);
    }

    @Override
    public Intent onRequestPermissions(ApplicationInfo applicationInfo, String[] permissions, Intent intent) {
        return k(applicationInfo, permissions, intent);
    }

    @Override
    public ResolveInfo onInterceptResolveHostIntent(ResolveInfo resolveInfo, Intent intent, String resolvedType, int flags) {
        return n(resolveInfo, intent, resolvedType, flags);
    }

    @Override
    public Integer onStartActivity(Intent intent, Bundle userInfo) {
        return o(intent, userInfo);
    }

    @Override
    public boolean interceptHostIntent(Intent intent, int requestCode) {
        return q(intent, requestCode);
    }
}
