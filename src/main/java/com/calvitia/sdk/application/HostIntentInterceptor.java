package com.calvitia.sdk.application;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * The host's say over the activity starts of guests, asked by the engine's activity manager hooks
 * before a guest start goes on: a permission request may be replaced by the host's own screen, a
 * start may be answered by the host (its start result is returned to the guest), and a start that
 * resolves to an activity may be taken over by the host. The defaults let everything pass.
 */
public abstract class HostIntentInterceptor {

    /**
     * A guest asks for runtime permissions; a non-null intent is started in place of the request.
     */
    public Intent onRequestPermissions(ApplicationInfo applicationInfo, String[] permissions, Intent intent) {
        return null;
    }

    /**
     * A guest starts an activity; {@code userInfo} holds the caller's result target
     * ("args_result_to", "args_result_who", "args_request_code"). A non-null value ends the start
     * and is returned to the guest as its start result.
     */
    public Integer onStartActivity(Intent intent, Bundle userInfo) {
        return null;
    }

    /**
     * A resolved guest start; true when the host has handled it and the start must not go on.
     */
    public boolean interceptHostIntent(Intent intent, int requestCode) {
        return false;
    }

    /**
     * A guest's intent resolves to {@code resolveInfo}; the answer is the resolution to use.
     */
    public ResolveInfo onInterceptResolveHostIntent(ResolveInfo resolveInfo, Intent intent, String resolvedType, int flags) {
        return resolveInfo;
    }
}
