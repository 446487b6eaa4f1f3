package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import com.calvitia.sdk.application.HostIntentInterceptor;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.HookResult;
import com.calvitia.sdk.compat.IntentExtras;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.HostIdentity;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.ConfigManager;
import com.calvitia.sdk.hook.NotificationServiceProxy;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.IntentUtils;
import com.calvitia.sdk.utils.UriUtils;
import java.lang.reflect.Method;
import java.util.List;

public class ActivityManagerHooks {

    public static class PassThroughHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = evenCounter + 85;
            oddCounter = next % 128;
            int parity = next % 2;
            ArgSanitizer.processArgs(args);
            Object result = method.invoke(who, args);
            int next2 = evenCounter + 107;
            oddCounter = next2 % 128;
            int parity2 = next2 % 2;
            return result;
        }
    }

    public static class ServiceComponentHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = evenCounter + 117;
            oddCounter = next % 128;
            int parity = next % 2;
            int zero = 0;
            IBinder token = (IBinder) args[0];
            ComponentName componentName = ActivityManagerClient.get().getComponentForToken(token);
            if ((componentName == null ? 0 : 1) != 1) {
                int next2 = oddCounter + 63;
                evenCounter = next2 % 128;
                if ((next2 % 2 == 0 ? 1 : zero) == 1) {
                    return method.invoke(who, args);
                }
                method.invoke(who, args);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next2 = evenCounter + 65;
            oddCounter = next2 % 128;
            int parity2 = next2 % 2;
            return componentName;
        }
    }

    public static class NullReturnHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = evenCounter + 71;
            oddCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static class RunningServicesHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = oddCounter + 39;
            evenCounter = next % 128;
            int parity = next % 2;
            int maxNum = (Integer) args[0];
            int flags = (Integer) args[1];
            List<ActivityManager.RunningServiceInfo> services = ActivityManagerClient.get()
                    .getRunningServices(VirtualClientManager.getInst().getVirtualClientPkgName(), maxNum, flags);
            int next2 = oddCounter + 89;
            evenCounter = next2 % 128;
            int parity2 = next2 % 2;
            return services;
        }
    }

    public static class AppendUserIdHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int last = (args.length - 1);
            boolean isString = args[last] instanceof String;
            int zero = 0;
            if ((isString ? 1 : 0) != 0) {
                int next = oddCounter + 69;
                evenCounter = next % 128;
                int parity = next % 2;
                args[last] = ContextHolder.getPackageName();
                int next2 = oddCounter + 11;
                evenCounter = next2 % 128;
                int parity2 = next2 % 2;
            }
            ArgSanitizer.sanitizeArgs(args);
            Object result = method.invoke(who, args);
            int next = evenCounter + 125;
            oddCounter = next % 128;
            if ((next % 2 != 0 ? 1 : zero) == 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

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

    public static class StringArgHook extends ArgSanitizer {
        public static int evenCounter;
        public static int oddCounter = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int next = evenCounter + 41;
            oddCounter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0 ? (args[0] instanceof String ? 22 : 76) == 22 : args[0] instanceof String) {
                String pkgName = (String) args[0];
                ActivityManagerClient.get().stopPackage(pkgName);
                return 0;
            }
            ArgSanitizer.sanitizeArgs(args);
            Object result = super.invoke(who, method, args);
            int next2 = oddCounter + 75;
            evenCounter = next2 % 128;
            int parity = next2 % 2;
            return result;
        }
    }

    public static class ChooserIntentHook extends ArgSanitizer {
        public static char keyChar;
        public static int evenCounter;
        public static int oddCounter = 1;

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
            int resolvedTypeIndex = ArgUtils.indexOfType(args, IBinder.class, 2);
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
            expandStoragePermissions(rawIntent);

            int baseUserId = UserIdUtils.getUserId();
            ComponentName origComponent = intent.getComponent();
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
                if (CompatChecker.usesCallingPackageArg() && args[1] instanceof String) {
                    args[1] = ContextHolder.getPackageName();
                } else {
                    args[intentIndex - 1] = ContextHolder.getPackageName();
                }
            }
            if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
                return method.invoke(who, args);
            }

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

            if (isInternalComponent(intent, baseUserId)) {
                args[intentIndex] = IntentUtils.createProxyIntent(baseUserId, new Intent(intent), null);
                return method.invoke(who, args);
            }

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
                if (isPackageUri(intent)) {
                    return 0;
                }
            } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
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
                if (isChooserIntent(intent) && (intent.getComponent() == null) && !virtual) {
                    Intent newIntent = IntentUtils.createProxyIntent(baseUserId, new Intent(intent), null);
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
                    if (!newIntent.hasExtra(Intent.EXTRA_INTENT)) {
                        newIntent.putExtra(Intent.EXTRA_INTENT, new Intent(newIntent));
                    }
                    newIntent.setComponent(new ComponentName(HostIdentity.getHostPackageName(), "com.calvitia.sdk.proxy.IntentChooserActivity"));
                    newIntent.setAction(null);
                    newIntent.putExtras(bundle);
                    if ("com.whatsapp".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                        clearRingtoneType(newIntent, args);
                    }
                    return method.invoke(who, args);
                }
            }

            pkg:
            {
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
                if ("android.provider.Telephony.ACTION_CHANGE_DEFAULT".equals(intent.getAction())) {
                    ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                    return 0;
                }
            }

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
                if (intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
                    intent.setData(Uri.parse("package:" + ContextHolder.getPackageName()));
                }
            }
            if (shouldSkipViewResolve(intent)) {
                args[intentIndex] = intent;
                return method.invoke(who, args);
            } else if (isViewSkipped(intent)) {
                int next2 = oddCounter + 81;
                evenCounter = next2 % 128;
                int parity = next2 % 2;
                args[intentIndex] = IntentUtils.createProxyIntent(baseUserId, intent, null);
                return method.invoke(who, args);
            }
            ActivityInfo activityInfo = ActivityManagerClient.get().resolveActivityInfo(intent, baseUserId);
            if (activityInfo == null) {
                Logger.warn("failed to resolve activityInfo : %s", intent);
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
                args[intentIndex] = IntentUtils.createProxyIntent(baseUserId, intent, null);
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
            int r = ActivityManagerClient.get().startActivity(intent, activityInfo, resultTo, options, resultWho, requestCode, VirtualClientManager.getInst().getVirtualClientPkgName());
            if (r != 0) {
                if (resultTo != null && requestCode > 0) {
                    ActivityManagerClient.get().sendCanceledResult(resultTo, resultWho, requestCode);
                }
            }
            return r;
        }
    }
}
