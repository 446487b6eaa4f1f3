/*
 * Defines a Binder call contract with nine methods for rotation, global actions, focus and root
 * node lookup, service info, window lists and an event listener. Callers get an implementation
 * from Stub.asInterface, which returns the local object when the binder is in the same process and
 * otherwise wraps the binder in a Proxy. Proxy writes each call's arguments into a Parcel that
 * starts with the DESCRIPTOR token and sends it under a numbered transaction code. On the
 * receiving side, Stub.onTransact checks the token, reads the arguments, calls the concrete method
 * and writes the reply in the order Proxy reads it. When the remote side reports a code as
 * unhandled, Proxy can pass the call to a process-wide default that is registered once through
 * Stub.setDefaultImpl.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.util.List;

/**
 * Every method declares RemoteException because a call made through Proxy crosses a process
 * boundary; Stub and Proxy below are the two ends of that crossing.
 */
public interface AccessibilityServiceConnection extends android.os.IInterface
{
  /** Default implementation for AccessibilityServiceConnection. */
  public static class DefaultImpl implements AccessibilityServiceConnection
  {
    // Call counters; some parities make a call throw.
    public static int sDefaultSeed;
    /**
     * Both counters are static, so every DefaultImpl instance shares them, and the branch a call
     * takes depends on calls made earlier in the process.
     */
    public static int sDefaultCounter = 1;

