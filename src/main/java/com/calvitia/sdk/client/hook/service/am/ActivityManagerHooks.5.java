package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.SparseArray;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.utils.DeviceUtils;
import com.calvitia.sdk.utils.IntentUtils;
import com.calvitia.sdk.utils.PackageUtils;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class ActivityManagerHooks {

    public static class RecentTasksHook2 extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            List<ActivityManager.RunningTaskInfo> rTasks = (List<ActivityManager.RunningTaskInfo>) method.invoke(proxy, args);
            String pkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            boolean isWhitePkg = PackageUtils.isWhitePackage(pkgName);
            Iterator<ActivityManager.RunningTaskInfo> iterator = rTasks.iterator();
            SparseArray<AppTaskInfo> taskIdMap = new SparseArray();
            // Non-white packages fetch all their tasks in one call and look them up by taskId.
            // White packages instead query the service once per task.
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

                // Tasks the virtual service does not know are removed from the returned list.
                // Known tasks get the virtual base and top activities.
                if (taskInfo != null) {
                    info.baseActivity = taskInfo.baseActivity;
                    info.topActivity = taskInfo.topActivity;
                    // On API 29 and up, baseIntent and the hidden realActivity are also
                    // overwritten; above 29, topActivityInfo is too. A reflection failure is only
                    // logged, and the entry is kept with the fields already set.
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
                    iterator.remove();
                }
            }
            return rTasks;
        }
    }

    public static class InvokeLoggingHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            takeFirstStringArg(args);
            return method.invoke(proxy, args);
        }
    }

    public static class QueryIntegerHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // Answered entirely by the virtual service; the real method is never invoked. The
            // arguments are expected as String, int, int.
            String packageName = (String) args[0];
            int flags = (int) args[1];
            int uid = (int) args[2];
            return ActivityManagerClient.getInstance()
                    .getAppInfoForPackage(packageName, flags, uid, VirtualClientManager.getInst().getVirtualClientPkgName());
        }
    }

    public static class AppendUserIdHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // A trailing String argument is replaced with the host package name before the call.
            if (args[args.length - 1] instanceof String) {
                args[args.length - 1] = ContextHolder.getHostPackageName();
            }

            replaceLastZeroInteger(args);

            return method.invoke(proxy, args);
        }

    }

    public static class ProcessNameHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // The real method is never invoked; the calling package comes from the virtual
            // service.
            IBinder token = (IBinder) args[0];
            return ActivityManagerClient.getInstance().getCallingPackage(token);
        }
    }

    public static class PassThroughHook extends ChooserIntentHook {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            replaceLastZeroInteger(args);
            return super.invoke(proxy, method, args);
        }
    }


    public static class PassThroughHook2 extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            return method.invoke(proxy, args);
        }
    }

    public static class PassThroughHook3 extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            takeFirstStringArg(args);
            return method.invoke(proxy, args);
        }
    }

    public static class SafeInvokeHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) {
            try {
                takeFirstStringArg(args);
                replaceIntArg(args, args.length - 1);
                Object res = super.invoke(proxy, method, args);
                fixExitInfo(res);
                return res;
            } catch (Throwable e) {
                Logger.logException(e);
            }
            return null;
        }
    }

    public static class ConditionalInvokeHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // A null first argument returns 0 without calling the real method.
            if (args[0] == null) {
                return 0;
            } else {
                return method.invoke(proxy, args);
            }
        }
    }

    public static class ServiceComponentHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // The virtual service's answer wins; the real method is consulted only when it has no
            // component for the token.
            IBinder token = (IBinder) args[0];
            ComponentName component = ActivityManagerClient.getInstance().getActivityClassForToken(token);
            if (component != null) {
                return component;
            } else {
                return method.invoke(proxy, args);
            }
        }
    }

    public static class StringArgHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // A package-name first argument is handled entirely by the virtual service, and the
            // real method is never called. Any other first argument goes through the normal path.
            if (args[0] instanceof String) {
                String pkg = (String) args[0];
                ActivityManagerClient.getInstance().killApplicationProcesses(pkg);
                return 0;
            } else {
                replaceLastZeroInteger(args);
                return super.invoke(proxy, method, args);
            }
        }
    }


    public static class RegisterReceiverHook extends ArgSanitizer {

        public int receiverArgIndex = 2;
        public int filterArgIndex = 3;
        public int clearArgIndex = 4;

        /**
         * 两个int
         */
        public int uidArgIndex = 5;
        public int pidArgIndex = 6;

        public final WeakHashMap<IBinder, IIntentReceiver> receiverMap = new WeakHashMap<>();

        /**
         * Wraps an app receiver so that delivered intents are restored before it sees them.
         */
        public static class ReceiverWrapper extends IIntentReceiver.Stub {

            public IInterface target;
            public IntentFilter filter;

            public ReceiverWrapper(IInterface target, IntentFilter intentFilter) {
                this.target = target;
                this.filter = intentFilter;
            }

            @Override
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) {
                // Each delivered intent is mapped back before the app sees it. The extras class
                // loader is set so app-defined parcelables in the extras can be unparcelled.
                intent = IntentActionMapper.fixIntent(UserIdUtils.getZeroValueAlt(), intent);
                prepareReceiverIntent(ordered, intent);
                IntentUtils.setExtrasClassLoader(intent, VirtualClientManager.getInst().getClassLoader());
                // Two performReceive signatures exist. The extended one takes three more
                // arguments, filled here with false, -1 and null.
                if (!DeviceUtils.usesExtendedPerformReceive()) {
                    com.calvitia.sdk.reflect.android.content.IIntentReceiverMirror.performReceive.invoke(target, intent, resultCode, data, extras, ordered, sticky, sendingUser);
                } else {
                    ReflectUtils.callMethodNotAuto(target, "performReceive", new Class[]{Intent.class, int.class, String.class, Bundle.class, boolean.class, boolean.class, boolean.class, int.class, int.class, String.class},
                            intent, resultCode, data, extras,
                            ordered, sticky, false, sendingUser, -1, null);
                }
            }

            /**
             * The older signature has no sending user, so user 0 is passed.
             */
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky) {
                performReceive(intent, resultCode, data, extras, ordered, sticky, 0);
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // This must run before the argument rewrites below, so the service records the
            // caller's own uid and pid values and the unmodified filter.
            registerReceiverWithService(proxy, method, args);
            takeFirstStringArg(args);
            replaceZeroInteger(args);
            // The argument at clearArgIndex is always sent as null.
            args[clearArgIndex] = null;

            IntentFilter filter = (IntentFilter) args[filterArgIndex];
            if (filter == null) return method.invoke(proxy, args);

            // Work on a copy so fixFilter never rewrites the app's own IntentFilter object.
            filter = new IntentFilter(filter);
            // Filters carrying the marker category skip action mapping and receiver wrapping
            // entirely.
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
                            // When the app's receiver process dies, its cached wrapper is dropped.
                            // The map is weak-keyed as well, so unreachable binders also
                            // disappear.
                            binder.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    binder.unlinkToDeath(this, 0);
                                    receiverMap.remove(binder);
                                }
                            }, 0);

                            // One wrapper per app binder, so registering the same receiver again
                            // hands the system the same wrapper binder.
                            IIntentReceiver newReceiver = receiverMap.get(binder);
                            if (newReceiver == null) {
                                newReceiver = new ReceiverWrapper(originReceiver, filter);
                                receiverMap.put(binder, newReceiver);
                            }


                            // The framework's dispatcher is pointed at the wrapper so that its
                            // later unregister call passes the same binder the system registered.
                            // If no dispatcher is found, the original receiver is registered
                            // unwrapped.
                            WeakReference mDispatcher = com.calvitia.sdk.reflect.android.app.LoadedApkMirror.ReceiverDispatcher.InnerReceiver.mDispatcher.get(originReceiver);

                            if (mDispatcher != null) {
                                com.calvitia.sdk.reflect.android.app.LoadedApkMirror.ReceiverDispatcher.mIIntentReceiver.set(mDispatcher.get(), newReceiver);
                                args[receiverArgIndex] = newReceiver;
                            }
                        }
                    }
                }
            }


            // The returned sticky intent, if any, is mapped back the same way delivered broadcasts
            // are.
            Intent intent = (Intent) method.invoke(proxy, args);
            if (intent != null) {
                intent = IntentActionMapper.fixIntent(UserIdUtils.getZeroValueAlt(), intent);
            }

            return intent;
        }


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
                // The service always stores the app's own receiver, never the wrapper. This
                // matches what UnregisterReceiverHook passes when unregistering.
                if (t instanceof ReceiverWrapper) {
                    t = (IIntentReceiver) ((ReceiverWrapper) t).target;
                }

                ActivityManagerClient.getInstance().registerReceiver(pkg, proc, t, intentFilter, (int) args[uidArgIndex], (int) args[pidArgIndex]);
            } catch (Throwable e) {
                Logger.logError(proxy + "." + method.getName() + "(" + Arrays.toString(args) + ") error -> " + e.getMessage());
            }
        }
    }

    public static class CompatRegisterReceiverHook extends RegisterReceiverHook {

        /**
         * On CompatChecker.r() every index moves one further (receiver 4 to pid 8). Otherwise they
         * are one past the base hook's defaults (receiver 3 to pid 7).
         */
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

    public static class UnregisterReceiverHook extends ArgSanitizer {

        @Override
        public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
            // A failure to unregister with the virtual service is only logged; the real unregister
            // still runs.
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
}
