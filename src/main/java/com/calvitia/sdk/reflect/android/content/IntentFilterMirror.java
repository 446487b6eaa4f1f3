package com.calvitia.sdk.reflect.android.content;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

import java.util.ArrayList;

public class IntentFilterMirror {
    // android.content.IntentFilter
    public static Class<?> TYPE = RefClass.init(IntentFilterMirror.class, "android.content.IntentFilter");
    public static RefObject<ArrayList<String>> mCategories;
}
