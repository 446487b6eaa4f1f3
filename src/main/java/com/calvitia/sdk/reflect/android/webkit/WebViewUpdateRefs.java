package com.calvitia.sdk.reflect.android.webkit;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefStaticMethod;

public class WebViewUpdateRefs {
    // android.webkit.WebViewFactory
    public static Class<?> TYPE = RefClass.init(WebViewUpdateRefs.class, "android.webkit.WebViewFactory");
    public static RefStaticMethod<Object> getUpdateService;
}
