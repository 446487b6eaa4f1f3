/*
 * Tracks the host processes that run guest apps: running ones in processRecords keyed by pid, and
 * starting or preheated ones in pendingRecords keyed by stub id. bindProcess picks or creates a
 * record, either waiting on a start already under way or reusing an idle preheated one, and then
 * startProcessLocked sends an init call to the stub content provider of that slot. On success the
 * reply's pid and client binder are attached, runtime permissions may be requested, and the record
 * moves from pending to running. After each start a background thread refills the pool of
 * preheated stub processes up to the configured limit. Death of a started process is reported to
 * the registered callbacks.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.client.AppClient;
import com.calvitia.sdk.client.HostApplicationThread;
import com.calvitia.sdk.compat.PermissionCompat;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.hook.ServiceBinder;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ComponentStubNames;
import com.calvitia.sdk.proxy.RequestPermissionsActivity;
import com.calvitia.sdk.server.IRequestPermissionsResult;
import com.calvitia.sdk.server.ServerLog;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;
import com.calvitia.sdk.utils.IntentUtils2;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProcessList {

    /**
     * Running records keyed by pid, as put by registerProcess; this object's monitor also guards
     * pendingRecords throughout the file.
     */
    public final SparseArray<com.calvitia.sdk.server.virtualservice.activity.ProcessRecord> processRecords = new SparseArray<>();

    /**
     * Guarded by its own monitor; notifyProcessDied iterates over a copy, so callbacks may add or
     * remove listeners without a concurrent modification.
     */
    public final List<ProcessRecordCallback> listeners = new ArrayList<>();

    /**
     * Records whose stub slot is taken but not yet registered, keyed by stub id; both preheated
     * records created without a name and records mid-start live here.
     */
    public final SparseArray<com.calvitia.sdk.server.virtualservice.activity.ProcessRecord> pendingRecords = new SparseArray<>();

    /**
     * Runs preheatProcess calls one at a time on a dedicated thread, so the count-then-fork in
     * preheating is never run by two preheat tasks at once.
     */
    public final Handler preheatHandler;

    public ProcessList() {
        // The thread is started here and never quit, so it lives as long as the Looper is in use.
        HandlerThread preheatThread = new HandlerThread("preheat-process-thread");
        preheatThread.start();
        preheatHandler = new Handler(preheatThread.getLooper());
    }

    /**
     * Linear scan returning the first running record whose process name matches; bindProcess calls
     * it while already holding the lock, which is re-entrant.
     */
    public com.calvitia.sdk.server.virtualservice.activity.ProcessRecord findRecordByProcessName(String processName) {
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                com.calvitia.sdk.server.virtualservice.activity.ProcessRecord info = processRecords.valueAt(i);
                if (info.processName.equals(processName)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Takes no lock itself; bindProcess calls it inside the processRecords block so the pending
     * map cannot change during the scan.
     */
    public final ProcessRecord findStartingRecord(String processName) {
        for (int i = 0; i < pendingRecords.size(); i++) {
            if (TextUtils.equals(processName, pendingRecords.valueAt(i).processName)) {
                return pendingRecords.valueAt(i);
            }
        }
        return null;
    }

    public List<ProcessRecord> getRecordsByPackage(String packageName) {
        List<ProcessRecord> records = new ArrayList<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                ProcessRecord record = processRecords.valueAt(i);
                // Matches any package loaded into the process, not only the one it was started
                // for.
                if (record.getPkgSet().contains(packageName)) {
                    records.add(record);
                }
            }
        }
        return records;
    }

    public List<String> getPackageNames() {
        // LinkedHashSet drops duplicates when several processes share a package while keeping the
        // SparseArray's ascending-pid order.
        Set<String> packages = new LinkedHashSet<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                try {
                    ProcessRecord record = processRecords.valueAt(i);
                    packages.add(record.appInfo.packageName);
                } catch (Exception e) {
                    // A failing entry is logged and skipped, so the result still holds the names
                    // of the other entries.
                    Logger.warn("get package names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(packages);
    }

    public List<String> getProcessNames() {
        Set<String> processes = new LinkedHashSet<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                try {
                    ProcessRecord record = processRecords.valueAt(i);
                    processes.add(record.processName);
                } catch (Exception e) {
                    Logger.warn("get process names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(processes);
    }

    /**
     * 预热进程
     */
    public void schedulePreheat(String referrer) {
        // Only the host package triggers preheating; an empty referrer counts as the host, while
        // any other referrer returns without posting work.
        try {
            if (TextUtils.isEmpty(referrer)) {
                referrer = AppContext.getPackageName();
            }
            if (!AppContext.getPackageName().equals(referrer)) {
                return;
            }
            String finalReferrer = referrer;
            // Posted to the preheat thread so the caller, often a finishing startProcessLocked,
            // does not block on the provider calls.
            preheatHandler.post(() -> preheatProcess(finalReferrer));
        } catch (Exception e) {
            Logger.warn("ProcessList preheat process failed", e);
        }
    }

    private void preheatProcess(String referrer) {
        try {
            int maxPreheatProcess = ConfigurationManager.getDefault().getConfiguration().getMaxPreheatProcessCount();
            // Negative configured values are clamped to 0, which disables preheating entirely.
            maxPreheatProcess = Math.max(0, maxPreheatProcess);
            if (maxPreheatProcess == 0) {
                return;
            }
            // The pool is the pending records with no name yet. Example: with a maximum of 3 and
            // one idle preheated record, forkCount is 2 and two more slots are claimed.
            int preheatProcessCount = countPreheatedRecords();
            if (preheatProcessCount >= maxPreheatProcess) {
                Logger.warn("ProcessList preheat process " + preheatProcessCount + " >= " + maxPreheatProcess);
                return;
            }
            int forkCount = maxPreheatProcess - preheatProcessCount;
            Logger.info("ProcessList preheat process forkCount = " + forkCount + ", " +
                    "preheatProcessCount = " + preheatProcessCount + ", maxPreheatCount = " + maxPreheatProcess);
            for (int i = 0; i < forkCount && forkCount > 0; i++) {
                // A null name builds an unnamed record, which is what countPreheatedRecords and
                // findReadyRecord later look for.
                ProcessRecord record = newProcessRecord(null);
                if (record.isUnassigned()) {
                    Logger.warn("ProcessList preheat process id unknown");
                } else {
                    Logger.info("ProcessList _stub_preheat_process_ [" + referrer + "] stubId = " + record.stubId + ", referrer = " + referrer);
                    try {
                        // Asks the stub provider for that slot to come up idle; the reply may
                        // carry the process's client binder.
                        Bundle result = callProvider(record.stubId, referrer, "_stub_preheat_process_", null);
                        IBinder client = result != null ? result.getBinder("client") : null;
                        if (client != null) {
                            // If the idle process dies before being claimed, its slot is dropped
                            // from pending so allocateStubId can hand it out again.
                            client.linkToDeath(() -> removePendingRecord(record), 0);
                            AppClient appThread = AppClient.AppThreadStub.asInterface(client);
                            record.setClient(appThread);
                        }
                        Logger.info("ProcessList preheat process, result = " + IntentUtils2.bundleToString(result));
                    } catch (Exception e) {
                        Logger.trace(e);
                        synchronized (processRecords) {
                            // A failed preheat call frees the slot right away instead of leaving a
                            // pending record that no process backs.
                            pendingRecords.remove(record.stubId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn("ProcessList preheat process failed", e);
        }
    }

    /**
     * Called from the death recipient set up in startProcessLocked; each listener gets the record
     * through onRecordReady, and one listener's exception does not stop the rest.
     */
    public void notifyProcessDied(ProcessRecord record) {
        try {
            List<ProcessRecordCallback> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (ProcessRecordCallback listener : copy) {
                try {
                    listener.onRecordReady(record);
                } catch (Exception e) {
                    Logger.error("notify process died, " + record + ", " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error("notify process died, " + record, e);
        }
    }

    public boolean isPackageRunning(String packageName, boolean main) {
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                ProcessRecord info = processRecords.valueAt(i);
                // With main set, a process whose name equals the package name counts as running
                // even if its package set does not list it.
                if (main && info.processName.equals(packageName)) return true;
                if (info.getPkgSet().contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void registerProcess(ProcessRecord record) {
        synchronized (processRecords) {
            // Keyed by pid; the native layer is told the uid for that pid under the same lock so
            // the map and the native mapping change together.
            processRecords.put(record.getPid(), record);
            Native.setPidSelfUid(record.getPid(), record.uid);
        }
    }

    public void removeProcessRecord(int pid) {
        synchronized (processRecords) {
            // Clears the native pid-to-uid mapping (uid -1) before dropping the record.
            Native.setPidSelfUid(pid, -1);
            processRecords.remove(pid);
        }
    }

    public void removeListener(ProcessRecordCallback callback) {
        synchronized (listeners) {
            listeners.remove(callback);
        }
    }

    public ProcessRecord getRecordByStubId(int stubId) {
        synchronized (processRecords) {
            return processRecords.get(stubId);
        }
    }

    public List<ProcessRecord> getAllRecords() {
        // Returns a snapshot, so callers such as killAllRecords can work on the records without
        // holding the lock.
        List<ProcessRecord> list = new ArrayList<>();
        synchronized (processRecords) {
            for (int i = 0; i < processRecords.size(); i++) {
                list.add(processRecords.valueAt(i));
            }
        }
        return list;
    }

    public final ProcessRecord acquireRecord(String referrer, String processName) {
        // Reuses an idle preheated slot only; it returns null when none fits, and bindProcess then
        // falls back to newProcessRecord.
        return obtainProcessRecord(referrer, processName, -1);
    }

    public final ProcessRecord newProcessRecord(String processName) {
        return createProcessRecord(processName, -1);
    }

    public final ProcessRecord createProcessRecord(String processName, int stubId) {
        synchronized (processRecords) {
            // -1 means pick any free slot; a caller-given id is used as is, with no check that it
            // is free.
            if (stubId == -1)
                stubId = allocateStubId();
            if (stubId != -1) {
                // An empty name builds the unnamed form used for preheated slots.
                ProcessRecord record = TextUtils.isEmpty(processName) ? new ProcessRecord(stubId) : new ProcessRecord(stubId, processName);
                // New records start in state 1; startProcessLocked later moves them through states
                // 2 to 7 in order.
                record.setState(1);
                Logger.info("ProcessList newProcessRecordLocked [" + processName + "] stubId = " + stubId);
                pendingRecords.put(stubId, record);
                return record;
            }
        }
        // Returned outside the lock when allocation found no free slot; callers check isUnassigned
        // on it.
        return new ProcessRecord(-1);
    }

    /**
     * Returns the first stub id in [1, 100) that is neither running nor pending, or -1.
     */
    public int allocateStubId() {
        // Example: running stub ids {1, 2} and a pending slot 3 give 4; when all 99 ids are taken,
        // -1 is returned.
        synchronized (processRecords) {
            List<Integer> usedIds = new ArrayList<>();
            for (int i = 0; i < processRecords.size(); i++) {
                usedIds.add(processRecords.valueAt(i).stubId);
            }
            for (int i = 1; i < 100; i++) {
                if (!usedIds.contains(i) && pendingRecords.get(i) == null) {
                    return i;
                }
            }
            return -1;
        }
    }

    public final ProcessRecord obtainProcessRecord(String packageName, String processName, int stubId) {
        try {
            // Preheated slots are reused only when the caller's package, which bindProcess passes
            // as the referrer, is the host package itself.
            if (TextUtils.equals(AppContext.getPackageName(), packageName)) {
                ProcessRecord record;
                if (stubId != -1) {
                    record = getReadyRecord(stubId);
                } else {
                    record = findReadyRecord();
                }
                if (record != null) {
                    // Naming the claimed record takes it out of the idle pool counted by
                    // countPreheatedRecords.
                    record.setProcessName(processName);
                    return record;
                }
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure is treated as no reusable slot, so bindProcess creates a fresh record
            // instead.
            Logger.debug(e);
            return null;
        }
    }

    public final ProcessRecord getReadyRecord(int stubId) {
        // Only a pending record that is still unnamed can be claimed for an explicit stub id; a
        // slot already starting a named process yields null.
        ProcessRecord record = pendingRecords.get(stubId);
        if (record == null || !record.isNameUnset())
            return null;
        return record;
    }

    public final ProcessRecord findReadyRecord() {
        for (int i = 0; i < pendingRecords.size(); i++) {
            ProcessRecord record = pendingRecords.valueAt(i);
            if (record.isNameUnset()) {
                return record;
            }
        }
        return null;
    }

    private void removePendingRecord(ProcessRecord record) {
        synchronized (processRecords) {
            pendingRecords.remove(record.stubId);
        }
    }

    /**
     * A slot is free only if it is neither pending nor the stub id of any running record.
     */
    public boolean isStubIdFree(int stubId) {
        synchronized (processRecords) {
            if (pendingRecords.get(stubId) != null) {
                return false;
            }
            for (int i = 0; i < processRecords.size(); i++) {
                if (stubId == processRecords.valueAt(i).stubId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Throws NameNotFoundException when the package is unknown and IllegalStateException while it
     * is installing, before any slot is claimed.
     */
    public ProcessRecord bindProcess(String packageName, String processName, int stubId, boolean force) throws Exception {
        PackageSettingEx settings = PackageManagerService.getDefault().getPackageSetting(packageName);
        if (settings == null) {
            throw new PackageManager.NameNotFoundException("[" + packageName + "] not installed");
        }
        final String referrer = PackageManagerService.getDefault().getReferrer(packageName);
        if (PackageManagerService.getDefault().isPackageInstallationInProgress(packageName)) {
            throw new IllegalStateException("[" + packageName + "] is installing");
        }

        ProcessRecord record;
        if (stubId == -1) {
            boolean waitRet = false;
            // The loop makes at most one wait: the first pass blocks on a start already in
            // progress for this process name, and the second pass either returns the now running
            // record, claims a slot, or throws if the other start is still pending.
            for (int tc = 0; ; tc++) {
                com.calvitia.sdk.server.virtualservice.activity.ProcessRecord starting;
                synchronized (processRecords) {
                    com.calvitia.sdk.server.virtualservice.activity.ProcessRecord info = findRecordByProcessName(processName);
                    if (info != null) {
                        // A process already running under this name is returned as is, so repeated
                        // binds do not start a second copy.
                        return info;
                    }
                    starting = findStartingRecord(processName);
                    if (starting == null) {
                        record = acquireRecord(referrer, processName);
                        if (record == null) {
                            record = newProcessRecord(processName);
                        }
                        // Leaving the loop while holding the found or new record; the provider
                        // call then happens outside the lock.
                        break;
                    }
                }
                // Reached on the second pass only, which means the earlier start finished without
                // registering a running record under this name.
                if (tc != 0) {
                    long startTime = starting.getUptime();
                    ServerLog.reportWarning("ProcessList", "process [" + processName + "] bind wait error waitRet: " + waitRet + " " + "elapsedTime " + startTime + " starting: " + starting, null);
                    throw new UnsupportedOperationException("process [" + processName + "] bind wait error waitRet: " + waitRet + " starting: " + starting + "  startTime: " + startTime);
                }
                Logger.warn("ProcessList wait bindProcess: " + processName);
                // Waits outside the lock so the starting thread can take the lock to register or
                // drop its record.
                waitRet = starting.waitForStart();
            }
        } else {
            synchronized (processRecords) {
                // force skips every check and claims the given slot directly, even if a record
                // already uses it.
                if (force) {
                    record = createProcessRecord(processName, stubId);
                } else {
                    com.calvitia.sdk.server.virtualservice.activity.ProcessRecord info = findRecordByProcessName(processName);
                    if (info != null) {
                        // The same process name may not be bound to a second slot; only the exact
                        // stub id already in use is accepted.
                        if (info.stubId != stubId) {
                            throw new InvalidParameterException("process [" + processName + "]  already exists");
                        } else {
                            return info;
                        }
                    }
                    record = obtainProcessRecord(referrer, processName, stubId);
                    if (record == null) {
                        if (isStubIdFree(stubId)) {
                            record = createProcessRecord(processName, stubId);
                        } else {
                            throw new InvalidParameterException("process [" + processName + "] bind fail stubId [" + stubId + "] is not free ");
                        }
                    }
                }
            }
        }
        // createProcessRecord falls back to a record built with -1 when no stub id is free; this
        // rejects records marked unassigned before any provider call.
        if (record.isUnassigned()) {
            throw new InvalidParameterException("process [" + processName + "] bind getId fail");
        }
        return startProcessLocked(record, packageName, processName, settings.appId);
    }

    /**
     * Runs the init handshake for a claimed record; the finally block always removes it from
     * pending and calls notifyStarted, so threads waiting in bindProcess wake even when the start
     * fails.
     */
    public final ProcessRecord startProcessLocked(final ProcessRecord record, String packageName, String processName, int uid) throws Exception {
        try {
            String referrer = PackageManagerService.getDefault().getReferrer(packageName);
            PackageInfo packageInfo = PackageManagerService.getDefault()
                    .getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                throw new NullPointerException("[" + packageName + "] not Installed");
            }
            Bundle extras = new Bundle();
            extras.putString("package_name", packageName);
            extras.putString("process_name", processName);
            extras.putInt("stub_id", record.stubId);
            extras.putInt("uid", uid);
            extras.putString("referrer", referrer);
            extras.putParcelable("package_info", packageInfo);
            // versionCode is the deprecated int field widened to long here.
            extras.putLong("version_code", packageInfo.versionCode);
            extras.putString("version_name", packageInfo.versionName);
            long startTime = SystemClock.uptimeMillis();
            record.setState(2);

            Logger.info("ProcessList bindProcessLocked [" + processName + "] stubId = " + record.stubId + ", referrer = "
                    + referrer);
            // callProviderSafely returns null on any throwable, so every provider failure arrives
            // at the null check below.
            Bundle result = callProviderSafely(record.stubId, referrer,
                    "_stub_init_process_", extras);
            long elapsedTime = SystemClock.uptimeMillis() - startTime;
            record.setState(3);
            Logger.info("ProcessList bindProcessLocked [" + processName + "] stubId = " + record.stubId + ", referrer = "
                    + referrer + ", " + elapsedTime + "ms, " + IntentUtils2.bundleToString(result));
            if (result == null) {
                throw new UnsupportedOperationException("prepare host process failed [" +
                        processName + "] result = null");
            }
            // getInt yields 0 when the reply has no pid; killProcess then only logs an error
            // instead of killing.
            int pid = result.getInt("pid");
            IBinder client = result.getBinder("client");
            AppClient appThread = AppClient.AppThreadStub.asInterface(client);
            if (appThread == null) {
                // The process came up but returned no usable client, so it is killed to avoid an
                // orphan holding the slot.
                killProcess(pid);
                throw new UnsupportedOperationException("prepare host process failed [" +
                        processName + "] appThread = null");
            }
            try {
                client.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        // Unlinks itself first so the recipient is not kept once the death has
                        // been handled.
                        client.unlinkToDeath(this, 0);
                        notifyProcessDied(record);
                    }
                }, 0);
            } catch (RemoteException e) {
                Logger.trace(e);
            }
            // Attaching the reply's pid here is what lets registerProcess key the record by pid.
            record.attach(packageInfo.applicationInfo, uid, pid, appThread);
            record.setState(4);
            // May block this thread until the user answers the permission dialog.
            requestRuntimePermissions(record);
            record.setState(5);
            // Registered only after attach and permissions, so lookups never see a running record
            // without a pid or client.
            registerProcess(record);
            record.setState(6);
            Logger.info("start process " + record);
        } finally {
            synchronized (processRecords) {
                pendingRecords.remove(record.stubId);
            }
            record.setState(7);
            Logger.info("ProcessList remove PendingStarts [" + processName + "] stubId = " + record.stubId);
            // Wakes waitForStart callers; combined with the removal above, a second bindProcess
            // pass then sees either the running record or nothing.
            record.notifyStarted();
        }
        // Reached only after a successful start, because an exception skips it; it tops the idle
        // pool back up.
        schedulePreheat(PackageManagerService.getDefault().getReferrer(packageName));
        return record;
    }

    public List<AppClient> getAppThreads() {
        List<AppClient> clients = new ArrayList<>();
        try {
            synchronized (processRecords) {
                for (int i = 0; i < processRecords.size(); i++) {
                    ProcessRecord record = processRecords.valueAt(i);
                    if (record.getClient() != null) {
                        clients.add(record.getClient());
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(e);
        }
        return clients;
    }

    public void killProcess(int pid) {
        try {
            if (pid > 0) {
                Process.killProcess(pid);
            } else {
                Logger.error("kill process failed, pid is " + pid);
            }
        } catch (Throwable e) {
            Logger.error("kill process failed, " + e.getMessage());
        }
    }

    public final void killAllRecords() {
        for (ProcessRecord record : getAllRecords()) {
            // Each record's killProcess runs outside the lock on the snapshot from getAllRecords.
            record.killProcess();
        }
    }

    public final void requestRuntimePermissions(ProcessRecord processInfo) {
        String packageName = processInfo.appInfo.packageName;
        // The permission list comes from getAliases for this package; null or empty skips the
        // request.
        String[] requestPermissions = IntentFilterHelper.getAliases(packageName);

        if (requestPermissions != null && requestPermissions.length > 0) {
            if (!PermissionCompat.allPermissionsGranted(requestPermissions)
                    && PermissionCompat.shouldRequestPermission(requestPermissions)) {
                ConditionVariable condition = new ConditionVariable();
                requestPermissions(requestPermissions, condition);
                // Blocks until the result callback opens the condition; below API 23
                // requestPermissions opens it at once.
                condition.block();
            }
        }
    }

    public final int countPreheatedRecords() {
        int count = 0;
        synchronized (processRecords) {
            for (int i = 0; i < pendingRecords.size(); i++) {
                // Preheated slots are the pending records still without a name; pending records
                // that are mid-start are not counted.
                if (pendingRecords.valueAt(i).isNameUnset())
                    count++;
            }
        }
        return count;
    }


    public void addListener(ProcessRecordCallback listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public final void requestPermissions(String[] permissions, ConditionVariable condition) {
        // Runtime permission dialogs exist only from API 23, so older releases release the waiting
        // thread immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = AppContext.getApplicationContext();
            RequestPermissionsActivity.launch(context, permissions, new IRequestPermissionsResult.RequestPermissionsResultStub() {
                @Override
                public boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
                    boolean success = false;
                    try {
                        // The grant results are passed to PermissionManager before the condition
                        // is released.
                        PermissionManager.getDefault().onHostRequestPermissionsResult(permissions, grantResults);
                        success = PermissionCompat.allResultsGranted(grantResults);
                    } catch (Exception e) {
                        Logger.debug(e);
                    } finally {
                        // Opened in finally so the blocked bind thread wakes even if reporting the
                        // results throws.
                        condition.open();
                    }
                    return success;
                }
            });
        } else {
            condition.open();
        }
    }

    public final Bundle callProviderSafely(int stubId, String referrer, String stubName, Bundle params) {
        try {
            return callProvider(stubId, referrer, stubName, params);
        } catch (Throwable e) {
            // Without params the log shows a fixed placeholder name; a preheat call would land
            // here, but preheating uses callProvider directly.
            String processName = "unknow process";
            if (params != null) {
                processName = params.getString("process_name");
            }
            ServerLog.reportWarning("ProcessList", "processName [" + processName + "]" +
                    " referrer [" + referrer + "] call provider error", e);
            Logger.debug(e);
        }
        return null;
    }

    /**
     * The authority is the referrer package, then the fixed ".calvitia.stub.provider" part, then the
     * stub id as formatted by ComponentStubNames.toHex.
     */
    public final Bundle callProvider(int stubId, String referrer, String stubName, Bundle args) throws Exception {
        // The authority names the stub provider registered for that slot, so each stub id reaches
        // its own provider process.
        String authority = referrer + ".calvitia.stub.provider" +
                ComponentStubNames.toHex(stubId);
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .build();
        try {
            // ContentResolver.call throws IllegalArgumentException when no provider matches the
            // authority.
            return AppContext.getApplicationContext().getContentResolver().call(uri, stubName, null, args);
        } catch (IllegalArgumentException e) {
            // Fallback: when a main-process service is available, the same call is forwarded to
            // it, and the original exception is rethrown only when no such service exists.
            HostApplicationThread service = ServiceBinder.getService();
            if (service != null) {
                Logger.warn(e.getMessage() + ", request main process to start process again");
                return service.callContentProvider(uri.toString(), stubName, null, args);
            } else {
                throw e;
            }
        }
    }
}
