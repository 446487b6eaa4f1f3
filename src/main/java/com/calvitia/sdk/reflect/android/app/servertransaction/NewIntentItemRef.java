package com.calvitia.sdk.reflect.android.app.servertransaction;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

import java.util.List;

public class NewIntentItemRef {
    // android.app.servertransaction.NewIntentItem
    public static Class<?> TYPE = RefClass.init(NewIntentItemRef.class, "android.app.servertransaction.NewIntentItem");
    public static RefObject<List> mIntents;
}
