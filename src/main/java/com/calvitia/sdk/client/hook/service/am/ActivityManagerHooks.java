/*
 * Holds the ActivityManager call hooks of a virtual app container. Most nested classes extend
 * HookBuilder, ArgSanitizer or ChooserIntentHook and override invoke, beforeInvoke or afterInvoke
 * to rewrite the reflective arguments of an intercepted system call, answer it from ServiceBridge
 * or ActivityManagerClient, or reshape what the real call returns. Calls aimed at the host package
 * mostly pass straight through. Calls aimed at an app installed in the container are usually
 * rerouted through stub processes, stub intents or proxy activities in the host. ChooserIntentHook
 * carries the activity-start path and ShortcutInstallHook the broadcast path, while
 * GetIntentSenderHook records the PendingIntent senders that launchPendingIntent and the sender
 * hooks later look up. Many classes also keep pairs of static int counters that each call advances
 * modulo 128, whose parity chooses between branches, and which every thread using that class
 * shares.
 */
package com.calvitia.sdk.client.hook.service.am;

import android.app.Activity;
import android.app.ApplicationExitInfo;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.IInterface;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.SystemProps;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.PackageHooks2;
import com.calvitia.sdk.hook.SdkConfigManager;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityReflect;
import com.calvitia.sdk.reflect.android.app.NotificationReflect;
import com.calvitia.sdk.reflect.android.content.ReceiverReflect;
import com.calvitia.sdk.reflect.android.content.pm.ActivityInfoReflect;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceReflect;
import com.calvitia.sdk.reflect.android.os.UserHandleReflect;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.utils.ArgUtils;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.net.Uri;
import android.text.TextUtils;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.IntentUtils;
import android.content.IIntentReceiver;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import com.calvitia.sdk.context.EncodedConstants;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.proxy.ShortcutHandleActivity;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.utils.BitmapUtils;
import com.calvitia.sdk.utils.DeviceUtils;
import java.io.File;
import java.util.ArrayList;
import android.app.Application;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import com.calvitia.sdk.client.ProviderAuthorities;
import com.calvitia.sdk.hook.ActivityHelper;
import com.calvitia.sdk.hook.ActivityHookConstants;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.BroadcastServiceManager;
import com.calvitia.sdk.hook.ConfigManager;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.proxy.ServiceIntents;
import com.calvitia.sdk.proxy.StubProviderNames;
import com.calvitia.sdk.reflect.ReflectBooleanField;
import com.calvitia.sdk.reflect.android.app.ActivityManagerMirror;
import com.calvitia.sdk.reflect.android.app.ActivityTaskRef;
import com.calvitia.sdk.reflect.android.content.ContentProviderHolderRef;
import java.util.concurrent.ExecutorService;
import android.content.IntentFilter;
import android.util.SparseArray;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.utils.PackageUtils;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.WeakHashMap;
import android.app.IServiceConnection;
import com.calvitia.sdk.client.hook.utils.ServiceConnectionProxy;
import com.calvitia.sdk.context.HostIdentity;
import com.calvitia.sdk.proxy.ProxyIntents;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionWrapper;
import android.content.pm.ResolveInfo;
import com.calvitia.sdk.client.hook.service.app.TaskServiceHooks;
import com.calvitia.sdk.hook.PackageManagerProxy;
import com.calvitia.sdk.hook.SharedState;
import com.calvitia.sdk.proxy.ServiceIntentWrapper;
import com.calvitia.sdk.proxy.StubService;
import com.calvitia.sdk.servicehook.BaseServiceHandler;
import com.calvitia.sdk.utils.NumberUtils;
import android.app.Notification;
import com.calvitia.sdk.client.virtualservice.ForegroundServiceManager;
import com.calvitia.sdk.hook.IntentResolver;
import com.calvitia.sdk.hook.NotificationServiceProxy;
import android.os.SystemClock;
import android.view.View;
import com.calvitia.sdk.hook.PermissionManager;
import com.calvitia.sdk.hook.SharedState5;
import com.calvitia.sdk.utils.io.IoUtils2;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.view.ViewConfiguration;
import com.calvitia.sdk.application.HostIntentInterceptor;
import com.calvitia.sdk.compat.HookResult;
import com.calvitia.sdk.compat.IntentExtras;
import com.calvitia.sdk.utils.UriUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import com.calvitia.sdk.reflect.android.app.ActivityManagerRef;
import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceRef;

public class ActivityManagerHooks {

