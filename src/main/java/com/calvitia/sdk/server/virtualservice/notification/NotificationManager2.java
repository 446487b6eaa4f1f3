/*
 * Defines a Binder interface for a notification service and both of its ends.
 * NotificationManagerStub is the receiving side: onTransact checks the interface token, reads each
 * argument from the data Parcel in a fixed order, calls the abstract method and writes an
 * exception header followed by the result into the reply. NotificationManagerProxy is the calling
 * side: it writes the same token and arguments in the same order, calls transact with the matching
 * code, and reads back the header and result. asInterface picks between the two, and a default
 * implementation registered through setDefaultImpl receives proxy calls whenever transact returns
 * false. The stub and the proxy each also keep their own pair of static counters, advanced modulo
 * 128 on many paths.
 */
package com.calvitia.sdk.server.virtualservice.notification;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;

import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declares RemoteException because a caller may be holding a proxy, in which case the
 * call crosses a process and can fail in transport.
 */
public interface NotificationManager2 extends IInterface {
    void addNotification(int id, String packageName, String tag, int userId) throws RemoteException;

    void addNotificationWithOrigin(int id, int originId, String packageName, String originPackageName, String tag, int userId) throws RemoteException;

    boolean areNotificationsEnabledForPackage(String packageName, int userId) throws RemoteException;

    void cancelAllNotifications(String packageName, int userId) throws RemoteException;

    void createNotificationChannelGroups(String packageName, List groups) throws RemoteException;

    void createNotificationChannels(String packageName, List channels) throws RemoteException;

    /**
     * The four-argument methods share one argument order (id, packageName, tag, userId), and that
     * is also the order the proxy writes into the parcel and the stub reads back out.
     */
    int dealNotificationId(int id, String packageName, String tag, int userId) throws RemoteException;

    String dealNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException;

    boolean deleteNotificationChannel(String packageName, String channelId) throws RemoteException;

    boolean deleteNotificationChannelGroup(String packageName, String groupId) throws RemoteException;

    List getAllListeners() throws RemoteException;

    String getAvaliableNotificationListeners() throws RemoteException;

    /**
     * Both channel queries return a TaskStackBuilder parcelable; over Binder it travels as an int
     * presence flag, followed by the object's own parcel form when the flag is non-zero.
     */
    TaskStackBuilder getNotificationChannelGroupsForPackage(String packageName, boolean includeDeleted) throws RemoteException;

    TaskStackBuilder getNotificationChannelsForPackage(String packageName, boolean includeDeleted) throws RemoteException;

    int getOrgNotificationId(int id, String packageName, String tag, int userId) throws RemoteException;

    String getOrgNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException;

    boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException;

    void onListenerConnected(NotificationRankingUpdate update) throws RemoteException;

    void setNotificationsEnabledForPackage(String packageName, int userId, boolean enabled) throws RemoteException;

    public static abstract class NotificationManagerStub extends Binder implements NotificationManager2 {
        /**
         * The same string is used by attachInterface, by queryLocalInterface, as the token the
         * proxy writes first, and by enforceInterface on the receiving side, so both ends must
         * agree on it exactly.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.notification.INotificationManager";
        /**
         * Each code must equal the case label in onTransact and the literal the proxy passes to
         * transact; the proxy uses bare numbers rather than these constants, so renumbering one
         * means editing all three places.
         */
        public static final int TRANSACTION_addNotification = 3;
        public static final int TRANSACTION_addNotificationWithOrigin = 19;
        public static final int TRANSACTION_areNotificationsEnabledForPackage = 6;
        public static final int TRANSACTION_cancelAllNotifications = 4;
        public static final int TRANSACTION_createNotificationChannelGroups = 14;
        public static final int TRANSACTION_createNotificationChannels = 13;
        public static final int TRANSACTION_dealNotificationId = 1;
        public static final int TRANSACTION_dealNotificationTag = 2;
        public static final int TRANSACTION_deleteNotificationChannel = 8;
        public static final int TRANSACTION_deleteNotificationChannelGroup = 9;
        public static final int TRANSACTION_getAllListeners = 16;
        public static final int TRANSACTION_getAvaliableNotificationListeners = 15;
        public static final int TRANSACTION_getNotificationChannelGroupsForPackage = 10;
        public static final int TRANSACTION_getNotificationChannelsForPackage = 11;
        public static final int TRANSACTION_getOrgNotificationId = 17;
        public static final int TRANSACTION_getOrgNotificationTag = 18;
        public static final int TRANSACTION_isNotificationListenerAccessGranted = 7;
        public static final int TRANSACTION_onListenerConnected = 12;
        public static final int TRANSACTION_setNotificationsEnabledForPackage = 5;
        // State counters driving the parity checks below
        public static int sCounter;
        /**
         * The stub's own counter pair, separate from the proxy's fields with the same names; here
         * sIndex starts at 1 and sCounter at 0, whereas in the proxy the starting values are
         * swapped.
         */
        public static int sIndex = 1;

