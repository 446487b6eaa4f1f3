/*
 * Base for notification hooks. The id-aware entry drops the tag and id and forwards to the older
 * method, which reports the notification as unhandled unless a subclass overrides it.
 */
package com.calvitia.sdk.application;

import android.app.Notification;

public abstract class NotificationHook implements ApplicationHook {
    @Deprecated
    public boolean handleNotification(String packageName, Notification notification) throws Exception {
        return false;
    }

    public boolean handleNotificationWithId(String packageName, String tag, int id, Notification notification) throws Exception {
        return handleNotification(packageName, notification);
    }

}
