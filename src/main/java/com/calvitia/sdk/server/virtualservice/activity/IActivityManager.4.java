package com.calvitia.sdk.server.virtualservice.activity;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// IActivityManager interface: its Stub base class and the client-side Proxy2 that forwards
// activity-manager calls over Binder.
public interface IActivityManager extends IInterface {
    abstract class Stub extends Binder implements IActivityManager {
        public static final int CODE_BASE = 25;
        public static final int TRANSACTION_BASE = 1;

        /**
         * Client-side forwarder for every call below. mRemote must be set before any method runs,
         * since each one calls transact on it directly. The static counters only take values
         * 0..127 because every update keeps the remainder mod 128. For example, sCallCounter 1
         * plus 19 gives lastSequence 20.
         */
        public static class Proxy2 implements IActivityManager {
            // Static counters updated on every call; their parity decides some branches.
            public static int lastSequence = 0;
            public static int sCallCounter = 1;
            public IBinder mRemote;

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public int getAppPid(String packageName, int userId, String processName) throws RemoteException {
                // Parcels come from a shared pool. Every path, including the catch, must recycle
                // both reply and data exactly once, and never use them afterwards.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // This exact token string is what the receiving side sees, and it reads "am"
                    // where this file's package reads "activity". Changing it to match the package
                    // would change what is sent over Binder.
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    data.writeInt(userId);
                    data.writeString(processName);
                    // transact returns false when the remote does not handle code 28. Only then is
                    // the default implementation tried. If there is none, execution falls through
                    // and reads the reply as though the call had gone through.
                    boolean _status = this.mRemote.transact(28, data, reply, 0);
                    if (!_status) {
                        int i = sCallCounter + 19;
                        lastSequence = i % 128;
                        int i1 = i % 2;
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

                    // readException must come before readInt. It rethrows any exception the remote
                    // side wrote at the head of the reply, and the result follows it.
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
                    // _delegate is true only when the transaction was not handled. It stays true
                    // only if a default implementation exists. False means the reply holds the
                    // answer.
                    _delegate = !this.mRemote.transact(3, data, reply, 0);
                    if (_delegate) {
                        int i2 = sCallCounter + 19;
                        lastSequence = i2 % 128;
                        int i3 = i2 % 2;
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

                // Reached only when transact failed and a default implementation was present. The
                // parcels are still recycled here even though they carried no reply.
                int i4 = lastSequence + 73;
                sCallCounter = i4 % 128;
                String _result2;
                try {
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
                    // The reply writes an int flag first: 0 means null, and anything else means a
                    // ComponentName follows in the same parcel. Reading the flag before the object
                    // keeps the parcel position aligned.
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

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public String getCallingPackage(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(35, data, reply, 0);
                    // Both conditions must hold to delegate. A handled transaction, or one with no
                    // default implementation, goes on to read the reply string.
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

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public void forceStopPackage(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Records that the default implementation handled the call, so that an unanswered
                // reply is not read for an exception afterwards.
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
                    // The method returns nothing, but the reply is still read for an exception so
                    // that remote failures reach the caller.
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

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeString(packageName);
                    // Booleans travel as ints, 1 for true and 0 for false. The reply side uses the
                    // same convention, where any nonzero int reads as true.
                    data.writeInt(keepState ? 1 : 0);
                    // A null observer is sent as a null binder. Otherwise its binder is sent so
                    // the remote side can call it back.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(userId);
                    boolean _status = this.mRemote.transact(41, data, reply, 0);
                    // Delegation happens only when the transaction was not handled and a default
                    // implementation exists. In every other case the reply is read.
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
                    // Stays false unless the reply carries a nonzero int, so a reply of 0 reports
                    // that the data was not cleared.
                    boolean _result2 = false;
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
                    // A handled transaction, or the absence of a default implementation, both end
                    // here by reading the reply. Only an unhandled call with a default
                    // implementation continues below.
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

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The presence flag is read inside the first try. The ActivityInfo is built
                // afterwards under its own catch, so that a failure while unparcelling still
                // recycles both parcels.
                int _flag;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    data.writeStrongBinder(token);
                    boolean _status = this.mRemote.transact(44, data, reply, 0);
                    if (!_status) {
                        int i = lastSequence + 81;
                        sCallCounter = i % 128;
                        int i1 = i % 2;
                        // Without a default implementation, an unhandled call falls through to
                        // reading the flag from the reply.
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

                // Stays null when the flag is 0, meaning the remote sent no ActivityInfo for this
                // token.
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
                    // With a default implementation, its result is returned as is, and the reply
                    // is never read on that path.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        componentName = Stub.getDefaultImpl().getActivityClassForToken(token);
                    } else {
                        reply.readException();
                        // A flag of 0 means no ComponentName was written, so nothing more is read
                        // from the reply.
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

            @Override // com.calvitia.sdk.server.virtualservice.activity.IActivityManager
            public boolean finishActivityAffinity(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Defaults to false. It becomes true only from a nonzero reply int or from the
                // default implementation's result.
                boolean _result = false;
                // Separates the default-implementation path from the reply path, so the reply is
                // not parsed after a delegated call.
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
                    // Parsed only for a handled transaction, or when no default implementation
                    // exists, in which case the reply is read anyway.
                    if (!_delegated) {
                        reply.readException();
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
        }
    }
}
