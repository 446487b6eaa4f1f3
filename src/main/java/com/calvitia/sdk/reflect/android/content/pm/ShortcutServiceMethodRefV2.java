package com.calvitia.sdk.reflect.android.content.pm;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

/**
 * IShortcutService calls that answer through an AndroidFuture argument (Android 12).
 */
public class ShortcutServiceMethodRefV2 {
    // android.content.pm.IShortcutService
    public static Class<?> TYPE = RefClass.init(ShortcutServiceMethodRefV2.class, "android.content.pm.IShortcutService");
    /* requestPinShortcut(packageName, shortcut, resultIntent, userId, future) */
    public static RefMethod<Object> requestPinShortcut;
}
