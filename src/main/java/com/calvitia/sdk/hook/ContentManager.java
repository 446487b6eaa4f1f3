/*
 * Forwards content-observer and sync-adapter calls to a remote content service obtained through
 * the inherited getService(), which each method casts to IContentService. A single shared instance
 * comes from getInstance, and createInterface turns the service binder into the IContentService
 * proxy that those casts depend on. Every wrapper catches any Exception, logs it with Logger.d and
 * returns a fallback value (false, 0, an empty ArrayList or null), so a failed call looks the same
 * as a real answer. The AsUser calls pass UserIdUtils.getNoOp() as the user id, while observer
 * registration and notifyChange also pass AppContext.getTargetSdkVersion().
 */
package com.calvitia.sdk.hook;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncInfo;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.server.virtualservice.content.IContentService;

import java.util.ArrayList;
import java.util.List;

public class ContentManager extends ServiceConnector {

    /**
     * Holds the shared instance; it stays null until the first getInstance call creates it.
     */
    public static ContentManager instance;

    /**
     * The null check and the construction both run under the class lock, so two threads racing on
     * first use still create only one instance.
     */
    public static ContentManager getInstance() {
        synchronized (ContentManager.class) {
            if (instance == null) {
                instance = new ContentManager();
            }
        }
        return instance;
    }

    private ContentManager() {
        // Passes "content" as the service name to ServiceConnector; getService() results are cast
        // to IContentService only because createInterface below builds that type.
        super("content");
    }

    public void unregisterObserver(IContentObserver contentObserver) {
        try {
            ((IContentService) getService()).unregisterContentObserver(contentObserver);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Returns false both when no sync is pending and when the remote call throws.
     */
    public boolean isSyncPending2(Account account, String authority, ComponentName cn) {
        try {
            return ((IContentService) getService()).isSyncPending(account, authority, cn);
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

    /**
     * Receives the raw service binder and wraps it through toContentService, which gives the casts
     * in every wrapper their IContentService.
     */
    @Override
    public IInterface createInterface(IBinder binder) {
        return toContentService(binder);
    }

    public IContentService toContentService(IBinder binder) {
        // Standard AIDL conversion: returns the local implementation when the binder lives in this
        // process, and otherwise a proxy that marshals calls across it.
        return IContentService.Stub.asInterface(binder);
    }

    public void addStatusChangeListener2(int mask, ISyncStatusObserver callback) {
        try {
            ((IContentService) getService()).addStatusChangeListener(mask, callback);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * On failure this returns a new empty list, so an empty result can mean either no current
     * syncs or an error.
     */
    public List getCurrentSyncsForUser() {
        try {
            return ((IContentService) getService()).getCurrentSyncsAsUser(UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
            return new ArrayList();
        }
    }

    /**
     * A thrown exception yields false, which matches the value returned when master sync is off.
     */
    public boolean getMasterSyncAutomatically() {
        try {
            return ((IContentService) getService()).getMasterSyncAutomaticallyAsUser(UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * Falls back to 0 when the call fails, so callers cannot tell that apart from a real 0 reply.
     */
    public int getIsSyncable(Account account, String authority) {
        try {
            return ((IContentService) getService()).getIsSyncableAsUser(account, authority, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
        return 0;
    }

    /**
     * The caller supplies userHandle here, unlike the AsUser calls that always use
     * UserIdUtils.getNoOp(); the app's target SDK version is appended as the last argument.
     */
    public void registerObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle) {
        try {
            ((IContentService) getService()).registerContentObserver(uri, notifyForDescendants, observer, userHandle, AppContext.getTargetSdkVersion());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void cancelSync2(Account account, String authority, ComponentName cn) {
        try {
            ((IContentService) getService()).cancelSync(account, authority, cn);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void requestSync2(Account account, String authority, Bundle extras) {
        try {
            ((IContentService) getService()).requestSync(account, authority, extras);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void removePeriodicSync2(Account account, String authority, Bundle extras) {
        try {
            ((IContentService) getService()).removePeriodicSync(account, authority, extras);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * An empty list is returned on failure as well as when no periodic syncs exist.
     */
    public List<PeriodicSync> getPeriodicSyncs2(Account account, String authority, ComponentName cn) {
        try {
            return ((IContentService) getService()).getPeriodicSyncs(account, authority, cn);
        } catch (Exception e) {
            Logger.d(e);
        }
        return new ArrayList();
    }

    /**
     * Like registerObserver, this takes the user handle from the caller and appends the target SDK
     * version.
     */
    public void notifyChange2(Uri uri, IContentObserver observer, boolean syncToNetwork, boolean observerWantsSelfNotifications, int userHandle) {
        try {
            ((IContentService) getService()).notifyChange(uri, observer, syncToNetwork, observerWantsSelfNotifications, userHandle, AppContext.getTargetSdkVersion());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Calls getCurrentSyncs with no user id, while getCurrentSyncsForUser queries the AsUser
     * variant with getNoOp().
     */
    public List<SyncInfo> getActiveSyncs() {
        try {
            return ((IContentService) getService()).getCurrentSyncs();
        } catch (Exception e) {
            Logger.d(e);
            return new ArrayList();
        }
    }

    public void setMasterSyncAutomatically(boolean flag) {
        try {
            ((IContentService) getService()).setMasterSyncAutomaticallyAsUser(flag, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Returns null on failure, so callers must check for null before reading the status.
     */
    public SyncStatusInfo getSyncStatus2(Account account, String authority, ComponentName cn) {
        try {
            return ((IContentService) getService()).getSyncStatus(account, authority, cn);
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    public boolean getSyncAutomatically2(Account account, String providerName) {
        try {
            return ((IContentService) getService()).getSyncAutomatically(account, providerName);
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    public void sync2(SyncRequest request) {
        try {
            ((IContentService) getService()).sync(request);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void removeStatusChangeListener2(ISyncStatusObserver callback) {
        try {
            ((IContentService) getService()).removeStatusChangeListener(callback);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * On failure this returns null rather than an empty array.
     */
    public SyncAdapterType[] getSyncAdapterTypes2() {
        try {
            return ((IContentService) getService()).getSyncAdapterTypes();
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }

    public void addPeriodicSync2(Account account, String authority, Bundle extras, long pollFrequency) {
        try {
            ((IContentService) getService()).addPeriodicSync(account, authority, extras, pollFrequency);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Goes through the AsUser variant with getNoOp(), whereas getSyncAutomatically2 and
     * setIsSyncable2 call the variants without a user id.
     */
    public void setSyncAutomatically(Account account, String providerName, boolean sync) {
        try {
            ((IContentService) getService()).setSyncAutomaticallyAsUser(account, providerName, sync, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void setIsSyncable2(Account account, String providerName, int syncable) {
        try {
            ((IContentService) getService()).setIsSyncable(account, providerName, syncable);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * A failed call yields false, the same value returned when no sync is active.
     */
    public boolean isSyncActive2(Account account, String authority, ComponentName cn) {
        try {
            return ((IContentService) getService()).isSyncActive(account, authority, cn);
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }
}
