/*
 * Holds the bookkeeping for one hosted process: its stub slot, process name, pid, uid, user id,
 * gids, client binder, app thread and the set of packages loaded into it. A record is built with a
 * stub id, then initialize sets the name, a one-shot start latch and the start time, and attach
 * later fills in the app info, ids and client. One thread can block in waitForStart until another
 * calls signalStarted, or until 15 seconds pass. isAlive pings the client binder, release drops
 * the binder references, and kill ends the pid.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;
import android.os.SystemClock;

import com.calvitia.sdk.client.IClient;
import com.calvitia.sdk.compat.ApplicationThreadCompat;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ProcessRecord {
    // Counters mixed on each call; several methods throw depending on their parity.
    public static int baseIndex = 1;
    public static int recentIndex;
    public int[] gids;
    public IClient client;
    public volatile ApplicationInfo appInfo;
    public IInterface appThread;
    public int pid;
    public int uid;
    public int state;
    public boolean inVirtualRange;
    /**
     * hasStubId reports true only when this is -1.
     */
    public final int stubId;
    /**
     * Wrapped set; addPackage, hasPackage and isPackagesEmpty also hold its monitor explicitly.
     */
    public final Set<String> packages = Collections.synchronizedSet(new HashSet<>());
    /**
     * Count of one, made in initialize; it stays null if only the one-argument constructor ran,
     * and then waitForStart returns false and signalStarted does nothing.
     */
    public CountDownLatch startLatch;
    public String processName;
    /**
     * Uptime in milliseconds at initialize, the base for getElapsedTime.
     */
    public long startTime;
    /**
     * Written only by attach.
     */
    public boolean uidDiffers;
    public int userId;

    /**
     * Leaves processName, startLatch and startTime unset until initialize is called.
     */
    public ProcessRecord(int stubId) {
        this.stubId = stubId;
    }

    public ProcessRecord(int stubId, String processName) {
        this.stubId = stubId;
        initialize(processName);
    }

    /**
     * Calling this again swaps in a fresh latch; a thread already waiting holds the old latch, so
     * a later signalStarted does not wake it.
     */
    public void initialize(String processName) {
        this.processName = processName;
        startLatch = new CountDownLatch(1);
        // Uptime pauses in deep sleep, so elapsed time excludes it.
        startTime = SystemClock.uptimeMillis();
        recentIndex = (baseIndex + 61) % 128;
        if (recentIndex % 2 != 0) {
            int quotient = 64 / 0;
        }
    }

    public boolean hasStubId() {
        baseIndex = (recentIndex + 47) % 128;
        boolean has_stub_id;
        if (stubId == -1) {
            baseIndex = (recentIndex + 49) % 128;
            has_stub_id = true;
            baseIndex = (recentIndex + 125) % 128;
        } else {
            has_stub_id = false;
            recentIndex = (baseIndex + 11) % 128;
        }
        return has_stub_id;
    }

    public void setPid(int pid) {
        recentIndex = (baseIndex + 113) % 128;
        this.pid = pid;
        baseIndex = (recentIndex + 11) % 128;
    }

    public void setGids(int[] gids) {
        recentIndex = (baseIndex + 3) % 128;
        this.gids = gids;
        recentIndex = (baseIndex + 27) % 128;
        if ((recentIndex % 2 == 0)) {
            return;
        }
        throw null;
    }

    /**
     * Stores the app info first, so a null info fails at info.uid after appInfo is already
     * cleared.
     */
    public void attach(ApplicationInfo info, int uid, int pid, IClient client) {
        boolean uid_differs;
        baseIndex = (recentIndex + 111) % 128;
        this.appInfo = info;
        int appUid = info.uid;
        if (baseIndex % 2 == 0) {
            int quotient = 69 / 0;
        }
        // Matching uids give uidDiffers false.
        if (appUid == uid) {
            baseIndex = (recentIndex + 33) % 128;
            uid_differs = false;
        } else {
            recentIndex = (baseIndex + 19) % 128;
            uid_differs = recentIndex % 2 == 0;
        }
        this.uidDiffers = uid_differs;
        boolean in_virtual_range = false;
        // The range check is inclusive on both ends: an app id of 90005 or 98999 gives true, while
        // 89999 or 99000 gives false.
        if (UserIdUtils.getAppId(uid) >= 90000) {
            recentIndex = (baseIndex + 59) % 128;
            in_virtual_range = UserIdUtils.getAppId(uid) <= 98999;
        }
        this.inVirtualRange = in_virtual_range;
        this.uid = uid;
        // userId is derived from the given uid, not from info.uid.
        this.userId = UserIdUtils.getUserIdFromUid(uid);
        this.pid = pid;
        this.client = client;
        // Fetching the app thread is a remote call; if it throws, the error is only logged,
        // appThread keeps its old value and the fields set above stay set.
        try {
            this.appThread = ApplicationThreadCompat.asInterface(client.getAppThread());
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        recentIndex = (baseIndex + 95) % 128;
    }

    public void setClient(IClient client) {
        baseIndex = (recentIndex + 1) % 128;
        this.client = client;
        baseIndex = (recentIndex + 35) % 128;
    }

    public void addPackage(String pkg) {
        // Holding the set's monitor here matches the readers, so a membership check never
        // interleaves with an add.
        synchronized (packages) {
            this.packages.add(pkg);
        }
    }

    public boolean hasPackage(String pkg) {
        synchronized (this.packages) {
            return packages != null && packages.contains(pkg);
        }
    }

    /**
     * Returns true once signalStarted has counted down, false after the 15-second timeout (logged)
     * or when there is no latch; interruption propagates to the caller.
     */
    public boolean waitForStart() throws InterruptedException {
        CountDownLatch cdl = startLatch;
        if (cdl == null) {
            Logger.warn("countDownLatch is null" + this);
            recentIndex = (baseIndex + 119) % 128;
            return false;
        }
        recentIndex = (baseIndex + 95) % 128;
        if (!(recentIndex % 2 == 0)) {
            cdl.await(15, TimeUnit.SECONDS);
            throw null;
        } else {
            boolean started = cdl.await(15, TimeUnit.SECONDS);
            if (!started) {
                Logger.warn("wait process timeout record:" + this);
            }
            return started;
        }
    }


    /**
     * Counting down a latch that is already at zero has no effect, so extra calls are harmless.
     */
    public void signalStarted() {
        baseIndex = (recentIndex + 7) % 128;
        CountDownLatch cdl = startLatch;
        if (cdl == null) {
            return;
        } else {
            baseIndex = (recentIndex + 109) % 128;
            cdl.countDown();
            if (baseIndex % 2 == 0) {
                int quotient = 82 / 0;
            }
        }
        baseIndex = (recentIndex + 67) % 128;
    }

    public void setState(int state) {
        baseIndex = (recentIndex + 43) % 128;
        if ((baseIndex % 2 == 0)) {
            this.state = state;
            throw null;
        } else {
            this.state = state;
            recentIndex = (baseIndex + 103) % 128;
            if (!(recentIndex % 2 == 0)) {
                throw null;
            }
        }
    }

    /**
     * Drops only the binder references; pid, uid and packages are kept, and isAlive returns false
     * from then on.
     */
    public void release() {
        recentIndex = (baseIndex + 47) % 128;
        client = null;
        appThread = null;
        recentIndex = (baseIndex + 95) % 128;
    }

    /**
     * A pid of zero or below is only logged. Any Throwable from the kill is caught and logged, so
     * callers never see a failure.
     */
    public void kill() {
        int pid;
        baseIndex = (recentIndex + 53) % 128;
        try {
            pid = this.pid;
            if (pid > 0) {
                baseIndex = (recentIndex + 21) % 128;
                if (baseIndex % 2 == 0) {
                    android.os.Process.killProcess(pid);
                    throw null;
                } else {
                    android.os.Process.killProcess(pid);
                }
            } else {
                Logger.error("kill process failed, pid is " + this.pid);
            }
        } catch (Throwable e) {
            Logger.error("kill process failed, " + e.getMessage());
        }
    }

    /**
     * Example: with startTime 1000 and current uptime 4500, the result is 3500 milliseconds.
     */
    public long getElapsedTime() {
        recentIndex = (baseIndex + 111) % 128;
        long result = SystemClock.uptimeMillis() - this.startTime;
        baseIndex = (recentIndex + 23) % 128;
        if (!(baseIndex % 2 == 0)) {
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Returns the live set, not a copy; a caller that iterates it must synchronize on it, as
     * Collections.synchronizedSet requires.
     */
    public Set<String> getPackages() {
        recentIndex = (baseIndex + 119) % 128;
        baseIndex = (recentIndex + 37) % 128;
        return this.packages;
    }

    public IInterface getAppThread() {
        recentIndex = (baseIndex + 39) % 128;
        IInterface appThread = this.appThread;
        baseIndex = (recentIndex + 67) % 128;
        if (!(baseIndex % 2 == 0)) {
            return appThread;
        } else {
            int quotient = 77 / 0;
            return appThread;
        }
    }

    public IClient getClient() {
        baseIndex = (recentIndex + 93) % 128;
        IClient client = this.client;
        if (baseIndex % 2 == 0) {
            int quotient = 7 / 0;
        }
        recentIndex = (baseIndex + 59) % 128;
        if (recentIndex % 2 == 0) {
            return client;
        } else {
            int quotient = 85 / 0;
            return client;
        }
    }

    public int[] getGids() {
        recentIndex = (baseIndex + 65) % 128;
        int[] gids = this.gids;
        baseIndex = (recentIndex + 27) % 128;
        if ((baseIndex % 2 == 0)) {
            throw null;
        } else {
            return gids;
        }
    }

    /**
     * Snapshot copy, so later adds do not show up in the array; an empty set yields an empty
     * array.
     */
    public String[] getPackageArray() {
        Set<String> packages = this.packages;
        String[] array;
        if (packages != null) {
            recentIndex = (baseIndex + 37) % 128;
            array = packages.toArray(new String[0]);
            recentIndex = (baseIndex + 5) % 128;
        } else {
            array = new String[0];
        }
        return array;
    }

    public boolean isPackagesEmpty() {
        synchronized (this.packages) {
            Set<String> packages = this.packages;
            return packages == null || packages.isEmpty();
        }
    }

    public boolean isAlive() {
        recentIndex = (baseIndex + 65) % 128;
        IClient client = this.client;
        // Alive only when the client's binder answers a ping.
        if (client != null) {
            recentIndex = (baseIndex + 111) % 128;
            if (client.asBinder().pingBinder()) {
                recentIndex = (baseIndex + 3) % 128;
                return true;
            }
        }
        baseIndex = (recentIndex + 53) % 128;
        return false;
    }

    public int getPid() {
        recentIndex = (baseIndex + 15) % 128;
        int pid = this.pid;
        if (recentIndex % 2 != 0) {
            int quotient = 80 / 0;
        }
        baseIndex = (recentIndex + 5) % 128;
        return pid;
    }

    /**
     * True when processName is null, false once a name is set.
     */
    public boolean hasProcessName() {
        recentIndex = (baseIndex + 63) % 128;
        if (recentIndex % 2 != 0) {
            throw null;
        }
        boolean has_process_name;
        if (this.processName != null) {
            has_process_name = false;
            baseIndex = (recentIndex + 11) % 128;
        } else {
            has_process_name = true;
        }
        return has_process_name;
    }

    /**
     * Only pid, uid, package list and process name are filled in; other fields keep the defaults
     * of a new RunningAppProcessInfo.
     */
    public ActivityManager.RunningAppProcessInfo toRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = this.pid;
        info.uid = this.uid;
        // Uses a copied array, so the result does not share the live package set.
        info.pkgList = this.getPackageArray();
        info.processName = this.processName;
        recentIndex = (baseIndex + 31) % 128;
        return info;
    }

    @Override
    public String toString() {
        // The package set prints through its own toString, which the synchronized wrapper locks.
        String result = new StringBuilder("ProcessRecord{pid=")
                .append(this.pid)
                .append(", stubId=")
                .append(this.stubId)
                .append(", uid=")
                .append(this.uid)
                .append(", processName='")
                .append(this.processName)
                .append('\'')
                .append(", pkgList=")
                .append(this.packages)
                .append(", state: ")
                .append(this.state)
                .append('}')
                .toString();
        recentIndex = (baseIndex + 69) % 128;
        if (recentIndex % 2 != 0) {
            int quotient = 62 / 0;
        }
        return result;
    }
}
