package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.os.IBinder;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

import java.util.List;

public class ClientTransactionRef {
    // android.app.servertransaction.ClientTransaction
    public static Class<?> TYPE = RefClass.init(ClientTransactionRef.class, "android.app.servertransaction.ClientTransaction");
    public static RefObject<List> mActivityCallbacks;
    public static RefObject<IBinder> mActivityToken;
}
