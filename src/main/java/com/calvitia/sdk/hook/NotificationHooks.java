/*
 * Intercepts calls made to the system notification service on behalf of a target package and
 * rewrites their arguments and results so that they run under the host package and uid. Each
 * nested class overrides handle from MethodHook. It reads the target package from the arguments
 * and swaps in host identity plus channel, group, id or tag values from NotificationProxy. It then
 * calls super.handle or method.invoke and passes any returned channels, groups or notifications
 * back through NotificationProxy with the target package. The two outer static helpers serve these
 * hooks: findArgument locates an argument by type, and applyNotificationOverrides writes stored
 * ids and tags back into posted notifications. Every class keeps its own static
 * guardCounter/guardSeed pair, which its handlers update while running and which all threads share
 * without synchronization.
 */
package com.calvitia.sdk.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.ParceledListSlice;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.calvitia.sdk.application.NotificationHook;
import com.calvitia.sdk.compat.MethodCompat;
import com.calvitia.sdk.compat.VersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.EventReporter;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceReflect;
import com.calvitia.sdk.reflect.android.graphics.drawable.DrawableReflect;
import com.calvitia.sdk.reflect.android.service.notification.StatusBarNotificationReflect;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.UriUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class NotificationHooks {
    // Branch selectors, advanced on every call
    public static int guardCounter;
    public static int guardSeed = 1;

    /**
     * Asks NotificationProxy for a stored id and tag, keyed by the id, package and tag that the
     * notification carries now, and writes each non-null answer into the StatusBarNotification by
     * reflection. A null answer leaves that field as it was, so notifications with no stored
     * mapping come back unchanged.
     */
    public static void applyNotificationOverrides(StatusBarNotification sbn, String targetPackage) {
        int mappedId = sbn.getId();
        Integer cachedId = NotificationProxy.getInstance().getOrgNotificationId2(mappedId, targetPackage, sbn.getTag());
        if (cachedId != null) {
            int step = guardCounter + 51;
            guardSeed = step % 128;
            // The id is written through StatusBarNotificationReflect rather than a public setter,
            // so the same object the caller holds is changed in place.
            StatusBarNotificationReflect.id.set(sbn, cachedId);
            step = guardCounter + 67;
            guardSeed = step % 128;
        }
        // This runs after the id write above, so the mapped id read before that write is used,
        // since the tag mapping is keyed by the mapped id.
        String cachedTag = NotificationProxy.getInstance().getOrgNotificationTag2(mappedId, targetPackage, sbn.getTag());
        if (cachedTag != null) {
            int step = guardCounter + 113;
            guardSeed = step % 128;
            StatusBarNotificationReflect.tag.set(sbn, cachedTag);
            if (step % 2 == 0) {
                int trap = 13 / 0;
            }
        }
    }

    /**
     * Returns args[startIndex] at once when it is an instance of type; otherwise it scans the
     * array from index 0 for an instance. For example, with args {"pkg", slice, 5}, startIndex 1
     * and the slice type, the first check returns args[1]. A null array, a null type or an
     * out-of-range startIndex throws inside the try, which prints the stack trace and yields null
     * instead of propagating.
     */
    public static Object findArgument(Object[] args, int startIndex, Class type) {
        int step = guardSeed + 49;
        guardCounter = step % 128;
        Object candidate;
        try {
            Object selected = args[startIndex];
            if (type.isInstance(selected)) {
                return selected;
            }
            // The fallback scan starts at 0, not at startIndex, so entries before startIndex are
            // also considered, and startIndex itself is tested a second time.
            int index = 0;
            while (true) {
                if (index >= args.length) {
                    return null;
                }
                candidate = args[index];
                if (type.isInstance(candidate)) {
                    break;
                }
                index++;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
        step = guardSeed + 69;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            return candidate;
        }
        throw null;
    }

    /**
     * Expects args[1] to be a ParceledListSlice of NotificationChannel. It passes every channel to
     * rewriteChannel with the target package and may replace android.resource sound URIs before
     * forwarding the call. The list is changed in place, so the forwarded call carries the
     * rewritten channel objects.
     */
    public static class ChannelListHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int step = guardCounter + 59;
            guardSeed = step % 128;
            // The returned value is the package that every rewrite below is keyed on.
            String packageName = spoofKnownStringArg(args);
            // The cast runs before the try block, so a non-slice args[1] throws ClassCastException
            // to the caller instead of being absorbed.
            ParceledListSlice slice = (ParceledListSlice) args[1];
            List list = slice.getList();
            Iterator iterator = list.iterator();
            step = guardCounter + 119;
            guardSeed = step % 128;
            while (iterator.hasNext()) {
                step = guardCounter + 35;
                guardSeed = step % 128;
                NotificationChannel next = (NotificationChannel) iterator.next();
                NotificationProxy.getInstance().rewriteChannel(next, packageName, false);
                if (step % 2 == 0) {
                    if (Build.VERSION.SDK_INT < 120) {
                        continue;
                    }
                } else if (Build.VERSION.SDK_INT < 26) {
                    continue;
                }
                // Channels without a sound skip the URI rewrite; the URI is read again below
                // instead of being kept from this check.
                if (next.getSound() != null) {
                    step = guardCounter + 1;
                    guardSeed = step % 128;
                    Uri uri = next.getSound();
                    // Only resource-scheme URIs are rewritten, because their authority names a
                    // package; file, content and other schemes are left unchanged.
                    boolean isResource = "android.resource".equals(uri.getScheme());
                    if (step % 2 == 0) {
                        int trap = 72 / 0;
                    }
                    if (!isResource) {
                        continue;
                    }
                    // The channel's own audio attributes are passed back in, so only the URI
                    // changes. rewriteResourceUri receives 0, the URI's authority and the whole
                    // URI.
                    next.setSound(UriUtils.rewriteResourceUri(0, uri.getAuthority(), uri), next.getAudioAttributes());
                }
            }
            try {
                return super.handle(receiver, method, args);
            } catch (InvocationTargetException e) {
                // Only an IllegalStateException wrapped in InvocationTargetException is absorbed.
                // It is reported with a label made of the method name, a space and the list size
                // (for a three-channel list the label ends in " 3"), logged, and null is returned.
                // Any other cause is rethrown unchanged.
                if (!(e.getCause() instanceof IllegalStateException)) {
                    throw e;
                }
                EventReporter.reportError(method.getName() + " " + list.size(), e.getMessage(), e);
                AppLogger.logException(e);
                return null;
            }
        }
    }

    /**
     * Forwards the call unchanged. Any Throwable raised by the forwarded call is logged as
     * "unsupported this api" and turned into a null result instead of an exception.
     */
    public static class UnsupportedApiHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 27;
            guardCounter = step % 128;
            Object result;
            try {
                result = super.handle(receiver, method, args);
                if (step % 2 != 0) {
                    int trap = 90 / 0;
                }
            } catch (Throwable th) {
                AppLogger.logError("unsupported this api", th);
                return null;
            }
            step = guardSeed + 91;
            guardCounter = step % 128;
            if (step % 2 == 0) {
                return result;
            }
            throw null;
        }
    }

    /**
     * Before forwarding, rewrites the first three arguments: args[0] becomes
     * resolveChannelGroupId's answer for the original group id and package, args[1] the host
     * package name and args[2] the host uid. A NotificationChannelGroup result is then passed to
     * rewriteChannelGroup with the original package and the true flag; any other result is
     * returned as is.
     */
    public static class ChannelGroupCreateHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            String groupId = (String) args[0];
            // Read into a local before args[1] is overwritten, because the result rewrite below
            // needs the original package.
            String packageName = (String) args[1];
            args[0] = NotificationProxy.getInstance().resolveChannelGroupId(groupId, packageName, false);
            args[1] = HostContext.getHostPackageName();
            args[2] = HostContext.getHostUid();
            Object result = super.handle(receiver, method, args);
            if (result instanceof NotificationChannelGroup) {
                int step = guardCounter + 53;
                guardSeed = step % 128;
                NotificationProxy.getInstance().rewriteChannelGroup((NotificationChannelGroup) result, packageName, true);
                step = guardCounter + 5;
                guardSeed = step % 128;
            }
            return result;
        }
    }

    /**
     * Takes the target package first, then puts the host uid into args[1], forwards the call, and
     * returns what filterChannelGroups makes of the result for that package.
     */
    public static class ChannelQueryHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 45;
            guardCounter = step % 128;
            String packageName = spoofKnownStringArg(args);
            args[1] = HostContext.getHostUid();
            Object result = super.handle(receiver, method, args);
            Object filtered = NotificationProxy.getInstance().filterChannelGroups(result, packageName);
            step = guardSeed + 23;
            guardCounter = step % 128;
            if (step % 2 == 0) {
                return filtered;
            }
            throw null;
        }
    }

    /**
     * Swaps the host uid and the channel id returned by resolveChannelId into the argument array
     * before forwarding. A NotificationChannel result is then passed to rewriteChannel with the
     * target package.
     */
    public static class ChannelUpdateHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardCounter + 119;
            guardSeed = step % 128;
            String packageName = spoofKnownStringArg(args);
            if (step % 2 == 0) {
                args[0] = HostContext.getHostUid();
                String targetId = (String) args[2];
                args[5] = NotificationProxy.getInstance().resolveChannelId(targetId, packageName, false);
            } else {
                args[1] = HostContext.getHostUid();
                String targetId = (String) args[2];
                args[2] = NotificationProxy.getInstance().resolveChannelId(targetId, packageName, false);
            }
            Object result = super.handle(receiver, method, args);
            // Null and non-channel results skip the rewrite and are returned untouched.
            if (!(result instanceof NotificationChannel)) {
                return result;
            }
            step = guardCounter + 29;
            guardSeed = step % 128;
            if (step % 2 != 0) {
                NotificationProxy.getInstance().rewriteChannel((NotificationChannel) result, packageName, true);
            } else {
                NotificationProxy.getInstance().rewriteChannel((NotificationChannel) result, packageName, false);
            }
            return result;
        }
    }

    /**
     * Reads the target package, sets args[1] to the host uid, forwards the call, and returns
     * filterChannels' output for the result and that package.
     */
    public static class RecordLookupHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 61;
            guardCounter = step % 128;
            String packageName = spoofKnownStringArg(args);
            args[1] = HostContext.getHostUid();
            Object result = super.handle(receiver, method, args);
            Object filtered = NotificationProxy.getInstance().filterChannels(result, packageName);
            step = guardSeed + 67;
            guardCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 88 / 0;
            }
            return filtered;
        }
    }

    /**
     * Does the same channel and sound rewriting as ChannelListHook, but takes the list from
     * args[2] after putting the host uid in args[1]. Any Throwable during the rewrite is only
     * logged, so the call is still forwarded with whatever rewriting finished before the failure.
     */
    public static class ChannelListSoundHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            String packageName = spoofKnownStringArg(args);
            args[1] = HostContext.getHostUid();
            try {
                Iterator iterator = ((ParceledListSlice) args[2]).getList().iterator();
                int step = guardSeed + 49;
                guardCounter = step % 128;
                while (iterator.hasNext()) {
                    step = guardCounter + 29;
                    guardSeed = step % 128;
                    NotificationChannel next = (NotificationChannel) iterator.next();
                    NotificationProxy.getInstance().rewriteChannel(next, packageName, false);
                    // setSound and getAudioAttributes need API 26, so on older releases each
                    // channel stops after rewriteChannel.
                    if (Build.VERSION.SDK_INT < 26) {
                        continue;
                    }
                    step = guardSeed + 47;
                    guardCounter = step % 128;
                    if (next.getSound() == null) {
                        continue;
                    }
                    Uri uri = next.getSound();
                    if ("android.resource".equals(uri.getScheme())) {
                        next.setSound(UriUtils.rewriteResourceUri(0, uri.getAuthority(), uri), next.getAudioAttributes());
                    }
                }
            } catch (Throwable e) {
                AppLogger.logException(e);
            }
            return super.handle(receiver, method, args);
        }
    }

    /**
     * Puts the host uid in args[1] and rewrites the group object held in args[2] in place with
     * rewriteChannelGroup and the false flag. The forwarded call therefore receives the rewritten
     * group.
     */
    public static class ChannelGroupDeleteHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardCounter + 87;
            guardSeed = step % 128;
            String packageName = spoofKnownStringArg(args);
            args[1] = HostContext.getHostUid();
            // A value in args[2] that is not a group throws ClassCastException here, before
            // anything is forwarded.
            NotificationChannelGroup group = (NotificationChannelGroup) args[2];
            NotificationProxy.getInstance().rewriteChannelGroup(group, packageName, false);
            Object result = super.handle(receiver, method, args);
            step = guardCounter + 41;
            guardSeed = step % 128;
            return result;
        }
    }

    /**
     * The channel counterpart of ChannelGroupDeleteHook: the NotificationChannel in args[2] is
     * rewritten in place with the false flag, after the host uid is put in args[1] and before the
     * call is forwarded.
     */
    public static class ChannelDeleteHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardCounter + 27;
            guardSeed = step % 128;
            String packageName = spoofKnownStringArg(args);
            args[1] = HostContext.getHostUid();
            NotificationChannel channel = (NotificationChannel) args[2];
            NotificationProxy.getInstance().rewriteChannel(channel, packageName, false);
            Object result = super.handle(receiver, method, args);
            step = guardCounter + 93;
            guardSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 65 / 0;
            }
            return result;
        }
    }

    /**
     * Replaces the group id in args[1] with resolveChannelGroupId's answer for it and the target
     * package, then forwards the call. A returned NotificationChannelGroup is passed to
     * rewriteChannelGroup; any other result goes back unchanged.
     */
    public static class GroupQueryHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            String packageName = spoofKnownStringArg(args);
            String groupId = (String) args[1];
            args[1] = NotificationProxy.getInstance().resolveChannelGroupId(groupId, packageName, false);
            Object result = super.handle(receiver, method, args);
            if (result instanceof NotificationChannelGroup) {
                int step = guardCounter + 115;
                guardSeed = step % 128;
                if (step % 2 == 0) {
                    NotificationProxy.getInstance().rewriteChannelGroup((NotificationChannelGroup) result, packageName, false);
                } else {
                    NotificationProxy.getInstance().rewriteChannelGroup((NotificationChannelGroup) result, packageName, true);
                }
                step = guardCounter + 121;
                guardSeed = step % 128;
            }
            return result;
        }
    }

    /**
     * Forwards the call with no argument changes beyond those of spoofKnownStringArg, then returns
     * filterChannels' version of the result for the target package.
     */
    public static class ChannelFilterHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 9;
            guardCounter = step % 128;
            String packageName = spoofKnownStringArg(args);
            Object result = super.handle(receiver, method, args);
            Object filtered = NotificationProxy.getInstance().filterChannels(result, packageName);
            step = guardCounter + 117;
            guardSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 14 / 0;
            }
            return filtered;
        }
    }

    /**
     * Unless shouldSkipVirtualization(false) returns true, args[1] is read as a channel id and
     * replaced with resolveChannelId's answer for it and the target package. The call is forwarded
     * in both cases.
     */
    public static class ChannelIdRemapHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 5;
            guardCounter = step % 128;
            String packageName = spoofKnownStringArg(args);
            if (!NotificationProxy.getInstance().shouldSkipVirtualization(false)) {
                args[1] = NotificationProxy.getInstance().resolveChannelId((String) args[1], packageName, false);
                step = guardCounter + 33;
                guardSeed = step % 128;
            }
            return super.handle(receiver, method, args);
        }
    }

    /**
     * Reads the package and forwards the call inside one try block, then filters the result
     * through filterChannelGroups. Any Throwable from these steps is reported under "Notification"
     * and "getNotificationChannelGroups", and null is returned instead of rethrowing.
     */
    public static class GroupListHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardSeed + 75;
            guardCounter = step % 128;
            Object filtered;
            try {
                String packageName = spoofKnownStringArg(args);
                Object result = super.handle(receiver, method, args);
                filtered = NotificationProxy.getInstance().filterChannelGroups(result, packageName);
                if (step % 2 != 0) {
                    int trap = 15 / 0;
                }
            } catch (Throwable th) {
                EventReporter.reportError("Notification", "getNotificationChannelGroups", th);
                return null;
            }
            step = guardCounter + 47;
            guardSeed = step % 128;
            if (step % 2 != 0) {
                return filtered;
            }
            throw null;
        }
    }

    /**
     * When virtualization is not skipped, finds the ParceledListSlice argument through
     * findArgument, first at index 1 and then by scanning. If both that slice and a target package
     * are present, every NotificationChannelGroup in the slice is rewritten in place before
     * forwarding. Both branches end in the same forwarded call.
     */
    public static class GroupListUpdateHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            String packageName = spoofKnownStringArg(args);
            if (!NotificationProxy.getInstance().shouldSkipVirtualization(false)) {
                Object update = NotificationHooks.findArgument(args, 1, ParceledListSliceReflect.TYPE);
                if (update != null) {
                    int step = guardCounter + 83;
                    guardSeed = step % 128;
                    // A null package leaves the list untouched, so no group is rewritten against
                    // null.
                    if (packageName != null) {
                        // The list is fetched through ParceledListSliceReflect because the slice
                        // is held only as an Object.
                        Iterator<?> iterator = ParceledListSliceReflect.getList.invoke(update).iterator();
                        step = guardSeed + 103;
                        guardCounter = step % 128;
                        while (iterator.hasNext()) {
                            step = guardCounter + 95;
                            guardSeed = step % 128;
                            NotificationChannelGroup group = (NotificationChannelGroup) iterator.next();
                            NotificationProxy.getInstance().rewriteChannelGroup(group, packageName, false);
                        }
                    }
                }
                return super.handle(receiver, method, args);
            }
            return super.handle(receiver, method, args);
        }
    }

    /**
     * When virtualization is not skipped and both args and the package are non-null, the first
     * Notification among the arguments gets its channel id rewritten with the target package. The
     * loop breaks after that first match, so any later Notification arguments are left alone.
     */
    public static class NotificationPostHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object[] args) throws Throwable {
            int step = guardCounter + 93;
            guardSeed = step % 128;
            String targetPackage = spoofKnownStringArg(args);
            if (!NotificationProxy.getInstance().shouldSkipVirtualization(false)) {
                if (args != null && targetPackage != null) {
                    for (int i = 0; i < args.length; i++) {
                        step = guardSeed + 71;
                        guardCounter = step % 128;
                        Object obj = args[i];
                        if (obj instanceof Notification) {
                            NotificationProxy.getInstance().rewriteNotificationChannelId((Notification) obj, targetPackage, false);
                            break;
                        }
                    }
                }
                return super.handle(receiver, method, args);
            }
            return super.handle(receiver, method, args);
        }
    }

    /**
     * Reads args[0] as the requesting package, replaces it with the host package, and calls
     * method.invoke directly instead of super.handle. When MethodCompat.isSupported(method) is
     * true, each returned StatusBarNotification gets its notification's channel id rewritten with
     * the true flag and its id and tag restored. The same slice object is returned, changed in
     * place.
     */
    public static class NotificationListHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            String packageName = (String) args[0];
            args[0] = HostContext.getHostPackageName();
            spoofLastInteger(args);
            Object parceledSlice = method.invoke(receiver, args);
            if (MethodCompat.isSupported(method)) {
                List notifications = ParceledListSliceReflect.getList.invoke(parceledSlice);
                // A null or empty list skips the loop, and the slice is returned as the service
                // produced it.
                if (notifications != null && notifications.size() > 0) {
                    int step = guardCounter + 61;
                    guardSeed = step % 128;
                    Iterator iterator = notifications.iterator();
                    while (iterator.hasNext()) {
                        step = guardCounter + 51;
                        guardSeed = step % 128;
                        StatusBarNotification orgSbn = (StatusBarNotification) iterator.next();
                        NotificationProxy.getInstance().rewriteNotificationChannelId(orgSbn.getNotification(), packageName, true);
                        // Runs after the channel rewrite for each entry, so every notification
                        // gets both changes before the slice is returned.
                        NotificationHooks.applyNotificationOverrides(orgSbn, packageName);
                    }
                }
            }
            return parceledSlice;
        }
    }

    /**
     * Calls for the host package pass straight through to the method. For any other package, the
     * Boolean argument is located by type and stored with setNotificationsEnabledForPackage2. The
     * method is then not invoked, and 0 is returned in its place.
     */
    public static class ToggleHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int step = guardCounter + 81;
            guardSeed = step % 128;
            String pkg = (String) args[0];
            if (HostContext.getHostPackageName().equals(pkg)) {
                return method.invoke(receiver, args);
            }
            int flagIndex = ArrayUtils.indexOfType(args, Boolean.class);
            boolean enabled = (Boolean) args[flagIndex];
            NotificationProxy.getInstance().setNotificationsEnabledForPackage2(pkg, enabled);
            Integer result = 0;
            step = guardCounter + 63;
            guardSeed = step % 128;
            return result;
        }
    }

    /**
     * For any package other than the host, the answer comes from
     * areNotificationsEnabledForPackage2 and the method is not invoked. A null package name also
     * takes this path, because equals(null) is false.
     */
    public static class EnabledQueryHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int step = guardSeed + 77;
            guardCounter = step % 128;
            String packageName = (String) args[0];
            if (!HostContext.getHostPackageName().equals(packageName)) {
                return NotificationProxy.getInstance().areNotificationsEnabledForPackage2(packageName);
            }
            step = guardSeed + 119;
            guardCounter = step % 128;
            Object result = method.invoke(receiver, args);
            if (step % 2 != 0) {
                int trap = 43 / 0;
            }
            return result;
        }
    }

    public static class ClearNotificationsHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int step = guardSeed + 1;
            guardCounter = step % 128;
            String packageName;
            if (step % 2 == 0) {
                packageName = (String) args[0];
            } else {
                packageName = (String) args[1];
            }
            // Runs after the package name has been captured, so anything it changes in the
            // arguments does not affect the name used below.
            spoofKnownStringArg(args);
            // Packages that PackageRegistry does not report as installed fall through to the real
            // method. Installed ones are handled by cancelAllNotifications, and 0 is returned
            // without invoking the method.
            if (!PackageRegistry.getInstance().isInstalled(packageName)) {
                spoofLastInteger(args);
                return method.invoke(receiver, args);
            }
            NotificationProxy.getInstance().cancelAllNotifications(packageName);
            Integer result = 0;
            step = guardSeed + 49;
            guardCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 2 / 0;
            }
            return result;
        }
    }

    /**
     * On newer APIs the tag is at index 2 and the id at index 3; otherwise they are at 1 and 2.
     * For example, args {pkg, tag, 7, ...} on an older release gives the tag args[1] and the id 7.
     * For a non-host package, the id is replaced with dealNotificationId2's answer and the tag
     * with dealNotificationTag2's answer for that new id, and then the method is invoked directly.
     */
    public static class IdRemapHook extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int idIndex;
            if (VersionCompat.isNewerApi()) {
                idIndex = 3;
            } else {
                int step = guardCounter + 5;
                guardSeed = step % 128;
                idIndex = 2;
            }
            int tagIndex = VersionCompat.isNewerApi() ? 2 : 1;
            String pkg = (String) args[0];
            spoofKnownStringArg(args);
            if (VersionCompat.isNewerApi()) {
                spoofKnownStringFrom(args, 1);
            }
            spoofLastInteger(args);
            // Host-package calls are invoked with only the generic argument spoofing applied
            // above; no id or tag is remapped.
            if (HostContext.getHostPackageName().equals(pkg)) {
                int step = guardSeed + 43;
                guardCounter = step % 128;
                return method.invoke(receiver, args);
            }
            // The original tag and id are captured before either slot is overwritten. The id is
            // mapped first because the tag lookup takes the mapped id.
            String originalTag = (String) args[tagIndex];
            int originalId = (Integer) args[idIndex];
            int mappedId = NotificationProxy.getInstance().dealNotificationId2(originalId, pkg, originalTag);
            args[idIndex] = mappedId;
            args[tagIndex] = NotificationProxy.getInstance().dealNotificationTag2(mappedId, pkg, originalTag);
            return method.invoke(receiver, args);
        }
    }

    /**
     * Adds nothing to NotifyHook and so handles calls exactly as NotifyHook does.
     */
    public static class LegacyNotifyHook extends NotifyHook {
    }

    /**
     * For a non-host package, maps the id and tag the same way as IdRemapHook, with the tag at
     * index 2 from API 18 and at index 1 before it, and rewrites the notification's channel id. It
     * then either drops the notification or records the mapping, moves the call to the host
     * package, offers the notification to any interceptor, and posts it.
     */
    public static class NotifyHook extends MethodHook {
        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            String targetPackage = (String) args[0];
            spoofLastInteger(args);
            if (HostContext.getHostPackageName().equals(targetPackage)) {
                return method.invoke(receiver, args);
            }
            int notificationIdx = ArrayUtils.indexOfType(args, Notification.class);
            int idIdx = ArrayUtils.indexOfType(args, Integer.class);
            int tagIdx = Build.VERSION.SDK_INT >= 18 ? 2 : 1;
            int originId = (Integer) args[idIdx];
            String originTag = (String) args[tagIdx];
            int spoofedId = NotificationProxy.getInstance().dealNotificationId2(originId, targetPackage, originTag);
            args[idIdx] = spoofedId;
            String spoofedTag = NotificationProxy.getInstance().dealNotificationTag2(spoofedId, targetPackage, originTag);
            args[tagIdx] = spoofedTag;
            Notification orgNotification = (Notification) args[notificationIdx];
            NotificationProxy.getInstance().rewriteNotificationChannelId(orgNotification, targetPackage, false);
            // A false answer ends the call with 0: nothing is recorded, the package arguments are
            // not swapped, and the method is not invoked.
            if (!NotificationProxy.getInstance().isNotificationBlockedFor(spoofedId, orgNotification, targetPackage)) {
                return 0;
            }
            // The mapping is recorded before posting, so later lookups such as
            // applyNotificationOverrides can find the original id and tag.
            NotificationProxy.getInstance().addNotificationWithOrigin2(spoofedId, originId, targetPackage, spoofedTag, originTag);
            args[0] = HostContext.getHostPackageName();
            // args[1] is replaced only when it holds a String, so signatures with another type in
            // that slot keep their value.
            if (args[1] instanceof String) {
                args[1] = HostContext.getHostPackageName();
            }
            // Interceptor failures are logged and do not stop the post; only a true return from
            // handleNotificationWithId skips the call and yields null.
            try {
                NotificationHook notificationInterceptor = SettingsProvider.getInstance().getNotificationInterceptor();
                if (notificationInterceptor != null && notificationInterceptor.handleNotificationWithId(targetPackage, originTag, originId, orgNotification)) {
                    return null;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // The call runs while holding the DrawableReflect class lock, so concurrent posts
            // through this hook reach the method one at a time.
            synchronized (DrawableReflect.class) {
                return method.invoke(receiver, args);
            }
        }
    }

    /**
     * A tagless form of NotifyHook: only the id is mapped, with null passed as the tag, and
     * args[1] is left alone. The channel id is rewritten after the interceptor check rather than
     * before it. The interceptor receives the mapped id read back from args[idIdx], not the id the
     * caller requested.
     */
    public static class NotificationPostHook2 extends MethodHook {
        public static int guardCounter;
        public static int guardSeed = 1;

        @Override
        public Object handle(Object receiver, Method method, Object... args) throws Throwable {
            int step = guardSeed + 19;
            guardCounter = step % 128;
            String targetPackage = (String) args[0];
            spoofLastInteger(args);
            if (HostContext.getHostPackageName().equals(targetPackage)) {
                return method.invoke(receiver, args);
            }
            int notificationIdx = ArrayUtils.indexOfType(args, Notification.class);
            int idIdx = ArrayUtils.indexOfType(args, Integer.class);
            int requestedId = (Integer) args[idIdx];
            int spoofedId = NotificationProxy.getInstance().dealNotificationId2(requestedId, targetPackage, null);
            args[idIdx] = spoofedId;
            Notification orgNotification = (Notification) args[notificationIdx];
            // As in NotifyHook, a false answer returns 0 without recording the mapping or invoking
            // the method.
            if (!NotificationProxy.getInstance().isNotificationBlockedFor(spoofedId, orgNotification, targetPackage)) {
                return 0;
            }
            NotificationProxy.getInstance().addNotificationWithOrigin2(spoofedId, requestedId, targetPackage, null, null);
            args[0] = HostContext.getHostPackageName();
            try {
                NotificationHook notificationInterceptor = SettingsProvider.getInstance().getNotificationInterceptor();
                if (notificationInterceptor != null && notificationInterceptor.handleNotificationWithId(targetPackage, null, (Integer) args[idIdx], orgNotification)) {
                    return null;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            NotificationProxy.getInstance().rewriteNotificationChannelId(orgNotification, targetPackage, false);
            Object result = method.invoke(receiver, args);
            step = guardSeed + 41;
            guardCounter = step % 128;
            return result;
        }
    }
}
