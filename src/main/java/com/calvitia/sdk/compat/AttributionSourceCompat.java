package com.calvitia.sdk.compat;

import android.content.AttributionSource;

public class AttributionSourceCompat {
    /** A copy of the source that names the given uid and package. */
    public static AttributionSource withIdentity(AttributionSource source, int uid, String packageName) {
        AttributionSource.Builder builder = new AttributionSource.Builder(uid).setPackageName(packageName);
        if (source != null) {
            builder.setAttributionTag(source.getAttributionTag());
            if (source.getNext() != null) {
                builder.setNext(source.getNext());
            }
        }
        return builder.build();
    }
}
