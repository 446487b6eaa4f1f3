/*
 * Holds the bookkeeping for one hosted process: a slot id, process name, package set, the uid,
 * user id, pid and gids, and the client handle with its app thread binder. setProcessName arms a
 * one-shot start latch and records a start time. waitForStart blocks for up to 15 seconds until
 * notifyStarted counts that latch down. attach fills the identity fields and the client and flags
 * uid mismatch and isolated app ids, while release drops the client handles. The package set is
 * guarded by its own lock, and toRunningInfo copies the record into ActivityManager's
 * RunningAppProcessInfo.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;
import android.os.Process;
import android.os.SystemClock;

import com.calvitia.sdk.client.AppClient;
import com.calvitia.sdk.compat.BinderCompat;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ProcessRecord {

    // Shared counters advanced on every call; on some parities a call throws.
    public static int opState = 1;
    public static int opCounter = 0;
    /**
     * isUnassigned compares this against -1, and only a record with stubId -1 can report true.
     */
    public final int stubId;
    /**
     * Final and created here, so it exists from construction on; compound reads and writes below
     * also lock the set itself so they stay atomic with one another.
     */
    public final Set<String> pkgList = Collections.synchronizedSet(new HashSet<>());
    /**
     * Set by attach when the uid passed in differs from appInfo.uid, e.g. appInfo.uid 10050 with
     * uid 10051 gives true.
     */
    public boolean uidMismatch;
    public boolean isIsolated;
    /**
     * Volatile so that a thread other than the one calling attach sees the latest ApplicationInfo
     * reference.
     */
    public volatile ApplicationInfo appInfo;
    public IInterface appThreadBinder;
    public int pid;
    public int uid;
    public int userId;
    /**
     * Opaque value stored by setState and printed by toString; nothing in this class reads it
     * otherwise.
     */
    public int state;
    /**
     * SystemClock.uptimeMillis at the last setProcessName call; getUptime measures from here.
     */
    public long startTime;
    public String processName;
    public int[] gids;
    public AppClient client;
    /**
     * Null until setProcessName runs; each call to setProcessName replaces it with a fresh latch
     * of count 1.
     */
    public CountDownLatch startLatch;

    /**
     * Going through setProcessName arms the start latch and start time as well as storing the
     * name.
     */
    public ProcessRecord(int stubId, String processName) {
        this.stubId = stubId;
        setProcessName(processName);
    }

    /**
     * Leaves name, latch and start time unset, so waitForStart returns false until setProcessName
     * is called.
     */
    public ProcessRecord(int stubId) {
        this.stubId = stubId;
    }

    public boolean isNameUnset() {
        int counter = opCounter;
        int next = counter + 89;
        opState = next % 128;
        if (next % 2 == 0) {
            int i = 77 / 0;
        }
        // A record reports an unset name only while processName is null.
        if (this.processName != null) {
            return false;
        }
        next = counter + 85;
        opState = next % 128;
        int i = next % 2;
        return true;
    }

    public boolean containsPkg(String str) {
        synchronized (this.pkgList) {
            return this.pkgList != null && this.pkgList.contains(str);
        }
    }

    public void setState(int state) {
        int counter = opState;
        int next = counter + 55;
        opCounter = next % 128;
        int i = next % 2;
        this.state = state;
        next = counter + 59;
        opCounter = next % 128;
        int i2 = next % 2;
    }

    /**
     * appInfo must be non-null because its uid is read directly; the identity fields are all
     * written before the binder lookup, so they stay set even if that lookup fails.
     */
    public void attach(ApplicationInfo appInfo, int uid, int pid, AppClient client) {
        boolean z = false;
        this.appInfo = appInfo;
        this.uidMismatch = appInfo.uid != uid;
        // Isolated app ids fall in 90000..98999
        if (UidUtils.appIdFromUid(uid) >= 90000 && UidUtils.appIdFromUid(uid) <= 98999) {
            int next = opCounter + 55;
            opState = next % 128;
            int i = next % 2;
            z = true;
        }
        this.isIsolated = z;
        this.uid = uid;
        this.userId = UidUtils.userIdFromUid(uid);
        this.pid = pid;
        this.client = client;
        // A failure here, including a null client, is logged and appThreadBinder keeps whatever
        // value it had before.
        try {
            this.appThreadBinder = BinderCompat.asInterface(client.getAppThread());
        } catch (Exception e) {
            Logger.exception(e);
            return;
        }
        int next = opCounter + 81;
        opState = next % 128;
        int i = next % 2;
    }

    public void addPkg(String str) {
        synchronized (this.pkgList) {
            this.pkgList.add(str);
        }
    }

    /**
     * Returns true if notifyStarted counted the current latch down before 15 seconds pass, and
     * false on timeout or when no latch exists. Once the latch reaches zero, later calls return
     * true at once until setProcessName installs a new latch.
     */
    public boolean waitForStart() throws InterruptedException {
        int next = opState + 21;
        opCounter = next % 128;
        int i = next % 2;
        CountDownLatch countDownLatch = this.startLatch;
        if (countDownLatch != null) {
            boolean await = countDownLatch.await(15, TimeUnit.SECONDS);
            if (!await) {
                Logger.warn("wait process timeout record:" + this);
            }
            return await;
        }
        Logger.warn("countDownLatch is null" + this);
        next = opCounter + 47;
        opState = next % 128;
        int i2 = next % 2;
        return false;
    }

    public void notifyStarted() {
        int counter = opState;
        int next = counter + 125;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Counting down releases every thread waiting in waitForStart on this latch; without a
        // latch the call does nothing.
        CountDownLatch countDownLatch = this.startLatch;
        if (countDownLatch != null) {
            counter += 113;
            opCounter = counter % 128;
            countDownLatch.countDown();
            if (counter % 2 != 0) {
                throw null;
            }
        }
    }

    public void setGids(int[] iArr) {
        int next = opState + 43;
        opCounter = next % 128;
        boolean z = next % 2 != 0;
        this.gids = iArr;
        if (z) {
            throw null;
        }
    }

    /**
     * Builds a new object each call; only pid, uid, pkgList and processName are filled, and the
     * package array is a copy.
     */
    public ActivityManager.RunningAppProcessInfo toRunningInfo() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        runningAppProcessInfo.pid = this.pid;
        runningAppProcessInfo.uid = this.uid;
        runningAppProcessInfo.pkgList = getPkgArray();
        runningAppProcessInfo.processName = this.processName;
        int next = opCounter + 21;
        opState = next % 128;
        int i = next % 2;
        return runningAppProcessInfo;
    }

    public long getUptime() {
        int counter = opState;
        int next = counter + 29;
        opCounter = next % 128;
        int i = next % 2;
        // For example, a start time of 10000 and a current uptime of 12500 give 2500 ms; this
        // clock does not advance in deep sleep.
        long uptimeMillis = SystemClock.uptimeMillis() - this.startTime;
        next = counter + 47;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return uptimeMillis;
    }

    public String[] getPkgArray() {
        int next = opState + 89;
        opCounter = next % 128;
        if (next % 2 != 0) {
            int i = 8 / 0;
        }
        String[] strArr;
        if (this.pkgList == null) {
            strArr = new String[0];
        } else {
            // toArray on a synchronized set runs under the set's lock, giving a consistent
            // snapshot; an empty set yields a zero-length array.
            strArr = this.pkgList.toArray(new String[0]);
        }
        next = opCounter + 15;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return strArr;
    }

    public IInterface getAppThread() {
        int counter = opState;
        int next = counter + 89;
        opCounter = next % 128;
        int i = next % 2;
        IInterface iInterface = this.appThreadBinder;
        next = counter + 65;
        opCounter = next % 128;
        if (next % 2 != 0) {
            int i2 = 71 / 0;
        }
        return iInterface;
    }

    public int[] getGids() {
        int next = opCounter + 15;
        int counter = opState = next % 128;
        int i = next % 2;
        int[] iArr = this.gids;
        next = counter + 95;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return iArr;
    }

    public AppClient getClient() {
        int counter = opCounter;
        int next = counter + 49;
        opState = next % 128;
        int i = next % 2;
        AppClient appClient = this.client;
        next = counter + 119;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return appClient;
    }

    /**
     * Returns the live synchronized set, not a copy, so a caller that iterates it must hold the
     * set's lock.
     */
    public Set<String> getPkgSet() {
        int counter = opCounter;
        int next = counter + 3;
        opState = next % 128;
        int i = next % 2;
        Set<String> set = this.pkgList;
        next = counter + 41;
        opState = next % 128;
        if (next % 2 == 0) {
            int i2 = 81 / 0;
        }
        return set;
    }

    public boolean isAppThreadAlive() {
        int next = opState + 101;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        AppClient appClient = this.client;
        boolean z = true;
        // True only when a client exists and its binder answers a ping; after release, or once the
        // remote side has died, this is false.
        if (appClient != null && appClient.asBinder().pingBinder()) {
            next = opState + 41;
            opCounter = next % 128;
            int i = next % 2;
        } else {
            z = false;
        }
        next = opCounter + 63;
        opState = next % 128;
        int i2 = next % 2;
        return z;
    }

    public boolean isPkgListEmpty() {
        synchronized (this.pkgList) {
            return this.pkgList == null || this.pkgList.isEmpty();
        }
    }

    public int getPid() {
        int next = opCounter + 29;
        int counter = next % 128;
        opState = counter;
        if (next % 2 == 0) {
            throw null;
        }
        int i = this.pid;
        counter += 15;
        opCounter = counter % 128;
        int i2 = counter % 2;
        return i;
    }

    public void setPid(int pid) {
        int next = opState + 113;
        int counter = opCounter = next % 128;
        int i = next % 2;
        this.pid = pid;
        next = counter + 61;
        opState = next % 128;
        int i2 = next % 2;
    }

    public void setClient(AppClient appClient) {
        int next = opCounter + 61;
        opState = next % 128;
        boolean z = next % 2 == 0;
        this.client = appClient;
        if (z) {
            throw null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProcessRecord{pid=");
        sb.append(this.pid);
        sb.append(", stubId=");
        sb.append(this.stubId);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", processName='");
        sb.append(this.processName);
        sb.append('\'');
        sb.append(", pkgList=");
        sb.append(this.pkgList);
        sb.append(", state: ");
        sb.append(this.state);
        sb.append('}');
        String sb2 = sb.toString();
        int next = opState + 7;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sb2;
    }

    /**
     * Call this before waitForStart and notifyStarted. Replacing the latch means threads still
     * blocked on the old latch are not released by a later notifyStarted and must time out
     * instead.
     */
    public void setProcessName(String str) {
        this.processName = str;
        this.startLatch = new CountDownLatch(1);
        this.startTime = SystemClock.uptimeMillis();
        int next = opState + 93;
        opCounter = next % 128;
        int i = next % 2;
    }

    public boolean isUnassigned() {
        boolean z = false;
        if (this.stubId == -1) {
            int next = opState + 83;
            opCounter = next % 128;
            if (next % 2 == 0) {
                z = true;
            }
        }
        int next = opCounter + 49;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return z;
    }

    /**
     * Only the client handles are cleared; pid, uid and the package set remain for later lookups
     * such as killProcess.
     */
    public void release() {
        int next = opState + 77;
        opCounter = next % 128;
        this.client = null;
        this.appThreadBinder = null;
        if (next % 2 != 0) {
            int i = 84 / 0;
        }
    }

    public void killProcess() {
        int next = opCounter + 109;
        int counter = next % 128;
        opState = counter;
        if (next % 2 == 0) {
            throw null;
        }
        try {
            int pid = this.pid;
            // The default pid of 0, before any attach or setPid, lands here, so such a record
            // never signals a process.
            if (pid <= 0) {
                Logger.error("kill process failed, pid is " + this.pid);
                next = opCounter + 63;
                opState = next % 128;
                int i = next % 2;
                return;
            }
            counter += 87;
            opCounter = counter % 128;
            Process.killProcess(pid);
            if (counter % 2 != 0) {
                throw null;
            }
        } catch (Throwable th) {
            // Failures from Process.killProcess are logged, not rethrown, so callers cannot tell
            // whether the kill succeeded.
            Logger.error("kill process failed, " + th.getMessage());
        }
    }
}
