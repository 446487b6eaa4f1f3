/*
 * Keeps a per-task model of the activities launched inside the virtual environment and decides,
 * for each launch request, which task an activity joins, whether a running instance gets the
 * intent instead, and which records must be finished. A launch goes through startActivity, which
 * resolves flags and launch modes and picks a TaskRecord, then wraps the intent in a stub-activity
 * proxy intent (makeProxyIntent) and starts it through a reflective startActivity call;
 * attachRecord later binds the created activity's token and system task id to the pending record.
 * The taskStacks SparseArray, keyed by task id, is the shared state and the main lock, and most
 * entry points call syncTaskList first so that tasks the system no longer reports are dropped.
 * Activities are not finished on the spot: records get a marked flag, and finishMarkedActivities
 * finishes the started ones in a later sweep. String constants are decoded at call time from a
 * static character table through decryptString.
 */
package com.calvitia.sdk.server.virtualservice.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemServiceManager;
import com.calvitia.sdk.hook.IntentUtils;
import com.calvitia.sdk.hook.SyncCounter;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.ComponentStubNames;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityManagerReflect;
import com.calvitia.sdk.reflect.android.app.ActivityTaskReflect;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.utils.ArgumentUtils;
import com.calvitia.sdk.utils.ArrayUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

/**
 * Lock order used throughout is taskStacks first, then a task's entries list;
 * finishMarkedActivities and the lookup helpers take the entries lock on their own, so callers
 * already holding taskStacks can call them without reversing that order.
 */
public class ActivityStackManager {

    /**
     * Filled once by initCipherData from the static initializer; decryptString reads
     * cipherChars[offset + i], so every offset plus length a caller passes must stay within the
     * table's 1307 entries.
     */
    public static char[] cipherChars;
    /**
     * Mixed into each decoded character as index * cipherKey, so a character's value depends on
     * its position as well as on the per-call key.
     */
    public static long cipherKey;
    /**
     * Read once at class load; guards the verbose log lines in attachRecord, removeRecord and
     * startActivity so their strings are decoded only when logging is on.
     */
    public static final boolean DEBUG;
    /**
     * Records whose proxy intent has been issued but which attachRecord has not yet bound;
     * startActivityFromRecord forwards an intent only while its record is still in this set. The
     * synchronized wrapper makes each add, remove and contains call atomic on its own.
     */
    public final Set<ActivityRecord> pendingRecords = Collections.synchronizedSet(new HashSet<>());
    /**
     * Used for moveTaskToFront in bringTaskToFront and for the single-task query in getTopRecord;
     * it is null if the service lookup in the constructor fails.
     */
    public final ActivityManager activityManager;

    /**
     * Maps a system task id to its TaskRecord. attachRecord re-keys a task when the system reports
     * a different id, syncTaskList removes ids no longer running, and the map itself is the
     * monitor for every launch and removal.
     */
    public final SparseArray<TaskRecord> taskStacks = new SparseArray<>();

    /**
     * The last proxy intent sent to each target component, stored as a copy by startProxyActivity;
     * bringTaskToFront re-sends it to revive a task, and removeRecord, removeProcessRecords and
     * finishMarkedActivities drop the entry when the record goes away.
     */
    public final ArrayMap<ComponentName, Intent> lastIntents = new ArrayMap<>();

    static {
        // Must run before anything calls decryptString; static initialization guarantees the table
        // is loaded before the constructor or any static method runs.
        initCipherData();
        DEBUG = Logger.isEnabled();
    }

    public ActivityStackManager() {
        Context context = AppContext.getApplicationContext();
        // The three locals become the offset, key and length for decryptString, and the decoded
        // text is the service name handed to getSystemService.
        int offset = ExpandableListView.getPackedPositionType(0L);
        char key = (char) (KeyEvent.keyCodeFromString("") + 9314);
        float length = PointF.length(0.0F, 0.0F);
        int count = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 8;
        Object[] out = new Object[1];
        decryptString(offset, key, count, out);
        // The cast assumes the decoded name resolves to an ActivityManager; a name the platform
        // does not know gives null, which leaves activityManager null.
        activityManager = (ActivityManager) context.getSystemService(((String) out[0]).intern());
    }

    // Decodes a string of the given length from the packed character table.
    public static void decryptString(int offset, char key, int length, Object[] out) {
        String result;
        // The loop counter lives in the shared static SyncCounter.index, so the whole decode runs
        // under SyncCounter.lock; without it two threads decoding at once would advance and reset
        // each other's index.
        synchronized (SyncCounter.lock) {
            char[] chars = new char[length];
            SyncCounter.index = 0;
            while (true) {
                int index = SyncCounter.index;
                if (index >= length) {
                    break;
                }
                // Each output character is table[offset + i] XOR (i * cipherKey) XOR key,
                // truncated to 16 bits by the char cast. For i = 0 the position term is zero, so
                // the first character is simply table[offset] XOR key.
                chars[index] = (char) (int) (cipherChars[offset + index] ^ index * cipherKey ^ key);
                index++;
                SyncCounter.index = index;
            }
            result = new String(chars);
        }
        // The result comes back through out[0] rather than as a return value, so callers must pass
        // an array of at least one element and read it afterwards; several callers reuse one array
        // across decodes.
        out[0] = result;
    }

    /**
     * True if any bit of flag is set, so a combined mask such as MULTIPLE_TASK | NEW_DOCUMENT in
     * isSelfLaunch tests for either flag, not both.
     */
    public static boolean hasFlag(Intent intent, int flag) {
        return (intent.getFlags() & flag) != 0;
    }

