/*
 * Declares callbacks that mirror the ContentProvider operations, each receiving the provider
 * instance it is answering for, so one implementation can serve a given provider.
 */
package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public interface ProviderCallbacks {

    boolean onCreate(ContentProvider provider);

    Cursor query(ContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Uri insert(ContentProvider provider, Uri uri, ContentValues values);

    int delete(ContentProvider provider, Uri uri, String selection, String[] selectionArgs);

    int update(ContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs);

    /**
     * Unlike the other callbacks, call gets no provider, only the method name, argument and
     * extras.
     */
    Bundle call(String method, String arg, Bundle extras);

    String getType(ContentProvider provider, Uri uri);
}
