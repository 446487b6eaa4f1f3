/*
 * Keeps an in-memory registry of the packages installed into the virtual environment and answers
 * package-manager queries from it. On construction it loads every stored package through the
 * installer and indexes each one with putPackage. Activities, receivers, services and providers go
 * into four intent resolvers; provider authorities, permissions and permission groups go into
 * maps; app ids go into the uid and shared-user maps. Queries read these indexes, mostly under the
 * packageCache monitor, and build ApplicationInfo, PackageInfo and component infos through
 * PackageParserEx. Install and uninstall go through PackageInstaller2, whose listener updates the
 * cache, sends package broadcasts and dispatches subscribed events.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.compat.PermissionCompat;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.AppDirs;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.context.PackageRedirector;
import com.calvitia.sdk.context.StorageRegistry;
import com.calvitia.sdk.gms.GmsSupport;
import com.calvitia.sdk.hook.ComponentInfoFixer;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.hook.ServiceResolver;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.ResultParcelException;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.RefField;
import com.calvitia.sdk.reflect.android.content.pm.ApplicationInfoRef;
import com.calvitia.sdk.server.EventDispatcher;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.activity.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.job.JobSchedulerService;
import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationService;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.installer.PackageInstallerService;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
import com.calvitia.sdk.server.virtualservice.security.KeystoreAliasManager;
import com.calvitia.sdk.utils.BundleUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One instance is normally obtained through getDefault; building it scans and indexes all stored
 * packages, so construction does disk work before returning.
 */
public final class PackageManagerService extends IVirtualPackageManager.Stub {
    /**
     * Set lazily by getDefault while holding the class lock.
     */
    public static PackageManagerService defaultInstance;
    public final String TAG;
    /**
     * Maps a package name to the dangerous subset of its requested permissions; filled by
     * addPackageComponents and guarded by its own monitor.
     */
    public final Map<String, String[]> dangerousPermissions;
    /**
     * Maps a package name to its holder, in insertion order; its monitor also guards the resolver
     * and permission lookups in most queries.
     */
    public final Map<String, PackageHolder> packageCache;
    /**
     * Maps an app id to a package name; when several packages share an app id, the one put last
     * wins.
     */
    public final Map<Integer, String> uidToPackageName;
    /**
     * Maps the shared-user key from PackageHolder.keyOf to an app id; read back by
     * getUidForSharedUser.
     */
    public final Map<String, Integer> sharedUserIds;
    public final PackageInstaller2 packageInstaller;
    public final ActivityIntentResolver activityResolver;
    /**
     * Receivers are indexed apart from activities, in a second resolver of the same type, tagged
     * "receiver" on add and remove.
     */
    public final ActivityIntentResolver receiverResolver;
    public final ServiceIntentResolver serviceResolver;
    public final ProviderIntentResolver providerResolver;
    public final ArrayMap<String, PackageParser.Permission> permissions;
    public final ArrayMap<String, PackageParser.PermissionGroup> permissionGroups;
    /**
     * Each authority maps to the first provider that claimed it; removePackageComponents drops the
     * keys again.
     */
    public final ArrayMap<String, PackageParser.Provider> providersByAuthority;
    /**
     * Resources per package name; putPackage and removePackage drop the entry so a reinstall loads
     * fresh resources.
     */
    public final Map<String, Resources> resourcesCache;
    public final ServiceResolver packageSessions;
    /**
     * The key is the library name followed by its version, e.g. "libfoo" and 3 give "libfoo3"; the
     * value lists ApplicationInfo objects that need that library but were indexed before it was
     * present.
     */
    public final Map<String, List<ApplicationInfo>> sharedLibraryDependents;
    public final PackageManager packageManager;
    /**
     * Host app gids, passed into every generated PackageInfo; stays null if the host lookup
     * throws.
     */
    public int[] packageGids;

