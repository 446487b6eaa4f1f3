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
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder interface for the activity-manager service. Each method is reached through
 * Stub.onTransact by a fixed integer code. The caller must write the arguments in exactly the
 * order that the matching case reads them.
 */
public interface IActivityManager extends IInterface {

    /**
     * Server-side dispatcher. It unpacks each Parcel into the arguments of an IActivityManager
     * method, calls the method, and writes the result into reply.
     */
    abstract class Stub extends Binder implements IActivityManager {
        // Mixing counters; some branches taken on their parity throw on purpose.
        public static int sCursor;
        /**
         * Every counter update adds a small constant to one counter and stores the result modulo
         * 128 into the other. Both counters therefore stay within 0..127 and never overflow. For
         * example, sCursor2 = 1 with constant 0x47 gives 72, so sCursor becomes 72.
         */
        public static int sCursor2 = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION. That code skips the switch and only
            // answers with the interface descriptor. Every other code is dispatched below.
            if ((code != 1598968902 ? 29 : 1) != 1) {
                int entryCursor = sCursor2;
                int intentMarker = 71;
                // (x ^ k) + ((x & k) << 1) is a carry-split addition and equals x + k. With x = 1
                // and k = 0x47 it gives 70 + 2 = 72. The forms ((x | k) << 1) - (x ^ k) and (x &
                // k) + (x | k) used further down also equal x + k.
                int entryNext = (entryCursor ^ 0x47) + ((entryCursor & 0x47) << 1);
                sCursor = entryNext % 128;
                int entryParity = entryNext % 2;
                int oddMarker = 41;
                int taskMarker = 43;
                // These nulls stand for parcelables the caller marked as absent. Each call to
                // onTransact gets fresh locals, so a value read in one transaction never leaks
                // into another.
                ProviderInfo info = null;
                Bundle bundle = null;
                IntentSenderData senderData = null;
                Intent intent = null;
                boolean flag = false;
                // Cases that return a boolean encode it as int 1 for true and 0 for false. Cases
                // that return a parcelable first write an int presence flag, 1 or 0, and write the
                // object only when the flag is 1.
                switch (code) {
                    case 1:
                        {
                            // The descriptor names the "am" package, not this Java package. The
                            // proxy must write exactly this string, or enforceInterface throws a
                            // SecurityException before anything is read.
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // The argument is read inline, so it is consumed only after the
                            // interface token has been checked.
                            int uidByPid = getUidByPid(data.readInt());
                            reply.writeNoException();
                            reply.writeInt(uidByPid);
                            return true;
                        }
                    case 2:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            // Wire order for this code: Intent array, resolved-type array,
                            // resultTo binder, options presence flag with an optional Bundle, then
                            // a String and an int.
                            Intent[] intents = data.createTypedArray(Intent.CREATOR);
                            String[] resolvedTypes = data.createStringArray();
                            IBinder resultTo = data.readStrongBinder();
                            // The options Bundle is unparcelled only when the flag is non-zero.
                            // Otherwise bundle stays null and the next field is read straight
                            // after the flag.
                            if ((data.readInt() != 0 ? 55 : 18) == 55) {
                                int cursor = sCursor2;
                                int next = ((cursor | 0x29) << 1) - (0x29 ^ cursor);
                                sCursor = next % 128;
                                int parity = next % 2;
                                bundle = Bundle.CREATOR.createFromParcel(data);
                            }
                            // Java evaluates arguments left to right, so the String is read before
                            // the trailing int. Swapping these two reads would misparse the
                            // Parcel.
                            int startActivities = startActivities(intents, resolvedTypes, resultTo, bundle,
                                    data.readString(), data.readInt());
                            reply.writeNoException();
                            reply.writeInt(startActivities);
                            return true;
                        }
                    case 6:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Wire order: an optional Intent, an optional ActivityInfo, resultTo,
                            // optional options, then String, int, String, int. Each optional value
                            // is preceded by its own presence flag.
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
                            if ((data.readInt() != 0 ? 34 : 27) != 27) {
                                int next = sCursor + 119;
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                options = Bundle.CREATOR.createFromParcel(data);
                            } else {
                                options = null;
                            }
                            // The four trailing primitives are read in argument order: String,
                            // int, String, int.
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
                            // Wire order: token binder, optional fill-in Intent, resultTo binder,
                            // resultWho, requestCode, optional options, then two ints.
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
                            IBinder resultTo = data.readStrongBinder();
                            String resultWho = data.readString();
                            // requestCode is read into a local before the options flag, because
                            // the options flag comes after it on the wire.
                            int requestCode = data.readInt();
                            Bundle options;
                            if (data.readInt() != 0 ? true : flag) {
                                int cursor = sCursor;
                                int next = (cursor ^ 0x3f) + ((cursor & 0x3f) << 1);
                                sCursor2 = next % 128;
                                int parity = next % 2;
                                options = Bundle.CREATOR.createFromParcel(data);
                            } else {
                                options = null;
                            }
                            // The two trailing ints are read left to right after the options
                            // Bundle, if one was sent.
                            int startActivityIntentSender = startActivityIntentSender(token, fillInIntent, resultTo,
                                    resultWho, requestCode, options, data.readInt(), data.readInt()) ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(startActivityIntentSender);
                            return true;
                        }
                    case 8:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Only a non-zero presence flag leads to an Intent being read. With a
                            // zero flag, startActivityFromHistory receives null.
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
                            // intent is still null here when the caller sent no Intent.
                            int startActivityFromHistory = startActivityFromHistory(intent);
                            reply.writeNoException();
                            reply.writeInt(startActivityFromHistory);
                            return true;
                        }
                    case 9:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            // The boolean argument is sent as an int. Any non-zero value means
                            // true, and flag defaults to false.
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
                            // When the presence flag is zero, the shared intent local, which is
                            // still null at this point, is passed instead. The two ints after it
                            // are then read in order.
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
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 19:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // A null task info is reported as a single 0. A non-null one is
                            // reported as 1 followed by the parcelled object.
                            AppTaskInfo taskInfo = getTaskInfo(data.readInt());
                            reply.writeNoException();
                            if ((taskInfo == null ? 52 : taskMarker) != 52) {
                                int cursor = sCursor2;
                                int next = (cursor & 0x71) + (cursor | 0x71);
                                sCursor = next % 128;
                                int parity = next % 2;
                                reply.writeInt(1);
                                taskInfo.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        }
                    case 20:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            int userId = data.readInt();
                            // Wire order: userId, then a ProviderInfo presence flag with the
                            // ProviderInfo. With a zero flag, info stays null and is passed as
                            // null.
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
                            // The returned binder may be null. writeStrongBinder accepts null, and
                            // the caller then reads back null.
                            IBinder acquireProviderClient = acquireProviderClient(userId, info);
                            reply.writeNoException();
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
                        // An IntentSenderData follows only when this flag is non-zero. Otherwise
                        // null is passed on, and the trailing int is read directly after the flag.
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
                        // The int argument is read after the optional IntentSenderData, matching
                        // the wire order.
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
                            // A missing sender is written as a single 0, so the caller must check
                            // that flag before unparcelling.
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
                        // The middle int is converted to a boolean, non-zero meaning true, and the
                        // last int is read after it.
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
                        // An absent Intent is passed as null through the unset intent local.
                        handleDownloadCompleteIntent(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data)
                                : intent);
                        reply.writeNoException();
                        return true;
                    case 28:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Arguments are read as String, int, String, in call order.
                            int appPid = getAppPid(data.readString(), data.readInt(), data.readString());
                            reply.writeNoException();
                            reply.writeInt(appPid);
                            return true;
                        }
                    case 29:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            // Arguments are read as String, int, int, String, in call order.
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
                        // A zero presence flag sends a null Intent to sendBroadcast.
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
                            ComponentName callingActivity = getCallingActivity(data.readStrongBinder(),
                                    data.readString());
                            reply.writeNoException();
                            // A null calling activity is written as a 0 flag. A non-null one is
                            // written as 1 followed by the ComponentName.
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
                        // Nothing is written to reply for this code, not even the no-exception
                        // marker, so the caller must not read a reply status.
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                            // The two ints are read after the package name, in argument order.
                            List services = getServices(data.readString(), data.readInt(), data.readInt());
                            reply.writeNoException();
                            // writeTypedList writes the element count and then each element. A
                            // null list is written as count -1.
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
                            // Presence flag 1 is followed by the ActivityInfo. Flag 0 means the
                            // token resolved to nothing.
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
                        // Only a non-zero flag leads to an Intent being read. Otherwise
                        // sendBroadcastToApp receives null.
                        if (data.readInt() != 0) {
                            int next = sCursor2 + 1;
                            sCursor = next % 128;
                            int parity = next % 2;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }
                        sendBroadcastToApp(intent);
                        reply.writeNoException();
                        return true;
                    case 48:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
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
                        // Wire order: two Strings, a receiver binder, an IntentFilter presence
                        // flag with an optional filter, then two ints. The receiver binder may be
                        // null, in which case it is passed on as null.
                        registerReceiver(data.readString(), data.readString(),
                                IIntentReceiver.Stub.asInterface(data.readStrongBinder()),
                                (data.readInt() != 0 ? 17 : 20) != 20 ? IntentFilter.CREATOR.createFromParcel(data)
                                : null, data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 51:
                        data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        unregisterReceiver(IIntentReceiver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 52:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ComponentName className;
                            // A zero flag means no ComponentName follows, and className is passed
                            // as null.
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
                            // Wire order after the component: String, int, an optional Bundle
                            // behind its own flag, the watcher binder, the UI-automation binder,
                            // an int and a String. All of them are read in argument order.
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
                        forceStopPackage(data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 54:
                        {
                            data.enforceInterface("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo =
                                    getRunningAppProcessInfo(data.readInt());
                            reply.writeNoException();
                            // Presence flag 1 is followed by the process info. Flag 0 means no
                            // process matched the given int.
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
                            // The three Strings are read in argument order, and the boolean result
                            // is written as 1 or 0.
                            int bindProcess = bindProcess(data.readString(), data.readString(), data.readString())
                                    ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(bindProcess);
                            return true;
                        }
                    // Codes outside 1..55 fall back to Binder.onTransact, which handles the
                    // standard system transaction codes.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Reached only for INTERFACE_TRANSACTION. The descriptor is written without a
            // no-exception marker, as callers of that code expect.
            reply.writeString("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
            return true;
        }
    }
}
