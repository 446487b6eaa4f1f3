/*
 * Defines a Binder contract for a notification service. Callers turn a binder into an
 * INotificationManager with asInterface, which returns the local object when the binder lives in
 * the same process and otherwise wraps it in a Proxy2. Each Proxy2 method packs the interface
 * token and its arguments into a Parcel, sends them under a fixed transaction code and unpacks the
 * reply. On the receiving side, Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the matching abstract method and writes the result back. When a transact call
 * returns false, the proxy can pass the call to an implementation installed through
 * setDefaultImpl.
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

import java.util.List;

/**
 * The abstract methods at the end form the contract. Each proxy writes its arguments in the same
 * order that onTransact reads them, so changing a signature means changing the interface method,
 * the Proxy2 method, the matching switch case and DefaultImpl together.
 */
public interface INotificationManager extends IInterface {

    /**
     * Server-side base class: a concrete service extends Stub and implements the abstract methods,
     * and Binder delivers incoming calls to onTransact, which decodes them. The static helpers
     * asInterface, getDefaultImpl and setDefaultImpl serve the client side.
     */
    public static abstract class Stub extends Binder implements INotificationManager {
        /**
         * Interface token. Proxy2 writes it at the head of every request, enforceInterface in
         * onTransact checks it, and attachInterface registers the stub under it. All three must
         * see the same string: enforceInterface throws when a request's token differs, and
         * queryLocalInterface finds nothing under another descriptor.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.notification.INotificationManager";
        /**
         * Transaction codes, one per method, running from 1 to 19 without gaps. Proxy2 and the
         * onTransact switch both use numeric literals rather than these constants, so renumbering
         * a constant here leaves the wire codes unchanged unless the literals in both places are
         * edited to match.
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
        // Counters stepped on every call; their parity decides which branch runs.
        public static int sOpCounter = 0;
        public static int sOpIndex = 1;

        /**
         * attachInterface records this object as the local implementation for DESCRIPTOR. That is
         * what lets queryLocalInterface in asInterface return the stub itself to a caller in the
         * same process, so no proxy is built and no parceling happens.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a binder into the interface. A null binder gives null. A binder whose
         * queryLocalInterface yields an INotificationManager gives that object directly. Any other
         * binder, including one whose local interface has another type, is wrapped in a new
         * Proxy2, and a fresh proxy is created on every call.
         */
        public static INotificationManager asInterface(IBinder obj) {
            if (obj == null) {
                int counter = sOpCounter;
                sOpIndex = (counter + 0x31) % 128;
                sOpIndex = (counter + 101) % 128;
                return null;
            }
            // queryLocalInterface finds an object only when the binder was registered in this
            // process through attachInterface under the same descriptor; a binder from another
            // process gives null here.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null) {
                int step = sOpIndex + 1;
                int next = step % 128;
                sOpCounter = next;
                if (step % 2 != 0) {
                    throw null;
                }
                // The instanceof test guards the cast. A local interface of some other type does
                // not return here and falls through to the proxy path.
                if (iin instanceof INotificationManager) {
                    int castStep = next + 0x67;
                    int index = castStep % 128;
                    sOpIndex = index;
                    INotificationManager manager = (INotificationManager) iin;
                    if (castStep % 2 == 0) {
                        int fail = 41 / 0;
                    }
                    index += 103;
                    sOpCounter = index % 128;
                    return manager;
                }
            }
            // Reached for a remote binder, and for a local interface of another type; from here on
            // every call goes through mRemote.transact.
            return new Proxy2(obj);
        }

        /**
         * Returns the fallback stored in Proxy2.sDefaultImpl, or null if none has been installed.
         * Proxy methods consult it only after transact returns false.
         */
        public static INotificationManager getDefaultImpl() {
            sOpIndex = (sOpCounter + 93) % 128;
            INotificationManager impl = Proxy2.sDefaultImpl;
            sOpCounter = (sOpIndex + 81) % 128;
            return impl;
        }

