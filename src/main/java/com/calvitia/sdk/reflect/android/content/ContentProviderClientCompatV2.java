package com.calvitia.sdk.reflect.android.content;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.IContentProvider;
import android.os.IInterface;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.RefObject;

public class ContentProviderClientCompatV2 {
    // android.content.ContentProviderClient
    public static Class<?> TYPE = RefClass.init(ContentProviderClientCompatV2.class, "android.content.ContentProviderClient");
    /* ContentProviderClient(ContentResolver, IContentProvider, boolean stable) */
    public static @MethodParams({ContentResolver.class, IContentProvider.class, boolean.class}) RefConstructor<ContentProviderClient> ctor;
    public static RefObject<IInterface> mContentProvider;
}
