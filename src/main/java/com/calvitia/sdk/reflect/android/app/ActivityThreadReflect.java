package com.calvitia.sdk.reflect.android.app;

/**
 * android.app.ActivityThread under the name some callers give it, with their names for its
 * records; see {@link ActivityManagerRefs}.
 */
public class ActivityThreadReflect extends ActivityManagerRefs {

    public static class ActivityRecordReflect extends ActivityClientRecordRef {
    }
}
