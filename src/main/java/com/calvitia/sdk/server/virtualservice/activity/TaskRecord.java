/*
 * Holds one task's activity records in stack order, with the last entry as the top, together with
 * the task id, user, affinity and root intent. The searches and marking methods lock the entries
 * list, walking from the top or the bottom depending on the method, and read each record's started
 * and marked flags.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskRecord {
    /**
     * Index 0 is the bottom of the task and the last index is the top.
     */
    public final List<ActivityRecord> entries = new ArrayList<>();
    public String affinity;
    public Intent rootIntent;
    public int taskId;
    public int userId;

    public TaskRecord(int taskId, int userId, String affinity, Intent rootIntent) {
        this.taskId = taskId;
        this.userId = userId;
        this.affinity = affinity;
        this.rootIntent = rootIntent;
    }

    public ActivityRecord findTopActivity() {
        // Returns the topmost started record that is unmarked and has a process, or null.
        return findActivity(false);
    }

    // Searches from the top; unless includeMarked is set, only unmarked records with a process count
    public ActivityRecord findActivity(boolean includeMarked) {
        synchronized (this.entries) {
            if (this.entries.isEmpty()) {
                return null;
            }
            // Worked example: for entries [A started, B started and marked] with includeMarked
            // false, B is skipped and A is returned.
            int size = this.entries.size() - 1;
            while (size >= 0) {
                ActivityRecord activityRecord = this.entries.get(size);
                if (activityRecord.started && (includeMarked || !activityRecord.marked && activityRecord.process != null)) {
                    return activityRecord;
                }
                size--;
            }
            return null;
        }
    }

    /**
     * Every record is marked, including ones not yet started.
     */
    public void markAllMarked() {
        synchronized (this.entries) {
            Iterator<ActivityRecord> iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                iterator.next().marked = true;
            }
        }
    }

    /**
     * Unstarted records are ignored, so a task that is empty or holds only unstarted records
     * counts as all marked.
     */
    public boolean isAllMarked() {
        synchronized (this.entries) {
            for (int i = 0; i < this.entries.size(); i++) {
                ActivityRecord activityRecord = this.entries.get(i);
                if (activityRecord.started && !activityRecord.marked) {
                    return false;
                }
            }
            return true;
        }
    }

    public AppTaskInfo getTaskInfo() {
        ComponentName component;
        synchronized (this.entries) {
            int size = this.entries.size();
            if (size <= 0) {
                return null;
            }
            // The top component comes from the last entry whether or not it is started or marked.
            component = this.entries.get(size - 1).component;
        }
        // rootIntent must be non-null here; it is read after the lock is released.
        return new AppTaskInfo(this.taskId, this.rootIntent, this.rootIntent.getComponent(), component);
    }

    /**
     * Walking from the bottom, returns the first record that is not started or not marked; for
     * example, [A started and marked, B not started] yields B.
     */
    public ActivityRecord findUnmarked() {
        synchronized (this.entries) {
            for (int i = 0; i < this.entries.size(); i++) {
                ActivityRecord activityRecord = this.entries.get(i);
                if (!activityRecord.started || !activityRecord.marked) {
                    return activityRecord;
                }
            }
            return null;
        }
    }
}
