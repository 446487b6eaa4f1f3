package com.calvitia.sdk.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;

import com.calvitia.sdk.context.AppContext;

import java.nio.charset.StandardCharsets;

/**
 * URIs of guests handed to the outside: content URIs go through the host's ".cp_proxy" provider
 * (content://host.cp_proxy/userId/authority/base64(uri)), android.resource URIs through the
 * host's resource proxy (content://host.cp_res_proxy/base64(uri)).
 */
public class UriUtils {
    public static final String PROXY_AUTHORITY_SUFFIX = ".cp_proxy";
    public static final String RESOURCE_AUTHORITY_SUFFIX = ".cp_res_proxy";

    /** The content URI of a guest provider as a URI of the host's proxy provider. */
    public static Uri toProxyUri(int userId, String authority, Uri uri) {
        String encoded = Base64.encodeToString(uri.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
        return Uri.parse("content://" + AppContext.getPackageName() + PROXY_AUTHORITY_SUFFIX + "/" + userId + "/"
                + authority + "/" + encoded);
    }

    /** A guest's android.resource URI as a URI of the host's resource proxy; other URIs stay. */
    public static Uri toUri(int userId, String authority, Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            return uri;
        }
        if (authority == null || authority.equals(AppContext.getPackageName()) || "android".equals(authority)) {
            return uri;
        }
        String encoded = Base64.encodeToString(uri.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AppContext.getPackageName() + RESOURCE_AUTHORITY_SUFFIX)
                .appendPath(encoded)
                .build();
    }

    public static Uri rewriteResourceUri(int userId, String authority, Uri uri) {
        return toUri(userId, authority, uri);
    }

    public static Uri fixUri(Uri uri) {
        return uri == null ? null : toUri(0, uri.getAuthority(), uri);
    }

    public static Uri convertUri(Uri uri) {
        return fixUri(uri);
    }
}
