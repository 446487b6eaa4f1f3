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

import com.calvitia.sdk.application.IContentResolver;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.android.content.ContentProviderClientRef;
import com.calvitia.sdk.reflect.android.database.ContentObserverRef;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Content resolver that reaches providers through clients it builds from getProviderInterface,
 * cached per authority and user. Failed operations are logged and return -1 or null.
 */
public abstract class ContentProviderProxy implements IContentResolver {

    /**
     * Shared by getClient and every holder: each holder keeps a reference to this map so that it
     * can remove its own entry when its binder dies or fails a ping.
     */
    public final Map<ProviderKey, ProviderClientHolder> clientCache = new ConcurrentHashMap<>();

    /**
     * Ties a cached client to the liveness of its provider binder, using the death link made in
     * the constructor and the ping in isAlive, and removes itself from the cache when that binder
     * goes away.
     */
    public static class ProviderClientHolder implements IBinder.DeathRecipient {
        public ContentProviderClient client;
        public Map<ProviderKey, ProviderClientHolder> clientMap;
        public ProviderKey key;

        @Override
        public void binderDied() {
            unlink();
        }

        public ProviderClientHolder(ProviderKey key, ContentProviderClient contentProviderClient, Map<ProviderKey, ProviderClientHolder> map) {
            this.client = contentProviderClient;
            this.clientMap = map;
            this.key = key;
            try {
                // Reads the client's provider interface reflectively and registers this holder for
                // death notification; if this throws, the holder is still cached, but only isAlive
                // can detect a dead provider.
                ContentProviderClientRef.mContentProvider.get(this.client).asBinder().linkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called by getClient before it reuses a cached client; a failed ping or any exception
         * unlinks the holder, so the caller falls through and builds a new client.
         */
        public boolean isAlive() {
            try {
                boolean pingBinder = ContentProviderClientRef.mContentProvider.get(this.client).asBinder().pingBinder();
                if (pingBinder) {
                    return pingBinder;
                }
                unlink();
                return pingBinder;
            } catch (Exception e) {
                unlink();
                return false;
            }
        }

        /**
         * Removes the cache entry first, so a lookup that runs while the client is being released
         * misses and creates a new one; the death link and the client are then released, and
         * failures are only logged.
         */
        public void unlink() {
            this.clientMap.remove(this.key);
            try {
                ContentProviderClientRef.mContentProvider.get(this.client).asBinder().unlinkToDeath(this, 0);
            } catch (Exception e) {
                Logger.warn(e);
            }
            try {
                this.client.release();
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
    }

    /**
     * Cache key for one authority, already stripped of any user prefix, for one user; the same
     * authority for users 0 and 10 maps to two separate clients.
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
            // Equality compares the authority null-safely and the userId exactly, which matches
            // hashCode's use of the authority hash, or 0 when it is null.
            if (!(obj instanceof ProviderKey)) {
                return false;
            }
            ProviderKey providerKey = (ProviderKey) obj;
            if (Objects.equals(this.authority, providerKey.authority) && this.userId == providerKey.userId) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            String authority = this.authority;
            // XOR of the authority hash and userId; for example, a null authority with user 10
            // hashes to 10.
            return (authority != null ? authority.hashCode() : 0) ^ this.userId;
        }
    }

    public abstract IInterface getProviderInterface(int flags, ProviderInfo providerInfo);

    public abstract ProviderInfo getProviderInfo(String authority, int flags, int userId);

    public abstract void notifyRemoteChange(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId);

    public abstract void registerRemoteObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userId);

    public abstract void releaseRemoteObserver(IContentObserver observer);

    /**
     * Passes the extras Bundle form straight to the client; -1 means no client could be obtained
     * or the call threw.
     */
    @Override
    public final int delete(Uri uri, Bundle extras) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.delete(uri, extras);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return -1;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, Bundle extras) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.update(uri, contentValues, extras);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return -1;
    }

    @Override
    public final OutputStream openOutputStream(Uri uri) {
        return openOutputStream(uri, "w");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues, Bundle extras) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                // On API 30 and above the extras overload is used; on older releases the extras
                // are dropped and the two-argument insert is called.
                if (Build.VERSION.SDK_INT >= 30) {
                    return client.insert(uri, contentValues, extras);
                }
                return client.insert(uri, contentValues);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver contentObserver, boolean syncToNetwork, int userId) {
        try {
            // The observer's binder form is fetched reflectively; selfNotify is true only when an
            // observer is given and it accepts self notifications.
            notifyRemoteChange(uri, ContentObserverRef.getContentObserver.invoke(contentObserver),
                    contentObserver != null && contentObserver.deliverSelfNotifications(), syncToNetwork, userId);
        } catch (Throwable e) {
            Logger.d(e);
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return insert(uri, contentValues, null);
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal) {
        return openParcelFileDescriptor(uri, mode, cancellationSignal);
    }

    @Override
    public final OutputStream openOutputStream(Uri uri, String mode) {
        FileOutputStream outputStream = null;
        try {
            AssetFileDescriptor descriptor = openAssetFileDescriptor(uri, mode, null);
            // A null descriptor, from a missing client or a failed open, yields a null stream, and
            // errors while creating the stream are logged and also give null.
            return descriptor != null ? descriptor.createOutputStream() : outputStream;
        } catch (Throwable e) {
            Logger.warn(e);
            return null;
        }
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        try {
            ContentProviderClient client = getClient(authority);
            if (client == null) {
                return null;
            }
            // API 29 and above accept the authority as a separate argument; older releases use the
            // three-argument call on the client.
            if (Build.VERSION.SDK_INT >= 29) {
                return client.call(authority, method, arg, extras);
            }
            return client.call(method, arg, extras);
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) {
        return openParcelFileDescriptor(uri, mode, null);
    }

    @Override
    public final Bundle call(Uri uri, String method, String arg, Bundle extras) {
        return call(uri.getAuthority(), method, arg, extras);
    }

    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver contentObserver) {
        try {
            // Registration is skipped, with no error, when the uri or observer is null or the
            // authority's provider is missing or disabled for the user parsed from its prefix.
            if (uri != null && contentObserver != null && isProviderEnabled(uri.getAuthority())) {
                // The observer is always registered for the default user from UserIdUtils, not for
                // a user parsed from the uri, and the uri is passed on with any "userId@" prefix
                // still in place.
                registerRemoteObserver(uri, notifyForDescendants, ContentObserverRef.getContentObserver.invoke(contentObserver),
                        UserIdUtils.getZeroValueAlt());
            }
        } catch (Throwable e) {
            Logger.d(e);
        }
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver contentObserver) {
        notifyChange(uri, contentObserver, true);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.delete(uri, selection, selectionArgs);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return -1;
    }

    @Override
    public final InputStream openInputStream(Uri uri) {
        FileInputStream inputStream = null;
        try {
            // Plain file uris bypass the provider and open the path directly; every other scheme
            // goes through openAssetFileDescriptor in read mode.
            if ("file".equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            AssetFileDescriptor descriptor = openAssetFileDescriptor(uri, "r", null);
            return descriptor != null ? descriptor.createInputStream() : inputStream;
        } catch (Throwable e) {
            Logger.warn(e);
            return null;
        }
    }

    @Override
    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) {
        return openAssetFileDescriptor(uri, mode, null);
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.update(uri, contentValues, selection, selectionArgs);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return -1;
    }

    @Override
    public final ParcelFileDescriptor openParcelFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal) {
        // Only descriptors that cover a whole file, which report a negative declared length, are
        // turned into a ParcelFileDescriptor; a descriptor for a slice of a file is closed and
        // null is returned, because the raw descriptor would expose the entire file.
        AssetFileDescriptor descriptor = openAssetFileDescriptor(uri, mode, cancellationSignal);
        if (descriptor == null) {
            return null;
        }
        if (descriptor.getDeclaredLength() >= 0) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            return null;
        }
        return descriptor.getParcelFileDescriptor();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver contentObserver, boolean syncToNetwork) {
        notifyChange(stripUserIdFromUri(uri), contentObserver, syncToNetwork, getUserId(uri, UserIdUtils.getZeroValueAlt()));
    }