        public NotificationManagerStub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in the
            // same process return it, so asInterface can hand back the object itself with no
            // parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static NotificationManager2 asInterface(IBinder binder) {
            // With sCounter at its initial 0, i is 81, which is odd, so the call goes on to the
            // null check.
            int i = sCounter + 81;
            sIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // A null binder yields null and creates no proxy.
            if (binder == null) {
                return null;
            }
            // In the process that created the stub this returns the stub; for a binder from
            // another process it returns null, so the proxy is built below.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null) {
                int j = sIndex + 57;
                sCounter = j % 128;
                if (j % 2 != 0) {
                    throw null;
                }
                // The instanceof check guards the cast: a local interface of some other type is
                // not returned here but falls through to the proxy.
                if (localInterface instanceof NotificationManager2) {
                    sIndex = (sCounter + 99) % 128;
                    return (NotificationManager2) localInterface;
                }
            }
            // Every remote binder, and any local binder registered under this descriptor that does
            // not implement NotificationManager2, is wrapped so that calls go through transact.
            return new NotificationManagerProxy(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // Returns the stub itself, since the stub is the Binder; with sCounter at 0, sIndex
            // becomes 13, i is 48 and even, so this is returned.
            sIndex = (sCounter + 13) % 128;
            int i = sIndex + 35;
            sCounter = i % 128;
            if (i % 2 == 0) {
                return this;
            }
            throw null;
        }

        public static NotificationManager2 getDefaultImpl() {
            // The default implementation lives on the proxy class; it is null until setDefaultImpl
            // succeeds, and the proxy methods call this accessor to decide whether to fall back.
            int i = sIndex + 93;
            sCounter = i % 128;
            NotificationManager2 defaultImpl;
            if (i % 2 != 0) {
                defaultImpl = NotificationManagerProxy.sDefaultImpl;
                int unused = 12 / 0;
            } else {
                defaultImpl = NotificationManagerProxy.sDefaultImpl;
            }
            return defaultImpl;
        }

