/*
 * Routes resolver-style calls (query, insert, update, delete, call, opening files and observer
 * registration) to provider binders supplied by subclasses, wrapping each binder in a cached
 * ContentProviderClient. Authorities may carry a numeric user prefix. acquireClient splits it off,
 * keys the cache by authority and user, and reuses a connection only while its binder still
 * answers a ping. Subclasses supply provider lookup, the provider interface and observer dispatch
 * through the five abstract methods. Data calls log and swallow exceptions and return -1 or null,
 * so callers see failure only through those values.
 */
package com.calvitia.sdk.hook;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.calvitia.sdk.application.ProviderDelegate;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.content.ContentProviderClientCompatV2;
import com.calvitia.sdk.reflect.android.database.ContentObserverCompat;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProviderProxy implements ProviderDelegate {

    /**
     * Cache of clients keyed by stripped authority and user. As a ConcurrentHashMap it allows
     * lock-free lookups, while replacement in acquireClient locks the map so that
     * check-and-replace stays atomic. Each ProviderConnection removes its own entry on release.
     */
    public final Map<ProviderKey, ProviderConnection> connections = new ConcurrentHashMap<>();

    // Authorities may carry a "userId@" prefix
    public static int parseUserId(String auth, int userId) {
        if (auth == null) return userId;
        int at = auth.lastIndexOf('@');
        if (at == -1) return userId;

        String userIdStr = auth.substring(0, at);
        try {
            return Integer.parseInt(userIdStr);
        } catch (NumberFormatException numberFormatException) {
            return UidUtils.isAllowed();
        }
    }

    public static String stripUserId(String auth) {
        if (auth == null) return null;
        // With no '@', lastIndexOf gives -1 and the substring starts at 0, so the authority is
        // returned unchanged; "10@auth" becomes "auth".
        return auth.substring(auth.lastIndexOf('@') + 1);
    }

    /**
     * Rebuilds the Uri with only the user prefix removed from its authority; buildUpon keeps the
     * scheme, path, query and fragment.
     */
    public static Uri stripUserFromUri(Uri uri) {
        if (uri == null) return null;
        Uri.Builder builder = uri.buildUpon();
        builder.authority(stripUserId(uri.getAuthority()));
        return builder.build();
    }

    public static int getUserIdOrDefault(Uri uri) {
        // The default user is UidUtils.isAllowed(), the same fallback parseUserId uses for a bad
        // prefix.
        return getUserId(uri, UidUtils.isAllowed());
    }

    public static int getUserId(Uri uri, int defValue) {
        if (uri == null) return defValue;
        String auth = uri.getAuthority();
        return parseUserId(auth, defValue);
    }

    /**
     * Returns true only when the subclass finds provider info for the stripped authority under the
     * parsed user and that info is enabled; a null or empty authority gives false.
     */
    public final boolean isProviderEnabled(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int userId = parseUserId(str, UidUtils.isAllowed());
        ProviderInfo providerInfo = findProviderInfo(stripUserId(str), 0, userId);
        if (providerInfo == null || !providerInfo.enabled) {
            return false;
        }
        return true;
    }

    /**
     * Bundle-based delete. -1 covers both an authority that cannot be resolved and a call that
     * threw, because the exception is logged, not rethrown.
     */
    public final int delete(Uri uri, Bundle bundle) {
        ContentProviderClient contentProviderClient;
        try {
            contentProviderClient = acquireClient(uri.getAuthority());
            if (contentProviderClient != null) {
                return contentProviderClient.delete(uri, bundle);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }

    /**
     * Same contract as the Bundle delete: the affected row count on success, otherwise -1.
     */
    public final int update(Uri uri, ContentValues contentValues, Bundle bundle) {
        ContentProviderClient contentProviderClient;
        try {
            contentProviderClient = acquireClient(uri.getAuthority());
            if (contentProviderClient != null) {
                return contentProviderClient.update(uri, contentValues, bundle);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }

    @Override
    public final OutputStream openOutputStream(Uri uri) {
        return openOutputStream(uri, "w");
    }

    public final Uri insert(Uri uri, ContentValues contentValues, Bundle bundle) {
        ContentProviderClient contentProviderClient;
        try {
            contentProviderClient = acquireClient(uri.getAuthority());
            if (contentProviderClient != null) {
                // The overload that takes extras exists from API 30; older platforms drop the
                // Bundle and use the two-argument insert.
                if (Build.VERSION.SDK_INT >= 30) {
                    return contentProviderClient.insert(uri, contentValues, bundle);
                }
                return contentProviderClient.insert(uri, contentValues);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public void notifyChange(Uri uri, ContentObserver contentObserver, boolean syncToNetwork, int userId) {
        try {
            // The ContentObserver is unwrapped to its IContentObserver through
            // ContentObserverCompat. Self notification is requested only when an observer exists
            // and its deliverSelfNotifications returns true.
            dispatchObserverChange(uri, ContentObserverCompat.getContentObserver.invoke(contentObserver),
                    contentObserver != null && contentObserver.deliverSelfNotifications(), syncToNetwork, userId);
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return insert(uri, contentValues, null);
    }

    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal) {
        return openFile(uri, mode, cancellationSignal);
    }

    public final OutputStream openOutputStream(Uri uri, String mode) {
        try {
            // A null descriptor, or any throwable raised while opening it, yields null; the error
            // is logged.
            AssetFileDescriptor descriptor = openAssetFile(uri, mode, null);
            return descriptor != null ? descriptor.createOutputStream() : null;
        } catch (Throwable e) {
            Logger.logError(e);
            return null;
        }
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        ContentProviderClient client;
        try {
            client = acquireClient(authority);
            if (client == null) {
                return null;
            }
            // The call overload that takes an authority exists from API 29; earlier platforms use
            // the three-argument form on the client already bound to this authority.
            if (Build.VERSION.SDK_INT >= 29) {
                return client.call(authority, method, arg, extras);
            }
            return client.call(method, arg, extras);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) {
        return openFile(uri, mode, null);
    }

    public final Bundle call(Uri uri, String method, String arg, Bundle extras) {
        return call(uri.getAuthority(), method, arg, extras);
    }

    public void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver contentObserver) {
        try {
            // Registration is skipped without notice for a null Uri or observer, or for a missing
            // or disabled provider. The user id comes from UidUtils.isAllowed(), not from any
            // prefix on the Uri authority.
            if (uri != null && contentObserver != null && isProviderEnabled(uri.getAuthority())) {
                registerObserver(uri, notifyForDescendants,
                        ContentObserverCompat.getContentObserver.invoke(contentObserver), UidUtils.isAllowed());
            }
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

    public void notifyChange(Uri uri, ContentObserver contentObserver) {
        // Defaults syncToNetwork to true; the three-argument overload then splits the user off the
        // Uri.
        notifyChange(uri, contentObserver, true);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            ContentProviderClient providerClient = acquireClient(uri.getAuthority());
            if (providerClient != null) {
                return providerClient.delete(uri, selection, selectionArgs);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }

    @Override
    public final InputStream openInputStream(Uri uri) {
        try {
            // file: Uris bypass providers and open the path directly; every other scheme goes
            // through openAssetFile in read mode.
            if ("file".equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            AssetFileDescriptor descriptor = openAssetFile(uri, "r", null);
            return descriptor != null ? descriptor.createInputStream() : null;
        } catch (Throwable e) {
            Logger.logError(e);
            return null;
        }
    }

    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) {
        return openAssetFile(uri, mode, null);
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        try {
            ContentProviderClient providerClient = acquireClient(uri.getAuthority());
            if (providerClient != null) {
                return providerClient.update(uri, contentValues, selection, selectionArgs);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal cancellationSignal) {
        AssetFileDescriptor descriptor = openAssetFile(uri, mode, cancellationSignal);
        if (descriptor != null) {
            // Only a descriptor covering the whole file can be handed out as-is
            if (descriptor.getDeclaredLength() < 0) {
                return descriptor.getParcelFileDescriptor();
            }
            // A descriptor with a declared length covers only part of the file and can't be
            // returned as a plain ParcelFileDescriptor. It is closed to release the file, close
            // errors are ignored, and null is returned.
            try {
                descriptor.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Returns the provider's cursor, or null when no client is available or the query throws.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        try {
            ContentProviderClient client = acquireClient(uri.getAuthority());
            if (client != null) {
                return client.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    public void notifyChange(Uri uri, ContentObserver contentObserver, boolean syncToNetwork) {
        notifyChange(stripUserFromUri(uri), contentObserver, syncToNetwork, getUserId(uri, UidUtils.isAllowed()));
    }

    public final AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal cancellationSignal) {
        try {
            ContentProviderClient client = acquireClient(uri.getAuthority());
            if (client != null) {
                return client.openAssetFile(uri, mode, cancellationSignal);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        try {
            // releaseContentObserver yields the IContentObserver tied to this observer, and the
            // subclass then unregisters it.
            unregisterObserver(ContentObserverCompat.releaseContentObserver.invoke(contentObserver));
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * Resolves or builds the client for an authority in this order: cache, provider info, provider
     * interface, new client. Returns null for an empty authority, an unknown or disabled provider,
     * or a missing interface.
     */
    public final ContentProviderClient acquireClient(String auth) {
        if (TextUtils.isEmpty(auth)) return null;

        int userId = parseUserId(auth, UidUtils.isAllowed());
        auth = stripUserId(auth);
        ProviderKey key = new ProviderKey(auth, userId);
        ProviderConnection connection = connections.get(key);
        // isAlive pings the binder and releases a dead connection itself, so a failed check falls
        // through to building a new client.
        if (connection != null && connection.isAlive())
            return connection.client;

        ProviderInfo info = findProviderInfo(auth, 0, userId);
        if (info == null || !info.enabled) return null;

        IInterface provider = getProviderInterface(0, info);
        if (provider == null) return null;

        // The client is constructed reflectively from the application's content resolver, the
        // provider interface and Boolean.TRUE.
        ContentProviderClient client = ContentProviderClientCompatV2.ctor.newInstance(
                AppContext.getApplicationContext().getContentResolver(), provider, Boolean.TRUE);
        if (client != null) {
            // Under the map lock, any connection already mapped for the key, including one another
            // thread just stored, is released before the new one is put. At most one connection
            // per key therefore stays in the map.
            synchronized (connections) {
                connection = connections.get(key);
                if (connection != null)
                    connection.release();
                connections.put(key, new ProviderConnection(key, client, connections));
            }
        }
        return client;
    }

    /**
     * Must return null for an unknown authority; isProviderEnabled and acquireClient both call it
     * with flags 0.
     */
    public abstract ProviderInfo findProviderInfo(String authority, int flags, int userId);

    public abstract void dispatchObserverChange(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId);

    /**
     * A null return makes acquireClient return null for that authority.
     */
    public abstract IInterface getProviderInterface(int flags, ProviderInfo providerInfo);

    public abstract void unregisterObserver(IContentObserver observer);

    /**
     * Receives an observer already unwrapped to its IContentObserver, together with the user id
     * chosen by registerContentObserver.
     */
    public abstract void registerObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userId);

    /**
     * Map key that pairs a stripped authority with a user id. Its fields are public and mutable,
     * and hashCode reads both, so a key must not change while it is stored.
     */
    public static class ProviderKey {
        public String authority;
        public int userId;

        public ProviderKey(String authority, int userId) {
            this.authority = authority;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProviderKey) {
                ProviderKey other = (ProviderKey) obj;
                return Objects.equals(authority, other.authority) && userId == other.userId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // XOR of the authority's hash and the user id; a null authority hashes as 0 and equals
            // only another null authority with the same user.
            return (authority != null ? authority.hashCode() : 0) ^ userId;
        }
    }

    // Cached client that drops itself from the owner map when the provider process dies
    public static class ProviderConnection implements IBinder.DeathRecipient {

        public ContentProviderClient client;
        public Map<ProviderKey, ProviderConnection> owner;
        public ProviderKey key;

        /**
         * Links to the death of the provider binder, read from the client's mContentProvider
         * field. If linking throws, the error is printed and the connection is still cached, so
         * isAlive becomes the only death check.
         */
        public ProviderConnection(ProviderKey key, ContentProviderClient client, Map<ProviderKey, ProviderConnection> owner) {
            this.client = client;
            this.owner = owner;
            this.key = key;
            try {
                ContentProviderClientCompatV2.mContentProvider.get(client).asBinder().linkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void release() {
            // The two-argument remove drops the entry only while it still maps to this connection,
            // so releasing a replaced connection can't evict its successor.
            owner.remove(key, this);
            // Unlinking and releasing the client are guarded separately, so a failure in one is
            // logged without skipping the other.
            try {
                ContentProviderClientCompatV2.mContentProvider.get(client).asBinder().unlinkToDeath(this, 0);
            } catch (Exception e) {
                Logger.logError(e);
            }
            try {
                client.release();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        public boolean isAlive() {
            try {
                // pingBinder returning false, or any exception, releases the connection before it
                // is reported dead.
                boolean alive = ContentProviderClientCompatV2.mContentProvider.get(client).asBinder().pingBinder();
                if (!alive) {
                    release();
                }
                return alive;
            } catch (Exception e) {
                release();
                return false;
            }
        }

        @Override
        public void binderDied() {
            // Called when the provider process dies; after release, the next acquireClient for
            // this key builds a new client.
            release();
        }
    }
}
