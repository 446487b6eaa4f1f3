/*
 * Forwards activity, service, broadcast, process, task, provider and intent-sender requests to a
 * remote IActivityManager, casting getRemote() on every call. Most remote wrappers catch
 * Exception, log it and return a fallback such as false, -1, null, an empty list or
 * CompatHelper.ERROR_CODE, so callers get those values instead of exceptions. Starting or binding
 * a service resolves a ServiceInfo through PackageManagerProxy, prepares the process with
 * initializeProcess and rebuilds the intent with ServiceIntentFactory. Bound connections are
 * wrapped and kept in connectionWrappers until they are unbound. Activity results are handled
 * locally through reflected activity fields, and activity-start routing goes through one shared
 * IntentRouter.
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

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.VirtualService;
import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.ServiceIntentFactory;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.android.app.ActivityManagerRefs;
import com.calvitia.sdk.reflect.android.app.ActivityReflect;
import com.calvitia.sdk.reflect.android.content.ContentProviderReflect;
import com.calvitia.sdk.server.ServiceLink;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ServiceBridge extends VirtualService {

  /**
   * Keyed by the caller's own connection. getConnectionWrapper adds entries and unwrapConnection
   * removes them, so repeated binds of one connection share one wrapper until it is unbound.
   */
  public static final Map<ServiceConnection, ConnectionWrapper> connectionWrappers = new HashMap<>();
  public static ServiceBridge instance;
  /**
   * One router is reused for every call. getDispatcher binds the current remote into it before
   * handing it out.
   */
  public final IntentRouter dispatcher = new IntentRouter();

  /**
   * The constructor is private, so getInstance is the only way to obtain a ServiceBridge.
   */
  private ServiceBridge() {
    super("activity");
  }

  /**
   * Creation is guarded by the class lock, so concurrent first calls still produce a single
   * instance.
   */
  public static ServiceBridge getInstance() {
    synchronized (ServiceBridge.class) {
      if (instance == null) instance = new ServiceBridge();
    }
    return instance;
  }

  public boolean isAppRunning(String packageName, boolean flag) {
    try {
      return ((IActivityManager) getRemote()).isApplicationRunning(packageName, flag);
    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }
  }

  /**
   * -1 marks a failed remote call, not a real uid.
   */
  public int getUidByPid2(int pid) {
    try {
      return ((IActivityManager) getRemote()).getUidByPid(pid);
    } catch (Exception e) {
      Logger.logException(e);
      return -1;
    }
  }

  /**
   * Delegates to the router after getDispatcher has bound the remote into it. Exceptions are not
   * caught here, unlike the direct remote wrappers.
   */
  public int dispatchStartActivity(Intent intent, ActivityInfo resolvedActivityInfo,
      IBinder resultTo, Bundle options, String resultWho, int requestCode, String resolvedType) {
    return getDispatcher()
        .dispatchStartActivity(intent, resolvedActivityInfo, resultTo, options, resultWho,
            requestCode, resolvedType);
  }

  public int getAppInfoForPackage(String pkg, int flags, int userId, String callerPkg) {
    // The result is the permission check of callerPkg against pkg. flags and userId are not used.
    return PermissionManager.getInstance().checkPermission2(callerPkg, pkg);
  }

  /**
   * Returns the stored wrapper when there is one. Otherwise it creates and stores a new one, so
   * the object handed to bindService for a connection is always the same and unbindProxy can find
   * it again.
   */
  public ConnectionWrapper getConnectionWrapper(ServiceConnection connection) {
    ConnectionWrapper wrapper = connectionWrappers.get(connection);
    if (wrapper == null) {
      wrapper = new ConnectionWrapper(connection);
      connectionWrappers.put(connection, wrapper);
    }
    return wrapper;
  }

  public String getCallingPackage2(IBinder token) {
    try {
      return ((IActivityManager) getRemote()).getCallingPackage(token);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  /**
   * An empty list rather than null signals failure, so callers can iterate without a null check.
   */
  public List<String> getRunningPackageNames2() {
    try {
      return ((IActivityManager) getRemote()).getRunningPackageNames();
    } catch (Exception e) {
      Logger.logException(e);
      return new ArrayList<>();
    }
  }

  /**
   * The user id comes from UserIdUtils.getNoOp(). If no service resolves, nothing starts and no
   * error is reported. initializeProcess runs before the start intent is built, and its result,
   * which is -1 on failure, is passed into createStartIntent.
   */
  public void startServiceProxy(Context context, Intent service) {
    try {
      int userId = UserIdUtils.getNoOp();
      ServiceInfo info = PackageManagerProxy.getInstance()
          .getServiceInfoForIntent(service, userId);
      if (info != null) {
        context.startService(
            ServiceIntentFactory.createStartIntent(
                initializeProcess(info.packageName, info.processName),
                info,
                service,
                userId)
        );
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public void bringAppToFront(String packageName) {
    try {
      ((IActivityManager) getRemote()).frontActivity(packageName);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public void registerReceiver2(String packageName, String filterPackageName,
      IIntentReceiver intentReceiver, IntentFilter filter, int flags, int userId) {
    try {
      ((IActivityManager) getRemote()).registerReceiver(packageName, filterPackageName,
          intentReceiver, filter, flags, userId);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public boolean bindServiceProxy(Context context, Intent service, ServiceConnection connection,
      int flags) {
    int userId = UserIdUtils.getNoOp();
    // Inside the virtual environment the user id travels with the intent and no proxy is needed
    if (ContextHolder.isInVirtualEnv()) {
      // The key "_calvitia_user_id_" must match the one the receiving side reads.
      service.putExtra("_calvitia_user_id_", userId);
      return context.bindService(service, connection, flags);
    }
    // The wrapper is stored before resolution. When info is null and false is returned, it stays
    // in the map until unbindServiceProxy removes it.
    ConnectionWrapper wrapper = getConnectionWrapper(connection);
    ServiceInfo info = PackageManagerProxy.getInstance().getServiceInfoForIntent(service, userId);
    if (info != null) {
      return context
          .bindService(
              ServiceIntentFactory.createBindIntent(
                  initializeProcess(info.packageName, info.processName),
                  info,
                  service,
                  flags,
                  userId,
                  ServiceConnectionWrapper.getDispatcher(context, wrapper, flags)
              ),
              wrapper,
              flags);
    }
    // No service matched the intent for this user.
    return false;
  }

  public String getPackageForToken2(IBinder token) {
    try {
      return ((IActivityManager) getRemote()).getPackageForToken(token);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  public String getAppProcessName2(int pid) {
    try {
      return ((IActivityManager) getRemote()).getAppProcessName(pid);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  public void notifyActivityResumed(IBinder token) {
    try {
      ((IActivityManager) getRemote()).activityResumed(token);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public ActivityInfo getActivityInfoForToken2(IBinder token) {
    try {
      return ((IActivityManager) getRemote()).getActivityInfoForToken(token);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  public List<ActivityManager.RunningTaskInfo> getTasks2(int maxNum) {
    try {
      return ((IActivityManager) getRemote()).getTasks(maxNum);
    } catch (Exception e) {
      Logger.logException(e);
      return new ArrayList<>();
    }
  }

  public ComponentName getActivityClassForToken2(IBinder token) {
    try {
      return ((IActivityManager) getRemote()).getActivityClassForToken(token);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  /**
   * A null result from the remote is turned into an empty list, just as a failure is.
   */
  public List<String> getProcessPackages(int pid) {
    try {
      List<String> result = ((IActivityManager) getRemote()).getProcessPkgList(pid);
      if (result != null) return result;
    } catch (Exception e) {
      Logger.logException(e);
    }
    return new ArrayList<>();
  }

  public void killProcess2(String processName) {
    try {
      ((IActivityManager) getRemote()).killProcess(processName);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Unlike most list getters here, this one returns null on failure, so callers must check for it.
   */
  public List<AppTaskInfo> getTaskInfoList2(String packageName) {
    try {
      return ((IActivityManager) getRemote()).getTaskInfoList(packageName);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  public boolean finishActivityAffinity2(IBinder token) {
    try {
      return ((IActivityManager) getRemote()).finishActivityAffinity(token);
    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }
  }

  public void finishActivity(IBinder binder) {
    try {
      ((IActivityManager) getRemote()).activityFinish(binder);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Always queries the user id from UserIdUtils.getNoOp(), whatever the caller's user is.
   */
  public boolean isAppInactive2(String packageName) {
    try {
      return ((IActivityManager) getRemote())
          .isAppInactive(packageName, UserIdUtils.getNoOp());
    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }
  }

  public void notifyActivityDestroyed(IBinder token) {
    try {
      ((IActivityManager) getRemote()).activityDestroyed(token);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * null means either a failed call or no data from the remote.
   */
  public IntentSenderData getIntentSender2(IBinder binder) {
    try {
      return ((IActivityManager) getRemote()).getIntentSender(binder);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  /**
   * On failure this returns CompatHelper.ERROR_CODE instead of a start result.
   */
  public int startActivities2(Intent[] intents, String[] resolvedTypes, IBinder resultTo,
      Bundle options, String callingPackage, int userId) {
    try {
      return ((IActivityManager) getRemote())
          .startActivities(intents, resolvedTypes, resultTo, options, callingPackage, userId);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return CompatHelper.ERROR_CODE;
  }

  /**
   * Scans the stored wrappers by identity. On a match the entry is removed and that wrapper is
   * returned; otherwise the argument comes back unchanged. Only the original connection that a
   * stored wrapper holds can match.
   */
  public ServiceConnection unwrapConnection(ServiceConnection connection) {
    Iterator<ConnectionWrapper> iterator = connectionWrappers.values().iterator();
    while (iterator.hasNext()) {
      ConnectionWrapper wrapper = iterator.next();
      if (connection == wrapper.wrappedConnection) {
        // Removing through the iterator keeps the walk over the values view valid. A plain map
        // remove during iteration would throw ConcurrentModificationException.
        iterator.remove();
        return wrapper;
      }
    }
    return connection;
  }

  @Override
  public IInterface toInterface(IBinder binder) {
    return getActivityManagerProxy(binder);
  }

  /**
   * Each RunningServiceInfoEx is converted with toRunningServiceInfo, keeping the remote order. A
   * null result and a failure both give an empty list.
   */
  public List<ActivityManager.RunningServiceInfo> getRunningServices2(int max) {
    try {
      List<RunningServiceInfoEx> result = ((IActivityManager) getRemote())
          .getRunningServices(max);
      if (result != null) {
        List<ActivityManager.RunningServiceInfo> results = new ArrayList<>();
        for (RunningServiceInfoEx info : result) {
          results.add(info.toRunningServiceInfo());
        }
        return results;
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    return new ArrayList<>();
  }

  public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo2(int pid) {
    try {
      return ((IActivityManager) getRemote()).getRunningAppProcessInfo(pid);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  public void unregisterReceiver2(IIntentReceiver intentReceiver) {
    try {
      ((IActivityManager) getRemote()).unregisterReceiver(intentReceiver);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public ComponentName getCallingActivity2(IBinder token, String fallbackPackageName) {
    try {
      return ((IActivityManager) getRemote()).getCallingActivity(token, fallbackPackageName);
    } catch (Exception e) {
      Logger.logException(e);
      return null;
    }
  }

  public void startFromHistory(Intent intent) {
    try {
      ((IActivityManager) getRemote()).startActivityFromHistory(intent);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public List<String> getRunningProcessNames2() {
    try {
      return ((IActivityManager) getRemote())
          .getRunningProcessNames();
    } catch (Exception e) {
      Logger.logException(e);
    }
    return new ArrayList<>();
  }

  public void killApplicationPackage(String packageName) {
    try {
      ((IActivityManager) getRemote()).killApplication(packageName);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Same conversion and fallback as getRunningServices2, limited to the given process name and
   * pid.
   */
  public List<ActivityManager.RunningServiceInfo> getServices2(String processName, int pid,
      int max) {
    try {
      List<RunningServiceInfoEx> result = ((IActivityManager) getRemote())
          .getServices(processName, pid, max);
      if (result != null) {
        List<ActivityManager.RunningServiceInfo> results = new ArrayList<>();
        for (RunningServiceInfoEx info : result) {
          results.add(info.toRunningServiceInfo());
        }
        return results;
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    return new ArrayList<>();
  }

  /**
   * false covers both a refusal by the remote and a failed call.
   */
  public boolean startInstrumentationSession(ComponentName componentName, String profileFile,
      int flags,
      Bundle arguments,
      IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId,
      String callingPackage) {
    try {
      return ((IActivityManager) getRemote())
          .startInstrumentation(componentName, profileFile, flags, arguments, watcher, connection,
              userId,
              callingPackage);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  /**
   * When a stored wrapper holds this connection, that wrapper is unbound, because it is the object
   * that was passed to bindService. Any other connection is passed through unchanged. An Exception
   * from unbindService, such as IllegalArgumentException for a connection that is not registered,
   * is logged instead of thrown.
   */
  public void unbindServiceProxy(Context context, ServiceConnection connection) {
    try {
      context.unbindService(
          unwrapConnection(
              connection
          )
      );
    } catch (Exception e) {
      Logger.logThrowable(e);
    }
  }

  /**
   * false is returned both when the remote reports failure and when the call throws.
   */
  public boolean clearUserData(String packageName, boolean restart, IPackageDataObserver observer,
      int userId) {
    try {
      return ((IActivityManager) getRemote())
          .clearApplicationUserData(packageName, restart, observer, userId);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  /**
   * Like the other router delegates below, this passes straight to the IntentRouter with no
   * exception handling of its own.
   */
  public int queryDispatchMode(Intent intent) {
    return getDispatcher().queryDispatchMode(intent);
  }

  public void forwardActivityResult(IBinder token, String who, int requestCode, int resultCode,
      Intent data) {
    getDispatcher().forwardActivityResult(token, who, requestCode, resultCode, data);
  }

  public int routeIntent(Intent intent, int requestCode, IBinder binder) {
    return getDispatcher().routeIntent(intent, requestCode, binder);
  }

  public int startWithConfig(Intent intent, StartActivityConfig config) {
    return getDispatcher().startWithConfig(intent, config);
  }

  public void forceStopApp(String packageName) {
    try {
      ((IActivityManager) getRemote())
          .forceStopPackage(packageName, UserIdUtils.getNoOp());
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * -1 signals failure. The log records whether the remote is alive, which helps tell a dead
   * service from a rejected request.
   */
  public int initializeProcess(String packageName, String processName) {
    try {
      return ((IActivityManager) getRemote()).initProcess(packageName, processName);
    } catch (Exception e) {
      Logger.logError("initProcess isAlive = " + this.isAlive(), e);
    }
    return -1;
  }

  /**
   * Example: the activity for the token has parent P, and P has no parent. The loop sets parent to
   * P. P's stored result code and data are then sent for the token with a finish value of 0, and P
   * is marked finished. Without a local activity, false is returned and nothing is sent.
   */
  public boolean finishActivityTree(IBinder binder) {
    Activity activity = findActivityByToken2(binder);
    if (activity == null) {
      Logger.logError("finishActivity fail, activity = null");
      return false;
    }
    // Walk up to the root parent activity
    Activity parent = activity;
    // The assignment inside the condition moves activity upward, so the loop ends with parent at
    // the outermost activity that has no mParent.
    while ((activity = ActivityReflect.mParent.get(activity)) != null) {
      parent = activity;
    }
    boolean result = CompatHelper
        .sendResult(binder, ActivityReflect.mResultCode.get(parent),
            ActivityReflect.mResultData.get(parent),
            0);
    // The flag is set after sending, whatever sendResult returned.
    ActivityReflect.mFinished.set(parent, true);
    return result;
  }

  /**
   * The ActivityThread's own record map is checked first. VirtualClientManager is asked only when
   * no record exists for this token.
   */
  public Activity findActivityByToken2(IBinder binder) {
    Object record = ActivityManagerRefs.mActivities
        .get(ContextHolder.getActivityThread())
        .get(binder);
    if (record != null) {
      return ActivityManagerRefs.ActivityRecord.activity.get(record);
    }
    return VirtualClientManager.getInst().findActivityByToken(binder);
  }

  public boolean setActivityResult(IBinder token, int resultCode, Intent data) {
    // Finishes with flag 0. See setResultAndFinish for when resultCode and data are actually used.
    return setResultAndFinish(token, resultCode, data, 0);
  }

  /**
   * A null binder from the remote gives null, and so does a failure. Otherwise the binder is
   * converted with the reflected asInterface.
   */
  public IInterface acquireProviderInterface(int userId, ProviderInfo providerInfo) {
    try {
      IBinder binder = ((IActivityManager) getRemote()).acquireProviderClient(userId,
          providerInfo);
      if (binder != null) {
        return ContentProviderReflect.asInterface.invoke(binder);
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  /**
   * Always passes the context from ContextHolder, never one supplied by the caller.
   */
  public boolean bindAppProcess(String packageName, String processName) {
    try {
      return ((IActivityManager) getRemote())
          .bindProcess(ContextHolder.getContext(), packageName, processName);
    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }
  }

  public AppTaskInfo getTaskInfoById(int taskId) {
    try {
      return ((IActivityManager) getRemote()).getTaskInfo(taskId);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  /**
   * -1 means no stub id could be obtained, because the remote call failed.
   */
  public int queryStubId(String packageName, String processName) {
    try {
      return ((IActivityManager) getRemote())
          .queryStubIdByPkgNameAndProcessName(packageName, processName);
    } catch (Exception e) {
      Logger.logError("initProcess isAlive = " + this.isAlive(), e);
    }
    return -1;
  }

  public List<ActivityManager.RunningAppProcessInfo> getAllRunningAppProcesses() {
    try {
      return ((IActivityManager) getRemote()).getRunningAppProcesses();
    } catch (Exception e) {
      Logger.logException(e);
    }
    return new ArrayList<>();
  }

  /**
   * Resolves for the user id from UserIdUtils.getNoOp(). null means no match or a failed call.
   */
  public ActivityInfo resolveActivity(Intent intent, int flags) {
    try {
      return ((IActivityManager) getRemote())
          .resolveActivityInfo(intent, flags, UserIdUtils.getNoOp());
    } catch (Exception e) {
      Logger.logException(e);
    }
    return null;
  }

  @Deprecated
  public void sendBroadcastLegacy(Intent intent) {
    try {
      ((IActivityManager) getRemote()).sendBroadcast(intent);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  @Deprecated
  public void sendResultWithoutData(IBinder token, String who, int requestCode) {
    // Sends null data with result code 0.
    sendActivityResultLegacy(token, who, requestCode, null, 0);
  }

  @Deprecated
  public void sendActivityResultLegacy(IBinder token, String who, int requestCode, Intent data,
      int resultCode) {
    // Only delivers the result when the token maps to a local activity. Otherwise it silently does
    // nothing.
    if (findActivityByToken2(token) != null) {
      ActivityThread thread = ContextHolder.getActivityThread();
      // Passes data before resultCode, following this reflected method's parameter order rather
      // than this method's own order.
      ActivityManagerRefs.sendActivityResult.invoke(thread, token, who, requestCode, data,
          resultCode);
    }
  }

  public IActivityManager getActivityManagerProxy(IBinder binder) {
    return IActivityManager.Stub.asInterface(binder);
  }

  public void notifyApplicationBinded(String packageName) {
    try {
      ((IActivityManager) getRemote()).onApplicationBinded(packageName);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public IntentRouter getDispatcher() {
    // Binding on every call keeps the router using whatever getRemote() currently returns.
    dispatcher.bindActivityManager((IActivityManager) getRemote());
    return dispatcher;
  }

  public void setAppInactiveFlag(String packageName, boolean inactive) {
    try {
      ((IActivityManager) getRemote())
          .setAppInactive(packageName, inactive, UserIdUtils.getNoOp());
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public void sendBroadcastToApp2(Intent intent) {
    try {
      ((IActivityManager) getRemote()).sendBroadcastToApp(intent);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public boolean finishBroadcast(IBinder binder) {
    try {
      return ((IActivityManager) getRemote()).broadcastFinish(binder);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  public void notifyActivityCreated(IBinder token, IBinder caller, int requestCode) {
    try {
      ((IActivityManager) getRemote()).activityCreated(token, caller, requestCode);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public void removeIntentSender2(IBinder binder) {
    try {
      ((IActivityManager) getRemote()).removeIntentSender(binder);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Always registers the sender for the user id from UserIdUtils.getNoOp().
   */
  public void addIntentSender(IntentSenderData data) {
    try {
      ((IActivityManager) getRemote())
          .addOrUpdateIntentSender(data, UserIdUtils.getNoOp());
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public boolean isAppPid2(int pid) {
    try {
      return ((IActivityManager) getRemote()).isAppPid(pid);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  /**
   * resultCode and data are used only when no local activity is found. Otherwise the outermost
   * parent's stored mResultCode and mResultData are sent, and finishFlag is passed through in both
   * cases.
   */
  public boolean setResultAndFinish(IBinder binder, int resultCode, Intent data, int finishFlag) {
    Activity activity = findActivityByToken2(binder);
    if (activity == null) {
      // With no local activity there is nothing to mark finished, so the caller's values are sent
      // as given.
      return CompatHelper.sendResult(binder, resultCode, data, finishFlag);
    }
    // Walk up to the root parent activity, whose stored result is sent
    Activity targetActivity = activity;
    while ((activity = ActivityReflect.mParent.get(activity)) != null) {
      targetActivity = activity;
    }
    boolean b = CompatHelper.sendResult(binder, ActivityReflect.mResultCode.get(targetActivity),
        ActivityReflect.mResultData.get(targetActivity), finishFlag);
    // Marks the outermost parent finished after its result has been sent.
    ActivityReflect.mFinished.set(targetActivity, true);
    return b;
  }

  /**
   * Returns false when the call fails, as well as when the remote declines.
   */
  public boolean startIntentSenderActivity(IBinder remoteIntent, Intent intent,
      IBinder callingActivity, String resultWho, int flags, Bundle options, int userId,
      int resultCode) {
    try {
      return ((IActivityManager) getRemote())
          .startActivityIntentSender(remoteIntent, intent, callingActivity, resultWho, flags,
              options, userId, resultCode);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  public boolean hasRunningActivity(String packageName) {
    try {
      return ((IActivityManager) getRemote()).isActivityRunning(packageName);
    } catch (Exception e) {
      Logger.logException(e);
    }
    return false;
  }

  /**
   * Sits between the framework and the caller's connection so callbacks can be rewritten before
   * they are delivered. unwrapConnection matches instances by their wrappedConnection field.
   */
  public static class ConnectionWrapper implements ServiceConnection {

    public final ServiceConnection wrappedConnection;

    public ConnectionWrapper(ServiceConnection connection) {
      this.wrappedConnection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // The proxy service may hand back a link carrying the real component and binder
      ServiceLink link = ServiceLink.Stub.asInterface(service);
      // When a link is obtained, the caller sees the component and binder it reports rather than
      // the proxy's values. If fetching them throws RemoteException, the caller's
      // onServiceConnected is never called.
      if (link != null) {
        try {
          wrappedConnection.onServiceConnected(link.getComponent(), link.getService());
        } catch (RemoteException e) {
          Logger.logThrowable(e);
        }
      } else {
        // Reached when no link could be made from the binder, so the framework's name and binder
        // are passed on unchanged.
        wrappedConnection.onServiceConnected(name, service);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Disconnection forwards the framework's component name, which may differ from the one the
      // link reported at connect time.
      wrappedConnection.onServiceDisconnected(name);
    }
  }
}