    /**
     * The result depends only on sDefaultSeed, and the rotation argument is ignored. With seed 0,
     * 0 + 29 = 29 is odd and the call returns false; with seed 1, 30 is even and it returns true.
     * The seed is not changed here, so repeated calls return the same value until another method
     * moves it.
     */
    @Override public boolean setRotation(int rotation) throws android.os.RemoteException
    {
        int i = sDefaultSeed + 29;
        sDefaultCounter = i % 128;
        return (i % 2 == 0 ? 1 : 0) == 1;
    }
    /**
     * Returns false for any action; updating the counter is its only effect.
     */
    @Override public boolean performGlobalAction(int action) throws android.os.RemoteException
    {
        int i = sDefaultSeed + 33;
        sDefaultCounter = i % 128;
        int i2 = i % 2;
        return false;
    }
    /**
     * With sDefaultCounter at its initial 1, 1 + 63 = 64 is even, so the seed becomes 64, the
     * counter becomes (64 + 61) % 128 = 125, and the method returns null. The focus argument is
     * never read.
     */
    @Override public AccessibilityNodeInfo findFocus(int focus) throws android.os.RemoteException
    {
        int i = sDefaultCounter + 63;
        int i2 = i % 128;
        sDefaultSeed = i2;
        if (i % 2 == 0) {
            int i3 = i2 + 61;
            sDefaultCounter = i3 % 128;
            int i5 = i3 % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
    /**
     * Both counter steps read the same sDefaultSeed, so the second assignment replaces the first;
     * a seed of 0 leaves the counter at 45. The method returns null, so this default supplies no
     * service info.
     */
    @Override public AccessibilityServiceInfo getServiceInfo() throws android.os.RemoteException
    {
        int i = sDefaultSeed + 47;
        sDefaultCounter = i % 128;
        int i2 = i % 2;
        int i3 = sDefaultSeed + 45;
        int i4 = i3 % 128;
        sDefaultCounter = i4;
        int i5 = i3 % 2;
        return null;
    }
    /**
     * The info argument is discarded; only the counter changes.
     */
    @Override public void setServiceInfo(AccessibilityServiceInfo info) throws android.os.RemoteException
    {
        int i = sDefaultSeed + 3;
        sDefaultCounter = i % 128;
        int i2 = i % 2;
    }
    /**
     * Starting from counter 1, 1 + 121 = 122 is even, so the check is skipped, the seed is set to
     * (1 + 105) % 128 = 106 and the method returns null.
     */
    @Override public List<AccessibilityWindowInfo> getWindows() throws android.os.RemoteException
    {
        int i = sDefaultCounter + 121;
        sDefaultSeed = i % 128;
        if ((i % 2 != 0 ? '2' : 'P') == '2') {
            try {
                int i3 = 55 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i4 = sDefaultCounter + 105;
        sDefaultSeed = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }
    /**
     * With counter 1, 1 + 49 = 50 is even, so the selector is 1, which is not 15, and the method
     * returns null.
     */
    @Override public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws android.os.RemoteException
    {
        int i = sDefaultCounter + 49;
        sDefaultSeed = i % 128;
        if ((i % 2 != 0 ? 15 : 1) != 15) {
            return null;
        } else {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
    /**
     * With seed 0, the counter becomes 79, then 79 + 33 = 112 sets the seed to 112. Since 112 is
     * even, the selector is '3' and the method returns null.
     */
    @Override public AccessibilityNodeInfo getRootInActiveWindow() throws android.os.RemoteException
    {
        int i = sDefaultSeed + 79;
        sDefaultCounter = i % 128;
        int i2 = i % 2;
        int i3 = sDefaultCounter + 33;
        sDefaultSeed = i3 % 128;
        if ((i3 % 2 != 0 ? '-' : '3') != '-') {
            return null;
        } else {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
    /**
     * With counter 1, 1 + 43 = 44 is even, so the selector is ':' and the method returns without
     * storing the listener.
     */
    @Override public void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) throws android.os.RemoteException
    {
        int i = sDefaultCounter + 43;
        sDefaultSeed = i % 128;
        if ((i % 2 != 0 ? 'Y' : ':') != 'Y') {
            return;
        }
        try {
            int i6 = 9 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }
    /**
     * Returns null, so a DefaultImpl has no binder of its own to hand to another process, unlike a
     * Stub.
     */
    @Override
    public android.os.IBinder asBinder() {
        int i = sDefaultCounter + 103;
        int i2 = i % 128;
        sDefaultSeed = i2;
        int i3 = i % 2;
        int i4 = (i2 + 85) % 128;
        sDefaultCounter = i4;
        int i5 = i4 % 2;
        return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements AccessibilityServiceConnection
  {
    /**
     * This token is written first into every request Parcel and checked by enforceInterface when
     * the request arrives. Proxy and Stub must use the identical string, or each call is rejected.
     */
    public static final String DESCRIPTOR = "com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityServiceConnection";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
        // Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
        // returns it. That is what lets asInterface skip the Proxy for callers in the same
        // process.
        attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.calvitia.sdk.client.hook.unittest.ILiteAccessibilityServiceConnection interface,
     * generating a proxy if needed.
     */
    public static AccessibilityServiceConnection asInterface(android.os.IBinder obj)
    {
        int i = sStateCounter + 31;
        sStateSeed = i % 128;
        if ((i % 2 == 0 ? '/' : 20) != '/') {
            // A null binder yields null rather than a Proxy that wraps nothing.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder is a local
            // object registered under this descriptor. A remote binder gives null here and falls
            // through to the Proxy.
            android.os.IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int i2 = sStateSeed + 73;
                int i3 = i2 % 128;
                sStateCounter = i3;
                if (i2 % 2 != 0) {
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // An object registered under the descriptor that does not implement this interface
                // fails this check and is also wrapped in a Proxy.
                if (queryLocalInterface instanceof AccessibilityServiceConnection) {
                    AccessibilityServiceConnection local = (AccessibilityServiceConnection) queryLocalInterface;
                    i3 += 19;
                    sStateSeed = i3 % 128;
                    return local;
                }
            }
            // A new Proxy is created on each call; nothing is cached.
            return new Proxy(obj);
        }
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }
    /**
     * Returns the shared fallback held in Proxy.sDefaultImpl, which stays null until
     * setDefaultImpl succeeds.
     */
    public static AccessibilityServiceConnection getDefaultImpl()
    {
        int i = sStateCounter + 15;
        sStateSeed = i % 128;
        if (i % 2 != 0) {
            return Proxy.sDefaultImpl;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
    public static boolean setDefaultImpl(AccessibilityServiceConnection impl)
    {
        // The fallback can be installed at most once per process; any call after a successful one
        // throws IllegalStateException, even when the new impl is null.
        if (Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
        }
        int i = sStateSeed;
        int i2 = (i + 27) % 128;
        sStateCounter = i2;
        // A null impl returns false and leaves the fallback unset, so a later call with a real
        // impl can still succeed.
        if (impl == null) {
            i += 117;
            sStateCounter = i % 128;
            if (i % 2 != 0) {
                int i3 = 20 / 0;
            }
            return false;
        }
        i2 += 105;
        sStateSeed = i2 % 128;
        // The fallback is stored on Proxy because Proxy methods are its only readers, and they
        // reach it through getDefaultImpl.
        Proxy.sDefaultImpl = impl;
        return true;
    }
    @Override
    public android.os.IBinder asBinder()
    {
        int i = (sStateSeed + 13) % 128;
        sStateCounter = i;
        int r = (i % 2 == 0 ? '/' : 24) == 24 ? '/' : 'X';
        if (r == 'X') {
        } else {
            try {
                int i2 = 91 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        // A Stub extends Binder, so it serves as its own transport object.
        return this;
    }
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
        // Dispatches on the code that Proxy sent. Each case reads arguments in the order Proxy
        // wrote them and writes reply fields in the order Proxy reads them, so both sides must
        // change together.
        switch (code)
        {
        // Answers a descriptor query without reading an interface token; this is how Binder asks
        // an object which interface it implements.
        case INTERFACE_TRANSACTION:
        {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_setRotation:
        {
            // enforceInterface consumes the token and throws SecurityException if it differs from
            // DESCRIPTOR, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            boolean _result = this.setRotation(_arg0);
            // writeNoException comes before the result because Proxy calls readException before it
            // reads the result.
            reply.writeNoException();
            // The boolean travels as an int, 1 for true and 0 for false; Proxy treats any nonzero
            // value as true.
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
        }
        case TRANSACTION_performGlobalAction:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            boolean _result = this.performGlobalAction(_arg0);
            reply.writeNoException();
            reply.writeInt(((_result) ? (1) : (0)));
            return true;
        }
        case TRANSACTION_findFocus:
        {
            data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            AccessibilityNodeInfo _result = this.findFocus(_arg0);
            reply.writeNoException();
            // A presence flag comes before the node: 1 followed by the parcelled node, or 0 alone
            // for null. This matches the readInt check in Proxy.findFocus.
            if ((_result != null ? 1 : 2) != 2) {
                reply.writeInt(1);
                // PARCELABLE_WRITE_RETURN_VALUE marks the node as a value being written as a
                // method result.
                _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
        case TRANSACTION_getServiceInfo:
        {
            data.enforceInterface(DESCRIPTOR);
            AccessibilityServiceInfo _result = this.getServiceInfo();
            reply.writeNoException();
            // Uses the same 1 or 0 presence flag as findFocus, here for the service info.
            if ((_result != null ? 4 : 'I') != 'I') {
                int i = (sStateCounter + 53) % 128;
                sStateSeed = i;
                int i2 = i % 2;
                reply.writeInt(1);
                _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            int i3 = (sStateCounter + 91) % 128;
            sStateSeed = i3;
            if ((i3 % 2 != 0 ? 'N' : '&') == 'N') {
                return true;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        case TRANSACTION_setServiceInfo:
        {
            data.enforceInterface(DESCRIPTOR);
            AccessibilityServiceInfo _arg0;
            // Reads the flag written by Proxy.setServiceInfo. A nonzero flag means a parcelled
            // AccessibilityServiceInfo follows; zero means the method receives null.
            if ((data.readInt() != 0 ? '^' : 'O') != 'O') {
                _arg0 = AccessibilityServiceInfo.CREATOR.createFromParcel(data);
                int i4 = (sStateSeed + 45) % 128;
                sStateCounter = i4;
                int i5 = i4 % 2;
            } else {
                _arg0 = null;
            }
            this.setServiceInfo(_arg0);
            // Only the no-exception header is written, because the method returns nothing.
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_getWindows:
        {
            data.enforceInterface(DESCRIPTOR);
            List<AccessibilityWindowInfo> _result = this.getWindows();
            reply.writeNoException();
            // writeTypedList encodes a null list as a length of -1, which createTypedArrayList on
            // the Proxy side turns back into null.
            reply.writeTypedList(_result);
            int i6 = (sStateCounter + 13) % 128;
            sStateSeed = i6;
            int r = !(i6 % 2 == 0) ? 'C' : 'W';
            if (r == 'C') {
            } else {
                try {
                    int i8 = 16 / 0;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            return true;
        }
        case TRANSACTION_getWindowsOnAllDisplays:
        {
            data.enforceInterface(DESCRIPTOR);
            List<AccessibilityWindowInfo> _result = this.getWindowsOnAllDisplays();
            reply.writeNoException();
            // Uses the same list encoding as getWindows.
            reply.writeTypedList(_result);
            return true;
        }
        case TRANSACTION_getRootInActiveWindow:
        {
            data.enforceInterface(DESCRIPTOR);
            AccessibilityNodeInfo _result = this.getRootInActiveWindow();
            reply.writeNoException();
            // Uses the same presence flag and node encoding as findFocus, for the root node.
            if (((_result != null) ? 'V' : 'P') != 'P') {
                reply.writeInt(1);
                _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
        case TRANSACTION_setAccessibilityEventListener:
        {
            data.enforceInterface(DESCRIPTOR);
            ILiteAccessibilityEventListener _arg0;
            // The listener arrives as a strong binder and is turned back into an interface by the
            // listener's own Stub.asInterface. A caller's null listener arrives as a null binder.
            _arg0 = ILiteAccessibilityEventListener.Stub.asInterface(data.readStrongBinder());
            this.setAccessibilityEventListener(_arg0);
            reply.writeNoException();
            return true;
        }
        default:
        {
            // Unknown codes go to Binder.onTransact, which handles the reserved platform codes and
            // otherwise returns false. A false result shows up as a false transact on the Proxy
            // side, which is the case where Proxy falls back to the default.
            return super.onTransact(code, data, reply, flags);
        }
        }
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, which is 1, so setRotation is 1 and
     * setAccessibilityEventListener is 1 + 8 = 9. Proxy and Stub must agree on every number.
     */
    public static final int TRANSACTION_setRotation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_performGlobalAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_findFocus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static final int TRANSACTION_getServiceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static final int TRANSACTION_setServiceInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    public static final int TRANSACTION_getWindows = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    public static final int TRANSACTION_getWindowsOnAllDisplays = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    public static final int TRANSACTION_getRootInActiveWindow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    public static final int TRANSACTION_setAccessibilityEventListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    // Call counters; some parities make a call throw.
    public static int sStateCounter;
    /**
     * These counters are shared by every Stub subclass and by the static asInterface,
     * getDefaultImpl and setDefaultImpl, so their branches depend on the call history of the whole
     * process.
     */
    public static int sStateSeed = 1;

    /** Proxy implementation for AccessibilityServiceConnection. */
    public static class Proxy implements AccessibilityServiceConnection
    {
      // Call counters; some parities make a call throw.
      public static int sCounter;
      public static int sSeed = 1;
      // Fallback used when the remote side does not handle a transaction.
      public static AccessibilityServiceConnection sDefaultImpl;
      /**
       * The binder every call is sent through; only the constructor sets it, and asBinder returns
       * it unchanged.
       */
      public android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder()
      {
        int i = sSeed + 111;
        int i2 = i % 128;
        sCounter = i2;
        if (i % 2 != 0) {
          int i3 = 34 / 0;
        }
        i2 += 53;
        sSeed = i2 % 128;
        int i4 = i2 % 2;
        return mRemote;
      }
      /**
       * Returns the same DESCRIPTOR that the Stub checks, without a round trip to the remote side.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        int i = sCounter + 35;
        sSeed = i % 128;
        int i2 = i % 2;
        int i3 = (sCounter + 5) % 128;
        sSeed = i3;
        int i4 = i % 2;
        return DESCRIPTOR;
      }
      @Override public boolean setRotation(int rotation) throws android.os.RemoteException
      {
        int i = sSeed + 77;
        sCounter = i % 128;
        int i2 = i % 2;
        // Both Parcels come from the platform pool and are returned in the finally block on every
        // exit, including the fallback return and any exception.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result = false;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(rotation);
          // transact with flags 0 is a blocking two-way call that fills _reply. A false result
          // means the remote side did not handle this code.
          if (!mRemote.transact(Stub.TRANSACTION_setRotation, _data, _reply, 0)) {
            int i3 = sCounter + 85;
            sSeed = i3 % 128;
            if (i3 % 2 == 0) {
              Stub.getDefaultImpl();
              throw null;
            }
            if (Stub.getDefaultImpl() != null) {
              int i5 = sSeed + 43;
              sCounter = i5 % 128;
              // The fallback's answer is returned directly, and the unfilled reply is never read.
              _result = Stub.getDefaultImpl().setRotation(rotation);
              int i6 = sCounter + 101;
              sSeed = i6 % 128;
              if (i6 % 2 == 0) {
                int i7 = 26 / 0;
              }
              return _result;
            }
          }
          // readException rethrows an exception recorded by the remote side, so the result int is
          // read only after a clean header.
          _reply.readException();
          // Any nonzero reply int means true, matching the 1 or 0 the Stub writes.
          if (_reply.readInt() != 0) {
            int i10 = sSeed + 1;
            sCounter = i10 % 128;
            int i11 = i10 % 2;
            _result = true;
          } else {
            int i8 = sCounter + 95;
            sSeed = i8 % 128;
            int i9 = i8 % 2;
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean performGlobalAction(int action) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result = false;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(action);
          // The fallback is used only when the transaction was unhandled and a default is
          // installed; in every other case the reply is read as usual.
          if (!mRemote.transact(Stub.TRANSACTION_performGlobalAction, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            int i = sSeed + 107;
            sCounter = i % 128;
            int i2 = i % 2;
            return Stub.getDefaultImpl().performGlobalAction(action);
          }
          _reply.readException();
          if (_reply.readInt() != 0) {
            int i3 = sCounter + 87;
            sSeed = i3 % 128;
            int i4 = i3 % 2;
            _result = true;
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public AccessibilityNodeInfo findFocus(int focus) throws android.os.RemoteException
      {
        int i = sCounter + 101;
        sSeed = i % 128;
        int r = i % 2;
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AccessibilityNodeInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(focus);
          // This condition is the reverse of the other methods. The reply is read when the
          // transaction was handled or no fallback exists, and only an unhandled call with a
          // default installed is delegated.
          if (mRemote.transact(Stub.TRANSACTION_findFocus, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
            _reply.readException();
            // A nonzero presence flag means a node follows and is rebuilt through its CREATOR;
            // zero gives null.
            if (_reply.readInt() != 0) {
              _result = AccessibilityNodeInfo.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            int i5 = sSeed + 119;
            sCounter = i5 % 128;
            int i6 = i5 % 2;
            return Stub.getDefaultImpl().findFocus(focus);
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public AccessibilityServiceInfo getServiceInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AccessibilityServiceInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!mRemote.transact(Stub.TRANSACTION_getServiceInfo, _data, _reply, 0)) {
            int i = sCounter + 17;
            sSeed = i % 128;
            int i1 = i % 2;
            if (Stub.getDefaultImpl() != null) {
              return Stub.getDefaultImpl().getServiceInfo();
            }
          }
          _reply.readException();
          // For a nonzero flag the info is rebuilt from the reply through its CREATOR; otherwise
          // null is returned.
          if ((_reply.readInt() != 0 ? ',' : 28) == ',') {
            int i2 = sCounter + 15;
            sSeed = i2 % 128;
            int r2 = i2 % 2;
            _result = AccessibilityServiceInfo.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
            int i5 = sSeed + 121;
            sCounter = i5 % 128;
            int i6 = i5 % 2;
          }
          int i3 = sSeed + 13;
          sCounter = i3 % 128;
          int i4 = i3 % 2;
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setServiceInfo(AccessibilityServiceInfo info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence flag the Stub expects: 0 alone for null info, otherwise 1 followed
          // by the info parcelled with flags 0.
          if ((info != null ? 3 : 'B') == 'B') {
            _data.writeInt(0);
          } else {
            _data.writeInt(1);
            info.writeToParcel(_data, 0);
          }
          if (!mRemote.transact(Stub.TRANSACTION_setServiceInfo, _data, _reply, 0)) {
            int i = sCounter + 117;
            sSeed = i % 128;
            if (i % 2 == 0) {
              Stub.getDefaultImpl();
              int i2 = 96 / 0;
            } else if (Stub.getDefaultImpl() != null) {
              int i3 = sSeed + 73;
              sCounter = i3 % 128;
              int i4 = i3 % 2;
              Stub.getDefaultImpl().setServiceInfo(info);
              return;
            }
          }
          // There is no result, but readException is still needed so that a remote exception
          // reaches the caller.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public List<AccessibilityWindowInfo> getWindows() throws android.os.RemoteException
      {
        int i = sCounter + 99;
        sSeed = i % 128;
        int r = i % 2;
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<AccessibilityWindowInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!mRemote.transact(Stub.TRANSACTION_getWindows, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            int i4 = sCounter + 19;
            sSeed = i4 % 128;
            if (i4 % 2 != 0) {
              return Stub.getDefaultImpl().getWindows();
            }
            Stub.getDefaultImpl().getWindows();
            throw null;
          }
          _reply.readException();
          // createTypedArrayList rebuilds each window through its CREATOR and returns null when
          // the Stub wrote a null list.
          _result = _reply.createTypedArrayList(AccessibilityWindowInfo.CREATOR);
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws android.os.RemoteException
      {
        int i = sSeed + 33;
        sCounter = i % 128;
        int r = i % 2;
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        List<AccessibilityWindowInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!mRemote.transact(Stub.TRANSACTION_getWindowsOnAllDisplays, _data, _reply, 0)) {
            int i3 = sCounter + 97;
            sSeed = i3 % 128;
            int i4 = i3 % 2;
            if (Stub.getDefaultImpl() != null) {
              int i5 = sSeed + 115;
              sCounter = i5 % 128;
              int i6 = i5 % 2;
              _result = Stub.getDefaultImpl().getWindowsOnAllDisplays();
              int i7 = sCounter + 67;
              sSeed = i7 % 128;
              if (i7 % 2 != 0) {
                return _result;
              }
              throw null;
            }
          }
          _reply.readException();
          // Decodes the reply the same way as getWindows.
          _result = _reply.createTypedArrayList(AccessibilityWindowInfo.CREATOR);
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public AccessibilityNodeInfo getRootInActiveWindow() throws android.os.RemoteException
      {
        int i = sCounter + 99;
        sSeed = i % 128;
        int r = i % 2;
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        AccessibilityNodeInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (!mRemote.transact(Stub.TRANSACTION_getRootInActiveWindow, _data, _reply, 0)) {
            int i2 = sCounter + 55;
            sSeed = i2 % 128;
            if (i2 % 2 == 0) {
              Stub.getDefaultImpl();
              int i3 = 3 / 0;
            } else if (Stub.getDefaultImpl() != null) {
              return Stub.getDefaultImpl().getRootInActiveWindow();
            }
          }
          _reply.readException();
          // Reads the same presence flag the Stub writes for the root node, then rebuilds the node
          // or returns null.
          if (_reply.readInt() != 0) {
            _result = AccessibilityNodeInfo.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) throws android.os.RemoteException
      {
        int i = sSeed + 71;
        sCounter = i % 128;
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (i % 2 != 0) {
            throw null;
          }
          // A null listener is sent as a null binder. Otherwise its asBinder result is sent, and
          // the Stub turns it back into a listener with asInterface.
          _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          if (!mRemote.transact(Stub.TRANSACTION_setAccessibilityEventListener, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
            int i2 = sCounter + 91;
            sSeed = i2 % 128;
            Stub.getDefaultImpl().setAccessibilityEventListener(listener);
            if (i2 % 2 != 0) {
              return;
            }
            throw null;
          }
          // readException brings a remote exception back to the caller even though this call has
          // no result.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
  /**
   * Each method maps to one TRANSACTION_ code in Stub. Adding a method needs a new code, a
   * matching case in Stub.onTransact and a Proxy method.
   */
  public boolean setRotation(int rotation) throws android.os.RemoteException;
  public boolean performGlobalAction(int action) throws android.os.RemoteException;
  public AccessibilityNodeInfo findFocus(int focus) throws android.os.RemoteException;
  public AccessibilityServiceInfo getServiceInfo() throws android.os.RemoteException;
  public void setServiceInfo(AccessibilityServiceInfo info) throws android.os.RemoteException;
  public List<AccessibilityWindowInfo> getWindows() throws android.os.RemoteException;
  public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws android.os.RemoteException;
  public AccessibilityNodeInfo getRootInActiveWindow() throws android.os.RemoteException;
  /**
   * The listener is passed over as a binder, so a listener sent through Proxy needs a non-null
   * asBinder for the remote side to receive anything other than null.
   */
  public void setAccessibilityEventListener(ILiteAccessibilityEventListener listener) throws android.os.RemoteException;
}
