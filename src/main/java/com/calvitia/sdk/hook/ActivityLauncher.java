/*
 * Starts and resolves activities, looks up running activities and content providers by going
 * through an injected IActivityManager and reflective access to the process's ActivityThread.
 * Every start path first resolves the Intent to an ActivityInfo through the same service, then
 * funnels into startActivityInternal, which calls the service with the UID from
 * UidUtils.defaultUid(). Failures come back as CompatCodes values, mostly START_FAILED, rather
 * than exceptions. setAmService must run before any start, resolve or provider call, since those
 * all go through amService.
 */
package com.calvitia.sdk.hook;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.compat.CompatCodes;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.app.ActivityThreadReflect;
import com.calvitia.sdk.reflect.android.content.ContentProviderReflect;
import com.calvitia.sdk.server.virtualservice.activity.IActivityManager;

public class ActivityLauncher {

    public IActivityManager amService;

    /**
     * Reads ActivityThread's mActivities map through reflection, keyed by the activity token, then
     * pulls the Activity out of the record it finds; a token with no record gives null.
     */
    public Activity findActivity(IBinder token) {
        Object r = ActivityThreadReflect.mActivities.get(AppContext.getActivityThread()).get(token);
        if (r != null) {
            return ActivityThreadReflect.ActivityRecordReflect.activity.get(r);
        }
        return null;
    }

    /**
     * Asks the service for the provider's binder for this user and wraps it as the provider's
     * interface; a null binder and any thrown exception both end in null, the latter also logged.
     */
    public IInterface acquireProviderInterface(int userId, ProviderInfo providerInfo) {
        try {
            IBinder service = amService.acquireProviderClient(userId, providerInfo);
            if (service != null) {
                return ContentProviderReflect.asInterface.invoke(service);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Result delivery goes through ActivityThread's own sendActivityResult, and only when the
     * token still maps to a live Activity; otherwise nothing is delivered and only a warning is
     * logged.
     */
    public void sendActivityResult(IBinder token, String who, int requestCode, int resultCode, Intent data) {
        Activity activity = findActivity(token);
        if (activity != null) {
            ActivityThread activityThread = AppContext.getActivityThread();
            ActivityThreadReflect.sendActivityResult.invoke(activityThread, token, who, requestCode, resultCode, data);
        } else {
            Logger.logWarning("activity not found " + token);
        }
    }

    /**
     * Until this is set, resolveActivity logs the failure and returns null, so every start method
     * returns START_FAILED.
     */
    public void setAmService(IActivityManager amService) {
        this.amService = amService;
    }

    /**
     * A negative default UID is rejected before any resolving, with START_INVALID_UID; startMode
     * travels on as the modal argument.
     */
    public int startActivityForBinder(Intent intent, int startMode, IBinder binder) {
        if (UidUtils.defaultUid() < 0) {
            return CompatCodes.START_INVALID_UID;
        }
        ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return CompatCodes.START_FAILED;
        }
        return startActivityInternal(intent, activityInfo, binder, null, null, startMode, null);
    }

    /**
     * Starts with no caller binder, options, feature or package, and modal set to -1.
     */
    public int startActivitySimple(Intent intent) {
        ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return CompatCodes.START_FAILED;
        }
        return startActivityInternal(intent, activityInfo, null, null, null, -1, null);
    }

    /**
     * A null activityInfo is resolved here, so callers may skip resolving; a RemoteException
     * leaves ret at START_FAILED, while other exceptions propagate to the caller.
     */
    public int startActivityInternal(Intent intent, ActivityInfo activityInfo, IBinder callerClient, Bundle options, String callerFeature, int modal, String callingPackage) {
        int ret = CompatCodes.START_FAILED;
        if (activityInfo == null) {
            activityInfo = resolveActivity(intent, 0);
            if (activityInfo == null) {
                return ret;
            }
        }
        try {
            ret = amService.startActivity(intent, activityInfo, callerClient, options, callerFeature, modal, callingPackage, UidUtils.defaultUid());
        } catch (RemoteException e) {
        }
        return ret;
    }

    /**
     * A null config just means no options; only the config's options are forwarded.
     */
    public int startActivityWithConfig(Intent intent, StartActivityConfig config) {
        int ret = CompatCodes.START_FAILED;
        ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return ret;
        }
        return startActivityInternal(intent, activityInfo, null, config != null ? config.getOptions() : null, null, -1, null);
    }

    /**
     * Any failure, including an unset amService, is logged and reported as null, which the start
     * methods turn into START_FAILED.
     */
    public ActivityInfo resolveActivity(Intent intent, int flags) {
        try {
            return amService.resolveActivityInfo(intent, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
