package com.calvitia.sdk.server.virtualservice.activity;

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
import android.os.RemoteException;

import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;
import java.util.List;
import android.os.Parcel;
import java.util.ArrayList;

/**
 * Binder contract between app processes and the service that hosts them. Every call may cross a
 * process boundary, so each one can throw RemoteException when the remote side dies. The method
 * list runs in the same order as the TRANSACTION_ codes in Stub.
 */
public interface IActivityManager extends IInterface {
    /**
     * Travels as code 20. The caller writes userId first, then a presence int, then the
     * ProviderInfo only when that int is 1. The reply carries one strong binder, which the proxy
     * returns as is, so callers must be ready for null.
     */
    IBinder acquireProviderClient(int userId, ProviderInfo providerInfo) throws RemoteException;

    /**
     * Travels as code 12. The token, then the assist token, go as strong binders, followed by
     * taskId as an int. Stub case 12 reads them left to right in exactly this order, so swapping
     * parameters here breaks the pairing.
     */
    void activityCreated(IBinder token, IBinder assistToken, int taskId) throws RemoteException;

    /**
     * Travels as code 40 with the one-way flag and no reply parcel. The caller therefore returns
     * before the implementation runs and never sees an exception it raises.
     */
    void activityDestroyed(IBinder token) throws RemoteException;

    /**
     * Travels as code 13 with the token as its only argument. Nothing comes back except the
     * exception header, which the proxy reads so that a remote failure still surfaces here.
     */
    void activityFinish(IBinder token) throws RemoteException;

    /**
     * Travels as code 37. Same shape as activityFinish: one token in, only the exception header
     * back.
     */
    void activityResumed(IBinder token) throws RemoteException;

    /**
     * Travels as code 22. A presence int precedes the IntentSenderData, and userId follows it. A
     * null data arrives at the implementation as null, because the stub leaves its local at null
     * when the int is zero.
     */
    void addOrUpdateIntentSender(IntentSenderData data, int userId) throws RemoteException;

    /**
     * Travels as code 55. The three strings are written in parameter order, and the boolean result
     * comes back as an int, where any nonzero value means true.
     */
    boolean bindProcess(String packageName, String processName, String stubName) throws RemoteException;

    /**
     * Travels as code 21 with one token. The result is true when the reply int is nonzero.
     */
    boolean broadcastFinish(IBinder token) throws RemoteException;

    /**
     * Travels as code 29. Written as string, int, int, string. The reply int is returned
     * unchanged, so its meaning is whatever the implementation returns.
     */
    int checkPermission(String permission, int pid, int uid, String packageName) throws RemoteException;

