package com.calvitia.sdk.reflect.android.content;

import android.content.pm.ProviderInfo;
import android.os.IInterface;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ContentProviderHolderRef {
    // android.app.ContentProviderHolder
    public static Class<?> TYPE = RefClass.init(ContentProviderHolderRef.class, "android.app.ContentProviderHolder");
    public static RefObject<ProviderInfo> info;
    public static RefObject<IInterface> provider;
}
