/*
 * Implements the IActivityManager binder service that tracks virtual app processes, activities,
 * intent senders and broadcast receivers inside the host, and answers queries from its own records
 * rather than from the system alone. Process lookups go through processList, often by passing the
 * calling pid to getRecordByStubId; activity lifecycle callbacks update activityStack; launches go
 * either to activityStack or to the shared ActivityLauncher from getImpl, which is handed this
 * service on every call. When processList reports a process record through the listener set in the
 * constructor, handleProcessDied stops its stub services, drops its records and may dispatch event
 * 1007. Intent senders are cached by token hash under the map's own lock, while several launch and
 * caller queries synchronize on the service instance.
 */
package com.calvitia.sdk.server.virtualservice.activity;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.SdkConfig;
import com.calvitia.sdk.application.HookBase;
import com.calvitia.sdk.application.ResultHandler;
import com.calvitia.sdk.client.AppClient;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.CompatCodes;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.context.systemservice.SystemServiceManager;
import com.calvitia.sdk.hook.ActivityLauncher;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.ComponentStubNames;
import com.calvitia.sdk.proxy.ServiceIntents;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.app.ActivityThreadReflect;
import com.calvitia.sdk.server.ServerLog;
import com.calvitia.sdk.server.ServerPreparedListener;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton service: obtain it through getDefault, since the constructor is private and registers
 * the process-death listener exactly once per instance.
 */
public final class VActivityManagerService extends IActivityManager.Stub implements ServerPreparedListener {
    public static VActivityManagerService sDefault;
    /**
     * Bit tested in startInstrumentation's flags; when set, the target app is not killed and an
     * existing process record is reused instead of a fresh one.
     */
    public static final int INSTR_FLAG_NO_RESTART = 8;
    /**
     * Flags value passed to PackageManagerService when startInstrumentation looks up
     * instrumentation and target application info.
     */
    public static final int STOCK_PM_FLAGS = 1024;
    /**
     * Lazily created by getApplicationDelegate from the configured provider class; stays null
     * while no class is configured, so creation is retried on each call.
     */
    public HookBase application;
    public final InstrumentationReporter instrumentationReporter = new InstrumentationReporter();
    public final ActivityStackManager activityStack = new ActivityStackManager();
    public final ProcessList processList = new ProcessList();
    /**
     * Keyed by the hashCode of the sender's token, not the token itself; insertion order lets
     * addOrUpdateIntentSender evict the oldest entry when the cache reaches 10000.
     */
    public final Map<Integer, IntentSenderData> intentSenders = new LinkedHashMap<>();
    /**
     * Keys are "package@userId", for example "com.example@0", written by setAppInactive and read
     * by isAppInactive.
     */
    public final Map<String, Boolean> appInactiveStates = new HashMap<String, Boolean>();
    public final ActivityLauncher impl = new ActivityLauncher();
    public final BroadcastManager receiverRegistry = new BroadcastManager();
    public final ActivityManager activityManager =
            (ActivityManager) AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

    private VActivityManagerService() {
        // Every record reported by processList is treated as a dead process and routed through
        // handleProcessDied.
        this.processList.addListener(new ProcessRecordCallback() {
            @Override
            public void onRecordReady(ProcessRecord processRecord) {
                notifyProcessDied(VActivityManagerService.this, processRecord);
            }
        });
    }

    /**
     * Lazily creates the singleton under the class lock, so concurrent first callers share one
     * instance.
     */
    public static VActivityManagerService getDefault() {
        synchronized (VActivityManagerService.class) {
            if (sDefault == null) {
                sDefault = new VActivityManagerService();
            }
        }
        return sDefault;
    }

    public static void notifyProcessDied(VActivityManagerService service, ProcessRecord record) {
        service.handleProcessDied(record);
    }

