/*
 * Keeps notification bookkeeping for packages other than the host app's own, and binds the
 * notification-listener services those packages declare. Guest notification ids and tags are
 * rewritten by dealNotificationId and dealNotificationTag so they sit apart from the host's own
 * notifications. The addNotification methods record each rewritten pair with its originals, which
 * serves the getOrg lookups and cancelAllNotifications. Channel and group ids are tracked per
 * package in memory, and per-user enable switches are kept in a key list. A background handler
 * thread recomputes listener state when the secure listener setting changes. Listener services are
 * bound only once the host's own listener has access and onListenerConnected has stored a ranking
 * update, which each bound listener then receives.
 */
package com.calvitia.sdk.server.virtualservice.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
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

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemNotificationManager;
import com.calvitia.sdk.hook.NotificationChannelChecker;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.NotificationServiceStub;
import com.calvitia.sdk.server.virtualservice.pm.PackageHolder;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;
import com.calvitia.sdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One instance per process via getDefault. Four monitors are in use: lock for listener state,
 * notificationsByPackage for records, channelsByPackage for channel sets, and disabledPackages for
 * its own list.
 */
public class VirtualNotificationService extends NotificationManager2.NotificationManagerStub {
    /**
     * Marks tags already rewritten by dealNotificationTag. That method returns such tags
     * unchanged, so a second pass does not add the prefix twice.
     */
    public static final String TAG_PREFIX = "_my_tag_pf@";
    /**
     * Runs on the lite-notification-thread. Message what 1 triggers refreshListenerState; it is
     * sent by the constructor and by the settings observer.
     */
    public Handler handler;
    /**
     * Monitor for listenerComponents, listenerConnections, pendingBindComponents and
     * rankingUpdate.
     */
    public Object lock;
    /**
     * Null until onListenerConnected stores a NotificationRankingUpdate. While it is null,
     * bindListenerServices binds nothing and connected listeners are not called back.
     */
    public Object rankingUpdate;
    public static VirtualNotificationService sInstance;
    // "package@userId" keys of packages whose notifications are disabled
    public final List<String> disabledPackages = new ArrayList<>();
    /**
     * Records are keyed by package name only. The user id is kept in each record and matched by
     * cancelAllNotifications and the lookups.
     */
    public final HashMap<String, List<NotificationRecord>> notificationsByPackage = new HashMap<>();
    /**
     * Set from the secure setting by refreshListenerState, and read without the lock by
     * bindListenerServices and isNotificationListenerAccessGranted.
     */
    public boolean listenerAccessGranted = false;
    /**
     * Channel and group ids per package. An entry is removed once both of its sets are empty after
     * a delete.
     */
    public final HashMap<String, PackageChannels> channelsByPackage = new HashMap<>();
    /**
     * Components currently treated as granted listener access, rebuilt from scratch by
     * collectListenerComponents.
     */
    public List<ComponentName> listenerComponents = new ArrayList<>();
    /**
     * Connections whose onServiceConnected has run; they are added even when no binder was stored.
     */
    public List<ListenerConnection> listenerConnections = new ArrayList<>();
    /**
     * Components with a bind in flight. Together with listenerConnections, this list keeps a
     * component from being bound twice.
     */
    public List<ComponentName> pendingBindComponents = new ArrayList<>();
    /**
     * Used by cancelAllNotifications to cancel a package's rewritten notifications.
     */
    public NotificationManager systemNotificationManager = (NotificationManager) AppContext.getApplicationContext().getSystemService("notification");

    /**
     * Creates the instance lazily under the class monitor, so the first call also starts the
     * handler thread and registers the settings observer.
     */
    public static VirtualNotificationService getDefault() {
        synchronized (VirtualNotificationService.class) {
            if (sInstance == null) {
                sInstance = new VirtualNotificationService();
            }
        }
        return sInstance;
    }