    /**
     * Travels as code 41. keepState crosses as an int. The observer crosses as its binder and is
     * rebuilt on the other side with IPackageDataObserver.Stub.asInterface, so a null observer
     * stays null.
     */
    boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer,
            int userId) throws RemoteException;

    /**
     * Travels as code 43 with one token. The boolean result comes back as a nonzero or zero int.
     */
    boolean finishActivityAffinity(IBinder token) throws RemoteException;

    /**
     * Travels as code 53: the package name, then userId. The caller gets only the exception header
     * back.
     */
    void forceStopPackage(String packageName, int userId) throws RemoteException;

    /**
     * Travels as code 15 with a single package name and no result.
     */
    void frontActivity(String packageName) throws RemoteException;

    /**
     * Travels as code 38. The reply puts a presence int before the ComponentName, so a null result
     * survives the round trip as null rather than as an empty component.
     */
    ComponentName getActivityClassForToken(IBinder token) throws RemoteException;

    /**
     * Travels as code 44. Its reply uses the same presence-int scheme as getActivityClassForToken,
     * carrying an ActivityInfo.
     */
    ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException;

    /**
     * Travels as code 28. The order is package name, userId, process name, which the stub reads as
     * string, int, string. The reply int is returned unchanged.
     */
    int getAppPid(String packageName, int userId, String processName) throws RemoteException;

    /**
     * Travels as code 3: a pid in, a string out. writeString and readString carry null, so a
     * missing name arrives as null.
     */
    String getAppProcessName(int pid) throws RemoteException;

    /**
     * Travels as code 36: token, then package name. The ComponentName reply is preceded by a
     * presence int, and zero yields null.
     */
    ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException;

    /**
     * Travels as code 35: one token in, a string out.
     */
    String getCallingPackage(IBinder token) throws RemoteException;

    /**
     * Travels as code 24, which the proxy builds as TRANSACTION_BASE + 23. The IntentSenderData
     * reply sits behind a presence int, so null is possible.
     */
    IntentSenderData getIntentSender(IBinder sender) throws RemoteException;

    /**
     * Travels as code 39, built as TRANSACTION_BASE + 38: a token in, a string out.
     */
    String getPackageForToken(IBinder token) throws RemoteException;

    /**
     * Travels as code 4. The result crosses with writeStringList and createStringArrayList.
     */
    List<String> getProcessPkgList(int pid) throws RemoteException;

    /**
     * Travels as code 54. The RunningAppProcessInfo reply sits behind a presence int.
     */
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException;

    /**
     * Travels as code 45 with no arguments besides the token. The list crosses with writeTypedList
     * and createTypedArrayList.
     */
    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException;

    /**
     * Travels as code 32 with only the interface token; the reply is a string list.
     */
    List<String> getRunningPackageNames() throws RemoteException;

    /**
     * Travels as code 33, with the same shape as getRunningPackageNames.
     */
    List<String> getRunningProcessNames() throws RemoteException;

    /**
     * Travels as code 46. maxNum is passed through as an int, and the result is a typed list of
     * RunningServiceInfoEx.
     */
    List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException;

    /**
     * Travels as code 42: package name, maxNum, flags, in that order. The reply is a typed list of
     * RunningServiceInfoEx.
     */
    List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException;

    /**
     * Travels as code 19. The AppTaskInfo reply sits behind a presence int, and zero yields null.
     */
    AppTaskInfo getTaskInfo(int taskId) throws RemoteException;

    /**
     * Travels as code 49 with one package name. The reply is a typed list of AppTaskInfo.
     */
    List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException;

    /**
     * Travels as code 48 with maxNum. The reply is a typed list of RunningTaskInfo.
     */
    List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException;

    /**
     * Travels as code 1: a pid in, an int out. The value is returned unchanged.
     */
    int getUidByPid(int pid) throws RemoteException;

    /**
     * Travels as code 27. The intent is nullable and sits behind a presence int.
     */
    void handleDownloadCompleteIntent(Intent intent) throws RemoteException;

    /**
     * Travels as code 30: two strings in, an int out.
     */
    int initProcess(String packageName, String processName) throws RemoteException;

    /**
     * Travels as code 14: one string in, a boolean out, encoded as an int.
     */
    boolean isActivityRunning(String packageName) throws RemoteException;

    /**
     * Travels as code 26: package name, then userId. A nonzero reply int means true.
     */
    boolean isAppInactive(String packageName, int userId) throws RemoteException;

    /**
     * Travels as code 2: a pid in, a boolean out as an int.
     */
    boolean isAppPid(int pid) throws RemoteException;

    /**
     * Travels as code 11. foregroundOnly crosses as 1 or 0. Stub case 11 turns it back into a
     * boolean by setting its local flag only when the int is nonzero.
     */
    boolean isApplicationRunning(String packageName, boolean foregroundOnly) throws RemoteException;

    /**
     * Travels as code 16 with one package name and no result.
     */
    void killApplication(String packageName) throws RemoteException;

    /**
     * Travels as code 17 with one process name and no result.
     */
    void killProcess(String processName) throws RemoteException;

    /**
     * Travels as code 10 with one package name and no result.
     */
    void onApplicationBinded(String packageName) throws RemoteException;

    /**
     * Travels as code 31: package name, then process name. The reply int is returned unchanged.
     */
    int queryStubIdByPkgNameAndProcessName(String packageName, String processName) throws RemoteException;

    /**
     * Travels as code 50. Two strings go first. The receiver follows as its binder and is rebuilt
     * with IIntentReceiver.Stub.asInterface. The filter comes next behind a presence int, and two
     * ints come last. The stub passes those two ints on in the order read.
     */
    void registerReceiver(String packageName, String processName, IIntentReceiver receiver, IntentFilter filter,
            int pid, int userId) throws RemoteException;

    /**
     * Travels as code 23 with the sender binder and no result.
     */
    void removeIntentSender(IBinder sender) throws RemoteException;

    /**
     * Travels as code 18. The intent goes behind a presence int, then flags, then userId. The
     * ActivityInfo reply is presence-flagged.
     */
    ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException;

    /**
     * Travels as code 9: package name, then process name.
     */
    void restartAppProcess(String packageName, String processName) throws RemoteException;

    /**
     * Travels as code 34. The intent is nullable behind a presence int.
     */
    void sendBroadcast(Intent intent) throws RemoteException;

    /**
     * Travels as code 47. The intent is nullable behind a presence int.
     */
    void sendBroadcastToApp(Intent intent) throws RemoteException;

    /**
     * Travels as code 25: package name, inactive as 1 or 0, then userId.
     */
    void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException;

    /**
     * Travels as code 5. The intents go as a typed array and resolvedTypes as a string array.
     * After them come the resultTo binder, an optional Bundle behind a presence int,
     * callingPackage and userId.
     */
    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options,
            String callingPackage, int userId) throws RemoteException;

    /**
     * Travels as code 6. Eight values go in parameter order. The intent, activityInfo and options
     * each sit behind their own presence int, and the strings and ints are written directly.
     */
    int startActivity(Intent intent, ActivityInfo activityInfo, IBinder resultTo, Bundle options,
            String resultWho, int requestCode, String callingPackage, int userId) throws RemoteException;

    /**
     * Travels as code 8. The intent sits behind a presence int, and an int result comes back.
     */
    int startActivityFromHistory(Intent intent) throws RemoteException;

    /**
     * Travels as code 7. The sender binder comes first, then the optional fill-in intent,
     * resultTo, resultWho and requestCode, then the optional options, and finally flagsMask and
     * flagsValues.
     */
    boolean startActivityIntentSender(IBinder sender, Intent fillInIntent, IBinder resultTo, String resultWho,
            int requestCode, Bundle options, int flagsMask, int flagsValues) throws RemoteException;

    /**
     * Travels as code 52. The optional ComponentName comes first, then profileFile and flags, the
     * optional arguments Bundle, the watcher and connection binders, userId and abiOverride.
     */
    boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments,
            IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride)
            throws RemoteException;

    /**
     * Travels as code 51. The receiver crosses as its binder, or as null.
     */
    void unregisterReceiver(IIntentReceiver receiver) throws RemoteException;

    /**
     * Server end of the contract. onTransact turns each incoming parcel into a call on an abstract
     * interface method that a concrete subclass supplies. The static asInterface, getDefaultImpl
     * and setDefaultImpl members are what callers use to reach or replace the other side.
     */
    abstract class Stub extends Binder implements IActivityManager {
        // Mixing counters; some branches taken on their parity throw on purpose.
        public static int sCursor;
        /**
         * Starts at 1. The first onTransact therefore computes entryNext = 1 + 0x47 = 72 and
         * stores 72 in sCursor. Later cases overwrite one counter from the other, and every stored
         * value is kept in 0..127 by % 128.
         */
        public static int sCursor2 = 1;

        /**
         * Dispatches one incoming transaction. One special code is answered with the descriptor
         * string alone. Codes 1 to 55 each check the interface token, read the arguments in the
         * order Proxy2 wrote them, call the matching method, and write a no-exception header plus
         * the result. Returning true tells Binder the code was handled. Unknown codes go to
         * Binder's own onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The ternary yields 1 only when code equals 1598968902. The test is therefore true
            // for every other code, and only that one code skips the switch and falls to the
            // descriptor reply below.
            if ((code != 1598968902 ? 29 : 1) != 1) {
                int entryCursor = sCursor2;
                int intentMarker = 71;
                // (c ^ k) + ((c & k) << 1) equals c + k, because xor is the sum without carries
                // and the shifted and supplies the carries. With sCursor2 = 1 this gives 0x46 + 2
                // = 72.
                int entryNext = (entryCursor ^ 0x47) + ((entryCursor & 0x47) << 1);
                sCursor = entryNext % 128;
                int entryParity = entryNext % 2;
                int oddMarker = 41;
                int taskMarker = 43;
                // These locals start as null or false. A case that finds a zero presence int
                // simply passes them on, and the service receives null or false for that argument.
                ProviderInfo info = null;
                Bundle bundle = null;
                IntentSenderData senderData = null;
                Intent intent = null;
                boolean flag = false;
                switch (code) {
                    case 1:
                        {
                            // enforceInterface consumes the token that writeInterfaceToken put
                            // first and rejects a parcel carrying a different descriptor. That is
                            // why each case calls it before reading any argument.
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int uidByPid = getUidByPid(data.readInt());
                            // The header must go out before the result, because the proxy calls
                            // readException before readInt. Writing the int first would make the
                            // proxy read it as the exception code.
                            reply.writeNoException();
                            reply.writeInt(uidByPid);
                            return true;
                        }
                    case 2:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Booleans cross the boundary as 1 or 0. The proxy maps any nonzero
                            // value back to true.
                            int appPid = isAppPid(data.readInt()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(appPid);
                            return true;
                        }
                    case 3:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String appProcessName = getAppProcessName(data.readInt());
                            reply.writeNoException();
                            reply.writeString(appProcessName);
                            return true;
                        }
                    case 4:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List<String> processPkgList = getProcessPkgList(data.readInt());
                            reply.writeNoException();
                            reply.writeStringList(processPkgList);
                            int next = sCursor + 74 - 1;
                            sCursor2 = next % 128;
                            if (next % 2 == 0) {
                                try {
                                    int quotient = 64 / 0;
                                    return true;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return true;
                        }
                    case 5:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // createTypedArray pairs with the proxy's writeTypedArray, and
                            // createStringArray with writeStringArray. Both preserve null arrays
                            // and element order.
                            Intent[] intents = data.createTypedArray(Intent.CREATOR);
                            String[] resolvedTypes = data.createStringArray();
                            IBinder resultTo = data.readStrongBinder();
                            // Equal to 55 exactly when the presence int is nonzero. Only then does
                            // a Bundle follow in the parcel, so the read must stay inside the
                            // branch.
                            if ((data.readInt() != 0 ? 55 : 18) == 55) {
                                int cursor = sCursor2;
                                // ((c | k) << 1) - (k ^ c) is another form of c + k, because c | k
                                // equals (c ^ k) + (c & k). With c = 1 and k = 0x29, the result is
                                // 42.
                                int next = ((cursor | 0x29) << 1) - (0x29 ^ cursor);
                                sCursor = next % 128;
                                int parity = next % 2;
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            // Java evaluates arguments left to right, so readString yields
                            // callingPackage and readInt yields userId. These reads come after the
                            // optional Bundle, matching the write order.
                            int startActivities = startActivities(intents, resolvedTypes, resultTo, bundle,
                                    data.readString(), data.readInt());
                            reply.writeNoException();
                            reply.writeInt(startActivities);
                            return true;
                        }
                    case 6:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // A zero presence int yields a null intent without consuming any
                            // further bytes. The next readInt is then the ActivityInfo presence
                            // flag.
                            Intent startIntent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                            ActivityInfo activityInfo;
                            if (data.readInt() != 0) {
                                int cursor = sCursor2;
                                int next = ((cursor | 0x4b) << 1) - (cursor ^ 0x4b);
                                sCursor = next % 128;
                                int parity = next % 2;
                                activityInfo = ActivityInfo.CREATOR.createFromParcel(data);
                            } else {
                                activityInfo = null;
                            }
                            IBinder resultTo = data.readStrongBinder();
                            Bundle options;
                            // 27 comes only from a zero int, so the branch runs when a Bundle is
                            // present.
                            if ((data.readInt() != 0 ? 34 : 27) != 27) {
                                int next = sCursor + 119;
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                options = Bundle.CREATOR.createFromParcel(data);
                            } else {
                                options = null;
                            }
                            // The four trailing reads run left to right as resultWho, requestCode,
                            // callingPackage and userId. This is the order startActivity in Proxy2
                            // writes them after the options block.
                            int startActivity = startActivity(startIntent, activityInfo, resultTo, options,
                                    data.readString(), data.readInt(), data.readString(), data.readInt());
                            reply.writeNoException();
                            reply.writeInt(startActivity);
                            int cursor = sCursor2;
                            int next = (cursor ^ 0x45) + ((cursor & 0x45) << 1);
                            sCursor = next % 128;
                            if (next % 2 != 0 ? false : !flag) {
                                return true;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    case 7:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The sender token comes first, matching startActivityIntentSender's
                            // first write.
                            IBinder token = data.readStrongBinder();
                            Intent fillInIntent;
                            if (data.readInt() != 0) {
                                int next = sCursor2 + 68 - 1;
                                sCursor = next % 128;
                                if (next % 2 != 0) {
                                    Intent skipped = Intent.CREATOR.createFromParcel(data);
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                fillInIntent = Intent.CREATOR.createFromParcel(data);
                            } else {
                                fillInIntent = null;
                            }
                            // resultTo, resultWho and requestCode are read after the optional
                            // fill-in intent, in the proxy's order.
                            IBinder resultTo = data.readStrongBinder();
                            String resultWho = data.readString();
                            int requestCode = data.readInt();
                            Bundle options;
                            // flag is still false in this case, so the condition reduces to the
                            // presence int being nonzero.
                            if (data.readInt() != 0 ? true : flag) {
                                int cursor = sCursor;
                                int next = (cursor ^ 0x3f) + ((cursor & 0x3f) << 1);
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                options = Bundle.CREATOR.createFromParcel(data);
                            } else {
                                options = null;
                            }
                            // flagsMask is read before flagsValues. These are the last two ints
                            // the proxy writes.
                            int startActivityIntentSender = startActivityIntentSender(token, fillInIntent, resultTo,
                                    resultWho, requestCode, options, data.readInt(), data.readInt()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(startActivityIntentSender);
                            return true;
                        }
                    case 8:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // intentMarker is 71, so the expression differs from 53 only when the
                            // presence int is nonzero.
                            if ((data.readInt() == 0 ? 53 : intentMarker) != 53) {
                                int cursor = sCursor;
                                int next = (cursor ^ 0x37) + ((cursor & 0x37) << 1);
                                sCursor2 = next % 128;
                                if (next % 2 == 0) {
                                    Intent skipped = Intent.CREATOR.createFromParcel(data);
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                intent = Intent.CREATOR.createFromParcel(data);
                            }
                            // With no intent in the parcel, the method receives the null that
                            // intent was initialised to.
                            int startActivityFromHistory = startActivityFromHistory(intent);
                            reply.writeNoException();
                            reply.writeInt(startActivityFromHistory);
                            return true;
                        }
                    case 9:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Two strings are read left to right, as package name then process name.
                        restartAppProcess(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        onApplicationBinded(data.readString());
                        reply.writeNoException();
                        return true;
                    case 11:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String packageName = data.readString();
                            // flag keeps its initial false unless the int is nonzero. This
                            // rebuilds the foregroundOnly boolean.
                            if ((data.readInt() != 0 ? 1 : 0) != 0) {
                                int next = sCursor2 + 41;
                                sCursor = next % 128;
                                int parity = next % 2;
                                flag = true;
                            }
                            int applicationRunning = isApplicationRunning(packageName, flag) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(applicationRunning);
                            return true;
                        }
                    case 12:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Token, assist token and task id are read left to right, mirroring
                        // activityCreated in Proxy2.
                        activityCreated(data.readStrongBinder(), data.readStrongBinder(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        activityFinish(data.readStrongBinder());
                        reply.writeNoException();
                        return true;
                    case 14:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The boolean result is flattened to 1 or 0 before it is written.
                            int activityRunning = isActivityRunning(data.readString()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(activityRunning);
                            return true;
                        }
                    case 15:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            frontActivity(data.readString());
                            reply.writeNoException();
                            int cursor = sCursor;
                            // (c & k) + (c | k) equals c + k as well. With sCursor = 72 and k =
                            // 0x2b, this gives 115.
                            int next = (cursor & 0x2b) + (cursor | 0x2b);
                            sCursor2 = next % 128;
                            int parity = next % 2;
                            return true;
                        }
                    case 16:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            killApplication(data.readString());
                            reply.writeNoException();
                            int next = sCursor + 49;
                            sCursor2 = next % 128;
                            int parity = next % 2;
                            return true;
                        }
                    case 17:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        killProcess(data.readString());
                        reply.writeNoException();
                        return true;
                    case 18:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // When the presence int is zero, the still-null local intent is
                            // passed. The flags and userId ints are read after the optional intent
                            // in both cases.
                            ActivityInfo resolveActivityInfo = resolveActivityInfo(data.readInt() != 0
                                    ? Intent.CREATOR.createFromParcel(data) : intent, data.readInt(),
                                    data.readInt());
                            reply.writeNoException();
                            if (resolveActivityInfo != null) {
                                int next = sCursor2 + 97;
                                sCursor = next % 128;
                                if (next % 2 != 0) {
                                    reply.writeInt(0);
                                    resolveActivityInfo.writeToParcel(reply, 0);
                                } else {
                                    reply.writeInt(1);
                                    resolveActivityInfo.writeToParcel(reply, 1);
                                }
                            } else {
                                // A zero marker with nothing after it lets the proxy return null
                                // without touching further bytes.
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 19:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            AppTaskInfo taskInfo = getTaskInfo(data.readInt());
                            reply.writeNoException();
                            // taskMarker is 43, so the value differs from 52 only when taskInfo is
                            // non-null.
                            if ((taskInfo == null ? 52 : taskMarker) != 52) {
                                int cursor = sCursor2;
                                int next = (cursor & 0x71) + (cursor | 0x71);
                                sCursor = next % 128;
                                int parity = next % 2;
                                reply.writeInt(1);
                                // The 1 passed to writeToParcel marks the object as a return
                                // value, which the receiving side reads with AppTaskInfo.CREATOR.
                                taskInfo.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 20:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // userId is read before the presence int because acquireProviderClient
                            // in Proxy2 writes userId first.
                            int userId = data.readInt();
                            if (data.readInt() != 0 ? true : flag) {
                                int cursor = sCursor2;
                                int next = (cursor ^ 0x2b) + ((cursor & 0x2b) << 1);
                                sCursor = next % 128;
                                if ((next % 2 == 0 ? 99 : oddMarker) != 99) {
                                    ProviderInfo skipped = ProviderInfo.CREATOR.createFromParcel(data);
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                info = ProviderInfo.CREATOR.createFromParcel(data);
                            }
                            // info is null when the caller sent no ProviderInfo.
                            IBinder acquireProviderClient = acquireProviderClient(userId, info);
                            reply.writeNoException();
                            // A null binder can be written. The proxy's readStrongBinder then
                            // returns null.
                            reply.writeStrongBinder(acquireProviderClient);
                            return true;
                        }
                    case 21:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int broadcastFinish = broadcastFinish(data.readStrongBinder()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(broadcastFinish);
                            return true;
                        }
                    case 22:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        if (data.readInt() != 0) {
                            int cursor = sCursor;
                            int next = (cursor & 0x3f) + (cursor | 0x3f);
                            sCursor2 = next % 128;
                            if (next % 2 == 0) {
                                senderData = IntentSenderData.CREATOR.createFromParcel(data);
                                try {
                                    int quotient = 5 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                senderData = IntentSenderData.CREATOR.createFromParcel(data);
                            }
                        }
                        // userId is read after the optional IntentSenderData, matching the proxy's
                        // write order.
                        addOrUpdateIntentSender(senderData, data.readInt());
                        reply.writeNoException();
                        return true;
                    case 23:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        removeIntentSender(data.readStrongBinder());
                        reply.writeNoException();
                        return true;
                    case 24:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            IntentSenderData intentSender = getIntentSender(data.readStrongBinder());
                            reply.writeNoException();
                            // 40 appears only for a non-null result, so this branch writes the
                            // marker and object.
                            if ((intentSender != null ? 40 : 52) != 52) {
                                int cursor = sCursor;
                                int next = (cursor ^ 0x19) + ((cursor & 0x19) << 1);
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                reply.writeInt(1);
                                intentSender.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 25:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // flag is false here, so the boolean equals (int != 0). userId is read
                        // afterwards as the third argument.
                        setAppInactive(data.readString(), (data.readInt() != 0 ? 1 : 0) != 0 ? true : flag,
                                data.readInt());
                        reply.writeNoException();
                        return true;
                    case 26:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int appInactive = isAppInactive(data.readString(), data.readInt()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(appInactive);
                            return true;
                        }
                    case 27:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // A zero presence int passes the null local intent.
                        handleDownloadCompleteIntent(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data)
                                : intent);
                        reply.writeNoException();
                        return true;
                    case 28:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Package name, userId and process name are read left to right, as
                            // string, int, string.
                            int appPid = getAppPid(data.readString(), data.readInt(), data.readString());
                            reply.writeNoException();
                            reply.writeInt(appPid);
                            return true;
                        }
                    case 29:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The permission string, pid, uid and package name are read in order.
                            // The int result is written back unchanged.
                            int checkPermission = checkPermission(data.readString(), data.readInt(),
                                    data.readInt(), data.readString());
                            reply.writeNoException();
                            reply.writeInt(checkPermission);
                            return true;
                        }
                    case 30:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int initProcess = initProcess(data.readString(), data.readString());
                            reply.writeNoException();
                            reply.writeInt(initProcess);
                            return true;
                        }
                    case 31:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int queryStubIdByPkgNameAndProcessName = queryStubIdByPkgNameAndProcessName(
                                    data.readString(), data.readString());
                            reply.writeNoException();
                            reply.writeInt(queryStubIdByPkgNameAndProcessName);
                            return true;
                        }
                    case 32:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List<String> runningPackageNames = getRunningPackageNames();
                            reply.writeNoException();
                            // writeStringList accepts null, and the proxy's createStringArrayList
                            // then returns null rather than an empty list.
                            reply.writeStringList(runningPackageNames);
                            return true;
                        }
                    case 33:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List<String> runningProcessNames = getRunningProcessNames();
                            reply.writeNoException();
                            reply.writeStringList(runningProcessNames);
                            return true;
                        }
                    case 34:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // A zero presence int passes the null local intent instead of reading one.
                        sendBroadcast(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : intent);
                        reply.writeNoException();
                        return true;
                    case 35:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String callingPackage = getCallingPackage(data.readStrongBinder());
                            reply.writeNoException();
                            reply.writeString(callingPackage);
                            return true;
                        }
                    case 36:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The token comes before the package name, matching
                            // getCallingActivity's write order.
                            ComponentName callingActivity = getCallingActivity(data.readStrongBinder(),
                                    data.readString());
                            reply.writeNoException();
                            // Equivalent to callingActivity == null, which gets a bare zero
                            // marker.
                            if ((callingActivity != null ? 1 : 0) != 1) {
                                reply.writeInt(0);
                            } else {
                                int cursor = sCursor;
                                int next = (cursor & 0x19) + (cursor | 0x19);
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                reply.writeInt(1);
                                callingActivity.writeToParcel(reply, 1);
                            }
                            return true;
                        }
                    case 37:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        activityResumed(data.readStrongBinder());
                        reply.writeNoException();
                        return true;
                    case 38:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ComponentName activityClassForToken = getActivityClassForToken(data.readStrongBinder());
                            reply.writeNoException();
                            // 22 is produced only by a non-null component, so the first branch is
                            // the null case.
                            if ((activityClassForToken != null ? 22 : 19) != 22) {
                                reply.writeInt(0);
                                int next = sCursor + 35;
                                sCursor2 = next % 128;
                                int parity = next % 2;
                            } else {
                                int next = sCursor2 + 88 - 1;
                                sCursor = next % 128;
                                if ((next % 2 != 0 ? 0 : 1) != 1) {
                                    reply.writeInt(0);
                                    activityClassForToken.writeToParcel(reply, 0);
                                } else {
                                    reply.writeInt(1);
                                    activityClassForToken.writeToParcel(reply, 1);
                                }
                            }
                            return true;
                        }
                    case 39:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String packageForToken = getPackageForToken(data.readStrongBinder());
                            reply.writeNoException();
                            reply.writeString(packageForToken);
                            return true;
                        }
                    case 40:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // No writeNoException here: the proxy sends this code one-way with a null
                        // reply, so there is no reply to fill.
                        activityDestroyed(data.readStrongBinder());
                        return true;
                    case 41:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            String packageName = data.readString();
                            if ((data.readInt() != 0 ? 6 : 99) != 99) {
                                int cursor = sCursor;
                                int next = (cursor ^ 0x53) + ((cursor & 0x53) << 1);
                                sCursor2 = next % 128;
                                if ((next % 2 == 0 ? 0 : 1) == 1) {
                                    flag = true;
                                }
                            }
                            // The observer is rebuilt from its binder with asInterface, which
                            // gives null for a null binder. userId is the last int read.
                            int clearApplicationUserData = clearApplicationUserData(packageName, flag,
                                    IPackageDataObserver.Stub.asInterface(data.readStrongBinder()), data.readInt())
                                    ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(clearApplicationUserData);
                            return true;
                        }
                    case 42:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // A raw List is enough here, because writeTypedList only needs each
                            // element to be Parcelable.
                            List services = getServices(data.readString(), data.readInt(), data.readInt());
                            reply.writeNoException();
                            reply.writeTypedList(services);
                            return true;
                        }
                    case 43:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int finishActivityAffinity = finishActivityAffinity(data.readStrongBinder()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(finishActivityAffinity);
                            return true;
                        }
                    case 44:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ActivityInfo activityInfoForToken = getActivityInfoForToken(data.readStrongBinder());
                            reply.writeNoException();
                            // The test is nonzero exactly when activityInfoForToken is non-null.
                            if ((activityInfoForToken != null ? 1 : 0) != 0) {
                                reply.writeInt(1);
                                activityInfoForToken.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 45:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List runningAppProcesses = getRunningAppProcesses();
                            reply.writeNoException();
                            reply.writeTypedList(runningAppProcesses);
                            return true;
                        }
                    case 46:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // maxNum arrives as the only int. The list goes back through
                            // writeTypedList for the proxy's createTypedArrayList.
                            List runningServices = getRunningServices(data.readInt());
                            reply.writeNoException();
                            reply.writeTypedList(runningServices);
                            int cursor = sCursor2;
                            int next = (cursor ^ 0x69) + ((cursor & 0x69) << 1);
                            sCursor = next % 128;
                            if (next % 2 == 0) {
                                return true;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    case 47:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        if (data.readInt() != 0) {
                            int next = sCursor2 + 1;
                            sCursor = next % 128;
                            int parity = next % 2;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }
                        // intent stays null when no intent was sent.
                        sendBroadcastToApp(intent);
                        reply.writeNoException();
                        return true;
                    case 48:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The typed list is written after the header so the proxy can rebuild
                            // it with RunningTaskInfo.CREATOR.
                            List tasks = getTasks(data.readInt());
                            reply.writeNoException();
                            reply.writeTypedList(tasks);
                            return true;
                        }
                    case 49:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            List taskInfoList = getTaskInfoList(data.readString());
                            reply.writeNoException();
                            reply.writeTypedList(taskInfoList);
                            return true;
                        }
                    case 50:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Arguments are read left to right: two strings, the receiver binder
                        // turned into an IIntentReceiver, then the filter. The ternary gives 17
                        // only for a nonzero presence int, so the filter is read only then. The
                        // two ints come last.
                        registerReceiver(data.readString(), data.readString(),
                                IIntentReceiver.Stub.asInterface(data.readStrongBinder()),
                                (data.readInt() != 0 ? 17 : 20) != 20 ? IntentFilter.CREATOR.createFromParcel(data)
                                : null, data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 51:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // The receiver is rebuilt from its binder so that the implementation gets
                        // an IIntentReceiver, or null.
                        unregisterReceiver(IIntentReceiver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 52:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ComponentName className;
                            // The test is true when the presence int is nonzero, so the
                            // ComponentName is read only when it was written.
                            if ((data.readInt() != 0 ? 0 : 1) != 1) {
                                int cursor = sCursor2;
                                int next = ((cursor | 0x75) << 1) - (cursor ^ 0x75);
                                sCursor = next % 128;
                                if (next % 2 != 0) {
                                    className = ComponentName.CREATOR.createFromParcel(data);
                                    try {
                                        int quotient = 87 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    className = ComponentName.CREATOR.createFromParcel(data);
                                }
                            } else {
                                className = null;
                            }
                            // The remaining arguments are read left to right: profileFile, flags,
                            // the optional arguments Bundle, the watcher and connection binders
                            // turned into interfaces, userId and abiOverride.
                            int startInstrumentation = startInstrumentation(className, data.readString(),
                                    data.readInt(),
                                    data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null,
                                    IInstrumentationWatcher.Stub.asInterface(data.readStrongBinder()),
                                    IUiAutomationConnection.Stub.asInterface(data.readStrongBinder()),
                                    data.readInt(), data.readString()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(startInstrumentation);
                            return true;
                        }
                    case 53:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // Package name, then userId, with no result beyond the header.
                        forceStopPackage(data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 54:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
                                    getRunningAppProcessInfo(data.readInt());
                            reply.writeNoException();
                            // A non-null result is written as a 1 marker and the object. Null is
                            // written as a lone 0.
                            if (runningAppProcessInfo != null) {
                                int next = sCursor2 + 47;
                                sCursor = next % 128;
                                int parity = next % 2;
                                reply.writeInt(1);
                                runningAppProcessInfo.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 55:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Three strings are read left to right. The boolean result goes back
                            // as 1 or 0.
                            int bindProcess = bindProcess(data.readString(), data.readString(), data.readString())
                                    ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(bindProcess);
                            return true;
                        }
                    default:
                        // Codes outside 1 to 55 are left to Binder's own handling of the
                        // transaction.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // This is the reply for the one code excluded above: just the descriptor string, with
            // no token check and no exception header.
            reply.writeString("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
            return true;
        }

        /**
         * The proxies add offsets to this base. For example, TRANSACTION_BASE + 23 = 24 reaches
         * case 24 (getIntentSender), and + 38 = 39 reaches case 39 (getPackageForToken).
         */
        public static final int TRANSACTION_BASE = 1;

        public static final int CODE_BASE = 25;

        /**
         * The Stub is itself the Binder, so it returns itself. A local caller that holds the Stub
         * can thus also hand it to writeStrongBinder.
         */
        @Override
        public IBinder asBinder() {
            int cursor = sCursor2;
            int next = cursor + 119;
            sCursor = next % 128;
            int parity = next % 2;
            int next2 = cursor + 73;
            sCursor = next2 % 128;
            if ((next2 % 2 != 0 ? 0 : 1) != 0) {
                return this;
            }
            try {
                int unused = 51 / 0;
                return this;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Client end of the contract, wrapping a remote binder. Each method obtains Parcels,
         * writes the token and arguments, and calls transact with the code its Stub case expects.
         * It then reads the exception header and result and recycles the Parcels. If transact
         * returns false and sDefaultImpl is set, the call is passed to that object and its result
         * returned instead.
         */
        public static class Proxy2 implements IActivityManager {
            /**
             * Static, so shared by every Proxy2 instance. Methods alternate writing it and
             * sCallCounter, and each stored value lies in 0..127.
             */
            public static int lastSequence;
            /**
             * Starts at 1. Several methods derive their branch from it; for example, sCallCounter
             * + 31 = 32 sends getRunningAppProcessInfo down its even branch.
             */
            public static int sCallCounter = 1;
            /**
             * Set only through Stub.setDefaultImpl and read through Stub.getDefaultImpl. Proxies
             * consult it only after transact has returned false.
             */
            public static IActivityManager sDefaultImpl;
            /**
             * The binder passed in by asInterface. Every transaction in this class goes through
             * it, and asBinder hands it back.
             */
            public IBinder mRemote;

            /**
             * Normally built by Stub.asInterface when the binder has no local IActivityManager.
             * The binder is stored, not checked.
             */
            public Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            // Throws any Throwable unchecked; callers write "throw rethrow(t)".
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
                throw (T) t;
            }

            /**
             * Uses nested labelled blocks instead of try/finally. written ends once the arguments
             * are in data. readReply ends just before the reply is parsed, so breaking it reads
             * the reply. failed collects any Throwable so both Parcels are recycled before it is
             * thrown again. A null ProviderInfo is sent as a lone 0 marker.
             */
            @Override
            public IBinder acquireProviderClient(int i, ProviderInfo providerInfo) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable th;
                    failed: {
                        written: {
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeInt(i);
                                // The ternary yields 65 only for a null providerInfo. That case
                                // writes the 0 marker and skips the parcelable write.
                                if ((providerInfo != null ? 88 : 65) == 65) {
                                    data.writeInt(0);
                                    break written;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            // Both branches of the parity test write the same 1 marker, so the
                            // value of next does not change what goes on the wire.
                            int next = lastSequence + 103;
                            sCallCounter = next % 128;
                            int parity = next % 2;
                            try {
                                if ((parity == 0 ? 58 : 10) != 10) {
                                    data.writeInt(1);
                                } else {
                                    data.writeInt(1);
                                }
                                // A flags value of 0 is used because the object is an argument,
                                // not a return value.
                                providerInfo.writeToParcel(data, 0);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                        }
                        readReply: {
                            try {
                                // A true result means the service handled code 20, so control
                                // jumps to the reply parsing below.
                                if (mRemote.transact(20, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next = lastSequence + 123;
                            sCallCounter = next % 128;
                            int parity = next % 2;
                            IBinder binder;
                            try {
                                if (parity == 0) {
                                    IActivityManager defaultImpl = Stub.getDefaultImpl();
                                    int unused = 53 / 0;
                                    if ((defaultImpl != null ? 15 : 97) == 97) {
                                        break readReply;
                                    }
                                } else if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                // Reached when transact returned false and a default
                                // implementation exists. Its binder is returned after both Parcels
                                // are recycled.
                                binder = Stub.getDefaultImpl().acquireProviderClient(i, providerInfo);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return binder;
                        }
                        IBinder binder;
                        try {
                            // readException rethrows an exception the service reported and
                            // otherwise consumes the header, so readStrongBinder sees the binder
                            // written after it.
                            reply.readException();
                            binder = reply.readStrongBinder();
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return binder;
                    }
                    // Both Parcels are released before the captured Throwable propagates, so a
                    // failure does not leak pooled Parcels.
                    reply.recycle();
                    data.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    // rethrow lets any Throwable, checked or not, leave unchanged even though the
                    // method declares only RemoteException.
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes the token, assist token and task id, then transacts. The branch is chosen
             * from lastSequence + 51. With lastSequence at 0 that is 51, which is odd, so branch
             * 69 sends code 12 with flags 0, which Stub case 12 decodes. A false transact falls
             * back to the default implementation when one is set.
             */
            @Override
            public void activityCreated(IBinder iBinder, IBinder iBinder2, int i) throws RemoteException {
                try {
                    int next = lastSequence + 51;
                    sCallCounter = next % 128;
                    // The 69/79 pair encodes the parity of next: 69 for odd, 79 for even.
                    int branch = next % 2 == 0 ? 79 : 69;
                    int zero = 0;
                    Parcel data;
                    Parcel reply;
                    Throwable th;
                    failed: {
                        readReply: {
                            if (branch != 69) {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    data.writeStrongBinder(iBinder);
                                    data.writeStrongBinder(iBinder2);
                                    data.writeInt(i);
                                    if (mRemote.transact(91, data, reply, 1)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            } else {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    data.writeStrongBinder(iBinder);
                                    data.writeStrongBinder(iBinder2);
                                    data.writeInt(i);
                                    // This branch sends code 12 synchronously, so the reply header
                                    // is read afterwards at readReply.
                                    if (mRemote.transact(12, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            }
                            try {
                                // zero holds 0, so this is true exactly when no default
                                // implementation is installed. In that case the reply is read even
                                // though transact returned false.
                                if ((Stub.getDefaultImpl() == null ? 1 : zero) == 1) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next2 = lastSequence + 123;
                            sCallCounter = next2 % 128;
                            int parity = next2 % 2;
                            try {
                                Stub.getDefaultImpl().activityCreated(iBinder, iBinder2, i);
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                        try {
                            // No result is expected. readException only surfaces an error the
                            // service reported.
                            reply.readException();
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    reply.recycle();
                    data.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends code 40 one-way with a single Parcel and no reply. Stub case 40 writes no
             * header, so nothing is read back. The done block is where the handled case and the
             * no-default case meet to recycle data.
             */
            @Override
            public void activityDestroyed(IBinder iBinder) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    done: {
                        Throwable th;
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeStrongBinder(iBinder);
                            // The flags value 1 is IBinder.FLAG_ONEWAY, so transact does not wait
                            // for the service and a null reply parcel is allowed.
                            if (mRemote.transact(40, data, null, 1)) {
                                break done;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            data.recycle();
                            throw th;
                        }
                        int next = lastSequence + 91;
                        sCallCounter = next % 128;
                        int parity = next % 2;
                        try {
                            // 27 appears only when no default implementation is set, and then the
                            // call simply ends.
                            if ((Stub.getDefaultImpl() != null ? 86 : 27) == 27) {
                                break done;
                            }
                            Stub.getDefaultImpl().activityDestroyed(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            data.recycle();
                            throw th;
                        }
                        data.recycle();
                        return;
                    }
                    data.recycle();
                    int next = sCallCounter + 121;
                    lastSequence = next % 128;
                    if ((next % 2 != 0 ? 1 : 0) != 1) {
                        return;
                    }
                    try {
                        int unused = 25 / 0;
                        return;
                    } catch (Throwable th) {
                        throw th;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends code 13 with the token. The delegate block is left only when transact returned
             * false and a default implementation exists. Every other outcome reads the exception
             * header, including a false transact with no default.
             */
            @Override
            public void activityFinish(IBinder iBinder) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable th;
                    delegate: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeStrongBinder(iBinder);
                            // The inner ternary is 0 when getDefaultImpl() is non-null, so
                            // delegation needs both a failed transact and an installed default.
                            if (!mRemote.transact(13, data, reply, 0) && (Stub.getDefaultImpl() != null ? 0 : 1) == 0) {
                                break delegate;
                            }
                            reply.readException();
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    int next = lastSequence + 27;
                    sCallCounter = next % 128;
                    int parity = next % 2;
                    try {
                        // The default implementation receives the same token. Both Parcels are
                        // recycled afterwards even though data was never sent.
                        Stub.getDefaultImpl().activityFinish(iBinder);
                    } catch (Throwable th2) {
                        th = th2;
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    int next2 = lastSequence + 83;
                    sCallCounter = next2 % 128;
                    if ((next2 % 2 == 0 ? 0 : 98) != 0) {
                        return;
                    }
                    try {
                        int unused = 14 / 0;
                        return;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends code 37 with the token and reads only the exception header. It has the same
             * fallback shape as activityFinish, using a readReply label.
             */
            @Override
            public void activityResumed(IBinder iBinder) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable th;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeStrongBinder(iBinder);
                            // The ternary gives 43 when transact returned true. The comparison
                            // with 13 therefore jumps to reading the reply on success.
                            if ((!mRemote.transact(37, data, reply, 0) ? 13 : 43) != 13) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        int next = lastSequence + 119;
                        sCallCounter = next % 128;
                        int parity = next % 2;
                        try {
                            // 31 stands for a missing default, which also leads to reading the
                            // (unfilled) reply.
                            if ((Stub.getDefaultImpl() != null ? 34 : 31) == 31) {
                                break readReply;
                            }
                            Stub.getDefaultImpl().activityResumed(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    try {
                        reply.readException();
                    } catch (Throwable th2) {
                        th = th2;
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    int next = sCallCounter + 77;
                    lastSequence = next % 128;
                    if (next % 2 == 0) {
                        return;
                    }
                    try {
                        throw null;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a presence int with the IntentSenderData, then userId, as code 22. The path is
             * chosen from sCallCounter + 1; with sCallCounter at 1 that gives 2, so the ternary is
             * 1 and the main block runs. Inside it, delegate is left only for a false transact
             * with a default present.
             */
            @Override
            public void addOrUpdateIntentSender(IntentSenderData intentSenderData, int i) throws RemoteException {
                try {
                    int next = sCallCounter + 1;
                    lastSequence = next % 128;
                    Parcel data;
                    Parcel reply;
                    Throwable th;
                    if ((next % 2 != 0 ? 0 : 1) != 0) {
                        data = Parcel.obtain();
                        reply = Parcel.obtain();
                        delegate: {
                            try {
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                // The ternary gives 1 for a null intentSenderData. That writes a
                                // lone 0 marker, which the stub reads as absent.
                                if ((intentSenderData != null ? 0 : 1) != 0) {
                                    data.writeInt(0);
                                } else {
                                    data.writeInt(1);
                                    intentSenderData.writeToParcel(data, 0);
                                }
                                data.writeInt(i);
                                // 57 stands for a null default. So the delegate block is broken
                                // only when transact failed and a default implementation exists.
                                if (!mRemote.transact(22, data, reply, 0)
                                        && (Stub.getDefaultImpl() != null ? 31 : 57) != 57) {
                                    break delegate;
                                }
                                reply.readException();
                            } catch (Throwable th2) {
                                th = th2;
                                reply.recycle();
                                data.recycle();
                                throw th;
                            }
                            reply.recycle();
                            data.recycle();
                            return;
                        }
                        int next2 = lastSequence + 93;
                        sCallCounter = next2 % 128;
                        int parity = next2 % 2;
                        delegated: {
                            try {
                                if (parity != 0) {
                                    Stub.getDefaultImpl().addOrUpdateIntentSender(intentSenderData, i);
                                    break delegated;
                                }
                                Stub.getDefaultImpl().addOrUpdateIntentSender(intentSenderData, i);
                            } catch (Throwable th2) {
                                th = th2;
                                reply.recycle();
                                data.recycle();
                                throw th;
                            }
                            reply.recycle();
                            data.recycle();
                            try {
                                throw null;
                            } catch (Throwable th2) {
                                throw th2;
                            }
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    data = Parcel.obtain();
                    reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        throw null;
                    } catch (Throwable th2) {
                        th = th2;
                    }
                    reply.recycle();
                    data.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Returns mRemote, the binder this proxy wraps. The counters are advanced on the way,
             * but the result does not depend on them.
             */
            @Override
            public IBinder asBinder() {
                int next = sCallCounter + 95;
                int current = lastSequence = next % 128;
                int parity = next % 2;
                IBinder remote = mRemote;
                int next2 = current + 77;
                sCallCounter = next2 % 128;
                int parity2 = next2 % 2;
                return remote;
            }

            /**
             * Writes three strings and reads back a boolean. The branch comes from sCallCounter +
             * 91. With sCallCounter at 1 that is 92, so parity is 0, the ternary gives 1, and the
             * else branch sends code 55, the code Stub routes to bindProcess.
             */
            @Override
            public boolean bindProcess(String str, String str2, String str3) throws RemoteException {
                try {
                    int next = sCallCounter + 91;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    boolean defaultResult = false;
                    Parcel data;
                    Parcel reply;
                    Throwable th;
                    failed: {
                        readReply: {
                            if ((parity != 0 ? 0 : 1) != 1) {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    data.writeString(str);
                                    data.writeString(str2);
                                    data.writeString(str3);
                                    if ((!mRemote.transact(109, data, reply, 1) ? 0 : 1) == 1) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            } else {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                    data.writeString(str);
                                    data.writeString(str2);
                                    data.writeString(str3);
                                    // Sends code 55 synchronously. A true result jumps to the
                                    // reply parsing at the end.
                                    if (mRemote.transact(55, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                            }
                            try {
                                // Without a default implementation, the reply is read even after a
                                // failed transact.
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                            } catch (Throwable th2) {
                                th = th2;
                                break failed;
                            }
                            int next2 = lastSequence + 33;
                            sCallCounter = next2 % 128;
                            int parity2 = next2 % 2;
                            boolean bindProcess;
                            delegated: {
                                try {
                                    if (parity2 != 0) {
                                        bindProcess = Stub.getDefaultImpl().bindProcess(str, str2, str3);
                                        break delegated;
                                    }
                                    Stub.getDefaultImpl().bindProcess(str, str2, str3);
                                } catch (Throwable th2) {
                                    th = th2;
                                    break failed;
                                }
                                reply.recycle();
                                data.recycle();
                                try {
                                    throw null;
                                } catch (Throwable th2) {
                                    throw th2;
                                }
                            }
                            reply.recycle();
                            data.recycle();
                            return bindProcess;
                        }
                        boolean result;
                        try {
                            reply.readException();
                            // defaultResult is false, so this is simply readInt() != 0.
                            result = reply.readInt() != 0 ? true : defaultResult;
                        } catch (Throwable th2) {
                            th = th2;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return result;
                    }
                    reply.recycle();
                    data.recycle();
                    throw th;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends code 21 with the token. result starts false and turns true only when the reply
             * int is nonzero. After a failed transact, a present default implementation supplies
             * the answer instead.
             */
            @Override
            public boolean broadcastFinish(IBinder iBinder) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result;
                    Throwable th;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeStrongBinder(iBinder);
                            IBinder remote = mRemote;
                            result = false;
                            // 47 stands for a successful transact, which jumps to the readReply
                            // parsing.
                            if ((!remote.transact(21, data, reply, 0) ? 52 : 47) == 47) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        int next = sCallCounter + 53;
                        lastSequence = next % 128;
                        int parity = next % 2;
                        boolean broadcastFinish;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                            broadcastFinish = Stub.getDefaultImpl().broadcastFinish(iBinder);
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        reply.recycle();
                        data.recycle();
                        return broadcastFinish;
                    }
                    int nonZero;
                    try {
                        reply.readException();
                        // The int is folded to 1 or 0 first, so the branch below can set result
                        // without reading the parcel again.
                        nonZero = reply.readInt() != 0 ? 1 : 0;
                    } catch (Throwable th2) {
                        th = th2;
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (nonZero != 0) {
                        int next = lastSequence + 85;
                        int current = sCallCounter = next % 128;
                        int parity = next % 2;
                        int next2 = current + 39;
                        lastSequence = next2 % 128;
                        int parity2 = next2 % 2;
                        result = true;
                    } else {
                        int next = sCallCounter + 117;
                        lastSequence = next % 128;
                        int parity = next % 2;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes permission, pid, uid and package name as code 29 and returns the reply int
             * unchanged. zero holds 0 and stands in the ternaries for false.
             */
            @Override
            public int checkPermission(String str, int i, int i2, String str2) throws RemoteException {
                try {
                    int next = sCallCounter + 9;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable th;
                    readReply: {
                        int zero;
                        try {
                            data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            data.writeString(str);
                            data.writeInt(i);
                            data.writeInt(i2);
                            data.writeString(str2);
                            IBinder remote = mRemote;
                            zero = 0;
                            if (remote.transact(29, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        int next2 = lastSequence + 59;
                        sCallCounter = next2 % 128;
                        int parity2 = next2 % 2;
                        int checkPermission;
                        try {
                            if (parity2 == 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            // With zero equal to 0, the test is true when getDefaultImpl() returns
                            // null. The reply is then parsed after all.
                            if ((Stub.getDefaultImpl() != null ? 1 : zero) == 0) {
                                break readReply;
                            }
                            checkPermission = Stub.getDefaultImpl().checkPermission(str, i, i2, str2);
                        } catch (Throwable th2) {
                            th = th2;
                            reply.recycle();
                            data.recycle();
                            throw th;
                        }
                        reply.recycle();
                        data.recycle();
                        return checkPermission;
                    }
                    int readInt;
                    try {
                        reply.readException();
                        // The int is returned as sent, with no mapping of its value.
                        readInt = reply.readInt();
                    } catch (Throwable th2) {
                        th = th2;
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    return readInt;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes package name, userId and process name as code 28 and returns the reply int.
             * The catch recycles both Parcels before rethrowing, and the success paths recycle
             * them before returning.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public int getAppPid(String packageName, int userId, String processName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(userId);
                    data.writeString(processName);
                    boolean _status = this.mRemote.transact(28, data, reply, 0);
                    if (!_status) {
                        int i = sCallCounter + 19;
                        lastSequence = i % 128;
                        int i1 = i % 2;
                        // Only a failed transact with a default present delegates. Otherwise
                        // control falls through to readException on the reply.
                        if (Stub.getDefaultImpl() != null) {
                            int _result = Stub.getDefaultImpl().getAppPid(packageName, userId, processName);
                            reply.recycle();
                            data.recycle();
                            int i2 = sCallCounter + 13;
                            lastSequence = i2 % 128;
                            int i3 = i2 % 2;
                            return _result;
                        }
                    }

                    reply.readException();
                    int _result2 = reply.readInt();
                    reply.recycle();
                    data.recycle();
                    return _result2;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            /**
             * Sends a pid as code 3 and returns the string reply. _delegate begins as "transact
             * failed" and is narrowed below to "failed and a default exists". The reply is parsed
             * only when it ends up false.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public String getAppProcessName(int pid) throws RemoteException {
                int i = sCallCounter + 99;
                lastSequence = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _delegate;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(pid);
                    _delegate = !this.mRemote.transact(3, data, reply, 0);
                    if (_delegate) {
                        int i2 = sCallCounter + 19;
                        lastSequence = i2 % 128;
                        int i3 = i2 % 2;
                        // The flag becomes false when no default is installed, so the reply is
                        // then read even though transact failed.
                        _delegate = Stub.getDefaultImpl() != null;
                    }
                    if (!_delegate) {
                        reply.readException();
                        String _result = reply.readString();
                        reply.recycle();
                        data.recycle();
                        return _result;
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }

                int i4 = lastSequence + 73;
                sCallCounter = i4 % 128;
                String _result2;
                try {
                    // This is reached only when _delegate stayed true, so getDefaultImpl() is
                    // known to be non-null here.
                    _result2 = Stub.getDefaultImpl().getAppProcessName(pid);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i4 % 2 == 0) {
                    throw null;
                }
                return _result2;
            }

            /**
             * Sends the token and package name as code 36. The ComponentName is rebuilt from a
             * presence int: zero gives null, and otherwise ComponentName.CREATOR reads the object.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public ComponentName getCallingActivity(IBinder token, String packageName) throws RemoteException {
                int i = lastSequence + 67;
                sCallCounter = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ComponentName componentName;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    data.writeString(packageName);
                    boolean _status = this.mRemote.transact(36, data, reply, 0);
                    if (!_status) {
                        int i2 = lastSequence + 87;
                        sCallCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            ComponentName _result = Stub.getDefaultImpl().getCallingActivity(token, packageName);
                            reply.recycle();
                            data.recycle();
                            return _result;
                        }
                    }
                    reply.readException();
                    // The marker must be read before the object. A 0 means the service returned
                    // null and nothing else follows.
                    componentName = reply.readInt() == 0 ? null : ComponentName.CREATOR.createFromParcel(reply);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                int i3 = sCallCounter + 57;
                lastSequence = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return componentName;
            }

            /**
             * Sends the token as code 35 and returns the string reply. It delegates only for a
             * failed transact with a default installed.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public String getCallingPackage(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(35, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int i = lastSequence + 89;
                        sCallCounter = i % 128;
                        int i1 = i % 2;
                        String _result = Stub.getDefaultImpl().getCallingPackage(token);
                        reply.recycle();
                        data.recycle();
                        return _result;
                    }
                    reply.readException();
                    String _result2 = reply.readString();
                    reply.recycle();
                    data.recycle();
                    int i2 = sCallCounter + 63;
                    lastSequence = i2 % 128;
                    int i3 = i2 % 2;
                    return _result2;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            /**
             * Sends package name and userId as code 53. _delegated records that the default
             * implementation took the call, so readException is skipped for a reply the service
             * never filled.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public void forceStopPackage(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _delegated = false;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(userId);
                    boolean _status = this.mRemote.transact(53, data, reply, 0);
                    if (!_status) {
                        int i = lastSequence + 77;
                        sCallCounter = i % 128;
                        int i1 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().forceStopPackage(packageName, userId);
                            _delegated = true;
                        }
                    }
                    if (!_delegated) {
                        reply.readException();
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (_delegated) {
                    int i2 = sCallCounter + 79;
                    lastSequence = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 14 / 0;
                    }
                }
            }

            /**
             * Writes package name, keepState as 1 or 0, the observer's binder (or null) and userId
             * as code 41. The boolean result is true only when the reply int is nonzero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(keepState ? 1 : 0);
                    // Only the binder crosses the boundary. A null observer is sent as a null
                    // binder, which the stub turns back into null.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(userId);
                    boolean _status = this.mRemote.transact(41, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int i = sCallCounter + 55;
                        lastSequence = i % 128;
                        int i1 = i % 2;
                        boolean _result = Stub.getDefaultImpl().clearApplicationUserData(packageName, keepState, observer, userId);
                        reply.recycle();
                        data.recycle();
                        return _result;
                    }

                    reply.readException();
                    boolean _result2 = false;
                    // Any nonzero int counts as true. _result2 stays false otherwise.
                    if (reply.readInt() != 0) {
                        int i2 = sCallCounter + 81;
                        lastSequence = i2 % 128;
                        int i3 = i2 % 2;
                        _result2 = true;
                    }
                    reply.recycle();
                    data.recycle();
                    int i4 = lastSequence + 125;
                    sCallCounter = i4 % 128;
                    int i5 = i4 % 2;
                    return _result2;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            /**
             * Sends a package name as code 15. The reply header is read when transact succeeded,
             * or when there is no default to fall back to.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public void frontActivity(String packageName) throws RemoteException {
                int i = sCallCounter + 99;
                lastSequence = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    boolean _status = this.mRemote.transact(15, data, reply, 0);
                    // Covers both the normal case and a failed transact with no default. The
                    // method returns here in both cases.
                    if (_status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }

                int i2 = lastSequence + 25;
                sCallCounter = i2 % 128;
                int i3 = i2 % 2;
                try {
                    Stub.getDefaultImpl().frontActivity(packageName);
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (i3 == 0) {
                    throw null;
                }
            }

            /**
             * Sends the token as code 44. The presence int is read inside the try so a parse
             * failure still recycles the Parcels. The ActivityInfo is then built only when _flag
             * is nonzero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _flag;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(44, data, reply, 0);
                    if (!_status) {
                        int i = lastSequence + 81;
                        sCallCounter = i % 128;
                        int i1 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            ActivityInfo _result = Stub.getDefaultImpl().getActivityInfoForToken(token);
                            reply.recycle();
                            data.recycle();
                            return _result;
                        }
                    }
                    reply.readException();
                    _flag = reply.readInt();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }

                // null is the result when the service wrote a 0 marker.
                ActivityInfo activityInfo = null;
                if (_flag != 0) {
                    int i2 = sCallCounter + 21;
                    lastSequence = i2 % 128;
                    int i3 = i2 % 2;
                    try {
                        activityInfo = ActivityInfo.CREATOR.createFromParcel(reply);
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (i3 != 0) {
                        throw null;
                    }
                    int i4 = sCallCounter + 79;
                    lastSequence = i4 % 128;
                    int i5 = i4 % 2;
                } else {
                    int i6 = sCallCounter + 75;
                    lastSequence = i6 % 128;
                    int i7 = i6 % 2;
                }
                reply.recycle();
                data.recycle();
                return activityInfo;
            }

            /**
             * Sends the token as code 38. It either delegates or parses a presence int followed by
             * an optional ComponentName. Both Parcels are recycled once after the try.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
                int i = sCallCounter + 47;
                lastSequence = i % 128;
                int i2 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ComponentName componentName;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(38, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        componentName = Stub.getDefaultImpl().getActivityClassForToken(token);
                    } else {
                        reply.readException();
                        if (reply.readInt() == 0) {
                            componentName = null;
                        } else {
                            componentName = ComponentName.CREATOR.createFromParcel(reply);
                            int i3 = lastSequence + 15;
                            sCallCounter = i3 % 128;
                            int i4 = i3 % 2;
                        }
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                return componentName;
            }

            /**
             * Sends the token as code 43. _delegated decides whether the reply is parsed, and
             * _result starts false and is set from the reply int or the default implementation.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public boolean finishActivityAffinity(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result = false;
                boolean _delegated = false;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(43, data, reply, 0);
                    if (!_status) {
                        int i = lastSequence + 57;
                        sCallCounter = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().finishActivityAffinity(token);
                            _delegated = true;
                        }
                    }
                    if (!_delegated) {
                        reply.readException();
                        // Any nonzero reply int means true.
                        if (reply.readInt() != 0) {
                            int i1 = sCallCounter + 43;
                            lastSequence = i1 % 128;
                            int i2 = i1 % 2;
                            _result = true;
                        }
                    }
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                reply.recycle();
                data.recycle();
                if (_delegated) {
                    int i3 = sCallCounter + 123;
                    lastSequence = i3 % 128;
                    if (i3 % 2 != 0) {
                        throw null;
                    }
                }
                return _result;
            }

            /**
             * Sends the sender binder and returns the IntentSenderData reply. The finally block
             * recycles both Parcels on every exit. Because a return expression is evaluated before
             * finally runs, the object is read from reply before reply is recycled.
             */
            @Override
            public IntentSenderData getIntentSender(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(iBinder);

                    // TRANSACTION_BASE + 23 = 24, the code Stub routes to getIntentSender.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 23, data, reply, 0);
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp = sCallCounter + 77;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        IntentSenderData defaultImpl = IActivityManager.Stub.getDefaultImpl().getIntentSender(iBinder);
                        if (i != 0) {
                            // throws ArithmeticException
                            int fault = 62 / 0;
                        }
                        int temp2 = lastSequence + 73;
                        sCallCounter = temp2 % 128;
                        if (temp2 % 2 == 0) {
                            // throws ArithmeticException
                            int fault = 44 / 0;
                        }
                        return defaultImpl;
                    }

                    reply.readException();
                    // Stays null when the service wrote a 0 marker.
                    IntentSenderData intentSenderData = null;
                    if (reply.readInt() != 0) {
                        intentSenderData = IntentSenderData.CREATOR.createFromParcel(reply);
                        int temp = lastSequence + 105;
                        sCallCounter = temp % 128;
                    }
                    return intentSenderData;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same descriptor string the proxies write as their interface token.
             */
            public String getInterfaceDescriptor() {
                int temp = sCallCounter + 77;
                lastSequence = temp % 128;
                int temp2 = lastSequence + 29;
                sCallCounter = temp2 % 128;
                if (temp2 % 2 == 0) {
                    // throws ArithmeticException
                    int fault = 98 / 0;
                }
                return "com.calvitia.sdk.server.virtualservice.am.IActivityManager";
            }

            /**
             * Sends the token and returns the string reply. The finally block recycles the Parcels
             * after the return value has been read.
             */
            @Override
            public String getPackageForToken(IBinder iBinder) throws RemoteException {
                int temp = sCallCounter + 9;
                lastSequence = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(iBinder);

                    // TRANSACTION_BASE + 38 = 39, the code for getPackageForToken in onTransact.
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 38, data, reply, 0);
                    if (!_status) {
                        int temp2 = lastSequence + 11;
                        sCallCounter = temp2 % 128;
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            String packageForToken = IActivityManager.Stub.getDefaultImpl().getPackageForToken(iBinder);
                            int temp3 = sCallCounter + 17;
                            lastSequence = temp3 % 128;
                            return packageForToken;
                        }
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a pid and returns the string list from the reply. It delegates only when
             * transact failed and a default exists.
             */
            @Override
            public List<String> getProcessPkgList(int i) throws RemoteException {
                int temp = sCallCounter + 103;
                lastSequence = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<String> processPkgList;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);

                    // TRANSACTION_BASE + 3 = 4, matching case 4.
                    boolean transact = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 3, data, reply, 0);
                    if (transact || IActivityManager.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // createStringArrayList returns null when the service wrote a null list.
                        return reply.createStringArrayList();
                    }
                    processPkgList = IActivityManager.Stub.getDefaultImpl().getProcessPkgList(i);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int temp2 = sCallCounter + 109;
                lastSequence = temp2 % 128;
                return processPkgList;
            }

            /**
             * Sends a pid and returns a nullable RunningAppProcessInfo. The code depends on
             * sCallCounter + 31. With sCallCounter at 1 that is 32, so i2 is 0 and the else branch
             * sends TRANSACTION_BASE + 53 = 54, which Stub case 54 decodes.
             */
            @Override
            public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int i) throws RemoteException {
                int temp = sCallCounter + 31;
                lastSequence = temp % 128;
                int i2 = temp % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    boolean _status;
                    if (i2 != 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 62, data, reply, 0);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 53, data, reply, 0);
                    }
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp2 = sCallCounter + 49;
                        lastSequence = temp2 % 128;
                        return IActivityManager.Stub.getDefaultImpl().getRunningAppProcessInfo(i);
                    }
                    reply.readException();
                    ActivityManager.RunningAppProcessInfo createFromParcel;
                    // The presence int separates a null result from an object. The CREATOR reads
                    // the object only when the int is nonzero.
                    if (reply.readInt() != 0) {
                        int temp2 = sCallCounter + 57;
                        lastSequence = temp2 % 128;
                        createFromParcel = ActivityManager.RunningAppProcessInfo.CREATOR.createFromParcel(reply);
                    } else {
                        createFromParcel = null;
                        int temp2 = sCallCounter + 99;
                        lastSequence = temp2 % 128;
                    }
                    return createFromParcel;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token and returns the typed list. With sCallCounter at 1, temp is 64
             * and i is 0, so TRANSACTION_BASE + 44 = 45 reaches Stub case 45.
             */
            @Override
            public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
                int temp = sCallCounter + 63;
                lastSequence = temp % 128;
                int i = temp % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean _status;
                    if (i != 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 84, data, reply, 0);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 44, data, reply, 0);
                    }
                    if (_status || IActivityManager.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The list is rebuilt element by element with
                        // RunningAppProcessInfo.CREATOR, matching writeTypedList on the other
                        // side.
                        ArrayList<ActivityManager.RunningAppProcessInfo> createTypedArrayList = reply.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                        return createTypedArrayList;
                    }
                    runningAppProcesses = IActivityManager.Stub.getDefaultImpl().getRunningAppProcesses();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int temp2 = sCallCounter + 5;
                lastSequence = temp2 % 128;
                if (temp2 % 2 != 0) {
                    throw null;
                }
                return runningAppProcesses;
            }

            /**
             * Sends only the token as TRANSACTION_BASE + 31 = 32 and returns the string list from
             * the reply. A default implementation answers when transact fails.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<String> getRunningPackageNames() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 31, data, reply, 0);
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp = sCallCounter + 63;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        List<String> runningPackageNames = null;
                        if (i == 0) {
                            runningPackageNames = IActivityManager.Stub.getDefaultImpl().getRunningPackageNames();
                        } else {
                            IActivityManager.Stub.getDefaultImpl().getRunningPackageNames();
                            throw null;
                        }
                        return runningPackageNames;
                    } else {
                        reply.readException();
                        ArrayList<String> createStringArrayList = reply.createStringArrayList();
                        int temp2 = lastSequence + 49;
                        sCallCounter = temp2 % 128;
                        if (temp2 % 2 == 0) {
                            throw null;
                        }
                        return createStringArrayList;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token as TRANSACTION_BASE + 32 = 33. When transact fails and no
             * default is set, it falls through to parsing the reply.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<String> getRunningProcessNames() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 32, data, reply, 0);
                    if (!_status) {
                        int temp = sCallCounter + 33;
                        lastSequence = temp % 128;
                        int i = temp % 2;
                        if (i != 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            return IActivityManager.Stub.getDefaultImpl().getRunningProcessNames();
                        }
                    }
                    reply.readException();
                    ArrayList<String> createStringArrayList = reply.createStringArrayList();
                    int temp2 = lastSequence + 13;
                    sCallCounter = temp2 % 128;
                    if (temp2 % 2 == 0) {
                        throw null;
                    }
                    return createStringArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends maxNum and returns a typed list of RunningServiceInfoEx. The code comes from
             * lastSequence + 121. With lastSequence at 0 that is 121, which is odd, so the else
             * branch sends TRANSACTION_BASE + 45 = 46, Stub's case for getRunningServices.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<RunningServiceInfoEx> getRunningServices(int i) throws RemoteException {
                int temp = lastSequence + 121;
                sCallCounter = temp % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    boolean _status;
                    if (temp % 2 == 0) {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 124, data, reply, 1);
                    } else {
                        _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 45, data, reply, 0);
                    }
                    if (!_status && IActivityManager.Stub.getDefaultImpl() != null) {
                        int temp2 = sCallCounter + 55;
                        lastSequence = temp2 % 128;
                        int i2 = temp2 % 2;
                        List<RunningServiceInfoEx> runningServices = IActivityManager.Stub.getDefaultImpl().getRunningServices(i);
                        if (i2 != 0) {
                            // throws ArithmeticException
                            int fault = 55 / 0;
                        }
                        int temp3 = lastSequence + 5;
                        sCallCounter = temp3 % 128;
                        return runningServices;
                    }
                    reply.readException();
                    // createTypedArrayList needs the same CREATOR that the element type's
                    // writeToParcel pairs with.
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    return createTypedArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends package name, maxNum and flags as TRANSACTION_BASE + 41 = 42 and returns the
             * typed list. The finally block recycles the Parcels on every exit.
             */
            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public List<RunningServiceInfoEx> getServices(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    boolean _status = mRemote.transact(IActivityManager.Stub.TRANSACTION_BASE + 41, data, reply, 0);
                    if (!_status) {
                        int temp = lastSequence + 13;
                        sCallCounter = temp % 128;
                        if (temp % 2 == 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            // throws ArithmeticException
                            int fault = 72 / 0;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            List<RunningServiceInfoEx> services = IActivityManager.Stub.getDefaultImpl().getServices(str, i, i2);
                            int temp2 = lastSequence + 69;
                            sCallCounter = temp2 % 128;
                            return services;
                        }
                    }
                    reply.readException();
                    ArrayList<RunningServiceInfoEx> createTypedArrayList = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                    int temp3 = sCallCounter + 77;
                    lastSequence = temp3 % 128;
                    return createTypedArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a package name. The code comes from lastSequence + 101. With lastSequence at 0
             * that is 101, which is odd, so code 16 goes out synchronously and Stub case 16 calls
             * killApplication. The inner finally recycles the Parcels, and the outer catch
             * rethrows unchanged.
             */
            @Override
            public void killApplication(String packageName) throws RemoteException {
                try {
                    int seq = lastSequence + 101;
                    sCallCounter = seq % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        boolean handled = seq % 2 == 0
                                ? mRemote.transact(58, data, reply, 1)
                                : mRemote.transact(16, data, reply, 0);
                        // Delegation needs both a failed transact and an installed default.
                        // Otherwise the header is read.
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int seq2 = lastSequence + 71;
                            sCallCounter = seq2 % 128;
                            Stub.getDefaultImpl().killApplication(packageName);
                            if (seq2 % 2 == 0) {
                                throw null;
                            }
                            return;
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends a process name. seq = sCallCounter + 115. With sCallCounter at 1 that is 116,
             * which is even, so the synchronous code 17 is used, the code Stub case 17 maps to
             * killProcess.
             */
            @Override
            public void killProcess(String processName) throws RemoteException {
                try {
                    int seq = sCallCounter + 115;
                    lastSequence = seq % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(processName);
                        boolean handled = seq % 2 != 0
                                ? mRemote.transact(56, data, reply, 1)
                                : mRemote.transact(17, data, reply, 0);
                        if (!handled) {
                            int seq2 = sCallCounter + 13;
                            lastSequence = seq2 % 128;
                            if (seq2 % 2 != 0) {
                                Stub.getDefaultImpl();
                                throw null;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().killProcess(processName);
                                return;
                            }
                        }
                        // Also reached when transact failed and no default implementation is set.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int seq3 = lastSequence + 43;
                    sCallCounter = seq3 % 128;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends a package name. seq = sCallCounter + 121. With sCallCounter at 1 that is 122,
             * which is even, so code 10 goes out synchronously and reaches Stub case 10.
             */
            @Override
            public void onApplicationBinded(String packageName) throws RemoteException {
                try {
                    int seq = sCallCounter + 121;
                    lastSequence = seq % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        boolean handled = seq % 2 != 0
                                ? mRemote.transact(75, data, reply, 1)
                                : mRemote.transact(10, data, reply, 0);
                        if (!handled) {
                            int seq2 = sCallCounter + 45;
                            lastSequence = seq2 % 128;
                            if (Stub.getDefaultImpl() != null) {
                                int seq3 = lastSequence + 27;
                                sCallCounter = seq3 % 128;
                                Stub.getDefaultImpl().onApplicationBinded(packageName);
                                if (seq3 % 2 == 0) {
                                    throw null;
                                }
                                return;
                            }
                        }
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends package name and process name as code 31 and returns the reply int. readReply
             * starts as the transact result and is set true again when no default exists, so the
             * reply is parsed in both of those cases.
             */
            @Override
            public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int result;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(pkgName);
                        data.writeString(processName);
                        boolean readReply = mRemote.transact(31, data, reply, 0);
                        if (!readReply) {
                            int seq = sCallCounter + 105;
                            lastSequence = seq % 128;
                            // A failed transact still leads to reading the reply when
                            // getDefaultImpl() is null.
                            readReply = Stub.getDefaultImpl() == null;
                        }
                        if (readReply) {
                            reply.readException();
                            return reply.readInt();
                        }
                        int seq2 = lastSequence + 101;
                        sCallCounter = seq2 % 128;
                        result = Stub.getDefaultImpl().queryStubIdByPkgNameAndProcessName(pkgName, processName);
                        if (seq2 % 2 == 0) {
                            throw null;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int seq3 = lastSequence + 49;
                    sCallCounter = seq3 % 128;
                    if (seq3 % 2 == 0) {
                        throw null;
                    }
                    return result;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends two strings, the receiver's binder, the filter behind a presence int, then
             * userId and flags as code 50. Stub case 50 reads the same six values in order. binder
             * stays null for a null receiver, so writeStrongBinder sends a null binder.
             */
            @Override
            public void registerReceiver(String packageName, String processName, IIntentReceiver receiver,
                    IntentFilter filter, int userId, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder binder = null;
                    int seq = 0;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        data.writeString(processName);
                        if (receiver != null) {
                            seq = lastSequence + 1;
                            sCallCounter = seq % 128;
                            if (seq % 2 == 0) {
                                receiver.asBinder();
                            } else {
                                binder = receiver.asBinder();
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (receiver != null && seq % 2 == 0) {
                        // both parcels are left unrecycled on this path
                        throw null;
                    }
                    try {
                        data.writeStrongBinder(binder);
                        // A null filter is sent as a lone 0 marker. Otherwise a 1 marker and the
                        // filter's own parcel form follow.
                        if (filter == null) {
                            data.writeInt(0);
                            int seq2 = lastSequence + 67;
                            sCallCounter = seq2 % 128;
                        } else {
                            int seq2 = sCallCounter + 29;
                            lastSequence = seq2 % 128;
                            data.writeInt(1);
                            filter.writeToParcel(data, 0);
                        }
                        data.writeInt(userId);
                        data.writeInt(flags);
                        // Delegates only when transact returned false and a default exists.
                        // Otherwise it reads the header.
                        if (!mRemote.transact(50, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().registerReceiver(packageName, processName, receiver, filter, userId, flags);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends the sender binder as code 23. delegated records whether the default
             * implementation handled the call, and the reply header is read only when it did not.
             */
            @Override
            public void removeIntentSender(IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean delegated = false;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(binder);
                    if (!mRemote.transact(23, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeIntentSender(binder);
                        delegated = true;
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int seq = delegated ? sCallCounter + 39 : sCallCounter + 73;
                lastSequence = seq % 128;
                if (seq % 2 != 0) {
                    throw null;
                }
            }

            /**
             * Sends the intent behind a presence int, then flags and userId, as code 18. It
             * returns the ActivityInfo parsed after the reply's presence int, or null for a zero
             * marker.
             */
            @Override
            public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ActivityInfo activityInfo;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // A null intent becomes a lone 0. The stub then passes null to
                        // resolveActivityInfo.
                        if (intent != null) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeInt(userId);
                        if (!mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int seq = lastSequence + 105;
                            sCallCounter = seq % 128;
                            activityInfo = Stub.getDefaultImpl().resolveActivityInfo(intent, flags, userId);
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                activityInfo = ActivityInfo.CREATOR.createFromParcel(reply);
                                int seq = lastSequence + 101;
                                sCallCounter = seq % 128;
                            } else {
                                activityInfo = null;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return activityInfo;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends package name and process name as code 9. readReply begins as the transact
             * result and is set true when no default exists. A false value means the default
             * implementation is called.
             */
            @Override
            public void restartAppProcess(String packageName, String processName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        data.writeString(processName);
                        boolean readReply = mRemote.transact(9, data, reply, 0);
                        if (!readReply) {
                            int seq = sCallCounter + 61;
                            lastSequence = seq % 128;
                            readReply = Stub.getDefaultImpl() == null;
                        }
                        if (readReply) {
                            reply.readException();
                            return;
                        }
                        int seq2 = lastSequence + 125;
                        sCallCounter = seq2 % 128;
                        Stub.getDefaultImpl().restartAppProcess(packageName, processName);
                        if (seq2 % 2 == 0) {
                            throw null;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int seq3 = sCallCounter + 87;
                    lastSequence = seq3 % 128;
                    if (seq3 % 2 != 0) {
                        int quotient = 21 / 0;
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends the intent as code 34 and reads only the reply header. A null intent is sent
             * as a lone 0 marker, so the stub hands null to sendBroadcast.
             */
            @Override
            public void sendBroadcast(Intent intent) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        if (intent == null) {
                            data.writeInt(0);
                            int seq = lastSequence + 39;
                            sCallCounter = seq % 128;
                        } else {
                            int seq = sCallCounter + 27;
                            lastSequence = seq % 128;
                            if (seq % 2 != 0) {
                                data.writeInt(0);
                                intent.writeToParcel(data, 1);
                            } else {
                                // A 1 marker followed by the intent is the layout Stub case 34
                                // expects for a present intent.
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                        }
                        if (!mRemote.transact(34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().sendBroadcast(intent);
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Sends the receiver's binder (null for a null receiver) as code 51. When transact
             * fails and a default exists, the original receiver object is passed to it rather than
             * its binder.
             */
            @Override
            public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
                lastSequence = (sCallCounter + 69) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    IBinder binder = null;
                    if (receiver != null) {
                        lastSequence = (sCallCounter + 103) % 128;
                        binder = receiver.asBinder();
                    }
                    _data.writeStrongBinder(binder);
                    if (!this.mRemote.transact(51, _data, _reply, 0)) {
                        int i = lastSequence + 55;
                        sCallCounter = i % 128;
                        if (i % 2 == 0) {
                            IActivityManager.Stub.getDefaultImpl();
                            throw null;
                        }
                        if (IActivityManager.Stub.getDefaultImpl() != null) {
                            IActivityManager.Stub.getDefaultImpl().unregisterReceiver(receiver);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Sends a task id as code 19. A zero presence int in the reply returns null straight
             * away. The finally block recycles the Parcels on every exit.
             */
            @Override
            public AppTaskInfo getTaskInfo(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    if (!this.mRemote.transact(19, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 55;
                        lastSequence = i2 % 128;
                        return Stub.getDefaultImpl().getTaskInfo(i);
                    }
                    reply.readException();
                    if (reply.readInt() == 0) {
                        return null;
                    }
                    int i2 = lastSequence + 9;
                    sCallCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        return AppTaskInfo.CREATOR.createFromParcel(reply);
                    }
                    AppTaskInfo.CREATOR.createFromParcel(reply);
                    throw null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a package name as code 49 and returns the AppTaskInfo list from the reply. It
             * delegates only for a failed transact with a default installed.
             */
            @Override
            public List<AppTaskInfo> getTaskInfoList(String str) throws RemoteException {
                int i = lastSequence + 53;
                sCallCounter = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    if (!this.mRemote.transact(49, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i2 = lastSequence + 93;
                        sCallCounter = i2 % 128;
                        return Stub.getDefaultImpl().getTaskInfoList(str);
                    }
                    reply.readException();
                    List<AppTaskInfo> list = reply.createTypedArrayList(AppTaskInfo.CREATOR);
                    int i2 = sCallCounter + 7;
                    lastSequence = i2 % 128;
                    if (i2 % 2 != 0) {
                        int i3 = 76 / 0;
                    }
                    return list;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends maxNum as code 48. The reply list is rebuilt with RunningTaskInfo.CREATOR.
             */
            @Override
            public List<ActivityManager.RunningTaskInfo> getTasks(int i) throws RemoteException {
                int i1 = lastSequence + 111;
                sCallCounter = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    if (!this.mRemote.transact(48, data, reply, 0)) {
                        int i2 = lastSequence + 3;
                        sCallCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getTasks(i);
                        }
                    }
                    reply.readException();
                    return reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a pid as code 1 and returns the reply int unchanged. A failed transact goes to
             * the default implementation when one is set.
             */
            @Override
            public int getUidByPid(int i) throws RemoteException {
                int i1 = sCallCounter + 13;
                lastSequence = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int i2 = sCallCounter + 75;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            Stub.getDefaultImpl();
                            int i3 = 26 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getUidByPid(i);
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
             * Sends the intent behind a presence int as code 27 and reads only the header. A null
             * intent is sent as a lone 0, which the stub turns into a null argument.
             */
            @Override
            public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent != null) {
                        int i2 = sCallCounter + 51;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 1);
                        } else {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        }
                    } else {
                        data.writeInt(0);
                        int i2 = sCallCounter + 75;
                        lastSequence = i2 % 128;
                    }
                    if (!this.mRemote.transact(27, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 85;
                        lastSequence = i2 % 128;
                        Stub.getDefaultImpl().handleDownloadCompleteIntent(intent);
                        if (i2 % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends two strings as code 30 and returns the reply int. A default implementation,
             * when installed, answers after a failed transact.
             */
            @Override
            public int initProcess(String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    data.writeString(str2);
                    if (!this.mRemote.transact(30, data, reply, 0)) {
                        int i2 = sCallCounter + 23;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = sCallCounter + 67;
                            lastSequence = i3 % 128;
                            int initProcess = Stub.getDefaultImpl().initProcess(str, str2);
                            if (i3 % 2 != 0) {
                                int i4 = 65 / 0;
                            }
                            return initProcess;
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
             * Sends a string as code 14. z starts false and is the value returned after the reply
             * has been read.
             */
            @Override
            public boolean isActivityRunning(String str) throws RemoteException {
                boolean z = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        boolean isActivityRunning = Stub.getDefaultImpl().isActivityRunning(str);
                        int i = sCallCounter + 95;
                        lastSequence = i % 128;
                        if (i % 2 != 0) {
                            int i2 = 54 / 0;
                        }
                        return isActivityRunning;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int i = lastSequence + 71;
                        sCallCounter = i % 128;
                        if (i % 2 != 0) {
                            z = true;
                        }
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends package name and userId as code 26 and returns true for a nonzero reply int.
             * Any returned value is read before finally recycles reply.
             */
            @Override
            public boolean isAppInactive(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    data.writeInt(i);
                    if (!this.mRemote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i2 = sCallCounter + 105;
                        lastSequence = i2 % 128;
                        boolean isAppInactive = Stub.getDefaultImpl().isAppInactive(str, i);
                        int i3 = sCallCounter + 69;
                        lastSequence = i3 % 128;
                        return isAppInactive;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a pid as code 2. z starts false and becomes true only for a nonzero reply int.
             */
            @Override
            public boolean isAppPid(int i) throws RemoteException {
                boolean z = false;
                int i1 = sCallCounter + 57;
                lastSequence = i1 % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(i);
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        int i2 = sCallCounter + 29;
                        lastSequence = i2 % 128;
                        if (i2 % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isAppPid(i);
                        }
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    } else {
                        int i3 = lastSequence + 123;
                        sCallCounter = i3 % 128;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the string and the boolean as 1 or 0 under code 11. It returns true for a
             * nonzero reply int and false otherwise.
             */
            @Override
            public boolean isApplicationRunning(String str, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(str);
                    data.writeInt(z ? 1 : 0);
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i = sCallCounter + 71;
                        lastSequence = i % 128;
                        if (i % 2 == 0) {
                            return Stub.getDefaultImpl().isApplicationRunning(str, z);
                        }
                        Stub.getDefaultImpl().isApplicationRunning(str, z);
                        throw null;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int i = lastSequence + 71;
                        sCallCounter = i % 128;
                        return true;
                    }
                    int i = lastSequence + 93;
                    sCallCounter = i % 128;
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the intent behind a presence int as code 47. step = sCallCounter + 27. With
             * sCallCounter at 1 that is 28, which is even, so the intent is written and sent.
             */
            @Override
            public void sendBroadcastToApp(Intent intent) throws RemoteException {
                int step = sCallCounter + 27;
                lastSequence = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The header is read when transact succeeded, or when no default is available
                    // to take the call.
                    if (mRemote.transact(47, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    int fallbackStep = sCallCounter + 43;
                    lastSequence = fallbackStep % 128;
                    Stub.getDefaultImpl().sendBroadcastToApp(intent);
                    if (fallbackStep % 2 == 0) {
                        return;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int fault = 50 / 0;
            }

            /**
             * Sends package name, inactive as 1 or 0, and userId as code 25. Only the header is
             * read back, unless the default implementation takes the call.
             */
            @Override
            public void setAppInactive(String packageName, boolean inactive, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(inactive ? 1 : 0);
                    data.writeInt(userId);
                    if (mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int step = sCallCounter + 67;
                        lastSequence = step % 128;
                        return;
                    }
                    int step = lastSequence + 125;
                    sCallCounter = step % 128;
                    Stub.getDefaultImpl().setAppInactive(packageName, inactive, userId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 5. writeTypedArray pairs with createTypedArray in the stub, and
             * writeStringArray with createStringArray. The Bundle goes behind a presence int, then
             * callingPackage and userId. The reply int is returned unchanged.
             */
            @Override
            public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options,
                    String callingPackage, int userId) throws RemoteException {
                int step = lastSequence + 15;
                sCallCounter = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeTypedArray(intents, 0);
                    data.writeStringArray(resolvedTypes);
                    data.writeStrongBinder(token);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(callingPackage);
                    data.writeInt(userId);
                    if (!mRemote.transact(5, data, reply, 0)) {
                        int fallbackStep = lastSequence + 75;
                        sCallCounter = fallbackStep % 128;
                        if (fallbackStep % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl()
                                    .startActivities(intents, resolvedTypes, token, options, callingPackage, userId);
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
             * Sends code 6. The eight values go in the order Stub case 6 reads them: intent block,
             * info block, resultTo, options block, resultWho, requestCode, callingPackage, userId.
             * The reply int is returned.
             */
            @Override
            public int startActivity(Intent intent, ActivityInfo info, IBinder token, Bundle options, String resultWho,
                    int requestCode, String callingPackage, int userId) throws RemoteException {
                int step = lastSequence + 117;
                sCallCounter = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent == null) {
                        data.writeInt(0);
                    } else {
                        int intentStep = lastSequence + 111;
                        sCallCounter = intentStep % 128;
                        if (intentStep % 2 != 0) {
                            data.writeInt(1);
                        } else {
                            data.writeInt(0);
                        }
                        intent.writeToParcel(data, 0);
                    }
                    // A null ActivityInfo is sent as a lone 0 marker, which Stub case 6 turns into
                    // null.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(token);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // resultWho and requestCode precede callingPackage and userId, matching the
                    // four left-to-right reads in the stub.
                    data.writeString(resultWho);
                    data.writeInt(requestCode);
                    data.writeString(callingPackage);
                    data.writeInt(userId);
                    if (!mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startActivity(intent, info, token, options,
                                resultWho, requestCode, callingPackage, userId);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the intent behind a presence int as code 8. readInt is stored inside the try,
             * so the Parcels are recycled in finally before the value is returned.
             */
            @Override
            public int startActivityFromHistory(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int readInt;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(8, data, reply, 0)) {
                        int step = sCallCounter + 45;
                        lastSequence = step % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int fallbackStep = lastSequence + 15;
                            sCallCounter = fallbackStep % 128;
                            return Stub.getDefaultImpl().startActivityFromHistory(intent);
                        }
                    }
                    reply.readException();
                    readInt = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int step = sCallCounter + 39;
                lastSequence = step % 128;
                return readInt;
            }

            /**
             * Sends code 7: the target binder, the optional fill-in intent, resultTo, resultWho,
             * requestCode, the optional options, then flagsMask and flagsValues. A nonzero reply
             * int means true.
             */
            @Override
            public boolean startActivityIntentSender(IBinder target, Intent fillInIntent, IBinder resultTo,
                    String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues)
                    throws RemoteException {
                int step = sCallCounter + 99;
                lastSequence = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(target);
                    if (step % 2 != 0) {
                        int fault = 45 / 0;
                    }
                    if (fillInIntent != null) {
                        data.writeInt(1);
                        fillInIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(resultTo);
                    data.writeString(resultWho);
                    data.writeInt(requestCode);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(flagsMask);
                    data.writeInt(flagsValues);
                    if (!mRemote.transact(7, data, reply, 0)) {
                        int fallbackStep = sCallCounter + 119;
                        lastSequence = fallbackStep % 128;
                        if (fallbackStep % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().startActivityIntentSender(target, fillInIntent,
                                    resultTo, resultWho, requestCode, options, flagsMask, flagsValues);
                        }
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 52. The optional component and arguments go behind presence ints. The
             * watcher and connection go as binders, or null when absent, followed by userId and
             * abiOverride. A nonzero reply int means true.
             */
            @Override
            public boolean startInstrumentation(ComponentName className, String profileFile, int flags,
                    Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId,
                    String abiOverride) throws RemoteException {
                int step = sCallCounter + 99;
                lastSequence = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (className != null) {
                        data.writeInt(1);
                        className.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(profileFile);
                    data.writeInt(flags);
                    if (arguments != null) {
                        data.writeInt(1);
                        arguments.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // watcherBinder stays null when there is no watcher. The stub's asInterface
                    // then yields null.
                    IBinder watcherBinder = null;
                    if (watcher != null) {
                        int watcherStep = lastSequence + 111;
                        sCallCounter = watcherStep % 128;
                        watcherBinder = watcher.asBinder();
                    }
                    data.writeStrongBinder(watcherBinder);
                    IBinder connectionBinder = null;
                    if (connection != null) {
                        int connectionStep = sCallCounter + 49;
                        lastSequence = connectionStep % 128;
                        connectionBinder = connection.asBinder();
                    }
                    data.writeStrongBinder(connectionBinder);
                    data.writeInt(userId);
                    data.writeString(abiOverride);
                    if (!mRemote.transact(52, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int fallbackStep = sCallCounter + 79;
                        lastSequence = fallbackStep % 128;
                        return Stub.getDefaultImpl().startInstrumentation(className, profileFile, flags,
                                arguments, watcher, connection, userId, abiOverride);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int resultStep = lastSequence + 119;
                        sCallCounter = resultStep % 128;
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The literal 45 equals TRANSACTION_removeIntentSender (44) plus one. Together with the
         * chained codes after it, the run of TRANSACTION_ values is unbroken from 1 to 55.
         */
        public static final int TRANSACTION_resolveActivityInfo = 45;

        /**
         * The same string is written by writeInterfaceToken, checked by enforceInterface and used
         * as the key for attachInterface and queryLocalInterface. All four must agree for calls to
         * be accepted.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.am.IActivityManager";

        /**
         * IBinder.FIRST_CALL_TRANSACTION is 1, and each later constant adds one in method-name
         * order. onTransact and Proxy2 use literal codes and TRANSACTION_BASE offsets instead.
         * Passing one of these constants to transact would reach a different case; for example,
         * TRANSACTION_getUidByPid is 32, while getUidByPid travels as 1.
         */
        public static final int TRANSACTION_acquireProviderClient = IBinder.FIRST_CALL_TRANSACTION;

        public static final int TRANSACTION_activityCreated = TRANSACTION_acquireProviderClient + 1;

        public static final int TRANSACTION_activityDestroyed = TRANSACTION_activityCreated + 1;

        public static final int TRANSACTION_activityFinish = TRANSACTION_activityDestroyed + 1;

        public static final int TRANSACTION_activityResumed = TRANSACTION_activityFinish + 1;

        public static final int TRANSACTION_addOrUpdateIntentSender = TRANSACTION_activityResumed + 1;

        public static final int TRANSACTION_bindProcess = TRANSACTION_addOrUpdateIntentSender + 1;

        public static final int TRANSACTION_broadcastFinish = TRANSACTION_bindProcess + 1;

        public static final int TRANSACTION_checkPermission = TRANSACTION_broadcastFinish + 1;

        public static final int TRANSACTION_clearApplicationUserData = TRANSACTION_checkPermission + 1;

        public static final int TRANSACTION_finishActivityAffinity = TRANSACTION_clearApplicationUserData + 1;

        public static final int TRANSACTION_forceStopPackage = TRANSACTION_finishActivityAffinity + 1;

        public static final int TRANSACTION_frontActivity = TRANSACTION_forceStopPackage + 1;

        public static final int TRANSACTION_getActivityClassForToken = TRANSACTION_frontActivity + 1;

        public static final int TRANSACTION_getActivityInfoForToken = TRANSACTION_getActivityClassForToken + 1;

        public static final int TRANSACTION_getAppPid = TRANSACTION_getActivityInfoForToken + 1;

        public static final int TRANSACTION_getAppProcessName = TRANSACTION_getAppPid + 1;

        public static final int TRANSACTION_getCallingActivity = TRANSACTION_getAppProcessName + 1;

        public static final int TRANSACTION_getCallingPackage = TRANSACTION_getCallingActivity + 1;

        public static final int TRANSACTION_getIntentSender = TRANSACTION_getCallingPackage + 1;

        public static final int TRANSACTION_getPackageForToken = TRANSACTION_getIntentSender + 1;

        public static final int TRANSACTION_getProcessPkgList = TRANSACTION_getPackageForToken + 1;

        public static final int TRANSACTION_getRunningAppProcessInfo = TRANSACTION_getProcessPkgList + 1;

        public static final int TRANSACTION_getRunningAppProcesses = TRANSACTION_getRunningAppProcessInfo + 1;

        public static final int TRANSACTION_getRunningPackageNames = TRANSACTION_getRunningAppProcesses + 1;

        public static final int TRANSACTION_getRunningProcessNames = TRANSACTION_getRunningPackageNames + 1;

        public static final int TRANSACTION_getRunningServices = TRANSACTION_getRunningProcessNames + 1;

        public static final int TRANSACTION_getServices = TRANSACTION_getRunningServices + 1;

        public static final int TRANSACTION_getTaskInfo = TRANSACTION_getServices + 1;

        public static final int TRANSACTION_getTaskInfoList = TRANSACTION_getTaskInfo + 1;

        public static final int TRANSACTION_getTasks = TRANSACTION_getTaskInfoList + 1;

        public static final int TRANSACTION_getUidByPid = TRANSACTION_getTasks + 1;

        public static final int TRANSACTION_handleDownloadCompleteIntent = TRANSACTION_getUidByPid + 1;

        public static final int TRANSACTION_initProcess = TRANSACTION_handleDownloadCompleteIntent + 1;

        public static final int TRANSACTION_isActivityRunning = TRANSACTION_initProcess + 1;

        public static final int TRANSACTION_isAppInactive = TRANSACTION_isActivityRunning + 1;

        public static final int TRANSACTION_isAppPid = TRANSACTION_isAppInactive + 1;

        public static final int TRANSACTION_isApplicationRunning = TRANSACTION_isAppPid + 1;

        public static final int TRANSACTION_killApplication = TRANSACTION_isApplicationRunning + 1;

        public static final int TRANSACTION_killProcess = TRANSACTION_killApplication + 1;

        public static final int TRANSACTION_onApplicationBinded = TRANSACTION_killProcess + 1;

        public static final int TRANSACTION_queryStubIdByPkgNameAndProcessName = TRANSACTION_onApplicationBinded + 1;

        public static final int TRANSACTION_registerReceiver = TRANSACTION_queryStubIdByPkgNameAndProcessName + 1;

        public static final int TRANSACTION_removeIntentSender = TRANSACTION_registerReceiver + 1;

        /**
         * Chained from the literal 45, so it is 46 and the codes after it run to 55.
         */
        public static final int TRANSACTION_restartAppProcess = TRANSACTION_resolveActivityInfo + 1;

        public static final int TRANSACTION_sendBroadcast = TRANSACTION_restartAppProcess + 1;

        public static final int TRANSACTION_sendBroadcastToApp = TRANSACTION_sendBroadcast + 1;

        public static final int TRANSACTION_setAppInactive = TRANSACTION_sendBroadcastToApp + 1;

        public static final int TRANSACTION_startActivities = TRANSACTION_setAppInactive + 1;

        public static final int TRANSACTION_startActivity = TRANSACTION_startActivities + 1;

        public static final int TRANSACTION_startActivityFromHistory = TRANSACTION_startActivity + 1;

        public static final int TRANSACTION_startActivityIntentSender = TRANSACTION_startActivityFromHistory + 1;

        public static final int TRANSACTION_startInstrumentation = TRANSACTION_startActivityIntentSender + 1;

        /**
         * 55 is the last value in the chain.
         */
        public static final int TRANSACTION_unregisterReceiver = TRANSACTION_startInstrumentation + 1;

        // Shared control-flow counters, updated by other members of this class.
        public static int sFlowCounter;

        public static int sFlowIndex = 1;

        /**
         * attachInterface records this object under DESCRIPTOR. queryLocalInterface then returns
         * it, which lets asInterface skip the proxy in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the binder's own IActivityManager when
         * queryLocalInterface finds one, so same-process calls skip parceling. Otherwise it wraps
         * the binder in a new Proxy2 on each call.
         */
        public static IActivityManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IActivityManager))) {
                return ((IActivityManager) iin);
            }
            return new Stub.Proxy2(obj);
        }

        /**
         * Returns whatever setDefaultImpl stored, or null before that. Proxies read it only after
         * a failed transact.
         */
        public static IActivityManager getDefaultImpl() {
            return Stub.Proxy2.sDefaultImpl;
        }

        /**
         * The existing value is checked before the argument. A second call therefore throws even
         * when it passes null. A first call with null returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(IActivityManager impl) {
            if (Stub.Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * An implementation that ignores its arguments and talks to no binder. Its methods only
     * advance the two counters and then return null, false, 0, a value derived from a counter's
     * parity, or take a branch that throws. It can be installed through Stub.setDefaultImpl.
     */
    public static class DefaultImpl implements IActivityManager {
        // Call counters; their parity decides whether a call returns or throws.
        public static int callCounter = 1;
        /**
         * Starts at 0. Methods alternate writing it and callCounter, and each stored value lies in
         * 0..127.
         */
        public static int lastSequence;

        @Override
        public void activityCreated(IBinder token, IBinder taskId, int typeCode) throws RemoteException {
            int i = callCounter + 53;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override
        public void activityResumed(IBinder token) throws RemoteException {
            int i = callCounter + 9;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        @Override
        public void activityDestroyed(IBinder token) throws RemoteException {
            int i = callCounter + 93;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 28 / 0;
            }
        }

        /**
         * Does nothing but set callCounter to (lastSequence + 59) % 128. With lastSequence at 0
         * that is 59.
         */
        @Override
        public void activityFinish(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 59) % 128;
        }

        /**
         * Returns false regardless of its arguments. With callCounter at 1, lastSequence becomes
         * 32 and then callCounter becomes (32 + 93) % 128 = 125.
         */
        @Override
        public boolean bindProcess(String processName, String packageName, String targetHostPkg) throws RemoteException {
            lastSequence = (callCounter + 31) % 128;
            callCounter = (lastSequence + 93) % 128;
            return false;
        }

        /**
         * Returns 0. The second store overwrites the first, so lastSequence ends as (callCounter +
         * 31) % 128, which is 32 when callCounter is 1.
         */
        @Override
        public int initProcess(String pkgName, String processName) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 25) % 128;
            lastSequence = (i + 31) % 128;
            return 0;
        }

        @Override
        public void onApplicationBinded(String hostPackageName) throws RemoteException {
            int i = callCounter + 123;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 63 / 0;
            }
        }

        /**
         * Only updates callCounter, to (lastSequence + 9) % 128.
         */
        @Override
        public void killProcess(String hostPackageName) throws RemoteException {
            callCounter = (lastSequence + 9) % 128;
        }

        /**
         * The result depends only on lastSequence. With lastSequence at 0, i is 95, which is odd,
         * so it returns 0.
         */
        @Override
        public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, String hostPackageName, int userId) throws RemoteException {
            int i = lastSequence + 95;
            callCounter = i % 128;
            return i % 2 == 0 ? 1 : 0;
        }

        @Override
        public int startActivity(Intent intent, ActivityInfo targetInfo, IBinder resultTo, Bundle options, String resultWho, int requestCode, String hostPackageName, int userId) throws RemoteException {
            callCounter = (lastSequence + 75) % 128;
            int i = callCounter + 125;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 53 / 0;
            }
            return 0;
        }

        /**
         * Returns false. With lastSequence at 0, callCounter becomes 89 and lastSequence becomes
         * (89 + 83) % 128 = 44.
         */
        @Override
        public boolean broadcastFinish(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 89) % 128;
            lastSequence = (callCounter + 83) % 128;
            return false;
        }

        /**
         * Only updates callCounter, to (lastSequence + 103) % 128.
         */
        @Override
        public void restartAppProcess(String procName, String toPkgName) throws RemoteException {
            callCounter = (lastSequence + 103) % 128;
        }

        /**
         * Returns null. The later store wins, leaving callCounter at (lastSequence + 119) % 128.
         */
        @Override
        public List<String> getRunningPackageNames() throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 17) % 128;
            callCounter = (i + 119) % 128;
            return null;
        }

        /**
         * Ignores pid. It returns true when callCounter + 91 is odd. With callCounter at 1 that is
         * 92, so it returns false.
         */
        @Override
        public boolean isAppPid(int pid) throws RemoteException {
            int i = callCounter + 91;
            lastSequence = i % 128;
            return i % 2 != 0;
        }

        @Override
        public List<String> getRunningProcessNames() throws RemoteException {
            int i = callCounter + 63;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 99 / 0;
            }
            return null;
        }

        /**
         * Only updates callCounter, to (lastSequence + 83) % 128.
         */
        @Override
        public void killApplication(String packageName) throws RemoteException {
            callCounter = (lastSequence + 83) % 128;
        }

        /**
         * Only updates callCounter, to (lastSequence + 1) % 128.
         */
        @Override
        public void frontActivity(String packageName) throws RemoteException {
            callCounter = (lastSequence + 1) % 128;
        }

        /**
         * Only updates lastSequence, to (callCounter + 79) % 128.
         */
        @Override
        public void forceStopPackage(String pkgName, int userId) throws RemoteException {
            lastSequence = (callCounter + 79) % 128;
        }

        /**
         * Ignores its arguments. It returns true when callCounter + 107 is odd. With callCounter
         * at 1 that is 108, so it returns false.
         */
        @Override
        public boolean isAppInactive(String pkgName, int userId) throws RemoteException {
            int i = callCounter + 107;
            lastSequence = i % 128;
            return i % 2 != 0;
        }

        /**
         * Only updates callCounter, to (lastSequence + 91) % 128.
         */
        @Override
        public void setAppInactive(String pkgName, boolean inactive, int userId) throws RemoteException {
            callCounter = (lastSequence + 91) % 128;
        }

        /**
         * Returns 1 when callCounter + 13 is odd. With callCounter at 1 that is 14, so it returns
         * 0, and lastSequence then ends at (1 + 35) % 128 = 36.
         */
        @Override
        public int queryStubIdByPkgNameAndProcessName(String pkgName, String processName) throws RemoteException {
            int i = callCounter;
            int i2 = i + 13;
            lastSequence = i2 % 128;
            int result = i2 % 2 != 0 ? 1 : 0;
            lastSequence = (i + 35) % 128;
            return result;
        }

        /**
         * Returns null. With lastSequence at 0, callCounter becomes 113 and lastSequence becomes
         * (113 + 63) % 128 = 48.
         */
        @Override
        public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 113) % 128;
            lastSequence = (callCounter + 63) % 128;
            return null;
        }

        @Override
        public String getPackageForToken(IBinder token) throws RemoteException {
            int i = callCounter + 85;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                int i2 = lastSequence + 73;
                callCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    return null;
                }
            }
            throw null;
        }

        @Override
        public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
            int i = lastSequence + 3;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 38 / 0;
            }
            int i3 = callCounter + 41;
            lastSequence = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public String getCallingPackage(IBinder token) throws RemoteException {
            int i = callCounter;
            int i2 = i + 73;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 41 / 0;
            }
            int i4 = i + 79;
            lastSequence = i4 % 128;
            if (i4 % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public ComponentName getCallingActivity(IBinder token, String callerHostPkgName) throws RemoteException {
            int i = callCounter;
            int i2 = i + 15;
            lastSequence = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = i + 97;
                lastSequence = i3 % 128;
                if (i3 % 2 == 0) {
                    return null;
                }
            }
            throw null;
        }

        @Override
        public IBinder acquireProviderClient(int userId, ProviderInfo info) throws RemoteException {
            int i = callCounter;
            int i2 = i + 93;
            lastSequence = i2 % 128;
            if (i2 % 2 == 0) {
                lastSequence = (i + 113) % 128;
                return null;
            }
            throw null;
        }

        @Override
        public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
            int i = callCounter + 69;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 78 / 0;
            }
        }

        @Override
        public void sendBroadcast(Intent intent) throws RemoteException {
            int i = lastSequence + 55;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        /**
         * Ignores its arguments. With lastSequence at 0, i is 103, which is odd, so it returns 0.
         */
        @Override
        public int getAppPid(String pkgname, int userId, String processName) throws RemoteException {
            int i = lastSequence + 103;
            callCounter = i % 128;
            return i % 2 == 0 ? 1 : 0;
        }

        /**
         * Returns null. Only the second store to callCounter remains, giving (lastSequence + 107)
         * % 128.
         */
        @Override
        public String getAppProcessName(int pid) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 35) % 128;
            callCounter = (i + 107) % 128;
            return null;
        }

        @Override
        public IBinder asBinder() {
            int i = callCounter;
            lastSequence = (i + 37) % 128;
            int i2 = i + 109;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 70 / 0;
            }
            return null;
        }

        @Override
        public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
            int i = callCounter + 3;
            lastSequence = i % 128;
            if (i % 2 != 0) {
                int i2 = 41 / 0;
            }
            return null;
        }

        @Override
        public void registerReceiver(String callerPackage, String callerProcessName, IIntentReceiver receiver, IntentFilter filter, int receiverType, int userId) throws RemoteException {
            int i = lastSequence + 101;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public boolean startActivityIntentSender(IBinder callingActivity, Intent intent, IBinder resolvedType, String resultWho, int requestCode, Bundle options, int flags, int userId) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 45) % 128;
            int i2 = i + 1;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 98 / 0;
            }
            return false;
        }

        @Override
        public List<RunningServiceInfoEx> getServices(String action, int pid, int userID) throws RemoteException {
            int i = lastSequence + 69;
            callCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = callCounter + 85;
                lastSequence = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 29 / 0;
                }
                return null;
            }
            throw null;
        }

        /**
         * Only updates lastSequence, to (callCounter + 111) % 128.
         */
        @Override
        public void unregisterReceiver(IIntentReceiver receiver) throws RemoteException {
            lastSequence = (callCounter + 111) % 128;
        }

        @Override
        public void sendBroadcastToApp(Intent intent) throws RemoteException {
            int i = lastSequence + 109;
            callCounter = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }

        @Override
        public void removeIntentSender(IBinder intentSenderToken) throws RemoteException {
            int i = callCounter + 17;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return;
            }
            throw null;
        }

        /**
         * Only updates callCounter, to (lastSequence + 59) % 128.
         */
        @Override
        public void addOrUpdateIntentSender(IntentSenderData data, int userId) throws RemoteException {
            callCounter = (lastSequence + 59) % 128;
        }

        @Override
        public IntentSenderData getIntentSender(IBinder intentSenderToken) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 27) % 128;
            int i2 = i + 97;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public AppTaskInfo getTaskInfo(int taskId) throws RemoteException {
            int i = callCounter + 125;
            lastSequence = i % 128;
            if (i % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override
        public List<AppTaskInfo> getTaskInfoList(String packageName) throws RemoteException {
            int i = callCounter;
            int i2 = i + 77;
            lastSequence = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 6 / 0;
            }
            lastSequence = (i + 3) % 128;
            return null;
        }

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() throws RemoteException {
            int i = lastSequence;
            int i2 = i + 33;
            callCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 81 / 0;
            }
            int i4 = i + 29;
            callCounter = i4 % 128;
            if (i4 % 2 != 0) {
                return null;
            }
            throw null;
        }

        @Override
        public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid) throws RemoteException {
            int i = lastSequence + 29;
            callCounter = i % 128;
            if (i % 2 != 0) {
                lastSequence = (callCounter + 35) % 128;
                return null;
            }
            throw null;
        }

        /**
         * Returns null. With callCounter at 1, lastSequence becomes 94, and callCounter becomes
         * (94 + 125) % 128 = 91.
         */
        @Override
        public List<String> getProcessPkgList(int pid) throws RemoteException {
            lastSequence = (callCounter + 93) % 128;
            callCounter = (lastSequence + 125) % 128;
            return null;
        }

        @Override
        public List<RunningServiceInfoEx> getRunningServices(int maxNum) throws RemoteException {
            int i = lastSequence;
            int i2 = i + 5;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                callCounter = (i + 103) % 128;
                return null;
            }
            throw null;
        }

        @Override
        public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException {
            int i = lastSequence + 89;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 17 / 0;
            }
            return null;
        }

        @Override
        public int getUidByPid(int pid) throws RemoteException {
            int i = lastSequence;
            callCounter = (i + 115) % 128;
            int i2 = i + 57;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return 0;
            }
            throw null;
        }

        /**
         * Returns 0. With callCounter at 1, lastSequence becomes 12 and callCounter becomes 113.
         */
        @Override
        public int startActivityFromHistory(Intent targetIntent) throws RemoteException {
            lastSequence = (callCounter + 11) % 128;
            callCounter = (lastSequence + 101) % 128;
            return 0;
        }

        /**
         * Returns false, with two chained counter updates and no other effect.
         */
        @Override
        public boolean clearApplicationUserData(String packageName, boolean keepsState, IPackageDataObserver observer, int userId) throws RemoteException {
            callCounter = (lastSequence + 115) % 128;
            lastSequence = (callCounter + 97) % 128;
            return false;
        }

        /**
         * Returns false. The second store leaves lastSequence at (callCounter + 3) % 128.
         */
        @Override
        public boolean isActivityRunning(String intent) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 99) % 128;
            lastSequence = (i + 3) % 128;
            return false;
        }

        /**
         * Returns false. It sets callCounter from lastSequence and then lastSequence from the new
         * callCounter.
         */
        @Override
        public boolean isApplicationRunning(String packageName, boolean multiProcessCheck) throws RemoteException {
            callCounter = (lastSequence + 75) % 128;
            lastSequence = (callCounter + 77) % 128;
            return false;
        }

        /**
         * Returns false. With lastSequence at 0, callCounter becomes 41 and lastSequence becomes
         * 48.
         */
        @Override
        public boolean finishActivityAffinity(IBinder token) throws RemoteException {
            callCounter = (lastSequence + 41) % 128;
            lastSequence = (callCounter + 7) % 128;
            return false;
        }

        /**
         * Returns 0 for every permission, pid and uid, and updates only callCounter.
         */
        @Override
        public int checkPermission(String permission, int pid, int uid, String callerProcessName) throws RemoteException {
            callCounter = (lastSequence + 63) % 128;
            return 0;
        }

        /**
         * Returns false. The second store leaves lastSequence at (callCounter + 49) % 128.
         */
        @Override
        public boolean startInstrumentation(ComponentName className, String profileFile, int flags, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection, int userId, String abiOverride) throws RemoteException {
            int i = callCounter;
            lastSequence = (i + 117) % 128;
            lastSequence = (i + 49) % 128;
            return false;
        }
    }
}
