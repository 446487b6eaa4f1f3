package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.ForegroundServiceManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.IntentResolver;
import com.calvitia.sdk.hook.NotificationServiceProxy;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.DeviceUtils;
import com.calvitia.sdk.utils.IntentUtils;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

// Each hook keeps two static values (seed, counter) that only steer branch selection.
public class ActivityManagerHooks {

    /**
     * Returns null without invoking the real method. With seed at its initial 0, the first call
     * computes 71, which is odd, so this path is taken.
     */
    public static class NullReturnHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 71;
            counter = i % 128;
            if (i % 2 != 0) {
                return null;
            }
            throw null;
        }
    }

    /**
     * Delegates to ChooserIntentHook. With counter at its initial 1, the first call computes 60,
     * which is even, so the super result is returned.
     */
    public static class ChainedInvokeHook extends ChooserIntentHook {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = counter + 59;
            seed = i % 128;
            if (i % 2 == 0) {
                Object result = super.beforeInvoke(who, method, args);
                int next = counter + 47;
                seed = next % 128;
                return result;
            }
            super.beforeInvoke(who, method, args);
            throw null;
        }
    }

    /**
     * Handles a call whose first argument may be a package name.
     */
    public static class StringArgHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 41;
            counter = i % 128;
            // A String first argument is taken as the package to kill. The hook then answers 0 and
            // the real method never runs.
            if (args[0] instanceof String) {
                String packageName = (String) args[0];
                ActivityManagerClient.getInstance().killApplicationPackage(packageName);
                return 0;
            }
            // Any other first argument goes through calling-package adjustment and the normal
            // sanitized invoke.
            mayChangeCallingPackage(args);
            Object result = super.beforeInvoke(who, method, args);
            int next = counter + 75;
            seed = next % 128;
            return result;
        }
    }

    /**
     * Passes the call straight through to the real method with the arguments unchanged.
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
     * Kills a package and answers in place of the real method, which is never invoked.
     */
    public static class PackageArgHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = counter + 77;
            seed = i % 128;
            Integer result;
            // Parity chooses the argument slot and the answer. With counter at 1, the first call
            // gives 78, which is even, so args[0] is used and 0 is returned.
            if (i % 2 != 0) {
                String packageName = (String) args[1];
                ActivityManagerClient.getInstance().killApplicationPackage(packageName);
                result = 1;
            } else {
                String packageName = (String) args[0];
                ActivityManagerClient.getInstance().killApplicationPackage(packageName);
                result = 0;
            }
            int next = counter + 115;
            seed = next % 128;
            return result;
        }
    }

    public static class BinderTokenHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            // Only on older SDKs is the token in args[0] finished through the client first. The
            // real call runs on every SDK.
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
     * Rewrites the arguments of a broadcast-style call before forwarding it.
     */
    public static class BroadcastExtrasHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            IInterface caller = (IInterface) args[0];
            // The intent sits in the slot right after the Integer that indexOfArg finds.
            int intentIndex = ArgUtils.indexOfArg(args, Integer.class, 1) + 1;
            Intent intent = (Intent) args[intentIndex];
            // The options Bundle is the last argument and the permission string is second to last.
            // The user id is args[3] on newer SDKs and args[2] otherwise.
            Bundle bundle = (Bundle) args[args.length - 1];
            int permissionIndex = args.length - 2;
            int userId = (Integer) (DeviceUtils.isNewerSdk() ? args[3] : args[2]);
            // A String permission is cleared to null before the call is forwarded.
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
            // These four option keys are removed, so none of these broadcast options reach the
            // real call.
            if (bundle != null) {
                int i = counter + 73;
                seed = i % 128;
                bundle.remove("android:broadcast.temporaryAppAllowlistDuration");
                bundle.remove("android:broadcast.temporaryAppWhitelistDuration");
                bundle.remove("android:broadcast.allowBackgroundActivityStarts");
                bundle.remove("android:broadcast.dontSendToRestrictedApps");
            }
            // The null check on the slot comes before resolveActivity. The intent is prepared only
            // when an activity resolves for it.
            if (args[intentIndex] != null && ActivityManagerClient.getInstance().resolveActivity(intent, 0) != null) {
                int i = counter + 79;
                seed = i % 128;
                IntentUtils.prepareIntent(intent, null, userId, bundle);
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    /**
     * Two argument layouts are handled. When CompatChecker reports support, every slot from the
     * intent onward is one further right: intent 3, resultTo 5, resultWho 6, requestCode 7,
     * flagsMask 8, flagsValues 9, options 10. Otherwise these are 2, 4, 5, 6, 7, 8 and 9.
     */
    public static class IntentSenderHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int s = seed;
            int flagsValuesIndex = 9;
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
                int next = ((t | 0x7d) << 1) - (t ^ 0x7d);
                counter = next % 128;
            } else {
                int t = counter;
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
            // args[1] holds the target in both layouts.
            IInterface target = (IInterface) args[1];
            Intent intent = (Intent) args[intentIndex];
            IBinder resultTo = (IBinder) args[resultToIndex];
            String resultWho = (String) args[resultWhoIndex];
            int requestCode = (Integer) args[requestCodeIndex];
            Bundle options = (Bundle) args[optionsIndex];
            ((Integer) args[flagsMaskIndex]).intValue();
            ((Integer) args[flagsValuesIndex]).intValue();
            // A null intent is replaced by an empty one and written back into args, so
            // prepareIntent and the real call see the same object.
            if (intent == null) {
                intent = new Intent();
                args[intentIndex] = intent;
            }
            IntentUtils.prepareIntent(intent, resultTo, requestCode, options);
            IntentSenderData data = null;
            // A failed lookup is logged and treated the same as an unknown sender.
            try {
                data = ActivityManagerClient.getInstance().getIntentSender2(target.asBinder());
                int t = counter;
                int next = (t & 0x4b) + (t | 0x4b);
                seed = next % 128;
            } catch (Exception e) {
                Logger.logException(e);
            }
            // For a sender the client knows, the request code is forced to -1 before forwarding.
            if (data != null) {
                int next = seed + 48 - 1;
                counter = next % 128;
                args[requestCodeIndex] = -1;
            }
            return super.beforeInvoke(who, method, args);
        }
    }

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

    public static class IntentUnwrapHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        /**
         * Swaps the returned Intent for the one IntentResolver recovers from it.
         */
        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
            int base = seed;
            int i = base + 45;
            counter = i % 128;
            Intent intent = (Intent) result;
            // A null result, a null resolver or any throwable leaves the returned Intent
            // unchanged.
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
     * Answers the uid of the package that owns a known intent sender.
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
                    // With counter at 1 the first call gives 110, which is even. Then 110 + 53 =
                    // 163 is odd, so the uid is returned.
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
            // Answers -1 when the sender is null. The real method is not invoked on this path.
            return -1;
        }
    }

    /**
     * Any throwable, including one from the real call or from handleInvokeResult, is logged and
     * turned into a null result.
     */
    public static class SafeInvokeHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) {
            int i = seed + 7;
            counter = i % 128;
            Object result;
            try {
                takeFirstStringArg(args);
                // The last argument is the one passed to replaceIntArg.
                replaceIntArg(args, args.length - 1);
                result = super.beforeInvoke(who, method, args);
                ActivityManagerHooks.handleInvokeResult(result);
            } catch (Throwable e) {
                Logger.logException(e);
                return null;
            }
            int next = counter + 111;
            seed = next % 128;
            return result;
        }
    }

    /**
     * Applies takeFirstStringArg, then invokes the real method directly.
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
     * Expected argument layout: 0 component, 1 token, 2 notification id, 3 notification, 4 flags,
     * and optionally 5 foreground type, which is taken as 0 when absent.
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
            // A non-null notification is stored under an id mapped for the virtual client package.
            // A null notification keeps the caller's raw id.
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
            if (args.length > 5) {
                int i = counter + 23;
                seed = i % 128;
                foregroundType = ((Integer) args[5]).intValue();
            } else {
                foregroundType = 0;
            }
            if (token instanceof ForegroundServiceManager.ServiceRecord) {
                // Clearing the notification of a service that is already in the foreground marks
                // the record for foreground removal.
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
                    if (foreground) {
                        next += 67;
                        seed = next % 128;
                        record.removeForeground = true;
                    }
                }
                ForegroundServiceManager.getInstance()
                        .setServiceForeground((ForegroundServiceManager.ServiceRecord) token, notificationId, notification, flags, foregroundType);
            } else {
                // A token that is not a ServiceRecord is only logged. The real method is never
                // invoked and the hook always answers null.
                Logger.logWarning("setServiceForeground token not ServiceRecord -> " + Arrays.toString(args));
            }
            return null;
        }
    }

    /**
     * Applies takeFirstStringArg, then calls the real method directly, bypassing super.
     */
    public static class SanitizedInvokeHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = seed + 85;
            counter = i % 128;
            takeFirstStringArg(args);
            Object result = method.invoke(who, args);
            int next = seed + 107;
            counter = next % 128;
            return result;
        }
    }

    /**
     * Answers from the client's service list for the virtual client package. The real method is
     * not called.
     */
    public static class RunningServicesHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = counter + 39;
            seed = i % 128;
            int maxNum = (Integer) args[0];
            int flags = (Integer) args[1];
            List<ActivityManager.RunningServiceInfo> services = ActivityManagerClient.getInstance()
                    .getServices2(VirtualClientManager.getInst().getVirtualClientPkgName(), maxNum, flags);
            int next = counter + 89;
            seed = next % 128;
            return services;
        }
    }

    /**
     * Passes the call straight through to the real method with the arguments unchanged.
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
     * A known sender is answered with its recorded package name. A null or unknown sender falls
     * through to the real call.
     */
    public static class IntentSenderDataHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            IInterface sender = (IInterface) args[0];
            if (sender != null) {
                IntentSenderData data = ActivityManagerClient.getInstance().getIntentSender2(sender.asBinder());
                if (data != null) {
                    int i = counter + 95;
                    seed = i % 128;
                    return data.packageName;
                }
            }
            Object result = super.beforeInvoke(who, method, args);
            int i = seed + 111;
            counter = i % 128;
            if (i % 2 != 0) {
                return result;
            }
            int unused = 3 / 0;
            return result;
        }
    }

    /**
     * Answers the calling package the client records for the token in args[0]. With counter at 1,
     * next is 116, which is even, so that value is returned.
     */
    public static class ProcessNameHook extends ArgSanitizer {
        public static int seed;
        public static int counter = 1;

        @Override
        public Object beforeInvoke(Object who, Method method, Object... args) throws Throwable {
            int i = counter + 47;
            seed = i % 128;
            IBinder token = (IBinder) args[0];
            String callingPackage = ActivityManagerClient.getInstance().getCallingPackage2(token);
            int next = counter + 115;
            seed = next % 128;
            if (next % 2 == 0) {
                return callingPackage;
            }
            throw null;
        }
    }

    /**
     * Starts the activities through the client for the virtual client package, and the real method
     * is never invoked. A stack trace is printed on every call.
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
            // When indexOfArg finds no IBinder the token stays null. The options are the first
            // Bundle found among the arguments.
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
     * Holds the check for share and chooser intents that the chained hooks inherit through super.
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
                // Because && binds tighter than ||, VIEW counts only when the intent has a MIME
                // type. SEND and the chooser actions match whatever their type.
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
                Logger.logException(e);
                return false;
            }
            int next = counter + 93;
            seed = next % 128;
            return result;
        }
    }
}
