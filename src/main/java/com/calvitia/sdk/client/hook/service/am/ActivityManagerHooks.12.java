package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.os.Build;
import android.os.IBinder;
import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceRef;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.utils.DeviceUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityManagerHooks {

    public static class InvokeLoggingHook extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method,
                Object... args) throws Throwable {
            int i = currentIndex + 11;
            lastIndex = i % 128;
            int i2 = i % 2;
            // The arguments pass through takeFirstStringArg before the call is forwarded to the
            // target.
            takeFirstStringArg(args);
            Object result = method.invoke(target, args);
            int i3 = currentIndex + 45;
            lastIndex = i3 % 128;
            if (!(i3 % 2 == 0)) {
                throw null;
            }
            return result;
        }
    }

    public static class StringArgHook extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            int i = lastIndex + 41;
            currentIndex = i % 128;
            // A String first argument never reaches the target: the package is killed through
            // ServiceBridge and 0 is returned. The args array must hold at least one element.
            if (args[0] instanceof String) {
                ServiceBridge.getInstance().killApplicationPackage((String) args[0]);
                return 0;
            }
            // Reached only when the first argument is not a String.
            replaceLastZeroInteger(args);
            Object result = super.invoke(target, method, args);
            int i2 = currentIndex + 75;
            lastIndex = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    public static class PassThroughHook3 extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            int i = lastIndex + 85;
            currentIndex = i % 128;
            int i2 = i % 2;
            takeFirstStringArg(args);
            Object result = method.invoke(target, args);
            int i3 = lastIndex + 107;
            currentIndex = i3 % 128;
            int i4 = i3 % 2;
            return result;
        }
    }

    public static class ProcessNameHook extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            int i = currentIndex + 47;
            lastIndex = i % 128;
            int i2 = i % 2;
            // The target method is never invoked; the answer comes from ServiceBridge, and args[0]
            // must be an IBinder or null, or the cast throws.
            String result = ServiceBridge.getInstance()
                    .getCallingPackage2((IBinder) args[0]);
            int i3 = currentIndex + 115;
            lastIndex = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return result;
        }
    }

    /**
     * Replaces the recent task entries with the task info of the virtual service;
     * tasks that the virtual service does not know are left out.
     */
    public static class RecentTasksHook extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            Object result;
            replaceZeroInteger(args);
            Object invoke = method.invoke(target, args);
            // On releases where this method returns a ParceledListSlice, the list is unwrapped
            // here and wrapped again further down, so the caller gets back the same type the
            // target returned.
            boolean b = CollectionCompat.isParceledListResult(method);
            if (b) {
                int i = currentIndex + 71;
                lastIndex = i % 128;
                if (i % 2 != 0) {
                    invoke = ParceledListSliceRef.getList.invoke(invoke, new Object[1]);
                } else {
                    invoke = ParceledListSliceRef.getList.invoke(invoke);
                }
            }
            List<ActivityManager.RecentTaskInfo> list = (List) invoke;
            ArrayList arrayList = new ArrayList();
            result = arrayList;
            for (ActivityManager.RecentTaskInfo recentTaskInfo : list) {
                int i = lastIndex + 103;
                currentIndex = i % 128;
                int i2 = i % 2;
                AppTaskInfo taskInfo = ServiceBridge.getInstance().getTaskInfoById(recentTaskInfo.id);
                // Tasks the virtual service does not know are dropped, so the result can be
                // shorter than the target's list; an empty input gives an empty result.
                if (taskInfo == null) {
                    continue;
                }
                // topActivity and baseActivity are public fields of RecentTaskInfo only from API
                // 23, so older releases skip them; a failure here is swallowed and the entry is
                // still kept.
                if (Build.VERSION.SDK_INT >= 23) {
                    int base = lastIndex;
                    int i3 = base + 39;
                    currentIndex = i3 % 128;
                    int i4 = i3 % 2;
                    try {
                        if (i4 == 0) {
                            recentTaskInfo.topActivity = taskInfo.topActivity;
                            recentTaskInfo.baseActivity = taskInfo.baseActivity;
                            int i5 = 99 / 0;
                        } else {
                            recentTaskInfo.topActivity = taskInfo.topActivity;
                            recentTaskInfo.baseActivity = taskInfo.baseActivity;
                        }
                        base += 49;
                        currentIndex = base % 128;
                        int i6 = base % 2;
                    } catch (Throwable ignored) {
                    }
                }
                // Failures while copying these fields are ignored, and the entry is added with
                // whatever was set.
                try {
                    recentTaskInfo.origActivity = taskInfo.baseActivity;
                    recentTaskInfo.baseIntent = taskInfo.baseIntent;
                } catch (Throwable ignored) {
                }
                arrayList.add(recentTaskInfo);
            }
            // Wraps the filtered list again only when it was unwrapped above; otherwise the plain
            // ArrayList is returned.
            if (b) {
                int i = lastIndex + 47;
                currentIndex = i % 128;
                if (i % 2 == 0) {
                    CollectionCompat.toParceledList(arrayList);
                    throw null;
                }
                result = CollectionCompat.toParceledList(arrayList);
            }
            return result;
        }
    }

    public static class BinderReleaseHook extends ArgSanitizer {
        public static int lastIndex;
        public static int currentIndex = 1;

        @Override
        public Object invoke(Object target, Method method, Object... args)
                throws Throwable {
            // finishBroadcast runs only when shouldSkipBinderRelease is false; the call is
            // forwarded to the target in both cases.
            if (!DeviceUtils.shouldSkipBinderRelease()) {
                int i = lastIndex + 95;
                currentIndex = i % 128;
                int i2 = i % 2;
                ServiceBridge.getInstance().finishBroadcast((IBinder) args[0]);
                int i3 = currentIndex + 7;
                lastIndex = i3 % 128;
                int i4 = i3 % 2;
            }
            return method.invoke(target, args);
        }
    }

}
