/*
 * Keeps the bookkeeping for notifications posted by apps running inside the host, and connects
 * notification listener services found among those apps. It maps rewritten notification ids and
 * tags back to their originals per owner package, and tracks channel and group names per package
 * and a list of disabled "pkg@uid" keys. The constructor registers an observer on the secure
 * setting "enabled_notification_listeners" and starts a handler thread, where message 1 runs
 * refreshState to rebuild and bind listeners. Binding waits until onListenerConnected has stored a
 * ranking update in mLastUpdate, which each ListenerConnection then passes to its listener. mLock
 * guards the listener lists, while the three maps and mEnabledPackages are each locked on
 * themselves.
 */
package com.calvitia.sdk.server.virtualservice.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.notification.INotificationListener;
import android.service.notification.NotificationRankingUpdate;
import android.text.TextUtils;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.SystemNotificationService;
import com.calvitia.sdk.hook.ChannelUtils;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.NotificationServiceStub;
import com.calvitia.sdk.server.virtualservice.pm.PackageRecord;
import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationService extends INotificationManager.Stub {
    /**
     * dealNotificationTag puts this marker at the front of the tags it builds, and returns
     * unchanged any value that already starts with it.
     */
    public final static String TAG_PREFIX = "_my_tag_pf@";
    /**
     * Created lazily by getDefault under the class monitor.
     */
    public static NotificationService sInstance;

    public NotificationManager mNotificationManager;
    /**
     * Holds "pkg@uid" keys whose notifications are switched off: setNotificationsEnabledForPackage
     * adds a key for status false, and areNotificationsEnabledForPackage reports true only when
     * the key is absent.
     */
    public final List<String> mEnabledPackages = new ArrayList<>();
    /**
     * Keyed by owner package; records in a list are told apart by NotificationRecord.equals, that
     * is by id, tag, key and uid.
     */
    public final HashMap<String, List<NotificationRecord>> mNotificationsByPkg = new HashMap<>();
    public Object mLock = new Object();
    public Handler mHandler;
    /**
     * Set by refreshState from isNotificationListenerEnabled; when false, bindListeners does
     * nothing and isNotificationListenerAccessGranted answers false.
     */
    public boolean mHasEnabledListeners = false;
    public final HashMap<String, PackageChannels> mChannelsByPkg = new HashMap<>();
    /**
     * Rebuilt by queryNotificationListeners under mLock and read by bindListeners to decide what
     * to bind.
     */
    public List<ComponentName> mEnabledListeners = new ArrayList<>();
    /**
     * ListenerConnection adds itself here once its service connects and removes itself when it
     * disconnects or its binding dies.
     */
    public List<ListenerConnection> mConnections = new ArrayList<>();
    /**
     * Components for which a bind was requested, whether or not they have connected yet; together
     * with mConnections this keeps bindListeners from binding one component twice.
     */
    public List<ComponentName> mBoundListeners = new ArrayList<>();
    /**
     * Last ranking update from onListenerConnected; while it is null, bindListeners returns at
     * once and connected listeners are not told they are connected.
     */
    public Object mLastUpdate;

    public NotificationService() {
        mNotificationManager = (NotificationManager) ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        initialize();
        registerSettingsObserver();

        HandlerThread thread = new HandlerThread("lite-notification-thread");
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    NotificationService.this.refreshState();
                }
            }
        };
        // The first refresh runs one second after construction on the handler thread; settings
        // changes send the same message later.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Lazily creates the single instance; the class monitor keeps two first callers from each
     * building one.
     */
    public static NotificationService getDefault() {
        synchronized (NotificationService.class) {
            if (sInstance == null) {
                sInstance = new NotificationService();
            }
            return sInstance;
        }
    }

    /**
     * Returns null when the package has never had a channel or group, or when its entry was
     * dropped after its last one was deleted.
     */
    public final PackageChannels getPackageChannels(String pkg) {
        synchronized (mChannelsByPkg) {
            return mChannelsByPkg.get(pkg);
        }
    }

    public final PackageChannels getOrCreatePackageChannels(String pkg) {
        synchronized (mChannelsByPkg) {
            PackageChannels channels = mChannelsByPkg.get(pkg);
            if (channels == null) {
                channels = new PackageChannels();
                mChannelsByPkg.put(pkg, channels);
            }
            return channels;
        }
    }

    public final void registerSettingsObserver() {
        ContextHolder.getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor(
                "enabled_notification_listeners"), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                mHandler.obtainMessage(1).sendToTarget();
            }
        });
    }

    @Override
    @Deprecated
    public void addNotification(int id, String tag, String packageName, int uid) throws RemoteException {
        // This variant records no original id and no origin package, so lookups that match it get
        // null for those fields.
        NotificationRecord record = new NotificationRecord(id, null, tag, null, packageName, uid);
        synchronized (mNotificationsByPkg) {
            List<NotificationRecord> records = mNotificationsByPkg.get(packageName);
            if (records == null) {
                mNotificationsByPkg.put(packageName, records = new ArrayList<>());
            }
            // A record equal in id, tag, key and uid is not added again, so the first one stored
            // keeps its original id and package.
            if (!records.contains(record)) {
                records.add(record);
            }
        }
    }

    @Override
    public void addNotificationWithOrigin(int newId, int originId, String tag, String origPkg, String ownerPkg, int uid) throws RemoteException {
        // The record is filed under ownerPkg, which is also its key, while origPkg is kept in
        // mPackage for getOrgNotificationTag.
        NotificationRecord record = new NotificationRecord(newId, originId, tag, origPkg, ownerPkg, uid);
        synchronized (mNotificationsByPkg) {
            List<NotificationRecord> records = mNotificationsByPkg.get(ownerPkg);
            if (records == null) {
                mNotificationsByPkg.put(ownerPkg, records = new ArrayList<>());
            }
            if (!records.contains(record)) {
                records.add(record);
            }
        }
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException {
        // Keys look like "com.a@10" for package "com.a" and uid 10, the same form
        // setNotificationsEnabledForPackage writes.
        String checkPkg = pkg + "@" + uid;
        synchronized (mEnabledPackages) {
            return !mEnabledPackages.contains(checkPkg);
        }
    }

    @Override
    public void cancelAllNotifications(String pkg, int uid) throws RemoteException {
        // Matching records are collected under the lock and cancelled after it is released, so no
        // call into NotificationManager is made while mNotificationsByPkg is held.
        List<NotificationRecord> recordList = new ArrayList<>();
        synchronized (mNotificationsByPkg) {
            List<NotificationRecord> records = mNotificationsByPkg.get(pkg);
            if (records != null) {
                // Walking from the end lets remove(i) run without shifting the entries not yet
                // visited.
                for (int i = records.size() - 1; i >= 0; i--) {
                    NotificationRecord record = records.get(i);
                    if (record.mUid == uid) {
                        recordList.add(record);
                        records.remove(i);
                    }
                }
            }
        }
        // cancel all notifications
        for (NotificationRecord record : recordList) {
            // Cancels with the stored tag and id, which are the values the notification was posted
            // under.
            mNotificationManager.cancel(record.mTag, record.mId);
        }
    }

    @Override
    public void createNotificationChannelGroups(String pkg, List list) throws RemoteException {
        if (list == null || pkg == null || list.isEmpty()) {
            Logger.warn("create failed, list is null or pkg is null");
            return;
        }
        PackageChannels packageChannels = getOrCreatePackageChannels(pkg);
        if (packageChannels == null) {
            Logger.warn("create failed");
            return;
        }

        synchronized (mChannelsByPkg) {
            packageChannels = getOrCreatePackageChannels(pkg);
            // mGroups is a set, so names already present are kept once.
            packageChannels.mGroups.addAll(list);
        }
    }

    @Override
    public void createNotificationChannels(String pkg, List list) throws RemoteException {
        if (list == null || pkg == null || list.isEmpty()) {
            Logger.warn("create failed, list is null or pkg is null");
            return;
        }
        PackageChannels packageChannels = getOrCreatePackageChannels(pkg);
        if (packageChannels == null) {
            Logger.warn("create failed");
            return;
        }

        synchronized (mChannelsByPkg) {
            packageChannels = getOrCreatePackageChannels(pkg);
            packageChannels.mChannels.addAll(list);
        }
    }

    @Override
    public int dealNotificationId(int origId, String origTag, String pkg, int uid) throws RemoteException {
        // When origTag equals the host package name the id passes through; otherwise it becomes
        // the hash of "id_tag", e.g. id 5 and tag "t" give "5_t".hashCode(), and a null tag hashes
        // "5_null".
        if (TextUtils.equals(ContextHolder.getHostPackageName(), origTag)) {
            return origId;
        }
        return (origId + "_" + origTag).hashCode();
    }

    @Override
    public String dealNotificationTag(int origId, String origTag, String pkg, int uid) throws RemoteException {
        // The same host-package test as in dealNotificationId; a match returns pkg as it is.
        if (TextUtils.equals(ContextHolder.getHostPackageName(), origTag)) {
            return pkg;
        }
        if (pkg == null || !pkg.startsWith(TAG_PREFIX)) {
            if (pkg == null) {
                return null;
            }
            // Builds the marked tag, e.g. origTag "t", pkg "com.a" and uid 10 give
            // "_my_tag_pf@t:com.a@10".
            return TAG_PREFIX + origTag + ":" + pkg + "@" + uid;
        }
        return pkg;
    }

    @Override
    public boolean deleteNotificationChannel(String pkg, String channelId) throws RemoteException {
        PackageChannels packageChannels = getPackageChannels(pkg);
        if (packageChannels == null) {
            return false;
        }
        synchronized (mChannelsByPkg) {
            // The result is true only when the id was present, yet the package entry is dropped
            // whenever both sets are empty, even if nothing was removed.
            boolean contains = packageChannels.mChannels.contains(channelId);
            if (contains) {
                packageChannels.mChannels.remove(channelId);
            }
            if (packageChannels.mChannels.isEmpty() && packageChannels.mGroups.isEmpty()) {
                // no channels and no groups left, drop the package entry
                mChannelsByPkg.remove(pkg);
            }
            if (contains) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean deleteNotificationChannelGroup(String pkg, String groupName) throws RemoteException {
        PackageChannels packageChannels = getPackageChannels(pkg);
        if (packageChannels == null) {
            return false;
        }
        synchronized (mChannelsByPkg) {
            boolean remove = packageChannels.mGroups.contains(groupName);
            if (remove) {
                packageChannels.mGroups.remove(groupName);
            }
            if (packageChannels.mChannels.isEmpty() && packageChannels.mGroups.isEmpty()) {
                mChannelsByPkg.remove(pkg);
            }
            if (remove) {
                return true;
            }
            return false;
        }
    }

    @Override
    public List getAllListeners() throws RemoteException {
        // A connection whose service connected while mLastUpdate was null never set mBinder, so
        // this list can hold null entries.
        List<IBinder> result = new ArrayList<>();
        synchronized (mLock) {
            for (ListenerConnection connection : mConnections) {
                result.add(connection.mBinder);
            }
        }
        return result;
    }

    @Override
    public String getAvaliableNotificationListeners() throws RemoteException {
        synchronized (mLock) {
            // Returns an empty string unless the host's own listener appears in the secure
            // setting.
            if (!isNotificationListenerEnabled()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            List<PackageRecord> pkgs = ProviderDatabase.getInstance().queryAllPackages();
            for (PackageRecord pkg : pkgs) {
                PackageParser.Package parsedPackage = pkg.parsedPackage;
                if (parsedPackage == null || parsedPackage.services == null) {
                    continue;
                }
                for (PackageParser.Service service : parsedPackage.services) {
                    String permission = service.info.permission;
                    // Every service of every package in the database that requires
                    // BIND_NOTIFICATION_LISTENER_SERVICE is listed, giving a colon-separated
                    // string such as "a/a.L:b/b.M", the same form as the secure setting.
                    if (permission != null && "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
                        ComponentName cn = service.getComponentName();
                        if (sb.length() != 0) {
                            sb.append(":");
                        }
                        sb.append(cn.flattenToString());
                    }
                }
            }
            return sb.toString();
        }
    }

    @Override
    public TaskStackBuilder getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
        PackageChannels packageChannels = getPackageChannels(pkg);
        if (packageChannels == null) {
            return null;
        }
        List list = new ArrayList<>();
        synchronized (mChannelsByPkg) {
            list.addAll(packageChannels.mGroups);
        }
        return new TaskStackBuilder<>(list);
    }

    @Override
    public TaskStackBuilder getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
        PackageChannels packageChannels = getPackageChannels(pkg);
        if (packageChannels == null) {
            return null;
        }
        List list = new ArrayList<>();
        synchronized (mChannelsByPkg) {
            list.addAll(packageChannels.mChannels);
        }
        return new TaskStackBuilder<>(list);
    }

    @Override
    public int getOrgNotificationId(int newId, String pkg, String tag, int uid) throws RemoteException {
        // The pkg argument fills the record's tag and the tag argument fills its key and picks the
        // map list, so callers must pass them in that order to match what
        // addNotificationWithOrigin stored.
        NotificationRecord record = new NotificationRecord(newId, null, pkg, null, tag, uid);
        synchronized (mNotificationsByPkg) {
            List<NotificationRecord> records = mNotificationsByPkg.get(tag);
            if (records != null) {
                for (NotificationRecord nr : records) {
                    if (nr.equals(record)) {
                        // mOriginalId is unboxed to int here.
                        return nr.mOriginalId;
                    }
                }
            }
        }
        // A missing record is reported by throwing rather than by a sentinel id.
        throw new NullPointerException("Notification not founded id:" + newId + " tag:" + pkg);
    }

    @Override
    public String getOrgNotificationTag(int newId, String tag, String origPkg, int uid) throws RemoteException {
        // Matches as getOrgNotificationId does but returns the stored origin package, or null when
        // nothing matches.
        NotificationRecord record = new NotificationRecord(newId, null, tag, null, origPkg, uid);
        synchronized (mNotificationsByPkg) {
            List<NotificationRecord> records = mNotificationsByPkg.get(origPkg);
            if (records != null) {
                for (NotificationRecord nr : records) {
                    if (nr.equals(record)) {
                        return nr.mPackage;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException {
        if (!mHasEnabledListeners) return false;
        if (listener == null) return false;
        return mEnabledListeners.contains(listener);
    }

    public final void queryNotificationListeners() {
        // Rebuilt from scratch each time; every caller in this class holds mLock.
        mEnabledListeners.clear();
        Intent listenerIntent = new Intent("android.service.notification.NotificationListenerService");
        int queryFlags = PackageManager.GET_SERVICES;
        // Asks the virtual package manager for services handling the listener action, for user 0.
        List<ResolveInfo> services = VirtualPackageManager.getDefault().queryIntentServicesInternal(listenerIntent, null, queryFlags, 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo == null) {
                    continue;
                }
                if (!"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(info.serviceInfo.permission)) {
                    continue;
                }
                // setNotificationListenerStatusLocked adds only components from the one package
                // named on this line; for any other package it removes the component, so those
                // stay out of mEnabledListeners.
                boolean systemService = "com.google.android.projection.gearhead".equals(info.serviceInfo.packageName);
                ComponentName cn = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
                setNotificationListenerStatusLocked(cn, systemService);
            }
        }
    }

    public final void bindListeners() {
        // Called under mLock from refreshState and onListenerConnected.
        if (!mHasEnabledListeners) return;
        if (mLastUpdate == null) return;
        for (ComponentName cn : mEnabledListeners) {
            if (cn == null) continue;
            // A component counts as bound if a bind was requested for it or a live connection
            // already serves it.
            boolean bindFlag = mBoundListeners.contains(cn);

            if (!bindFlag) {
                for (ListenerConnection connection : mConnections) {
                    if (connection == null) continue;
                    if (cn.equals(connection.mComponent)) {
                        bindFlag = true;
                        break;
                    }
                }
            }
            if (bindFlag) continue;

            try {
                Intent intent = new Intent();
                intent.setComponent(cn);
                // The same user id extra and value are sent by ListenerConnection.rebind.
                intent.putExtra("_calvitia_user_id_", 0);
                ContextHolder.getContext().bindService(intent, new ListenerConnection(cn), Context.BIND_AUTO_CREATE);
                mBoundListeners.add(cn);
            } catch (Throwable e) {
                // A failed bind is forgotten so the next call to this method tries again.
                mBoundListeners.remove(cn);
                e.printStackTrace();
            }
        }
    }

    public final boolean isNotificationListenerEnabled() {
        try {
            // The setting holds colon-separated flattened component names; the host counts as
            // enabled only when one entry equals its package plus the NotificationServiceStub
            // class name, and any exception counts as not enabled.
            String flat = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), "enabled_notification_listeners");
            if (TextUtils.isEmpty(flat)) {
                return false;
            }
            ComponentName cn = new ComponentName(ContextHolder.getHostPackageName(), NotificationServiceStub.class.getName());
            final String[] names = flat.split(":");
            return Arrays.asList(names).contains(cn.flattenToString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * true adds the component, false removes it.
     */
    public void setNotificationListenerStatusLocked(ComponentName cn, boolean status) {
        if (status) {
            mEnabledListeners.add(cn);
        } else {
            mEnabledListeners.remove(cn);
        }
    }

    @Override
    public void setNotificationsEnabledForPackage(String pkg, int uid, boolean status) throws RemoteException {
        String checkPkg = pkg + "@" + uid;
        synchronized (mEnabledPackages) {
            // status false adds the key, turning notifications off; true removes it.
            if (!status) {
                if (!mEnabledPackages.contains(checkPkg)) {
                    mEnabledPackages.add(checkPkg);
                }
            } else {
                if (mEnabledPackages.contains(checkPkg)) {
                    mEnabledPackages.remove(checkPkg);
                }
            }
        }
    }

    public final void refreshState() {
        // The setting is read before taking mLock; the rebuild and bind then run together under
        // it, so listener callbacks see a consistent pair of lists.
        mHasEnabledListeners = isNotificationListenerEnabled();
        synchronized (mLock) {
            queryNotificationListeners();
            bindListeners();
        }
    }

    public final void initialize() {
    }

    public void onPackageUninstalled(String packageName) {
        try {
            List<String> channelIds = new ArrayList<>();
            // Channel calls exist only from Android O, so on older devices nothing is deleted and
            // an empty list is logged.
            if (DeviceUtils.isAtLeastOreo()) {
                //remove notification channels
                List<NotificationChannel> channels = SystemNotificationService.getInstance().getNotificationChannels();
                if (channels != null) {
                    for (NotificationChannel channel : channels) {
                        String channelId = channel.getId();
                        if (ChannelUtils.isChannelOfPackage(packageName, channelId)) {
                            channelIds.add(channelId);
                        }
                    }
                }
                // IDs are gathered first and deleted afterwards, so the deletes do not run while
                // the returned channel list is being walked.
                for (String channelId : channelIds) {
                    SystemNotificationService.getInstance().deleteNotificationChannel(channelId);
                }
            }
            // More than ten ids are logged as a count, otherwise as the list itself.
            Logger.info("NotificationManager onPackageUninstalled [" + packageName + "] delete notification channels = " + (channelIds.size() > 10 ? channelIds.size() : channelIds));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Links a notification as posted, by its new id, tag and key, with the original id and origin
     * package it came from.
     */
    public static class NotificationRecord {
        public int mId;
        public Integer mOriginalId;
        public String mTag;
        public String mPackage;
        public String mKey;
        public int mUid;

        public NotificationRecord(int id, Integer originalId, String tag, String pkg, String key, int uid) {
            mId = id;
            mOriginalId = originalId;
            mTag = tag;
            mPackage = pkg;
            mKey = key;
            mUid = uid;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof NotificationRecord)) {
                // A non-record object falls back to identity comparison.
                return super.equals(obj);
            }
            NotificationRecord record = (NotificationRecord) obj;
            return record.mId == mId
                    && TextUtils.equals(record.mTag, mTag)
                    && TextUtils.equals(mKey, record.mKey)
                    && record.mUid == mUid;
        }
    }

    /**
     * Group names and channel ids for one package.
     */
    public static class PackageChannels {
        public Set<String> mGroups = new HashSet<>();
        public Set<String> mChannels = new HashSet<>();
    }

    /**
     * Inner class, so it shares mLock and the listener lists of its enclosing service.
     */
    public class ListenerConnection implements ServiceConnection {
        public ComponentName mComponent;
        public IBinder mBinder = null;

        public ListenerConnection(ComponentName cn) {
            mComponent = cn;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (mLock) {
                try {
                    INotificationListener service2 = INotificationListener.Stub.asInterface(service);
                    // The connection joins mConnections even when the binder cannot be used or no
                    // update exists yet; only then are mBinder set and the listener told it is
                    // connected.
                    mConnections.add(this);
                    if (service2 != null && mLastUpdate != null) {
                        mBinder = service2.asBinder();
                        service2.onListenerConnected((NotificationRankingUpdate) mLastUpdate);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (mLock) {
                // Removing it from both lists lets a later bindListeners bind the component again.
                mBoundListeners.remove(mComponent);
                mConnections.remove(this);
                queryNotificationListeners();
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            synchronized (mLock) {
                mBoundListeners.remove(mComponent);
                try {
                    //绑定已失效，无论是否持有binder，都需要主动unbind释放通讯
                    ContextHolder.getContext().unbindService(this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The component was taken out of mBoundListeners just above, and re-adding it
                // makes bindListeners treat it as bound while the delayed rebind is pending.
                if (!mBoundListeners.contains(mComponent)) {
                    mBoundListeners.add(mComponent);
                    ListenerConnection connection = this;
                    // Rebinding waits 3.5 seconds and runs on the handler thread.
                    mHandler.postDelayed(() -> connection.rebind(), 3500);
                }
                mConnections.remove(this);
                queryNotificationListeners();
            }
        }

        /**
         * Binds a fresh connection for the same component without taking mLock; mBoundListeners
         * already holds the component from onBindingDied.
         */
        private void rebind() {
            Intent intent = new Intent();
            intent.setComponent(mComponent);
            intent.putExtra("_calvitia_user_id_",0);
            ContextHolder.getContext().bindService(intent,
                    new ListenerConnection(mComponent), Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
        synchronized (mLock) {
            mLastUpdate = update;
            bindListeners();
        }
    }
}
