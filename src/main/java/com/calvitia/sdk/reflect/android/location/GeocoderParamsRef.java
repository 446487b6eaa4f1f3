package com.calvitia.sdk.reflect.android.location;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

/**
 * The calling package and uid a location request carries (android.location.GeocoderParams).
 */
public class GeocoderParamsRef {
    // android.location.GeocoderParams
    public static Class<?> TYPE = RefClass.init(GeocoderParamsRef.class, "android.location.GeocoderParams");
    public static RefObject<String> mPackageName;
    public static RefObject<Integer> mUid;

    public static String mPackageName(Object obj) {
        return mPackageName == null ? null : mPackageName.get(obj);
    }

    public static void mPackageName(Object obj, String value) {
        if (mPackageName != null) {
            mPackageName.set(obj, value);
        }
    }

    public static int mUid(Object obj) {
        Integer uid = mUid == null ? null : mUid.get(obj);
        return uid == null ? -1 : uid;
    }

    public static void mUid(Object obj, int value) {
        if (mUid != null) {
            mUid.set(obj, value);
        }
    }
}
