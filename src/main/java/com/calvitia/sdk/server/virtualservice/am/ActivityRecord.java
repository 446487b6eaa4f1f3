package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

/**
 * One guest activity in a virtual task: what it is, who started it for a result, and, once its
 * process reports it, the process and token it runs under.
 */
public class ActivityRecord {
    public final int userId;
    public final Intent intent;
    public final ActivityInfo info;
    public final ComponentName component;
    /** Token of the activity that receives this one's result, as the caller gave it. */
    public final IBinder resultTo;
    /** The record of that activity, when it was known at the start. */
    public final ActivityRecord resultToAR;

    public TaskRecord task;
    public ProcessRecord process;
    public IBinder token;
    public boolean started;
    public boolean marked;
    public String resultWho;
    public int requestCode;
    public Bundle options;
    public ClearAction pendingClearAction = ClearAction.NONE;
    public PendingNewIntent pendingNewIntent;

    public ActivityRecord(int userId, Intent intent, ActivityInfo info, IBinder resultTo, ActivityRecord resultToAR) {
        this.userId = userId;
        this.intent = intent;
        this.info = info;
        this.component = info != null ? new ComponentName(info.packageName, info.name) : intent.getComponent();
        this.resultTo = resultTo;
        this.resultToAR = resultToAR;
    }

    /** Attaches the record to the task, process and token its activity was created with. */
    public void init(TaskRecord task, ProcessRecord process, IBinder token) {
        this.task = task;
        this.process = process;
        this.token = token;
        this.started = true;
    }

    /** True when the start passed its result on to the caller's own result target. */
    public boolean hasForwardResultFlag() {
        return intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
    }
}
