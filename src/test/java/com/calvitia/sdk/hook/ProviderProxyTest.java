package com.calvitia.sdk.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import com.calvitia.sdk.reflect.android.content.ContentProviderClientCompatV2;
import com.easy.abroad.contentProvider.BackupProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The provider proxy: its client cache, and the resolver calls it passes on to the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class ProviderProxyTest {
    private static final String FILES = "com.easy.abroad.utilcode.fileprovider";

    @Test
    public void lateDeathNoticeKeepsTheConnectionThatReplacedIt() {
        Robolectric.setupContentProvider(BackupProvider.class, BackupProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Map<ProviderProxy.ProviderKey, ProviderProxy.ProviderConnection> connections = new ConcurrentHashMap<>();
        ProviderProxy.ProviderKey key = new ProviderProxy.ProviderKey(BackupProvider.AUTHORITY, 0);
        ProviderProxy.ProviderConnection dead = new ProviderProxy.ProviderConnection(key,
                resolver.acquireContentProviderClient(BackupProvider.AUTHORITY), connections);
        connections.put(key, dead);

        // acquireClient replaces the connection whose provider died, then the death notice arrives on a binder thread.
        ProviderProxy.ProviderConnection fresh = new ProviderProxy.ProviderConnection(key,
                resolver.acquireContentProviderClient(BackupProvider.AUTHORITY), connections);
        connections.put(key, fresh);
        dead.binderDied();

        assertSame(fresh, connections.get(key));
    }

    @Test
    public void insertIntoAMissingProviderGivesNoUri() {
        assertNull(new FilesProxy().insert(Uri.parse("content://com.easy.abroad.none/items"), new ContentValues()));
    }

    @Test
    public void openOutputStreamWritesTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "out.txt");
        // Not closed: closing a provider's descriptor needs java.io opened to Robolectric, which the tests' JVM does not do.
        new FilesProxy().openOutputStream(uriOf(file)).write("saved".getBytes(StandardCharsets.UTF_8));
        assertEquals("saved", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void openInputStreamReadsTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.txt");
        Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        InputStream in = new FilesProxy().openInputStream(uriOf(file)); // not closed, as above
        assertEquals("kept", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void notifyChangeWithoutAnObserverIsDispatched() {
        FilesProxy proxy = new FilesProxy();
        proxy.notifyChange(Uri.parse("content://" + FILES + "/files_path/a.txt"), null);
        assertEquals(1, proxy.dispatched.size());
    }

    private static Uri uriOf(File file) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), FILES, file);
    }

    /** Reaches the app's own file provider as the engine reaches a guest's provider; no other provider exists. */
    private static class FilesProxy extends ProviderProxy {
        final List<Uri> dispatched = new ArrayList<>();

        @Override public ProviderInfo findProviderInfo(String authority, int flags, int userId) {
            Context app = RuntimeEnvironment.getApplication();
            return FILES.equals(authority) ? app.getPackageManager().resolveContentProvider(authority, 0) : null;
        }
        @Override public IInterface getProviderInterface(int flags, ProviderInfo providerInfo) {
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            return ContentProviderClientCompatV2.mContentProvider.get(resolver.acquireContentProviderClient(FILES));
        }
        @Override public void dispatchObserverChange(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId) {
            dispatched.add(uri);
        }
        @Override public void unregisterObserver(IContentObserver observer) { }
        @Override public void registerObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userId) { }
        @Override public Cursor queryWithSignal(Uri uri, String[] p, String s, String[] a, String o, CancellationSignal c) { return null; }
        @Override public Uri insertWithExtras(Uri uri, ContentValues values, Bundle extras) { return null; }
        @Override public int deleteWithExtras(Uri uri, Bundle extras) { return 0; }
        @Override public int updateWithExtras(Uri uri, ContentValues values, Bundle extras) { return 0; }
        @Override public Bundle callWithUri(Uri uri, String method, String arg, Bundle extras) { return null; }
        @Override public OutputStream openOutputStreamWithMode(Uri uri, String mode) { return null; }
        @Override public ParcelFileDescriptor openFileWithSignal(Uri uri, String mode, CancellationSignal c) { return null; }
        @Override public AssetFileDescriptor openAssetFile(Uri uri, String mode) { return null; }
        @Override public AssetFileDescriptor openAssetFileWithSignal(Uri uri, String mode, CancellationSignal c) { return null; }
        @Override public void notifyChange3(Uri uri, ContentObserver observer) { }
        @Override public void registerObserver(Uri uri, ContentObserver observer, boolean notifyForDescendants) { }
        @Override public void registerObserverWithFlags(Uri uri, ContentObserver observer, boolean notifyForDescendants, int flags) { }
        @Override public void registerContentObserver3(Uri uri, boolean notifyForDescendants, ContentObserver observer) { }
    }
}
