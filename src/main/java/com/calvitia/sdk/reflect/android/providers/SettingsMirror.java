package com.calvitia.sdk.reflect.android.providers;

import android.content.ContentResolver;

import com.calvitia.sdk.reflect.ReflectMethod;
import com.calvitia.sdk.reflect.ReflectTarget;
import com.calvitia.sdk.reflect.ReflectUtil;

public class SettingsMirror {
    public static Class<?> TYPE = ReflectUtil.init(SettingsMirror.class, "android.provider.Settings");

    public static class ConfigMirror {
        public static Class<?> TYPE = ReflectUtil.init(ConfigMirror.class, "android.provider.Settings$Config");
        /* static Settings.Config#getString(ContentResolver, String), Android 10 to 12 */
        @ReflectTarget({ContentResolver.class, String.class})
        public static ReflectMethod<String> getString;
    }
}
