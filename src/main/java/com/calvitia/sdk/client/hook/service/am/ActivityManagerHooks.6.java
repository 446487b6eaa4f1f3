package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.hook.utils.ServiceConnectionProxy;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.HostIdentity;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.BroadcastServiceManager;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ProxyIntents;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionWrapper;
import com.calvitia.sdk.utils.PackageUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManagerHooks {

    public static class NullReturnHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Every call is swallowed, and the real method is never reached.
            return null;
        }
    }

    public static class ComponentLookupHook extends ArgSanitizer {

        @Override
        public Object afterInvoke(Object who, Method method, Object[] args, Object result) throws Throwable {
            // If the system found no caller, only that one client package gets a second lookup
            // through the virtual activity records.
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
            // If no virtual caller is known, one package gets null and every other package falls
            // back to the superclass result.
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

    public static class StringArgHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // A String first argument means a package kill. It is handled in the virtual space and
            // reports 0 without calling the service.
            if (args[0] instanceof String) {
                String packageName = (String) args[0];
                ActivityManagerClient.getInstance().killApplicationPackage(packageName);
                return 0;
            }

            replaceLastZeroInteger(args);
            return super.invoke(who, method, args);
        }
    }

    public static class PackageArgHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Always treated as a package kill. The real method is never called.
            String packageName = (String) args[0];
            ActivityManagerClient.getInstance().killApplicationPackage(packageName);
            return 0;
        }
    }

    public static class PassThroughHook extends ChooserIntentHook {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            replaceLastZeroInteger(args);
            return super.invoke(who, method, args);
        }
    }

    public static class IndexedArgHook extends BindServiceHook2 {

        @Override
        public void adjustArgs(Object[] args) {
            args[6] = null;
        }

        @Override
        public int getPackageArgIndex() {
            return 7;
        }

        @Override
        public String getProcessName(Object[] args) {
            // This reads the slot that adjustArgs sets to null, so it yields the process name only
            // when called before adjustArgs.
            return (String) args[6];
        }

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            replaceLastZeroInteger(args);
            return super.invoke(who, method, args);
        }
    }

    public static class ProcessNameHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            // Answered entirely from the virtual records for this token. The real method is never
            // called.
            return ActivityManagerClient.getInstance().getCallingPackage2(token);
        }
    }

    public static class AppendUserIdHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // A trailing String argument becomes the host package name. The call then goes
            // straight to the method, bypassing super.invoke.
            int lastIndex = args.length - 1;
            if (args[lastIndex] instanceof String) {
                args[lastIndex] = ContextHolder.getHostPackageName();
            }

            replaceLastZeroInteger(args);
            return method.invoke(who, args);
        }
    }

    public static class SafeInvokeHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) {
            // Any failure, including in sanitizeExitInfo, is logged and turned into null, so
            // callers never see an exception.
            try {
                takeFirstStringArg(args);
                replaceIntArg(args, args.length - 1);
                Object r = super.invoke(who, method, args);
                ActivityManagerHooks.sanitizeExitInfo(r);
                return r;
            } catch (Throwable e) {
                Logger.logError(e);
                return null;
            }
        }
    }

    public static class StartServiceHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Work on a copy so that setDataAndType never changes the caller's intent, and args[1]
            // stays as it was for the pass-through calls below.
            Intent intent = new Intent((Intent) args[1]);
            String resolvedType = (String) args[2];
            intent.setDataAndType(intent.getData(), resolvedType);

            ComponentName cn = intent.getComponent();
            // Intents that name one of the host's own components skip all redirection.
            if (cn != null && ContextHolder.getHostPackageName().equals(cn.getPackageName())) {
                return method.invoke(who, args);
            }

            // In multi-user mode the user id must come from the intent extra. -9999 marks it as
            // absent, and the call then goes to the real service unchanged.
            int userId = ContextHolder.isMultiUser() ? intent.getIntExtra("_calvitia_user_id_", -9999) :
                    UserIdUtils.getCurrentUserId();

            if (userId == -9999) {
                return method.invoke(who, args);
            }

            ServiceInfo serviceInfo = PackageServiceClient.getInstance().getServiceInfoForIntent(intent, userId);
            boolean foundServiceInfo = !(serviceInfo == null);
            // Redirect only when the intent resolves to a service whose package is installed in
            // the virtual space.
            boolean approved = foundServiceInfo && PackageServiceClient.getInstance()
                    .isPackageInstalled2(serviceInfo.packageName);
            if (approved) {
                int stubId = ActivityManagerClient.getInstance().queryStubId(serviceInfo.packageName,
                        serviceInfo.processName);
                // -1 means no stub process exists for this package and process. The call still
                // reports 1 and the real service is never asked.
                if (stubId == -1) {
                    Logger.logInfo("no process exists");
                    return 1;
                } else {
                    ComponentName componentName = cn;
                    if (componentName == null) {
                        componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    }
                    // The service is not started directly. A stub intent carrying the resolved
                    // component and user id goes to sendIntent, and 1 is returned.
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

    public static class ChainedInvokeHook extends ChooserIntentHook {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return super.invoke(who, method, args);
        }
    }

    public static class ServiceComponentHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            ComponentName cn = ActivityManagerClient.getInstance().getActivityClassForToken2(token);
            // Without a virtual mapping for the token, the real service answers.
            if (cn == null) {
                return method.invoke(who, args);
            } else {
                return cn;
            }
        }
    }

    public static class ServiceConnectionHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IServiceConnection iServiceConnection = (IServiceConnection) args[0];
            // Both registries are cleared before the branch, so neither keeps an entry for this
            // connection whatever path follows.
            ServiceConnectionWrapper proxy = ServiceConnectionWrapper.removeProxy(iServiceConnection);
            boolean ignorable = ServiceConnectionProxy.removeIgnoreConnection(iServiceConnection);
            if (proxy != null) {
                args[0] = proxy;
            } else if (ignorable) {
                return Boolean.FALSE;
            }

            return method.invoke(who, args);
        }
    }

    public static class InvokeHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    public static class InvokeOnlyHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object v = method.invoke(who, args);
            return v;
        }
    }

    public static class RunningAppsFilterHook extends ArgSanitizer {

        /**
         * Synchronized so that concurrent calls on this hook run the filter one at a time.
         */
        @Override
        public synchronized Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Before the virtual client is initialised, the system list is returned unfiltered.
            if (!VirtualClientManager.getInst().hasInit()) {
                return method.invoke(who, args);
            }
            List<ActivityManager.RunningAppProcessInfo> list = (List<ActivityManager.RunningAppProcessInfo>) method
                    .invoke(who, args);
            if (list == null) {
                return null;
            }
            // Remove entries from a copy, so the list returned by the real call is never modified.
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
                // Processes under other uids are left as they are. Only host-uid entries are
                // filtered or rewritten.
                if (psInfo.uid != ContextHolder.getHostUid()) {
                    continue;
                }
                if (ActivityManagerClient.getInstance().isAppPid2(psInfo.pid)) {
                    List<String> packageNames = ActivityManagerClient.getInstance()
                            .getPackageListForPid(psInfo.pid);
                    // A virtual pid with no packages is hidden.
                    if (packageNames.isEmpty()) {
                        iterator.remove();
                        continue;
                    }

                    int uid = ActivityManagerClient.getInstance()
                            .getUidByPid2(psInfo.pid);
                    // Unless the client package is special, only processes of the caller's own
                    // virtual uid stay visible.
                    if (!hasHiddenPkgs && siUid != uid) {
                        iterator.remove();
                    } else {
                        String processName = ActivityManagerClient.getInstance()
                                .getAppProcessName2(psInfo.pid);
                        // The importance-reason fields are cleared only when a virtual process
                        // name is known. pkgList and uid are always replaced.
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
                    // Host-uid processes that are not virtual apps are hidden when their name
                    // starts with the host process prefix or the host package name.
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

    public static class SdkVersionHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if (Build.VERSION.SDK_INT >= 15) {
                // Only a String first argument is swapped for the host package name. Empty
                // argument lists pass through.
                if (args.length > 0 && args[0] instanceof String) {
                    args[0] = ContextHolder.getHostPackageName();
                }
            }

            return method.invoke(who, args);
        }
    }

    public static class BindServiceHook extends ArgSanitizer {

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // args[0] is replaced by a stub intent only when the service resolves. Otherwise the
            // original intent is kept.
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
                // Neither resolvable nor trusted: null is returned without calling the service.
                return null;
            }
        }
    }

    public static class QueryIntHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            // The unboxing casts require non-null Integer arguments.
            int userId = (int) args[1];
            int flags = (int) args[2];
            int appInfo = ActivityManagerClient.getInstance().getAppInfoForPackage(packageName, userId,
                    flags, VirtualClientManager.getInst().getVirtualClientPkgName());
            boolean granted = isCallPermissionGranted(VirtualClientManager.getInst().getVirtualClientPkgName(),
                    packageName, appInfo);
            // When the permission check passes, 0 is returned in place of the looked-up value.
            if (granted) {
                return 0;
            }
            return appInfo;
        }
    }
}
