/*
 * Decides whether a package name belongs to the host side rather than the virtual client. It
 * combines fixed name rules, the current WebView provider and cached system-package checks.
 * loadHostPackages seeds two static collections: flags for the packages of a computed uid, and a
 * set of names always treated as host dependent. isSystemPackage fills the flag map lazily for
 * names not seen before. isHostPackage runs its rules in a fixed order, and the first match wins.
 */
package com.calvitia.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.systemservice.SystemProviderService;
import com.calvitia.sdk.gms.NameFilter;
import com.calvitia.sdk.hook.PackageManagerClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.webkit.WebViewRefs;
import com.calvitia.sdk.reflect.android.webkit.WebViewUpdateRefs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HostPackages {

    /**
     * Maps a package name to a cached system-package answer; a stored entry is never recomputed.
     * isSystemPackage reads and writes it under its own lock.
     */
    public static final Map<String, Boolean> systemPackageFlags = new HashMap<>();

    /**
     * Seeded only by loadHostPackages; empty until that runs, so isHostDependent returns false
     * before then.
     */
    public static final Set<String> hostDependentPackages = new HashSet<>();

    /**
     * Null info and names matched by NameFilter give false, and protected-action names give true.
     * Ordinary uids need FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP; lower uids always give true.
     */
    public static boolean isHostVisible(ApplicationInfo ai) {
        if (ai == null) {
            return false;
        }

        if (NameFilter.isPrimaryOrSecondary(ai.packageName)) {
            return false;
        }

        if (IntentFilterHelper.isProtectedAction(ai.packageName)) {
            return true;
        }

        // uids below 10000 belong to the system
        if (ai.uid >= 10000) {
            int flags = ai.flags;
            return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                    (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        }

        return true;
    }

    /**
     * Queried fresh on every call. Returns null below Android N, when the update service is
     * missing, or on any reflected error.
     */
    public static String getWebViewPackageName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Object updateService = WebViewUpdateRefs.getUpdateService.invoke();
                if (updateService != null) {
                    String pkgName = (String) WebViewRefs.getCurrentWebViewPackageName.invoke(updateService);
                    return pkgName;
                }
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
        return null;
    }

    public static boolean isWebViewPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        String webViewPkg = getWebViewPackageName();
        return packageName.equals(webViewPkg);
    }

    public static void loadHostPackages() {
        // This fallback is the result when the reflected call throws, and it is also passed as the
        // second argument to UserHandle.getUid.
        int userId = 1000;
        try {
            userId = (int) ReflectUtils.callStaticMethod(
                    UserHandle.class,
                    "getUid",
                    UidUtils.currentUserId(),
                    1000);
        } catch (Throwable e) {
            Logger.error(e);
        }

        try {
            String[] packageNames = SystemProviderService.get().getPackagesForUid(userId);
            if (null != packageNames) {
                for (String pkgName : packageNames) {
                    // Stores the inverse of isPackageInstalled3 for each name, so isSystemPackage
                    // later returns that cached answer without a lookup.
                    systemPackageFlags.put(pkgName,
                            !PackageManagerClient.get().isPackageInstalled3(pkgName));
                }
            }
            Logger.info(userId + " host system packages " + systemPackageFlags);

            // Added even when the WebView query returns null, so these two names always count as
            // host dependent after loading.
            hostDependentPackages.add("android");
            hostDependentPackages.add("com.google.android.webview");

            String webviewPkg = getWebViewPackageName();
            if (webviewPkg != null) {
                hostDependentPackages.add(webviewPkg);
            }
            Logger.info(userId + " host dependent packages " + hostDependentPackages);

        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static boolean isHostDependent(String packageName) {
        if (packageName == null) {
            return false;
        }
        return hostDependentPackages.contains(packageName);
    }

    /**
     * On a cache miss, an installed answer from isPackageInstalled3 gives false. Otherwise the
     * system provider's application info goes through isHostVisible. An unknown package gives
     * false, and every result, false included, is cached.
     */
    public static boolean isSystemPackage(String packageName) {
        synchronized (systemPackageFlags) {
            Boolean result = systemPackageFlags.get(packageName);
            if (result == null) {
                try {
                    if (PackageManagerClient.get().isPackageInstalled3(packageName)) {
                        result = Boolean.FALSE;
                    } else {
                        ApplicationInfo ai = SystemProviderService.get().getApplicationInfo(packageName, 0);
                        result = isHostVisible(ai);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                    result = Boolean.FALSE;
                }
                systemPackageFlags.put(packageName, result);
            }
            return result;
        }
    }

    /**
     * Rules run top to bottom and the first match decides. Example: "com.google.android.webview"
     * is in the host-dependent set after loading, so it returns true before the "com.google."
     * exclusion is reached. Before loading it falls to that exclusion and returns false, unless it
     * is the current WebView provider.
     */
    public static boolean isHostPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        if (NameFilter.isPrimaryOrSecondary(packageName)) {
            return false;
        }
        if (isHostDependent(packageName)) {
            return true;
        }

        if (isWebViewPackage(packageName)) {
            return true;
        }

        if (packageName.startsWith("com.google.") ||
                packageName.equals("com.android.chrome")) {
            return false;
        }

        if (packageName.startsWith("com.android.")) {
            return true;
        }
        if (isSystemPackage(packageName)) {
            return true;
        }

        // A name left unresolved by the fixed rules counts as host only once ClientBootstrap is
        // initialized. It still does not count if it equals the virtual client's package or if
        // NameFilter lists the client package.
        ClientBootstrap clientBootstrap = ClientBootstrap.getInst();
        if (!clientBootstrap.hasInit()) {
            return false;
        }

        String client = ClientBootstrap.getInst().getVirtualClientPkgName();
        if (packageName.equals(client)) {
            return false;
        }

        // The listing check uses the client package name, not packageName.
        if (NameFilter.containsListed(client)) {
            return false;
        }

        return true;
    }
}
