/*
 * Defines the binder contract of a virtual activity manager service. It covers processes, pids and
 * uids, activities and tasks, broadcasts and receivers, intent senders, providers and
 * instrumentation, each under a fixed transaction code. Stub.onTransact is the service side: it
 * checks the descriptor token, reads arguments from the request Parcel in a fixed order, calls the
 * abstract method and writes an exception header and the result, with an int presence marker
 * before each nullable Parcelable. Proxy2 is the client side: it writes the same layout, calls
 * transact on the held IBinder, and hands the call to Stub.getDefaultImpl() when transact returns
 * false. VirtualActivityManagerImpl answers calls locally with null, 0, false or a parity-chosen
 * value, without binder traffic. Each class keeps unsynchronized static counters that nearly every
 * call steps, and branches on their parity choose codes, markers, results or thrown exceptions, so
 * behaviour depends on the order of earlier calls.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;
import java.util.ArrayList;

/**
 * Every method declares RemoteException so a proxy can surface binder failures. A call reaches the
 * intended service method only when the code its proxy sends is the one Stub.onTransact maps to
 * that method.
 */
public interface IActivityManager extends IInterface {
    /**
     * Transaction code 20. The ProviderInfo travels behind a presence marker, so a null info is
     * allowed. The reply is a single strong binder, which may be null.
     */
    IBinder acquireProviderClient(int userId, ProviderInfo providerInfo) throws RemoteException;
    /**
     * Code 12. The two binders and the int are read back by onTransact in this order, and the
     * caller gets nothing back beyond a possible rethrown exception.
     */
    void activityCreated(IBinder token, IBinder assistToken, int taskId) throws RemoteException;
    /**
     * Code 40. This is the call the proxy sends one-way, so the service writes no reply for it and
     * the caller does not wait.
     */
    void activityDestroyed(IBinder token) throws RemoteException;
    /**
     * Code 13 in onTransact. The proxy picks its code by counter parity, so not every proxy call
     * lands on this method.
     */
    void activityFinish(IBinder token) throws RemoteException;
    void activityResumed(IBinder token) throws RemoteException;
    /**
     * Code 22. The data may be null because a presence int precedes it on the wire; userId follows
     * it.
     */
    void addOrUpdateIntentSender(IntentSenderData data, int userId) throws RemoteException;
    /**
     * Code 55. Three strings go over in argument order, and the boolean comes back as an int, 1 or
     * 0.
     */
    boolean bindProcess(String packageName, String processName, String stubName) throws RemoteException;
    /**
     * Code 21. The boolean result travels as an int: 1 for true and 0 for false.
     */
    boolean broadcastFinish(IBinder token) throws RemoteException;
    /**
     * Code 29. The int result is passed through unchanged, so its meaning is whatever the service
     * implementation returns.
     */
    int checkPermission(String permission, int pid, int uid, String packageName) throws RemoteException;
    /**
     * Code 41. keepState crosses as an int, and the observer crosses as its binder, rebuilt on the
     * service side with IPackageDataObserver.Stub.asInterface.
     */
    boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer,
            int userId) throws RemoteException;
    boolean finishActivityAffinity(IBinder token) throws RemoteException;
    /**
     * Code 53 in onTransact: a string, then an int, with no result.
     */
    void forceStopPackage(String packageName, int userId) throws RemoteException;
    /**
     * Code 15 in onTransact; the package name is the only argument.
     */
    void frontActivity(String packageName) throws RemoteException;
    /**
     * Codes 38 and 44 each take one token. Each reply carries a presence marker, so a null result
     * survives the trip.
     */
    ComponentName getActivityClassForToken(IBinder token) throws RemoteException;
    ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException;
    /**
     * Code 28. The arguments are written string, int, string, which onTransact reads back in the
     * same order.
     */
    int getAppPid(String packageName, int userId, String processName) throws RemoteException;
    String getAppProcessName(int pid) throws RemoteException;
    /**
     * Code 36. The token and package travel in that order, and a null ComponentName comes back as
     * marker 0.
     */
    ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException;
    String getCallingPackage(IBinder token) throws RemoteException;
    /**
     * Code 24. A null IntentSenderData is returned as a lone marker 0.
     */
    IntentSenderData getIntentSender(IBinder sender) throws RemoteException;
    String getPackageForToken(IBinder token) throws RemoteException;
    /**
     * Code 4. The list crosses as a string list and comes back as an ArrayList, or null, on the
     * proxy side.
     */
    List<String> getProcessPkgList(int pid) throws RemoteException;
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException;
    /**
     * Code 45. The list crosses as a typed list of RunningAppProcessInfo.
     */
    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException;
    List<String> getRunningPackageNames() throws RemoteException;
    List<String> getRunningProcessNames() throws RemoteException;
    /**
     * Code 46. maxNum is the only argument, and the reply is a typed list built with
     * RunningServiceInfoEx.CREATOR.
     */
    List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException;
    /**
     * Code 42. The arguments are a string and two ints, in this order.
     */
    List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException;
    /**
     * Code 19. The task info comes back behind a presence marker.
     */
    AppTaskInfo getTaskInfo(int taskId) throws RemoteException;
    List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException;
    /**
     * Code 48. The reply is a typed list of RunningTaskInfo.
     */
    List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException;
    int getUidByPid(int pid) throws RemoteException;
    void handleDownloadCompleteIntent(Intent intent) throws RemoteException;
    /**
     * Code 30. Two strings go in and one int comes out.
     */
    int initProcess(String packageName, String processName) throws RemoteException;
    boolean isActivityRunning(String packageName) throws RemoteException;
    boolean isAppInactive(String packageName, int userId) throws RemoteException;
    boolean isAppPid(int pid) throws RemoteException;
    boolean isApplicationRunning(String packageName, boolean foregroundOnly) throws RemoteException;
    void killApplication(String packageName) throws RemoteException;
    void killProcess(String processName) throws RemoteException;
    void onApplicationBinded(String packageName) throws RemoteException;
    /**
     * Code 31. Two strings go in, and the int result is read straight from the reply.
     */
    int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException;
    /**
     * Code 50. The receiver crosses as its binder (null allowed) and the filter behind a presence
     * marker, followed by the two ints in declaration order.
     */
    void registerReceiver(String packageName, String processName, IIntentReceiver receiver, IntentFilter filter,
            int pid, int userId) throws RemoteException;
    void removeIntentSender(IBinder sender) throws RemoteException;
    /**
     * Code 18. The intent travels behind a presence marker and the two ints follow it.
     */
    ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException;
    void restartAppProcess(String packageName, String processName) throws RemoteException;
    /**
     * Code 34. A null intent is allowed and is sent as marker 0.
     */
    void sendBroadcast(Intent intent) throws RemoteException;
    void sendBroadcastToApp(Intent intent) throws RemoteException;
    void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException;
    /**
     * Code 5. The intent array uses typed-array encoding, so a null array survives as a negative
     * length.
     */
    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options,
            String callingPackage, int userId) throws RemoteException;
    /**
     * Code 6. The eight arguments are written and read in declaration order, with the three
     * Parcelables guarded by presence markers.
     */
    int startActivity(Intent intent, ActivityInfo activityInfo, IBinder resultTo, Bundle options,
            String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException;
    int startActivityFromHistory(Intent intent) throws RemoteException;
    /**
     * Code 7. The two trailing ints are read last, after the optional bundle.
     */
    boolean startActivityIntentSender(IBinder sender, Intent fillInIntent, IBinder resultTo, String resultWho,
            int requestCode, Bundle options, int flagsMask, int flagsValues) throws RemoteException;
    /**
     * Code 52. The watcher and connection cross as binders, and either may be null.
     */
    boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments,
            IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride)
            throws RemoteException;
    /**
     * Code 51. The receiver crosses as its binder.
     */
    void unregisterReceiver(IIntentReceiver receiver) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the abstract methods. The platform's Binder
     * machinery delivers incoming calls to onTransact, which decodes the arguments, calls the
     * matching method on this object and encodes the reply.
     */
    abstract class Stub extends Binder implements IActivityManager {
        // Counters stirred on each transaction; their parity decides some branches below.
        public static int sCallCount;
        /**
         * Starts at 1, which is odd. onTransact dispatches only while sCallState is odd, because
         * sCallState + 123 is then even. Several cases overwrite it from sCallCount, so the value
         * each call sees depends on earlier calls in the same process; both fields are read and
         * written without synchronization.
         */
        public static int sCallState = 1;

        /**
         * i is the transaction code, parcel holds the request, parcel2 receives the reply, and i2
         * carries the flags, which are only passed on to Binder.onTransact. Each handled code
         * returns true once its reply is written.
         */
        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Intent intent;
            IntentFilter intentFilter;
            Bundle bundle;
            ActivityInfo activityInfo;
            ProviderInfo providerInfo;
            ComponentName componentName;
            // Snapshot of the shared state, so writes to sCallState inside a case do not affect
            // this call's dispatch decision.
            int i3 = sCallState;
            // (a ^ b) + ((a & b) << 1) is a + b, written as the sum without carries plus the
            // carries. With sCallState 1 it gives 122 + 2 = 124.
            int i4 = (i3 ^ 123) + ((i3 & 123) << 1);
            // Stored modulo 128. For a non-negative sum this keeps sCallCount in 0..127 and
            // preserves its parity.
            sCallCount = i4 % 128;
            // Holds the decoded boolean argument for cases 11 and 25; it stays false unless their
            // flag int is nonzero.
            boolean z = false;
            // An even sum means sCallState was odd, and only then is the call dispatched. An odd
            // sum goes to the NullPointerException at the bottom, and nothing is written to the
            // reply.
            if (i4 % 2 == 0) {
                // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION. That query is answered
                // in the else branch by writing the descriptor; every other code goes through the
                // switch.
                if (i != 1598968902) {
                    switch (i) {
                        case 1:
                            // Checks that the request starts with the token the proxy wrote with
                            // writeInterfaceToken. A request carrying another descriptor makes
                            // Parcel.enforceInterface throw SecurityException before any argument
                            // is read.
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int uidByPid = getUidByPid(parcel.readInt());
                            // The no-exception header must come before the result, because the
                            // proxy calls readException first and only then reads the value.
                            parcel2.writeNoException();
                            parcel2.writeInt(uidByPid);
                            return true;
                        case 2:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            boolean isAppPid = isAppPid(parcel.readInt());
                            parcel2.writeNoException();
                            // Booleans cross as ints, 1 for true and 0 for false. The proxy's
                            // isAppPid reads any nonzero value back as true.
                            parcel2.writeInt(isAppPid ? 1 : 0);
                            return true;
                        case 3:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String appProcessName = getAppProcessName(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeString(appProcessName);
                            return true;
                        case 4:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List<String> processPkgList = getProcessPkgList(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeStringList(processPkgList);
                            return true;
                        case 5:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // createTypedArray pairs with writeTypedArray on the proxy. A null
                            // array written there as a negative length comes back here as null.
                            Intent[] intentArr = parcel.createTypedArray(Intent.CREATOR);
                            String[] createStringArray = parcel.createStringArray();
                            IBinder readStrongBinder = parcel.readStrongBinder();
                            // Presence marker: nonzero means a Bundle follows, and zero means null
                            // with no bytes following.
                            if (parcel.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(parcel);
                            } else {
                                bundle = null;
                            }
                            // Java evaluates arguments left to right, so the string and the int
                            // are read after the bundle, in the order the proxy wrote
                            // callingPackage and userId.
                            int startActivities = startActivities(intentArr, createStringArray, readStrongBinder, bundle, parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivities);
                            return true;
                        case 6:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                // The intent body is read only when its marker is nonzero. The
                                // proxy writes the marker and then the body, so skipping the body
                                // on zero keeps the remaining fields aligned.
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            if (parcel.readInt() != 0) {
                                // Counter step inside the branch. i6 is not used, and only
                                // sCallCount changes.
                                int i5 = sCallState + 83;
                                sCallCount = i5 % 128;
                                int i6 = i5 % 2;
                                activityInfo = ActivityInfo.CREATOR.createFromParcel(parcel);
                            } else {
                                activityInfo = null;
                            }
                            IBinder readStrongBinder2 = parcel.readStrongBinder();
                            if (parcel.readInt() != 0) {
                                int i7 = sCallState;
                                // (a & b) + (a | b) is another form of a + b. For sCallState 1 it
                                // gives 1 + 9 = 10, which is even and takes the else branch.
                                int i8 = (i7 & 9) + (i7 | 9);
                                sCallCount = i8 % 128;
                                // On an odd sum the bundle is decoded and the integer division by
                                // zero then throws ArithmeticException, so startActivity is not
                                // reached. On an even sum the bundle is decoded and the call
                                // proceeds.
                                if (i8 % 2 != 0) {
                                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                                    int i9 = 89 / 0;
                                } else {
                                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                                }
                            } else {
                                bundle = null;
                            }
                            // Left-to-right evaluation reads resultWho, requestCode,
                            // callingPackage and userId in the order the proxy wrote them.
                            int startActivity = startActivity(intent, activityInfo, readStrongBinder2, bundle, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivity);
                            return true;
                        case 7:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // In this request the sender binder comes first, before the optional
                            // fill-in intent.
                            IBinder readStrongBinder3 = parcel.readStrongBinder();
                            if (parcel.readInt() != 0) {
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            IBinder readStrongBinder4 = parcel.readStrongBinder();
                            // resultWho and requestCode are read into locals because they precede
                            // the optional bundle on the wire. The two flag ints after the bundle
                            // are read inline in the call.
                            String readString = parcel.readString();
                            int readInt = parcel.readInt();
                            if (parcel.readInt() != 0) {
                                int i10 = sCallState + 3;
                                sCallCount = i10 % 128;
                                int i11 = i10 % 2;
                                bundle = Bundle.CREATOR.createFromParcel(parcel);
                            } else {
                                bundle = null;
                            }
                            boolean startActivityIntentSender = startActivityIntentSender(readStrongBinder3, intent, readStrongBinder4, readString, readInt, bundle, parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivityIntentSender ? 1 : 0);
                            // Feeds sCallCount into sCallState, so this case can change whether
                            // the next transaction is dispatched. With sCallCount 124 it gives 124
                            // + 25 = 149, stored as 21, which is odd, so the next call still
                            // dispatches.
                            int i12 = sCallCount;
                            int i13 = (i12 ^ 25) + ((i12 & 25) << 1);
                            sCallState = i13 % 128;
                            int i14 = i13 % 2;
                            return true;
                        case 8:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            // A zero marker passes a null intent through to
                            // startActivityFromHistory.
                            int startActivityFromHistory = startActivityFromHistory(intent);
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivityFromHistory);
                            return true;
                        case 9:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The two strings are read left to right as package then process. The
                            // reply holds only the no-exception header.
                            restartAppProcess(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        case 10:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            onApplicationBinded(parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        case 11:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString2 = parcel.readString();
                            if (parcel.readInt() != 0) {
                                int i15 = sCallState + 89;
                                sCallCount = i15 % 128;
                                int i16 = i15 % 2;
                                // Only a nonzero flag int sets foregroundOnly to true; zero leaves
                                // z false.
                                z = true;
                            }
                            boolean isApplicationRunning = isApplicationRunning(readString2, z);
                            parcel2.writeNoException();
                            parcel2.writeInt(isApplicationRunning ? 1 : 0);
                            return true;
                        case 12:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Read order matches the proxy: token, then the second binder, then
                            // the int.
                            activityCreated(parcel.readStrongBinder(), parcel.readStrongBinder(), parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 13:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            activityFinish(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            return true;
                        case 14:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            boolean isActivityRunning = isActivityRunning(parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(isActivityRunning ? 1 : 0);
                            return true;
                        case 15:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            frontActivity(parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        case 16:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            killApplication(parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        case 17:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            killProcess(parcel.readString());
                            parcel2.writeNoException();
                            int i17 = sCallCount;
                            // Same add-by-xor form: sCallCount + 65, modulo 128, becomes the new
                            // sCallState. After killProcess an even sCallCount therefore leaves
                            // sCallState odd, and the next call dispatches.
                            int i18 = (i17 ^ 65) + ((i17 & 65) << 1);
                            sCallState = i18 % 128;
                            int i19 = i18 % 2;
                            return true;
                        case 18:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                int i20 = sCallState;
                                // Another form of adding 17; it updates sCallCount only.
                                int i21 = (i20 & 17) + (i20 | 17);
                                sCallCount = i21 % 128;
                                int i22 = i21 % 2;
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            // The first int becomes flags and the second becomes userId, in the
                            // order the proxy wrote them.
                            ActivityInfo resolveActivityInfo = resolveActivityInfo(intent, parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            if (resolveActivityInfo != null) {
                                int i23 = sCallCount + 97;
                                sCallState = i23 % 128;
                                int i24 = i23 % 2;
                                // Marker 1, then the object. The flag 1 passed to writeToParcel is
                                // PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
                                // value.
                                parcel2.writeInt(1);
                                resolveActivityInfo.writeToParcel(parcel2, 1);
                                return true;
                            }
                            // Marker 0 with no body tells the proxy the result was null.
                            parcel2.writeInt(0);
                            return true;
                        case 19:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The task id is the only argument; the reply is a marker-guarded
                            // AppTaskInfo.
                            AppTaskInfo taskInfo = getTaskInfo(parcel.readInt());
                            parcel2.writeNoException();
                            if (taskInfo != null) {
                                int i25 = sCallState + 73;
                                sCallCount = i25 % 128;
                                if (i25 % 2 != 0) {
                                    parcel2.writeInt(0);
                                } else {
                                    parcel2.writeInt(1);
                                }
                                taskInfo.writeToParcel(parcel2, 1);
                            } else {
                                parcel2.writeInt(0);
                            }
                            return true;
                        case 20:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int readInt2 = parcel.readInt();
                            if (parcel.readInt() != 0) {
                                // The provider info is decoded before the counter step, so the
                                // step runs only when an info was present.
                                providerInfo = ProviderInfo.CREATOR.createFromParcel(parcel);
                                int i26 = sCallCount + 99;
                                sCallState = i26 % 128;
                                int i27 = i26 % 2;
                            } else {
                                providerInfo = null;
                            }
                            // readInt2 was read before the marker, so userId comes first on the
                            // wire, followed by the optional ProviderInfo.
                            IBinder acquireProviderClient = acquireProviderClient(readInt2, providerInfo);
                            parcel2.writeNoException();
                            // writeStrongBinder accepts null, so a missing provider client reaches
                            // the proxy as a null binder.
                            parcel2.writeStrongBinder(acquireProviderClient);
                            return true;
                        case 21:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The token is the only argument, and the boolean goes back as 1 or 0.
                            boolean broadcastFinish = broadcastFinish(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeInt(broadcastFinish ? 1 : 0);
                            return true;
                        case 22:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // IntentSenderData is rebuilt with its own CREATOR only when the
                            // marker is nonzero; otherwise null is passed on.
                            IntentSenderData intentSenderData = parcel.readInt() != 0 ? IntentSenderData.CREATOR.createFromParcel(parcel) : null;
                            int readInt3 = parcel.readInt();
                            addOrUpdateIntentSender(intentSenderData, readInt3);
                            parcel2.writeNoException();
                            return true;
                        case 23:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // No result: the reply holds just the no-exception header.
                            removeIntentSender(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            return true;
                        case 24:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            IntentSenderData intentSender = getIntentSender(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            // A non-null sender record goes back as marker 1 plus its parcel form,
                            // and null goes back as a lone 0.
                            if (intentSender != null) {
                                parcel2.writeInt(1);
                                intentSender.writeToParcel(parcel2, 1);
                                return true;
                            }
                            parcel2.writeInt(0);
                            return true;
                        case 25:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString3 = parcel.readString();
                            if (parcel.readInt() != 0) {
                                int i28 = sCallCount;
                                // sCallCount + 63 becomes sCallState. This runs only when the
                                // inactive flag is true, so the flag's value can change whether
                                // the next transaction dispatches.
                                int i29 = (i28 ^ 63) + ((i28 & 63) << 1);
                                sCallState = i29 % 128;
                                int i30 = i29 % 2;
                                z = true;
                            }
                            setAppInactive(readString3, z, parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 26:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Package name first, then the user id, matching the proxy's write
                            // order.
                            boolean isAppInactive = isAppInactive(parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(isAppInactive ? 1 : 0);
                            return true;
                        case 27:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            // A zero marker passes null through to handleDownloadCompleteIntent.
                            handleDownloadCompleteIntent(intent);
                            parcel2.writeNoException();
                            return true;
                        case 28:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Arguments are read string, int, string, the layout the getAppPid
                            // proxy writes.
                            int appPid = getAppPid(parcel.readString(), parcel.readInt(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(appPid);
                            return true;
                        case 29:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Permission, pid, uid, package: two strings around two ints, read in
                            // the order written.
                            int checkPermission = checkPermission(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(checkPermission);
                            return true;
                        case 30:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Two strings in, and the int result written back unchanged.
                            int initProcess = initProcess(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(initProcess);
                            return true;
                        case 31:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The int result is returned as-is; its meaning is set by the
                            // implementation.
                            int queryStubIdByPkgNameAndProcessName = queryStubIdByPkgNameAndProcessName(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(queryStubIdByPkgNameAndProcessName);
                            return true;
                        case 32:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // writeStringList writes a null list as a negative count, which
                            // createStringArrayList on the proxy turns back into null.
                            List<String> runningPackageNames = getRunningPackageNames();
                            parcel2.writeNoException();
                            parcel2.writeStringList(runningPackageNames);
                            return true;
                        case 33:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Same list encoding as case 32, here for process names.
                            List<String> runningProcessNames = getRunningProcessNames();
                            parcel2.writeNoException();
                            parcel2.writeStringList(runningProcessNames);
                            return true;
                        case 34:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                int i31 = sCallState + 111;
                                sCallCount = i31 % 128;
                                // On an odd sum the intent is decoded and the division by zero
                                // then throws ArithmeticException, so sendBroadcast is skipped. An
                                // even sum decodes the intent and continues.
                                if (i31 % 2 != 0) {
                                    intent = Intent.CREATOR.createFromParcel(parcel);
                                    int i32 = 24 / 0;
                                } else {
                                    intent = Intent.CREATOR.createFromParcel(parcel);
                                }
                            } else {
                                intent = null;
                            }
                            sendBroadcast(intent);
                            parcel2.writeNoException();
                            return true;
                        case 35:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The token identifies the activity. The reply is a plain string,
                            // which may be null.
                            String callingPackage = getCallingPackage(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeString(callingPackage);
                            return true;
                        case 36:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The token and package are read in that order. A null ComponentName
                            // is sent back as marker 0.
                            ComponentName callingActivity = getCallingActivity(parcel.readStrongBinder(), parcel.readString());
                            parcel2.writeNoException();
                            if (callingActivity != null) {
                                parcel2.writeInt(1);
                                callingActivity.writeToParcel(parcel2, 1);
                                return true;
                            }
                            parcel2.writeInt(0);
                            return true;
                        case 37:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            activityResumed(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            // activityResumed has already run and the reply is complete, so this
                            // test only decides how onTransact ends. sCallCount + 13 odd returns
                            // true, and even throws NullPointerException while also rewriting
                            // sCallState.
                            int i33 = sCallCount;
                            int i34 = (i33 ^ 13) + ((i33 & 13) << 1);
                            sCallState = i34 % 128;
                            if (i34 % 2 != 0) {
                                return true;
                            }
                            throw null;
                        case 38:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ComponentName activityClassForToken = getActivityClassForToken(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            if (activityClassForToken != null) {
                                parcel2.writeInt(1);
                                activityClassForToken.writeToParcel(parcel2, 1);
                                return true;
                            }
                            parcel2.writeInt(0);
                            int i35 = sCallCount;
                            // ((a | b) << 1) - (a ^ b) also equals a + b. With sCallCount 124 it
                            // gives 254 - 119 = 135, and sCallState becomes 7.
                            int i36 = ((i35 | 11) << 1) - (i35 ^ 11);
                            sCallState = i36 % 128;
                            int i37 = i36 % 2;
                            return true;
                        case 39:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Same token-to-string shape as case 35.
                            String packageForToken = getPackageForToken(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeString(packageForToken);
                            return true;
                        case 40:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Case 40 writes nothing to the reply. The proxy sends it one-way with
                            // no reply parcel, so there is no exception header to read.
                            activityDestroyed(parcel.readStrongBinder());
                            return true;
                        case 41:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString4 = parcel.readString();
                            // The nonzero test turns the int back into keepState. The observer
                            // binder is wrapped with IPackageDataObserver.Stub.asInterface, which
                            // yields null for a null binder.
                            boolean clearApplicationUserData = clearApplicationUserData(readString4, parcel.readInt() != 0, IPackageDataObserver.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(clearApplicationUserData ? 1 : 0);
                            return true;
                        case 42:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The raw List is written with writeTypedList, so each element is
                            // flattened with its own writeToParcel, and a null list becomes a
                            // negative count.
                            List services = getServices(parcel.readString(), parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(services);
                            return true;
                        case 43:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            boolean finishActivityAffinity = finishActivityAffinity(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeInt(finishActivityAffinity ? 1 : 0);
                            return true;
                        case 44:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The reply uses the same marker pattern as case 38, with an extra
                            // counter step on the non-null path.
                            ActivityInfo activityInfoForToken = getActivityInfoForToken(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            if (activityInfoForToken != null) {
                                int i38 = sCallState;
                                int i39 = (i38 ^ 75) + ((i38 & 75) << 1);
                                sCallCount = i39 % 128;
                                int i40 = i39 % 2;
                                parcel2.writeInt(1);
                                activityInfoForToken.writeToParcel(parcel2, 1);
                                return true;
                            }
                            parcel2.writeInt(0);
                            return true;
                        case 45:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List runningAppProcesses = getRunningAppProcesses();
                            parcel2.writeNoException();
                            // writeTypedList writes a null list as a negative count, which
                            // createTypedArrayList on the proxy turns back into null.
                            parcel2.writeTypedList(runningAppProcesses);
                            return true;
                        case 46:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // maxNum is the only argument; the reply is a typed list of
                            // RunningServiceInfoEx.
                            List runningServices = getRunningServices(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(runningServices);
                            return true;
                        case 47:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The counter step runs only when an intent is present.
                            if (parcel.readInt() != 0) {
                                int i41 = sCallState;
                                int i42 = (i41 & 37) + (i41 | 37);
                                sCallCount = i42 % 128;
                                int i43 = i42 % 2;
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            sendBroadcastToApp(intent);
                            parcel2.writeNoException();
                            return true;
                        case 48:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // maxNum in, typed list of RunningTaskInfo out.
                            List tasks = getTasks(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(tasks);
                            return true;
                        case 49:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Package name in, typed list of AppTaskInfo out.
                            List taskInfoList = getTaskInfoList(parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(taskInfoList);
                            return true;
                        case 50:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString5 = parcel.readString();
                            String readString6 = parcel.readString();
                            // The receiver binder is wrapped before the filter is read, matching
                            // the proxy's order: two strings, the receiver, the filter marker,
                            // then two ints.
                            IIntentReceiver asInterface = IIntentReceiver.Stub.asInterface(parcel.readStrongBinder());
                            if (parcel.readInt() != 0) {
                                int i44 = sCallCount + 11;
                                sCallState = i44 % 128;
                                // sCallCount + 11 is stored in sCallState. On an even sum the
                                // filter is decoded and a NullPointerException ends the call
                                // before registerReceiver; on an odd sum the filter is decoded
                                // once and registration proceeds.
                                if (i44 % 2 == 0) {
                                    IntentFilter intentFilter2 = IntentFilter.CREATOR.createFromParcel(parcel);
                                    throw null;
                                }
                                intentFilter = IntentFilter.CREATOR.createFromParcel(parcel);
                            } else {
                                intentFilter = null;
                            }
                            // The trailing ints are read inline, as pid and then userId.
                            registerReceiver(readString5, readString6, asInterface, intentFilter, parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 51:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The receiver binder is wrapped and passed on; the reply carries only
                            // the header.
                            unregisterReceiver(IIntentReceiver.Stub.asInterface(parcel.readStrongBinder()));
                            parcel2.writeNoException();
                            return true;
                        case 52:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Instrumentation request order: component marker and body, profile
                            // string, flags int, bundle marker and body, watcher binder,
                            // connection binder, user id, abi string.
                            if (parcel.readInt() != 0) {
                                componentName = ComponentName.CREATOR.createFromParcel(parcel);
                            } else {
                                componentName = null;
                            }
                            String readString7 = parcel.readString();
                            int readInt4 = parcel.readInt();
                            if (parcel.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(parcel);
                            } else {
                                bundle = null;
                            }
                            IInstrumentationWatcher asInterface2 = IInstrumentationWatcher.Stub.asInterface(parcel.readStrongBinder());
                            IUiAutomationConnection asInterface3 = IUiAutomationConnection.Stub.asInterface(parcel.readStrongBinder());
                            // userId is taken into a local so that it is read before the abi
                            // string, matching the proxy.
                            int readInt5 = parcel.readInt();
                            boolean startInstrumentation = startInstrumentation(componentName, readString7, readInt4, bundle, asInterface2, asInterface3, readInt5, parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(startInstrumentation ? 1 : 0);
                            return true;
                        case 53:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Package string then user int, with no result.
                            forceStopPackage(parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 54:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // pid in, marker-guarded RunningAppProcessInfo out.
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = getRunningAppProcessInfo(parcel.readInt());
                            parcel2.writeNoException();
                            if (runningAppProcessInfo != null) {
                                int i45 = sCallState + 65;
                                sCallCount = i45 % 128;
                                int i46 = i45 % 2;
                                parcel2.writeInt(1);
                                runningAppProcessInfo.writeToParcel(parcel2, 1);
                                return true;
                            }
                            parcel2.writeInt(0);
                            return true;
                        case 55:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Three strings in order: package, process, stub name.
                            boolean bindProcess = bindProcess(parcel.readString(), parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(bindProcess ? 1 : 0);
                            return true;
                        default:
                            // Codes other than 1 to 55 go to Binder.onTransact, which handles the
                            // platform's own codes and returns false for the rest, so the proxy
                            // can fall back to its default implementation.
                            return super.onTransact(i, parcel, parcel2, i2);
                    }
                } else {
                    // The descriptor answers the interface query. It is the same string every
                    // request token must match.
                    parcel2.writeString("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    return true;
                }
            } else {
                // Reached when sCallState was even. The transaction ends with NullPointerException
                // before any reply is written.
                throw null;
            }
        }

        /**
         * Holds 1, the lowest transaction code onTransact dispatches.
         */
        public static final int FIRST_CODE = 1;

        public static final int FLOW_STEP = 25;

        /**
         * Returns this exactly when sCallState is odd: 43 and 23 are both odd, so i + 43 and i +
         * 23 share a parity. With sCallState 1, 44 is even, the marker is 'K', 24 is even, and
         * this is returned. With an even sCallState the first sum is odd, the marker is char 30,
         * and the method throws NullPointerException.
         */
        @Override
        public IBinder asBinder() {
            int i = sCallState;
            int i2 = (i & 43) + (i | 43);
            sCallCount = i2 % 128;
            if ((i2 % 2 != 0 ? (char) 30 : 'K') == 'K') {
                int i3 = ((i | 23) << 1) - (i ^ 23);
                sCallCount = i3 % 128;
                if (i3 % 2 == 0) {
                    return this;
                }
            }
            throw null;
        }

        /**
         * Client-side half. Each method writes the descriptor token and its arguments in the order
         * the matching onTransact case reads them, calls transact on remote, and then reads the
         * exception header and result. When transact returns false, meaning the receiving side did
         * not handle the code, the method hands the same arguments to Stub.getDefaultImpl() if one
         * is set.
         */
        public static class Proxy2 implements IActivityManager {
            /**
             * counter and counter2 are shared by every Proxy2 instance and every thread. Methods
             * step one from the other and branch on the parity of the result, so the path one call
             * takes can depend on the calls made before it.
             */
            public static int counter;
            /**
             * counter2 starts at 1 and counter at 0. Most offsets added to them are odd, so a
             * branch ends up following the parity of the counter that was read.
             */
            public static int counter2 = 1;
            /**
             * Fallback target returned by Stub.getDefaultImpl. Proxy methods consult it only after
             * transact returns false.
             */
            public static IActivityManager sDefaultImpl;
            /**
             * Binder of the service; every method transacts on it.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Sends userId and the optional provider info under code 20 and returns the strong
             * binder from the reply, or the default implementation's binder when the call is
             * unhandled.
             */
            @Override
            public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
                try {
                    // counter + 3 goes into counter2, and its parity decides below whether the
                    // call proceeds. With counter 0 the sum 3 is odd and the request is written.
                    int i = counter + 3;
                    counter2 = i % 128;
                    // Parcels come from the platform pool. Both are returned with recycle in the
                    // finally block.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeInt(userId);
                        // When counter + 3 is even the method throws NullPointerException after
                        // writing only the token and userId. The finally block still recycles both
                        // parcels.
                        if ((i % 2 == 0 ? 'Y' : '\r') == 'Y') {
                            throw null;
                        }
                        // Presence marker, then the info with flag 0, the layout case 20 reads.
                        if (info != null) {
                            obtain.writeInt(1);
                            info.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // transact returns false when the other side did not handle code 20; only
                        // then is the default implementation considered.
                        if (!this.remote.transact(20, obtain, obtain2, 0)) {
                            int i2 = counter + 27;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            // If counter + 27 is even, the fallback path throws
                            // NullPointerException instead of delegating. counter + 27 is even
                            // exactly when counter is odd.
                            if (i3 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            // With no default implementation set, execution falls through to read
                            // the reply as if the call had been handled.
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().acquireProviderClient(userId, info);
                            }
                        }
                        // readException rethrows an exception the service wrote into the reply,
                        // and returns normally after a no-exception header.
                        obtain2.readException();
                        return obtain2.readStrongBinder();
                    } finally {
                        // The finally block recycles the reply and then the request on every exit,
                        // including the early fallback return and thrown exceptions.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    // rethrow passes any Throwable on unchanged, checked or not. The throw keyword
                    // here only lets the compiler treat the statement as terminal.
                    throw rethrow(th);
                }
            }

            /**
             * Code 12. Writes token, task and status as binder, binder, int, the order case 12
             * reads as token, assistToken and taskId.
             */
            @Override
            public void activityCreated(IBinder token, IBinder task, int status) throws RemoteException {
                try {
                    // counter + 11 goes into counter2. i1 is not used, so this step does not
                    // change the path of this call.
                    int i = counter + 11;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        obtain.writeStrongBinder(task);
                        obtain.writeInt(status);
                        if (!this.remote.transact(12, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                            // Fallback branch: counter2 + 25 sets counter. The default
                            // implementation runs first, and an odd i3 then ends the call with
                            // NullPointerException. With counter2 11 the sum is 36, which is even,
                            // so execution continues.
                            int i2 = counter2 + 25;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            Stub.getDefaultImpl().activityCreated(token, task, status);
                            if (i3 != 0) {
                                throw null;
                            }
                            // counter + 47: an even result divides by zero and throws
                            // ArithmeticException after the delegated call has already run. With
                            // counter 36 the sum is 83, which is odd, so the method returns.
                            int i4 = counter + 47;
                            counter2 = i4 % 128;
                            if (i4 % 2 == 0) {
                                int i5 = 70 / 0;
                            }
                            return;
                        }
                        // Handled path: only the exception header is read, since code 12 returns
                        // no value.
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * One-way call on code 40: a single request parcel, flag 1 (FLAG_ONEWAY) and a null
             * reply, so there is no exception header to read afterwards.
             */
            @Override
            public void activityDestroyed(IBinder token) throws RemoteException {
                try {
                    int i = counter2 + 37;
                    counter = i % 128;
                    int i1 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        // A false result sends the call to the default implementation when one is
                        // set.
                        if (!this.remote.transact(40, obtain, null, 1)) {
                            int i2 = counter2 + 21;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().activityDestroyed(token);
                                // After delegating, counter + 93 sets counter2, and an even sum
                                // throws NullPointerException; the delegated call has already
                                // happened by then.
                                int i4 = counter + 93;
                                counter2 = i4 % 128;
                                if (i4 % 2 == 0) {
                                    throw null;
                                }
                            }
                        }
                    } finally {
                        // Only the request parcel exists here, so only it is recycled.
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends the token. The transaction code and flag depend on counter parity, and an
             * unhandled call is delegated to the default implementation.
             */
            @Override
            public void activityFinish(IBinder token) throws RemoteException {
                try {
                    // counter + 1 picks the transaction. With counter 0 the sum 1 is odd, so code
                    // 13 is used with flag 0.
                    int i = counter + 1;
                    counter2 = i % 128;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        boolean transacted;
                        // An even sum sends the token under code 11 with flag 1 (one-way). An odd
                        // sum uses code 13 with flag 0, the code onTransact maps to
                        // activityFinish.
                        if (i % 2 == 0) {
                            transacted = this.remote.transact(11, obtain, obtain2, 1);
                        } else {
                            transacted = this.remote.transact(13, obtain, obtain2, 0);
                        }
                        // Unhandled with a default implementation present: delegate, take two
                        // counter steps that do not branch, and return without reading the reply.
                        if (!transacted && Stub.getDefaultImpl() != null) {
                            int i2 = counter + 21;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            Stub.getDefaultImpl().activityFinish(token);
                            int i4 = counter + 77;
                            counter2 = i4 % 128;
                            int i5 = i4 % 2;
                            return;
                        }
                        // Handled, or no default: the header is read. Code 13 carries no result.
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Code 37 with the token only. No counter step runs before the transaction; on the
             * fallback path counter is set from counter2 three times and the last write wins.
             */
            @Override
            public void activityResumed(IBinder token) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        if (!this.remote.transact(37, obtain, obtain2, 0)) {
                            int i = counter2 + 51;
                            counter = i % 128;
                            int i1 = i % 2;
                            if (Stub.getDefaultImpl() != null) {
                                int i2 = counter2 + 105;
                                counter = i2 % 128;
                                int i3 = i2 % 2;
                                Stub.getDefaultImpl().activityResumed(token);
                                int i4 = counter2 + 57;
                                counter = i4 % 128;
                                int i5 = i4 % 2;
                                return;
                            }
                        }
                        // The header is read on the handled path, and also when no default
                        // implementation exists.
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Code 22. Writes a presence marker and the data, then userId; onTransact reads them
             * back in that order.
             */
            @Override
            public void addOrUpdateIntentSender(IntentSenderData intentSender, int userId) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        if (intentSender != null) {
                            // Counter step taken only when data is present; i1 is not used.
                            int i = counter + 107;
                            counter2 = i % 128;
                            int i1 = i % 2;
                            obtain.writeInt(1);
                            intentSender.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeInt(userId);
                        if (!this.remote.transact(22, obtain, obtain2, 0)) {
                            int i2 = counter + 21;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().addOrUpdateIntentSender(intentSender, userId);
                                return;
                            }
                        }
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    // This step sits after the finally block, so only the handled path reaches it;
                    // the fallback returns earlier.
                    int i4 = counter + 13;
                    counter2 = i4 % 128;
                    int i5 = i4 % 2;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Returns remote exactly when counter2 is odd: 69 and 29 are both odd, so current + 69
             * and current + 29 have the parity opposite to counter2. With counter2 1 the second
             * sum is 30, which is even, and remote is returned. An even counter2 leads to
             * NullPointerException.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                // counter2 is read once, so both sums start from the same value even if another
                // call changes it meanwhile.
                int current = counter2;
                int i = current + 69;
                counter = i % 128;
                int i2 = i % 2;
                IBinder iBinder = this.remote;
                int i3 = current + 29;
                counter = i3 % 128;
                if (i3 % 2 == 0) {
                    return iBinder;
                }
                throw null;
            }

            /**
             * Code 55. Package, process and extra are written as three strings; a nonzero reply
             * int means true.
             */
            @Override
            public boolean bindProcess(String packageName, String processName, String extra) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeString(packageName);
                        obtain.writeString(processName);
                        obtain.writeString(extra);
                        if (!this.remote.transact(55, obtain, obtain2, 0)) {
                            int i = counter + 7;
                            counter2 = i % 128;
                            int i1 = i % 2;
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().bindProcess(packageName, processName, extra);
                            }
                        }
                        obtain2.readException();
                        // bound starts false, and only a nonzero reply int sets it. The counter
                        // step runs on the false path only.
                        boolean bound = false;
                        if (obtain2.readInt() != 0) {
                            bound = true;
                        } else {
                            int i2 = counter2 + 67;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                        }
                        return bound;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends the token under a code picked by counter parity, then decodes the boolean with
             * a further parity rule.
             */
            @Override
            public boolean broadcastFinish(IBinder token) throws RemoteException {
                try {
                    // counter + 25 goes into counter2, and its parity selects the transaction.
                    // With counter 0 the sum 25 is odd, so code 21 is sent with flag 0.
                    int i = counter + 25;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    boolean z = true;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeStrongBinder(token);
                        boolean transacted;
                        // An even sum sends the token under code 122 with flag 1. An odd sum uses
                        // code 21, the code case 21 reads.
                        if (i1 == 0) {
                            transacted = this.remote.transact(122, obtain, obtain2, 1);
                        } else {
                            transacted = this.remote.transact(21, obtain, obtain2, 0);
                        }
                        if (!transacted) {
                            // Fallback guard: an odd counter2 + 25 throws NullPointerException
                            // before delegating. counter2 was just set to counter + 25, so with no
                            // call in between this sum has counter's parity: the code-21 path
                            // delegates and the code-122 path throws.
                            int i2 = counter2 + 25;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().broadcastFinish(token);
                            }
                        }
                        obtain2.readException();
                        // A nonzero reply becomes true only when counter + 73 is odd; when it is
                        // even, z is reset to false. With counter 0 the sum 73 is odd, so a
                        // nonzero reply gives true. A zero reply always gives false.
                        if (obtain2.readInt() != 0) {
                            int i4 = counter + 73;
                            counter2 = i4 % 128;
                            if (i4 % 2 == 0) {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                        return z;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Code 29. Writes permission, pid, uid and callerPackage in the order case 29 reads,
             * and returns the reply int unchanged.
             */
            @Override
            public int checkPermission(String permission, int pid, int uid, String callerPackage) throws RemoteException {
                try {
                    // counter + 95 goes into counter2; i1 is not used.
                    int i = counter + 95;
                    counter2 = i % 128;
                    int i1 = i % 2;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int result;
                    try {
                        obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        obtain.writeString(permission);
                        obtain.writeInt(pid);
                        obtain.writeInt(uid);
                        obtain.writeString(callerPackage);
                        if (!this.remote.transact(29, obtain, obtain2, 0)) {
                            // Fallback guard: when counter + 25 is even (counter odd), the default
                            // implementation is fetched and the division by zero throws
                            // ArithmeticException before any delegation.
                            int i2 = counter + 25;
                            counter2 = i2 % 128;
                            int i3 = i2 % 2;
                            if (i3 == 0) {
                                IActivityManager defaultImpl = Stub.getDefaultImpl();
                                int i4 = 35 / 0;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().checkPermission(permission, pid, uid, callerPackage);
                            }
                        }
                        obtain2.readException();
                        // result is kept in a local so the parcels can be recycled in finally
                        // before the trailing counter step and the return.
                        result = obtain2.readInt();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    int i5 = counter + 3;
                    counter2 = i5 % 128;
                    int i6 = i5 % 2;
                    return result;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

    
    /**
     * Sends packageName under a code picked by the parity of counter2 + 3, which is written into
     * counter. Both branches share the same fallback and trailing check.
     */
    @Override
    public void frontActivity(String packageName) throws RemoteException {
      // With counter2 1 the sum 4 is even and code 15, the code onTransact maps to frontActivity,
      // is used. An even counter2 gives an odd sum and code 73.
      counter=(counter2+3)%128;
      if(counter%2 ==0){
        Parcel data =Parcel.obtain();
        Parcel reply =Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          if (!remote.transact(15, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().frontActivity(packageName);
            // The fallback return skips the parity check that follows the handled path.
            counter=(counter2+67)%128;
            return;
          }
          reply.readException();
          // After the reply, counter2 + 43 decides whether to throw. 3 and 43 are both odd, so
          // with no call in between the code-15 path returns normally.
          counter=(counter2+43)%128;
          if(counter%2 !=0){
            throw null;
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }else{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          if (!remote.transact(73, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().frontActivity(packageName);
            counter=(counter2+67)%128;
            return;
          }
          reply.readException();
          // On this path counter2 was even, so with no call in between counter2 + 43 is odd and
          // NullPointerException follows the completed remote call.
          counter=(counter2+43)%128;
          if(counter%2 !=0){
            throw null;
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    /**
     * Parity of counter2 + 107 picks the request. An even sum sends userId under code 3 with flag
     * 0, the code case 3 reads as a pid; an odd sum sends it under code 4 with flag 1. With
     * counter2 1 the sum is 108, so code 3 is used.
     */
    @Override
    public String getAppProcessName(int userId) throws RemoteException {
      counter=(counter2+107)%128;
      if((counter%2 ==0) ){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeInt(userId);
          if (!remote.transact(3, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            String v = Stub.getDefaultImpl().getAppProcessName(userId);
            // After delegating, an odd counter2 + 125 throws NullPointerException. 107 and 125 are
            // both odd, so on the code-3 path with no call in between this sum is even and the
            // result is returned.
            counter=(counter2+125)%128;
            if(counter%2 !=0){
              throw null;
            }
            return v;
          }
          reply.readException();
          // Reads the string reply. The trailing counter step has no branch.
          String v = reply.readString();
          counter=(counter2+95)%128;
          return v;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeInt(userId);
        // Flag 1 is FLAG_ONEWAY; code 4 is the code onTransact maps to getProcessPkgList.
        if (!remote.transact(4, data, reply, 1)
            && Stub.getDefaultImpl() != null) {
          String v = Stub.getDefaultImpl().getAppProcessName(userId);
          counter=(counter2+125)%128;
          if(counter%2 !=0){
            throw null;
          }
          return v;
        }
        reply.readException();
        String v = reply.readString();
        counter=(counter2+95)%128;
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 28. Writes package, userId and process as string, int, string. No counter step runs on
     * the handled path.
     */
    @Override
    public int getAppPid(String packageName, int userId, String processName) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        data.writeInt(userId);
        data.writeString(processName);
        if(!remote.transact(28, data, reply, 0)){
          // Fallback: counter takes counter2 + 83 and then counter2 + 23; the second write wins.
          counter=(counter2+83)%128;
          if(Stub.getDefaultImpl() != null){
            counter=(counter2+23)%128;
            int v =Stub.getDefaultImpl().getAppPid(packageName,userId,processName);
            // counter2 becomes counter + 17, which is the old counter2 plus 40 modulo 128, so it
            // keeps its parity; an even counter2 throws NullPointerException after delegating.
            // With counter2 1, counter becomes 24 and counter2 41, which is odd, and the result is
            // returned.
            counter2=(counter+17)%128;
            if(counter2%2 ==0){throw null;}
            return v;
          }
        }
        reply.readException();
        return reply.readInt();
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 36. Writes the token, then callingPackage. A reply marker of 0 returns null.
     */
    @Override
    public ComponentName getCallingActivity(IBinder token, String callingPackage) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      ComponentName _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        data.writeString(callingPackage);
        if (!remote.transact(36, data, reply, 0) && Stub.getDefaultImpl() != null) {
          // counter + 5 goes into counter2. An odd sum returns the default result; an even sum
          // calls the default implementation and then throws NullPointerException. With counter 0
          // the sum is 5 and the result is returned.
          counter2=(counter+5)%128;
          if(counter2%2 !=0){
            return Stub.getDefaultImpl().getCallingActivity(token, callingPackage);
          }
          Stub.getDefaultImpl().getCallingActivity(token, callingPackage);
          throw null;
        }
        reply.readException();
        // A nonzero marker means a ComponentName follows; it is rebuilt with its CREATOR,
        // alongside a counter step that does not branch.
        if (reply.readInt() != 0) {
          _result = android.content.ComponentName.CREATOR.createFromParcel(reply);
          counter=(counter2+115)%128;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 44 with the token alone. A zero marker returns null, and a nonzero one decodes the
     * ActivityInfo.
     */
    @Override
    public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      android.content.pm.ActivityInfo _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        if (!remote.transact(44, data, reply, 0)) {
          // Counter steps on the fallback path only set values; nothing branches on them here.
          counter=(counter2+29)%128;
          if (Stub.getDefaultImpl() != null) {
            counter2=(counter+3)%128;
            return Stub.getDefaultImpl().getActivityInfoForToken(token);
          }
        }
        reply.readException();
        if (reply.readInt() != 0) {
          _result = android.content.pm.ActivityInfo.CREATOR.createFromParcel(reply);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 38 with the token alone. Decodes a marker-guarded ComponentName, with parity checks on
     * the fallback and decode paths.
     */
    @Override
    public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
      // counter + 89 goes into counter2 before any parcel is obtained.
      counter2=(counter+89)%128;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      android.content.ComponentName _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        if (!remote.transact(38, data, reply, 0)) {
          // Fallback guard: counter + 35 is even when counter is odd, and that throws
          // NullPointerException before delegating.
          counter2=(counter+35)%128;
          if(counter2%2 ==0){
            Stub.getDefaultImpl();
            throw null;
          }
          if (Stub.getDefaultImpl() != null) {
            counter=(counter2+99)%128;
            return Stub.getDefaultImpl().getActivityClassForToken(token);
          }
        }
        reply.readException();
        if (reply.readInt() != 0) {
          // A present ComponentName is decoded, and then an even counter + 119, again when counter
          // is odd, divides by zero and throws ArithmeticException, dropping the decoded value.
          // With counter even the value is returned.
          counter2=(counter+119)%128;
          _result = android.content.ComponentName.CREATOR.createFromParcel(reply);
          if(counter2%2 ==0){
            int i=19/0;
          }
        } else {
          _result = null;
          // Null path: only a counter step, with no branch.
          counter=(counter2+83)%128;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Sends the package and user id under a code picked by counter parity. Each branch has its own
     * fallback guard.
     */
    @Override
    public void forceStopPackage(String packageName, int userId) throws RemoteException {
      // counter + 81 goes into counter2 and picks the code. Even (counter odd) sends code 115; odd
      // (counter even) sends code 53, the code case 53 reads. With counter 0 the sum 81 is odd, so
      // code 53 is used.
      counter2=(counter+81)%128;
      if((counter2%2 ==0) ){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          data.writeInt(userId);
          if (!remote.transact(115, data, reply, 0)) {
            // Fallback guard on counter + 101. 81 and 101 are both odd, so with no call in between
            // this throws NullPointerException on the code-115 path.
            counter2=(counter+101)%128;
            if((counter2%2 ==0) ){
              Stub.getDefaultImpl();
              throw null;
            }
            if (Stub.getDefaultImpl() != null) {
              Stub.getDefaultImpl().forceStopPackage(packageName, userId);
              return;
            }
          }
          reply.readException();
          // The handled code-115 path returns here after finally recycles, so it never reaches the
          // second block.
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        data.writeInt(userId);
        if (!remote.transact(53, data, reply, 0)) {
          // On the code-53 path, counter was even, so with no call in between counter + 101 is odd
          // and delegation proceeds.
          counter2=(counter+101)%128;
          if((counter2%2 ==0) ){
            Stub.getDefaultImpl();
            throw null;
          }
          if (Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().forceStopPackage(packageName, userId);
            return;
          }
        }
        reply.readException();
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 41. Sends the package, keepState, the observer binder and the user id, and returns the
     * boolean reply.
     */
    @Override
    public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        // keepState crosses as 1 or 0, and the observer as its binder, or null when no observer is
        // given, matching case 41.
        data.writeInt((keepState ? 1 : 0));
        data.writeStrongBinder((observer != null ? observer.asBinder() : null));
        data.writeInt(userId);

         if (!remote.transact(41, data, reply, 0)) {
           // Fallback: an even counter + 59 divides by zero and throws ArithmeticException before
           // delegation. counter + 33 has the same parity, so when the first check passes, the
           // second one after delegation does too. With counter 0, 59 and 33 are both odd and the
           // delegated result is returned.
           counter2=(counter+59)%128;
           if((counter2%2 ==0) ){
             Stub.getDefaultImpl();
             int i=15/0;
           }
           if (Stub.getDefaultImpl() != null) {
             boolean v=Stub.getDefaultImpl().clearApplicationUserData(packageName,keepState,observer,userId);
             counter2=(counter+33)%128;
             if((counter2%2 ==0) ){
               int i=89/0;
             }
             return v;
           }
         }

        reply.readException();
        // Any nonzero reply int is true; the counter step runs only for true.
        boolean v = reply.readInt() != 0;
        if (v) {
          counter2=(counter+53)%128;
        }
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    /**
     * Code 43 with the token. A nonzero reply int is true.
     */
    @Override
    public boolean finishActivityAffinity(IBinder token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
         if(!remote.transact(43, data, reply, 0)) {
           // Fallback guard: counter + 65 is even when counter is odd, and that throws
           // NullPointerException before delegating.
           counter2=(counter+65)%128;
           if((counter2%2 ==0) ){
             Stub.getDefaultImpl();
             throw null;
           }
           if((Stub.getDefaultImpl() != null )){
             return Stub.getDefaultImpl().finishActivityAffinity(token);
           }
        }
        reply.readException();
        boolean v = reply.readInt() != 0;
        if (v) {
          counter2=(counter+23)%128;
        }
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

            // Counters mixed on each call; certain values lead to thrown exceptions.
            public static int flowCounter;

            /**
             * flowState starts at 1 and flowCounter at 0. The methods from getCallingPackage
             * through getRunningServices step these two instead of counter and counter2.
             */
            public static int flowState = 1;

            /**
             * Code 35 with the token. Returns the reply string, subject to a parity check after
             * the read.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public String getCallingPackage(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    // z records that the call was unhandled and a default implementation exists.
                    // transact is called once and its result is not reused.
                    boolean z = false;
                    if (!this.remote.transact(35, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        z = true;
                    }
                    if (z) {
                        // Delegated path: a counter step with no branch, then the default result
                        // is returned.
                        int i = flowCounter + 13;
                        flowState = i % 128;
                        return Stub.getDefaultImpl().getCallingPackage(iBinder);
                    }
                    obtain2.readException();
                    String readString = obtain2.readString();
                    // Handled path: the string is read first, then flowCounter + 25 goes into
                    // flowState. An even sum, which happens when flowCounter is odd, throws
                    // NullPointerException after the reply was read. With flowCounter 0 the sum 25
                    // is odd and the string is returned.
                    int i = flowCounter + 25;
                    flowState = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 24 with the sender binder. Returns a marker-guarded IntentSenderData, or null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public IntentSenderData getIntentSender(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                IntentSenderData intentSenderData = null;
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    if (!this.remote.transact(24, obtain, obtain2, 0)) {
                        // Fallback guard: an even flowCounter + 71, when flowCounter is odd,
                        // fetches the default implementation and then throws ArithmeticException
                        // from the division by zero before delegating.
                        int i = flowCounter + 71;
                        flowState = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            int i2 = 95 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getIntentSender(iBinder);
                        }
                    }
                    obtain2.readException();
                    // A nonzero marker decodes the IntentSenderData, stepping flowCounter and
                    // flowState around the read; zero leaves the preset null.
                    if (obtain2.readInt() != 0) {
                        int i = flowState + 109;
                        flowCounter = i % 128;
                        intentSenderData = IntentSenderData.CREATOR.createFromParcel(obtain2);
                        int i2 = flowCounter + 69;
                        flowState = i2 % 128;
                    }
                    return intentSenderData;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Returns the descriptor every request token carries. The counter steps chain: with
             * flowCounter 0, flowState becomes 3 and flowCounter 94.
             */
            public String getInterfaceDescriptor() {
                int i = flowCounter + 3;
                flowState = i % 128;
                int i3 = flowState + 91;
                flowCounter = i3 % 128;
                return "com.calvitia.sdk.server.virtualservice.am.IActivityManager";
            }

            /**
             * Code 39 with the token. Returns the reply string, or the delegated value.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public String getPackageForToken(IBinder iBinder) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeStrongBinder(iBinder);
                    boolean z = false;
                    if (!this.remote.transact(39, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        z = true;
                    }
                    if (z) {
                        // Delegated path: flowState becomes flowCounter + 79, then flowState + 69
                        // goes into flowCounter. That second sum has flowCounter's parity, so
                        // ArithmeticException follows delegation exactly when flowCounter was odd.
                        // With flowCounter 0: flowState 79, sum 148, flowCounter 20, result
                        // returned.
                        int i = flowCounter + 79;
                        flowState = i % 128;
                        String packageForToken = Stub.getDefaultImpl().getPackageForToken(iBinder);
                        int i3 = flowState + 69;
                        flowCounter = i3 % 128;
                        if (i3 % 2 != 0) {
                            int i4 = 39 / 0;
                        }
                        return packageForToken;
                    } else {
                        // Handled path, or unhandled with no default: the header, then the string
                        // reply.
                        obtain2.readException();
                        return obtain2.readString();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 4 with the int argument. The string list comes back as an ArrayList, or null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getProcessPkgList(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    if (!this.remote.transact(4, obtain, obtain2, 0)) {
                        // Fallback guard: an even flowCounter + 121, when flowCounter is odd,
                        // throws NullPointerException before delegating.
                        int i1 = flowCounter + 121;
                        flowState = i1 % 128;
                        if (i1 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            // flowCounter has not changed since the guard, so with no call in
                            // between flowCounter + 59 is odd whenever the guard let the call
                            // through, and the division below is skipped.
                            int i3 = flowCounter + 59;
                            flowState = i3 % 128;
                            List<String> processPkgList = Stub.getDefaultImpl().getProcessPkgList(i);
                            if (i3 % 2 == 0) {
                                int i4 = 21 / 0;
                            }
                            return processPkgList;
                        }
                    }
                    obtain2.readException();
                    ArrayList<String> createStringArrayList = obtain2.createStringArrayList();
                    // Trailing step after reading the list; it has no branch.
                    int i5 = flowState + 81;
                    flowCounter = i5 % 128;
                    return createStringArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 54 with the int argument. Returns a marker-guarded RunningAppProcessInfo, or
             * null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int i) throws RemoteException {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    if (!this.remote.transact(54, obtain, obtain2, 0)) {
                        // Fallback guard on flowState + 61: an odd sum, when flowState is even,
                        // throws NullPointerException before delegating. With flowState 1 the sum
                        // 62 is even and delegation proceeds.
                        int i1 = flowState + 61;
                        flowCounter = i1 % 128;
                        if (i1 % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getRunningAppProcessInfo(i);
                        }
                    }
                    obtain2.readException();
                    // A nonzero marker takes a step and then decodes with
                    // RunningAppProcessInfo.CREATOR; zero returns the preset null.
                    if (obtain2.readInt() != 0) {
                        int i2 = flowCounter + 37;
                        flowState = i2 % 128;
                        runningAppProcessInfo = ActivityManager.RunningAppProcessInfo.CREATOR.createFromParcel(obtain2);
                    }
                    return runningAppProcessInfo;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends no arguments. The code and flag come from flowCounter parity, and the reply is
             * a typed list.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
                // flowCounter + 23 goes into flowState and picks the code. An odd sum sends code
                // 45, the code case 45 reads, with flag 0; an even sum sends code 61 with flag 1.
                // With flowCounter 0 the sum 23 is odd, so code 45 is used.
                int i = flowCounter + 23;
                flowState = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean transact;
                    if (i % 2 != 0) {
                        transact = this.remote.transact(45, obtain, obtain2, 0);
                    } else {
                        transact = this.remote.transact(61, obtain, obtain2, 1);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        // Delegated path: flowState + 77 decides whether to throw after
                        // delegation. flowState was set to flowCounter + 23, so with no call in
                        // between this sum has flowCounter's parity: the code-45 path returns the
                        // result and the code-61 path ends in NullPointerException.
                        int i3 = flowState + 91;
                        flowCounter = i3 % 128;
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = Stub.getDefaultImpl().getRunningAppProcesses();
                        int i5 = flowState + 77;
                        flowCounter = i5 % 128;
                        if (i5 % 2 != 0) {
                            throw null;
                        }
                        return runningAppProcesses;
                    }
                    obtain2.readException();
                    // The header, then a typed list built with RunningAppProcessInfo.CREATOR.
                    return obtain2.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 32 with no arguments. Returns the string list.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getRunningPackageNames() throws RemoteException {
                // flowCounter + 5 goes into flowState; nothing branches on it.
                int i = flowCounter + 5;
                flowState = i % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                List<String> list = null;
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean transact = this.remote.transact(32, obtain, obtain2, 0);
                    if (!transact) {
                        // Fallback: a counter step and, with a default implementation, a direct
                        // return of its list.
                        int i2 = flowCounter + 43;
                        flowState = i2 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getRunningPackageNames();
                        }
                    }
                    obtain2.readException();
                    // The list is read before the parity check. When flowCounter + 83 is even,
                    // which happens when flowCounter is odd, the decoded list is dropped and the
                    // division throws ArithmeticException. With flowCounter 0, 83 is odd and the
                    // list is returned.
                    list = obtain2.createStringArrayList();
                    int i3 = flowCounter + 83;
                    flowState = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 93 / 0;
                    }
                    return list;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 33 with no arguments. Returns the string list.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<String> getRunningProcessNames() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (!this.remote.transact(33, obtain, obtain2, 0)) {
                        // Delegated path: flowCounter becomes flowState + 91, then flowCounter +
                        // 41 goes into flowState, so that sum has flowState's original parity. Odd
                        // returns the default's list; even calls the default and then throws
                        // NullPointerException. With flowState 1: flowCounter 92, sum 133, odd,
                        // list returned.
                        int i1 = flowState + 91;
                        flowCounter = i1 % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int i = flowCounter + 41;
                            flowState = i % 128;
                            if (i % 2 != 0) {
                                return Stub.getDefaultImpl().getRunningProcessNames();
                            }
                            Stub.getDefaultImpl().getRunningProcessNames();
                            throw null;
                        }
                    }
                    obtain2.readException();
                    ArrayList<String> createStringArrayList = obtain2.createStringArrayList();
                    return createStringArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends maxNum under a code picked by flowCounter parity and returns a typed list.
             */
            @Override // com.calvitia.sdk.server.virtualservice.am.IActivityManager
            public List<RunningServiceInfoEx> getRunningServices(int i) throws RemoteException {
                // flowCounter + 109 goes into flowState and picks the code. An odd sum uses code
                // 46, the code case 46 reads; an even sum uses code 79. With flowCounter 0 the sum
                // 109 is odd, so code 46 is used.
                int i2 = flowCounter + 109;
                flowState = i2 % 128;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeInt(i);
                    boolean transact;
                    if (i2 % 2 != 0) {
                        transact = this.remote.transact(46, obtain, obtain2, 0);
                    } else {
                        transact = this.remote.transact(79, obtain, obtain2, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        // After delegating, an odd flowState + 97 throws NullPointerException.
                        // flowState came from flowCounter + 109, so with no call in between this
                        // sum has flowCounter's parity: the code-46 path returns and the code-79
                        // path throws.
                        List<RunningServiceInfoEx> runningServices = Stub.getDefaultImpl().getRunningServices(i);
                        int i4 = flowState + 97;
                        flowCounter = i4 % 128;
                        if (i4 % 2 != 0) {
                            throw null;
                        }
                        return runningServices;
                    }
                    obtain2.readException();
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = obtain2.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    return createTypedArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 42. Writes package, maxNum and flags in the order case 42 reads; no counters
             * are touched.
             */
            @Override
            public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(maxNum);
                    data.writeInt(flags);
                    // Only an unhandled call with a default implementation delegates. Any other
                    // outcome reads the header and the typed list.
                    if (!remote.transact(42, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServices(packageName, maxNum, flags);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 48 with maxNum. The list is rebuilt with RunningTaskInfo.CREATOR.
             */
            @Override
            public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(maxNum);
                    if (!remote.transact(48, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTasks(maxNum);
                    }
                    reply.readException();
                    return reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 14. Any nonzero reply int is true.
             */
            @Override
            public boolean isActivityRunning(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    if (!remote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isActivityRunning(packageName);
                    }
                    reply.readException();
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 30. The two strings are written in the order case 30 reads as packageName and
             * processName.
             */
            @Override
            public int initProcess(String origProcessName, String hostProcessName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    _data.writeString(origProcessName);
                    _data.writeString(hostProcessName);
                    if (!remote.transact(30, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initProcess(origProcessName, hostProcessName);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 27 with the intent behind a presence marker.
             */
            @Override
            public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The else branch also runs when the call was unhandled and no default
                    // implementation exists, so readException is attempted then as well.
                    if (!remote.transact(27, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().handleDownloadCompleteIntent(intent);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2. _result starts false, and a nonzero reply int sets it.
             */
            @Override
            public boolean isAppPid(int pid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    _data.writeInt(pid);
                    if (!remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAppPid(pid);
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 49. Returns a typed list of AppTaskInfo.
             */
            @Override
            public List<AppTaskInfo> getTaskInfoList(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(pkgName);
                    if (!remote.transact(49, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTaskInfoList(pkgName);
                    }
                    reply.readException();
                    List<AppTaskInfo> mList = reply.createTypedArrayList(AppTaskInfo.CREATOR);
                    return mList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 1. The pid goes in, and the int from the reply comes back unchanged.
             */
            @Override
            public int getUidByPid(int pid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    _data.writeInt(pid);
                    if (!remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUidByPid(pid);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 19. Marker 0 returns null; otherwise the AppTaskInfo is decoded.
             */
            @Override
            public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(taskId);
                    if (!remote.transact(19, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTaskInfo(taskId);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        return AppTaskInfo.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 26. Writes the package, then the user id; any nonzero reply int is true.
             */
            @Override
            public boolean isAppInactive(String packageName, int userID) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = false;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(userID);
                    if (!remote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAppInactive(packageName, userID);
                    }
                    reply.readException();
                    if (reply.readInt() != 0)
                        z = true;
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Parcels are recycled by hand on each exit instead of in a finally block, and each
             * path releases both exactly once. Leaving the labelled block readReply with break
             * means the reply should be read.
             */
            @Override
            public boolean isApplicationRunning(String pkgName, boolean includingForce) throws RemoteException {
                try {
                    // counter + 77 goes into counter2, and its parity selects the transaction.
                    // With counter 0 the sum 77 is odd, so code 11, the code case 11 reads, is
                    // used.
                    int step = counter + 77;
                    counter2 = step % 128;
                    int parity = step % 2;
                    boolean running = false;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    readReply: {
                        // Even parity sends code 127 with flag 1 (one-way); odd parity sends code
                        // 11 with flag 0.
                        if (parity == 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(pkgName);
                                data.writeInt(includingForce ? 1 : 0);
                                // The ternary is 1 when transact returned false. Any other value
                                // means the call was handled, and the reply is read.
                                if ((!remote.transact(127, data, reply, 1) ? 1 : 0) != 1) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                // A failure while writing or transacting recycles both parcels and
                                // rethrows; the outer catch passes it on through rethrow.
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                        } else {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(pkgName);
                                data.writeInt(includingForce ? 1 : 0);
                                // A true result skips the fallback and reads the reply.
                                if (remote.transact(11, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                        }
                        // The remote side did not handle the call: fall back to the default implementation.
                        boolean applicationRunning;
                        try {
                            // 86 marks a missing default implementation, and control then goes to
                            // reading the reply parcel as if the call had been handled.
                            if ((IActivityManager.Stub.getDefaultImpl() != null ? 16 : 86) == 86) {
                                break readReply;
                            }
                            applicationRunning = IActivityManager.Stub.getDefaultImpl().isApplicationRunning(pkgName, includingForce);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // Delegated result: the parcels are released before returning.
                        reply.recycle();
                        data.recycle();
                        return applicationRunning;
                    }
                    int flag;
                    try {
                        reply.readException();
                        // 59 marks a nonzero reply int and 57 a zero one; the next test turns 59
                        // into true.
                        flag = reply.readInt() != 0 ? 59 : 57;
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    if (flag != 57) {
                        running = true;
                    } else {
                        // False path: a counter step only.
                        int next = counter + 95;
                        counter2 = next % 128;
                        int nextParity = next % 2;
                    }
                    reply.recycle();
                    data.recycle();
                    return running;
                } catch (Throwable thrown) {
                    // Every Throwable, checked or not, reaches the caller through rethrow.
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 16 with the package name. Recycling is done by hand on each exit, as in
             * isApplicationRunning.
             */
            @Override
            public void killApplication(String pkgName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeString(pkgName);
                            // 95 means transact returned true, and the reply is read. 23 means
                            // unhandled, and the fallback is tried.
                            if ((!remote.transact(16, data, reply, 0) ? 23 : 95) != 23) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // Counter step on the fallback path; its parity is not used.
                        int step = counter2 + 45;
                        counter = step % 128;
                        int parity = step % 2;
                        try {
                            // 96 marks a default implementation being present; otherwise the reply
                            // is read.
                            if ((IActivityManager.Stub.getDefaultImpl() != null ? 96 : 76) != 96) {
                                break readReply;
                            }
                            IActivityManager.Stub.getDefaultImpl().killApplication(pkgName);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    try {
                        reply.readException();
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    // Trailing step after a handled call; it has no branch.
                    int step = counter + 107;
                    counter2 = step % 128;
                    int parity = step % 2;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the process name under a code picked by counter2 parity, with a parity check
             * after a read reply.
             */
            @Override
            public void killProcess(String procName) throws RemoteException {
                try {
                    // counter2 + 97 goes into counter and picks the transaction. An odd sum sends
                    // code 112 with flag 1; an even sum sends code 17, the code case 17 reads,
                    // with flag 0. With counter2 1 the sum 98 is even, so code 17 is used.
                    int step = counter2 + 97;
                    counter = step % 128;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    readReply: {
                        if (step % 2 != 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(procName);
                                // A true result on code 112 reads the reply; a false one goes to
                                // the default implementation check.
                                if (remote.transact(112, data, reply, 1)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                        } else {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(procName);
                                // On code 17 a false transact result goes to the fallback, and a
                                // true one reads the reply.
                                if ((!remote.transact(17, data, reply, 0) ? 1 : 0) != 1) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                        }
                        try {
                            // 56 marks no default implementation, which sends control to reading
                            // the reply.
                            if ((IActivityManager.Stub.getDefaultImpl() != null ? 7 : 56) == 56) {
                                break readReply;
                            }
                            IActivityManager.Stub.getDefaultImpl().killProcess(procName);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        // Delegated path: a step with no branch, then return.
                        int next = counter2 + 47;
                        counter = next % 128;
                        int parity = next % 2;
                        return;
                    }
                    try {
                        reply.readException();
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    // After a read reply, an odd counter2 + 101 divides by zero and throws
                    // ArithmeticException. 97 and 101 are both odd, so with no call in between the
                    // code-17 path returns and the code-112 path throws. With counter2 1 the sum
                    // is 102, and the method returns.
                    int next = counter2 + 101;
                    counter = next % 128;
                    if ((next % 2 != 0 ? 9 : 16) != 9) {
                        return;
                    }
                    try {
                        int quotient = 77 / 0;
                        return;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 10 with the package name. A true transact result goes straight to reading the
             * reply.
             */
            @Override
            public void onApplicationBinded(String pkg) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeString(pkg);
                            if (remote.transact(10, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // Fallback: counter + 39 goes into counter2. An even sum, which happens
                        // when counter is odd, throws NullPointerException before delegating.
                        int step = counter + 39;
                        counter2 = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity == 0) {
                                IActivityManager.Stub.getDefaultImpl();
                                throw null;
                            }
                            if (IActivityManager.Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            IActivityManager.Stub.getDefaultImpl().onApplicationBinded(pkg);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        // After delegation, counter2 + 17 goes into counter. counter2 is counter +
                        // 39 modulo 128, so this sum has counter's parity. The guard above only
                        // let an even counter through, so with no call in between the 97 branch
                        // returns and the throw below is not reached.
                        int next = counter2 + 17;
                        counter = next % 128;
                        if ((next % 2 == 0 ? 97 : 17) == 97) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    try {
                        reply.readException();
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 31 with two strings. The labelled block useDefault is left only when transact
             * returned false and a default implementation exists. Every other outcome, including
             * an unhandled call with no default, reads the header and the int from reply.
             */
            @Override
            public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    useDefault: {
                        int zero;
                        int result;
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeString(pkgName);
                            data.writeString(processName);
                            IBinder binder = remote;
                            zero = 0;
                            // The first ternary is 1 for a handled call, and the second is 1 when
                            // there is no default implementation; both must be 0 to delegate.
                            if ((!binder.transact(31, data, reply, 0) ? 0 : 1) != 1
                                    && (IActivityManager.Stub.getDefaultImpl() != null ? 0 : 1) != 1) {
                                break useDefault;
                            }
                            reply.readException();
                            result = reply.readInt();
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        // After reading, counter2 + 99 goes into counter. An even sum, when
                        // counter2 is odd, returns the result; an odd sum, with the parcels
                        // already recycled, throws NullPointerException. With counter2 1 the sum
                        // 100 is even and the result is returned.
                        int step = counter2 + 99;
                        counter = step % 128;
                        if ((step % 2 != 0 ? 1 : zero) != 1) {
                            return result;
                        }
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    // Delegated path: a counter step with no branch, then the default's id is
                    // returned after recycling.
                    int step = counter2 + 3;
                    counter = step % 128;
                    int parity = step % 2;
                    int stubId;
                    try {
                        stubId = IActivityManager.Stub.getDefaultImpl()
                                .queryStubIdByPkgNameAndProcessName(pkgName, processName);
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    return stubId;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Builds the code-50 request in stages, each a labelled block: packageName and
             * attributionTag as strings, the receiver binder or null, the filter behind a presence
             * marker, then stubId and flags. An exception while writing or transacting breaks to
             * failed, which recycles both parcels and rethrows.
             */
            @Override
            public void registerReceiver(String packageName, String attributionTag, IIntentReceiver receiver, IntentFilter filter, int stubId,
                    int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    failed: {
                        IBinder binder;
                        binderReady: {
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(packageName);
                                data.writeString(attributionTag);
                                // 77 marks a null receiver, which is written as a null binder.
                                if ((receiver != null ? 81 : 77) == 77) {
                                    binder = null;
                                    break binderReady;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            // counter + 91 goes into counter2. An odd sum takes the receiver's
                            // binder; an even sum calls asBinder, discards it and throws
                            // NullPointerException. With counter 0 the sum 91 is odd.
                            int step = counter + 91;
                            counter2 = step % 128;
                            int parity = step % 2;
                            try {
                                if (parity != 0) {
                                    binder = receiver.asBinder();
                                    break binderReady;
                                }
                                receiver.asBinder();
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            try {
                                throw null;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        int one;
                        filterWritten: {
                            try {
                                // one is set to 1 here and later stands in for a false transact
                                // result in the delegation test.
                                data.writeStrongBinder(binder);
                                one = 1;
                                if (filter == null) {
                                    data.writeInt(0);
                                    break filterWritten;
                                }
                                data.writeInt(1);
                                filter.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            // Counter step taken only when a filter was written.
                            int step = counter + 119;
                            counter2 = step % 128;
                            int parity = step % 2;
                        }
                        useDefault: {
                            try {
                                data.writeInt(stubId);
                                data.writeInt(flags);
                                // Delegates only when the call was unhandled and a default
                                // implementation exists (83). Otherwise the header is read and the
                                // parcels are released.
                                if ((remote.transact(50, data, reply, 0) ? 0 : one) != 0
                                        && (IActivityManager.Stub.getDefaultImpl() != null ? 83 : 88) != 88) {
                                    break useDefault;
                                }
                                reply.readException();
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                        // counter2 + 9 goes into counter. An even sum delegates and returns
                        // normally; an odd sum delegates, recycles and then throws
                        // NullPointerException, so the registration still happens before the
                        // throw.
                        int step = counter2 + 9;
                        counter = step % 128;
                        int parity = step % 2;
                        delegated: {
                            try {
                                if (parity == 0) {
                                    IActivityManager.Stub.getDefaultImpl().registerReceiver(packageName, attributionTag, receiver, filter, stubId, flags);
                                    break delegated;
                                }
                                IActivityManager.Stub.getDefaultImpl().registerReceiver(packageName, attributionTag, receiver, filter, stubId, flags);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            try {
                                throw null;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    // failed path: release both parcels, then rethrow the captured error.
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 23 with the sender binder. There is no result, only the exception header.
             */
            @Override
            public void removeIntentSender(IBinder sender) throws RemoteException {
                try {
                    // counter + 33 goes into counter2; it is not branched on here.
                    int step = counter + 33;
                    counter2 = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int zero;
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeStrongBinder(sender);
                            IBinder binder = remote;
                            zero = 0;
                            // 48 means handled, and the reply is read. 75 means unhandled, and the
                            // fallback is tried.
                            if ((!binder.transact(23, data, reply, 0) ? 75 : 48) != 75) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // Fallback step only. Without a default implementation the reply is read.
                        int next = counter2 + 37;
                        counter = next % 128;
                        int nextParity = next % 2;
                        try {
                            if (IActivityManager.Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            IActivityManager.Stub.getDefaultImpl().removeIntentSender(sender);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    try {
                        reply.readException();
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    // After a read reply, an even counter2 + 15 returns and an odd one throws
                    // NullPointerException after recycling. counter2 was set to counter + 33, so
                    // with no call in between this follows counter's parity: counter 0 gives
                    // counter2 33 and a sum of 48, which is even, so the method returns.
                    int next = counter2 + 15;
                    counter = next % 128;
                    if ((next % 2 == 0 ? 1 : zero) == 1) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 18. Writes the intent behind a presence marker, then stubId and flags, which
             * case 18 reads as flags and userId. The result is decoded from a marker-guarded
             * reply.
             */
            @Override
            public ActivityInfo resolveActivityInfo(Intent intent, int stubId, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    failed: {
                        int one;
                        intentWritten: {
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                // one holds 1 for the marker test below, where it signals a zero
                                // marker.
                                one = 1;
                                if (intent == null) {
                                    data.writeInt(0);
                                    break intentWritten;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            // Counter step taken only when an intent is present.
                            int step = counter2 + 65;
                            counter = step % 128;
                            int parity = step % 2;
                            try {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        ActivityInfo info;
                        readReply: {
                            try {
                                data.writeInt(stubId);
                                data.writeInt(flags);
                                // 54 marks an unhandled call. 63 means handled, and the reply is
                                // read with info preset to null.
                                int handled = !remote.transact(18, data, reply, 0) ? 54 : 63;
                                info = null;
                                if (handled != 54) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            // Fallback: counter2 + 73 goes into counter. An odd sum, which happens
                            // when counter2 is even, throws NullPointerException before
                            // delegating. Without a default implementation (56) the reply is read.
                            int step = counter2 + 73;
                            counter = step % 128;
                            int parity = step % 2;
                            ActivityInfo delegatedInfo;
                            try {
                                if (parity != 0) {
                                    IActivityManager.Stub.getDefaultImpl();
                                    throw null;
                                }
                                if ((IActivityManager.Stub.getDefaultImpl() != null ? 49 : 56) == 56) {
                                    break readReply;
                                }
                                delegatedInfo = IActivityManager.Stub.getDefaultImpl().resolveActivityInfo(intent, stubId, flags);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return delegatedInfo;
                        }
                        infoRead: {
                            try {
                                reply.readException();
                                // A zero marker leaves info null and skips decoding. A nonzero
                                // marker decodes the ActivityInfo and takes a counter step.
                                if ((reply.readInt() != 0 ? 0 : one) != 0) {
                                    break infoRead;
                                }
                                info = ActivityInfo.CREATOR.createFromParcel(reply);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int step = counter2 + 13;
                            counter = step % 128;
                            int parity = step % 2;
                        }
                        reply.recycle();
                        data.recycle();
                        return info;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 9 with package and process strings. There is no result.
             */
            @Override
            public void restartAppProcess(String pkg, String process) throws RemoteException {
                try {
                    // counter + 41 goes into counter2; it is not branched on.
                    int step = counter + 41;
                    counter2 = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int zero;
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeString(pkg);
                            data.writeString(process);
                            IBinder binder = remote;
                            zero = 0;
                            // 60 means handled and goes to the reply; 28 tries the fallback.
                            if ((!binder.transact(9, data, reply, 0) ? 28 : 60) != 28) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int next = counter2 + 99;
                        counter = next % 128;
                        int nextParity = next % 2;
                        try {
                            if ((IActivityManager.Stub.getDefaultImpl() != null ? 29 : 75) == 75) {
                                break readReply;
                            }
                            IActivityManager.Stub.getDefaultImpl().restartAppProcess(pkg, process);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    try {
                        reply.readException();
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    // After a read reply, counter + 99 goes into counter2. An odd sum returns, and
                    // an even sum throws NullPointerException after recycling. With counter 0 the
                    // sum 99 is odd, so the method returns.
                    int next = counter + 99;
                    counter2 = next % 128;
                    if ((next % 2 != 0 ? 1 : zero) != 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 34 with the intent behind a presence marker.
             */
            @Override
            public void sendBroadcast(Intent intent) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    useDefault: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int zero = 0;
                            if ((intent != null ? 0 : 1) != 0) {
                                data.writeInt(0);
                            } else {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                            // Delegates only when transact returned false and a default
                            // implementation exists. All other outcomes read the header and
                            // return.
                            if ((remote.transact(34, data, reply, 0) ? 1 : zero) != 1 && IActivityManager.Stub.getDefaultImpl() != null) {
                                break useDefault;
                            }
                            reply.readException();
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    // Delegated path: counter becomes counter2 + 111, then counter + 23 goes into
                    // counter2. 111 + 23 is even, so that sum has counter2's original parity. Odd
                    // returns; even throws NullPointerException after the broadcast was delegated.
                    // With counter2 1: counter 112, sum 135, odd, return.
                    int step = counter2 + 111;
                    counter = step % 128;
                    int parity = step % 2;
                    try {
                        IActivityManager.Stub.getDefaultImpl().sendBroadcast(intent);
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    int next = counter + 23;
                    counter2 = next % 128;
                    if (next % 2 != 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable t) {
                        throw t;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Code 47 with the intent behind a presence marker. The delegated path returns from
             * inside try, so only the handled path reaches the trailing check.
             */
            @Override
            public void sendBroadcastToApp(final Intent intent) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                        Proxy2.counter = (Proxy2.counter2 + 117) % 128;
                    }
                    if (!this.remote.transact(47, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter2 = (Proxy2.counter + 49) % 128;
                        IActivityManager.Stub.getDefaultImpl().sendBroadcastToApp(intent);
                        return;
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                // After a handled call, counter + 59 goes into counter2. An even sum, which
                // happens when counter is odd, throws NullPointerException after the transaction
                // has already completed.
                final int counter = Proxy2.counter + 59;
                Proxy2.counter2 = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
            }

            /**
             * Code 25. Writes the package, the boolean as 1 or 0, and the int, in the order case
             * 25 reads. The counter steps here only set values.
             */
            @Override
            public void setAppInactive(final String s, final boolean b, final int n) throws RemoteException {
                Proxy2.counter = (Proxy2.counter2 + 31) % 128;
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    obtain.writeString(s);
                    obtain.writeInt(b ? 1 : 0);
                    obtain.writeInt(n);
                    if (!this.remote.transact(25, obtain, obtain2, 0)) {
                        Proxy2.counter = (Proxy2.counter2 + 43) % 128;
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            IActivityManager.Stub.getDefaultImpl().setAppInactive(s, b, n);
                            return;
                        }
                    }
                    obtain2.readException();
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int startActivities(final Intent[] intents, final String[] values, final IBinder binder, final Bundle bundle, final String s, final int i) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // writeTypedArray writes a null array as a negative length, which case 5 turns
                    // back into null.
                    parcel.writeTypedArray(intents, 0);
                    parcel.writeStringArray(values);
                    parcel.writeStrongBinder(binder);
                    // Bundle presence marker: a null bundle writes 0 and no body.
                    if (bundle == null) {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 27) % 128;
                    }
                    else {
                        // For a non-null bundle, counter2 + 47 goes into counter and decides the
                        // marker: 1 when even, 0 when odd. The bundle body is written after either
                        // marker.
                        final int counter2 = Proxy2.counter2 + 47;
                        Proxy2.counter = counter2 % 128;
                        if (counter2 % 2 == 0) {
                            parcel.writeInt(1);
                        }
                        else {
                            parcel.writeInt(0);
                        }
                        bundle.writeToParcel(parcel, 0);
                    }
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (!this.remote.transact(5, parcel, parcel2, 0)) {
                        // Fallback guard: an odd counter2 + 71, which happens when counter2 is
                        // even, throws NullPointerException before delegating.
                        final int counter3 = Proxy2.counter2 + 71;
                        Proxy2.counter = counter3 % 128;
                        if (counter3 % 2 != 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            return IActivityManager.Stub.getDefaultImpl().startActivities(intents, values, binder, bundle, s, i);
                        }
                    }
                    parcel2.readException();
                    int int1 = parcel2.readInt();
                    Proxy2.counter2 = (Proxy2.counter + 19) % 128;
                    return int1;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 6. Writes the intent, activity info and bundle behind presence markers, the
             * binder between the last two, and the string and int pairs after, matching case 6.
             * The counter steps only set values.
             */
            @Override
            public int startActivity(final Intent intent, final ActivityInfo activityInfo, final IBinder binder, final Bundle bundle, final String s, final int i, final String s2, final int j) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent != null) {
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    if (activityInfo != null) {
                        parcel.writeInt(1);
                        activityInfo.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 101) % 128;
                    }
                    parcel.writeStrongBinder(binder);
                    if (bundle != null) {
                        Proxy2.counter2 = (Proxy2.counter + 107) % 128;
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter = (Proxy2.counter2 + 117) % 128;
                    }
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    parcel.writeString(s2);
                    parcel.writeInt(j);
                    if (!this.remote.transact(6, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        return IActivityManager.Stub.getDefaultImpl().startActivity(intent, activityInfo, binder, bundle, s, i, s2, j);
                    }
                    parcel2.readException();
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int startActivityFromHistory(final Intent intent) throws RemoteException {
                // counter becomes counter2 + 119 before any parcel work.
                Proxy2.counter = (Proxy2.counter2 + 119) % 128;
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        // For a present intent, counter + 41 decides the layout. Odd writes marker
                        // 1 and the intent with flag 0; even writes marker 0 and the intent with
                        // flag 1. counter + 41 has counter2's parity, so counter2 1 gives counter
                        // 120, a sum of 161, and marker 1.
                        final int counter2 = Proxy2.counter + 41;
                        Proxy2.counter2 = counter2 % 128;
                        if (counter2 % 2 == 0) {
                            parcel.writeInt(0);
                            intent.writeToParcel(parcel, 1);
                        }
                        else {
                            parcel.writeInt(1);
                            intent.writeToParcel(parcel, 0);
                        }
                    }
                    if (!this.remote.transact(8, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter = (Proxy2.counter2 + 107) % 128;
                        return IActivityManager.Stub.getDefaultImpl().startActivityFromHistory(intent);
                    }
                    parcel2.readException();
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 7. Writes the sender binder, the optional intent, the result binder, resultWho,
             * requestCode, the optional bundle, then the two flag ints, the order case 7 reads.
             */
            @Override
            public boolean startActivityIntentSender(final IBinder binder, final Intent intent, final IBinder binder2, final String s, final int i, final Bundle bundle, final int j, final int k) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    parcel.writeStrongBinder(binder);
                    if (intent == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        Proxy2.counter2 = (Proxy2.counter + 57) % 128;
                        parcel.writeInt(1);
                        intent.writeToParcel(parcel, 0);
                        Proxy2.counter2 = (Proxy2.counter + 101) % 128;
                    }
                    parcel.writeStrongBinder(binder2);
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (bundle == null) {
                        parcel.writeInt(0);
                    }
                    else {
                        Proxy2.counter2 = (Proxy2.counter + 77) % 128;
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    parcel.writeInt(j);
                    parcel.writeInt(k);
                    if (!this.remote.transact(7, parcel, parcel2, 0)) {
                        // Fallback: counter + 81 goes into counter2. An even sum, which happens
                        // when counter is odd, fetches the default implementation and then throws
                        // ArithmeticException from the division before delegating.
                        final int counter = Proxy2.counter + 81;
                        Proxy2.counter2 = counter % 128;
                        boolean hasDefaultImpl;
                        if (counter % 2 == 0) {
                            final IActivityManager defaultImpl = IActivityManager.Stub.getDefaultImpl();
                            final int i2 = 62 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        }
                        else {
                            hasDefaultImpl = IActivityManager.Stub.getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            // counter2 + 43 goes into counter. counter2 is counter + 81 modulo
                            // 128, so this sum has counter's parity, and the guard above only
                            // passes an even counter. With no call in between, the division after
                            // delegation is skipped and the result is returned.
                            final int counter2 = Proxy2.counter2 + 43;
                            Proxy2.counter = counter2 % 128;
                            final boolean startActivityIntentSender = IActivityManager.Stub.getDefaultImpl().startActivityIntentSender(binder, intent, binder2, s, i, bundle, j, k);
                            if (counter2 % 2 != 0) {
                                final int i3 = 51 / 0;
                            }
                            return startActivityIntentSender;
                        }
                    }
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 52. Writes the component behind a marker, the profile string, the flags, the
             * bundle behind a marker, the watcher and connection as binders or null, then the int
             * and the abi string.
             */
            @Override
            public boolean startInstrumentation(final ComponentName componentName, final String s, final int i, final Bundle bundle, final IInstrumentationWatcher instrumentationWatcher, final IUiAutomationConnection uiAutomationConnection, final int j, final String s2) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (componentName != null) {
                        parcel.writeInt(1);
                        componentName.writeToParcel(parcel, 0);
                        Proxy2.counter = (Proxy2.counter2 + 23) % 128;
                    }
                    else {
                        parcel.writeInt(0);
                        Proxy2.counter2 = (Proxy2.counter + 89) % 128;
                    }
                    parcel.writeString(s);
                    parcel.writeInt(i);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    IBinder watcherBinder;
                    if (instrumentationWatcher == null) {
                        watcherBinder = null;
                    }
                    else {
                        watcherBinder = instrumentationWatcher.asBinder();
                        Proxy2.counter = (Proxy2.counter2 + 49) % 128;
                    }
                    parcel.writeStrongBinder(watcherBinder);
                    IBinder connectionBinder = null;
                    // For a present connection, counter2 + 71 goes into counter and the binder is
                    // taken. An odd sum, when counter2 is even, then divides by zero and throws
                    // ArithmeticException before the request is sent.
                    if (uiAutomationConnection != null) {
                        final int counter = Proxy2.counter2 + 71;
                        Proxy2.counter = counter % 128;
                        connectionBinder = uiAutomationConnection.asBinder();
                        if (counter % 2 != 0) {
                            final int i2 = 17 / 0;
                        }
                    }
                    parcel.writeStrongBinder(connectionBinder);
                    parcel.writeInt(j);
                    parcel.writeString(s2);
                    if (!this.remote.transact(52, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        return IActivityManager.Stub.getDefaultImpl().startInstrumentation(componentName, s, i, bundle, instrumentationWatcher, uiAutomationConnection, j, s2);
                    }
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 51 with the receiver's binder, or null when no receiver is given.
             */
            @Override
            public void unregisterReceiver(final IIntentReceiver intentReceiver) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    IBinder asBinder;
                    if (intentReceiver != null) {
                        Proxy2.counter2 = (Proxy2.counter + 83) % 128;
                        asBinder = intentReceiver.asBinder();
                        Proxy2.counter = (Proxy2.counter2 + 67) % 128;
                    }
                    else {
                        asBinder = null;
                    }
                    parcel.writeStrongBinder(asBinder);
                    if (!this.remote.transact(51, parcel, parcel2, 0) && IActivityManager.Stub.getDefaultImpl() != null) {
                        Proxy2.counter2 = (Proxy2.counter + 119) % 128;
                        IActivityManager.Stub.getDefaultImpl().unregisterReceiver(intentReceiver);
                        return;
                    }
                    parcel2.readException();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * T is inferred as an unchecked type at each call site, so any Throwable, checked ones
             * included, leaves without wrapping or a throws clause. The unchecked cast is erased,
             * so nothing is checked at run time. The declared RuntimeException return type lets
             * callers write throw rethrow(t), which the compiler treats as the end of the path.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T)t;
            }
        }

  public static final int FIRST_TRANSACTION = 25;

        public static final int TRANSACTION_MARK = 45;

        // The fallback a proxy call uses when the remote leaves it unhandled; null while sDefaultImpl is unset.
        public static IActivityManager getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }

    // Implementation whose methods return fixed values.
    public class VirtualActivityManagerImpl implements IActivityManager {
        // Counters advanced by every call; their parity picks the branch taken.
        public static int counterA;
        /**
         * counterB starts at 1 and counterA at 0, and every write stores a sum modulo 128. Each
         * method reads one counter and writes the other, so parity-dependent results such as
         * isAppPid or startActivityFromHistory change with the calls made before.
         */
        public static int counterB = 1;

        /**
         * Returns null when counterA is even and throws ArithmeticException when it is odd: 41 and
         * 85 are both odd, so base + 41 and base + 85 share a parity. With counterA 0, counterB
         * becomes 41 and then 85, and the result is null.
         */
        @Override
        public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
            int base = counterA;
            int next = base + 41;
            counterB = next % 128;
            int parity = next % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            base += 85;
            counterB = base % 128;
            if ((base % 2 != 0 ? 1 : zero) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only sets counterB to counterA + 107; there is no other effect.
         */
        @Override
        public void activityCreated(IBinder token, IBinder task, int virtualPid) throws RemoteException {
            int next = counterA + 107;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Returns normally when counterA + 99 is odd, that is when counterA is even. Otherwise the
         * division by zero throws ArithmeticException.
         */
        @Override
        public void activityDestroyed(IBinder token) throws RemoteException {
            int next = counterA + 99;
            counterB = next % 128;
            if ((next % 2 == 0 ? 38 : 13) != 38) {
                return;
            }
            try {
                int trap = 66 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only sets counterA to counterB + 101.
         */
        @Override
        public void activityFinish(IBinder token) throws RemoteException {
            int next = counterB + 101;
            counterA = next % 128;
            int parity = next % 2;
        }

        /**
         * Only sets counterA to counterB + 23.
         */
        @Override
        public void activityResumed(IBinder token) throws RemoteException {
            int next = counterB + 23;
            counterA = next % 128;
            int parity = next % 2;
        }

        /**
         * Only sets counterB to counterA + 19.
         */
        @Override
        public void addOrUpdateIntentSender(IntentSenderData intentSenderData, int virtualPid) throws RemoteException {
            int next = counterA + 19;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Returns null when counterB + 49 is even, that is when counterB is odd; otherwise it
         * throws ArithmeticException. With counterB 1 the sum 50 is even, and null is returned.
         */
        @Override
        public IBinder asBinder() {
            int next = counterB + 49;
            counterA = next % 128;
            if ((next % 2 != 0 ? 13 : 6) != 6) {
                try {
                    int trap = 33 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Always false; the counter step has no effect on the result.
         */
        @Override
        public boolean bindProcess(String pkg, String processName, String stubProcessName) throws RemoteException {
            int next = counterA + 35;
            counterB = next % 128;
            int parity = next % 2;
            return false;
        }

        /**
         * True exactly when counterA + 115 is even, that is when counterA is odd. With counterA 0
         * the sum 115 is odd, and the result is false.
         */
        @Override
        public boolean broadcastFinish(IBinder resultTo) throws RemoteException {
            int next = counterA + 115;
            counterB = next % 128;
            return (next % 2 == 0 ? 78 : 71) == 78;
        }

        /**
         * Always 0. counterA is written twice and ends as counterB + 123.
         */
        @Override
        public int checkPermission(String permission, int virtualPid, int virtualUid, String callingPkg) throws RemoteException {
            int base = counterB;
            int next = base + 91;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 123;
            counterA = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        /**
         * Always false. counterA ends as counterB + 113.
         */
        @Override
        public boolean clearApplicationUserData(String pkg, boolean keep, IPackageDataObserver observer, int virtualUid) throws RemoteException {
            int base = counterB;
            int next = base + 117;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 113;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        /**
         * counterA becomes counterB + 9, then counterA + 51 goes into counterB; that sum has
         * counterB's original parity. An odd counterB returns false, and an even one throws
         * NullPointerException. With counterB 1: counterA 10, sum 61, false.
         */
        @Override
        public boolean finishActivityAffinity(IBinder token) throws RemoteException {
            int next = counterB + 9;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            int second = mixed + 51;
            counterB = second % 128;
            if ((second % 2 == 0 ? 0 : 1) == 1) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only sets counterB to counterA + 7.
         */
        @Override
        public void forceStopPackage(String pkg, int virtualPid) throws RemoteException {
            int next = counterA + 7;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Only sets counterB to counterA + 61.
         */
        @Override
        public void frontActivity(String pkg) throws RemoteException {
            int next = counterA + 61;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Both sums start from the same counterB, and the second, counterB + 61, decides: even
         * (counterB odd) returns null, odd throws NullPointerException. With counterB 1 the sum 62
         * gives null.
         */
        @Override
        public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 41;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 61;
            counterA = second % 128;
            if ((second % 2 != 0 ? 1 : 0) != 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always null. counterA ends as counterB + 7.
         */
        @Override
        public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 21;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 7;
            counterA = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Always 0. counterB ends as counterA + 77.
         */
        @Override
        public int getAppPid(String pkg, int virtualPid, String process) throws RemoteException {
            int base = counterA;
            int next = base + 93;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 77;
            counterB = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        /**
         * Always null. counterB ends as counterA + 59.
         */
        @Override
        public String getAppProcessName(int virtualPid) throws RemoteException {
            int base = counterA;
            int next = base + 65;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 59;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Null when counterA + 19 is odd (counterA even); an even sum throws ArithmeticException.
         */
        @Override
        public ComponentName getCallingActivity(IBinder token, String callPkg) throws RemoteException {
            int next = counterA + 19;
            counterB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 0) {
                try {
                    int trap = 18 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Always null. counterA ends as counterB + 103.
         */
        @Override
        public String getCallingPackage(IBinder token) throws RemoteException {
            int base = counterB;
            int next = base + 61;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 103;
            counterA = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * Null when counterA + 125 is odd (counterA even); an even sum throws ArithmeticException.
         */
        @Override
        public IntentSenderData getIntentSender(IBinder intentSender) throws RemoteException {
            int next = counterA + 125;
            counterB = next % 128;
            if ((next % 2 == 0 ? 4 : 20) != 20) {
                try {
                    int trap = 57 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * counterB becomes counterA + 61, then that value + 85 goes into counterA. Both sums have
         * counterA's parity: an odd counterA throws ArithmeticException at the first check, and an
         * even one passes both and returns null. With counterA 0: 61, then 146, counterA 18, null.
         */
        @Override
        public String getPackageForToken(IBinder token) throws RemoteException {
            int next = counterA + 61;
            int mixed = next % 128;
            counterB = mixed;
            if ((next % 2 == 0 ? 14 : 70) == 14) {
                try {
                    int trap = 2 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            mixed += 85;
            counterA = mixed % 128;
            if ((mixed % 2 != 0 ? 55 : 49) == 49) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * counterB becomes counterA + 69, then counterB + 99 goes into counterA. The second sum
         * has counterA's original parity, so odd throws ArithmeticException and even returns null.
         */
        @Override
        public List<String> getProcessPkgList(int virtualPid) throws RemoteException {
            int next = counterA + 69;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 99;
            counterA = second % 128;
            if ((second % 2 != 0 ? 3 : 62) != 62) {
                try {
                    int trap = 10 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd counterA + 65 (counterA even) steps counterB again and returns null; an even sum
         * throws NullPointerException.
         */
        @Override
        public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int virtualPid) throws RemoteException {
            int base = counterA;
            int next = base + 65;
            counterB = next % 128;
            if ((next % 2 == 0 ? 30 : 63) != 30) {
                base += 51;
                counterB = base % 128;
                int parity = base % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Decided by counterA + 107: odd (counterA even) returns null, and even throws
         * NullPointerException. Both sums start from the same counterA.
         */
        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
            int base = counterA;
            int next = base + 117;
            counterB = next % 128;
            int parity = next % 2;
            int second = base + 107;
            counterB = second % 128;
            if ((second % 2 == 0 ? 71 : 23) != 71) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counterA + 73 (counterA even) returns null; an even sum throws
         * NullPointerException.
         */
        @Override
        public List<String> getRunningPackageNames() throws RemoteException {
            int next = counterA + 73;
            counterB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counterB + 55 (counterB even) throws ArithmeticException; an even sum returns
         * null. With counterB 1 the sum 56 gives null.
         */
        @Override
        public List<String> getRunningProcessNames() throws RemoteException {
            int next = counterB + 55;
            counterA = next % 128;
            if ((next % 2 != 0 ? 17 : 6) == 17) {
                try {
                    int trap = 38 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * An odd counterA + 19 (counterA even) steps counterA and returns null; an even sum throws
         * NullPointerException.
         */
        @Override
        public List<RunningServiceInfoEx> getRunningServices(int userId) throws RemoteException {
            int next = counterA + 19;
            int mixed = next % 128;
            counterB = mixed;
            if ((next % 2 == 0 ? 91 : 0) == 0) {
                mixed += 19;
                counterA = mixed % 128;
                int parity = mixed % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counterA + 105 (counterA even) returns null; an even sum throws
         * NullPointerException.
         */
        @Override
        public List<RunningServiceInfoEx> getServices(String packageName, int flags, int userId) throws RemoteException {
            int next = counterA + 105;
            counterB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB + 107 (counterB odd) steps counterA and returns null; an odd sum throws
         * NullPointerException. With counterB 1 the sum 108 gives null.
         */
        @Override
        public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
            int base = counterB;
            int next = base + 107;
            counterA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) == 0) {
                base += 49;
                counterA = base % 128;
                int parity = base % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterA + 53 (counterA odd) throws ArithmeticException; otherwise counterA +
         * 93, also odd, returns null. With counterA 0: 53, then 93, null.
         */
        @Override
        public List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException {
            int base = counterA;
            int next = base + 53;
            counterB = next % 128;
            if ((next % 2 == 0 ? 91 : 16) != 16) {
                try {
                    int trap = 59 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            base += 93;
            counterB = base % 128;
            if ((base % 2 == 0 ? 56 : 53) == 53) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An odd counterB + 95 (counterB even) throws ArithmeticException; an even sum returns
         * null.
         */
        @Override
        public List<ActivityManager.RunningTaskInfo> getTasks(int max) throws RemoteException {
            int next = counterB + 95;
            counterA = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        /**
         * Always 0. counterA becomes counterB + 11.
         */
        @Override
        public int getUidByPid(int virtualPid) throws RemoteException {
            int next = counterB + 11;
            counterA = next % 128;
            int parity = next % 2;
            return 0;
        }

        /**
         * Only sets counterB to counterA + 45.
         */
        @Override
        public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
            int next = counterA + 45;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Decided by counterB + 83: even (counterB odd) returns 0, and odd throws
         * NullPointerException. With counterB 1 the sum 84 gives 0.
         */
        @Override
        public int initProcess(String pkg, String process) throws RemoteException {
            int base = counterB;
            int next = base + 99;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 83;
            counterA = second % 128;
            if ((second % 2 != 0 ? 1 : 0) == 0) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always false; only counterB changes.
         */
        @Override
        public boolean isActivityRunning(String pkg) throws RemoteException {
            int next = counterA + 57;
            counterB = next % 128;
            int parity = next % 2;
            return false;
        }

        /**
         * Always false. counterA ends as counterB + 93.
         */
        @Override
        public boolean isAppInactive(String packageName, int virtualUid) throws RemoteException {
            int base = counterB;
            int next = base + 35;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 93;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        /**
         * True exactly when counterA + 117 is even, that is when counterA is odd. With counterA 0
         * it returns false.
         */
        @Override
        public boolean isAppPid(int virtualPid) throws RemoteException {
            int next = counterA + 117;
            counterB = next % 128;
            return (next % 2 == 0 ? 39 : 70) != 70;
        }

        /**
         * Always false. counterB becomes counterA + 31, and counterA then becomes that value +
         * 105.
         */
        @Override
        public boolean isApplicationRunning(String pkg, boolean queryRemote) throws RemoteException {
            int next = counterA + 31;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 105;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        /**
         * Only sets counterA to counterB + 57.
         */
        @Override
        public void killApplication(String pkg) throws RemoteException {
            int next = counterB + 57;
            counterA = next % 128;
            int parity = next % 2;
        }

        /**
         * An even counterB + 113 (counterB odd) returns; an odd sum throws ArithmeticException.
         * With counterB 1 the sum 114, and the method returns.
         */
        @Override
        public void killProcess(String packageName) throws RemoteException {
            int next = counterB + 113;
            counterA = next % 128;
            if ((next % 2 != 0 ? 51 : 31) != 51) {
                return;
            }
            try {
                int trap = 34 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only sets counterB to counterA + 25.
         */
        @Override
        public void onApplicationBinded(String pkg) throws RemoteException {
            int next = counterA + 25;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Returns 1 when counterA + 107 is even (counterA odd) and 0 otherwise. With counterA 0
         * the sum 107 is odd, and the result is 0. counterB ends as counterA + 47.
         */
        @Override
        public int queryStubIdByPkgNameAndProcessName(String pkg, String processName) throws RemoteException {
            int base = counterA;
            int next = base + 107;
            counterB = next % 128;
            int result = (next % 2 == 0 ? 83 : 67) != 67 ? 1 : 0;
            base += 47;
            counterB = base % 128;
            int parity = base % 2;
            return result;
        }

        /**
         * Only sets counterB to counterA + 13; no receiver is recorded.
         */
        @Override
        public void registerReceiver(String callerPackage, String receiverName, IIntentReceiver receiver, IntentFilter filter, int flags, int userId) throws RemoteException {
            int next = counterA + 13;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * Only sets counterA to counterB + 95.
         */
        @Override
        public void removeIntentSender(IBinder intentToken) throws RemoteException {
            int next = counterB + 95;
            counterA = next % 128;
            int parity = next % 2;
        }

        /**
         * Always null. counterA becomes counterB + 15, and counterB then becomes that value + 11.
         */
        @Override
        public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
            int next = counterB + 15;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            int second = mixed + 11;
            counterB = second % 128;
            int secondParity = second % 2;
            return null;
        }

        /**
         * An even counterB + 29 (counterB odd) returns; an odd sum throws NullPointerException.
         */
        @Override
        public void restartAppProcess(String pkg, String processName) throws RemoteException {
            int next = counterB + 29;
            counterA = next % 128;
            if ((next % 2 != 0 ? 54 : 71) != 54) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * An even counterB + 101 (counterB odd) returns; an odd sum throws NullPointerException.
         */
        @Override
        public void sendBroadcast(Intent intent) throws RemoteException {
            int next = counterB + 101;
            counterA = next % 128;
            if ((next % 2 != 0 ? 31 : 13) == 13) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only sets counterB to counterA + 111.
         */
        @Override
        public void sendBroadcastToApp(Intent intent) throws RemoteException {
            int next = counterA + 111;
            counterB = next % 128;
            int parity = next % 2;
        }

        /**
         * An odd counterA + 71 (counterA even) returns; an even sum throws NullPointerException.
         */
        @Override
        public void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException {
            int next = counterA + 71;
            counterB = next % 128;
            if ((next % 2 == 0 ? 54 : 44) == 44) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * counterB becomes counterA + 79, then counterB + 9 goes into counterA; that sum has
         * counterA's original parity. An even counterA returns 0, and an odd one throws
         * NullPointerException. With counterA 0: 79, then 88, result 0.
         */
        @Override
        public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String callingPackage, int userId) throws RemoteException {
            int next = counterA + 79;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 9;
            counterA = second % 128;
            if ((second % 2 != 0 ? 32 : 91) != 32) {
                return 0;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Always 0. counterB becomes counterA + 47, and counterA then becomes that value + 41.
         */
        @Override
        public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException {
            int next = counterA + 47;
            int mixed = counterB = next % 128;
            int parity = next % 2;
            int second = mixed + 41;
            counterA = second % 128;
            int secondParity = second % 2;
            return 0;
        }

        /**
         * Returns 1 when counterA + 35 is even (counterA odd), else 0. With counterA 0 the result
         * is 0.
         */
        @Override
        public int startActivityFromHistory(Intent intent) throws RemoteException {
            int next = counterA + 35;
            counterB = next % 128;
            return next % 2 == 0 ? 1 : 0;
        }

        /**
         * Always false. counterA becomes counterB + 35, and counterB then becomes that value + 97.
         */
        @Override
        public boolean startActivityIntentSender(IBinder intentSender, Intent fillInIntent, IBinder binder, String serviceAction, int requestCode, Bundle options, int userId, int virtualUid) throws RemoteException {
            int next = counterB + 35;
            int mixed = counterA = next % 128;
            int parity = next % 2;
            int second = mixed + 97;
            counterB = second % 128;
            int secondParity = second % 2;
            return false;
        }

        /**
         * Always false. counterA ends as counterB + 15.
         */
        @Override
        public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException {
            int base = counterB;
            int next = base + 105;
            counterA = next % 128;
            int parity = next % 2;
            int second = base + 15;
            counterA = second % 128;
            int secondParity = second % 2;
            return false;
        }

        /**
         * Only sets counterA to counterB + 75.
         */
        @Override
        public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
            int next = counterB + 75;
            counterA = next % 128;
            int parity = next % 2;
        }
    }
}
