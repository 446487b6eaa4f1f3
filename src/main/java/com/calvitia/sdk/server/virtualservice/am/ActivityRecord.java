package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

/**
 * One guest activity in a virtual task: what it is, who started it for a result, and, once its
 * process reports it, the process it runs under.
 */
public class ActivityRecord {
    public final int userId;
    public final Intent intent;
    public final ActivityInfo info;
    public final ComponentName component;
    /** Token of the activity that receives this one's result, as the caller gave it. */
    public final IBinder resultTo;

    public ProcessRecord process;
    public boolean started;
    public boolean marked;

    public ActivityRecord(int userId, Intent intent, ActivityInfo info, IBinder resultTo) {
        this.userId = userId;
        this.intent = intent;
        this.info = info;
        this.component = info != null ? new ComponentName(info.packageName, info.name) : intent.getComponent();
        this.resultTo = resultTo;
    }
}
