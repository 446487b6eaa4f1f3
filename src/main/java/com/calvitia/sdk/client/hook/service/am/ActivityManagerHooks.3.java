package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.EncodedConstants;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.hook.SdkConfigManager;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ShortcutHandleActivity;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.BitmapUtils;
import com.calvitia.sdk.utils.DeviceUtils;
import com.calvitia.sdk.utils.IntentUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ActivityManagerHooks {

    public static class ServiceComponentHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            ComponentName componentName = ServiceBridge.getInstance().getActivityClassForToken2(token);
            // Falls back to the real call only when ServiceBridge knows no component for the
            // token.
            return componentName != null ? componentName : method.invoke(who, args);
        }
    }

    public static class ProcessNameHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            // The system service is never called. Whatever ServiceBridge returns for the token,
            // including null, is the result.
            return ServiceBridge.getInstance().getCallingPackage2(token);
        }
    }

    public static class RunningServicesHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int maxNum = (Integer) args[0];
            int flags = (Integer) args[1];
            // Answered for the virtual client package through ServiceBridge. The system service is
            // never called.
            return ServiceBridge.getInstance().getServices2(VirtualClientManager.getInst().getVirtualClientPkgName(), maxNum, flags);
        }
    }

    public static class FirstStringArgHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            takeFirstStringArg(args);
            return method.invoke(who, args);
        }
    }

    public static class SafeInvokeHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) {
            try {
                takeFirstStringArg(args);
                replaceIntArg(args, args.length - 1);
                Object result = super.invoke(who, method, args);
                ActivityManagerHooks.sanitizeExitInfo(result);
                return result;
            } catch (Throwable e) {
                Logger.warn(e);
            }
            return null;
        }
    }

    public static class StringArgHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // A String first argument is handled entirely here. The package is killed through
            // ServiceBridge, and 0 is returned without calling the system.
            if (args[0] instanceof String) {
                String pkgName = (String) args[0];
                ServiceBridge.getInstance().killApplicationPackage(pkgName);
                return 0;
            }
            replaceLastZeroInteger(args);
            return super.invoke(who, method, args);
        }
    }

    public static class AppendUserIdHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object lastArg = args[args.length - 1];
            // A String last argument is replaced with the host package name before the call goes
            // through.
            if (lastArg instanceof String) {
                args[args.length - 1] = ContextHolder.getHostPackageName();
            }
            replaceLastZeroInteger(args);
            return method.invoke(who, args);
        }
    }

    public static class ShortcutInstallHook extends HookBuilder {
        public static int branchSeed;
        public static int branchState = 1;

        public int argOffset = 0;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Argument positions are relative to argOffset. With argOffset 0, the intent is
            // args[1], its resolved type is args[2], and the slot checked below is args[7].
            int wantsResultIndex = argOffset + 7;
            int resultToIndex = ArgUtils.indexOfClass(args, Boolean.class);

            // The intent is copied before its data and type are changed, so the caller's Intent
            // object is never modified. Only the copy, or its transformed form, goes back into
            // args.
            Intent copy = new Intent((Intent) args[argOffset + 1]);
            String resolvedType = (String) args[argOffset + 2];
            copy.setDataAndType(copy.getData(), resolvedType);

            handleBadgeUpdate(copy);
            Intent transformed = createShortcutIntent(copy);

            boolean hasReceiver = (Boolean) args[resultToIndex];
            // This runs before the null check, so prepareReceiverIntent can receive a null intent
            // when the broadcast is being dropped.
            ActivityManagerHooks.prepareReceiverIntent(hasReceiver, transformed);

            // A null intent means the broadcast is suppressed, for example when shortcut creation
            // is disabled for the package. 0 is returned without calling the system.
            if (transformed == null) {
                return 0;
            }

            args[argOffset + 1] = transformed;

            if (CompatChecker.isNewerPlatform()) {
                int bundleIndex = ArgUtils.indexOfClass(args, Bundle.class);
                // On newer platforms, the first Bundle argument is dropped, but only for the
                // push-message RECEIVE action.
                if (bundleIndex >= 0 && "com.google.android.c2dm.intent.RECEIVE".equals(copy.getAction())) {
                    args[bundleIndex] = null;
                    Logger.debug("handle for com.google.android.c2dm.intent.RECEIVE");
                }
            }

            // Only a String or String[] in that slot is cleared. Any other value is passed on
            // unchanged.
            if (args[wantsResultIndex] instanceof String || args[wantsResultIndex] instanceof String[]) {
                args[wantsResultIndex] = null;
            }

            // The Boolean index is looked up again after args were rewritten. The flag is forced
            // to false unless the client is the search app. On devices needing the receiver check,
            // it is forced to false only when no IIntentReceiver argument is present.
            resultToIndex = ArgUtils.indexOfClass(args, Boolean.class);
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

            replaceLastZeroInteger(args);
            // A failure of the real call is logged and reported as 0 instead of propagating.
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
         * action except media scan is wrapped by IntentUtils.wrapBroadcastIntent.
         */
        public Intent createShortcutIntent(Intent rawIntent) {
            Intent shortcutIntent;
            String action = rawIntent.getAction();
            if (!Intent.ACTION_CREATE_SHORTCUT.equals(action)
                    && !"com.android.launcher.action.INSTALL_SHORTCUT".equals(action)
                    && !"com.aliyun.homeshell.action.INSTALL_SHORTCUT".equals(action)) {
                if ("com.android.launcher.action.UNINSTALL_SHORTCUT".equals(action)
                        || "com.aliyun.homeshell.action.UNINSTALL_SHORTCUT".equals(action)) {
                    redirectShortcutToHandler(rawIntent);
                    shortcutIntent = rawIntent;
                } else if (!"com.google.android.c2dm.intent.RECEIVE".equals(action)
                        || rawIntent.getPackage() == null) {
                    // Media scan requests are not wrapped. Only their file path is remapped.
                    if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(action)) {
                        return resolveDataUri(rawIntent);
                    }
                    ComponentName component = rawIntent.getComponent();
                    if (component != null) {
                        try {
                            ActivityInfo receiver = PackageServiceClient.getInstance().getReceiverInfo2(component, 0);
                            // A provider with an empty authority is acquired for the receiver's
                            // process before the broadcast is wrapped. This happens only when that
                            // process isn't running under the client uid and isn't the current
                            // client process.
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
                    return IntentUtils.wrapBroadcastIntent(rawIntent, UserIdUtils.getZeroValueAlt());
                } else {
                    ProviderInfo providerInfo = new ProviderInfo();
                    try {
                        ActivityManager.RunningAppProcessInfo processInfo = findRunningProcess(
                                rawIntent.getPackage(),
                                VirtualClientManager.getInst().getVirtualClientUid()
                        );
                        // The same provider step is taken for a push RECEIVE, only when no process
                        // named after the package runs under the client uid.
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
                    Intent copy = IntentUtils.wrapBroadcastIntent(rawIntent, UserIdUtils.getZeroValueAlt());
                    // The explicit package is replaced with the host package that
                    // getHostPackageName2 maps it to.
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
         * Forwards a badge count to a launcher badge provider, only when the virtual client
         * package is restricted. Each recognised action carries the count in its own extra.
         * Unknown actions or a missing extra return without doing anything.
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

                if (badgeCountStr == null) {
                    return;
                }

                // Any exception from here on, including a missing launch intent for the host, is
                // caught and logged below.
                String launcherClass = PackageServiceProxy.getInstance().getLaunchIntentForPackage(ContextHolder.getHostPackageName())
                        .getComponent().getClassName();
                extras = new Bundle();
                extras.putString("package", ContextHolder.getHostPackageName());
                extras.putString("class", launcherClass);
                // An empty string gives 0 and "12" gives 12. A non-numeric value throws
                // NumberFormatException, which the catch below logs.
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
         * Only file: URIs are remapped, and only when the path returned by Native.i exists.
         * Otherwise the same intent comes back unchanged. The result is null only for a null
         * input.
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

        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            ActivityManager activityManager = (ActivityManager) ContextHolder.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            return new ArrayList<ActivityManager.RunningAppProcessInfo>(
                    activityManager.getRunningAppProcesses());
        }

        /**
         * Both the process name and the uid must match. Returns null when no process does.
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
         * Replaces the shortcut's target with an intent for the host package. That intent carries
         * the original intent, its URI form and the user id. The raw intent is returned unchanged
         * if the target is missing or resolves to no activity.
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
                        // The icon is looked up by name among the target package's drawables. An
                        // id of 0 means it wasn't found, and the resource extra is kept.
                        int resourceId = targetResources.getIdentifier(
                                iconResource.resourceName, "drawable", targetPackage);
                        if (resourceId <= 0) {
                            return rawIntent;
                        }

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
         * For uninstall, the target becomes an explicit ShortcutHandleActivity intent that carries
         * only the original intent's URI. Nothing changes when the target is missing or resolves
         * to no activity.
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
         * Returns false only for the search app with the REQUIREMENT_STATE_CHANGED action, and
         * true for everything else.
         */
        public final boolean shouldSkipIntent(Intent rawIntent) {
            if ("com.google.android.googlequicksearchbox".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                return !"com.google.apps.tiktok.account.api.controller.REQUIREMENT_STATE_CHANGED".equals(rawIntent.getAction());
            }
            return true;
        }
    }
}
