/*
 * Intercepts messages of the app's main-thread handler so that activity launches, new intents,
 * activity results, configuration changes, crash requests and package broadcasts can be rewritten
 * before the platform processes them. handleMessage is the single entry point: it picks a handler
 * by msg.what (launch, new-intent and result codes on older platforms, a client-transaction code
 * on newer ones). When that handler returns false, the message is consumed; otherwise it goes to
 * the wrapped delegate callback, or back to the Handler when none is set. Launches are unwrapped
 * through ActivityIntent and then either patched in place for the virtual client process or
 * redirected through prepareActivityLaunch, while results flow through deliverResults into
 * dispatchActivityResult or the configured ActivityCallbacks. Class initialization fills the char
 * table and key that decodeString uses to build field, class and log strings at run time, so
 * initKeyTable must run before any decodeString call.
 */
package com.calvitia.sdk.client.hook.service.activity;

import android.app.Activity;
import android.app.ResultInfo;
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.application.ActivityCallbacks;
import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemServiceManager;
import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.hook.PackageManagerClient;
import com.calvitia.sdk.hook.PermissionManager;
import com.calvitia.sdk.core.SettingsProvider;
import com.calvitia.sdk.hook.SyncCounter;
import com.calvitia.sdk.hook.SystemServiceHooks;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityClientReflect;
import com.calvitia.sdk.reflect.android.app.ActivityInfoReflect;
import com.calvitia.sdk.reflect.android.app.ActivityManagerReflect;
import com.calvitia.sdk.reflect.android.app.ActivityTaskReflect;
import com.calvitia.sdk.reflect.android.app.ActivityThreadReflect;
import com.calvitia.sdk.reflect.android.app.SingletonReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.ClientTransactionReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.ConfigChangeItemReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.LaunchItemReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.NewIntentItemReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.RelaunchItemReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.ResumeItemReflect;
import com.calvitia.sdk.reflect.com.android.internal.content.ReferrerIntentReflect;
import com.calvitia.sdk.server.virtualservice.activity.ActivityIntent;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.IntentUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handler.Callback that pre-processes main-thread messages and chains every message it does not
 * consume to delegate.
 */
public class ActivityLaunchCallback implements Handler.Callback {
    /**
     * Char table read by decodeString at index off plus position; filled once by initKeyTable
     * during class initialization.
     */
    public static char[] decodeChars;
    /**
     * Multiplier mixed into each decoded char as position times this key before truncation to 16
     * bits.
     */
    public static long decodeKey;
    /**
     * Both extra-name constants are built by decodeString in the static block and interned, so
     * their text exists only at run time.
     */
    public static final String EXTRA_INT_ARRAY_KEY;
    public static final String EXTRA_STRING_ARRAY_KEY;
    /**
     * Message codes read from ActivityThreadReflect in the static block; handleMessage compares
     * msg.what against them.
     */
    public static final int SCHEDULE_CRASH;
    public static final int DISPATCH_PACKAGE_BROADCAST;
    /**
     * Prefix that a ResultInfo's mResultWho must start with for deliverResults to route it to
     * dispatchActivityResult; other non-null values get no callback.
     */
    public static String resultWhoPrefix;
    /**
     * Where CompatChecker reports client transactions, LAUNCH_ACTIVITY and NEW_INTENT hold -1 and
     * EXECUTE_TRANSACTION holds the real code; elsewhere it is the reverse, so only one family of
     * codes is active at a time.
     */
    public static final int LAUNCH_ACTIVITY;
    public static final int EXECUTE_TRANSACTION;
    public static final int NEW_INTENT;
    /**
     * Result-delivery message code on platforms without client transactions; it stays -1 when
     * client transactions are used or the reflective lookup fails, so handlePendingResults only
     * runs for that legacy code.
     */
    public static int cachedIntField;
    /**
     * Re-entrancy flag, set for the duration of handleMessage; a nested call made while a message
     * is in progress returns false immediately and leaves that message to the Handler.
     */
    public boolean handling = false;
    /**
     * Previously installed callback; every message not consumed here is forwarded to it.
     */
    public Handler.Callback delegate;

