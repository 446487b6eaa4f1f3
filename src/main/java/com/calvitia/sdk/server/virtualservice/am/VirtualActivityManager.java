/*
 * Runs the binder-side activity manager for apps hosted inside the SDK, answering IActivityManager
 * calls from their processes largely from state it keeps itself. One instance, obtained through
 * getDefault, owns a ProcessList of ProcessRecord entries, an ActivityStackManager of activity and
 * task records, a LinkedHashMap of intent-sender data keyed by token hash, per-user inactive flags
 * and a receiver registry. Most calls find their caller through Binder.getCallingPid and the
 * matching ProcessRecord, then forward to one of these stores or to PackageManagerProxy. Process
 * deaths reported by the ProcessList listener go through handleProcessDied, which stops stub
 * services, drops the record, updates tasks and publishes event 1007. Nearly every method also
 * advances the shared static counters mOpSeed and mOpCount.
 */
package com.calvitia.sdk.server.virtualservice.am;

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
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.AppConfig;
import com.calvitia.sdk.application.ActivityHandler;
import com.calvitia.sdk.application.ApplicationHandler;
import com.calvitia.sdk.client.IReceiverCallback;
import com.calvitia.sdk.compat.ActivityManagerCompat;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.BroadcastHelper;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.SystemActivityManager;
import com.calvitia.sdk.hook.PackageManagerProxy;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.ServiceIntentFactory;
import com.calvitia.sdk.proxy.StubComponentNames;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.RefMethod;
import com.calvitia.sdk.reflect.android.app.ActivityThreadRef;
import com.calvitia.sdk.server.EventDispatcher;
import com.calvitia.sdk.server.ServerPreparedListener;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;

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
 * Binder service implementation held as a process-wide singleton; the ServerPreparedListener
 * callback is forwarded to the process list so it can finish its own start-up.
 */
public final class VirtualActivityManager extends IActivityManager.Stub implements ServerPreparedListener {

    /**
     * Written only by getDefault under the class lock; the value it returns is this field, so
     * callers share the single instance.
     */
    public static VirtualActivityManager sInstance;

    // Guard counters; their parity selects the branches taken below.
    public static int mOpSeed;
    /**
     * Both counters are shared by every thread and method with no locking. Each update adds a
     * positive constant and reduces modulo 128, so from these starting values they stay within
     * 0..127.
     */
    public static int mOpCount = 1;

    /**
     * Bit tested in startInstrumentation's flags on the path that checks the value 8; when set
     * there, the target app is not force-stopped and the already running process is reused.
     */
    public static final int INSTR_FLAG_NO_RESTART = 8;

    /**
     * Flags value passed to both package lookups in startInstrumentation, for the instrumentation
     * info and for the target application info.
     */
    public static final int STOCK_PM_FLAGS = 1024;

