package com.calvitia.sdk.server.virtualservice.am;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IActivityManager extends IInterface {

    abstract class Stub extends Binder implements IActivityManager {
        public static final int FIRST_TRANSACTION = 25;
        public static final int FIRST_CODE = 0x1;

        /**
         * Client-side proxy that marshals each call into a Parcel and sends it through remote.
         * Every method follows the same sequence: token, arguments, transact, readException, then
         * the result.
         */
        public static class Proxy2 implements IActivityManager {
            public IBinder remote;
            // Counters kept by the generated branch checks shared across the proxy methods.
            public static int counter;
            public static int counter2 = 1;

            @Override
            public List<RunningServiceInfoEx> getServices(String packageName, int maxNum, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The stub checks this token before dispatching. The writes that follow must
                    // stay in the order the receiving side reads them: packageName, then maxNum,
                    // then flags.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(maxNum);
                    data.writeInt(flags);
                    // If the remote side does not handle this code (transact returns false) and a
                    // default implementation is registered, the call goes to that implementation
                    // instead. Without one, execution falls through to readException and reads
                    // whatever the reply holds.
                    if (!remote.transact(42, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServices(packageName, maxNum, flags);
                    }
                    // This rethrows an exception reported by the remote side before any result is
                    // read, so a failed call never returns a partial value.
                    reply.readException();
                    // Yields the list in the order the remote side wrote it. An empty result gives
                    // an empty list, and a null written remotely comes back as null.
                    return reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeInt(maxNum);
                    // Transaction codes are not sequential. Each must equal the code the stub
                    // dispatches on, so changing one here without the receiver routes the call to
                    // a different method.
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
                    // Booleans travel as ints. Any nonzero value reads as true.
                    boolean _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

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

            @Override
            public void handleDownloadCompleteIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // A leading int marks presence: 1 is followed by the flattened Intent, and 0
                    // stands for null. The receiver must read the marker first.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Unlike the other methods, this void call never returns early. The default
                    // implementation is used only in the fallback case; otherwise readException
                    // still runs so a remote failure surfaces as an exception.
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
                    // The reply carries a presence flag before the object. A zero flag yields
                    // null, so callers must handle a missing task.
                    if (reply.readInt() != 0) {
                        return AppTaskInfo.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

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
                    // Any nonzero int counts as inactive. Zero leaves the default of false.
                    if (reply.readInt() != 0)
                        z = true;
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
