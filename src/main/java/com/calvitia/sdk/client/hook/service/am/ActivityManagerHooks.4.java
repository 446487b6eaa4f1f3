package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.LongSparseArray;
import com.calvitia.sdk.client.ProviderAuthorities;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.hook.ActivityHelper;
import com.calvitia.sdk.hook.ActivityHookConstants;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.BroadcastServiceManager;
import com.calvitia.sdk.hook.ConfigManager;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ServiceIntents;
import com.calvitia.sdk.proxy.StubProviderNames;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectBooleanField;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityManagerMirror;
import com.calvitia.sdk.reflect.android.app.ActivityTaskRef;
import com.calvitia.sdk.reflect.android.content.ContentProviderHolderRef;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.utils.BitmapUtils;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

public class ActivityManagerHooks {

    /**
     * Points the trailing package-name argument at the host package before the real call, since
     * the system checks calls against the host package rather than the virtual app.
     */
    public static class AppendUserIdHook extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            if (args[args.length - 1] instanceof String) {
                args[args.length - 1] = ContextHolder.getHostPackageName();
            }
            ArgSanitizer.replaceLastZeroInteger(args);
            return method.invoke(target, args);
        }
    }

    /**
     * Adds nothing beyond BaseInvokeHook; every call goes straight to super.
     */
    public static class DerivedInvokeHook extends ActivityManagerHooks.BaseInvokeHook {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            return super.invoke(target, method, args);
        }
    }


    public static class PassThroughHook3 extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            ArgSanitizer.takeFirstStringArg(args);
            return method.invoke(target, args);
        }
    }

    /**
     * Never throws: any failure in argument rewriting, the call or the result handling is logged
     * as a warning and null is returned.
     */
    public static class SafeInvokeHook extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) {
            try {
                ArgSanitizer.takeFirstStringArg(args);
                ArgSanitizer.replaceIntArg(args, args.length - 1);
                Object ret = super.invoke(target, method, args);
                // The result is handed to sanitizeExitInfo before the caller sees it.
                ActivityManagerHooks.sanitizeExitInfo(ret);
                return ret;
            } catch (Throwable t) {
                Logger.printWarning(t);
            }
            return null;
        }
    }


    /**
     * Never reaches the system service; args[0] must be the package name, and 0 is always returned
     * once the kill request has been made through ActivityManagerClient.
     */
    public static class PackageArgHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            ActivityManagerClient.getInstance().killApplicationPackage(packageName);
            return 0;
        }
    }

    public static class PassThroughHook2 extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    /**
     * Swallows the call: the real method is never invoked and callers always get null.
     */
    public static class NullReturnHook extends ArgSanitizer {
        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            return null;
        }
    }

    /**
     * The authority position depends on the API level: index 2 on the new provider API (the
     * calling package sits just before it), otherwise index 1.
     */
    public static class ProviderHook extends ArgSanitizer {
        public @Override
        Object invoke(Object target, Method method, Object... args) throws Throwable {
            int authorityIndex = getAuthorityIndex();
            final String authority = (String) args[authorityIndex];
            // Stub authorities and the host's own authority already belong to this process, so
            // they go to the system unchanged apart from the trailing integer.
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
            // A provider that resolves but is disabled yields null without asking the system.
            if (info != null && !info.enabled) {
                return null;
            }

            boolean isPackageInstalled = null != info && PackageServiceClient.getInstance().isPackageInstalled2(info.packageName);
            // Content provider is in plugin APP
            if (isPackageInstalled) {
                // The provider's process must be running before its stub authority can be named;
                // -1 means it could not be started, so no holder is returned.
                int vPid = ActivityManagerClient.getInstance().initializeProcess(info.packageName, info.processName);
                if (vPid == -1) {
                    Logger.error("failed to initProcess for provider: " + authority);
                    return null;
                }

                // The system only knows the stub authority, for example the one built for the vPid
                // and package, so the virtual authority is swapped out here.
                args[authorityIndex] = StubProviderNames.getAuthorityForPackage(vPid, info.packageName);
                ArgSanitizer.replaceLastZeroInteger(args);

                Object holder = method.invoke(target, args);
                if (holder == null) {
                    return null;
                }

                IInterface provider = ContentProviderHolderRef.provider.get(holder);
                // stays true when the holder came back without a provider
                boolean loadingProvider = true;
                // The system's binder only signals that the stub is published; the interface
                // actually handed back comes from acquireProviderInterface and is wrapped under
                // the original authority.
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

                // A holder without a provider means the process is still loading it, so the holder
                // is returned with the virtual ProviderInfo and no binder.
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
                // Host providers listed in the configuration are hidden from virtual apps by
                // returning null.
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

                // Host providers are wrapped with the authority the system reports in the holder,
                // not the requested string.
                if (provider != null) {
                    provider = ActivityHookConstants.wrapProvider(
                            true, providerInfo.authority, provider);
                }
                ContentProviderHolderRef.provider.set(holder, provider);
                return holder;
            }
        }

        /**
         * Returns false when the token is null or the waitProcessStart field could not be found by
         * reflection.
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

        public int getAuthorityIndex() {
            return CompatChecker.isNewProviderApi() ? 2 : 1;
        }
    }

    /**
     * Same behaviour as ShortcutInstallHook with argOffset 1, so its arguments are read one
     * position further along.
     */
    public static class InitHook extends ActivityManagerHooks.ShortcutInstallHook {
        public InitHook() {
            this.argOffset = 1;
        }
    }


    public static class IntentSenderDataHook extends ArgSanitizer {
        @Override
        public Object invoke(Object target, Method method, Object... args) throws Throwable {
            IInterface iSender = (IInterface) args[0];
            if (iSender != null) {
                IntentSenderData data = ActivityManagerClient
                        .getInstance().getIntentSender2(iSender.asBinder());
                // Senders recorded by the virtual service answer from the stored result; unknown
                // senders fall through to the default handling.
                if (data != null) {
                    return data.result;
                }
            }
            return super.invoke(target, method, args);
        }
    }


    /**
     * Expects args as (ComponentName, token, userId). Services of virtual apps are stopped by
     * dispatching a stop intent to their process instead of the system.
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
                    // Unresolved components reach the system only for packages accepted by
                    // isTrustedPackage; everything else reports false.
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

    public static class SetTaskDescriptionHook extends ArgSanitizer {
        public ExecutorService executor;

        @Override
        public Object invoke(final Object who, final Method method, final Object... args) throws Throwable {
            try {
                IBinder binder = (IBinder) args[0];
                final ActivityManager.TaskDescription taskDescription = (ActivityManager.TaskDescription) args[1];
                // The icon is read now, before the work may move to another thread, so a missing
                // icon is decided from the caller's original description.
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
                // Returns at once even when the real call is deferred to the executor, so callers
                // never see its result or errors.
                return null;
            } catch (Throwable e) {
                Logger.printError(e);
                return null;
            }
        }

        public final void runOnExecutorIfNeeded(Application app, ActivityInfo info, Runnable runnable) {
            // Without an application there is nothing to load labels or icons from, so the work
            // runs inline.
            if (app == null) {
                runnable.run();
                return;
            }

            try {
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
                // If the reflective lookup of the preloaded drawable cache fails, the work runs on
                // the calling thread.
                runnable.run();
            }
        }

        /**
         * Label fallback order: the description's own label, then the activity label unless it
         * shares an affinity, then the application label when the result is empty.
         */
        public static void applyTaskDescription(Application app, final ActivityManager.TaskDescription taskDescription,
                                                ActivityInfo info, Bitmap icon, Object[] args, Method method, Object who) {
            if (app != null) {
                try {
                    CharSequence label = taskDescription.getLabel();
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

                // The icon is only filled in when the caller supplied none; on newer APIs it must
                // be wrapped in an Icon.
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

            // The patched description is put back into the arguments before the real call; a
            // failure there is only printed.
            args[1] = taskDescription;
            try {
                method.invoke(who, args);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Created lazily on first deferred call; a single-thread pool keeps deferred task
         * descriptions in submission order.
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
}
