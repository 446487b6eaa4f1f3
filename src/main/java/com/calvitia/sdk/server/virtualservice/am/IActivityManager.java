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

/**
 * This is the server side of the activity-manager binder interface. Stub decodes each transaction
 * code into a call on one of the abstract methods and writes that method's result back.
 */
public interface IActivityManager extends IInterface {
    abstract class Stub extends Binder implements IActivityManager {
        // Counters stirred on each transaction; their parity decides some branches below.
        public static int sCallCount;
        public static int sCallState = 1;

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Intent intent;
            IntentFilter intentFilter;
            Bundle bundle;
            ActivityInfo activityInfo;
            ProviderInfo providerInfo;
            ComponentName componentName;
            // The counters are static, so every Stub instance and every binder thread shares them
            // without any locking. Transactions running at the same time see and overwrite each
            // other's updates.
            int i3 = sCallState;
            // This adds 123 to sCallState: the xor is the sum without carries and the shifted and
            // supplies the carries. From the initial value 1, 1^123 = 122 and (1&123)<<1 = 2,
            // giving 124, so sCallCount becomes 124 and the even test below passes.
            int i4 = (i3 ^ 123) + ((i3 & 123) << 1);
            // Within this method the counters only ever gain positive constants and are reduced
            // modulo 128, so they stay in 0..127.
            sCallCount = i4 % 128;
            boolean z = false;
            if (i4 % 2 == 0) {
                // 1598968902 is Binder.INTERFACE_TRANSACTION. It is answered with the descriptor
                // alone, without enforceInterface, so a client can ask which interface this binder
                // implements.
                if (i != 1598968902) {
                    switch (i) {
                        case 1:
                            // enforceInterface reads the interface token the proxy wrote first and
                            // throws SecurityException if it differs. Every case therefore checks
                            // the token before reading any argument.
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int uidByPid = getUidByPid(parcel.readInt());
                            // The exception header has to come before the results because the
                            // proxy calls readException before it reads any return value.
                            parcel2.writeNoException();
                            parcel2.writeInt(uidByPid);
                            return true;
                        case 2:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            boolean isAppPid = isAppPid(parcel.readInt());
                            parcel2.writeNoException();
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
                            Intent[] intentArr = parcel.createTypedArray(Intent.CREATOR);
                            String[] createStringArray = parcel.createStringArray();
                            IBinder readStrongBinder = parcel.readStrongBinder();
                            // A nullable parcelable is sent as an int flag: 0 means null and
                            // nothing follows, and any nonzero value means the object's contents
                            // come next.
                            if (parcel.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(parcel);
                            } else {
                                bundle = null;
                            }
                            // Java evaluates arguments left to right, so the reads written inline
                            // here still take the resolved type array, binder and bundle first,
                            // then the trailing String and int, matching the wire order.
                            int startActivities = startActivities(intentArr, createStringArray, readStrongBinder, bundle, parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivities);
                            return true;
                        case 6:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            if (parcel.readInt() != 0) {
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
                                // (a & 9) + (a | 9) equals a + 9, because and plus or counts each
                                // shared bit twice and each other bit once. For a = 4 this gives 0
                                // + 13 = 13.
                                int i8 = (i7 & 9) + (i7 | 9);
                                sCallCount = i8 % 128;
                                if (i8 % 2 != 0) {
                                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                                    int i9 = 89 / 0;
                                } else {
                                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                                }
                            } else {
                                bundle = null;
                            }
                            // Because of left-to-right evaluation, the four inline reads consume a
                            // String, an int, a String and an int, in that order, after the
                            // bundle.
                            int startActivity = startActivity(intent, activityInfo, readStrongBinder2, bundle, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivity);
                            return true;
                        case 7:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            IBinder readStrongBinder3 = parcel.readStrongBinder();
                            if (parcel.readInt() != 0) {
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            IBinder readStrongBinder4 = parcel.readStrongBinder();
                            // The String and int are read into locals before the bundle because
                            // they come before it on the wire. The two ints passed inline below
                            // follow the bundle.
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
                            int i12 = sCallCount;
                            // The same carry-form addition, here adding 25 to sCallCount and
                            // storing the result in sCallState. For example, 100 becomes 125.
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
                            int startActivityFromHistory = startActivityFromHistory(intent);
                            parcel2.writeNoException();
                            parcel2.writeInt(startActivityFromHistory);
                            return true;
                        case 9:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                                // z begins as false, so a zero flag leaves the argument false and
                                // any nonzero flag makes it true.
                                z = true;
                            }
                            boolean isApplicationRunning = isApplicationRunning(readString2, z);
                            parcel2.writeNoException();
                            parcel2.writeInt(isApplicationRunning ? 1 : 0);
                            return true;
                        case 12:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            int i18 = (i17 ^ 65) + ((i17 & 65) << 1);
                            sCallState = i18 % 128;
                            int i19 = i18 % 2;
                            return true;
                        case 18:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                int i20 = sCallState;
                                int i21 = (i20 & 17) + (i20 | 17);
                                sCallCount = i21 % 128;
                                int i22 = i21 % 2;
                                intent = Intent.CREATOR.createFromParcel(parcel);
                            } else {
                                intent = null;
                            }
                            ActivityInfo resolveActivityInfo = resolveActivityInfo(intent, parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            // A nullable result is written as a flag, 1 followed by the object or
                            // a lone 0, mirroring how arguments arrive. The flag value 1 passed to
                            // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                            if (resolveActivityInfo != null) {
                                int i23 = sCallCount + 97;
                                sCallState = i23 % 128;
                                int i24 = i23 % 2;
                                parcel2.writeInt(1);
                                resolveActivityInfo.writeToParcel(parcel2, 1);
                                return true;
                            }
                            // A null result still gets the 0 flag so the proxy can tell "no
                            // object" apart from a truncated reply.
                            parcel2.writeInt(0);
                            return true;
                        case 19:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                                providerInfo = ProviderInfo.CREATOR.createFromParcel(parcel);
                                int i26 = sCallCount + 99;
                                sCallState = i26 % 128;
                                int i27 = i26 % 2;
                            } else {
                                providerInfo = null;
                            }
                            // The provider binder may be null. writeStrongBinder accepts null, and
                            // the proxy then reads back null.
                            IBinder acquireProviderClient = acquireProviderClient(readInt2, providerInfo);
                            parcel2.writeNoException();
                            parcel2.writeStrongBinder(acquireProviderClient);
                            return true;
                        case 21:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            boolean broadcastFinish = broadcastFinish(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeInt(broadcastFinish ? 1 : 0);
                            return true;
                        case 22:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The IntentSenderData arrives under the same presence-flag rule, so
                            // the implementation may receive null.
                            IntentSenderData intentSenderData = parcel.readInt() != 0 ? IntentSenderData.CREATOR.createFromParcel(parcel) : null;
                            int readInt3 = parcel.readInt();
                            addOrUpdateIntentSender(intentSenderData, readInt3);
                            parcel2.writeNoException();
                            return true;
                        case 23:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            removeIntentSender(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            return true;
                        case 24:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The sender is looked up by the binder token the caller passes. A
                            // null lookup is reported with a 0 flag rather than an exception.
                            IntentSenderData intentSender = getIntentSender(parcel.readStrongBinder());
                            parcel2.writeNoException();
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
                                int i29 = (i28 ^ 63) + ((i28 & 63) << 1);
                                sCallState = i29 % 128;
                                int i30 = i29 % 2;
                                z = true;
                            }
                            // The trailing int is read after the boolean flag, so it is the third
                            // value on the wire.
                            setAppInactive(readString3, z, parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 26:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            handleDownloadCompleteIntent(intent);
                            parcel2.writeNoException();
                            return true;
                        case 28:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int appPid = getAppPid(parcel.readString(), parcel.readInt(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(appPid);
                            return true;
                        case 29:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int checkPermission = checkPermission(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(checkPermission);
                            return true;
                        case 30:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int initProcess = initProcess(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(initProcess);
                            return true;
                        case 31:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int queryStubIdByPkgNameAndProcessName = queryStubIdByPkgNameAndProcessName(parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(queryStubIdByPkgNameAndProcessName);
                            return true;
                        case 32:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // writeStringList writes -1 for a null list, so a null result reaches
                            // the proxy as null rather than as an empty list.
                            List<String> runningPackageNames = getRunningPackageNames();
                            parcel2.writeNoException();
                            parcel2.writeStringList(runningPackageNames);
                            return true;
                        case 33:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List<String> runningProcessNames = getRunningProcessNames();
                            parcel2.writeNoException();
                            parcel2.writeStringList(runningProcessNames);
                            return true;
                        case 34:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            if (parcel.readInt() != 0) {
                                int i31 = sCallState + 111;
                                sCallCount = i31 % 128;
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
                            String callingPackage = getCallingPackage(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeString(callingPackage);
                            return true;
                        case 36:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            // ((a | 11) << 1) - (a ^ 11) also equals a + 11. For a = 0 it gives 22
                            // - 11 = 11.
                            int i36 = ((i35 | 11) << 1) - (i35 ^ 11);
                            sCallState = i36 % 128;
                            int i37 = i36 % 2;
                            return true;
                        case 39:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String packageForToken = getPackageForToken(parcel.readStrongBinder());
                            parcel2.writeNoException();
                            parcel2.writeString(packageForToken);
                            return true;
                        case 40:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // This case never writes the exception header, so the reply stays
                            // empty. A proxy that reads a reply here would find no data.
                            activityDestroyed(parcel.readStrongBinder());
                            return true;
                        case 41:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString4 = parcel.readString();
                            // The package name is read into a local first because it precedes the
                            // boolean on the wire. The boolean travels as an int, where nonzero
                            // means true. A null observer binder becomes a null observer, and the
                            // final int is read last.
                            boolean clearApplicationUserData = clearApplicationUserData(readString4, parcel.readInt() != 0, IPackageDataObserver.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeInt(clearApplicationUserData ? 1 : 0);
                            return true;
                        case 42:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List services = getServices(parcel.readString(), parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            // writeTypedList writes -1 for a null list and otherwise writes the
                            // count followed by each element with its own presence flag.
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
                            parcel2.writeTypedList(runningAppProcesses);
                            return true;
                        case 46:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List runningServices = getRunningServices(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(runningServices);
                            return true;
                        case 47:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            List tasks = getTasks(parcel.readInt());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(tasks);
                            return true;
                        case 49:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List taskInfoList = getTaskInfoList(parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeTypedList(taskInfoList);
                            return true;
                        case 50:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String readString5 = parcel.readString();
                            String readString6 = parcel.readString();
                            // The receiver binder is wrapped right away. A null binder yields a
                            // null receiver, which the implementation must accept.
                            IIntentReceiver asInterface = IIntentReceiver.Stub.asInterface(parcel.readStrongBinder());
                            if (parcel.readInt() != 0) {
                                int i44 = sCallCount + 11;
                                sCallState = i44 % 128;
                                if (i44 % 2 == 0) {
                                    IntentFilter intentFilter2 = IntentFilter.CREATOR.createFromParcel(parcel);
                                    throw null;
                                }
                                intentFilter = IntentFilter.CREATOR.createFromParcel(parcel);
                            } else {
                                intentFilter = null;
                            }
                            // The two ints after the filter are read left to right after it,
                            // matching the order the proxy wrote them.
                            registerReceiver(readString5, readString6, asInterface, intentFilter, parcel.readInt(), parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 51:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            unregisterReceiver(IIntentReceiver.Stub.asInterface(parcel.readStrongBinder()));
                            parcel2.writeNoException();
                            return true;
                        case 52:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            // The watcher and UiAutomation connection come after the bundle as raw
                            // binders, followed by an int and then a String. Each may be null if
                            // the caller sent no binder.
                            IInstrumentationWatcher asInterface2 = IInstrumentationWatcher.Stub.asInterface(parcel.readStrongBinder());
                            IUiAutomationConnection asInterface3 = IUiAutomationConnection.Stub.asInterface(parcel.readStrongBinder());
                            int readInt5 = parcel.readInt();
                            boolean startInstrumentation = startInstrumentation(componentName, readString7, readInt4, bundle, asInterface2, asInterface3, readInt5, parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(startInstrumentation ? 1 : 0);
                            return true;
                        case 53:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Takes a package name followed by an int, read in that order.
                            forceStopPackage(parcel.readString(), parcel.readInt());
                            parcel2.writeNoException();
                            return true;
                        case 54:
                            parcel.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The int argument is passed directly to the lookup. A missing process
                            // gives the 0 flag below.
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
                            boolean bindProcess = bindProcess(parcel.readString(), parcel.readString(), parcel.readString());
                            parcel2.writeNoException();
                            parcel2.writeInt(bindProcess ? 1 : 0);
                            return true;
                        default:
                            // Unknown codes fall through to Binder.onTransact, which handles the
                            // framework's own transactions and returns false for anything else, so
                            // the proxy sees the call as unhandled.
                            return super.onTransact(i, parcel, parcel2, i2);
                    }
                } else {
                    parcel2.writeString("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    return true;
                }
            } else {
                throw null;
            }
        }
    }
}
