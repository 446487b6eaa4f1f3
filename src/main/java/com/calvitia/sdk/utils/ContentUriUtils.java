package com.calvitia.sdk.utils;

import android.net.Uri;

public class ContentUriUtils {
    /** The content URI of a guest provider as a URI of the host's proxy provider. */
    public static Uri rewriteUri(int userId, String authority, Uri uri) {
        return UriUtils.toProxyUri(userId, authority, uri);
    }
}
