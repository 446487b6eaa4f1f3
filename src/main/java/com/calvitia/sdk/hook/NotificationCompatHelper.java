/*
 * Rewrites notification-manager calls made on behalf of guest packages so that the system sees the
 * host package, and maps ids, tags, channels and groups between the two views. Each nested hook
 * extends HookBuilder and overrides invokeHook, which gets the reflected Method and its argument
 * array, edits the arguments in place, then forwards through method.invoke or super.invokeHook and
 * sometimes filters the result. All translation goes through the NotificationServiceProxy
 * singleton, so the post, cancel, channel and query hooks share its mapping state. An id mapped
 * when posting is looked up again when results come back. Several hooks forward calls unchanged
 * when the caller package already equals the host package.
 */
package com.calvitia.sdk.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.ParceledListSlice;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.calvitia.sdk.application.NotificationInterceptor;
import com.calvitia.sdk.compat.MethodCompat;
import com.calvitia.sdk.compat.VersionCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.event.EventReporter;
import com.calvitia.sdk.logger.SdkLogger;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceRef;
import com.calvitia.sdk.reflect.android.graphics.drawable.DrawableRef;
import com.calvitia.sdk.reflect.android.service.notification.StatusBarNotificationRef;
import com.calvitia.sdk.utils.ArrayHelper;
import com.calvitia.sdk.utils.UriHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class NotificationCompatHelper {

    // Returns args[index] if it has the given type, otherwise the first argument of that type.
    public static Object findInstance(Object[] args, int index, Class type) {
        // If index is past the end of args, or args is null, the first access throws; the catch
        // then returns null and the loop is never reached. For example, with args {"pkg", slice},
        // index 1 and a type matching slice, the first check returns slice at once.
        try {
            if (type.isInstance(args[index])) {
                return args[index];
            }
            for (int i = 0; i < args.length; i++) {
                if (type.isInstance(args[i])) {
                    return args[i];
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when no argument has the type or when an exception was caught.
        return null;
    }


    /**
     * Reverses the proxy's mapping on a StatusBarNotification that the system returned, writing
     * the looked-up id and tag straight into its fields through reflection.
     */
    public static void restoreIdAndTag(StatusBarNotification sbn, String pkg) {
        // Captured before the id field is overwritten, so the tag lookup below still uses the
        // mapped id.
        int mappedId = sbn.getId();
        Integer id = NotificationServiceProxy.getInstance().getOrgNotificationId2(mappedId, pkg, sbn.getTag());
        // Only writes when the proxy knows a mapping; a null lookup leaves the field as the system
        // reported it.
        if ((id == null ? 1 : 0) != 1) {
            StatusBarNotificationRef.id.set(sbn, id);
        }
        // sbn.getTag() still returns the mapped tag here, because only the id field has been
        // changed so far.
        String tag = NotificationServiceProxy.getInstance().getOrgNotificationTag2(mappedId, pkg, sbn.getTag());
        if ((tag == null ? 1 : 0) != 1) {
            StatusBarNotificationRef.tag.set(sbn, tag);
        }
    }

    /**
     * Adds nothing to NotificationNotifyHook, so it behaves the same way.
     */
    public static class ChannelSubclassHook extends NotificationNotifyHook {
    }

    public static class NotificationNotifyHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            // The caller package is read before any argument is replaced, and it keys every proxy
            // lookup below.
            final String pkg = (String) args[0];
            replaceLastZeroInteger(args);
            // Host-package calls are forwarded unchanged, apart from the replaceLastZeroInteger
            // edit above.
            if (ContextHolder.getHostPackageName().equals(pkg)) {
                return method.invoke(receiver, args);
            }
            int notificationIndex = ArrayHelper.indexOfClass(args, Notification.class);
            int idIndex = ArrayHelper.indexOfClass(args, Integer.class);
            // The tag position depends on the platform level: index 2 from API 18, otherwise index
            // 1.
            int tagIndex = Build.VERSION.SDK_INT >= 18 ? 2 : 1;
            int originalId = (int) args[idIndex];
            String originalTag = (String) args[tagIndex];

            // The id is mapped first, and the mapped id is then passed when mapping the tag.
            // Reordering these two calls would key the tag on the unmapped id.
            int id = NotificationServiceProxy.getInstance().dealNotificationId2(originalId, pkg, originalTag);
            args[idIndex] = id;
            String tag = NotificationServiceProxy.getInstance().dealNotificationTag2(id, pkg, originalTag);
            args[tagIndex] = tag;

            Notification notification = (Notification) args[notificationIndex];
            // The notification's channel id is rewritten before canPostNotification runs, so that
            // check sees the rewritten notification.
            NotificationServiceProxy.getInstance().updateNotificationChannelId(notification, pkg, false);
            // When posting is not allowed, the call returns 0 without reaching the system.
            if ((NotificationServiceProxy.getInstance().canPostNotification(id, notification, pkg) ? 1 : 0) == 0) {
                return 0;
            }
            // Records the mapped and original id and tag for this package, which the later reverse
            // lookups depend on.
            NotificationServiceProxy.getInstance().addNotificationWithOrigin2(id, originalId, pkg, tag, originalTag);

            // The system then sees the host as the poster. A second package argument is replaced
            // only when it is a String.
            args[0] = ContextHolder.getHostPackageName();
            if ((args[1] instanceof String ? 99 : 55) == 99) {
                args[1] = ContextHolder.getHostPackageName();
            }

            try {
                // An installed interceptor can veto the post, in which case null is returned and
                // nothing is sent. An exception from the interceptor is logged, and posting
                // continues.
                NotificationInterceptor intercept = SdkConfigManager.getInstance().getNotificationInterceptor();
                if ((intercept == null ? 0 : 1) != 0) {
                    boolean shouldIntercept = intercept.interceptNotification(pkg, originalTag, originalId, notification);
                    if (shouldIntercept) {
                        return null;
                    }
                }
            } catch (Exception e) {
                SdkLogger.logException(e);
            }

            // Holds the DrawableRef class lock during the call, so it is serialized with any other
            // code that synchronizes on that class.
            synchronized (DrawableRef.class) {
                return method.invoke(receiver, args);
            }
        }
    }

    /**
     * Follows the notify flow with these differences: the tag is treated as null throughout, only
     * args[0] is replaced, and the channel id is rewritten last, after the interceptor check.
     */
    public static class NotificationCancelHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            replaceLastZeroInteger(args);
            if (ContextHolder.getHostPackageName().equals(pkg)) {
                return method.invoke(receiver, args);
            }
            int notificationIndex = ArrayHelper.indexOfClass(args, Notification.class);
            int idIndex = ArrayHelper.indexOfClass(args, Integer.class);
            int originalId = (int) args[idIndex];
            // A null tag is passed, so the mapping depends on id and package only.
            int id = NotificationServiceProxy.getInstance().dealNotificationId2(originalId, pkg, null);
            args[idIndex] = id;
            Notification notification = (Notification) args[notificationIndex];
            // When the proxy refuses, the call returns 0 and the system is not called.
            if (!NotificationServiceProxy.getInstance().canPostNotification(id, notification, pkg)) {
                return 0;
            }
            NotificationServiceProxy.getInstance().addNotificationWithOrigin2(id, originalId, pkg, null, null);
            args[0] = ContextHolder.getHostPackageName();
            try {
                NotificationInterceptor intercept = SdkConfigManager.getInstance().getNotificationInterceptor();
                if ((intercept == null ? 15 : 63) != 15) {
                    if (intercept.interceptNotification(pkg, null, originalId, notification)) {
                        return null;
                    }
                }
            } catch (Exception e) {
                SdkLogger.logException(e);
            }

            // The rewrite happens here, after the mapping has been recorded, and not before the
            // permission check as in the notify hook.
            NotificationServiceProxy.getInstance().updateNotificationChannelId(notification, pkg, false);
            return method.invoke(receiver, args);
        }
    }

    /**
     * Maps the id and tag of a call whose argument positions depend on
     * VersionCompat.isNewApiLevel. It records nothing and checks no permission.
     */
    public static class ChannelIdRewriteHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {

            // The defaults are id 2 and tag 1. On the newer level they shift to id 3 and tag 2.
            int idIndex = 2;
            int tagIndex = 1;
            if (VersionCompat.isNewApiLevel()) {
                idIndex = 3;
            }
            if (VersionCompat.isNewApiLevel() == true) {
                tagIndex = 2;
            }
            // The package is taken from args[0] before the helper calls below edit the array.
            String pkg = (String) args[0];
            takeFirstStringArg(args);
            if (VersionCompat.isNewApiLevel() == true) {
                sanitizeStringFrom(args, 1);
            }
            replaceLastZeroInteger(args);
            if (ContextHolder.getHostPackageName().equals(pkg)) {
                return method.invoke(receiver, args);
            }

            String tag = (String) args[tagIndex];
            int id = (int) args[idIndex];
            // As in the notify hook, the tag is mapped using the already mapped id.
            id = NotificationServiceProxy.getInstance().dealNotificationId2(id, pkg, tag);
            args[idIndex] = id;
            args[tagIndex] = NotificationServiceProxy.getInstance().dealNotificationTag2(id, pkg, tag);
            return method.invoke(receiver, args);
        }
    }

    /**
     * For a package that PackageManagerProxy reports as installed, the proxy cancels all of its
     * notifications and 0 is returned without calling the system. Other packages are forwarded.
     */
    public static class ChannelCancelHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            takeFirstStringArg(args);
            if ((PackageManagerProxy.getInstance().isPackageInstalled2(pkg) ? 1 : 0) == 1) {
                NotificationServiceProxy.getInstance().cancelAllNotifications2(pkg);
                return 0;
            }
            // Runs only on the forwarding path.
            replaceLastZeroInteger(args);
            return method.invoke(receiver, args);
        }
    }


    /**
     * For guest packages, returns the enabled state held by the proxy as a boxed Boolean instead
     * of asking the system.
     */
    public static class ChannelCommitHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            if (!ContextHolder.getHostPackageName().equals(pkg)) {
                Boolean result = NotificationServiceProxy.getInstance().areNotificationsEnabledForPackage2(pkg);
                return result;
            }
            return method.invoke(receiver, args);
        }
    }

    /**
     * For guest packages, stores the flag in the proxy and returns 0 without calling the system.
     * Host calls are forwarded.
     */
    public static class ChannelDisableHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            if ((ContextHolder.getHostPackageName().equals(pkg) ? 0 : 1) != 1) {
                return method.invoke(receiver, args);
            }
            // The flag is taken from the first Boolean argument.
            int enableIndex = ArrayHelper.indexOfClass(args, Boolean.class);
            boolean enabled = (boolean) args[enableIndex];
            NotificationServiceProxy.getInstance().setNotificationsEnabledForPackage2(pkg, enabled);
            return 0;
        }
    }

    /**
     * Before forwarding, rewrites in place every element of the ParceledListSlice argument,
     * preferring index 1. Each element is cast to NotificationChannelGroup.
     */
    public static class ChannelListFilterHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            // When the proxy asks to bypass, the call is forwarded untouched.
            if (NotificationServiceProxy.getInstance().shouldBypass(false)) {
                return super.invokeHook(receiver, method, args);
            }
            Object list = findInstance(args, 1, ParceledListSliceRef.TYPE);
            // The rewrite needs both a list and a package; if either is missing, the call is
            // forwarded as is.
            if ((list != null ? 32 : 55) == 32 && (pkg == null ? 6 : 95) == 95) {
                Iterator iterator = ParceledListSliceRef.getList.invoke(list).iterator();
                while ((iterator.hasNext() ? 1 : 0) != 0) {
                    NotificationChannelGroup group = (NotificationChannelGroup) iterator.next();
                    NotificationServiceProxy.getInstance().updateChannelGroup(group, pkg, false);
                }
            }
            return super.invokeHook(receiver, method, args);
        }
    }


    /**
     * Forwards first, then passes the system's result through the proxy's channel filter for the
     * caller package.
     */
    public static class ChannelBlockHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            Object result = super.invokeHook(receiver, method, args);
            Object result2 = NotificationServiceProxy.getInstance().filterChannelList(result, pkg);
            return result2;
        }
    }


    /**
     * Maps the channel id in args[1] for the caller package unless the proxy bypasses.
     */
    public static class ChannelFilterHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            if (!NotificationServiceProxy.getInstance().shouldBypass(false)) {
                args[1] = NotificationServiceProxy.getInstance().mapChannelId((String) args[1], pkg, false);
            }
            return super.invokeHook(receiver, method, args);
        }
    }

    /**
     * Any failure, including one from the forwarded call, is reported under "Notification" and
     * turns into a null result.
     */
    public static class GroupListHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            try {
                String pkg = takeFirstStringArg(args);
                Object result = super.invokeHook(receiver, method, args);
                Object result3 = NotificationServiceProxy.getInstance().filterChannelGroupList(result, pkg);
                return result3;
            } catch (Throwable e) {
                EventReporter.reportError("Notification", "getNotificationChannelGroups", e);
                return null;
            }
        }
    }

    /**
     * Rewrites each channel in the list at args[1], then forwards the call.
     */
    public static class ChannelSoundHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            ParceledListSlice list = (ParceledListSlice) args[1];
            List<NotificationChannel> notificationChannels = list.getList();
            for (NotificationChannel notificationChannel : notificationChannels) {
                NotificationServiceProxy.getInstance().updateChannel(notificationChannel, pkg, false);
                // The SDK check comes first, so getSound is called only on API 26 and up. Only
                // sounds with the android.resource scheme are converted.
                if (Build.VERSION.SDK_INT >= 26 && (notificationChannel.getSound() == null ? 80 : 76) == 76 && (("android.resource".equals(notificationChannel.getSound().getScheme()) ? 9 : 14) == 9)) {
                    Uri soundUri = notificationChannel.getSound();
                    // The authority of the old URI is passed to UriHelper, and the audio
                    // attributes are kept when the sound is set again.
                    soundUri = UriHelper.convertResourceUri(0, soundUri.getAuthority(), soundUri);
                    notificationChannel.setSound(soundUri, notificationChannel.getAudioAttributes());
                }
            }
            try {
                return super.invokeHook(receiver, method, args);
            } catch (InvocationTargetException e) {
                // Only an IllegalStateException cause is swallowed. Any other target exception is
                // rethrown to the caller.
                if (!(e.getCause() instanceof IllegalStateException)) {
                    throw e;
                }
                // The report key is the method name followed by the channel count. For example,
                // three channels give the name, a space and "3".
                String msg = method.getName() + " " + notificationChannels.size();
                EventReporter.reportError(msg, e.getMessage(), e);
                SdkLogger.logException(e);
                return null;
            }
        }
    }

    /**
     * Like ChannelSoundHook, but the uid at args[1] becomes the host uid and the list sits at
     * args[2].
     */
    public static class ChannelSoundFixHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            try {
                ParceledListSlice list = (ParceledListSlice) args[2];
                List<NotificationChannel> notificationChannels = list.getList();
                for (NotificationChannel notificationChannel : notificationChannels) {
                    NotificationServiceProxy.getInstance().updateChannel(notificationChannel, pkg, false);
                    if (Build.VERSION.SDK_INT >= 26 && notificationChannel.getSound() != null) {
                        Uri soundUri = notificationChannel.getSound();
                        if (!"android.resource".equals(soundUri.getScheme())) {
                            continue;
                        }
                        soundUri = UriHelper.convertResourceUri(0, soundUri.getAuthority(), soundUri);
                        notificationChannel.setSound(soundUri, notificationChannel.getAudioAttributes());
                    }
                }
            } catch (Throwable e) {
                SdkLogger.logException(e);
            }


            return super.invokeHook(receiver, method, args);
        }
    }


    /**
     * Replaces the uid with the host uid and rewrites the single channel at args[2] before
     * forwarding.
     */
    public static class ChannelSaveHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {

            NotificationChannel channel;
            String pkg;
            pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            channel = (NotificationChannel) args[2];
            NotificationServiceProxy.getInstance().updateChannel(channel, pkg, false);
            return super.invokeHook(receiver, method, args);
        }
    }

    /**
     * Queries with the host uid, then filters the returned groups for the caller package.
     */
    public static class GroupQueryHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            Object result = super.invokeHook(receiver, method, args);
            Object result3 = NotificationServiceProxy.getInstance().filterChannelGroupList(result, pkg);
            return result3;
        }
    }

    /**
     * Replaces all three leading arguments: the mapped group id, the host package and the host
     * uid.
     */
    public static class GroupCreateHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = (String) args[0];
            String tag = (String) args[1];
            // mapGroupId receives the original args[0] and args[1] in that order.
            args[0] = NotificationServiceProxy.getInstance().mapGroupId(pkg, tag, false);
            args[1] = ContextHolder.getHostPackageName();
            args[2] = ContextHolder.getHostUid();
            Object result = super.invokeHook(receiver, method, args);
            // Only a NotificationChannelGroup result is updated. A null or other result is
            // returned as is.
            boolean shouldUpdateDelay = (result instanceof NotificationChannelGroup);
            if (!shouldUpdateDelay) {
                return result;
            }
            // The original args[1] value is passed as the package, with the flag set to true.
            NotificationServiceProxy.getInstance().updateChannelGroup((NotificationChannelGroup) result, tag, true);
            return result;
        }
    }


    /**
     * Rewrites the group in args[2] for the caller package, with the host uid at args[1], before
     * forwarding.
     */
    public static class GroupDeleteHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg;
            NotificationChannelGroup group;
            pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            group = (NotificationChannelGroup) args[2];
            NotificationServiceProxy.getInstance().updateChannelGroup(group, pkg, false);
            return super.invokeHook(receiver, method, args);
        }
    }

    /**
     * Forwards with the host uid and filters the result through the channel filter, not the group
     * filter.
     */
    public static class GroupPersistHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg;
            pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            Object result = super.invokeHook(receiver, method, args);
            return NotificationServiceProxy.getInstance().filterChannelList(result, pkg);
        }
    }

    /**
     * Maps the group id in args[1] before forwarding. A returned group is updated with the flag
     * set to true, and any other result is returned as is.
     */
    public static class GroupSaveHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg;
            pkg = takeFirstStringArg(args);
            String tag = (String) args[1];
            args[1] = NotificationServiceProxy.getInstance().mapGroupId(tag, pkg, false);
            Object result = super.invokeHook(receiver, method, args);
            if (!(result instanceof NotificationChannelGroup)) return result;
            NotificationServiceProxy.getInstance().updateChannelGroup((NotificationChannelGroup) result, pkg, true);
            return result;
        }
    }

    /**
     * Maps the channel id in args[2] and sets the host uid in args[1]. A returned channel is then
     * updated with the flag set to true.
     */
    public static class ChannelUpdateHook extends HookBuilder {
        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg = takeFirstStringArg(args);
            args[1] = ContextHolder.getHostUid();
            String channelId = (String) args[2];
            args[2] = NotificationServiceProxy.getInstance().mapChannelId(channelId, pkg, false);
            Object result = super.invokeHook(receiver, method, args);
            boolean channelUpdate = (result instanceof NotificationChannel);
            if (!channelUpdate) {
                return result;
            }
            NotificationServiceProxy.getInstance().updateChannel((NotificationChannel) result, pkg, true);
            return result;
        }
    }

    /**
     * Rewrites the channel id of only the first Notification argument, then stops scanning.
     */
    public static class NotificationPostHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            String pkg;
            pkg = takeFirstStringArg(args);
            // A bypass forwards the call without touching the notification.
            if (NotificationServiceProxy.getInstance().shouldBypass(false)) {
                return super.invokeHook(receiver, method, args);
            }
            if (args != null && pkg != null) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof Notification) {
                        NotificationServiceProxy.getInstance().updateNotificationChannelId((Notification) args[i], pkg, false);
                        break;
                    }
                }
            }
            return super.invokeHook(receiver, method, args);
        }
    }

    /**
     * Any failure of the forwarded call is logged, and null is returned instead of propagating the
     * error.
     */
    public static class UnsupportedApiHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object[] args) throws Throwable {
            try {
                return super.invokeHook(receiver, method, args);
            } catch (Throwable e) {
                SdkLogger.logMessage("unsupported this api", e);
                return null;
            }
        }
    }

    /**
     * Queries as the host, then maps every returned notification back to the guest's view in
     * place. The same result object is returned.
     */
    public static class ActiveNotificationsHook extends HookBuilder {

        @Override
        public Object invokeHook(Object receiver, Method method, Object... args) throws Throwable {
            // The guest package is saved before args[0] is overwritten, because the reverse
            // mapping below is keyed on it.
            String pkg = (String) args[0];
            args[0] = ContextHolder.getHostPackageName();
            replaceLastZeroInteger(args);
            Object result = method.invoke(receiver, args);
            // Only list-returning variants are post-processed. Other results pass through
            // unchanged.
            if (MethodCompat.returnsList(method)) {
                List list = ParceledListSliceRef.getList.invoke(result);
                if (list != null && list.size() > 0) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        StatusBarNotification notification = (StatusBarNotification) iterator.next();
                        // The channel id is mapped back with the flag set to true before
                        // restoreIdAndTag restores the original id and tag.
                        NotificationServiceProxy.getInstance().updateNotificationChannelId(notification.getNotification(), pkg, true);
                        restoreIdAndTag(notification, pkg);
                    }
                }
            }
            return result;
        }
    }

}
