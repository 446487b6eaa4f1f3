/*
 * Intercepts messages on the activity thread's main handler and adapts them for apps run inside
 * the virtual client. It sits in front of the original Handler.Callback. handleMessage picks a
 * handler by message code: activity launches, executed client transactions, new intents,
 * send-result messages, package broadcasts and crash requests. Each handler returns true to let
 * the message go on to the delegate, or false to consume it. The message codes are resolved once
 * in the static initializer, depending on whether the platform uses client transactions. Extra
 * keys, field and method names, class names and log texts are built at run time by decodeString
 * from the shared character table.
 */
package com.calvitia.sdk.client.hook.service.am;

import android.app.Activity;
import android.app.ResultInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.application.ActivityLifecycleCallback;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.hook.service.app.InstrumentationLiteApp;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.SystemServices;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.app.ActivityManagerSingletonRef;
import com.calvitia.sdk.reflect.android.app.ActivityClientRef;
import com.calvitia.sdk.reflect.android.app.ActivityTaskRef;
import com.calvitia.sdk.reflect.android.app.ActivityManagerNativeRef;
import com.calvitia.sdk.reflect.android.app.ActivityManagerRefs;
import com.calvitia.sdk.reflect.android.app.ActivityReflect;
import com.calvitia.sdk.reflect.android.app.servertransaction.ActivityConfigurationChangeItemRef;
import com.calvitia.sdk.reflect.android.app.servertransaction.ActivityResultItemRef;
import com.calvitia.sdk.reflect.android.app.servertransaction.ClientTransactionRef;
import com.calvitia.sdk.reflect.android.app.servertransaction.LaunchActivityItemRef;
import com.calvitia.sdk.reflect.android.app.servertransaction.NewIntentItemRef;
import com.calvitia.sdk.reflect.android.app.servertransaction.ResumeActivityItemRef;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.com.android.internal.content.ReferrerIntentRef;
import com.calvitia.sdk.server.virtualservice.am.ActivityIntentWrapper;
import com.calvitia.sdk.hook.PackageServiceClient;
import com.calvitia.sdk.hook.PermissionService;
import com.calvitia.sdk.hook.ConfigManager;
import com.calvitia.sdk.hook.DecodeState;
import com.calvitia.sdk.hook.ActivityHookConstants;
import com.calvitia.sdk.hook.ActivityManagerClient;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.IntentUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityManagerHook2 implements Handler.Callback {

    /**
     * Character table read by decodeString; filled by initXorTable, which must run before any
     * decodeString call.
     */
    public static char[] xorTable;
    /**
     * Multiplier that decodeString mixes with each character index.
     */
    public static long xorKey;
    /**
     * Extra key built once in the static initializer; dispatchActivityResult builds its own keys
     * with separate decodeString calls.
     */
    public static final String intArrayExtraKey;
    public static final String stringArrayExtraKey;
    /**
     * Message code for the crash request; handleMessage prints a stack trace for it and skips the
     * delegate.
     */
    public static final int scheduleCrashCode;
    /**
     * Message code for package broadcasts; these go through filterPackageNames.
     */
    public static final int dispatchBroadcastCode;
    /**
     * A non-null resultWho that starts with this prefix marks a result for a request made by the
     * client's own activity; deliverResults routes such results to dispatchActivityResult.
     */
    public static String resultWhoPrefix;
    /**
     * On client-transaction platforms this is -1, so launches arrive inside EXECUTE_TRANSACTION
     * instead.
     */
    public static final int launchActivityCode;
    public static final int executeTransactionCode;
    public static final int newIntentCode;
    /**
     * Resolved by reflection on legacy platforms only; it stays -1 when client transactions exist
     * or the lookup fails.
     */
    public static int sendResultCode;
    /**
     * The callback that was installed before this hook; it receives every message that is not
     * consumed here.
     */
    public Handler.Callback delegate;
    /**
     * Reentrancy guard. A nested handleMessage call made while a message is in progress returns
     * false at once, so the Handler's own handling runs without this hook.
     */
    public boolean handling = false;

    static {
        // Must come first, because every decodeString call below reads xorTable.
        initXorTable();
        // Each decodeString call writes its result into slot 0 of a one-element array, which is
        // then read and interned.
        Object[] intKeyOut = new Object[1];
        decodeString(Drawable.resolveOpacity(0, 0) + 52, MotionEvent.axisFromString("") + 107,
                (char) (ViewConfiguration.getLongPressTimeout() >> 16), intKeyOut);
        intArrayExtraKey = ((String) intKeyOut[0]).intern();
        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] stringKeyOut = new Object[1];
        decodeString(50 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
                56 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (54126 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)), stringKeyOut);
        stringArrayExtraKey = ((String) stringKeyOut[0]).intern();
        // These handler codes come from the platform's activity thread through reflection.
        scheduleCrashCode = ActivityManagerRefs.HandlerCodes.SCHEDULE_CRASH.get();
        dispatchBroadcastCode = ActivityManagerRefs.HandlerCodes.DISPATCH_PACKAGE_BROADCAST.get();
        Object[] prefixOut = new Object[1];
        decodeString(View.getDefaultSize(0, 0) + 28, (byte) KeyEvent.getModifierMetaStateMask() + 891,
                (char) ((ViewConfiguration.getTouchSlop() >> 8) + 12405), prefixOut);
        resultWhoPrefix = ((String) prefixOut[0]).intern();
        // The two dispatch models exclude each other: the legacy launch and new-intent codes and
        // the transaction code are each set to -1 when their model is not in use.
        launchActivityCode = CompatChecker.hasClientTransaction() ? -1 : ActivityManagerRefs.HandlerCodes.LAUNCH_ACTIVITY.get();
        executeTransactionCode = CompatChecker.hasClientTransaction() ? ActivityManagerRefs.HandlerCodes.EXECUTE_TRANSACTION.get() : -1;
        newIntentCode = CompatChecker.hasClientTransaction() ? -1 : ActivityManagerRefs.HandlerCodes.NEW_INTENT.get();

        int send = -1;
        try {
            // Only the legacy model needs this code; with client transactions, results arrive as
            // ActivityResultItem inside a transaction.
            if (!CompatChecker.hasClientTransaction()) {
                Object[] classOut = new Object[1];
                decodeString(View.MeasureSpec.getSize(0) + 28, 918 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 32981), classOut);
                Class<?> clazz = Class.forName(((String) classOut[0]).intern());
                Object[] fieldOut = new Object[1];
                decodeString(Gravity.getAbsoluteGravity(0, 0) + 11, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 946,
                        (char) (-16777216 - Color.rgb(0, 0, 0)), fieldOut);
                // Reads a static int field of the class loaded above; the class and field names
                // both come from decodeString.
                send = ReflectUtils.getStaticIntField(clazz, ((String) fieldOut[0]).intern());
            }
        } catch (Throwable throwable) {
            // Any reflection failure is logged and leaves sendResultCode at -1 instead of aborting
            // class initialisation.
            Logger.error(throwable);
        }
        sendResultCode = send;
    }


    /**
     * Wraps the callback that was previously set on the handler.
     */
    public ActivityManagerHook2(Handler.Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces the delegate; it behaves the same as the constructor argument.
     */
    public void setCallback(Handler.Callback delegate) {
        this.delegate = delegate;
    }

    public Handler.Callback getDelegate() {
        return delegate;
    }

    /**
     * 用于过滤AMS发送给宿主的部分广播
     */
    public final boolean filterPackageNames(Message msg) {
        // Returns true only when nothing is left to deliver, which makes handleMessage drop the
        // message. Example: with arg1 0 and obj ["com.a", client package], obj becomes ["com.a"]
        // and the method returns false; with obj [client package] alone it returns true.
        try {
            int arg1 = msg.arg1;
            String[] packageNames = (String[]) msg.obj;
            // Messages with any other arg1 value pass through unchanged.
            if (arg1 != 0) return false;
            if (packageNames != null) {
                List<String> filtered = new ArrayList<>();
                for (String it : packageNames) {
                    // Removes the virtual client's own package name, but only after the client has
                    // been initialised.
                    if (VirtualClient.getInst().hasInit() && VirtualClient.getInst().getVirtualClientPkgName().equals(it)) {
                        continue;
                    }
                    filtered.add(it);
                }
                if (filtered.isEmpty()) {
                    return true;
                }
                // Rewrites the message in place, so the delegate sees the reduced array.
                msg.obj = filtered.toArray(new String[0]);
            }
        } catch (Throwable throwable) {
            // A failure, such as obj not being a String array, is logged and the message is
            // delivered unchanged.
            Logger.error(throwable);
        }
        return false;
    }

    /**
     * Adds the screen-size bits to the declared configChanges for legacy targets, because those
     * flags did not exist before API 13. Example: targetSdkVersion 10 and flags 0x0080 give
     * 0x0C80.
     */
    public final int adjustConfigChanges(int flags) {
        // Uses the target SDK of the host context's application info, not that of the activity's
        // own package.
        if (ContextHolder.getContext().getApplicationInfo().targetSdkVersion < 13) {
            flags |= ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }
        return flags;
    }

    /**
     * Works with both a legacy ActivityClientRecord and a LaunchActivityItem as the second
     * argument. Returns true to let the launch continue, or false when the message has been
     * re-posted or must be dropped.
     */
    public final boolean handleLaunchActivity(Message msg, Object activityClientRecord) {
        // The launched intent is read from whichever object the platform model uses.
        Intent intent2 = CompatChecker.hasClientTransaction() ? LaunchActivityItemRef.mIntent.get(activityClientRecord) : ActivityManagerRefs.ActivityClientRecordRef.intent.get(activityClientRecord);
        // The wrapper unpacks the real intent, its ActivityInfo and the record from the launched
        // intent.
        ActivityIntentWrapper wrapper = new ActivityIntentWrapper(intent2);
        // An intent that does not unwrap is left for the system to launch unchanged.
        if (wrapper.intent == null) {
            //ignore intent
        } else {
            // The token lives on the transaction in the new model, which is why msg.obj is used
            // there rather than the item.
            IBinder activityToken = CompatChecker.hasClientTransaction() ? ClientTransactionRef.mActivityToken.get(msg.obj) : ActivityManagerRefs.ActivityClientRecordRef.token.get(activityClientRecord);
            ActivityInfo activityInfo = wrapper.activityInfo;
            if (activityInfo != null) {
                // Before the client is bound to an app, a launch either triggers binding or is
                // cleaned up.
                if (!VirtualClient.getInst().hasInit()) {
                    // A package that isn't installed is left alone; the launch goes on unchanged.
                    if (!PackageServiceClient.getInstance().isPackageInstalled2(activityInfo.packageName)) {
                        return true;
                    }
                    // After binding succeeds, a copy of the message is put at the front of the
                    // queue and this one is consumed. Message.obtain copies it because the
                    // original is recycled once dispatch returns.
                    if (ActivityManagerClient.getInstance().bindAppProcess(activityInfo.packageName, activityInfo.processName)) {
                        ActivityManagerRefs.mH.get(ContextHolder.getActivityThread())
                                .sendMessageAtFrontOfQueue(Message.obtain(msg));
                        return false;
                    }
                    return cleanUpActivity(activityToken, activityInfo);
                }
                // An activity meant for a different process than this client's is cleaned up
                // instead of launched here.
                if (!TextUtils.equals(activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
                    return cleanUpActivity(activityToken, activityInfo);
                }
                VirtualClient.getInst().bindApplication(activityInfo.packageName, activityInfo.processName);

                // The task id is asked from the activity manager so the launch can be reported to
                // the virtual service together with the record and token.
                int taskId = ActivityTaskRef.getTaskForActivity.invoke(ActivityManagerNativeRef.getDefault.invoke(), activityToken, Boolean.FALSE).intValue();
                ActivityManagerClient.getInstance().notifyActivityCreated(wrapper.record, activityToken, taskId);
                // The intent's extras must unmarshal with the guest application's class loader,
                // not the host's.
                IntentUtils.setClassLoader(wrapper.intent, VirtualClient.getInst().getClassLoader(activityInfo.applicationInfo));
                if (CompatChecker.hasClientTransaction()) {
                    if (CompatChecker.hasActivityClientController()) {
                        // On platforms with ActivityClientController, the launching record already
                        // exists, so its intent, info and package info are replaced directly as
                        // well.
                        if (ActivityManagerRefs.getLaunchingActivity != null) {
                            Object launchingActivity = ActivityManagerRefs.getLaunchingActivity.invoke(ContextHolder.getActivityThread(), activityToken);
                            if (launchingActivity != null) {
                                Object compatInfo = ActivityManagerRefs.ActivityClientRecordRef.compatInfo.get(launchingActivity);
                                // The package info is resolved for the guest application using the
                                // record's own compatibility info.
                                Object packageInfo = ActivityManagerRefs.getPackageInfoNoCheck.invoke(ContextHolder.getActivityThread(), activityInfo.applicationInfo, compatInfo);
                                ActivityManagerRefs.ActivityClientRecordRef.intent.set(launchingActivity, wrapper.intent);
                                ActivityManagerRefs.ActivityClientRecordRef.activityInfo.set(launchingActivity, activityInfo);
                                ActivityManagerRefs.ActivityClientRecordRef.packageInfo.set(launchingActivity, packageInfo);
                            }
                        }
                    }
                    // When the launch item carries a client controller, the known instance of the
                    // platform singleton is replaced with the hook's controller.
                    if (CompatChecker.hasActivityClientController()) {
                        if (LaunchActivityItemRef.mActivityClientController != null) {
                            IInterface clientController = LaunchActivityItemRef.mActivityClientController.get(activityClientRecord);
                            if (clientController != null) {
                                ActivityManagerSingletonRef.SingletonRef.mKnownInstance.set(ActivityManagerSingletonRef.INTERFACE_SINGLETON.get(), ActivityHookConstants.activityClientController);
                            }
                        }
                    }
                    // Saved state must unmarshal with the client's class loader, or guest
                    // Parcelables in it would not resolve.
                    Bundle mState = LaunchActivityItemRef.mState.get(activityClientRecord);
                    if (mState != null) {
                        mState.setClassLoader(VirtualClient.getInst().getClassLoader());
                    }
                    // Replacing the item's intent and info is what makes the system launch the
                    // real activity.
                    LaunchActivityItemRef.mIntent.set(activityClientRecord, wrapper.intent);
                    LaunchActivityItemRef.mInfo.set(activityClientRecord, activityInfo);
                } else {
                    // Legacy model: the record itself carries the intent and info.
                    ActivityManagerRefs.ActivityClientRecordRef.intent.set(activityClientRecord, wrapper.intent);
                    ActivityManagerRefs.ActivityClientRecordRef.activityInfo.set(activityClientRecord, activityInfo);
                }
                // Continue the launch with the rewritten data.
                return true;
            }
        }
        return true;
    }

    /**
     * Decides whether a configuration change relaunches the activity or is delivered in place.
     * Returns false after a relaunch has been scheduled, which consumes the transaction. The token
     * must resolve to an activity.
     */
    public final boolean relaunchOnConfigChange(IBinder token, Object transaction, Object activityClientRecord) {
        // The activity is looked up through the virtual activity manager client by its token.
        Activity activity = ActivityManagerClient.getInstance().findActivityByToken2(token);
        Configuration newConfig = ActivityConfigurationChangeItemRef.mConfiguration.get(transaction);
        // The last configuration recorded for this activity is keyed by its toString; if none is
        // recorded, the activity's current configuration is used.
        Configuration oldConfig = InstrumentationLiteApp.configurationMap.get(activity.toString());
        if (oldConfig == null) {
            oldConfig = getActivityConfiguration(activity);
        }
        // A copy of the old configuration is kept, because the callback and the later field
        // restore must not see later edits to it.
        Configuration recordConfig = new Configuration(oldConfig);
        // Example: an orientation plus screen-size change gives changes 0x0480. With declared
        // flags 0x0080, changes & ~configChanges is 0x0400, which is not zero, so a relaunch is
        // considered. With 0x0C80 the result is zero and nothing is relaunched.
        int changes = ConfigurationChangesCompat.computeConfigChanges(oldConfig, newConfig, token, activity);
        int configChanges = adjustConfigChanges(ActivityReflect.mActivityInfo.get(activity).configChanges);

        ActivityLifecycleCallback callback = ConfigManager.getInstance().getActivityCallbackDelegate();
        // Relaunching is allowed by default; a callback returning true from onConfigurationChanged
        // claims the change and prevents it.
        boolean appChangingConfig = true;
        if (callback != null) {
            appChangingConfig = !callback.onConfigurationChanged(activity, recordConfig);
        }
        // The new configuration is stored as the baseline for the next comparison, even when a
        // relaunch follows.
        InstrumentationLiteApp.configurationMap.put(activity.toString(), new Configuration(newConfig));
        Object[] changesOut = new Object[1];
        decodeString(Gravity.getAbsoluteGravity(0, 0) + 43, 244 - (ViewConfiguration.getLongPressTimeout() >> 16),
                (char) KeyEvent.getDeadChar(0, 0), changesOut);
        String changesPrefix = ((String) changesOut[0]).intern();
        Object[] configChangesOut = new Object[1];
        decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 23, (byte) KeyEvent.getModifierMetaStateMask() + 288,
                (char) (ViewConfiguration.getTapTimeout() >> 16), configChangesOut);
        Logger.debug(changesPrefix + changes + ((String) configChangesOut[0]).intern() + configChanges);
        // A relaunch needs the callback to allow it, at least one changed bit the activity doesn't
        // handle, and a component name.
        if (appChangingConfig && (changes & ~configChanges) != 0 && activity.getComponentName() != null) {
            // these activities are never relaunched for configuration changes
            Object[] firstOut = new Object[1];
            decodeString(TextUtils.indexOf("", '0') + 50, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 310,
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 20018), firstOut);
            // The class name is checked against three names built with decodeString; any match
            // skips the relaunch.
            if (!activity.getComponentName().getClassName().equals(((String) firstOut[0]).intern())) {
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] secondOut = new Object[1];
                decodeString(42 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1), 359 - TextUtils.getCapsMode("", 0, 0),
                        (char) Gravity.getAbsoluteGravity(0, 0), secondOut);
                if (!activity.getComponentName().getClassName().equals(((String) secondOut[0]).intern())) {
                    Object[] thirdOut = new Object[1];
                    decodeString(70 - (ViewConfiguration.getScrollBarSize() >> 8), 400 - TextUtils.indexOf("", "", 0),
                            (char) (KeyEvent.keyCodeFromString("") + 64225), thirdOut);
                    if (!activity.getComponentName().getClassName().equals(((String) thirdOut[0]).intern())) {
                        Object[] relaunchOut = new Object[1];
                        decodeString((byte) KeyEvent.getModifierMetaStateMask() + 79, (byte) KeyEvent.getModifierMetaStateMask() + 471,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16), relaunchOut);
                        Logger.debugFormat(((String) relaunchOut[0]).intern(), new Object[0]);
                        // The record gets the new configuration before the relaunch is scheduled,
                        // so the relaunched activity starts with it.
                        restoreConfiguration(transaction, activityClientRecord);
                        // Returning false afterwards keeps the platform from also applying the
                        // change to the old instance.
                        ActivityManagerRefs.scheduleRelaunchActivity.invoke(ContextHolder.getActivityThread(), token);
                        return false;
                    }
                }
            }
        }
        // Reached when no relaunch happens; the change is delivered in place.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] ignoreOut = new Object[1];
        decodeString(142 - AndroidCharacter.getMirror('0'), (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 549,
                (char) (ViewConfiguration.getEdgeSlop() >> 16), ignoreOut);
        Logger.debugFormat(((String) ignoreOut[0]).intern(), new Object[0]);
        try {
            // Compares the activity's current configuration with the new one through a reflective
            // method whose name is built with decodeString.
            Configuration current = getActivityConfiguration(activity);
            Object[] methodOut = new Object[1];
            decodeString(14 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 642,
                    (char) View.resolveSize(0, 0), methodOut);
            int result = ((Integer) ReflectUtils.invokeNonStaticMethod(current, new Class[]{Configuration.class},
                    ((String) methodOut[0]).intern(), new Object[]{newConfig})).intValue();
            // A non-zero comparison result lets the transaction apply the change normally.
            if (result != 0) {
                return true;
            }
            float minVolume = AudioTrack.getMinVolume();
            Object[] fieldOut = new Object[1];
            decodeString(14 - (ViewConfiguration.getPressedStateDuration() >> 16), 656 - ExpandableListView.getPackedPositionGroup(0L),
                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 59124), fieldOut);
            // Otherwise a declared Activity field is set to the saved copy of the old
            // configuration before the transaction continues.
            Field field = ActivityReflect.TYPE.getDeclaredField(((String) fieldOut[0]).intern());
            field.setAccessible(true);
            field.set(activity, recordConfig);
            return true;
        } catch (Exception e) {
            Object[] errorOut = new Object[1];
            decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36, 670 - (KeyEvent.getMaxKeyCode() >> 16),
                    (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), errorOut);
            Logger.debugFormat(((String) errorOut[0]).intern(), new Object[]{e});
        }
        return true;
    }

    /**
     * Only the first callback item of the transaction is inspected. Items for an existing activity
     * record are handled by type, and a launch item is handled when no record exists yet. Returns
     * false only when a sub-handler asks to consume the transaction.
     */
    public final boolean handleExecuteTransaction(Message msg) {
        Object transaction = msg.obj;
        IBinder activityToken = ClientTransactionRef.mActivityToken.get(transaction);
        // A null record means the activity is not created yet, which is the case where a launch
        // item is expected.
        Object activityClientRecord = ActivityClientRef.getActivityClient.invoke(ContextHolder.getActivityThread(), activityToken);
        List<Object> callbackItems = ClientTransactionRef.mActivityCallbacks.get(transaction);
        if (callbackItems != null && !callbackItems.isEmpty()) {
            Object clientTransactionItem = callbackItems.get(0);
            if (clientTransactionItem != null) {
                Class itemClazz = clientTransactionItem.getClass();
                if (activityClientRecord != null) {
                    // New intents go through the same unwrapping as the legacy NEW_INTENT message.
                    if (NewIntentItemRef.TYPE == itemClazz) {
                        return handleNewIntent(msg, clientTransactionItem);
                    }
                    if (ActivityResultItemRef.TYPE != itemClazz) {
                        // TYPE can be null on platforms without this item class, hence the null
                        // check before comparing.
                        if (ResumeActivityItemRef.TYPE != null && ResumeActivityItemRef.TYPE == itemClazz) {
                            try {
                                // A resume whose top state differs from the record's is allowed;
                                // one that matches the current state is logged and consumed.
                                if (ResumeActivityItemRef.mOnTop.get(clientTransactionItem)
                                        != ActivityManagerRefs.ActivityClientRecordRef.isTopResumedActivity.get(activityClientRecord)) {
                                    return true;
                                }
                                Object[] warnOut = new Object[1];
                                decodeString((byte) KeyEvent.getModifierMetaStateMask() + 72, 173 - View.resolveSize(0, 0),
                                        (char) (6507 - TextUtils.lastIndexOf("", '0')), warnOut);
                                Logger.warn(((String) warnOut[0]).intern()
                                        + String.valueOf(ResumeActivityItemRef.mOnTop.get(clientTransactionItem)));
                            } catch (Throwable throwable) {
                                return true;
                            }
                            // Consumes the resume transaction.
                            return false;
                        }
                        if (ActivityConfigurationChangeItemRef.TYPE != null && ActivityConfigurationChangeItemRef.TYPE == itemClazz) {
                            return relaunchOnConfigChange(activityToken, clientTransactionItem, activityClientRecord);
                        }
                    } else {
                        try {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            float complexValue = TypedValue.complexToFloat(0);
                            Object[] fieldOut = new Object[1];
                            decodeString((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 16, KeyEvent.keyCodeFromString("") + 158,
                                    (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), fieldOut);
                            // The results list is read from a field whose name is built with
                            // decodeString; failures are logged and the transaction still
                            // proceeds.
                            List results = (List) ReflectUtils.getObjectField(clientTransactionItem, ((String) fieldOut[0]).intern());
                            deliverResults(activityClientRecord, results);
                        } catch (Throwable throwable) {
                            Logger.error(throwable);
                        }
                    }
                } else if (LaunchActivityItemRef.TYPE == itemClazz) {
                    // The launch item itself is passed as the record argument;
                    // handleLaunchActivity reads the token from msg.obj.
                    return handleLaunchActivity(msg, clientTransactionItem);
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Unwraps each delivered intent in place so the activity receives the real intents with their
     * referrers kept. Returns true on every path, so the message always continues.
     */
    public final boolean handleNewIntent(Message msg, Object newIntentItem) {
        try {
            List intentList;
            // Legacy NewIntentData and NewIntentItem keep the intents in different fields.
            if (!CompatChecker.hasClientTransaction()) {
                intentList = ActivityManagerRefs.NewIntentDataRef.mIntents.get(newIntentItem);
            } else {
                intentList = NewIntentItemRef.mIntents.get(newIntentItem);
            }
            // A null or empty intent list needs no rewriting.
            if (!(intentList != null && intentList.size() != 0)) {
                return true;
            }
            Intent intent2 = (Intent) intentList.get(0);
            //首先查看是否是自Activity本身的intent
            Object[] tagOut = new Object[1];
            decodeString(9 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 839 - TextUtils.indexOf("", '0'),
                    (char) (63860 - Color.blue(0)), tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] prefixOut = new Object[1];
            decodeString(Color.alpha(0) + 6, TextUtils.lastIndexOf("", '0') + 850, (char) Color.argb(0, 0, 0, 0), prefixOut);
            String prefix = ((String) prefixOut[0]).intern();
            int flags = intent2.getFlags();
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] separatorOut = new Object[1];
            decodeString(10 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 855 - KeyEvent.keyCodeFromString(""),
                    (char) (1 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)), separatorOut);
            // Posts the first intent's flags and text to the event bus before any rewriting.
            EventBus.post(tag, prefix + flags + ((String) separatorOut[0]).intern() + intent2, null);
            // The rewritten intents are collected first and swapped into the list only if every
            // one unwraps.
            List needRemoveIntentList = new ArrayList();
            for (Object ref : intentList) {
                Intent realIntent = new ActivityIntentWrapper(((Intent) ref)).intent;
                // A single intent that isn't a wrapper stops the rewrite; the list is left as it
                // was, including entries already unwrapped into the temporary list.
                if (realIntent == null) {
                    //说明传入的是Intent是自己本身
                    Object[] selfTagOut = new Object[1];
                    decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9, 840 - ExpandableListView.getPackedPositionType(0L),
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 63861), selfTagOut);
                    String selfTag = ((String) selfTagOut[0]).intern();
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Object[] selfMessageOut = new Object[1];
                    decodeString(TextUtils.getOffsetBefore("", 0) + 25, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 864,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), selfMessageOut);
                    EventBus.post(selfTag, ((String) selfMessageOut[0]).intern() + intent2, null);
                    // Delivery goes on with the original intents.
                    return true;
                }
                // Each real intent is rebuilt as a ReferrerIntent with the original referrer, so
                // the activity still sees who sent it.
                needRemoveIntentList.add((Intent) ReferrerIntentRef.ctor.newInstance(realIntent, ReferrerIntentRef.mReferrer.get(ref)));
            }

            // The list is changed in place because the platform keeps reading this same list
            // object after the callback returns.
            intentList.clear();
            intentList.addAll(needRemoveIntentList);
        } catch (Throwable throwable) {
            Logger.error(throwable);
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A nested call skips the hook, and false lets the Handler run its own handling.
        if (handling) {
            return false;
        }
        handling = true;
        try {
            // Sub-handlers return false to consume; the hook then returns true, so neither the
            // delegate nor the Handler processes the message.
            if (launchActivityCode == msg.what) {
                if (!handleLaunchActivity(msg, msg.obj)) {
                    handling = false;
                    return true;
                }
            } else if (CompatChecker.hasClientTransaction() && executeTransactionCode == msg.what) {
                if (!handleExecuteTransaction(msg)) {
                    handling = false;
                    return true;
                }
            } else if (scheduleCrashCode == msg.what) {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] messageOut = new Object[1];
                decodeString(12 - TextUtils.lastIndexOf("", '0', 0), 957 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        (char) (KeyEvent.getMaxKeyCode() >> 16), messageOut);
                String defaultMessage = ((String) messageOut[0]).intern();
                // Prints a RemoteException carrying the message text, or a built default text,
                // then returns false. The delegate is skipped and the Handler's own crash handling
                // still runs.
                new RemoteException(msg.obj instanceof String ? (String) msg.obj : defaultMessage).printStackTrace();
                handling = false;
                return false;
            } else if (newIntentCode == msg.what) {
                if (!handleNewIntent(msg, msg.obj)) {
                    handling = false;
                    return true;
                }
            } else if (sendResultCode == msg.what) {
                // Send-result messages are never consumed here; after results are delivered to the
                // client callbacks, they go on to the delegate.
                handleSendResult(msg);
            } else if (dispatchBroadcastCode == msg.what) {
                // A broadcast left with no package names is dropped entirely.
                if (filterPackageNames(msg)) {
                    handling = false;
                    return true;
                }
            }
            // Unconsumed messages reach the original callback, and its answer is returned as is.
            if (delegate != null) {
                boolean handle = delegate.handleMessage(msg);
                handling = false;
                return handle;
            }
        } catch (Throwable throwable) {
            // The guard is reset before rethrowing, so later messages are not skipped.
            handling = false;
            throw throwable;
        }
        handling = false;
        return false;
    }

    /**
     * Prefers the configuration stored in a declared Activity field, falling back to the resources
     * configuration if the reflective read fails.
     */
    public final Configuration getActivityConfiguration(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            Object[] fieldOut = new Object[1];
            decodeString(KeyEvent.getDeadChar(0, 0) + 14, ImageFormat.getBitsPerPixel(0) + 657,
                    (char) (59124 - (KeyEvent.getMaxKeyCode() >> 16)), fieldOut);
            Field field = ActivityReflect.TYPE.getDeclaredField(((String) fieldOut[0]).intern());
            field.setAccessible(true);
            configuration = (Configuration) field.get(activity);
        } catch (Exception e) {
            Object[] errorOut = new Object[1];
            decodeString((byte) KeyEvent.getModifierMetaStateMask() + 57, 705 - TextUtils.indexOf("", '0'),
                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 42798), errorOut);
            Logger.debug(((String) errorOut[0]).intern() + e);
        }
        return configuration;
    }

    /**
     * Copies the transaction's new configuration into a declared field of the activity client
     * record so a relaunch starts from it; failures are only logged.
     */
    public final void restoreConfiguration(Object transaction, Object activityClientRecord) {
        try {
            Configuration configuration = ActivityConfigurationChangeItemRef.mConfiguration.get(transaction);
            Class<?> clazz = ActivityManagerRefs.ActivityClientRecordRef.TYPE;
            Object[] fieldOut = new Object[1];
            decodeString(TextUtils.indexOf("", "", 0, 0) + 14, 762 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (char) (View.resolveSizeAndState(0, 0, 0) + 42547), fieldOut);
            Field field = clazz.getDeclaredField(((String) fieldOut[0]).intern());
            field.setAccessible(true);
            field.set(activityClientRecord, configuration);
        } catch (Exception e) {
            Object[] errorOut = new Object[1];
            decodeString((byte) KeyEvent.getModifierMetaStateMask() + 65, View.resolveSize(0, 0) + 776,
                    (char) (12288 - (ViewConfiguration.getPressedStateDuration() >> 16)), errorOut);
            Logger.warn(((String) errorOut[0]).intern() + e);
        }
    }

    /**
     * Stops a launch that can't run in this process. Without ActivityClientController it posts a
     * finish and returns false to consume the launch. Otherwise it clears the launching record's
     * saved state and returns true.
     */
    public final boolean cleanUpActivity(IBinder token, ActivityInfo remote) {
        // Looks up the package's launch intent and passes it to queryDispatchMode.
        Intent stubIntent = PackageServiceClient.getInstance().getLaunchIntent(remote.packageName);
        ActivityManagerClient.getInstance().queryDispatchMode(stubIntent);
        if (!CompatChecker.hasActivityClientController()) {
            // The finish is posted instead of run, so it runs after the current launch message has
            // been handled.
            ActivityManagerRefs.mH.get(ContextHolder.getActivityThread()).post(new Runnable() {
                @Override
                public void run() {
                    SystemServices.getInstance().finishActivity(token);
                }
            });
            return false;
        } else {
            try {
                Object launchingActivity = ActivityManagerRefs.getLaunchingActivity.invoke(ContextHolder.getActivityThread(), token);
                // Clearing both states keeps the record from restoring saved state when its launch
                // continues.
                ActivityManagerRefs.ActivityClientRecordRef.state.set(launchingActivity, null);
                ActivityManagerRefs.ActivityClientRecordRef.persistentState.set(launchingActivity, null);
            } catch (Throwable throwable) {
                Logger.error(throwable);
            }
        }
        return true;
    }

    /**
     * Reports activity results to the lifecycle callback without changing the list the platform
     * delivers afterwards. Nothing is done for a null or empty list, or before the client is
     * initialised.
     */
    public final void deliverResults(Object activityClientRecord, List<ResultInfo> results) {
        if (results != null && results.size() != 0 && VirtualClient.getInst().hasInit()) {
            Object[] fieldOut = new Object[1];
            decodeString(TextUtils.indexOf("", "", 0, 0) + 8, 11 - TextUtils.lastIndexOf("", '0'),
                    (char) (23834 - (ViewConfiguration.getEdgeSlop() >> 16)), fieldOut);
            // The activity is read from the record through a field whose name is built with
            // decodeString.
            Activity activity = (Activity) ReflectUtils.getObjectField(activityClientRecord, ((String) fieldOut[0]).intern());
            for (int i = 0; i < results.size(); i++) {
                ResultInfo result = results.get(i);
                if (result != null) {
                    Intent realIntent = null;
                    if (result.mData != null) {
                        // The callback gets a copy whose extras use the client's class loader; the
                        // original result data stays with the platform.
                        realIntent = new Intent(result.mData);
                        realIntent.setExtrasClassLoader(VirtualClient.getInst().getClassLoader());
                    }
                    ActivityLifecycleCallback callback = ConfigManager.getInstance().getActivityCallbackDelegate();
                    String resultWho = result.mResultWho;
                    // Results without resultWho go to onActivityResult. Results with the
                    // own-request prefix go to the permission path. Any other resultWho is skipped
                    // here.
                    if (resultWho == null) {
                        if (callback != null) {
                            callback.onActivityResult(activity, result.mRequestCode, result.mResultCode, realIntent);
                        }
                    } else if (resultWho.startsWith(resultWhoPrefix)) {
                        //处理自身Activity请求的请求
                        dispatchActivityResult(activity, result, realIntent, callback);
                    }
                }
            }
            Object[] prefixOut = new Object[1];
            decodeString(26 - ImageFormat.getBitsPerPixel(0), 20 - View.MeasureSpec.getSize(0),
                    (char) TextUtils.indexOf("", "", 0, 0), prefixOut);
            String prefix = ((String) prefixOut[0]).intern();
            String activityText = String.valueOf(activity);
            Object[] separatorOut = new Object[1];
            decodeString((android.os.Process.myTid() >> 22) + 9, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47,
                    (char) (-1 - TextUtils.indexOf("", '0', 0)), separatorOut);
            Logger.debug(prefix + activityText + ((String) separatorOut[0]).intern() + results);
        }
    }

    public final void dispatchActivityResult(Activity activity, ResultInfo result, Intent intent, ActivityLifecycleCallback callback) {
        // A result without data carries no permission arrays to report.
        if (intent == null) return;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] permissionsKeyOut = new Object[1];
        decodeString(TextUtils.lastIndexOf("", '0') + 51, 56 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) (54126 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)), permissionsKeyOut);
        String[] permissions = intent.getStringArrayExtra(((String) permissionsKeyOut[0]).intern());
        Object[] resultsKeyOut = new Object[1];
        decodeString(52 - ExpandableListView.getPackedPositionGroup(0L), 106 - Color.green(0),
                (char) TextUtils.indexOf("", "", 0), resultsKeyOut);
        int[] results = intent.getIntArrayExtra(((String) resultsKeyOut[0]).intern());
        // The permission service is told the raw arrays before any filtering.
        PermissionService.getInstance().notifyPermissionsResult(permissions, results);
        if (PermissionService.getInstance().needsPermissionFilter()) {
            Map permissionResultMap = PermissionService.getInstance().filterPermissions(permissions, results);
            // Keys and values come from the same map, so their iteration orders match and each
            // permission stays paired with its result.
            permissions = (String[]) permissionResultMap.keySet().toArray(new String[0]);
            results = ArgUtils.toIntArray(permissionResultMap.values());
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] putPermissionsOut = new Object[1];
            decodeString(50 - (ViewConfiguration.getJumpTapTimeout() >> 16), KeyEvent.keyCodeFromString("") + 56,
                    (char) (54126 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)), putPermissionsOut);
            // The filtered arrays are written back into the original result data, so the
            // platform's later delivery to the activity sees them too.
            result.mData.putExtra(((String) putPermissionsOut[0]).intern(), permissions);
            double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] putResultsOut = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 53, 106 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    (char) (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1), putResultsOut);
            result.mData.putExtra(((String) putResultsOut[0]).intern(), results);
        }
        // The callback receives the filtered arrays when filtering applies, and the raw ones
        // otherwise.
        if (callback != null) {
            callback.onRequestPermissionsResult(activity, permissions, results);
        }
    }

    /**
     * Legacy send-result path: reads the token and results from fields of msg.obj named with
     * decodeString, then hands them to deliverResults. Any failure is logged and the message still
     * reaches the delegate.
     */
    public final void handleSendResult(Message msg) {
        try {
            Object transaction = msg.obj;
            long uptime = SystemClock.uptimeMillis();
            Object[] tokenOut = new Object[1];
            decodeString((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 4, ViewConfiguration.getEdgeSlop() >> 16,
                    (char) (47023 - View.getDefaultSize(0, 0)), tokenOut);
            IBinder token = (IBinder) ReflectUtils.getObjectField(transaction, ((String) tokenOut[0]).intern());
            // The record is looked up by token through ActivityManagerRefs.mActivities.
            Object activityClientRecord = ActivityManagerRefs.mActivities.get(token);
            Object[] resultsOut = new Object[1];
            decodeString(7 - Color.argb(0, 0, 0, 0), Gravity.getAbsoluteGravity(0, 0) + 5,
                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), resultsOut);
            List results = (List) ReflectUtils.getObjectField(transaction, ((String) resultsOut[0]).intern());
            deliverResults(activityClientRecord, results);
        } catch (Throwable throwable) {
            Logger.error(throwable);
        }
    }

    // Loads the XOR table used by decodeString
    public static void initXorTable() {
        try {
            xorKey = 6979311746702286300L;
            char[] c_xorTable = new char[970];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(c_xorTable, 0, 970);
            xorTable = c_xorTable;
        } catch (Throwable throwable) {
            // Rethrown unchecked; since this runs inside the static initializer, a failure keeps
            // the class from loading.
            throw sneakyThrow(throwable);
        }
    }

    // Decodes an obfuscated string from the XOR table into ret[0]
    public static void decodeString(int length, int offset, char extraKey, Object[] ret) {
        // Requires offset + length to be no more than the table's length; otherwise reading
        // xorTable throws ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        // The loop index is the shared static DecodeState.index, so every call holds
        // DecodeState.lock to avoid clashing with other threads.
        synchronized (DecodeState.lock) {
            for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                int offsetIndex = offset + DecodeState.index;
                // Only the low 32 bits of index times xorKey are kept; at index 0 this is 0, so
                // the first character is just the table entry XOR extraKey.
                int keyMod = (int) (DecodeState.index * xorKey);
                char c_result = xorTable[offsetIndex];
                // The char cast keeps the low 16 bits of the combined value.
                result[DecodeState.index] = (char) (c_result ^ keyMod ^ extraKey);
            }
        }
        // The result is returned through slot 0 of ret instead of a return value.
        ret[0] = new String(result);
    }

    /**
     * Erasure lets a checked Throwable be thrown without declaring it. The RuntimeException return
     * type lets callers write throw sneakyThrow(t), and it never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
