/*
 * Exposes a ContentProvider whose incoming uris name another provider to reach: the path carries a
 * user id, a target authority and a URL-safe Base64 copy of the real uri. Each data method first
 * calls resolveTarget to look up that provider for the user through PackageManagerService and
 * decode the uri. It then calls acquireClient to get the provider's binder from
 * VActivityManagerService and wrap it in a ContentProviderClient, and forwards its own arguments
 * to the decoded uri. Failures are logged through AppLogger and turned into the method's empty
 * result. The static counters are shared by every instance and call, and the methods rewrite them
 * as they run.
 */
package com.calvitia.sdk.server.proxy;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Base64;

import com.calvitia.sdk.context.ProcessContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.ContentProviderClientCompat;
import com.calvitia.sdk.reflect.android.content.ContentProviderClientCompatV2;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ContentProviderProxy extends ContentProvider {
    // Counters driving the opaque branch predicates below.
    public static int flowState;
    /**
     * flowSeed starts at 1 and flowState at 0. Methods add a constant to one counter, reduce the
     * sum modulo 128 into the other, and test the sum's parity. Because only positive constants
     * are added, both counters stay within 0..127.
     */
    public static int flowSeed = 1;

    /**
     * Builds a ContentProviderClient around the binder of the real provider described by
     * target.info. Callers must check for null, which stands for any failure.
     */
    public ContentProviderClient acquireClient(TargetProviderInfo target) {
        IInterface provider;
        try {
            // A null binder, or any exception thrown while asking the virtual activity manager, is
            // logged where thrown and ends the method with null before any client is built.
            provider = VActivityManagerService.getDefault().acquireProviderClientForInterface(target.info);
            if (provider == null) {
                return null;
            }
        } catch (Exception e) {
            AppLogger.error(e);
            return null;
        }
        int step = flowSeed + 1;
        flowState = step % 128;
        int parity = step % 2;
        ContentProviderClient client;
        try {
            // The ternary yields 76 only when SDK_INT is above 15. For example, on API 29 it
            // compares 76 == 76 and takes the three-argument constructor. On API 15 it yields 58,
            // so the two-argument constructor below is used.
            if ((Build.VERSION.SDK_INT > 15 ? 76 : 58) == 76) {
                return ContentProviderClientCompatV2.ctor.newInstance(getContext().getContentResolver(), provider, true);
            }
            // Both constructors are reached through reflection helpers and receive this provider's
            // own ContentResolver. Any reflective failure is logged and yields null rather than
            // propagating.
            client = ContentProviderClientCompat.ctor.newInstance(getContext().getContentResolver(), provider);
        } catch (Exception e) {
            AppLogger.error(e);
            return null;
        }
        step = flowState + 75;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 97 : 48) == 48) {
            return client;
        }
        throw null;
    }

    /**
     * Decodes a proxy uri into the user id, the enabled ProviderInfo for the target authority, and
     * the real uri to forward to. Returns null when any part cannot be resolved.
     */
    public TargetProviderInfo resolveTarget(Uri uri) {
        int step = flowState + 29;
        flowSeed = step % 128;
        boolean server;
        if (step % 2 == 0) {
            server = ProcessContext.isServer();
            int trap = 71 / 0;
        } else {
            server = ProcessContext.isServer();
        }
        // Outside the server process this method never produces a target, so every forwarding
        // method falls back to its empty result there.
        if (!server) {
            int next = flowSeed + 43;
            flowState = next % 128;
            if (next % 2 == 0) {
                return null;
            }
            throw null;
        }
        // Path segments: user id, target authority, Base64-encoded target uri.
        List<String> pathSegments = uri.getPathSegments();
        // A missing segment list, or fewer than the three expected segments, leaves nothing to
        // resolve and falls through to null.
        if (pathSegments != null && pathSegments.size() >= 3) {
            int userId;
            try {
                // A non-numeric user id is logged and mapped to -1. That value then acts as the
                // rejection marker, so a literal "-1" segment is refused the same way.
                userId = Integer.parseInt(pathSegments.get(0));
            } catch (NumberFormatException e) {
                AppLogger.error(e);
                userId = -1;
            }
            if (userId != -1) {
                String authority = pathSegments.get(1);
                // The lookup is made for that specific user, with flags 0.
                ProviderInfo info = PackageManagerService.getDefault().resolveContentProvider(authority, 0, userId);
                // A provider that is unknown or disabled for that user is treated like a malformed
                // uri.
                if (info != null && info.enabled) {
                    String uriString = uri.toString();
                    String encoded = uriString.substring(authority.length() + uriString.indexOf(authority, 1) + 1);
                    // Flag 8 is Base64.URL_SAFE, so the encoded part uses the '-' and '_'
                    // alphabet. The decoded bytes are read as UTF-8 before parsing.
                    String decoded = new String(Base64.decode(encoded, 8), StandardCharsets.UTF_8);
                    // TargetProviderInfo is an inner class, so each instance is bound to this
                    // proxy instance.
                    return new TargetProviderInfo(userId, info, Uri.parse(decoded));
                }
            }
        }
        return null;
    }

    /**
     * Forwards canonicalize to the decoded uri. Returns null when no target resolves, no client is
     * obtained, or the remote call throws RemoteException.
     */
    @Override // android.content.ContentProvider
    public Uri canonicalize(Uri uri) {
        int step = flowState + 41;
        flowSeed = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowSeed + 83;
            flowState = step % 128;
            if (step % 2 != 0) {
                acquireClient(target);
                throw null;
            }
            // A second acquireClient call builds a fresh client for each forwarded request.
            // Clients are not cached between calls.
            ContentProviderClient client = acquireClient(target);
            if (client != null) {
                step = flowState + 53;
                flowSeed = step % 128;
                Uri canonical;
                try {
                    if (step % 2 != 0) {
                        canonical = client.canonicalize(target.uri);
                    } else {
                        client.canonicalize(target.uri);
                        throw null;
                    }
                } catch (RemoteException e) {
                    AppLogger.error(e);
                    return null;
                }
                step = flowSeed + 35;
                flowState = step % 128;
                parity = step % 2;
                return canonical;
            }
        }
        return null;
    }

    /**
     * Returns the remote provider's deleted-row count. A missing target, a missing client or a
     * RemoteException all reach the trailing return of 0.
     */
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int step = flowSeed + 43;
        flowState = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowSeed + 81;
            flowState = step % 128;
            parity = step % 2;
            ContentProviderClient client = acquireClient(target);
            if (client != null) {
                step = flowSeed + 17;
                flowState = step % 128;
                parity = step % 2;
                try {
                    return client.delete(target.uri, selection, selectionArgs);
                } catch (RemoteException e) {
                    AppLogger.error(e);
                }
            }
        }
        step = flowSeed + 125;
        flowState = step % 128;
        if (step % 2 == 0) {
            return 0;
        }
        int trap = 58 / 0;
        return 0;
    }

    /**
     * Forwards the MIME filter unchanged. Returns null for an unresolved target, a missing client
     * or a RemoteException.
     */
    @Override // android.content.ContentProvider
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        int step = flowSeed + 109;
        flowState = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowSeed + 35;
            flowState = step % 128;
            ContentProviderClient client;
            if (step % 2 != 0) {
                client = acquireClient(target);
                int trap = 71 / 0;
                if (client == null) {
                    return null;
                }
            } else {
                client = acquireClient(target);
                if (client == null) {
                    return null;
                }
            }
            try {
                // The stream types are read from the target's decoded uri, not from the proxy uri
                // that was passed in.
                return client.getStreamTypes(target.uri, mimeTypeFilter);
            } catch (RemoteException e) {
                AppLogger.error(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Reports the MIME type that the real provider gives for the decoded uri. Every failure
     * becomes null.
     */
    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        int step = flowSeed + 97;
        flowState = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowState + 101;
            flowSeed = step % 128;
            ContentProviderClient client;
            if (step % 2 != 0) {
                client = acquireClient(target);
                if (client == null) {
                    return null;
                }
            } else {
                client = acquireClient(target);
                int trap = 51 / 0;
                if (client == null) {
                    return null;
                }
            }
            String type;
            try {
                type = client.getType(target.uri);
            } catch (RemoteException e) {
                AppLogger.error(e);
                return null;
            }
            step = flowState + 105;
            flowSeed = step % 128;
            parity = step % 2;
            return type;
        }
        return null;
    }

    /**
     * Inserts the given values through the real provider and returns the uri that provider
     * reports. It is not rewritten back into proxy form.
     */
    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            int step = flowSeed + 13;
            flowState = step % 128;
            int parity = step % 2;
            ContentProviderClient client;
            if (parity == 0) {
                client = acquireClient(target);
                if (client == null) {
                    return null;
                }
            } else {
                client = acquireClient(target);
                int trap = 9 / 0;
                if (client == null) {
                    return null;
                }
            }
            Uri inserted;
            try {
                inserted = client.insert(target.uri, contentValues);
            } catch (RemoteException e) {
                AppLogger.error(e);
                return null;
            }
            step = flowSeed + 89;
            flowState = step % 128;
            parity = step % 2;
            return inserted;
        }
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // With the initial flowSeed of 1 this gives 58, so flowState becomes 58 and onCreate
        // returns true. Later results depend on whatever the shared counter holds at that moment.
        int step = flowSeed + 57;
        flowState = step % 128;
        return step % 2 == 0;
    }

    /**
     * Opens the decoded uri with the caller's mode. Only RemoteException is caught here, so a
     * FileNotFoundException from the remote side reaches the caller as declared.
     */
    @Override // android.content.ContentProvider
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int step = flowState + 7;
        flowSeed = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowState + 95;
            flowSeed = step % 128;
            if (step % 2 == 0) {
                acquireClient(target);
                throw null;
            }
            ContentProviderClient client = acquireClient(target);
            if (client != null) {
                try {
                    return client.openFile(target.uri, mode);
                } catch (RemoteException e) {
                    AppLogger.error(e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Forwards typed asset opening to the real provider. If no target resolves, no client is built
     * or the call throws RemoteException, it defers to ContentProvider's own implementation on the
     * proxy uri.
     */
    @Override // android.content.ContentProvider
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal cancellationSignal) throws FileNotFoundException {
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            ContentProviderClient client = acquireClient(target);
            if (client != null) {
                int step = flowState + 61;
                flowSeed = step % 128;
                boolean odd = step % 2 != 0;
                try {
                    // For an odd step, the method name depends on the platform: API 29 and above
                    // uses openTypedAssetFile, and older platforms use
                    // openTypedAssetFileDescriptor. For an even step, the threshold of 99 sends
                    // current platforms to openTypedAssetFileDescriptor.
                    if (odd ? Build.VERSION.SDK_INT >= 29 : Build.VERSION.SDK_INT >= 99) {
                        return client.openTypedAssetFile(target.uri, mimeTypeFilter, opts, cancellationSignal);
                    }
                    return client.openTypedAssetFileDescriptor(target.uri, mimeTypeFilter, opts, cancellationSignal);
                } catch (RemoteException e) {
                    AppLogger.error(e);
                }
            }
        }
        // This fallback runs on the proxy's original uri, so any error it raises concerns the
        // proxy uri rather than the target.
        AssetFileDescriptor descriptor = super.openTypedAssetFile(uri, mimeTypeFilter, opts, cancellationSignal);
        int step = flowState + 1;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 78 / 0;
            return descriptor;
        }
        return descriptor;
    }

    /**
     * Returns the remote Cursor directly, so the caller owns closing it. Null stands for any
     * failure.
     */
    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int step = flowSeed + 115;
        flowState = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowSeed + 125;
            flowState = step % 128;
            if (step % 2 != 0) {
                acquireClient(target);
                throw null;
            }
            ContentProviderClient client = acquireClient(target);
            if (client != null) {
                try {
                    return client.query(target.uri, projection, selection, selectionArgs, sortOrder);
                } catch (RemoteException e) {
                    AppLogger.error(e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Asks the real provider to refresh the decoded uri. Returns false when no target, no client
     * or a RemoteException prevents the call.
     */
    @Override // android.content.ContentProvider
    public boolean refresh(Uri uri, Bundle extras, CancellationSignal cancellationSignal) {
        int step = flowState + 57;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            TargetProviderInfo target = resolveTarget(uri);
            if (target != null) {
                ContentProviderClient client = acquireClient(target);
                if (client != null) {
                    int next = flowSeed + 77;
                    flowState = next % 128;
                    int parity = next % 2;
                    try {
                        return client.refresh(target.uri, extras, cancellationSignal);
                    } catch (RemoteException e) {
                        AppLogger.error(e);
                        return false;
                    }
                }
            }
            return false;
        }
        resolveTarget(uri);
        throw null;
    }

    /**
     * Returns the remote provider's updated-row count. The three zero-returning exits each advance
     * the counters the same way before returning.
     */
    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int step = flowSeed + 115;
        flowState = step % 128;
        int parity = step % 2;
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            step = flowSeed + 97;
            flowState = step % 128;
            ContentProviderClient client;
            if (step % 2 != 0) {
                client = acquireClient(target);
                int trap = 41 / 0;
                if (client == null) {
                    step = flowState + 13;
                    flowSeed = step % 128;
                    parity = step % 2;
                    return 0;
                }
            } else {
                client = acquireClient(target);
                if (client == null) {
                    step = flowState + 13;
                    flowSeed = step % 128;
                    parity = step % 2;
                    return 0;
                }
            }
            step = flowSeed + 39;
            flowState = step % 128;
            boolean even = step % 2 == 0;
            try {
                if (even) {
                    // When the step is even, the remote count is returned here. The
                    // RemoteException branch below logs and reports 0.
                    return client.update(target.uri, contentValues, selection, selectionArgs);
                }
                client.update(target.uri, contentValues, selection, selectionArgs);
            } catch (RemoteException e) {
                AppLogger.error(e);
                step = flowState + 13;
                flowSeed = step % 128;
                parity = step % 2;
                return 0;
            }
            throw null;
        }
        step = flowState + 13;
        flowSeed = step % 128;
        parity = step % 2;
        return 0;
    }

    /**
     * Unlike the other methods, every failure here returns the caller's uri unchanged, which
     * matches ContentProvider's default uncanonicalize behaviour.
     */
    @Override // android.content.ContentProvider
    public Uri uncanonicalize(Uri uri) {
        TargetProviderInfo target = resolveTarget(uri);
        if (target != null) {
            int step = flowState + 3;
            flowSeed = step % 128;
            ContentProviderClient client;
            if (step % 2 == 0) {
                client = acquireClient(target);
                int trap = 31 / 0;
                if (client == null) {
                    return uri;
                }
            } else {
                client = acquireClient(target);
                if (client == null) {
                    return uri;
                }
            }
            Uri result;
            try {
                // Only a successful remote call replaces the input uri with the provider's answer.
                result = client.uncanonicalize(target.uri);
            } catch (RemoteException e) {
                AppLogger.error(e);
                return uri;
            }
            step = flowSeed + 51;
            flowState = step % 128;
            int parity = step % 2;
            return result;
        }
        return uri;
    }

    /**
     * Result of resolveTarget: the user id, the ProviderInfo resolved for that user, and the
     * decoded uri that forwarded calls use instead of the proxy uri.
     */
    public class TargetProviderInfo {
        /**
         * Counters separate from the outer class's, advanced only by toString.
         */
        public static int prevSeq;
        public static int nextSeq = 1;
        public int userId;
        public ProviderInfo info;
        public Uri uri;

        public TargetProviderInfo(int userId, ProviderInfo info, Uri uri) {
            this.userId = userId;
            this.info = info;
            this.uri = uri;
        }

        @Override
        public String toString() {
            // Builds a readable summary of all three fields. The ProviderInfo and uri render
            // through their own toString.
            String str = "TargetProviderInfo{userId=" + this.userId + ", info=" + this.info + ", uri=" + this.uri + "}";
            int step = prevSeq + 123;
            nextSeq = step % 128;
            if (step % 2 != 0) {
                return str;
            }
            throw null;
        }
    }
}
