/*
 * Intercepts content-service calls for sync settings, sync requests, status listeners and content
 * observers, and routes them to the ContentManager singleton when they involve an account type
 * that VirtualAccountManager reports as visible, or a Uri whose authority resolves to an enabled
 * provider. Each nested hook overrides invokeOriginal. It checks the argument count and types
 * first, then either answers through ContentManager or falls back to the inherited invokeOriginal
 * or to method.invoke on the proxy. Handled calls return ContentManager's result, or null for
 * setter-like calls, or Integer 0 for the observer hooks. isProviderEnabled is the shared test
 * that the observer hooks use to choose between the two paths.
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

import com.calvitia.sdk.client.virtualservice.accounts.VirtualAccountManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Arrays;

public class SyncProviderCheck {

    /**
     * Syncability here means only that the authority resolves to an enabled provider. No account
     * or sync setting is consulted.
     */
    public static boolean isUriSyncable(Uri uri) {
        return isProviderEnabled(uri);
    }

    public static boolean isProviderEnabled(Uri uri) {
        PackageManagerProxy packageManagerProxy = PackageManagerProxy.getInstance();
        ProviderInfo resolveContentProvider2 = packageManagerProxy.resolveContentProvider2(uri.getAuthority(), 0);
        // Returns false both when no ProviderInfo comes back and when the provider exists but is
        // disabled.
        return (resolveContentProvider2 == null || !resolveContentProvider2.enabled) ? false : true;
    }

    public static class AddPeriodicSync extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Any mismatch sends the call down the inherited path. For example, three arguments
            // fail the length check (length <= 3), and an account whose type is not visible fails
            // the last test. Because of short-circuiting, the Account cast in the last test runs
            // only after args[0] is known to be an Account.
            if (args == null || args.length <= 3 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !(args[2] instanceof Bundle) || !(args[3] instanceof Long) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            // The call is consumed here and the original method is not invoked. The hook returns
            // null.
            ContentManager.getInstance().addPeriodicSync2((Account) args[0], (String) args[1], (Bundle) args[2], (Long) args[3]);
            return null;
        }
    }

    public static class RemovePeriodicSync extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Three arguments are the minimum: account, authority and the extras Bundle. Any
            // further arguments are not forwarded.
            if (args == null || args.length <= 2 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !(args[2] instanceof Bundle) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().removePeriodicSync2((Account) args[0], (String) args[1], (Bundle) args[2]);
            return null;
        }
    }

    public static class GetIsSyncable extends HookBuilder.ZeroArgHook {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            // ContentManager's answer becomes the hooked method's return value directly.
            return ContentManager.getInstance().getIsSyncable((Account) args[0], (String) args[1]);
        }
    }

    public static class SetIsSyncable extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 2 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !(args[2] instanceof Integer) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().setIsSyncable2((Account) args[0], (String) args[1], (Integer) args[2]);
            return null;
        }
    }

    public static class IsSyncActive extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager instance = ContentManager.getInstance();
            Account account = (Account) args[0];
            String str = (String) args[1];
            // Only the account and authority are forwarded. Any later arguments the caller
            // supplied are dropped in favour of null.
            return instance.isSyncActive2(account, str, null);
        }
    }

    public static class GetActiveSyncs extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // There is no guard here. Every call, whatever its arguments, is answered by
            // ContentManager and never reaches the original.
            return ContentManager.getInstance().getActiveSyncs();
        }
    }

    public static class IsSyncPending extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            // As with isSyncActive, only the first two arguments are used, and null fills the
            // third parameter.
            return ContentManager.getInstance().isSyncPending2((Account) args[0], (String) args[1], null);
        }
    }

    public static class AddStatusChangeListener extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Unlike the account-based hooks, no visibility check applies. Any Integer mask paired
            // with an observer is registered with ContentManager alone.
            if (args == null || args.length <= 1 || !(args[0] instanceof Integer) || !(args[1] instanceof ISyncStatusObserver)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().addStatusChangeListener2((Integer) args[0], (ISyncStatusObserver) args[1]);
            return null;
        }
    }

    public static class RemoveStatusChangeListener extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Removal only needs the observer in the first slot. Any observer of that type is
            // routed to ContentManager, whether or not it was added through this hook.
            if (args == null || args.length <= 0 || !(args[0] instanceof ISyncStatusObserver)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().removeStatusChangeListener2((ISyncStatusObserver) args[0]);
            return null;
        }
    }

    public static class SetMasterSyncAutomatically extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // The Boolean is forwarded regardless of account. Other argument shapes, such as a
            // leading user id, fall back.
            if (args == null || args.length <= 0 || !(args[0] instanceof Boolean)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().setMasterSyncAutomatically((Boolean) args[0]);
            return null;
        }
    }

    public static class GetMasterSyncAutomatically extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // This is answered unconditionally from ContentManager, even when arguments are
            // present.
            return ContentManager.getInstance().getMasterSyncAutomatically();
        }
    }

    public static class GetPeriodicSyncs extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            // The third parameter is passed as null, so caller arguments beyond the authority do
            // not reach getPeriodicSyncs2.
            return ContentManager.getInstance().getPeriodicSyncs2((Account) args[0], (String) args[1], null);
        }
    }

    public static class SetSyncAutomatically extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // All three of account, authority and the Boolean flag must match. Otherwise the
            // original runs untouched.
            if (args == null || args.length <= 2 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !(args[2] instanceof Boolean) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().setSyncAutomatically((Account) args[0], (String) args[1], (Boolean) args[2]);
            return null;
        }
    }

    public static class GetSyncAutomatically extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            // ContentManager's Boolean result is returned as the hooked call's value.
            return ContentManager.getInstance().getSyncAutomatically2((Account) args[0], (String) args[1]);
        }
    }

    public static class CancelSync extends HookBuilder.ZeroArgHook {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // The cancel is handled only for a visible account type. Any extra arguments are
            // replaced by null in cancelSync2.
            if (args == null || args.length <= 1 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().cancelSync2((Account) args[0], (String) args[1], null);
            return null;
        }
    }

    public static class Sync extends HookBuilder.ZeroArgHook {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // The SyncRequest may sit at any position, so it is located by type. A result of -1
            // means none was passed, and the call falls through.
            int indexOfInstance = HookBuilder.indexOfInstance(args, SyncRequest.class);
            if (indexOfInstance != -1) {
                SyncRequest syncRequest = (SyncRequest) args[indexOfInstance];
                try {
                    // The account is read reflectively from the request's field. A null account,
                    // or any exception during the read (which is printed), leads to the inherited
                    // path.
                    Account account = (Account) ReflectUtils.getObjectField(syncRequest, "mAccountToSync");
                    if (account != null && VirtualAccountManager.getInstance().isVisibleAccountType(account.type)) {
                        ContentManager.getInstance().sync2(syncRequest);
                        return null;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return super.invokeOriginal(proxy, method, args);
        }
    }

    public static class RequestSync extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // This matches the account, authority and Bundle form of requestSync. Other shapes,
            // including calls with a SyncRequest, go to the original.
            if (args == null || args.length <= 2 || !(args[0] instanceof Account) || !(args[1] instanceof String) || !(args[2] instanceof Bundle) || !VirtualAccountManager.getInstance().isVisibleAccountType(((Account) args[0]).type)) {
                return super.invokeOriginal(proxy, method, args);
            }
            ContentManager.getInstance().requestSync2((Account) args[0], (String) args[1], (Bundle) args[2]);
            return null;
        }
    }

    public static class NotifyChange extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            // On API 24 and later, with at least six arguments, the sixth slot is overwritten with
            // 22 before anything else reads args.
            if (Build.VERSION.SDK_INT >= 24 && args.length >= 6) {
                args[5] = Integer.valueOf(22);
            }
            IContentObserver iContentObserver = (IContentObserver) args[1];
            boolean booleanValue = ((Boolean) args[2]).booleanValue();
            // The fourth argument is either an int flag mask or a boolean
            boolean z = args[3] instanceof Integer ? (((Integer) args[3]).intValue() & 1) != 0 : ((Boolean) args[3]).booleanValue();
            // When supported, args[0] holds an array of Uris. Otherwise it holds a single Uri,
            // which is handled below.
            if (CompatChecker.isSupported()) {
                HookBuilder.replaceZeroInteger(args);
                Uri[] uriArr = (Uri[]) args[0];
                int length = uriArr.length;
                // The array is sized to the full input, so otherCount can never exceed its bounds.
                // Arrays.copyOf later trims it to the filled part.
                Uri[] otherUris = new Uri[length];
                int otherCount = 0;
                int i = 0;
                while (i < length) {
                    Uri uri = uriArr[i];
                    // Each Uri is routed on its own. The Uris that are not syncable are gathered
                    // and the original method is invoked once with only those.
                    if (isUriSyncable(uri)) {
                        ContentManager.getInstance().notifyChange2(uri, iContentObserver, booleanValue, z, UserIdUtils.getZeroValueAlt());
                    } else {
                        otherUris[otherCount++] = uri;
                    }
                    i++;
                }
                // The original is called only if some Uri was not syncable, and then just once.
                // With [a, b, c], where only b is syncable, b goes to ContentManager and the
                // original receives [a, c].
                if (otherCount > 0) {
                    args[0] = Arrays.copyOf(otherUris, otherCount);
                    method.invoke(proxy, args);
                }
                // The result of the original call is discarded. The caller always sees 0, even
                // when every Uri was handled locally or the array was empty.
                return Integer.valueOf(0);
            }
            Uri uri2 = (Uri) args[0];
            // A syncable Uri is handled entirely by ContentManager, and the original is skipped.
            if (isUriSyncable(uri2)) {
                ContentManager.getInstance().notifyChange2(uri2, iContentObserver, booleanValue, z, UserIdUtils.getZeroValueAlt());
                return Integer.valueOf(0);
            }
            // Only the fallback path adjusts args before the real call. The handled path returns
            // before this.
            HookBuilder.replaceZeroInteger(args);
            return method.invoke(proxy, args);
        }
    }

    public static class UnregisterContentObserver extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            // The observer is removed from ContentManager first, then the original call still runs
            // and its result is returned. So the removal happens on both sides, whichever side
            // held the registration.
            ContentManager.getInstance().unregisterObserver((IContentObserver) args[0]);
            return method.invoke(proxy, args);
        }
    }

    public static class RegisterContentObserver extends HookBuilder {
        @Override
        public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            // On API 24 and later, with five or more arguments, the fifth slot is replaced with 22
            // before the Uri and flags are read.
            if (Build.VERSION.SDK_INT >= 24 && args.length >= 5) {
                args[4] = Integer.valueOf(22);
            }
            Uri uri = (Uri) args[0];
            boolean booleanValue = ((Boolean) args[1]).booleanValue();
            IContentObserver iContentObserver = (IContentObserver) args[2];
            // A syncable Uri is registered only with ContentManager, and the original is never
            // called. A later unregister therefore reaches the original for an observer it never
            // saw.
            if (isUriSyncable(uri)) {
                ContentManager.getInstance().registerObserver(uri, booleanValue, iContentObserver, UserIdUtils.getZeroValueAlt());
                return Integer.valueOf(0);
            }
            HookBuilder.replaceLastZeroInteger(args);
            return method.invoke(proxy, args);
        }
    }
}
