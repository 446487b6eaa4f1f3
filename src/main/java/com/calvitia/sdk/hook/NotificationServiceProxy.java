/*
 * Client for the virtual "notification" service that also rewrites notification channel and group
 * ids per package, so each package's ids stay apart from other packages'. Outgoing ids get a
 * "__lite__" plus package-name prefix through applyPackagePrefix, mapChannelId and mapGroupId.
 * Lists coming back are filtered by isChannelVisible and have the prefix stripped again in
 * filterChannelList and filterChannelGroupList. Every rewrite is skipped when shouldBypass is
 * true, and channel work only happens where CompatChecker reports channel support. The remaining
 * methods forward calls to the remote INotificationManager and return a fixed fallback when the
 * call fails.
 */
package com.calvitia.sdk.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;
import android.text.TextUtils;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.virtualservice.VirtualServiceClient;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.ParceledListSliceCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.SystemNotificationService;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.android.app.NotificationChannelGroupRef;
import com.calvitia.sdk.reflect.android.app.NotificationChannelRef;
import com.calvitia.sdk.reflect.android.app.NotificationRef;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceRef;
import com.calvitia.sdk.server.virtualservice.notification.INotificationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationServiceProxy extends VirtualServiceClient {
    public static NotificationServiceProxy sInstance;
    /**
     * BroadcastCallback singleton captured once at construction. canPostNotification and
     * canPostNotificationForClient both defer to its isAllowed.
     */
    public final BroadcastCallback helper = BroadcastCallback.getInstance();

    private NotificationServiceProxy() {
        super("notification");
    }

    /**
     * The constructor is private, so this lazily created instance, made under the class lock, is
     * the only one.
     */
    public static NotificationServiceProxy getInstance() {
        NotificationServiceProxy notificationServiceProxy;
        NotificationServiceProxy notificationServiceProxy2;
        synchronized (NotificationServiceProxy.class) {
            if (sInstance == null) {
                notificationServiceProxy = new NotificationServiceProxy();
                sInstance = notificationServiceProxy;
            }
            notificationServiceProxy2 = sInstance;
        }
        return notificationServiceProxy2;
    }

    public boolean areNotificationsEnabledForPackage2(String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            // A failed lookup or remote call reports notifications as disabled.
            return notificationManager.areNotificationsEnabledForPackage(pkg, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    public boolean shouldBypass(boolean fromCalvitia) {
        // Bypass happens only when the virtual client's package is restricted and fromCalvitia is
        // false. For example, a restricted package with fromCalvitia false gives true, while any
        // unrestricted package gives false.
        if (!PackageManagerProxy.getInstance().isPackageRestricted(VirtualClient.getInst().getVirtualClientPkgName()) || fromCalvitia) {
            return false;
        }
        return true;
    }

    /**
     * Returns a new ParceledListSlice holding only the channels visible to callPkgName, each with
     * its prefix stripped in place by updateChannel. Non-slice input, a bypass, or any thrown
     * error returns orgObj as given.
     */
    public Object filterChannelList(Object orgObj, String callPkgName) {
        if (getInstance().shouldBypass(false)) {
            return orgObj;
        }
        try {
            if (ParceledListSliceRef.TYPE.isInstance(orgObj)) {
                List<NotificationChannel> channelList = new ArrayList<>();
                List<NotificationChannel> orgChannelList = ParceledListSliceRef.getList.invoke(orgObj);
                // A null or empty inner list still produces a new, empty slice rather than orgObj.
                if (orgChannelList != null && orgChannelList.size() > 0) {
                    List<NotificationChannel> sb = orgChannelList;
                    for (NotificationChannel channel : sb) {
                        if (getInstance().isChannelVisible(channel.getId(), callPkgName)) {
                            // Passing fromCalvitia as true makes updateChannel strip the caller's
                            // prefix instead of adding it.
                            getInstance().updateChannel(channel, callPkgName, true);
                            channelList.add(channel);
                        }
                    }
                }
                return ParceledListSliceCompat.create(channelList);
            }
        } catch (Throwable th) {
            Logger.logError(th);
        }
        return orgObj;
    }

    public String dealNotificationTag2(int id, String tag, String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.dealNotificationTag(id, tag, pkg, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
            return pkg;
        }
    }

    /**
     * With channel support and fromCalvitia false, an id the system already knows as a group is
     * kept raw. Otherwise applyPackagePrefix adds or strips the prefix. Without channel support,
     * or under bypass, the id is returned unchanged.
     */
    public String mapGroupId(String pkgId, String channelPkg, boolean fromCalvitia) {
        if (shouldBypass(fromCalvitia)) {
            return pkgId;
        }
        if (CompatChecker.supportsChannels()) {
            if (!fromCalvitia && SystemNotificationService.getInstance().getNotificationChannelGroup(pkgId) != null) {
                return pkgId;
            }
            return applyPackagePrefix(pkgId, channelPkg, fromCalvitia);
        }
        return pkgId;
    }

    public void updateNotificationChannelId(Notification orgNotification, String channelPkg, boolean fromCalvitia) {
        if (shouldBypass(fromCalvitia)) {
            return;
        }
        if (CompatChecker.supportsChannels()) {
            // The channel id is read and written through the mChannelId reflection field, and
            // mapChannelId decides the new value.
            String channelId = NotificationRef.mChannelId.get(orgNotification);
            NotificationRef.mChannelId.set(orgNotification, mapChannelId(channelId, channelPkg, fromCalvitia));
        }
    }

    public void notifyListenerConnected(NotificationRankingUpdate update) {
        try {
            ((INotificationManager) getService()).onListenerConnected(update);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void createChannelGroups(String pkg, List<String> groups) {
        try {
            ((INotificationManager) getService()).createNotificationChannelGroups(pkg, groups);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null notification is always refused, and the host package may always post. Any other
     * package needs BroadcastCallback.isAllowed to agree.
     */
    public boolean canPostNotification(int id, Notification orgNotification, String pkg) {
        if (orgNotification == null) {
            return false;
        }
        if (ContextHolder.getHostPackageName().equals(pkg) || this.helper.isAllowed(id, orgNotification, pkg)) {
            return true;
        }
        return false;
    }

    @Override
    public IInterface createService(IBinder iBinder) {
        return asInterface(iBinder);
    }

    public INotificationManager asInterface(IBinder iBinder) {
        return INotificationManager.Stub.asInterface(iBinder);
    }

    /**
     * The remote call takes pkg before tag, the reverse of this method's parameter order. Failures
     * are logged and return null.
     */
    public Integer getOrgNotificationId2(int id, String tag, String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.getOrgNotificationId(id, pkg, tag, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Applies the same filtering as filterChannelList, but to groups. updateChannelGroup also
     * strips the prefix from every channel inside each kept group.
     */
    public Object filterChannelGroupList(Object orgObj, String callPkgName) {
        if (getInstance().shouldBypass(false)) {
            return orgObj;
        }
        try {
            if (ParceledListSliceRef.TYPE.isInstance(orgObj)) {
                List<NotificationChannelGroup> channelList = new ArrayList<>();
                List<NotificationChannelGroup> orgChannelList = ParceledListSliceRef.getList.invoke(orgObj);
                if (orgChannelList != null && orgChannelList.size() > 0) {
                    Iterator<NotificationChannelGroup> it = orgChannelList.iterator();
                    while (it.hasNext()) {
                        NotificationChannelGroup channelGroup = it.next();
                        if (getInstance().isChannelVisible(channelGroup.getId(), callPkgName)) {
                            getInstance().updateChannelGroup(channelGroup, callPkgName, true);
                            channelList.add(channelGroup);
                        }
                    }
                }
                return ParceledListSliceCompat.create(channelList);
            }
        } catch (Throwable th) {
            Logger.logError(th);
        }
        return orgObj;
    }

    /**
     * Returns null if the remote call fails.
     */
    public String getAvailableListeners() {
        try {
            return ((INotificationManager) getService()).getAvaliableNotificationListeners();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For outgoing ids with channel support, an existing prefixed channel wins, then an existing
     * raw channel, else the prefixed id. For example, pkg "com.a" with id "news" gives
     * "__lite__com.anews" unless only a raw "news" channel exists, in which case "news" is kept.
     * Incoming ids (fromCalvitia true) go through applyPackagePrefix, which strips the prefix.
     */
    public String mapChannelId(String pkgId, String channelPkg, boolean fromCalvitia) {
        if (shouldBypass(fromCalvitia)) {
            return pkgId;
        }
        // newId is computed before the support check but only returned when channels are
        // supported; otherwise pkgId comes back unchanged.
        String newId = applyPackagePrefix(pkgId, channelPkg, fromCalvitia);
        if (CompatChecker.supportsChannels()) {
            if (!fromCalvitia) {
                if (SystemNotificationService.getInstance().getNotificationChannel(newId) != null) {
                    return newId;
                }
                if (SystemNotificationService.getInstance().getNotificationChannel(pkgId) != null) {
                    return pkgId;
                }
            }
            return newId;
        }
        return pkgId;
    }

    public void createChannelGroupList(String pkg, List<String> groups) {
        try {
            ((INotificationManager) getService()).createNotificationChannelGroups(pkg, groups);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setNotificationsEnabledForPackage2(String pkg, boolean enabled) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            notificationManager.setNotificationsEnabledForPackage(pkg, UserIdUtils.getNoOp(), enabled);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Both channel and channel-group deletion report false when the remote call fails.
     */
    public boolean deleteNotificationChannel2(String pkg, String channelId) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.deleteNotificationChannel(pkg, channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * As in getOrgNotificationId2, pkg goes before tag in the remote call.
     */
    public String getOrgNotificationTag2(int id, String tag, String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.getOrgNotificationTag(id, pkg, tag, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * A failed call yields an empty list rather than null.
     */
    public List getAllListeners2() {
        try {
            return ((INotificationManager) getService()).getAllListeners();
        } catch (RemoteException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Maps every channel inside the group first, then the group's own id, which is written by
     * reflection through mId.
     */
    public void updateChannelGroup(NotificationChannelGroup channelGroup, String channelPkg, boolean fromCalvitia) {
        if (shouldBypass(fromCalvitia)) {
            return;
        }
        if (CompatChecker.supportsChannels()) {
            String pkgId = NotificationChannelGroupRef.mId.get(channelGroup);
            List<NotificationChannel> channelList = channelGroup.getChannels();
            if (channelList != null && channelList.size() > 0) {
                for (NotificationChannel channel : channelList) {
                    updateChannel(channel, channelPkg, fromCalvitia);
                }
            }
            NotificationChannelGroupRef.mId.set(channelGroup, mapGroupId(pkgId, channelPkg, fromCalvitia));
        }
    }

    public boolean deleteNotificationChannelGroup2(String pkg, String channelGroupId) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.deleteNotificationChannelGroup(pkg, channelGroupId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Adds the per-package prefix, or strips it when the id goes back to the virtual app.
    public String applyPackagePrefix(String id, String pkg, boolean fromCalvitia) {
        // A null id passes through unchanged in both directions.
        if (id == null) {
            return id;
        }
        // For example, pkg "com.a" gives the prefix "__lite__com.a", and an outgoing "news"
        // becomes "__lite__com.anews". An id that already has the prefix is left alone, so
        // repeated calls do not stack prefixes.
        String prefix = "__lite__" + pkg;
        if (!fromCalvitia) {
            if (id.startsWith(prefix)) {
                return id;
            }
            return prefix + id;
        } else if (id.startsWith(prefix)) {
            // String.replace removes every occurrence of the prefix, not only the leading one.
            return id.replace(prefix, "");
        } else {
            return id;
        }
    }

    @Deprecated
    public void addNotification2(int id, String tag, String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            // The remote argument order is pkg then tag.
            notificationManager.addNotification(id, pkg, tag, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void cancelAllNotifications2(String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            notificationManager.cancelAllNotifications(pkg, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Removes entries in place through the iterator, so channels must be a mutable list. Ids
     * carrying the caller's prefix are dropped, and null channels or empty ids are skipped.
     */
    public void removeChannelsWithPrefix(List<NotificationChannel> channels, String callPkgName) {
        if (channels == null || !CompatChecker.supportsChannels()) {
            return;
        }
        String prefix = "__lite__" + callPkgName;
        Iterator<NotificationChannel> it = channels.iterator();
        while (it.hasNext()) {
            NotificationChannel channel = it.next();
            if (channel != null && !TextUtils.isEmpty(channel.getId()) && channel.getId().startsWith(prefix)) {
                it.remove();
            }
        }
    }

    /**
     * An id is visible when bypassing, or when it carries this package's prefix or no "__lite__"
     * prefix at all. With pkg "com.a", "__lite__com.anews" and "news" are visible but
     * "__lite__com.bnews" is not. A null id or pkg is hidden.
     */
    public boolean isChannelVisible(String id, String pkg) {
        return shouldBypass(false) || (id != null && pkg != null && (id.startsWith("__lite__" + pkg) || !id.startsWith("__lite__")));
    }

    public int dealNotificationId2(int id, String tag, String pkg) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            return notificationManager.dealNotificationId(id, tag, pkg, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
            // Falls back to the caller's original id if the service cannot be reached.
            return id;
        }
    }

    public void addNotificationWithOrigin2(int id, int userId, String pkg, String fromPkg, String tag) {
        try {
            INotificationManager notificationManager = (INotificationManager) getService();
            // Parameters are reordered here: the remote call receives fromPkg, tag, then pkg.
            notificationManager.addNotificationWithOrigin(id, userId, fromPkg, tag, pkg, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Rewrites the channel id through the mId reflection field, then the group id via setGroup.
     * Where conversations are supported, a non-empty parent channel id is mapped too, and the
     * conversation id is kept as it is.
     */
    public void updateChannel(NotificationChannel channel, String channelPkg, boolean fromCalvitia) {
        if (shouldBypass(fromCalvitia)) {
            return;
        }
        if (CompatChecker.supportsChannels()) {
            String pkgId = NotificationChannelRef.mId.get(channel);
            NotificationChannelRef.mId.set(channel, mapChannelId(pkgId, channelPkg, fromCalvitia));
            channel.setGroup(mapGroupId(channel.getGroup(), channelPkg, fromCalvitia));
            if (CompatChecker.supportsConversations()) {
                String parentChannelId = channel.getParentChannelId();
                if (!TextUtils.isEmpty(parentChannelId)) {
                    channel.setConversationId(mapChannelId(parentChannelId, channelPkg, fromCalvitia), channel.getConversationId());
                }
            }
        }
    }

    /**
     * Unlike canPostNotification, there is no host-package shortcut here; the virtual client's own
     * package name is checked with isAllowed.
     */
    public boolean canPostNotificationForClient(int id, Notification orgNotification) {
        if (orgNotification == null) {
            return false;
        }
        String pkg = VirtualClient.getInst().getVirtualClientPkgName();
        return this.helper.isAllowed(id, orgNotification, pkg);
    }

    /**
     * Remote failures are printed and treated as access not granted.
     */
    public boolean isListenerAccessGranted(ComponentName cmpName) {
        try {
            return ((INotificationManager) getService()).isNotificationListenerAccessGranted(cmpName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