    /**
     * Strips the first string argument with takeFirstStringArg and forwards the call to the real
     * target by reflection, returning the real result on the path that returns. With the starting
     * branchSeed of 1 the first step is 1 + 13 = 14, which is even, and 14 + 119 = 133 is odd, so
     * the first call returns the invoked value.
     */
    public static class InvokeHook2 extends HookBuilder {
        // State for the parity checks that guard the branches below.
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Each counter update keeps its value in 0..127 by taking the remainder modulo 128;
            // only the parity of the unreduced sum is tested.
            int next = branchSeed + 13;
            branchCounter = next % 128;
            int parity = next % 2;
            if (parity == 0) {
                takeFirstStringArg(args);
                Object invoke = method.invoke(who, args);
                int after = branchCounter + 119;
                branchSeed = after % 128;
                if (after % 2 != 0) {
                    return invoke;
                }
                throw null;
            }
            takeFirstStringArg(args);
            method.invoke(who, args);
            throw null;
        }
    }

    /**
     * Adds nothing of its own and hands the call to ChooserIntentHook.invoke. With branchSeed at 1
     * the first step is 1 + 59 = 60, which is even, so the super result is returned.
     */
    public static class ChainedInvokeHook extends ChooserIntentHook {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 59;
            branchCounter = next % 128;
            if (next % 2 == 0) {
                Object invoke = super.invoke(who, method, args);
                int after = branchSeed + 47;
                branchCounter = after % 128;
                int parity = after % 2;
                return invoke;
            }
            super.invoke(who, method, args);
            throw null;
        }
    }

    /**
     * Turns the call into a package kill when the first argument is a String: that string goes to
     * ServiceBridge.killApplicationPackage and the real service is not reached. Otherwise the last
     * zero integer argument is replaced and HookBuilder.invoke handles the call.
     */
    public static class StringArgHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchCounter + 41;
            branchSeed = next % 128;
            // Both arms of this parity test come down to args[0] instanceof String; the odd arm
            // only maps true to 22 and false to 76 before comparing with 22.
            if ((next % 2 == 0 ? 0 : 1) != 0 ? (args[0] instanceof String ? 22 : 76) == 22 : args[0] instanceof String) {
                String str = (String) args[0];
                ServiceBridge.getInstance().killApplicationPackage(str);
                // The boxed 0 is handed back as the method result in place of whatever the real
                // call would have returned.
                return 0;
            }
            replaceLastZeroInteger(args);
            Object invokeSafe = super.invoke(who, method, args);
            int after = branchSeed + 75;
            branchCounter = after % 128;
            int parity = after % 2;
            return invokeSafe;
        }
    }

    /**
     * Rewrites the first string argument and the integer in the last slot through the ArgSanitizer
     * helpers, runs the base invoke, then overwrites the package name inside each returned exit
     * info. Any throwable from these steps is logged and turned into a null result instead of
     * reaching the caller.
     */
    public static class SafeInvokeHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) {
            int next = branchCounter + 7;
            branchSeed = next % 128;
            int parity = next % 2;
            Object invoke;
            try {
                takeFirstStringArg(args);
                // args.length - 1 points at the last argument, so an empty argument array would
                // make this index -1.
                replaceIntArg(args, args.length - 1);
                invoke = super.invoke(who, method, args);
                // The result is treated as a parceled list of ApplicationExitInfo; a null result
                // is skipped inside sanitizeExitInfo.
                ActivityManagerHooks.sanitizeExitInfos(invoke);
            } catch (Throwable th) {
                Logger.error(th);
                return null;
            }
            int after = branchSeed + 111;
            branchCounter = after % 128;
            int afterParity = after % 2;
            return invoke;
        }
    }

    /**
     * Forwards the call to the real target by reflection with the arguments untouched; the counter
     * updates around it do not change the result.
     */
    public static class PassThroughHook2 extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 83;
            branchCounter = next % 128;
            int parity = next % 2;
            Object invoke = method.invoke(who, args);
            int after = branchCounter + 15;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return invoke;
        }
    }

    // State for the parity checks that guard the branches below.
    public static int branchCounter;
    /**
     * Starts at 1 and, together with branchCounter, is read and rewritten by each outer static
     * helper; because these helpers call one another, one call shifts the parity that the next
     * call sees.
     */
    public static int branchSeed = 1;

    /**
     * Applies the virtual-context intent flags through applyIntentFlags. ReceiverWrapper passes
     * the ordered flag here and ShortcutInstallHook passes its has-receiver flag. With
     * branchCounter at 0 the first step is 85, which is odd, so the plain path runs, and 85 + 123
     * = 208 is even, so the method returns normally.
     */
    public static void prepareReceiverIntent(boolean shouldLaunchInVirtualContext, Intent intent) {
        int next = branchCounter + 85;
        branchSeed = next % 128;
        int parity = next % 2;
        int trap = parity == 0 ? 1 : 0;
        applyIntentFlags(shouldLaunchInVirtualContext, intent);
        if (trap != 0) {
            int unreachable = 78 / 0;
        }
        int after = branchSeed + 123;
        branchCounter = after % 128;
        if (after % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Compares the virtual client's package name with one fixed package string. With branchCounter
     * at 0 the first step is 63, which is odd, so the comparison result is returned.
     */
    public static boolean isGoogleSearchClient() {
        int next = branchCounter + 63;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            return "com.google.android.googlequicksearchbox".equals(VirtualClientManager.getInst().getVirtualClientPkgName());
        }
        "com.google.android.googlequicksearchbox".equals(VirtualClientManager.getInst().getVirtualClientPkgName());
        throw null;
    }

    /**
     * Thin wrapper that passes its argument to sanitizeExitInfo and only adds counter updates
     * around that call.
     */
    public static void sanitizeExitInfos(Object any) {
        int next = branchCounter + 17;
        branchSeed = next % 128;
        int parity = next % 2;
        sanitizeExitInfo(any);
        int after = branchCounter + 123;
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Does nothing unless the intent is to be launched in the virtual context and CompatChecker
     * reports compat mode. In that case, for the one client package matched by
     * isGoogleSearchClient, setFlags replaces every earlier flag with 16 and addFlags then adds
     * 8192, so exactly those two bits remain.
     */
    public static void applyIntentFlags(boolean shouldLaunchInVirtualContext, Intent intent) {
        int next = branchCounter + 9;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            int unreachable = 10 / 0;
            int skip = !shouldLaunchInVirtualContext ? 1 : 0;
            if (skip != 0) {
                return;
            }
        } else if (!shouldLaunchInVirtualContext) {
            return;
        }
        // Reached only when shouldLaunchInVirtualContext is true, since the branches above return
        // for false.
        if (CompatChecker.isCompatEnabled()) {
            int after = branchSeed + 45;
            branchCounter = after % 128;
            int parity = after % 2;
            if (isGoogleSearchClient()) {
                intent.setFlags(16);
                intent.addFlags(8192);
            }
        }
    }

    /**
     * Returns the same answer as isGoogleSearchClient wrapped in its own counter updates;
     * ShortcutInstallHook calls it when deciding whether to force its Boolean argument to false.
     */
    public static boolean isGoogleSearchApp() {
        int next = branchSeed + 11;
        branchCounter = next % 128;
        boolean isGoogleSearchClient;
        if (next % 2 == 0) {
            isGoogleSearchClient = isGoogleSearchClient();
        } else {
            isGoogleSearchClient = isGoogleSearchClient();
            int unreachable = 82 / 0;
        }
        int after = branchCounter + 109;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            return isGoogleSearchClient;
        }
        int unreachable = 5 / 0;
        return isGoogleSearchClient;
    }

    /**
     * True only for one fixed client package asking for android.permission.PROCESS_OUTGOING_CALLS
     * with a uid argument of -1. CheckPermissionHook passes its permission-check result in the uid
     * slot, so a -1 result, the platform's PERMISSION_DENIED, on that pair is reported to callers
     * as a grant.
     */
    public static boolean isChimeCallPermission(String packageName, String permission, int uid) {
        int next = branchCounter + 59;
        branchSeed = next % 128;
        int parity = next % 2;
        boolean granted = false;
        if (parity == 0) {
            boolean equals = "com.amazon.chime".equals(packageName);
            int unreachable = 26 / 0;
            if (!equals) {
                return granted;
            }
        } else if (!"com.amazon.chime".equals(packageName)) {
            return granted;
        }
        int after = branchCounter + 37;
        branchSeed = after % 128;
        int afterParity = after % 2;
        // Both conditions must hold; any other permission, or a uid other than -1, leaves granted
        // at false.
        if ("android.permission.PROCESS_OUTGOING_CALLS".equals(permission) && uid == -1) {
            int matched = branchCounter + 9;
            branchSeed = matched % 128;
            int matchedParity = matched % 2;
            granted = true;
        }
        return granted;
    }

    /**
     * Calls performReceive on the finished-receiver interface through ReceiverReflect, passing the
     * intent, result code 0, null data and extras, false for ordered and sticky, and the current
     * user id. It then opens the condition variable so the thread waiting in launchPendingIntent
     * can go on.
     */
    public static void dispatchReceive(IInterface iInterface, Intent intent, ConditionVariable conditionVariable) {
        int next = branchCounter + 117;
        branchSeed = next % 128;
        int parity = next % 2;
        ReflectMethod<Void> performReceive = ReceiverReflect.performReceive;
        Object[] receiveArgs = new Object[7];
        receiveArgs[0] = intent;
        receiveArgs[1] = 0;
        receiveArgs[2] = null;
        receiveArgs[3] = null;
        // The chained assignment stores Boolean.FALSE in both slot 4 (ordered) and slot 5
        // (sticky).
        receiveArgs[5] = receiveArgs[4] = Boolean.FALSE;
        receiveArgs[6] = UserHandleReflect.myUserId.invoke();
        performReceive.invoke(iInterface, receiveArgs);
        // Opened only after performReceive returns, so if delivery throws, the waiting thread is
        // released by its own 10-second timeout instead.
        conditionVariable.open();
        int after = branchSeed + 85;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Starts the activity behind a recorded PendingIntent sender directly from the given context.
     * The sender's binder is looked up in ServiceBridge, and the method proceeds only for records
     * of type 2, the value ActivityManager uses for activity senders, that carry a stored intent.
     * A null or non-IInterface sender, a missing record, another type or a null intent all skip
     * the launch.
     */
    public static boolean launchPendingIntent(Context context, Object iIntentSender, Intent intent, IBinder resultTo,
            String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues, IInterface finishedReceiver) {
        int next = branchCounter + 23;
        branchSeed = next % 128;
        int parity = next % 2;
        if (iIntentSender != null && iIntentSender instanceof IInterface) {
            IntentSenderData senderData = ServiceBridge.getInstance().getIntentSender2(((IInterface) iIntentSender).asBinder());
            if (senderData == null) {
                return false;
            }
            if (senderData.type != 2) {
                return false;
            }
            Intent intent2 = senderData.intent;
            if (intent2 == null) {
                return false;
            }
            // fillIn merges the caller's intent into the stored one under the flags recorded for
            // the sender, so only the fields those flags allow are overwritten.
            intent2.fillIn(intent, senderData.flags);
            // Applies the standard mask rule: bits inside flagsMask come from flagsValues and all
            // other bits keep the stored value. Example: stored 0x0101, mask 0x00FF and values
            // 0x0010 give 0x0010 | 0x0100 = 0x0110.
            intent2.setFlags(flagsValues & flagsMask | intent2.getFlags() & ~flagsMask);
            // Adds FLAG_ACTIVITY_NEW_TASK (0x10000000), which Context.startActivity requires when
            // the context is not an activity.
            intent2.addFlags(268435456);
            context.startActivity(intent2, options);
            // The finished receiver is notified on a separate thread while this thread blocks for
            // at most 10000 ms waiting for dispatchReceive to open the condition variable.
            if (Build.VERSION.SDK_INT > 16 && finishedReceiver != null) {
                ConditionVariable conditionVariable = new ConditionVariable(false);
                new Thread(() -> dispatchReceive(finishedReceiver, intent2, conditionVariable)).start();
                conditionVariable.block(10000L);
            }
        }
        int after = branchSeed + 85;
        branchCounter = after % 128;
        int afterParity = after % 2;
        // The result is false on every path, including after a successful launch, so callers
        // cannot use it to tell whether an activity was started.
        return false;
    }

    /**
     * Pulls the list out of a ParceledListSlice through ParceledListSliceReflect.getList and
     * overwrites mPackageName of each ApplicationExitInfo with ContextHolder's package name. A
     * null object is skipped, and reflection failures are logged rather than thrown.
     */
    public static void sanitizeExitInfo(Object obj) {
        int next = branchSeed + 19;
        int state = next % 128;
        branchCounter = state;
        if (next % 2 == 0) {
            if (obj != null) {
                state += 103;
                branchSeed = state % 128;
                int parity = state % 2;
                try {
                    // On the even-parity path getList is called with a one-element argument array
                    // holding null, and otherwise with no arguments.
                    Iterator iterator = (parity == 0
                            ? (List<?>) ParceledListSliceReflect.getList.invoke(obj, new Object[1])
                            : (List<?>) ParceledListSliceReflect.getList.invoke(obj)).iterator();
                    // Every exit info reports the package name from the context holder.
                    while (iterator.hasNext()) {
                        int step = branchSeed + 53;
                        branchCounter = step % 128;
                        int stepParity = step % 2;
                        if (stepParity != 0) {
                            ReflectUtils.setObjectField((ApplicationExitInfo) iterator.next(),
                                    "mPackageName", ContextHolder.getPackageName());
                            throw null;
                        }
                        ReflectUtils.setObjectField((ApplicationExitInfo) iterator.next(),
                                "mPackageName", ContextHolder.getPackageName());
                    }
                } catch (Throwable th) {
                    Logger.error(th);
                }
            }
            return;
        }
        throw null;
    }

    /**
     * Wrapper around isChimeCallPermission that adds counter updates; CheckPermissionHook and
     * QueryIntHook call it to decide whether to report 0.
     */
    public static boolean isCallPermissionGranted(String packageName, String permission, int uid) {
        int next = branchCounter + 125;
        branchSeed = next % 128;
        int parity = next % 2;
        boolean granted = isChimeCallPermission(packageName, permission, uid);
        int after = branchCounter + 39;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            return granted;
        }
        throw null;
    }

    /**
     * Passes the call to HookBuilder.invoke unchanged and returns its result.
     */
    public static class DelegatingHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int next = branchSeed + 69;
            branchCounter = next % 128;
            int parity = next % 2;
            Object invoke = super.invoke(who, method, args);
            int after = branchCounter + 29;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return invoke;
        }
    }

    /**
     * Suppresses the intercepted call with a null result when shouldIgnoreOrientation is true or
     * the SDK configuration forces an orientation, that is, any value other than -1. Otherwise
     * HookBuilder.invoke runs it. Errors from the checks or from the real call are logged and also
     * produce null.
     */
    public static class OrientationHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int next = branchCounter + 79;
            branchSeed = next % 128;
            int parity = next % 2;
            try {
                if (parity == 0) {
                    shouldIgnoreOrientation();
                    throw null;
                }
                if (shouldIgnoreOrientation()) {
                    return null;
                }
                // While an orientation is forced, the call is not passed on.
                if (-1 != SdkConfigManager.getInstance().getConfig().getForceOrientation()) {
                    return null;
                }
            } catch (Throwable th) {
                Logger.error(th);
                return null;
            }
            int after = branchSeed + 41;
            branchCounter = after % 128;
            int afterParity = after % 2;
            Object invoke;
            try {
                invoke = super.invoke(who, method, args);
            } catch (Throwable th) {
                Logger.error(th);
                return null;
            }
            int last = branchCounter + 113;
            branchSeed = last % 128;
            int lastParity = last % 2;
            return invoke;
        }

        /**
         * True only when the virtual client is one fixed package and isAffectedDevice matches the
         * current device; every other client gets false.
         */
        public final boolean shouldIgnoreOrientation() {
            int next = branchSeed + 55;
            branchCounter = next % 128;
            int parity = next % 2;
            boolean equals = "com.facebook.orca".equals(VirtualClientManager.getInst().getVirtualClientPkgName());
            boolean ignore = true;
            if (equals) {
                int step = branchCounter + 57;
                branchSeed = step % 128;
                if (step % 2 != 0) {
                    if (isAffectedDevice()) {
                        return ignore;
                    }
                } else {
                    boolean affected = isAffectedDevice();
                    int unreachable = 93 / 0;
                    if (affected) {
                        return ignore;
                    }
                }
            }
            int after = branchCounter + 23;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return false;
        }

        /**
         * Matches a device family by comparing the PRODUCT, MODEL and DEVICE build fields
         * case-insensitively against fixed codes. A PRODUCT match or a DEVICE match returns true,
         * no match returns false, and a MODEL match takes its answer from the counter parity
         * below.
         */
        public final boolean isAffectedDevice() {
            if (!"GRL-AL10D".equalsIgnoreCase(SystemProps.getBuildField("PRODUCT"))) {
                if ("GRL-AL10".equalsIgnoreCase(SystemProps.getBuildField("MODEL"))) {
                    int state = branchSeed;
                    int next = state + 97;
                    branchCounter = next % 128;
                    boolean affected;
                    // For a MODEL match the answer depends on branchSeed. For example, with
                    // branchSeed 1 the step is 98, which is even, so the result is true; with
                    // branchSeed 2 it is 99, which is odd, so the result is false.
                    if (next % 2 != 0) {
                        affected = false;
                    } else {
                        affected = true;
                    }
                    state += 105;
                    branchCounter = state % 128;
                    if (state % 2 != 0) {
                        int unreachable = 51 / 0;
                        return affected;
                    }
                    return affected;
                }
                if ("HWGRL".equalsIgnoreCase(SystemProps.getBuildField("DEVICE"))) {
                    int next = branchCounter + 23;
                    branchSeed = next % 128;
                    int parity = next % 2;
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Finds the first argument whose type is NotificationReflect.TYPE and walks the RemoteAction
     * list in its mUserActions field. Each action whose icon is a resource icon is rewritten
     * through PackageHooks2.fixResourceIcon with the virtual client's context and package name.
     * The call then goes to HookBuilder.invoke, and its Boolean result is unboxed.
     */
    public static class RemoteActionSkipHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchCounter + 47;
            branchSeed = next % 128;
            int index;
            if (next % 2 == 0) {
                index = ArgUtils.indexOfType(args, NotificationReflect.TYPE, 0);
                if (index < 0) {
                    // Without a matching argument the call goes straight to the base invoke with
                    // nothing rewritten.
                    return ((Boolean) super.invoke(who, method, args)).booleanValue();
                }
            } else {
                index = ArgUtils.indexOfType(args, NotificationReflect.TYPE, 0);
                if (index < 0) {
                    return ((Boolean) super.invoke(who, method, args)).booleanValue();
                }
            }
            VirtualClientManager.getInst().getVirtualClientPkgName();
            Collection collection = (Collection) NotificationReflect.mUserActions.get(args[index]);
            if (!ArgUtils.isEmpty(collection)) {
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    Icon icon = ((RemoteAction) iterator.next()).getIcon();
                    int iconType;
                    if (icon == null) {
                        int step = branchSeed + 33;
                        branchCounter = step % 128;
                        int stepParity = step % 2;
                        // A missing icon counts as type 0, so it is never passed to
                        // fixResourceIcon.
                        iconType = 0;
                    } else {
                        iconType = icon.getType();
                        int step = branchSeed + 67;
                        branchCounter = step % 128;
                        int stepParity = step % 2;
                    }
                    // Only resource icons (type 2) are rewritten.
                    if (iconType != 2) {
                        continue;
                    }
                    PackageHooks2.fixResourceIcon(icon, VirtualClientManager.getInst().getContext(),
                            VirtualClientManager.getInst().getVirtualClientPkgName(), false);
                }
            }
            return ((Boolean) super.invoke(who, method, args)).booleanValue();
        }
    }

    /**
     * Checks that the activity behind the token in args[0] supports picture-in-picture, reading
     * its ActivityInfo by reflection, before delegating to RemoteActionSkipHook. If the check
     * fails, the call ends with IllegalStateException and never reaches the service.
     */
    @Deprecated
    public static class PictureInPictureHook extends RemoteActionSkipHook {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 63;
            branchCounter = next % 128;
            int parity = next % 2;
            boolean supportsPictureInPicture;
            try {
                Activity activity = ServiceBridge.getInstance().findActivityByToken((IBinder) args[0]);
                ActivityInfo info = ActivityReflect.mActivityInfo.get(activity);
                supportsPictureInPicture = ActivityInfoReflect.supportsPictureInPicture.invoke(info)
                        .booleanValue();
            } catch (Exception e) {
                Logger.debug(e);
                // Any lookup error, such as an unknown token or a missing reflective member,
                // counts as no support.
                supportsPictureInPicture = false;
            }
            if (!supportsPictureInPicture) {
                throw new IllegalStateException(method.getName()
                        + ": Current activity does not support picture-in-picture.");
            }
            int after = branchSeed + 17;
            branchCounter = after % 128;
            if (after % 2 == 0) {
                return super.invoke(who, method, args);
            }
            super.invoke(who, method, args);
            throw null;
        }
    }

    /**
     * Rewrites resource icons of the notification's RemoteActions in the same way as
     * RemoteActionSkipHook, then returns HookBuilder.invoke's result without unboxing it.
     */
    public static class RemoteActionIconHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int index = ArgUtils.indexOfType(args, NotificationReflect.TYPE, 0);
            if (index >= 0) {
                VirtualClientManager.getInst().getVirtualClientPkgName();
                Collection collection = (Collection) NotificationReflect.mUserActions.get(args[index]);
                if (!ArgUtils.isEmpty(collection)) {
                    Iterator iterator = collection.iterator();
                    while (iterator.hasNext()) {
                        int next = branchSeed + 75;
                        branchCounter = next % 128;
                        int parity = next % 2;
                        Icon icon = ((RemoteAction) iterator.next()).getIcon();
                        // Only resource icons (type 2) are rewritten.
                        if ((icon != null ? icon.getType() : 0) != 2) {
                            continue;
                        }
                        PackageHooks2.fixResourceIcon(icon, VirtualClientManager.getInst().getContext(),
                                VirtualClientManager.getInst().getVirtualClientPkgName(), false);
                        int after = branchCounter + 109;
                        branchSeed = after % 128;
                        int afterParity = after % 2;
                    }
                }
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Answers the clear-user-data call from ServiceBridge.clearApplicationUserData and never
     * forwards it to the real service. With the starting branchSeed of 1 the step is 20, which is
     * even, so the package name, keep-state flag, observer and user id are read from args[0] to
     * args[3] in order.
     */
    public static class ClearUserDataHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 19;
            branchCounter = next % 128;
            boolean cleared;
            if (next % 2 == 0) {
                String packageName = (String) args[0];
                boolean keepState = (Boolean) args[1];
                IPackageDataObserver observer = (IPackageDataObserver) args[2];
                int userId = (Integer) args[3];
                cleared = ServiceBridge.getInstance().clearApplicationUserData(packageName, keepState, observer, userId);
            } else {
                String packageName = (String) args[0];
                boolean keepState = (Boolean) args[0];
                IPackageDataObserver observer = (IPackageDataObserver) args[3];
                int userId = (Integer) args[3];
                cleared = ServiceBridge.getInstance().clearApplicationUserData(packageName, keepState, observer, userId);
            }
            return cleared;
        }
    }

    /**
     * Drops the call: the real method is not invoked. With branchCounter at 0 the first step is
     * 71, which is odd, so null is returned.
     */
    public static class NullResultHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchCounter + 71;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw null;
        }
    }

    /**
     * Answers with the ComponentName that ServiceBridge records for the binder in args[0]. When
     * ServiceBridge has none, the real method runs and its result is returned on the path that
     * returns.
     */
    public static class ServiceComponentHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... arg) throws Throwable {
            int step = flowCounter + 117;
            flowToggle = step % 128;
            int parity = step % 2;
            IBinder binder = (IBinder) arg[0];
            ComponentName component = ServiceBridge.getInstance().getComponentName(binder);
            if (component == null) {
                int nextStep = flowToggle + 63;
                flowCounter = nextStep % 128;
                if (nextStep % 2 == 0) {
                    return method.invoke(obj, arg);
                }
                method.invoke(obj, arg);
                // never reached: the counters keep this step even
                throw null;
            }
            int nextStep = flowCounter + 65;
            flowToggle = nextStep % 128;
            int nextParity = nextStep % 2;
            return component;
        }
    }

    /**
     * In afterInvoke, which receives the real call's result, fills the uid of the
     * RunningAppProcessInfo passed in args[0] with the uid that ServiceBridge maps to its pid,
     * then hands on to ArgSanitizer.afterInvoke. A null args[0] is left alone.
     */
    public static class RunningProcessUidHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object afterInvoke(Object obj, Method method, Object[] args, Object result) throws Throwable {
            int toggle = flowToggle;
            int step = toggle + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            ActivityManager.RunningAppProcessInfo procInfo;
            if (args[0] != null) {
                toggle += 119;
                flowCounter = toggle % 128;
                procInfo = (ActivityManager.RunningAppProcessInfo) args[0];
                procInfo.uid = ServiceBridge.getInstance().getUid(procInfo.pid);
            }
            Object ret = super.afterInvoke(obj, method, args, result);
            int nextStep = flowCounter + 27;
            flowToggle = nextStep % 128;
            int nextParity = nextStep % 2;
            return ret;
        }
    }

    /**
     * Strips the first string argument with ArgSanitizer.takeFirstStringArg and forwards the call
     * to the real target, returning its result on the path that returns.
     */
    public static class DirectInvokeHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... objArr) throws Throwable {
            int step = flowToggle + 13;
            flowCounter = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                ArgSanitizer.takeFirstStringArg(objArr);
                Object result = method.invoke(obj, objArr);
                int nextStep = flowCounter + 119;
                flowToggle = nextStep % 128;
                if (nextStep % 2 != 0) {
                    return result;
                }
                // never reached: the counters keep this step odd
                throw null;
            }
            ArgSanitizer.takeFirstStringArg(objArr);
            method.invoke(obj, objArr);
            // never reached: the counters keep the first step even
            throw null;
        }
    }

    /**
     * Answers without calling the service: TRUE when the first argument, unboxed as an Integer, is
     * 0 and FALSE otherwise, so args[0] must be a non-null Integer.
     */
    public static class BooleanResultHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... objArr) {
            int step = flowToggle + 37;
            flowCounter = step % 128;
            int parity = step % 2;
            if ((Integer) objArr[0] == 0) {
                int nextStep = flowCounter + 37;
                flowToggle = nextStep % 128;
                int nextParity = nextStep % 2;
                return Boolean.TRUE;
            }
            Boolean result = Boolean.FALSE;
            int nextStep = flowToggle + 105;
            flowCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            // never reached: the counters keep this step even
            throw null;
        }
    }

    /**
     * Rewrites the caller string and the last zero integer, redirects a Uri in args[2] through
     * IntentUtils.redirectUri, then runs the real call and returns null. A failure whose cause is
     * a SecurityException and whose stack includes Intent.migrateExtraStreamToClipData is
     * swallowed the same way, and any other exception is rethrown.
     */
    public static class ExtraStreamUriHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            ArgSanitizer.takeFirstStringArg(args);
            ArgSanitizer.replaceLastZeroInteger(args);
            if (args[2] != null && (args[2] instanceof Uri)) {
                int step = flowCounter + 91;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    args[4] = IntentUtils.redirectUri(1, (Uri) args[4], null);
                } else {
                    args[2] = IntentUtils.redirectUri(0, (Uri) args[2], null);
                }
                int nextStep = flowCounter + 67;
                flowToggle = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            try {
                method.invoke(obj, args);
                return null;
            } catch (Exception e) {
                // Method.invoke wraps the target's exception, so the SecurityException is looked
                // for as the cause of the caught exception.
                if (e.getCause() != null && e.getCause() instanceof SecurityException) {
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement stackTraceElement : stackTrace) {
                        if (TextUtils.equals(stackTraceElement.getClassName(), Intent.class.getName()) && TextUtils.equals(stackTraceElement.getMethodName(), "migrateExtraStreamToClipData")) {
                            int matchStep = flowCounter + 43;
                            flowToggle = matchStep % 128;
                            int matchParity = matchStep % 2;
                            return null;
                        }
                    }
                }
                throw e;
            }
        }
    }

    /**
     * Answers from ServiceBridge.getCallingPackage2 for the token in args[0]; the real service is
     * not called.
     */
    public static class ProcessNameHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            return ServiceBridge.getInstance().getCallingPackage2(token);
        }
    }

    /**
     * Answers from ServiceBridge.getServices2 for the virtual client's package, with maxNum from
     * args[0] and flags from args[1]; the real service is not called.
     */
    public static class RunningServicesHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int maxNum = (Integer) args[0];
            int flags = (Integer) args[1];
            return ServiceBridge.getInstance().getServices2(VirtualClientManager.getInst().getVirtualClientPkgName(), maxNum, flags);
        }
    }

    /**
     * Strips the first string argument and forwards the call to the real target.
     */
    public static class FirstStringArgHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            takeFirstStringArg(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Replaces a trailing String argument with the host package name and the last zero integer
     * through replaceLastZeroInteger, then invokes the real method.
     */
    public static class AppendUserIdHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object lastArg = args[args.length - 1];
            if (lastArg instanceof String) {
                args[args.length - 1] = ContextHolder.getHostPackageName();
            }
            replaceLastZeroInteger(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Handles outgoing broadcasts. The intent at argOffset + 1 is copied, its resolved type from
     * argOffset + 2 is applied, any badge update is pushed to the launcher, and
     * createShortcutIntent chooses the intent to send or drops it, in which case 0 is returned
     * without calling the service. The surviving intent replaces the argument, several arguments
     * are cleared or set to false, and an exception from the real call is logged and reported as
     * 0.
     */
    public static class ShortcutInstallHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        /**
         * Shifts every fixed argument index; InitHook sets it to 1 for the signature whose intent
         * sits one slot later.
         */
        public int argOffset = 0;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Slot seven places past the offset; it is cleared below when it holds a String or a
            // String[].
            int wantsResultIndex = argOffset + 7;
            // Position of the first Boolean argument, read below as the has-receiver flag.
            int resultToIndex = ArgUtils.indexOfClass(args, Boolean.class);

            // Works on a copy so the caller's Intent is not changed; setDataAndType is used
            // because setType alone would clear the data.
            Intent copy = new Intent((Intent) args[argOffset + 1]);
            String resolvedType = (String) args[argOffset + 2];
            copy.setDataAndType(copy.getData(), resolvedType);

            handleBadgeUpdate(copy);
            Intent transformed = createShortcutIntent(copy);

            // Read before the Boolean argument is overwritten further down, so it holds the
            // caller's original value.
            boolean hasReceiver = (Boolean) args[resultToIndex];
            // This runs before the null check, so it is skipped when the broadcast is being
            // dropped.
            if (transformed != null) {
                ActivityManagerHooks.prepareReceiverIntent(hasReceiver, transformed);
            }

            if (transformed == null) {
                return 0;
            }

            args[argOffset + 1] = transformed;

            // On newer platforms a push-message RECEIVE broadcast is sent with its Bundle argument
            // cleared.
            if (CompatChecker.isNewerPlatform()) {
                int bundleIndex = ArgUtils.indexOfClass(args, Bundle.class);
                if (bundleIndex >= 0 && "com.google.android.c2dm.intent.RECEIVE".equals(copy.getAction())) {
                    args[bundleIndex] = null;
                    Logger.debug("handle for com.google.android.c2dm.intent.RECEIVE");
                }
            }

            if (args[wantsResultIndex] instanceof String || args[wantsResultIndex] instanceof String[]) {
                args[wantsResultIndex] = null;
            }

            // Looked up again before it is written, since the earlier index may no longer point at
            // a Boolean after the rewrites above.
            resultToIndex = ArgUtils.indexOfClass(args, Boolean.class);
            // Unless the client is the one package matched by isGoogleSearchApp, the Boolean
            // argument is forced to false. Where DeviceUtils.needsReceiverCheck is true, this only
            // happens when no IIntentReceiver argument is present.
            if (!ActivityManagerHooks.isGoogleSearchApp()) {
                if (DeviceUtils.needsReceiverCheck()) {
                    int rIdx = ArgUtils.indexOfAssignable(args, IIntentReceiver.class);
                    if (rIdx == -1) {
                        args[resultToIndex] = false;
                    }
                } else {
                    args[resultToIndex] = false;
                }
            }

            // Any throwable from the real call is logged and the broadcast is reported as 0.
            replaceLastZeroInteger(args);
            try {
                return method.invoke(who, args);
            } catch (Throwable t) {
                Logger.warn(t);
            }
            return 0;
        }

        /**
         * Returns the intent to send, or null to suppress it. Create and install shortcut actions
         * are wrapped only when the package configuration allows shortcuts. Uninstall actions are
         * redirected in place. A push RECEIVE that names a package is retargeted. Every other
         * action except media scan is wrapped by IntentUtils.toStubIntent.
         */
        public Intent createShortcutIntent(Intent rawIntent) {
            Intent shortcutIntent;
            String action = rawIntent.getAction();
            if (!Intent.ACTION_CREATE_SHORTCUT.equals(action)
                    && !"com.android.launcher.action.INSTALL_SHORTCUT".equals(action)
                    && !"com.aliyun.homeshell.action.INSTALL_SHORTCUT".equals(action)) {
                // Uninstall actions keep the original intent object, with its inner shortcut
                // intent swapped by redirectShortcutToHandler.
                if ("com.android.launcher.action.UNINSTALL_SHORTCUT".equals(action)
                        || "com.aliyun.homeshell.action.UNINSTALL_SHORTCUT".equals(action)) {
                    redirectShortcutToHandler(rawIntent);
                    shortcutIntent = rawIntent;
                } else if (!"com.google.android.c2dm.intent.RECEIVE".equals(action)
                        || rawIntent.getPackage() == null) {
                    // Media scan broadcasts skip stub wrapping; resolveDataUri only changes a file
                    // data URI.
                    if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(action)) {
                        return resolveDataUri(rawIntent);
                    }
                    // For an explicit receiver whose process is neither running under the client
                    // uid nor the client's own process, a ProviderInfo with an empty authority is
                    // built from the receiver and passed to ServiceBridge.acquireProviderInterface
                    // before the stub intent is built. Failures are only logged.
                    ComponentName component = rawIntent.getComponent();
                    if (component != null) {
                        try {
                            ActivityInfo receiver = PackageServiceClient.getInstance().getReceiverInfo2(component, 0);
                            if (receiver != null
                                    && findRunningProcess(receiver.processName, VirtualClientManager.getInst().getVirtualClientUid()) == null
                                    && !TextUtils.equals(receiver.processName,
                                    VirtualClientManager.getInst().getVirtualClientProcessName())) {
                                ProviderInfo providerInfo = new ProviderInfo();
                                providerInfo.applicationInfo = receiver.applicationInfo;
                                providerInfo.packageName = receiver.packageName;
                                providerInfo.processName = receiver.processName;
                                providerInfo.authority = "";
                                ServiceBridge.getInstance().acquireProviderInterface(UserIdUtils.getNoOp(), providerInfo);
                            }
                        } catch (Exception e) {
                            Logger.warn(e);
                        }
                    }
                    // Every remaining action is sent as the stub intent built by
                    // IntentUtils.toStubIntent for the user id from UserIdUtils.getZeroValueAlt.
                    return IntentUtils.toStubIntent(rawIntent, UserIdUtils.getZeroValueAlt());
                } else {
                    // Reached only for a push RECEIVE that names a package; if no process of that
                    // package runs under the client uid, a ProviderInfo for it is passed to
                    // acquireProviderInterface first.
                    ProviderInfo providerInfo = new ProviderInfo();
                    try {
                        ActivityManager.RunningAppProcessInfo processInfo = findRunningProcess(
                                rawIntent.getPackage(),
                                VirtualClientManager.getInst().getVirtualClientUid()
                        );
                        if (processInfo == null) {
                            providerInfo.applicationInfo = PackageServiceClient.getInstance()
                                    .getApplicationInfo2(rawIntent.getPackage(), 0);
                            providerInfo.packageName = rawIntent.getPackage();
                            providerInfo.processName = rawIntent.getPackage();
                            providerInfo.authority = "";
                            ServiceBridge.getInstance().acquireProviderInterface(UserIdUtils.getNoOp(), providerInfo);
                        }
                    } catch (Exception e) {
                        Logger.warn(e);
                    }
                    Intent copy = IntentUtils.toStubIntent(rawIntent, UserIdUtils.getZeroValueAlt());
                    // The wrapped copy is addressed to the host package that PackageServiceClient
                    // maps the original package to.
                    copy.setPackage(PackageServiceClient.getInstance().getHostPackageName2(rawIntent.getPackage()));
                    return copy;
                }
            } else if (SdkConfigManager.getInstance().getPackageConfiguration2().isAllowCreateShortcut()) {
                shortcutIntent = wrapShortcutIntent(rawIntent);
            } else {
                return null;
            }
            return shortcutIntent;
        }

        /**
         * Forwards an app badge count to a launcher badge provider, but only when
         * PackageServiceClient reports the client package as restricted. The count comes from one
         * of four extras chosen by action and is parsed as an int, with an empty string giving 0.
         * It is then sent with the host package and the class of its launch activity through
         * ContentResolver.call. Any failure, such as a non-numeric count, a missing launch intent
         * or no provider for the URI, is logged and ignored.
         */
        public final void handleBadgeUpdate(Intent rawIntent) {
            String badgeCountStr;
            Bundle extras;
            Uri badgeUri;
            try {
                if (!PackageServiceClient.getInstance()
                        .isPackageRestricted(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                    return;
                }

                String action = rawIntent.getAction();
                if ("android.intent.action.BADGE_COUNT_UPDATE".equals(action)) {
                    badgeCountStr = rawIntent.hasExtra("badge_count") ? rawIntent.getExtras().get("badge_count").toString() : null;
                } else if ("android.intent.action.APPLICATION_MESSAGE_UPDATE".equals(action)) {
                    badgeCountStr = rawIntent.hasExtra("android.intent.extra.update_application_message_text")
                            ? rawIntent.getExtras().get("android.intent.extra.update_application_message_text").toString()
                            : null;
                } else if ("com.sonyericsson.home.action.UPDATE_BADGE".equals(action)) {
                    badgeCountStr = rawIntent.hasExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE")
                            ? rawIntent.getExtras().get("com.sonyericsson.home.intent.extra.badge.MESSAGE").toString()
                            : null;
                } else if ("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(action)) {
                    badgeCountStr = rawIntent.hasExtra("notificationNum")
                            ? rawIntent.getExtras().get("notificationNum").toString()
                            : null;
                } else {
                    badgeCountStr = null;
                }

                // Unknown actions and missing extras both leave the count null, so nothing is
                // sent.
                if (badgeCountStr == null) {
                    return;
                }

                String launcherClass = PackageServiceProxy.getInstance().getLaunchIntentForPackage(ContextHolder.getHostPackageName())
                        .getComponent().getClassName();
                extras = new Bundle();
                extras.putString("package", ContextHolder.getHostPackageName());
                extras.putString("class", launcherClass);
                extras.putInt("badgenumber",
                        !TextUtils.isEmpty(badgeCountStr) ? Integer.parseInt(badgeCountStr) : 0);
                badgeUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
                ContextHolder.getContext().getContentResolver().call(
                        badgeUri, "change_badge", null, extras);
            } catch (Throwable t) {
                Logger.error(t);
            }
        }

        /**
         * Passes a file data URI's path through Native.i and, when a file exists at the returned
         * path, points the intent's data at that file. Non-file schemes, a null path or a missing
         * file leave the intent as it was, and a null intent gives null.
         */
        public final Intent resolveDataUri(Intent rawIntent) {
            if (rawIntent == null) {
                return null;
            }

            Uri data = rawIntent.getData();
            if (data == null || !"file".equalsIgnoreCase(data.getScheme())) {
                return rawIntent;
            }

            String path = data.getPath();
            if (path == null) {
                return rawIntent;
            }

            String redirectedPath = Native.i(path);
            File mappedFile = new File(redirectedPath);
            if (!mappedFile.exists()) {
                return rawIntent;
            }

            rawIntent.setData(Uri.fromFile(mappedFile));
            return rawIntent;
        }

        /**
         * Returns a copy of the system's running process list so callers can edit it without
         * touching the platform's list.
         */
        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            ActivityManager activityManager = (ActivityManager) ContextHolder.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            return new ArrayList<ActivityManager.RunningAppProcessInfo>(
                    activityManager.getRunningAppProcesses());
        }

        /**
         * Linear scan that needs both the process name and the uid to match; it returns the first
         * match or null.
         */
        public ActivityManager.RunningAppProcessInfo findRunningProcess(String processName, int uid) {
            for (ActivityManager.RunningAppProcessInfo process : getRunningAppProcesses()) {
                if (process.processName.equals(processName) && process.uid == uid) {
                    return process;
                }
            }
            return null;
        }

        /**
         * Replaces the shortcut's inner launch intent with a host-package wrapper carrying the
         * original as a parcelable, as a URI string and with a user id, provided the inner intent
         * resolves to an activity on the device. If the icon resource belongs to a package other
         * than the host, it is loaded from the target package's resources through
         * VirtualClientManager and embedded as a bitmap. The same rawIntent object is returned in
         * every case.
         */
        public final Intent wrapShortcutIntent(Intent rawIntent) {
            Intent innerIntent = (Intent) rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            Intent wrapperIntent;

            if (innerIntent != null) {
                ComponentName resolvedComponent = innerIntent.resolveActivity(ContextHolder.getContext().getPackageManager());
                if (resolvedComponent != null) {
                    String targetPackage = resolvedComponent.getPackageName();
                    wrapperIntent = new Intent();
                    wrapperIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    wrapperIntent.setAction(EncodedConstants.decodedValueS);
                    wrapperIntent.setPackage(ContextHolder.getHostPackageName());

                    wrapperIntent.putExtra("_calvitia_intent_", innerIntent);
                    wrapperIntent.putExtra("_calvitia_uri_", innerIntent.toUri(0));
                    wrapperIntent.putExtra("_calvitia_user_id_", UserIdUtils.getZeroValueAlt());

                    rawIntent.removeExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    rawIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, wrapperIntent);

                    Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource)
                            rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    // Only icons from another package need to be turned into a bitmap
                    if (iconResource == null || TextUtils.equals(
                            iconResource.packageName, ContextHolder.getHostPackageName())) {
                        return rawIntent;
                    }

                    try {
                        Resources targetResources = VirtualClientManager.getInst()
                                .getResources(targetPackage);
                        // Looks the icon up by resource name as a drawable of the resolved target
                        // package; getIdentifier returns 0 when nothing matches, which keeps the
                        // resource form of the icon.
                        int resourceId = targetResources.getIdentifier(
                                iconResource.resourceName, "drawable", targetPackage);
                        if (resourceId <= 0) {
                            return rawIntent;
                        }

                        // The resource extra is removed only when a bitmap was produced, so a
                        // failed conversion leaves the original icon reference in place.
                        Bitmap icon = BitmapUtils.drawableToBitmap(targetResources.getDrawable(resourceId));
                        if (icon != null) {
                            rawIntent.removeExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                            rawIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
                        }
                    } catch (Throwable t) {
                        Logger.warn(t);
                    }
                }
            }
            return rawIntent;
        }

        /**
         * When the inner shortcut intent resolves to an activity on the device, replaces it with
         * one that targets ShortcutHandleActivity in the host package and carries the original as
         * a URI string; otherwise the intent is left as it is.
         */
        public final void redirectShortcutToHandler(Intent rawIntent) {
            Intent innerIntent = (Intent) rawIntent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (innerIntent != null && innerIntent.resolveActivity(ContextHolder.getContext().getPackageManager()) != null) {
                Intent wrapperIntent = new Intent();
                wrapperIntent.putExtra("_calvitia_uri_", innerIntent.toUri(0));
                wrapperIntent.setClassName(ContextHolder.getHostPackageName(), ShortcutHandleActivity.class.getName());
                wrapperIntent.removeExtra(Intent.EXTRA_SHORTCUT_INTENT);
                rawIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, wrapperIntent);
            }
        }

        /**
         * Returns false only when the client is the one fixed search package and the action is its
         * account requirement-state broadcast; all other cases give true.
         */
        public final boolean shouldSkipIntent(Intent rawIntent) {
            if ("com.google.android.googlequicksearchbox".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                return !"com.google.apps.tiktok.account.api.controller.REQUIREMENT_STATE_CHANGED".equals(rawIntent.getAction());
            }
            return true;
        }
    }

    /**
     * Adds nothing beyond ChooserIntentHook; every call goes straight to super.
     */
    public static class DerivedInvokeHook extends ActivityManagerHooks.ChooserIntentHook {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            return super.invoke(target, method, args);
        }
    }

    /**
     * Strips the first string argument and forwards the call to the real target.
     */
    public static class PassThroughHook3 extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            ArgSanitizer.takeFirstStringArg(args);
            return method.invoke(target, args);
        }
    }

    /**
     * Treats args[0] as a package name, asks ActivityManagerClient to kill it and returns 0
     * without calling the real service.
     */
    public static class PackageArgHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            ActivityManagerClient.getInstance().killApplicationPackage(packageName);
            return 0;
        }
    }

    /**
     * Drops the call and returns null without touching the real service.
     */
    public static class NullReturnHook extends ArgSanitizer {
        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            return null;
        }
    }

    /**
     * Handles content provider lookups. Authorities of stub providers and the host authority go to
     * the real service after the last zero integer is replaced. An authority that
     * PackageServiceClient resolves to an installed virtual package gets its process started, its
     * authority rewritten to that process's stub authority, and a holder carrying the virtual
     * provider and ProviderInfo. Any other authority is treated as a host provider: it is refused
     * when the configuration disables it, and otherwise the real holder's provider is wrapped in
     * place.
     */
    public static class ProviderHook extends ArgSanitizer {
        public @Override
        Object invoke(Object target, Method method, Object... args) throws Throwable {
            // The index depends on the platform's provider API, and subclasses override
            // getAuthorityIndex for other signatures.
            int authorityIndex = getAuthorityIndex();
            final String authority = (String) args[authorityIndex];
            if (authority.contains(StubProviderNames.getBaseAuthority())
                    || authority.equals(ProviderAuthorities.getHostAuthority(ContextHolder.getContext()))) {
                ArgSanitizer.replaceLastZeroInteger(args);
                return method.invoke(target, args);
            }

            // the argument before the authority is the calling package
            if (CompatChecker.isNewProviderApi() && args[authorityIndex - 1] instanceof String) {
                args[authorityIndex - 1] = ContextHolder.getHostPackageName();
            }

            final int userId = UserIdUtils.getCurrentUserId();
            ProviderInfo info = PackageServiceClient.getInstance().resolveContentProvider2(authority, 0);
            // A resolved but disabled provider yields null, as if nothing were found.
            if (info != null && !info.enabled) {
                return null;
            }

            boolean isPackageInstalled = null != info && PackageServiceClient.getInstance().isPackageInstalled2(info.packageName);
            // Content provider is in plugin APP
            if (isPackageInstalled) {
                // A vPid of -1 means the process could not be started, so the lookup fails with
                // null.
                int vPid = ActivityManagerClient.getInstance().initializeProcess(info.packageName, info.processName);
                if (vPid == -1) {
                    Logger.error("failed to initProcess for provider: " + authority);
                    return null;
                }

                // The real call is made for the stub authority of that vPid instead of the app's
                // own authority.
                args[authorityIndex] = StubProviderNames.getAuthorityForPackage(vPid, info.packageName);
                ArgSanitizer.replaceLastZeroInteger(args);

                Object holder = method.invoke(target, args);
                if (holder == null) {
                    return null;
                }

                IInterface provider = ContentProviderHolderRef.provider.get(holder);
                // stays true when the holder came back without a provider
                boolean loadingProvider = true;
                // The virtual provider is fetched only when the real holder carries a provider; if
                // that fetch returns null, the lookup fails below with an error log.
                if (provider != null) {
                    provider = ActivityManagerClient.getInstance().acquireProviderInterface(userId, info);
                    if (provider != null) {
                        provider = ActivityHookConstants.wrapProvider(
                                false, authority, provider);
                    }
                    loadingProvider = false;
                }

                if (provider != null) {
                    ContentProviderHolderRef.provider.set(holder, provider);
                    ContentProviderHolderRef.info.set(holder, info);
                    return holder;
                }

                // A holder that came back without a provider is returned with only its info
                // replaced and is logged as still loading.
                if (loadingProvider) {
                    Logger.info("Loading provider: " + info.authority +
                            "(" + info.processName + ")");
                    ContentProviderHolderRef.info.set(holder, info);
                    return holder;
                }

                Logger.error("acquireProviderClient fail: " + info.authority + "("
                        + info.processName + ")");
                return null;
            } else { // this is HOST provider
                if (ConfigManager.getInstance().getConfiguration2()
                        .getDisableHostProviderAuthorities().contains(authority)) {
                    return null;
                }

                ArgSanitizer.replaceLastZeroInteger(args);

                Object holder = method.invoke(target, args);

                if (holder == null) {
                    return null;
                }

                IInterface provider = ContentProviderHolderRef.provider.get(holder);
                ProviderInfo providerInfo = ContentProviderHolderRef.info.get(holder);

                // A null provider stays null; wrapProvider gets true for its first argument on
                // this host path and false on the virtual path above.
                if (provider != null) {
                    provider = ActivityHookConstants.wrapProvider(
                            true, providerInfo.authority, provider);
                }
                ContentProviderHolderRef.provider.set(holder, provider);
                return holder;
            }
        }

        /**
         * Reads the waitProcessStart flag of a provider holder through ActivityTaskRef; false for
         * a null token or when that field is not available on this platform.
         */
        public final boolean isWaitingProcessStart(Object token) {
            if (token == null) {
                return false;
            }
            ReflectBooleanField waitProcessStart = ActivityTaskRef.Holder.waitProcessStart;
            if (waitProcessStart != null) {
                return waitProcessStart.get(token);
            }
            return false;
        }

        /**
         * Authority position: 2 when CompatChecker.isNewProviderApi is true, otherwise 1, with the
         * calling package one slot before it on the newer API.
         */
        public int getAuthorityIndex() {
            return CompatChecker.isNewProviderApi() ? 2 : 1;
        }
    }

    /**
     * ShortcutInstallHook for the signature in which every fixed index is shifted by one.
     */
    public static class InitHook extends ActivityManagerHooks.ShortcutInstallHook {
        public InitHook() {
            this.argOffset = 1;
        }
    }

    /**
     * When ActivityManagerClient has a record for the sender in args[0], returns the record's
     * result field instead of asking the service; otherwise, or for a null sender, falls back to
     * the base invoke.
     */
    public static class IntentSenderDataHook extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            IInterface iSender = (IInterface) args[0];
            if (iSender != null) {
                IntentSenderData data = ActivityManagerClient
                        .getInstance().getIntentSender2(iSender.asBinder());
                if (data != null) {
                    return data.result;
                }
            }
            return super.invoke(target, method, args);
        }
    }

    /**
     * Stops a service by token. For a component known to PackageServiceClient, its process is
     * started, a stop intent for that vPid is built by ServiceIntents.buildStopIntent and
     * dispatched through BroadcastServiceManager, and true is returned. An unknown component
     * reaches the real service only for a trusted package, and every other case, including any
     * exception, yields false.
     */
    public static class BindServiceHook3 extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            try {
                ComponentName componentName = (ComponentName) args[0];
                IBinder token = (IBinder) args[1];
                int userId = (int) args[2];
                ServiceInfo info = PackageServiceClient.getInstance().getServiceInfo2(componentName, 0);
                if (info != null) {
                    int vPid = ActivityManagerClient.getInstance().initializeProcess(info.packageName, info.processName);
                    if (vPid != -1) {
                        Intent response = ServiceIntents.buildStopIntent(
                                vPid,
                                info, componentName, 0,
                                userId, token);
                        BroadcastServiceManager.getInstance()
                                .dispatchIntent(response);
                        return true;
                    } else {
                        Logger.error("failed to initProcess when stopServiceToken");
                        return false;
                    }
                } else {
                    if (isTrustedPackage(componentName.getPackageName())) {
                        return method.invoke(who, args);
                    }
                    return false;
                }

            } catch (Exception e) {
                Logger.printError(e);
            }
            return false;
        }
    }

    /**
     * Fills in a missing label and icon of a TaskDescription from the activity or application
     * before passing it to the real call, and returns null to the caller at once. The work runs on
     * a single-thread executor when the app's preloaded drawable cache holds an array element that
     * is not a plain LongSparseArray, and inline on the calling thread otherwise.
     */
    public static class SetTaskDescriptionHook extends ArgSanitizer {
        /**
         * Created lazily by getExecutor and reused for later calls on this hook instance.
         */
        public ExecutorService executor;

        @Override
        public Object invoke(final Object who, final Method method, final Object... args) throws Throwable {
            try {
                IBinder binder = (IBinder) args[0];
                final ActivityManager.TaskDescription taskDescription = (ActivityManager.TaskDescription) args[1];
                // The icon is read before the work is queued, so a description that already has an
                // icon keeps it.
                final Bitmap icon = taskDescription.getIcon();
                ActivityInfo activityInfo = ActivityManagerClient.getInstance()
                        .getActivityInfoForToken2(binder);
                final Application app = VirtualClientManager.getInst().getApplication();
                runOnExecutorIfNeeded(app, activityInfo, new Runnable() {
                    public void run() {
                        SetTaskDescriptionHook.applyTaskDescription(app, taskDescription,
                                activityInfo, icon, args, method, who);
                    }
                });
                return null;
            } catch (Throwable e) {
                Logger.printError(e);
                return null;
            }
        }

        /**
         * A null application or any reflection failure runs the work inline.
         */
        public final void runOnExecutorIfNeeded(Application app, ActivityInfo info, Runnable runnable) {
            if (app == null) {
                runnable.run();
                return;
            }

            try {
                // Reaches sPreloadedDrawables through Resources.mResourcesImpl by field name; on
                // platforms without those fields the catch runs the work inline.
                LongSparseArray[] cache = (LongSparseArray[]) ReflectUtils.getObjectField(
                        ReflectUtils.getObjectField(app.getResources(), "mResourcesImpl"), "sPreloadedDrawables");

                // a replaced preloaded drawable cache sends the work to a worker thread
                if (cache != null && cache.length > 0 &&
                        !"android.util.LongSparseArray".equals(cache[0].getClass().getName())
                        ) {
                    getExecutor().execute(runnable);
                    Logger.debug("SetTaskDescription child thread execute ");
                } else {
                    runnable.run();
                }
            } catch (Throwable e) {
                runnable.run();
            }
        }

        /**
         * The label falls back from the description's own label to the activity label, unless
         * ActivityHelper.isSharedAffinity is true for the activity, and then to the application
         * label. The icon is filled only when the description had none, converted to a bitmap and
         * set either as an Icon or as a Bitmap depending on
         * CompatChecker.isIconTaskDescriptionApi. Failures in either step are logged, the real
         * call still runs, and its exceptions are printed rather than thrown.
         */
        public static void applyTaskDescription(Application app, final ActivityManager.TaskDescription taskDescription,
                                                ActivityInfo info, Bitmap icon, Object[] args, Method method, Object who) {
            if (app != null) {
                try {
                    CharSequence label = taskDescription.getLabel();
                    // A non-null but empty label skips the activity label and is replaced by the
                    // application label in the next step.
                    if (label == null && info != null && !ActivityHelper.isSharedAffinity(info)) {
                        label = info.loadLabel(app.getPackageManager());
                    }
                    if (TextUtils.isEmpty(label)) {
                        label = app.getApplicationInfo().loadLabel(app.getPackageManager());
                    }

                    if (label != null) {
                        ActivityManagerMirror.TaskDescriptionMirror.setLabel.invoke(taskDescription, label.toString());
                    }
                } catch (Exception e) {
                    Logger.printWarning(e);
                }

                if (icon == null) {
                    try {
                        Drawable drawable = null;
                        if (info != null && !ActivityHelper.isSharedAffinity(info)) {
                            drawable = info.loadIcon(app.getPackageManager());
                        }

                        if (drawable == null) {
                            drawable = app.getApplicationInfo().loadIcon(app.getPackageManager());
                        }

                        if (drawable != null) {
                            Bitmap e = BitmapUtils.drawableToBitmap(drawable);
                            if (CompatChecker.isIconTaskDescriptionApi()) {
                                Icon iconObj = Icon.createWithBitmap(e);
                                ActivityManagerMirror.TaskDescriptionIconMirror.setIcon.invoke(taskDescription, new Object[]{iconObj});
                            } else {
                                ActivityManagerMirror.TaskDescriptionMirror.setIcon.invoke(taskDescription, new Object[]{e});
                            }
                        }
                    } catch (Exception e) {
                        Logger.printWarning(e);
                    }
                }
            }

            args[1] = taskDescription;
            try {
                method.invoke(who, args);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Double-checked creation under the instance lock; ThreadPools.newSinglePool provides the
         * worker.
         */
        public final ExecutorService getExecutor() {
            if (executor == null) {
                synchronized (this) {
                    if (executor == null) {
                        executor = ThreadPools.newSinglePool();
                    }
                }
            }
            return executor;
        }
    }

    /**
     * Filters the real running-task list down to tasks the virtual service knows and rewrites base
     * and top activity from the recorded AppTaskInfo. On API 29 and above it also sets baseIntent
     * and realActivity, and above 29 topActivityInfo. For a package PackageUtils.isWhitePackage
     * accepts, each task is looked up by id; other packages fetch their task list once and match
     * ids in a SparseArray.
     */
    public static class RecentTasksHook2 extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // The returned list is edited in place, so it must support Iterator.remove.
            List<ActivityManager.RunningTaskInfo> rTasks = (List<ActivityManager.RunningTaskInfo>) method.invoke(proxy, args);
            String pkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            boolean isWhitePkg = PackageUtils.isWhitePackage(pkgName);
            Iterator<ActivityManager.RunningTaskInfo> iterator = rTasks.iterator();
            // Keyed by task id so each running task is matched with one lookup.
            SparseArray<AppTaskInfo> taskIdMap = new SparseArray();
            if (!isWhitePkg) {
                List<AppTaskInfo> appTaskInfos = ActivityManagerClient.getInstance().getTaskInfoList(pkgName);
                for (AppTaskInfo appTaskInfo : appTaskInfos) {
                    taskIdMap.put(appTaskInfo.taskId, appTaskInfo);
                }
            }
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo info = iterator.next();
                AppTaskInfo taskInfo = null;
                if (isWhitePkg) {
                    taskInfo = ActivityManagerClient.getInstance().getTaskInfoById(info.id);
                } else {
                    taskInfo = taskIdMap.get(info.id);
                }

                if (taskInfo != null) {
                    info.baseActivity = taskInfo.baseActivity;
                    info.topActivity = taskInfo.topActivity;
                    if (Build.VERSION.SDK_INT >= 29) {
                        info.baseIntent = taskInfo.baseIntent;
                        try {
                            ReflectUtils.setObjectField(info, "realActivity", taskInfo.baseActivity);
                            if (Build.VERSION.SDK_INT > 29) {
                                ReflectUtils.setObjectField(info, "topActivityInfo", PackageServiceClient.getInstance().getActivityInfo(info.topActivity, 0));
                            }
                        } catch (Throwable e) {
                            Logger.d(e);
                        }
                    }
                } else {
                    // Tasks without a record are removed rather than passed through.
                    iterator.remove();
                }
            }
            return rTasks;
        }
    }

    /**
     * Strips the first string argument and forwards the call to the real target.
     */
    public static class InvokeLoggingHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            takeFirstStringArg(args);
            return method.invoke(proxy, args);
        }
    }

    /**
     * Answers from ActivityManagerClient.getAppInfoForPackage with the package name, flags and uid
     * from the first three arguments plus the client package; the real service is not called.
     */
    public static class QueryIntegerHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int flags = (int) args[1];
            int uid = (int) args[2];
            return ActivityManagerClient.getInstance()
                    .getAppInfoForPackage(packageName, flags, uid, VirtualClientManager.getInst().getVirtualClientPkgName());
        }
    }

    /**
     * Replaces the last zero integer before handing the call to ChooserIntentHook's start-activity
     * handling.
     */
    public static class PassThroughHook extends ChooserIntentHook {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            replaceLastZeroInteger(args);
            return super.invoke(proxy, method, args);
        }
    }

    /**
     * Returns 0 without calling the service when args[0] is null, and forwards the call otherwise.
     */
    public static class ConditionalInvokeHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            if (args[0] == null) {
                return 0;
            } else {
                return method.invoke(proxy, args);
            }
        }
    }

    /**
     * Registers dynamic receivers. The registration is first reported to ActivityManagerClient;
     * then the caller arguments are rewritten, the IntentFilter is copied and its actions are
     * mapped through IntentActionMapper.fixFilter, and the app's receiver is swapped for a
     * ReceiverWrapper that restores intents before delivery. The sticky intent the real call
     * returns is mapped back with IntentActionMapper.fixIntent.
     */
    public static class RegisterReceiverHook extends ArgSanitizer {

        /**
         * Argument positions for the base signature; CompatRegisterReceiverHook shifts all five
         * for other platforms.
         */
        public int receiverArgIndex = 2;
        public int filterArgIndex = 3;
        public int clearArgIndex = 4;

        /**
         * 两个int
         */
        public int uidArgIndex = 5;
        /**
         * Read together with uidArgIndex as the two int arguments passed to
         * ActivityManagerClient.registerReceiver.
         */
        public int pidArgIndex = 6;

        /**
         * Holds one wrapper per app receiver binder so that repeated registrations reuse it; weak
         * keys and the death link below let entries go away. Every access synchronizes on the map
         * itself.
         */
        public final WeakHashMap<IBinder, IIntentReceiver> receiverMap = new WeakHashMap<>();

        /**
         * Wraps an app receiver so that delivered intents are restored before it sees them.
         */
        public static class ReceiverWrapper extends IIntentReceiver.Stub {

            /**
             * The app's original receiver; UnregisterReceiverHook and registerReceiverWithService
             * unwrap to it.
             */
            public IInterface target;
            public IntentFilter filter;

            public ReceiverWrapper(IInterface target, IntentFilter intentFilter) {
                this.target = target;
                this.filter = intentFilter;
            }

            /**
             * Maps the delivered intent back through IntentActionMapper.fixIntent, applies the
             * ordered flag through prepareReceiverIntent and unpacks wrapped extras with the
             * client class loader. It then calls the original receiver with the 7-argument
             * performReceive, or, where DeviceUtils.usesExtendedPerformReceive is true, with a
             * 10-argument form that adds false, -1 and null.
             */
            @Override
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) {
                intent = IntentActionMapper.fixIntent(UserIdUtils.getZeroValueAlt(), intent);
                prepareReceiverIntent(ordered, intent);
                IntentUtils.unpackExtras(intent, VirtualClientManager.getInst().getClassLoader());
                if (!DeviceUtils.usesExtendedPerformReceive()) {
                    com.calvitia.sdk.reflect.android.content.IIntentReceiverMirror.performReceive.invoke(target, intent, resultCode, data, extras, ordered, sticky, sendingUser);
                } else {
                    ReflectUtils.callMethodNotAuto(target, "performReceive", new Class[]{Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class, boolean.class, int.class, int.class, String.class},
                            intent, resultCode, data, extras,
                            ordered, sticky, false, sendingUser, -1, null);
                }
            }

            /**
             * Older 6-argument signature; delivers with sending user 0.
             */
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky) {
                performReceive(intent, resultCode, data, extras, ordered, sticky, 0);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // Reported before any rewrite, so the service sees the app's original filter and
            // receiver.
            registerReceiverWithService(proxy, method, args);
            takeFirstStringArg(args);
            replaceZeroInteger(args);
            // The argument at clearArgIndex is cleared before the real call on every path.
            args[clearArgIndex] = null;

            IntentFilter filter = (IntentFilter) args[filterArgIndex];
            // A null filter skips wrapping and is forwarded after the rewrites above.
            if (filter == null) return method.invoke(proxy, args);

            // Copied so fixFilter does not change the app's own IntentFilter object.
            filter = new IntentFilter(filter);
            // Filters carrying the static-receiver category bypass receiver wrapping and reach the
            // real call with the filter argument as the app passed it; only the local copy loses
            // the category.
            if (filter.hasCategory("_calvitia_static_receiver_")) {
                com.calvitia.sdk.reflect.android.content.IntentFilterMirror.mCategories.get(filter).remove("_calvitia_static_receiver_");
                return method.invoke(proxy, args);
            } else {
                IntentActionMapper.fixFilter(filter);
                args[filterArgIndex] = filter;
            }


            // 替换Receiver
            if (args.length > receiverArgIndex) {
                if (args[receiverArgIndex] instanceof IIntentReceiver) {
                    IInterface originReceiver = (IInterface) args[receiverArgIndex];
                    if (!(originReceiver instanceof ReceiverWrapper)) {
                        IBinder binder = originReceiver.asBinder();
                        if (binder != null) {
                            // When the app receiver's binder dies, its wrapper mapping is dropped;
                            // a new death link is added on each registration.
                            binder.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    binder.unlinkToDeath(this, 0);
                                    synchronized (receiverMap) {
                                        receiverMap.remove(binder);
                                    }
                                }
                            }, 0);

                            IIntentReceiver newReceiver;
                            synchronized (receiverMap) {
                                newReceiver = receiverMap.get(binder);
                                if (newReceiver == null) {
                                    newReceiver = new ReceiverWrapper(originReceiver, filter);
                                    receiverMap.put(binder, newReceiver);
                                }
                            }


                            // If the receiver belongs to a LoadedApk receiver dispatcher, the
                            // dispatcher's mIIntentReceiver is pointed at the wrapper and the
                            // wrapper replaces the argument; otherwise the original receiver is
                            // passed unchanged.
                            WeakReference mDispatcher = com.calvitia.sdk.reflect.android.app.LoadedApkMirror.ReceiverDispatcher.InnerReceiver.mDispatcher.get(originReceiver);

                            if (mDispatcher != null) {
                                com.calvitia.sdk.reflect.android.app.LoadedApkMirror.ReceiverDispatcher.mIIntentReceiver.set(mDispatcher.get(), newReceiver);
                                args[receiverArgIndex] = newReceiver;
                            }
                        }
                    }
                }
            }


            Intent intent = (Intent) method.invoke(proxy, args);
            if (intent != null) {
                intent = IntentActionMapper.fixIntent(UserIdUtils.getZeroValueAlt(), intent);
            }

            return intent;
        }


        /**
         * Passes the client package and process, the unwrapped receiver, a copy of the filter and
         * the two int arguments to ActivityManagerClient.registerReceiver. A static-receiver
         * filter is not reported, and any failure, including a null filter failing the copy, is
         * logged with the call and its arguments without stopping the hook.
         */
        public final void registerReceiverWithService(Object proxy, Method method, Object[] args) {
            try {

                // 静态广播不注册
                IntentFilter intentFilter = new IntentFilter((IntentFilter) args[filterArgIndex]);
                if (intentFilter.hasCategory("_calvitia_static_receiver_")) {//静态广播
                    return;
                }

                String pkg = VirtualClientManager.getInst().getVirtualClientPkgName();
                String proc = VirtualClientManager.getInst().getVirtualClientProcessName();

                IIntentReceiver t = (IIntentReceiver) args[receiverArgIndex];
                if (t instanceof ReceiverWrapper) {
                    t = (IIntentReceiver) ((ReceiverWrapper) t).target;
                }

                ActivityManagerClient.getInstance().registerReceiver(pkg, proc, t, intentFilter, (int) args[uidArgIndex], (int) args[pidArgIndex]);
            } catch (Throwable e) {
                Logger.logError(proxy + "." + method.getName() + "(" + Arrays.toString(args) + ") error -> " + e.getMessage());
            }
        }
    }

    /**
     * Shifts all five argument indices by 2 when CompatChecker.r() returns true and by 1
     * otherwise.
     */
    public static class CompatRegisterReceiverHook extends RegisterReceiverHook {

        public CompatRegisterReceiverHook() {
            super();
            if (CompatChecker.r()) {
                receiverArgIndex = 4;
                filterArgIndex = 5;
                clearArgIndex = 6;
                uidArgIndex = 7;
                pidArgIndex = 8;
            } else {
                receiverArgIndex = 3;
                filterArgIndex = 4;
                clearArgIndex = 5;
                uidArgIndex = 6;
                pidArgIndex = 7;
            }
        }
    }

    /**
     * Unregisters the unwrapped receiver from ActivityManagerClient, logging any error, and then
     * forwards the call with the original arguments.
     */
    public static class UnregisterReceiverHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            try {
                IIntentReceiver t = (IIntentReceiver) args[0];
                if (t instanceof RegisterReceiverHook.ReceiverWrapper) {
                    t = (IIntentReceiver) ((RegisterReceiverHook.ReceiverWrapper) t).target;
                }
                ActivityManagerClient.getInstance().unregisterReceiver(t);

            } catch (Throwable e) {
                Logger.logError(proxy + "." + method.getName() + "(" + Arrays.toString(args) + ") error -> " + e.getMessage());
            }
            return method.invoke(proxy, args);
        }
    }

    /**
     * In afterInvoke, a non-null real result is replaced by the calling activity
     * ActivityManagerClient records for the token. When nothing is recorded the base handling
     * runs, except for one fixed client package, which gets null. A null real result is replaced
     * by the recorded value only for another fixed client package, and all others go to the base
     * handling.
     */
    public static class ComponentLookupHook extends ArgSanitizer {

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) throws Throwable {
            if (result == null) {
                if (TextUtils.equals(VirtualClientManager.getInst().getVirtualClientPkgName(),
                        "com.google.android.gm")) {
                    IBinder token = (IBinder) args[0];
                    return ActivityManagerClient.getInstance().getCallingActivity2(token,
                            VirtualClientManager.getInst().getVirtualClientPkgName());
                }
                return super.afterInvoke(who, method, args, result);
            }

            IBinder token = (IBinder) args[0];
            ComponentName componentName = ActivityManagerClient.getInstance().getCallingActivity2(token,
                    VirtualClientManager.getInst().getVirtualClientPkgName());
            if (componentName == null) {
                if (!TextUtils.equals(VirtualClientManager.getInst().getVirtualClientPkgName(),
                        "com.google.android.apps.tachyon")) {
                    return super.afterInvoke(who, method, args, result);
                }
                return null;
            }
            return componentName;
        }
    }

    /**
     * BindServiceHook2 for the signature with the caller package at index 7 and a process name at
     * index 6; it also replaces the last zero integer before the shared bind handling.
     */
    public static class IndexedArgHook extends BindServiceHook2 {

        @Override
        public void adjustArgs(Object[] args) {
            // BindServiceHook2.invoke reads index 6 through getProcessName before it calls
            // adjustArgs, so the process name is captured before this slot is cleared.
            args[6] = null;
        }

        @Override
        public int getPackageArgIndex() {
            return 7;
        }

        @Override
        public String getProcessName(Object[] args) {
            return (String) args[6];
        }

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            replaceLastZeroInteger(args);
            return super.invoke(who, method, args);
        }
    }

    /**
     * Starts a virtual app's service by sending a stub intent rather than calling the service.
     * Host components go straight through. The user id comes from the _calvitia_user_id_ extra in
     * multi-user mode, where the default -9999 forwards the call, and from UserIdUtils otherwise.
     * A resolved service of an installed virtual package gets a ProxyIntents intent sent through
     * BroadcastServiceManager and the result 1, which is also returned when no stub process
     * exists. Unresolved trusted components are forwarded, and anything else returns 0.
     */
    public static class StartServiceHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Intent intent = new Intent((Intent) args[1]);
            String resolvedType = (String) args[2];
            intent.setDataAndType(intent.getData(), resolvedType);

            ComponentName cn = intent.getComponent();
            if (cn != null && ContextHolder.getHostPackageName().equals(cn.getPackageName())) {
                return method.invoke(who, args);
            }

            int userId = ContextHolder.isMultiUser() ? intent.getIntExtra("_calvitia_user_id_", -9999) :
                    UserIdUtils.getCurrentUserId();

            if (userId == -9999) {
                return method.invoke(who, args);
            }

            ServiceInfo serviceInfo = PackageServiceClient.getInstance().getServiceInfoForIntent(intent, userId);
            boolean foundServiceInfo = !(serviceInfo == null);
            boolean approved = foundServiceInfo && PackageServiceClient.getInstance()
                    .isPackageInstalled2(serviceInfo.packageName);
            if (approved) {
                int stubId = ActivityManagerClient.getInstance().queryStubId(serviceInfo.packageName,
                        serviceInfo.processName);
                if (stubId == -1) {
                    Logger.logInfo("no process exists");
                    return 1;
                } else {
                    ComponentName componentName = cn;
                    if (componentName == null) {
                        // A start by action alone has no component, so one is built from the
                        // resolved service for the stub intent.
                        componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    }
                    Intent stubIntent = ProxyIntents
                            .buildIntent(stubId, serviceInfo, componentName, userId,
                                    -1, null);
                    BroadcastServiceManager.getInstance().sendIntent(stubIntent);
                    return 1;
                }
            } else if (cn != null && ArgSanitizer.isTrustedPackage(cn.getPackageName())) {
                replaceLastZeroInteger(args);
                return method.invoke(who, args);
            } else {
                return 0;
            }
        }
    }

    /**
     * Swaps the app's connection for the proxy recorded by ServiceConnectionWrapper. A connection
     * that is only marked ignorable, as BindServiceHook2 does when it drops a bind, gets false
     * without a call to the service.
     */
    public static class ServiceConnectionHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IServiceConnection iServiceConnection = (IServiceConnection) args[0];
            ServiceConnectionWrapper proxy = ServiceConnectionWrapper.removeProxy(iServiceConnection);
            // Both lookups remove their entries before the branch, so a connection is consumed
            // even if forwarding later fails.
            boolean ignorable = ServiceConnectionProxy.removeIgnoreConnection(iServiceConnection);
            if (proxy != null) {
                args[0] = proxy;
            } else if (ignorable) {
                return Boolean.FALSE;
            }

            return method.invoke(who, args);
        }
    }

    /**
     * Forwards the call to the real target unchanged.
     */
    public static class InvokeHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    /**
     * Forwards the call to the real target and returns its result.
     */
    public static class InvokeOnlyHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object v = method.invoke(who, args);
            return v;
        }
    }

    /**
     * Reshapes the running-process list for the virtual client, working on a copy and synchronized
     * on the hook instance. Processes of other uids pass untouched. Host-uid processes that
     * ActivityManagerClient knows as app processes take their package list, uid and process name
     * from the virtual service, with the importance reason fields cleared when a name is known.
     * They are removed when they have no packages, or when they belong to another virtual uid and
     * PackageUtils.isSpecialPackage is false for the client. Other host-uid processes named with
     * the host prefix or the host package are removed.
     */
    public static class RunningAppsFilterHook extends ArgSanitizer {

        @Override
        public synchronized Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Before VirtualClientManager is initialised the real list is returned untouched.
            if (!VirtualClientManager.getInst().hasInit()) {
                return method.invoke(who, args);
            }
            List<ActivityManager.RunningAppProcessInfo> list = (List<ActivityManager.RunningAppProcessInfo>) method
                    .invoke(who, args);
            if (list == null) {
                return null;
            }
            list = new ArrayList<>(list);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
            int siUid = VirtualClientManager.getInst()
                    .getVirtualClientUid();
            boolean hasHiddenPkgs = PackageUtils
                    .isSpecialPackage(VirtualClientManager.getInst()
                            .getVirtualClientPkgName());
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo psInfo;
                psInfo = iterator.next();
                if (psInfo.uid != ContextHolder.getHostUid()) {
                    continue;
                }
                if (ActivityManagerClient.getInstance().isAppPid2(psInfo.pid)) {
                    List<String> packageNames = ActivityManagerClient.getInstance()
                            .getPackageListForPid(psInfo.pid);
                    if (packageNames.isEmpty()) {
                        iterator.remove();
                        continue;
                    }

                    int uid = ActivityManagerClient.getInstance()
                            .getUidByPid2(psInfo.pid);
                    if (!hasHiddenPkgs && siUid != uid) {
                        iterator.remove();
                    } else {
                        String processName = ActivityManagerClient.getInstance()
                                .getAppProcessName2(psInfo.pid);
                        if (processName != null) {
                            psInfo.importanceReasonCode = 0;
                            psInfo.importanceReasonPid = 0;
                            psInfo.importanceReasonComponent = null;
                            psInfo.processName = processName;
                        }
                        psInfo.pkgList = (String[]) packageNames.toArray(new String[0]);
                        psInfo.uid = uid;
                    }
                } else {
                    if (psInfo.processName.startsWith(HostIdentity.getHostProcessPrefix())) {
                        iterator.remove();
                    } else if (psInfo.processName.startsWith(ContextHolder.getHostPackageName())) {
                        iterator.remove();
                    }
                }
            }

            return list;
        }
    }

    /**
     * On API 15 and above, replaces a leading String argument with the host package name, then
     * forwards.
     */
    public static class SdkVersionHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if (Build.VERSION.SDK_INT >= 15) {
                if (args.length > 0 && args[0] instanceof String) {
                    args[0] = ContextHolder.getHostPackageName();
                }
            }

            return method.invoke(who, args);
        }
    }

    /**
     * Binds a virtual service through a stub intent. Host components go straight through. A
     * service resolved for the current user id replaces the intent argument with
     * ProxyIntents.buildStubIntent for the client's stub id, an unresolved trusted component is
     * forwarded, and anything else returns null without calling the service.
     */
    public static class BindServiceHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Intent intent = new Intent((Intent) args[0]);
            String resolvedType = (String) args[1];
            ComponentName cn = intent.getComponent();

            if (cn != null && ContextHolder.getHostPackageName().equals(cn.getPackageName())) {
                return method.invoke(who, args);
            }
            int userId = UserIdUtils.getCurrentUserId();
            intent.setDataAndType(intent.getData(), resolvedType);

            ServiceInfo serviceInfo = PackageServiceClient.getInstance().getServiceInfoForIntent(intent, userId);
            if (serviceInfo != null) {
                args[0] = ProxyIntents.buildStubIntent(VirtualClientManager.getInst().getVirtualClientStubId(),
                        serviceInfo, intent, 0, userId, null);
                return method.invoke(who, args);
            } else if (cn != null && ArgSanitizer.isTrustedPackage(cn.getPackageName())) {
                return method.invoke(who, args);
            } else {
                return null;
            }
        }
    }

    /**
     * Takes a value from ActivityManagerClient.getAppInfoForPackage and returns 0 when
     * isCallPermissionGranted accepts it together with the client package and the queried package
     * name; otherwise the value itself is returned.
     */
    public static class QueryIntHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            int userId = (int) args[1];
            int flags = (int) args[2];
            int appInfo = ActivityManagerClient.getInstance().getAppInfoForPackage(packageName, userId,
                    flags, VirtualClientManager.getInst().getVirtualClientPkgName());
            boolean granted = isCallPermissionGranted(VirtualClientManager.getInst().getVirtualClientPkgName(),
                    packageName, appInfo);
            if (granted) {
                return 0;
            }
            return appInfo;
        }
    }

    /**
     * Binds services. Host components pass through, one fixed external identity service is
     * redirected to a proxy service in the host, and two context-manager actions aimed at a
     * specific package are dropped. Otherwise the service is resolved for the virtual user:
     * unresolved intents are forwarded only when the system resolves them to a trusted package or
     * to no service info. A resolved service gets its process started, a bind intent from
     * ServiceIntentWrapper and a proxy connection. Dropped binds return 0 and mark the connection
     * ignorable.
     */
    public static class BindServiceHook2 extends HookBuilder {
        /**
         * XORed into every character by decryptString.
         */
        public static long cipherKey = 1142874159053296394L;

        // XOR-decodes the given chars with the key and the shared index, writing the result to out[0].
        public static void decryptString(String encoded, int key, Object[] out) {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            String decoded;
            // The loop index and key live in SharedState static fields, so the lock makes
            // concurrent callers decode one at a time.
            synchronized (SharedState.lock) {
                SharedState.key = key;
                char[] result = new char[chars.length];
                SharedState.index = 0;
                while (true) {
                    int index = SharedState.index;
                    if (index >= chars.length) {
                        break;
                    }
                    result[index] = (char) (int) (chars[index] ^ SharedState.key * index ^ cipherKey);
                    SharedState.index++;
                }
                decoded = new String(result);
            }
            out[0] = decoded;
        }

        /**
         * Position of the caller package argument; subclasses with a longer signature return 7.
         */
        public int getPackageArgIndex() {
            return 6;
        }

        /**
         * Lets subclasses edit arguments just before the real call; it does nothing here.
         */
        public void adjustArgs(Object[] args) {
        }

        /**
         * Null here; the value is passed to StubService.resolveProcessName and
         * ServiceIntentWrapper.createBindIntent, and subclasses read it from index 6.
         */
        public String getProcessName(Object[] args) {
            return null;
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // Works on a copy; args[2] keeps the app's intent until it is replaced below.
            Intent intent = new Intent((Intent) args[2]);
            String resolveType = (String) args[3];
            IServiceConnection connection = (IServiceConnection) args[4];
            intent.setDataAndType(intent.getData(), resolveType);
            ComponentName componentName = intent.getComponent();
            if (componentName != null && ContextHolder.getHostPackageName().equals(componentName.getPackageName())) {
                return method.invoke(obj, args);
            }
            if (componentName != null && componentName.compareTo(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")) == 0) {
                intent.setComponent(new ComponentName(ContextHolder.getHostPackageName(), "com.calvitia.sdk.openid.proxy.ProxyHeytapIdentifyService"));
                args[2] = intent;
                return method.invoke(obj, args);
            }
            if (intent.getAction() != null && intent.getPackage() != null && (intent.getAction().equals("com.google.android.contextmanager.service.ContextManagerService.START") || intent.getAction().equals("com.google.android.gms.udc.service.START"))) {
                // These bindings are dropped when they target the decoded package
                String targetPackage = intent.getPackage();
                int key = android.os.Process.getGidForName("") + 59864;
                Object[] decoded = new Object[1];
                decryptString("", key, decoded);
                if (targetPackage.equals(((String) decoded[0]).intern())) {
                    ServiceConnectionProxy.addIgnoreConnection(connection);
                    return 0;
                }
            }
            int packageArgIndex = getPackageArgIndex();
            // On API 23 and above with at least 8 arguments, a String at the package index is
            // replaced by the host package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && args.length >= 8 && (args[packageArgIndex] instanceof String)) {
                args[packageArgIndex] = ContextHolder.getHostPackageName();
            }
            int flags = NumberUtils.toInt(args[5]);
            int userId = UserIdUtils.getZeroValueAlt();
            PackageManagerProxy packageManagerProxy = PackageManagerProxy.getInstance();
            ServiceInfo serviceInfo = packageManagerProxy.getServiceInfoForIntent(intent, userId);
            if (serviceInfo == null) {
                ResolveInfo resolveInfo = PackageServiceProxy.getInstance().resolveService(intent, 0);
                // A service the system cannot resolve is dropped, with the connection marked
                // ignorable so ServiceConnectionHook answers its unbind.
                if (resolveInfo == null) {
                    ServiceConnectionProxy.addIgnoreConnection(connection);
                    return 0;
                }
                if (resolveInfo.serviceInfo == null || HookBuilder.isTrustedPackage(resolveInfo.serviceInfo.packageName)) {
                    HookBuilder.replaceIntArg(args, args.length - 1);
                    return method.invoke(obj, args);
                }
                ServiceConnectionProxy.addIgnoreConnection(connection);
                return 0;
            }
            // On API 24 and above the top bit of the bind flags is cleared by masking with
            // Integer.MAX_VALUE; for example 0x80000001 becomes 0x00000001.
            if (Build.VERSION.SDK_INT >= 24 && (0x80000000 & flags) != 0) {
                args[5] = flags & Integer.MAX_VALUE;
            }
            String processName = getProcessName(args);
            String realStubServiceName = StubService.resolveProcessName(serviceInfo, processName);
            int initProcessStatus = ServiceBridge.getInstance().initializeProcess(serviceInfo.packageName, realStubServiceName);
            // A status of -1 means the service's process could not be started, so the bind is
            // dropped.
            if (initProcessStatus == -1) {
                Logger.error("failed to initProcess for bindService: " + componentName);
                ServiceConnectionProxy.addIgnoreConnection(connection);
                return 0;
            }
            args[2] = ServiceIntentWrapper.createBindIntent(initProcessStatus, serviceInfo, intent, flags, userId, connection, processName);
            // The app's connection is replaced by the proxy from
            // ServiceConnectionProxy.getOrCreateProxy before subclasses adjust the arguments.
            args[4] = ServiceConnectionProxy.getOrCreateProxy(connection);
            adjustArgs(args);
            HookBuilder.replaceIntArg(args, args.length - 1);
            return method.invoke(obj, args);
        }
    }

    /**
     * Starts services. Host components pass through, and in the host process an intent without a
     * user id extra (default -1) is forwarded. An unresolved service is forwarded when its
     * component is trusted or the intent names no package or a trusted package, and null is
     * returned otherwise. A resolved service gets its process started and its intent replaced by
     * ServiceIntentWrapper.createStartIntent.
     */
    public static class StartServiceHook2 extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            Intent intent = new Intent((Intent) args[1]);
            String resolveType = (String) args[2];
            HookBuilder.replaceLastZeroInteger(args);
            ComponentName startComponentName = intent.getComponent();
            if (startComponentName != null && ContextHolder.getHostPackageName().equals(startComponentName.getPackageName())) {
                return method.invoke(obj, args);
            }
            int userId3 = ContextHolder.isHostProcess() ? intent.getIntExtra("_calvitia_user_id_", -1) : UserIdUtils.getZeroValueAlt();
            if (userId3 == -1) {
                return method.invoke(obj, args);
            }
            intent.setDataAndType(intent.getData(), resolveType);
            ServiceInfo serviceInfo = PackageManagerProxy.getInstance().getServiceInfoForIntent(intent, userId3);
            if (serviceInfo == null) {
                boolean trustedComponent = startComponentName != null && HookBuilder.isTrustedPackage(startComponentName.getPackageName());
                if (!trustedComponent && intent.getPackage() != null && !HookBuilder.isTrustedPackage(intent.getPackage())) {
                    return null;
                }
                HookBuilder.replaceLastZeroInteger(args);
                return method.invoke(obj, args);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (args.length >= 6 && (args[3] instanceof Boolean)) {
                    // On API 26 and above, a Boolean at index 3 of a call with at least six
                    // arguments is forced to false.
                    args[3] = Boolean.valueOf(false);
                }
            }
            int initProcessStatus = ServiceBridge.getInstance().initializeProcess(serviceInfo.packageName, serviceInfo.processName);
            if (initProcessStatus == -1) {
                Logger.error("failed to initProcess when startService for " + startComponentName);
                return null;
            }
            args[1] = ServiceIntentWrapper.createStartIntent(initProcessStatus, serviceInfo, intent, userId3);
            HookBuilder.replaceLastZeroInteger(args);
            ComponentName result = (ComponentName) method.invoke(obj, args);
            if (result != null) {
                // The caller sees the virtual service's own component, not the component the real
                // call returned.
                return new ComponentName(serviceInfo.packageName, serviceInfo.name);
            }
            return null;
        }
    }

    /**
     * Filters the app-task binders the real call returns down to tasks the virtual service records
     * for the client package, wrapping each kept task in a TaskServiceHooks handler and returning
     * its binder. A null or empty list, or any error during the filtering, returns the real result
     * unchanged.
     */
    public static class RunningTaskServicesHook extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            HookBuilder.takeFirstStringArg(args);
            String pkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            Object ret = super.invoke(obj, method, args);
            try {
                List<IBinder> list = (List<IBinder>) ret;
                if (list != null && list.size() > 0) {
                    SparseArray<AppTaskInfo> taskInfoSparseArray = new SparseArray<>();
                    List<AppTaskInfo> taskInfoList = ServiceBridge.getInstance().getTaskInfoList2(pkgName);
                    if (taskInfoList != null) {
                        for (AppTaskInfo taskInfo : taskInfoList) {
                            taskInfoSparseArray.put(taskInfo.taskId, taskInfo);
                        }
                    }
                    List<IBinder> binders = new ArrayList<>();
                    for (IBinder rawBinder : list) {
                        IInterface appTaskObj = com.calvitia.sdk.reflect.android.app.AppTaskMirror.Stub.asInterface.invoke(rawBinder);
                        int taskId = com.calvitia.sdk.reflect.android.app.AppTaskMirror.getTaskInfo.invoke(appTaskObj).id;
                        if (taskInfoSparseArray.get(taskId) != null) {
                            BaseServiceHandler h = new TaskServiceHooks(appTaskObj);
                            h.createBinder();
                            binders.add(h.getBinder());
                        }
                    }
                    return binders;
                }
            } catch (Exception e) {
                Logger.printException(e);
            }
            return ret;
        }
    }

    // Bind variant whose caller package sits at index 7 and process name at index 6.
    public static class ArgIndexHook extends BindServiceHook2 {
        @Override
        public int getPackageArgIndex() {
            return 7;
        }

        @Override
        public void adjustArgs(Object[] args) {
            // Clears index 6 only after BindServiceHook2.invoke has read it through
            // getProcessName.
            args[6] = null;
        }

        @Override
        public String getProcessName(Object[] args) {
            return (String) args[6];
        }
    }

    /**
     * Calls the real method from beforeInvoke and returns its result; the counter updates do not
     * affect it.
     */
    public static class PlainInvokeHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = counter + 83;
            seed = i % 128;
            Object result = method.invoke(who, args);
            int next = seed + 15;
            counter = next % 128;
            return result;
        }
    }

    /**
     * On platforms where DeviceUtils.isNewerSdk is false, tells ActivityManagerClient to finish
     * the binder in args[0] before forwarding the call.
     */
    public static class BinderTokenHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            if (!DeviceUtils.isNewerSdk()) {
                int i = seed + 95;
                counter = i % 128;
                IBinder binder = (IBinder) args[0];
                ActivityManagerClient.getInstance().finishBinder(binder);
                int next = counter + 7;
                seed = next % 128;
            }
            return method.invoke(who, args);
        }
    }

    /**
     * Prepares a broadcast call. A String in the second-to-last position is cleared and four
     * option keys are removed from the trailing Bundle. When ActivityManagerClient resolves the
     * intent to an activity, launch extras are packed into it with the user id from args[3] or
     * args[2], depending on DeviceUtils.isNewerSdk.
     */
    public static class BroadcastExtrasHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            IInterface caller = (IInterface) args[0];
            // The intent sits right after the first Integer found from index 1 on; for example, an
            // Integer at index 2 puts the intent at index 3.
            int intentIndex = ArgUtils.indexOfArg(args, Integer.class, 1) + 1;
            Intent intent = (Intent) args[intentIndex];
            Bundle bundle = (Bundle) args[args.length - 1];
            int permissionIndex = args.length - 2;
            int userId = (Integer) (DeviceUtils.isNewerSdk() ? args[3] : args[2]);
            if (args[permissionIndex] instanceof String) {
                int base = counter;
                int i = base + 119;
                seed = i % 128;
                if (i % 2 == 0) {
                    args[permissionIndex] = null;
                } else {
                    args[permissionIndex] = null;
                    int unused = 95 / 0;
                }
                base += 29;
                seed = base % 128;
            }
            if (bundle != null) {
                int i = counter + 73;
                seed = i % 128;
                // Removing these keys keeps the allowlist, background-start and restricted-app
                // settings out of the options the forwarded call carries.
                bundle.remove("android:broadcast.temporaryAppAllowlistDuration");
                bundle.remove("android:broadcast.temporaryAppWhitelistDuration");
                bundle.remove("android:broadcast.allowBackgroundActivityStarts");
                bundle.remove("android:broadcast.dontSendToRestrictedApps");
            }
            // args[intentIndex] is read again, so a null intent skips packing.
            if (args[intentIndex] != null && ActivityManagerClient.getInstance().resolveActivity(intent, 0) != null) {
                int i = counter + 79;
                seed = i % 128;
                IntentUtils.packLaunchExtras(intent, null, userId, bundle);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Adjusts a send-intent-sender call. The argument positions are fixed by
     * CompatChecker.isSupported: intent at 3 and options at 10, or each position one lower with
     * options at 9. An empty intent is created when none was given, resultTo, the request code and
     * options are packed into it by IntentUtils.packLaunchExtras, and a sender recorded by
     * ActivityManagerClient gets request code -1.
     */
    public static class IntentSenderHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int s = seed;
            int flagsValuesIndex = 9;
            // (s ^ 9) + ((s & 9) << 1) equals s + 9; for s = 0 it gives 9.
            int i = (s ^ 9) + ((s & 9) << 1);
            counter = i % 128;
            int flagsMaskIndex = 8;
            int requestCodeIndex = 7;
            int resultWhoIndex = 6;
            int resultToIndex = 5;
            int optionsIndex;
            int intentIndex;
            boolean supported;
            if (i % 2 == 0) {
                supported = CompatChecker.isSupported();
                int unused = 40 / 0;
            } else {
                supported = CompatChecker.isSupported();
            }
            if (supported) {
                intentIndex = 3;
                optionsIndex = 10;
                int t = seed;
                // ((t | 0x7d) << 1) - (t ^ 0x7d) equals t + 0x7d; for t = 0 it gives 125.
                int next = ((t | 0x7d) << 1) - (t ^ 0x7d);
                counter = next % 128;
            } else {
                int t = counter;
                // The same identity as above with 0x49, so t = 0 gives 73.
                int next = ((t | 0x49) << 1) - (t ^ 0x49);
                seed = next % 128;
                optionsIndex = 9;
                flagsValuesIndex = 8;
                flagsMaskIndex = 7;
                requestCodeIndex = 6;
                resultWhoIndex = 5;
                resultToIndex = 4;
                intentIndex = 2;
            }
            IInterface target = (IInterface) args[1];
            Intent intent = (Intent) args[intentIndex];
            IBinder resultTo = (IBinder) args[resultToIndex];
            String resultWho = (String) args[resultWhoIndex];
            int requestCode = (Integer) args[requestCodeIndex];
            Bundle options = (Bundle) args[optionsIndex];
            ((Integer) args[flagsMaskIndex]).intValue();
            ((Integer) args[flagsValuesIndex]).intValue();
            if (intent == null) {
                intent = new Intent();
                args[intentIndex] = intent;
            }
            IntentUtils.packLaunchExtras(intent, resultTo, requestCode, options);
            IntentSenderData data = null;
            try {
                data = ActivityManagerClient.getInstance().getIntentSender2(target.asBinder());
                int t = counter;
                // (t & 0x4b) + (t | 0x4b) equals t + 0x4b; for t = 0 it gives 75.
                int next = (t & 0x4b) + (t | 0x4b);
                seed = next % 128;
            } catch (Exception e) {
                Logger.logException(e);
            }
            if (data != null) {
                int next = seed + 48 - 1;
                counter = next % 128;
                // The real request code was already packed into the intent above, so only the
                // argument slot is set to -1.
                args[requestCodeIndex] = -1;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Hands beforeInvoke to ChooserIntentHook; with seed at 0 the first step is 97, which is odd,
     * so the super result is returned.
     */
    public static class GuardedSuperHook extends ChooserIntentHook {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 97;
            counter = i % 128;
            if (i % 2 != 0) {
                return super.beforeInvoke(who, method, args);
            }
            super.beforeInvoke(who, method, args);
            throw null;
        }
    }

    /**
     * In afterInvoke, returns the wrapped original when IntentResolver.resolve recognises the
     * returned intent, and the intent unchanged otherwise, on error or when it is null.
     */
    public static class IntentUnwrapHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            int base = seed;
            int i = base + 45;
            counter = i % 128;
            Intent intent = (Intent) result;
            if (intent != null) {
                base += 61;
                counter = base % 128;
                Intent original;
                try {
                    IntentResolver resolver = IntentResolver.resolve(intent, false);
                    if (resolver == null) {
                        return intent;
                    }
                    original = resolver.intent;
                } catch (Throwable e) {
                    Logger.logException(e);
                    return intent;
                }
                int next = counter + 29;
                seed = next % 128;
                if (next % 2 == 0) {
                    return original;
                }
                int unused = 16 / 0;
                return original;
            }
            return intent;
        }
    }

    /**
     * Answers with the package uid that PackageServiceClient holds for a recorded sender's
     * package, and with -1 when args[0] is null or not recorded; the real method is not called.
     */
    public static class IntentSenderUidHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            IInterface sender = (IInterface) args[0];
            if (sender != null) {
                IntentSenderData data = ActivityManagerClient.getInstance().getIntentSender2(sender.asBinder());
                if (data != null) {
                    int i = counter + 109;
                    seed = i % 128;
                    if (i % 2 == 0) {
                        Integer uid = PackageServiceClient.getInstance().getPackageUid2(data.packageName);
                        int next = seed + 53;
                        counter = next % 128;
                        if (next % 2 != 0) {
                            return uid;
                        }
                        throw null;
                    }
                    PackageServiceClient.getInstance().getPackageUid2(data.packageName);
                    throw null;
                }
            }
            return -1;
        }
    }

    /**
     * Strips the first string argument and runs the real method inside beforeInvoke.
     */
    public static class LoggedInvokeHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 117;
            counter = i % 128;
            Object result;
            if (i % 2 == 0) {
                takeFirstStringArg(args);
                result = method.invoke(who, args);
                int unused = 63 / 0;
            } else {
                takeFirstStringArg(args);
                result = method.invoke(who, args);
            }
            return result;
        }
    }

    /**
     * Handles setServiceForeground without calling the real service and returns null. A given
     * notification is prepared for the component's package, mapped to a new id by
     * NotificationServiceProxy and recorded under the client package; without a notification the
     * id is kept and a foreground record is marked for removal. A ServiceRecord token then goes to
     * ForegroundServiceManager.setServiceForeground, while any other token is only logged.
     */
    public static class ServiceForegroundHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int id = (Integer) args[2];
            Notification notification = (Notification) args[3];
            int flags = (Integer) args[4];
            int notificationId;
            if (notification != null) {
                Object component = args[0];
                if (component instanceof ComponentName) {
                    int i = seed + 123;
                    counter = i % 128;
                    if (i % 2 == 0) {
                        NotificationServiceProxy.getInstance()
                                .prepareNotification(notification, ((ComponentName) component).getPackageName(), true);
                    } else {
                        NotificationServiceProxy.getInstance()
                                .prepareNotification(notification, ((ComponentName) component).getPackageName(), false);
                    }
                }
                notificationId = NotificationServiceProxy.getInstance()
                        .mapNotificationId(id, VirtualClientManager.getInst().getVirtualClientPkgName(), null);
                NotificationServiceProxy.getInstance().putNotification(notificationId, notification);
                NotificationServiceProxy.getInstance()
                        .addNotificationRecord(notificationId, id, VirtualClientManager.getInst().getVirtualClientPkgName(), null, null);
            } else {
                notificationId = id;
            }
            IBinder token = (IBinder) args[1];
            int foregroundType;
            // The foreground type exists only on the longer signature; shorter calls use 0.
            if (args.length > 5) {
                int i = counter + 23;
                seed = i % 128;
                foregroundType = ((Integer) args[5]).intValue();
            } else {
                foregroundType = 0;
            }
            if (token instanceof ForegroundServiceManager.ServiceRecord) {
                if (notification == null) {
                    int i = seed + 99;
                    int next = i % 128;
                    counter = next;
                    ForegroundServiceManager.ServiceRecord record;
                    boolean foreground;
                    if (i % 2 == 0) {
                        record = (ForegroundServiceManager.ServiceRecord) token;
                        foreground = record.foreground;
                        int unused = 70 / 0;
                    } else {
                        record = (ForegroundServiceManager.ServiceRecord) token;
                        foreground = record.foreground;
                    }
                    // A null notification on a service that is in the foreground asks for the
                    // foreground state to be removed.
                    if (foreground) {
                        next += 67;
                        seed = next % 128;
                        record.removeForeground = true;
                    }
                }
                ForegroundServiceManager.getInstance()
                        .setServiceForeground((ForegroundServiceManager.ServiceRecord) token, notificationId, notification, flags, foregroundType);
            } else {
                Logger.logWarning("setServiceForeground token not ServiceRecord -> " + Arrays.toString(args));
            }
            return null;
        }
    }

    /**
     * Runs ArgSanitizer.sanitizeArgs over the arguments and forwards the call.
     */
    public static class SanitizedInvokeHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            ArgSanitizer.sanitizeArgs(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Calls the real method from beforeInvoke and returns its result; the counter updates do not
     * affect it.
     */
    public static class PlainInvokeHook2 extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 43;
            counter = i % 128;
            Object result = method.invoke(who, args);
            int next = seed + 67;
            counter = next % 128;
            return result;
        }
    }

    /**
     * Starts a batch of activities through ActivityManagerClient.startActivities2 instead of the
     * real service. It passes the Intent[] and String[] found among the arguments, an IBinder
     * token searched from index 2, the first Bundle, the client package and a user id. It also
     * prints a stack trace on every call.
     */
    public static class StartActivitiesHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            new Exception().printStackTrace();
            Intent[] intents = (Intent[]) ArgUtils.findArg(args, Intent[].class);
            String[] resolvedTypes = (String[]) ArgUtils.findArg(args, String[].class);
            IBinder token = null;
            int tokenIndex = ArgUtils.indexOfArg(args, IBinder.class, 2);
            if (tokenIndex != -1) {
                int i = seed + 53;
                counter = i % 128;
                if (i % 2 == 0) {
                    token = (IBinder) args[tokenIndex];
                    int unused = 56 / 0;
                } else {
                    token = (IBinder) args[tokenIndex];
                }
            }
            Bundle options = (Bundle) ArgUtils.findArg(args, Bundle.class);
            return ActivityManagerClient.getInstance()
                    .startActivities2(intents, resolvedTypes, token, options,
                            VirtualClientManager.getInst().getVirtualClientPkgName(),
                            UserIdUtils.getZeroValueAlt2());
        }
    }

    /**
     * Handles activity starts. Its invoke rewrites the intent and caller package, lets a host
     * interceptor claim the start, sends chooser-type intents to a proxy chooser activity, keeps
     * some system actions on the real service, and otherwise resolves the activity for the virtual
     * user and starts it through ActivityManagerClient. Many other hooks extend it and reach this
     * path through super.invoke.
     */
    public static class ChooserIntentHook extends ArgSanitizer {
        public static final String DATA_SCHEME_FILE = "file";
        public static final String DATA_SCHEME_PACKAGE = "package";
        public static final String DATA_SCHEME_CONTENT = "content";
        public static long longState;
        public static int intState = -726104389;
        public static char charState;
        public static int seed;
        public static int counter = 1;

        // True for share, typed view and chooser intents (including vendor chooser actions).
        public static boolean isChooserIntent(Intent intent) {
            int i = seed + 79;
            counter = i % 128;
            boolean result;
            try {
                result = false;
                // && binds tighter than ||, so the non-null type requirement applies only to the
                // VIEW action.
                if (TextUtils.equals("android.intent.action.SEND", intent.getAction())
                        || TextUtils.equals("android.intent.action.VIEW", intent.getAction()) && intent.getType() != null
                        || TextUtils.equals("android.intent.action.CHOOSER", intent.getAction())
                        || TextUtils.equals("com.huawei.intent.action.hwCHOOSER", intent.getAction())) {
                    result = true;
                } else {
                    int next = seed + 67;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        if (TextUtils.equals("com.hihonor.intent.action.hwCHOOSER", intent.getAction())) {
                            result = true;
                        }
                    } else {
                        TextUtils.equals("com.hihonor.intent.action.hwCHOOSER", intent.getAction());
                        throw null;
                    }
                }
            } catch (Exception e) {
                // A null intent ends up in this catch and yields false.
                Logger.logException(e);
                return false;
            }
            int next = counter + 93;
            seed = next % 128;
            return result;
        }

        /**
         * keyLong, keyInt and keyChar are XORed into each character produced by decode.
         */
        public static long keyLong;

        public static int keyInt = -726104389;

        public static char keyChar;

        /**
         * stateIndex and phase are the shared parity counters of the instance helpers below.
         */
        public static int stateIndex;

        public static int phase = 1;

        /**
         * True when ServiceBridge cannot resolve the intent and its component belongs to
         * ContextHolder's package or to a trusted package installed on the device; anything
         * ServiceBridge resolves gives false. invoke passes the base user id as the flags
         * argument.
         */
        public static boolean isInternalComponent(Intent intent, int flags) {
            if (ServiceBridge.getInstance().resolveActivity(intent, flags) != null) {
                return false;
            }
            boolean internal = false;
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                int step = phase + 15;
                stateIndex = step % 128;
                int parity = step % 2;
                String componentPkg = componentName.getPackageName();
                if (ContextHolder.getPackageName().equals(componentPkg)) {
                    return true;
                }
                if (HookBuilder.isTrustedPackage(componentPkg)) {
                    int nextStep = stateIndex + 43;
                    phase = nextStep % 128;
                    int nextParity = nextStep % 2;
                    if (PackageServiceProxy.getInstance().getPackageInfo(componentPkg, 0) != null) {
                        internal = true;
                    } else {
                        int lastStep = phase + 125;
                        stateIndex = lastStep % 128;
                        int lastParity = lastStep % 2;
                    }
                }
            }
            return internal;
        }

        // Decodes an obfuscated string and stores the result in out[0]
        public static void decode(String input, char mask, int shift, String seed, String key, Object[] out) {
            char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            String decoded;
            // Held because the loop index and mixing character live in SharedState5 static fields.
            synchronized (SharedState5.hookLock) {
                // Cloned so the mask and shift edits stay local to this call.
                char[] seedState = seedChars.clone();
                char[] keyState = keyChars.clone();
                seedState[0] = (char) (mask ^ seedState[0]);
                keyState[2] += (char) shift;
                int length = inputChars.length;
                char[] result = new char[length];
                SharedState5.idx = 0;
                while (true) {
                    int index = SharedState5.idx;
                    if (index >= length) {
                        break;
                    }
                    int previous = (index + 2) % 4;
                    int target = (index + 3) % 4;
                    char mixed = SharedState5.cipherChar = (char) ((seedState[index % 4] * 32718 + keyState[previous]) % 65535);
                    keyState[target] = (char) ((seedState[target] * 32718 + keyState[previous]) / 65535);
                    seedState[target] = mixed;
                    int current = SharedState5.idx;
                    result[current] = (char) (int) (inputChars[current] ^ seedState[target] ^ keyLong ^ keyInt ^ keyChar);
                    SharedState5.idx = current + 1;
                }
                decoded = new String(result);
            }
            out[0] = decoded;
        }

        /**
         * When PermissionManager filters permissions and the intent is a permission request, a
         * request that includes READ_EXTERNAL_STORAGE gets the three media read permissions added,
         * and the enlarged array is written back. For example, a one-entry request becomes four
         * entries.
         */
        public final void expandStoragePermissions(Intent intent) {
            if (PermissionManager.getInstance().needsPermissionFilter()
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                char mask = (char) TextUtils.indexOf("", "");
                long uptime = SystemClock.uptimeMillis();
                int shift = 1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                Object[] decodedName = new Object[1];
                decode("",
                        mask, shift, "", "\0\0\0\0", decodedName);
                String[] permissions = intent.getStringArrayExtra(((String) decodedName[0]).intern());
                if (permissions != null) {
                    int step = phase + 79;
                    stateIndex = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (permissions.length > 0) {
                        List perms = new ArrayList<>(Arrays.asList(permissions));
                        // A storage read request also asks for the media read permissions
                        if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            int addStep = phase + 119;
                            stateIndex = addStep % 128;
                            int addParity = addStep % 2;
                            perms.add("android.permission.READ_MEDIA_IMAGES");
                            perms.add("android.permission.READ_MEDIA_VIDEO");
                            perms.add("android.permission.READ_MEDIA_AUDIO");
                            String[] resources = (String[]) perms.toArray(new String[0]);
                            char nextMask = (char) TextUtils.getTrimmedLength("");
                            int nextShift = View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] decodedKey = new Object[1];
                            decode("",
                                    nextMask, nextShift, "", "\0\0\0\0", decodedKey);
                            intent.putExtra(((String) decodedKey[0]).intern(), resources);
                            int lastStep = phase + 41;
                            stateIndex = lastStep % 128;
                            int lastParity = lastStep % 2;
                        }
                    }
                }
            }
        }

        public final boolean isPackageUri(Intent intent) {
            int step = stateIndex + 55;
            phase = step % 128;
            if (step % 2 != 0) {
                Uri uri = intent.getData();
                if ("package".equals(uri.getScheme())) {
                    uri.getSchemeSpecificPart();
                    int nextStep = stateIndex + 89;
                    phase = nextStep % 128;
                    int parity = nextStep % 2;
                    return true;
                }
                return false;
            }
            "package".equals(intent.getData().getScheme());
            throw null;
        }

        /**
         * For a file URI it only calls Native.i on the absolute path and returns true. For a
         * content URI it copies the stream into the cache directory under the URI's last path
         * segment and returns true even when the copy failed, after logging the error. Other
         * schemes give false.
         */
        public final boolean handleFileOrContentUri(Intent intent) {
            try {
                int step = phase + 107;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    Uri uri = intent.getData();
                    if ("file".equals(uri.getScheme())) {
                        Native.i(new File(uri.getPath()).getAbsolutePath());
                        return true;
                    }
                    if ("content".equals(uri.getScheme())) {
                        // Content is copied into the cache directory
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            File file = childOf(ContextHolder.getContext().getCacheDir(), uri.getLastPathSegment());
                            inputStream = ContextHolder.getContext().getContentResolver().openInputStream(uri);
                            outputStream = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, count);
                                int loopStep = phase + 93;
                                stateIndex = loopStep % 128;
                                int loopParity = loopStep % 2;
                            }
                            outputStream.flush();
                        } catch (IOException e) {
                            Logger.logThrowable(e);
                        } finally {
                            IoUtils2.closeInput(inputStream);
                            IoUtils2.closeOutput(outputStream);
                        }
                        return true;
                    }
                    return false;
                }
                "file".equals(intent.getData().getScheme());
                throw null;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        /**
         * Rejects a name whose canonical path does not lie inside the base directory. For example,
         * base /data/cache and name ../a give /data/a, which lacks the /data/cache/ prefix and
         * throws. A name that resolves to the base itself is rejected too, because a separator
         * must follow the base path.
         */
        private static File childOf(File base, String name) throws IOException {
            File file = new File(base, name);
            String basePath = base.getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            return file;
        }

        /**
         * Turns an explicit start of the platform permission controller's
         * ManagePermissionsActivity into an app-details settings request for ContextHolder's
         * package, adding EXTRA_APP_PACKAGE on API 26 and above. Other intents give false and are
         * left alone.
         */
        public final boolean redirectPermissionSettings(Intent intent) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                int step = stateIndex + 51;
                phase = step % 128;
                if (step % 2 == 0) {
                    "com.google.android.permissioncontroller".equals(intent.getComponent().getPackageName());
                    throw null;
                }
                if ("com.google.android.permissioncontroller".equals(intent.getComponent().getPackageName())
                        && "com.android.permissioncontroller.permission.ui.ManagePermissionsActivity"
                        .equals(intent.getComponent().getClassName())) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setComponent(null);
                    intent.setData(Uri.fromParts("package", ContextHolder.getPackageName(), null));
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", ContextHolder.getPackageName());
                    }
                    int nextStep = phase + 63;
                    stateIndex = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
            }
            int lastStep = stateIndex + 67;
            phase = lastStep % 128;
            if (lastStep % 2 == 0) {
                int unreachable = 56 / 0;
                return false;
            }
            return false;
        }

        /**
         * Unless the nested EXTRA_INTENT is a ringtone picker request, clears both the intent type
         * and args[4]; a null intent is ignored.
         */
        public final void clearRingtoneType(Intent intent, Object[] args) {
            int step = phase + 123;
            stateIndex = step % 128;
            int parity = step % 2;
            if (intent == null) {
                return;
            }
            // Stays empty when there is no nested intent, so the clearing below runs.
            String action = "";
            try {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.get("android.intent.extra.INTENT") != null) {
                    Object object = extras.get("android.intent.extra.INTENT");
                    if (object instanceof Intent) {
                        action = ((Intent) object).getAction();

                        int actionStep = phase + 79;
                        stateIndex = actionStep % 128;
                        int actionParity = actionStep % 2;
                    }
                }
            } catch (Throwable th) {
                Logger.logThrowable(th);
            }
            if ("android.intent.action.RINGTONE_PICKER".equals(action)) {
                return;
            }
            int typeStep = phase + 51;
            stateIndex = typeStep % 128;
            if (typeStep % 2 != 0) {
                intent.getType();
                throw null;
            }
            if (intent.getType() != null || args[4] != null) {
                args[4] = null;
                intent.setType(null);
            }
        }

        /**
         * True for an intent with data whose scheme is exactly http or https, compared
         * case-sensitively; an empty scheme or no data gives false.
         */
        public final boolean isHttpUri(Intent intent) {
            int step = stateIndex + 37;
            phase = step % 128;
            int parity = step % 2;

            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = intent.getScheme();
                if (TextUtils.isEmpty(scheme)) {
                    int emptyStep = phase + 113;
                    stateIndex = emptyStep % 128;
                    int emptyParity = emptyStep % 2;
                    return false;
                }
                boolean result = true;
                if (!scheme.equals("http")) {
                    int httpsStep = stateIndex + 31;
                    phase = httpsStep % 128;
                    int httpsParity = httpsStep % 2;
                    result = scheme.equals("https");
                }
                return result;
            }
            return false;
        }

        /**
         * Acts only on ACTION_INSERT for contacts, identified by the contact directory type or the
         * contacts content URI, and returns null in every other case so invoke continues. An
         * insert aimed at the client's own package also gets null. When the system resolves it,
         * the real call runs, and if no activity resolves, 0 is returned.
         */
        public final Object handleInsertIntent(Intent intent, Object receiver, Method method, Object... args) throws Throwable {
            if ("android.intent.action.INSERT".equals(intent.getAction())) {
                if (!"vnd.android.cursor.dir/contact".equals(intent.getType())) {
                    int step = stateIndex + 69;
                    phase = step % 128;
                    if (step % 2 != 0) {
                        if (!Uri.parse("content://com.android.contacts/contacts").equals(intent.getData())) {
                            return null;
                        }
                    } else {
                        boolean equals = Uri.parse("content://com.android.contacts/contacts").equals(intent.getData());
                        int unreachable = 42 / 0;
                        if (!equals) {
                            return null;
                        }
                    }
                }
                ResolveInfo resolveInfo = PackageServiceProxy.getInstance().resolveActivity(intent, 0);
                if (intent.getComponent() != null && intent.getPackage() != null
                        && intent.getComponent().getPackageName().equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                    return null;
                }
                if (resolveInfo != null) {
                    if (intent.hasExtra("data")) {
                        try {
                            return method.invoke(receiver, args);
                        } catch (InvocationTargetException e) {
                            if (!(e.getCause() instanceof IllegalArgumentException)) {
                                throw e;
                            }
                            // Retry without the "data" extra it rejected
                            intent.removeExtra("data");
                            return method.invoke(receiver, args);
                        }
                    }
                    return method.invoke(receiver, args);
                }
                Integer result = 0;
                int lastStep = stateIndex + 99;
                phase = lastStep % 128;
                if (lastStep % 2 != 0) {
                    return result;
                }
                throw null;
            }
            return null;
        }

        public static int evenCounter;

        public static int oddCounter = 1;

        /**
         * Entry point of the start path. Later steps see the intent copy with the resolved type
         * applied, while rawIntent is still the object held in args.
         */
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = evenCounter + 89;
            oddCounter = next % 128;
            int intentIndex;
            if (next % 2 == 0) {
                intentIndex = ArgUtils.indexOfType(args, Intent.class, 0);
                if (intentIndex < 0) return HookResult.FAILED;
            } else {
                intentIndex = ArgUtils.indexOfType(args, Intent.class, 1);
                if ((intentIndex < 0 ? 22 : 19) == 22) return HookResult.FAILED;
            }
            Intent rawIntent = (Intent) args[intentIndex];
            Intent intent = new Intent(rawIntent);
            // Despite its name, this is the position of the first IBinder found from index 2, used
            // as resultTo; resultWho and requestCode are read from the next two slots.
            int resolvedTypeIndex = ArgUtils.indexOfType(args, IBinder.class, 2);
            // The resolved type is taken from the argument right after the intent.
            String resolvedType = (String) args[intentIndex + 1];
            intent.setDataAndType(intent.getData(), resolvedType);
            IBinder resultTo = null;
            if (resolvedTypeIndex >= 0) {
                resultTo = (IBinder) args[resolvedTypeIndex];
            }
            Bundle options = (Bundle) ArgUtils.getFirstOfType(args, Bundle.class);

            String resultWho = null;
            int requestCode = 0;
            if (resultTo != null) {
                resultWho = (String) args[resolvedTypeIndex + 1];
                requestCode = (int) args[resolvedTypeIndex + 2];
            }

            // A host-supplied interceptor sees permission requests and every start first; a
            // non-null answer from onStartActivity becomes the call result, and its exceptions are
            // logged and ignored.
            HostIntentInterceptor hostIntentInterceptor = ConfigManager.get().getHostIntentInterceptor();
            if (hostIntentInterceptor != null) {
                try {
                    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                        ApplicationInfo applicationInfo = VirtualClientManager.getInst().getApplication().getApplicationInfo();
                        char keyPart = (char) Drawable.resolveOpacity(0, 0);
                        int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        Object[] decoded = new Object[1];
                        decode("",
                                keyPart, offset, "", "\0\0\0\0", decoded);
                        Intent realIntent = hostIntentInterceptor.onRequestPermissions(applicationInfo,
                                intent.getStringArrayExtra(((String) decoded[0]).intern()), intent);
                        if (realIntent != null) {
                            args[intentIndex] = realIntent;
                            Logger.info("intercept REQUEST_PERMISSIONS -> " + realIntent);
                            return method.invoke(who, args);
                        }
                    }
                    Bundle userInfo = new Bundle();
                    userInfo.putBinder("args_result_to", resultTo);
                    userInfo.putString("args_result_who", resultWho);
                    userInfo.putInt("args_request_code", requestCode);
                    Integer value = hostIntentInterceptor.onStartActivity(intent, userInfo);
                    if (value != null) {
                        return value;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            // Runs on the caller's original intent object, not the copy, so the added permissions
            // reach the real call.
            expandStoragePermissions(rawIntent);

            int baseUserId = UserIdUtils.getUserId();
            ComponentName origComponent = intent.getComponent();
            // Account chooser starts go to the proxy ChooseTypeAndAccountActivity in the host,
            // carrying the client's uid and package once the client is initialised.
            if (intent.getComponent() != null &&
                    intent.getComponent().getClassName().equals("android.accounts.ChooseTypeAndAccountActivity")) {

                if (VirtualClientManager.getInst().hasInit()) {
                    intent.putExtra("_calling_uid_", VirtualClientManager.getInst().getVirtualClientUid());
                    intent.putExtra("_calling_package_", VirtualClientManager.getInst().getVirtualClientPkgName());
                }
                intent.setComponent(new ComponentName(HostIdentity.getHostPackageName(), "com.calvitia.sdk.proxy.ChooseTypeAndAccountActivity"));
                intent.setPackage(HostIdentity.getHostPackageName());

                args[intentIndex] = intent;
                return method.invoke(who, args);
            } else if (origComponent != null &&
                    "com.facebook.orca".equals(origComponent.getPackageName()) &&
                    "com.facebook.messaging.neue.nux.SmsTakeoverInterstitialNuxActivity".equals(origComponent.getClassName())
            ) {
                return 0;
            } else {
                // The caller package argument becomes ContextHolder's package: index 1 when
                // CompatChecker.usesCallingPackageArg is true and that slot holds a String,
                // otherwise the slot just before the intent.
                if (CompatChecker.usesCallingPackageArg() && args[1] instanceof String) {
                    args[1] = ContextHolder.getPackageName();
                } else {
                    args[intentIndex - 1] = ContextHolder.getPackageName();
                }
            }
            // Home launches go straight to the real service.
            if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
                return method.invoke(who, args);
            }

            // On API 26 and above, bubble settings requests get their package mapped by
            // PackageServiceClient. An app_uid extra, when present, is replaced by the mapped
            // package's uid, or by ContextHolder's uid when no package was given.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS.equals(intent.getAction())) {
                final String pkg = intent.getStringExtra(Settings.EXTRA_APP_PACKAGE);
                String clientPkg = pkg;
                if (pkg != null) {
                    clientPkg = PackageServiceClient.get().mapPackageName(pkg);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, clientPkg);
                }
                int uid = intent.getIntExtra("app_uid", -9999);
                if (uid != -9999) {
                    intent.putExtra("app_uid", clientPkg == null ? ContextHolder.getUid() : PackageServiceProxy.get().getPackageUid(clientPkg, 0));
                }

            }

            // Notification settings for the client's own package are pointed at ContextHolder's
            // package, and the channel id is mapped unless NotificationServiceProxy passes
            // channels through.
            if (CompatChecker.supportsNotificationSettings() &&
                    (Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(intent.getAction()) || Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS.equals(intent.getAction()))
            ) {
                final String pkg = intent.getStringExtra(Settings.EXTRA_APP_PACKAGE);
                if (pkg != null && pkg.equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextHolder.getPackageName());
                    String originalChannelId = intent.getStringExtra(Settings.EXTRA_CHANNEL_ID);
                    if (!TextUtils.isEmpty(originalChannelId) && !NotificationServiceProxy.get().isPassThrough(false)) {
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationServiceProxy.get().mapChannelId(originalChannelId, pkg, false));
                    }
                }
            }

            // An untargeted add-account settings request is replaced by the host's proxy
            // add-account activity carrying the client's uid, pid and package.
            if (intent.getPackage() == null && intent.getComponent() == null &&
                    TextUtils.equals("android.settings.ADD_ACCOUNT_SETTINGS", intent.getAction())) {
                Intent newIntent = new Intent();
                newIntent.setPackage(HostIdentity.getHostPackageName());
                newIntent.setComponent(new ComponentName(HostIdentity.getHostPackageName(), "com.calvitia.sdk.proxy.GPAddAccountActivity"));
                newIntent.setAction(null);
                newIntent.putExtra("callerUid", VirtualClientManager.getInst().getVirtualClientUid());
                newIntent.putExtra("callerPid", VirtualClientManager.getInst().getVirtualClientPid());
                newIntent.putExtra("androidPackageName", VirtualClientManager.getInst().getVirtualClientPkgName());
                args[intentIndex] = newIntent;
                return method.invoke(who, args);
            }

            // Components ServiceBridge does not resolve but that belong to the host or to an
            // installed trusted package are started directly, with their URIs redirected for the
            // base user.
            if (isInternalComponent(intent, baseUserId)) {
                args[intentIndex] = IntentUtils.redirectIntentUris(baseUserId, new Intent(intent), null);
                return method.invoke(who, args);
            }

            // Package installs, either the install action or a VIEW of an APK, are suppressed when
            // isViewIntentSkip agrees. A pending result then gets a cancel when requestCode is
            // positive, and 0 is returned.
            if (Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())
                    || (Intent.ACTION_VIEW.equals(intent.getAction()) && "application/vnd.android.package-archive".equals(intent.getType()))) {
                if (isViewIntentSkip(intent)) {
                    int next2 = oddCounter + 43;
                    evenCounter = next2 % 128;
                    if (next2 % 2 != 0) {
                        try {
                            int unreachable = 70 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (resultTo == null) {
                            return 0;
                        }
                    } else if (resultTo == null) {
                        return 0;
                    }
                    if (requestCode > 0) {
                        ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                    }
                    return 0;
                }
            } else if ((Intent.ACTION_UNINSTALL_PACKAGE.equals(intent.getAction())
                    || Intent.ACTION_DELETE.equals(intent.getAction())) && "package".equals(intent.getScheme())
            ) {
                // An uninstall or delete request with a package URI returns 0 without doing
                // anything.
                if (isPackageUri(intent)) {
                    return 0;
                }
            } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                // GET_CONTENT that the system can resolve is forwarded with the rewritten caller
                // package.
                ResolveInfo resolveInfo = PackageServiceProxy.get().resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    Object value = method.invoke(who, args);
                    int next2 = oddCounter + 33;
                    evenCounter = next2 % 128;
                    int parity = next2 % 2;
                    return value;
                }
            }

            if (intent.getComponent() == null ||
                    !TextUtils.equals(intent.getComponent().getPackageName(), VirtualClientManager.getInst().getVirtualClientPkgName())) {
                String pkg = intent.getPackage();
                boolean virtual = !TextUtils.isEmpty(pkg) && PackageServiceClient.get().isInstalled(pkg);
                // Chooser-type intents that have no component, are not aimed at the client and
                // name no installed virtual package are turned into a start of the host's
                // IntentChooserActivity. The original intent, base user id, options, resultWho,
                // request code and resultTo travel with it in extras.
                if (isChooserIntent(intent) && (intent.getComponent() == null) && !virtual) {
                    Intent newIntent = IntentUtils.redirectIntentUris(baseUserId, new Intent(intent), null);
                    args[intentIndex] = newIntent;
                    Bundle bundle = new Bundle();
                    char keyPart = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 8946);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                    Object[] decoded = new Object[1];
                    decode("",
                            keyPart, offset, "", "\0\0\0\0", decoded);
                    bundle.putInt(((String) decoded[0]).intern(), baseUserId);
                    bundle.putBundle("android.intent.extra.calvitia.data", options);
                    bundle.putString("android.intent.extra.calvitia.who", resultWho);
                    bundle.putInt("android.intent.extra.calvitia.request_code", requestCode);
                    IntentExtras.putBinder(bundle, "_da_|resultTo", resultTo);
                    // The original is stored only if the intent does not already carry one, so an
                    // explicit chooser keeps its own target intent.
                    if (!newIntent.hasExtra(Intent.EXTRA_INTENT)) {
                        newIntent.putExtra(Intent.EXTRA_INTENT, new Intent(newIntent));
                    }
                    newIntent.setComponent(new ComponentName(HostIdentity.getHostPackageName(), "com.calvitia.sdk.proxy.IntentChooserActivity"));
                    newIntent.setAction(null);
                    newIntent.putExtras(bundle);
                    // For one client package the type and args[4] are cleared unless the target is
                    // a ringtone picker.
                    if ("com.whatsapp".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                        clearRingtoneType(newIntent, args);
                    }
                    return method.invoke(who, args);
                }
            }

            pkg:
            {
                // A package not installed in the container goes to the real service after two
                // adjustments: a VIEW with an empty package name gets FLAG_ACTIVITY_NEW_TASK for
                // one client, and a wallpaper crop request has its data URI converted by UriUtils.
                String pkg = intent.getPackage();
                if (pkg != null && !PackageServiceClient.get().isInstalled(pkg)) {
                    if ("".equals(pkg)) {
                        int next2 = evenCounter + 69;
                        oddCounter = next2 % 128;
                        int parity = next2 % 2;
                        if ("us.zoom.videomeetings".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                args[intentIndex] = intent;
                            }
                        }
                    }
                    String action = intent.getAction();
                    if (action != null && action.equals("android.service.wallpaper.CROP_AND_SET_WALLPAPER")) {
                        Uri data = intent.getData();
                        if (data != null) {
                            intent.setData(UriUtils.convertUri(data));
                            args[intentIndex] = intent;
                        }
                    }
                    return method.invoke(who, args);
                }
                // Reached only when the package is null or installed; a request to change the
                // default SMS app gets a canceled result and 0.
                if ("android.provider.Telephony.ACTION_CHANGE_DEFAULT".equals(intent.getAction())) {
                    ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                    return 0;
                }
            }

            // handleInsertIntent sees the caller's original intent, and a non-null answer ends the
            // start.
            Object r0 = handleInsertIntent(rawIntent, who, method, args);
            if (r0 != null) {
                return r0;
            }
            if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null) {
                int next2 = oddCounter + 47;
                evenCounter = next2 % 128;
                if ((next2 % 2 != 0 ? 0 : 1) != 1) {
                    intent.getAction();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Settings screens given a package URI are pointed at ContextHolder's own package.
                if (intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
                    intent.setData(Uri.parse("package:" + ContextHolder.getPackageName()));
                }
            }
            // A VIEW intent that some handler outside the virtual client matches better is
            // forwarded to the real service.
            if (shouldSkipViewResolve(intent)) {
                args[intentIndex] = intent;
                return method.invoke(who, args);
            } else if (isViewSkipped(intent)) {
                int next2 = oddCounter + 81;
                evenCounter = next2 % 128;
                int parity = next2 % 2;
                args[intentIndex] = IntentUtils.redirectIntentUris(baseUserId, intent, null);
                return method.invoke(who, args);
            }
            // Resolves the activity inside the container for the base user; null means no virtual
            // app handles it.
            ActivityInfo activityInfo = ActivityManagerClient.get().resolveActivityInfo(intent, baseUserId);
            if (activityInfo == null) {
                Logger.warn("failed to resolve activityInfo : %s", intent);
                // An installed virtual package that still does not resolve gives 0 without
                // starting anything.
                if (intent.getPackage() != null) {
                    int next2 = evenCounter + 107;
                    oddCounter = next2 % 128;
                    int parity = next2 % 2;
                    if (PackageServiceClient.get().isInstalled(intent.getPackage())) {
                        int next3 = evenCounter + 33;
                        oddCounter = next3 % 128;
                        int parity3 = next3 % 2;
                        return 0;
                    }
                }
                // Before falling back to the system, URIs are redirected for the base user. A
                // system-resolved target outside VIEW, the allowed actions and the allowed
                // packages is refused with a canceled result and FAILED, and the host interceptor
                // may still claim the start.
                args[intentIndex] = IntentUtils.redirectIntentUris(baseUserId, intent, null);
                ResolveInfo resolveInfo = PackageServiceProxy.get().resolveActivity(intent, 0);
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    if (!Intent.ACTION_VIEW.equals(intent.getAction()) &&
                            !IntentActionMapper.isAllowedAction(intent.getAction()) &&
                            !ArgSanitizer.isAllowedPackage(resolveInfo.activityInfo.packageName)) {
                        int next2 = oddCounter + 39;
                        evenCounter = next2 % 128;
                        int parity = next2 % 2;
                        if (resultTo != null && requestCode > 0) {
                            ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                        }
                        return HookResult.FAILED;
                    }
                    if (hostIntentInterceptor != null) {
                        try {
                            if (hostIntentInterceptor.interceptHostIntent(intent, requestCode)) {
                                Logger.info("intercept host intent = " + intent);
                                return 0;
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                    Object value = method.invoke(who, args);
                    int next2 = evenCounter + 117;
                    oddCounter = next2 % 128;
                    if (next2 % 2 != 0) {
                        return value;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    ActivityInfo hostActivityInfo = intent.resolveActivityInfo(ContextHolder.getContext().getPackageManager(), 0);
                    if (hostActivityInfo != null) {
                        return method.invoke(who, args);
                    }
                    return method.invoke(who, args);
                }
            }
            // A virtual activity is started by ActivityManagerClient; a nonzero code with a
            // pending result sends a cancel to resultTo, and the code is returned.
            int r = ActivityManagerClient.get().startActivity(intent, activityInfo, resultTo, options, resultWho, requestCode, VirtualClientManager.getInst().getVirtualClientPkgName());
            if (r != 0) {
                if (resultTo != null && requestCode > 0) {
                    ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                }
            }
            return r;
        }

        /**
         * True for VIEW intents whose data scheme is http or https; the char comparison is true
         * exactly when isHttpUri is.
         */
        public final boolean isViewIntent(Intent intent) {
            return intent != null && "android.intent.action.VIEW".equals(intent.getAction()) && (isHttpUri(intent) ? (char) 54 : (char) 3) != 3;
        }

        /**
         * For one client package only, removes the client's own activities from a web VIEW query
         * result; the index steps back after each removal so the next entry is not skipped.
         */
        public final void removeOwnActivities(Intent intent, List<ResolveInfo> list) {
            if (!"com.arbys.android.arbysapp".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                return;
            }
            if (!isViewIntent(intent) || list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).activityInfo.packageName.equals(VirtualClientManager.getInst().getVirtualClientPkgName()))) {
                    list.remove(i);
                    i--;
                }
            }
        }

        /**
         * For a VIEW intent with data and a scheme, compares the best match value among container
         * activities, after removeOwnActivities, with the best among system activities. It returns
         * true when the system side is higher, and any error gives false.
         */
        public final boolean shouldSkipViewResolve(Intent intent) {
            try {
                if ("android.intent.action.VIEW".equals(intent.getAction())) {
                    // The char expression is true exactly when getData() is non-null.
                    if ((!((intent.getData() != null ? '\r' : 'W') == 'W') ? '<' : '_') != '_' && intent.getScheme() != null) {
                        List<ResolveInfo> queryIntentActivities2 = PackageManagerProxy.getInstance().queryIntentActivities2(intent, 0);
                        removeOwnActivities(intent, queryIntentActivities2);
                        // another handler outside the virtual client matches better
                        return maxMatchPriority(-3, queryIntentActivities2) < maxMatchPriority(-3, PackageServiceProxy.getInstance().queryIntentActivities(intent, 0));
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            return false;
        }

        /**
         * Returns the largest ResolveInfo.match in the list, or the start value when the list is
         * null, empty or all lower. Example: start -3 with matches 0x108000 and 0x208000 returns
         * 0x208000.
         */
        public final int maxMatchPriority(int i, List<ResolveInfo> list) {
            if (list != null) {
                for (ResolveInfo resolveInfo : list) {
                    int i3 = resolveInfo.match;
                    if ((i < i3 ? 'C' : '\r') == 'C') {
                        i = i3;
                    }
                }
            }
            return i;
        }
    }

    /**
     * Hands the call to ChooserIntentHook; with oddCounter at 1 the first step is 60, which is
     * even, so the super result is returned.
     */
    public static class ForwardingIntentHook extends ChooserIntentHook {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = oddCounter + 59;
            evenCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                Object value = super.invoke(who, method, args);
                int next2 = oddCounter + 47;
                evenCounter = next2 % 128;
                int parity = next2 % 2;
                return value;
            }
            super.invoke(who, method, args);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Answers with the activity class ServiceBridge records for the token in args[0], and forwards
     * the call when none is recorded.
     */
    public static class ActivityTokenHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            ComponentName name = ServiceBridge.getInstance().getActivityClassForToken2(token);
            if ((name == null ? 0 : 1) != 1) return method.invoke(who, args);
            return name;
        }
    }

    /**
     * Checks the permission through ServiceBridge for the given pid and uid and the client
     * package. It returns 0, the platform's granted value, when isCallPermissionGranted accepts
     * the result, and the result itself otherwise.
     */
    public static class CheckPermissionHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String permission = (String) args[0];
            int pid = (Integer) args[1];
            int uid = (Integer) args[2];
            int result = ServiceBridge.getInstance().checkPermission(permission, pid, uid,
                    VirtualClientManager.getInst().getVirtualClientPkgName());
            if (ActivityManagerHooks.isCallPermissionGranted(VirtualClientManager.getInst().getVirtualClientPkgName(),
                    permission, result)) {
                return 0;
            }
            return result;
        }
    }

    /**
     * Hands the call to ChooserIntentHook's start-activity handling unchanged.
     */
    public static class ChooserIntentDelegateHook extends ChooserIntentHook {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return super.invoke(who, method, args);
        }
    }

    /**
     * Runs ArgSanitizer.sanitizeArgs over the arguments and forwards the call.
     */
    public static class ArgSanitizingHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            ArgSanitizer.sanitizeArgs(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Drops ServiceBridge's record of the binder behind args[0], if there is one, and then
     * forwards the call.
     */
    public static class BinderReleaseHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IInterface iInterface = (IInterface) args[0];
            if (iInterface != null) {
                IBinder binder = iInterface.asBinder();
                ServiceBridge.getInstance().removeBinder(binder);
            }
            return method.invoke(who, args);
        }
    }

    /**
     * Creates PendingIntent senders. The caller package argument becomes the host's and a trailing
     * Integer becomes the host user id. For a non-empty Intent[], the last intent is rewritten by
     * IntentUtils.modifyActivityIntent and sent as the only element with a null type. The
     * resulting sender is recorded through ServiceBridge.addIntentSender with the caller's
     * original package, which launchPendingIntent and the sender hooks later look up.
     */
    public static class GetIntentSenderHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String callerPackage = (String) args[1];
            args[1] = ContextHolder.getHostPkgName();
            if (args[args.length - 1] instanceof Integer) {
                args[args.length - 1] = UserIdUtils.getHostUserId();
            }
            int type = (Integer) args[0];
            int intentsIndex = ArgUtils.indexOfArgType(args, Intent[].class);
            Intent[] intents = (Intent[]) args[intentsIndex];
            int typesIndex = intentsIndex + 1;
            String[] resolvedTypes = (String[]) args[typesIndex];
            int flagsIndex = intentsIndex + 2;
            int flags = (Integer) args[flagsIndex];
            int userId = UserIdUtils.getVirtualUserId();
            if (intents.length > 0) {
                Intent intent = intents[intents.length - 1];
                if (type == 2) {
                    // A type-2 (activity) intent that ServiceBridge cannot resolve is sent
                    // unmodified, but its sender is still recorded.
                    if (ServiceBridge.getInstance().resolveActivity(intent, 0) == null) {
                        // activity not known to the virtual environment: keep the intent as it is
                        IInterface sender = (IInterface) method.invoke(who, args);
                        if (sender != null) {
                            IBinder binder = sender.asBinder();
                            IntentSenderData data = new IntentSenderData(callerPackage, intent, binder, type, userId,
                                    flags);
                            ServiceBridge.getInstance().addIntentSender(data);
                        }
                        return sender;
                    }
                } else if (type == 5) {
                    // Type 5 is sent to the service as type 4.
                    args[0] = 4;
                }
                if (resolvedTypes != null) {
                    if (resolvedTypes.length >= intents.length) {
                        intent.setDataAndType(intent.getData(), resolvedTypes[intents.length - 1]);
                    }
                }
                // On API 23 and above bit 0x04000000 is cleared, and bits 0x8 and 0x80 are cleared
                // on every level. Example: 0x14000088 becomes 0x10000000.
                int newFlags = (Build.VERSION.SDK_INT >= 23 ? flags & 0xfbffffff : flags) & ~8 & ~0x80;
                // an update of an existing sender becomes a cancel-and-recreate
                if ((0x8000000 & newFlags) != 0 && (newFlags & 0x10000000) == 0) {
                    // 0xd7ffffff clears bits 0x08000000 and 0x20000000 before 0x10000000 is set;
                    // for example 0x08000000 becomes 0x10000000.
                    newFlags = adjustFlagsForPackage(newFlags & 0xd7ffffff | 0x10000000,
                            VirtualClientManager.getInst().getVirtualClientPkgName(), intent);
                }
                Intent hostIntent = IntentUtils.modifyActivityIntent(userId, type, callerPackage, intent, newFlags);
                if (hostIntent == null) {
                    return null;
                }
                args[intentsIndex] = new Intent[]{hostIntent};
                // The null type replaces any resolved type, which was already merged into the
                // intent before modifyActivityIntent.
                args[typesIndex] = new String[]{null};
                if ((0x10000000 & newFlags) != 0 && CompatChecker.needsCancelBeforeRecreate()) {
                    // look up an existing sender and cancel its pending alarms before it is replaced
                    args[flagsIndex] = 536870912;
                    IInterface existing = (IInterface) method.invoke(who, args);
                    if (existing != null) {
                        PendingIntent pendingIntent = IntentSenderData.getPendingIntent(existing.asBinder());
                        if (pendingIntent != null) {
                            AlarmManager alarmManager = (AlarmManager) ContextHolder.getContext()
                                    .getSystemService("alarm");
                            if (alarmManager != null) {
                                try {
                                    alarmManager.cancel(pendingIntent);
                                } catch (Throwable e) {
                                    Logger.logException(e);
                                }
                            }
                        }
                    }
                }
                // The real flags are restored for the call that creates the sender.
                args[flagsIndex] = newFlags;
                IInterface sender = (IInterface) method.invoke(who, args);
                if (sender != null) {
                    IBinder binder = sender.asBinder();
                    IntentSenderData data = new IntentSenderData(callerPackage, intent, binder, type, userId, newFlags);
                    ServiceBridge.getInstance().addIntentSender(data);
                }
                return sender;
            }
            return method.invoke(who, args);
        }

        /**
         * For one client package's conversation activity, clears 0x10000000 again with the mask
         * 0xefffffff, which removes only that bit.
         */
        public final int adjustFlagsForPackage(int flags, String packageName, Intent intent) {
            if (packageName != null && packageName.equals("com.truecaller")) {
                // the conversation screen keeps its existing sender instead of cancelling it
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().toString().contains("conversation.ConversationActivity")) {
                    flags &= 0xefffffff;
                }
            }
            return flags;
        }
    }

    /**
     * Same handling as GetIntentSenderHook, under its own class name.
     */
    public static class IntentSenderCompatHook extends GetIntentSenderHook {}

    /**
     * Redirects a Uri in args[0] with IntentUtils.redirectUri in mode 0 before the base invoke.
     */
    public static class UriConvertHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if (args[0] != null) {
                if ((args[0] instanceof Uri ? 74 : 45) == 74) {
                    args[0] = IntentUtils.redirectUri(0, (Uri) args[0], null);
                }
            }
            return super.invoke(who, method, args);
        }
    }

    /**
     * Overwrites the creator uid and package of the returned PendingIntent info with the virtual
     * client's, through ActivityManagerRef reflection.
     */
    public static class CreatorInfoHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object pendingIntentInfo = method.invoke(who, args);
            int virtualClientUid = VirtualClientManager.getInst().getVirtualClientUid();
            String pkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            ActivityManagerRef.PendingIntentInfo.mCreatorUid.set(pendingIntentInfo, virtualClientUid);
            ActivityManagerRef.PendingIntentInfo.mCreatorPackage.set(pendingIntentInfo, pkgName);
            return pendingIntentInfo;
        }
    }

    /**
     * Replaces a leading String argument with the host package name, then forwards.
     */
    public static class PackageNameHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if ((args.length > 0 ? 71 : 49) == 71) {
                if (args[0] instanceof String) {
                    args[0] = ContextHolder.getHostPkgName();
                }
            }
            return method.invoke(who, args);
        }
    }

    /**
     * ProviderHook whose authority sits at index 1 when CompatChecker.hasCallingPackageArg is true
     * and at index 0 otherwise.
     */
    public static class SupportsFeatureHook extends ProviderHook {
        @Override
        public int getAuthorityIndex() {
            return (CompatChecker.hasCallingPackageArg() ? 0 : 1) != 0 ? 0 : 1;
        }
    }

    /**
     * Answers with the package ServiceBridge records for the token in args[0], and uses the base
     * invoke when none is recorded.
     */
    public static class BinderNameHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            String packageForToken2 = ServiceBridge.getInstance().getPackageForToken2(token);
            if ((packageForToken2 != null ? 'G' : 'C') == 'G') {
                return packageForToken2;
            }
            return super.invoke(who, method, args);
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
            // A ParceledListSlice result is unpacked to a list here and repacked by
            // CollectionCompat.toParceledList at the end.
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
            // A new list is built, so the list the service returned is not edited.
            ArrayList arrayList = new ArrayList();
            result = arrayList;
            for (ActivityManager.RecentTaskInfo recentTaskInfo : list) {
                int i = lastIndex + 103;
                currentIndex = i % 128;
                int i2 = i % 2;
                AppTaskInfo taskInfo = ServiceBridge.getInstance().getTaskInfoById(recentTaskInfo.id);
                if (taskInfo == null) {
                    continue;
                }
                // topActivity and baseActivity are rewritten on API 23 and above, origActivity and
                // baseIntent on every level; a failure leaves that field as the service returned
                // it.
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
                try {
                    recentTaskInfo.origActivity = taskInfo.baseActivity;
                    recentTaskInfo.baseIntent = taskInfo.baseIntent;
                } catch (Throwable ignored) {
                }
                arrayList.add(recentTaskInfo);
            }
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
}
