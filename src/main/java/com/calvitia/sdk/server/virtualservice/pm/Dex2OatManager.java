/*
 * Persists dex2oat requests in shared preferences, replays them on one background thread, and runs
 * them one at a time while no package install is in progress. enqueueTask adds a task to the
 * in-memory queue and writes its JSON under a referrer-package key. startWorker reloads the stored
 * tasks oldest first and then loops forever: it sleeps, checks the InstallCounter, polls one task,
 * removes its stored entry and hands it to runDex2Oat. The queue and the preference entries are
 * only changed together under the queue's monitor.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.DexOptimizer;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.JSONModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class Dex2OatManager {

    /**
     * Created on first use by getPreferences; read it through that method rather than directly.
     */
    public SharedPreferences preferences;
    /**
     * Shared by enqueueTask callers and the worker thread; every add, poll and key scan
     * synchronizes on this object.
     */
    public final Queue<Dex2OatTaskInfo> pendingTasks = new LinkedList<>();

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each entry maps a task key to one task's JSON text, so a
     * later task with the same key replaces the stored one.
     */
    public final SharedPreferences getPreferences() {
        if (this.preferences == null) {
            this.preferences = AppContext.getApplicationContext()
                    .getSharedPreferences("dex2oat_task", 0);
        }
        return this.preferences;
    }

    /**
     * Each call starts a new HandlerThread whose single posted job is restorePendingTasks. That
     * job never returns normally, so the thread stays dedicated to the loop.
     */
    public void startWorker(InstallCounter counter) {
        try {
            HandlerThread handlerThread = new HandlerThread("dex2oat-task-thread");
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(()->{
                restorePendingTasks(counter);
            });
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    private void restorePendingTasks(InstallCounter counter) {
        try {
            SharedPreferences preferences = this.getPreferences();
            // 恢复待处理的任务
            Map<String, ?> all = preferences.getAll();
            // A null map from getAll is treated as no stored tasks.
            Set<? extends Map.Entry<String, ?>> entries = all == null ? new HashSet<>() : all.entrySet();
            List<Dex2OatTaskInfo> tasks = new ArrayList<>();
            // 先解析一遍，并存储到列表中，以便从小到大排序
            for (Map.Entry<String, ?> entry : entries) {
                Object value = entry.getValue();
                // Non-string values are skipped, and parseTask returns null for empty or malformed
                // JSON, so bad entries are dropped without stopping the restore.
                if (value instanceof String) {
                    Dex2OatTaskInfo taskInfo = Dex2OatTaskInfo.parseTask((String) value);
                    if (taskInfo != null) {
                        tasks.add(taskInfo);
                    }
                }
            }
            // 按照时间戳从小到大排序
            Collections.sort(tasks, (o1, o2) -> compareByTimestamp(o1, o2));
            synchronized (pendingTasks) {
                pendingTasks.addAll(tasks);
            }
            // 等待前一个安装任务完成后，继续对下一个任务进行dex2oat
            Logger.i("dex2oat-task - start queue " + pendingTasks.size());
            while (true) {
                // The sleep comes before every check, so at most one task starts per 20 s. Three
                // queued tasks with no installs running start at about 20 s, 40 s and 60 s, each
                // also delayed by the previous task's run time.
                SystemClock.sleep(20 * 1000);
                if (pendingTasks.isEmpty()) {
                    continue;
                }
                // 先检查是否有应用正在安装中
                int packageInstallingCount = counter.getInstallingCount();
                // Any positive count skips this round; the same task is tried again after the next
                // sleep.
                if (packageInstallingCount > 0) {
                    Logger.log("dex2oat-task - " + "wait for package installing " + packageInstallingCount);
                    continue;
                }
                // 没有应用安装中，可以继续处理dex2oat安装任务
                Dex2OatTaskInfo task;
                String taskKey;
                synchronized (pendingTasks) {
                    task = pendingTasks.poll();
                    if (task == null) {
                        continue;
                    }
                    taskKey = Dex2OatTaskInfo.getTaskKey(task);
                    // The persisted entry is removed before the work runs, unless another queued task
                    // shares its key. If the process dies during dex2oat, this task is not restored on the next start.
                    if (!hasPendingKey(taskKey)) {
                        preferences.edit().remove(taskKey).commit();
                    }
                }
                Logger.i("dex2oat-task - start dex2oat [" + taskKey + "] Pending = " + pendingTasks.size());
                // 执行dex2oat
                runDex2Oat(Dex2OatTaskInfo.getReferrer(task),
                        Dex2OatTaskInfo.getPackageName(task),
                        new File(Dex2OatTaskInfo.getApkFilepath(task)),
                        new File(Dex2OatTaskInfo.getOatFilepath(task)));
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Scans the queue without locking; it must only be called while holding the pendingTasks
     * monitor.
     */
    private boolean hasPendingKey(String taskKey) {
        for (Dex2OatTaskInfo pending : pendingTasks) {
            if (taskKey.equals(Dex2OatTaskInfo.getTaskKey(pending))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any Throwable from either optimization pass is logged and swallowed, so the worker loop
     * keeps going. The final log reports whether the output file exists and the elapsed uptime in
     * ms.
     */
    public void runDex2Oat(String referrer, String packageName, File apkFile, File oatFile) {
        long startTime = SystemClock.uptimeMillis();
        String targetOat = oatFile.getAbsolutePath();
        try {
            String apkFilepath = apkFile.getAbsolutePath();
            Logger.log("dex2oat-task - " + "install package dex2oat start [" + packageName + "] = " + targetOat + ", baseApk = " + apkFilepath + ", " + apkFile.exists());
            // The second pass below checks whether this first pass left an output file.
            DexOptimizer.dexToOat(referrer, packageName, apkFilepath, targetOat);
            // 针对脸书进行特殊处理，强制转换为oat文件
            this.handleSpecialDex2oat(referrer, packageName, apkFilepath, oatFile);
        } catch (Throwable e) {
            Logger.d(e);
        }
        long costTime = SystemClock.uptimeMillis() - startTime;
        Logger.log("dex2oat-task - " + "install package dex2oat finished [" + packageName + "] = " + targetOat + ", " + oatFile.exists() + ", " + costTime + "ms");
    }

    /**
     * Only records the work and never runs dex2oat itself. The persisted copy lets the worker
     * restore the task after a restart, and the timing covers just the queue and preference
     * writes.
     */
    public void enqueueTask(String referrer, String packageName, File apkFile, File oatFile) {
        long startTime = SystemClock.uptimeMillis();
        String targetOat = oatFile.getAbsolutePath();
        try {
            Dex2OatTaskInfo task = new Dex2OatTaskInfo(referrer,
                    packageName,
                    apkFile.getAbsolutePath(),
                    targetOat);
            // The offer and the preference write share the lock, so the worker never polls a task
            // whose stored entry is still being written.
            synchronized (this.pendingTasks) {
                this.pendingTasks.offer(task);
                // commit() writes synchronously, so the entry is on disk before the lock is
                // released.
                this.getPreferences().edit()
                        .putString(Dex2OatTaskInfo.getTaskKey(task),
                                task.toJSONObject().toString())
                        .commit();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        long costTime = SystemClock.uptimeMillis() - startTime;
        Logger.log("dex2oat-task - " + "install package dex2oat enqueue [" + packageName + "] = " + targetOat + ", " + oatFile.exists() + ", " + costTime + "ms");
    }

    /**
     * Long.compare avoids the overflow that subtracting two long timestamps and casting to int
     * could cause.
     */
    public static int compareByTimestamp(Dex2OatTaskInfo o1, Dex2OatTaskInfo o2) {
        return Long.compare(Dex2OatTaskInfo.getTimestamp(o1), Dex2OatTaskInfo.getTimestamp(o2));
    }

    /**
     * A single queued job, stored in preferences as a JSON object with the same five field names.
     */
    public static class Dex2OatTaskInfo implements JSONModel {
        private String referrer;
        private String packageName;
        private String apkFilepath;
        private String oatFilepath;
        private long timestamp;

        /**
         * Used only by fromJson, which fills the fields from JSON.
         */
        private Dex2OatTaskInfo() {

        }

        public Dex2OatTaskInfo(String referrer, String packageName, String apkFilepath, String oatFilepath) {
            this.referrer = referrer;
            this.packageName = packageName;
            this.apkFilepath = apkFilepath;
            this.oatFilepath = oatFilepath;
            // The creation time in wall-clock ms is the sort key used when tasks are restored.
            this.timestamp = System.currentTimeMillis();
        }

        public static String getOatFilepath(Dex2OatTaskInfo task) {
            return task.oatFilepath;
        }

        public static Dex2OatTaskInfo parseTask(String json) {
            return Dex2OatTaskInfo.fromJson(json);
        }

        /**
         * Returns null for null or empty input, or when JSON parsing throws; the error is logged.
         * Callers must handle null.
         */
        public static Dex2OatTaskInfo fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Dex2OatTaskInfo taskInfo;
            try {
                JSONObject jsonObject = new JSONObject(json);
                taskInfo = new Dex2OatTaskInfo();
                taskInfo.readFromJSONObject(jsonObject);
            } catch (Exception e) {
                Logger.error("dex2oat-task - " + "Dex2OatTaskInfo readFromJSONObject error -> " + e.getMessage());
                return null;
            }
            return taskInfo;
        }

        public static String getTaskKey(Dex2OatTaskInfo task) {
            return task.getKey();
        }

        public static String getReferrer(Dex2OatTaskInfo task) {
            return task.referrer;
        }

        public static String getPackageName(Dex2OatTaskInfo task) {
            return task.packageName;
        }

        public static String getApkFilepath(Dex2OatTaskInfo task) {
            return task.apkFilepath;
        }

        public static long getTimestamp(Dex2OatTaskInfo task) {
            return task.timestamp;
        }

        /**
         * For example, referrer "r" and package "p" give "r-p". Two tasks with those same values
         * share one preference entry.
         */
        public final String getKey() {
            return this.referrer + "-" + this.packageName;
        }

        @Override
        public void readFromJSONObject(JSONObject jsonObject) throws JSONException {
            // Missing string fields become empty strings and a missing timestamp becomes 0, so a
            // partial entry still parses.
            this.referrer = jsonObject.optString("referrer");
            this.packageName = jsonObject.optString("packageName");
            this.apkFilepath = jsonObject.optString("apkFilepath");
            this.oatFilepath = jsonObject.optString("oatFilepath");
            this.timestamp = jsonObject.optLong("timestamp");
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer", this.referrer);
            jsonObject.put("packageName", this.packageName);
            jsonObject.put("apkFilepath", this.apkFilepath);
            jsonObject.put("oatFilepath", this.oatFilepath);
            jsonObject.put("timestamp", this.timestamp);
            return jsonObject;
        }
    }

    /**
     * The worker polls this before each task and waits while the count is positive.
     */
    public interface InstallCounter {
        int getInstallingCount();
    }

    // 针对脸书进行特殊处理，强制转换为oat文件
    public final void handleSpecialDex2oat(String shellExecutable, String packageName, String targetApk, File oatFile) {
        try {
            // The second pass applies to just this one package name, only on API 29 and above.
            if (!"com.facebook.katana".equals(packageName)) {
                return;
            }
            if (Build.VERSION.SDK_INT < 29) {
                return;
            }
            File file = oatFile;
            // It runs only when the first pass produced an output file. It then calls dexToOat
            // again with the same apk and output path.
            if (!file.exists()) {
                return;
            }
            Logger.log("dex2oat-task - " + "install package: dex2oat handleSpecialDex2oat ");
            String outOatPath = file.getAbsolutePath();
            DexOptimizer.dexToOat(shellExecutable, packageName, targetApk, outOatPath);
        } catch (Throwable e) {
            // Failures are logged and never reach runDex2Oat.
            Logger.trace(e);
        }
    }
}
