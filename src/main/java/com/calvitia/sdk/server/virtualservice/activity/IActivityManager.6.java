package com.calvitia.sdk.server.virtualservice.activity;

import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivityManager extends IInterface {

    abstract class Stub extends Binder implements IActivityManager {
        public static final int TRANSACTION_BASE = 1;

        // Forwards activity manager calls to the remote binder, falling back to the default implementation.
        public static class Proxy2 implements IActivityManager {
            /**
             * Both counters are static, so every Proxy2 instance shares them, and nothing
             * synchronizes their updates. After each "% 128" they stay in 0..127 as long as the
             * sums do not overflow.
             */
            public static int lastSequence;
            public static int sCallCounter = 1;
            public IBinder mRemote;

            @Override
            public void killApplication(String packageName) throws RemoteException {
                try {
                    // The parity of seq picks the transaction below. Because 128 is even, seq and
                    // seq % 128 have the same parity. Example: lastSequence 0 gives seq 101 and
                    // sCallCounter 101; 101 is odd, so code 16 is sent as a blocking call.
                    int seq = lastSequence + 101;
                    sCallCounter = seq % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The interface token goes first. The receiving stub checks it against its
                        // descriptor before it reads any argument.
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        // Flag 1 is FLAG_ONEWAY: the caller does not wait for the remote side to
                        // run, and the reply carries nothing back. Flag 0 blocks until the remote
                        // side has written the reply.
                        boolean handled = seq % 2 == 0
                                ? mRemote.transact(58, data, reply, 1)
                                : mRemote.transact(16, data, reply, 0);
                        // transact returns false when the remote side does not handle the code.
                        // Only then, and only if a default implementation is registered, does the
                        // call go there instead of reading the reply.
                        if (!handled && Stub.getDefaultImpl() != null) {
                            int seq2 = lastSequence + 71;
                            sCallCounter = seq2 % 128;
                            Stub.getDefaultImpl().killApplication(packageName);
                            if (seq2 % 2 == 0) {
                                throw null;
                            }
                            return;
                        }
                        // This reads the status the remote side wrote and raises it here as an
                        // exception if one was sent.
                        reply.readException();
                    } finally {
                        // The finally block recycles both parcels on every exit, including the
                        // fallback return and any exception.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override
            public void killProcess(String processName) throws RemoteException {
                try {
                    // killProcess advances the counters in the opposite direction to
                    // killApplication: it reads sCallCounter and writes lastSequence. Here an odd
                    // seq selects the one-way code 56.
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
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int seq3 = lastSequence + 43;
                    sCallCounter = seq3 % 128;
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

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
                        // An odd seq sends code 75 one-way; an even seq sends code 10 and waits
                        // for the reply.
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
                    throw rethrow$(th);
                }
            }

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
                        // This call always uses code 31 and always blocks, because the int result
                        // has to come back in the reply.
                        boolean readReply = mRemote.transact(31, data, reply, 0);
                        // readReply stays true when the remote side handled the call, and it also
                        // becomes true when no default implementation exists. In both cases the
                        // result is read from the reply.
                        if (!readReply) {
                            int seq = sCallCounter + 105;
                            lastSequence = seq % 128;
                            readReply = Stub.getDefaultImpl() == null;
                        }
                        if (readReply) {
                            reply.readException();
                            // The remote side writes the status first and the int result after it,
                            // so the reads must stay in this order.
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
                    throw rethrow$(th);
                }
            }

            /**
             * The values are written in the order the receiving side reads them: two strings, the
             * receiver binder, the filter marker with the filter, userId, then flags.
             */
            @Override
            public void registerReceiver(String packageName, String processName, IIntentReceiver receiver,
                    IntentFilter filter, int userId, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // If receiver is null, binder stays null and a null binder is written in its
                    // place.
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
                        // The int written before the filter tells the receiving side whether a
                        // filter follows: 0 means no filter, 1 means the filter comes next.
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
                    throw rethrow$(th);
                }
            }

            /**
             * Unlike the other methods, this one has no outer catch that passes throwables to
             * rethrow$, so exceptions leave it unchanged.
             */
            @Override
            public void removeIntentSender(IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean delegated = false;
                try {
                    data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                    // A null binder argument is written as a null binder.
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

            @Override
            public ActivityInfo resolveActivityInfo(Intent intent, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ActivityInfo activityInfo;
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // The intent is preceded by a marker: 1 means an intent follows, and 0
                        // stands for null so the remote side receives a null intent.
                        if (intent != null) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // On the fallback path the default implementation's result is returned
                        // directly and the reply is never read.
                        if (!mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int seq = lastSequence + 105;
                            sCallCounter = seq % 128;
                            activityInfo = Stub.getDefaultImpl().resolveActivityInfo(intent, flags, userId);
                        } else {
                            reply.readException();
                            // A nonzero int in the reply means an ActivityInfo follows; zero makes
                            // the method return null.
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
                    throw rethrow$(th);
                }
            }

            @Override
            public void restartAppProcess(String packageName, String processName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        data.writeString(packageName);
                        data.writeString(processName);
                        // Code 9 is always sent as a blocking call, so the reply status can be
                        // read.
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
                    throw rethrow$(th);
                }
            }

            @Override
            public void sendBroadcast(Intent intent) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
                        // A null intent is sent as the single int 0, with no intent data after it.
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
                                // The marker 1 tells the remote side that an intent follows.
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                        }
                        // Code 34 is a blocking call, so the status read from the reply reports
                        // any failure of the broadcast.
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
                    throw rethrow$(th);
                }
            }
        }
    }
}
