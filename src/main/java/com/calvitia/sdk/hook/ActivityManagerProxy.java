/*
 * Client-side access to a remote IActivityManager binder held by the ServiceConnector base under
 * the name "activity". Most methods cast getService() to IActivityManager and make one remote
 * call. On any exception they log it and return a fallback: null, false, -1, an empty list or
 * CompatCodes.START_ERROR. Activity launches and result delivery go through the shared
 * ActivityLauncher, which getHelper refreshes with the current service first. Service binding
 * registers a ServiceConnectionWrapper in a static map, and unbinding removes it again through
 * unwrapConnection. Local activity lookups read the ActivityThread's activity records by
 * reflection.
 */
package com.calvitia.sdk.hook;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.Context;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.compat.CompatCodes;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.ProxyIntentFactory;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.app.ActivityReflect;
import com.calvitia.sdk.reflect.android.app.ActivityThreadReflect;
import com.calvitia.sdk.reflect.android.content.ContentProviderReflect;
import com.calvitia.sdk.server.IComponentBinder;
import com.calvitia.sdk.server.virtualservice.activity.AppTaskInfo;
import com.calvitia.sdk.server.virtualservice.activity.IActivityManager;
import com.calvitia.sdk.server.virtualservice.activity.IntentSenderData;
import com.calvitia.sdk.server.virtualservice.activity.RunningServiceInfoEx;
import com.calvitia.sdk.servicehook.utils.ConnectionProxyBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActivityManagerProxy extends ServiceConnector {

    /**
     * Lazily created singleton. It is assigned only under the class lock in getInstance, but read
     * without that lock on return.
     */
    public static ActivityManagerProxy instance;

    public final ActivityLauncher helper = new ActivityLauncher();

    /**
     * The private constructor keeps getInstance the only way to get an instance, and hands the
     * base connector the service name "activity".
     */
    private ActivityManagerProxy() {
        super("activity");
    }

    /**
     * Every call takes the class lock, so at most one instance is ever created even when several
     * threads call this at the same time.
     */
    public static ActivityManagerProxy getInstance() {
        synchronized (ActivityManagerProxy.class) {
            if (instance == null) {
                instance = new ActivityManagerProxy();
            }
        }
        return instance;
    }

    /**
     * The casts to IActivityManager throughout this class rely on this conversion, which goes
     * through the generated Stub.asInterface.
     */
    @Override
    public IInterface createInterface(IBinder service) {
        return asActivityManager(service);
    }

    public IActivityManager asActivityManager(IBinder service) {
        return IActivityManager.Stub.asInterface(service);
    }

    /**
     * The single helper is shared by all callers, and its service reference is overwritten on each
     * call. This way a launch always uses the binder getService() returns at that moment.
     */
    public ActivityLauncher getHelper() {
        helper.setAmService((IActivityManager) getService());
        return helper;
    }

    /**
     * Each RunningServiceInfoEx is converted with toRunningServiceInfo into a new list. A null
     * reply or an exception yields an empty list, so callers never see null here.
     */
    public List<ActivityManager.RunningServiceInfo> getRunningServiceInfos(int VUserId) {
        try {
            List<RunningServiceInfoEx> runningService = ((IActivityManager) getService()).getRunningServices(VUserId);
            if (runningService != null) {
                List<ActivityManager.RunningServiceInfo> res = new ArrayList<>();
                for (RunningServiceInfoEx service : runningService) {
                    res.add(service.toRunningServiceInfo());
                }

                return res;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    @Deprecated
    public void broadcastIntent(Intent intent) {
        try {
            ((IActivityManager) getService()).sendBroadcast(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * The caller's default uid from UidUtils is sent along with the package, so the remote side
     * acts in that user's scope.
     */
    public void forceStopPackage2(String packageName) {
        try {
            ((IActivityManager) getService()).forceStopPackage(packageName, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Returns null both when the remote call fails and when the service itself answers null;
     * callers cannot tell these apart.
     */
    public String getPackageForToken2(IBinder token) {
        String stubPkgName = null;
        try {
            stubPkgName = ((IActivityManager) getService()).getPackageForToken(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return stubPkgName;

    }

    /**
     * A null reply or a failure both become an empty list.
     */
    public List<String> getProcessPackageList(int pid) {
        try {
            List<String> pkgList = ((IActivityManager) getService()).getProcessPkgList(pid);
            if (pkgList != null) {
                return pkgList;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * A remote failure returns false, the same value as a refused request.
     */
    public boolean finishActivityAffinity2(IBinder token) {
        try {
            return ((IActivityManager) getService()).finishActivityAffinity(token);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public String getAppProcessName2(int pid) {
        try {
            return ((IActivityManager) getService()).getAppProcessName(pid);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Unlike getTaskList, a failure here returns null rather than an empty list, so callers must
     * check for null.
     */
    public List<AppTaskInfo> getTaskInfoList2(String packageName) {
        try {
            return ((IActivityManager) getService()).getTaskInfoList(packageName);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public void finishActivity(IBinder token) {
        try {
            ((IActivityManager) getService()).activityFinish(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public ActivityInfo getActivityInfoForToken2(IBinder token) {
        try {
            return ((IActivityManager) getService()).getActivityInfoForToken(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public void killProcess3(String processName) {
        try {
            ((IActivityManager) getService()).killProcess(processName);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * A failure yields an empty list, but a null answer from the service is passed through
     * unchanged.
     */
    public List<ActivityManager.RunningTaskInfo> getTaskList(int VUserId) {
        try {
            return ((IActivityManager) getService()).getTasks(VUserId);
        } catch (Exception e) {
            Logger.logException(e);
            return new ArrayList<>();
        }
    }

    public void activityResumed2(IBinder token) {
        try {
            ((IActivityManager) getService()).activityResumed(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Uses the default uid, and reports false (active) when the call fails.
     */
    public boolean isAppInactive2(String packageName) {
        try {
            return ((IActivityManager) getService()).isAppInactive(packageName, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    public ComponentName getActivityClassForToken2(IBinder token) {
        try {
            return ((IActivityManager) getService()).getActivityClassForToken(token);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public void removeIntentSender(IBinder token) {
        try {
            ((IActivityManager) getService()).removeIntentSender(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public boolean broadcastFinish2(IBinder token) {
        try {
            return ((IActivityManager) getService()).broadcastFinish(token);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * -1 means the lookup failed. The service's own answer is returned unchanged.
     */
    public int getUidForPid(int pid) {
        try {
            return ((IActivityManager) getService()).getUidByPid(pid);
        } catch (Exception e) {
            Logger.logException(e);
            return -1;
        }
    }

    /**
     * The int result is whatever the helper's startActivityForBinder returns, so its meaning is
     * defined there.
     */
    public int dispatchIntent(Intent intent, int type, IBinder token) {
        return getHelper().startActivityForBinder(intent, type, token);
    }

    public int dispatchStartActivity(Intent intent, ActivityInfo activityInfo, IBinder token, Bundle options, String packageName, int userId, String resultWho) {
        return getHelper().startActivityInternal(intent, activityInfo, token, options, packageName, userId, resultWho);
    }

    public ComponentName getCallingActivity2(IBinder token, String packageName) {
        try {
            return ((IActivityManager) getService()).getCallingActivity(token, packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * The returned IBinder is turned into a provider interface through the reflected asInterface.
     * A null binder or any exception gives null.
     */
    public IInterface acquireProviderClient2(int token, ProviderInfo info) {
        try {
            IBinder res = ((IActivityManager) getService()).acquireProviderClient(token, info);
            return res != null ? ContentProviderReflect.asInterface.invoke(res) : null;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public List<String> getRunningPackageNames2() {
        try {
            return ((IActivityManager) getService()).getRunningPackageNames();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    public void unregisterReceiver3(IIntentReceiver receiver) {
        try {
            ((IActivityManager) getService()).unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void sendBroadcastToApp2(Intent intent) {
        try {
            ((IActivityManager) getService()).sendBroadcastToApp(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void addOrUpdateIntentSender2(IntentSenderData data) {
        try {
            ((IActivityManager) getService()).addOrUpdateIntentSender(data, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void frontActivity2(String packageName) {
        try {
            ((IActivityManager) getService()).frontActivity(packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Starts an activity through the helper's startActivitySimple and returns its result code; no
     * resolution result is produced here.
     */
    public int resolveIntent(Intent intent) {
        return getHelper().startActivitySimple(intent);
    }

    public boolean startActivityFromIntentSender(IBinder token, Intent intent, IBinder whiteList, String resolvedType, int type, Bundle options, int flagsMask, int flags) {
        try {
            return ((IActivityManager) getService()).startActivityIntentSender(token, intent, whiteList, resolvedType, type, options, flagsMask, flags);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    /**
     * On failure the log records whether the connector is still connected, and -1 is returned.
     */
    public int queryStubId(String packageName, String processName) {
        try {
            return ((IActivityManager) getService()).queryStubIdByPkgNameAndProcessName(packageName, processName);
        } catch (Exception e) {
            Logger.logMessage("initProcess isAlive = " + isConnected(), e);
        }
        return -1;
    }

    public boolean isApplicationRunning2(String packageName, boolean foreground) {
        try {
            return ((IActivityManager) getService()).isApplicationRunning(packageName, foreground);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * First looks the token up in the ActivityThread's mActivities map and reads the activity from
     * the record found. Only when there is no record does it fall back to ClientBootstrap's
     * search. A record whose activity field is null yields null without that fallback.
     */
    public Activity getActivityForToken(IBinder token) {
        Object record = ActivityThreadReflect.mActivities.get(AppContext.getActivityThread()).get(token);
        if (record != null) {
            return ActivityThreadReflect.ActivityRecordReflect.activity.get(record);
        }
        return ClientBootstrap.getInst().findActivityByToken(token);
    }

    public boolean clearApplicationUserData3(String packageName, boolean keepState, IPackageDataObserver observer, int userId) {
        try {
            return ((IActivityManager) getService()).clearApplicationUserData(packageName, keepState, observer, userId);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    public AppTaskInfo getTaskInfo2(int taskId) {
        try {
            return ((IActivityManager) getService()).getTaskInfo(taskId);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public int startActivityWithConfig(Intent intent, StartActivityConfig config) {
        return getHelper().startActivityWithConfig(intent, config);
    }

    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses2() {
        try {
            return ((IActivityManager) getService()).getRunningAppProcesses();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * When the remote call throws, the compat start-error code is returned instead of a service
     * result.
     */
    public int startActivities2(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options, String packageName, int vuser) {
        try {
            return ((IActivityManager) getService()).startActivities(intents, resolvedTypes, token, options, packageName, vuser);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return CompatCodes.START_ERROR;
    }

    /**
     * Same conversion and empty-list fallback as getRunningServiceInfos, filtered by package,
     * process and user.
     */
    public List<ActivityManager.RunningServiceInfo> getServiceList(String packageName, int process, int userId) {
        try {
            List<RunningServiceInfoEx> services = ((IActivityManager) getService()).getServices(packageName, process, userId);
            if (services != null) {
                List<ActivityManager.RunningServiceInfo> res = new ArrayList<>();
                for (RunningServiceInfoEx item : services) {
                    res.add(item.toRunningServiceInfo());
                }
                return res;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return new ArrayList<>();
    }

    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo2(int pid) {
        try {
            return ((IActivityManager) getService()).getRunningAppProcessInfo(pid);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Binding registered the wrapper with the Context, not the caller's connection, so the wrapper
     * has to be looked up first. The map entry is removed before unbindService runs, so it is gone
     * even if unbinding then throws. That exception is only logged.
     */
    public void unbindServiceSafely(Context context, ServiceConnection connection) {
        try {
            connection = unwrapConnection(connection);
            context.unbindService(connection);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Forwards service callbacks to the caller's connection. When the connected binder is
     * recognized as an IComponentBinder, the caller receives the component and service binder it
     * reports, instead of the proxy's name and binder.
     */
    public static class ServiceConnectionWrapper implements ServiceConnection {

        public final ServiceConnection wrapped;

        public ServiceConnectionWrapper(ServiceConnection wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // If asking the component binder fails with a RemoteException, the error is logged and
            // the wrapped onServiceConnected is not called at all.
            IComponentBinder binder = IComponentBinder.ComponentBinderBase.asInterface(service);
            if (binder != null) {
                try {
                    this.wrapped.onServiceConnected(binder.getComponent(), binder.getService());
                } catch (RemoteException e) {
                    Logger.logThrowable(e);
                }
            } else {
                this.wrapped.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            this.wrapped.onServiceDisconnected(name);
        }
    }

    /**
     * One wrapper per original connection, keyed by the connection's equals and hashCode. It is a
     * plain static HashMap with no locking, so concurrent bind and unbind calls share it
     * unguarded. Entries are removed only through unwrapConnection.
     */
    public static final Map<ServiceConnection, ServiceConnectionWrapper> connectionWrappers = new HashMap<>();

    /**
     * Repeated binds with the same connection reuse one wrapper. The Context therefore sees the
     * same ServiceConnection object each time, and a later unbind can find it.
     */
    public ServiceConnectionWrapper getServiceWrapper(ServiceConnection origin) {
        ServiceConnectionWrapper wrapper = connectionWrappers.get(origin);
        if (wrapper == null) {
            wrapper = new ServiceConnectionWrapper(origin);
            connectionWrappers.put(origin, wrapper);
        }
        return wrapper;
    }

    /**
     * Delivers a result with null data and result code 0 through sendActivityResultLocal.
     */
    @Deprecated
    public void sendActivityResult(IBinder activityToken, String resultWho, int requestCode) {
        sendActivityResultLocal(activityToken, resultWho, requestCode, null, 0);
    }

    public void killApplication3(String packageName) {
        try {
            ((IActivityManager) getService()).killApplication(packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void activityCreated2(IBinder token, IBinder parent, int orientation) {
        try {
            ((IActivityManager) getService()).activityCreated(token, parent, orientation);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * The int argument i is forwarded unchanged, together with the virtual user id.
     */
    public void registerReceiver3(String packageName, String receiverPermission, IIntentReceiver receiver, IntentFilter filter, int i, int VUserId) {
        try {
            ((IActivityManager) getService()).registerReceiver(packageName, receiverPermission, receiver, filter, i, VUserId);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Delivers an activity result through the helper's sendActivityResult; nothing else is done
     * here.
     */
    public void forwardIntent(IBinder token, String resultWho, int requestCode, int resultCode, Intent data) {
        getHelper().sendActivityResult(token, resultWho, requestCode, resultCode, data);
    }

    /**
     * Passes finishTask as 0, so the behaviour is that of finishActivityWithData with the top
     * activity's own result fields.
     */
    public boolean finishActivityWithResult(IBinder token, int resultCode, Intent resultData) {
        return finishActivityWithData(token, resultCode, resultData, 0);
    }

    public void onApplicationBound(String packageName) {
        try {
            ((IActivityManager) getService()).onApplicationBinded(packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * uid and pid are ignored. The result is PermissionManager's checkPermission2 with the process
     * name first and the package name second.
     */
    public int resolveProcessName(String packageName, int uid, int pid, String processName) {
        return PermissionManager.getInstance().checkPermission2(processName, packageName);
    }

    public void setAppInactive2(String packageName, boolean isInactive) {
        try {
            ((IActivityManager) getService()).setAppInactive(packageName, isInactive, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Returns -1 on failure and logs whether the connector was still connected. Both service-start
     * paths pass this value straight into ProxyIntentFactory.
     */
    public int initProcess2(String packageName, String processName) {
        try {
            return ((IActivityManager) getService()).initProcess(packageName, processName);
        } catch (Exception e) {
            Logger.logMessage("initProcess isAlive = " + isConnected(), e);
        }
        return -1;
    }

    /**
     * In the server process, the intent only gets the "_calvitia_user_id_" extra and is bound
     * directly with the caller's connection. Otherwise the wrapper is created and stored first,
     * and then the target ServiceInfo is resolved. If nothing resolves, false is returned without
     * binding. If it resolves, a proxy intent is built from the initProcess2 result, the service
     * info, the original intent, the flags, the user and a dispatcher, and the wrapper is bound in
     * place of the caller's connection.
     */
    public boolean bindServiceWithProxy(Context context, Intent service, ServiceConnection conn, int flags) {
        int userId = UidUtils.defaultUid();
        if (AppContext.isServer()) {
            service.putExtra("_calvitia_user_id_", userId);
            return context.bindService(service, conn, flags);
        }
        ServiceConnectionWrapper connectionWrapper = getServiceWrapper(conn);
        ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(service, userId);
        if (serviceInfo != null) {
            Intent proxyIntent = ProxyIntentFactory.createBindIntent(initProcess2(serviceInfo.packageName, serviceInfo.processName),
                    serviceInfo, service, flags, userId,
                    ConnectionProxyBase.getDispatcher(context, connectionWrapper, flags));
            return context.bindService(proxyIntent, connectionWrapper, flags);
        }
        return false;
    }

    public ActivityInfo resolveActivityInfo2(Intent intent, int type) {
        try {
            return ((IActivityManager) getService()).resolveActivityInfo(intent, type, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Walks mParent up to the top-level activity, for example child to parent to null, which ends
     * at the parent. It then finishes the original token using that top activity's stored result
     * code and data with finishTask 0. Finally it marks the top activity as finished locally. An
     * unknown token is logged and returns false.
     */
    public boolean finishActivityTree(IBinder token) {
        Activity activity = getActivityForToken(token);
        if (activity == null) {
            Logger.logMessage("finishActivity fail, activity = null");
            return false;
        }
        Activity parent;
        while ((parent = ActivityReflect.mParent.get(activity)) != null) {
            activity = parent;
        }
        boolean res = CompatCodes.finishActivity(token,
                ActivityReflect.mResultCode.get(activity),
                ActivityReflect.mResultData.get(activity), 0);
        ActivityReflect.mFinished.set(activity, true);
        return res;
    }

    public String getCallingPackage2(IBinder token) {
        try {
            return ((IActivityManager) getService()).getCallingPackage(token);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Only when the token is unknown locally are resultCode and resultData used. For a known
     * activity they are ignored, and the top-level ancestor's mResultCode and mResultData are sent
     * with the given finishTask instead. That ancestor is then marked as finished.
     */
    public boolean finishActivityWithData(IBinder token, int resultCode, Intent resultData, int finishTask) {
        Activity activity = getActivityForToken(token);
        if (activity == null) {
            return CompatCodes.finishActivity(token, resultCode, resultData, finishTask);
        }
        Activity parent;
        while ((parent = ActivityReflect.mParent.get(activity)) != null) {
            activity = parent;
        }
        boolean res = CompatCodes.finishActivity(token,
                ActivityReflect.mResultCode.get(activity),
                ActivityReflect.mResultData.get(activity), finishTask);
        ActivityReflect.mFinished.set(activity, true);
        return res;
    }

    public List<String> getRunningProcessNames2() {
        try {
            return ((IActivityManager) getService()).getRunningProcessNames();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * The current process name from AppContext is added as the first argument, so the remote side
     * knows which process is asking.
     */
    public boolean bindProcess2(String hostProcessName, String allowedProcessName) {
        try {
            return ((IActivityManager) getService()).bindProcess(AppContext.getProcessName(), hostProcessName, allowedProcessName);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Unlike bindServiceWithProxy there is no server-process branch here. An intent that resolves
     * to no ServiceInfo is silently dropped, and any exception is logged.
     */
    public void startServiceSafely(Context context, Intent service) {
        try {
            int userId = UidUtils.defaultUid();
            PackageManagerClient manager = PackageManagerClient.getInstance();
            ServiceInfo serviceInfo = manager.getServiceInfoForIntent(service, userId);
            if (serviceInfo != null) {
                Intent proxyIntent = ProxyIntentFactory.createStartIntent(initProcess2(serviceInfo.packageName, serviceInfo.processName), serviceInfo, service, userId);
                context.startService(proxyIntent);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void activityDestroyed2(IBinder token) {
        try {
            ((IActivityManager) getService()).activityDestroyed(token);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    public void startActivityFromHistory2(Intent intent) {
        try {
            ((IActivityManager) getService()).startActivityFromHistory(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public IntentSenderData getIntentSender2(IBinder activityToken) {
        try {
            return ((IActivityManager) getService()).getIntentSender(activityToken);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Acts only when the token maps to a local activity. It then calls
     * ActivityThread.sendActivityResult by reflection on the current thread, passing resultData
     * before resultCode in that order.
     */
    @Deprecated
    public void sendActivityResultLocal(IBinder activityToken, String resultWho, int requestCode, Intent resultData, int resultCode) {
        Activity activity = getActivityForToken(activityToken);
        if (activity != null) {
            ActivityThread thread = AppContext.getActivityThread();
            ActivityThreadReflect.sendActivityResult.invoke(thread, activityToken, resultWho, requestCode, resultData, resultCode);
        }
    }

    public boolean isAppPid2(int pid) {
        try {
            return ((IActivityManager) getService()).isAppPid(pid);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    public boolean startInstrumentation2(ComponentName className, String profileFile, int flag, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int VUserId, String abiOverride) {
        try {
            return ((IActivityManager) getService()).startInstrumentation(className, profileFile, flag, arguments, watcher, connection, VUserId, abiOverride);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    public boolean isActivityRunning2(String packageName) {
        try {
            return ((IActivityManager) getService()).isActivityRunning(packageName);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * This removes and returns the stored wrapper whose original connection is the argument,
     * compared by reference. Any other connection is returned unchanged and the map is left as it
     * was.
     */
    public ServiceConnection unwrapConnection(ServiceConnection connection) {
        // A linear scan over all stored wrappers. Removing through the iterator avoids a
        // ConcurrentModificationException, and the value returned is the wrapper that was actually
        // registered with the Context.
        Iterator<ServiceConnectionWrapper> iterator = connectionWrappers.values().iterator();
        while (iterator.hasNext()) {
            ServiceConnectionWrapper value = iterator.next();
            if (connection == value.wrapped) {
                iterator.remove();
                return value;
            }
        }
        return connection;
    }
}
