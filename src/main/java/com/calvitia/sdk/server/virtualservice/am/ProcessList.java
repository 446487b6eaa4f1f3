/*
 * Keeps the server-side registry of virtual app processes that run inside numbered stub processes.
 * One map holds running records keyed by pid, and another holds records still starting, keyed by
 * stub id; the `processes` lock guards both. startProcess reuses a running or pending record, or
 * creates one, and may wait once on a record another caller is starting. bindProcess then calls
 * the stub's content provider, attaches the returned pid and client binder, may block for host
 * permissions, and moves the record into the running map. A successful bind queues preheating of
 * spare stub processes on a dedicated handler thread, and listeners hear of client binder deaths.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.client.ClientBinder;
import com.calvitia.sdk.client.IClient;
import com.calvitia.sdk.compat.PermissionCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.hook.BinderHolder;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.RequestPermissionsActivity;
import com.calvitia.sdk.proxy.StubComponentNames;
import com.calvitia.sdk.server.RequestPermissionsResult;
import com.calvitia.sdk.server.ServerEventHub;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.IntentUtils2;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Callers either hold `processes` themselves or use methods that take it, because some pending-map
 * helpers below do not lock on their own.
 */
public class ProcessList {
    /**
     * Running records keyed by pid. Filled only by addProcess, which bindProcess calls after a
     * successful attach.
     */
    public final SparseArray<ProcessRecord> processes = new SparseArray<>();
    public final List<ProcessRecordListener> listeners = new ArrayList<>();
    /**
     * Records that are starting or preheated, keyed by stub id. Entries leave in bindProcess's
     * finally block, on preheat failure, or when a preheated client binder dies.
     */
    public final SparseArray<ProcessRecord> pendingStarts = new SparseArray<>();

    /**
     * Runs preheatProcesses off the caller's thread. The thread is started in the constructor and
     * nothing here stops it.
     */
    public final Handler preheatHandler;

    public ProcessList() {
        HandlerThread thread = new HandlerThread("preheat-process-thread");
        thread.start();
        this.preheatHandler = new Handler(thread.getLooper());
    }


