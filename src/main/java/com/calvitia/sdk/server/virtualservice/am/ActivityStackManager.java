/*
 * Keeps a mirror of activity tasks for apps run inside a host and turns each launch request into a
 * start of a stub activity whose intent carries the real target. taskStacks maps task ids to task
 * records, and each task record holds an ordered list of activity records with the top at the end.
 * allRecords holds records that have been launched but have not yet attached. startActivityLocked
 * reads the intent flags and launch modes, picks a task or decides on a fresh one, and marks
 * records to clear; it then reuses an existing record, starts a new one through the system
 * activity manager, or starts a fresh task from the host context. attachRecord binds a record to
 * its real token and task id, while finishMarkedRecords, removeRecord, onProcessDied and
 * syncRunningTasks prune the mirror, mostly under the taskStacks monitor.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.SystemServices;
import com.calvitia.sdk.hook.DecodeState;
import com.calvitia.sdk.hook.IntentRewriter;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.StubComponentNames;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityManagerRef;
import com.calvitia.sdk.reflect.android.app.ActivityTaskRef;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.ArgFiller;
import com.calvitia.sdk.utils.ArgUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public class ActivityStackManager {

    // Character table and key used by decodeString.
    public static char[] decodeTable;
    public static long decodeKey;
    // Two counters that are stepped on many paths and decide a few branches.
    public static int sequence = 1;
    /**
     * Read once at class load; it gates the extra log lines in startActivityLocked, attachRecord
     * and removeRecord.
     */
    public static final boolean DEBUG;
    public static int sequenceBase;

    static {
        // decodeString indexes into this table, so the table is built first, before any instance
        // or static method can decode.
        initDecodeTable();
        DEBUG = Logger.isDebugEnabled();
        // sequence starts at 1, so this sets sequenceBase to 18 (1 + 17 = 18, and 18 % 128 = 18).
        int i = sequence + 17;
        sequenceBase = i % 128;
        int i6 = i % 2;
    }

    /**
     * Records that startActivityLocked has handed a launch intent; attachRecord removes a record
     * once its stub activity reports in, and routeIntent only forwards intents whose record is
     * still here. The set is synchronized, so adds on launch paths and removes on attach do not
     * race on the set itself.
     */
    public final Set<ActivityRecord> allRecords = Collections.synchronizedSet(new HashSet<>());
    /**
     * Task id to task record, looked up by key (get, remove, put) or by index (valueAt, removeAt).
     * It also serves as the monitor that the mutating methods lock around compound updates.
     */
    public final SparseArray<TaskRecord> taskStacks = new SparseArray<>();
    /**
     * The last proxy intent built for each real component by prepareLaunch.
     * moveTaskToFrontIfExists replays it, and the removal paths drop a component's entry when its
     * record goes away.
     */
    public final ArrayMap<ComponentName, Intent> lastIntents = new ArrayMap<>();
    public final ActivityManager activityManager;

    public ActivityStackManager() {
        Context context = ContextHolder.getContext();
        float complexToFloat = TypedValue.complexToFloat(0);
        int i = complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1);
        char c = (char) (-1 - MotionEvent.axisFromString(""));
        int i2 = 8 - KeyEvent.getDeadChar(0, 0);
        Object[] objArr = new Object[1];
        decodeString(i, c, i2, objArr);
        // The service name comes from decodeString and the result is cast to ActivityManager, so
        // the decoded name must name that service or construction fails with a ClassCastException.
        this.activityManager = (ActivityManager) context.getSystemService(((String) objArr[0]).intern());
    }

    // Decodes i2 characters starting at offset i of the table and stores the result in objArr[0].
    public static void decodeString(int i, char c, int i2, Object[] objArr) {
        String r0;
        // Every decode uses the static DecodeState.index as its loop counter, so the whole loop
        // runs under DecodeState.lock. Without the lock, two threads decoding at once would
        // overwrite each other's position.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i2];
            DecodeState.index = 0;
            while (true) {
                int i3 = DecodeState.index;
                if (i3 >= i2) {
                    break;
                }
                // Each output char is table[i + k] XOR (k * decodeKey) XOR c, narrowed to 16 bits.
                // For k = 0 the key term drops out, so with c = 0 the first char equals table[i].
                // Callers must keep i + i2 within the 1307-entry table or this throws
                // ArrayIndexOutOfBoundsException.
                cArr[i3] = (char) (int) (decodeTable[i + i3] ^ i3 * decodeKey ^ c);
                DecodeState.index = i3 + 1;
            }
            r0 = new String(cArr);
        }
        // The result goes out through the one-slot array, and callers intern it before use.
        objArr[0] = r0;
    }

    /**
     * Returns true when any bit of mask i is set in the intent's flags. A multi-bit mask therefore
     * matches if either bit is present: 134742016 is 0x8000000 | 0x80000 (MULTIPLE_TASK |
     * NEW_DOCUMENT). Each outcome also advances one of the two counters.
     */
    public static boolean hasFlag(Intent intent, int i) {
        int i2 = intent.getFlags() & i;
        boolean z = true;
        if (i2 != 0) {
            int i3 = sequenceBase + 89;
            sequence = i3 % 128;
            int i4 = i3 % 2;
        } else {
            int i3 = sequence + 93;
            sequenceBase = i3 % 128;
            int i4 = i3 % 2;
            z = false;
        }
        return z;
    }

    /**
     * Finds the record that should receive results for the activity with this token (see
     * resolveResultRecord) and returns that record's component, or null when there is none.
     */
    public ComponentName getComponentForToken(int i, IBinder iBinder) {
        ActivityRecord resolveResultRecord = resolveResultRecord(i, iBinder);
        ComponentName componentName;
        if (resolveResultRecord == null) {
            int i2 = sequence + 21;
            sequenceBase = i2 % 128;
            int i3 = i2 % 2;
            componentName = null;
        } else {
            int i2 = sequence + 107;
            sequenceBase = i2 % 128;
            int i3 = i2 % 2;
            componentName = resolveResultRecord.component;
        }
        int i6 = sequence + 5;
        sequenceBase = i6 % 128;
        if (i6 % 2 == 0) {
            return componentName;
        }
        throw null;
    }

    /**
     * Scans every task of user i and matches records by token identity. The loop does not stop at
     * the first hit, so if a token appeared twice, the last match in iteration order would win. A
     * null token yields null without scanning.
     */
    public final ActivityRecord findRecord(int i, IBinder iBinder) {
        ActivityRecord activityRecord = null;
        if (iBinder != null) {
            int i2 = 0;
            while (i2 < this.taskStacks.size()) {
                TaskRecord valueAt = this.taskStacks.valueAt(i2);
                if (valueAt.userId == i) {
                    // Each task's list is locked while it is iterated, because attachRecord,
                    // removeRecord and the finish paths edit it under the same lock.
                    synchronized (valueAt.components) {
                        Iterator<ActivityRecord> it = valueAt.components.iterator();
                        while (it.hasNext()) {
                            ActivityRecord next = it.next();
                            if (next.token == iBinder) {
                                activityRecord = next;
                            }
                        }
                    }
                }
                i2++;
            }
        }
        return activityRecord;
    }

    /**
     * Returns a task holding any record of package str, scanning each task's records from the top
     * down, with no user filter. The break only leaves the inner loop, so the outer loop keeps
     * going and the last matching task by index wins. str must not be null.
     */
    public final TaskRecord findTaskByPackage(String str) {
        int i = sequenceBase + 77;
        sequence = i % 128;
        int i2 = i % 2;
        TaskRecord taskRecord = null;
        if (this.taskStacks.size() > 0) {
            for (int i3 = 0; i3 < this.taskStacks.size(); i3++) {
                int i4 = sequenceBase + 51;
                sequence = i4 % 128;
                int i5 = i4 % 2;
                TaskRecord valueAt = this.taskStacks.valueAt(i3);
                for (int size = valueAt.components.size() - 1; size >= 0; size--) {
                    int i6 = sequenceBase + 79;
                    sequence = i6 % 128;
                    int i7 = i6 % 2;
                    if (str.equals(valueAt.components.get(size).component.getPackageName())) {
                        taskRecord = valueAt;
                        break;
                    }
                }
            }
        }
        return taskRecord;
    }

    /**
     * Same lookup as getComponentForToken, but it returns the package name from the result
     * target's ActivityInfo.
     */
    public String getPackageForToken(int i, IBinder iBinder) {
        int i2 = sequenceBase + 25;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        ActivityRecord resolveResultRecord = resolveResultRecord(i, iBinder);
        String packageName;
        if (resolveResultRecord == null) {
            packageName = null;
            int i4 = sequence + 53;
            sequenceBase = i4 % 128;
            int i5 = i4 % 2;
        } else {
            int i4 = sequence + 13;
            sequenceBase = i4 % 128;
            int i5 = i4 % 2;
            packageName = resolveResultRecord.info.packageName;
        }
        return packageName;
    }

    /**
     * Unlike getComponentForToken, this returns the component of the record holding the token
     * itself, not of its result target, and it looks the record up under the taskStacks lock.
     */
    public ComponentName getComponentOfRecord(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord != null) {
                return findRecord.component;
            }
            return null;
        }
    }

    /**
     * Finds who should receive this activity's result. That is the record whose token matches the
     * activity's resultTo, falling back to the stored resultToAR reference when that token is no
     * longer tracked. A target without its own resultTo is returned as is. Otherwise, when the
     * caller's record carries the forward-result flag, the search goes one hop further, to the
     * target's resultTo. An unknown token gives null.
     */
    public ActivityRecord resolveResultRecord(int i, IBinder iBinder) {
        ActivityRecord findRecord = findRecord(i, iBinder);
        if (findRecord == null) {
            int i4 = sequenceBase + 43;
            sequence = i4 % 128;
            if (i4 % 2 != 0) {
                return null;
            }
            int i5 = 16 / 0;
            return null;
        }
        // findRecord returns null for a null resultTo, which is what sends a record without a
        // result token to the resultToAR fallback.
        ActivityRecord findRecord2 = findRecord(i, findRecord.resultTo);
        if (findRecord2 == null) {
            findRecord2 = findRecord.resultToAR;
        }
        if (findRecord2 != null) {
            int i6 = sequenceBase + 55;
            sequence = i6 % 128;
            if (i6 % 2 == 0) {
                IBinder iBinder2 = findRecord2.resultTo;
                int i7 = 22 / 0;
                if (iBinder2 == null) {
                    int i8 = sequence + 95;
                    sequenceBase = i8 % 128;
                    int i9 = i8 % 2;
                    return findRecord2;
                }
            } else if (findRecord2.resultTo == null) {
                int i8 = sequence + 95;
                sequenceBase = i8 % 128;
                int i9 = i8 % 2;
                return findRecord2;
            }
            // Example: record X points at Y, Y points at Z, and X has the forward-result flag. The
            // call returns Z when Z is tracked, and Y when it is not.
            if (findRecord.hasForwardResultFlag()) {
                ActivityRecord activityRecord = findRecord(i, findRecord2.resultTo);
                if (activityRecord != null) {
                    return activityRecord;
                }
            }
        }
        int i16 = sequence + 95;
        sequenceBase = i16 % 128;
        int i17 = i16 % 2;
        return findRecord2;
    }

    /**
     * Like findTaskByPackage, but it walks the tasks from the top index downward. Its break also
     * ends only the inner scan, so the match found last, at the lowest index, is the one returned.
     */
    public final TaskRecord findTaskIn(String str) {
        TaskRecord taskRecord = null;
        if (this.taskStacks.size() > 0) {
            int i = sequence + 13;
            sequenceBase = i % 128;
            int index;
            if (i % 2 == 0) {
                index = this.taskStacks.size() - 1;
            } else {
                index = this.taskStacks.size() << 1;
            }
            while (index >= 0) {
                TaskRecord valueAt = this.taskStacks.valueAt(index);
                for (int size = valueAt.components.size() - 1; size >= 0; size--) {
                    if (str.equals(valueAt.components.get(size).component.getPackageName())) {
                        int i2 = sequence + 61;
                        sequenceBase = i2 % 128;
                        if (i2 % 2 != 0) {
                            int i3 = 75 / 0;
                        }
                        taskRecord = valueAt;
                        break;
                    }
                }
                index--;
                int i4 = sequence + 95;
                sequenceBase = i4 % 128;
                int i5 = i4 % 2;
            }
        }
        return taskRecord;
    }

    /**
     * Launches each intent with the ActivityInfo at the same index, in array order, through
     * startActivityLocked. All launches share the source token and options and request no result.
     * activityInfoArr must be at least as long as intentArr. The per-launch results are not
     * collected, so the return is always 0.
     */
    public int startActivities(int i, Intent[] intentArr, ActivityInfo[] activityInfoArr, IBinder iBinder, Bundle bundle) {
        int i2 = sequence + 13;
        sequenceBase = i2 % 128;
        int i3 = i2 % 2;
        for (int i4 = 0; i4 < intentArr.length; i4++) {
            int i5 = sequence + 125;
            sequenceBase = i5 % 128;
            int i6 = i5 % 2;
            startActivityLocked(i, intentArr[i4], activityInfoArr[i4], iBinder, bundle, null, 0);
        }
        return 0;
    }

    /**
     * Calls the system's startActivity reflectively on the object returned by
     * ActivityManagerRef.getDefault. The argument array is sized and filled from the method's own
     * parameter types, so the slots are found by type rather than fixed positions. Slot 0 takes
     * the caller's app thread. The intent goes into the first Intent slot, with
     * ContextHolder.getCaller() one slot before it and the intent's type one slot after it. The
     * token, resultWho and requestCode follow the IBinder slot that indexOfParameterFrom finds
     * from 2, and the options go into the Bundle slot when there is one.
     */
    public final int startActivityViaAms(IInterface iInterface, IBinder iBinder, Intent intent, String str, int i, Bundle bundle) {
        int i2 = sequenceBase + 85;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        Class<?>[] parameterTypes = ActivityTaskRef.startActivity.getParameterTypes();
        Object[] objArr = new Object[parameterTypes.length];
        objArr[0] = iInterface;
        int indexOfParameter = ArgUtils.indexOfParameter(parameterTypes, Intent.class);
        int indexOfParameter2 = ArgUtils.indexOfParameterFrom(parameterTypes, IBinder.class, 2);
        int indexOfParameter3 = ArgUtils.indexOfParameter(parameterTypes, Bundle.class);
        objArr[indexOfParameter] = intent;
        objArr[indexOfParameter2] = iBinder;
        objArr[indexOfParameter2 + 1] = str;
        objArr[indexOfParameter2 + 2] = Integer.valueOf(i);
        // -1 means the signature has no Bundle parameter, so the options are left for ArgFiller to
        // fill like any other empty slot.
        if (indexOfParameter3 != -1) {
            objArr[indexOfParameter3] = bundle;
        }
        objArr[indexOfParameter + 1] = intent.getType();
        objArr[indexOfParameter - 1] = ContextHolder.getCaller();
        ArgFiller.fill(parameterTypes, objArr);
        int intValue;
        try {
            // The system's result code is returned as is. A throw is logged and mapped to 0.
            intValue = ActivityTaskRef.startActivity.invokeWithException(ActivityManagerRef.getDefault.invoke(), objArr).intValue();
        } catch (Throwable th) {
            Logger.error(th);
            return 0;
        }
        int i4 = sequence + 109;
        sequenceBase = i4 % 128;
        int i5 = i4 % 2;
        return intValue;
    }

    /**
     * Builds the intent that actually starts a stub activity. Its component is the stub class that
     * StubComponentNames picks for stub slot i, in the host package for the target, and its type
     * field holds the flattened real component. ActivityIntentWrapper then writes a copy of the
     * original intent, the ActivityInfo, user i2 and the record into it; routeIntent later reads
     * the record back out.
     */
    public final Intent makeProxyIntent(Intent intent, int i, int i2, ActivityRecord activityRecord, ActivityInfo activityInfo) {
        Intent intent2 = new Intent(intent);
        Intent intent3 = new Intent();
        // Orientation 3 is SCREEN_ORIENTATION_BEHIND. It is replaced by the orientation of the
        // task's current top record when there is one. The ActivityInfo passed in is modified in
        // place, so the caller's object changes too.
        if (activityInfo.screenOrientation == 3) {
            TaskRecord taskRecord = activityRecord.task;
            if (taskRecord != null && taskRecord.findTopRecord() != null) {
                activityInfo.screenOrientation = activityRecord.task.findTopRecord().info.screenOrientation;
            }
        }
        intent3.setClassName(VirtualPackageManager.getDefault().getHostPackageName(activityInfo.packageName), StubComponentNames.getActivityClassName(i, activityInfo));
        ComponentName component = intent2.getComponent();
        // An implicit intent has no component, so one is built from the ActivityInfo's package and
        // name.
        if (component == null) {
            component = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        Intent recordIntent = activityRecord.intent;
        // A record created from an implicit intent gets the resolved component written back into
        // its stored intent.
        if (recordIntent != null && recordIntent.getComponent() == null) {
            activityRecord.intent.setComponent(component);
            int i4 = sequenceBase + 101;
            sequence = i4 % 128;
            int i5 = i4 % 2;
        }
        // The flattened real component becomes the type, so proxies for different targets differ.
        // For example, a target ComponentName("com.a", "com.a.B") gives the type "com.a/.B".
        intent3.setType(component.flattenToString());
        new ActivityIntentWrapper(intent2, activityInfo, i2, activityRecord).apply(intent3);
        int i6 = sequence + 87;
        sequenceBase = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 68 / 0;
            return intent3;
        }
        return intent3;
    }

    /**
     * Returns the first task of user i whose affinity equals str and that still has active
     * records. Tasks whose base intent carries 524288 (FLAG_ACTIVITY_NEW_DOCUMENT) are skipped, so
     * document tasks are never joined by affinity. Objects.equals lets a null str match a task
     * with a null affinity.
     */
    public final TaskRecord findTaskByAffinity(int i, String str) {
        int i2 = sequenceBase + 81;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        for (int i4 = 0; i4 < this.taskStacks.size(); i4++) {
            TaskRecord valueAt = this.taskStacks.valueAt(i4);
            if (i == valueAt.userId) {
                int i5 = sequence + 47;
                sequenceBase = i5 % 128;
                int i6 = i5 % 2;
                if (Objects.equals(str, valueAt.affinity)) {
                    int i7 = sequenceBase + 99;
                    sequence = i7 % 128;
                    if (i7 % 2 == 0) {
                        boolean hasNoActiveRecords = valueAt.hasNoActiveRecords();
                        int i8 = 76 / 0;
                        if (hasNoActiveRecords) {
                            continue;
                        }
                    } else if (valueAt.hasNoActiveRecords()) {
                        continue;
                    }
                    Intent intent = valueAt.baseIntent;
                    if (intent != null) {
                        int i9 = sequence + 79;
                        sequenceBase = i9 % 128;
                        int i10 = i9 % 2;
                        if ((intent.getFlags() & 524288) != 0) {
                            continue;
                        }
                    }
                    return valueAt;
                }
            }
        }
        int i13 = sequence + 63;
        sequenceBase = i13 % 128;
        int i14 = i13 % 2;
        return null;
    }

    /**
     * Returns the task holding the record with this token, compared by identity, or null for a
     * null or unknown token. Unlike findRecord, it ignores the user id.
     */
    public final TaskRecord findTaskByToken(IBinder iBinder) {
        if (iBinder != null) {
            int i = 0;
            while (i < this.taskStacks.size()) {
                TaskRecord valueAt = this.taskStacks.valueAt(i);
                synchronized (valueAt.components) {
                    Iterator<ActivityRecord> it = valueAt.components.iterator();
                    while (it.hasNext()) {
                        if (it.next().token == iBinder) {
                            return valueAt;
                        }
                    }
                    i++;
                }
            }
        }
        return null;
    }

    /**
     * Takes only the record that findRunnableRecord picks in each task and keeps it when its
     * process name equals str, so at most one record per task is returned.
     */
    public List<ActivityRecord> getRecordsByProcess(String str) {
        List<ActivityRecord> arrayList = new ArrayList<>();
        synchronized (this.taskStacks) {
            for (int i = 0; i < this.taskStacks.size(); i++) {
                ActivityRecord findRunnableRecord = this.taskStacks.valueAt(i).findRunnableRecord();
                if (findRunnableRecord != null && str.equals(findRunnableRecord.process.processName)) {
                    arrayList.add(findRunnableRecord);
                }
            }
            return arrayList;
        }
    }

    /**
     * Acts only when the target package equals one of three decoded names; for any other package
     * it returns at once. For those packages, a singleTask launch (launchMode 2) with 32768
     * (FLAG_ACTIVITY_CLEAR_TASK) into a task that was found marks every record in that task,
     * finishes the started ones and resyncs with the system's task list.
     */
    public final void handleSingleTop(Intent intent, ActivityInfo activityInfo, TaskRecord taskRecord) {
        String packageName = activityInfo.packageName;
        int packedPositionType = 115 - ExpandableListView.getPackedPositionType(0L);
        char c = (char) (42857 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int combineMeasuredStates = 43 - View.combineMeasuredStates(0, 0);
        Object[] objArr = new Object[1];
        decodeString(packedPositionType, c, combineMeasuredStates, objArr);
        if (!packageName.equals(((String) objArr[0]).intern())) {
            String packageName2 = activityInfo.packageName;
            int capsMode = TextUtils.getCapsMode("", 0, 0) + 158;
            char normalizeMetaState = (char) KeyEvent.normalizeMetaState(0);
            int alpha = Color.alpha(0) + 41;
            Object[] objArr2 = new Object[1];
            decodeString(capsMode, normalizeMetaState, alpha, objArr2);
            if (!packageName2.equals(((String) objArr2[0]).intern())) {
                int i = sequence + 95;
                sequenceBase = i % 128;
                int i2 = i % 2;
                String packageName3 = activityInfo.packageName;
                int capsMode2 = TextUtils.getCapsMode("", 0, 0) + 199;
                char c2 = (char) (52761 - View.combineMeasuredStates(0, 0));
                int fadingEdgeLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 43;
                Object[] objArr3 = new Object[1];
                decodeString(capsMode2, c2, fadingEdgeLength, objArr3);
                if (!packageName3.equals(((String) objArr3[0]).intern())) {
                    return;
                }
            }
        }
        boolean z = hasFlag(intent, 32768);
        if (activityInfo.launchMode == 2 && z && taskRecord != null) {
            int i5 = sequenceBase + 61;
            sequence = i5 % 128;
            int i6 = i5 % 2;
            taskRecord.markAllRecords();
            finishMarkedRecords();
            syncRunningTasks();
            int i7 = sequenceBase + 53;
            sequence = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * Loads a class by a decoded name and calls one of its static methods, also named by
     * decodeString, with one decoded string argument. It returns true only when the result is a
     * String equal, ignoring case, to a further decoded value. A thrown exception, a null result
     * or a non-String result all give false.
     */
    public final boolean isTrustedHost() {
        Object obj;
        try {
            int i = 241 - (byte) KeyEvent.getModifierMetaStateMask();
            char c = (char) ExpandableListView.getPackedPositionType(0L);
            int i2 = 27 - View.resolveSizeAndState(0, 0, 0);
            Object[] objArr = new Object[1];
            decodeString(i, c, i2, objArr);
            Class<?> findClass = Class.forName(((String) objArr[0]).intern());
            int i3 = (android.os.Process.myPid() >> 22) + 269;
            char c2 = (char) (-16748508 - Color.rgb(0, 0, 0));
            int i4 = 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] objArr2 = new Object[1];
            decodeString(i3, c2, i4, objArr2);
            String methodName = ((String) objArr2[0]).intern();
            Object[] args = new Object[1];
            int i5 = 272 - TextUtils.getOffsetAfter("", 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            char c3 = (char) (138 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
            int i6 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24;
            Object[] objArr3 = new Object[1];
            decodeString(i5, c3, i6, objArr3);
            args[0] = ((String) objArr3[0]).intern();
            obj = ReflectUtils.callStaticMethod(findClass, methodName, args);
            if (obj == null) {
                return false;
            }
        } catch (Throwable th) {
            Logger.logException(th);
            return false;
        }
        int i5 = sequence;
        int i6 = i5 + 39;
        sequenceBase = i6 % 128;
        int i7 = i6 % 2;
        if (!(obj instanceof String)) {
            return false;
        }
        i5 += 61;
        sequenceBase = i5 % 128;
        int i9 = i5 % 2;
        try {
            if (i9 != 0) {
                String str = (String) obj;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i10 = 28578 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char c = (char) (35449 << Color.argb(1, 0, 1, 0));
                long elapsedRealtime1 = SystemClock.elapsedRealtime();
                int i11 = 18 << (elapsedRealtime1 < 1L ? -1 : elapsedRealtime1 == 1L ? 0 : 1);
                Object[] objArr4 = new Object[1];
                decodeString(i10, c, i11, objArr4);
                return str.equalsIgnoreCase(((String) objArr4[0]).intern());
            }
            String str2 = (String) obj;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int i12 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 295;
            char c = (char) (Color.argb(0, 0, 0, 0) + 35449);
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            int i13 = (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) + 8;
            Object[] objArr5 = new Object[1];
            decodeString(i12, c, i13, objArr5);
            return str2.equalsIgnoreCase(((String) objArr5[0]).intern());
        } catch (Throwable th2) {
            Logger.logException(th2);
        }
        return false;
    }

    /**
     * Marks the record with this token and, walking down from it, each record below it with the
     * same task key, stopping at the first record with a different key; records above it are
     * untouched. Example: with keys [x, y, y] and the token on the top y, both y records are
     * marked and x is not. The finish runs after the lock is released. The method returns false in
     * every case.
     */
    public boolean markSameTaskRecords(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord == null) {
                return false;
            }
            String taskKey = IntentRewriter.getTaskKey(findRecord.info);
            synchronized (findRecord.task.components) {
                for (int indexOf = findRecord.task.components.indexOf(findRecord); indexOf >= 0; indexOf--) {
                    ActivityRecord activityRecord = findRecord.task.components.get(indexOf);
                    if (!IntentRewriter.getTaskKey(activityRecord.info).equals(taskKey)) {
                        break;
                    }
                    activityRecord.marked = true;
                }
            }
        }
        finishMarkedRecords();
        return false;
    }

    // Returns true when the component is none of the three decoded components.
    public final boolean isLauncherComponent(ComponentName componentName) {
        int touchSlop = (ViewConfiguration.getTouchSlop() >> 8) + 627;
        char keyRepeatDelay = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 7056);
        int indexOf = TextUtils.indexOf("", "", 0) + 19;
        Object[] objArr = new Object[1];
        decodeString(touchSlop, keyRepeatDelay, indexOf, objArr);
        String intern = ((String) objArr[0]).intern();
        int indexOf2 = 646 - TextUtils.indexOf("", "", 0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        char c = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int indexOf3 = TextUtils.indexOf("", '0', 0, 0) + 34;
        Object[] objArr2 = new Object[1];
        decodeString(indexOf2, c, indexOf3, objArr2);
        String intern2 = ((String) objArr2[0]).intern();
        // ComponentName.equals(null) is false, so a null component also takes the true path here.
        if (!new ComponentName(intern, intern2).equals(componentName)) {
            int keyRepeatTimeout = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 679;
            char c2 = (char) TextUtils.indexOf("", "", 0);
            int keyRepeatTimeout2 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10;
            Object[] objArr3 = new Object[1];
            decodeString(keyRepeatTimeout, c2, keyRepeatTimeout2, objArr3);
            String intern3 = ((String) objArr3[0]).intern();
            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0) + 689;
            char alpha = (char) Color.alpha(0);
            long uptimeMillis2 = SystemClock.uptimeMillis();
            int i = 35 - (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1);
            Object[] objArr4 = new Object[1];
            decodeString(resolveSizeAndState, alpha, i, objArr4);
            String intern4 = ((String) objArr4[0]).intern();
            if (!new ComponentName(intern3, intern4).equals(componentName)) {
                int packedPositionType = ExpandableListView.getPackedPositionType(0L) + 723;
                char c3 = (char) (TextUtils.indexOf("", '0') + 49541);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i2 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 29;
                Object[] objArr5 = new Object[1];
                decodeString(packedPositionType, c3, i2, objArr5);
                String intern5 = ((String) objArr5[0]).intern();
                int alpha2 = 751 - Color.alpha(0);
                char scrollBarSize = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int normalizeMetaState = KeyEvent.normalizeMetaState(0) + 63;
                Object[] objArr6 = new Object[1];
                decodeString(alpha2, scrollBarSize, normalizeMetaState, objArr6);
                String intern6 = ((String) objArr6[0]).intern();
                if (!new ComponentName(intern5, intern6).equals(componentName)) {
                    int i7 = sequenceBase + 119;
                    sequence = i7 % 128;
                    int i8 = i7 % 2;
                    return true;
                }
            }
        }
        int i9 = sequenceBase + 115;
        sequence = i9 % 128;
        int i10 = i9 % 2;
        return false;
    }

    /**
     * Returns true for a null intent, or for an intent whose component differs from the one
     * decoded component.
     */
    public boolean isSelfComponentLike(Intent intent) {
        int i = sequence + 49;
        sequenceBase = i % 128;
        if (i % 2 == 0) {
            if (intent != null) {
                int scrollBarFadeDuration = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1115;
                boolean z = false;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int lastIndexOf = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] objArr = new Object[1];
                decodeString(scrollBarFadeDuration, c, lastIndexOf, objArr);
                String intern = ((String) objArr[0]).intern();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i2 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1133;
                char c2 = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 1312);
                int indexOf = 68 - TextUtils.indexOf("", '0', 0, 0);
                Object[] objArr2 = new Object[1];
                decodeString(i2, c2, indexOf, objArr2);
                String intern2 = ((String) objArr2[0]).intern();
                if (new ComponentName(intern, intern2).equals(intent.getComponent())) {
                    int i3 = sequence + 81;
                    sequenceBase = i3 % 128;
                    return !(i3 % 2 == 0 ? true : z);
                }
            }
            return true;
        }
        throw null;
    }

    /**
     * Logs and returns true when the target is one decoded package and the intent has
     * MULTIPLE_TASK or NEW_DOCUMENT. In every other case, including an exception, it returns the
     * caller's z unchanged. startActivityLocked passes its multipleTask value, and a true result
     * skips every lookup of an existing task.
     */
    public final boolean shouldLaunchNewTask(Intent intent, ActivityInfo activityInfo, boolean z) {
        int i = sequenceBase + 49;
        sequence = i % 128;
        int i2 = i % 2;
        try {
            String packageName = activityInfo.packageName;
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0) + 63;
            char indexOf = (char) (TextUtils.indexOf("", '0', 0, 0) + 55555);
            int offsetBefore = TextUtils.getOffsetBefore("", 0) + 13;
            Object[] objArr = new Object[1];
            decodeString(lastIndexOf, indexOf, offsetBefore, objArr);
            if (packageName.equals(((String) objArr[0]).intern()) && hasFlag(intent, 134742016)) {
                int tapTimeout = 75 - (ViewConfiguration.getTapTimeout() >> 16);
                char c = (char) (6703 - Drawable.resolveOpacity(0, 0));
                float length = PointF.length(0.0f, 0.0f);
                int i3 = (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)) + 40;
                Object[] objArr2 = new Object[1];
                decodeString(tapTimeout, c, i3, objArr2);
                Logger.log(((String) objArr2[0]).intern() + intent);
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        int i4 = sequenceBase + 17;
        sequence = i4 % 128;
        int i5 = i4 % 2;
        return z;
    }

    /**
     * Passes both the result token and the record found for it under user i to the constructor.
     * That record is null when the token is null or unknown.
     */
    public final ActivityRecord createRecord(int i, Intent intent, ActivityInfo activityInfo, IBinder iBinder) {
        ActivityRecord activityRecord = new ActivityRecord(i, intent, activityInfo, iBinder, findRecord(i, iBinder));
        int i2 = sequence + 73;
        sequenceBase = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 79 / 0;
            return activityRecord;
        }
        return activityRecord;
    }

    /**
     * Looks the task up by id, not by index, and returns buildTaskInfo's result, or null for an
     * unknown id.
     */
    public AppTaskInfo getTaskInfo(int i) {
        synchronized (this.taskStacks) {
            TaskRecord taskRecord = this.taskStacks.get(i);
            if (taskRecord != null) {
                return taskRecord.buildTaskInfo();
            }
            return null;
        }
    }

    /**
     * Returns the package of the record holding the token itself, whereas getPackageForToken
     * reports the result target's package.
     */
    public String getPackageOfRecord(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord != null) {
                return findRecord.info.packageName;
            }
            return null;
        }
    }

    /**
     * Removes each record that is both marked and started from its task, after asking the record's
     * client process to finish the activity when a client exists. Marked records that were never
     * started stay, and they are finished by a later call once they are started. If the finish
     * call throws, the exception is logged and the record is kept, so the next call tries again.
     * Tasks emptied here stay in taskStacks until syncRunningTasks finds the system task gone.
     */
    public final void finishMarkedRecords() {
        synchronized (this.taskStacks) {
            for (int size = this.taskStacks.size() - 1; size >= 0; size--) {
                TaskRecord valueAt = this.taskStacks.valueAt(size);
                synchronized (valueAt.components) {
                    Iterator<ActivityRecord> it = valueAt.components.iterator();
                    while (it.hasNext()) {
                        ActivityRecord next = it.next();
                        if (next.marked && next.started) {
                            try {
                                if (!(next.process == null || next.process.getClient() == null)) {
                                    next.process.getClient().finishActivity(next.token);
                                }
                                it.remove();
                                this.lastIntents.remove(next.component);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the intent to an existing record as a new intent, tagged with the source record's
     * package, or with a decoded default when there is no source. A null target does nothing.
     */
    public final void deliverNewIntent(ActivityRecord activityRecord, ActivityRecord activityRecord2, Intent intent) {
        String str;
        if (activityRecord2 == null) {
            return;
        }
        if (activityRecord != null) {
            int i = sequenceBase + 71;
            sequence = i % 128;
            int i2 = i % 2;
            str = activityRecord.component.getPackageName();
        } else {
            int argb = Color.argb(0, 0, 0, 0) + 8;
            char longPressTimeout = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            int jumpTapTimeout = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
            Object[] objArr = new Object[1];
            decodeString(argb, longPressTimeout, jumpTapTimeout, objArr);
            str = ((String) objArr[0]).intern();
            int i3 = sequence + 19;
            sequenceBase = i3 % 128;
            int i4 = i3 % 2;
        }
        // A started record with a live client gets the intent at once. Otherwise the intent is
        // parked, and attachRecord delivers it when the record attaches; a second parked intent
        // replaces the first. If the immediate call throws, the exception is logged and the intent
        // is dropped, not parked.
        if (activityRecord2.started) {
            int i5 = sequenceBase + 33;
            sequence = i5 % 128;
            int i6 = i5 % 2;
            ProcessRecord processRecord = activityRecord2.process;
            if (processRecord != null) {
                int i7 = sequence + 109;
                sequenceBase = i7 % 128;
                int i8 = i7 % 2;
                if (processRecord.getClient() != null) {
                    try {
                        activityRecord2.process.getClient().handleNewIntent(str, activityRecord2.token, intent);
                        return;
                    } catch (Exception e) {
                        Logger.logException(e);
                        return;
                    }
                }
            }
        }
        activityRecord2.pendingNewIntent = new PendingNewIntent(str, intent);
    }

    /**
     * Resyncs first, then removes every started record whose process is missing or has the dead
     * process's pid, clearing each removed component's lastIntents entry. Records that have not
     * started survive.
     */
    public void onProcessDied(ProcessRecord processRecord) {
        synchronized (this.taskStacks) {
            syncRunningTasks();
            for (int size = this.taskStacks.size() - 1; size >= 0; size--) {
                TaskRecord valueAt = this.taskStacks.valueAt(size);
                synchronized (valueAt.components) {
                    Iterator<ActivityRecord> it = valueAt.components.iterator();
                    while (it.hasNext()) {
                        ActivityRecord next = it.next();
                        if (next.started) {
                            ProcessRecord process = next.process;
                            // The continue keeps records of other processes. A record with no
                            // process counts as belonging to the dead one.
                            if (process != null && process.getPid() != processRecord.getPid()) {
                                continue;
                            }
                            it.remove();
                            if (valueAt.components.isEmpty()) {
                                // A task left with no records is removed by its task id key and
                                // logged.
                                this.taskStacks.remove(valueAt.taskId);
                                int bitsPerPixel = 1062 - ImageFormat.getBitsPerPixel(0);
                                char resolveSize = (char) View.resolveSize(0, 0);
                                int capsMode = TextUtils.getCapsMode("", 0, 0) + 25;
                                Object[] objArr = new Object[1];
                                decodeString(bitsPerPixel, resolveSize, capsMode, objArr);
                                Logger.log(((String) objArr[0]).intern() + valueAt);
                            }
                            this.lastIntents.remove(next.component);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by startActivityLocked when it does not join an existing task. It builds a record with
     * no result target, turns it into a proxy intent and starts it from the host context. Added
     * flags: the caller's launchFlags, NEW_TASK (268435456), MULTIPLE_TASK (134217728),
     * RESET_TASK_IF_NEEDED (2097152) and NEW_DOCUMENT (524288), so the launch opens its own system
     * task. The record is not put into allRecords or any task here; attachRecord places it.
     * Returns -1 when prepareLaunch finds no process.
     */
    public final int startVirtualActivity(int i, int i2, Intent intent, ActivityInfo activityInfo, Bundle bundle) {
        int i3 = sequence + 111;
        sequenceBase = i3 % 128;
        if (i3 % 2 == 0) {
            ActivityRecord createRecord = createRecord(i2, intent, activityInfo, null);
            createRecord.options = bundle;
            Intent prepareLaunch = prepareLaunch(i2, createRecord, intent, activityInfo);
            if (prepareLaunch == null) {
                return -1;
            }
            prepareLaunch.addFlags(i);
            prepareLaunch.addFlags(268435456);
            prepareLaunch.addFlags(134217728);
            prepareLaunch.addFlags(2097152);
            prepareLaunch.addFlags(524288);
            if (bundle == null) {
                ContextHolder.getContext().startActivity(prepareLaunch);
            } else {
                int i4 = sequenceBase + 19;
                sequence = i4 % 128;
                if (i4 % 2 == 0) {
                    ContextHolder.getContext().startActivity(prepareLaunch, bundle);
                    throw null;
                }
                ContextHolder.getContext().startActivity(prepareLaunch, bundle);
            }
            return 0;
        }
        ActivityRecord createRecord2 = createRecord(i2, intent, activityInfo, null);
        createRecord2.options = bundle;
        prepareLaunch(i2, createRecord2, intent, activityInfo);
        throw null;
    }

    /**
     * Returns false only for one decoded component, and only when isTrustedHost returns true and
     * the list holds exactly one record; every other case returns true. startActivityLocked needs
     * a true result here, with its other checks, before it reuses the top record.
     */
    public final boolean shouldReuseTask(ComponentName componentName, List<ActivityRecord> list) {
        int offsetAfter = TextUtils.getOffsetAfter("", 0) + 305;
        char mode = (char) (View.MeasureSpec.getMode(0) + 21778);
        int mirror = 60 - AndroidCharacter.getMirror('0');
        Object[] objArr = new Object[1];
        decodeString(offsetAfter, mode, mirror, objArr);
        String intern = ((String) objArr[0]).intern();
        int resolveSize = 317 - View.resolveSize(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char c = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int alpha = Color.alpha(0) + 25;
        Object[] objArr2 = new Object[1];
        decodeString(resolveSize, c, alpha, objArr2);
        String intern2 = ((String) objArr2[0]).intern();
        if (new ComponentName(intern, intern2).equals(componentName)) {
            int i = sequenceBase + 71;
            sequence = i % 128;
            if (i % 2 == 0) {
                boolean trustedHost = isTrustedHost();
                int i2 = 88 / 0;
                if (!trustedHost) {
                    int i3 = sequenceBase + 59;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                    return true;
                }
            } else if (!isTrustedHost()) {
                int i3 = sequenceBase + 59;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                return true;
            }
            int i6 = sequenceBase + 23;
            sequence = i6 % 128;
            int i7 = i6 % 2;
            if (list != null && list.size() == 1) {
                return false;
            }
        }
        int i8 = sequenceBase + 59;
        sequence = i8 % 128;
        int i9 = i8 % 2;
        return true;
    }

    /**
     * The main launch path. It resolves the source record from the token, derives flags from the
     * intent and the target's launch and document modes, and picks a task. It then either delivers
     * a new intent to an existing record, adds a new record to the chosen task and starts it from
     * a process in that task, or hands off to startVirtualActivity for a fresh task. Returns 0 on
     * success or when an existing record absorbs the launch, -1 when no process or source can
     * carry it, and otherwise the system's result code.
     */
    public int startActivityLocked(int i, Intent intent, ActivityInfo activityInfo, IBinder iBinder, Bundle options, String resultWho, int requestCode) {
        IBinder resultTo = iBinder;
        synchronized (this.taskStacks) {
            // The refresh comes first so that a task the system has already removed cannot be
            // picked below.
            syncRunningTasks();
        }
        ActivityRecord sourceRecord = findRecord(i, iBinder);
        // An unknown source token is logged and then treated as no source. resultTo is cleared as
        // well, so no result is routed to it.
        if (iBinder != null && sourceRecord == null) {
            float minVolume = AudioTrack.getMinVolume();
            int i2 = (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 836;
            char c = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 7208);
            int i3 = Color.green(0) + 25;
            Object[] objArr = new Object[1];
            decodeString(i2, c, i3, objArr);
            Logger.log(((String) objArr[0]).intern() + iBinder);
        }
        TaskRecord sourceTask;
        if (sourceRecord != null) {
            sourceTask = sourceRecord.task;
        } else {
            resultTo = null;
            sourceTask = null;
        }
        String taskKey = IntentRewriter.getTaskKey(activityInfo);
        boolean newTask = hasFlag(intent, 268435456);
        boolean resetTaskIfNeeded = hasFlag(intent, 2097152);
        boolean clearTop = hasFlag(intent, 67108864);
        // CLEAR_TASK (32768) and MULTIPLE_TASK (134217728) only count together with NEW_TASK.
        boolean clearTask = newTask && hasFlag(intent, 32768);
        boolean multipleTask = newTask && hasFlag(intent, 134217728);
        boolean singleTop = hasFlag(intent, 536870912);
        // REORDER_TO_FRONT (131072) is ignored when CLEAR_TOP (67108864) is also set.
        boolean reorderToFront = hasFlag(intent, 131072) && !clearTop;
        boolean forwardResult = hasFlag(intent, 33554432);
        int launchMode = activityInfo.launchMode;
        int documentLaunchMode = activityInfo.documentLaunchMode;
        // launchFlags collects the bits copied onto the proxy intent: EXCLUDE_FROM_RECENTS
        // (8388608) from the intent or from ActivityInfo flag 0x20, NO_ANIMATION (0x10000),
        // RETAIN_IN_RECENTS (0x2000), and NO_HISTORY (0x40000000) from the intent or from
        // ActivityInfo flag 0x80. Example: an intent with only NO_ANIMATION, for an activity
        // without those info flags, gives launchFlags 0x10000.
        int launchFlags = 8388608;
        if ((activityInfo.flags & 0x20) == 0 && !hasFlag(intent, 8388608)) {
            launchFlags = 0;
        }
        if (hasFlag(intent, 65536)) {
            launchFlags |= 0x10000;
        }
        if (hasFlag(intent, 8192)) {
            launchFlags |= 0x2000;
        }
        if ((activityInfo.flags & 0x80) != 0 || hasFlag(intent, 1073741824)) {
            launchFlags |= 0x40000000;
        }
        // singleTop, singleTask and singleInstance (launch modes 1, 2 and 3) all count as
        // single-top when deciding whether to reuse the top record.
        if (launchMode == 1 || launchMode == 2 || launchMode == 3) {
            singleTop = true;
        }
        // With FORWARD_RESULT, the new activity takes over the source's result target: resultTo
        // becomes the target's token, and the FORWARD_RESULT bit is copied to the proxy. If the
        // source has no result target, or the target is no longer tracked, a warning is logged and
        // resultTo stays the source token.
        if (forwardResult) {
            if (sourceRecord != null && sourceRecord.resultTo != null) {
                ActivityRecord resultRecord = findRecord(i, sourceRecord.resultTo);
                if (resultRecord != null) {
                    launchFlags |= 0x2000000;
                    resultTo = resultRecord.token;
                } else {
                    int i4 = 909 - AndroidCharacter.getMirror('0');
                    char c = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 36542);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i5 = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
                    Object[] objArr = new Object[1];
                    decodeString(i4, c, 23 - i5, objArr);
                    Logger.warn(((String) objArr[0]).intern() + intent);
                }
            } else {
                int i4 = (ViewConfiguration.getEdgeSlop() >> 16) + 861;
                char c = (char) (View.MeasureSpec.getSize(0) + 36542);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int i5 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 21;
                Object[] objArr = new Object[1];
                decodeString(i4, c, i5, objArr);
                Logger.warn(((String) objArr[0]).intern() + intent);
            }
        }
        ComponentName componentName;
        // For an activity alias, the component uses the target activity's class, so alias launches
        // match existing records of the real class.
        if (activityInfo.targetActivity != null) {
            componentName = new ComponentName(activityInfo.packageName, activityInfo.targetActivity);
        } else {
            componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        boolean newDocument;
        // Document modes: 1 adds NEW_DOCUMENT and looks up a task by component. 2 adds
        // NEW_DOCUMENT and MULTIPLE_TASK and sets multipleTask, which forces a fresh task. 3
        // clears multipleTask. These flag edits are made on the caller's intent object.
        if (documentLaunchMode == 1) {
            intent.addFlags(524288);
            newDocument = true;
        } else {
            if (documentLaunchMode == 2) {
                intent.addFlags(524288);
                intent.addFlags(134217728);
                multipleTask = true;
            } else if (documentLaunchMode == 3) {
                multipleTask = false;
            }
            newDocument = false;
        }
        TaskRecord taskRecord;
        // When shouldLaunchNewTask returns true, no existing task is looked up, and control ends
        // at startVirtualActivity.
        if (!shouldLaunchNewTask(intent, activityInfo, multipleTask)) {
            if (newDocument) {
                taskRecord = findTaskByIntent(i, intent);
            } else {
                // The source's own task is joined when the launch has no NEW_TASK and either asks
                // for a result (requestCode >= 0) or is a standard or singleTop launch from a
                // source that is not singleInstance.
                if (!newTask && sourceRecord != null
                        && (requestCode >= 0 || (sourceRecord.info.launchMode != 3 && (launchMode == 0 || launchMode == 1)))) {
                    taskRecord = sourceTask;
                } else {
                    taskRecord = null;
                }
                // Otherwise, a singleInstance target looks for a task that already holds an
                // unmarked record of its component. An empty task key falls back to a task whose
                // base intent names the same component, and any other key is looked up by
                // affinity.
                if (taskRecord == null) {
                    if (launchMode == 3) {
                        taskRecord = findTaskForComponent(i, componentName);
                    } else if (taskKey.isEmpty()) {
                        taskRecord = findTaskByIntent(i, intent);
                    } else {
                        taskRecord = findTaskByAffinity(i, taskKey);
                    }
                }
            }
        } else {
            taskRecord = null;
        }
        handleSingleTop(intent, activityInfo, taskRecord);
        // A NEW_TASK plus RESET_TASK_IF_NEEDED launch without CLEAR_TASK that finds a task ends
        // here with 0 when isNotHostPackage returns true for the package; nothing is started.
        if (!clearTask && newTask && resetTaskIfNeeded && taskRecord != null && isNotHostPackage(activityInfo.packageName)) {
            return 0;
        }
        // Reusing the task needs it to have active records and needs the intent not to be picked
        // out by isSelfComponent. Otherwise control goes to startVirtualActivity at the end.
        if (taskRecord != null && !taskRecord.hasNoActiveRecords() && !isSelfComponent(intent)) {
            // The task is brought forward before the method decides what to do inside it; the
            // result of that call does not change what follows.
            moveTaskToFrontIfExists(taskRecord, activityInfo, intent);
            // A plain relaunch: a standard activity, no clear or reorder flags, no result wanted,
            // and the same intent and flags as the task's base intent. The first record of that
            // component in the task gets the intent as a new intent, and nothing new is started.
            if (launchMode == 0 && !singleTop && !clearTask && !clearTop && !reorderToFront && requestCode <= 0 && resultTo == null
                    && IntentRewriter.isSameIntent(taskRecord.baseIntent, intent)
                    && taskRecord.baseIntent.getFlags() == intent.getFlags()) {
                for (ActivityRecord record : taskRecord.components) {
                    ComponentName component = record.component;
                    if (component != null && component.equals(intent.getComponent())) {
                        deliverNewIntent(sourceRecord, record, intent);
                        break;
                    }
                }
                return 0;
            }
            // The current top is kept so there is still a record to start from if the records
            // above get marked further down.
            ActivityRecord previousTop = taskRecord.getTopRecord(false);
            ClearAction clearAction = ClearAction.NONE;
            // TOP marks the matching record and everything above it, TASK marks every record, and
            // ACTIVITY marks one matching record (see markByClearAction).
            if (launchMode == 2 || launchMode == 3 || clearTop) {
                clearAction = ClearAction.TOP;
            }
            boolean marked = false;
            // REORDER_TO_FRONT: if the component is already on top, it only gets the new intent.
            // Otherwise its most recent unmarked record is marked, and the new record started on
            // top takes its place; no other clear is applied after this.
            if (reorderToFront) {
                ClearAction reorderAction = ClearAction.ACTIVITY;
                ActivityRecord topRecord = taskRecord.findTopRecord();
                if (topRecord != null && componentName.equals(topRecord.component)) {
                    deliverNewIntent(sourceRecord, topRecord, intent);
                    return 0;
                }
                for (ActivityRecord record : taskRecord.components) {
                    if (record.component.equals(componentName)) {
                        marked = markByClearAction(taskRecord, componentName, reorderAction, false);
                        break;
                    }
                }
                clearAction = ClearAction.NONE;
            }
            if (clearTask) {
                clearAction = ClearAction.TASK;
            }
            // For single-top launches and the exempt components, a TOP clear is applied now but
            // keeps the matching record (the true argument), while TASK still marks everything;
            // with no clear action, the top is simply checked for reuse. If the top record is the
            // same component and shouldReuseTask and isLauncherComponent both return true, it gets
            // the new intent, the marked records are finished, and nothing new starts.
            if (singleTop || isExemptComponent(componentName)) {
                if (clearAction != ClearAction.TOP && clearAction != ClearAction.TASK) {
                    if (clearAction == ClearAction.NONE) {
                        marked = true;
                    }
                } else {
                    marked = markByClearAction(taskRecord, componentName, clearAction, true);
                }
                if (marked) {
                    ActivityRecord topRecord = taskRecord.findTopRecord();
                    if (topRecord != null && topRecord.component.equals(componentName)
                            && shouldReuseTask(topRecord.component, taskRecord.components) && isLauncherComponent(topRecord.component)) {
                        deliverNewIntent(sourceRecord, topRecord, intent);
                        finishMarkedRecords();
                        return 0;
                    }
                }
                // The clear action is dropped so that attachRecord does not apply it a second
                // time.
                clearAction = ClearAction.NONE;
            }
            // Records marked by the reorder step or the block above are finished before the new
            // record is created.
            if (marked) {
                finishMarkedRecords();
            }
            ActivityRecord newRecord = createRecord(i, intent, activityInfo, resultTo);
            newRecord.requestCode = requestCode;
            newRecord.resultWho = resultWho;
            newRecord.options = options;
            // A TOP or TASK clear that was not applied above is deferred: attachRecord marks and
            // finishes those records only after the new activity has attached.
            newRecord.pendingClearAction = clearAction;
            newRecord.task = taskRecord;
            // prepareLaunch also records the proxy in lastIntents and sets the record's process
            // and started flag. A null result means the target process is unknown, and the record
            // is then never added anywhere.
            Intent launchIntent = prepareLaunch(i, newRecord, intent, activityInfo);
            if (launchIntent == null) {
                return -1;
            }
            // The record joins the top of the task and allRecords before its stub starts, so
            // routeIntent and attachRecord can find it.
            taskRecord.components.add(newRecord);
            this.allRecords.add(newRecord);
            launchIntent.addFlags(launchFlags);
            // The start is issued from a record in the chosen task. The source is replaced by the
            // task's top (getTopRecord(false)) when the chosen task differs from the source's
            // task, when there is no source, or when the source is marked. previousTop is the
            // fallback when that top has no token.
            if (sourceTask != taskRecord || sourceRecord == null || sourceRecord.marked) {
                sourceRecord = taskRecord.getTopRecord(false);
                if (sourceRecord == null || sourceRecord.token == null) {
                    sourceRecord = previousTop;
                }
            }
            // started is set to false for two decoded packages and to true for all others,
            // overriding what prepareLaunch set.
            if (sourceRecord != null && sourceRecord.process != null) {
                String packageName = activityInfo.packageName;
                int i6 = (ViewConfiguration.getLongPressTimeout() >> 16) + 883;
                char c = (char) View.resolveSize(0, 0);
                int i7 = TextUtils.lastIndexOf("", '0') + 22;
                Object[] objArr = new Object[1];
                decodeString(i6, c, i7, objArr);
                if (!packageName.equals(((String) objArr[0]).intern())) {
                    String packageName2 = activityInfo.packageName;
                    int i8 = TextUtils.indexOf("", '0', 0, 0) + 905;
                    char c2 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int i9 = 21 - TextUtils.getCapsMode("", 0, 0);
                    Object[] objArr2 = new Object[1];
                    decodeString(i8, c2, i9, objArr2);
                    if (!packageName2.equals(((String) objArr2[0]).intern())) {
                        newRecord.started = true;
                    } else {
                        newRecord.started = false;
                    }
                } else {
                    newRecord.started = false;
                }
                // The proxy is started through the system from the source's app thread, with the
                // source's token as resultTo.
                return sendStartActivity(sourceRecord.process, sourceRecord.token, launchIntent, resultWho, requestCode, options);
            }
            if (DEBUG) {
                int i6 = 925 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                int i7 = 24 - KeyEvent.normalizeMetaState(0);
                Object[] objArr = new Object[1];
                decodeString(i6, c, i7, objArr);
                Logger.warn(((String) objArr[0]).intern() + intent);
            }
            // Without a source that has a process, the launch fails with -1, except when the
            // source's class equals one decoded name, which reports 0. The new record stays in its
            // task and in allRecords in both cases.
            if (sourceRecord != null) {
                ComponentName component = sourceRecord.component;
                if (component != null) {
                    String className = component.getClassName();
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i6 = 949 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    char c = (char) ((complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 25025);
                    int i7 = 67 - KeyEvent.keyCodeFromString("");
                    Object[] objArr = new Object[1];
                    decodeString(i6, c, i7, objArr);
                    if (className.equals(((String) objArr[0]).intern())) {
                        return 0;
                    }
                }
            }
            return -1;
        }
        // Reached when no task with active records was chosen, or when isSelfComponent matched.
        return startVirtualActivity(launchFlags, i, intent, activityInfo, options);
    }

    /**
     * Brings the system task behind taskRecord forward, and returns true only on the paths that do
     * not end in a plain move by id. It first reads an int from the running task's configuration
     * through three reflective field lookups with decoded names; whether that int is 2 chooses the
     * path. Any throwable is logged and gives false.
     */
    public boolean moveTaskToFrontIfExists(TaskRecord taskRecord, ActivityInfo activityInfo, Intent intent) {
        if (taskRecord == null) {
            return false;
        }
        try {
            ActivityManager.RunningTaskInfo runningTaskInfo = getRunningTaskInfo(taskRecord.taskId);
            int i = (ViewConfiguration.getScrollBarSize() >> 8) + 1203;
            char c = (char) (714 - android.os.Process.getGidForName(""));
            int i2 = (byte) KeyEvent.getModifierMetaStateMask() + 14;
            Object[] objArr = new Object[1];
            decodeString(i, c, i2, objArr);
            Configuration configuration = (Configuration) ReflectUtils.getObjectField(runningTaskInfo, ((String) objArr[0]).intern());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int i3 = 1217 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            float maxVolume = AudioTrack.getMaxVolume();
            char c2 = (char) ((maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) - 1);
            int i4 = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
            Object[] objArr2 = new Object[1];
            decodeString(i3, c2, i4, objArr2);
            Object configField = ReflectUtils.getObjectField(configuration, ((String) objArr2[0]).intern());
            int i5 = View.MeasureSpec.getSize(0) + 1235;
            char c3 = (char) (10971 - ExpandableListView.getPackedPositionType(0L));
            long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
            int i6 = (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 13;
            Object[] objArr3 = new Object[1];
            decodeString(i5, c3, i6, objArr3);
            int intField = ReflectUtils.getIntField(configField, ((String) objArr3[0]).intern());
            // On API 29 and up with a value other than 2, the task is moved to front by id only
            // when isSelfComponentLike returns true for the intent; a null intent counts as true
            // there.
            if (Build.VERSION.SDK_INT >= 29) {
                if (intField != 2) {
                    if (isSelfComponentLike(intent)) {
                        this.activityManager.moveTaskToFront(taskRecord.taskId, 0);
                        return true;
                    }
                    int i7 = sequence + 15;
                    sequenceBase = i7 % 128;
                    int i8 = i7 % 2;
                    return false;
                }
                int i9 = sequenceBase + 27;
                sequence = i9 % 128;
                int i10 = i9 % 2;
                // With the value 2, the host package's AppTask with the same task id is looked up.
                // Without a match, control falls through to the path below.
                ActivityManager.AppTask matchingTask = null;
                for (ActivityManager.AppTask appTask : SystemServices.getInstance().getAppTasks(VirtualPackageManager.getDefault().getHostPackageName(activityInfo.packageName))) {
                    if (appTask.getTaskInfo().taskId == taskRecord.taskId) {
                        matchingTask = appTask;
                        break;
                    }
                }
                if (matchingTask != null) {
                    boolean moved = false;
                    // An intent whose action differs from the decoded one sends the task's bottom
                    // record back and then moves the task to front by id. A null intent, or the
                    // matching action, moves the AppTask to front instead.
                    if (intent != null) {
                        int i11 = sequence + 85;
                        sequenceBase = i11 % 128;
                        int i12 = i11 % 2;
                        String action = intent.getAction();
                        Object[] objArr4 = new Object[1];
                        if (i12 == 0) {
                            int i13 = View.combineMeasuredStates(0, 0) + 1249;
                            char c4 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int i14 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 26;
                            decodeString(i13, c4, i14, objArr4);
                        } else {
                            int i13 = View.combineMeasuredStates(1, 0) + 4715;
                            char c4 = (char) (ViewConfiguration.getKeyRepeatTimeout() % 7);
                            int i14 = (ViewConfiguration.getFadingEdgeLength() - 63) * 55;
                            decodeString(i13, c4, i14, objArr4);
                        }
                        if (!Objects.equals(action, ((String) objArr4[0]).intern())) {
                            SystemServices.getInstance().moveActivityTaskToBack(taskRecord.components.get(0).token, false);
                            this.activityManager.moveTaskToFront(taskRecord.taskId, 0);
                            moved = true;
                        }
                    }
                    if (!moved) {
                        matchingTask.moveToFront();
                    }
                    return true;
                }
            }
            ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
            Intent lastIntent = this.lastIntents.get(componentName);
            // Fallback: without a saved proxy intent, or when the value is not 2, the task is
            // moved to front by id and false is returned even though the move was requested.
            if (lastIntent == null || intField != 2) {
                this.activityManager.moveTaskToFront(taskRecord.taskId, 0);
                return false;
            }
            Intent launchIntent;
            // For a package that isHostInstalled reports as installed, the saved proxy is replayed
            // as is. Otherwise the intent to start is read from a decoded extras key of the saved
            // proxy and given the proxy's component.
            if (VirtualPackageManager.getDefault().isHostInstalled(activityInfo.packageName)) {
                launchIntent = (Intent) lastIntent.clone();
            } else {
                int i15 = sequence + 67;
                sequenceBase = i15 % 128;
                int i16 = i15 % 2;
                Bundle extras = lastIntent.getExtras();
                int i17 = Color.argb(0, 0, 0, 0) + 1275;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char c5 = (char) (37711 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                int i18 = KeyEvent.normalizeMetaState(0) + 14;
                Object[] objArr5 = new Object[1];
                decodeString(i17, c5, i18, objArr5);
                launchIntent = (Intent) extras.getParcelable(((String) objArr5[0]).intern());
                launchIntent.setComponent(lastIntent.getComponent());
                int i19 = sequenceBase + 97;
                sequence = i19 % 128;
                int i20 = i19 % 2;
            }
            // NEW_TASK and REORDER_TO_FRONT make the replay bring an existing instance forward
            // instead of stacking a new one.
            launchIntent.addFlags(268435456);
            launchIntent.addFlags(131072);
            ContextHolder.getContext().startActivity(launchIntent);
            return true;
        } catch (Throwable th) {
            Logger.error(th);
        }
        return false;
    }

    /**
     * A thin wrapper that starts the proxy through startActivityViaAms, with the process's app
     * thread as the caller.
     */
    public final int sendStartActivity(ProcessRecord processRecord, IBinder iBinder, Intent intent, String str, int i, Bundle bundle) {
        int i3 = sequence + 107;
        sequenceBase = i3 % 128;
        if (i3 % 2 == 0) {
            return startActivityViaAms(processRecord.getAppThread(), iBinder, intent, str, i, bundle);
        }
        startActivityViaAms(processRecord.getAppThread(), iBinder, intent, str, i, bundle);
        throw null;
    }

    /**
     * After a resync, reports whether findTaskIn finds a task for package str that still has
     * active records.
     */
    public boolean hasRunningTask(String str) {
        syncRunningTasks();
        TaskRecord findTaskIn = findTaskIn(str);
        boolean z;
        if (findTaskIn != null) {
            int i = sequenceBase + 35;
            sequence = i % 128;
            int i2 = i % 2;
            boolean hasNoActiveRecords = findTaskIn.hasNoActiveRecords();
            if (i2 == 0) {
                int i3 = 19 / 0;
                z = !hasNoActiveRecords;
            } else {
                z = !hasNoActiveRecords;
            }
        } else {
            z = false;
        }
        int i4 = sequenceBase + 43;
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 75 / 0;
            return z;
        }
        return z;
    }

    /**
     * Asks the system for the single most recent running task and, if taskStacks tracks that task
     * id, returns its top record. A task the mirror does not know gives null.
     */
    public ActivityRecord getTopActivity() {
        synchronized (this.taskStacks) {
            List<ActivityManager.RunningTaskInfo> runningTasks = this.activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = (runningTasks == null || runningTasks.size() <= 0) ? null : runningTasks.get(0);
            if (runningTaskInfo != null) {
                TaskRecord taskRecord = this.taskStacks.get(runningTaskInfo.id);
                if (taskRecord != null) {
                    return taskRecord.findTopRecord();
                }
            }
            return null;
        }
    }

    /**
     * Searches from the top down, so it returns the most recent unmarked record of the component.
     */
    public final ActivityRecord findUnmarkedRecord(TaskRecord taskRecord, ComponentName componentName) {
        synchronized (taskRecord.components) {
            for (int size = taskRecord.components.size() - 1; size >= 0; size--) {
                ActivityRecord activityRecord = taskRecord.components.get(size);
                if (!activityRecord.marked && activityRecord.component.equals(componentName)) {
                    return activityRecord;
                }
            }
            return null;
        }
    }

    /**
     * Returns the first task of user i, in index order, that holds an unmarked record of this
     * component; singleInstance launches use it.
     */
    public final TaskRecord findTaskForComponent(int i, ComponentName componentName) {
        for (int i2 = 0; i2 < this.taskStacks.size(); i2++) {
            TaskRecord valueAt = this.taskStacks.valueAt(i2);
            if (i == valueAt.userId) {
                synchronized (valueAt.components) {
                    Iterator<ActivityRecord> it = valueAt.components.iterator();
                    while (it.hasNext()) {
                        ActivityRecord next = it.next();
                        if (!next.marked && next.component.equals(componentName)) {
                            return valueAt;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds task info for each task holding any record of package str. The break ends the scan of
     * a task at its first match, so each task adds at most one entry.
     */
    public List<AppTaskInfo> getAppTasks(String str) {
        List<AppTaskInfo> arrayList = new ArrayList<>();
        if (this.taskStacks.size() > 0) {
            int i = sequenceBase + 55;
            sequence = i % 128;
            int index;
            if (i % 2 == 0) {
                index = 1;
            } else {
                index = 0;
            }
            while (index < this.taskStacks.size()) {
                TaskRecord valueAt = this.taskStacks.valueAt(index);
                for (int size = valueAt.components.size() - 1; size >= 0; size--) {
                    if (str.equals(valueAt.components.get(size).component.getPackageName())) {
                        int i2 = sequence + 29;
                        sequenceBase = i2 % 128;
                        if (i2 % 2 != 0) {
                            AppTaskInfo buildTaskInfo = valueAt.buildTaskInfo();
                            int i3 = 88 / 0;
                            if (buildTaskInfo != null) {
                                arrayList.add(buildTaskInfo);
                            }
                        } else {
                            AppTaskInfo buildTaskInfo2 = valueAt.buildTaskInfo();
                            if (buildTaskInfo2 != null) {
                                arrayList.add(buildTaskInfo2);
                            }
                        }
                        break;
                    }
                }
                index++;
            }
        }
        return arrayList;
    }

    /**
     * Moves the record to the end of its task's list, the top position, after resyncing and
     * finishing marked records. Example: [A, B, C] with A's token becomes [B, C, A].
     */
    public void bringRecordToTop(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            syncRunningTasks();
            finishMarkedRecords();
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord != null) {
                synchronized (findRecord.task.components) {
                    findRecord.task.components.remove(findRecord);
                    findRecord.task.components.add(findRecord);
                }
            }
        }
    }

    /**
     * Called when the stub for a pending record comes up with system token iBinder in system task
     * id i. The record leaves allRecords and is placed in one of three tasks: a mirror task
     * already holding its token, its planned task re-keyed to id i, or a new task keyed by i built
     * from the record's task key and intent. It is then taken out of any other task and re-added
     * at the top; a deferred clear is applied, a parked new intent is delivered, and the marked
     * records are finished.
     */
    public void attachRecord(ProcessRecord processRecord, IBinder iBinder, int i, ActivityRecord activityRecord) {
        TaskRecord taskRecord;
        if (DEBUG) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int i2 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1015;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char c = (char) ((scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) + 30110);
            int i3 = 18 - (android.os.Process.myTid() >> 22);
            Object[] objArr = new Object[1];
            decodeString(i2, c, i3, objArr);
            String intern = ((String) objArr[0]).intern();
            String valueOf = String.valueOf(activityRecord.info);
            int keyRepeatDelay = 1034 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char offsetBefore = (char) TextUtils.getOffsetBefore("", 0);
            int pressedStateDuration = 9 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] objArr2 = new Object[1];
            decodeString(keyRepeatDelay, offsetBefore, pressedStateDuration, objArr2);
            Logger.log(intern + valueOf + ((String) objArr2[0]).intern() + i);
        }
        synchronized (this.taskStacks) {
            this.allRecords.remove(activityRecord);
            syncRunningTasks();
            TaskRecord findTaskByToken = findTaskByToken(activityRecord.token);
            if (findTaskByToken == null) {
                // The planned task is stored under its old id, so it is removed from there and put
                // back under the system's id i.
                if (activityRecord.task != null) {
                    taskRecord = activityRecord.task;
                    this.taskStacks.remove(taskRecord.taskId);
                    taskRecord.taskId = i;
                } else {
                    taskRecord = new TaskRecord(i, processRecord.userId, IntentRewriter.getTaskKey(activityRecord.info), activityRecord.intent);
                }
                this.taskStacks.put(i, taskRecord);
            } else {
                taskRecord = findTaskByToken;
            }
            // Removing the record from a previous task and then from this one before re-adding it
            // leaves the record in exactly one list, at the top.
            if (!(activityRecord.task == null || activityRecord.task == taskRecord)) {
                synchronized (activityRecord.task.components) {
                    activityRecord.task.components.remove(activityRecord);
                }
            }
            activityRecord.task = taskRecord;
            synchronized (taskRecord.components) {
                taskRecord.components.remove(activityRecord);
            }
            // The deferred clear runs before the record is re-added, so a TOP clear finds an older
            // record of the same component. false is passed, so that older record is marked along
            // with everything above it.
            if (!(activityRecord.pendingClearAction == ClearAction.NONE)) {
                markByClearAction(taskRecord, activityRecord.component, activityRecord.pendingClearAction, false);
                activityRecord.pendingClearAction = ClearAction.NONE;
            }
            activityRecord.init(taskRecord, processRecord, iBinder);
            taskRecord.components.add(activityRecord);
            // A parked intent is delivered through the record's process. A failure is logged, and
            // the parked intent is cleared either way.
            if (activityRecord.pendingNewIntent != null) {
                try {
                    activityRecord.process.getClient().handleNewIntent(activityRecord.pendingNewIntent.packageName, activityRecord.token, activityRecord.pendingNewIntent.intent);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                activityRecord.pendingNewIntent = null;
            }
            finishMarkedRecords();
        }
    }

    /**
     * Returns true when the component equals any of three decoded components; startActivityLocked
     * treats these like single-top launches.
     */
    public final boolean isExemptComponent(ComponentName componentName) {
        int keyRepeatTimeout = 467 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char c = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 22988);
        int argb = Color.argb(0, 0, 0, 0) + 26;
        Object[] objArr = new Object[1];
        decodeString(keyRepeatTimeout, c, argb, objArr);
        String intern = ((String) objArr[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int i = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 492;
        char c2 = (char) Color.argb(0, 0, 0, 0);
        int i2 = (android.os.Process.myPid() >> 22) + 23;
        Object[] objArr2 = new Object[1];
        decodeString(i, c2, i2, objArr2);
        String intern2 = ((String) objArr2[0]).intern();
        if (!new ComponentName(intern, intern2).equals(componentName)) {
            int indexOf = 516 - TextUtils.indexOf("", "");
            char c3 = (char) (TextUtils.getOffsetAfter("", 0) + 52834);
            int deadChar = 15 - KeyEvent.getDeadChar(0, 0);
            Object[] objArr3 = new Object[1];
            decodeString(indexOf, c3, deadChar, objArr3);
            String intern3 = ((String) objArr3[0]).intern();
            int edgeSlop = 531 - (ViewConfiguration.getEdgeSlop() >> 16);
            char c4 = (char) (View.combineMeasuredStates(0, 0) + 1347);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int i3 = 44 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] objArr4 = new Object[1];
            decodeString(edgeSlop, c4, i3, objArr4);
            String intern4 = ((String) objArr4[0]).intern();
            if (!new ComponentName(intern3, intern4).equals(componentName)) {
                int scrollBarSize = 574 - (ViewConfiguration.getScrollBarSize() >> 8);
                char c5 = (char) (Color.red(0) + 50342);
                double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i4 = (convertQuartSecToDecDegrees2 > 0.0 ? 1 : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1) + 13;
                Object[] objArr5 = new Object[1];
                decodeString(scrollBarSize, c5, i4, objArr5);
                String intern5 = ((String) objArr5[0]).intern();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i5 = 587 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char c6 = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 30570);
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0) + 41;
                Object[] objArr6 = new Object[1];
                decodeString(i5, c6, lastIndexOf, objArr6);
                String intern6 = ((String) objArr6[0]).intern();
                if (!new ComponentName(intern5, intern6).equals(componentName)) {
                    return false;
                }
            }
        }
        int i9 = sequence + 63;
        sequenceBase = i9 % 128;
        int i10 = i9 % 2;
        return true;
    }

    /**
     * Returns true when the intent's component equals one decoded component. A null intent or a
     * missing component gives false.
     */
    public final boolean isSelfComponent(Intent intent) {
        boolean z = false;
        if (intent == null) {
            return false;
        }
        int i = sequence + 81;
        sequenceBase = i % 128;
        if (i % 2 == 0) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                int keyCodeFromString = KeyEvent.keyCodeFromString("") + 369;
                char touchSlop = (char) (ViewConfiguration.getTouchSlop() >> 8);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i2 = 62 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] objArr = new Object[1];
                decodeString(keyCodeFromString, touchSlop, i2, objArr);
                String intern = ((String) objArr[0]).intern();
                int green = 430 - Color.green(0);
                char touchSlop2 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                int resolveOpacity = 37 - Drawable.resolveOpacity(0, 0);
                Object[] objArr2 = new Object[1];
                decodeString(green, touchSlop2, resolveOpacity, objArr2);
                String intern2 = ((String) objArr2[0]).intern();
                if (component.equals(new ComponentName(intern, intern2))) {
                    int i3 = sequenceBase + 79;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                    z = true;
                }
            }
            return z;
        }
        intent.getComponent();
        throw null;
    }

    /**
     * A linear search of the system's running tasks for id i. It returns null when the system no
     * longer lists that task.
     */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo(int i) {
        ListIterator<ActivityManager.RunningTaskInfo> listIterator = getRunningTasks(Integer.MAX_VALUE, 0).listIterator();
        while (listIterator.hasNext()) {
            ActivityManager.RunningTaskInfo next = listIterator.next();
            if (next.id == i) {
                int i2 = sequence + 95;
                sequenceBase = i2 % 128;
                int i3 = i2 % 2;
                return next;
            }
        }
        int i4 = sequence + 115;
        sequenceBase = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Finds the virtual process that will host the target by package and process name, and builds
     * the proxy for that process's stub slot. It saves a copy of the proxy in lastIntents under
     * the real component and binds the record to the process with started set to true. Returns
     * null when no process is found.
     */
    public final Intent prepareLaunch(int i, ActivityRecord activityRecord, Intent intent, ActivityInfo activityInfo) {
        int i2 = sequence + 71;
        sequenceBase = i2 % 128;
        int i3 = i2 % 2;
        ProcessRecord findProcess = VirtualActivityManager.getDefault().findProcess(activityInfo.packageName, activityInfo.processName);
        if (findProcess == null) {
            int i4 = sequence + 51;
            sequenceBase = i4 % 128;
            if (i4 % 2 == 0) {
                return null;
            }
            throw null;
        }
        Intent makeProxyIntent = makeProxyIntent(intent, findProcess.stubId, i, activityRecord, activityInfo);
        ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        // A copy is stored, so flags added to the returned intent afterwards, such as
        // startActivityLocked's launchFlags, do not change what moveTaskToFrontIfExists replays.
        this.lastIntents.put(componentName, new Intent(makeProxyIntent));
        int jumpTapTimeout = 814 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i5 = 23 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1));
        Object[] objArr = new Object[1];
        decodeString(jumpTapTimeout, c, i5, objArr);
        Logger.log(((String) objArr[0]).intern() + componentName);
        activityRecord.process = findProcess;
        activityRecord.started = true;
        return makeProxyIntent;
    }

    /**
     * The same token scan as findRecord but without the user filter; the last match wins if a
     * token appears more than once.
     */
    public ActivityRecord findRecordByToken(IBinder iBinder) {
        ActivityRecord activityRecord = null;
        if (iBinder != null) {
            int i = 0;
            while (i < this.taskStacks.size()) {
                TaskRecord valueAt = this.taskStacks.valueAt(i);
                synchronized (valueAt.components) {
                    Iterator<ActivityRecord> it = valueAt.components.iterator();
                    while (it.hasNext()) {
                        ActivityRecord next = it.next();
                        if (next.token == iBinder) {
                            activityRecord = next;
                        }
                    }
                    i++;
                }
            }
        }
        return activityRecord;
    }

    /**
     * Returns the first task of user i whose base intent names the same component as the intent.
     * Through Objects.equals, two intents with null components also match.
     */
    public final TaskRecord findTaskByIntent(int i, Intent intent) {
        int i2 = 0;
        while (true) {
            if (i2 >= this.taskStacks.size()) {
                int i3 = sequenceBase + 113;
                sequence = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
            TaskRecord valueAt = this.taskStacks.valueAt(i2);
            if (i == valueAt.userId && valueAt.baseIntent != null) {
                int i5 = sequenceBase + 43;
                sequence = i5 % 128;
                if (i5 % 2 == 0) {
                    Objects.equals(intent.getComponent(), valueAt.baseIntent.getComponent());
                    throw null;
                }
                if (Objects.equals(intent.getComponent(), valueAt.baseIntent.getComponent())) {
                    return valueAt;
                }
            }
            i2++;
        }
    }

    /**
     * Looks the service up again and asks it for up to i running tasks. The result is copied into
     * a new ArrayList, so syncRunningTasks can remove entries without touching the list the system
     * returned.
     */
    public final List<ActivityManager.RunningTaskInfo> getRunningTasks(int i, int i2) {
        Context context = ContextHolder.getContext();
        float length = PointF.length(0.0f, 0.0f);
        int i3 = length > 0.0f ? 1 : (length == 0.0f ? 0 : -1);
        char c = (char) TextUtils.getOffsetAfter("", 0);
        int i4 = 8 - TextUtils.getOffsetBefore("", 0);
        Object[] objArr = new Object[1];
        decodeString(i3, c, i4, objArr);
        ActivityManager systemService = (ActivityManager) context.getSystemService(((String) objArr[0]).intern());
        List<ActivityManager.RunningTaskInfo> arrayList = new ArrayList<>(systemService.getRunningTasks(i));
        int i5 = sequenceBase + 67;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return arrayList;
    }

    /**
     * Only sets the mark; the record is removed by a later finishMarkedRecords.
     */
    public void markRecord(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord != null) {
                findRecord.marked = true;
            }
        }
    }

    /**
     * After a resync, finds a task for package str and asks moveTaskToFrontIfExists to raise it
     * with no intent, then logs the task found, or null. Any exception is logged.
     */
    public void resumePackage(String str) {
        try {
            syncRunningTasks();
            TaskRecord findTaskIn = findTaskIn(str);
            if (findTaskIn != null) {
                int i = sequenceBase + 85;
                sequence = i % 128;
                int i2 = i % 2;
                if (!findTaskIn.components.isEmpty()) {
                    int i3 = sequenceBase + 55;
                    sequence = i3 % 128;
                    int i4 = i3 % 2;
                    ActivityRecord activityRecord;
                    List<ActivityRecord> list = findTaskIn.components;
                    if (i4 != 0) {
                        activityRecord = list.get(list.size() - 1);
                    } else {
                        activityRecord = list.get(list.size() >>> 0);
                    }
                    if (activityRecord != null) {
                        moveTaskToFrontIfExists(findTaskIn, activityRecord.info, null);
                    }
                }
            }
            int jumpTapTimeout = 1289 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            char scrollBarSize = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            int minimumFlingVelocity = 18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] objArr = new Object[1];
            decodeString(jumpTapTimeout, scrollBarSize, minimumFlingVelocity, objArr);
            Logger.log(((String) objArr[0]).intern() + findTaskIn);
        } catch (Exception e) {
            Logger.error(e);
        }
        int i5 = sequence + 7;
        sequenceBase = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Marks records of the task for finishing and returns whether any were marked; NONE marks
     * nothing. Example for TOP on B in [A, B, C, D]: B, C and D are marked, or only C and D when z
     * is true.
     */
    public boolean markByClearAction(TaskRecord taskRecord, ComponentName componentName, ClearAction clearAction, boolean z) {
        synchronized (taskRecord.components) {
            boolean marked = false;
            switch (clearAction) {
                case TASK: {
                    // TASK returns true only when the task had at least one record.
                    Iterator<ActivityRecord> it = taskRecord.components.iterator();
                    while (it.hasNext()) {
                        it.next().marked = true;
                        marked = true;
                    }
                    break;
                }
                case ACTIVITY: {
                    // Java monitors are reentrant, so the nested lock on the same list inside
                    // findUnmarkedRecord does not block.
                    ActivityRecord findUnmarkedRecord = findUnmarkedRecord(taskRecord, componentName);
                    if (findUnmarkedRecord != null) {
                        findUnmarkedRecord.marked = true;
                        return true;
                    }
                    break;
                }
                case TOP: {
                    // The search runs from the top, so when a component appears twice, the higher
                    // record is used.
                    int size = taskRecord.components.size() - 1;
                    while (size >= 0 && !taskRecord.components.get(size).component.equals(componentName)) {
                        size--;
                    }
                    if (size >= 0) {
                        // When z is set the matching record itself stays unmarked.
                        if (z) {
                            size++;
                        }
                        while (size < taskRecord.components.size()) {
                            taskRecord.components.get(size).marked = true;
                            size++;
                        }
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
            return marked;
        }
    }

    /**
     * Starts an intent that carries a record reference written by ActivityIntentWrapper, on behalf
     * of that record. A record no longer in allRecords, because it has attached or was never
     * registered, is rejected with a warning and -1. A record without a task is started from the
     * host context. Otherwise it is started from its result target when that target is in the same
     * task, and from the task's top record when it is not.
     */
    public int routeIntent(Intent intent) {
        synchronized (this.taskStacks) {
            ActivityRecord activityRecord = (ActivityRecord) new ActivityIntentWrapper(intent).record;
            if (activityRecord != null && this.allRecords.contains(activityRecord)) {
                if (activityRecord.task == null) {
                    ContextHolder.getContext().startActivity(intent);
                    return 0;
                }
                ActivityRecord findRecord = findRecord(activityRecord.userId, activityRecord.resultTo);
                if (findRecord == null || findRecord.task != activityRecord.task) {
                    findRecord = activityRecord.task.findTopRecord();
                }
                return sendStartActivity(findRecord.process, findRecord.token, intent, activityRecord.resultWho, activityRecord.requestCode, activityRecord.options);
            }
            int maximumFlingVelocity = 1088 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char c = (char) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 17629);
            int jumpTapTimeout = 27 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] objArr = new Object[1];
            decodeString(maximumFlingVelocity, c, jumpTapTimeout, objArr);
            Logger.warn(((String) objArr[0]).intern());
            return -1;
        }
    }

    /**
     * After a resync, marks the record, takes it out of its task and clears the component's
     * lastIntents entry. Returns the record, or null for an unknown token. The task stays in
     * taskStacks even if it is now empty.
     */
    public ActivityRecord removeRecord(int i, IBinder iBinder) {
        synchronized (this.taskStacks) {
            syncRunningTasks();
            ActivityRecord findRecord = findRecord(i, iBinder);
            if (findRecord != null) {
                if (DEBUG) {
                    float minVolume = AudioTrack.getMinVolume();
                    int i2 = (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 1043;
                    char blue = (char) Color.blue(0);
                    int scrollBarSize = 20 - (ViewConfiguration.getScrollBarSize() >> 8);
                    Object[] objArr = new Object[1];
                    decodeString(i2, blue, scrollBarSize, objArr);
                    String intern = ((String) objArr[0]).intern();
                    String valueOf = String.valueOf(findRecord.info);
                    int maximumFlingVelocity = 1034 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    char c = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                    int red = Color.red(0) + 9;
                    Object[] objArr2 = new Object[1];
                    decodeString(maximumFlingVelocity, c, red, objArr2);
                    Logger.log(intern + valueOf + ((String) objArr2[0]).intern() + findRecord.task.taskId);
                }
                findRecord.marked = true;
                synchronized (findRecord.task.components) {
                    findRecord.task.components.remove(findRecord);
                    this.lastIntents.remove(findRecord.component);
                }
            }
            return findRecord;
        }
    }

    // Drops every task record whose task is no longer among the running tasks.
    public final void syncRunningTasks() {
        // A copy of the system list, fetched once. Matched entries are removed from it, so each
        // running task accounts for at most one mirror task.
        List<ActivityManager.RunningTaskInfo> runningTasks = getRunningTasks(Integer.MAX_VALUE, 0);
        // Iterating from the highest index down keeps removeAt correct: removing index k does not
        // shift the indexes still to be visited.
        for (int size = this.taskStacks.size() - 1; size >= 0; size--) {
            TaskRecord valueAt = this.taskStacks.valueAt(size);
            ListIterator<ActivityManager.RunningTaskInfo> listIterator = runningTasks.listIterator();
            boolean found = false;
            while (listIterator.hasNext()) {
                int i = sequenceBase + 111;
                sequence = i % 128;
                int i2 = i % 2;
                if (listIterator.next().id != valueAt.taskId) {
                    continue;
                }
                listIterator.remove();
                int keyCodeFromString = KeyEvent.keyCodeFromString("") + 15;
                float length = PointF.length(0.0f, 0.0f);
                char c = (char) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                int i3 = (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 33;
                Object[] objArr = new Object[1];
                decodeString(keyCodeFromString, c, i3, objArr);
                Logger.log(((String) objArr[0]).intern() + valueAt.taskId);
                found = true;
                break;
            }
            // A task the system no longer lists is dropped from the mirror together with all its
            // records.
            if (!found) {
                this.taskStacks.removeAt(size);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i4 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 14;
                char c2 = (char) (android.os.Process.getGidForName("") + 1);
                int indexOf = TextUtils.indexOf("", "", 0) + 33;
                Object[] objArr2 = new Object[1];
                decodeString(i4, c2, indexOf, objArr2);
                String intern = ((String) objArr2[0]).intern();
                int taskId = valueAt.taskId;
                int i5 = (byte) KeyEvent.getModifierMetaStateMask() + 49;
                char c3 = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 41340);
                int i6 = 13 - TextUtils.indexOf("", '0');
                Object[] objArr3 = new Object[1];
                decodeString(i5, c3, i6, objArr3);
                Logger.log(intern + taskId + ((String) objArr3[0]).intern() + found);
                int i7 = sequence + 45;
                sequenceBase = i7 % 128;
                int i8 = i7 % 2;
            }
        }
    }

    /**
     * Returns true when str differs from one decoded package name.
     */
    public final boolean isNotHostPackage(String str) {
        int i = sequence + 55;
        sequenceBase = i % 128;
        boolean z;
        if (i % 2 == 0) {
            int alpha = 342 - Color.alpha(0);
            char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
            int maximumFlingVelocity = 27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] objArr = new Object[1];
            decodeString(alpha, c, maximumFlingVelocity, objArr);
            z = !((String) objArr[0]).intern().equals(str);
        } else {
            int alpha = 14853 % Color.alpha(1);
            char c = (char) (-1 << TextUtils.lastIndexOf("", ':', 1));
            int maximumFlingVelocity = 28 - ViewConfiguration.getMaximumFlingVelocity() * 47;
            Object[] objArr = new Object[1];
            decodeString(alpha, c, maximumFlingVelocity, objArr);
            z = ((String) objArr[0]).intern().equals(str) | true;
        }
        int i2 = sequence + 37;
        sequenceBase = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        throw null;
    }

    /**
     * The same test as hasFlag on a raw int: true when any bit of mask i2 is set in i. For
     * example, i = 0x30 with i2 = 0x10 gives true, and with i2 = 0x40 gives false.
     */
    public static boolean hasFlagInt(int i, int i2) {
        boolean z = true;
        if ((i & i2) != 0) {
            int i3 = sequenceBase + 43;
            sequence = i3 % 128;
            int i4 = i3 % 2;
        } else {
            int i3 = sequence + 37;
            sequenceBase = i3 % 128;
            int i4 = i3 % 2;
            z = false;
        }
        return z;
    }

    /**
     * Sets the key and fills the 1307-char table by reading the bytes of a Latin-1 string as
     * two-byte chars, high byte first, so the table consumes 2614 bytes.
     */
    public static void initDecodeTable() {
        try {
            decodeKey = -2919695388039529405L;
            char[] cArr = new char[1307];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1307);
            decodeTable = cArr;
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown unchanged, which makes class initialization
            // fail with it.
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares no such
     * exception. The RuntimeException return type is never produced; it only lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
