package com.calvitia.sdk.reflect.android.content;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.IContentProvider;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefConstructor;

public class ContentProviderClientCompat {
    // android.content.ContentProviderClient
    public static Class<?> TYPE = RefClass.init(ContentProviderClientCompat.class, "android.content.ContentProviderClient");
    /* ContentProviderClient(ContentResolver, IContentProvider), Android 4.0 and earlier */
    public static @MethodParams({ContentResolver.class, IContentProvider.class}) RefConstructor<ContentProviderClient> ctor;
}
