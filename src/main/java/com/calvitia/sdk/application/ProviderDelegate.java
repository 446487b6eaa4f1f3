/*
 * Declares a content-provider-style surface: query, insert, delete, update and call, each also
 * offered with extras, a uri or a cancellation signal. It also covers opening streams and file or
 * asset descriptors, and registering or removing content observers. Several members take the same
 * parameters under different names, so an implementation decides whether they behave alike.
 */
package com.calvitia.sdk.application;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public interface ProviderDelegate {
    Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2);
    /**
     * Takes the same values as query plus a CancellationSignal.
     */
    Cursor queryWithSignal(Uri uri, String[] strArr, String str, String[] strArr2, String str2, CancellationSignal cancellationSignal);
    Uri insert(Uri uri, ContentValues contentValues);
    /**
     * Takes a Bundle in place of the selection strings that delete and update take.
     */
    Uri insertWithExtras(Uri uri, ContentValues contentValues, Bundle bundle);
    int delete(Uri uri, String str, String[] strArr);
    int deleteWithExtras(Uri uri, Bundle bundle);
    int update(Uri uri, ContentValues contentValues, String str, String[] strArr);
    int updateWithExtras(Uri uri, ContentValues contentValues, Bundle bundle);
    Bundle call(String str, String str2, String str3, Bundle bundle);
    Bundle callWithUri(Uri uri, String str, String str2, Bundle bundle);
    
    InputStream openInputStream(Uri uri);
    OutputStream openOutputStream(Uri uri);
    OutputStream openOutputStreamWithMode(Uri uri, String mode);
    ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal);
    /**
     * Has the same parameter list as openFile, which also takes a signal.
     */
    ParcelFileDescriptor openFileWithSignal(Uri uri, String mode, CancellationSignal signal);
    ParcelFileDescriptor openFileDescriptor(Uri uri, String mode);
    AssetFileDescriptor openAssetFile(Uri uri, String mode);
    AssetFileDescriptor openAssetFileWithSignal(Uri uri, String mode, CancellationSignal signal);
    void notifyChange3(Uri uri, ContentObserver observer);

    void registerObserver(Uri uri, ContentObserver observer, boolean notifyForDescendants);
    /**
     * Removes by observer alone, with no uri.
     */
    void unregisterContentObserver(ContentObserver observer);
    void registerObserverWithFlags(Uri uri, ContentObserver observer, boolean notifyForDescendants, int flags);
    /**
     * Takes the same values as registerObserver, but with the observer moved to the end.
     */
    void registerContentObserver3(Uri uri, boolean notifyForDescendants, ContentObserver observer);
}
