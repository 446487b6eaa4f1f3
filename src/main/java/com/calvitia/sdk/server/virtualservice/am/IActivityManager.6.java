package com.calvitia.sdk.server.virtualservice.am;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the virtual activity manager. Every method may throw RemoteException when
 * the call crosses a process boundary.
 */
public interface IActivityManager extends IInterface {

    public static abstract class Stub extends Binder implements IActivityManager {
        public static final int FIRST_CODE = 1;

        /**
         * Client-side proxy. Each method packs its arguments into a pooled Parcel, sends it
         * through remote, and unpacks the reply. Both Parcels are recycled on every exit path,
         * including when writing, transacting or delegating throws.
         */
        public static class Proxy2 implements IActivityManager {
            // Rolling counters that pick between call paths.
            public static int counter;
            /**
             * counter starts at 0 and counter2 at 1. Each method overwrites one of them with the
             * other plus a constant, modulo 128, so after any call both stay within 0..127.
             */
            public static int counter2 = 1;
            /**
             * Every method dereferences this binder, so it must be set before the first call.
             */
            public IBinder remote;

            @Override
            public boolean isApplicationRunning(String pkgName, boolean includingForce) throws RemoteException {
                try {
                    // With the initial counter of 0, step is 77: counter2 becomes 77 and parity is
                    // 1, so the first call takes the second branch, with code 11 and flags 0.
                    int step = counter + 77;
                    counter2 = step % 128;
                    int parity = step % 2;
                    boolean running = false;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    readReply: {
                        if (parity == 0) {
                            data = Parcel.obtain();
                            reply = Parcel.obtain();
                            try {
                                // The writes here are the wire format: token, package name, then
                                // the boolean. Any change in order or type must be matched
                                // wherever this transaction is read.
                                data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                                data.writeString(pkgName);
                                // A boolean travels as an int, 1 for true and 0 for false.
                                data.writeInt(includingForce ? 1 : 0);
                                // Both branches go on to read the reply when transact returns
                                // true. This branch writes that test as a double negation.
                                if ((!remote.transact(127, data, reply, 1) ? 1 : 0) != 1) {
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
                                data.writeString(pkgName);
                                data.writeInt(includingForce ? 1 : 0);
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
                            // The call is handed to the default implementation only when one is
                            // registered. Otherwise control goes on to read the reply that
                            // transact left.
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
                        // After delegation the Parcels are still freed here. Each catch block also
                        // frees them before rethrowing, so none is leaked on any path.
                        reply.recycle();
                        data.recycle();
                        return applicationRunning;
                    }
                    int flag;
                    try {
                        // readException rethrows an exception that the remote side wrote into the
                        // reply. It must run before the result is read, because the result follows
                        // the exception header.
                        reply.readException();
                        // Any nonzero int counts as true. 59 marks true and 57 marks false.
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
                        int next = counter + 95;
                        counter2 = next % 128;
                        int nextParity = next % 2;
                    }
                    reply.recycle();
                    data.recycle();
                    return running;
                } catch (Throwable thrown) {
                    // Every Throwable, checked or not, reaches the caller through rethrow$.
                    throw rethrow$(thrown);
                }
            }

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
                            // 23 stands for "not handled". A handled call goes straight to
                            // readException. An unhandled one is offered to the default
                            // implementation, if one is registered.
                            if ((!remote.transact(16, data, reply, 0) ? 23 : 95) != 23) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int step = counter2 + 45;
                        counter = step % 128;
                        int parity = step % 2;
                        try {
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
                        // The delegated call replaces the remote one, so the reply Parcel is never
                        // read on this path.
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
                    int step = counter + 107;
                    counter2 = step % 128;
                    int parity = step % 2;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void killProcess(String procName) throws RemoteException {
                try {
                    // With counter2 at its initial 1, step is 98: counter becomes 98, and the even
                    // parity picks code 17 with flags 0. An odd step picks code 112 with flags 1.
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
                        // Reached only when transact returned false. Without a default
                        // implementation, the reply is still read below.
                        try {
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
                    throw rethrow$(thrown);
                }
            }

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
                        int step = counter + 39;
                        counter2 = step % 128;
                        int parity = step % 2;
                        try {
                            if (parity == 0) {
                                IActivityManager.Stub.getDefaultImpl();
                                throw null;
                            }
                            // When no default implementation is registered, the unhandled reply is
                            // read as if the call had succeeded.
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
                    throw rethrow$(thrown);
                }
            }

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
                            // Falls to the default implementation only when transact returns false
                            // and a default is registered. In every other case the reply is read
                            // here, including an unhandled call with no default.
                            if ((!binder.transact(31, data, reply, 0) ? 0 : 1) != 1
                                    && (IActivityManager.Stub.getDefaultImpl() != null ? 0 : 1) != 1) {
                                break useDefault;
                            }
                            reply.readException();
                            // The stub id is the one int after the exception header.
                            result = reply.readInt();
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        // With counter2 at 1, step is 100 and counter becomes 100.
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
                    // Only the delegated path reaches here. Its result is returned without
                    // touching the reply.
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
                    throw rethrow$(thrown);
                }
            }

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
                                // A null receiver is written as a null binder rather than skipped,
                                // so the field count stays fixed.
                                if ((receiver != null ? 81 : 77) == 77) {
                                    binder = null;
                                    break binderReady;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int step = counter + 91;
                            counter2 = step % 128;
                            int parity = step % 2;
                            try {
                                if (parity != 0) {
                                    // Only the binder of the receiver is sent, never the receiver
                                    // object itself.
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
                                data.writeStrongBinder(binder);
                                one = 1;
                                // Nullable parcelable rule: an int 0 stands for null, or an int 1
                                // is followed by the filter's own fields.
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
                            int step = counter + 119;
                            counter2 = step % 128;
                            int parity = step % 2;
                        }
                        useDefault: {
                            try {
                                data.writeInt(stubId);
                                data.writeInt(flags);
                                // Delegates only when transact returned false and a default is
                                // registered. Otherwise readException runs, so an exception
                                // written by the remote side surfaces to the caller.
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
                    // Every "break failed" lands here. The Parcels are recycled before the saved
                    // error is rethrown, so a failed write does not leak them.
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void removeIntentSender(IBinder sender) throws RemoteException {
                try {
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
                            // 75 stands for "not handled". Handled calls skip to readException.
                            if ((!binder.transact(23, data, reply, 0) ? 75 : 48) != 75) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int next = counter2 + 37;
                        counter = next % 128;
                        int nextParity = next % 2;
                        try {
                            // Without a default implementation, the unhandled reply is still read
                            // below.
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
                    throw rethrow$(thrown);
                }
            }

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
                                one = 1;
                                // A null intent is sent as a single int 0, and its fields are
                                // omitted.
                                if (intent == null) {
                                    data.writeInt(0);
                                    break intentWritten;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int step = counter2 + 65;
                            counter = step % 128;
                            int parity = step % 2;
                            try {
                                // Marker 1 tells the reader that the intent's fields follow.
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
                                // 54 means the remote did not handle code 18.
                                int handled = !remote.transact(18, data, reply, 0) ? 54 : 63;
                                // info stays null unless the reply carries a nonzero marker.
                                info = null;
                                if (handled != 54) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int step = counter2 + 73;
                            counter = step % 128;
                            int parity = step % 2;
                            ActivityInfo delegatedInfo;
                            try {
                                if (parity != 0) {
                                    IActivityManager.Stub.getDefaultImpl();
                                    throw null;
                                }
                                // With no default implementation, the unhandled reply is read
                                // below, like a handled one.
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
                                // A 0 marker means the remote answered null. No further fields are
                                // read, and null is returned.
                                if ((reply.readInt() != 0 ? 0 : one) != 0) {
                                    break infoRead;
                                }
                                // The ActivityInfo is rebuilt from the fields that follow the
                                // marker, in the order the remote side wrote them.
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
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void restartAppProcess(String pkg, String process) throws RemoteException {
                try {
                    // With counter at its initial 0, step is 41 and counter2 becomes 41.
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
                            // 28 stands for "not handled". A handled call jumps straight to
                            // readException.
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
                            // Without a default implementation, the unhandled reply is read like a
                            // handled one.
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
                    throw rethrow$(thrown);
                }
            }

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
                            // Nullable parcelable rule: a 0 marker for a null intent, or a 1
                            // marker followed by the intent's fields.
                            if ((intent != null ? 0 : 1) != 0) {
                                data.writeInt(0);
                            } else {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                            // Delegates only when transact returned false and a default is
                            // registered. Every other outcome reads the exception header, so a
                            // remote exception reaches the caller.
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
                    int step = counter2 + 111;
                    counter = step % 128;
                    int parity = step % 2;
                    try {
                        // Only reached when a default implementation exists, so this dereference
                        // never sees null.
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
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
