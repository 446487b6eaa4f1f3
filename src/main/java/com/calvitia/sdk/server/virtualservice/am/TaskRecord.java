/*
 * Holds one task's activity records in order, with the last element treated as the top, plus the
 * task's id, user, affinity and base intent. The lookup methods scan the list under its own lock
 * and pick records by their started, marked and process fields. After markAllRecords,
 * findTopRecord returns null and hasNoActiveRecords returns true.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class TaskRecord {

    public final List<ActivityRecord> components = new ArrayList<>();

    public String affinity;
    public int taskId;
    public int userId;
    public Intent baseIntent;

    public TaskRecord(int taskId, int userId, String affinity, Intent baseIntent) {
        this.taskId = taskId;
        this.userId = userId;
        this.affinity = affinity;
        this.baseIntent = baseIntent;
    }

    public void markAllRecords() {
        synchronized (components) {
            for (ActivityRecord record : components) {
                record.marked = true;
            }
        }
    }

    /**
     * Scans from the top down. With allowMarked true any started record qualifies; otherwise the
     * record must also be unmarked and have a process.
     */
    public ActivityRecord findRecord(boolean allowMarked) {
        synchronized (components) {
            if (components.isEmpty()) {
                return null;
            }
            for (int i = (components.size() - 1); i >= 0; i--) {
                ActivityRecord record = components.get(i);
                if (record.started && (allowMarked || (!record.marked && record.process != null))) {
                    return record;
                }
            }
            return null;
        }
    }

    public ActivityRecord findTopRecord() {
        return findRecord(false);
    }

    /**
     * Scans from the bottom up and skips only records that are both started and marked.
     */
    public ActivityRecord findRunnableRecord() {
        synchronized (components) {
            for (int i = 0; i < components.size(); i++) {
                ActivityRecord record = components.get(i);
                if (!record.started || !record.marked) {
                    return record;
                }
            }
            return null;
        }
    }

    public boolean hasNoActiveRecords() {
        synchronized (components) {
            for (ActivityRecord record : components) {
                if (record.started && !record.marked) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns null for an empty task. The top record is read under the lock, and baseIntent must
     * be non-null because its component is read.
     */
    public AppTaskInfo buildTaskInfo() {
        ActivityRecord top;
        synchronized (components) {
            int size = components.size();
            if ((size <= 0 ? 1 : 0) != 0) {
                return null;
            }
            top = components.get(size - 1);
        }
        return new AppTaskInfo(taskId, baseIntent, baseIntent.getComponent(), top.component);
    }

}