    /**
     * Same any-bit test as hasFlag, applied to a raw flags value instead of an Intent.
     */
    public static boolean containsFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Called once the real activity exists, with its process, token and system task id; binds the
     * pending record and moves it into the task the system actually placed it in.
     */
    public void attachRecord(ProcessRecord app, IBinder token, int taskId, ActivityRecord record) {
        if (DEBUG) {
            Object[] prefix = new Object[1];
            decryptString(1016 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) (54854 - TextUtils.getOffsetBefore("", 0)),
                    18 - Color.green(0), prefix);
            String message = ((String) prefix[0]).intern();
            String infoText = String.valueOf(record.info);
            float complexToFloat = TypedValue.complexToFloat(0);
            float length = PointF.length(0.0F, 0.0F);
            Object[] separator = new Object[1];
            decryptString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1034,
                    (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 57710),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9, separator);
            Logger.info(message + infoText + ((String) separator[0]).intern() + taskId);
        }
        // Lookup, re-keying and list updates all happen under the taskStacks lock, so a concurrent
        // startActivity never sees a record listed in two tasks or a task under a stale id.
        synchronized (taskStacks) {
            // Removing the record from pendingRecords first means a later startActivityFromRecord
            // for the same record is no longer forwarded.
            pendingRecords.remove(record);
            // Stale tasks are pruned before the lookup so a dead task whose id the system has
            // reused cannot be matched.
            syncTaskList();
            // Looks up the task with the token the record holds before record.init below replaces
            // it.
            TaskRecord targetTask = findTaskByToken(record.token);
            // With no task found, the task chosen at launch (record.task) is re-keyed under the
            // system id, or a new TaskRecord is created with the affinity key and the record's
            // intent as root intent. Example: a task stored under 5 and reported as 12 is removed
            // at key 5, renamed 12 and stored at 12.
            if (targetTask == null) {
                targetTask = record.task;
                if (targetTask != null) {
                    taskStacks.remove(targetTask.taskId);
                    targetTask.taskId = taskId;
                } else {
                    targetTask = new TaskRecord(taskId, app.userId, IntentUtils.getTaskAffinityKey(record.info), record.intent);
                }
                taskStacks.put(taskId, targetTask);
            }
            // A record still linked to a different task is removed from that task's list so it
            // appears in exactly one task.
            if (record.task != null && record.task != targetTask) {
                synchronized (record.task.entries) {
                    record.task.entries.remove(record);
                }
            }
            record.task = targetTask;

            // Also removed from the target list so that the add below leaves it there once, at the
            // end of the list.
            synchronized (targetTask.entries) {
                targetTask.entries.remove(record);
            }

            // The clear action chosen in startActivity is applied only now that the task is final.
            // The record itself was just removed from entries, so with finishTop false a TOP
            // action marks an older instance of the same component and every record above it.
            ClearAction action = record.pendingClearAction;
            if (action != ClearAction.NONE) {
                applyClearAction(targetTask, record.component, action, false);
                record.pendingClearAction = ClearAction.NONE;
            }
            record.init(targetTask, app, token);
            targetTask.entries.add(record);
            // An intent queued by deliverNewIntent while the record was not started is delivered
            // now; if delivery throws, the exception is logged and the intent is still dropped.
            if (record.pendingNewIntent != null) {
                try {
                    record.process.getClient().handleNewIntent(record.pendingNewIntent.packageName, record.token, record.pendingNewIntent.intent);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                record.pendingNewIntent = null;
            }
            // Finishes whatever the clear action above marked.
            finishMarkedActivities();
        }
    }

    /**
     * Builds the intent that actually starts a host stub activity; stubId (a process vpid in
     * startProxyActivity) and info select the stub class.
     */
    public final Intent makeProxyIntent(Intent intent, int stubId, int userId, ActivityRecord record, ActivityInfo info) {
        Intent copy = new Intent(intent);
        Intent newIntent = new Intent();
        // SCREEN_ORIENTATION_BEHIND is replaced by the orientation of the task's top activity, and
        // the passed ActivityInfo is modified in place.
        if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            final TaskRecord task = record.task;
            if (task != null) {
                final ActivityRecord top = task.findTopActivity();
                if (top != null) {
                    info.screenOrientation = record.task.findTopActivity().info.screenOrientation;
                }
            }
        }
        String hostPackageName = PackageManagerService.getDefault().getHostPackageName(info.packageName);
        ComponentName targetComponent = null;
        newIntent.setClassName(hostPackageName, ComponentStubNames.getActivityStubName(stubId, info));
        // The real target is the intent's explicit component if it has one, otherwise the
        // component built from info.
        if (copy.getComponent() != null) {
            targetComponent = copy.getComponent();
        } else {
            targetComponent = new ComponentName(info.packageName, info.name);
        }
        // Gives the record's intent an explicit component when it has none, so findTaskByIntent,
        // which compares root intent components, can match a task created from this record.
        if (record.intent != null && record.intent.getComponent() == null) {
            record.intent.setComponent(targetComponent);
        }
        // The flattened target component travels in the type field; startActivityInternal passes
        // target.getType() as the resolved type argument.
        newIntent.setType(targetComponent.flattenToString());
        // IntentProxyBuilder packs the original intent, info, user and record into the proxy
        // intent; startActivityFromRecord reads the record back from it with new
        // IntentProxyBuilder(intent).
        new IntentProxyBuilder(copy, info, userId, record).apply(newIntent);
        return newIntent;
    }

    /**
     * Resolves the caller token to its record (null when unknown or when caller is null) and gives
     * it to the new record as its source.
     */
    public final ActivityRecord newRecord(int userId, Intent intent, ActivityInfo info, IBinder caller) {
        ActivityRecord record = findRecord(userId, caller);
        return new ActivityRecord(userId, intent, info, caller, record);
    }

    /**
     * Only sets the flag; the activity is finished at the next finishMarkedActivities sweep.
     */
    public void markForRemoval(int userId, IBinder token) {
        synchronized (taskStacks) {
            ActivityRecord record = findRecord(userId, token);
            if (record != null) {
                record.marked = true;
            }
        }
    }

    /**
     * After pruning and sweeping, moves the record to the end of its task's list, the position
     * attachRecord appends to.
     */
    public void moveActivityToTop(int userId, IBinder token) {
        synchronized (taskStacks) {
            syncTaskList();
            finishMarkedActivities();
            ActivityRecord record = findRecord(userId, token);
            if (record != null) {
                synchronized (record.task.entries) {
                    record.task.entries.remove(record);
                    record.task.entries.add(record);
                }
            }
        }
    }

    /**
     * target supplies only the package name passed along with the intent; from is the existing
     * instance that receives it, and nothing happens when from is null.
     */
    public final void deliverNewIntent(ActivityRecord target, ActivityRecord from, Intent intent) {
        if (from == null) {
            return;
        }
        String pkgName;
        // The package comes from the caller's record when there is one, otherwise from a decoded
        // fixed name.
        if (target != null) {
            pkgName = target.component.getPackageName();
        } else {
            Object[] out = new Object[1];
            decryptString(8 - Color.red(0), (char) TextUtils.indexOf("", ""), android.os.Process.getGidForName("") + 8, out);
            pkgName = ((String) out[0]).intern();
        }
        // A started record with a live client gets the intent at once; otherwise the intent is
        // queued and attachRecord delivers it. Only one pending intent is kept, so a second queued
        // intent replaces the first.
        if (from.started && from.process != null && from.process.getClient() != null) {
            try {
                from.process.getClient().handleNewIntent(pkgName, from.token, intent);
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else {
            from.pendingNewIntent = new PendingNewIntent(pkgName, intent);
        }
    }

    /**
     * Calls a static method whose class and method names are decoded strings, with one decoded
     * argument, and compares a String result case-insensitively with a decoded expected value. Any
     * throwable or a non-String result gives false; shouldSkipLauncher depends on the result.
     */
    public final boolean checkSystemFlag() {
        try {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] className = new Object[1];
            decryptString(Gravity.getAbsoluteGravity(0, 0) + 242,
                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 23299),
                    TextUtils.indexOf("", "") + 27, className);
            Class<?> targetClass = Class.forName(((String) className[0]).intern());
            Object[] methodName = new Object[1];
            decryptString(269 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                    android.os.Process.getGidForName("") + 4, methodName);
            String method = ((String) methodName[0]).intern();
            Object[] args = new Object[1];
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] argument = new Object[1];
            decryptString(273 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.getOffsetAfter("", 0) + 24, argument);
            args[0] = ((String) argument[0]).intern();
            Object systemGet = ReflectUtils.callStaticMethod(targetClass, method, args);
            if (systemGet instanceof String) {
                String value = (String) systemGet;
                Object[] expected = new Object[1];
                decryptString(View.MeasureSpec.getMode(0) + 296, (char) (6740 - AndroidCharacter.getMirror('0')),
                        9 - View.resolveSize(0, 0), expected);
                return value.equalsIgnoreCase(((String) expected[0]).intern());
            }
        } catch (Throwable e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * True when name equals any of three decoded package and class pairs, checked in order; a null
     * name never matches. One out array is reused for all six decodes.
     */
    public final boolean isHomeComponent(ComponentName name) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] out = new Object[1];
        decryptString(515 - AndroidCharacter.getMirror('0'), (char) (android.os.Process.myPid() >> 22),
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 25, out);
        String packageName = ((String) out[0]).intern();
        long threadTime = SystemClock.currentThreadTimeMillis();
        long uptimeMillis = SystemClock.uptimeMillis();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decryptString(494 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                23 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), out);
        String className = ((String) out[0]).intern();
        if (new ComponentName(packageName, className).equals(name)) {
            return true;
        }
        decryptString(516 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (5469 - Color.alpha(0)),
                (android.os.Process.myTid() >> 22) + 15, out);
        packageName = ((String) out[0]).intern();
        decryptString(TextUtils.indexOf("", "", 0, 0) + 531, (char) TextUtils.getOffsetAfter("", 0),
                42 - TextUtils.indexOf("", '0', 0, 0), out);
        className = ((String) out[0]).intern();
        if (new ComponentName(packageName, className).equals(name)) {
            return true;
        }
        decryptString(574 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (ViewConfiguration.getTapTimeout() >> 16),
                TextUtils.lastIndexOf("", '0', 0, 0) + 14, out);
        packageName = ((String) out[0]).intern();
        decryptString((ViewConfiguration.getTouchSlop() >> 8) + 587, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), out);
        className = ((String) out[0]).intern();
        return new ComponentName(packageName, className).equals(name);
    }

    /**
     * True only when name matches none of three decoded pairs; the first match returns false at
     * once.
     */
    public final boolean isNotRecentsComponent(ComponentName name) {
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] out = new Object[1];
        decryptString(627 - Gravity.getAbsoluteGravity(0, 0), (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                TextUtils.lastIndexOf("", '0', 0) + 20, out);
        String packageName = ((String) out[0]).intern();
        decryptString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 646, (char) View.combineMeasuredStates(0, 0),
                33 - TextUtils.indexOf("", "", 0), out);
        String className = ((String) out[0]).intern();
        if (!new ComponentName(packageName, className).equals(name)) {
            long uptimeMillis = SystemClock.uptimeMillis();
            decryptString(678 - TextUtils.indexOf("", '0'), (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11533),
                    11 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), out);
            packageName = ((String) out[0]).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            decryptString(-16776527 - Color.rgb(0, 0, 0), (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                    33 - TextUtils.indexOf("", '0', 0, 0), out);
            className = ((String) out[0]).intern();
            if (!new ComponentName(packageName, className).equals(name)) {
                decryptString((byte) KeyEvent.getModifierMetaStateMask() + 724, (char) (TextUtils.getOffsetAfter("", 0) + 46629),
                        KeyEvent.normalizeMetaState(0) + 28, out);
                packageName = ((String) out[0]).intern();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                decryptString(751 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        64 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), out);
                className = ((String) out[0]).intern();
                if (!new ComponentName(packageName, className).equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false only for a non-null intent whose explicit component equals the decoded pair; a
     * null intent, as resumeTask passes through bringTaskToFront, gives true.
     */
    public boolean isNotHomeIntent(Intent intent) {
        if (intent != null) {
            Object[] out = new Object[1];
            decryptString(TextUtils.indexOf("", '0', 0, 0) + 1116, (char) TextUtils.indexOf("", "", 0),
                    (ViewConfiguration.getScrollBarSize() >> 8) + 19, out);
            String packageName = ((String) out[0]).intern();
            long threadTime = SystemClock.currentThreadTimeMillis();
            decryptString(1133 - android.os.Process.getGidForName(""), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 56687),
                    70 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), out);
            String className = ((String) out[0]).intern();
            if (new ComponentName(packageName, className).equals(intent.getComponent())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when info's package equals a decoded name and the intent carries
     * MULTIPLE_TASK or NEW_DOCUMENT; in every other case it returns the incoming newTask value. In
     * startActivity true leaves the target task null, so the launch ends in startActivityNoProxy.
     */
    public final boolean isSelfLaunch(Intent intent, ActivityInfo info, boolean newTask) {
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] out = new Object[1];
            decryptString(63 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) (Color.red(0) + 12393),
                    13 - View.combineMeasuredStates(0, 0), out);
            if (info.packageName.equals(((String) out[0]).intern())) {
                if (hasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT)) {
                    Object[] message = new Object[1];
                    decryptString(TextUtils.getOffsetAfter("", 0) + 75, (char) Color.alpha(0),
                            ExpandableListView.getPackedPositionGroup(0L) + 40, message);
                    Logger.info(((String) message[0]).intern() + intent);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return newTask;
    }

    /**
     * Returns false only when component equals the decoded pair, checkSystemFlag is true and
     * entries holds exactly one record; every other case returns true. In startActivity false
     * stops the intent from being delivered to the top record, so a new record is started.
     */
    public final boolean shouldSkipLauncher(ComponentName component, List<ActivityRecord> entries) {
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] out = new Object[1];
        decryptString(306 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), (char) Color.alpha(0),
                -16777204 - Color.rgb(0, 0, 0), out);
        String packageName = ((String) out[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decryptString(317 - View.MeasureSpec.getSize(0), (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                TextUtils.indexOf("", "") + 25, out);
        String className = ((String) out[0]).intern();
        if (new ComponentName(packageName, className).equals(component)) {
            if (!checkSystemFlag()) {
                return true;
            }
            if (entries != null && entries.size() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks from the record towards index 0, marking each record whose affinity key equals the
     * record's and stopping at the first that differs. Example: entries [A(x), B(y), C(y), D(y)]
     * with record C marks C and B, stops at A, and leaves D untouched.
     */
    public boolean markTaskRecords(int userId, IBinder token) {
        synchronized (taskStacks) {
            ActivityRecord record = findRecord(userId, token);
            if (record == null) {
                return false;
            }
            String affinity = IntentUtils.getTaskAffinityKey(record.info);
            synchronized (record.task.entries) {
                final int index = record.task.entries.indexOf(record);
                for (int i = index; i >= 0; i--) {
                    ActivityRecord r = record.task.entries.get(i);
                    if (IntentUtils.getTaskAffinityKey(r.info).equals(affinity)) {
                        r.marked = true;
                    } else {
                        break;
                    }
                }
            }
        }
        // The sweep runs after the taskStacks lock is released; it takes that lock itself. Both
        // return paths give false.
        finishMarkedActivities();
        return false;
    }

    /**
     * True only for a non-null intent whose explicit component equals a decoded pair; in
     * startActivity a match skips the existing-task branch entirely.
     */
    public final boolean matchesHomeIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            Object[] out = new Object[1];
            decryptString((ViewConfiguration.getTouchSlop() >> 8) + 369, (char) (android.os.Process.myTid() >> 22),
                    61 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), out);
            String packageName = ((String) out[0]).intern();
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decryptString((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 430, (char) Color.argb(0, 0, 0, 0),
                    (ViewConfiguration.getTapTimeout() >> 16) + 37, out);
            String className = ((String) out[0]).intern();
            if (component.equals(new ComponentName(packageName, className))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the intent is handed to an existing record or a start call is issued, -1 when
     * no process or launching record is available, otherwise the result of the reflective start
     * call.
     */
    public int startActivity(int userId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resolvedType, int requestCode) {
        synchronized (taskStacks) {
            // Pruning first keeps the caller lookup and the task searches from choosing tasks the
            // system has already ended.
            syncTaskList();
            ActivityRecord resultRecord = findRecord(userId, resultTo);
            // An unknown resultTo token is logged here and cleared below, so no result is routed
            // to a record this manager does not track.
            if (resultTo != null && resultRecord == null) {
                long threadTime = SystemClock.currentThreadTimeMillis();
                Object[] out = new Object[1];
                decryptString(884 - AndroidCharacter.getMirror('0'), (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 44891),
                        26 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), out);
                Logger.info(((String) out[0]).intern() + resultTo);
            }
            final TaskRecord sourceTask;
            if (resultRecord != null) {
                sourceTask = resultRecord.task;
            } else {
                resultTo = null;
                sourceTask = null;
            }
            final String affinity = IntentUtils.getTaskAffinityKey(info);
            // CLEAR_TASK and MULTIPLE_TASK count only together with NEW_TASK, and REORDER_TO_FRONT
            // is ignored when CLEAR_TOP is also set.
            boolean taskLaunch = hasFlag(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean clearTaskNew = hasFlag(intent, Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            boolean activityClearTop = hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            boolean taskClear = taskLaunch && hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            boolean multiTask = taskLaunch && hasFlag(intent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            boolean singleTop = hasFlag(intent, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            boolean reorderToFront = hasFlag(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) && !activityClearTop;
            boolean forwardResult = hasFlag(intent, Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            final int launchMode = info.launchMode;
            final int documentLaunchMode = info.documentLaunchMode;
            // launchFlags collects the flags later copied onto the proxy intent:
            // EXCLUDE_FROM_RECENTS if the activity declares it or the intent carries it, plus
            // NO_ANIMATION, RETAIN_IN_RECENTS and NO_HISTORY when present.
            int launchFlags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
            if ((info.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) == 0 && !hasFlag(intent, Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)) {
                launchFlags = 0;
            }
            if (hasFlag(intent, Intent.FLAG_ACTIVITY_NO_ANIMATION)) {
                launchFlags |= Intent.FLAG_ACTIVITY_NO_ANIMATION;
            }
            if (hasFlag(intent, Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS)) {
                launchFlags |= Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS;
            }
            if ((info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0 || hasFlag(intent, Intent.FLAG_ACTIVITY_NO_HISTORY)) {
                launchFlags |= Intent.FLAG_ACTIVITY_NO_HISTORY;
            }
            // singleTop, singleTask and singleInstance activities are all handled as single-top,
            // so an instance already on top can receive the intent.
            if (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                singleTop = true;
            }

            // With FORWARD_RESULT the result target becomes the caller's own resultTo, so the
            // result skips the caller. If the caller has none or it is unknown, only a warning is
            // logged and resultTo stays as it was.
            if (forwardResult) {
                if (resultRecord != null && resultRecord.resultTo != null) {
                    ActivityRecord intRecord = findRecord(userId, resultRecord.resultTo);
                    if (intRecord != null) {
                        launchFlags |= Intent.FLAG_ACTIVITY_FORWARD_RESULT;
                        resultTo = intRecord.token;
                    } else {
                        Object[] out = new Object[1];
                        decryptString((ViewConfiguration.getEdgeSlop() >> 16) + 861, (char) View.MeasureSpec.getSize(0),
                                21 - TextUtils.lastIndexOf("", '0', 0), out);
                        Logger.warn(((String) out[0]).intern() + intent);
                    }
                } else {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] out = new Object[1];
                    decryptString(861 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            22 - View.resolveSizeAndState(0, 0, 0), out);
                    Logger.warn(((String) out[0]).intern() + intent);
                }
            }

            ComponentName targetComponent;
            // For an alias the real target class is used, so comparisons with running records use
            // the class that actually runs.
            if (info.targetActivity != null) {
                targetComponent = new ComponentName(info.packageName, info.targetActivity);
            } else {
                targetComponent = new ComponentName(info.packageName, info.name);
            }

            boolean documentLaunch;
            // INTO_EXISTING adds NEW_DOCUMENT and later searches by root-intent component; ALWAYS
            // adds NEW_DOCUMENT and MULTIPLE_TASK and forces multiTask; NEVER clears multiTask.
            // These flags are added to the caller's intent itself.
            if (documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_INTO_EXISTING) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                documentLaunch = true;
            } else {
                if (documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_ALWAYS) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    multiTask = true;
                } else if (documentLaunchMode == ActivityInfo.DOCUMENT_LAUNCH_NEVER) {
                    multiTask = false;
                }
                documentLaunch = false;
            }

            TaskRecord targetTask;
            if (!isSelfLaunch(intent, info, multiTask)) {
                if (documentLaunch) {
                    targetTask = findTaskByIntent(userId, intent);
                } else {
                    // Stays in the caller's task when NEW_TASK is absent, the caller is known, and
                    // either a result is requested (requestCode >= 0) or the caller is not
                    // singleInstance and the target is standard or singleTop. Example: singleTask
                    // target with requestCode -1 fails the test and is searched by affinity.
                    if (!taskLaunch && resultRecord != null && (requestCode >= 0 || resultRecord.info.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE
                            && (launchMode == ActivityInfo.LAUNCH_STANDARD || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP))) {
                        targetTask = sourceTask;
                    } else {
                        targetTask = null;
                    }
                    if (targetTask == null) {
                        // Fallback search: a singleInstance target looks for a task holding an
                        // unmarked instance, an empty affinity key matches by root-intent
                        // component, any other key matches by affinity.
                        if (launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                            targetTask = findTaskByComponent(userId, targetComponent);
                        } else if (affinity.isEmpty()) {
                            targetTask = findTaskByIntent(userId, intent);
                        } else {
                            targetTask = findTaskByAffinity(userId, affinity);
                        }
                    }
                }
            } else {
                targetTask = null;
            }
            // May mark every record of the target task and finish the started ones before the task
            // is examined below.
            clearTaskIfNeeded(intent, info, targetTask);

            // A NEW_TASK launch with RESET_TASK_IF_NEEDED and no CLEAR_TASK into an existing task,
            // for any package other than the one isOtherPackage decodes, returns 0 without
            // starting or moving anything.
            if (!taskClear && taskLaunch && clearTaskNew && targetTask != null && isOtherPackage(info.packageName)) {
                return 0;
            }
            // The existing-task branch runs only when a task was found, isAllMarked is false, and
            // the intent does not match the pair checked by matchesHomeIntent.
            if (targetTask != null && !targetTask.isAllMarked() && !matchesHomeIntent(intent)) {
                bringTaskToFront(targetTask, info, intent);
                // A plain standard launch without result, clear or reorder flags, whose intent
                // matches the task's root intent filter with identical flags, starts no new
                // instance; it returns 0 even when no record has the intent's component.
                if (launchMode == ActivityInfo.LAUNCH_STANDARD && !singleTop && !taskClear && !activityClearTop && !reorderToFront
                        && requestCode <= 0 && resultTo == null && IntentUtils.matchesFilter(targetTask.rootIntent, intent)
                        && targetTask.rootIntent.getFlags() == intent.getFlags()) {
                    // The same activity is already running in the task: hand the intent to it.
                    for (ActivityRecord record : targetTask.entries) {
                        if (record.component != null && record.component.equals(intent.getComponent())) {
                            deliverNewIntent(resultRecord, record, intent);
                            break;
                        }
                    }
                    return 0;
                }
                // Captured before any clearing; it is the fallback launching record when the
                // task's own lookup later yields none with a token.
                final ActivityRecord top = targetTask.findActivity(false);
                ClearAction action = ClearAction.NONE;
                // singleTask, singleInstance and CLEAR_TOP all request a clear-top; CLEAR_TASK
                // below overrides it with TASK.
                if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || activityClearTop) {
                    action = ClearAction.TOP;
                }
                boolean intentDelivered;
                // If the target is already on top it just gets the intent. Otherwise an existing
                // instance is marked (ACTIVITY) so it is finished and a fresh record is started
                // above, and the clear action is dropped.
                if (reorderToFront) {
                    final ActivityRecord dest = targetTask.findTopActivity();
                    if (dest != null && targetComponent.equals(dest.component)) {
                        deliverNewIntent(resultRecord, dest, intent);
                        return 0;
                    }
                    intentDelivered = false;
                    for (ActivityRecord record : targetTask.entries) {
                        if (record.component.equals(targetComponent)) {
                            intentDelivered = applyClearAction(targetTask, targetComponent, ClearAction.ACTIVITY, false);
                            break;
                        }
                    }
                    action = ClearAction.NONE;
                } else {
                    intentDelivered = false;
                }
                if (taskClear) {
                    action = ClearAction.TASK;
                }
                // For single-top targets and the components isHomeComponent matches, TOP or TASK
                // is applied with finishTop true, which keeps the matching instance under TOP.
                // Example: entries [A, B, C] launching B marks only C. NONE just allows the top
                // check.
                if (singleTop || isHomeComponent(targetComponent)) {
                    if (action == ClearAction.TOP || action == ClearAction.TASK) {
                        intentDelivered = applyClearAction(targetTask, targetComponent, action, true);
                    } else if (action == ClearAction.NONE) {
                        intentDelivered = true;
                    }
                    // Delivers to the top record only if it is the target and both component
                    // checks pass; the marked records are then swept and 0 returned without a new
                    // instance.
                    if (intentDelivered) {
                        final ActivityRecord dest = targetTask.findTopActivity();
                        if (dest != null && dest.component.equals(targetComponent)
                                && shouldSkipLauncher(dest.component, targetTask.entries) && isNotRecentsComponent(dest.component)) {
                            deliverNewIntent(resultRecord, dest, intent);
                            finishMarkedActivities();
                            return 0;
                        }
                    }
                    // The marking has already been done, so the action is not stored on the new
                    // record and repeated in attachRecord.
                    action = ClearAction.NONE;
                }
                if (intentDelivered) {
                    finishMarkedActivities();
                }

                // The new record carries the pending clear action and a provisional task;
                // attachRecord re-keys the task and applies the action once the activity exists.
                ActivityRecord record = newRecord(userId, intent, info, resultTo);
                record.requestCode = requestCode;
                record.resolvedType = resolvedType;
                record.options = options;
                record.pendingClearAction = action;
                record.task = targetTask;
                Intent newIntent = startProxyActivity(userId, record, intent, info);
                // startProxyActivity returns null when no process is registered for the package
                // and process name; the task is left unchanged.
                if (newIntent == null) {
                    return -1;
                }
                // Listing the record before the start call lets attachRecord and
                // startActivityFromRecord find it; attachRecord removes and re-appends it.
                targetTask.entries.add(record);
                pendingRecords.add(record);

                newIntent.addFlags(launchFlags);
                // The caller issues the start only if it is in the same task and unmarked;
                // otherwise the task's own record from findActivity(false) is used, or the top
                // captured earlier when that has no token.
                if (sourceTask != targetTask || resultRecord == null || resultRecord.marked) {
                    resultRecord = targetTask.findActivity(false);
                    if (resultRecord == null || resultRecord.token == null) {
                        resultRecord = top;
                    }
                }
                // started ends up false when the package equals either of two decoded names and
                // true otherwise, overriding the true set by startProxyActivity; the finish sweep
                // and removeProcessRecords act only on started records.
                if (resultRecord != null && resultRecord.process != null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] out = new Object[1];
                    decryptString(884 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) (View.combineMeasuredStates(0, 0) + 47166),
                            21 - TextUtils.getCapsMode("", 0, 0), out);
                    if (!info.packageName.equals(((String) out[0]).intern())) {
                        decryptString(904 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 4023), 21 - KeyEvent.normalizeMetaState(0), out);
                        if (!info.packageName.equals(((String) out[0]).intern())) {
                            record.started = true;
                        } else {
                            record.started = false;
                        }
                    } else {
                        record.started = false;
                    }
                    // The start is issued from the launching record's process thread with its
                    // token as the source.
                    return startActivityInternalForRecord(resultRecord.process, resultRecord.token, newIntent, resolvedType, requestCode,
                            options);
                }
                if (DEBUG) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] out = new Object[1];
                    decryptString(925 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40537),
                            24 - KeyEvent.keyCodeFromString(""), out);
                    Logger.warn(((String) out[0]).intern() + intent);
                }
                // With no launching record that has a process, the result is 0 only when that
                // record's class equals a decoded name, otherwise -1; the new record stays in
                // entries and pendingRecords either way.
                if (resultRecord != null && resultRecord.component != null) {
                    String className = resultRecord.component.getClassName();
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] out = new Object[1];
                    decryptString((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 948,
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                            67 - (android.os.Process.myTid() >> 22), out);
                    if (className.equals(((String) out[0]).intern())) {
                        return 0;
                    }
                }
                return -1;
            }
            // With no usable existing task the activity is launched into a new task from the
            // application context.
            return startActivityNoProxy(launchFlags, userId, intent, info, options);
        }
    }

    /**
     * Marks the record and removes it from its task and from lastIntents, returning it, or null
     * when the token is unknown. The task stays in taskStacks even if it becomes empty.
     */
    public ActivityRecord removeRecord(int userId, IBinder token) {
        synchronized (taskStacks) {
            syncTaskList();
            final ActivityRecord record = findRecord(userId, token);
            if (record != null) {
                if (DEBUG) {
                    Object[] prefix = new Object[1];
                    decryptString(1043 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (TextUtils.indexOf("", "", 0, 0) + 8996),
                            20 - View.resolveSize(0, 0), prefix);
                    String message = ((String) prefix[0]).intern();
                    String infoText = String.valueOf(record.info);
                    Object[] separator = new Object[1];
                    decryptString(1034 - Color.red(0), (char) (TextUtils.getCapsMode("", 0, 0) + 57710),
                            9 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), separator);
                    Logger.info(message + infoText + ((String) separator[0]).intern() + record.task.taskId);
                }
                record.marked = true;
                synchronized (record.task.entries) {
                    record.task.entries.remove(record);
                    lastIntents.remove(record.component);
                }
            }
            return record;
        }
    }

    /**
     * Acts only when info's package equals one of three decoded names, the activity is singleTask
     * and the intent has CLEAR_TASK: every record of the task is marked, the started ones
     * finished, and the task list re-synced. A null task is ignored.
     */
    public final void clearTaskIfNeeded(Intent intent, ActivityInfo info, TaskRecord taskRecord) {
        Object[] out = new Object[1];
        decryptString((android.os.Process.myTid() >> 22) + 115, (char) (-16777216 - Color.rgb(0, 0, 0)),
                TextUtils.indexOf("", "", 0) + 43, out);
        boolean matched = info.packageName.equals(((String) out[0]).intern());
        if (!matched) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            decryptString(159 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) View.combineMeasuredStates(0, 0),
                    41 - (android.os.Process.myPid() >> 22), out);
            matched = info.packageName.equals(((String) out[0]).intern());
        }
        if (!matched) {
            decryptString(TextUtils.getTrimmedLength("") + 199, (char) Color.argb(0, 0, 0, 0),
                    43 - (ViewConfiguration.getTouchSlop() >> 8), out);
            matched = info.packageName.equals(((String) out[0]).intern());
        }
        if (matched) {
            boolean clearTask = hasFlag(intent, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && clearTask) {
                if (taskRecord != null) {
                    taskRecord.markAllMarked();
                    finishMarkedActivities();
                    syncTaskList();
                }
            }
        }
    }

    /**
     * True for any package other than the decoded name, including null.
     */
    public final boolean isOtherPackage(String packageName) {
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] out = new Object[1];
        decryptString(View.MeasureSpec.getMode(0) + 342, (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                27 - Color.green(0), out);
        return !((String) out[0]).intern().equals(packageName);
    }

    /**
     * TASK marks every record and returns true unless the task is empty. ACTIVITY marks the
     * topmost unmarked instance of component. TOP finds the highest index holding component and
     * marks from it, or from just above it when finishTop is set, to the end. Example: [A, B, C,
     * D] and B mark B, C, D, or just C, D.
     */
    public boolean applyClearAction(TaskRecord task, ComponentName component, ClearAction action, boolean finishTop) {
        boolean synced = false;
        synchronized (task.entries) {
            switch (action) {
                case TASK: {
                    for (ActivityRecord record : task.entries) {
                        synced = true;
                        record.marked = true;
                    }
                    break;
                }
                case ACTIVITY: {
                    ActivityRecord record = findRecordInTask(task, component);
                    if (record != null) {
                        record.marked = true;
                        return true;
                    }
                    break;
                }
                case TOP: {
                    int topIndex = -1;
                    for (int i = task.entries.size() - 1; i >= 0; i--) {
                        if (task.entries.get(i).component.equals(component)) {
                            topIndex = i;
                            break;
                        }
                    }
                    if (topIndex >= 0) {
                        for (int i = (finishTop ? topIndex + 1 : topIndex); i < task.entries.size(); i++) {
                            task.entries.get(i).marked = true;
                        }
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return synced;
    }

    /**
     * Searches from the end of the list so the most recent unmarked instance wins; marked records
     * are skipped.
     */
    public final ActivityRecord findRecordInTask(TaskRecord task, ComponentName component) {
        synchronized (task.entries) {
            for (int i = task.entries.size() - 1; i >= 0; i--) {
                ActivityRecord record = task.entries.get(i);
                if (!record.marked && record.component.equals(component)) {
                    return record;
                }
            }
            return null;
        }
    }

    /**
     * Reads an int through two nested fields of the system's RunningTaskInfo, with field names
     * decoded at run time, and chooses how to raise the task from it. Any throwable along the way
     * is logged and gives false.
     */
    public boolean bringTaskToFront(TaskRecord targetTask, ActivityInfo info, Intent intent) {
        if (targetTask != null) {
            try {
                ActivityManager.RunningTaskInfo runningInfo = getRunningTaskInfo(targetTask.taskId);
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] out = new Object[1];
                decryptString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1202, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                        View.MeasureSpec.getSize(0) + 13, out);
                Configuration config = (Configuration) ReflectUtils.getObjectField(runningInfo, ((String) out[0]).intern());
                long threadTime = SystemClock.currentThreadTimeMillis();
                decryptString(1216 - ExpandableListView.getPackedPositionType(0L),
                        (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 43199),
                        View.combineMeasuredStates(0, 0) + 19, out);
                Object configField = ReflectUtils.getObjectField(config, ((String) out[0]).intern());
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decryptString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1235,
                        (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 41392),
                        ExpandableListView.getPackedPositionGroup(0L) + 14, out);
                int configMode = ReflectUtils.getIntField(configField, ((String) out[0]).intern());

                // On API 29 and up with the value 2, the host's AppTask with this id is moved to
                // front; an intent whose action differs from a decoded action instead sends the
                // task of the first record to the back and then moves this task to front. Without
                // a matching AppTask control falls through to the lastIntents path.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (configMode == 2) {
                        List<ActivityManager.AppTask> tasks = SystemServiceManager.getActivityService()
                                .getAppTasks(PackageManagerService.getDefault().getHostPackageName(info.packageName));
                        for (ActivityManager.AppTask appTask : tasks) {
                            if (appTask.getTaskInfo().taskId == targetTask.taskId) {
                                if (intent != null) {
                                    String action = intent.getAction();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    decryptString(1250 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) Color.green(0),
                                            26 - (ViewConfiguration.getJumpTapTimeout() >> 16), out);
                                    if (!Objects.equals(action, ((String) out[0]).intern())) {
                                        SystemServiceManager.getActivityService().moveActivityTaskToBack(targetTask.entries.get(0).token, false);
                                        activityManager.moveTaskToFront(targetTask.taskId, 0);
                                        return true;
                                    }
                                }
                                appTask.moveToFront();
                                return true;
                            }
                        }
                    } else if (!isNotHomeIntent(intent)) {
                        return false;
                    } else {
                        activityManager.moveTaskToFront(targetTask.taskId, 0);
                        return true;
                    }
                }
                ComponentName name = new ComponentName(info.packageName, info.name);
                Intent lastIntent = lastIntents.get(name);
                // When the last proxy intent for this component is known and the value is 2, that
                // intent is re-sent with NEW_TASK and REORDER_TO_FRONT. An installed host app gets
                // a clone; otherwise the intent stored in its extras under a decoded key is used,
                // with the component copied over.
                if (lastIntent != null && configMode == 2) {
                    Intent newIntent;
                    if (PackageManagerService.getDefault().isHostInstalled(info.packageName)) {
                        newIntent = (Intent) lastIntent.clone();
                    } else {
                        Bundle extras = lastIntent.getExtras();
                        decryptString(1275 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (KeyEvent.getDeadChar(0, 0) + 16220),
                                13 - TextUtils.indexOf("", '0'), out);
                        newIntent = (Intent) extras.getParcelable(((String) out[0]).intern());
                        newIntent.setComponent(lastIntent.getComponent());
                    }
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    AppContext.getApplicationContext().startActivity(newIntent);
                    return true;
                }
                // This move still ends in the final false, since only the branches above return
                // true.
                activityManager.moveTaskToFront(targetTask.taskId, 0);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
        return false;
    }

    /**
     * Matches tokens by reference among the given user's tasks; the loops do not stop at a match,
     * so if a token appeared twice the last record visited would win. A null token gives null.
     * Callers that need a stable view hold taskStacks.
     */
    public final ActivityRecord findRecord(int userId, IBinder token) {
        ActivityRecord result = null;
        if (token != null) {
            for (int i = 0; i < taskStacks.size(); i++) {
                final TaskRecord task = taskStacks.valueAt(i);
                if (task.userId == userId) {
                    synchronized (task.entries) {
                        for (ActivityRecord record : task.entries) {
                            if (record.token == token) {
                                result = record;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first task of any user that lists the token, or null.
     */
    public final TaskRecord findTaskByToken(IBinder token) {
        if (token != null) {
            for (int i = 0; i < taskStacks.size(); i++) {
                final TaskRecord task = taskStacks.valueAt(i);
                synchronized (task.entries) {
                    for (ActivityRecord record : task.entries) {
                        if (record.token == token) {
                            return task;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tasks are visited from the highest index down and each match overwrites result, while break
     * leaves only the inner loop, so the task at the lowest index containing the package wins.
     * Example: tasks 3 and 7 both match, 7 is visited first, 3 is returned.
     */
    public final TaskRecord findTaskByPackageName(String packageName) {
        TaskRecord result = null;
        if (taskStacks.size() > 0) {
            for (int i = taskStacks.size() - 1; i >= 0; i--) {
                TaskRecord task = taskStacks.valueAt(i);
                for (int index = task.entries.size() - 1; index >= 0; index--) {
                    if (packageName.equals(task.entries.get(index).component.getPackageName())) {
                        result = task;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Visited in ascending order with the same overwriting, so the task at the highest index
     * containing the package is returned; for tasks 3 and 7 that is 7.
     */
    public final TaskRecord findLastTaskByPackageName(String packageName) {
        TaskRecord result = null;
        if (taskStacks.size() > 0) {
            for (int i = 0; i < taskStacks.size(); i++) {
                TaskRecord task = taskStacks.valueAt(i);
                for (int index = task.entries.size() - 1; index >= 0; index--) {
                    if (packageName.equals(task.entries.get(index).component.getPackageName())) {
                        result = task;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the first task in index order with the same user and an equal affinity (two nulls
     * count as equal) that is not all marked and whose root intent is absent or lacks
     * NEW_DOCUMENT, so document tasks are never reused by affinity.
     */
    public final TaskRecord findTaskByAffinity(int userId, String affinity) {
        for (int i = 0; i < taskStacks.size(); i++) {
            TaskRecord task = taskStacks.valueAt(i);
            if (userId == task.userId && Objects.equals(affinity, task.affinity) && !task.isAllMarked()) {
                final Intent rootIntent = task.rootIntent;
                if (rootIntent == null) {
                    return task;
                } else if ((rootIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != Intent.FLAG_ACTIVITY_NEW_DOCUMENT) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Compares only the root intent's component; through Objects.equals two absent components also
     * count as a match.
     */
    public final TaskRecord findTaskByIntent(int userId, Intent intent) {
        for (int i = 0; i < taskStacks.size(); i++) {
            final TaskRecord task = taskStacks.valueAt(i);
            if (userId == task.userId && task.rootIntent != null
                    && Objects.equals(intent.getComponent(), task.rootIntent.getComponent())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns a task of the user that holds an unmarked instance of component, or null.
     */
    public final TaskRecord findTaskByComponent(int userId, ComponentName component) {
        for (int i = 0; i < taskStacks.size(); i++) {
            final TaskRecord task = taskStacks.valueAt(i);
            if (userId == task.userId) {
                synchronized (task.entries) {
                    for (ActivityRecord record : task.entries) {
                        if (!record.marked && record.component.equals(component)) {
                            return task;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds at most one record per task, the one findUnmarked returns, and matches by the package
     * of the record's process rather than of its component.
     */
    public List<ActivityRecord> getRecordsForPackage(String packageName) {
        List<ActivityRecord> records = new ArrayList<>();
        synchronized (taskStacks) {
            for (int i = 0; i < taskStacks.size(); i++) {
                TaskRecord task = taskStacks.valueAt(i);
                ActivityRecord record = task.findUnmarked();
                if (record != null && packageName.equals(record.process.packageName)) {
                    records.add(record);
                }
            }
            return records;
        }
    }

    /**
     * Uses the system task id as key; an id this manager never recorded gives null.
     */
    public AppTaskInfo getAppTasksById(int taskId) {
        synchronized (taskStacks) {
            TaskRecord taskRecord = taskStacks.get(taskId);
            if (taskRecord != null) {
                return taskRecord.getTaskInfo();
            }
            return null;
        }
    }

    /**
     * flags is not used. The list is copied into a new ArrayList so callers can remove from it, as
     * syncTaskList does through its iterator.
     */
    public final List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum, int flags) {
        Context context = AppContext.getApplicationContext();
        Object[] out = new Object[1];
        decryptString(TextUtils.getOffsetBefore("", 0), (char) (TextUtils.indexOf("", "", 0, 0) + 9314),
                8 - (ViewConfiguration.getTouchSlop() >> 8), out);
        ActivityManager manager = (ActivityManager) context.getSystemService(((String) out[0]).intern());
        return new ArrayList<>(manager.getRunningTasks(maxNum));
    }

    /**
     * Only reports whether a task containing the package exists and isAllMarked is false for it;
     * no task is moved.
     */
    public boolean bringPackageToFront(String packageName) {
        synchronized (taskStacks) {
            syncTaskList();
            TaskRecord task = findTaskByPackageName(packageName);
            return task != null && !task.isAllMarked();
        }
    }

    /**
     * Raises the task chosen by findTaskByPackageName, using the last record's info and a null
     * intent, so the action-based branch in bringTaskToFront is skipped. A failure in the first
     * part is logged and the final log line is not written.
     */
    public void resumeTask(String packageName) {
        TaskRecord task;
        try {
            synchronized (taskStacks) {
                syncTaskList();
                task = findTaskByPackageName(packageName);
                if (task != null && !task.entries.isEmpty()) {
                    final ActivityRecord record = task.entries.get(task.entries.size() - 1);
                    if (record != null) {
                        bringTaskToFront(task, record.info, null);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
            return;
        }
        try {
            Object[] out = new Object[1];
            decryptString(1288 - TextUtils.lastIndexOf("", '0', 0, 0), (char) ((KeyEvent.getMaxKeyCode() >> 16) + 685),
                    18 - (ViewConfiguration.getScrollBarSize() >> 8), out);
            Logger.info(((String) out[0]).intern() + task);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Goes through getRootRecord, so the package is that of the record that receives this
     * activity's result, not of the token's own record; unlike getPackageForToken it does not lock
     * taskStacks.
     */
    public String getPackageNameForToken(int userId, IBinder token) {
        final ActivityRecord record = getRootRecord(userId, token);
        return record != null ? record.info.packageName : null;
    }

    public String getPackageForToken(int userId, IBinder token) {
        synchronized (taskStacks) {
            final ActivityRecord r = findRecord(userId, token);
            return r != null ? r.info.packageName : null;
        }
    }

    /**
     * Like getPackageNameForToken, answers for the result-receiving record, not the token's own
     * one.
     */
    public ComponentName getComponentForToken(int userId, IBinder token) {
        final ActivityRecord record = getRootRecord(userId, token);
        if (record != null) {
            return record.component;
        }
        return null;
    }

    public ComponentName getComponent(int userId, IBinder token) {
        synchronized (taskStacks) {
            ActivityRecord record = findRecord(userId, token);
            if (record != null) {
                return record.component;
            }
            return null;
        }
    }

    /**
     * Scans the full running-task list each call and gives null when the system does not list the
     * id.
     */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo(int taskId) {
        List<ActivityManager.RunningTaskInfo> taskInfoList = getRunningTasks(Integer.MAX_VALUE, 0);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfoList) {
            if (runningTaskInfo.id == taskId) {
                return runningTaskInfo;
            }
        }
        return null;
    }

    /**
     * Adds at most one AppTaskInfo per task, once any record's component package matches;
     * taskStacks is not locked here.
     */
    public List<AppTaskInfo> getAppTasks(String packageName) {
        final List<AppTaskInfo> appTasks = new ArrayList<>();
        if (taskStacks.size() > 0) {
            for (int i = 0; i < taskStacks.size(); i++) {
                final TaskRecord task = taskStacks.valueAt(i);
                final List<ActivityRecord> activityRecords = task.entries;
                int index;
                for (index = activityRecords.size() - 1; index >= 0; index--) {
                    if (!packageName.equals(activityRecords.get(index).component.getPackageName())) {
                        continue;
                    }

                    final AppTaskInfo taskInfo = task.getTaskInfo();
                    if (taskInfo != null) {
                        appTasks.add(taskInfo);
                    }
                    break;
                }
            }
        }
        return appTasks;
    }

    /**
     * Tasks are walked from the end so removeAt(i) never shifts an index still to be visited. Each
     * matched running task is removed from the local list so it cannot match twice. Example: known
     * ids 4 and 9, running 9 and 11 keeps 9, drops 4, and creates nothing for 11.
     */
    public final void syncTaskList() {
        List<ActivityManager.RunningTaskInfo> taskList = getRunningTasks(Integer.MAX_VALUE, 0);
        for (int i = taskStacks.size() - 1; i >= 0; i--) {
            final TaskRecord taskRecord = taskStacks.valueAt(i);
            boolean found = false;
            for (ListIterator<ActivityManager.RunningTaskInfo> taskInfoListIterator = taskList.listIterator(); taskInfoListIterator.hasNext(); ) {
                if (taskInfoListIterator.next().id == taskRecord.taskId) {
                    taskInfoListIterator.remove();
                    Object[] out = new Object[1];
                    decryptString(TextUtils.indexOf("", "", 0) + 15, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 33, out);
                    Logger.info(((String) out[0]).intern() + taskRecord.taskId);
                    found = true;
                    break;
                }
            }
            if (!found) {
                taskStacks.removeAt(i);
                float length = PointF.length(0.0F, 0.0F);
                Object[] prefix = new Object[1];
                decryptString(14 - TextUtils.indexOf("", '0'), (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        33 - TextUtils.getOffsetAfter("", 0), prefix);
                String message = ((String) prefix[0]).intern();
                Object[] separator = new Object[1];
                decryptString(47 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (ViewConfiguration.getTouchSlop() >> 8),
                        TextUtils.indexOf("", '0', 0, 0) + 15, separator);
                Logger.info(message + taskRecord.taskId + ((String) separator[0]).intern() + found);
            }
        }
    }

    /**
     * Same reference scan as findRecord, but across every user's tasks.
     */
    public ActivityRecord findRecordByToken(IBinder token) {
        ActivityRecord result = null;
        if (token != null) {
            for (int i = 0; i < taskStacks.size(); i++) {
                final TaskRecord task = taskStacks.valueAt(i);
                synchronized (task.entries) {
                    for (ActivityRecord record : task.entries) {
                        if (record.token == token) {
                            result = record;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Finds the record that receives this record's result: the record of its resultTo token, or
     * the resultToAR object when that lookup fails. With FORWARD_RESULT one further hop is made.
     * Example: C started by B with forwarding, B's resultTo A, returns A.
     */
    public ActivityRecord getRootRecord(int userId, IBinder token) {
        ActivityRecord record = findRecord(userId, token);
        if (record == null) {
            return null;
        }
        ActivityRecord rootRecord = findRecord(userId, record.resultTo);

        if (rootRecord == null) {
            rootRecord = record.resultToAR;
        }
        // ActivityRecord can forward result, so this record can receive result direct
        if (rootRecord != null && rootRecord.resultTo != null && record.hasForwardResultFlag()) {
            ActivityRecord preRecord = findRecord(userId, rootRecord.resultTo);
            if (preRecord != null) {
                return preRecord;
            }
        }
        return rootRecord;
    }

    /**
     * Finds the registered process for the package and process name; its vpid selects the stub. A
     * copy of the proxy intent is stored in lastIntents, and the record gets its process and
     * started = true. Gives null when no process is registered.
     */
    public final Intent startProxyActivity(int userId, ActivityRecord record, Intent intent, ActivityInfo info) {
        ProcessRecord process = ProcessManager.getDefault().findProcess(info.packageName, info.processName);
        if (process != null) {
            Intent newIntent = makeProxyIntent(intent, process.vpid, userId, record, info);
            ComponentName name = new ComponentName(info.packageName, info.name);
            lastIntents.put(name, new Intent(newIntent));
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decryptString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 814, (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 18204),
                    Color.green(0) + 22, out);
            Logger.info(((String) out[0]).intern() + name);
            record.process = process;
            record.started = true;
            return newIntent;
        }
        return null;
    }

    /**
     * Creates a record with no source and starts its proxy intent from the application context as
     * a new task, adding NEW_TASK, MULTIPLE_TASK, RESET_TASK_IF_NEEDED and NEW_DOCUMENT to the
     * launch flags. The record is not put into any task or into pendingRecords here.
     */
    public final int startActivityNoProxy(int launchFlags, int userId, Intent intent, ActivityInfo info, Bundle options) {
        ActivityRecord record = this.newRecord(userId, intent, info, null);
        record.options = options;
        Intent newIntent = this.startProxyActivity(userId, record, intent, info);
        if (newIntent != null) {
            newIntent.addFlags(launchFlags);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            if (options != null) {
                AppContext.getApplicationContext().startActivity(newIntent, options);
            } else {
                AppContext.getApplicationContext().startActivity(newIntent);
            }
            return 0;
        }
        return -1;
    }

    public final int startActivityInternalForRecord(ProcessRecord targetRecord, IBinder rootToken, Intent newIntent, String resultWho, int requestCode, Bundle options) {
        // The process's application thread becomes the caller of the reflective start.
        return startActivityInternal(targetRecord.getApplicationThread(), rootToken, newIntent, resultWho, requestCode, options);
    }

    public final int startActivityInternal(IInterface caller, IBinder token, Intent target, String resultWho,
                                           int requestCode, Bundle options) {
        // Arguments are placed by type position, not by fixed index: caller at 0, the intent at
        // the first Intent slot, the calling package just before it and the resolved type just
        // after, the token at the first IBinder from index 2 with resultWho and requestCode in the
        // next two slots, and options at a Bundle slot if one exists.
        final Class<?>[] parameterTypes = ActivityTaskReflect.startActivity.getParameterTypes();
        final Object[] parameterValues = new Object[parameterTypes.length];
        parameterValues[0] = caller;
        int intentType = ArrayUtils.indexOfType(parameterTypes, Intent.class);
        int sourceType = ArrayUtils.indexOfTypeFrom(parameterTypes, IBinder.class, 2);
        int bundleType = ArrayUtils.indexOfType(parameterTypes, Bundle.class);
        int stringType = intentType + 1;
        parameterValues[intentType] = target;
        parameterValues[sourceType] = token;
        parameterValues[sourceType + 1] = resultWho;
        parameterValues[sourceType + 2] = requestCode;
        if (bundleType != -1) {
            parameterValues[bundleType] = options;
        }
        parameterValues[stringType] = target.getType();
        // The calling package precedes the intent
        parameterValues[intentType - 1] = AppContext.getPackageName();
        // fillArguments completes the slots not set above, based on parameterTypes.
        ArgumentUtils.fillArguments(parameterTypes, parameterValues);
        int result;
        try {
            // Invoked on the object returned by ActivityManagerReflect.getDefault; any throwable
            // is logged and 0 returned.
            result = ActivityTaskReflect.startActivity.invokeWithException(ActivityManagerReflect.getDefault.invoke(), parameterValues).intValue();
        } catch (Throwable e) {
            Logger.error(e);
            return 0;
        }
        return result;
    }

    /**
     * Maps the task the system reports first to its TaskRecord and returns that task's top record;
     * a task this manager does not track gives null.
     */
    public ActivityRecord getTopRecord() {
        synchronized (taskStacks) {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo task = null;
            if (tasks != null && tasks.size() > 0) {
                task = tasks.get(0);
            }
            if (task != null) {
                TaskRecord record = taskStacks.get(task.id);
                if (record != null) {
                    return record.findTopActivity();
                }
            }
            return null;
        }
    }

    /**
     * Reads the record back out of the proxy intent and forwards the start only while it is
     * pending. A record without a task is started from the application context. Otherwise the
     * result record issues the start if it shares the task, else the task's top record. Anything
     * else is logged and gives -1.
     */
    public int startActivityFromRecord(Intent intent) {
        synchronized (taskStacks) {
            IntentProxyBuilder proxyBuilder = new IntentProxyBuilder(intent);
            ActivityRecord record = (ActivityRecord) proxyBuilder.record;
            if (record != null && pendingRecords.contains(record)) {
                if (record.task == null) {
                    AppContext.getApplicationContext().startActivity(intent);
                    return 0;
                }
                ActivityRecord resultRecord = findRecord(record.userId, record.resultTo);
                if (resultRecord == null || resultRecord.task != record.task) {
                    resultRecord = record.task.findTopActivity();
                }
                return startActivityInternalForRecord(resultRecord.process, resultRecord.token, intent, record.resolvedType,
                        record.requestCode, record.options);
            }
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] out = new Object[1];
            decryptString((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1088,
                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                    android.os.Process.getGidForName("") + 28, out);
            Logger.warn(((String) out[0]).intern());
            return -1;
        }
    }

    /**
     * Drops started records whose process is missing or has app's pid, so records not yet started
     * survive a process death. A task left empty is removed from taskStacks; removal by key is
     * safe because the outer loop walks indices downward.
     */
    public void removeProcessRecords(ProcessRecord app) {
        synchronized (taskStacks) {
            syncTaskList();
            for (int i = taskStacks.size() - 1; i >= 0; i--) {
                TaskRecord task = taskStacks.valueAt(i);
                synchronized (task.entries) {
                    Iterator<ActivityRecord> iterator = task.entries.iterator();
                    while (iterator.hasNext()) {
                        ActivityRecord record = iterator.next();
                        if (record.started && (record.process == null || record.process.getPid() == app.getPid())) {
                            iterator.remove();
                            if (task.entries.isEmpty()) {
                                taskStacks.remove(task.taskId);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Object[] out = new Object[1];
                                decryptString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1062,
                                        (char) (13773 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25, out);
                                Logger.info(((String) out[0]).intern() + task);
                            }
                            lastIntents.remove(record.component);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only records both marked and started are finished; marked records not yet started stay until
     * attachRecord starts them. Removal happens after the finish call, so a record whose finish
     * throws stays listed and is retried at the next sweep.
     */
    public final void finishMarkedActivities() {
        synchronized (taskStacks) {
            for (int i = taskStacks.size() - 1; i >= 0; i--) {
                final TaskRecord taskRecord = taskStacks.valueAt(i);
                synchronized (taskRecord.entries) {
                    Iterator<ActivityRecord> iterator = taskRecord.entries.iterator();
                    while (iterator.hasNext()) {
                        final ActivityRecord record = iterator.next();
                        if (!record.marked || !record.started) {
                            continue;
                        }
                        try {
                            if (record.process != null && record.process.getClient() != null) {
                                record.process.getClient().finishActivity(record.token);
                            }
                            iterator.remove();
                            lastIntents.remove(record.component);
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts each intent in turn with the same resultTo and options, no resolved type and request
     * code 0; the individual results are ignored and 0 is always returned.
     */
    public int startActivities(int userId, Intent[] intents, ActivityInfo[] activityInfos, IBinder resultTo, Bundle options) {
        for (int i = 0; i < intents.length; i++) {
            startActivity(userId, intents[i], activityInfos[i], resultTo, options, null, 0);
        }
        return 0;
    }

    // Loads the packed character table used by decryptString.
    public static void initCipherData() {
        try {
            // ISO-8859-1 maps each character to one byte, and the char view reads two bytes per
            // table entry, so the source text supplies two characters for each of the 1307
            // entries.
            cipherKey = 5693613449997905154L;
            char[] chars = new char[1307];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1307);
            cipherChars = chars;
        } catch (Throwable e) {
            // Any failure is rethrown unchecked, so the class fails to initialize instead of
            // leaving the table unset.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
