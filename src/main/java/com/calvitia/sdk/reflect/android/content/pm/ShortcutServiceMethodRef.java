package com.calvitia.sdk.reflect.android.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

import com.calvitia.sdk.reflect.MethodParams;
import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

/**
 * IShortcutService calls whose results come back as return values (or AndroidFutures).
 */
public class ShortcutServiceMethodRef {
    // android.content.pm.IShortcutService
    public static Class<?> TYPE = RefClass.init(ShortcutServiceMethodRef.class, "android.content.pm.IShortcutService");
    public static RefMethod<Object> addDynamicShortcuts;
    public static RefMethod<Object> getDynamicShortcuts;
    /* requestPinShortcut(packageName, shortcut, resultIntent, userId), before Android 12 */
    public static @MethodParams({String.class, ShortcutInfo.class, IntentSender.class, int.class}) RefMethod<Object> requestPinShortcut;
}
