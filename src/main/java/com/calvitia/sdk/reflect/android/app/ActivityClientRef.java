package com.calvitia.sdk.reflect.android.app;

/** android.app.ActivityThread under the name some callers give it; see {@link ActivityManagerRefs}. */
public class ActivityClientRef extends ActivityManagerRefs {
}
