package com.calvitia.sdk.server.virtualservice.activity;

import android.app.ActivityManager;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder contract between app processes and the service that hosts them. Every call may cross a
 * process boundary, so each one can throw RemoteException when the remote side dies. The method
 * list runs in the same order as the TRANSACTION_ codes in ActivityManagerStub.
 */
public interface IActivityManager extends IInterface {
    IBinder acquireProviderClient(int userId, ProviderInfo providerInfo) throws RemoteException;

    void activityCreated(IBinder token, IBinder assistToken, int taskId) throws RemoteException;

    void activityDestroyed(IBinder token) throws RemoteException;

    void activityFinish(IBinder token) throws RemoteException;

    void activityResumed(IBinder token) throws RemoteException;

    void addOrUpdateIntentSender(IntentSenderData data, int userId) throws RemoteException;

    boolean bindProcess(String packageName, String processName, String stubName) throws RemoteException;

    boolean broadcastFinish(IBinder token) throws RemoteException;

    int checkPermission(String permission, int pid, int uid, String packageName) throws RemoteException;

    boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer,
            int userId) throws RemoteException;

    boolean finishActivityAffinity(IBinder token) throws RemoteException;

    void forceStopPackage(String packageName, int userId) throws RemoteException;

    void frontActivity(String packageName) throws RemoteException;

    ComponentName getActivityClassForToken(IBinder token) throws RemoteException;

    ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException;

    int getAppPid(String packageName, int userId, String processName) throws RemoteException;

    String getAppProcessName(int pid) throws RemoteException;

    ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException;

    String getCallingPackage(IBinder token) throws RemoteException;

    IntentSenderData getIntentSender(IBinder sender) throws RemoteException;

    String getPackageForToken(IBinder token) throws RemoteException;

    List<String> getProcessPkgList(int pid) throws RemoteException;

    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException;

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException;

    List<String> getRunningPackageNames() throws RemoteException;

    List<String> getRunningProcessNames() throws RemoteException;

    List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException;

    List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException;

    AppTaskInfo getTaskInfo(int taskId) throws RemoteException;

    List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException;

    List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException;

    int getUidByPid(int pid) throws RemoteException;

    void handleDownloadCompleteIntent(Intent intent) throws RemoteException;

    int initProcess(String packageName, String processName) throws RemoteException;

    boolean isActivityRunning(String packageName) throws RemoteException;

    boolean isAppInactive(String packageName, int userId) throws RemoteException;

    boolean isAppPid(int pid) throws RemoteException;

    boolean isApplicationRunning(String packageName, boolean foregroundOnly) throws RemoteException;

    void killApplication(String packageName) throws RemoteException;

    void killProcess(String processName) throws RemoteException;

    void onApplicationBinded(String packageName) throws RemoteException;

    int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException;

    void registerReceiver(String packageName, String processName, IIntentReceiver receiver, IntentFilter filter,
            int pid, int userId) throws RemoteException;

    void removeIntentSender(IBinder sender) throws RemoteException;

    ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException;

    void restartAppProcess(String packageName, String processName) throws RemoteException;

    void sendBroadcast(Intent intent) throws RemoteException;

    void sendBroadcastToApp(Intent intent) throws RemoteException;

    void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options,
            String callingPackage, int userId) throws RemoteException;

    int startActivity(Intent intent, ActivityInfo activityInfo, IBinder resultTo, Bundle options,
            String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException;

    int startActivityFromHistory(Intent intent) throws RemoteException;

    boolean startActivityIntentSender(IBinder sender, Intent fillInIntent, IBinder resultTo, String resultWho,
            int requestCode, Bundle options, int flagsMask, int flagsValues) throws RemoteException;

    boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments,
            IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride)
            throws RemoteException;

    void unregisterReceiver(IIntentReceiver receiver) throws RemoteException;

    abstract class ActivityManagerStub extends Binder implements IActivityManager {
        /**
         * Interface token for this binder. Proxy and stub must use exactly this string. It need
         * not match the Java package of this file, but changing it breaks the local lookup in
         * asInterface and any token check between processes.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.am.IActivityManager";

        /**
         * Transaction codes are chained: each one is the previous code plus one, starting at
         * IBinder.FIRST_CALL_TRANSACTION (1). So acquireProviderClient is 1, activityCreated is 2,
         * and unregisterReceiver ends at 55. Inserting, removing or reordering any line shifts
         * every code below it. Both sides of the binder must then be rebuilt together, or calls
         * reach the wrong method. A new code is only compatible with existing callers when it is
         * appended after unregisterReceiver.
         */
        public static final int TRANSACTION_acquireProviderClient = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_activityCreated = TRANSACTION_acquireProviderClient + 1;
        public static final int TRANSACTION_activityDestroyed = TRANSACTION_activityCreated + 1;
        public static final int TRANSACTION_activityFinish = TRANSACTION_activityDestroyed + 1;
        public static final int TRANSACTION_activityResumed = TRANSACTION_activityFinish + 1;

        public static final int TRANSACTION_addOrUpdateIntentSender = TRANSACTION_activityResumed + 1;
        public static final int TRANSACTION_bindProcess = TRANSACTION_addOrUpdateIntentSender + 1;
        public static final int TRANSACTION_broadcastFinish = TRANSACTION_bindProcess + 1;
        public static final int TRANSACTION_checkPermission = TRANSACTION_broadcastFinish + 1;
        public static final int TRANSACTION_clearApplicationUserData = TRANSACTION_checkPermission + 1;
        public static final int TRANSACTION_finishActivityAffinity = TRANSACTION_clearApplicationUserData + 1;
        public static final int TRANSACTION_forceStopPackage = TRANSACTION_finishActivityAffinity + 1;
        public static final int TRANSACTION_frontActivity = TRANSACTION_forceStopPackage + 1;
        public static final int TRANSACTION_getActivityClassForToken = TRANSACTION_frontActivity + 1;
        public static final int TRANSACTION_getActivityInfoForToken = TRANSACTION_getActivityClassForToken + 1;
        public static final int TRANSACTION_getAppPid = TRANSACTION_getActivityInfoForToken + 1;
        public static final int TRANSACTION_getAppProcessName = TRANSACTION_getAppPid + 1;
        public static final int TRANSACTION_getCallingActivity = TRANSACTION_getAppProcessName + 1;
        public static final int TRANSACTION_getCallingPackage = TRANSACTION_getCallingActivity + 1;
        public static final int TRANSACTION_getIntentSender = TRANSACTION_getCallingPackage + 1;
        public static final int TRANSACTION_getPackageForToken = TRANSACTION_getIntentSender + 1;
        public static final int TRANSACTION_getProcessPkgList = TRANSACTION_getPackageForToken + 1;
        public static final int TRANSACTION_getRunningAppProcessInfo = TRANSACTION_getProcessPkgList + 1;
        public static final int TRANSACTION_getRunningAppProcesses = TRANSACTION_getRunningAppProcessInfo + 1;
        public static final int TRANSACTION_getRunningPackageNames = TRANSACTION_getRunningAppProcesses + 1;

        public static final int TRANSACTION_getRunningProcessNames = TRANSACTION_getRunningPackageNames + 1;
        public static final int TRANSACTION_getRunningServices = TRANSACTION_getRunningProcessNames + 1;
        public static final int TRANSACTION_getServices = TRANSACTION_getRunningServices + 1;
        public static final int TRANSACTION_getTaskInfo = TRANSACTION_getServices + 1;
        public static final int TRANSACTION_getTaskInfoList = TRANSACTION_getTaskInfo + 1;
        public static final int TRANSACTION_getTasks = TRANSACTION_getTaskInfoList + 1;
        public static final int TRANSACTION_getUidByPid = TRANSACTION_getTasks + 1;
        public static final int TRANSACTION_handleDownloadCompleteIntent = TRANSACTION_getUidByPid + 1;
        public static final int TRANSACTION_initProcess = TRANSACTION_handleDownloadCompleteIntent + 1;
        public static final int TRANSACTION_isActivityRunning = TRANSACTION_initProcess + 1;

        public static final int TRANSACTION_isAppInactive = TRANSACTION_isActivityRunning + 1;
        public static final int TRANSACTION_isAppPid = TRANSACTION_isAppInactive + 1;
        public static final int TRANSACTION_isApplicationRunning = TRANSACTION_isAppPid + 1;
        public static final int TRANSACTION_killApplication = TRANSACTION_isApplicationRunning + 1;
        public static final int TRANSACTION_killProcess = TRANSACTION_killApplication + 1;
        public static final int TRANSACTION_onApplicationBinded = TRANSACTION_killProcess + 1;
        public static final int TRANSACTION_queryStubIdByPkgNameAndProcessName = TRANSACTION_onApplicationBinded + 1;
        public static final int TRANSACTION_registerReceiver = TRANSACTION_queryStubIdByPkgNameAndProcessName + 1;
        public static final int TRANSACTION_removeIntentSender = TRANSACTION_registerReceiver + 1;
        public static final int TRANSACTION_resolveActivityInfo = TRANSACTION_removeIntentSender + 1;
        public static final int TRANSACTION_restartAppProcess = TRANSACTION_resolveActivityInfo + 1;
        public static final int TRANSACTION_sendBroadcast = TRANSACTION_restartAppProcess + 1;
        public static final int TRANSACTION_sendBroadcastToApp = TRANSACTION_sendBroadcast + 1;
        public static final int TRANSACTION_setAppInactive = TRANSACTION_sendBroadcastToApp + 1;
        public static final int TRANSACTION_startActivities = TRANSACTION_setAppInactive + 1;

        public static final int TRANSACTION_startActivity = TRANSACTION_startActivities + 1;
        public static final int TRANSACTION_startActivityFromHistory = TRANSACTION_startActivity + 1;
        public static final int TRANSACTION_startActivityIntentSender = TRANSACTION_startActivityFromHistory + 1;
        public static final int TRANSACTION_startInstrumentation = TRANSACTION_startActivityIntentSender + 1;
        public static final int TRANSACTION_unregisterReceiver = TRANSACTION_startInstrumentation + 1;

        // Shared control-flow counters, updated by other members of this class.
        public static int sFlowCounter;
        public static int sFlowIndex = 1;

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface return it. Callers in
         * the same process then get the object directly rather than a proxy.
         */
        public ActivityManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into an IActivityManager. A null binder yields null rather than a
         * proxy around nothing.
         */
        public static IActivityManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in this process, the registered object is returned as is, so
            // calls skip parceling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IActivityManager))) {
                return ((IActivityManager) iin);
            }
            // Any other binder is wrapped in an ActivityManagerProxy. A new wrapper is made on
            // every call, so results of separate calls are not the same object.
            return new ActivityManagerStub.ActivityManagerProxy(obj);
        }

        /**
         * Returns null until setDefaultImpl has stored a non-null implementation.
         */
        public static IActivityManager getDefaultImpl() {
            return ActivityManagerStub.ActivityManagerProxy.sDefaultImpl;
        }

        /**
         * The default implementation can be set only once. A second call after a successful set
         * throws, even when the new argument is null.
         */
        public static boolean setDefaultImpl(IActivityManager impl) {
            if (ActivityManagerStub.ActivityManagerProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument returns false and leaves the slot empty, so a later call with a real
            // implementation can still succeed.
            if (impl != null) {
                ActivityManagerStub.ActivityManagerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }
}
