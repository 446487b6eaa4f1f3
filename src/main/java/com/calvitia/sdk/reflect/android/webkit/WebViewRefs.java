package com.calvitia.sdk.reflect.android.webkit;

import com.calvitia.sdk.reflect.RefClass;
import com.calvitia.sdk.reflect.RefMethod;

public class WebViewRefs {
    // android.webkit.IWebViewUpdateService
    public static Class<?> TYPE = RefClass.init(WebViewRefs.class, "android.webkit.IWebViewUpdateService");
    public static RefMethod<String> getCurrentWebViewPackageName;
}
