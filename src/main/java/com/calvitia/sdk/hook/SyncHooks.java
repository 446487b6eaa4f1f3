/*
 * Intercepts calls to the system content service for content observers, change notifications and
 * sync settings, and sends those that concern enabled providers or supported account types to
 * ContentSyncProxy instead of the real service. Each nested hook's intercept checks the argument
 * count and types first. It then either answers from the proxy, returning null, 0 or the proxy's
 * value, and skips the real call, or it forwards to the original method or to the base MethodHook
 * handling. Uri-based hooks decide by whether PackageManagerClient resolves an enabled provider
 * for the uri's authority, and account-based hooks decide by
 * AccountService.isAccountTypeSupported. No state is kept here; the shared state lives behind the
 * proxy singletons.
 */
package com.calvitia.sdk.hook;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.calvitia.sdk.client.virtualservice.accounts.AccountService;
import com.calvitia.sdk.compat.SysUtils;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SyncHooks {
    /**
     * 判断 uri 对应的 provider 是否存在且已启用
     */
    public static boolean isProviderEnabled(Uri uri) {
        // Resolved with flags 0. A null result, meaning no provider for the authority, yields
        // false, and so does a provider whose enabled flag is cleared.
        ProviderInfo info = PackageManagerClient.get().resolveContentProvider(uri.getAuthority(), 0);
        return info != null && info.enabled;
    }

    public static boolean isSyncableUri(Uri uri) {
        // Syncability is exactly the enabled-provider test, so any uri whose authority resolves to
        // an enabled provider is routed to the proxy.
        return isProviderEnabled(uri);
    }

    public static class RegisterObserverHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object... args) throws Throwable {
            // On API 24 and up, a fifth argument, if present, is overwritten with 22 before the
            // branch, so both the proxy path and the forwarded call see the altered array.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                if (args.length >= 5) args[4] = 22;
            }

            // Arguments are read by position as uri, notifyForDescendants and observer. A shorter
            // array or other types throw before any routing happens.
            Uri uri = (Uri) args[0];
            boolean notifyForDescendants = (Boolean) args[1];
            IContentObserver observer = (IContentObserver) args[2];
            // For an enabled provider, the observer is registered only with the proxy and the real
            // service is never called; 0 is returned in place of the service's result.
            if (SyncHooks.isSyncableUri(uri)) {
                ContentSyncProxy.get().registerContentObserver(uri, notifyForDescendants, observer, UidUtils.isAllowed());
                return 0;
            } else {
                // Otherwise spoofFirstInteger adjusts the array in place before the original
                // method runs with that same array.
                spoofFirstInteger(args);
                return method.invoke(who, args);
            }
        }
    }

    public static class UnregisterObserverHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object... args) throws Throwable {
            // The observer is removed from the proxy without checking its uri and is then still
            // passed to the real service, so both sides drop it whichever one held it.
            IContentObserver observer = (IContentObserver) args[0];
            ContentSyncProxy.get().unregisterContentObserver(observer);
            return method.invoke(who, args);
        }
    }

    public static class NotifyChangeHookAlt extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object... args) throws Throwable {
            // Same overwrite as in RegisterObserverHook, here applied to a sixth argument with the
            // value 22.
            if (Build.VERSION.SDK_INT >= 24) {
                if (args.length >= 6) args[5] = 22;
            }
            IContentObserver observer = (IContentObserver) args[1];
            boolean observerChanged = (boolean) args[2];

            // Worked example: flags 3 gives 3 & 1 = 1, so true; flags 2 gives 0, so false. A
            // Boolean in this slot is used as is.
            boolean syncToNetwork;
            if (args[3] instanceof Integer) {
                // flags argument: bit 0 requests a sync to the network
                syncToNetwork = ((Integer) args[3] & 1) != 0;
            } else {
                syncToNetwork = (boolean) args[3];
            }

            // The condition reduces to SysUtils.isNougat(). On that path args[0] is cast to a Uri
            // array; otherwise it is cast to a single Uri.
            if (!SysUtils.isNougat() ? false : true) {
                // This is applied once, before the loop, so the original invocation after the
                // loop sees the already altered arguments.
                spoofLastInteger(args);
                // Example: uris {a, b, c} where only b is syncable sends b to the proxy and
                // invokes the real method once with {a, c}. If every uri is syncable, the real
                // method is skipped entirely.
                Uri[] uris = (Uri[]) args[0];
                List<Uri> systemUris = new ArrayList<>();
                for (Uri uri : uris) {
                    if (SyncHooks.isSyncableUri(uri)) {
                        ContentSyncProxy.get().notifyChange(uri, observer, observerChanged, syncToNetwork, UidUtils.isAllowed());
                    } else {
                        // Non-syncable uris are collected and passed to the original method in a
                        // single call after the loop. Syncable uris are sent to the proxy only.
                        systemUris.add(uri);
                    }
                }
                if (!systemUris.isEmpty()) {
                    args[0] = systemUris.toArray(new Uri[0]);
                    // The real call's return value is discarded; this path returns 0 whether or
                    // not the call was made.
                    method.invoke(who, args);
                }
                return 0;
            } else {
                // Same split as in RegisterObserverHook, except that spoofLastInteger adjusts the
                // array before forwarding.
                Uri uri = (Uri) args[0];
                if (SyncHooks.isSyncableUri(uri)) {
                    ContentSyncProxy.get().notifyChange(uri, observer, observerChanged, syncToNetwork, UidUtils.isAllowed());
                    return 0;
                } else {
                    spoofLastInteger(args);
                    return method.invoke(who, args);
                }
            }
        }
    }

    public static class NotifyChangeHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Matches (Account, String, Integer). For a supported account type, the value is
            // stored through the proxy's setIsSyncable and null is returned, so the real service
            // never sees it. Any other shape goes to the base handling.
            if (args != null && args.length > 2 && args[0] instanceof Account && args[1] instanceof String && args[2] instanceof Integer) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().setIsSyncable((Account) args[0], (String) args[1], (Integer) args[2]);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class RegisterContentObserverHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String) of a supported type, the proxy's isSyncActive answers, with
            // null as its third argument.
            if (args != null && args.length > 1 && args[0] instanceof Account && args[1] instanceof String) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    return ContentSyncProxy.get().isSyncActive((Account) args[0], (String) args[1], null);
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class NotifyChangeRangeHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Any call whose first two arguments are an Integer and an ISyncStatusObserver
            // registers the listener with the proxy only. There is no account-type check here,
            // unlike the account-based hooks.
            if (args != null && args.length > 1 && args[0] instanceof Integer && args[1] instanceof ISyncStatusObserver) {
                ContentSyncProxy.get().addStatusChangeListener((Integer) args[0], (ISyncStatusObserver) args[1]);
                return null;
            } else {
                return super.intercept(who, method, args);
            }
        }
    }

    public static class SetMasterSyncHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Whenever the first argument is a Boolean, the master sync flag is stored only in the
            // proxy and the real service is untouched.
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                ContentSyncProxy.get().setMasterSyncAutomatically((Boolean) args[0]);
                return null;
            } else {
                return super.intercept(who, method, args);
            }
        }
    }

    /**
     * Extends MethodHook.IntArgHook rather than MethodHook, so unmatched calls fall through to
     * that class's intercept.
     */
    public static class CancelSyncHook extends MethodHook.IntArgHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String) of a supported type, the proxy's cancelSync runs with null as
            // its third argument and null is returned.
            if (args != null && args.length > 1 && args[0] instanceof Account && args[1] instanceof String) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().cancelSync((Account) args[0], (String) args[1], null);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class AddSyncHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String, Bundle) of a supported type, this hook calls
            // removePeriodicSync on the proxy and returns null.
            if (args != null && args.length > 2 && args[0] instanceof Account && args[1] instanceof String && args[2] instanceof Bundle) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().removePeriodicSync((Account) args[0], (String) args[1], (Bundle) args[2]);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class ScheduleSyncHook extends MethodHook.IntArgHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // The SyncRequest may sit at any position. indexOfInstance returns -1 when there is
            // none, and the call then goes straight to the base handling.
            int index = MethodHook.indexOfInstance(args, SyncRequest.class);
            if (index != -1) {
                SyncRequest request = (SyncRequest) args[index];
                try {
                    // The account is read by reflection from the private field mAccountToSync. If
                    // reflection throws, the stack trace is printed and the call falls through to
                    // super.intercept, the same as for a null account or an unsupported type.
                    Account account = (Account) ReflectUtils.getObjectField(request, "mAccountToSync");
                    if (account != null) {
                        if (AccountService.get().isAccountTypeSupported(account.type)) {
                            // The whole request object is handed to the proxy, so any extras and
                            // timing it carries go with it.
                            ContentSyncProxy.get().sync(request);
                            return null;
                        }
                    }
                } catch ( Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class RequestSyncHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String, Bundle) of a supported type, the proxy's requestSync runs and
            // the real service is skipped.
            if (args != null && args.length > 2 && args[0] instanceof Account && args[1] instanceof String && args[2] instanceof Bundle) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().requestSync((Account) args[0], (String) args[1], (Bundle) args[2]);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class GetSyncAdapterTypesHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Returns the proxy's getSyncAutomatically value for (Account, String) of a supported
            // type.
            if (args != null && args.length > 1 && args[0] instanceof Account && args[1] instanceof String) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    return ContentSyncProxy.get().getSyncAutomatically(((Account) args[0]), (String) args[1]);
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class AddPeriodicSyncHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // The fourth argument must arrive boxed as a Long. An Integer in that slot fails
            // instanceof and goes to the base handling.
            if (args != null && args.length > 3 && args[0] instanceof Account && args[1] instanceof String && args[2] instanceof Bundle && args[3] instanceof Long) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().addPeriodicSync((Account) args[0], (String) args[1], (Bundle) args[2], (Long) args[3]);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class GetPeriodicSyncsHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // The proxy's getPeriodicSyncs answers with null as its third argument.
            if (args != null && args.length > 1 && args[0] instanceof Account && args[1] instanceof String) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    return ContentSyncProxy.get().getPeriodicSyncs(((Account) args[0]), (String) args[1], null);
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class SetSyncAutomaticallyHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String, Boolean) of a supported type, the flag is stored only by the
            // proxy.
            if (args != null && args.length > 2 && args[0] instanceof Account && args[1] instanceof String && args[2] instanceof Boolean) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    ContentSyncProxy.get().setSyncAutomatically(((Account) args[0]), (String) args[1], (Boolean) args[2]);
                    return null;
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class GetSyncAutomaticallyHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // For (Account, String) of a supported type, the answer comes from the proxy's
            // isSyncPending.
            if (args != null && args.length > 1 && args[0] instanceof Account && args[1] instanceof String) {
                if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                    return ContentSyncProxy.get().isSyncPending((Account) args[0], (String) args[1], null);
                }
            }
            return super.intercept(who, method, args);
        }
    }

    public static class RemoveStatusObserverHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Removes the listener from the proxy only, with no account check, mirroring
            // NotifyChangeRangeHook's registration.
            if (args != null && args.length > 0 && args[0] instanceof ISyncStatusObserver) {
                ContentSyncProxy.get().removeStatusChangeListener((ISyncStatusObserver) args[0]);
                return null;
            }
            return super.intercept(who, method, args);
        }
    }

    public static class GetCurrentSyncsHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Always answered by the proxy regardless of arguments; the real service is never
            // called.
            return ContentSyncProxy.get().getCurrentSyncs();
        }
    }

    public static class GetPendingSyncsHook extends MethodHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // Always returns the proxy's master sync setting regardless of arguments; the real
            // service is never called.
            return ContentSyncProxy.get().getMasterSyncAutomatically();
        }
    }

    public static class GetIsSyncableHook extends MethodHook.IntArgHook {
        @Override
        public Object intercept(Object who, Method method, Object[] args) throws Throwable {
            // The nested checks require at least two arguments, an Account first, a String second
            // and a supported account type. Only then does the proxy's getIsSyncable answer; every
            // other case falls through to IntArgHook.
            if (args != null && !(args.length <= 1)) {
                if (args[0] instanceof Account) {
                    if (args[1] instanceof String) {
                        if (AccountService.get().isAccountTypeSupported(((Account) args[0]).type)) {
                            return ContentSyncProxy.get().getIsSyncable((Account) args[0], (String) args[1]);
                        }
                    }
                }
            }
            return super.intercept(who, method, args);
        }
    }
}