    /**
     * Listeners are copied under the lock so callbacks run without holding it, and each call is
     * wrapped so one throwing listener does not stop the rest.
     */
    public void notifyProcessDied(ProcessRecord record) {
        try {
            List<ProcessRecordListener> ls;
            synchronized (listeners) {
                ls = new ArrayList<>(listeners);
            }
            for (ProcessRecordListener l : ls) {
                try {
                    l.onProcessRecord(record);
                } catch (Exception e) {
                    Logger.error("notify process died, " + record + ", " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error("notify process died, " + record, e);
        }
    }


    /**
     * Duplicates are not filtered, so a listener added twice is called twice per death.
     */
    public void registerListener(ProcessRecordListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


    public void unregisterListener(ProcessRecordListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }


    /**
     * The record is stored first and then the native pid-to-uid mapping is set, both under the
     * same lock as removals.
     */
    public void addProcess(ProcessRecord record) {
        synchronized (processes) {
            processes.put(record.getPid(), record);
            Native.setPidSelfUid(record.getPid(), record.uid);
        }
    }

    /**
     * Clears the native mapping with -1 before dropping the record, the reverse of addProcess.
     */
    public void removeProcess(int pid) {
        synchronized (processes) {
            Native.setPidSelfUid(pid, -1);
            processes.remove(pid);
        }
    }


    /**
     * Returns a snapshot so callers can iterate or kill without holding the lock.
     */
    public List<ProcessRecord> getProcesses() {
        List<ProcessRecord> list = new ArrayList<>();
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                list.add(processes.valueAt(i));
            }
        }
        return list;
    }


    public List<String> getProcessNames() {
        // LinkedHashSet drops duplicate names from multi-process records while keeping map order.
        // A record whose lookup throws is logged and skipped.
        final Set<String> names = new LinkedHashSet<>();
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                try {
                    names.add(processes.valueAt(i).processName);
                } catch (Exception e) {
                    Logger.warn("get process names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * Same shape as getProcessNames, but reads each record's appInfo package name, which is set by
     * attach.
     */
    public List<String> getPackageNames() {
        final Set<String> names = new LinkedHashSet<>();
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                try {
                    names.add(processes.valueAt(i).appInfo.packageName);
                } catch (Exception e) {
                    Logger.warn("get package names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * With the flag set, a process whose name equals the package name also counts. Without it,
     * only each record's package list is checked.
     */
    public boolean hasPackageRunning(String pkgName, boolean ensurePkgIsMainProcess) {
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                ProcessRecord record = processes.valueAt(i);
                if (ensurePkgIsMainProcess && record.processName.equals(pkgName)) {
                    return true;
                }
                if (record.getPackages().contains(pkgName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Linear scan of running records. It returns the first name match, or null when nothing
     * matches.
     */
    public ProcessRecord findProcessByName(String processName) {
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                ProcessRecord record = processes.valueAt(i);
                if (record.processName.equals(processName)) {
                    return record;
                }
            }
        }
        return null;
    }


    /**
     * A shared-process record that lists several packages appears in the result for each of them.
     */
    public List<ProcessRecord> getProcessesByPackage(String pkgName) {
        List<ProcessRecord> list = new ArrayList<>();
        synchronized (processes) {
            for (int i = 0; i < processes.size(); i++) {
                ProcessRecord record = processes.valueAt(i);
                if (record.getPackages().contains(pkgName)) {
                    list.add(record);
                }
            }
        }
        return list;
    }


    /**
     * Records whose client is still null are skipped. Any exception ends the scan, and the clients
     * gathered so far are returned.
     */
    public List<IClient> getClients() {
        List<IClient> clients = new ArrayList<>();
        try {
            synchronized (processes) {
                for (int i = 0; i < processes.size(); i++) {
                    ProcessRecord record = processes.valueAt(i);
                    if (record.getClient() != null) {
                        clients.add(record.getClient());
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return clients;
    }

    /**
     * Looks up by pid only, so a stub that is still pending is not found here.
     */
    public ProcessRecord getProcessByPid(int pid) {
        synchronized (processes) {
            return processes.get(pid);
        }
    }

    public void killProcess(int pid) {
        try {
            // Non-positive pids are logged and skipped instead of being passed to
            // Process.killProcess.
            if (pid <= 0) {
                Logger.error("kill process failed, pid is " + pid);
                return;
            }
            android.os.Process.killProcess(pid);
        } catch (Throwable e) {
            Logger.error("kill process failed, " + e.getMessage());
        }
    }

    /**
     * A stub id of -1 means "any pending record that already has a process name".
     */
    public final ProcessRecord obtainProcessRecord(String packageName, String processName) {
        // 查询缓存进程
        return findProcessRecord(packageName, processName, -1);
    }


    /**
     * Pending records are reused only when the referrer equals the host package name; for any
     * other package this returns null. The record that is found is initialized with the requested
     * name before it is returned.
     */
    public final ProcessRecord findProcessRecord(String packageName, String processName, int stubId) {
        try {
            boolean isMain = TextUtils.equals(ContextHolder.getHostPackageName(), packageName);
            if (isMain) {
                ProcessRecord starting = stubId == -1 ? findStartedPending() : getPendingStart(stubId);
                if (starting != null) {
                    starting.initialize(processName);
                    return starting;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }


    /**
     * Takes no lock itself; startProcess calls it while holding `processes`.
     */
    public final ProcessRecord findPendingByName(String processName) {
        for (int i = 0; i < pendingStarts.size(); i++) {
            ProcessRecord record = pendingStarts.valueAt(i);
            if (TextUtils.equals(processName, record.processName)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Returns the first pending record in stub-id order whose hasProcessName() is true, or null.
     */
    public final ProcessRecord findStartedPending() {
        for (int i = 0; i < pendingStarts.size(); i++) {
            ProcessRecord record = pendingStarts.valueAt(i);
            if (record.hasProcessName()) {
                return record;
            }
        }
        return null;
    }


    /**
     * Returns the record for that stub id only when hasProcessName() is true, so a record without
     * a name is not handed back here.
     */
    public final ProcessRecord getPendingStart(int stubId) {
        final ProcessRecord record = pendingStarts.get(stubId);
        if (record != null && record.hasProcessName()) {
            return record;
        }
        return null;
    }

    /**
     * An empty or null name selects the ProcessRecord(id) constructor in createProcessRecord.
     */
    public final ProcessRecord newProcessRecord(String processName) {
        return createProcessRecord(processName, -1);
    }


    public final ProcessRecord createProcessRecord(String processName, int stubId) {
        synchronized (processes) {
            // When allocation fails (-1), the pending map is left unchanged and the method falls
            // through to return a detached ProcessRecord(-1).
            int id = stubId == -1 ? allocateStubId() : stubId;
            if (id != -1) {
                final ProcessRecord record;
                if (TextUtils.isEmpty(processName)) {
                    record = new ProcessRecord(id);
                } else {
                    record = new ProcessRecord(id, processName);
                }
                // State 1 marks a freshly registered pending record. bindProcess advances it from
                // 2 through 7.
                record.setState(1);
                Logger.info("ProcessList newProcessRecordLocked [" + processName + "] stubId = " + id);
                pendingStarts.put(id, record);
                return record;
            }
        }
        // Reached only when no stub id was free. This record is not placed in pendingStarts.
        return new ProcessRecord(-1);
    }

    /**
     * An id is taken if it is pending or if any running record already uses it.
     */
    public boolean isStubIdFree(int stubId) {
        synchronized (processes) {
            final ProcessRecord pending = pendingStarts.get(stubId);
            if (pending != null) {
                return false;
            }
            for (int i = 0; i < processes.size(); i++) {
                ProcessRecord record = processes.valueAt(i);
                if (stubId == record.stubId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scans ids 1 to 99 and returns the lowest one that is neither running nor pending. For
     * example, running ids {1,2} and pending id 3 give 4. When all 99 are used it returns -1.
     */
    public int allocateStubId() {
        synchronized (processes) {
            final List<Integer> list = new ArrayList<>();
            for (int i = 0; i < processes.size(); i++) {
                ProcessRecord record = processes.valueAt(i);
                list.add(record.stubId);
            }
            for (int i = 1; i < 100; i++) {
                if (list.contains(i)) {
                    continue;
                }
                ProcessRecord starting = pendingStarts.get(i);
                if (starting == null) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Stub id -1 lets the list pick or reuse a stub. Any other value pins the process to that
     * stub, and force skips every existence check.
     */
    public ProcessRecord startProcess(
            String packageName,
            String processName,
            int stubId,
            boolean force) throws Exception {
        PackageSettingEx setting = VirtualPackageManager.getDefault().getPackageSetting(packageName);
        if (setting == null) {
            throw new PackageManager.NameNotFoundException("[" + packageName + "] not installed");
        }
        final String referrer = VirtualPackageManager.getDefault().getReferrer(packageName);
        boolean update = VirtualPackageManager.getDefault().isPackageInstallationInProgress(packageName);
        if (update) {
            throw new IllegalStateException("[" + packageName + "] is installing");
        }
        ProcessRecord record;
        // The loop waits at most once. The first pass that finds a pending record with the same
        // name waits on it. If the next pass still finds no running process and the same pending
        // name, it reports a warning and throws instead of waiting again.
        if (stubId == -1) {
            boolean waited = false;
            boolean waitToStart = false;
            while (true) {
                ProcessRecord starting;
                synchronized (processes) {
                    // 已经存在的进程
                    final ProcessRecord existing = findProcessByName(processName);
                    if (existing != null) {
                        return existing;
                    }
                    // 已经存在但是没准备好的进程
                    starting = findPendingByName(processName);
                    // No process and nothing pending: try to adopt a named pending record from the
                    // host package, otherwise allocate a fresh one. The break leaves the loop with
                    // that record.
                    if (starting == null) {
                        ProcessRecord ready = obtainProcessRecord(referrer, processName);
                        if (ready == null) {
                            ready = newProcessRecord(processName);
                        }
                        record = ready;
                        break;
                    }
                }
                // 等待已经存在的进程创建完成
                if (waited) {
                    long startTime = starting.getElapsedTime();
                    ServerEventHub.reportWarning("ProcessList", "process ["
                            + processName + "] bind wait error waitRet: " + waitToStart +
                            " elapsedTime " + startTime +
                            " starting: " + starting, null);
                    throw new UnsupportedOperationException("process [" + processName +
                            "] bind wait error" +
                            " waitRet: " + waitToStart +
                            " starting: " + starting +
                            "  startTime: " + startTime
                    );
                } else {
                    Logger.warn("ProcessList wait bindProcess: " + processName);
                }
                // 等待已经存在的进程创建完成
                waitToStart = starting.waitForStart();
                // waitForStart runs outside the lock so bindProcess on another thread can finish
                // and call signalStarted.
                waited = true;
            }
        } else {
            synchronized (processes) {
                // 用户强制指定
                if (force) {
                    record = createProcessRecord(processName, stubId);
                } else {
                    // 已经存在的进程
                    final ProcessRecord existing = findProcessByName(processName);
                    if (existing != null) {
                        // A running process with this name on a different stub is treated as a
                        // caller error, not reused.
                        if (existing.stubId != stubId) {
                            throw new InvalidParameterException("process [" + processName + "]  already exists");
                        }
                        return existing;
                    }
                    // 不需要重复创建进程
                    record = findProcessRecord(referrer, processName, stubId);
                    // Before creating a record, the requested stub id must be neither pending nor
                    // running.
                    if (record == null) {
                        // 防止用户输入错误的stubId
                        if (!isStubIdFree(stubId)) {
                            throw new InvalidParameterException("process ["
                                    + processName + "] bind fail stubId [" + stubId + "] is not free ");
                        }
                        // 创建新的进程记录
                        record = createProcessRecord(processName, stubId);
                    }
                }
            }
        }
        // A record whose hasStubId() reports true is refused here, before any provider call.
        if (record.hasStubId()) {
            throw new InvalidParameterException("process ["
                    + processName + "] bind getId fail");
        }
        // The package setting's appId becomes the uid given to the stub and to attach.
        return bindProcess(record, packageName, processName, setting.appId);
    }


    /**
     * Must be called with the record already in pendingStarts. On success the record becomes
     * running, and every path ends by clearing the pending entry and waking waiters.
     */
    public final ProcessRecord bindProcess(
            ProcessRecord record,
            String packageName,
            String processName,
            int uid
    ) throws Exception {
        try {
            final String referrer = VirtualPackageManager.getDefault().getReferrer(packageName);
            PackageInfo info = VirtualPackageManager.getDefault().getPackageInfo(packageName, 0);
            if (info == null) {
                throw new NullPointerException("[" + packageName + "] not Installed");
            }
            // These keys form the init request that the stub provider receives under the
            // "_stub_init_process_" method.
            final Bundle arg = new Bundle();
            arg.putString("package_name", packageName);
            arg.putString("process_name", processName);
            arg.putInt("stub_id", record.stubId);
            arg.putInt("uid", uid);
            arg.putString("referrer", referrer);
            arg.putParcelable("package_info", info);
            arg.putLong("version_code", info.versionCode);
            arg.putString("version_name", info.versionName);
            final long startTime = SystemClock.uptimeMillis();
            record.setState(2);
            Logger.info("ProcessList bindProcessLocked [" + processName + "] stubId = " + record.stubId + ", referrer = " + referrer);
            // callProvider turns any failure into null, which the check below reports as a failed
            // prepare.
            final Bundle result = callProvider(record.stubId, referrer, "_stub_init_process_", arg);
            record.setState(3);
            Logger.info("ProcessList bindProcessLocked [" + processName + "] stubId = " + record.stubId + ", referrer = " + referrer + ", " + (SystemClock.uptimeMillis() - startTime) + "ms, " + IntentUtils2.bundleToString(result));
            if (result == null) {
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] result = null");
            }
            final int pid = result.getInt("pid");
            final IBinder clientBinder = result.getBinder("client");
            final IClient appThread = IClient.Stub.asInterface(clientBinder);
            // The stub already returned a pid, so a missing client interface kills that process
            // before throwing.
            if (appThread == null) {
                killProcess(pid);
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] appThread = null");
            }
            // The death recipient unlinks itself and then notifies listeners. It does not remove
            // the record from the running map itself.
            try {
                // 监听子进程的异常退出
                clientBinder.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        clientBinder.unlinkToDeath(this, 0);
                        notifyProcessDied(record);
                    }
                }, 0);
            } catch (RemoteException e) {
                Logger.logWarning(e);
            }
            // 使用远端回调进行绑定
            record.attach(
                    info.applicationInfo,
                    uid,
                    pid,
                    appThread);
            // Stages 4 to 6 record progress through attach, permission checks and registration, so
            // the state shows where a bind stopped.
            record.setState(4);
            // 是否需要申请权限
            ensurePermissions(record);
            record.setState(5);
            // 完成以后
            addProcess(record);
            record.setState(6);
            Logger.info("start process " + record);
        } finally {
            synchronized (processes) {
                // 删除PendingStart的进程记录
                pendingStarts.remove(record.stubId);
            }
            // The finally block runs on success or failure, so threads blocked in waitForStart
            // always wake up and the stub id is released from the pending map.
            record.setState(7);
            Logger.info("ProcessList remove PendingStarts [" + processName + "] stubId = " + record.stubId);
            // 释放构造锁
            record.signalStarted();
        }
        // 尝试预启动进程
        schedulePreheat(VirtualPackageManager.getDefault().getReferrer(packageName));
        return record;
    }

    /**
     * Used as the death action for preheated stubs, so a stub that dies while idle frees its id.
     */
    private void removePendingStart(ProcessRecord record) {
        synchronized (processes) {
            // 删除PendingStart的进程记录
            pendingStarts.remove(record.stubId);
        }
    }

    /**
     * Blocks the binding thread when the package maps to permissions that are not yet granted and
     * should be requested. ConditionVariable.block has no timeout, so the thread waits until the
     * request callback opens the lock.
     */
    public final void ensurePermissions(ProcessRecord record) {
        String[] argument = IntentActionMapper.getArgumentsFor(record.appInfo.packageName);
        if (argument != null && argument.length > 0) {
            if (!PermissionCompat.allPermissionsGranted(argument)) {
                if (PermissionCompat.shouldRequestPermissions(argument)) {
                    final ConditionVariable lock = new ConditionVariable();
                    requestPermissions(argument, lock);
                    lock.block();
                }
            }
        }
    }

    /**
     * Before API 23 there is no runtime request, so the lock is opened at once and
     * ensurePermissions returns.
     */
    public final void requestPermissions(String[] permissions, ConditionVariable lock) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RequestPermissionsActivity.request(ContextHolder.getContext(),
                    permissions,
                    new RequestPermissionsResult.Stub() {
                        @Override
                        public boolean onResult(int requestCode, String[] permissions, int[] grantResults) throws RemoteException {
                            try {
                                try {
                                    PermissionManager.getDefault().onHostRequestPermissionsResult(permissions, grantResults);
                                    return PermissionCompat.allGranted(grantResults);
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                                return false;
                            } finally {
                                // Opening in finally releases the blocked binder thread even when
                                // forwarding the result throws.
                                lock.open();
                            }
                        }
                    });
        } else {
            lock.open();
        }
    }


    /**
     * Every Throwable is reported and logged, and null is returned, so callers must treat null as
     * failure.
     */
    public final Bundle callProvider(
            int stubId,
            String packageName,
            String method,
            Bundle arg) {
        try {
            return callStubProvider(stubId, packageName, method, arg);
        } catch (Throwable ignored) {
            // Only the init call carries "process_name"; a null arg is labeled as an unknown
            // process in the report.
            final String processName = arg != null ? arg.getString("process_name") : "unknow process";
            ServerEventHub.reportWarning("ProcessList", "processName ["
                    + processName + "] referrer [" + packageName + "] call provider error", ignored);
            Logger.logException(ignored);
        }
        return null;
    }


    public final Bundle callStubProvider(int stubId, String pkgName, String method, Bundle arg) throws Exception {
        // The authority is the referrer package, the fixed stub provider infix, and the stub id
        // formatted by StubComponentNames, so each stub id has its own provider.
        final String packageName = pkgName + ".calvitia.stub.provider" + StubComponentNames.formatHex(stubId);
        final Uri uri = new Uri
                .Builder()
                .scheme("content")
                .authority(packageName)
                .build();
        try {
            return ContextHolder.getContext().getContentResolver().call(uri, method, null, arg);
        } catch (IllegalArgumentException e) {
            ClientBinder binder = BinderHolder.getClientInterface();
            if (binder != null) {
                Logger.warn(e.getMessage() + ", request main process to start process again");
                return binder
                        .callContentProvider(uri.toString(),
                                method, null, arg);
            }
            throw e;
        }
    }


    /**
     * An empty package name falls back to the host package. Any other package returns without
     * scheduling.
     */
    public void schedulePreheat(String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = ContextHolder.getHostPackageName();
            }
            if (!ContextHolder.getHostPackageName().equals(packageName)) {
                return;
            }
            final String referrer = packageName;
            preheatHandler.post(() -> preheatProcesses(referrer));
        } catch (Exception e) {
            Logger.warn("ProcessList preheat process failed", e);
        }
    }


    /**
     * Runs on the preheat thread. It tops pending named records up to the configured maximum;
     * negative settings clamp to 0, which disables preheating.
     */
    private void preheatProcesses(String pkgName) {
        try {
            int maxPreheatProcessCount = Math.max(0,
                    ConfigurationManager.getDefault().getConfiguration().getMaxPreheatProcessCount());
            if (maxPreheatProcessCount == 0) {
                return;
            }
            int preheatProcessCount = countPreheated();
            if (preheatProcessCount >= maxPreheatProcessCount) {
                Logger.warn("ProcessList preheat process " + preheatProcessCount + " >= " + maxPreheatProcessCount);
                return;
            }
            // For example, a maximum of 3 with 1 counted gives 2 new stubs. The count only
            // includes pending records with a process name.
            final int forkCount = maxPreheatProcessCount - preheatProcessCount;
            Logger.info("ProcessList preheat process forkCount = " + forkCount + ", preheatProcessCount = " + preheatProcessCount + ", maxPreheatCount = " + maxPreheatProcessCount);
            if (forkCount > 0) {
                for (int i = 0; i < forkCount; i++) {
                    ProcessRecord record = newProcessRecord(null);
                    // Records from newProcessRecord(null) that report hasStubId() are skipped
                    // without calling the provider.
                    if (record.hasStubId()) {
                        Logger.warn("ProcessList preheat process id unknown");
                        continue;
                    }
                    Logger.info("ProcessList _stub_preheat_process_ [" + pkgName + "] stubId = " + record.stubId + ", referrer = " + pkgName);
                    try {
                        // Calls the provider directly rather than through callProvider, so
                        // failures reach the catch below and free the stub id.
                        final Bundle result = callStubProvider(record.stubId, pkgName, "_stub_preheat_process_", null);
                        IBinder binder = null;
                        if (result != null) {
                            binder = result.getBinder("client");
                        }
                        if (binder != null) {
                            // A preheated stub keeps its pending entry while it is alive. Its
                            // death removes the entry so the id can be allocated again.
                            binder.linkToDeath(() -> {
                                removePendingStart(record);
                            }, 0);
                            record.setClient(IClient.Stub.asInterface(binder));
                        }
                        Logger.info("ProcessList preheat process, result = " + IntentUtils2.bundleToString(result));
                    } catch (Exception ignored) {
                        Logger.logWarning(ignored);
                        synchronized (processes) {
                            // 删除PendingStart的进程记录
                            pendingStarts.remove(record.stubId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn("ProcessList preheat process failed", e);
        }
    }

    /**
     * Counts pending records with a process name under the shared lock. This is the figure
     * preheatProcesses compares with the configured maximum.
     */
    public final int countPreheated() {
        synchronized (processes) {
            int count = 0;
            for (int i = 0; i < pendingStarts.size(); i++) {
                ProcessRecord record = pendingStarts.valueAt(i);
                if (record.hasProcessName()) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Kills running records from a snapshot, so kill runs without the lock. Pending and preheated
     * stubs are not touched.
     */
    public final void destroyAll() {
        for (ProcessRecord record : getProcesses()) {
            record.kill();
        }
    }
}
