package com.calvitia.sdk.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.android.app.NotificationChannelReflect;
import com.calvitia.sdk.utils.UriUtils;

import java.util.Locale;

public class NotificationChannelHelper {

    public static String defaultChannel = "notification_default";
    public static String daemonChannel = "notification_daemon";
    public static final String DEFAULT_CHANNEL_ID = "notification_default";
    public static final String DAEMON_CHANNEL_ID = "notification_daemon";

    public static boolean isChannelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && AppContext.getTargetSdkVersion() >= Build.VERSION_CODES.O;
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {

        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || AppContext.getTargetSdkVersion() < Build.VERSION_CODES.O) {
            return new Notification.Builder(context);
        }
        return new Notification.Builder(context, channelId);
    }

    public static String ensureChannel(Context context, String channelId, String label) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel;
        channel = manager.getNotificationChannel(channelId);
        if (channel == null) {
            // add channel
            channel = new NotificationChannel(channelId, label, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(String.format(Locale.US,
                    "Notification Channel for %s", label));
            channel.setSound(null, null);
            channel.setShowBadge(false);
            try {
                manager.createNotificationChannel(channel);
            } catch (Throwable e) {
                Logger.warn(e);
            }
        } else {
            // add sound
            Uri xSound = channel.getSound();
            if (xSound != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(xSound.getScheme())) {
                String authority = xSound.getAuthority();
                Uri sound = UriUtils.toUri(UidUtils.defaultUid(), authority, xSound);
                String pkgName = context.getPackageName();
                String realChannelId = NotificationProxy.getInstance()
                        .addOrStripChannelPrefix(channelId, pkgName, false);
                if (manager.getNotificationChannel(realChannelId) != null) {
                    return realChannelId;
                } else {
                    try {
                        AudioAttributes audioAttributes = channel.getAudioAttributes();
                        channel.setSound(sound, audioAttributes);
                        NotificationChannelReflect.mId.set(channel, realChannelId);
                        manager.createNotificationChannel(channel);
                        return realChannelId;
                    } catch (Exception e) {
                        Logger.warn(e);
                    }
                }
            }
        }

        return null;
    }
}
