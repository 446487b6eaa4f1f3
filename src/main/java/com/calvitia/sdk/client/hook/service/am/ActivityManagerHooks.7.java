package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.util.SparseArray;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.hook.service.app.TaskServiceHooks;
import com.calvitia.sdk.client.hook.utils.ServiceConnectionProxy;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.PackageManagerProxy;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.hook.SharedState;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ServiceIntentWrapper;
import com.calvitia.sdk.proxy.StubService;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.servicehook.BaseServiceHandler;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.utils.NumberUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Nested hooks that wrap activity manager calls and rewrite their arguments, results and process lookups.
public class ActivityManagerHooks {

    public static class StringArgHook extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            if (args[0] instanceof String) {
                ServiceBridge.getInstance().killApplicationPackage((String) args[0]);
                return 0;
            }
            HookBuilder.replaceLastZeroInteger(args);
            return super.invoke(obj, method, args);
        }
    }

    public static class ChainedInvokeHook extends ChooserIntentHook {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            return super.invoke(obj, method, args);
        }
    }

    public static class BindServiceHook2 extends HookBuilder {
        public static long cipherKey = 1142874159053296394L;

        // XOR-decodes the given chars with the key and the shared index, writing the result to out[0].
        public static void decryptString(String encoded, int key, Object[] out) {
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            String decoded;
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

        public int getPackageArgIndex() {
            return 6;
        }

        public void adjustArgs(Object[] args) {
        }

        public String getProcessName(Object[] args) {
            return null;
        }

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && args.length >= 8 && (args[packageArgIndex] instanceof String)) {
                args[packageArgIndex] = ContextHolder.getHostPackageName();
            }
            int flags = NumberUtils.toInt(args[5]);
            int userId = UserIdUtils.getZeroValueAlt();
            PackageManagerProxy packageManagerProxy = PackageManagerProxy.getInstance();
            ServiceInfo serviceInfo = packageManagerProxy.getServiceInfoForIntent(intent, userId);
            if (serviceInfo == null) {
                ResolveInfo resolveInfo = PackageServiceProxy.getInstance().resolveService(intent, 0);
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
            if (Build.VERSION.SDK_INT >= 24 && (0x80000000 & flags) != 0) {
                args[5] = flags & Integer.MAX_VALUE;
            }
            String processName = getProcessName(args);
            String realStubServiceName = StubService.resolveProcessName(serviceInfo, processName);
            int initProcessStatus = ServiceBridge.getInstance().initializeProcess(serviceInfo.packageName, realStubServiceName);
            if (initProcessStatus == -1) {
                Logger.error("failed to initProcess for bindService: " + componentName);
                ServiceConnectionProxy.addIgnoreConnection(connection);
                return 0;
            }
            args[2] = ServiceIntentWrapper.createBindIntent(initProcessStatus, serviceInfo, intent, flags, userId, connection, processName);
            args[4] = ServiceConnectionProxy.getOrCreateProxy(connection);
            adjustArgs(args);
            HookBuilder.replaceIntArg(args, args.length - 1);
            return method.invoke(obj, args);
        }
    }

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
                return new ComponentName(serviceInfo.packageName, serviceInfo.name);
            }
            return null;
        }
    }

    public static class RunningServicesHook extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            int maxNum = (Integer) args[0];
            int flag = (Integer) args[1];
            List<ActivityManager.RunningServiceInfo> serviceInfos = ServiceBridge.getInstance().getServices2(VirtualClientManager.getInst().getVirtualClientPkgName(), maxNum, flag);
            return serviceInfos;
        }
    }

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

    public static class SafeInvokeHook extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) {
            Object ret;
            try {
                HookBuilder.takeFirstStringArg(args);
                HookBuilder.replaceIntArg(args, args.length - 1);
                ret = super.invoke(obj, method, args);
                ActivityManagerHooks.sanitizeExitInfo(ret);
            } catch (Throwable e) {
                Logger.printException(e);
                return null;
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
            args[6] = null;
        }

        @Override
        public String getProcessName(Object[] args) {
            return (String) args[6];
        }
    }

    public static class PassThroughHook2 extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            return method.invoke(obj, args);
        }
    }

    public static class PassThroughHook3 extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            HookBuilder.takeFirstStringArg(args);
            return method.invoke(obj, args);
        }
    }

    public static class AppendUserIdHook extends HookBuilder {

        @Override
        public Object invoke(Object obj, Method callMethod, Object... args) throws Throwable {
            if (args[args.length - 1] instanceof String) {
                args[args.length - 1] = ContextHolder.getHostPackageName();
            }
            HookBuilder.replaceLastZeroInteger(args);
            Object result = callMethod.invoke(obj, args);
            return result;
        }
    }

    public static class NullReturnHook extends HookBuilder {
        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            return null;
        }
    }
}
