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

public class ActivityManagerHooks {

    public static class InvokeHook2 extends HookBuilder {
        // State for the parity checks that guard the branches below.
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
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

    public static class StringArgHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchCounter + 41;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0 ? (args[0] instanceof String ? 22 : 76) == 22 : args[0] instanceof String) {
                String str = (String) args[0];
                // A String first argument is handled by the bridge, which kills that package. The
                // underlying method is not called, and 0 is returned. With an empty argument
                // array, args[0] throws.
                ServiceBridge.getInstance().killApplicationPackage(str);
                return 0;
            }
            // For any other first argument, the last zero integer argument is replaced before the
            // call is passed on.
            replaceLastZeroInteger(args);
            Object invokeSafe = super.invoke(who, method, args);
            int after = branchSeed + 75;
            branchCounter = after % 128;
            int parity = after % 2;
            return invokeSafe;
        }
    }

    public static class SafeInvokeHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) {
            int next = branchCounter + 7;
            branchSeed = next % 128;
            int parity = next % 2;
            Object invoke;
            // The string and int arguments are rewritten first, then each exit info in the result
            // is rewritten. Any failure is logged and becomes a null result.
            try {
                takeFirstStringArg(args);
                replaceIntArg(args, args.length - 1);
                invoke = super.invoke(who, method, args);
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

    public static class PassThroughHook2 extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 83;
            branchCounter = next % 128;
            int parity = next % 2;
            // Invokes the method on the target with the arguments unchanged.
            Object invoke = method.invoke(who, args);
            int after = branchCounter + 15;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return invoke;
        }
    }

    // State for the parity checks that guard the branches below.
    public static int branchCounter;
    public static int branchSeed = 1;

    /**
     * Applies the same flag rules as applyIntentFlags to a receiver intent.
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
     * Compares the virtual client's package name with the literal. A null name yields false.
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
     * Changes the intent only when all three hold: it launches in the virtual context, compat mode
     * is enabled, and the client is the package named in isGoogleSearchClient. setFlags discards
     * whatever flags the intent already had before 8192 is added.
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
     * Grants only the outgoing-calls permission, only for the package named in the literal, and
     * only when the uid is -1. Every other combination returns false.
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
        if ("android.permission.PROCESS_OUTGOING_CALLS".equals(permission) && uid == -1) {
            int matched = branchCounter + 9;
            branchSeed = matched % 128;
            int matchedParity = matched % 2;
            granted = true;
        }
        return granted;
    }

    /**
     * Delivers the result to the finished receiver with result code 0, no data, no extras, not
     * ordered, not sticky, for the current user. The waiting thread is released only after
     * performReceive returns.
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
        receiveArgs[5] = receiveArgs[4] = Boolean.FALSE;
        receiveArgs[6] = UserHandleReflect.myUserId.invoke();
        performReceive.invoke(iInterface, receiveArgs);
        conditionVariable.open();
        int after = branchSeed + 85;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    public static boolean launchPendingIntent(Context context, Object iIntentSender, Intent intent, IBinder resultTo,
            String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues, IInterface finishedReceiver) {
        int next = branchCounter + 23;
        branchSeed = next % 128;
        int parity = next % 2;
        // Only senders that the bridge knows and that have type 2 and a stored intent are launched
        // here. Any other sender falls through with no launch.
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
            intent2.fillIn(intent, senderData.flags);
            // Flags outside flagsMask keep the stored intent's values, and flags inside it come
            // from flagsValues. For example, mask 0x3, values 0x1 and stored 0x6 give 0x1 | 0x4 =
            // 0x5.
            intent2.setFlags(flagsValues & flagsMask | intent2.getFlags() & ~flagsMask);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. The start goes through a plain Context, which
            // may not be an Activity.
            intent2.addFlags(268435456);
            context.startActivity(intent2, options);
            if (Build.VERSION.SDK_INT > 16 && finishedReceiver != null) {
                ConditionVariable conditionVariable = new ConditionVariable(false);
                new Thread(() -> dispatchReceive(finishedReceiver, intent2, conditionVariable)).start();
                // The wait lasts at most 10 seconds. If performReceive throws, the variable is
                // never opened and the full timeout passes.
                conditionVariable.block(10000L);
            }
        }
        int after = branchSeed + 85;
        branchCounter = after % 128;
        int afterParity = after % 2;
        // Every path returns false, including the one where the activity was started.
        return false;
    }

    /**
     * Sets mPackageName to the host package on each ApplicationExitInfo in a list-slice result. A
     * null result is left alone. Reflection failures are logged, not thrown.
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
     * Delegates to isChimeCallPermission, so the same single package, permission and uid rule
     * applies.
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

    public static class DelegatingHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int next = branchSeed + 69;
            branchCounter = next % 128;
            int parity = next % 2;
            // Passes straight to the base HookBuilder invocation with the arguments unchanged.
            Object invoke = super.invoke(who, method, args);
            int after = branchCounter + 29;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return invoke;
        }
    }

    public static class OrientationHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * The call is swallowed and null is returned in three cases: the client is ignored on this
         * device, an orientation is forced in the SDK config, or any step throws. Failures of the
         * real call are also logged and become null.
         */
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
         * Ignored only when the client is the package in the literal and the device matches
         * isAffectedDevice.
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
         * Build fields are compared case-insensitively, with PRODUCT checked first, then MODEL,
         * then DEVICE. A PRODUCT or DEVICE match always counts as affected.
         */
        public final boolean isAffectedDevice() {
            if (!"GRL-AL10D".equalsIgnoreCase(SystemProps.getBuildField("PRODUCT"))) {
                if ("GRL-AL10".equalsIgnoreCase(SystemProps.getBuildField("MODEL"))) {
                    int state = branchSeed;
                    int next = state + 97;
                    branchCounter = next % 128;
                    boolean affected;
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

    public static class RemoteActionSkipHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * Resource icons in the notification's user actions are rewritten for the client package
         * before the call is passed on. The result is unboxed as Boolean, so the underlying method
         * must return a non-null Boolean.
         */
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchCounter + 47;
            branchSeed = next % 128;
            int index;
            if (next % 2 == 0) {
                index = ArgUtils.indexOfType(args, NotificationReflect.TYPE, 0);
                // A negative index means no argument has the notification type, so the call passes
                // through unchanged.
                if (index < 0) {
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
                    // A missing icon counts as type 0 and is therefore skipped.
                    if (icon == null) {
                        int step = branchSeed + 33;
                        branchCounter = step % 128;
                        int stepParity = step % 2;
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

    @Deprecated
    public static class PictureInPictureHook extends RemoteActionSkipHook {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * Picture-in-picture is refused with an IllegalStateException unless the activity behind
         * the token in args[0] reports support. Any failure to find the activity or read its info
         * counts as no support.
         */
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

    public static class RemoteActionIconHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * Same rewriting as RemoteActionSkipHook, except the result is returned without unboxing.
         */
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

    public static class ClearUserDataHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * The bridge clears the data and its boolean result is returned. The underlying method is
         * never called.
         */
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = branchSeed + 19;
            branchCounter = next % 128;
            boolean cleared;
            if (next % 2 == 0) {
                // Expected arguments are package name, keep-state flag, observer and user id, in
                // that order.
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

    public static class NullResultHook extends HookBuilder {
        public static int branchCounter;
        public static int branchSeed = 1;

        /**
         * The call is dropped and null is returned without reaching the underlying method.
         */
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
}
