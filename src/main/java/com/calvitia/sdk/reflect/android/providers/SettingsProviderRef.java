package com.calvitia.sdk.reflect.android.providers;

import android.content.ContentResolver;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.ReflectMethod2;

public class SettingsProviderRef {
    // android.provider.Settings
    public static Class<?> TYPE = RefClass.init(SettingsProviderRef.class, "android.provider.Settings");

    public static class Config {
        // android.provider.Settings$Config
        public static Class<?> TYPE = RefClass.init(Config.class, "android.provider.Settings$Config");
        /* static Settings.Config#getString(ContentResolver, String), Android 10 to 12 */
        public static @MethodParams({ContentResolver.class, String.class}) ReflectMethod2<String> getString;
    }
}