    @Override
    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal) {
        try {
            ContentProviderClient client = getClient(uri.getAuthority());
            if (client != null) {
                return client.openAssetFile(uri, mode, cancellationSignal);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        try {
            // Unregistering goes through a different reflective accessor than registering, so the
            // observer's binder form is released rather than created.
            releaseRemoteObserver(ContentObserverRef.releaseContentObserver.invoke(contentObserver));
        } catch (Throwable e) {
            Logger.d(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * Same lookup as getClient but without building a client; an empty authority, a missing
     * ProviderInfo or a disabled provider all count as not enabled.
     */
    public final boolean isProviderEnabled(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        int userId = parseUserId(authority, UserIdUtils.getZeroValueAlt());
        ProviderInfo providerInfo = getProviderInfo(stripUserId(authority), 0, userId);
        if (providerInfo == null || !providerInfo.enabled) {
            return false;
        }
        return true;
    }

    /**
     * Resolves in order: parse user and strip prefix, try the cached holder if its ping succeeds,
     * then ask the subclass for ProviderInfo and for a provider interface; a missing or disabled
     * provider or a null interface returns null without touching the cache.
     */
    public final ContentProviderClient getClient(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return null;
        }
        int userId = parseUserId(authority, UserIdUtils.getZeroValueAlt());
        String strippedAuthority = stripUserId(authority);
        ProviderKey providerKey = new ProviderKey(strippedAuthority, userId);
        ProviderClientHolder providerClientHolder = this.clientCache.get(providerKey);
        if (providerClientHolder != null && providerClientHolder.isAlive()) {
            return providerClientHolder.client;
        }
        ProviderInfo providerInfo = getProviderInfo(strippedAuthority, 0, userId);
        if (providerInfo != null && providerInfo.enabled) {
            IInterface providerInterface = getProviderInterface(0, providerInfo);
            if (providerInterface == null) {
                return null;
            }
            // The client is constructed reflectively around the subclass-supplied interface, using
            // the application context's ContentResolver.
            ContentProviderClient contentProviderClient = ContentProviderClientRef.ctor.newInstance(
                    ContextHolder.getContext().getContentResolver(), providerInterface, Boolean.TRUE);
            if (contentProviderClient != null) {
                // The lock on the map serializes replacement: a holder that another thread
                // installed in the meantime is unlinked and its client released before the new
                // holder takes the key.
                synchronized (this.clientCache) {
                    ProviderClientHolder previousHolder = this.clientCache.get(providerKey);
                    if (previousHolder != null) {
                        previousHolder.unlink();
                    }
                    this.clientCache.put(providerKey, new ProviderClientHolder(providerKey, contentProviderClient, this.clientCache));
                }
            }
            // The new client is returned even when the constructor produced null, in which case
            // nothing is cached and the caller sees null.
            return contentProviderClient;
        }
        return null;
    }

    public static String stripUserId(String authority) {
        if (authority == null) {
            return null;
        }
        return authority.substring(authority.lastIndexOf(64) + 1);
    }

    public static Uri stripUserIdFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        Uri.Builder buildUpon = uri.buildUpon();
        buildUpon.authority(stripUserId(uri.getAuthority()));
        return buildUpon.build();
    }

    public static int getUserId(Uri uri) {
        return getUserId(uri, UserIdUtils.getZeroValueAlt());
    }

    /**
     * A null uri yields the supplied default; otherwise the uri's authority is parsed by
     * parseUserId.
     */
    public static int getUserId(Uri uri, int defaultUserId) {
        if (uri == null) {
            return defaultUserId;
        }
        return parseUserId(uri.getAuthority(), defaultUserId);
    }

    public static int parseUserId(String authority, int defaultUserId) {
        if (authority == null) {
            return defaultUserId;
        }
        int lastIndexOf = authority.lastIndexOf(64);
        if (lastIndexOf == -1) {
            return defaultUserId;
        }
        try {
            return Integer.parseInt(authority.substring(0, lastIndexOf));
        } catch (NumberFormatException e) {
            return UserIdUtils.getZeroValueAlt();
        }
    }
}
