package com.calvitia.sdk.reflect.android.database;

import android.database.IContentObserver;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class ContentObserverCompat {
    // android.database.ContentObserver
    public static Class<?> TYPE = RefClass.init(ContentObserverCompat.class, "android.database.ContentObserver");
    public static RefMethod<IContentObserver> getContentObserver;
    public static RefMethod<IContentObserver> releaseContentObserver;
}
