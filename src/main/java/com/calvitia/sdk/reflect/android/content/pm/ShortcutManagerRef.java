package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefObject;

public class ShortcutManagerRef {
    // android.content.pm.ShortcutManager
    public static Class<?> TYPE = RefClass.init(ShortcutManagerRef.class, "android.content.pm.ShortcutManager");
    public static RefObject<Object> mService;
}
