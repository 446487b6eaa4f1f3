package com.calvitia.sdk.client.hook.service.am;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.PackageManagerProxy;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.android.app.ActivityManagerRef;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.utils.ArgUtils;
import com.calvitia.sdk.utils.IntentUtils;
import java.lang.reflect.Method;
import java.util.List;

public class ActivityManagerHooks {

    public static class ActivityTokenHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            ComponentName name = ServiceBridge.getInstance().getActivityClassForToken2(token);
            // A token known to the virtual environment answers with its virtual activity; any
            // other token falls through to the real call.
            if ((name == null ? 0 : 1) != 1) return method.invoke(who, args);
            return name;
        }
    }

    public static class CompatRegisterReceiverHook extends ProviderWrapper {
        public CompatRegisterReceiverHook() {
            // When the receiver-id argument is present, every later argument sits one position
            // further right, so each index is one higher than in the branch below.
            if (CompatChecker.hasReceiverIdArg()) {
                this.receiverIndex = 4;
                this.filterIndex = 5;
                this.permissionIndex = 6;
                this.userIdIndex = 7;
                this.flagsIndex = 8;
                return;
            }
            this.receiverIndex = 3;
            this.filterIndex = 4;
            this.permissionIndex = 5;
            this.userIdIndex = 6;
            this.flagsIndex = 7;
        }
    }

    public static class CheckPermissionHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String permission = (String) args[0];
            int pid = (Integer) args[1];
            int uid = (Integer) args[2];
            int result = ServiceBridge.getInstance().checkPermission(permission, pid, uid,
                    VirtualClientManager.getInst().getVirtualClientPkgName());
            if (ActivityManagerHooks.shouldGrantPermission(VirtualClientManager.getInst().getVirtualClientPkgName(),
                    permission, result)) {
                return 0;
            }
            return result;
        }
    }

    public static class ChooserIntentDelegateHook extends ChooserIntentHook {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return super.invoke(who, method, args);
        }
    }

    public static class ArgSanitizingHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            ArgSanitizer.sanitizeArgs(args);
            return method.invoke(who, args);
        }
    }

    public static class ChooserIntentHook extends ArgSanitizer {
        public final boolean isViewIntent(Intent intent) {
            return intent != null && "android.intent.action.VIEW".equals(intent.getAction()) && (isHttpUri(intent) ? (char) 54 : (char) 3) != 3;
        }

        public final void removeOwnActivities(Intent intent, List<ResolveInfo> list) {
            if (!"com.arbys.android.arbysapp".equals(VirtualClientManager.getInst().getVirtualClientPkgName())) {
                return;
            }
            // Only applies to this one client package, and only to a VIEW intent with an http URI.
            if (!isViewIntent(intent) || list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).activityInfo.packageName.equals(VirtualClientManager.getInst().getVirtualClientPkgName()))) {
                    list.remove(i);
                    // Step back after a removal so the element that shifted into slot i is checked
                    // too.
                    i--;
                }
            }
        }

        public final boolean shouldSkipViewResolve(Intent intent) {
            try {
                if ("android.intent.action.VIEW".equals(intent.getAction())) {
                    // Goes on only when the intent has both data and a scheme.
                    if ((!((intent.getData() != null ? '\r' : 'W') == 'W') ? '<' : '_') != '_' && intent.getScheme() != null) {
                        List<ResolveInfo> queryIntentActivities2 = PackageManagerProxy.getInstance().queryIntentActivities2(intent, 0);
                        removeOwnActivities(intent, queryIntentActivities2);
                        // another handler outside the virtual client matches better
                        return maxMatchPriority(-3, queryIntentActivities2) < maxMatchPriority(-3, PackageServiceProxy.getInstance().queryIntentActivities(intent, 0));
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            return false;
        }

        /**
         * The start value is the floor: a null or empty list returns it unchanged, e.g. -3. If
         * both lists are empty, -3 < -3 is false and the resolve is not skipped.
         */
        public final int maxMatchPriority(int i, List<ResolveInfo> list) {
            if (list != null) {
                for (ResolveInfo resolveInfo : list) {
                    int i3 = resolveInfo.match;
                    if ((i < i3 ? 'C' : '\r') == 'C') {
                        i = i3;
                    }
                }
            }
            return i;
        }
    }

    public static class BinderReleaseHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IInterface iInterface = (IInterface) args[0];
            if (iInterface != null) {
                IBinder binder = iInterface.asBinder();
                ServiceBridge.getInstance().removeBinder(binder);
            }
            return method.invoke(who, args);
        }
    }

    public static class GetIntentSenderHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // Keep the real caller before it is overwritten, because every IntentSenderData below
            // records it.
            String callerPackage = (String) args[1];
            args[1] = ContextHolder.getHostPkgName();
            // A trailing Integer is taken as the user id and replaced with the host's.
            if (args[args.length - 1] instanceof Integer) {
                args[args.length - 1] = UserIdUtils.getHostUserId();
            }
            int type = (Integer) args[0];
            int intentsIndex = ArgUtils.indexOfArgType(args, Intent[].class);
            Intent[] intents = (Intent[]) args[intentsIndex];
            // The resolved types and the flags must be the two arguments right after the Intent
            // array.
            int typesIndex = intentsIndex + 1;
            String[] resolvedTypes = (String[]) args[typesIndex];
            int flagsIndex = intentsIndex + 2;
            int flags = (Integer) args[flagsIndex];
            int userId = UserIdUtils.getVirtualUserId();
            if (intents.length > 0) {
                // Only the last intent is used; the call is later given a single-element array.
                Intent intent = intents[intents.length - 1];
                if (type == 2) {
                    if (ServiceBridge.getInstance().resolveActivity(intent, 0) == null) {
                        // activity not known to the virtual environment: keep the intent as it is
                        IInterface sender = (IInterface) method.invoke(who, args);
                        if (sender != null) {
                            IBinder binder = sender.asBinder();
                            IntentSenderData data = new IntentSenderData(callerPackage, intent, binder, type, userId,
                                    flags);
                            ServiceBridge.getInstance().addIntentSender(data);
                        }
                        return sender;
                    }
                } else if (type == 5) {
                    // Type 5 is sent as type 4.
                    args[0] = 4;
                }
                if (resolvedTypes != null) {
                    if (resolvedTypes.length >= intents.length) {
                        // The type is put into the intent itself, which is why the types argument
                        // becomes {null} after the rewrite.
                        intent.setDataAndType(intent.getData(), resolvedTypes[intents.length - 1]);
                    }
                }
                // Clears 0x04000000 on SDK 23 and up, and always clears 0x8 and 0x80. Example:
                // 0x08000088 becomes 0x08000000.
                int newFlags = (Build.VERSION.SDK_INT >= 23 ? flags & 0xfbffffff : flags) & ~8 & ~0x80;
                // an update of an existing sender becomes a cancel-and-recreate
                if ((0x8000000 & newFlags) != 0 && (newFlags & 0x10000000) == 0) {
                    // The mask 0xd7ffffff clears 0x08000000 and 0x20000000 before 0x10000000 is
                    // set, so 0x08000000 becomes 0x10000000.
                    newFlags = adjustFlagsForPackage(newFlags & 0xd7ffffff | 0x10000000,
                            VirtualClientManager.getInst().getVirtualClientPkgName(), intent);
                }
                Intent hostIntent = IntentUtils.modifyActivityIntent(userId, type, callerPackage, intent, newFlags);
                // No host intent means no sender is created and the real call is never made.
                if (hostIntent == null) {
                    return null;
                }
                args[intentsIndex] = new Intent[]{hostIntent};
                args[typesIndex] = new String[]{null};
                if ((0x10000000 & newFlags) != 0 && CompatChecker.needsCancelBeforeRecreate()) {
                    // look up an existing sender and cancel its pending alarms before it is replaced
                    args[flagsIndex] = 536870912;
                    IInterface existing = (IInterface) method.invoke(who, args);
                    if (existing != null) {
                        PendingIntent pendingIntent = IntentSenderData.getPendingIntent(existing.asBinder());
                        if (pendingIntent != null) {
                            AlarmManager alarmManager = (AlarmManager) ContextHolder.getContext()
                                    .getSystemService("alarm");
                            if (alarmManager != null) {
                                try {
                                    // A failed cancel is only logged; the sender is still created.
                                    alarmManager.cancel(pendingIntent);
                                } catch (Throwable e) {
                                    Logger.logException(e);
                                }
                            }
                        }
                    }
                }
                // Restores the real flags after the lookup replaced them.
                args[flagsIndex] = newFlags;
                IInterface sender = (IInterface) method.invoke(who, args);
                if (sender != null) {
                    IBinder binder = sender.asBinder();
                    IntentSenderData data = new IntentSenderData(callerPackage, intent, binder, type, userId, newFlags);
                    ServiceBridge.getInstance().addIntentSender(data);
                }
                return sender;
            }
            return method.invoke(who, args);
        }

        public final int adjustFlagsForPackage(int flags, String packageName, Intent intent) {
            if (packageName != null && packageName.equals("com.truecaller")) {
                // the conversation screen keeps its existing sender instead of cancelling it
                if (intent != null && intent.getComponent() != null
                        && intent.getComponent().toString().contains("conversation.ConversationActivity")) {
                    // Clearing 0x10000000 leaves neither the update bit nor the cancel bit set,
                    // since both were reset above.
                    flags &= 0xefffffff;
                }
            }
            return flags;
        }
    }

    /**
     * Same behaviour as GetIntentSenderHook.
     */
    public static class IntentSenderCompatHook extends GetIntentSenderHook {}

    public static class UriConvertHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if (args[0] != null) {
                // Only a Uri is converted; other non-null values pass on unchanged.
                if ((args[0] instanceof Uri ? 74 : 45) == 74) {
                    args[0] = IntentUtils.convertUri(0, (Uri) args[0], null);
                }
            }
            return super.invoke(who, method, args);
        }
    }

    public static class CreatorInfoHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            Object pendingIntentInfo = method.invoke(who, args);
            int virtualClientUid = VirtualClientManager.getInst().getVirtualClientUid();
            String pkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
            // The result is always stamped with the virtual client's uid and package, whatever
            // creator the real call reported.
            ActivityManagerRef.PendingIntentInfo.mCreatorUid.set(pendingIntentInfo, virtualClientUid);
            ActivityManagerRef.PendingIntentInfo.mCreatorPackage.set(pendingIntentInfo, pkgName);
            return pendingIntentInfo;
        }
    }

    public static class PackageNameHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            if ((args.length > 0 ? 71 : 49) == 71) {
                // Only a String first argument is replaced; an empty argument list passes through.
                if (args[0] instanceof String) {
                    args[0] = ContextHolder.getHostPkgName();
                }
            }
            return method.invoke(who, args);
        }
    }

    public static class ConditionalInvokeHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // A null first argument returns 0 without calling the real method.
            if (args[0] == null) {
                return 0;
            }
            return method.invoke(who, args);
        }
    }

    public static class SupportsFeatureHook extends ProviderHook {
        @Override
        public int getAuthorityIndex() {
            // Index 0 when the calling-package argument is present, otherwise 1.
            return (CompatChecker.hasCallingPackageArg() ? 0 : 1) != 0 ? 0 : 1;
        }
    }

    public static class BinderNameHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            String packageForToken2 = ServiceBridge.getInstance().getPackageForToken2(token);
            // A package known for this token wins; otherwise the call goes to the parent handler.
            if ((packageForToken2 != null ? 'G' : 'C') == 'G') {
                return packageForToken2;
            }
            return super.invoke(who, method, args);
        }
    }

    public static class SanitizedInvokeHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            ArgSanitizer.sanitizeArgs(args);
            return method.invoke(who, args);
        }
    }

    public static class PassThroughHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    public static class PackageArgHook extends ArgSanitizer {
        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            // The real method is never called here; the caller always gets 0.
            ServiceBridge.getInstance().killApplicationPackage((String) args[0]);
            return 0;
        }
    }
}
