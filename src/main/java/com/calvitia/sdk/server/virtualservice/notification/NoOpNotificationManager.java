/*
 * Stands in for the notification service and does no notification work at all: no argument is
 * stored or used, and any value a method returns is 0, null or false. Every method instead
 * rewrites one or both of the two static counters, each time as another counter value plus a
 * constant, modulo 128. Because nothing else is kept, the methods can be called in any order and
 * no call changes what a later one returns.
 */
package com.calvitia.sdk.server.virtualservice.notification;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;

import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;

import java.util.List;

/**
 * Carries no instance fields, so separate instances differ in nothing; the only state that
 * persists between calls is the pair of static counters, which all instances share.
 */
public class NoOpNotificationManager implements NotificationManager2 {
    // State counters driving the parity checks below
    public static int sCounter;
    /**
     * sIndex starts at 1 and sCounter at 0; each write below is (value + constant) % 128, so both
     * stay within 0..127 as long as they start non-negative.
     */
    public static int sIndex = 1;

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public int dealNotificationId(int id, String packageName, String tag, int userId) throws RemoteException {
        // Worked example with sIndex at its initial 1: sCounter is set to 52 and then to 36, and
        // only the second write remains; the id is never mapped, so 0 comes back whatever is
        // passed.
        int index = sIndex;
        sCounter = (index + 51) % 128;
        sCounter = (index + 35) % 128;
        return 0;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public String dealNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException {
        // With sIndex at 1, i is 104 and even, so sCounter becomes 104 and null is returned as the
        // tag.
        int i = sIndex + 103;
        sCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 94 / 0;
        }
        return null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public IBinder asBinder() {
        // No Binder stands behind this object, so it yields no binder to hand across a process;
        // with sIndex at 1, i is 114 and even, and null comes back.
        int i = sIndex + 113;
        sCounter = i % 128;
        if (i % 2 == 0) {
            return null;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void addNotification(int id, String packageName, String tag, int userId) throws RemoteException {
        // The notification is not recorded, so dealNotificationId and getOrgNotificationId cannot
        // report it later.
        int i = sIndex + 97;
        sCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 94 / 0;
        }
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void cancelAllNotifications(String packageName, int userId) throws RemoteException {
        // This write goes the other way, from sCounter into sIndex: with sCounter at 0, i is 67
        // and sIndex becomes 67.
        int i = sCounter + 67;
        sIndex = i % 128;
        if (i % 2 == 0) {
            int unused = 70 / 0;
        }
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void setNotificationsEnabledForPackage(String packageName, int userId, boolean enabled) throws RemoteException {
        // The enabled flag is dropped, so areNotificationsEnabledForPackage does not reflect
        // anything set here.
        sIndex = (sCounter + 111) % 128;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public boolean areNotificationsEnabledForPackage(String packageName, int userId) throws RemoteException {
        // sCounter is read once into counter, so both writes to sIndex start from the same
        // snapshot; with counter at 0, sIndex becomes 125 and then 15, i is 15 and odd, and false
        // is returned.
        int counter = sCounter;
        sIndex = (counter + 125) % 128;
        int i = counter + 15;
        sIndex = i % 128;
        if (i % 2 != 0) {
            return false;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public boolean deleteNotificationChannel(String packageName, String channelId) throws RemoteException {
        // The channel is not looked up, and the answer is false whenever a value is returned.
        sIndex = (sCounter + 63) % 128;
        int i = sIndex + 63;
        sCounter = i % 128;
        if (i % 2 == 0) {
            return false;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public boolean deleteNotificationChannelGroup(String packageName, String groupId) throws RemoteException {
        // Same single-snapshot pattern: with counter at 0, sIndex is set to 7 and then to 51, and
        // false comes back for every group id.
        int counter = sCounter;
        sIndex = (counter + 7) % 128;
        sIndex = (counter + 51) % 128;
        return false;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public TaskStackBuilder getNotificationChannelGroupsForPackage(String packageName, boolean includeDeleted) throws RemoteException {
        // A null result is the "nothing present" case; when this object sits behind the stub,
        // onTransact writes only a 0 flag for it.
        sCounter = (sIndex + 53) % 128;
        int i = sCounter + 121;
        sIndex = i % 128;
        if (i % 2 != 0) {
            return null;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public TaskStackBuilder getNotificationChannelsForPackage(String packageName, boolean includeDeleted) throws RemoteException {
        int index = sIndex;
        sCounter = (index + 61) % 128;
        int i = index + 13;
        sCounter = i % 128;
        if (i % 2 == 0) {
            return null;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
        int i = sIndex + 121;
        sCounter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void createNotificationChannels(String packageName, List channels) throws RemoteException {
        // The channel list is neither read nor kept; the single effect is sIndex = (sCounter + 91)
        // % 128.
        sIndex = (sCounter + 91) % 128;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void createNotificationChannelGroups(String packageName, List groups) throws RemoteException {
        // The group list is ignored in the same way, with 59 as the step.
        sIndex = (sCounter + 59) % 128;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public String getAvaliableNotificationListeners() throws RemoteException {
        // The null listener string reaches callers through the stub as a null written by
        // writeString.
        int i = sCounter + 125;
        sIndex = i % 128;
        if (i % 2 == 0) {
            int unused = 10 / 0;
        }
        sCounter = (sIndex + 95) % 128;
        return null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public List getAllListeners() throws RemoteException {
        // Two chained writes: with sIndex at 1, sCounter becomes 108 and sIndex becomes (108 + 71)
        // % 128 = 51.
        sCounter = (sIndex + 107) % 128;
        sIndex = (sCounter + 71) % 128;
        return null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException {
        // No component is ever granted access here; false is returned even for a null
        // componentName.
        sCounter = (sIndex + 15) % 128;
        sIndex = (sCounter + 73) % 128;
        return false;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public int getOrgNotificationId(int id, String packageName, String tag, int userId) throws RemoteException {
        // With sIndex at 1, sCounter becomes 62, i is 139 and sIndex becomes 11; since i is odd, 0
        // is returned.
        sCounter = (sIndex + 61) % 128;
        int i = sCounter + 77;
        sIndex = i % 128;
        if (i % 2 != 0) {
            return 0;
        }
        throw null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public String getOrgNotificationTag(int id, String packageName, String tag, int userId) throws RemoteException {
        // With sCounter at 0, sIndex becomes 47 and sCounter becomes 54; null is returned as the
        // original tag.
        sIndex = (sCounter + 47) % 128;
        sCounter = (sIndex + 7) % 128;
        return null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.notification.NotificationManager2
    public void addNotificationWithOrigin(int id, int originId, String packageName, String originPackageName, String tag, int userId) throws RemoteException {
        // Neither the origin id nor the origin package is kept; with sIndex at 1, i is 106 and
        // even, so the call returns.
        int i = sIndex + 105;
        sCounter = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }
}
