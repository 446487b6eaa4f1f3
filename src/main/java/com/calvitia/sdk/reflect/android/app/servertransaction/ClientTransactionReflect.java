package com.calvitia.sdk.reflect.android.app.servertransaction;

import android.os.IBinder;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

import java.util.List;

public class ClientTransactionReflect {
    public static Class<?> TYPE = ReflectUtil.init(ClientTransactionReflect.class, "android.app.servertransaction.ClientTransaction");
    public static ReflectField2<List> mActivityCallbacks;
    public static ReflectField2<IBinder> mActivityToken;
}
