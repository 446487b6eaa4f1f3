package com.calvitia.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IJobScheduler extends IInterface {

    // Binder implementation of IJobScheduler.
    abstract class Stub extends Binder implements IJobScheduler {
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.job.IJobScheduler";

        public static final int TRANSACTION_schedule = 1;
        public static final int TRANSACTION_enqueue = 2;
        public static final int TRANSACTION_cancel = 3;
        public static final int TRANSACTION_cancelAll = 4;
        public static final int TRANSACTION_getAllPendingJobs = 5;
        public static final int TRANSACTION_getPendingJob = 6;

        // Counters stepped on each call.
        public static int sLastSlot;
        public static int sNextSlot = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // Cast an IBinder to an IJobScheduler interface.
        // If this binder is already embedded in this process, return its implementation.
        // Otherwise, wrap it in a Proxy and return it.
        public static IJobScheduler asInterface(IBinder iBinder) {
            if ((iBinder == null ? 'U' : 'S') != 'U') {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if ((queryLocalInterface != null ? '\'' : 'T') == '\'') {
                    int i = sNextSlot;
                    sLastSlot = (((i | 43) << 1) - (i ^ 43)) % 128;
                    if ((queryLocalInterface instanceof IJobScheduler ? 'Y' : 27) == 'Y') {
                        int i2 = sLastSlot;
                        sNextSlot = (((i2 | 53) << 1) - (i2 ^ 53)) % 128;
                        return (IJobScheduler) queryLocalInterface;
                    }
                }

                int i3 = sNextSlot;
                sLastSlot = ((i3 ^ 77) + ((i3 & 77) << 1)) % 128;
                return new Proxy(iBinder);
            }
            int i4 = sNextSlot;
            sLastSlot = (((i4 | 87) << 1) - (i4 ^ 87)) % 128;
            int i5 = sLastSlot;
            sNextSlot = (((i5 | 111) << 1) - (i5 ^ 111)) % 128;
            return null;
        }

        // Retrieve the default implementation of IJobScheduler, if it exists.
        public static IJobScheduler getDefaultImpl() {
            sNextSlot = (sLastSlot + 89) % 128;
            if ((sNextSlot % 2 == 0 ? '\t' : 'B') != '\t') {
                return Proxy.sDefaultImpl;
            }
            IJobScheduler iJobScheduler = Proxy.sDefaultImpl;
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        // Set the default implementation of IJobScheduler; returns false if it is null.
        public static boolean setDefaultImpl(IJobScheduler defaultImpl) {
            sNextSlot = (sLastSlot + 109) % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            sLastSlot = (sNextSlot + 41) % 128;
            if ((sLastSlot % 2 != 0 ? 'B' : '(') == '(') {
                if ((defaultImpl != null ? '(' : '+') != '+') {
                    Proxy.sDefaultImpl = defaultImpl;
                    int i = sLastSlot;
                    sNextSlot = (((i & 114) + (i | 114)) - 1) % 128;
                    if (sNextSlot % 2 == 0) {
                        int i2 = 90 / 0;
                    }
                    return true;
                }
                return false;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public IBinder asBinder() {
            sLastSlot = (sNextSlot + 81) % 128;
            sNextSlot = (sLastSlot + 105) % 128;
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            sLastSlot = ((sNextSlot & 77) + (sNextSlot | 77)) % 128;
            if (i != 1598968902) {
                sNextSlot = (sLastSlot + 69) % 128;
                switch (i) {
                    case 1:
                        parcel.enforceInterface(DESCRIPTOR);
                        int readInt = parcel.readInt();
                        JobInfo jobInfo = null;
                        if ((parcel.readInt() == 0 ? (char) 27 : '`') == '`') {
                            sNextSlot = (sLastSlot + 125) % 128;
                            if ((sNextSlot % 2 == 0 ? (char) 16 : ':') == 16) {
                                jobInfo = JobInfo.CREATOR.createFromParcel(parcel);
                                try {
                                    throw null;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            jobInfo = JobInfo.CREATOR.createFromParcel(parcel);
                        }
                        int schedule = schedule(readInt, jobInfo);
                        parcel2.writeNoException();
                        parcel2.writeInt(schedule);
                        return true;
                    case 2:
                        parcel.enforceInterface(DESCRIPTOR);
                        int readInt2 = parcel.readInt();
                        JobInfo createFromParcel = (parcel.readInt() != 0 ? 'N' : ' ') != 'N' ? null : JobInfo.CREATOR.createFromParcel(parcel);
                        JobWorkItem createFromParcel2 = null;
                        if ((parcel.readInt() != 0 ? (char) 1 : 'D') == '\u0001') {
                            sLastSlot = (sNextSlot + 37) % 128;
                            createFromParcel2 = JobWorkItem.CREATOR.createFromParcel(parcel);
                        }
                        int enqueue = enqueue(readInt2, createFromParcel, createFromParcel2);
                        parcel2.writeNoException();
                        parcel2.writeInt(enqueue);
                        return true;
                    case 3:
                        parcel.enforceInterface(DESCRIPTOR);
                        cancel(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface(DESCRIPTOR);
                        cancelAll(parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface(DESCRIPTOR);
                        ParceledListSlice allPendingJobs = getAllPendingJobs(parcel.readInt());
                        parcel2.writeNoException();
                        if ((allPendingJobs != null ? 'P' : '\'') != '\'') {
                            int i2 = sLastSlot;
                            sNextSlot = ((i2 ^ 39) + ((i2 & 39) << 1)) % 128;
                            parcel2.writeInt(1);
                            allPendingJobs.writeToParcel(parcel2, 1);
                            sLastSlot = (sNextSlot + 121) % 128;
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case 6:
                        parcel.enforceInterface(DESCRIPTOR);
                        JobInfo pendingJob = getPendingJob(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        if ((pendingJob != null ? (char) 20 : 'T') != 'T') {
                            sLastSlot = (sNextSlot + 9) % 128;
                            parcel2.writeInt(1);
                            pendingJob.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    default:
                        return super.onTransact(i, parcel, parcel2, flags);
                }
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements IJobScheduler {
            public static IJobScheduler sDefaultImpl;
            public IBinder mRemote;
            public static int sLastSlot;
            public static int sNextSlot;
            static {
                sNextSlot = 1;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = sNextSlot;
                sLastSlot = ((i ^ 75) + ((i & 75) << 1)) % 128;
                IBinder iBinder = this.mRemote;
                sLastSlot = ((i ^ 35) + ((i & 35) << 1)) % 128;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                int i = sNextSlot;
                sLastSlot = ((i ^ 109) + ((i & 109) << 1)) % 128;
                sNextSlot = (sLastSlot + 97) % 128;
                if ((sNextSlot % 2 == 0 ? '1' : 7) != '1') {
                    return DESCRIPTOR;
                }
                int i2 = 56 / 0;
                return DESCRIPTOR;
            }

            @Override
            public int schedule(int i, JobInfo jobInfo) throws RemoteException {
                sLastSlot = (sNextSlot + 13) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if ((jobInfo != null ? '\f' : 'U') != 'U') {
                        data.writeInt(1);
                        jobInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    sLastSlot = (sNextSlot + 125) % 128;
                    if (sLastSlot % 2 == 0) {
                        return Stub.getDefaultImpl().schedule(i, jobInfo);
                    }
                    Stub.getDefaultImpl().schedule(i, jobInfo);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            @Override
            public int enqueue(int i, JobInfo jobInfo, JobWorkItem jobWorkItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if ((jobInfo != null ? 'M' : '#') != '#') {
                        data.writeInt(1);
                        jobInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if ((jobWorkItem != null ? '\b' : 'a') != 'a') {
                        sLastSlot = (sNextSlot + 31) % 128;
                        data.writeInt(1);
                        jobWorkItem.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        sLastSlot = (sNextSlot + 25) % 128;
                        if (sLastSlot % 2 != 0) {
                            IJobScheduler defaultImpl = Stub.getDefaultImpl();
                            int i2 = 52 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().enqueue(i, jobInfo, jobWorkItem);
                        }
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        sNextSlot = (sLastSlot + 99) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            sNextSlot = (sLastSlot + 1) % 128;
                            Stub.getDefaultImpl().cancel(i, i2);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sNextSlot = (sLastSlot + 25) % 128;
                if (sNextSlot % 2 == 0) {
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            @Override
            public void cancelAll(int i) throws RemoteException {
                sLastSlot = (sNextSlot + 105) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        sNextSlot = (sLastSlot + 39) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().cancelAll(i);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ParceledListSlice getAllPendingJobs(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ParceledListSlice parceledListSlice;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        sNextSlot = (sLastSlot + 111) % 128;
                        ParceledListSlice allPendingJobs = Stub.getDefaultImpl().getAllPendingJobs(i);
                        if (sNextSlot % 2 == 0) {
                            int i2 = 47 / 0;
                        }
                        return allPendingJobs;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        sLastSlot = (sNextSlot + 117) % 128;
                        parceledListSlice = ParceledListSlice.CREATOR.createFromParcel(reply);
                    } else {
                        parceledListSlice = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sNextSlot = (sLastSlot + 9) % 128;
                if (sNextSlot % 2 == 0) {
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return parceledListSlice;
            }

            @Override
            public JobInfo getPendingJob(int i, int i2) throws RemoteException {
                JobInfo jobInfo = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (!this.mRemote.transact(6, data, reply, 0)) {
                        sNextSlot = (sLastSlot + 27) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            sLastSlot = (sNextSlot + 95) % 128;
                            if (sLastSlot % 2 == 0) {
                                return Stub.getDefaultImpl().getPendingJob(i, i2);
                            }
                            Stub.getDefaultImpl().getPendingJob(i, i2);
                            try {
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        jobInfo = JobInfo.CREATOR.createFromParcel(reply);
                    } else {
                        sLastSlot = (sNextSlot + 23) % 128;
                    }
                    return jobInfo;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    int schedule(int i, JobInfo jobInfo) throws RemoteException;

    int enqueue(int i, JobInfo jobInfo, JobWorkItem jobWorkItem) throws RemoteException;

    void cancel(int i, int i2) throws RemoteException;

    void cancelAll(int i) throws RemoteException;

    ParceledListSlice getAllPendingJobs(int i) throws RemoteException;

    JobInfo getPendingJob(int i, int i2) throws RemoteException;

    // Default implementation of IJobScheduler that does nothing.
    class DefaultImpl implements IJobScheduler {
        public static int sLastSlot;
        public static int sNextSlot;
        static {
            sNextSlot = 1;
        }
        @Override
        public int schedule(int i, JobInfo jobInfo) throws RemoteException {
            sLastSlot = (sNextSlot + 97) % 128;
            return 0;
        }

        @Override
        public int enqueue(int i, JobInfo jobInfo, JobWorkItem jobWorkItem) throws RemoteException {
            sNextSlot = (sLastSlot + 21) % 128;
            return (sNextSlot % 2 == 0 ? 'P' : '\'') != '\'' ? 1 : 0;
        }

        @Override
        public void cancel(int i, int i2) throws RemoteException {
            sLastSlot = (sNextSlot + 93) % 128;
        }

        @Override
        public void cancelAll(int i) throws RemoteException {
            sNextSlot = (sLastSlot + 113) % 128;
        }

        @Override
        public ParceledListSlice getAllPendingJobs(int i) throws RemoteException {
            int i2 = sNextSlot;
            sLastSlot = (i2 + 73) % 128;
            if ((sLastSlot % 2 != 0 ? (char) 17 : '#') != '\u0011') {
                sLastSlot = (i2 + 57) % 128;
                if ((sLastSlot % 2 != 0 ? '\"' : 29) == 29) {
                    return null;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            try {
                throw null;
            } catch (Throwable th2) {
                throw th2;
            }
        }

        @Override
        public JobInfo getPendingJob(int i, int i2) throws RemoteException {
            sLastSlot = (sNextSlot + 25) % 128;
            if ((sLastSlot % 2 != 0 ? '\r' : 'F') != '\r') {
                return null;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public IBinder asBinder() {
            sNextSlot = (sLastSlot + 83) % 128;
            if ((sNextSlot % 2 == 0 ? '8' : 'X') != 'X') {
                int i = 6 / 0;
            }
            return null;
        }
    }
}