        /**
         * Installs the fallback that proxies use. On the branch that stores it, a second install
         * once sDefaultImpl is set throws IllegalStateException, and a null argument stores
         * nothing and returns false. Through this method the field can therefore be set once, but
         * neither replaced nor cleared.
         */
        public static boolean setDefaultImpl(INotificationManager impl) {
            int step = sOpCounter + 97;
            sOpIndex = step % 128;
            if (step % 2 != 0) {
                if (Proxy2.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
                if (impl == null) {
                    return false;
                }
                sOpIndex = (sOpCounter + 0x21) % 128;
                // The field is static in Proxy2, so this single fallback serves every proxy
                // instance in the process.
                Proxy2.sDefaultImpl = impl;
                int next = sOpIndex + 111;
                sOpCounter = next % 128;
                if (next % 2 == 0) {
                    return true;
                }
                throw null;
            }
            INotificationManager current = Proxy2.sDefaultImpl;
            throw null;
        }

        /**
         * The stub is both the interface implementation and the Binder object, so on the path that
         * returns it hands back itself.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int counter = sOpCounter;
            int step = counter + 109;
            sOpIndex = step % 128;
            if (step % 2 != 0) {
                int next = counter + 0x5d;
                sOpIndex = next % 128;
                if (next % 2 != 0) {
                    return this;
                }
                throw null;
            }
            throw null;
        }

        /**
         * Decodes one incoming call. For each known code it checks the token, reads the arguments
         * in the order the proxy wrote them, calls the implementation, then writes the
         * no-exception header followed by any result, and returns true to report the code as
         * handled. Unknown codes go to Binder.onTransact. Exceptions thrown by the implementation
         * are not caught here.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The one code handled outside the switch. Its reply is only the descriptor string,
            // with no token check and no exception header, which lets a peer ask which interface
            // this binder serves.
            if (code != 1598968902) {
                int step = sOpIndex + 0x2f;
                sOpCounter = step % 128;
                if (step % 2 != 0) {
                    int fail = 32 / 0;
                }
                switch (code) {
                    case 1:
                        // enforceInterface must run before any read because it consumes the token
                        // the proxy wrote first. Without it every later read would be misaligned,
                        // and a request with the wrong token is rejected here before any argument
                        // is used.
                        data.enforceInterface(DESCRIPTOR);
                        // The argument order is int, String, String, int, matching
                        // dealNotificationId in Proxy2, and the int result follows the
                        // no-exception header.
                        int _result = dealNotificationId(data.readInt(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // Same four-field request as code 1, but the reply carries a String, which
                        // may be null.
                        String _result2 = dealNotificationTag(data.readInt(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeString(_result2);
                        sOpCounter = (sOpIndex + 75) % 128;
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // Void call: the reply holds only the no-exception header, which
                        // readException in the proxy consumes.
                        addNotification(data.readInt(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        // A String followed by an int, in the order cancelAllNotifications in
                        // Proxy2 writes them.
                        cancelAllNotifications(data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // The boolean arrives as an int and any non-zero value reads as true, so a
                        // peer that sends 1 and one that sends 2 both enable notifications.
                        setNotificationsEnabledForPackage(data.readString(), data.readInt(), data.readInt() != 0);
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        boolean _result3 = areNotificationsEnabledForPackage(data.readString(), data.readInt());
                        reply.writeNoException();
                        // Booleans go back as 1 or 0, and Proxy2 treats any non-zero int as true.
                        reply.writeInt(_result3 ? 1 : 0);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        // Nullable parcelable. A leading int of 0 means null and nothing follows
                        // it; a non-zero int means a ComponentName is serialized next and is
                        // rebuilt through its CREATOR.
                        ComponentName _arg0 = null;
                        if (data.readInt() != 0) {
                            sOpIndex = (sOpCounter + 0x4b) % 128;
                            _arg0 = ComponentName.CREATOR.createFromParcel(data);
                        }
                        boolean _result4 = isNotificationListenerAccessGranted(_arg0);
                        reply.writeNoException();
                        reply.writeInt(_result4 ? 1 : 0);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // The package string comes first, then the channel id, matching the write
                        // order in deleteNotificationChannel.
                        boolean _result5 = deleteNotificationChannel(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result5 ? 1 : 0);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // Same two-string layout as code 8: the package, then the group id.
                        boolean _result6 = deleteNotificationChannelGroup(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result6 ? 1 : 0);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        // The package string is followed by a 0 or 1 flag, and the branch below
                        // turns that flag into the boolean, with any non-zero value meaning true.
                        String _arg03 = data.readString();
                        boolean _arg1;
                        if (data.readInt() != 0) {
                            sOpCounter = (sOpIndex + 0x47) % 128;
                            _arg1 = true;
                        } else {
                            _arg1 = false;
                        }
                        TaskStackBuilder _result7 = getNotificationChannelGroupsForPackage(_arg03, _arg1);
                        reply.writeNoException();
                        // Nullable return. Null is sent as a lone 0; otherwise 1 is sent, followed
                        // by the object. The proxy reads this flag before deciding whether to
                        // rebuild a TaskStackBuilder. Flag 1 passed to writeToParcel is
                        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
                        // value.
                        if (_result7 == null) {
                            reply.writeInt(0);
                            sOpCounter = (sOpIndex + 91) % 128;
                        } else {
                            reply.writeInt(1);
                            _result7.writeToParcel(reply, 1);
                            sOpCounter = (sOpIndex + 0x71) % 128;
                        }
                        sOpCounter = (sOpIndex + 0x2f) % 128;
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        // Same request and reply layout as code 10, with the boolean read inline
                        // from a non-zero test.
                        TaskStackBuilder _result8 = getNotificationChannelsForPackage(data.readString(), data.readInt() != 0);
                        reply.writeNoException();
                        if (_result8 == null) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            _result8.writeToParcel(reply, 1);
                        }
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        // Same presence-flag convention as code 7, here for a
                        // NotificationRankingUpdate; a 0 flag passes null to the implementation.
                        NotificationRankingUpdate _arg02 = data.readInt() != 0 ? NotificationRankingUpdate.CREATOR.createFromParcel(data) : null;
                        onListenerConnected(_arg02);
                        reply.writeNoException();
                        sOpCounter = (sOpIndex + 93) % 128;
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        // readArrayList uses this class's loader to resolve the element classes
                        // that the proxy's writeList tagged. An element whose class that loader
                        // cannot see cannot be rebuilt.
                        createNotificationChannels(data.readString(), data.readArrayList(getClass().getClassLoader()));
                        reply.writeNoException();
                        int channelsStep = sOpIndex + 0x21;
                        sOpCounter = channelsStep % 128;
                        if (channelsStep % 2 != 0) {
                            throw null;
                        }
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        // Same list decoding as code 13, applied to the groups argument.
                        createNotificationChannelGroups(data.readString(), data.readArrayList(getClass().getClassLoader()));
                        reply.writeNoException();
                        int groupsStep = sOpCounter + 0xb;
                        sOpIndex = groupsStep % 128;
                        if (groupsStep % 2 == 0) {
                            int fail = 37 / 0;
                        }
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        // The request carries nothing beyond the token, and the result string may
                        // be null.
                        String _result9 = getAvaliableNotificationListeners();
                        reply.writeNoException();
                        reply.writeString(_result9);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // writeList tags each element with its type, which is what lets the proxy
                        // rebuild the list with readArrayList.
                        List _result10 = getAllListeners();
                        reply.writeNoException();
                        reply.writeList(_result10);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // Same four-field layout as code 1, but dispatched to
                        // getOrgNotificationId.
                        int _result11 = getOrgNotificationId(data.readInt(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result11);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        // Same four-field layout as code 2, but dispatched to
                        // getOrgNotificationTag.
                        String _result12 = getOrgNotificationTag(data.readInt(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        reply.writeString(_result12);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        // Six fields in order: int, int, String, String, String, int, matching
                        // addNotificationWithOrigin in Proxy2.
                        addNotificationWithOrigin(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Binder.onTransact handles the framework's own codes and returns false
                        // for anything else, which tells the caller's transact that the code is
                        // unknown and lets a proxy fall back to its default implementation.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client-side proxy around a remote binder. Each method obtains two pooled Parcels, writes
         * the token and arguments, calls mRemote.transact with flags 0 so the call waits for the
         * reply, reads the exception header and then the result, and recycles both parcels in
         * finally. The recycling also happens on the early return of the fallback path.
         */
        public static class Proxy2 implements INotificationManager {
            /**
             * One fallback shared by all proxies, set through Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl.
             */
            public static INotificationManager sDefaultImpl;
            /**
             * These fields hide Stub's fields of the same name. Inside Proxy2, unqualified
             * sOpCounter and sOpIndex refer to this pair, not to the pair that Stub.onTransact
             * updates.
             */
            public static int sOpCounter;
            /**
             * Every update stores a sum modulo 128, so from the starting values 0 and 1 each
             * counter stays within 0 to 127. For example, 100 plus 47 gives 147, which is stored
             * as 19.
             */
            public static int sOpIndex = 1;
            /**
             * The binder that asInterface received; every request goes through its transact.
             */
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns mRemote, the binder this proxy forwards to, as the interface's binder.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                int counter = sOpCounter;
                sOpIndex = (counter + 33) % 128;
                IBinder iBinder = this.mRemote;
                sOpIndex = (counter + 21) % 128;
                return iBinder;
            }

            /**
             * Gives the same DESCRIPTOR that each proxy method writes as its request token.
             */
            public String getInterfaceDescriptor() {
                int counter = sOpCounter;
                sOpIndex = (counter + 39) % 128;
                int step = counter + 61;
                sOpIndex = step % 128;
                if (step % 2 != 0) {
                    return Stub.DESCRIPTOR;
                }
                int fail = 54 / 0;
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends code 1 with userId, originPkg, notificationTag and originId in that order, and
             * returns the int from the reply. If transact returns false and a default
             * implementation exists, the call is made on that implementation and its value is
             * returned instead; the finally block still recycles both parcels.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public int dealNotificationId(int userId, String originPkg, String notificationTag, int originId) throws RemoteException {
                sOpIndex = (sOpCounter + 65) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(originPkg);
                    _data.writeString(notificationTag);
                    _data.writeInt(originId);
                    // transact returns false when the receiving side did not handle the code,
                    // which is the case the fallback covers.
                    if (!this.mRemote.transact(1, _data, _reply, 0)) {
                        int step = sOpIndex + 47;
                        sOpCounter = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            int next = sOpIndex + 51;
                            sOpCounter = next % 128;
                            int delegated = Stub.getDefaultImpl().dealNotificationId(userId, originPkg, notificationTag, originId);
                            if (next % 2 != 0) {
                                int fail = 93 / 0;
                            }
                            return delegated;
                        }
                    }
                    // readException must come first. It consumes the header written by
                    // writeNoException and rethrows an exception the remote side recorded instead,
                    // so the int is only read from a successful reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                sOpCounter = (sOpIndex + 35) % 128;
                return _result;
            }

            /**
             * Mirror of dealNotificationId for code 2, with the same four fields, reading back a
             * String that may be null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public String dealNotificationTag(int userId, String originPkg, String notificationTag, int originId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(originPkg);
                    _data.writeString(notificationTag);
                    _data.writeInt(originId);
                    if (!this.mRemote.transact(2, _data, _reply, 0)) {
                        sOpIndex = (sOpCounter + 41) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            String delegated = Stub.getDefaultImpl().dealNotificationTag(userId, originPkg, notificationTag, originId);
                            sOpCounter = (sOpIndex + 65) % 128;
                            return delegated;
                        }
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 3, void. It writes int, String, String, int and then checks only the reply
             * header; when delegating, the same arguments go to the default implementation.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void addNotification(int i, String str, String str2, int i2) throws RemoteException {
                sOpIndex = (sOpCounter + 89) % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeInt(i2);
                    // The && short-circuits, so getDefaultImpl is consulted only when transact
                    // returned false.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addNotification(i, str, str2, i2);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int step = sOpIndex + 95;
                sOpCounter = step % 128;
                if (step % 2 != 0) {
                    int fail = 11 / 0;
                }
            }

            /**
             * Code 4: the package string, then the int, in the order case 4 of onTransact reads
             * them.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void cancelAllNotifications(String str, int i) throws RemoteException {
                int step = sOpIndex + 49;
                sOpCounter = step % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    // Both counter parities send the same transaction.
                    boolean transacted = step % 2 != 0
                            ? this.mRemote.transact(4, data, reply, 0)
                            : this.mRemote.transact(4, data, reply, 0);
                    // Runs only when transact reported the code as unhandled and a fallback
                    // exists. The early return still passes through finally, so both parcels are
                    // recycled.
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        sOpIndex = (sOpCounter + 45) % 128;
                        Stub.getDefaultImpl().cancelAllNotifications(str, i);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sOpCounter = (sOpIndex + 109) % 128;
            }

            /**
             * Code 5. The enable flag is encoded as 1 or 0 after the package and uid, and the
             * reply carries only the header.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enable) throws RemoteException {
                int step = sOpIndex + 107;
                sOpCounter = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(uid);
                    _data.writeInt(enable ? 1 : 0);
                    // Both counter parities send the same transaction.
                    boolean transacted = step % 2 != 0
                            ? this.mRemote.transact(5, _data, _reply, 0)
                            : this.mRemote.transact(5, _data, _reply, 0);
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setNotificationsEnabledForPackage(pkg, uid, enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = sOpIndex + 117;
                sOpCounter = next % 128;
                if (next % 2 != 0) {
                    int fail = 72 / 0;
                }
            }

            /**
             * Code 6. It returns true only when the reply int is non-zero; a 0 leaves the initial
             * false in place.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException {
                sOpIndex = (sOpCounter + 105) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starting at false means a reply int of 0 needs no separate branch to produce
                // false.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(uid);
                    if (!this.mRemote.transact(6, _data, _reply, 0)) {
                        int step = sOpIndex + 41;
                        sOpCounter = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().areNotificationsEnabledForPackage(pkg, uid);
                        }
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                        int next = sOpIndex + 61;
                        sOpCounter = next % 128;
                        if (next % 2 == 0) {
                            _result = true;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 7. A null listener is sent as a lone 0, so the stub passes null on to its
             * implementation; otherwise 1 is sent, followed by the ComponentName's own fields.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException {
                sOpCounter = (sOpIndex + 103) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starting at true, the result is cleared when the reply int is 0. The outcome
                // matches areNotificationsEnabledForPackage, which starts from false instead.
                boolean _result = true;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (listener != null) {
                        _data.writeInt(1);
                        listener.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.mRemote.transact(7, _data, _reply, 0)) {
                        sOpCounter = (sOpIndex + 79) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            int step = sOpIndex + 81;
                            sOpCounter = step % 128;
                            boolean delegated = Stub.getDefaultImpl().isNotificationListenerAccessGranted(listener);
                            if (step % 2 != 0) {
                                throw null;
                            }
                            return delegated;
                        }
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        sOpCounter = (sOpIndex + 53) % 128;
                    } else {
                        _result = false;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 8: the package, then the channel id. The result is true when the reply int is
             * non-zero.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public boolean deleteNotificationChannel(String pkg, String channelId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeString(channelId);
                    if (!this.mRemote.transact(8, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteNotificationChannel(pkg, channelId);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        sOpIndex = (sOpCounter + 77) % 128;
                        _result = true;
                    } else {
                        sOpIndex = (sOpCounter + 25) % 128;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 9: the package, then the group id. The reply int becomes a boolean through a !=
             * 0 test.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public boolean deleteNotificationChannelGroup(String pkg, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeString(groupId);
                    if (!this.mRemote.transact(9, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        int step = sOpIndex + 15;
                        sOpCounter = step % 128;
                        boolean deleteNotificationChannelGroup = Stub.getDefaultImpl().deleteNotificationChannelGroup(pkg, groupId);
                        if (step % 2 != 0) {
                            int fail = 12 / 0;
                        }
                        int next = sOpIndex + 11;
                        sOpCounter = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return deleteNotificationChannelGroup;
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 10. The result stays null unless the reply flag is non-zero, in which case a
             * TaskStackBuilder is rebuilt through its CREATOR from the rest of the reply.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public TaskStackBuilder getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TaskStackBuilder _result = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(includeDeleted ? 1 : 0);
                    if (!this.mRemote.transact(10, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getNotificationChannelGroupsForPackage(pkg, includeDeleted);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        sOpCounter = (sOpIndex + 77) % 128;
                        _result = TaskStackBuilder.CREATOR.createFromParcel(_reply);
                        sOpIndex = (sOpCounter + 103) % 128;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 11, with the same request encoding and nullable reply handling as
             * getNotificationChannelGroupsForPackage.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public TaskStackBuilder getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TaskStackBuilder _result = null;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeInt(includeDeleted ? 1 : 0);
                    if (!this.mRemote.transact(11, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        sOpIndex = (sOpCounter + 7) % 128;
                        TaskStackBuilder delegated = Stub.getDefaultImpl().getNotificationChannelsForPackage(pkg, includeDeleted);
                        int step = sOpIndex + 61;
                        sOpCounter = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        return delegated;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        int step = sOpCounter + 95;
                        sOpIndex = step % 128;
                        _result = TaskStackBuilder.CREATOR.createFromParcel(_reply);
                        if (step % 2 == 0) {
                            int fail = 41 / 0;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 12. The update is sent behind a 1 or 0 presence flag. Here the test is
             * inverted: the reply header is read when transact handled the code or when no
             * fallback is set, and delegation sits in the else branch.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
                sOpCounter = (sOpIndex + 5) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (update != null) {
                        _data.writeInt(1);
                        update.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                        sOpIndex = (sOpCounter + 111) % 128;
                    }
                    if (this.mRemote.transact(12, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        int step = sOpCounter + 61;
                        sOpIndex = step % 128;
                        Stub.getDefaultImpl().onListenerConnected(update);
                        if (step % 2 == 0) {
                            int fail = 73 / 0;
                        }
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 13. writeList tags each element with its type so the stub can rebuild the list
             * with readArrayList, and a null list arrives on the other side as null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void createNotificationChannels(String pkg, List channels) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeList(channels);
                    if (!this.mRemote.transact(13, _data, _reply, 0)) {
                        int step = sOpIndex + 7;
                        sOpCounter = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().createNotificationChannels(pkg, channels);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = sOpCounter + 55;
                sOpIndex = next % 128;
                if (next % 2 == 0) {
                    int fail = 25 / 0;
                }
            }

            /**
             * Code 14, with the same list encoding as createNotificationChannels, applied to the
             * groups.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void createNotificationChannelGroups(String pkg, List groups) throws RemoteException {
                int step = sOpCounter + 45;
                sOpIndex = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeList(groups);
                    // Both counter parities send the same transaction.
                    boolean transacted = step % 2 == 0
                            ? this.mRemote.transact(14, _data, _reply, 0)
                            : this.mRemote.transact(14, _data, _reply, 0);
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().createNotificationChannelGroups(pkg, groups);
                        int next = sOpIndex + 83;
                        sOpCounter = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                sOpCounter = (sOpIndex + 115) % 128;
            }

            /**
             * Code 15. No arguments follow the token, and the method returns the reply string,
             * which may be null.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public String getAvaliableNotificationListeners() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(15, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        int step = sOpIndex + 109;
                        sOpCounter = step % 128;
                        String delegated = Stub.getDefaultImpl().getAvaliableNotificationListeners();
                        if (step % 2 != 0) {
                            throw null;
                        }
                        return delegated;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = sOpIndex + 71;
                sOpCounter = next % 128;
                if (next % 2 != 0) {
                    int fail = 1 / 0;
                }
                return _result;
            }

            /**
             * Code 16. The list is rebuilt from the reply using this class's loader; when
             * delegating, the default implementation's list is returned as is.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public List getAllListeners() throws RemoteException {
                int step = sOpCounter + 103;
                sOpIndex = step % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Both counter parities send the same transaction.
                    boolean transacted = step % 2 == 0
                            ? this.mRemote.transact(16, _data, _reply, 0)
                            : this.mRemote.transact(16, _data, _reply, 0);
                    if (!transacted) {
                        int next = sOpCounter + 63;
                        sOpIndex = next % 128;
                        if (next % 2 == 0) {
                            Stub.getDefaultImpl();
                            int fail = 0 / 0;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getAllListeners();
                        }
                    }
                    _reply.readException();
                    // The list is read before the finally block recycles _reply, so all its data
                    // has been copied out by the time the parcel is released.
                    return _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 17, with the same four-field request as dealNotificationId, returning the reply
             * int.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public int getOrgNotificationId(int userId, String pkg, String notificationTag, int originId) throws RemoteException {
                sOpCounter = (sOpIndex + 19) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(pkg);
                    _data.writeString(notificationTag);
                    _data.writeInt(originId);
                    if (!this.mRemote.transact(17, _data, _reply, 0)) {
                        int step = sOpIndex + 99;
                        sOpCounter = step % 128;
                        if (step % 2 != 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getOrgNotificationId(userId, pkg, notificationTag, originId);
                        }
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 18, with the same four-field request as dealNotificationTag, returning the
             * reply String.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public String getOrgNotificationTag(int userId, String pkg, String notificationTag, int originId) throws RemoteException {
                sOpCounter = (sOpIndex + 59) % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(pkg);
                    _data.writeString(notificationTag);
                    _data.writeInt(originId);
                    if (!this.mRemote.transact(18, _data, _reply, 0)) {
                        sOpIndex = (sOpCounter + 83) % 128;
                        if (Stub.getDefaultImpl() != null) {
                            sOpIndex = (sOpCounter + 117) % 128;
                            return Stub.getDefaultImpl().getOrgNotificationTag(userId, pkg, notificationTag, originId);
                        }
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 19: two ints, three strings, then an int, matching the read order in case 19 of
             * onTransact.
             */
            @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
            public void addNotificationWithOrigin(int i, int i2, String str, String str2, String str3, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeString(str3);
                    data.writeInt(i3);
                    if (!this.mRemote.transact(19, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int step = sOpIndex + 43;
                        sOpCounter = step % 128;
                        Stub.getDefaultImpl().addNotificationWithOrigin(i, i2, str, str2, str3, i3);
                        if (step % 2 != 0) {
                            throw null;
                        }
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                sOpCounter = (sOpIndex + 23) % 128;
            }
        }
    }

    /**
     * Being declared inside an interface, this class is implicitly public and static. It needs no
     * binder and does no notification work: its results come from fixed values or from its own
     * counters, never from its arguments.
     */
    class DefaultImpl implements INotificationManager {
        /**
         * This pair is separate from the ones in Stub and Proxy2, and it follows the same
         * modulo-128 updates, so the values stay within 0 to 127.
         */
        public static int sOpCounter = 0;
        public static int sOpIndex = 1;

        /**
         * There is no binder behind this object, so it returns null where a binder is asked for.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int counter = sOpCounter;
            sOpIndex = (counter + 33) % 128;
            sOpIndex = (counter + 75) % 128;
            return null;
        }

        /**
         * Returns 0 and ignores every argument.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public int dealNotificationId(int userId, String originPkg, String notificationTag, int originId) throws RemoteException {
            sOpCounter = (sOpIndex + 55) % 128;
            sOpIndex = (sOpCounter + 81) % 128;
            return 0;
        }

        /**
         * Returns null whatever the arguments are.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public String dealNotificationTag(int userId, String originPkg, String notificationTag, int originId) throws RemoteException {
            int index = sOpIndex;
            sOpCounter = (index + 11) % 128;
            sOpCounter = (index + 83) % 128;
            return null;
        }

        /**
         * Records nothing about the notification; the only effect is the counter update.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void addNotification(int i, String str, String str2, int i2) throws RemoteException {
            sOpCounter = (sOpIndex + 71) % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void cancelAllNotifications(String str, int i) throws RemoteException {
            int step = sOpCounter + 31;
            sOpIndex = step % 128;
            if (step % 2 == 0) {
                int fail = 11 / 0;
            }
        }

        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void setNotificationsEnabledForPackage(String str, int i, boolean z) throws RemoteException {
            int step = sOpIndex + 9;
            sOpCounter = step % 128;
            if (step % 2 != 0) {
                int fail = 67 / 0;
            }
        }

        /**
         * Returns false, so through this implementation notifications read as disabled for every
         * package and uid.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public boolean areNotificationsEnabledForPackage(String str, int i) throws RemoteException {
            sOpIndex = (sOpCounter + 89) % 128;
            sOpCounter = (sOpIndex + 87) % 128;
            return false;
        }

        /**
         * Returns false for any listener, including null.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException {
            int counter = sOpCounter;
            sOpIndex = (counter + 61) % 128;
            sOpIndex = (counter + 125) % 128;
            return false;
        }

        /**
         * Returns false: nothing is deleted.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public boolean deleteNotificationChannel(String pkg, String channelId) throws RemoteException {
            sOpCounter = (sOpIndex + 53) % 128;
            sOpIndex = (sOpCounter + 121) % 128;
            return false;
        }

        /**
         * The result depends on the parity of the counter step, not on the arguments: an odd step
         * gives true and an even one gives false. Starting from sOpIndex 1, the step is 1 plus 77,
         * which is 78, so the result is false, and sOpIndex then becomes (78 plus 101) mod 128,
         * which is 51.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public boolean deleteNotificationChannelGroup(String pkg, String groupId) throws RemoteException {
            boolean result;
            int step = sOpIndex + 77;
            int next = step % 128;
            sOpCounter = next;
            if (step % 2 != 0) {
                result = true;
            } else {
                result = false;
            }
            next += 101;
            sOpIndex = next % 128;
            if (next % 2 == 0) {
                int fail = 33 / 0;
            }
            return result;
        }

        /**
         * On the path that returns, the result is null: no channel groups are reported.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public TaskStackBuilder getNotificationChannelGroupsForPackage(String str, boolean z) throws RemoteException {
            int index = sOpIndex;
            int step = index + 7;
            sOpCounter = step % 128;
            if (step % 2 == 0) {
                index += 121;
                sOpCounter = index % 128;
                return null;
            }
            throw null;
        }

        /**
         * On the path that returns, the result is null, and as with the group query the arguments
         * are not read.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public TaskStackBuilder getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
            int step = sOpCounter + 5;
            int next = step % 128;
            sOpIndex = next;
            if (step % 2 == 0) {
                int fail = 91 / 0;
            }
            int after = next + 73;
            sOpCounter = after % 128;
            if (after % 2 == 0) {
                return null;
            }
            throw null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
            int step = sOpIndex + 31;
            sOpCounter = step % 128;
            if (step % 2 != 0) {
                int fail = 98 / 0;
            }
        }

        /**
         * Creates no channels; the only effect is the counter update.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void createNotificationChannels(String str, List list) throws RemoteException {
            sOpIndex = (sOpCounter + 103) % 128;
        }

        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void createNotificationChannelGroups(String str, List list) throws RemoteException {
            int step = sOpIndex + 17;
            sOpCounter = step % 128;
            if (step % 2 != 0) {
                int fail = 40 / 0;
            }
        }

        /**
         * On the path that returns, the result is null.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public String getAvaliableNotificationListeners() throws RemoteException {
            int step = sOpIndex + 109;
            int next = step % 128;
            sOpCounter = next;
            if (step % 2 == 0) {
                int after = next + 87;
                sOpIndex = after % 128;
                if (after % 2 != 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }

        /**
         * On the path that returns, the result is null rather than an empty list.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public List getAllListeners() throws RemoteException {
            int step = sOpCounter + 91;
            int next = step % 128;
            sOpIndex = next;
            if (step % 2 != 0) {
                next += 49;
                sOpCounter = next % 128;
                if (next % 2 == 0) {
                    return null;
                }
                throw null;
            }
            throw null;
        }

        /**
         * On the path that returns, the result is 0.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public int getOrgNotificationId(int userId, String pkg, String notificationTag, int originId) throws RemoteException {
            sOpCounter = (sOpIndex + 23) % 128;
            int step = sOpCounter + 121;
            sOpIndex = step % 128;
            if (step % 2 != 0) {
                return 0;
            }
            throw null;
        }

        /**
         * On the path that returns, the result is null.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public String getOrgNotificationTag(int userId, String pkg, String notificationTag, int originId) throws RemoteException {
            int step = sOpIndex + 7;
            sOpCounter = step % 128;
            if (step % 2 != 0) {
                int fail = 89 / 0;
            }
            return null;
        }

        /**
         * Void, with no work beyond the counter update.
         */
        @Override // com.calvitia.sdk.server.virtualservice.notification.INotificationManager
        public void addNotificationWithOrigin(int i, int i2, String str, String str2, String str3, int i3) throws RemoteException {
            int step = sOpIndex + 97;
            sOpCounter = step % 128;
            if (step % 2 == 0) {
                return;
            }
            throw null;
        }
    }

    /**
     * Sent as code 3. The proxy writes userId, pkg, notificationTag and originId in that order.
     */
    void addNotification(int userId, String pkg, String notificationTag, int originId) throws RemoteException;

    /**
     * Sent as code 19, in the order userId, notificationIdWithAlias, pkg, tagWithAlias, origPkg,
     * origId.
     */
    void addNotificationWithOrigin(int userId, int notificationIdWithAlias, String pkg, String tagWithAlias, String origPkg, int origId) throws RemoteException;

    /**
     * Sent as code 6, and the boolean result travels as an int of 1 or 0.
     */
    boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException;

    /**
     * Sent as code 4: the package string, then the int.
     */
    void cancelAllNotifications(String pkg, int userId) throws RemoteException;

    /**
     * Sent as code 14. The list goes through Parcel.writeList, so each element must be a type that
     * writeValue accepts.
     */
    void createNotificationChannelGroups(String pkg, List list) throws RemoteException;

    /**
     * Sent as code 13, with the same list requirements as createNotificationChannelGroups.
     */
    void createNotificationChannels(String pkg, List list) throws RemoteException;

    /**
     * Sent as code 1 with an int, two strings and an int, and answered with an int.
     */
    int dealNotificationId(int userId, String pkg, String notificationTag, int originId) throws RemoteException;

    /**
     * Sent as code 2 with the same four fields as dealNotificationId, and answered with a String.
     */
    String dealNotificationTag(int userId, String pkg, String notificationTag, int originId) throws RemoteException;

    /**
     * Sent as code 8: the package, then the id.
     */
    boolean deleteNotificationChannel(String pkg, String id) throws RemoteException;

    /**
     * Sent as code 9: the package, then the id.
     */
    boolean deleteNotificationChannelGroup(String pkg, String id) throws RemoteException;

    /**
     * Sent as code 16 with no arguments. The reply list is decoded with the proxy class's loader.
     */
    List getAllListeners() throws RemoteException;

    /**
     * Sent as code 15 with no arguments, and answered with a String.
     */
    String getAvaliableNotificationListeners() throws RemoteException;

    /**
     * Sent as code 10. The result may be null, and it crosses the wire behind a presence flag.
     */
    TaskStackBuilder getNotificationChannelGroupsForPackage(String pkg, boolean includingDeleted) throws RemoteException;

    /**
     * Sent as code 11, with the same encoding as getNotificationChannelGroupsForPackage.
     */
    TaskStackBuilder getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException;

    /**
     * Sent as code 17, with the fields in parameter order, and answered with an int.
     */
    int getOrgNotificationId(int userId, String pkg, String notificationTag, int notificationIdWithAlias) throws RemoteException;

    /**
     * Sent as code 18, with the fields in parameter order, and answered with a String.
     */
    String getOrgNotificationTag(int userId, String pkg, String notificationTag, int notificationIdWithAlias) throws RemoteException;

    /**
     * Sent as code 7. A null listener is allowed on the wire and arrives at the implementation as
     * null.
     */
    boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException;

    /**
     * Sent as code 12. A null update is allowed and arrives at the implementation as null.
     */
    void onListenerConnected(NotificationRankingUpdate notificationRankingUpdate) throws RemoteException;

    /**
     * Sent as code 5, with the boolean encoded as 1 or 0 after the package and uid.
     */
    void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) throws RemoteException;
}