        public static boolean setDefaultImpl(NotificationManager2 impl) {
            // The default can be set once only: if one is already stored, IllegalStateException is
            // thrown even when the new argument is null. With sIndex at 1, i is 84 and even, so
            // the check on the stored value runs in the else-if.
            int i = sIndex + 83;
            sCounter = i % 128;
            if (i % 2 != 0) {
                NotificationManager2 current = NotificationManagerProxy.sDefaultImpl;
                int unused = 93 / 0;
                if (current != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
            } else if (NotificationManagerProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A non-null impl is stored and true is returned; a null one stores nothing and leaves
            // the slot free for a later call.
            if (impl != null) {
                sCounter = (sIndex + 57) % 128;
                NotificationManagerProxy.sDefaultImpl = impl;
                sCounter = (sIndex + 115) % 128;
                return true;
            }
            int j = sCounter + 103;
            sIndex = j % 128;
            if (j % 2 != 0) {
                return false;
            }
            throw null;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            sIndex = (sCounter + 77) % 128;
            // INTERFACE_TRANSACTION
            if (code == 1598968902) {
                // This query is answered before the token check, because its purpose is to let a
                // caller learn the descriptor in the first place.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1: {
                    // enforceInterface reads the token the proxy wrote first and throws
                    // SecurityException if it does not match, so no arguments are read for a call
                    // meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the reads consume the parcel
                    // in the order id, packageName, tag, userId, matching the proxy's writes.
                    int dealNotificationId = dealNotificationId(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(dealNotificationId);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    String dealNotificationTag = dealNotificationTag(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(dealNotificationTag);
                    return true;
                }
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    addNotification(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    cancelAllNotifications(data.readString(), data.readInt());
                    reply.writeNoException();
                    int i = sIndex + 111;
                    sCounter = i % 128;
                    if (i % 2 != 0) {
                        int unused = 55 / 0;
                        return true;
                    }
                    return true;
                }
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: any non-zero value reads as true, matching the
                    // proxy's 1/0 encoding.
                    setNotificationsEnabledForPackage(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean areNotificationsEnabledForPackage = areNotificationsEnabledForPackage(data.readString(), data.readInt());
                    reply.writeNoException();
                    // The boolean result goes back as 1 or 0, and the proxy treats any non-zero
                    // int as true.
                    reply.writeInt(areNotificationsEnabledForPackage ? 1 : 0);
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName componentName;
                    // A nullable parcelable arrives as a flag: 0 means null and nothing further is
                    // read, while any other value means a ComponentName follows and CREATOR
                    // rebuilds it from the same parcel.
                    if (data.readInt() != 0) {
                        sIndex = (sCounter + 51) % 128;
                        componentName = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        componentName = null;
                    }
                    boolean isNotificationListenerAccessGranted = isNotificationListenerAccessGranted(componentName);
                    reply.writeNoException();
                    reply.writeInt(isNotificationListenerAccessGranted ? 1 : 0);
                    int i = sCounter + 69;
                    sIndex = i % 128;
                    if (i % 2 != 0) {
                        return true;
                    }
                    throw null;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean deleteNotificationChannel = deleteNotificationChannel(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(deleteNotificationChannel ? 1 : 0);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean deleteNotificationChannelGroup = deleteNotificationChannelGroup(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(deleteNotificationChannelGroup ? 1 : 0);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    // The package name is read into a local first because the next read, of the
                    // flag, has to follow it in the parcel.
                    String packageName = data.readString();
                    boolean includeDeleted;
                    if (data.readInt() != 0) {
                        sIndex = (sCounter + 65) % 128;
                        includeDeleted = true;
                    } else {
                        includeDeleted = false;
                    }
                    TaskStackBuilder notificationChannelGroupsForPackage = getNotificationChannelGroupsForPackage(packageName, includeDeleted);
                    reply.writeNoException();
                    // A non-null result is followed by its parcel form; a null result is written
                    // as a single 0 flag, which the proxy reads as "no object".
                    if (notificationChannelGroupsForPackage != null) {
                        int i = sIndex + 111;
                        sCounter = i % 128;
                        if (i % 2 == 0) {
                            reply.writeInt(1);
                            notificationChannelGroupsForPackage.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                            notificationChannelGroupsForPackage.writeToParcel(reply, 0);
                        }
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    boolean includeDeleted;
                    if (data.readInt() != 0) {
                        sCounter = (sIndex + 47) % 128;
                        includeDeleted = true;
                    } else {
                        sIndex = (sCounter + 93) % 128;
                        includeDeleted = false;
                    }
                    TaskStackBuilder notificationChannelsForPackage = getNotificationChannelsForPackage(packageName, includeDeleted);
                    reply.writeNoException();
                    if (notificationChannelsForPackage != null) {
                        int i = sIndex + 3;
                        sCounter = i % 128;
                        if (i % 2 != 0) {
                            reply.writeInt(0);
                            notificationChannelsForPackage.writeToParcel(reply, 0);
                        } else {
                            reply.writeInt(1);
                            notificationChannelsForPackage.writeToParcel(reply, 1);
                        }
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    NotificationRankingUpdate update;
                    // The update arrives with the same flag convention, except the test is
                    // inverted: 0 gives null, and anything else is parsed with
                    // NotificationRankingUpdate.CREATOR.
                    if (data.readInt() == 0) {
                        sIndex = (sCounter + 119) % 128;
                        update = null;
                    } else {
                        update = NotificationRankingUpdate.CREATOR.createFromParcel(data);
                    }
                    onListenerConnected(update);
                    reply.writeNoException();
                    int i = sIndex + 23;
                    sCounter = i % 128;
                    if (i % 2 == 0) {
                        return true;
                    }
                    throw null;
                }
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    // readArrayList is given this class's loader so that parcelable elements in
                    // the list can have their classes resolved while unparceling.
                    createNotificationChannels(data.readString(), data.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    createNotificationChannelGroups(data.readString(), data.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    sCounter = (sIndex + 35) % 128;
                    return true;
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string from the implementation is written as is; writeString encodes
                    // null, so the proxy's readString gets null back.
                    String avaliableNotificationListeners = getAvaliableNotificationListeners();
                    reply.writeNoException();
                    reply.writeString(avaliableNotificationListeners);
                    sIndex = (sCounter + 15) % 128;
                    return true;
                }
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    List allListeners = getAllListeners();
                    reply.writeNoException();
                    // writeList pairs with the proxy's readArrayList; each element is written with
                    // its type so it can be rebuilt on the other side.
                    reply.writeList(allListeners);
                    return true;
                }
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    int orgNotificationId = getOrgNotificationId(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(orgNotificationId);
                    return true;
                }
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    String orgNotificationTag = getOrgNotificationTag(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(orgNotificationTag);
                    return true;
                }
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    // Six arguments in the order id, originId, packageName, originPackageName,
                    // tag, userId, the same order addNotificationWithOrigin writes them in the
                    // proxy.
                    addNotificationWithOrigin(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not listed here, such as the standard Binder system codes other than
                    // the interface query, are left to Binder.onTransact, which returns false for
                    // codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a remote IBinder; each interface method packs its arguments into a Parcel, sends
         * it with the matching transaction code and unpacks the reply.
         */
        public static class NotificationManagerProxy implements NotificationManager2 {
            // State counters driving the parity checks below
            public static int sIndex;
            public static int sCounter = 1;
            /**
             * Static and shared by all proxies; the methods use it only after transact returns
             * false, and setDefaultImpl in the stub is the only writer shown.
             */
            public static NotificationManager2 sDefaultImpl;
            /**
             * The binder that every transact call is sent through; set once by the constructor.
             */
            public IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = sIndex + 45;
                sCounter = i % 128;
                IBinder remote;
                if (i % 2 == 0) {
                    remote = this.mRemote;
                    int unused = 1 / 0;
                } else {
                    remote = this.mRemote;
                }
                return remote;
            }

            public NotificationManagerProxy(IBinder remote) {
                // The binder is stored as given, without any check; a null remote shows up only
                // when the first method calls transact.
                this.mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                // Returns the same descriptor the stub registers; with sIndex at 0, i is 71 and
                // odd, so the string is returned.
                int index = sIndex;
                sCounter = (index + 27) % 128;
                int i = index + 71;
                sCounter = i % 128;
                if (i % 2 != 0) {
                    return NotificationManagerStub.DESCRIPTOR;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public int dealNotificationId(int id, String packageName, String tag, int userId) throws RemoteException {
                // Both parcels come from the Parcel pool and go back to it in the finally block on
                // every exit, including the return from inside the try.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int dealNotificationId;
                try {
                    // The interface token must come first, because the stub's enforceInterface
                    // reads it before any argument.
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(packageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    // Flags 0 makes the call synchronous, so the reply is filled when transact
                    // returns. The default implementation is consulted only when transact returns
                    // false; if it returns false and no default is set, the reply is still read
                    // below.
                    if (!this.mRemote.transact(1, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        sIndex = (sCounter + 7) % 128;
                        dealNotificationId = NotificationManagerStub.getDefaultImpl().dealNotificationId(id, packageName, tag, userId);
                    } else {
                        // readException rethrows any exception the stub recorded in place of
                        // writeNoException; only after that is the int result read.
                        reply.readException();
                        return reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Reached only on the default-implementation path, whose result was saved before
                // the parcels were recycled.
                int i = sIndex + 45;
                sCounter = i % 128;
                if (i % 2 != 0) {
                    return dealNotificationId;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public String dealNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(packageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    // Here the fallback check is split in two: if transact fails and no default
                    // exists, the code still goes on to read the reply.
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        sIndex = (sCounter + 49) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            sCounter = (sIndex + 125) % 128;
                            return NotificationManagerStub.getDefaultImpl().dealNotificationTag(id, packageName, tag, userId);
                        }
                    }
                    // The tag is read as a string and may be null, as writeString on the stub side
                    // allows.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sIndex = (sCounter + 21) % 128;
                return result;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void addNotification(int id, String packageName, String tag, int userId) throws RemoteException {
                sCounter = (sIndex + 115) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(packageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        sCounter = (sIndex + 119) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            NotificationManagerStub.getDefaultImpl().addNotification(id, packageName, tag, userId);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void cancelAllNotifications(String packageName, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    // Two arguments, package then userId, the order case 4 of onTransact reads
                    // them.
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        sCounter = (sIndex + 47) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            NotificationManagerStub.getDefaultImpl().cancelAllNotifications(packageName, userId);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i = sCounter + 13;
                sIndex = i % 128;
                if (i % 2 != 0) {
                    int unused = 68 / 0;
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void setNotificationsEnabledForPackage(String packageName, int userId, boolean enabled) throws RemoteException {
                sIndex = (sCounter + 113) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    // The flag is sent as 1 or 0, and the stub turns any non-zero int back into
                    // true.
                    data.writeInt(enabled ? 1 : 0);
                    if (!this.mRemote.transact(5, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        sCounter = (sIndex + 73) % 128;
                        NotificationManagerStub.getDefaultImpl().setNotificationsEnabledForPackage(packageName, userId, enabled);
                        int i = sIndex + 5;
                        sCounter = i % 128;
                        if (i % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public boolean areNotificationsEnabledForPackage(String packageName, int userId) throws RemoteException {
                sIndex = (sCounter + 13) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean enabled;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(6, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        int i = sIndex + 123;
                        sCounter = i % 128;
                        if (i % 2 != 0) {
                            return NotificationManagerStub.getDefaultImpl().areNotificationsEnabledForPackage(packageName, userId);
                        }
                        NotificationManagerStub.getDefaultImpl().areNotificationsEnabledForPackage(packageName, userId);
                        throw null;
                    }
                    reply.readException();
                    // The reply is read inside the try, before the finally recycles it; the saved
                    // value is returned afterwards.
                    enabled = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i = sCounter + 123;
                sIndex = i % 128;
                if (i % 2 == 0) {
                    return enabled;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean granted;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    // For a null component only the 0 flag is written, which the stub reads as
                    // null without parsing a ComponentName.
                    if (componentName == null) {
                        data.writeInt(0);
                        sIndex = (sCounter + 41) % 128;
                    } else {
                        int i = sIndex + 15;
                        sCounter = i % 128;
                        if (i % 2 != 0) {
                            data.writeInt(1);
                            componentName.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                            componentName.writeToParcel(data, 1);
                        }
                    }
                    if (!this.mRemote.transact(7, data, reply, 0)) {
                        int i = sCounter + 123;
                        sIndex = i % 128;
                        boolean hasDefaultImpl;
                        if (i % 2 != 0) {
                            NotificationManager2 defaultImpl = NotificationManagerStub.getDefaultImpl();
                            int unused = 94 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        } else {
                            hasDefaultImpl = NotificationManagerStub.getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            sIndex = (sCounter + 51) % 128;
                            return NotificationManagerStub.getDefaultImpl().isNotificationListenerAccessGranted(componentName);
                        }
                    }
                    reply.readException();
                    // Any non-zero int counts as granted, matching the stub's 1/0 encoding.
                    if (reply.readInt() != 0) {
                        sCounter = (sIndex + 43) % 128;
                        sIndex = (sCounter + 55) % 128;
                        granted = true;
                    } else {
                        sIndex = (sCounter + 21) % 128;
                        granted = false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return granted;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public boolean deleteNotificationChannel(String packageName, String channelId) throws RemoteException {
                int i = sCounter + 5;
                sIndex = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean deleted;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(channelId);
                    boolean handled;
                    if (i % 2 != 0) {
                        handled = this.mRemote.transact(66, data, reply, 0);
                    } else {
                        handled = this.mRemote.transact(8, data, reply, 0);
                    }
                    if (!handled && NotificationManagerStub.getDefaultImpl() != null) {
                        return NotificationManagerStub.getDefaultImpl().deleteNotificationChannel(packageName, channelId);
                    }
                    reply.readException();
                    deleted = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sIndex = (sCounter + 123) % 128;
                return deleted;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public boolean deleteNotificationChannelGroup(String packageName, String groupId) throws RemoteException {
                int i = sCounter + 115;
                sIndex = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(groupId);
                    boolean handled;
                    if (i % 2 == 0) {
                        handled = this.mRemote.transact(9, data, reply, 0);
                    } else {
                        handled = this.mRemote.transact(48, data, reply, 1);
                    }
                    if (!handled && NotificationManagerStub.getDefaultImpl() != null) {
                        sIndex = (sCounter + 113) % 128;
                        return NotificationManagerStub.getDefaultImpl().deleteNotificationChannelGroup(packageName, groupId);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public TaskStackBuilder getNotificationChannelGroupsForPackage(String packageName, boolean includeDeleted) throws RemoteException {
                sIndex = (sCounter + 9) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean present;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(includeDeleted ? 1 : 0);
                    if (!this.mRemote.transact(10, data, reply, 0)) {
                        int i = sCounter + 97;
                        sIndex = i % 128;
                        boolean hasDefaultImpl;
                        if (i % 2 != 0) {
                            NotificationManager2 defaultImpl = NotificationManagerStub.getDefaultImpl();
                            int unused = 25 / 0;
                            hasDefaultImpl = defaultImpl != null;
                        } else {
                            hasDefaultImpl = NotificationManagerStub.getDefaultImpl() != null;
                        }
                        if (hasDefaultImpl) {
                            TaskStackBuilder notificationChannelGroupsForPackage = NotificationManagerStub.getDefaultImpl().getNotificationChannelGroupsForPackage(packageName, includeDeleted);
                            // Recycling has to happen here before the early return, since no
                            // finally block covers this path.
                            reply.recycle();
                            data.recycle();
                            return notificationChannelGroupsForPackage;
                        }
                    }
                    reply.readException();
                    // The presence flag is read now, but parsing the object waits until after the
                    // try; the reply is still unrecycled at that point.
                    present = reply.readInt() != 0;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
                TaskStackBuilder builder;
                if (present) {
                    int i = sCounter + 23;
                    sIndex = i % 128;
                    try {
                        // createFromParcel reads from the current position in reply, just after
                        // the flag, so nothing else may be read from reply before this.
                        builder = TaskStackBuilder.CREATOR.createFromParcel(reply);
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (i % 2 != 0) {
                        int unused = 45 / 0;
                    }
                    sIndex = (sCounter + 33) % 128;
                } else {
                    builder = null;
                }
                // The normal path recycles only after the builder has been parsed; recycling
                // earlier would parse from a returned Parcel.
                reply.recycle();
                data.recycle();
                int j = sIndex + 49;
                sCounter = j % 128;
                if (j % 2 == 0) {
                    int unused = 47 / 0;
                }
                return builder;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public TaskStackBuilder getNotificationChannelsForPackage(String packageName, boolean includeDeleted) throws RemoteException {
                int i = sIndex + 29;
                sCounter = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                TaskStackBuilder builder;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(includeDeleted ? 1 : 0);
                    boolean handled;
                    if (i % 2 == 0) {
                        handled = this.mRemote.transact(29, data, reply, 1);
                    } else {
                        handled = this.mRemote.transact(11, data, reply, 0);
                    }
                    if (!handled && NotificationManagerStub.getDefaultImpl() != null) {
                        return NotificationManagerStub.getDefaultImpl().getNotificationChannelsForPackage(packageName, includeDeleted);
                    }
                    reply.readException();
                    // A 0 flag means the stub returned null and nothing follows in the reply.
                    if (reply.readInt() != 0) {
                        builder = TaskStackBuilder.CREATOR.createFromParcel(reply);
                        sCounter = (sIndex + 83) % 128;
                    } else {
                        builder = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return builder;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
                int i = sIndex + 51;
                sCounter = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    if (i % 2 == 0) {
                        int unused = 8 / 0;
                    }
                    // For a non-null update, a 1 flag comes before its parcel form; the stub
                    // treats any non-zero flag as "object follows".
                    if (update != null) {
                        data.writeInt(1);
                        update.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        sIndex = (sCounter + 47) % 128;
                    }
                    if (!this.mRemote.transact(12, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        NotificationManagerStub.getDefaultImpl().onListenerConnected(update);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void createNotificationChannels(String packageName, List channels) throws RemoteException {
                sIndex = (sCounter + 5) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    // writeList records each element with its type, which is why the stub needs a
                    // class loader to read the elements back.
                    data.writeList(channels);
                    if (!this.mRemote.transact(13, data, reply, 0)) {
                        sIndex = (sCounter + 25) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            int i = sIndex + 51;
                            sCounter = i % 128;
                            if (i % 2 != 0) {
                                NotificationManagerStub.getDefaultImpl().createNotificationChannels(packageName, channels);
                                return;
                            }
                            NotificationManagerStub.getDefaultImpl().createNotificationChannels(packageName, channels);
                            throw null;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void createNotificationChannelGroups(String packageName, List groups) throws RemoteException {
                // Same shape as createNotificationChannels, but under code 14, with the group list
                // in place of the channel list.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeList(groups);
                    if (!this.mRemote.transact(14, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        sCounter = (sIndex + 75) % 128;
                        NotificationManagerStub.getDefaultImpl().createNotificationChannelGroups(packageName, groups);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sIndex = (sCounter + 5) % 128;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public String getAvaliableNotificationListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    if (!this.mRemote.transact(15, data, reply, 0)) {
                        sIndex = (sCounter + 47) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            int i = sCounter + 123;
                            sIndex = i % 128;
                            if (i % 2 == 0) {
                                return NotificationManagerStub.getDefaultImpl().getAvaliableNotificationListeners();
                            }
                            NotificationManagerStub.getDefaultImpl().getAvaliableNotificationListeners();
                            throw null;
                        }
                    }
                    reply.readException();
                    // The string is read before the finally recycles the reply.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public List getAllListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ArrayList listeners;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    if (!this.mRemote.transact(16, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        int i = sCounter + 7;
                        sIndex = i % 128;
                        if (i % 2 == 0) {
                            return NotificationManagerStub.getDefaultImpl().getAllListeners();
                        }
                        NotificationManagerStub.getDefaultImpl().getAllListeners();
                        throw null;
                    }
                    reply.readException();
                    // The raw list is returned as built by readArrayList; a null list written by
                    // the stub comes back as null.
                    listeners = reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sIndex = (sCounter + 101) % 128;
                return listeners;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public int getOrgNotificationId(int id, String packageName, String tag, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int orgNotificationId;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(packageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(17, data, reply, 0) && NotificationManagerStub.getDefaultImpl() != null) {
                        sIndex = (sCounter + 55) % 128;
                        return NotificationManagerStub.getDefaultImpl().getOrgNotificationId(id, packageName, tag, userId);
                    }
                    reply.readException();
                    orgNotificationId = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i = sCounter + 95;
                sIndex = i % 128;
                if (i % 2 != 0) {
                    int unused = 11 / 0;
                }
                return orgNotificationId;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public String getOrgNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String orgNotificationTag;
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(packageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    if (!this.mRemote.transact(18, data, reply, 0)) {
                        sCounter = (sIndex + 65) % 128;
                        if (NotificationManagerStub.getDefaultImpl() != null) {
                            return NotificationManagerStub.getDefaultImpl().getOrgNotificationTag(id, packageName, tag, userId);
                        }
                    }
                    reply.readException();
                    orgNotificationTag = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sCounter = (sIndex + 63) % 128;
                return orgNotificationTag;
            }

            @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
            public void addNotificationWithOrigin(int id, int originId, String packageName, String originPackageName, String tag, int userId) throws RemoteException {
                sIndex = (sCounter + 31) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(NotificationManagerStub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeInt(originId);
                    data.writeString(packageName);
                    data.writeString(originPackageName);
                    data.writeString(tag);
                    data.writeInt(userId);
                    // The condition is the fallback test turned around: the reply is read when
                    // transact succeeded or when no default exists, and otherwise the default
                    // implementation handles the call.
                    if (this.mRemote.transact(19, data, reply, 0) || NotificationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        NotificationManagerStub.getDefaultImpl().addNotificationWithOrigin(id, originId, packageName, originPackageName, tag, userId);
                        return;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sIndex = (sCounter + 97) % 128;
            }
        }
    }
}
