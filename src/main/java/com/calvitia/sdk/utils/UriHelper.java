package com.calvitia.sdk.utils;

import android.net.Uri;

public class UriHelper {
    /** A guest's android.resource URI as a URI of the host's resource proxy. */
    public static Uri convertResourceUri(int userId, String authority, Uri uri) {
        return UriUtils.toUri(userId, authority, uri);
    }
}
