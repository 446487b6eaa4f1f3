/*
 * Defines a Binder contract for three shortcut operations that take a string plus shortcut data,
 * with both ends of the call. On the client side, Proxy2 writes the interface token, the string
 * and each optional argument into a Parcel, sends it with a numeric transaction code, and decodes
 * the reply. On the service side, Stub.onTransact reads the arguments back in the same order,
 * calls the matching abstract method and writes a no-exception header followed by the result. A
 * static fallback implementation held on Proxy2 is used when the remote end does not handle a
 * code, and DefaultShortcutManager answers every call with false or null.
 */
package com.calvitia.sdk.server.virtualservice.pm.shortcut;

import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShortcutManager extends IInterface {
    /**
     * The boolean result travels as an int in the reply: any nonzero value reads back as true.
     */
    boolean addDynamicShortcuts(String str, ParceledListSlice<ShortcutInfo> parceledListSlice) throws RemoteException;

    ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String str) throws RemoteException;

    boolean requestPinShortcut(String str, ShortcutInfo shortcutInfo, IntentSender intentSender) throws RemoteException;

    public static abstract class Stub extends Binder implements IShortcutManager {
        /**
         * Proxy2 writes this token at the start of every request and onTransact checks it with
         * enforceInterface, so both ends must carry the same string.
         */
        public static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager";
        // Counters that drive the branch checks spread through this class
        public static int sCounter = 0;
        public static int sNextCounter = 1;
        /**
         * Proxy2 passes the literals 1, 2 and 3 to transact rather than these constants, so
         * renumbering a code means changing both the constant and the matching literal in Proxy2.
         */
        public static final int TRANSACTION_addDynamicShortcuts = 2;
        public static final int TRANSACTION_getDynamicShortcuts = 3;
        public static final int TRANSACTION_requestPinShortcut = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface hand it back
            // directly, so callers in the same process skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves a binder to the interface in three cases: null gives null, a local object that
         * implements IShortcutManager is returned as is, and any other binder is wrapped in a new
         * Proxy2 that marshals each call.
         */
        public static IShortcutManager asInterface(IBinder iBinder) {
            int i = sCounter;
            int i2 = (i & 21) + (i | 21);
            int i3 = i2 % 128;
            sNextCounter = i3;
            if (i2 % 2 == 0) {
                int i4 = 31 / 0;
            }
            if (iBinder == null) {
                int i5 = (i3 ^ 69) + ((i3 & 69) << 1);
                sCounter = i5 % 128;
                int i6 = i5 % 2;
                return null;
            }
            // This returns non-null only for a binder in this process that attached an interface
            // under the same descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int i7 = sNextCounter;
                int i8 = ((i7 | 7) << 1) - (i7 ^ 7);
                sCounter = i8 % 128;
                if (i8 % 2 != 0) {
                    boolean z2 = queryLocalInterface instanceof IShortcutManager;
                    throw null;
                }
                if (queryLocalInterface instanceof IShortcutManager) {
                    return (IShortcutManager) queryLocalInterface;
                }
            }
            // A remote binder, or a local interface of another type, ends up here.
            return new Proxy2(iBinder);
        }

        /**
         * Reads the process-wide fallback that every Proxy2 consults when transact returns false.
         */
        public static IShortcutManager getDefaultImpl() {
            int i = sCounter + 63;
            sNextCounter = i % 128;
            int i1 = i % 2;
            IShortcutManager iShortcutManager = Proxy2.sDefaultImpl;
            int i2 = (sCounter + 92) - 1;
            sNextCounter = i2 % 128;
            int i3 = i2 % 2;
            return iShortcutManager;
        }

        /**
         * The fallback can be installed only once: a second call after a successful one throws,
         * and a null argument stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IShortcutManager iShortcutManager) {
            int i = sCounter;
            int i2 = (i & 125) + (i | 125);
            sNextCounter = i2 % 128;
            int i3 = i2 % 2;
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i4 = (sCounter + 34) - 1;
            int i5 = i4 % 128;
            sNextCounter = i5;
            if (i4 % 2 == 0) {
                int i6 = 4 / 0;
            }
            if (iShortcutManager != null) {
                Proxy2.sDefaultImpl = iShortcutManager;
                int i7 = sNextCounter;
                int i8 = (i7 & 83) + (i7 | 83);
                sCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    return true;
                }
                throw null;
            }
            int i9 = (i5 + 94) - 1;
            sCounter = i9 % 128;
            int i10 = i9 % 2;
            return false;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = sCounter;
            int i2 = ((i | 3) << 1) - (i ^ 3);
            int i3 = i2 % 128;
            sNextCounter = i3;
            int i4 = i2 % 2;
            int i5 = (i3 & 125) + (i3 | 125);
            sCounter = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            IntentSender intentSender;
            ParceledListSlice parceledListSlice = null;
            int i3 = sCounter;
            int i4 = (i3 & 125) + (i3 | 125);
            sNextCounter = i4 % 128;
            int i5 = i4 % 2;
            if (i == 1) {
                // enforceInterface fails the call when the request does not start with DESCRIPTOR.
                parcel.enforceInterface(DESCRIPTOR);
                String readString = parcel.readString();
                // A presence int of 0 means no ShortcutInfo follows and null is passed on, and any
                // other value means one is unmarshalled from the following bytes.
                ShortcutInfo createFromParcel = parcel.readInt() != 0 ? ShortcutInfo.CREATOR.createFromParcel(parcel) : null;
                if (parcel.readInt() != 0) {
                    intentSender = IntentSender.CREATOR.createFromParcel(parcel);
                } else {
                    intentSender = null;
                }
                boolean requestPinShortcut = requestPinShortcut(readString, createFromParcel, intentSender);
                // If requestPinShortcut throws, this header is never written, and the exception
                // escapes onTransact instead of becoming a result.
                parcel2.writeNoException();
                parcel2.writeInt(requestPinShortcut ? 1 : 0);
                return true;
            }
            int i6 = ((i3 | 87) << 1) - (i3 ^ 87);
            int i7 = i6 % 128;
            sNextCounter = i7;
            if (i != 2) {
                if (i != 3) {
                    int i8 = (i7 + 2) - 1;
                    sCounter = i8 % 128;
                    if (i8 % 2 == 0) {
                        // Code 1598968902 is answered with the descriptor alone, without
                        // enforceInterface or reading any argument.
                        if (i != 1598968902) {
                            // Codes this stub does not recognise are left to Binder's own
                            // handling, and its result tells the caller whether anything handled
                            // them.
                            boolean onTransact = super.onTransact(i, parcel, parcel2, i2);
                            int i9 = sNextCounter;
                            int i10 = ((i9 | 17) << 1) - (i9 ^ 17);
                            sCounter = i10 % 128;
                            if (i10 % 2 != 0) {
                                int i11 = 27 / 0;
                            }
                            return onTransact;
                        }
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    throw null;
                }
                parcel.enforceInterface(DESCRIPTOR);
                // The string is read straight from the request and handed on, so a missing string
                // on the wire arrives here as null.
                ParceledListSlice<ShortcutInfo> dynamicShortcuts = getDynamicShortcuts(parcel.readString());
                parcel2.writeNoException();
                // A non-null list is sent as 1 followed by its contents, while null is sent as a
                // single 0, which Proxy2 turns back into null.
                if (dynamicShortcuts != null) {
                    int i12 = sCounter;
                    int i13 = ((i12 | 7) << 1) - (i12 ^ 7);
                    sNextCounter = i13 % 128;
                    if (i13 % 2 != 0) {
                        parcel2.writeInt(1);
                    } else {
                        parcel2.writeInt(1);
                    }
                    dynamicShortcuts.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                    int i14 = sNextCounter;
                    int i15 = (i14 & 67) + (i14 | 67);
                    sCounter = i15 % 128;
                    int i16 = i15 % 2;
                }
                return true;
            }
            // Code 2 carries the string and then an optional list. A presence int of 0 leaves
            // parceledListSlice at its initial null.
            parcel.enforceInterface(DESCRIPTOR);
            String readString2 = parcel.readString();
            if (parcel.readInt() != 0) {
                int i17 = sNextCounter;
                int i18 = (i17 & 107) + (i17 | 107);
                sCounter = i18 % 128;
                if (i18 % 2 != 0) {
                    ParceledListSlice createFromParcel2 = ParceledListSlice.CREATOR.createFromParcel(parcel);
                    throw null;
                }
                parceledListSlice = ParceledListSlice.CREATOR.createFromParcel(parcel);
            }
            boolean addDynamicShortcuts = addDynamicShortcuts(readString2, parceledListSlice);
            parcel2.writeNoException();
            parcel2.writeInt(addDynamicShortcuts ? 1 : 0);
            return true;
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous transact
         * on the wrapped binder. The fallback field is static, so every proxy in the process
         * shares one fallback.
         */
        public static class Proxy2 implements IShortcutManager {
            public static int sCounter = 1;
            public static int sIndex = 0;
            public static IShortcutManager sDefaultImpl;
            /**
             * Set once in the constructor. Every call goes through this binder.
             */
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public boolean addDynamicShortcuts(String str, ParceledListSlice<ShortcutInfo> parceledListSlice) throws RemoteException {
                int i = sCounter + 111;
                sIndex = i % 128;
                int i2 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    if (parceledListSlice != null) {
                        data.writeInt(1);
                        parceledListSlice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returning false means the remote side did not handle code 2.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addDynamicShortcuts(str, parceledListSlice);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int i3 = sCounter + 69;
                        int i4 = i3 % 128;
                        sIndex = i4;
                        int i5 = i3 % 2;
                        int i6 = i4 + 107;
                        sCounter = i6 % 128;
                        int i7 = i6 % 2;
                        return true;
                    }
                    int i8 = sIndex + 77;
                    sCounter = i8 % 128;
                    int i9 = i8 % 2;
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int i = sIndex + 93;
                int i2 = i % 128;
                sCounter = i2;
                int i3 = i % 2;
                IBinder iBinder = this.mRemote;
                int i4 = i2 + 97;
                sIndex = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 26 / 0;
                }
                return iBinder;
            }

            /**
             * Reports the same descriptor that each request writes as its token.
             */
            public String getInterfaceDescriptor() {
                int i = sCounter + 99;
                sIndex = i % 128;
                if (i % 2 == 0) {
                    return Stub.DESCRIPTOR;
                }
                throw null;
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        int i = sIndex + 7;
                        sCounter = i % 128;
                        if (i % 2 == 0) {
                            Stub.getDefaultImpl();
                            throw null;
                        }
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getDynamicShortcuts(str);
                        }
                    }
                    reply.readException();
                    ParceledListSlice parceledListSlice = null;
                    // A presence int of 0 in the reply leaves the result null, matching a null
                    // list on the service side.
                    if (reply.readInt() != 0) {
                        int i2 = sIndex + 51;
                        sCounter = i2 % 128;
                        int i3 = i2 % 2;
                        parceledListSlice = ParceledListSlice.CREATOR.createFromParcel(reply);
                    }
                    return parceledListSlice;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
            public boolean requestPinShortcut(String str, ShortcutInfo shortcutInfo, IntentSender intentSender) throws RemoteException {
                int i = sIndex + 43;
                sCounter = i % 128;
                if (i % 2 == 0) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(Stub.DESCRIPTOR);
                        data.writeString(str);
                        throw null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    if (shortcutInfo != null) {
                        data.writeInt(1);
                        shortcutInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                        int i2 = sIndex + 89;
                        sCounter = i2 % 128;
                        int i3 = i2 % 2;
                    }
                    if (intentSender != null) {
                        data.writeInt(1);
                        intentSender.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 is the pin request. As in the other methods, the fallback is
                    // consulted only when transact returns false and a fallback has been
                    // installed.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        int i4 = sIndex + 83;
                        sCounter = i4 % 128;
                        int i5 = i4 % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().requestPinShortcut(str, shortcutInfo, intentSender);
                        }
                    }
                    reply.readException();
                    // The boolean comes back as an int, so a reply of 0 gives false and any other
                    // value gives true.
                    if (reply.readInt() != 0) {
                        int i6 = sCounter + 15;
                        sIndex = i6 % 128;
                        int i7 = i6 % 2;
                        return true;
                    }
                    return false;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that does no work: every operation reports failure or absence, and it has no
     * Binder behind it.
     */
    class DefaultShortcutManager implements IShortcutManager {
        public static int sCounter = 0;
        public static int sNextCounter = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = sCounter;
            int i2 = i + 63;
            sNextCounter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i + 41;
            sNextCounter = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
        public boolean addDynamicShortcuts(String str, ParceledListSlice<ShortcutInfo> parceledListSlice) throws RemoteException {
            int i = sCounter + 67;
            sNextCounter = i % 128;
            return false;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
        public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String str) throws RemoteException {
            int i = sNextCounter + 105;
            int i1 = i % 128;
            sCounter = i1;
            int i2 = i % 2;
            int i3 = i1 + 41;
            sNextCounter = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }

        @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
        public boolean requestPinShortcut(String str, ShortcutInfo shortcutInfo, IntentSender intentSender) throws RemoteException {
            int i = sCounter;
            int i2 = i + 81;
            sNextCounter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i + 33;
            sNextCounter = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 27 / 0;
            }
            return false;
        }
    }
}