    static {
        // -1 until the lookup below succeeds, so a failure there leaves result handling switched
        // off.
        cachedIntField = -1;
        // Must run first, because every decodeString call below reads decodeChars and decodeKey.
        initKeyTable();
        // Single-slot array that decodeString writes into; it is reused for every decode in this
        // block.
        Object[] out = new Object[1];
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        decodeString((char) (frictionSign - 1), 106 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                52 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), out);
        EXTRA_INT_ARRAY_KEY = ((String) out[0]).intern();
        char tidKey = (char) (android.os.Process.myTid() >> 22);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int degreesOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 56;
        decodeString(tidKey, degreesOffset, View.MeasureSpec.getSize(0) + 50, out);
        EXTRA_STRING_ARRAY_KEY = ((String) out[0]).intern();
        SCHEDULE_CRASH = ActivityThreadReflect.TransactionCodes.SCHEDULE_CRASH.get();
        DISPATCH_PACKAGE_BROADCAST = ActivityThreadReflect.TransactionCodes.DISPATCH_PACKAGE_BROADCAST.get();
        char prefixKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 27465);
        int prefixOffset = 890 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        long uptime = SystemClock.uptimeMillis();
        decodeString(prefixKey, prefixOffset, (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 27, out);
        resultWhoPrefix = ((String) out[0]).intern();
        LAUNCH_ACTIVITY = CompatChecker.usesClientTransaction()
                ? -1
                : ActivityThreadReflect.TransactionCodes.LAUNCH_ACTIVITY.get();
        EXECUTE_TRANSACTION = CompatChecker.usesClientTransaction()
                ? ActivityThreadReflect.TransactionCodes.EXECUTE_TRANSACTION.get()
                : -1;
        NEW_INTENT = CompatChecker.usesClientTransaction()
                ? -1
                : ActivityThreadReflect.TransactionCodes.NEW_INTENT.get();
        // The holder class and the static field name are decoded at run time and read
        // reflectively; any failure, such as a missing class, is logged and leaves cachedIntField
        // at -1.
        try {
            int resultWhat = -1;
            if (!CompatChecker.usesClientTransaction()) {
                decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.getMode(0) + 918,
                        28 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), out);
                Class<?> holderClass = Class.forName(((String) out[0]).intern());
                long cpuTime = android.os.Process.getElapsedCpuTime();
                char fieldKey = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                long uptimeNow = SystemClock.uptimeMillis();
                int fieldOffset = 947 - (uptimeNow < 0L ? -1 : uptimeNow == 0L ? 0 : 1);
                decodeString(fieldKey, fieldOffset, ExpandableListView.getPackedPositionGroup(0L) + 11, out);
                resultWhat = ReflectUtils.getStaticIntField(holderClass, ((String) out[0]).intern());
            }
            cachedIntField = resultWhat;
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Wraps the handler's existing callback; passing null makes unconsumed messages fall through
     * to the Handler itself.
     */
    public ActivityLaunchCallback(Handler.Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds a string of len chars in which char i is decodeChars[off + i] XOR (i * decodeKey) XOR
     * key, cut to 16 bits, and stores it in out[0]. For i = 0 the product term is 0, so the first
     * char is just decodeChars[off] ^ key. off + len must not exceed the 970-entry table, or
     * indexing throws.
     */
    public static void decodeString(char key, int off, int len, Object[] out) {
        String result;
        // The loop index lives in the shared static SyncCounter.counter, so the whole decode holds
        // SyncCounter.lock to keep concurrent decodes from advancing each other's index.
        synchronized (SyncCounter.lock) {
            char[] data = new char[len];
            // Reset before each decode; a leftover value from an earlier call would skip
            // positions.
            SyncCounter.counter = 0;
            while (true) {
                int index = SyncCounter.counter;
                if (index >= len) {
                    break;
                }
                data[index] = (char) (int) (decodeChars[off + index] ^ index * decodeKey ^ key);
                index++;
                SyncCounter.counter = index;
            }
            result = new String(data);
        }
        out[0] = result;
    }

    /**
     * Handles a launch that cannot run in the virtual client process, after first resolving the
     * package's launch intent through ActivityManagerProxy. Without an activity client controller,
     * it queues onLaunchRedirected for the token and returns false so the caller consumes the
     * original launch. With a controller, it clears the launching record's saved and persistent
     * state and returns true, so the launch continues without restoring state; a failure there is
     * only logged.
     */
    public final boolean prepareActivityLaunch(IBinder token, ActivityInfo info) {
        Intent intent = PackageManagerClient.getInstance().getLaunchIntent(info.packageName);
        ActivityManagerProxy.getInstance().resolveIntent(intent);
        if (!CompatChecker.usesActivityClientController()) {
            // Queued on the main handler, so it runs as a later message rather than inside the
            // current dispatch.
            ActivityThreadReflect.mH.get(AppContext.getActivityThread()).post(new Runnable() {
                @Override
                public void run() {
                    SystemServiceManager.getInstance().onLaunchRedirected(token);
                }
            });
            return false;
        }
        try {
            Object record = ActivityThreadReflect.getLaunchingActivity.invoke(AppContext.getActivityThread(), token);
            ActivityThreadReflect.ActivityRecordReflect.state.set(record, null);
            ActivityThreadReflect.ActivityRecordReflect.persistentState.set(record, null);
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
        return true;
    }

    /**
     * Returns true only when the broadcast should be consumed. With arg1 equal to 0 and a String[]
     * payload, it drops the virtual client's own package name, once ClientBootstrap is
     * initialized. Example: [a, host, b] becomes [a, b], written back to message.obj, and the
     * result is false so the trimmed broadcast continues; [host] alone leaves nothing and returns
     * true. Other arg1 values, a null array or any exception return false with the message
     * unchanged.
     */
    public final boolean filterPackageNames(Message message) {
        try {
            if (message.arg1 != 0) {
                return false;
            }
            String[] packageNames = (String[]) message.obj;
            if (null == packageNames) {
                return false;
            }
            ArrayList<String> filtered = new ArrayList<>();
            for (int i = 0; i < packageNames.length; i++) {
                String packageName = packageNames[i];
                if (ClientBootstrap.getInst().hasInit() &&
                        ClientBootstrap.getInst().getVirtualClientPkgName().equals(packageName)) {
                    continue;
                }
                filtered.add(packageName);
            }
            if (filtered.isEmpty()) {
                return true;
            }
            message.obj = filtered.toArray(new String[0]);
            return false;
        } catch (Throwable e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Handles a permission-request result. It reads the permission names and grant codes from
     * intent extras and reports them to PermissionManager; in runtime-permission mode it rebuilds
     * both arrays from PermissionManager's map. The final arrays go to
     * delegate.onRequestPermissionsResult when a delegate is set. A null intent means the result
     * carried no data, and nothing is done.
     */
    public final void dispatchActivityResult(Activity activity, ResultInfo resultInfo, Intent intent, ActivityCallbacks delegate) {
        if (null == intent) {
            return;
        }
        Object[] out = new Object[1];
        decodeString((char) View.MeasureSpec.getMode(0), 56 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                50 - TextUtils.indexOf("", ""), out);
        String[] permissions = intent.getStringArrayExtra(((String) out[0]).intern());
        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeString((char) (TextUtils.lastIndexOf("", '0') + 1),
                105 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1),
                52 - (ViewConfiguration.getPressedStateDuration() >> 16), out);
        int[] grantResults = intent.getIntArrayExtra(((String) out[0]).intern());
        // Reported with the arrays as they arrived, before any rebuild below.
        PermissionManager.getInstance().notifyPermissionResults(permissions, grantResults);
        if (PermissionManager.getInstance().shouldUseRuntimePermissions()) {
            Map<String, Integer> permissionResultMap = PermissionManager.getInstance().buildPermissionResultMap(permissions, grantResults);
            permissions = permissionResultMap.keySet().toArray(new String[0]);
            grantResults = ArrayUtils.toIntArray(permissionResultMap.values());
            decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), 56 - KeyEvent.getDeadChar(0, 0),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 50, out);
            // Written into resultInfo.mData, the intent held by the result itself rather than the
            // copy passed in as intent, so the rebuilt arrays travel with that ResultInfo.
            resultInfo.mData.putExtra(((String) out[0]).intern(), permissions);
            decodeString((char) (-1 - android.os.Process.getGidForName("")),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 106,
                    (ViewConfiguration.getEdgeSlop() >> 16) + 52, out);
            resultInfo.mData.putExtra(((String) out[0]).intern(), grantResults);
        }
        if (null != delegate) {
            delegate.onRequestPermissionsResult(activity, permissions, grantResults);
        }
    }

    /**
     * Handles an EXECUTE_TRANSACTION message by looking only at the first callback item of the
     * transaction. The client record r for the transaction's token separates a new activity (null)
     * from an existing one. A launch item is handled only when r is null; new-intent, relaunch,
     * resume and configuration-change items are handled only when r exists. Returning false
     * consumes the message; true lets it continue, which is also the answer for transactions
     * without callbacks and for unmatched item types.
     */
    public final boolean handleClientTransaction(Message msg) {
        Object transaction = msg.obj;

        IBinder token = ClientTransactionReflect.mActivityToken.get(transaction);
        Object r = ActivityClientReflect.getActivityClient.invoke(AppContext.getActivityThread(), token);

        List<Object> mActivityCallbacks = ClientTransactionReflect.mActivityCallbacks.get(transaction);
        boolean empty = null == mActivityCallbacks || mActivityCallbacks.isEmpty();
        if (empty) {
            return true;
        }

        Object callback = mActivityCallbacks.get(0);
        if (null == callback) {
            return true;
        }

        Class clazz = callback.getClass();

        if (null == r) {
            // Exact class comparison, so subclasses of the item types are not matched.
            if (LaunchItemReflect.TYPE == clazz) {
                return handleLaunchActivity(msg, callback);
            }
        } else {
            if (NewIntentItemReflect.TYPE == clazz) {
                return handleNewIntent(msg, callback);
            }
            // A relaunch item carries pending results in a list field read by name; they go to
            // deliverResults before the relaunch runs, and the message then continues.
            if (RelaunchItemReflect.TYPE == clazz) {
                try {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Object[] out = new Object[1];
                    decodeString((char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                            TextUtils.indexOf("", '0', 0) + 159, (android.os.Process.myTid() >> 22) + 15, out);
                    deliverResults(r, (List) ReflectUtils.getObjectField(callback, ((String) out[0]).intern()));
                } catch (Throwable t) {
                    Logger.logException(t);
                    return true;
                }
            } else if (null != ResumeItemReflect.TYPE && ResumeItemReflect.TYPE == clazz) {
                try {
                    // When the item's on-top flag matches the record's current top-resumed flag,
                    // the resume is logged and consumed; any reflective failure lets the message
                    // continue.
                    if (ResumeItemReflect.mOnTop.get(callback) == ActivityThreadReflect.ActivityRecordReflect.isTopResumedActivity.get(r)) {
                        Object[] out = new Object[1];
                        decodeString((char) (AndroidCharacter.getMirror('0') + 58280),
                                ImageFormat.getBitsPerPixel(0) + 174, View.MeasureSpec.getMode(0) + 71, out);
                        Logger.warn(((String) out[0]).intern() + String.valueOf(ResumeItemReflect.mOnTop.get(callback)));
                        return false;
                    }
                } catch (Throwable skip) {
                    return true;
                }
            } else if (null != ConfigChangeItemReflect.TYPE) {
                if (ConfigChangeItemReflect.TYPE != clazz) {
                    return true;
                }
                return handleActivityConfigChange(token, callback, r);
            }
        }
        return true;
    }

    /**
     * Apps targeting below API 13 (HONEYCOMB_MR2) are treated as also declaring screen-size and
     * smallest-screen-size changes. Example: declared 0x80 (orientation) with targetSdkVersion 10
     * gives 0x80 | 0x400 | 0x800 = 0xC80; with target 13 or higher, 0x80 is returned unchanged.
     */
    public final int addConfigChangeFlags(int configChanges) {
        if (AppContext.getApplicationContext().getApplicationInfo().targetSdkVersion <
                Build.VERSION_CODES.HONEYCOMB_MR2) {
            return configChanges | ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }
        return configChanges;
    }

    public Handler.Callback getCallback() {
        return delegate;
    }

    public void setCallback(Handler.Callback callback) {
        this.delegate = callback;
    }

    /**
     * Legacy result-delivery path. It reads the activity token and the result list from msg.obj by
     * decoded field names, resolves the record through ActivityThreadReflect.mActivities and
     * passes the list to deliverResults. A failure is only logged, and the message still goes on
     * to the delegate in handleMessage.
     */
    public final void handlePendingResults(Message msg) {
        try {
            Object obj = msg.obj;
            Object[] out = new Object[1];
            decodeString((char) View.getDefaultSize(0, 0), -1 - TextUtils.indexOf("", '0', 0, 0),
                    5 - View.resolveSize(0, 0), out);
            IBinder token = (IBinder) ReflectUtils.getObjectField(obj, ((String) out[0]).intern());
            Object activityRecord = ActivityThreadReflect.mActivities.get(token);
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decodeString((char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1),
                    TextUtils.getTrimmedLength("") + 5, View.getDefaultSize(0, 0) + 7, out);
            deliverResults(activityRecord, (List) ReflectUtils.getObjectField(obj, ((String) out[0]).intern()));
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * When a branch handler returns false, this method returns true so the Handler skips the
     * message. SCHEDULE_CRASH returns false directly, so the Handler's own handling runs and the
     * delegate is not consulted. Result messages and unmatched codes fall through to the delegate;
     * with no delegate, false hands the message back to the Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (handling) {
            return false;
        }
        handling = true;
        try {
            if (LAUNCH_ACTIVITY == msg.what) {
                if (!handleLaunchActivity(msg, msg.obj)) {
                    return true;
                }
            } else if (CompatChecker.usesClientTransaction() && EXECUTE_TRANSACTION == msg.what) {
                if (!handleClientTransaction(msg)) {
                    return true;
                }
            } else if (SCHEDULE_CRASH == msg.what) {
                // The exception text defaults to a decoded string and is replaced by msg.obj when
                // that is a String; the exception is only printed, not thrown.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] out = new Object[1];
                decodeString((char) (51768 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                        TextUtils.indexOf("", '0') + 958,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13, out);
                String message = ((String) out[0]).intern();
                if (msg.obj instanceof String) {
                    message = (String) msg.obj;
                }
                RemoteException remoteException = new RemoteException(message);
                remoteException.printStackTrace();
                return false;
            } else if (NEW_INTENT == msg.what) {
                if (!handleNewIntent(msg, msg.obj)) {
                    return true;
                }
            } else if (cachedIntField == msg.what) {
                handlePendingResults(msg);
            } else if (DISPATCH_PACKAGE_BROADCAST == msg.what && filterPackageNames(msg)) {
                return true;
            }
            if (null != delegate) {
                return delegate.handleMessage(msg);
            }
            return false;
        } finally {
            handling = false;
        }
    }

    /**
     * ActivityInfo and the real target intent come from ActivityIntent, which takes the platform
     * intent from the launch item or, on older platforms, from the activity record; if either is
     * missing, the launch continues unchanged. In the virtual client process this method binds the
     * application, reports the activity and its task, and rewrites the launch data to point at the
     * target; other processes are handed to prepareActivityLaunch. It returns false only when the
     * launch is redirected or re-queued, which makes handleMessage consume the message.
     */
    public final boolean handleLaunchActivity(Message msg, Object item) {
        Intent pInent;
        if (CompatChecker.usesClientTransaction()) {
            pInent = LaunchItemReflect.mIntent.get(item);
        } else {
            pInent = ActivityThreadReflect.ActivityRecordReflect.intent.get(item);
        }
        ActivityIntent intent = new ActivityIntent(pInent);
        Intent target = intent.intent;
        if (target == null) {
            return true;
        }
        IBinder token;
        if (CompatChecker.usesClientTransaction()) {
            token = ClientTransactionReflect.mActivityToken.get(msg.obj);
        } else {
            token = ActivityThreadReflect.ActivityRecordReflect.token.get(item);
        }
        ActivityInfo info = intent.activityInfo;
        if (info == null) {
            return true;
        }
        if (ClientBootstrap.getInst().hasInit()) {
            // A target declared for another process cannot start here, so its launch is
            // redirected.
            if (!TextUtils.equals(info.processName, ClientBootstrap.getInst().getVirtualClientProcessName())) {
                return this.prepareActivityLaunch(token, info);
            }
            ClientBootstrap.getInst().bindApplication(info.packageName, info.processName);
            // Asks the system for the task the token currently belongs to, passing FALSE as the
            // second argument; the result goes to activityCreated2 together with the task id
            // carried by the wrapped intent.
            int selfCallingTaskId = ActivityTaskReflect.getTaskForActivity.invoke(ActivityManagerReflect.getDefault.invoke(), token,
                    Boolean.FALSE).intValue();
            ActivityManagerProxy.getInstance().activityCreated2(intent.taskId, token, selfCallingTaskId);
            // The target's extras may hold app classes, so they need the app's class loader to
            // unparcel.
            IntentUtils.applyClassLoader(target, ClientBootstrap.getInst().getClassLoader(info.applicationInfo));
            if (CompatChecker.usesClientTransaction()) {
                // With client transactions but no activity client controller, the launching record
                // already exists and keeps its own intent, ActivityInfo and package info, so all
                // three are replaced; the package info is loaded for the target's ApplicationInfo
                // using the record's compatibility info.
                if (!CompatChecker.usesActivityClientController() && ActivityThreadReflect.getLaunchingActivity != null) {
                    Object activityRecord = ActivityThreadReflect.getLaunchingActivity.invoke(AppContext.getActivityThread(), token);
                    if (activityRecord != null) {
                        Object compatInfo = ActivityThreadReflect.ActivityRecordReflect.compatInfo.get(activityRecord);
                        Object pkg = ActivityThreadReflect.getPackageInfoNoCheck.invoke(AppContext.getActivityThread(),
                                info.applicationInfo, compatInfo);
                        ActivityThreadReflect.ActivityRecordReflect.intent.set(activityRecord, target);
                        ActivityThreadReflect.ActivityRecordReflect.activityInfo.set(activityRecord, info);
                        ActivityThreadReflect.ActivityRecordReflect.packageInfo.set(activityRecord, pkg);
                    }
                }
                // When the launch item holds a client controller, the interface singleton's cached
                // instance is swapped for SystemServiceHooks.activityController.
                if (CompatChecker.usesActivityClientController() && LaunchItemReflect.mActivityClientController != null) {
                    if (LaunchItemReflect.mActivityClientController.get(item) != null) {
                        SingletonReflect.KnownInstanceReflect.mKnownInstance.set(SingletonReflect.INTERFACE_SINGLETON.get(), SystemServiceHooks.activityController);
                    }
                }

                // Saved instance state may contain app classes; the client class loader lets it
                // unparcel them.
                Bundle state = LaunchItemReflect.mState.get(item);
                if (null != state) {
                    state.setClassLoader(ClientBootstrap.getInst().getClassLoader());
                }

                // The item's intent and info are replaced so the platform launches the target
                // activity rather than the wrapper.
                LaunchItemReflect.mIntent.set(item, target);
                LaunchItemReflect.mInfo.set(item, info);
            } else {
                // Older platforms read intent and info from the record passed in the message
                // itself.
                ActivityThreadReflect.ActivityRecordReflect.intent.set(item, target);
                ActivityThreadReflect.ActivityRecordReflect.activityInfo.set(item, info);
            }
            return true;
        } else {
            // Before bootstrap, a launch for a package that PackageManagerClient does not report
            // as installed passes through untouched.
            if (!PackageManagerClient.getInstance().isPackageInstalled3(info.packageName)) {
                return true;
            }
            // Message.obtain(msg) copies the message because the Looper recycles the original once
            // this dispatch returns; consuming the original keeps the launch from running twice.
            boolean bound = ActivityManagerProxy.getInstance().bindProcess2(info.packageName, info.processName);
            if (bound) {
                // Re-queue the launch so it runs again once the process is bound
                ActivityThreadReflect.mH.get(AppContext.getActivityThread()).sendMessageAtFrontOfQueue(Message.obtain(msg));
                return false;
            }
            // If binding does not succeed, the launch is redirected instead.
            return this.prepareActivityLaunch(token, info);
        }
    }

    /**
     * Results whose mResultWho starts with resultWhoPrefix go to dispatchActivityResult; results
     * with a null mResultWho go to ActivityCallbacks.onActivityResult; other non-null mResultWho
     * values get no callback here. A null or empty list, or a call before ClientBootstrap is
     * initialized, does nothing. The Activity is read from the record by a decoded field name.
     */
    public final void deliverResults(Object activityRecord, List<ResultInfo> results) {
        if (null == results || results.size() == 0) {
            return;
        }
        if (!ClientBootstrap.getInst().hasInit()) {
            return;
        }
        Object[] out = new Object[1];
        decodeString((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37705),
                12 - (ViewConfiguration.getLongPressTimeout() >> 16), 8 - TextUtils.getCapsMode("", 0, 0), out);
        Activity activity = (Activity) ReflectUtils.getObjectField(activityRecord, ((String) out[0]).intern());
        for (int i = 0; i < results.size(); i++) {
            ResultInfo resultInfo = results.get(i);
            if (null == resultInfo) {
                continue;
            }
            Intent data = null;
            if (null != resultInfo.mData) {
                // Extras are read from a copy that carries the client class loader, so the
                // original stays as it is; a null mData leaves data null, which
                // dispatchActivityResult treats as no data.
                data = new Intent(resultInfo.mData);
                data.setExtrasClassLoader(ClientBootstrap.getInst().getClassLoader());
            }
            ActivityCallbacks delegate = SettingsProvider.getInstance().getActivityCallbacks();
            if (null != resultInfo.mResultWho) {
                if (resultInfo.mResultWho.startsWith(resultWhoPrefix)) {
                    dispatchActivityResult(activity, resultInfo, data, delegate);
                }
            } else {
                if (null != delegate) {
                    delegate.onActivityResult(activity, resultInfo.mRequestCode, resultInfo.mResultCode, data);
                }
            }
        }
        // Logs the activity and the full list once all results are handled.
        long cpuTime = android.os.Process.getElapsedCpuTime();
        decodeString((char) View.resolveSizeAndState(0, 0, 0), TextUtils.indexOf("", '0', 0) + 21,
                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 26, out);
        String prefix = ((String) out[0]).intern();
        String activityText = String.valueOf(activity);
        decodeString((char) (KeyEvent.getDeadChar(0, 0) + 51373), View.resolveSize(0, 0) + 47, Color.red(0) + 9, out);
        Logger.debug(prefix + activityText + ((String) out[0]).intern() + results);
    }

    /**
     * Decides whether a configuration change is applied in place or forces a relaunch. The
     * previous configuration comes from InstrumentationLiteApp.configurationMap, keyed by the
     * activity's toString, or from the activity itself when no entry exists yet. Returns false
     * only when it schedules a relaunch itself, which makes handleMessage consume the platform's
     * message; otherwise returns true.
     */
    public final boolean handleActivityConfigChange(IBinder token, Object transactionItem, Object clientRecord) {
        Activity activity = ActivityManagerProxy.getInstance().getActivityForToken(token);
        Configuration pendingOverrideConfig = ConfigChangeItemReflect.mConfiguration.get(transactionItem);
        Configuration lastConfig = InstrumentationLiteApp.configurationMap.get(activity.toString());
        if (lastConfig == null) {
            lastConfig = getActivityConfiguration(activity);
        }
        // The copy is taken before the diff; the delegate receives it, and the in-place path below
        // writes it back into the activity.
        Configuration lastConfigCopy = new Configuration(lastConfig);

        int diff = ConfigChangesCompat.diffConfigurations(lastConfig, pendingOverrideConfig, token, activity);
        // Bits the activity declares it handles itself, widened by addConfigChangeFlags for old
        // target SDKs.
        int configChanges = addConfigChangeFlags(ActivityInfoReflect.mActivityInfo.get(activity).configChanges);

        ActivityCallbacks delegate = SettingsProvider.getInstance().getActivityCallbacks();
        // A delegate that returns true from onConfigurationChanged takes over the change and
        // suppresses any relaunch below.
        boolean shouldHandleChanges = delegate == null || !delegate.onConfigurationChanged(activity, lastConfigCopy);

        // Stored before the decision, so the next diff starts from this pending configuration even
        // when a relaunch follows.
        InstrumentationLiteApp.configurationMap.put(activity.toString(), new Configuration(pendingOverrideConfig));

        Object[] out = new Object[1];
        decodeString((char) (ExpandableListView.getPackedPositionType(0L) + 1712), 243 - TextUtils.indexOf("", '0'),
                View.combineMeasuredStates(0, 0) + 43, out);
        String diffLabel = ((String) out[0]).intern();
        decodeString((char) ExpandableListView.getPackedPositionType(0L), 287 - (android.os.Process.myPid() >> 22),
                23 - TextUtils.getCapsMode("", 0, 0), out);
        Logger.debug(diffLabel + diff + ((String) out[0]).intern() + configChanges);
        // Relaunch is considered only when the change has bits the activity does not handle and
        // the class is not one of the three excluded names. Example: diff 0x480 (orientation plus
        // screen size) against declared 0x80 leaves 0x400, so a relaunch is considered; against
        // declared 0x480 nothing remains and the change is applied in place.
        if (shouldHandleChanges && (diff & ~configChanges) != 0 && activity.getComponentName() != null) {
            // Relaunch the activity unless its class is one of the excluded ones
            String className = activity.getComponentName().getClassName();
            float zeroLength = PointF.length(0.0F, 0.0F);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float maxVolume = AudioTrack.getMaxVolume();
            decodeString((char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                    310 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 48, out);
            if (!className.equals(((String) out[0]).intern())) {
                String secondClassName = activity.getComponentName().getClassName();
                decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 359,
                        41 - (ViewConfiguration.getLongPressTimeout() >> 16), out);
                if (!secondClassName.equals(((String) out[0]).intern())) {
                    String thirdClassName = activity.getComponentName().getClassName();
                    decodeString((char) (12285 - Color.blue(0)),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 400,
                            View.MeasureSpec.getSize(0) + 70, out);
                    if (!thirdClassName.equals(((String) out[0]).intern())) {
                        float complexValue = TypedValue.complexToFloat(0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        decodeString((char) (TextUtils.indexOf("", '0', 0) + 3154),
                                (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 470,
                                78 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), out);
                        Logger.debugFormat(((String) out[0]).intern(), new Object[0]);
                        // The client record gets the pending configuration before
                        // scheduleRelaunchActivity, so the relaunch is built on it.
                        updateActivityConfiguration(transactionItem, clientRecord);
                        ActivityThreadReflect.scheduleRelaunchActivity.invoke(AppContext.getActivityThread(), token);
                        return false;
                    }
                }
            }
        }
        // In-place path: a decoded method is called on the activity's current configuration with
        // the pending one. A non-zero result lets the message continue unchanged; zero writes
        // lastConfigCopy into a field of ActivityInfoReflect.TYPE on the activity before
        // continuing. Reflection failures are logged and also continue.
        decodeString((char) ((android.os.Process.myPid() >> 22) + 56731), Color.red(0) + 548,
                TextUtils.getTrimmedLength("") + 94, out);
        Logger.debugFormat(((String) out[0]).intern(), new Object[0]);
        try {
            Configuration configuration = getActivityConfiguration(activity);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            decodeString((char) (61576 - TextUtils.indexOf("", "", 0)),
                    643 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 14 - TextUtils.getTrimmedLength(""), out);
            if (((Integer) ReflectUtils.invokeNonStaticMethod(configuration, new Class[]{Configuration.class},
                    ((String) out[0]).intern(), new Object[]{pendingOverrideConfig})).intValue() != 0) {
                return true;
            }
            decodeString((char) (ExpandableListView.getPackedPositionGroup(0L) + 36374),
                    TextUtils.getOffsetBefore("", 0) + 656, (ViewConfiguration.getJumpTapTimeout() >> 16) + 14, out);
            Field field = ActivityInfoReflect.TYPE.getDeclaredField(((String) out[0]).intern());
            field.setAccessible(true);
            field.set(activity, lastConfigCopy);
            return true;
        } catch (Exception e) {
            float maxVolume = AudioTrack.getMaxVolume();
            decodeString((char) (22388 - KeyEvent.keyCodeFromString("")), (android.os.Process.myPid() >> 22) + 670,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 35, out);
            Logger.debugFormat(((String) out[0]).intern(), new Object[]{e});
            return true;
        }
    }

    /**
     * Starts from the activity's resource configuration and replaces it with a field read
     * reflectively from the activity; if that field cannot be found or read, the failure is logged
     * and the resource configuration is returned.
     */
    public final Configuration getActivityConfiguration(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            Object[] out = new Object[1];
            decodeString((char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 36374),
                    656 - View.MeasureSpec.makeMeasureSpec(0, 0), 14 - Gravity.getAbsoluteGravity(0, 0), out);
            Field field = ActivityInfoReflect.TYPE.getDeclaredField(((String) out[0]).intern());
            field.setAccessible(true);
            configuration = (Configuration) field.get(activity);
        } catch (Exception e) {
            long elapsed = SystemClock.elapsedRealtime();
            long uptime = SystemClock.uptimeMillis();
            Object[] out = new Object[1];
            decodeString((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 27984),
                    (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 705,
                    (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 55, out);
            Logger.debug(((String) out[0]).intern() + e);
        }
        return configuration;
    }

    /**
     * Copies the configuration held by the change item into a field of the activity client record,
     * looked up on ActivityThreadReflect.ActivityRecordReflect.TYPE by decoded name. Failures are
     * only logged as warnings, and the relaunch that follows still goes ahead.
     */
    public final void updateActivityConfiguration(Object item, Object clientRecord) {
        try {
            Configuration currentConfig = ConfigChangeItemReflect.mConfiguration.get(item);
            float zeroLength = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 39963),
                    762 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1), Color.rgb(0, 0, 0) + 16777230, out);
            Field configurationField = ActivityThreadReflect.ActivityRecordReflect.TYPE.getDeclaredField(((String) out[0]).intern());
            configurationField.setAccessible(true);
            configurationField.set(clientRecord, currentConfig);
        } catch (Exception e) {
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] out = new Object[1];
            decodeString((char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                    776 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), ImageFormat.getBitsPerPixel(0) + 65, out);
            Logger.warn(((String) out[0]).intern() + e);
        }
    }

    /**
     * Replaces each wrapped intent of a new-intent delivery with its unwrapped target, keeping
     * each entry's referrer by rebuilding it through the ReferrerIntent constructor. The list
     * comes from the transaction item or, on older platforms, from the message's pending-intents
     * object. Every path returns true, so the message always continues; failures only skip the
     * rewrite.
     */
    public final boolean handleNewIntent(Message msg, Object newIntentObj) {
        List intents;
        try {
            if (CompatChecker.usesClientTransaction()) {
                intents = NewIntentItemReflect.mIntents.get(newIntentObj);
            } else {
                intents = ActivityThreadReflect.PendingIntentsReflect.mIntents.get(newIntentObj);
            }
        } catch (Throwable e) {
            Logger.logException(e);
            return true;
        }
        Intent intent;
        List newIntentsList;
        Iterator iterator;
        try {
            if (null == intents || intents.size() == 0) {
                return true;
            }
            intent = (Intent) intents.get(0);
            Object[] out = new Object[1];
            decodeString((char) Drawable.resolveOpacity(0, 0), 840 - (ViewConfiguration.getEdgeSlop() >> 16),
                    8 - ImageFormat.getBitsPerPixel(0), out);
            String tag = ((String) out[0]).intern();
            decodeString((char) (42344 - View.MeasureSpec.getSize(0)), 849 - TextUtils.indexOf("", "", 0, 0),
                    ImageFormat.getBitsPerPixel(0) + 7, out);
            String flagsLabel = ((String) out[0]).intern();
            int flags = intent.getFlags();
            long threadTime = SystemClock.currentThreadTimeMillis();
            decodeString((char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 8851),
                    Drawable.resolveOpacity(0, 0) + 855, 10 - TextUtils.indexOf("", ""), out);
            // Records the first intent and its flags with EventBus before any rewriting.
            EventBus.record(tag, flagsLabel + flags + ((String) out[0]).intern() + intent, null);
            newIntentsList = new ArrayList<>();
            iterator = intents.iterator();
        } catch (Throwable e) {
            Logger.logException(e);
            return true;
        }
        try {
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                Intent newIntentInner = new ActivityIntent((Intent) entry).intent;
                // If any entry cannot be unwrapped, the event is recorded and the list is left as
                // it was, because replacements are collected separately and applied only after
                // every entry succeeds.
                if (null == newIntentInner) {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] out = new Object[1];
                    decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            841 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                            9 - ExpandableListView.getPackedPositionGroup(0L), out);
                    String tag = ((String) out[0]).intern();
                    decodeString((char) (13190 - Color.green(0)), 865 - TextUtils.indexOf("", "", 0),
                            TextUtils.getCapsMode("", 0, 0) + 25, out);
                    EventBus.record(tag, ((String) out[0]).intern() + intent, null);
                    return true;
                }
                newIntentsList.add((Intent) ReferrerIntentReflect.ctor.newInstance(newIntentInner,
                        ReferrerIntentReflect.mReferrer.get(entry)));
            }
            // The list is changed in place and no setter is called, so whatever holds this list
            // object sees the new contents.
            intents.clear();
            intents.addAll(newIntentsList);
            return true;
        } catch (Throwable e) {
            Logger.logException(e);
        }
        return true;
    }

    /**
     * Sets decodeKey and fills decodeChars by reading the literal's ISO-8859-1 bytes as big-endian
     * 16-bit chars and copying the first 970. Any failure is rethrown unchanged through
     * sneakyThrow, so class initialization fails instead of continuing without a table.
     */
    public static void initKeyTable() {
        try {
            decodeKey = -8979630325475387357L;
            char[] table = new char[970];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 970);
            decodeChars = table;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it: the cast to T is erased at run
     * time, so the original object is thrown as is. The RuntimeException return type only lets
     * callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
