package com.calvitia.sdk.reflect.android.os;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class UserHandleRef {
    // android.os.UserHandle
    public static Class<?> TYPE = RefClass.init(UserHandleRef.class, "android.os.UserHandle");
    public static RefStaticMethod<Integer> myUserId;
}