    /**
     * Null until getActivityHandler loads the configured class; it is kept even when the loaded
     * object is not an ActivityHandler, in which case getActivityHandler returns null.
     */
    public ApplicationHandler mApplication;
    /**
     * Used only by reportInstrumentationError to send a failed-finish result to an instrumentation
     * watcher.
     */
    public final InstrumentationReporter mInstrumentationReporter = new InstrumentationReporter();
    /**
     * Holds activity and task records; most token-based calls forward here with the user id from
     * UserIdUtils.
     */
    public final ActivityStackManager mTaskRecords = new ActivityStackManager();
    /**
     * Registry of virtual processes, searched by pid, name or package; its death listener is
     * installed in the constructor.
     */
    public final ProcessList mProcessList = new ProcessList();
    /**
     * Insertion-ordered so that, once the map holds 10000 entries, addOrUpdateIntentSender evicts
     * the entry inserted first. Every access to it here synchronizes on the map itself, except the
     * size check in removeIntentSenders.
     */
    public final Map<Integer, IntentSenderData> mIntentSenders = new LinkedHashMap<>();
    /**
     * Keys have the form packageName + "@" + userId, shared by setAppInactive and isAppInactive.
     */
    public final Map<String, Boolean> mAppInactive = new HashMap<>();
    /**
     * Re-attached to this manager on every getImpl call before it is handed out.
     */
    public final PackageManagerProxy mImpl = new PackageManagerProxy();
    public final ReceiverRegistry mReceiverRegistry = new ReceiverRegistry();
    /**
     * Resolved when the singleton is built, so ContextHolder must already hold a context before
     * the first getDefault call; used for the system's running processes and tasks.
     */
    public final ActivityManager mActivityManager = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);

    private VirtualActivityManager() {
        // Each process-death report from the process list is turned into a call to
        // handleProcessDied through the static dispatcher.
        mProcessList.setProcessListener(new ProcessRecordListener() {
            // The listener's own counters, separate from the static ones; opSeed is never assigned
            // after construction.
            private int opSeed;
            private int opCount = 1;

            @Override
            public void onProcessRecord(ProcessRecord processRecord) {
                // Because opSeed stays 0, op is 83 on every call, which is odd, so each report
                // takes the dispatch-and-return path.
                int op = opSeed + 83;
                opCount = op % 128;
                if ((op % 2 == 0 ? 0 : 1) == 1) {
                    dispatchProcessDied(VirtualActivityManager.this, processRecord);
                    return;
                }
                dispatchProcessDied(VirtualActivityManager.this, processRecord);
                throw null;
            }
        });
    }

    /**
     * Creates the instance under the class lock, so concurrent first calls build only one; the
     * constructor also reads ContextHolder for mActivityManager.
     */
    public static VirtualActivityManager getDefault() {
        synchronized (VirtualActivityManager.class) {
            if (sInstance == null) {
                sInstance = new VirtualActivityManager();
            }
        }
        return sInstance;
    }

    /**
     * Static entry used by the process listener; it forwards the record to the manager's
     * handleProcessDied and advances both counters around the call.
     */
    public static void dispatchProcessDied(VirtualActivityManager manager, ProcessRecord record) {
        int op = mOpSeed + 20 - 1;
        mOpCount = op % 128;
        manager.handleProcessDied(record);
        int opExit = mOpCount + 77;
        mOpSeed = opExit % 128;
    }

    /**
     * Returns the stub id of the process record for this package and process name, creating the
     * record through findProcess when none exists; yields -1 when no record can be obtained or any
     * step throws.
     */
    public int findStubId(String packageName, String processName) {
        int count = mOpCount;
        // The forms (a ^ b) + ((a & b) << 1), ((a | b) << 1) - (a ^ b) and (a & b) + (a | b) used
        // throughout all equal a + b; with mOpCount 1 this gives 1 + 0x11 = 18, an even sum.
        int op = (count ^ 0x11) + ((count & 0x11) << 1);
        mOpSeed = op % 128;
        int parity = op % 2;
        Exception error;
        failed: {
            ProcessRecord record;
            found: {
                try {
                    // An even sum (value 1) takes the lookup path; with the example sum 18 that
                    // path runs.
                    if ((parity != 0 ? 21 : 1) != 21) {
                        record = findProcess(packageName, processName);
                        // No record from findOrCreateProcess, for example after it caught an
                        // exception, yields -1.
                        if ((record != null ? 0 : 1) != 0) {
                            return -1;
                        }
                        break found;
                    }
                    findProcess(packageName, processName);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                throw null;
            }
            int seed = mOpSeed;
            int opRead = seed + 3;
            mOpCount = opRead % 128;
            int parityRead = opRead % 2;
            int stubId;
            read: {
                try {
                    // An odd sum of mOpSeed + 3 selects the path that reads stubId and leaves the
                    // block.
                    if ((parityRead == 0 ? 51 : 61) != 51) {
                        stubId = record.stubId;
                        break read;
                    }
                    stubId = record.stubId;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                try {
                    int trap = 92 / 0;
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
            }
            // Adds 0x51 to the seed read before the stub id was taken and stores the result in
            // mOpCount.
            int opExit = ((seed | 0x51) << 1) - (seed ^ 0x51);
            mOpCount = opExit % 128;
            return stubId;
        }
        // Any exception from the lookup or the read is logged and reported with the same -1 as a
        // missing record.
        Logger.printError(error);
        return -1;
    }

    @Override
    public IBinder acquireProviderClient(int userId, ProviderInfo providerInfo) {
        int seed = mOpSeed;
        int op = (seed & 0x1f) + (seed | 0x1f);
        mOpCount = op % 128;
        // The sum mOpSeed + 0x1f selects the lookup path when odd (value 91).
        if ((op % 2 == 0 ? 41 : 91) == 91) {
            String processName = providerInfo.processName;
            ProcessRecord record = findProcess(providerInfo.packageName, processName);
            // A record is present only if findProcess could find or create it; a null here returns
            // null to the caller.
            if ((record != null ? 88 : 4) == 88) {
                IBinder binder;
                try {
                    binder = record.getClient().acquireProviderClient(providerInfo);
                } catch (Exception e) {
                    Logger.printWarning(e);
                    int opFailed = mOpSeed + 73;
                    mOpCount = opFailed % 128;
                    return null;
                }
                int seedDone = mOpSeed;
                int opDone = (seedDone ^ 0xb) + ((seedDone & 0xb) << 1);
                mOpCount = opDone % 128;
                return binder;
            }
            int opMissing = mOpSeed + 73;
            mOpCount = opMissing % 128;
            return null;
        }
        String processName = providerInfo.processName;
        findProcess(providerInfo.packageName, processName);
        throw null;
    }

    /**
     * Same request but through PackageManagerProxy, which receives the current user id from
     * UserIdUtils; getImpl attaches this manager to the proxy first.
     */
    public IInterface acquireProviderClientForInterface(ProviderInfo providerInfo) {
        int seed = mOpSeed;
        int op = (seed ^ 0x7b) + ((seed & 0x7b) << 1);
        mOpCount = op % 128;
        IInterface provider = getImpl().acquireProviderClient(UserIdUtils.getUserId(), providerInfo);
        int seedExit = mOpSeed;
        int opExit = (seedExit ^ 0x43) + ((seedExit & 0x43) << 1);
        mOpCount = opExit % 128;
        return provider;
    }

    @Override
    public void activityCreated(IBinder token, IBinder translucent, int flag) throws RemoteException {
        Logger.debug("activityCreated " + token);
        int callingPid = Binder.getCallingPid();
        ProcessRecord record = mProcessList.findProcessByPid(callingPid);
        if (record != null) {
            int count = mOpCount;
            int op = ((count | 0x69) << 1) - (count ^ 0x69);
            mOpSeed = op % 128;
            // Only an even sum continues to recording the activity.
            if ((op % 2 == 0 ? 1 : 0) == 0) {
                throw null;
            }
            // Only tokens that are ActivityRecord objects are recorded; any other IBinder is
            // ignored.
            if ((token instanceof ActivityRecord ? 61 : 48) == 61) {
                mTaskRecords.onActivityCreated(record, translucent, flag, (ActivityRecord) token);
                int opCreated = mOpCount + 94 - 1;
                mOpSeed = opCreated % 128;
            }
        }
        int seed = mOpSeed;
        int opExit = ((seed | 0x47) << 1) - (seed ^ 0x47);
        mOpCount = opExit % 128;
        // The method returns normally when mOpSeed + 0x47 is odd.
        if ((opExit % 2 == 0 ? 51 : 8) != 51) {
            return;
        }
        throw null;
    }

    @Override
    public void activityDestroyed(IBinder token) throws RemoteException {
        int op = mOpCount + 46 - 1;
        mOpSeed = op % 128;
        mTaskRecords.onActivityDestroyed(UserIdUtils.getUserId(), token);
        int seed = mOpSeed;
        int opExit = ((seed | 0x3b) << 1) - (seed ^ 0x3b);
        mOpCount = opExit % 128;
    }

    @Override
    public void activityFinish(IBinder token) throws RemoteException {
        int op = mOpSeed + 47;
        mOpCount = op % 128;
        mTaskRecords.onActivityFinish(UserIdUtils.getUserId(), token);
        int opExit = mOpSeed + 78 - 1;
        mOpCount = opExit % 128;
    }

    @Override
    public void activityResumed(IBinder token) throws RemoteException {
        int seed = mOpSeed;
        int op = (seed & 0x29) + (seed | 0x29);
        mOpCount = op % 128;
        mTaskRecords.onActivityResumed(UserIdUtils.getUserId(), token);
        int opExit = mOpCount + 88 - 1;
        mOpSeed = opExit % 128;
    }

    @Override
    public void addOrUpdateIntentSender(IntentSenderData intentSenderData, int userId) throws RemoteException {
        if (intentSenderData != null) {
            IBinder token = intentSenderData.token;
            if (token != null) {
                int hashCode = token.hashCode();
                // The token is cleared before lookup and storage, so neither the stored entry nor
                // the data passed to update keeps the binder.
                intentSenderData.token = null;
                synchronized (mIntentSenders) {
                    try {
                        IntentSenderData existing = mIntentSenders.get(hashCode);
                        if (existing == null) {
                            try {
                                // Drop the oldest entry once the cache is full
                                if (mIntentSenders.size() >= 10000) {
                                    // LinkedHashMap iterates in insertion order and update does
                                    // not reinsert, so the first entry is the oldest inserted,
                                    // even if refreshed since.
                                    Iterator<Map.Entry<Integer, IntentSenderData>> it = mIntentSenders.entrySet().iterator();
                                    it.next();
                                    it.remove();
                                }
                            } catch (Throwable th) {
                                // A failed eviction is only logged; the new entry is still put, so
                                // the map can then exceed 10000.
                                Logger.error("limit IntentSender max size error -> " + th.getMessage());
                            }
                            mIntentSenders.put(hashCode, intentSenderData);
                        } else {
                            // An existing entry keeps its position in the map and takes the new
                            // values through update.
                            existing.update(intentSenderData);
                        }
                    } catch (Throwable th2) {
                        // Any other failure while saving is logged and the call returns without
                        // storing.
                        Logger.error("save IntentSender error -> " + th2.getMessage());
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean bindProcess(String stubProcessName, String packageName, String processName) throws RemoteException {
        int seed = mOpSeed;
        int op = (seed & 0x43) + (seed | 0x43);
        mOpCount = op % 128;
        boolean bound = bindApplicationProcess(stubProcessName, packageName, processName, false);
        int seedExit = mOpSeed;
        int opExit = ((seedExit | 0x75) << 1) - (seedExit ^ 0x75);
        mOpCount = opExit % 128;
        return bound;
    }

    /**
     * Tags the intent with the current user id under the extra "_calvitia_user_id_" before binding
     * through the given context, then returns the context's bind result.
     */
    public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        int op = mOpCount + 58 - 1;
        mOpSeed = op % 128;
        intent.putExtra("_calvitia_user_id_", UserIdUtils.getUserId());
        boolean bindService = context.bindService(intent, serviceConnection, flags);
        int seed = mOpSeed;
        int opExit = ((seed | 0x27) << 1) - (seed ^ 0x27);
        mOpCount = opExit % 128;
        // The bind result is returned on the path taken when mOpSeed + 0x27 is odd.
        if ((opExit % 2 == 0 ? 44 : 89) != 44) {
            return bindService;
        }
        int trap = 19 / 0;
        return bindService;
    }

    @Override
    public boolean broadcastFinish(IBinder token) throws RemoteException {
        int op = mOpCount + 78 - 1;
        mOpSeed = op % 128;
        List<IReceiverCallback> callbacks = mProcessList.getReceiverCallbacks();
        Iterator<IReceiverCallback> it = callbacks.iterator();
        int opStart = mOpSeed + 101;
        mOpCount = opStart % 128;
        boolean finished = false;
        // Loops over every callback; a callback that throws is logged and the loop continues with
        // the next.
        while ((it.hasNext() ? 1 : 0) == 1) {
            int seed = mOpSeed;
            int opNext = (seed & 0x33) + (seed | 0x33);
            mOpCount = opNext % 128;
            handled: {
                Throwable error;
                // An odd sum (mOpSeed + 0x33) takes the normal per-callback path.
                if ((opNext % 2 == 0 ? 0 : 1) != 0) {
                    IReceiverCallback callback = it.next();
                    try {
                        // Callbacks whose binder no longer answers a ping are skipped and leave
                        // finished unchanged.
                        if (callback.asBinder().pingBinder()) {
                            finished = callback.finishReceiver(token);
                        }
                        break handled;
                    } catch (Throwable th) {
                        error = th;
                    }
                } else {
                    IReceiverCallback callback = it.next();
                    try {
                        callback.asBinder().pingBinder();
                        throw null;
                    } catch (Throwable th) {
                        error = th;
                    }
                }
                Logger.printError(error);
            }
            // Stops at the first callback that returns true; later callbacks are not asked.
            if ((finished ? 92 : 86) != 86) {
                break;
            }
        }
        // Cleared even when no callback finished the broadcast, in which case the result is false.
        callbacks.clear();
        return finished;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid, String packageName) throws RemoteException {
        int op = mOpCount + 97;
        mOpSeed = op % 128;
        if ((op % 2 != 0 ? 0 : 1) == 1) {
            return PermissionManager.getDefault().checkPermission(packageName, permission);
        }
        PermissionManager.getDefault().checkPermission(packageName, permission);
        throw null;
    }

    @Override
    public boolean clearApplicationUserData(String pkgName, boolean z, IPackageDataObserver iPackageDataObserver, int userId) {
        int seed = mOpSeed;
        int op = (seed ^ 0x79) + ((seed & 0x79) << 1);
        mOpCount = op % 128;
        killApplication(pkgName);
        VirtualPackageManager.getDefault().clearApplicationUserData(pkgName, iPackageDataObserver, userId);
        int opExit = mOpSeed + 45;
        mOpCount = opExit % 128;
        return true;
    }

    /**
     * Looks up a record by process name only, without creating one; returns null when the name is
     * unknown.
     */
    public ProcessRecord findProcessLocked(String processName) {
        int op = mOpCount + 49;
        mOpSeed = op % 128;
        ProcessRecord record = mProcessList.findProcessByName(processName);
        int seed = mOpSeed;
        int opExit = ((seed | 0x5d) << 1) - (seed ^ 0x5d);
        mOpCount = opExit % 128;
        return record;
    }

    @Override
    public boolean finishActivityAffinity(IBinder token) throws RemoteException {
        int op = mOpCount + 15;
        mOpSeed = op % 128;
        boolean finished = mTaskRecords.finishActivityAffinity(UserIdUtils.getUserId(), token);
        int opExit = mOpCount + 7;
        mOpSeed = opExit % 128;
        return finished;
    }

    @Override
    public void forceStopPackage(String pkgName, int userId) {
        int seed = mOpSeed;
        int op = ((seed | 0x59) << 1) - (seed ^ 0x59);
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 0 : 1;
        // The stop runs before the branch test, so processes are killed on either parity.
        forceStopApp(pkgName, userId);
        if (branch != 1) {
            int trap = 4 / 0;
        }
    }

    @Override
    public void frontActivity(String pkgName) {
        int count = mOpCount;
        int op = (count & 0x7d) + (count | 0x7d);
        mOpSeed = op % 128;
        mTaskRecords.moveToFront(pkgName);
        int opExit = mOpCount + 69;
        mOpSeed = opExit % 128;
    }

    @Override
    public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
        int count = mOpCount;
        int op = (count & 0x1d) + (count | 0x1d);
        mOpSeed = op % 128;
        ComponentName name = mTaskRecords.getActivityClassForToken(UserIdUtils.getUserId(), token);
        int opExit = mOpSeed + 34 - 1;
        mOpCount = opExit % 128;
        return name;
    }

    @Override
    public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
        int count = mOpCount;
        int op = (count & 0xf) + (count | 0xf);
        mOpSeed = op % 128;
        ActivityRecord record = mTaskRecords.findActivityRecord(token);
        ActivityInfo activityInfo;
        if ((record != null ? 1 : 0) != 0) {
            int countFound = mOpCount;
            int opFound = (countFound ^ 0x4f) + ((countFound & 0x4f) << 1);
            mOpSeed = opFound % 128;
            activityInfo = record.info;
        } else {
            int opMissing = mOpCount + 74 - 1;
            mOpSeed = opMissing % 128;
            activityInfo = null;
        }
        int opExit = mOpCount + 40 - 1;
        mOpSeed = opExit % 128;
        // The computed info is returned when mOpCount + 39 is even.
        if ((opExit % 2 != 0 ? 48 : 38) != 48) {
            return activityInfo;
        }
        throw null;
    }

    @Override
    public int getAppPid(String pkgName, int userId, String processName) throws RemoteException {
        int op = mOpSeed + 99;
        mOpCount = op % 128;
        Iterator<ProcessRecord> it = mProcessList.getProcesses().iterator();
        while (true) {
            // When the iterator is exhausted the loop falls to the final return of -1.
            if ((it.hasNext() ? 50 : 43) != 43) {
                int opNext = mOpCount + 45;
                mOpSeed = opNext % 128;
                ProcessRecord record = it.next();
                int recordUserId = record.userId;
                int taken = 1;
                // Records for other users are skipped and only the counters move.
                if (recordUserId != userId) {
                    int seed = mOpSeed;
                    int opSkip = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
                    mOpCount = opSkip % 128;
                    continue;
                }
                if (!record.appInfo.packageName.equals(pkgName)) {
                    continue;
                }
                Exception error;
                failed: {
                    try {
                        // Remote call into the process; a stopped app gives -1 immediately.
                        if ((record.getClient().isAppRunning() ? 93 : 63) == 63) {
                            return -1;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int opRunning = mOpCount + 8 - 1;
                    mOpSeed = opRunning % 128;
                    int parityRunning = opRunning % 2;
                    sameProcess: {
                        boolean equals;
                        try {
                            // An even sum of mOpCount + 7 selects the path that compares the
                            // names.
                            if ((parityRunning != 0 ? 74 : 36) != 74) {
                                if (record.appInfo.processName.equals(processName)) {
                                    break sameProcess;
                                }
                                return -1;
                            }
                            equals = record.appInfo.processName.equals(processName);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        try {
                            int trap = 70 / 0;
                            if ((equals ? 70 : 80) != 70) {
                                return -1;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    }
                    int countPid = mOpCount;
                    int opPid = (countPid ^ 0x43) + ((countPid & 0x43) << 1);
                    mOpSeed = opPid % 128;
                    int parityPid = opPid % 2;
                    try {
                        // An even sum returns the record's pid.
                        if ((parityPid != 0 ? 0 : taken) != 0) {
                            return record.getPid();
                        }
                        record.getPid();
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        throw null;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                // Any exception while inspecting the matched record is logged as a warning and the
                // method returns -1.
                Logger.printWarning(error);
            }
            return -1;
        }
    }

    @Override
    public String getAppProcessName(int pid) throws RemoteException {
        int count = mOpCount;
        int taken = 1;
        int op = ((count | 0xf) << 1) - (count ^ 0xf);
        mOpSeed = op % 128;
        // The lookup path runs when mOpCount + 0xf is even.
        if ((op % 2 != 0 ? 1 : 0) == 0) {
            ProcessRecord record = mProcessList.findProcessByPid(pid);
            if ((record != null ? 14 : 78) != 14) {
                return null;
            }
            String processName = record.processName;
            int seed = mOpSeed;
            int opFound = (seed ^ 0x43) + ((seed & 0x43) << 1);
            mOpCount = opFound % 128;
            // The name is returned when mOpSeed + 0x43 is odd.
            if ((opFound % 2 != 0 ? 0 : taken) == 0) {
                return processName;
            }
            throw null;
        }
        mProcessList.findProcessByPid(pid);
        throw null;
    }

    @Override
    public ComponentName getCallingActivity(IBinder token, String who) throws RemoteException {
        synchronized (this) {
            ActivityRecord record = mTaskRecords.getCallingRecord(UserIdUtils.getUserId(), token);
            if (record == null) {
                return null;
            }
            Intent intent = record.intent;
            if (intent != null && intent.getComponent() != null) {
                return record.intent.getComponent();
            }
            ComponentName componentName = record.component;
            if (componentName != null) {
                return componentName;
            }
            return null;
        }
    }

    @Override
    public String getCallingPackage(IBinder token) throws RemoteException {
        synchronized (this) {
            ActivityRecord record = mTaskRecords.getCallingRecord(UserIdUtils.getUserId(), token);
            return record != null ? record.info.packageName : null;
        }
    }

    /**
     * Attaches this manager to the proxy on every call, so callers need no separate set-up step
     * before using it.
     */
    public PackageManagerProxy getImpl() {
        int count = mOpCount;
        int op = ((count | 0x3d) << 1) - (count ^ 0x3d);
        mOpSeed = op % 128;
        mImpl.attach(this);
        PackageManagerProxy impl = mImpl;
        int opExit = mOpCount + 109;
        mOpSeed = opExit % 128;
        // The proxy is returned when mOpCount + 109 is even.
        if ((opExit % 2 != 0 ? 58 : 55) == 55) {
            return impl;
        }
        throw null;
    }

    @Override
    public IntentSenderData getIntentSender(IBinder token) throws RemoteException {
        if (token != null) {
            synchronized (mIntentSenders) {
                return mIntentSenders.get(token.hashCode());
            }
        }
        return null;
    }

    @Override
    public String getPackageForToken(IBinder token) throws RemoteException {
        int op = mOpCount + 101;
        mOpSeed = op % 128;
        if ((op % 2 != 0 ? 81 : 83) == 83) {
            return mTaskRecords.getPackageForToken(UserIdUtils.getUserId(), token);
        }
        mTaskRecords.getPackageForToken(UserIdUtils.getUserId(), token);
        throw null;
    }

    @Override
    public List<String> getProcessPkgList(int pid) throws RemoteException {
        int seed = mOpSeed;
        int op = ((seed | 0x6d) << 1) - (seed ^ 0x6d);
        mOpCount = op % 128;
        ProcessRecord record = mProcessList.findProcessByPid(pid);
        if (record != null) {
            List<String> packages = new ArrayList<>(record.getPackages());
            int seedFound = mOpSeed;
            int opFound = (seedFound ^ 0x73) + ((seedFound & 0x73) << 1);
            mOpCount = opFound % 128;
            // The copy is returned when mOpSeed + 0x73 is odd.
            if ((opFound % 2 == 0 ? 82 : 49) != 82) {
                return packages;
            }
            int trap = 23 / 0;
            return packages;
        }
        List<String> empty = Collections.emptyList();
        int opMissing = mOpCount + 51;
        mOpSeed = opMissing % 128;
        return empty;
    }

    @Override
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) {
        int op = mOpSeed + 80 - 1;
        mOpCount = op % 128;
        ProcessRecord record = mProcessList.findProcessByPid(pid);
        if ((record != null ? 64 : 51) != 64) {
            int opMissing = mOpCount + 117;
            mOpSeed = opMissing % 128;
            return null;
        }
        int opFound = mOpSeed + 101;
        mOpCount = opFound % 128;
        return record.toRunningAppProcessInfo();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        finished: {
            Exception error;
            failed: {
                Iterator<ActivityManager.RunningAppProcessInfo> it;
                try {
                    // A failure to read the system list is logged and the empty list is returned.
                    it = mActivityManager.getRunningAppProcesses().iterator();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int op = mOpCount + 59;
                scan: while (true) {
                    mOpSeed = op % 128;
                    while (true) {
                        try {
                            if ((it.hasNext() ? 79 : 50) != 79) {
                                break finished;
                            }
                        } catch (Exception e) {
                            error = e;
                            break scan;
                        }
                        int opNext = mOpSeed + 49;
                        mOpCount = opNext % 128;
                        int parityNext = opNext % 2;
                        int branch;
                        ActivityManager.RunningAppProcessInfo info;
                        hostUid: {
                            int hostUidValue;
                            int uid;
                            try {
                                branch = 1;
                                // An odd sum (mOpSeed + 49) takes the normal filtering path.
                                if ((parityNext == 0 ? 1 : 24) == 24) {
                                    info = it.next();
                                    // Entries from other uids belong to processes outside the host
                                    // and are skipped.
                                    if ((ContextHolder.getHostUid() == info.uid ? 37 : 7) != 37) {
                                        continue;
                                    }
                                    break hostUid;
                                }
                                info = it.next();
                                hostUidValue = ContextHolder.getHostUid();
                                uid = info.uid;
                            } catch (Exception e) {
                                error = e;
                                break scan;
                            }
                            int match;
                            try {
                                int trap = 99 / 0;
                                match = hostUidValue == uid ? 96 : 65;
                            } catch (Exception e) {
                                error = e;
                                break scan;
                            }
                            if (match == 65) {
                                continue;
                            }
                        }
                        ProcessRecord record;
                        try {
                            record = mProcessList.findProcessByPid(info.pid);
                            // Host processes that are not managed records, such as the host's own
                            // processes, are skipped.
                            if ((record != null ? 69 : 21) != 69) {
                                continue;
                            }
                        } catch (Exception e) {
                            error = e;
                            break scan;
                        }
                        int opFound = mOpSeed + 1;
                        mOpCount = opFound % 128;
                        int parityFound = opFound % 2;
                        added: {
                            try {
                                // An odd sum here clears branch, which selects the path that adds
                                // the entry.
                                if (parityFound != 0) {
                                    branch = 0;
                                }
                                if (branch == 0) {
                                    // Records that have not yet been bound to any package are not
                                    // reported.
                                    if ((!record.isPackagesEmpty() ? 13 : 77) != 13) {
                                        continue;
                                    }
                                    // The system's info object is changed in place before being
                                    // added; entries from the system list carry no virtual data
                                    // otherwise.
                                    info.processName = record.processName;
                                    info.pkgList = record.getPackageArray();
                                    info.uid = record.uid;
                                    list.add(info);
                                    break added;
                                }
                                record.isPackagesEmpty();
                            } catch (Exception e) {
                                error = e;
                                break scan;
                            }
                            try {
                                throw null;
                            } catch (Exception e) {
                                error = e;
                                break scan;
                            }
                        }
                        // After each added entry the outer loop recomputes mOpSeed before reading
                        // the next entry.
                        op = mOpCount + 57;
                        break;
                    }
                }
            }
            // An exception ends the scan; entries already collected are still returned.
            Logger.printError(error);
        }
        int count = mOpCount;
        int opExit = (count & 0x2f) + (count | 0x2f);
        mOpSeed = opExit % 128;
        return list;
    }

    @Override
    public List<String> getRunningPackageNames() {
        int count = mOpCount;
        int op = ((count | 0x7d) << 1) - (count ^ 0x7d);
        mOpSeed = op % 128;
        List<String> names = mProcessList.getRunningPackageNames();
        int opExit = mOpCount + 23;
        mOpSeed = opExit % 128;
        if ((opExit % 2 != 0 ? 0 : 1) != 1) {
            int trap = 48 / 0;
            return names;
        }
        return names;
    }

    @Override
    public List<String> getRunningProcessNames() {
        int seed = mOpSeed;
        int op = (seed ^ 0x75) + ((seed & 0x75) << 1);
        mOpCount = op % 128;
        List<String> names;
        // Both branches read the same names; the odd sum of mOpSeed + 0x75 is the one that returns
        // them.
        if ((op % 2 == 0 ? 0 : 1) != 0) {
            names = mProcessList.getRunningProcessNames();
        } else {
            names = mProcessList.getRunningProcessNames();
            int trap = 9 / 0;
        }
        return names;
    }

    @Override
    public List<RunningServiceInfoEx> getRunningServices(int maxNum) {
        List<RunningServiceInfoEx> list = new ArrayList<>();
        Iterator<ProcessRecord> it;
        Exception error;
        try {
            // If the processes cannot be listed, the error is logged and an empty list is
            // returned.
            it = mProcessList.getProcesses().iterator();
        } catch (Exception e) {
            error = e;
            Logger.printError(error);
            return list;
        }
        int count = mOpCount;
        int op = (count & 1) + (count | 1);
        mOpSeed = op % 128;
        while (true) {
            int branch;
            more: {
                try {
                    boolean hasNext = it.hasNext();
                    branch = 0;
                    if ((hasNext ? 1 : 0) != 0) {
                        break more;
                    }
                    // Lists no longer than maxNum are returned whole.
                    if ((list.size() > maxNum ? 1 : 0) != 1) {
                        return list;
                    }
                } catch (Exception e) {
                    error = e;
                    break;
                }
                int seed = mOpSeed;
                int opTrim = (seed ^ 0x11) + ((seed & 0x11) << 1);
                mOpCount = opTrim % 128;
                try {
                    // The trimmed result is a subList view backed by the collected list rather
                    // than a separate list.
                    return list.subList(0, maxNum);
                } catch (Exception e) {
                    error = e;
                    break;
                }
            }
            int opNext = mOpSeed + 106 - 1;
            mOpCount = opNext % 128;
            Exception recordError;
            skipped: {
                ProcessRecord record;
                try {
                    record = it.next();
                    try {
                        // Records with no packages are skipped without asking their clients.
                        if ((record.isPackagesEmpty() ? 1 : 0) != 0) {
                            continue;
                        }
                    } catch (Exception e) {
                        recordError = e;
                        break skipped;
                    }
                } catch (Exception e) {
                    error = e;
                    break;
                }
                int opAlive = mOpSeed + 104 - 1;
                mOpCount = opAlive % 128;
                int parityAlive = opAlive % 2;
                alive: {
                    try {
                        // An odd sum (mOpSeed + 103) takes the path that checks liveness; dead
                        // records are skipped.
                        if (parityAlive != 0) {
                            if ((record.isAlive() ? 1 : 0) != 1) {
                                continue;
                            }
                            break alive;
                        }
                        record.isAlive();
                    } catch (Exception e) {
                        recordError = e;
                        break skipped;
                    }
                    try {
                        throw null;
                    } catch (Exception e) {
                        recordError = e;
                        break skipped;
                    }
                }
                int opCollect = mOpSeed + 50 - 1;
                mOpCount = opCollect % 128;
                int parityCollect = opCollect % 2;
                try {
                    // An odd sum leaves branch 0, selecting the path that adds the services and
                    // continues.
                    if (parityCollect == 0) {
                        branch = 1;
                    }
                    if (branch == 0) {
                        // Remote call into the process for its running services.
                        list.addAll(record.getClient().getServices());
                        continue;
                    }
                    list.addAll(record.getClient().getServices());
                } catch (Exception e) {
                    recordError = e;
                    break skipped;
                }
                throw null;
            }
            // A failure for one record is logged as a warning and the scan moves on; only failures
            // of the iterator itself end it.
            try {
                Logger.printWarning(recordError);
            } catch (Exception e) {
                error = e;
                break;
            }
        }
        Logger.printError(error);
        return list;
    }

    @Override
    public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException {
        List<RunningServiceInfoEx> list = new ArrayList<>();
        finished: {
            Exception error;
            failed: {
                Iterator<ProcessRecord> it;
                try {
                    // If listing the processes fails, the error is logged and the empty list is
                    // returned.
                    it = mProcessList.getProcesses().iterator();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int opStart = mOpCount + 11;
                mOpSeed = opStart % 128;
                while (true) {
                    int branch;
                    more: {
                        try {
                            boolean hasNext = it.hasNext();
                            branch = 0;
                            if ((hasNext ? 1 : 0) == 1) {
                                break more;
                            }
                            // Lists of at most maxNum entries are returned as collected; a
                            // negative maxNum makes the subList call throw, which is logged, and
                            // the untrimmed list is returned.
                            if ((list.size() > maxNum ? 0 : 1) == 1) {
                                break finished;
                            }
                            list = list.subList(0, maxNum);
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                        int seed = mOpSeed;
                        int opTrim = (seed ^ 0x3f) + ((seed & 0x3f) << 1);
                        mOpCount = opTrim % 128;
                        break finished;
                    }
                    int count = mOpCount;
                    int opNext = ((count | 0x21) << 1) - (count ^ 0x21);
                    mOpSeed = opNext % 128;
                    int parityNext = opNext % 2;
                    ProcessRecord record;
                    matched: {
                        try {
                            // An even sum of mOpCount + 0x21 takes the normal package filter.
                            if ((parityNext != 0 ? 0 : 1) != 0) {
                                record = it.next();
                                // Records that do not contain the package are skipped.
                                if ((record.containsPackage(packageName) ? 0 : 1) != 1) {
                                    break matched;
                                }
                                continue;
                            }
                            it.next().containsPackage(packageName);
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                        try {
                            throw null;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                    }
                    int opAlive = mOpCount + 98 - 1;
                    mOpSeed = opAlive % 128;
                    try {
                        // Records that are no longer alive are skipped.
                        if ((record.isAlive() ? 32 : 17) == 17) {
                            continue;
                        }
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                    int seedCollect = mOpSeed;
                    int opCollect = ((seedCollect | 0xd) << 1) - (seedCollect ^ 0xd);
                    mOpCount = opCollect % 128;
                    // An odd sum keeps branch 0, the path that adds the services and continues.
                    if (opCollect % 2 == 0) {
                        branch = 1;
                    }
                    try {
                        if (branch != 1) {
                            list.addAll(record.getClient().getServices());
                            continue;
                        }
                        list.addAll(record.getClient().getServices());
                    } catch (Exception e) {
                        // A failing process is logged as a warning and the scan continues with the
                        // next record.
                        try {
                            Logger.printWarning(e);
                            continue;
                        } catch (Exception logError) {
                            error = logError;
                            break;
                        }
                    }
                    throw null;
                }
            }
            Logger.printError(error);
        }
        int countExit = mOpCount;
        int opExit = ((countExit | 0x45) << 1) - (countExit ^ 0x45);
        mOpSeed = opExit % 128;
        return list;
    }

    @Override
    public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
        int op = mOpCount + 19;
        mOpSeed = op % 128;
        AppTaskInfo taskInfo = mTaskRecords.getTaskInfo(taskId);
        int opExit = mOpSeed + 81;
        mOpCount = opExit % 128;
        return taskInfo;
    }

    @Override
    public List<AppTaskInfo> getTaskInfoList(String pkg) throws RemoteException {
        int op = mOpSeed + 87;
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 0 : 1;
        List<AppTaskInfo> list;
        loaded: {
            Exception error;
            try {
                // An odd sum (mOpSeed + 87) sets branch 1, the path that keeps the list.
                if (branch != 0) {
                    list = mTaskRecords.getTaskInfoList(pkg);
                    break loaded;
                }
                mTaskRecords.getTaskInfoList(pkg);
            } catch (Exception e) {
                error = e;
                // Lookup failures are logged as warnings and reported as null.
                Logger.printWarning(error);
                return null;
            }
            try {
                throw null;
            } catch (Exception e) {
                error = e;
            }
            Logger.printWarning(error);
            return null;
        }
        int seed = mOpSeed;
        int opExit = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
        mOpCount = opExit % 128;
        return list;
    }

    @Override
    public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) {
        List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
        List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(maxNum);
        int index = 0;
        while ((index < runningTasks.size() ? 1 : 0) != 0) {
            int count = mOpCount;
            int op = (count & 0x6d) + (count | 0x6d);
            mOpSeed = op % 128;
            ActivityManager.RunningTaskInfo info = runningTasks.get(index);
            // The task id is read from taskId on Q and later and from id before that.
            int taskId = CompatChecker.isAtLeastQ() ? info.taskId : info.id;
            AppTaskInfo taskInfo = mTaskRecords.getTaskInfo(taskId);
            if ((taskInfo != null ? 0 : 1) != 1) {
                int opFound = mOpCount + 103;
                mOpSeed = opFound % 128;
                // An even sum of mOpCount + 103 takes the normal path that copies the task's
                // activities.
                if ((opFound % 2 != 0 ? 32 : 82) != 82) {
                    info.baseActivity = taskInfo.baseActivity;
                    info.topActivity = taskInfo.topActivity;
                    CompatChecker.isAtLeastQ();
                    throw null;
                }
                info.baseActivity = taskInfo.baseActivity;
                info.topActivity = taskInfo.topActivity;
                // On Q and later the base intent is replaced as well, and origActivity is set to
                // the virtual base activity.
                if (CompatChecker.isAtLeastQ()) {
                    info.baseIntent = taskInfo.baseIntent;
                    info.origActivity = taskInfo.baseActivity;
                }
                list.add(info);
                int seed = mOpSeed;
                int opAdded = (seed ^ 0x6d) + ((seed & 0x6d) << 1);
                mOpCount = opAdded % 128;
            }
            // Equals index + 1; for index 2, ((2 & 1) << 1) + (2 ^ 1) = 0 + 3 = 3.
            index = ((index & 1) << 1) + (index ^ 1);
            int countNext = mOpCount;
            int opNext = (countNext ^ 0x49) + ((countNext & 0x49) << 1);
            mOpSeed = opNext % 128;
        }
        // A list of at most maxNum entries is returned as built.
        if ((list.size() > maxNum ? 0 : 1) != 0) {
            return list;
        }
        // Longer lists are cut to a subList view of the collected list.
        int seed = mOpSeed;
        int opTrim = (seed ^ 0x77) + ((seed & 0x77) << 1);
        mOpCount = opTrim % 128;
        if ((opTrim % 2 == 0 ? 13 : 7) != 7) {
            return list.subList(1, maxNum);
        }
        return list.subList(0, maxNum);
    }

    @Override
    public int getUidByPid(int pid) {
        int seed = mOpSeed;
        int op = (seed & 0x2b) + (seed | 0x2b);
        mOpCount = op % 128;
        // The lookup path runs when mOpSeed + 0x2b is odd.
        if ((op % 2 == 0 ? 0 : 1) != 0) {
            ProcessRecord record = mProcessList.findProcessByPid(pid);
            if ((record != null ? 56 : 76) != 76) {
                return record.uid;
            }
            // The server's own pid is recognised by comparing with android.os.Process.myPid().
            if ((pid == android.os.Process.myPid() ? 1 : 0) != 0) {
                int count = mOpCount;
                int opSelf = count + 15;
                mOpSeed = opSelf % 128;
                int opSystem = ((count | 3) << 1) - (count ^ 3);
                mOpSeed = opSystem % 128;
                if ((opSystem % 2 != 0 ? 14 : 29) != 29) {
                    int trap = 37 / 0;
                    return 1000;
                }
                return 1000;
            }
            // Unknown pids get a fixed uid of 7800 rather than an error.
            int opMissing = mOpSeed + 48 - 1;
            mOpCount = opMissing % 128;
            return 7800;
        }
        mProcessList.findProcessByPid(pid);
        throw null;
    }

    @Override
    public int initProcess(String packageName, String processName) {
        int count = mOpCount;
        int op = ((count | 0x63) << 1) - (count ^ 0x63);
        mOpSeed = op % 128;
        int stubId = findStubId(packageName, processName);
        int countExit = mOpCount;
        int opExit = (countExit ^ 0x21) + ((countExit & 0x21) << 1);
        mOpSeed = opExit % 128;
        return stubId;
    }

    @Override
    public boolean isActivityRunning(String pkgName) {
        int op = mOpCount + 69;
        mOpSeed = op % 128;
        if ((op % 2 != 0 ? 1 : 0) != 1) {
            return mTaskRecords.isActivityRunning(pkgName);
        }
        mTaskRecords.isActivityRunning(pkgName);
        throw null;
    }

    @Override
    public boolean isAppInactive(String packageName, int userId) throws RemoteException {
        synchronized (mAppInactive) {
            Boolean inactive = mAppInactive.get(packageName + "@" + userId);
            return inactive != null && inactive;
        }
    }

    @Override
    public boolean isAppPid(int pid) throws RemoteException {
        int op = mOpCount + 17;
        mOpSeed = op % 128;
        int parity = op % 2;
        boolean isApp = false;
        notFound: {
            // An even sum of mOpCount + 17 takes the normal lookup.
            if ((parity != 0 ? 0 : 1) != 0) {
                if ((mProcessList.findProcessByPid(pid) != null ? 19 : 2) != 19) {
                    break notFound;
                }
            } else {
                ProcessRecord record = mProcessList.findProcessByPid(pid);
                int trap = 77 / 0;
                int present = record != null ? 1 : 0;
                if (present == 0) {
                    break notFound;
                }
            }
            // Reached only for a found pid; advances both counters before setting the result.
            int seed = mOpSeed;
            int opFound = (seed ^ 0x6b) + ((seed & 0x6b) << 1);
            int countFound = opFound % 128;
            mOpCount = countFound;
            int opNext = (countFound & 0x5b) + (countFound | 0x5b);
            mOpSeed = opNext % 128;
            isApp = true;
        }
        int seedExit = mOpSeed;
        int opExit = (seedExit & 0x6f) + (seedExit | 0x6f);
        mOpCount = opExit % 128;
        // The result is returned when mOpSeed + 0x6f is odd.
        if ((opExit % 2 == 0 ? 86 : 46) == 46) {
            return isApp;
        }
        throw null;
    }

    @Override
    public boolean isApplicationRunning(String pkgName, boolean z) {
        int count = mOpCount;
        int op = ((count | 0xf) << 1) - (count ^ 0xf);
        mOpSeed = op % 128;
        boolean running = mProcessList.isApplicationRunning(pkgName, z);
        int opExit = mOpCount + 36 - 1;
        mOpSeed = opExit % 128;
        return running;
    }

    // Lazily instantiates the activity handler class configured under the "activity" key
    public final ActivityHandler getActivityHandler() throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException, InstantiationException {
        // The class is loaded only while mApplication is null; when no class name is configured,
        // every later call looks again.
        int op = mOpCount + 111;
        int seed = op % 128;
        mOpSeed = seed;
        if ((mApplication == null ? 1 : 0) == 1) {
            seed += 79;
            mOpCount = seed % 128;
            // After adding 79, an odd value takes the path that reads the configured handler
            // classes.
            if ((seed % 2 == 0 ? 0 : 1) == 0) {
                AppConfig.getDefault().getHandlerClasses();
                throw null;
            }
            Map<String, String> handlerClasses = AppConfig.getDefault().getHandlerClasses();
            if ((handlerClasses != null ? 80 : 62) == 80) {
                String className = handlerClasses.get("activity");
                // A missing or empty "activity" entry leaves mApplication null, and the method
                // returns null.
                if ((!TextUtils.isEmpty(className) ? 24 : 10) == 24) {
                    int count = mOpCount;
                    int opCreate = ((count | 0x4b) << 1) - (count ^ 0x4b);
                    mOpSeed = opCreate % 128;
                    // getConstructor finds only a public no-argument constructor; loading, lookup
                    // and construction errors propagate to the caller, and a class that is not an
                    // ApplicationHandler fails the cast.
                    Constructor<?> constructor = Class.forName(className).getConstructor();
                    constructor.setAccessible(true);
                    mApplication = (ApplicationHandler) constructor.newInstance();
                    int opCreated = mOpSeed + 13;
                    mOpCount = opCreated % 128;
                }
            }
        }
        ApplicationHandler handler = mApplication;
        // Only an ActivityHandler is returned; any other ApplicationHandler stays stored but the
        // caller gets null.
        if ((handler instanceof ActivityHandler ? 0 : 1) != 1) {
            int opFound = mOpCount + 47;
            mOpSeed = opFound % 128;
            int branch = opFound % 2 != 0 ? 0 : 1;
            ActivityHandler activityHandler = (ActivityHandler) handler;
            // The handler is returned on the path where mOpCount + 47 is even.
            if (branch != 1) {
                int trap = 19 / 0;
            }
            return activityHandler;
        }
        return null;
    }

    /**
     * Asks the process list to find or start a record for the package and process; exceptions are
     * logged and reported as null.
     */
    public ProcessRecord findOrCreateProcess(String packageName, String processName, int stubId, boolean isDaemon) {
        int op = mOpSeed + 62 - 1;
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 0 : 1;
        Exception error;
        try {
            // An odd sum of mOpSeed + 61 selects the path that returns the record.
            if (branch == 1) {
                return mProcessList.startProcess(packageName, processName, stubId, isDaemon);
            }
            mProcessList.startProcess(packageName, processName, stubId, isDaemon);
        } catch (Exception e) {
            error = e;
            Logger.printError(error);
            return null;
        }
        try {
            throw null;
        } catch (Exception e) {
            error = e;
        }
        Logger.printError(error);
        return null;
    }

    @Override
    public void killApplication(String pkgName) {
        int count = mOpCount;
        int op = ((count | 0x7b) << 1) - (count ^ 0x7b);
        mOpSeed = op % 128;
        // An even sum of mOpCount + 0x7b takes the normal null check.
        if ((op % 2 != 0 ? 92 : 8) != 92) {
            if ((pkgName != null ? 44 : 45) == 45) {
                return;
            }
        } else {
            int trap = 80 / 0;
            int present = pkgName != null ? 1 : 0;
            if (present == 0) {
                return;
            }
        }
        Iterator<ProcessRecord> it;
        Exception error;
        try {
            // If the processes cannot be listed, the error is logged and nothing is killed.
            it = mProcessList.findProcessesByPackage(pkgName).iterator();
        } catch (Exception e) {
            error = e;
            Logger.printError(error);
            return;
        }
        int seed = mOpSeed;
        int opStart = (seed ^ 0x2d) + ((seed & 0x2d) << 1);
        mOpCount = opStart % 128;
        while (true) {
            try {
                // Intent senders are removed only after every process has been cleaned up; an
                // exception during the loop skips that removal.
                if ((it.hasNext() ? 20 : 82) == 82) {
                    removeIntentSenders(pkgName, UserIdUtils.getUserId());
                    return;
                }
            } catch (Exception e) {
                error = e;
                break;
            }
            int countNext = mOpCount;
            int opNext = (countNext & 0x4f) + (countNext | 0x4f);
            mOpSeed = opNext % 128;
            try {
                // Each process gets stub services stopped, activities finished and its record
                // killed.
                cleanUpProcess(pkgName, it.next());
            } catch (Exception e) {
                error = e;
                break;
            }
        }
        Logger.printError(error);
    }

    @Override
    public void killProcess(String processName) {
        int count = mOpCount;
        int op = (count ^ 0x3f) + ((count & 0x3f) << 1);
        mOpSeed = op % 128;
        done: {
            // An even sum of mOpCount + 0x3f takes the normal null check.
            if (op % 2 != 0) {
                int trap = 40 / 0;
                int check = processName != null ? 91 : 39;
                if (check == 39) {
                    break done;
                }
            } else if ((processName != null ? 1 : 0) != 1) {
                break done;
            }
            Exception error;
            failed: {
                ProcessRecord record;
                try {
                    record = mProcessList.findProcessByName(processName);
                    if ((record != null ? 43 : 17) != 43) {
                        break done;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int opFound = mOpSeed + 38 - 1;
                mOpCount = opFound % 128;
                // An odd sum of mOpSeed + 37 runs the cleanup and leaves the block.
                if ((opFound % 2 == 0 ? 85 : 72) != 72) {
                    try {
                        cleanUpProcess(record.appInfo.packageName, record);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        int trap = 73 / 0;
                        break done;
                    } catch (Exception e) {
                        error = e;
                    }
                } else {
                    try {
                        cleanUpProcess(record.appInfo.packageName, record);
                        break done;
                    } catch (Exception e) {
                        error = e;
                    }
                }
            }
            // Cleanup failures are logged, and the method still advances the counters on exit.
            Logger.printError(error);
        }
        int countExit = mOpCount;
        int opExit = (countExit ^ 0x59) + ((countExit & 0x59) << 1);
        mOpSeed = opExit % 128;
        // The method returns when mOpCount + 0x59 is even.
        if ((opExit % 2 != 0 ? 95 : 72) == 72) {
            return;
        }
        throw null;
    }

    /**
     * Logs the message and, when a watcher is given, reports the instrumentation as finished with
     * result code -1 and a bundle holding "id" and "Error". Anything thrown while reporting is
     * logged.
     */
    public final void reportInstrumentationError(IInstrumentationWatcher iInstrumentationWatcher,
                                                 ComponentName componentName, String str) {
        int op = mOpSeed + 72 - 1;
        mOpCount = op % 128;
        // An odd sum of mOpSeed + 71 logs the message alone.
        int branch = op % 2 == 0 ? 33 : 85;
        int taken = 0;
        reported: {
            try {
                if (branch != 33) {
                    Logger.warn(str);
                    if (iInstrumentationWatcher == null) {
                        break reported;
                    }
                } else {
                    Logger.warn(str, new Object[1]);
                    if (iInstrumentationWatcher == null) {
                        break reported;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", "ActivityManagerService");
                bundle.putString("Error", str);
                // The reporter delivers the result to the watcher for the given component.
                mInstrumentationReporter.instrumentationFinished(iInstrumentationWatcher, componentName, -1, bundle);
            } catch (Throwable th) {
                Logger.printError(th);
                break reported;
            }
            int seed = mOpSeed;
            int opSent = (seed ^ 0x63) + ((seed & 0x63) << 1);
            mOpCount = opSent % 128;
        }
        int opExit = mOpCount + 87;
        mOpSeed = opExit % 128;
        // The method returns when mOpCount + 87 is even.
        if ((opExit % 2 != 0 ? 1 : taken) != 1) {
            return;
        }
        throw null;
    }

    // Blocks the top activity when it is a GMS sign-in screen in the gms.ui process or belongs to tachyon
    public boolean needBlockPermTargetActivity() {
        // The check runs on the path where mOpSeed + 3 is odd.
        int op = mOpSeed + 4 - 1;
        mOpCount = op % 128;
        if ((op % 2 == 0 ? 85 : 59) == 59) {
            ActivityStackManager stack = mTaskRecords;
            // Without task records there is no top activity, so nothing is blocked.
            if ((stack == null ? 0 : 1) != 1) {
                return false;
            }
            ActivityRecord top = stack.getTopActivity();
            if ((top != null ? 19 : 27) == 19) {
                int seed = mOpSeed;
                int opTop = (seed & 0x79) + (seed | 0x79);
                int countTop = opTop % 128;
                mOpCount = countTop;
                // Only a top activity with a process record and a component can be checked;
                // otherwise the result is false.
                if ((top.process != null ? 0 : 1) == 0) {
                    int opProcess = (countTop & 0x79) + (countTop | 0x79);
                    int seedProcess = opProcess % 128;
                    mOpSeed = seedProcess;
                    int parityProcess = opProcess % 2;
                    int fallback = 68;
                    ComponentName componentName;
                    // An even sum selects the normal component read.
                    if ((parityProcess != 0 ? 11 : 68) != 11) {
                        componentName = top.component;
                        if (componentName == null) {
                            return false;
                        }
                    } else {
                        componentName = top.component;
                        int trap = 42 / 0;
                        if (componentName == null) {
                            return false;
                        }
                    }
                    seedProcess += 98;
                    int opComponent = seedProcess - 1;
                    mOpCount = opComponent % 128;
                    String packageName = componentName.getPackageName();
                    String processName = top.process.processName;
                    String className = top.component.getClassName();
                    notSignIn: {
                        // Inside the gms.ui process, only MinuteMaidActivity and
                        // PreAddAccountActivity return true; other classes fall through to the
                        // tachyon checks.
                        if ((!TextUtils.equals(processName, "com.google.android.gms.ui") ? 87 : fallback) != 87) {
                            int opGms = mOpCount + 5;
                            mOpSeed = opGms % 128;
                            blocked: {
                                // An even sum of mOpCount + 5 takes the normal class comparison.
                                if ((opGms % 2 != 0 ? 96 : 75) != 75) {
                                    boolean minuteMaid = TextUtils.equals(className,
                                            "com.google.android.gms.auth.uiflows.minutemaid.MinuteMaidActivity");
                                    int trap = 97 / 0;
                                    int check = !minuteMaid ? 58 : 60;
                                    if (check != 58) {
                                        break blocked;
                                    }
                                } else if (TextUtils.equals(className,
                                        "com.google.android.gms.auth.uiflows.minutemaid.MinuteMaidActivity")) {
                                    break blocked;
                                }
                                int seedAdd = mOpSeed;
                                int opAdd = ((seedAdd | 0x59) << 1) - (seedAdd ^ 0x59);
                                mOpCount = opAdd % 128;
                                // An odd sum continues to the PreAddAccountActivity comparison.
                                if ((opAdd % 2 == 0 ? 44 : 3) == 44) {
                                    TextUtils.equals(className,
                                            "com.google.android.gms.auth.uiflows.addaccount.PreAddAccountActivity");
                                    throw null;
                                }
                                if ((TextUtils.equals(className,
                                        "com.google.android.gms.auth.uiflows.addaccount.PreAddAccountActivity") ? 0 : 1)
                                        == 1) {
                                    break notSignIn;
                                }
                            }
                            int countBlocked = mOpCount;
                            int opBlocked = (countBlocked & 0x37) + (countBlocked | 0x37);
                            mOpSeed = opBlocked % 128;
                            return true;
                        }
                    }
                    // A top activity running in the tachyon process returns true.
                    if ((TextUtils.equals(processName, "com.google.android.apps.tachyon") ? 83 : 53) != 83) {
                        if ((TextUtils.equals(packageName, "com.google.android.apps.tachyon") ? 36 : 13) != 36) {
                            return false;
                        }
                        int countPackage = mOpCount;
                        int opPackage = (countPackage ^ 0x3d) + ((countPackage & 0x3d) << 1);
                        mOpSeed = opPackage % 128;
                        return opPackage % 2 == 0;
                    }
                    int countTachyon = mOpCount;
                    int opTachyon = (countTachyon & 0x21) + (countTachyon | 0x21);
                    int seedTachyon = mOpSeed = opTachyon % 128;
                    int opDone = seedTachyon + 12 - 1;
                    mOpCount = opDone % 128;
                    return true;
                }
            }
            return false;
        }
        throw null;
    }

    /**
     * Stops the record's two stub services in the host package, finishes each of its activities
     * that has a token through SystemActivityManager, then kills the record. Each stage logs its
     * own failures, so the kill at the end runs even when an earlier stage fails.
     */
    public final void cleanUpProcess(String pkgName, ProcessRecord processRecord) {
        int op = mOpSeed + 111;
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 21 : 83;
        stubs: {
            stopped: {
                Exception error;
                failed: {
                    try {
                        // An odd sum of mOpSeed + 111 stops the stub services and skips to the
                        // activity stage.
                        if (branch == 83) {
                            // The host package is looked up from the app's package so the stub
                            // services are addressed in the host.
                            stopStubService(processRecord.stubId, VirtualPackageManager.getDefault().getHostPackageName(pkgName));
                            break stopped;
                        }
                        stopStubService(processRecord.stubId, VirtualPackageManager.getDefault().getHostPackageName(pkgName));
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    try {
                        throw null;
                    } catch (Exception e) {
                        error = e;
                    }
                }
                Logger.printError(error);
                break stubs;
            }
            int count = mOpCount;
            int opStopped = (count & 0x39) + (count | 0x39);
            mOpSeed = opStopped % 128;
        }
        activities: {
            Exception error;
            failed: {
                Iterator<ActivityRecord> it;
                try {
                    // Activities are found by the record's process name, not by package.
                    it = mTaskRecords.getActivitiesForProcess(processRecord.processName).iterator();
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int count = mOpCount;
                int opStart = (count ^ 0x4b) + ((count & 0x4b) << 1);
                mOpSeed = opStart % 128;
                while (true) {
                    try {
                        if ((it.hasNext() ? 54 : 70) == 70) {
                            break activities;
                        }
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                    int opNext = mOpCount + 21;
                    mOpSeed = opNext % 128;
                    // An even sum of mOpCount + 21 takes the path that finishes the activity.
                    if ((opNext % 2 != 0 ? 83 : 59) == 59) {
                        noToken: {
                            try {
                                ActivityRecord activity = it.next();
                                // Records without a token cannot be finished through the system
                                // and are skipped.
                                if (activity.token == null) {
                                    break noToken;
                                }
                                SystemActivityManager.get().finishActivity(activity.token, 0, null, 1);
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            int seed = mOpSeed;
                            int opFinished = (seed ^ 0x45) + ((seed & 0x45) << 1);
                            mOpCount = opFinished % 128;
                            continue;
                        }
                        int opSkipped = mOpSeed + 8 - 1;
                        mOpCount = opSkipped % 128;
                        continue;
                    }
                    try {
                        IBinder token = it.next().token;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                    try {
                        throw null;
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
            }
            Logger.printWarning(error);
        }
        // The record is killed last, after its activities were asked to finish.
        processRecord.kill();
    }

    @Override
    public void onApplicationBinded(String packageName) throws RemoteException {
        int op = mOpCount + 121;
        mOpSeed = op % 128;
        // The calling record is looked up when mOpCount + 121 is even.
        if ((op % 2 != 0 ? 0 : 1) != 0) {
            int callingPid = Binder.getCallingPid();
            ProcessRecord record = mProcessList.findProcessByPid(callingPid);
            if ((record != null ? 0 : 1) != 1) {
                int count = mOpCount;
                int opFound = ((count | 0x25) << 1) - (count ^ 0x25);
                mOpSeed = opFound % 128;
                // An even sum adds the package on the normal path.
                if ((opFound % 2 != 0 ? 49 : 99) != 49) {
                    record.addPackage(packageName);
                } else {
                    record.addPackage(packageName);
                    int trap = 98 / 0;
                }
            }
            int opExit = mOpCount + 46 - 1;
            mOpSeed = opExit % 128;
            // The method returns when mOpCount + 45 is even.
            if ((opExit % 2 != 0 ? 42 : 35) == 35) {
                return;
            }
            throw null;
        }
        int callingPid = Binder.getCallingPid();
        mProcessList.findProcessByPid(callingPid);
        throw null;
    }

    @Override
    public void onServerPrepared() {
        int count = mOpCount;
        int op = (count & 0x7b) + (count | 0x7b);
        mOpSeed = op % 128;
        // An even sum of mOpCount + 0x7b runs the normal forward.
        if ((op % 2 != 0 ? 91 : 79) != 91) {
            mProcessList.onServerPrepared(null);
            int countExit = mOpCount;
            int opExit = (countExit & 0x33) + (countExit | 0x33);
            mOpSeed = opExit % 128;
            if ((opExit % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            throw null;
        }
        mProcessList.onServerPrepared(null);
        throw null;
    }

    @Deprecated
    public final String getProcessNameForPid(int pid) {
        int count = mOpCount;
        int op = ((count | 0x19) << 1) - (count ^ 0x19);
        mOpSeed = op % 128;
        Iterator<ActivityManager.RunningAppProcessInfo> it = mActivityManager.getRunningAppProcesses().iterator();
        ActivityManager.RunningAppProcessInfo info;
        do {
            // An exhausted iterator means the pid is not running; null is returned when mOpCount +
            // 87 is even.
            if ((it.hasNext() ? 81 : 83) != 81) {
                int opMissing = mOpCount + 87;
                mOpSeed = opMissing % 128;
                if ((opMissing % 2 != 0 ? 67 : 19) != 67) {
                    return null;
                }
                int trap = 61 / 0;
                return null;
            }
            int seed = mOpSeed;
            int opNext = (seed & 0x63) + (seed | 0x63);
            mOpCount = opNext % 128;
            info = it.next();
        } while ((info.pid == pid ? 64 : 4) == 4);
        int countFound = mOpCount;
        int opFound = ((countFound | 0x37) << 1) - (countFound ^ 0x37);
        int seedFound = opFound % 128;
        mOpSeed = seedFound;
        String processName = info.processName;
        int opExit = ((seedFound | 0x69) << 1) - (seedFound ^ 0x69);
        mOpCount = opExit % 128;
        return processName;
    }

    public final void forceStopApp(String pkgName, int userId) {
        // Kills every process of the package; userId does not reach killApplication, so the kill
        // is not limited to one user.
        int op = mOpSeed + 84 - 1;
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 66 : 24;
        // The kill runs before the branch test, so it happens on either parity.
        killApplication(pkgName);
        if (branch == 66) {
            int trap = 41 / 0;
        }
        int count = mOpCount;
        int opExit = (count ^ 0x3b) + ((count & 0x3b) << 1);
        mOpSeed = opExit % 128;
    }

    @Override
    public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
        int count = mOpCount;
        int op = (count ^ 0x43) + ((count & 0x43) << 1);
        mOpSeed = op % 128;
        ProcessRecord record = mProcessList.findProcessByName(processName);
        if ((record != null ? 45 : 10) != 10) {
            int seed = mOpSeed;
            int opFound = (seed ^ 0x6f) + ((seed & 0x6f) << 1);
            mOpCount = opFound % 128;
            int stubId = record.stubId;
            int opExit = ((seed | 0x19) << 1) - (seed ^ 0x19);
            mOpCount = opExit % 128;
            // The stub id is returned when mOpSeed + 0x19 is odd.
            if ((opExit % 2 == 0 ? 50 : 65) != 50) {
                return stubId;
            }
            throw null;
        }
        int opMissing = mOpCount + 95;
        mOpSeed = opMissing % 128;
        return 0;
    }

    public final void handleProcessDied(ProcessRecord record) {
        // Handles the death of a managed process: logs it, stops its stub services, removes it by
        // pid, lets the task records drop its activities, then publishes event 1007 if anyone
        // subscribed. A null record only advances the counters.
        int count = mOpCount;
        int op = (count ^ 0x55) + ((count & 0x55) << 1);
        mOpSeed = op % 128;
        done: {
            if (record != null) {
                Logger.info("process died [" + record.processName + "] " + record.getPid());
                try {
                    // A failure to stop the stub services is logged and does not stop the rest of
                    // the cleanup.
                    stopStubService(record.stubId, VirtualPackageManager.getDefault().getHostPackageName(record.appInfo.packageName));
                } catch (Exception e) {
                    Logger.printError(e);
                }
                // The pid is read from the record, which still holds it for the event bundle built
                // afterwards.
                mProcessList.removeProcess(record.getPid());
                mTaskRecords.onProcessDied(record);
                // Notify subscribers of event 1007 about the dead process
                Exception error;
                failed: {
                    String[] packages;
                    collected: {
                        try {
                            // Without a subscriber for event 1007 no bundle is built.
                            if ((ConfigurationManager.getDefault().isEventSubscribed(1007) ? 0 : 1) != 0) {
                                break done;
                            }
                            // A null package collection leaves packages null, so the bundle gets
                            // no package keys.
                            if ((record.getPackages() != null ? 0 : 1) != 0) {
                                packages = null;
                                break collected;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int countList = mOpCount;
                        int opList = (countList & 0x73) + (countList | 0x73);
                        mOpSeed = opList % 128;
                        try {
                            packages = record.getPackages().toArray(new String[0]);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int countListed = mOpCount;
                        int opListed = ((countListed | 0x2b) << 1) - (countListed ^ 0x2b);
                        mOpSeed = opListed % 128;
                    }
                    Bundle bundle;
                    extras: {
                        try {
                            bundle = new Bundle();
                            bundle.putString("process_name", record.processName);
                            bundle.putInt("pid", record.getPid());
                            // Package keys are added only for a non-empty array; for packages
                            // {"a", "b"} the bundle gets both names under "package_name_array" and
                            // "a" under "package_name".
                            if ((packages != null ? 53 : 24) == 24 || (packages.length > 0 ? 1 : 0) != 1) {
                                break extras;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int opPackages = mOpCount + 107;
                        mOpSeed = opPackages % 128;
                        try {
                            bundle.putStringArray("package_name_array", packages);
                            bundle.putString("package_name", packages[0]);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        int countPut = mOpCount;
                        int opPut = ((countPut | 0x7b) << 1) - (countPut ^ 0x7b);
                        mOpSeed = opPut % 128;
                    }
                    try {
                        bundle.putInt("uid", record.uid);
                        bundle.putInt("stub_id", record.stubId);
                        // The bundle carries process_name, pid, optional package keys, uid and
                        // stub_id.
                        EventDispatcher.dispatchEvent(1007, bundle);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int opSent = mOpSeed + 67;
                    mOpCount = opSent % 128;
                    break done;
                }
                // Failures while building or dispatching the event are logged as warnings; the
                // record has already been removed by then.
                Logger.printWarning(error);
            }
        }
        int seed = mOpSeed;
        int opExit = (seed & 0x21) + (seed | 0x21);
        mOpCount = opExit % 128;
        // The method returns when mOpSeed + 0x21 is odd.
        if ((opExit % 2 == 0 ? 42 : 40) == 40) {
            return;
        }
        throw null;
    }

    @Override
    public void registerReceiver(String callerPackage, String callerProcess, IIntentReceiver iIntentReceiver,
            IntentFilter intentFilter, int userId, int flags) throws RemoteException {
        int count = mOpCount;
        int op = (count & 0x55) + (count | 0x55);
        mOpSeed = op % 128;
        // An even sum of mOpCount + 0x55 takes the normal path.
        if ((op % 2 != 0 ? 0 : 1) == 1) {
            mReceiverRegistry.registerReceiver(callerPackage, callerProcess, iIntentReceiver, intentFilter);
            int seed = mOpSeed;
            int opExit = (seed & 3) + (seed | 3);
            mOpCount = opExit % 128;
            if ((opExit % 2 == 0 ? 18 : 45) == 45) {
                return;
            }
            throw null;
        }
        mReceiverRegistry.registerReceiver(callerPackage, callerProcess, iIntentReceiver, intentFilter);
        throw null;
    }

    @Override
    public void removeIntentSender(IBinder token) throws RemoteException {
        if (token != null) {
            synchronized (mIntentSenders) {
                mIntentSenders.remove(Integer.valueOf(token.hashCode()));
            }
        }
    }

    @Override
    public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) {
        int seed = mOpSeed;
        int op = (seed & 0x33) + (seed | 0x33);
        int count = op % 128;
        mOpCount = count;
        int parity = op % 2;
        int zero = 0;
        ActivityInfo activityInfo = null;
        // The resolving path runs when mOpSeed + 0x33 is odd. The sum reduced modulo 128 keeps
        // that parity, and adding 41 then makes opResolve even, so this path always reaches the
        // lookup; for seed 0, op is 51 and opResolve is 92.
        if ((parity == 0 ? 1 : 0) == 0) {
            if (intent != null) {
                count += 42;
                int opResolve = count - 1;
                mOpSeed = opResolve % 128;
                if (opResolve % 2 == 0) {
                    ComponentName component = intent.getComponent();
                    if ((component != null ? 17 : 48) != 48) {
                        activityInfo = VirtualPackageManager.getDefault().getActivityInfo(component, flags, userId);
                        int countFound = mOpCount;
                        int opFound = (countFound ^ 0x75) + ((countFound & 0x75) << 1);
                        mOpSeed = opFound % 128;
                    } else {
                        // Implicit intents go through VirtualPackageManager.resolveIntent; a null
                        // result leaves activityInfo null.
                        ResolveInfo resolveInfo = VirtualPackageManager.getDefault()
                                .resolveIntent(intent,
                                intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver()), flags, userId);
                        if ((resolveInfo == null ? 1 : zero) != 1) {
                            int countResolved = mOpCount;
                            int opResolved = (countResolved ^ 0x2f) + ((countResolved & 0x2f) << 1);
                            mOpSeed = opResolved % 128;
                            activityInfo = resolveInfo.activityInfo;
                            int opUsed = countResolved + 115;
                            mOpSeed = opUsed % 128;
                        }
                    }
                    int seedExit = mOpSeed;
                    int opExit = ((seedExit | 0x7d) << 1) - (seedExit ^ 0x7d);
                    mOpCount = opExit % 128;
                    return activityInfo;
                }
                intent.getComponent();
                throw null;
            }
            // With op odd the seed is even, so seed + 0x6b is odd and a null intent returns null.
            int opMissing = (seed & 0x6b) + (seed | 0x6b);
            mOpCount = opMissing % 128;
            if ((opMissing % 2 != 0 ? 1 : zero) != 0) {
                return null;
            }
            throw null;
        }
        throw null;
    }

    @Override
    @Deprecated
    public void restartAppProcess(String processName, String pkgName) throws RemoteException {
        int op = mOpSeed + 9;
        mOpCount = op % 128;
        int fallback = 2;
        String stubProcessName = getProcessNameForPid(Binder.getCallingPid());
        // Callers the system list does not show are ignored.
        if (stubProcessName == null) {
            return;
        }
        bindApplicationProcess(stubProcessName, pkgName, pkgName, true);
        int seed = mOpSeed;
        int opExit = ((seed | 5) << 1) - (seed ^ 5);
        mOpCount = opExit % 128;
        // The method returns when mOpSeed + 5 is odd.
        if ((opExit % 2 != 0 ? 23 : fallback) == 23) {
            return;
        }
        throw null;
    }

    /**
     * Finds the record for the package and process or starts one with stub id -1; isDaemon is
     * false when mOpCount + 0x2b is even and true when it is odd.
     */
    public ProcessRecord findProcess(String packageName, String processName) {
        int count = mOpCount;
        int op = (count & 0x2b) + (count | 0x2b);
        mOpSeed = op % 128;
        ProcessRecord record = (op % 2 != 0 ? 16 : 64) != 16
                ? findOrCreateProcess(packageName, processName, -1, false)
                : findOrCreateProcess(packageName, processName, -1, true);
        int seed = mOpSeed;
        int opExit = ((seed | 5) << 1) - (seed ^ 5);
        mOpCount = opExit % 128;
        return record;
    }

    @Deprecated
    public void sendActivityResult(IBinder token, String who, int requestCode, Intent data, int resultCode) {
        int seed = mOpSeed;
        int op = (seed & 0x1d) + (seed | 0x1d);
        mOpCount = op % 128;
        // The result is sent when mOpSeed + 0x1d is odd.
        if ((op % 2 == 0 ? 23 : 4) == 4) {
            if ((getImpl().findActivity(token) != null ? 14 : 15) != 15) {
                int opFound = mOpSeed + 13;
                mOpCount = opFound % 128;
                if ((opFound % 2 == 0 ? 1 : 0) != 0) {
                    ActivityThread thread = ContextHolder.getActivityThread();
                    RefMethod<Void> sendActivityResult = ActivityThreadRef.sendActivityResult;
                    Object[] args = new Object[3];
                    args[1] = token;
                    args[1] = who;
                    args[4] = requestCode;
                    args[2] = data;
                    args[3] = resultCode;
                    sendActivityResult.invoke(thread, args);
                } else {
                    ActivityThread thread = ContextHolder.getActivityThread();
                    // The reflected ActivityThread method receives token, who, requestCode, data
                    // and resultCode in that order.
                    ActivityThreadRef.sendActivityResult.invoke(thread, token, who, requestCode, data, resultCode);
                }
            }
            return;
        }
        getImpl().findActivity(token);
        throw null;
    }

    @Override
    public void sendBroadcast(Intent intent) {
        int count = mOpCount;
        int op = (count ^ 0x19) + ((count & 0x19) << 1);
        mOpSeed = op % 128;
        // An even sum of mOpCount + 0x19 returns after sending.
        if ((op % 2 != 0 ? 46 : 19) != 46) {
            BroadcastHelper.prepareIntent(intent);
            ContextHolder.getContext().sendBroadcast(intent);
            return;
        }
        BroadcastHelper.prepareIntent(intent);
        ContextHolder.getContext().sendBroadcast(intent);
        throw null;
    }

    @Override
    public void sendBroadcastToApp(Intent intent) {
        int op = mOpSeed + 50 - 1;
        mOpCount = op % 128;
        mReceiverRegistry.dispatchBroadcast(intent);
        int opExit = mOpCount + 64 - 1;
        mOpSeed = opExit % 128;
        if ((opExit % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 20 / 0;
    }

    @Deprecated
    public void sendCancelActivityResult(IBinder token, String who, int requestCode) {
        int count = mOpCount;
        int op = ((count | 0x51) << 1) - (count ^ 0x51);
        mOpSeed = op % 128;
        sendActivityResult(token, who, requestCode, null, 0);
        int seed = mOpSeed;
        int opExit = (seed & 0x37) + (seed | 0x37);
        mOpCount = opExit % 128;
        if ((opExit % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        throw null;
    }

    @Override
    public void setAppInactive(String packageName, boolean isRestricted, int userId) throws RemoteException {
        synchronized (mAppInactive) {
            mAppInactive.put(packageName + "@" + userId, isRestricted);
            return;
        }
    }

    @Override
    public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle bundle, String packageName, int userId)
            throws RemoteException {
        synchronized (this) {
            ActivityInfo[] activityInfoArr = new ActivityInfo[intents.length];
            int step;
            // The step equals i + 1: i += 55 then step = i - 1, and adding 0xffffffcb (-53) gives
            // i + 55 - 1 - 53; from i = 0, step is 54 and the next i is 1.
            for (int i = 0; i < intents.length; i = ((step | 0xffffffcb) << 1) - (step ^ 0xffffffcb)) {
                ActivityInfo resolveActivityInfo = resolveActivityInfo(intents[i], 0, userId);
                if (resolveActivityInfo == null) {
                    return ActivityManagerCompat.START_INTENT_NOT_RESOLVED;
                }
                activityInfoArr[i] = resolveActivityInfo;
                i += 55;
                step = i - 1;
            }
            return mTaskRecords.startActivities(userId, intents, activityInfoArr, token, bundle);
        }
    }

    @Override
    public int startActivity(Intent intent, ActivityInfo activityInfo, IBinder token, Bundle bundle, String packageName,
            int requestCode, String callingPackage, int userId) {
        // A configured ActivityHandler sees the start first, with the caller's pid; when it
        // intercepts, 0 is returned and nothing is started.
        if (intent != null && activityInfo != null) {
            try {
                ActivityHandler handler = getActivityHandler();
                if (handler != null && handler.interceptStartActivity(Binder.getCallingPid(), intent, activityInfo)) {
                    return 0;
                }
            } catch (Exception e) {
                // Handler load or call failures are logged and the start goes ahead normally.
                Logger.printError(e);
            }
        }
        synchronized (this) {
            // The task records perform the start under this manager's lock; callingPackage is not
            // passed on.
            return mTaskRecords.startActivity(userId, intent, activityInfo, token, bundle, packageName, requestCode);
        }
    }

    /**
     * Delegates to the proxy; the proxy's result is returned when mOpCount + 97 is even.
     */
    public int startActivityForResult(Intent intent, int requestCode, IBinder token) {
        int op = mOpCount + 98 - 1;
        mOpSeed = op % 128;
        if ((op % 2 != 0 ? 46 : 78) == 78) {
            return getImpl().startActivityForResult(intent, requestCode, token);
        }
        getImpl().startActivityForResult(intent, requestCode, token);
        throw null;
    }

    @Override
    public int startActivityFromHistory(Intent intent) throws RemoteException {
        int count = mOpCount;
        int op = (count & 0x13) + (count | 0x13);
        mOpSeed = op % 128;
        if ((op % 2 != 0 ? 0 : 1) != 0) {
            return mTaskRecords.startActivityFromHistory(intent);
        }
        mTaskRecords.startActivityFromHistory(intent);
        throw null;
    }

    @Override
    public boolean startActivityIntentSender(IBinder token, Intent intent, IBinder resultTo, String resultWho, int requestCode,
            Bundle bundle, int flagsMask, int flagsValues) throws RemoteException {
        synchronized (this) {
            if (token != null) {
                IntentSenderData intentSender = getIntentSender(token);
                if (intentSender == null) {
                    return false;
                }
                // Entries of any other type, or with no intent, return false without starting
                // anything.
                if (intentSender.type == 2) {
                    Intent target = intentSender.intent;
                    if (target != null) {
                        target.fillIn(intent, intentSender.flags);
                        int masked = flagsValues & flagsMask;
                        // kept reduces to the target flags outside flagsMask, and the next line
                        // combines them with the masked values: flags 0b1100, mask 0b0110 and
                        // values 0b0011 give masked 0b0010, kept 0b1000, result 0b1010.
                        int kept = (~flagsMask & ~0 | flagsMask & 0) & target.getFlags();
                        target.setFlags(kept & masked | masked ^ kept);
                        // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which starting
                        // from a non-activity context such as this one needs.
                        target.addFlags(268435456);
                        ContextHolder.getContext().startActivity(target, bundle);
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle bundle,
            IInstrumentationWatcher iInstrumentationWatcher, IUiAutomationConnection iUiAutomationConnection, int userId,
            String abiOverride) throws RemoteException {
        int seed = mOpSeed;
        int op = seed + 107;
        mOpCount = op % 128;
        int noRestart;
        // With op = seed + 107, an even op tests bit 4 and an odd op tests bit 8. opFlag = seed +
        // 67 differs from op by 40 and so has the same parity, so noRestart becomes 1 only on the
        // odd path with bit 8 set.
        if ((op % 2 == 0 ? 0 : 1) != 1 ? ((flags & 4) != 0 ? 12 : 47) != 47 : (flags & 8) != 0) {
            int opFlag = ((seed | 0x43) << 1) - (seed ^ 0x43);
            mOpCount = opFlag % 128;
            noRestart = (opFlag % 2 == 0 ? 84 : 33) != 84 ? 1 : 0;
            int opFlagged = ((seed | 0x27) << 1) - (seed ^ 0x27);
            mOpCount = opFlagged % 128;
        } else {
            noRestart = 0;
        }
        missingTarget: {
            ApplicationInfo applicationInfoAsUser;
            ProcessRecord processRecord;
            located: {
                keepRunning: {
                    try {
                        InstrumentationInfo instrumentationInfo = VirtualPackageManager.getDefault()
                                .getInstrumentationInfo(className, STOCK_PM_FLAGS);
                        if (instrumentationInfo == null) {
                            // A missing instrumentation is reported to the watcher before
                            // returning false.
                            reportInstrumentationError(iInstrumentationWatcher, className,
                                    "Unable to find instrumentation info for: " + className);
                            return false;
                        }
                        applicationInfoAsUser = VirtualPackageManager.getDefault()
                                .getApplicationInfoAsUser(instrumentationInfo.targetPackage, STOCK_PM_FLAGS, userId);
                        if (applicationInfoAsUser == null) {
                            reportInstrumentationError(iInstrumentationWatcher, className,
                                    "Unable to find instrumentation target package: "
                                            + instrumentationInfo.targetPackage);
                            // A missing target package is reported, and the method returns false
                            // after the block.
                            break missingTarget;
                        }
                        // With noRestart the target is not stopped and the process is looked up by
                        // name only, without creating one.
                        if (noRestart != 0) {
                            break keepRunning;
                        }
                        // Otherwise the target is killed first and findProcess then finds or
                        // starts its process again.
                        forceStopApp(instrumentationInfo.targetPackage, userId);
                        processRecord = findProcess(applicationInfoAsUser.packageName, applicationInfoAsUser.processName);
                    } catch (Exception e) {
                        Logger.printError(e);
                        return false;
                    }
                    int seedStarted = mOpSeed;
                    int opStarted = (seedStarted ^ 0x5b) + ((seedStarted & 0x5b) << 1);
                    mOpCount = opStarted % 128;
                    break located;
                }
                int countKept = mOpCount;
                int opKept = ((countKept | 0x57) << 1) - (countKept ^ 0x57);
                mOpSeed = opKept % 128;
                try {
                    processRecord = mProcessList.findProcessByName(applicationInfoAsUser.processName);
                } catch (Exception e) {
                    Logger.printError(e);
                    return false;
                }
                int countFound = mOpCount;
                int opFound = (countFound ^ 0x29) + ((countFound & 0x29) << 1);
                mOpSeed = opFound % 128;
            }
            int countBind = mOpCount;
            int opBind = (countBind & 0x37) + (countBind | 0x37);
            mOpSeed = opBind % 128;
            int opBound = countBind + 28 - 1;
            mOpSeed = opBound % 128;
            // A null record, for example when no process runs under that name in the noRestart
            // case, is reported as an app that could not be started.
            if (processRecord == null) {
                try {
                    reportInstrumentationError(iInstrumentationWatcher, className,
                            "Unable to start app " + applicationInfoAsUser.packageName + "/"
                                    + applicationInfoAsUser.processName);
                } catch (Exception e) {
                    Logger.printError(e);
                    return false;
                }
                return false;
            } else {
                try {
                    // Remote call asking the target process to bind the application with the
                    // instrumentation, arguments, watcher and UI automation connection.
                    processRecord.getClient().bindApplicationFromInstrumentation(applicationInfoAsUser.packageName,
                            applicationInfoAsUser, className, bundle, iInstrumentationWatcher, iUiAutomationConnection);
                } catch (Exception e) {
                    Logger.printError(e);
                    return false;
                }
            }
            return true;
        }
        int opExit = mOpCount + 117;
        mOpSeed = opExit % 128;
        return false;
    }

    /**
     * Resolves the intent to a hosted service, gets or creates the stub id for its process through
     * initProcess, and starts the matching stub service through the given context. Unresolved
     * intents do nothing, and exceptions are logged.
     */
    public void startService(Context context, Intent intent) {
        int op = mOpSeed + 17;
        mOpCount = op % 128;
        int parity = op % 2;
        int branch;
        ServiceInfo info;
        resolved: {
            try {
                branch = 0;
                // An odd sum of mOpSeed + 17 takes the resolving path.
                if ((parity == 0 ? 1 : 0) != 1) {
                    info = VirtualPackageManager.getDefault().resolveServiceInfo(intent);
                    if ((info != null ? 8 : 35) != 35) {
                        break resolved;
                    }
                    return;
                }
                VirtualPackageManager.getDefault().resolveServiceInfo(intent);
            } catch (Exception e) {
                Logger.printError(e);
                return;
            }
            throw null;
        }
        int seed = mOpSeed;
        int opStart = (seed & 0x59) + (seed | 0x59);
        mOpCount = opStart % 128;
        int parityStart = opStart % 2;
        try {
            // An odd sum keeps branch 0, the path that starts the service and returns.
            if ((parityStart == 0 ? 1 : branch) == 0) {
                int userId = UserIdUtils.getUserId();
                // The factory wraps the original intent together with the stub id, service info
                // and current user id.
                context.startService(ServiceIntentFactory.createServiceIntent(
                        initProcess(info.packageName, info.processName), info, intent, userId));
                return;
            }
            int userId = UserIdUtils.getUserId();
            context.startService(ServiceIntentFactory.createServiceIntent(
                    initProcess(info.packageName, info.processName), info, intent, userId));
        } catch (Exception e) {
            Logger.printError(e);
            return;
        }
        throw null;
    }

    /**
     * Stops both stub services for the stub id in the host package, built with last argument 0 and
     * 1. A failure on the first is only logged; an exception on the second reaches the caller.
     */
    public void stopStubService(int stubId, String hostPkg) {
        try {
            Intent intent = new Intent();
            intent.setClassName(hostPkg, StubComponentNames.getServiceClassName(stubId, 0, 0));
            ContextHolder.getContext().stopService(intent);
        } catch (Throwable th) {
            Logger.printWarning(th);
        }
        Intent intent = new Intent();
        intent.setClassName(hostPkg, StubComponentNames.getServiceClassName(stubId, 0, 1));
        ContextHolder.getContext().stopService(intent);
        int count = mOpCount;
        int opExit = (count & 0x39) + (count | 0x39);
        mOpSeed = opExit % 128;
    }

    /**
     * Removes every entry whose package and user both match; a null package removes nothing. The
     * size is checked before the lock is taken.
     */
    public final void removeIntentSenders(String packageName, int userId) {
        if (mIntentSenders.size() > 0) {
            synchronized (mIntentSenders) {
                Iterator<IntentSenderData> it = mIntentSenders.values().iterator();
                while (it.hasNext()) {
                    IntentSenderData next = it.next();
                    if (packageName == null || userId != next.userId || !packageName.equals(next.packageName)) {
                        continue;
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * For a caller already known by pid, returns whether its record's process name equals
     * processName, without rebinding. For an unknown caller, parses the stub id from
     * stubProcessName and creates the record, returning true when creation succeeds.
     */
    public final boolean bindApplicationProcess(String stubProcessName, String packageName, String processName,
                                                boolean isDaemon) {
        int count = mOpCount;
        int op = (count & 0x31) + (count | 0x31);
        mOpSeed = op % 128;
        // An even sum of mOpCount + 0x31 takes the normal path.
        if (op % 2 == 0) {
            int callingPid = Binder.getCallingPid();
            ProcessRecord record = mProcessList.findProcessByPid(callingPid);
            if ((record == null ? 1 : 13) != 1) {
                // A known caller with a different process name falls through to false; it is not
                // rebound.
                if (TextUtils.equals(processName, record.processName)) {
                    int opBound = mOpCount + 51;
                    mOpSeed = opBound % 128;
                    return true;
                }
            } else {
                int opParse = mOpSeed + 82 - 1;
                mOpCount = opParse % 128;
                int stubId = parseStubId(stubProcessName);
                // A stub process name without a parsable ":vlapp" index yields -1, and the result
                // is false.
                if ((stubId != -1 ? 32 : 74) == 32) {
                    int seed = mOpSeed;
                    int opCreate = ((seed | 0x29) << 1) - (seed ^ 0x29);
                    mOpCount = opCreate % 128;
                    // An odd sum of mOpSeed + 0x29 creates the record and returns its outcome.
                    if ((opCreate % 2 == 0 ? 1 : 0) != 0) {
                        findOrCreateProcess(packageName, processName, stubId, isDaemon);
                        throw null;
                    }
                    if ((findOrCreateProcess(packageName, processName, stubId, isDaemon) != null ? 1 : 0) != 0) {
                        return true;
                    }
                }
            }
            int seedExit = mOpSeed;
            int opExit = (seedExit & 0x6b) + (seedExit | 0x6b);
            mOpCount = opExit % 128;
            return false;
        }
        int callingPid = Binder.getCallingPid();
        mProcessList.findProcessByPid(callingPid);
        throw null;
    }

    /**
     * Unbinds through the given context; failures are logged as warnings rather than passed to the
     * caller.
     */
    public void unbindService(Context context, ServiceConnection serviceConnection) {
        int seed = mOpSeed;
        int op = ((seed | 0x29) << 1) - (seed ^ 0x29);
        mOpCount = op % 128;
        int branch = op % 2 == 0 ? 1 : 0;
        done: {
            Exception error;
            failed: {
                try {
                    // An odd sum of mOpSeed + 0x29 unbinds on the normal path.
                    if (branch != 1) {
                        context.unbindService(serviceConnection);
                        break done;
                    }
                    context.unbindService(serviceConnection);
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                try {
                    int trap = 94 / 0;
                    break done;
                } catch (Exception e) {
                    error = e;
                }
            }
            Logger.printWarning(error);
        }
        int count = mOpCount;
        int opExit = (count & 0x15) + (count | 0x15);
        mOpSeed = opExit % 128;
    }

    @Override
    public void unregisterReceiver(IIntentReceiver iIntentReceiver) throws RemoteException {
        int count = mOpCount;
        int op = (count ^ 0x49) + ((count & 0x49) << 1);
        mOpSeed = op % 128;
        mReceiverRegistry.unregisterReceiver(iIntentReceiver);
        int countExit = mOpCount;
        int opExit = ((countExit | 0x23) << 1) - (countExit ^ 0x23);
        mOpSeed = opExit % 128;
    }

    // Reads the stub index that follows ":vlapp" in a stub process name
    public final int parseStubId(String processName) {
        int seed = mOpSeed;
        int op = ((seed | 0x3b) << 1) - (seed ^ 0x3b);
        int count = op % 128;
        mOpCount = count;
        int zero = 0;
        // A null name yields -1.
        if ((processName == null ? 1 : 0) != 1) {
            // Names without ":vlapp" yield -1.
            if ((!processName.contains(":vlapp") ? 1 : zero) != 1) {
                int opParse = mOpCount + 43;
                mOpSeed = opParse % 128;
                int parity = opParse % 2;
                try {
                    // On the path that adds 7 - 1, parsing starts just past the six-character
                    // marker; for "com.host:vlapp3", indexOf is 8, so substring(14) passes "3" to
                    // parseStubIndex.
                    return StubComponentNames.parseStubIndex(processName.substring((parity != 0 ? 81 : 94) != 81
                            ? processName.indexOf(":vlapp") + 7 - 1
                            : processName.indexOf(":vlapp") >> 3));
                } catch (NumberFormatException e) {
                    // Non-numeric suffixes yield -1, the same value as a missing marker.
                    return -1;
                }
            }
            return -1;
        }
        count += 86;
        int opMissing = count - 1;
        mOpSeed = opMissing % 128;
        return -1;
    }

    /**
     * Starts the intent through the proxy and returns its result; the result is returned when both
     * mOpSeed + 0x37 and the exit sum are odd.
     */
    public int startActivity(Intent intent) {
        int seed = mOpSeed;
        int op = (seed & 0x37) + (seed | 0x37);
        mOpCount = op % 128;
        int parity = op % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) == 0) {
            int result = getImpl().startActivity(intent);
            int seedExit = mOpSeed;
            int opExit = ((seedExit | 0x11) << 1) - (seedExit ^ 0x11);
            mOpCount = opExit % 128;
            if ((opExit % 2 == 0 ? 1 : zero) == 0) {
                return result;
            }
            throw null;
        }
        getImpl().startActivity(intent);
        throw null;
    }

    /**
     * Starts the intent with the given config through the proxy; the proxy's result is returned
     * when mOpSeed + 33 is odd.
     */
    public int startActivity(Intent intent, StartActivityConfig config) {
        int op = mOpSeed + 34 - 1;
        mOpCount = op % 128;
        int branch = op % 2 != 0 ? 0 : 1;
        PackageManagerProxy impl = getImpl();
        if (branch == 0) {
            return impl.startActivity(intent, config);
        }
        impl.startActivity(intent, config);
        throw null;
    }

    /**
     * Unlike the binder overload with userId, this one goes straight to the proxy and does not
     * consult the ActivityHandler or the task records.
     */
    public int startActivity(Intent intent, ActivityInfo activityInfo, IBinder iBinder, Bundle bundle, String str,
                             int requestCode, String callingPackage) {
        int seed = mOpSeed;
        int op = ((seed | 0x6f) << 1) - (seed ^ 0x6f);
        mOpCount = op % 128;
        int result = getImpl().startActivity(intent, activityInfo, iBinder, bundle, str, requestCode, callingPackage);
        int seedExit = mOpSeed;
        int opExit = (seedExit ^ 0x75) + ((seedExit & 0x75) << 1);
        mOpCount = opExit % 128;
        return result;
    }

    /**
     * Passes the result to the proxy; note that resultCode comes before data here, the reverse of
     * the deprecated overload.
     */
    public void sendActivityResult(IBinder callerToken, String resultWho, int requestCode, int resultCode,
                                   Intent data) {
        int op = mOpSeed + 109;
        mOpCount = op % 128;
        getImpl().sendActivityResult(callerToken, resultWho, requestCode, resultCode, data);
        int count = mOpCount;
        int opExit = ((count | 0x6f) << 1) - (count ^ 0x6f);
        mOpSeed = opExit % 128;
    }

    @Override
    public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
        int seed = mOpSeed;
        int op = (seed ^ 0x63) + ((seed & 0x63) << 1);
        mOpCount = op % 128;
    }
}
