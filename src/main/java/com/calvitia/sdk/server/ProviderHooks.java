/*
 * Declares hooks that mirror ContentProvider operations, each receiving the provider instance, so
 * an implementation can handle create, insert, query, update, delete and type lookup for it.
 */
package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * @class ProviderHooks
 * @description 服务端Provider管理接口
 **/
public interface ProviderHooks {

    boolean onCreate(ContentProvider contentProvider);

    Uri insert(ContentProvider contentProvider, Uri uri, ContentValues contentValues);

    String getType(ContentProvider contentProvider, Uri uri);

    int update(ContentProvider contentProvider, Uri uri, ContentValues contentValues, String str, String[] strArr);

    /**
     * Unlike the other hooks, call gets no provider instance, only its two strings and a bundle.
     */
    Bundle call(String s, String s1, Bundle bundle);

    int delete(ContentProvider contentProvider, Uri uri, String str, String[] strArr);

    Cursor query(ContentProvider contentProvider, Uri uri, String[] strArr, String str, String[] strArr2, String str2);
}