    /**
     * Binds or starts a process record for the given package, process and user; any exception from
     * processList is logged and turned into null, so callers only need a null check.
     */
    public ProcessRecord obtainProcess(String pkgName, String processName, int userId, boolean system) {
        try {
            return this.processList.bindProcess(pkgName, processName, userId, system);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    @Override
    public IBinder acquireProviderClient(int vuserId, ProviderInfo info) {
        ProcessRecord record = findOrStartProcess(info.packageName, info.processName);
        if (record != null) {
            try {
                return record.getClient().acquireProviderClient(info);
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return null;
    }

    public IInterface acquireProviderClientForInterface(ProviderInfo providerInfo) {
        return getImpl().acquireProviderInterface(UidUtils.defaultUid(), providerInfo);
    }

    @Override
    public void activityCreated(IBinder token, IBinder task, int taskId) throws RemoteException {
        Logger.v("activityCreated " + token);
        ProcessRecord record = this.processList.getRecordByStubId(Binder.getCallingPid());
        if (record != null && token instanceof ActivityRecord) {
            this.activityStack.attachRecord(record, task, taskId, (ActivityRecord) token);
        }
    }

    @Override
    public void activityDestroyed(IBinder token) throws RemoteException {
        this.activityStack.removeRecord(UidUtils.defaultUid(), token);
    }

    @Override
    public void activityFinish(IBinder token) throws RemoteException {
        this.activityStack.markForRemoval(UidUtils.defaultUid(), token);
    }

    @Override
    public void activityResumed(IBinder token) throws RemoteException {
        this.activityStack.moveRecordToTop(UidUtils.defaultUid(), token);
    }

    @Override
    public void addOrUpdateIntentSender(IntentSenderData sender, int vuserId) throws RemoteException {
        // Only the token's hash is kept, and the token field is cleared before caching so the
        // stored data holds no reference to the binder; a null sender or token is ignored.
        int hash;
        if (sender != null && sender.token != null) {
            hash = sender.token.hashCode();
            sender.token = null;
        } else {
            return;
        }
        synchronized (this.intentSenders) {
            try {
                // An existing entry with the same hash is updated in place, which keeps its
                // original position in the eviction order.
                IntentSenderData savedSender = this.intentSenders.get(hash);
                if (savedSender == null) {
                    try {
                        // Drop the oldest entry once the cache is full
                        if (this.intentSenders.size() >= 10000) {
                            // The LinkedHashMap iterates in insertion order, so removing the first
                            // entry drops the oldest sender before the new one is added.
                            Iterator<Map.Entry<Integer, IntentSenderData>> it = this.intentSenders.entrySet().iterator();
                            it.next();
                            it.remove();
                        }
                    } catch (Throwable th) {
                        Logger.e("limit IntentSender max size error -> " + th.getMessage());
                    }
                    this.intentSenders.put(hash, sender);
                } else {
                    savedSender.update(sender);
                }
            } catch (Throwable e) {
                Logger.e("save IntentSender error -> " + e.getMessage());
            }
        }
    }

    @Override
    public boolean bindProcess(String processName, String pkgName, String targetProcess) throws RemoteException {
        return checkBindProcess(processName, pkgName, targetProcess, false);
    }

    public boolean bindService(Context context, Intent service, ServiceConnection conn, int flags) {
        // Tags the intent with the default uid under a fixed extra key before binding through the
        // given context.
        service.putExtra("_calvitia_user_id_", UidUtils.defaultUid());
        return context.bindService(service, conn, flags);
    }

    @Override
    public boolean broadcastFinish(IBinder token) throws RemoteException {
        List<AppClient> appThreads = this.processList.getAppThreads();
        Iterator<AppClient> it = appThreads.iterator();
        boolean z = false;
        while (it.hasNext()) {
            AppClient next = it.next();
            try {
                if (next.asBinder().pingBinder()) {
                    z = next.finishReceiver(token);
                }
            } catch (Throwable th) {
                Logger.d(th);
            }
            if (z) {
                break;
            }
        }
        // The list is cleared after use; the result is true only if some client accepted the
        // token.
        appThreads.clear();
        return z;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid, String pkgName) throws RemoteException {
        return PermissionManager.getDefault().checkPermission(pkgName, permission);
    }

    @Override
    public boolean clearApplicationUserData(String packageName, boolean keepCode, IPackageDataObserver observer, int userId) {
        killApplication(packageName);
        PackageManagerService.getDefault().clearApplicationUserData(packageName, observer, userId);
        return true;
    }

    public ProcessRecord findProcessLocked(String processName) {
        return this.processList.findRecordByProcessName(processName);
    }

    @Override
    public boolean finishActivityAffinity(IBinder token) throws RemoteException {
        // Marks the records in the token's task for removal, as finishing an activity and its
        // affinity group requires.
        return this.activityStack.markTaskRecords(UidUtils.defaultUid(), token);
    }

    @Override
    public void forceStopPackage(String packageName, int userId) {
        killPackage(packageName, userId);
    }

    @Override
    public void frontActivity(String packageName) {
        this.activityStack.resumeTask(packageName);
    }

    @Override
    public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
        return this.activityStack.getComponent(UidUtils.defaultUid(), token);
    }

    @Override
    public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
        // Returns null when the token has no activity record, otherwise the ActivityInfo stored on
        // that record.
        ActivityRecord activityRecord = this.activityStack.findRecordByToken(token);
        if (activityRecord == null) {
            return null;
        }
        return activityRecord.info;
    }

    @Override
    public int getAppPid(String packageName, int userId, String processName) throws RemoteException {
        Iterator<ProcessRecord> it = this.processList.getAllRecords().iterator();
        while (it.hasNext()) {
            ProcessRecord next = it.next();
            if (next.userId != userId) {
                continue;
            }
            if (!next.appInfo.packageName.equals(packageName)) {
                continue;
            }
            // Only the first record of this user and package is examined
            try {
                if (next.getClient().isAppRunning() && next.appInfo.processName.equals(processName)) {
                    return next.getPid();
                }
            } catch (Exception e) {
                Logger.warn(e);
            }
            break;
        }
        return -1;
    }

    @Override
    public String getAppProcessName(int pid) throws RemoteException {
        // The pid is looked up as a stub id; unknown pids give null.
        ProcessRecord record = this.processList.getRecordByStubId(pid);
        if (record != null) {
            return record.processName;
        }
        return null;
    }

    @Override
    public ComponentName getCallingActivity(IBinder token, String pkg) throws RemoteException {
        synchronized (this) {
            ActivityRecord rootRecord = this.activityStack.getRootRecord(UidUtils.defaultUid(), token);
            if (rootRecord == null) {
                return null;
            }
            if (rootRecord.intent != null && rootRecord.intent.getComponent() != null) {
                return rootRecord.intent.getComponent();
            } else if (rootRecord.component != null) {
                return rootRecord.component;
            } else {
                return null;
            }
        }
    }

    @Override
    public String getCallingPackage(IBinder token) throws RemoteException {
        String str;
        synchronized (this) {
            ActivityRecord rootRecord = this.activityStack.getRootRecord(UidUtils.defaultUid(), token);
            str = rootRecord != null ? rootRecord.info.packageName : null;
        }
        return str;
    }

    /**
     * Wires this service into the shared launcher each time before handing it out, so callers
     * never see a launcher without its service.
     */
    public ActivityLauncher getImpl() {
        this.impl.setAmService(this);
        return this.impl;
    }

    @Override
    public IntentSenderData getIntentSender(IBinder binder) throws RemoteException {
        IntentSenderData intentSenderData = null;
        if (binder != null) {
            synchronized (this.intentSenders) {
                intentSenderData = this.intentSenders.get(binder.hashCode());
            }
        }
        return intentSenderData;
    }

    @Override
    public String getPackageForToken(IBinder token) throws RemoteException {
        return this.activityStack.getPackageForToken(UidUtils.defaultUid(), token);
    }

    @Override
    public List<String> getProcessPkgList(int pid) throws RemoteException {
        ProcessRecord record = this.processList.getRecordByStubId(pid);
        if (record != null) {
            return new ArrayList<>(record.getPkgSet());
        }
        return Collections.emptyList();
    }

    @Override
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int stubId) {
        ProcessRecord record = this.processList.getRecordByStubId(stubId);
        if (record == null) {
            return null;
        }
        return record.toRunningAppProcessInfo();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> arrayList = new ArrayList<>();
        try {
            Iterator<ActivityManager.RunningAppProcessInfo> it = this.activityManager.getRunningAppProcesses().iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = it.next();
                if (AppContext.getUid() != next.uid) {
                    continue;
                }
                ProcessRecord record = this.processList.getRecordByStubId(next.pid);
                if (record == null || record.isPkgListEmpty()) {
                    continue;
                }
                next.processName = record.processName;
                next.pkgList = record.getPkgArray();
                next.uid = record.uid;
                arrayList.add(next);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return arrayList;
    }

    @Override
    public List<String> getRunningPackageNames() {
        return this.processList.getPackageNames();
    }

    @Override
    public List<String> getRunningProcessNames() {
        return this.processList.getProcessNames();
    }

    @Override
    public List<RunningServiceInfoEx> getRunningServices(int maxNum) {
        List<RunningServiceInfoEx> arrayList = new ArrayList<>();
        try {
            Iterator<ProcessRecord> it = this.processList.getAllRecords().iterator();
            while (it.hasNext()) {
                ProcessRecord next = it.next();
                try {
                    if (next.isPkgListEmpty()) {
                        continue;
                    }
                    if (next.isAppThreadAlive()) {
                        arrayList.addAll(next.getClient().getServices());
                    }
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            if (arrayList.size() > maxNum) {
                // subList returns a view backed by the collected list rather than a copy.
                arrayList = arrayList.subList(0, maxNum);
            }
        } catch (Exception e2) {
            Logger.d(e2);
        }
        return arrayList;
    }

    @Override
    public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int uid) throws RemoteException {
        List<RunningServiceInfoEx> arrayList = new ArrayList<>();
        try {
            Iterator<ProcessRecord> it = this.processList.getAllRecords().iterator();
            while (it.hasNext()) {
                ProcessRecord next = it.next();
                if (!next.matchesPackage(packageName)) {
                    continue;
                }
                if (!next.isAppThreadAlive()) {
                    continue;
                }
                try {
                    arrayList.addAll(next.getClient().getServices());
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            if (arrayList.size() > maxNum) {
                arrayList = arrayList.subList(0, maxNum);
            }
        } catch (Exception e2) {
            Logger.d(e2);
        }
        return arrayList;
    }

    @Override
    public AppTaskInfo getTaskInfo(int stubId) throws RemoteException {
        return this.activityStack.getAppTasksById(stubId);
    }

    @Override
    public List<AppTaskInfo> getTaskInfoList(String pkg) throws RemoteException {
        try {
            // Any failure inside the activity stack is logged and reported as null rather than an
            // empty list.
            return this.activityStack.getAppTasks(pkg);
        } catch (Exception e) {
            Logger.warn(e);
            return null;
        }
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) {
        List<ActivityManager.RunningTaskInfo> arrayList = new ArrayList<>();
        List<ActivityManager.RunningTaskInfo> runningTasks = this.activityManager.getRunningTasks(maxNum);
        for (int i = 0; i < runningTasks.size(); i++) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(i);
            int taskId;
            // Android Q and later expose the task id as taskId, earlier releases as id, so the
            // field is chosen by platform level.
            if (CompatChecker.isAtLeastQ()) {
                taskId = runningTaskInfo.taskId;
            } else {
                taskId = runningTaskInfo.id;
            }
            AppTaskInfo appTaskInfo = this.activityStack.getAppTasksById(taskId);
            if (appTaskInfo != null) {
                runningTaskInfo.baseActivity = appTaskInfo.baseActivity;
                runningTaskInfo.topActivity = appTaskInfo.topActivity;
                // Base intent and original activity are only replaced on Q and later.
                if (CompatChecker.isAtLeastQ()) {
                    runningTaskInfo.baseIntent = appTaskInfo.baseIntent;
                    runningTaskInfo.origActivity = appTaskInfo.baseActivity;
                }
                arrayList.add(runningTaskInfo);
            }
        }
        if (arrayList.size() > maxNum) {
            return arrayList.subList(0, maxNum);
        }
        return arrayList;
    }

    @Override
    public int getUidByPid(int pid) {
        ProcessRecord record = this.processList.getRecordByStubId(pid);
        if (record != null) {
            return record.uid;
        }
        // Unknown processes report a fixed uid; the own process reports the system uid
        if (pid != Process.myPid()) {
            return 7800;
        }
        return 1000;
    }

    @Override
    public int initProcess(String pkgName, String processName) {
        return resolveStubId(pkgName, processName);
    }

    @Override
    public boolean isActivityRunning(String packageName) {
        return this.activityStack.isActivityRunning(packageName);
    }

    @Override
    public boolean isAppInactive(String packageName, int userId) throws RemoteException {
        // Packages never passed to setAppInactive for that user read as active (false).
        boolean z;
        synchronized (this.appInactiveStates) {
            Boolean bool = this.appInactiveStates.get(packageName + '@' + userId);
            if (bool != null) {
                z = bool.booleanValue();
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean isAppPid(int pid) throws RemoteException {
        // A pid counts as an app pid only when processList has a record for it as a stub id.
        return this.processList.getRecordByStubId(pid) != null;
    }

    @Override
    public boolean isApplicationRunning(String packageName, boolean strict) {
        return this.processList.isPackageRunning(packageName, strict);
    }

    public final int getUserIdFromProcessName(String processName) {
        // Returns -1 for a null name, a name without the marker, or a suffix the parser rejects.
        if (processName == null) {
            return -1;
        }
        // The user id follows the ":vlapp" marker in the process name
        if (processName.contains(":vlapp")) {
            try {
                // The marker is six characters, so the substring starts right after it; for
                // "pkg:vlapp1" the text "1" is parsed.
                return ComponentStubNames.parseHex(processName.substring(processName.indexOf(":vlapp") + 6));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Logs the message and, when a watcher is present, reports instrumentation finished with
     * result code -1 and a bundle carrying the error; any failure while reporting is only logged.
     */
    public final void reportInstrumentationError(IInstrumentationWatcher watcher, ComponentName cn, String errorMessage) {
        try {
            Logger.w(errorMessage);
            if (watcher != null) {
                Bundle resultData = new Bundle();
                resultData.putString("id", "ActivityManagerService");
                resultData.putString("Error", errorMessage);
                this.instrumentationReporter.instrumentationFinished(watcher, cn, -1, resultData);
            }
        } catch (Throwable e) {
            Logger.d(e);
        }
    }

    @Override
    public void killApplication(String pkgName) {
        if (pkgName == null) {
            return;
        }
        try {
            Iterator<ProcessRecord> it = this.processList.getRecordsByPackage(pkgName).iterator();
            while (it.hasNext()) {
                cleanUpProcess(pkgName, it.next());
            }
            removeIntentSendersFor(pkgName, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void killProcess(String processName) {
        if (processName == null) {
            return;
        }
        try {
            ProcessRecord record = this.processList.findRecordByProcessName(processName);
            if (record == null) {
                return;
            }
            cleanUpProcess(record.appInfo.packageName, record);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Removes cached senders whose package and user both match; a null package removes nothing.
     */
    public final void removeIntentSendersFor(String pkg, int vuserId) {
        if (this.intentSenders.size() > 0) {
            synchronized (this.intentSenders) {
                Iterator<IntentSenderData> it = this.intentSenders.values().iterator();
                while (it.hasNext()) {
                    IntentSenderData next = it.next();
                    if (pkg != null && vuserId == next.userId && pkg.equals(next.packageName)) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Each cleanup step has its own try block, so a failure stopping stub services or finishing
     * activities still lets record.kill run at the end.
     */
    public final void cleanUpProcess(String pkgName, ProcessRecord record) {
        try {
            stopStubService(record.stubId, PackageManagerService.getDefault().getHostPackageName(pkgName));
        } catch (Exception e) {
            Logger.d(e);
        }
        try {
            // Activity records are fetched with the record's process name, and only those holding
            // a system token are finished through the system service.
            Iterator<ActivityRecord> it = this.activityStack.getRecordsForPackage(record.processName).iterator();
            while (it.hasNext()) {
                ActivityRecord next = it.next();
                if (next.token != null) {
                    SystemServiceManager.getInstance().finishActivity(next.token, 0, null, 1);
                }
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        record.kill();
    }

    /**
     * Returns true when the top activity record's process name or component matches one of a few
     * fixed names; a missing stack, top record, process or component gives false.
     */
    public boolean needBlockPermTargetActivity() {
        ActivityStackManager activityStackManager = this.activityStack;
        if (activityStackManager == null) {
            return false;
        }
        ActivityRecord topRecord = activityStackManager.getTopRecord();
        if (topRecord != null && topRecord.process != null && topRecord.component != null) {
            String packageName = topRecord.component.getPackageName();
            String str = topRecord.process.processName;
            String className = topRecord.component.getClassName();
            if (TextUtils.equals(str, "com.google.android.gms.ui")) {
                if (TextUtils.equals(className, "com.google.android.gms.auth.uiflows.minutemaid.MinuteMaidActivity")) {
                    return true;
                }
                if (TextUtils.equals(className, "com.google.android.gms.auth.uiflows.addaccount.PreAddAccountActivity")) {
                    return true;
                }
            }
            if (TextUtils.equals(str, "com.google.android.apps.tachyon")) {
                return true;
            }
            if (TextUtils.equals(packageName, "com.google.android.apps.tachyon")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A caller whose pid has no record gets its user id from its own process name and, when that
     * yields a user id, the target process is bound with force as the system flag; a known caller
     * succeeds only when the target equals its own process name.
     */
    public final boolean checkBindProcess(String processName, String pkgName, String targetProcess, boolean force) {
        int callingPid = Binder.getCallingPid();
        ProcessRecord callerRecord = this.processList.getRecordByStubId(callingPid);
        if (callerRecord == null) {
            int userIdFromProcessName = getUserIdFromProcessName(processName);
            if (userIdFromProcessName != -1
                    && obtainProcess(pkgName, targetProcess, userIdFromProcessName, force) != null) {
                return true;
            }
        } else if (TextUtils.equals(targetProcess, callerRecord.processName)) {
            return true;
        }
        return false;
    }

    @Override
    public void onApplicationBinded(String pkg) throws RemoteException {
        int callingPid = Binder.getCallingPid();
        ProcessRecord processRecord = this.processList.getRecordByStubId(callingPid);
        if (processRecord == null) {
            return;
        }
        processRecord.addPkg(pkg);
    }

    @Override
    public void onServerPrepared() {
        this.processList.schedulePreheat(null);
    }

    /**
     * Instantiates the class named under "activity" in the SDK provider map through its
     * no-argument constructor and caches it; reflection errors propagate to the caller, and a
     * result that is not a ResultHandler gives null.
     */
    public final ResultHandler getApplicationDelegate() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        if (this.application == null) {
            Map<String, String> providerMap = SdkConfig.getCurrent().getProviderMap();
            if (providerMap != null) {
                String str = providerMap.get("activity");
                if (!TextUtils.isEmpty(str)) {
                    Constructor<?> constructor = Class.forName(str).getConstructor();
                    constructor.setAccessible(true);
                    this.application = (HookBase) constructor.newInstance();
                }
            }
        }
        HookBase hookBase = this.application;
        return hookBase instanceof ResultHandler ? (ResultHandler) hookBase : null;
    }

    @Override
    public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
        ProcessRecord record = this.processList.findRecordByProcessName(processName);
        if (record == null) {
            return 0;
        }
        return record.stubId;
    }

    /**
     * The user id is not used; every process of the package is killed.
     */
    public final void killPackage(String pkgName, int vuserId) {
        killApplication(pkgName);
    }

    @Override
    public void registerReceiver(String callPkg, String action, IIntentReceiver receiver, IntentFilter filter, int userId, int flags) throws RemoteException {
        this.receiverRegistry.registerReceiver(callPkg, action, receiver, filter);
    }

    @Override
    public void removeIntentSender(IBinder senderToken) throws RemoteException {
        if (senderToken != null) {
            synchronized (this.intentSenders) {
                this.intentSenders.remove(senderToken.hashCode());
            }
        }
    }

    @Override
    public ActivityInfo resolveActivityInfo(Intent intent, int flags, int profileId) {
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            return PackageManagerService.getDefault().getActivityInfo(component, flags, profileId);
        }
        ResolveInfo resolveIntent = PackageManagerService.getDefault().resolveIntent(intent,
                intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()), flags, profileId);
        if (resolveIntent == null) {
            return null;
        }
        return resolveIntent.activityInfo;
    }

    @Override
    @Deprecated
    public void restartAppProcess(String packageName, String vInitialPkg) throws RemoteException {
        String callerProcessName = findProcessNameByPid(Binder.getCallingPid());
        if (callerProcessName == null) {
            return;
        }
        checkBindProcess(callerProcessName, vInitialPkg, vInitialPkg, true);
    }

    public ProcessRecord findOrStartProcess(String pkgName, String processName) {
        // User id -1 and system false are the defaults used for every lookup that goes through
        // this method.
        return obtainProcess(pkgName, processName, -1, false);
    }

    @Deprecated
    public void sendActivityResult(IBinder activity, String pkgName, int requestCode, Intent data, int resultCode) {
        if (getImpl().findActivityByToken(activity) != null) {
            ActivityThread activityThread = AppContext.getActivityThread();
            ActivityThreadReflect.sendActivityResult.invoke(activityThread, activity, pkgName, requestCode, data, resultCode);
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Normalizes the intent's action before sending it as a real system broadcast from the
        // host context.
        IntentFilterHelper.normalizeIntentAction(intent);
        AppContext.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void sendBroadcastToApp(Intent intent) {
        // Delivers only to receivers registered through registerReceiver, without going through
        // the system.
        this.receiverRegistry.dispatchBroadcast(intent);
    }

    @Deprecated
    public void sendCancelActivityResult(IBinder activity, String pkgName, int requestCode) {
        // Sends a result with no data and result code 0.
        sendActivityResult(activity, pkgName, requestCode, null, 0);
    }

    @Override
    public void setAppInactive(String pkg, boolean inactive, int userId) throws RemoteException {
        synchronized (this.appInactiveStates) {
            this.appInactiveStates.put(pkg + '@' + userId, inactive);
        }
    }

    @Override
    public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder caller, Bundle options, String toPkg, int userId) throws RemoteException {
        synchronized (this) {
            ActivityInfo[] activityInfoArr = new ActivityInfo[intents.length];
            for (int i = 0; i < intents.length; i++) {
                ActivityInfo resolveActivityInfo = resolveActivityInfo(intents[i], 0, userId);
                if (resolveActivityInfo == null) {
                    return CompatCodes.START_INTENT_NOT_RESOLVED;
                }
                activityInfoArr[i] = resolveActivityInfo;
            }
            return this.activityStack.startActivities(userId, intents, activityInfoArr, caller, options);
        }
    }

    @Override
    public int startActivity(Intent intent, ActivityInfo solved, IBinder hostToken, Bundle options, String toPkg, int triggerKind, String type, int userId) {
        if (intent != null && solved != null) {
            try {
                ResultHandler applicationDelegate = getApplicationDelegate();
                if (applicationDelegate != null && applicationDelegate.handleResult(Binder.getCallingPid(), intent, solved)) {
                    return 0;
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        synchronized (this) {
            return this.activityStack.startActivityLocked(userId, intent, solved, hostToken, options, toPkg, triggerKind);
        }
    }

    public int startActivityForResult(Intent intent, int requestCode, IBinder token) {
        return getImpl().startActivityForBinder(intent, requestCode, token);
    }

    @Override
    public int startActivityFromHistory(Intent intent) throws RemoteException {
        return this.activityStack.startActivityFromRecord(intent);
    }

    @Override
    public boolean startActivityIntentSender(IBinder caller, Intent fillIntent, IBinder resolvedType, String resultTo, int resultWho, Bundle options, int fillInFlags, int extraFlags) throws RemoteException {
        synchronized (this) {
            if (caller != null) {
                IntentSenderData intentSender = getIntentSender(caller);
                if (intentSender == null) {
                    return false;
                }
                if (intentSender.type != 2) {
                    return false;
                }
                Intent intent = intentSender.intent;
                if (intent == null) {
                    return false;
                }
                intent.fillIn(fillIntent, intentSender.flags);
                // The two masks reduce to fillInFlags, so bits set in fillInFlags come from
                // extraFlags and all other bits keep the intent's value; with fillInFlags 0110,
                // extraFlags 0100 and intent flags 1011, the result is 0100 | 1001 = 1101.
                intent.setFlags(((extraFlags & fillInFlags) | (intent.getFlags() & (~(fillInFlags & ((fillInFlags | 0) & fillInFlags))))));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the start goes
                // through the application context rather than an activity.
                intent.addFlags(268435456);
                AppContext.getApplicationContext().startActivity(intent, options);
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean startInstrumentation(ComponentName cn, String packageName, int flags, Bundle arguments, IInstrumentationWatcher iw, IUiAutomationConnection iuc, int af, String fm) throws RemoteException {
        boolean noRestart = (flags & INSTR_FLAG_NO_RESTART) != 0;
        try {
            InstrumentationInfo instrInfo = PackageManagerService.getDefault().getInstrumentationInfo(cn, STOCK_PM_FLAGS);
            if (instrInfo == null) {
                reportInstrumentationError(iw, cn, "Unable to find instrumentation info for: " + cn);
                return false;
            }
            ApplicationInfo applicationInfo = PackageManagerService.getDefault().getApplicationInfoAsUser(instrInfo.targetPackage, STOCK_PM_FLAGS, af);
            if (applicationInfo == null) {
                reportInstrumentationError(iw, cn, "Unable to find instrumentation target package: " + instrInfo.targetPackage);
                return false;
            }
            ProcessRecord record;
            // Without the no-restart bit the target package is killed first, so instrumentation
            // always starts in a freshly obtained process.
            if (noRestart) {
                record = this.processList.findRecordByProcessName(applicationInfo.processName);
            } else {
                killPackage(instrInfo.targetPackage, af);
                record = findOrStartProcess(applicationInfo.packageName, applicationInfo.processName);
            }
            if (record == null) {
                reportInstrumentationError(iw, cn, "Unable to start app " + applicationInfo.packageName + '/' + applicationInfo.processName);
                return false;
            }
            AppClient client = record.getClient();
            String str = applicationInfo.packageName;
            client.bindApplicationFromInstrumentation(str, applicationInfo, cn, arguments, iw, iuc);
            return true;
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * Resolves the service, obtains a stub id for its process through initProcess, and starts the
     * stub intent built for it; an unresolved service is dropped silently.
     */
    public void startService(Context context, Intent service) {
        try {
            ServiceInfo resolveServiceInfo = PackageManagerService.getDefault().resolveServiceInfo(service);
            if (resolveServiceInfo == null) {
                return;
            }
            int defaultUid = UidUtils.defaultUid();
            Intent startServiceIntent = ServiceIntents.startServiceIntent(initProcess(resolveServiceInfo.packageName, resolveServiceInfo.processName), resolveServiceInfo, service, defaultUid);
            context.startService(startServiceIntent);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Stops both stub service classes for the stub id, whose names differ in the last argument (0
     * and 1); only the first stop is guarded here, so an error from the second reaches the caller.
     */
    public void stopStubService(int stubId, String hostPkg) {
        try {
            Intent intent = new Intent();
            intent.setClassName(hostPkg, ComponentStubNames.getServiceStubClassName(stubId, 0, 0));
            AppContext.getApplicationContext().stopService(intent);
        } catch (Throwable th) {
            Logger.warn(th);
        }
        Intent intent2 = new Intent();
        intent2.setClassName(hostPkg, ComponentStubNames.getServiceStubClassName(stubId, 0, 1));
        AppContext.getApplicationContext().stopService(intent2);
    }

    /**
     * Stub services are stopped first, then the record is removed from processList by pid and from
     * the activity stack, and only afterwards is the event sent, so subscribers see the process
     * already gone.
     */
    public final void handleProcessDied(ProcessRecord record) {
        if (record == null) {
            return;
        }
        Logger.i("process died [" + record.processName + "] " + record.getPid());
        try {
            stopStubService(record.stubId, PackageManagerService.getDefault().getHostPackageName(record.appInfo.packageName));
        } catch (Exception e) {
            Logger.d(e);
        }
        this.processList.removeProcessRecord(record.getPid());
        this.activityStack.removeProcessRecords(record);
        try {
            // Event 1007: a virtual app process died
            if (!ConfigurationManager.getDefault().isEventSubscribed(1007)) {
                return;
            }
            // package_name holds the first element of the package set; it is omitted when the set
            // is null or empty.
            String[] pkgArray = record.getPkgSet() != null ? record.getPkgSet().toArray(new String[0]) : null;
            Bundle bundle = new Bundle();
            bundle.putString("process_name", record.processName);
            bundle.putInt("pid", record.getPid());
            if (pkgArray != null && pkgArray.length > 0) {
                bundle.putStringArray("package_name_array", pkgArray);
                bundle.putString("package_name", pkgArray[0]);
            }
            bundle.putInt("uid", record.uid);
            bundle.putInt("stub_id", record.stubId);
            ServerLog.dispatch(1007, bundle);
        } catch (Exception e2) {
            Logger.warn(e2);
        }
    }

    /**
     * Returns the stub id of the found or started process, or -1 when no record results or an
     * exception is thrown.
     */
    public int resolveStubId(String toPkg, String toProc) {
        try {
            ProcessRecord record = findOrStartProcess(toPkg, toProc);
            if (record == null) {
                return -1;
            }
            return record.stubId;
        } catch (Exception e) {
            Logger.d(e);
            return -1;
        }
    }

    /**
     * Unbind failures, such as a connection that was never bound, are logged instead of thrown.
     */
    public void unbindService(Context context, ServiceConnection conn) {
        try {
            context.unbindService(conn);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    @Override
    public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
        this.receiverRegistry.unregisterReceiver(receiver);
    }

    @Deprecated
    public final String findProcessNameByPid(int pid) {
        Iterator<ActivityManager.RunningAppProcessInfo> it = this.activityManager.getRunningAppProcesses().iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo next = it.next();
            if (next.pid == pid) {
                return next.processName;
            }
        }
        return null;
    }

    /**
     * The methods below forward unchanged to the shared launcher, which getImpl wires to this
     * service first.
     */
    public void sendActivityResult(IBinder resultTo, String resultWho, int requestCode, int resultCode, Intent data) {
        getImpl().sendActivityResult(resultTo, resultWho, requestCode, resultCode, data);
    }

    public int startActivity(Intent intent) {
        return getImpl().startActivitySimple(intent);
    }

    public int startActivity(Intent intent, StartActivityConfig config) {
        return getImpl().startActivityWithConfig(intent, config);
    }

    public int startActivity(Intent caller, ActivityInfo activity, IBinder resultTo, Bundle options, String resultWho, int requestCode, String profileFile) {
        return getImpl().startActivityInternal(caller, activity, resultTo, options, resultWho, requestCode, profileFile);
    }

    @Override
    public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
        // Intentionally a no-op
    }
}