    public VirtualNotificationService() {
        this.lock = new Object();
        initState();
        registerSettingsObserver();
        // Refresh work runs on its own looper thread, so settings changes and the first refresh
        // never run on the caller's thread.
        HandlerThread handlerThread = new HandlerThread("lite-notification-thread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    VirtualNotificationService.this.refreshListenerState();
                }
            }
        };
        this.handler = handler;
        // The first listener refresh happens one second after construction.
        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public final void initState() {
    }

    public final void registerSettingsObserver() {
        // Watches the secure setting that lists enabled listeners. With a null handler, the
        // ContentObserver delivers onChange on a binder thread, and onChange only posts message 1
        // so the refresh itself runs on the handler thread.
        AppContext.getApplicationContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("enabled_notification_listeners"), false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                VirtualNotificationService.this.handler.obtainMessage(1).sendToTarget();
            }
        });
    }

    public final void refreshListenerState() {
        // The access flag is computed outside the lock. The component list is then rebuilt and
        // binding retried under the lock, so connection callbacks see a consistent state.
        this.listenerAccessGranted = isNotificationListenerEnabled();
        synchronized (this.lock) {
            collectListenerComponents();
            bindListenerServices();
        }
    }

    public final boolean isNotificationListenerEnabled() {
        try {
            // The setting is a colon-separated list of flattened component names, such as p/a:q/b.
            // The host's NotificationServiceStub name must match one entry; an empty setting or
            // any exception yields false.
            String settings = Settings.Secure.getString(AppContext.getApplicationContext().getContentResolver(), "enabled_notification_listeners");
            if (TextUtils.isEmpty(settings)) {
                return false;
            }
            ComponentName componentName = new ComponentName(AppContext.getPackageName(), NotificationServiceStub.class.getName());
            return Arrays.asList(settings.split(":")).contains(componentName.flattenToString());
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public final void collectListenerComponents() {
        // Clearing first means a component no longer returned by the query drops out of the list.
        this.listenerComponents.clear();
        // Asks PackageManagerService for services handling the listener action; a null result
        // leaves the list empty.
        List<ResolveInfo> services = PackageManagerService.getDefault().queryIntentServicesInternal(new Intent("android.service.notification.NotificationListenerService"), null, 4, 0);
        if (services != null) {
            Iterator<ResolveInfo> it = services.iterator();
            while (it.hasNext()) {
                ResolveInfo result = it.next();
                ServiceInfo serviceInfo = result.serviceInfo;
                // Results without service info, and services not guarded by the listener bind
                // permission, are skipped.
                if (serviceInfo == null || !"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(serviceInfo.permission)) {
                    continue;
                }
                // only the Android Auto projection listener is marked as enabled
                boolean equals = "com.google.android.projection.gearhead".equals(result.serviceInfo.packageName);
                // Passing false removes the component. Because the list was cleared above, only
                // entries from the one hard-coded package remain after the loop.
                setNotificationListenerStatusLocked(new ComponentName(result.serviceInfo.packageName, result.serviceInfo.name), equals);
            }
        }
    }

    /**
     * The caller must hold lock. Add does not check for duplicates, and remove drops a single
     * occurrence.
     */
    public void setNotificationListenerStatusLocked(ComponentName componentName, boolean enabled) {
        if (enabled) {
            this.listenerComponents.add(componentName);
        } else {
            this.listenerComponents.remove(componentName);
        }
    }

    public final void bindListenerServices() {
        // Binding needs both the secure-setting access and a stored ranking update, because each
        // new connection is handed that update at once.
        if (!this.listenerAccessGranted) {
            return;
        }
        if (this.rankingUpdate == null) {
            return;
        }
        Iterator<ComponentName> it = this.listenerComponents.iterator();
        while (it.hasNext()) {
            ComponentName next = it.next();
            if (next == null) {
                continue;
            }
            // A component counts as bound if a bind is pending or a connection for it exists; only
            // otherwise is bindService issued.
            boolean bound = this.pendingBindComponents.contains(next);
            if (!bound) {
                Iterator<ListenerConnection> it2 = this.listenerConnections.iterator();
                while (it2.hasNext()) {
                    ListenerConnection next2 = it2.next();
                    if (next2 == null || !next.equals(next2.component)) {
                        continue;
                    }
                    bound = true;
                    break;
                }
            }
            if (bound) {
                continue;
            }
            try {
                // Flag 1 is Context.BIND_AUTO_CREATE, and the extra passes user id 0 to the
                // service. The component is marked pending only after bindService returns without
                // throwing.
                AppContext.getApplicationContext().bindService(new Intent().setComponent(next).putExtra("_calvitia_user_id_", 0), new ListenerConnection(next), 1);
                this.pendingBindComponents.add(next);
            } catch (Throwable th) {
                // On failure the component stays unmarked, so the next refresh tries again.
                this.pendingBindComponents.remove(next);
                th.printStackTrace();
            }
        }
    }

    public void onPackageUninstalled(String packageName) {
        try {
            // Matching ids are collected first and deleted in a second loop, after the scan of the
            // system list is finished.
            ArrayList<String> arrayList = new ArrayList<>();
            // On devices without channel support nothing is deleted and an empty list is logged.
            if (DeviceUtils.supportsNotificationChannels()) {
                List<NotificationChannel> channels = SystemNotificationManager.getDefault().getNotificationChannels();
                if (channels != null) {
                    Iterator<NotificationChannel> it = channels.iterator();
                    while (it.hasNext()) {
                        String id = it.next().getId();
                        // NotificationChannelChecker decides which channel ids belong to the
                        // package.
                        if (NotificationChannelChecker.belongsToPackage(packageName, id)) {
                            arrayList.add(id);
                        }
                    }
                }
                Iterator<String> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    SystemNotificationManager.getDefault().deleteNotificationChannel(it2.next());
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("NotificationManager onPackageUninstalled [");
            sb.append(packageName);
            sb.append("] delete notification channels = ");
            // long lists are logged by their size only
            Object deleted = arrayList.size() > 10 ? (Object) arrayList.size() : arrayList;
            sb.append(deleted);
            Logger.info(sb.toString());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * One instance per bind attempt. It remembers its target component so the disconnect and death
     * callbacks can clear pending state for it.
     */
    public class ListenerConnection implements ServiceConnection {
        /**
         * Set only when the listener stub and the ranking update were both non-null at connect
         * time. getAllListeners returns this field, so it may be null.
         */
        public IBinder binder = null;
        public ComponentName component;

        public ListenerConnection(ComponentName componentName) {
            this.component = componentName;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            synchronized (VirtualNotificationService.this.lock) {
                try {
                    INotificationListener stub = INotificationListener.Stub.asInterface(iBinder);
                    // Added before the null checks, so the component counts as connected even
                    // without a binder, and bindListenerServices will not bind it again.
                    VirtualNotificationService.this.listenerConnections.add(this);
                    if (stub != null && VirtualNotificationService.this.rankingUpdate != null) {
                        this.binder = stub.asBinder();
                        // Hands the stored ranking update to the newly bound listener.
                        stub.onListenerConnected((NotificationRankingUpdate) VirtualNotificationService.this.rankingUpdate);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            synchronized (VirtualNotificationService.this.lock) {
                // Clears pending and connected state and rebuilds the component list. No rebind
                // starts here, so the component is bound again only by a later
                // bindListenerServices call.
                VirtualNotificationService.this.pendingBindComponents.remove(this.component);
                VirtualNotificationService.this.listenerConnections.remove(this);
                VirtualNotificationService.this.collectListenerComponents();
            }
        }

        @Override
        public void onBindingDied(ComponentName componentName) {
            synchronized (VirtualNotificationService.this.lock) {
                // Pending state is cleared here and added back below. The component therefore
                // stays pending while the delayed rebind waits, and bindListenerServices skips it.
                VirtualNotificationService.this.pendingBindComponents.remove(this.component);
                try {
                    if (this.binder != null) {
                        // Unbinds only when a binder was stored at connect time.
                        AppContext.getApplicationContext().unbindService(this);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (!VirtualNotificationService.this.pendingBindComponents.contains(this.component)) {
                    VirtualNotificationService.this.pendingBindComponents.add(this.component);
                    // Retries after 3.5 seconds on the handler thread.
                    VirtualNotificationService.this.handler.postDelayed(() -> rebindService(), 3500L);
                }
                VirtualNotificationService.this.listenerConnections.remove(this);
                VirtualNotificationService.this.collectListenerComponents();
            }
        }

        private void rebindService() {
            // Binds with a new connection object and the same user id extra as
            // bindListenerServices. The component is still in pendingBindComponents from
            // onBindingDied.
            AppContext.getApplicationContext().bindService(new Intent().setComponent(this.component).putExtra("_calvitia_user_id_", 0), new ListenerConnection(this.component), 1);
        }
    }

    @Override
    public void onListenerConnected(NotificationRankingUpdate notificationRankingUpdate) throws RemoteException {
        // Stores the host listener's ranking update and retries binding at once, since
        // bindListenerServices returned early while the update was null.
        synchronized (this.lock) {
            this.rankingUpdate = notificationRankingUpdate;
            bindListenerServices();
        }
    }

    @Override
    public void addNotificationWithOrigin(int notificationId, int originalId, String tag, String originalTag, String packageName, int userId) throws RemoteException {
        // Stores the rewritten id and tag with the originals. If an equal record (same id, tag,
        // package and user) is already present, it is kept and its originals are not replaced.
        NotificationRecord notificationRecord = new NotificationRecord(notificationId, Integer.valueOf(originalId), tag, originalTag, packageName, userId);
        synchronized (this.notificationsByPackage) {
            List<NotificationRecord> list = this.notificationsByPackage.get(packageName);
            if (list == null) {
                list = new ArrayList<>();
                this.notificationsByPackage.put(packageName, list);
            }
            if (!list.contains(notificationRecord)) {
                list.add(notificationRecord);
            }
        }
    }

    @Override
    @Deprecated
    public void addNotification(int notificationId, String tag, String packageName, int userId) throws RemoteException {
        // Same as addNotificationWithOrigin, but both originals are null.
        NotificationRecord notificationRecord = new NotificationRecord(notificationId, null, tag, null, packageName, userId);
        synchronized (this.notificationsByPackage) {
            List<NotificationRecord> list = this.notificationsByPackage.get(packageName);
            if (list == null) {
                list = new ArrayList<>();
                this.notificationsByPackage.put(packageName, list);
            }
            if (!list.contains(notificationRecord)) {
                list.add(notificationRecord);
            }
        }
    }

    @Override
    public boolean areNotificationsEnabledForPackage(String packageName, int userId) throws RemoteException {
        synchronized (this.disabledPackages) {
            // The key format is package@user; com.x with user 0 gives com.x@0. An absent key means
            // notifications are enabled.
            return !this.disabledPackages.contains(packageName + "@" + userId);
        }
    }

    @Override
    public void setNotificationsEnabledForPackage(String packageName, int userId, boolean enabled) throws RemoteException {
        // The contains checks keep at most one copy of each key in the list.
        String key = packageName + "@" + userId;
        synchronized (this.disabledPackages) {
            if (!enabled) {
                if (!this.disabledPackages.contains(key)) {
                    this.disabledPackages.add(key);
                }
            } else if (this.disabledPackages.contains(key)) {
                this.disabledPackages.remove(key);
            }
        }
    }

    @Override
    public void cancelAllNotifications(String packageName, int userId) throws RemoteException {
        ArrayList<NotificationRecord> arrayList = new ArrayList<>();
        synchronized (this.notificationsByPackage) {
            List<NotificationRecord> list = this.notificationsByPackage.get(packageName);
            if (list != null) {
                // Walks backwards so removing by index does not shift entries not yet visited.
                // Only records for the given user are taken.
                for (int size = list.size() - 1; size >= 0; size--) {
                    NotificationRecord notificationRecord = list.get(size);
                    if (notificationRecord.userId == userId) {
                        arrayList.add(notificationRecord);
                        list.remove(size);
                    }
                }
            }
        }
        // The system cancel runs outside the monitor, using each record's stored rewritten tag and
        // id.
        Iterator<NotificationRecord> it = arrayList.iterator();
        while (it.hasNext()) {
            NotificationRecord notificationRecord2 = it.next();
            this.systemNotificationManager.cancel(notificationRecord2.tag, notificationRecord2.notificationId);
        }
    }

    @Override
    public void createNotificationChannelGroups(String packageName, List list) throws RemoteException {
        // Null or empty input is only logged.
        if (list != null && packageName != null && !list.isEmpty()) {
            PackageChannels orCreatePackageChannels = getOrCreatePackageChannels(packageName);
            if (orCreatePackageChannels == null) {
                Logger.warn("create failed");
                return;
            }
            synchronized (this.channelsByPackage) {
                // Entries go into a set, so a repeated id is stored once.
                getOrCreatePackageChannels(packageName).notificationGroups.addAll(list);
            }
            return;
        }
        Logger.warn("create failed, list is null or pkg is null");
    }

    @Override
    public void createNotificationChannels(String packageName, List list) throws RemoteException {
        if (list != null && packageName != null && !list.isEmpty()) {
            PackageChannels orCreatePackageChannels = getOrCreatePackageChannels(packageName);
            if (orCreatePackageChannels == null) {
                Logger.warn("create failed");
                return;
            }
            synchronized (this.channelsByPackage) {
                getOrCreatePackageChannels(packageName).notificationChannels.addAll(list);
            }
            return;
        }
        Logger.warn("create failed, list is null or pkg is null");
    }

    @Override
    public int dealNotificationId(int notificationId, String packageName, String tag, int userId) throws RemoteException {
        // The host's own ids pass through unchanged. For other packages the result is the hash of
        // id_package; id 5 and package a give "5_a".hashCode() = 53975.
        if (TextUtils.equals(AppContext.getPackageName(), packageName)) {
            return notificationId;
        }
        return (notificationId + "_" + packageName).hashCode();
    }

    @Override
    public String dealNotificationTag(int notificationId, String packageName, String oldTag, int userId) throws RemoteException {
        if (!TextUtils.equals(AppContext.getPackageName(), packageName)) {
            if (oldTag != null && oldTag.startsWith("_my_tag_pf@")) {
                return oldTag;
            }
            if (oldTag != null) {
                return "_my_tag_pf@" + packageName + ":" + oldTag + "@" + userId;
            }
            return null;
        }
        return oldTag;
    }

    @Override
    public boolean deleteNotificationChannel(String packageName, String channelId) throws RemoteException {
        // Returns false when the package has no entry; otherwise removes the id and reports
        // whether it was present.
        PackageChannels packageChannels = getPackageChannels(packageName);
        if (packageChannels == null) {
            return false;
        }
        synchronized (this.channelsByPackage) {
            boolean contains = packageChannels.notificationChannels.contains(channelId);
            if (contains) {
                packageChannels.notificationChannels.remove(channelId);
            }
            // Dropping the emptied entry makes later channel and group queries for the package
            // return null instead of an empty result.
            if (packageChannels.notificationChannels.isEmpty() && packageChannels.notificationGroups.isEmpty()) {
                this.channelsByPackage.remove(packageName);
            }
            if (contains) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean deleteNotificationChannelGroup(String packageName, String groupId) throws RemoteException {
        // Mirrors deleteNotificationChannel for group ids, including removal of an emptied package
        // entry.
        PackageChannels packageChannels = getPackageChannels(packageName);
        if (packageChannels == null) {
            return false;
        }
        synchronized (this.channelsByPackage) {
            boolean contains = packageChannels.notificationGroups.contains(groupId);
            if (contains) {
                packageChannels.notificationGroups.remove(groupId);
            }
            if (packageChannels.notificationChannels.isEmpty() && packageChannels.notificationGroups.isEmpty()) {
                this.channelsByPackage.remove(packageName);
            }
            if (contains) {
                return true;
            }
            return false;
        }
    }

    @Override
    public List getAllListeners() throws RemoteException {
        ArrayList<IBinder> arrayList = new ArrayList<>();
        // Copies the binders under lock. Entries may be null for connections made before a ranking
        // update was available.
        synchronized (this.lock) {
            Iterator<ListenerConnection> it = this.listenerConnections.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().binder);
            }
            return arrayList;
        }
    }

    @Override
    public String getAvaliableNotificationListeners() throws RemoteException {
        synchronized (this.lock) {
            // Without the host's own listener access, the result is an empty string.
            if (!isNotificationListenerEnabled()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // Scans every package in ProviderDatabase and joins each service guarded by the
            // listener bind permission in the secure setting's colon-separated form; p/a and q/b
            // give p/a:q/b.
            for (PackageHolder next : ProviderDatabase.getInstance().getAllPackages()) {
                PackageParser.Package parsedPackage = next.parsedPackage;
                if (parsedPackage != null) {
                    ArrayList<PackageParser.Service> services = parsedPackage.services;
                    if (services == null) {
                        continue;
                    }
                    for (PackageParser.Service service : services) {
                        String permission = service.info.permission;
                        if (permission == null || !"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
                            continue;
                        }
                        ComponentName componentName = service.getComponentName();
                        if (sb.length() != 0) {
                            sb.append(":");
                        }
                        sb.append(componentName.flattenToString());
                    }
                }
            }
            return sb.toString();
        }
    }

    @Override
    public TaskStackBuilder getNotificationChannelGroupsForPackage(String packageName, boolean includeAll) throws RemoteException {
        // Returns null when the package has no entry. Otherwise it wraps, in TaskStackBuilder, a
        // copy of the group set taken under the channel monitor.
        PackageChannels packageChannels = getPackageChannels(packageName);
        if (packageChannels == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        synchronized (this.channelsByPackage) {
            arrayList.addAll(packageChannels.notificationGroups);
        }
        return new TaskStackBuilder(arrayList);
    }

    @Override
    public TaskStackBuilder getNotificationChannelsForPackage(String packageName, boolean includeAll) throws RemoteException {
        // Same as the group query, but over channel ids.
        PackageChannels packageChannels = getPackageChannels(packageName);
        if (packageChannels == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        synchronized (this.channelsByPackage) {
            arrayList.addAll(packageChannels.notificationChannels);
        }
        return new TaskStackBuilder(arrayList);
    }

    @Override
    public int getOrgNotificationId(int notificationId, String tag, String packageName, int userId) throws RemoteException {
        // Builds a probe record with null originals. Since equals ignores the originals, the probe
        // matches the stored record by id, tag, package and user.
        NotificationRecord notificationRecord = new NotificationRecord(notificationId, null, tag, null, packageName, userId);
        synchronized (this.notificationsByPackage) {
            List<NotificationRecord> list = this.notificationsByPackage.get(packageName);
            if (list != null) {
                for (NotificationRecord next : list) {
                    if (next.equals(notificationRecord)) {
                        return next.originalId;
                    }
                }
            }
        }
        // A missing record ends in a NullPointerException rather than a sentinel value.
        throw new NullPointerException("Notification not founded id:" + notificationId + " tag:" + tag);
    }

    @Override
    public String getOrgNotificationTag(int notificationId, String tag, String packageName, int userId) throws RemoteException {
        NotificationRecord notificationRecord = new NotificationRecord(notificationId, null, tag, null, packageName, userId);
        synchronized (this.notificationsByPackage) {
            List<NotificationRecord> list = this.notificationsByPackage.get(packageName);
            if (list != null) {
                for (NotificationRecord next : list) {
                    if (next.equals(notificationRecord)) {
                        return next.originalTag;
                    }
                }
            }
            // Unlike getOrgNotificationId, a missing record yields null here.
            return null;
        }
    }

    @Override
    public boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException {
        // The flag is checked before the lock is taken; a null component is never granted.
        if (!this.listenerAccessGranted) {
            return false;
        }
        if (componentName == null) {
            return false;
        }
        synchronized (this.lock) {
            return this.listenerComponents.contains(componentName);
        }
    }

    /**
     * Maps a rewritten notification id and tag to the id and tag the package originally used.
     */
    public static class NotificationRecord {
        public int notificationId;
        /**
         * Null for records made by the deprecated addNotification.
         */
        public Integer originalId;
        public String tag;
        public String originalTag;
        public String packageName;
        public int userId;

        public NotificationRecord(int notificationId, Integer originalId, String tag, String originalTag, String packageName, int userId) {
            this.notificationId = notificationId;
            this.originalId = originalId;
            this.tag = tag;
            this.originalTag = originalTag;
            this.packageName = packageName;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses id, tag, package and user only, so lookups can probe with null
            // originals. Records are compared only through List.contains and equals loops in this
            // class.
            if (obj instanceof NotificationRecord) {
                NotificationRecord other = (NotificationRecord) obj;
                if (other.notificationId != this.notificationId) {
                    return false;
                }
                if (TextUtils.equals(other.tag, this.tag) && TextUtils.equals(this.packageName, other.packageName)
                        && other.userId == this.userId) {
                    return true;
                }
                return false;
            }
            // Objects that are not records fall back to identity comparison via Object.equals.
            return super.equals(obj);
        }
    }

    /**
     * Channel and group ids registered by one package.
     */
    public static class PackageChannels {
        public Set<String> notificationGroups;
        public Set<String> notificationChannels;

        public PackageChannels() {
            this.notificationGroups = new HashSet<>();
            this.notificationChannels = new HashSet<>();
        }
    }

    public final PackageChannels getOrCreatePackageChannels(String packageName) {
        // Check and insert happen under one monitor, so concurrent callers get the same entry for
        // a package.
        synchronized (this.channelsByPackage) {
            PackageChannels packageChannels = this.channelsByPackage.get(packageName);
            if (packageChannels == null) {
                packageChannels = new PackageChannels();
                this.channelsByPackage.put(packageName, packageChannels);
            }
            return packageChannels;
        }
    }

    public final PackageChannels getPackageChannels(String packageName) {
        // Never creates an entry; callers treat null as a package with nothing registered.
        synchronized (this.channelsByPackage) {
            return this.channelsByPackage.get(packageName);
        }
    }
}
