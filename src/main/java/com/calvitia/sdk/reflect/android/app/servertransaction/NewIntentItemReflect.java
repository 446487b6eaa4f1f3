package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.ReflectField2;
import com.calvitia.sdk.reflect.ReflectUtil;

import java.util.List;

public class NewIntentItemReflect {
    public static Class<?> TYPE = ReflectUtil.init(NewIntentItemReflect.class, "android.app.servertransaction.NewIntentItem");
    public static ReflectField2<List> mIntents;
}
