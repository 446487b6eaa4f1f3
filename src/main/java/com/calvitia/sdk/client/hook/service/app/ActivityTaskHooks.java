package com.calvitia.sdk.client.hook.service.app;

import android.app.ActivityManager;
import android.os.Build;

import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;

import java.lang.reflect.Method;

/**
 * Two activity-manager hook handlers. RecentTasksHook lets the real call build a RecentTaskInfo,
 * looks the task up by id through the ServiceBridge singleton, and, when a record exists, copies
 * that record's activities and base intent onto the returned object. BooleanResultHook calls
 * takeFirstString on the arguments and then leaves the short-circuit decision to HookBuilder.
 */
public class ActivityTaskHooks {

    public static class RecentTasksHook extends HookBuilder {
        // Counters that only steer the branch parity checks below.
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invokeOriginal(Object who, Method method, Object[] args) throws Throwable {
            int step = flowSeed + 61;
            flowCounter = step % 128;
            // With flowSeed at its starting value of 1, step is 62, which is even, so this
            // patching branch runs.
            if (step % 2 == 0) {
                ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) super.invokeOriginal(who, method, args);
                // The task id from the real result is the key for the bridge lookup.
                AppTaskInfo rawInfo = ServiceBridge.getInstance().getTaskInfoById(taskInfo.id);
                // No record for this id means the caller gets the original task info unchanged.
                if (rawInfo == null) {
                    flowSeed = (flowCounter + 9) % 128;

                    return taskInfo;
                }
                // The ternary yields '*' only when SDK_INT is 23 or higher, so top and base
                // activity are copied only from API 23 on. A failure in either assignment is
                // swallowed so the fields below are still patched.
                if ((Build.VERSION.SDK_INT >= 23 ? '*' : ':') != ':') {
                    try {
                        taskInfo.topActivity = rawInfo.topActivity;
                        taskInfo.baseActivity = rawInfo.baseActivity;
                    } catch (Throwable ignored) {
                    }
                }
                try {
                    // origActivity takes the record's base activity. This block runs on every API
                    // level.
                    taskInfo.origActivity = rawInfo.baseActivity;
                    taskInfo.baseIntent = rawInfo.baseIntent;
                } catch (Throwable ignored) {
                }

                return taskInfo;
            }
            ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) super.invokeOriginal(who, method, args);
            ServiceBridge.getInstance().getTaskInfoById(taskInfo.id);
            try {
                throw (Throwable) ((Object) null);
            } catch (Throwable th) {
                throw th;
            }
        }
    }


    public static class BooleanResultHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public boolean shouldShortCircuit(Object who, Method method, Object[] args) {
            int step = flowSeed + 125;
            flowCounter = step % 128;
            boolean shouldShortCircuit;
            if (step % 2 != 0) {
                takeFirstString(args);
                shouldShortCircuit = super.shouldShortCircuit(who, method, args);
                try {
                    int unused = 78 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                takeFirstString(args);
                shouldShortCircuit = super.shouldShortCircuit(who, method, args);
            }
            flowCounter = (flowSeed + 91) % 128;
            return shouldShortCircuit;
        }
    }
}
