package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageDataObserver;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the virtual activity manager; Stub.Proxy2 below marshals each method into a
 * Parcel.
 */
public interface IActivityManager extends IInterface {

    abstract class Stub extends Binder implements IActivityManager {
  public static final int FIRST_CODE = 1;
  public static final int FIRST_TRANSACTION = 25;
  
  // Client-side proxy: sends each call to the remote service and falls back to the
  // default implementation when the transaction is not handled.
  public static class Proxy2 implements IActivityManager {
    /**
     * Every call goes through this binder, so it must be set before any method runs; a null value
     * fails at the first transact.
     */
    public IBinder remote;
    // Counters that decide which transaction code and which checks a call goes through.
    public static int counter;
    /**
     * Starts at 1, so frontActivity computes (1 + 3) % 128 = 4, which is even and selects code 15;
     * a value of 2 would give 5 and select code 73.
     */
    public static int counter2 = 1;
    
    @Override
    public void frontActivity(String packageName) throws RemoteException {
      // The parity of counter2 + 3 chooses the transaction code. Both branches write the same
      // arguments in the same order.
      counter=(counter2+3)%128;
      if(counter%2 ==0){
        Parcel data =Parcel.obtain();
        Parcel reply =Parcel.obtain();
        try {
          // The descriptor token goes first and the arguments follow in declaration order; the
          // receiving side must read them in that order.
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          // transact returns false only when the remote does not handle the code. Only then is the
          // default implementation used; without one, the call falls through to readException on
          // the reply.
          if (!remote.transact(15, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().frontActivity(packageName);
            counter=(counter2+67)%128;
            return;
          }
          // Rethrows any exception the remote wrote at the head of the reply before results are
          // read.
          reply.readException();
          counter=(counter2+43)%128;
          if(counter%2 !=0){
            throw null;
          }
        } finally {
          // Recycled in finally so both parcels go back to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }else{
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          if (!remote.transact(73, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().frontActivity(packageName);
            counter=(counter2+67)%128;
            return;
          }
          reply.readException();
          counter=(counter2+43)%128;
          if(counter%2 !=0){
            throw null;
          }
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    @Override
    public String getAppProcessName(int userId) throws RemoteException {
      // With counter2 = 1, this gives 108, which is even, so code 3 is sent with flags 0. An odd
      // value sends code 4 instead.
      counter=(counter2+107)%128;
      if((counter%2 ==0) ){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeInt(userId);
          if (!remote.transact(3, data, reply, 0)
              && Stub.getDefaultImpl() != null) {
            String v = Stub.getDefaultImpl().getAppProcessName(userId);
            counter=(counter2+125)%128;
            if(counter%2 !=0){
              throw null;
            }
            return v;
          }
          reply.readException();
          // The string result follows directly after the exception header.
          String v = reply.readString();
          counter=(counter2+95)%128;
          return v;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeInt(userId);
        // Flag 1 is IBinder.FLAG_ONEWAY, so transact does not wait for the remote and the reply
        // carries no result.
        if (!remote.transact(4, data, reply, 1)
            && Stub.getDefaultImpl() != null) {
          String v = Stub.getDefaultImpl().getAppProcessName(userId);
          counter=(counter2+125)%128;
          if(counter%2 !=0){
            throw null;
          }
          return v;
        }
        reply.readException();
        String v = reply.readString();
        counter=(counter2+95)%128;
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public int getAppPid(String packageName, int userId, String processName) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        data.writeInt(userId);
        data.writeString(processName);
        if(!remote.transact(28, data, reply, 0)){
          counter=(counter2+83)%128;
          if(Stub.getDefaultImpl() != null){
            counter=(counter2+23)%128;
            int v =Stub.getDefaultImpl().getAppPid(packageName,userId,processName);
            // Unlike most methods here, this one also rewrites counter2. Both counters are static,
            // so the update changes which code later calls on every Proxy2 instance send.
            counter2=(counter+17)%128;
            if(counter2%2 ==0){throw null;}
            return v;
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
    public ComponentName getCallingActivity(IBinder token, String callingPackage) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      // Stays null when the reply's presence flag is zero.
      ComponentName _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        data.writeString(callingPackage);
        if (!remote.transact(36, data, reply, 0) && Stub.getDefaultImpl() != null) {
          counter2=(counter+5)%128;
          if(counter2%2 !=0){
            return Stub.getDefaultImpl().getCallingActivity(token, callingPackage);
          }
          Stub.getDefaultImpl().getCallingActivity(token, callingPackage);
          throw null;
        }
        reply.readException();
        // A non-zero int means a parcelled ComponentName follows, and zero means the remote
        // returned null. This matches the AIDL convention for nullable parcelables.
        if (reply.readInt() != 0) {
          _result = android.content.ComponentName.CREATOR.createFromParcel(reply);
          counter=(counter2+115)%128;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public ActivityInfo getActivityInfoForToken(IBinder token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      android.content.pm.ActivityInfo _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        if (!remote.transact(44, data, reply, 0)) {
          counter=(counter2+29)%128;
          if (Stub.getDefaultImpl() != null) {
            counter2=(counter+3)%128;
            return Stub.getDefaultImpl().getActivityInfoForToken(token);
          }
        }
        reply.readException();
        // The same presence-flag rule applies to ActivityInfo.
        if (reply.readInt() != 0) {
          _result = android.content.pm.ActivityInfo.CREATOR.createFromParcel(reply);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public ComponentName getActivityClassForToken(IBinder token) throws RemoteException {
      counter2=(counter+89)%128;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      android.content.ComponentName _result = null;
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeStrongBinder(token);
        // A false result here consults the counters before the default implementation is tried.
        if (!remote.transact(38, data, reply, 0)) {
          counter2=(counter+35)%128;
          if(counter2%2 ==0){
            Stub.getDefaultImpl();
            throw null;
          }
          if (Stub.getDefaultImpl() != null) {
            counter=(counter2+99)%128;
            return Stub.getDefaultImpl().getActivityClassForToken(token);
          }
        }
        reply.readException();
        if (reply.readInt() != 0) {
          counter2=(counter+119)%128;
          _result = android.content.ComponentName.CREATOR.createFromParcel(reply);
          if(counter2%2 ==0){
            int i=19/0;
          }
        } else {
          _result = null;
          counter=(counter2+83)%128;
        }
        return _result;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public void forceStopPackage(String packageName, int userId) throws RemoteException {
      // The parity of counter + 81 selects code 115 or code 53. Each branch writes the package
      // name and then the user id.
      counter2=(counter+81)%128;
      if((counter2%2 ==0) ){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
          data.writeString(packageName);
          data.writeInt(userId);
          if (!remote.transact(115, data, reply, 0)) {
            counter2=(counter+101)%128;
            if((counter2%2 ==0) ){
              Stub.getDefaultImpl();
              throw null;
            }
            if (Stub.getDefaultImpl() != null) {
              Stub.getDefaultImpl().forceStopPackage(packageName, userId);
              return;
            }
          }
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        data.writeInt(userId);
        if (!remote.transact(53, data, reply, 0)) {
          counter2=(counter+101)%128;
          if((counter2%2 ==0) ){
            Stub.getDefaultImpl();
            throw null;
          }
          if (Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl().forceStopPackage(packageName, userId);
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
    public boolean clearApplicationUserData(String packageName, boolean keepState, IPackageDataObserver observer, int userId) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        data.writeString(packageName);
        // The boolean is sent as an int, 1 or 0; the receiver treats any non-zero value as true.
        data.writeInt((keepState ? 1 : 0));
        // A null observer is sent as a null binder, so the receiver must accept a missing
        // callback.
        data.writeStrongBinder((observer != null ? observer.asBinder() : null));
        data.writeInt(userId);

         if (!remote.transact(41, data, reply, 0)) {
           counter2=(counter+59)%128;
           if((counter2%2 ==0) ){
             Stub.getDefaultImpl();
             int i=15/0;
           }
           if (Stub.getDefaultImpl() != null) {
             boolean v=Stub.getDefaultImpl().clearApplicationUserData(packageName,keepState,observer,userId);
             counter2=(counter+33)%128;
             if((counter2%2 ==0) ){
               int i=89/0;
             }
             return v;
           }
         }

        reply.readException();
        // The result int decodes the same way: zero is false, and anything else is true.
        boolean v = reply.readInt() != 0;
        if (v) {
          counter2=(counter+53)%128;
        }
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

    @Override
    public boolean finishActivityAffinity(IBinder token) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.calvitia.sdk.server.virtualservice.am.IActivityManager");
        // The token is the only argument, and the result comes back as an int flag.
        data.writeStrongBinder(token);
         if(!remote.transact(43, data, reply, 0)) {
           counter2=(counter+65)%128;
           if((counter2%2 ==0) ){
             Stub.getDefaultImpl();
             throw null;
           }
           if((Stub.getDefaultImpl() != null )){
             return Stub.getDefaultImpl().finishActivityAffinity(token);
           }
        }
        reply.readException();
        boolean v = reply.readInt() != 0;
        if (v) {
          counter2=(counter+23)%128;
        }
        return v;
      } finally {
        reply.recycle();
        data.recycle();
      }
    }

  }
}
}