    public PackageManagerService() {
        TAG = "IPackageManager";
        dangerousPermissions = new HashMap<>();
        packageCache = new LinkedHashMap<>();
        uidToPackageName = new LinkedHashMap<>();
        sharedUserIds = new LinkedHashMap<>();
        packageInstaller = new PackageInstaller2();
        activityResolver = new ActivityIntentResolver();
        receiverResolver = new ActivityIntentResolver();
        serviceResolver = new ServiceIntentResolver();
        providerResolver = new ProviderIntentResolver();
        permissions = new ArrayMap<>();
        permissionGroups = new ArrayMap<>();
        providersByAuthority = new ArrayMap<>();
        resourcesCache = new HashMap<>();
        packageSessions = new ServiceResolver();
        sharedLibraryDependents = new HashMap<>();
        // The host's own PackageManager, used for the gids below and for loading resources of
        // virtual apps.
        packageManager = AppContext.getApplicationContext().getPackageManager();
        try {
            packageGids = packageManager.getPackageGids(AppContext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(e);
        }
        // The listener is wired before scanPackages runs, so installer callbacks from this point
        // on update this service.
        packageInstaller.setInstallListener(new PackageInstaller2.InstallListener() {

            @Override
            public void onInstallEvent(Bundle bundle) {
                // Each event is dispatched only when the configuration has a subscriber for its
                // code.
                if (ConfigurationManager.getDefault().isEventSubscribed(1011)) {
                    EventDispatcher.dispatch(1011, bundle);
                }
            }

            @Override
            public void onPackageRemoved(String packageName, int uid) {
                // The cache is cleared before the broadcasts go out, so a receiver that queries
                // this service no longer finds the package.
                PackageManagerService.this.removePackage(packageName);
                Intent intent = new Intent(IntentFilterHelper.resolveAction("android.intent.action.PACKAGE_REMOVED"));
                intent.setData(Uri.parse("package:" + packageName));
                AppContext.getApplicationContext().sendBroadcast(intent);
                Intent intent2 = new Intent(IntentFilterHelper.resolveAction("android.intent.action.PACKAGE_FULLY_REMOVED"));
                intent2.setData(Uri.parse("package:" + packageName));
                AppContext.getApplicationContext().sendBroadcast(intent2);
                PermissionManager.getDefault().onPackageUninstalled(packageName);
                VirtualNotificationService.getDefault().onPackageUninstalled(packageName);
                // Jobs and keystore aliases are keyed by uid; they are cleared only when
                // ProviderDatabase reports no entry for that uid, so a uid still held by another
                // package keeps them.
                if (!ProviderDatabase.getInstance().hasUid(uid)) {
                    JobSchedulerService.getDefault().cancelAll(uid);
                    KeystoreAliasManager.getDefault().deleteKeystoreMappingWithUid(uid);
                }
                if (ConfigurationManager.getDefault().isEventSubscribed(1002)) {
                    Bundle data = new Bundle();
                    data.putString("package_name", packageName);
                    EventDispatcher.dispatch(1002, data);
                }
            }

            @Override
            public void onPackageInstalled(PackageHolder pkg, NewInstallConfig config, boolean override) {
                // The package is indexed before PACKAGE_ADDED is sent, so receivers of the
                // broadcast can already resolve it.
                PackageManagerService.cachePackage(PackageManagerService.this, pkg);
                Intent intent = new Intent(IntentFilterHelper.resolveAction("android.intent.action.PACKAGE_ADDED"));
                intent.setData(Uri.parse("package:" + pkg.packageName));
                AppContext.getApplicationContext().sendBroadcast(intent);
                // A replaced package gets PACKAGE_ADDED followed by PACKAGE_REPLACED.
                if (override) {
                    Intent intent1 = new Intent(IntentFilterHelper.resolveAction("android.intent.action.PACKAGE_REPLACED"));
                    intent1.setData(Uri.parse("package:" + pkg.packageName));
                    AppContext.getApplicationContext().sendBroadcast(intent1);
                }
                if (ConfigurationManager.getDefault().isEventSubscribed(1000)) {
                    Bundle data = new Bundle();
                    data.putString("package_name", pkg.packageName);
                    // The referrer key carries the holder's processName, the same field
                    // getReferrer returns.
                    data.putString("referrer", pkg.processName);
                    data.putBoolean("is_override", override);
                    if (!TextUtils.isEmpty(config.getInstallerPackageName())) {
                        data.putString("installer_package_name", config.getInstallerPackageName());
                    }
                    // Caller extras are merged last, so a key such as package_name in the extras
                    // overwrites the value set above.
                    Bundle extras = BundleUtils.toBundle(config.getExtras());
                    if (extras != null) {
                        data.putAll(extras);
                    }
                    EventDispatcher.dispatch(1000, data);
                }
            }

            @Override
            public void onInstallFailed(Throwable throwable, NewInstallConfig config) {
                // A null throwable sends nothing; the code and result data are added only for a
                // ResultParcelException that carries a result.
                if (throwable != null && ConfigurationManager.getDefault().isEventSubscribed(1001)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", throwable.getMessage());
                    if (throwable instanceof ResultParcelException) {
                        ResultParcel result = ((ResultParcelException) throwable).getResult();
                        if (result != null) {
                            bundle.putInt("code", result.getCode());
                            Bundle data = result.getData();
                            if (data != null) {
                                bundle.putAll(data);
                            }
                        }
                    }
                    if (config != null) {
                        Bundle extras = BundleUtils.toBundle(config.getExtras());
                        if (extras != null) {
                            bundle.putAll(extras);
                        }
                    }
                    EventDispatcher.dispatch(1001, bundle);
                }
            }
        });
        // Runs inside the constructor, so the first getDefault call holds the class lock, and
        // other callers wait, until every stored package is loaded and indexed.
        scanPackages();
    }

    /**
     * Deletes each file in turn; cleanUpTempFiles runs it on a background pool.
     */
    public static void deleteFiles(File[] files) {
        for (File file : files) {
            FileUtils.delete(file);
        }
    }

    /**
     * The directory argument is ignored; any entry whose name starts with oat_tmp_ matches.
     */
    public static boolean isTempOatFile(File file, String name) {
        return name.startsWith("oat_tmp_");
    }

    /** Sorts providers by descending init order. */
    public static int compareInitOrder(ProviderInfo o1, ProviderInfo o2) {
        // Passing o2 before o1 reverses Integer.compare: initOrder 3 against 7 returns a positive
        // value, so the provider with 7 sorts first.
        return Integer.compare(o2.initOrder, o1.initOrder);
    }

    /**
     * Static bridge that lets the anonymous install listener reach putPackage.
     */
    public static void cachePackage(PackageManagerService service, PackageHolder pkg) {
        service.putPackage(pkg);
    }

    /**
     * Lazy singleton; the check and the construction both happen under the class lock, so only one
     * instance is ever built.
     */
    public static PackageManagerService getDefault() {
        synchronized (PackageManagerService.class) {
            if (defaultInstance == null) {
                defaultInstance = new PackageManagerService();
            }
        }
        return defaultInstance;
    }

    /**
     * Compares two signer arrays: both null gives 1, only the first null gives -1, only the second
     * null gives -2, different lengths give -3, and a match gives 0.
     */
    public static int compareSignatures(Signature[] s1, Signature[] s2) {
        if (s1 == null) {
            return s2 == null ? 1 : -1;
        }
        if (s2 == null) {
            return -2;
        }
        if (s1.length != s2.length) {
            return -3;
        }
        // With a single signer, the two entries are compared directly.
        if (s1.length == 1) {
            return s1[0].equals(s2[0]) ? 0 : -3;
        }
        // For several signers, order and duplicates are ignored: {A,B} and {B,A} match, while
        // {A,A} against {A,B} gives the sets {A} and {A,B} and returns -3.
        Set<Signature> set = new LinkedHashSet<>();
        for (Signature signature : s1) {
            set.add(signature);
        }
        Set<Signature> set2 = new LinkedHashSet<>();
        for (Signature signature : s2) {
            set2.add(signature);
        }
        if (set.equals(set2)) {
            return 0;
        }
        return -3;
    }

    /**
     * Resolves providers in one of three ways. An explicit component yields at most one entry. An
     * intent with a package is matched only against that package's providers. Any other intent is
     * matched against every indexed provider.
     */
    public final List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        ComponentName component = intent.getComponent();
        // With no component but a selector, the selector replaces the intent for the rest of the
        // lookup, including the package check below.
        if (component == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            component = intent.getComponent();
        }
        if (component != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ProviderInfo providerInfo = getProviderInfo(component, adjustFlags, userId);
            if (providerInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.providerInfo = providerInfo;
                list.add(resolveInfo);
            }
            return list;
        }
        // The package lookup and the resolver query run under the cache lock, so the index cannot
        // change during the query.
        synchronized (packageCache) {
            String packageName = intent.getPackage();
            if (packageName == null) {
                return providerResolver.queryIntent(intent, resolvedType, adjustFlags, userId);
            }
            // A package that is unknown, or whose apk is gone, yields an empty list rather than a
            // search across all packages.
            PackageParser.Package aPackage = getPackage(packageName);
            if (aPackage != null) {
                return providerResolver.queryIntentForPackage(intent, resolvedType, adjustFlags, aPackage.providers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Uses the same three-way resolution as queryIntentProviders, over the receiver index.
     */
    public final List<ResolveInfo> queryIntentReceiversInternal(Intent intent, String resolvedType, int flags, int userId,
            boolean resolveIntentIfNotMatch) {
        int adjustFlags = adjustFlags(flags);
        ComponentName component = intent.getComponent();
        if (component == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            component = intent.getComponent();
        }
        if (component != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo receiverInfo = getReceiverInfo(component, adjustFlags, userId);
            if (receiverInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = receiverInfo;
                list.add(resolveInfo);
            }
            return list;
        }
        synchronized (packageCache) {
            String packageName = intent.getPackage();
            if (packageName == null) {
                return receiverResolver.queryIntent(intent, resolvedType, adjustFlags, userId);
            }
            PackageParser.Package aPackage = getPackage(packageName);
            if (aPackage != null) {
                return receiverResolver.queryIntentForPackage(intent, resolvedType, adjustFlags, aPackage.receivers, userId);
            }
            return Collections.emptyList();
        }
    }

    /** A cached package is valid only while its source apk still exists. */
    public final boolean isPackageValid(PackageHolder cache) {
        // Any null link in the holder, parsed package, application info or sourceDir gives false;
        // the exists check touches the file system on each call.
        if (cache != null) {
            PackageParser.Package aPackage = cache.parsedPackage;
            if (aPackage != null) {
                ApplicationInfo applicationInfo = aPackage.applicationInfo;
                if (applicationInfo != null) {
                    String sourceDir = applicationInfo.sourceDir;
                    if (!TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final PackageParser.Provider getProvider(String authority) {
        // The authority map has its own monitor, separate from packageCache.
        synchronized (providersByAuthority) {
            return providersByAuthority.get(authority);
        }
    }

    /**
     * Only the map lookup is locked; the file check in isPackageValid runs outside the lock.
     */
    public PackageHolder getValidCachedPackage(String packageName) {
        PackageHolder cache;
        synchronized (packageCache) {
            cache = packageCache.get(packageName);
        }
        if (isPackageValid(cache)) {
            return cache;
        }
        return null;
    }

    public final ServiceResolver getServiceResolver() {
        // Attaches this service on every call before handing out the shared resolver.
        packageSessions.attach(this);
        return packageSessions;
    }

    /**
     * Reverses addPackageComponents for one parsed package; null is accepted because putPackage
     * passes the previous entry, which is null on a first install.
     */
    public final void removePackageComponents(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        int size = p.activities.size();
        for (int i = 0; i < size; i++) {
            PackageParser.Activity activity = p.activities.get(i);
            activityResolver.removeActivity(activity, "activity");
        }
        int size1 = p.services.size();
        for (int i = 0; i < size1; i++) {
            PackageParser.Service service = p.services.get(i);
            serviceResolver.removeService(service);
        }
        int size2 = p.receivers.size();
        for (int i = 0; i < size2; i++) {
            PackageParser.Activity activity = p.receivers.get(i);
            receiverResolver.removeActivity(activity, "receiver");
        }
        int size3 = p.providers.size();
        for (int i = 0; i < size3; i++) {
            PackageParser.Provider provider = p.providers.get(i);
            providerResolver.removeProvider(provider);
            // An authority string can list several names separated by ';', e.g. "a.one;a.two"
            // removes two keys.
            String[] authorities = provider.info.authority.split(";");
            synchronized (providersByAuthority) {
                for (String authority : authorities) {
                    providersByAuthority.remove(authority);
                }
            }
        }
        int size4 = p.permissions.size();
        for (int i = 0; i < size4; i++) {
            PackageParser.Permission permission = p.permissions.get(i);
            permissions.remove(permission.info.name);
        }
        int size5 = p.permissionGroups.size();
        for (int i = 0; i < size5; i++) {
            PackageParser.PermissionGroup group = p.permissionGroups.get(i);
            permissionGroups.remove(group.className);
        }
    }

    /**
     * Unlike getPackage, this does not require the apk to still exist, so putPackage can unindex
     * an old entry whose files are already gone.
     */
    public PackageParser.Package getParsedPackage(String packageName) {
        synchronized (packageCache) {
            PackageHolder cache = packageCache.get(packageName);
            if (cache != null) {
                PackageParser.Package aPackage = cache.parsedPackage;
                if (aPackage != null && aPackage.applicationInfo != null) {
                    return aPackage;
                }
            }
            return null;
        }
    }

    /**
     * Returns null for a null holder, for a holder without a parsed package, or when PackageInfo
     * generation fails; ABIs and install times are copied only when a package setting is present.
     */
    public final PackageDetailInfo buildPackageDetailInfo(PackageHolder cache, int flags) {
        if (cache != null) {
            PackageParser.Package aPackage = cache.parsedPackage;
            if (aPackage != null) {
                PackageInfo packageInfo = generatePackageInfo(aPackage, flags);
                if (packageInfo == null) {
                    return null;
                }
                PackageDetailInfo packageDetailInfo = new PackageDetailInfo();
                packageDetailInfo.packageName = cache.packageName;
                packageDetailInfo.packageInfo = packageInfo;
                packageDetailInfo.referrer = cache.processName;
                PackageSettingEx packageSetting = cache.packageSetting;
                if (packageSetting != null) {
                    packageDetailInfo.primaryCpuAbiString = packageSetting.primaryCpuAbiString;
                    packageDetailInfo.secondaryCpuAbiString = packageSetting.secondaryCpuAbiString;
                    packageDetailInfo.firstInstallTime = packageSetting.firstInstallTime;
                    packageDetailInfo.lastUpdateTime = packageSetting.lastUpdateTime;
                }
                return packageDetailInfo;
            }
        }
        return null;
    }

    /**
     * prepare runs before any package is loaded. Each stored holder passes through loadPackage and
     * then putPackage, which skips nulls and packages without an apk, so the logged cache size can
     * be smaller than the stored count.
     */
    public final void scanPackages() {
        packageInstaller.prepare();
        long uptimeMillis = SystemClock.uptimeMillis();
        ArrayList allPackages = ProviderDatabase.getInstance().getAllPackages();
        Iterator iterator = allPackages.iterator();
        while (iterator.hasNext()) {
            PackageHolder packageHolder = (PackageHolder) iterator.next();
            putPackage(packageInstaller.loadPackage(packageHolder));
        }
        cleanUpTempFiles();
        Logger.info("scan packages count = " + allPackages.size() + ", cost "
                + (SystemClock.uptimeMillis() - uptimeMillis) + "ms, cache = " + packageCache.size());
    }

    /** Adds a newly available static shared library to the apps that were waiting for it. */
    public final void applySharedLibraries(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        String staticSharedLibName = p.staticSharedLibName;
        if (staticSharedLibName != null) {
            long staticSharedLibVersion = p.staticSharedLibVersion;
            // remove takes the waiting list out of the map, so each dependent gets the path only
            // once; e.g. installing libfoo at version 3 looks up the key "libfoo3".
            List<ApplicationInfo> dependents = sharedLibraryDependents.remove(staticSharedLibName + staticSharedLibVersion);
            if (dependents != null && dependents.size() != 0) {
                for (ApplicationInfo info : dependents) {
                    String[] sharedLibraryFiles = info.sharedLibraryFiles;
                    if (sharedLibraryFiles == null) {
                        sharedLibraryFiles = new String[0];
                    }
                    ArrayList<String> list = new ArrayList<>(Arrays.asList(sharedLibraryFiles));
                    // If the library's data dir is missing, the path is null and the dependent
                    // gains nothing, but it has still been dropped from the waiting list.
                    String staticLibraryPath = getStaticLibraryPath(staticSharedLibName, staticSharedLibVersion);
                    if (staticLibraryPath != null) {
                        list.add(staticLibraryPath);
                    }
                    info.sharedLibraryFiles = list.toArray(new String[0]);
                    // On API 26 and up, when the compat check asks for it, the derived
                    // shared-library info is rebuilt from the updated file list.
                    if (CompatChecker.needsSharedLibraryInfo() && Build.VERSION.SDK_INT >= 26) {
                        PackageParserEx.updateSharedLibraries(info, info.sharedLibraryFiles);
                    }
                }
            }
        }
    }

    @Override
    public boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) {
        synchronized (packageCache) {
            PackageParser.Activity activity = activityResolver.components.get(component);
            if (activity == null) {
                return false;
            }
            for (int i = 0; i < activity.intents.size(); i++) {
                if (activity.intents.get(i)
                        .match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(),
                        "IPackageManager") >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int checkPermission(String permissionName, String packageName, int userId) {
        // Decided by package name alone; the user id is not consulted.
        return PermissionManager.getDefault().checkPermission(packageName, permissionName);
    }

    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        // Both packages must be valid and carry their settings in mExtras, otherwise the result is
        // -4. From Android P on, the signatures come from mSigningDetails; before that they come
        // from mSignatures.
        synchronized (packageCache) {
            PackageParser.Package aPackage = getPackage(pkg1);
            PackageParser.Package aPackage2 = getPackage(pkg2);
            if (aPackage != null && aPackage.mExtras != null && aPackage2 != null && aPackage2.mExtras != null) {
                if (CompatChecker.isAtLeastP()) {
                    return compareSignatures(aPackage.mSigningDetails.signatures, aPackage2.mSigningDetails.signatures);
                }
                return compareSignatures(aPackage.mSignatures, aPackage2.mSignatures);
            }
            return -4;
        }
    }

    @Override
    public int checkUidPermission(String permissionName, int uid, String packageName) throws RemoteException {
        // The uid is not consulted; the check goes by package name as in checkPermission.
        return PermissionManager.getDefault().checkPermission(packageName, permissionName);
    }

    @Override
    public int checkUidSignatures(int uid, int targetUid) {
        if (uid == targetUid) {
            return 0;
        }
        if (uid == 7800 && targetUid == 7800) {
            return 0;
        }
        if (uid != 7800 && targetUid != 7800) {
            String[] packagesForUid = getPackagesForUid(uid);
            String[] packagesForUid2 = getPackagesForUid(targetUid);
            if (packagesForUid != null && packagesForUid.length != 0) {
                if (packagesForUid2 != null && packagesForUid2.length != 0) {
                    return checkSignatures(packagesForUid[0], packagesForUid2[0]);
                }
                return -4;
            }
            return -4;
        }
        return -3;
    }

    public void clearApplicationUserData(String packageName) {
        // Uses the calling user and no observer.
        clearApplicationUserData(packageName, null, UidUtils.getCallingUserId());
    }

    /**
     * Prepares a parsed ApplicationInfo for use inside the virtual environment: it sets a default
     * process name, forces the enabled state, sets the uid from the app id, fixes the class name
     * and copies the host's primary ABI. mExtras must be a PackageSettingEx here.
     */
    public void fixApplicationInfo(PackageParser.Package pkg) {
        ApplicationInfo applicationInfo = pkg.applicationInfo;
        PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
        if (TextUtils.isEmpty(applicationInfo.processName)) {
            applicationInfo.processName = applicationInfo.packageName;
        }
        applicationInfo.enabled = true;
        applicationInfo.uid = packageSettingEx.appId;
        applicationInfo.name = ComponentInfoFixer.fixClassName(applicationInfo.packageName, applicationInfo.name);
        RefField<String> primaryCpuAbi = ApplicationInfoRef.primaryCpuAbi;
        // primaryCpuAbi is not a public field, so it is copied from the host's ApplicationInfo by
        // reflection.
        primaryCpuAbi.set(applicationInfo, primaryCpuAbi.get(AppContext.getApplicationContext().getApplicationInfo()));
        String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
        String[] files = sharedLibraryFiles == null ? new String[0] : sharedLibraryFiles;
        ArrayList<String> list = new ArrayList<>(Arrays.asList(files));
        ArrayList<String> usesStaticLibraries = pkg.usesStaticLibraries;
        // Library names and versions are paired by index; if either list is missing, or they
        // differ in length, no static library is added.
        if (usesStaticLibraries != null && pkg.usesStaticLibrariesVersions != null
                && usesStaticLibraries.size() == pkg.usesStaticLibrariesVersions.length) {
            for (int i = 0; i < pkg.usesStaticLibraries.size(); i++) {
                String libName = pkg.usesStaticLibraries.get(i);
                long version = pkg.usesStaticLibrariesVersions[i];
                // E.g. an app using libfoo at version 3: if libfoo is cached with
                // staticSharedLibVersion 3 and its data dir exists, that path is appended;
                // otherwise the app is queued under the key "libfoo3".
                String staticLibraryPath = getStaticLibraryPath(libName, version);
                if (staticLibraryPath != null) {
                    list.add(staticLibraryPath);
                } else {
                    // the library is not installed yet; remember this app until it is
                    List<ApplicationInfo> dependents = sharedLibraryDependents.get(libName + version);
                    if (dependents == null) {
                        dependents = new ArrayList<>();
                        sharedLibraryDependents.put(libName + version, dependents);
                    }
                    dependents.add(applicationInfo);
                }
            }
        }
        applicationInfo.sharedLibraryFiles = list.toArray(new String[0]);
        if (CompatChecker.needsSharedLibraryInfo() && Build.VERSION.SDK_INT >= 26) {
            PackageParserEx.updateSharedLibraries(applicationInfo, applicationInfo.sharedLibraryFiles);
        }
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        PackageParser.Package aPackage = getPackage(component.getPackageName());
        if (aPackage != null) {
            PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
            PackageParser.Activity activity = activityResolver.components.get(component);
            if (activity != null) {
                ActivityInfo info = PackageParserEx.generateActivityInfo(activity, adjustFlags,
                        packageSettingEx.getUserState(userId), userId, null);
                ComponentInfoFixer.fixComponentInfo(info);
                return info;
            }
        }
        return null;
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        // Uses the current user id from UidUtils.
        return getApplicationInfoAsUser(packageName, flags, UidUtils.getUserId());
    }

    @Override
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) {
        try {
            PackageParser.Package aPackage = getPackage(packageName);
            if (aPackage == null) {
                return null;
            }
            ApplicationInfo info = PackageParserEx.generateApplicationInfo(aPackage, flags);
            if (info == null) {
                return info;
            }
            if (GmsSupport.isGmsPackage(packageName)) {
                info.flags |= ApplicationInfo.FLAG_SYSTEM;
            }
            return info;
        } catch (Exception e) {
            Logger.error("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
        }
        return null;
    }

    @Override
    public int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException {
        // A null component reports 0 without touching the per-user store.
        if (component == null) {
            return 0;
        }
        synchronized (packageCache) {
            return ComponentStateCache.getStore(userId).getEnabledState(component);
        }
    }

    @Override
    public String[] getDangerousPermissions(String packageName) {
        // Null for a package that was never indexed.
        synchronized (dangerousPermissions) {
            return dangerousPermissions.get(packageName);
        }
    }

    @Override
    public String getHostPackageName(String packageName) {
        // Same value as getReferrer, including the fallback to the host package name.
        return getReferrer(packageName);
    }

    @Override
    public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) {
        long startMillis = SystemClock.uptimeMillis();
        List<ApplicationInfo> list = new ArrayList<>();
        Collection<PackageHolder> collection;
        synchronized (packageCache) {
            collection = new ArrayList<>(packageCache.values());
        }
        for (PackageHolder packageHolder : collection) {
            ApplicationInfo info = PackageParserEx.generateApplicationInfo(packageHolder.parsedPackage, flags);
            if (info != null) {
                list.add(info);
            }
        }
        Logger.info("getInstalledApplications count = " + list.size() + ", "
                + (SystemClock.uptimeMillis() - startMillis) + "ms");
        return CompatHelper.createSlice(list);
    }

    @Override
    public TaskStackBuilder<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        return new TaskStackBuilder<>(getInstalledPackageDetailsInternal(flags));
    }

    public List<PackageDetailInfo> getInstalledPackageDetailsInternal(int flags) {
        // Same snapshot-then-build pattern as getInstalledApplications; holders whose detail info
        // cannot be built are left out.
        List<PackageDetailInfo> list = new ArrayList<>();
        Collection<PackageHolder> collection;
        synchronized (packageCache) {
            collection = new ArrayList<>(packageCache.values());
        }
        for (PackageHolder packageHolder : collection) {
            PackageDetailInfo info = buildPackageDetailInfo(packageHolder, flags);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public List<String> getInstalledPackageNames() {
        List<String> list = new ArrayList<>();
        synchronized (packageCache) {
            for (PackageHolder packageHolder : new ArrayList<>(packageCache.values())) {
                list.add(packageHolder.packageName);
            }
            return list;
        }
    }

    @Override
    public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        return CompatHelper.createSlice(getInstalledPackagesInternal(flags));
    }

    public List<PackageInfo> getInstalledPackagesInternal(int flags) {
        // A null from generatePackageInfo, e.g. after an exception, is skipped rather than added.
        long uptimeMillis = SystemClock.uptimeMillis();
        List<PackageInfo> list = new ArrayList<>();
        Collection<PackageHolder> collection;
        synchronized (packageCache) {
            collection = new ArrayList<>(packageCache.values());
        }
        for (PackageHolder packageHolder : collection) {
            PackageInfo info = generatePackageInfo(packageHolder.parsedPackage, flags);
            if (info != null) {
                list.add(info);
            }
        }
        Logger.info("getInstalledPackagesInternal count = " + list.size() + ", "
                + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
        return list;
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        // Reports the installer only when that installer is itself installed, with its apk
        // present, in this service; otherwise null.
        PackageSettingEx packageSetting = getPackageSetting(packageName);
        if (packageSetting != null) {
            String installerPackage = packageSetting.installerPackage;
            if (!TextUtils.isEmpty(installerPackage) && getPackage(installerPackage) != null) {
                return installerPackage;
            }
        }
        return null;
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
        // Matches only the class name among the owning package's instrumentation entries; the
        // first match wins.
        if (component != null) {
            PackageParser.Package aPackage = getPackage(component.getPackageName());
            if (aPackage != null) {
                ArrayList<PackageParser.Instrumentation> instrumentation = aPackage.instrumentation;
                if (instrumentation != null) {
                    for (PackageParser.Instrumentation item : instrumentation) {
                        if (component.getClassName().equals(item.className)) {
                            return PackageParserEx.generateInstrumentationInfo(item, flags);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.INFO");
        intent.setPackage(packageName);
        List<ResolveInfo> list = queryIntentActivities(intent, 0);
        if (list == null || list.size() <= 0) {
            // fall back to the launcher category
            intent.removeCategory("android.intent.category.INFO");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(packageName);
            list = queryIntentActivities(intent, 0);
        }
        if (list != null && list.size() > 0) {
            ActivityInfo activityInfo = list.get(0).activityInfo;
            // The returned intent copies the query intent, replaces its flags with NEW_TASK alone
            // and targets the chosen class explicitly.
            Intent intent2 = new Intent(intent);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setClassName(activityInfo.packageName, activityInfo.name);
            return new LaunchActivityInfo(activityInfo, intent2);
        }
        return null;
    }

    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        LaunchActivityInfo launchActivityInfo = getLaunchActivityInfoForPackage(packageName);
        if (launchActivityInfo != null) {
            return launchActivityInfo.intent;
        }
        return null;
    }

    @Override
    public String getNameForUid(int uid) {
        synchronized (uidToPackageName) {
            return uidToPackageName.get(uid);
        }
    }

    @Override
    public List<String> getNamesForReferrer(String referrer) {
        List<String> list = new ArrayList<>();
        try {
            synchronized (packageCache) {
                for (PackageHolder packageHolder : packageCache.values()) {
                    if (referrer.equals(packageHolder.processName)) {
                        list.add(packageHolder.packageName);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return list;
    }

    /**
     * Returns the parsed package only for a holder whose apk still exists; most queries go through
     * here, so a deleted apk hides the package from them while its holder stays in the cache.
     */
    public PackageParser.Package getPackage(String packageName) {
        synchronized (packageCache) {
            PackageHolder cache = packageCache.get(packageName);
            if (isPackageValid(cache)) {
                return cache.parsedPackage;
            }
            return null;
        }
    }

    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageName, int flags) {
        return buildPackageDetailInfo(getValidCachedPackage(packageName), flags);
    }

    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String packageName) {
        // Null when the package is unknown, its apk is gone, or its extras are not a
        // PackageSettingEx.
        PackageSettingEx packageSetting = getPackageSetting(packageName);
        if (packageSetting == null) {
            return null;
        }
        return packageSetting.getEnvironment();
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        return getPackageInfoAsUser(packageName, flags, UidUtils.getUserId());
    }

    @Override
    public TaskStackBuilder<ActivityInfo> getPackageInfoActivities(String packageName, int flags) {
        return PackageParserEx.generateActivityInfos(getPackage(packageName), flags);
    }

    @Override
    public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) {
        SystemClock.uptimeMillis();
        PackageParser.Package aPackage = getPackage(packageName);
        if (aPackage == null) {
            return null;
        }
        return generatePackageInfo(aPackage, flags);
    }

    @Override
    public TaskStackBuilder<ProviderInfo> getPackageInfoProviders(String packageName, int flags) {
        return PackageParserEx.generateProviderInfos(getPackage(packageName), flags);
    }

    @Override
    public TaskStackBuilder<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) {
        return PackageParserEx.generateReceiverInfos(getPackage(packageName), flags);
    }

    @Override
    public TaskStackBuilder<ServiceInfo> getPackageInfoServices(String packageName, int flags) {
        return PackageParserEx.generateServiceInfos(getPackage(packageName), flags);
    }

    @Override
    public IPackageInstaller getPackageInstaller() throws RemoteException {
        return PackageInstallerService.getDefault();
    }

    /**
     * Loads resources through the host PackageManager from the virtual ApplicationInfo and caches
     * them. A failure is logged and gives null, and a null result is not cached, so the next call
     * tries again.
     */
    public Resources getPackageResources(String packageName) {
        try {
            Resources resources = resourcesCache.get(packageName);
            if (resources == null) {
                ApplicationInfo applicationInfo = getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    resources = packageManager.getResourcesForApplication(applicationInfo);
                    if (resources != null) {
                        resourcesCache.put(packageName, resources);
                    }
                }
            }
            return resources;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Returns null instead of throwing when mExtras is not a PackageSettingEx.
     */
    public PackageSettingEx getPackageSetting(String packageName) {
        PackageParser.Package aPackage = getPackage(packageName);
        if (aPackage != null) {
            Object extras = aPackage.mExtras;
            if (extras instanceof PackageSettingEx) {
                return (PackageSettingEx) extras;
            }
        }
        return null;
    }

    @Override
    public int getPackageUid(String packageName, int flags, int userId) {
        PackageParser.Package aPackage = getPackage(packageName);
        if (aPackage != null) {
            return ((PackageSettingEx) aPackage.mExtras).appId;
        }
        return -1;
    }

    @Override
    public String[] getPackagesForUid(int uid) {
        synchronized (packageCache) {
            List<String> list = new ArrayList<>();
            for (PackageHolder packageHolder : packageCache.values()) {
                if (packageHolder.userId != uid && uid != 7801) {
                    continue;
                }
                list.add(packageHolder.packageName);
            }
            if (list.isEmpty()) {
                return new String[0];
            }
            return list.toArray(new String[0]);
        }
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String permissionGroupName, int flags) {
        synchronized (packageCache) {
            PackageParser.PermissionGroup permissionGroup = permissionGroups.get(permissionGroupName);
            if (permissionGroup != null) {
                return PackageParserEx.generatePermissionGroupInfo(permissionGroup, flags);
            }
            return null;
        }
    }

    @Override
    public PermissionInfo getPermissionInfo(String permissionName, int flags) throws RemoteException {
        synchronized (packageCache) {
            PackageParser.Permission permission = permissions.get(permissionName);
            if (permission != null) {
                return PackageParserEx.generatePermissionInfo(permission, flags);
            }
            return null;
        }
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        synchronized (packageCache) {
            PackageParser.Provider provider = providerResolver.components.get(component);
            PackageParser.Package aPackage = getPackage(component.getPackageName());
            if (aPackage != null) {
                PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
                if (provider != null && AppIdRegistry.isComponentEnabled(provider.info, adjustFlags, userId)) {
                    return PackageParserEx.generateProviderInfo(provider, adjustFlags,
                            packageSettingEx.getUserState(userId), userId, null);
                }
            }
            return null;
        }
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        PackageParser.Package aPackage = getPackage(component.getPackageName());
        if (aPackage == null) {
            return null;
        }
        PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
        PackageParser.Activity activity = receiverResolver.components.get(component);
        if (activity == null) {
            return null;
        }
        ActivityInfo info = PackageParserEx.generateActivityInfo(activity, adjustFlags,
                packageSettingEx.getUserState(userId), userId, null);
        ComponentInfoFixer.fixComponentInfo(info);
        return info;
    }

    @Override
    public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
        if (component != null) {
            try {
                PackageParser.Package aPackage = getPackage(component.getPackageName());
                if (aPackage == null) {
                    return null;
                }
                PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
                for (PackageParser.Activity activity : aPackage.receivers) {
                    if (!component.equals(activity.getComponentName())
                            || !AppIdRegistry.isComponentEnabled(activity.info, 0, userId)) {
                        continue;
                    }
                    ArrayList<IntentFilter> filters = new ArrayList<>(activity.intents);
                    return new ReceiverInfo(activity.info, filters);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return null;
    }

    @Override
    public TaskStackBuilder<ReceiverInfo> getReceiverInfos(String packageName, String processName, int userId,
            boolean allProcesses) {
        List<ReceiverInfo> list = new ArrayList<>();
        synchronized (packageCache) {
            PackageParser.Package aPackage = getPackage(packageName);
            if (aPackage == null) {
                return new TaskStackBuilder<>(Collections.emptyList());
            }
            PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
            for (PackageParser.Activity activity : aPackage.receivers) {
                if (!AppIdRegistry.isComponentEnabled(activity.info, 0, userId)
                        || !allProcesses && !activity.info.processName.equals(processName)) {
                    continue;
                }
                List<IntentFilter> filters = new ArrayList<>();
                filters.addAll(activity.intents);
                list.add(new ReceiverInfo(activity.info, filters));
            }
        }
        return new TaskStackBuilder<>(list);
    }

    @Override
    public String getReferrer(String packageName) {
        synchronized (packageCache) {
            PackageHolder packageHolder = packageCache.get(packageName);
            if (packageHolder != null && packageHolder.processName != null) {
                return packageHolder.processName;
            }
            return AppContext.getPackageName();
        }
    }

    @Override
    public String getServerPackageName() throws RemoteException {
        return AppContext.getPackageName();
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        synchronized (packageCache) {
            PackageParser.Service service = serviceResolver.components.get(component);
            PackageParser.Package aPackage = getPackage(component.getPackageName());
            if (aPackage != null) {
                PackageSettingEx packageSettingEx = (PackageSettingEx) aPackage.mExtras;
                if (service != null && AppIdRegistry.isComponentEnabled(service.info, adjustFlags, userId)) {
                    return PackageParserEx.generateServiceInfo(service, adjustFlags,
                            packageSettingEx.getUserState(userId), userId, null);
                }
            }
            return null;
        }
    }

    @Override
    public int getUidForSharedUser(String sharedUserName) {
        if (sharedUserName != null) {
            synchronized (sharedUserIds) {
                Integer uid = sharedUserIds.get(sharedUserName);
                if (uid == null) {
                    uid = sharedUserIds.get(PackageHolder.normalizeSharedUserKey(sharedUserName));
                }
                if (uid != null) {
                    return uid;
                }
            }
        }
        return -1;
    }

    public List<String> getUsesStaticLibraries(String packageName) {
        // Null when the package is unknown; otherwise the package's own list, which may itself be
        // null.
        PackageParser.Package aPackage = getPackage(packageName);
        if (aPackage == null) {
            return null;
        }
        return aPackage.usesStaticLibraries;
    }

    public boolean hasInternalPermission(String permissionName) {
        // Only permissions declared by packages indexed here count; permissions not declared by
        // any such package are not in this map.
        return permissions.containsKey(permissionName);
    }

    @Override
    public boolean hasSigningCertificate(String packageName, byte[] certificate, int type) {
        PackageHolder cache = packageCache.get(packageName);
        if (cache != null) {
            PackageParser.Package pkg = cache.parsedPackage;
            if (pkg != null && pkg.mExtras != null) {
                PackageParser.SigningDetails signingDetails = pkg.mSigningDetails;
                if (signingDetails != null) {
                    if (type != 0) {
                        if (type != 1) {
                            return false;
                        }
                        return signingDetails.hasSha256Certificate(certificate);
                    }
                    return signingDetails.hasCertificate(certificate);
                }
            }
        }
        return false;
    }

    @Override
    public ResultParcel installPackage(String path, InstallConfig config, String referrer) {
        return installPackageFromConfig(path, config, referrer);
    }

    @Override
    public ResultParcel installPackageFromConfig(String path, String json, String referrer) {
        InstallConfig config = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                config = new InstallConfig.Builder().build();
                config.readFromJSONObject(object);
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        return installPackageFromConfig(path, config, referrer);
    }

    public boolean isHostInstalled(String packageName) {
        return getServiceResolver().isInstalled(packageName);
    }

    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
        return packageInstaller.isInstalling(packageName);
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        try {
            return getValidCachedPackage(packageName) != null;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    /** From Android N on, match both direct-boot aware and unaware components unless the caller chose. */
    public final int adjustFlags(int flags) {
        if (Build.VERSION.SDK_INT < 24) {
            return flags;
        }
        if ((flags & 0xc0000) == 0) {
            flags |= 0xc0000;
        }
        return flags;
    }

    public final ResolveInfo chooseBestResolveInfo(Intent intent, String resolvedType, int flags,
            List<ResolveInfo> query, int userId) {
        if (query != null) {
            int size = query.size();
            if (size == 1) {
                return query.get(0);
            }
            if (size > 1) {
                // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on a log of the two leading
                // candidates.
                boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                ResolveInfo r0 = query.get(0);
                ResolveInfo r1 = query.get(1);
                if (debug) {
                    Logger.debug("IPackageManager",
                            r0.activityInfo.name + "=" + r0.priority + " vs " + r1.activityInfo.name + "="
                            + r1.priority);
                }
                int priority = r0.priority;
                if (priority == r1.priority && r0.preferredOrder == r1.preferredOrder && r0.isDefault == r1.isDefault) {
                    ResolveInfo preferred = findPreferredActivity(intent, resolvedType, flags, query, priority, true,
                            false, debug, userId);
                    if (preferred != null) {
                        return preferred;
                    }
                    return query.get(0);
                }
                return query.get(0);
            }
        }
        return null;
    }

    /**
     * Raw lookup without the apk check; getStaticLibraryPath relies on it.
     */
    public PackageHolder getCachedPackage(String packageName) {
        synchronized (packageCache) {
            return packageCache.get(packageName);
        }
    }

    /**
     * Lists the oat_tmp_ files in the files dir, registers the installer's dex-opt callback, then
     * deletes the files on a new single-thread pool. A listing error is logged and the callback is
     * still registered.
     */
    public final void cleanUpTempFiles() {
        File[] files = null;
        try {
            files = AppDirs.getFilesDir().listFiles((file, name) -> isTempOatFile(file, name));
        } catch (Exception e) {
            Logger.warn(e);
        }
        try {
            packageInstaller.registerDexOptCallback();
            if (files != null && files.length > 0) {
                // Copied into an effectively final local so the lambda can capture it.
                File[] tempFiles = files;
                ThreadPools.newSingleThreadPool().execute(() -> deleteFiles(tempFiles));
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Indexes every component of one parsed package. A null processName is set to the package
     * name, so later process matching never sees null.
     */
    public final void addPackageComponents(PackageParser.Package p) {
        int size = p.activities.size();
        for (int i = 0; i < size; i++) {
            PackageParser.Activity activity = p.activities.get(i);
            ActivityInfo info = activity.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            activityResolver.addActivity(activity, "activity");
        }
        int size1 = p.services.size();
        for (int i = 0; i < size1; i++) {
            PackageParser.Service service = p.services.get(i);
            ServiceInfo info = service.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            serviceResolver.addService(service);
        }
        int size2 = p.receivers.size();
        for (int i = 0; i < size2; i++) {
            PackageParser.Activity activity = p.receivers.get(i);
            ActivityInfo info = activity.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            receiverResolver.addActivity(activity, "receiver");
        }
        int size3 = p.providers.size();
        for (int i = 0; i < size3; i++) {
            PackageParser.Provider provider = p.providers.get(i);
            ProviderInfo info = provider.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            providerResolver.addProvider(provider);
            // "a.one;a.two" adds two keys; an authority already held by another provider keeps its
            // first owner.
            String[] authorities = provider.info.authority.split(";");
            synchronized (providersByAuthority) {
                for (String authority : authorities) {
                    if (!providersByAuthority.containsKey(authority)) {
                        providersByAuthority.put(authority, provider);
                    }
                }
            }
            providerResolver.addProvider(provider);
        }
        int size4 = p.permissions.size();
        for (int i = 0; i < size4; i++) {
            PackageParser.Permission permission = p.permissions.get(i);
            // A later package that declares the same permission or group name overwrites the
            // earlier entry.
            permissions.put(permission.info.name, permission);
        }
        int size5 = p.permissionGroups.size();
        for (int i = 0; i < size5; i++) {
            PackageParser.PermissionGroup group = p.permissionGroups.get(i);
            permissionGroups.put(group.className, group);
        }
        synchronized (dangerousPermissions) {
            // The dangerous subset of requested permissions is replaced each time the package is
            // indexed again.
            dangerousPermissions.put(p.packageName, PermissionCompat.filterDangerousPermissions(p.requestedPermissions));
        }
    }

    public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent intent, int flags, int userId) {
        // The MIME type is resolved through the host ContentResolver; a null result becomes an
        // empty list.
        List<ResolveInfo> list = queryIntentReceiversInternal(intent,
                intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()), flags, userId,
                false);
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    @Override
    public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        int userId = UidUtils.getUserId();
        int adjustFlags = adjustFlags(flags);
        ArrayList<ProviderInfo> list = new ArrayList<>();
        synchronized (packageCache) {
            Collection<PackageParser.Provider> providers = providersByAuthority.values();
            ApplicationInfo appInfo = null;
            for (PackageParser.Provider provider : providers) {
                PackageSettingEx packageSettingEx = (PackageSettingEx) provider.owner.mExtras;
                if (packageSettingEx != null) {
                    ProviderInfo info = provider.info;
                    if (info.authority != null && (processName == null || info.processName.equals(processName)
                            && UidUtils.isSameApp(provider.info.applicationInfo.uid, uid))
                            && AppIdRegistry.isComponentEnabled(provider.info, adjustFlags, userId)) {
                        if (appInfo == null) {
                            appInfo = PackageParserEx.generateApplicationInfo(provider.owner, adjustFlags);
                        }
                        list.add(PackageParserEx.generateProviderInfo(provider, adjustFlags,
                                packageSettingEx.getUserState(userId), userId, appInfo));
                    }
                }
            }
        }
        if (!list.isEmpty()) {
            Collections.sort(list, (o1, o2) -> compareInitOrder(o1, o2));
        }
        return CompatHelper.createSlice(list);
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        // Resolves the MIME type through the host ContentResolver and uses the current user.
        return queryIntentActivitiesInternal(intent,
                intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()), flags,
                UidUtils.getUserId());
    }

    public List<ResolveInfo> queryIntentActivitiesInternal(Intent intent, String resolvedType, int flags, int userId) {
        // Follows the same resolution order as queryIntentProviders, but holds no cache lock. The
        // package is read from the original intent before any selector swap, so a selector changes
        // what is matched but not which package is searched.
        String packageName = intent.getPackage();
        ComponentName component = intent.getComponent();
        if (component == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            component = intent.getComponent();
        }
        int adjustFlags = adjustFlags(flags);
        if (component != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo activityInfo = getActivityInfo(component, adjustFlags, userId);
            if (activityInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                list.add(resolveInfo);
            }
            return list;
        }
        if (packageName == null) {
            return activityResolver.queryIntent(intent, resolvedType, adjustFlags, userId);
        }
        PackageParser.Package aPackage = getPackage(packageName);
        if (aPackage == null) {
            return Collections.emptyList();
        }
        return activityResolver.queryIntentForPackage(intent, resolvedType, adjustFlags, aPackage.activities, userId);
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags,
            int userId) {
        List<ResolveInfo> list = queryIntentProviders(intent, resolvedType, flags, userId);
        if (list != null) {
            return CompatHelper.createSlice(list);
        }
        return CompatHelper.createSlice(Collections.emptyList());
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return CompatHelper.createSlice(queryIntentReceiversInternal(intent, resolvedType, flags, userId, true));
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentServicesInternal(intent, resolvedType, flags, userId);
        if (list == null) {
            return CompatHelper.createSlice(Collections.emptyList());
        }
        return CompatHelper.createSlice(list);
    }

    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        // The MIME type comes from the host ContentResolver; a null result becomes an empty list.
        List<ResolveInfo> list = queryIntentServicesInternal(intent,
                intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()), flags, userId);
        if (list != null) {
            return list;
        }
        return Collections.emptyList();
    }

    public List<ResolveInfo> queryIntentServicesInternal(Intent intent, String resolvedType, int flags, int userId) {
        // Uses the same three-way resolution as queryIntentProviders, over the service index,
        // under the cache lock.
        int adjustFlags = adjustFlags(flags);
        ComponentName component = intent.getComponent();
        if (component == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            component = intent.getComponent();
        }
        if (component != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ServiceInfo serviceInfo = getServiceInfo(component, adjustFlags, userId);
            if (serviceInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.serviceInfo = serviceInfo;
                list.add(resolveInfo);
            }
            return list;
        }
        synchronized (packageCache) {
            String packageName = intent.getPackage();
            if (packageName == null) {
                return serviceResolver.queryIntent(intent, resolvedType, adjustFlags, userId);
            }
            PackageParser.Package aPackage = getPackage(packageName);
            if (aPackage != null) {
                return serviceResolver.queryIntentForPackage(intent, resolvedType, adjustFlags, aPackage.services, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Replaces any earlier entry of the same name. The old components are unindexed first, and the
     * new package is indexed only if its apk exists; with a missing apk, the old components are
     * gone and nothing new is cached. Exceptions are logged so a failing package does not stop a
     * scan.
     */
    public final void putPackage(PackageHolder cache) {
        if (cache == null) {
            return;
        }
        synchronized (packageCache) {
            removePackageComponents(getParsedPackage(cache.packageName));
            try {
                PackageParser.Package pkg = cache.parsedPackage;
                ApplicationInfo applicationInfo;
                if (pkg != null && (applicationInfo = pkg.applicationInfo) != null) {
                    String sourceDir = applicationInfo.sourceDir;
                    if (!TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists()) {
                        // Components are indexed, the ApplicationInfo is fixed, then the holder
                        // enters the cache; applySharedLibraries runs after that, because
                        // getStaticLibraryPath finds this library through getCachedPackage.
                        addPackageComponents(pkg);
                        fixApplicationInfo(pkg);
                        packageCache.put(pkg.packageName, cache);
                        PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
                        uidToPackageName.put(packageSettingEx.appId, pkg.packageName);
                        // The app id is recorded both by uid and by shared-user key.
                        sharedUserIds.put(PackageHolder.keyOf(pkg), packageSettingEx.appId);
                        resourcesCache.remove(pkg.packageName);
                        applySharedLibraries(cache.parsedPackage);
                        Logger.info("put package [" + cache.packageName + "] ");
                    }
                } else {
                    Logger.error("put package [" + cache.packageName + "], package or applicationInfo is null");
                }
            } catch (Exception e) {
                Logger.logError("put package [" + cache.packageName + "]", e);
            }
        }
    }

    /**
     * Unindexes the components and drops the cache and resources entries; a holder without a
     * parsed package is left in the cache.
     */
    public void removePackage(String packageName) {
        synchronized (packageCache) {
            PackageHolder packageHolder = packageCache.get(packageName);
            if (packageHolder != null) {
                PackageParser.Package pkg = packageHolder.parsedPackage;
                if (pkg != null) {
                    removePackageComponents(pkg);
                    packageCache.remove(packageName);
                    resourcesCache.remove(packageName);
                }
            }
        }
    }

    @Override
    public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
        return resolveIntent(intent, intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()),
                flags, userId);
    }

    @Override
    public ProviderInfo resolveContentProvider(String authority, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        PackageParser.Provider provider = getProvider(authority);
        if (provider != null) {
            PackageParser.Package aPackage = getPackage(provider.owner.packageName);
            if (aPackage != null) {
                ProviderInfo info = PackageParserEx.generateProviderInfo(provider, adjustFlags,
                        ((PackageSettingEx) aPackage.mExtras).getUserState(userId), userId, null);
                if (info != null && AppIdRegistry.isComponentEnabled(provider.info, adjustFlags, userId)) {
                    ComponentInfoFixer.fixComponentInfo(info);
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        int adjustFlags = adjustFlags(flags);
        return chooseBestResolveInfo(intent, resolvedType, adjustFlags,
                queryIntentActivitiesInternal(intent, resolvedType, adjustFlags, userId), userId);
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
        if (list == null) {
            return null;
        }
        if (list.size() >= 1) {
            return list.get(0);
        }
        return null;
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        return getServiceResolver().resolveService(intent);
    }

    @Override
    public void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId)
            throws RemoteException {
        if (component == null) {
            return;
        }
        synchronized (packageCache) {
            ComponentStateCache.getStore(userId).setEnabledState(component, newState);
        }
    }

    /**
     * Passes the host gids and the adjusted flags; any exception is logged and gives null, which
     * the list builders skip.
     */
    public final PackageInfo generatePackageInfo(PackageParser.Package p, int flags) {
        try {
            return PackageParserEx.generatePackageInfo(p, adjustFlags(flags), packageGids);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    @Override
    @Deprecated
    public boolean uninstallPackage(String packageName, boolean keepData) {
        return uninstallPackageFromConfig(packageName, (UnInstallConfig) null).isSucceed();
    }

    @Override
    public ResultParcel uninstallPackageFromConfig(String packageName, String json) throws RemoteException {
        UnInstallConfig unInstallConfig = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                unInstallConfig = new UnInstallConfig.Builder().build();
                unInstallConfig.readFromJSONObject(jsonObject);
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        return uninstallPackageFromConfig(packageName, unInstallConfig);
    }

    /** Returns the installed path of the given static shared library version, or null. */
    public final String getStaticLibraryPath(String libName, long version) {
        PackageHolder cachedPackage = getCachedPackage(libName);
        if (cachedPackage != null) {
            PackageParser.Package aPackage = cachedPackage.parsedPackage;
            if (aPackage != null && aPackage.staticSharedLibVersion == version) {
                PackageSettingEx packageSetting = cachedPackage.getPackageSetting();
                if (packageSetting != null && packageSetting.getEnvironment() != null) {
                    File file = AppDirs.getChildOfFilesDir(new File(packageSetting.getEnvironment().dataAppDir));
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) {
        try {
            PackageRedirector packageRedirector = StorageRegistry.getPackageStorage(getDefault().getReferrer(packageName));
            FileUtils.deleteDir(packageRedirector.getDataDir(packageName));
            FileUtils.deleteDir(packageRedirector.getDeDataDir(packageName));
            FileUtils.deleteDir(packageRedirector.getExternalDataDir(packageName));
            FileUtils.deleteDir(packageRedirector.getExternalMediaDir(packageName));
            if (observer != null) {
                try {
                    observer.onRemoveCompleted(packageName, true);
                } catch (RemoteException e) {
                    Logger.logException(e);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Passes the new-style config straight to the installer.
     */
    public ResultParcel installPackage(String path, NewInstallConfig config, String referrer) {
        return packageInstaller.install(path, config, referrer);
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentActivitiesInternal(intent, resolvedType, flags, userId);
        if (list != null) {
            return CompatHelper.createSlice(list);
        }
        return CompatHelper.createSlice(Collections.emptyList());
    }

    /**
     * Maps the older InstallConfig onto NewInstallConfig. A null config, or one whose conversion
     * throws, leads to an install with a null config.
     */
    public ResultParcel installPackageFromConfig(String path, InstallConfig config, String referrer) {
        NewInstallConfig newInstallConfig = null;
        if (config != null) {
            try {
                NewInstallConfig.Builder builder = new NewInstallConfig.Builder();
                builder.setIgnorePackageList(config.isIgnorePackageList());
                // Session mode 1; when downgrade is allowed, installFlags is assigned 128 outright
                // rather than combined with other bits.
                SessionParams params = new SessionParams(1);
                if (config.isAllowDowngrade()) {
                    params.installFlags = 128;
                }
                builder.setSessionParams(params);
                builder.setMutableDataAppDir(config.isMutableDataAppDir());
                builder.setExtras(config.getExtras());
                builder.setDisableDex2Oat(config.isDisableDex2Oat());
                builder.setEnableMoveFileMode(config.isEnableMoveFileMode());
                builder.setDisableExtractNativeLibs(config.isDisableExtractNativeLibs());
                builder.setLazyDex2Oat(config.isLazyDex2Oat());
                newInstallConfig = builder.build();
            } catch (Exception e) {
                Logger.warn(e);
            }
        }
        return packageInstaller.install(path, newInstallConfig, referrer);
    }

    public ResultParcel uninstallPackageFromConfig(String packageName, UnInstallConfig config) {
        // The static libraries are read first, while the package can still be found. After a
        // successful uninstall each one is uninstalled too, unless the config asks to keep
        // dependencies; their results are not checked.
        List<String> usesStaticLibraries = getUsesStaticLibraries(packageName);
        ResultParcel parcel = packageInstaller.uninstall(packageName, config);
        boolean removeDependencies = config == null || !config.isKeepDependencies();
        if (parcel.isSucceed() && removeDependencies && usesStaticLibraries != null) {
            for (String library : usesStaticLibraries) {
                packageInstaller.uninstall(library, null);
            }
        }
        return parcel;
    }

    /**
     * Returns null for every input, so chooseBestResolveInfo falls back to the first match.
     */
    public final ResolveInfo findPreferredActivity(Intent intent, String resolvedType, int flags,
            List<ResolveInfo> query, int priority, boolean always, boolean removeMatches, boolean debug, int userId) {
        return null;
    }
}
