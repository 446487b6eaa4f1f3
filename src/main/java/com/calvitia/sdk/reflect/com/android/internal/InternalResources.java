package com.calvitia.sdk.reflect.com.android.internal;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticObject;

/**
 * Resources of the framework (com.android.internal.R).
 */
public class InternalResources {
    // com.android.internal.R
    public static Class<?> TYPE = RefClass.init(InternalResources.class, "com.android.internal.R");

    public static class WindowAttrRefs {
        // com.android.internal.R$styleable
        public static Class<?> TYPE = RefClass.init(WindowAttrRefs.class, "com.android.internal.R$styleable");
        public static RefStaticObject<int[]> Window;
        public static RefStaticObject<Integer> Window_windowIsFloating;
        public static RefStaticObject<Integer> Window_windowIsTranslucent;
        public static RefStaticObject<Integer> Window_windowShowWallpaper;
    }
}
