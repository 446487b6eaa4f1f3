/*
 * Keeps an in-memory registry of packages installed in the virtual environment and answers
 * package-manager binder calls from it: intent resolution, component and package info, uids,
 * signatures and permissions. The registry is loaded once from ProviderDatabase records at
 * construction. The installer callback then keeps it current by caching or removing a package
 * before it sends mapped package broadcasts and subscribed server events. Each cached package is
 * spread over four resolvers and the authority, permission, uid and shared-user maps, which
 * cachePackage and removePackage keep in step with mPackages. Many lookups go through getPackage,
 * which rechecks that the APK still exists.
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

import com.calvitia.sdk.compat.CollectionCompat;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.compat.PermissionCompat;
import com.calvitia.sdk.context.AppFiles;
import com.calvitia.sdk.context.AppPaths;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.context.StorageDirs;
import com.calvitia.sdk.gms.StringTable;
import com.calvitia.sdk.hook.AsyncTaskRunner;
import com.calvitia.sdk.hook.NameUtils;
import com.calvitia.sdk.hook.PackageInfoResolver;
import com.calvitia.sdk.hook.ProviderDatabase;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.ResultParcelException;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.RefField;
import com.calvitia.sdk.reflect.android.content.pm.ApplicationInfoRef;
import com.calvitia.sdk.server.ServerEventHub;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.job.JobSchedulerProxy;
import com.calvitia.sdk.server.virtualservice.notification.NotificationService;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.installer.PackageInstallerImpl;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
import com.calvitia.sdk.server.virtualservice.security.KeystoreMappingService;
import com.calvitia.sdk.utils.BundleUtils;
import com.calvitia.sdk.utils.io.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Created once through getDefault; the constructor already loads every stored package, so the
 * instance is usable as soon as it is returned.
 */
public final class VirtualPackageManager extends IPackageManager.Stub {

    /**
     * Singleton returned by getDefault, created on its first call.
     */
    public static VirtualPackageManager sInstance;

    /**
     * The null check and the construction share the class lock, so concurrent first calls create
     * only one instance; that first call also pays for scanning every stored package.
     */
    public static VirtualPackageManager getDefault() {
        synchronized (VirtualPackageManager.class) {
            if (sInstance == null) {
                sInstance = new VirtualPackageManager();
            }
        }
        return sInstance;
    }

    /**
     * Log tag, also handed to IntentFilter.match as its log tag in activitySupportsIntent.
     */
    public final String TAG = "IPackageManager";
    /**
     * Package name to the dangerous subset of its requested permissions, as filtered by
     * PermissionCompat during indexing; getDangerousPermissions returns these arrays.
     */
    public final Map<String, String[]> mRequestedPermissions = new HashMap<>();
    /**
     * Package name to its record, the registry every query starts from. Insertion order is kept,
     * so installed-package lists come back in scan and install order. A record only enters through
     * cachePackage, after its APK was found on disk.
     */
    public final Map<String, PackageRecord> mPackages = new LinkedHashMap<>();
    /**
     * appId to package name. When several packages share an appId the latest cached one wins, and
     * removePackage clears the entry only if it still names the removed package.
     */
    public final Map<Integer, String> mUidToPackageName = new LinkedHashMap<>();
    /**
     * Key from PackageRecord.keyOf to appId, read by getUidForSharedUser; an entry is dropped only
     * when no remaining package yields the same key.
     */
    public final Map<String, Integer> mSharedUserIds = new LinkedHashMap<>();
    public final VirtualPackageInstaller mInstallManager = new VirtualPackageInstaller();
    /**
     * Activities and receivers use two separate ActivityResolver instances, so a receiver never
     * shows up in an activity query and the reverse.
     */
    public final ActivityResolver mActivityResolver = new ActivityResolver();
    public final ActivityResolver mReceiverResolver = new ActivityResolver();
    public final ServiceResolver mServiceResolver = new ServiceResolver();
    public final ProviderResolver mProviderResolver = new ProviderResolver();
    public final ArrayMap<String, PackageParser.Permission> mPermissions = new ArrayMap<>();
    public final ArrayMap<String, PackageParser.PermissionGroup> mPermissionGroups = new ArrayMap<>();
    /**
     * Authority to provider. A provider listing several authorities gets one entry per authority,
     * and the first package to claim an authority keeps it until that same provider object is
     * unregistered.
     */
    public final ArrayMap<String, PackageParser.Provider> mProvidersByAuthority = new ArrayMap<>();
    /**
     * Resources built by getPackageResources; cachePackage and removePackage drop a package's
     * entry so a reinstalled APK is not served old resources.
     */
    public final Map<String, Resources> mResources = new HashMap<>();
    public final PackageInfoResolver mHostInstaller = new PackageInfoResolver();
    /**
     * Apps waiting for a static library that is not installed yet, keyed by library name with the
     * version appended: name com.lib and version 3 give key com.lib3. fixApplicationInfo adds
     * waiters and registerStaticLibrary consumes them.
     */
    public final Map<String, List<ApplicationInfo>> mStaticLibraries = new HashMap<>();


    /**
     * Host package manager, used for the host's gids and for building Resources of virtual
     * packages.
     */
    public final PackageManager mPackageManager;
    /**
     * Gids of the host package, passed to every generated PackageInfo; stays null if the host
     * lookup throws NameNotFoundException.
     */
    public int[] mPackageGids;

    /**
     * Scanning runs last, after the host gids are read and the installer callback is attached, so
     * the callback is in place before any stored package is cached.
     */
    public VirtualPackageManager() {
        mPackageManager = ContextHolder.getContext().getPackageManager();
        try {
            mPackageGids = mPackageManager.getPackageGids(ContextHolder.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        // Bridges installer outcomes into this registry. The registry is updated first and
        // broadcasts and server events follow, so receivers that query back already see the new
        // state.
        mInstallManager.setInstallCallback(new VirtualPackageInstaller.InstallCallback() {
            @Override
            public void onPackageRemoved(String packageName, int userId) {
                removePackage(packageName);
                // Actions go through IntentActionMapper before being sent on the host context; the
                // data URI carries the package:<name> form that package broadcasts use.
                Intent intent = new Intent(IntentActionMapper.mapAction(Intent.ACTION_PACKAGE_REMOVED));
                intent.setData(Uri.parse("package:" + packageName));
                ContextHolder.getContext().sendBroadcast(intent);

                intent = new Intent(IntentActionMapper.mapAction(Intent.ACTION_PACKAGE_FULLY_REMOVED));
                intent.setData(Uri.parse("package:" + packageName));
                ContextHolder.getContext().sendBroadcast(intent);
                // Permission and notification services drop their per-package state after the
                // registry has already forgotten the package.
                PermissionManager.getDefault().onPackageUninstalled(packageName);
                NotificationService.getDefault().onPackageUninstalled(packageName);

                // Job and keystore cleanup are keyed by the id and skipped while ProviderDatabase
                // reports that id as still in use.
                if (!ProviderDatabase.getInstance().isUidInUse(userId)) {
                    JobSchedulerProxy.getDefault().cancelAll(userId);
                    KeystoreMappingService.getDefault().deleteKeystoreMappingWithUid(userId);
                }

                // Event 1002 is dispatched only when subscribed, with the package name as its
                // single argument.
                if (ConfigurationManager.getDefault().isEventSubscribed(1002)) {
                    Bundle args = new Bundle();
                    args.putString("package_name", packageName);
                    ServerEventHub.dispatchEvent(1002, args);
                }
            }

            @Override
            public void onPackageEvent(Bundle args) {
                // The installer's bundle is forwarded unchanged, again only when event 1011 is
                // subscribed.
                if (ConfigurationManager.getDefault().isEventSubscribed(1011)) {
                    ServerEventHub.dispatchEvent(1011, args);
                }
            }

            @Override
            public void onPackageInstalled(PackageRecord record, NewInstallConfig config, boolean isOverride) {
                // Cached before the broadcasts so that receivers resolving the package get
                // answers.
                cachePackage(record);
                Intent intent = new Intent(IntentActionMapper.mapAction(Intent.ACTION_PACKAGE_ADDED));
                intent.setData(Uri.parse("package:" + record.packageName));
                ContextHolder.getContext().sendBroadcast(intent);

                // A replacement sends ACTION_PACKAGE_REPLACED in addition to, and after,
                // ACTION_PACKAGE_ADDED.
                if (isOverride) {
                    intent = new Intent(IntentActionMapper.mapAction(Intent.ACTION_PACKAGE_REPLACED));
                    intent.setData(Uri.parse("package:" + record.packageName));
                    ContextHolder.getContext().sendBroadcast(intent);
                }
                if (ConfigurationManager.getDefault().isEventSubscribed(1000)) {
                    Bundle args = new Bundle();
                    args.putString("package_name", record.packageName);
                    // referrer carries the record's dataDir, the same value getReferrer reports.
                    args.putString("referrer", record.dataDir);
                    args.putBoolean("is_override", isOverride);
                    if (!TextUtils.isEmpty(config.getInstallerPackageName())) {
                        args.putString("installer_package_name", config.getInstallerPackageName());
                    }
                    // Extras are merged last, so an extra with a key such as package_name
                    // overwrites the value set above.
                    Bundle extras = BundleUtils.toBundle(config.getExtras());
                    if (extras != null) {
                        args.putAll(extras);
                    }
                    ServerEventHub.dispatchEvent(1000, args);
                }
            }

            @Override
            public void onInstallFailed(Throwable error, NewInstallConfig config) {
                // Without an error nothing is dispatched; the message put below may itself be
                // null.
                if (error != null && ConfigurationManager.getDefault().isEventSubscribed(1001)) {
                    Bundle args = new Bundle();
                    args.putString("message", error.getMessage());
                    // code and the result data are added only for a ResultParcelException carrying
                    // a result; config extras are merged after them and win on key clashes.
                    if (error instanceof ResultParcelException) {
                        ResultParcel result = ((ResultParcelException) error).getResult();
                        if (result != null) {
                            args.putInt("code", result.getCode());
                            Bundle data = result.getData();
                            if (data != null) {
                                args.putAll(data);
                            }
                        }
                    }
                    if (config != null) {
                        Bundle extras = BundleUtils.toBundle(config.getExtras());
                        if (extras != null) {
                            args.putAll(extras);
                        }
                    }
                    ServerEventHub.dispatchEvent(1001, args);
                }
            }
        });
        scanInstalledPackages();
    }

    /**
     * Registers one parsed package in the resolvers and lookup maps; cachePackage calls it under
     * the mPackages lock after unregistering any previous parse. A component with no processName
     * gets its package name, which process filters such as getReceiverInfos rely on.
     */
    public final void indexPackageComponents(final PackageParser.Package p) {
        final int N2 = p.activities.size();
        for (int i = 0; i < N2; i++) {
            PackageParser.Activity a = p.activities.get(i);
            final ActivityInfo info = a.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            mActivityResolver.addComponent(a, "activity");
        }
        final int N3 = p.services.size();
        for (int i = 0; i < N3; i++) {
            PackageParser.Service a = p.services.get(i);
            final ServiceInfo info = a.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            mServiceResolver.addComponent(a);
        }
        final int N5 = p.receivers.size();
        for (int i = 0; i < N5; i++) {
            PackageParser.Activity a = p.receivers.get(i);
            final ActivityInfo info = a.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            mReceiverResolver.addComponent(a, "receiver");
        }
        final int N6 = p.providers.size();
        for (int i = 0; i < N6; i++) {
            PackageParser.Provider a = p.providers.get(i);
            final ProviderInfo info = a.info;
            if (info.processName == null) {
                info.processName = info.packageName;
            }
            mProviderResolver.addComponent(a);
            // An authority string may list several names separated by semicolons, e.g.
            // a.files;a.docs becomes two keys, each kept only if no earlier provider claimed it.
            String[] authorityList = a.info.authority.split(";");
            synchronized (mProvidersByAuthority) {
                for (String authority : authorityList) {
                    if (!mProvidersByAuthority.containsKey(authority)) {
                        mProvidersByAuthority.put(authority, a);
                    }
                }
            }
        }

        // Permissions are keyed by their declared name and replace any earlier entry with the same
        // name; permission groups below are keyed by class name.
        final int N7 = p.permissions.size();
        for (int i = 0; i < N7; i++) {
            PackageParser.Permission perm = p.permissions.get(i);
            mPermissions.put(perm.info.name, perm);
        }


        final int N8 = p.permissionGroups.size();
        for (int i = 0; i < N8; i++) {
            PackageParser.PermissionGroup pg = p.permissionGroups.get(i);
            mPermissionGroups.put(pg.className, pg);
        }

        // Each indexing replaces the package's stored list with the result of filtering its
        // requested permissions.
        synchronized (mRequestedPermissions) {
            mRequestedPermissions.put(p.packageName,
                    PermissionCompat.filterDangerous(p.requestedPermissions));
        }

    }

    /**
     * True only when the record, its parse and its ApplicationInfo exist, sourceDir is non-empty
     * and that file exists. The file check runs on every call, so an APK deleted behind the
     * registry makes the package look uninstalled to getPackage without touching mPackages.
     */
    public final boolean isPackageValid(PackageRecord ps) {
        if (ps == null) {
            return false;
        }
        PackageParser.Package p = ps.parsedPackage;
        if (p != null && p.applicationInfo != null) {
            String sourceDir = p.applicationInfo.sourceDir;
            return !TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists();
        }
        return false;
    }

    /**
     * Picks one activity from a resolved list: null for a null or empty list, the only entry for a
     * single match. With several matches only the first two are compared; if they differ in
     * priority, preferredOrder or isDefault the first wins, which relies on the list arriving best
     * first. Otherwise a preferred choice is looked up, with the first entry as fallback.
     */
    public final ResolveInfo selectBestResolveInfo(Intent intent, String resolvedType, int flags, List<ResolveInfo> query, int userId) {
        if (query != null) {
            final int N = query.size();
            if (N == 1) {
                return query.get(0);
            } else if (N > 1) {
                // Comparison details are logged only when the caller set FLAG_DEBUG_LOG_RESOLUTION
                // on the intent.
                final boolean debug = ((intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0);

                ResolveInfo r0 = query.get(0);
                ResolveInfo r1 = query.get(1);
                if (debug) {
                    Logger.debug(TAG, r0.activityInfo.name + "=" + r0.priority + " vs "
                            + r1.activityInfo.name + "=" + r1.priority);
                }
                // Priorities 100 and 0 return the first entry at once; two entries both at
                // priority 0 with equal order and default flag go on to the preferred lookup.
                if (r0.priority != r1.priority
                        || r0.preferredOrder != r1.preferredOrder
                        || r0.isDefault != r1.isDefault) {
                    return query.get(0);
                }
                ResolveInfo ri = pickPreferredResolveInfo(intent, resolvedType,
                        flags, query, r0.priority, true, false, debug, userId);
                return ri != null ? ri : query.get(0);
            }
        }
        return null;
    }

    /**
     * Null when the record or its parse is missing, or when buildPackageInfo failed and returned
     * null. ABI strings and install times come from the setting and keep their defaults when there
     * is none.
     */
    public final PackageDetailInfo toPackageDetailInfo(PackageRecord ps, int flags) {
        if (ps != null && ps.parsedPackage != null) {
            final PackageParser.Package p = ps.parsedPackage;
            PackageInfo pi = buildPackageInfo(p, flags);
            if (pi != null) {
                final PackageDetailInfo info = new PackageDetailInfo();
                info.packageName = ps.packageName;
                info.packageInfo = pi;
                info.referrer = ps.dataDir;
                final PackageSettingEx setting = ps.setting;
                if (setting != null) {
                    info.primaryCpuAbiString = setting.primaryCpuAbiString;
                    info.secondaryCpuAbiString = setting.secondaryCpuAbiString;
                    info.firstInstallTime = setting.firstInstallTime;
                    info.lastUpdateTime = setting.lastUpdateTime;
                }
                return info;
            }
        }
        return null;
    }

    /**
     * Raw lookup with no APK check; getValidPackageState and getPackage add that check.
     */
    public PackageRecord getPackageState(String packageName) {
        synchronized (mPackages) {
            return mPackages.get(packageName);
        }
    }

    /**
     * Resolves broadcast receivers in three ways. An explicit component yields a list of zero or
     * one entries, and an intent with a package is matched only against that package's receivers.
     * Any other intent is matched against every indexed receiver. An unknown or invalid package
     * gives an empty list.
     */
    public final List<ResolveInfo> queryReceiversInternal(Intent intent, String resolvedType,
                                                          int flags, int userId, boolean allowAll) {
        List<ResolveInfo> list = Collections.emptyList();
        flags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        // With no component the selector, when present, replaces the intent entirely, so the
        // component, package and filter match below all use the selector's fields.
        if (comp == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            comp = intent.getComponent();
        }
        if (comp != null) {
            list = new ArrayList<ResolveInfo>(1);
            ActivityInfo ai = getReceiverInfo(comp, flags, userId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        synchronized (mPackages) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                list = mReceiverResolver.queryComponents(intent, resolvedType, flags, userId);
            } else {
                final PackageParser.Package pkg = getPackage(pkgName);
                if (pkg != null) {
                    list = mReceiverResolver.queryComponentsForPackage(intent, resolvedType, flags, pkg.receivers, userId);
                }
            }
        }
        return list;
    }

    /**
     * Collects files with the oat_tmp_ prefix in the temp dir and deletes them on the shared
     * executor, off the calling thread. The dex2oat listener is registered whether or not the
     * listing succeeded; failures in either step are only logged.
     */
    public final void cleanupTempFiles() {
        File[] files = null;
        try {
            files = AppFiles.getTempDir().listFiles((dir, name) -> isTempOatFile(dir, name));
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            mInstallManager.registerDex2OatListener();
            if (files != null && files.length > 0) {
                // Copied into a final local so the lambda can capture it.
                final File[] tempFiles = files;
                AsyncTaskRunner.getExecutor().execute(() -> deleteFiles(tempFiles));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private static boolean isTempOatFile(File dir, String name) {
        return name.startsWith("oat_tmp_");
    }

    private static void deleteFiles(File[] files) {
        for (File file : files) {
            IoUtils.delete(file);
        }
    }

    /**
     * Called when a package is cached. If it is a static library, every app waiting for this name
     * and version gets the library path appended to sharedLibraryFiles. The waiting list is
     * removed from the map first, so each waiter is patched once; if the path cannot be resolved,
     * the waiters leave the map without a path added.
     */
    public final void registerStaticLibrary(PackageParser.Package pkg) {
        if (pkg == null || pkg.staticSharedLibName == null) {
            return;
        }
        List<ApplicationInfo> applications = mStaticLibraries.remove(pkg.staticSharedLibName
                + pkg.staticSharedLibVersion);
        if (applications != null && applications.size() != 0) {
            for (ApplicationInfo info : applications) {
                String[] sharedLibraryFiles = info.sharedLibraryFiles;
                if (sharedLibraryFiles == null) {
                    sharedLibraryFiles = new String[0];
                }
                ArrayList<String> libraryList = new ArrayList<>(Arrays.asList(sharedLibraryFiles));
                String path = getStaticLibraryPath(pkg.staticSharedLibName, pkg.staticSharedLibVersion);
                if (path != null) {
                    libraryList.add(path);
                }
                info.sharedLibraryFiles = libraryList.toArray(new String[0]);
                // The extra attach step runs only when CompatChecker asks for it and the SDK is O
                // or newer.
                if (!CompatChecker.needsSharedLibFix()) {
                    continue;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PackageInfoBuilder.attachSharedLibraries(info, info.sharedLibraryFiles);
                }
            }
        }
    }

    /**
     * The lock covers only the map read; the disk check in isPackageValid runs after it is
     * released.
     */
    public PackageRecord getValidPackageState(String packageName) {
        PackageRecord ps;
        synchronized (mPackages) {
            ps = mPackages.get(packageName);
        }
        return isPackageValid(ps) ? ps : null;
    }

    /**
     * The only path that puts a record into mPackages; both the startup scan and the install
     * callback use it.
     */
    public final void cachePackage(PackageRecord pkg) {
        if (pkg == null) {
            return;
        }
        // The previous parse is looked up without the APK-exists check, so its components leave
        // the resolvers even when its file is already gone. The replacement is indexed next, which
        // keeps the resolvers from holding components of both versions.
        // Any exception in this block is logged, and the package is not put into mPackages.
        synchronized (mPackages) {
            final PackageParser.Package previous = getPackageIfInstalled(pkg.packageName);
            unregisterPackageComponents(previous);
            try {
                PackageParser.Package p = pkg.parsedPackage;
                if (p != null && p.applicationInfo != null) {
                    if (!TextUtils.isEmpty(p.applicationInfo.sourceDir)) {
                        File apk = new File(p.applicationInfo.sourceDir);
                        // When the APK file is absent, nothing is indexed or stored for this
                        // record.
                        if (apk.exists()) {
                            // Components are indexed before fixApplicationInfo adjusts the
                            // ApplicationInfo, and the record goes into mPackages only after both
                            // returned.
                            indexPackageComponents(p);
                            fixApplicationInfo(p);
                            mPackages.put(p.packageName, pkg);
                            // mExtras must be a PackageSettingEx; its appId feeds both the uid map
                            // and the shared-user map.
                            PackageSettingEx setting = (PackageSettingEx) p.mExtras;
                            synchronized (mUidToPackageName) {
                                mUidToPackageName.put(setting.appId, p.packageName);
                            }
                            mSharedUserIds.put(PackageRecord.keyOf(p), setting.appId);
                            mResources.remove(p.packageName);
                            // Runs after the put because getStaticLibraryPath finds the library
                            // through mPackages; the lock is reentrant, so the nested lookup does
                            // not block.
                            registerStaticLibrary(pkg.parsedPackage);
                            Logger.info("put package [" + pkg.packageName + "] ");
                        }
                    }
                } else {
                    Logger.warn("put package [" + pkg.packageName + "], package or applicationInfo is null");
                }
            } catch (Exception e) {
                Logger.logError("put package [" + pkg.packageName + "]", e);
            }
        }
    }

    /**
     * Looks the activity up directly in the resolver, without the APK check getPackage applies,
     * and reports true as soon as one of its filters matches. IntentFilter.match returns a
     * negative code for no match, so any result of zero or more counts.
     */
    @Override
    public boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvedType) {
        synchronized (mPackages) {
            PackageParser.Activity a = mActivityResolver.byComponent.get(className);
            if (a == null) {
                return false;
            }
            final int count = a.intents.size();
            for (int i = 0; i < count; i++) {
                IntentFilter filter = a.intents.get(i);
                if (filter.match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(),
                        intent.getCategories(), TAG) >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The answer depends only on the package and permission name; userId is not passed on.
     */
    @Override
    public int checkPermission(String perm, String pkgName, int userId) {
        return PermissionManager.getDefault().checkPermission(pkgName, perm);
    }

    /**
     * UNKNOWN_PACKAGE when either package is unknown, has a missing APK or lacks its setting in
     * mExtras. The signer list comes from mSigningDetails when CompatChecker reports that format,
     * otherwise from the older mSignatures field.
     */
    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        synchronized (mPackages) {
            final PackageParser.Package p1 = getPackage(pkg1);
            final PackageParser.Package p2 = getPackage(pkg2);
            if (p1 == null || p1.mExtras == null
                    || p2 == null || p2.mExtras == null) {
                return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
            }
            if (CompatChecker.usesSigningDetails()) {
                return compareSignatures(p1.mSigningDetails.signatures,
                        p2.mSigningDetails.signatures);
            }
            return compareSignatures(p1.mSignatures, p2.mSignatures);
        }
    }

    /**
     * Compares signer lists without regard to order. Null lists map to the three not-signed codes,
     * different lengths never match, and a single signer is compared directly. Longer lists are
     * compared as sets: [A,B] against [B,A] matches, [A,A] against [A,B] does not because {A} and
     * {A,B} differ, and [A,B,B] against [A,A,B] matches since both reduce to {A,B}.
     */
    public static int compareSignatures(Signature[] s1, Signature[] s2) {
        if (s1 == null) {
            return s2 == null
                    ? PackageManager.SIGNATURE_NEITHER_SIGNED
                    : PackageManager.SIGNATURE_FIRST_NOT_SIGNED;
        }
        if (s2 == null) {
            return PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
        }
        if (s1.length != s2.length) {
            return PackageManager.SIGNATURE_NO_MATCH;
        }
        if (s1.length == 1) {
            return s1[0].equals(s2[0]) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
        }
        Set<Signature> set1 = new LinkedHashSet<Signature>();
        for (Signature sig : s1) {
            set1.add(sig);
        }
        Set<Signature> set2 = new LinkedHashSet<Signature>();
        for (Signature sig : s2) {
            set2.add(sig);
        }
        return set1.equals(set2) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    /**
     * As in checkPermission, only the package and permission name are used; uid plays no part.
     */
    @Override
    public int checkUidPermission(String permName, int uid, String pkgName) throws RemoteException {
        return PermissionManager.getDefault().checkPermission(pkgName, permName);
    }

    /**
     * Equal uids match before any lookup, even uids no package owns. Uid 7800 on either side never
     * matches. Otherwise only the first package of each uid is compared, and an empty package list
     * gives UNKNOWN_PACKAGE. getPackagesForUid answers 7801 with every package, so that uid is
     * compared through the first one in registry order.
     */
    @Override
    public int checkUidSignatures(int uid1, int uid2) {
        if (uid1 == uid2) {
            return PackageManager.SIGNATURE_MATCH;
        }
        if (uid1 == 7800 || uid2 == 7800) {
            return PackageManager.SIGNATURE_NO_MATCH;
        }
        String[] pkgs1 = getPackagesForUid(uid1);
        String[] pkgs2 = getPackagesForUid(uid2);
        if (pkgs1 == null || pkgs1.length == 0) {
            return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
        }
        if (pkgs2 == null || pkgs2.length == 0) {
            return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
        }
        return checkSignatures(pkgs1[0], pkgs2[0]);
    }

    /**
     * Convenience form with no observer and the user id from UserIdUtils.getZeroValueAlt.
     */
    public void clearApplicationUserData(String packageName) {
        clearApplicationUserData(packageName, null, UserIdUtils.getZeroValueAlt());
    }

    /**
     * Deletes the primary, cache, lib and temp directories under the storage root chosen by the
     * package's referrer; an unknown package resolves to the host package name through
     * getReferrer. The observer hears success only when all four deletions returned; if any
     * throws, the error is logged and the observer is not called. userId is not used.
     */
    @Override
    public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) {
        try {
            String referrer = getDefault().getReferrer(packageName);
            AppPaths dirs = StorageDirs.getDataDir(referrer);
            IoUtils.deleteRecursively(dirs.getPrimaryDir(packageName));
            IoUtils.deleteRecursively(dirs.getCacheDir(packageName));
            IoUtils.deleteRecursively(dirs.getLibDir(packageName));
            IoUtils.deleteRecursively(dirs.getTempDir(packageName));
            if (observer != null) {
                try {
                    observer.onRemoveCompleted(packageName, true);
                } catch (RemoteException e) {
                    Logger.logError(e);
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Adjusts the parsed ApplicationInfo in place before the package becomes visible. It is marked
     * enabled, its uid becomes the virtual appId, its class name is resolved by NameUtils and its
     * primary ABI is copied from the host's own ApplicationInfo. Paths of installed static
     * libraries it uses are appended to sharedLibraryFiles; libraries not yet installed put it on
     * the waiting list.
     */
    public void fixApplicationInfo(PackageParser.Package pkg) {
        final ApplicationInfo info = pkg.applicationInfo;
        final PackageSettingEx ps = (PackageSettingEx) pkg.mExtras;
        if (TextUtils.isEmpty(info.processName)) {
            info.processName = info.packageName;
        }
        info.enabled = true;
        info.uid = ps.appId;
        info.name = NameUtils.resolveName(info.packageName, info.name);

        RefField<String> primaryCpuAbi = ApplicationInfoRef.primaryCpuAbi;
        primaryCpuAbi.set(info, primaryCpuAbi.get(ContextHolder.getContext().getApplicationInfo()));

        String[] sharedLibs = info.sharedLibraryFiles;
        if (sharedLibs == null) {
            sharedLibs = new String[0];
        }
        ArrayList<String> libraryList = new ArrayList<>(Arrays.asList(sharedLibs));
        final ArrayList<String> libraries = pkg.usesStaticLibraries;
        // Library names and versions are paired by index, so the step is skipped entirely when
        // either is missing or their lengths differ.
        if (libraries != null && pkg.usesStaticLibrariesVersions != null
                && libraries.size() == pkg.usesStaticLibrariesVersions.length) {
            // Library com.lib at version 3, installed with an existing file, adds its absolute
            // path; otherwise this ApplicationInfo is queued under com.lib3.
            for (int i = 0; i < pkg.usesStaticLibraries.size(); i++) {
                final String libName = pkg.usesStaticLibraries.get(i);
                final long libVersion = pkg.usesStaticLibrariesVersions[i];
                final String libPath = getStaticLibraryPath(libName, libVersion);
                if (libPath != null) {
                    libraryList.add(libPath);
                    continue;
                }
                // the library is not installed yet; remember the app until it is
                List<ApplicationInfo> application = mStaticLibraries.get(libName + libVersion);
                if (application == null) {
                    application = new ArrayList<>();
                    mStaticLibraries.put(libName + libVersion, application);
                }
                application.add(info);
            }
        }
        info.sharedLibraryFiles = libraryList.toArray(new String[0]);
        if (CompatChecker.needsSharedLibFix()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfoBuilder.attachSharedLibraries(info, info.sharedLibraryFiles);
            }
        }
    }

    /**
     * Null unless the package is valid and the activity is indexed. The info is generated for the
     * caller's user state and then passed through NameUtils.fixComponentInfo; unlike
     * getProviderInfo, no verifyComponent filter is applied.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Package pkg = getPackage(component.getPackageName());
        if (pkg != null) {
            final PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
            PackageParser.Activity a = mActivityResolver.byComponent.get(component);
            if (a != null) {
                ActivityInfo info = PackageInfoBuilder.generateActivityInfo(a, flags,
                        setting.getUserState(userId), userId, null);
                NameUtils.fixComponentInfo(info);
                return info;
            }
        }
        return null;
    }

    /**
     * Uses the user id from UserIdUtils.getNoOp.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return getApplicationInfoAsUser(packageName, flags, UserIdUtils.getNoOp());
    }

    /**
     * userId is not used. Any exception is logged as a warning and turns into null.
     */
    @Override
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) {
        try {
            final PackageParser.Package p = getPackage(packageName);
            if (p != null) {
                final ApplicationInfo ai = PackageInfoBuilder.generateApplicationInfo(p, flags);
                if (ai != null) {
                    if (StringTable.isKnownName(packageName)) {
                        // sets ApplicationInfo.FLAG_SYSTEM
                        final int xxx = ai.flags;
                        // (x & 1) | (x ^ 1) always yields x with bit 0 set: x = 0b100 gives 0 |
                        // 0b101 = 0b101, and x = 0b101 gives 1 | 0b100 = 0b101, so no other bit
                        // changes.
                        ai.flags = xxx & 1 | xxx ^ 1;
                    }
                    return ai;
                }
            }
            return null;
        } catch (Exception e) {
            Logger.warn("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
        }
        return null;
    }

    /**
     * Enabled state lives per user in ComponentStateCache, not in the parsed package; a null
     * component reports COMPONENT_ENABLED_STATE_DEFAULT.
     */
    @Override
    public int getComponentEnabledSetting(ComponentName component, int userId) throws RemoteException {
        if (component == null) {
            return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
        synchronized (mPackages) {
            return ComponentStateCache.forUser(userId).getEnabledSetting(component);
        }
    }

    /**
     * Returns the stored array itself, or null for a package that was never indexed.
     */
    @Override
    public String[] getDangerousPermissions(String packageName) {
        synchronized (mRequestedPermissions) {
            return mRequestedPermissions.get(packageName);
        }
    }


    /**
     * Same answer as getReferrer: the record's dataDir or, failing that, the host package name.
     */
    @Override
    public String getHostPackageName(String packageName) {
        return getReferrer(packageName);
    }

    /**
     * The record list is copied under the lock and ApplicationInfo is built outside it, so slow
     * generation does not hold mPackages. Records are not rechecked with isPackageValid here,
     * unlike getPackage; entries whose generation yields null are skipped.
     */
    @Override
    public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) {
        long start = SystemClock.uptimeMillis();
        List<ApplicationInfo> packages = new ArrayList<>();
        Collection<PackageRecord> list;
        synchronized (mPackages) {
            list = new ArrayList<>(mPackages.values());
        }
        for (PackageRecord ps : list) {
            final ApplicationInfo info = PackageInfoBuilder.generateApplicationInfo(ps.parsedPackage, flags);
            if (info != null) {
                packages.add(info);
            }
        }
        Logger.info("getInstalledApplications count = " + packages.size() + ", " + (SystemClock.uptimeMillis() - start) + "ms");
        return CollectionCompat.toSlice(packages);
    }

    @Override
    public TaskStackBuilder<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        return new TaskStackBuilder<>(getInstalledPackageDetailsInternal(flags));
    }

    /**
     * Same snapshot pattern; records that toPackageDetailInfo cannot convert are left out.
     */
    public List<PackageDetailInfo> getInstalledPackageDetailsInternal(int flags) {
        List<PackageDetailInfo> packages = new ArrayList<>();
        Collection<PackageRecord> list;
        synchronized (mPackages) {
            list = new ArrayList<PackageRecord>(mPackages.values());
        }
        for (PackageRecord state : list) {
            PackageDetailInfo pi = toPackageDetailInfo(state, flags);
            if (pi != null) {
                packages.add(pi);
            }
        }
        return packages;
    }

    /**
     * Names of every record in registry order, without the APK check.
     */
    @Override
    public List<String> getInstalledPackageNames() {
        ArrayList<String> packages = new ArrayList<>();
        synchronized (mPackages) {
            Collection<PackageRecord> list = new ArrayList<>(mPackages.values());
            for (PackageRecord state : list) {
                packages.add(state.packageName);
            }
        }
        return packages;
    }

    @Override
    public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        final List<PackageInfo> packages = getInstalledPackagesInternal(flags);
        return CollectionCompat.toSlice(packages);
    }

    /**
     * Snapshot then build, as in getInstalledApplications; a package whose PackageInfo fails to
     * build is skipped after buildPackageInfo logs the error.
     */
    public List<PackageInfo> getInstalledPackagesInternal(int flags) {
        final long start = SystemClock.uptimeMillis();
        List<PackageInfo> packages = new java.util.ArrayList<>();
        Collection<PackageRecord> list;
        synchronized (mPackages) {
            list = new ArrayList<PackageRecord>(mPackages.values());
        }
        for (PackageRecord ps : list) {
            PackageInfo pi = buildPackageInfo(ps.parsedPackage, flags);
            if (pi != null) {
                packages.add(pi);
            }
        }
        Logger.info("getInstalledPackagesInternal count = " + packages.size() + ", " + (SystemClock.uptimeMillis() - start) + "ms");
        return packages;
    }

    /**
     * Reports the recorded installer only when that installer is itself a valid package in this
     * registry; an installer outside it, or none, gives null.
     */
    @Override
    public String getInstallerPackageName(String packageName) {
        final PackageSettingEx ps = getPackageSetting(packageName);
        if (ps != null) {
            final String installer = ps.installerPackage;
            if (!TextUtils.isEmpty(installer)) {
                PackageParser.Package p = getPackage(installer);
                if (p != null) {
                    return installer;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first instrumentation entry whose class name equals the component's; flags are
     * passed on unchanged.
     */
    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
        if (component != null) {
            PackageParser.Package p = getPackage(component.getPackageName());
            if (p != null && p.instrumentation != null) {
                for (PackageParser.Instrumentation a : p.instrumentation) {
                    if (component.getClassName().equals(a.className)) {
                        return PackageInfoBuilder.generateInstrumentationInfo(a, flags);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks for the launch activity in two passes: MAIN with CATEGORY_INFO first, then MAIN with
     * CATEGORY_LAUNCHER if that found nothing. The first match wins. The returned intent copies
     * the query intent, has its flags replaced by FLAG_ACTIVITY_NEW_TASK and names the activity
     * explicitly.
     */
    @Override
    public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(packageName);
        List<ResolveInfo> list = queryIntentActivities(intent, 0);
        if (list == null || list.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            list = queryIntentActivities(intent, 0);
        }
        if (list != null && list.size() > 0) {
            ActivityInfo activityInfo = list.get(0).activityInfo;
            Intent launchIntent = new Intent(intent);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setClassName(activityInfo.packageName, activityInfo.name);
            return new LaunchActivityInfo(activityInfo, launchIntent);
        }
        return null;
    }

    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        final LaunchActivityInfo info = getLaunchActivityInfoForPackage(packageName);
        return info != null ? info.intent : null;
    }

    /**
     * appId lookup in the uid map, so a shared appId reports whichever package was cached last.
     */
    @Override
    public String getNameForUid(int uid) {
        synchronized (mUidToPackageName) {
            return mUidToPackageName.get(uid);
        }
    }

    /**
     * Packages whose record dataDir equals the argument. A null argument throws inside the loop
     * when any record exists; the error is logged and an empty list is returned.
     */
    @Override
    public List<String> getNamesForReferrer(String dataDir) {
        List<String> packageNames = new ArrayList<>();
        try {
            synchronized (mPackages) {
                for (PackageRecord ps : mPackages.values()) {
                    if (dataDir.equals(ps.dataDir)) {
                        packageNames.add(ps.packageName);
                    }
                }
            }
        } catch (Exception error) {
            Logger.logError(error);
        }
        return packageNames;
    }

    /**
     * The validity-checked lookup most queries use: null for unknown packages and for packages
     * whose APK file has disappeared.
     */
    public PackageParser.Package getPackage(String packageName) {
        synchronized (mPackages) {
            PackageRecord ps = mPackages.get(packageName);
            return isPackageValid(ps) ? ps.parsedPackage : null;
        }
    }

    /**
     * Null for an unknown or invalid package, since toPackageDetailInfo accepts a null record.
     */
    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageName, int flags) {
        return toPackageDetailInfo(getValidPackageState(packageName), flags);
    }

    /**
     * Null when the package is unknown or invalid or its extras are not a PackageSettingEx.
     */
    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String packageName) {
        PackageSettingEx ps = getPackageSetting(packageName);
        return ps == null ? null
                : ps.getEnvironment();
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        return getPackageInfoAsUser(packageName, flags, UserIdUtils.getNoOp());
    }

    /**
     * For an unknown or invalid name a null package goes straight to PackageInfoBuilder; the
     * provider, receiver and service variants below do the same.
     */
    @Override
    public TaskStackBuilder<ActivityInfo> getPackageInfoActivities(String packageName, int flags) {
        return PackageInfoBuilder.generateActivityList(getPackage(packageName), flags);
    }

    /**
     * userId is not used; flags are adjusted inside buildPackageInfo.
     */
    @Override
    public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) {
        final long startTime = SystemClock.uptimeMillis();
        final PackageParser.Package p = getPackage(packageName);
        if (p != null) {
            PackageInfo info = buildPackageInfo(p, flags);
            return info;
        }
        return null;
    }

    @Override
    public TaskStackBuilder<ProviderInfo> getPackageInfoProviders(String packageName, int flags) {
        return PackageInfoBuilder.generateProviderList(getPackage(packageName), flags);
    }

    @Override
    public TaskStackBuilder<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) {
        return PackageInfoBuilder.generateReceiverList(getPackage(packageName), flags);
    }

    @Override
    public TaskStackBuilder<ServiceInfo> getPackageInfoServices(String packageName, int flags) {
        return PackageInfoBuilder.generateServiceList(getPackage(packageName), flags);
    }

    @Override
    public IPackageInstaller getPackageInstaller() throws RemoteException {
        return PackageInstallerImpl.getDefault();
    }

    /**
     * Returns cached Resources or builds them through the host PackageManager from the virtual
     * ApplicationInfo. The cache is read and written under the mPackages lock but built outside
     * it, so two concurrent misses may both build and the last put stays. A null result is not
     * cached; errors are logged and give null.
     */
    public Resources getPackageResources(String packageName) {
        try {
            Resources r;
            synchronized (mPackages) {
                r = mResources.get(packageName);
            }
            if (r != null) {
                return r;
            }
            ApplicationInfo ai = getApplicationInfo(packageName, 0);
            if (ai != null) {
                r = mPackageManager.getResourcesForApplication(ai);
                if (r != null) {
                    synchronized (mPackages) {
                        mResources.put(packageName, r);
                    }
                }
                return r;
            }
            return null;
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * The instanceof check makes this return null, rather than throw, for a missing package or
     * extras of another type.
     */
    public PackageSettingEx getPackageSetting(String packageName) {
        PackageParser.Package p = getPackage(packageName);
        final Object extra = p != null ? p.mExtras : null;
        return extra instanceof PackageSettingEx ? (PackageSettingEx) extra : null;
    }

    /**
     * The virtual appId of a valid package, or -1; userId and flags are ignored.
     */
    @Override
    public int getPackageUid(String packageName, int userId, int flags) {
        PackageParser.Package p = getPackage(packageName);
        if (p != null) {
            return ((PackageSettingEx) p.mExtras).appId;
        }
        return -1;
    }

    /**
     * Matches each record's userId field against uid, except that 7801 matches every record. Never
     * null: no match gives an empty array.
     */
    @Override
    public String[] getPackagesForUid(int uid) {
        synchronized (mPackages) {
            List<String> uidList = new ArrayList<String>();
            for (PackageRecord ps : mPackages.values()) {
                if (ps.userId == uid || uid == 7801) {
                    uidList.add(ps.packageName);
                }
            }
            return uidList.isEmpty() ? new String[0] : uidList.toArray(new String[0]);
        }
    }

    /**
     * Keyed by the group class name, the key indexPackageComponents uses.
     */
    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        synchronized (mPackages) {
            final PackageParser.PermissionGroup pg = mPermissionGroups.get(name);
            if (pg != null) {
                return PackageInfoBuilder.generatePermissionGroupInfo(pg, flags);
            }
            return null;
        }
    }

    /**
     * Keyed by the permission's declared name, as stored during indexing.
     */
    @Override
    public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
        synchronized (mPackages) {
            final PackageParser.Permission p = mPermissions.get(name);
            if (p != null) {
                return PackageInfoBuilder.generatePermissionInfo(p, flags);
            }
            return null;
        }
    }

    /**
     * Requires the provider to be indexed, its package valid and verifyComponent to accept it for
     * these flags and user; otherwise null.
     */
    @Override
    public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) {
        flags = adjustFlags(flags);
        synchronized (mPackages) {
            PackageParser.Provider provider = mProviderResolver.byComponent.get(component);
            final PackageParser.Package p = getPackage(component.getPackageName());
            if (p != null) {
                final PackageSettingEx setting = (PackageSettingEx) p.mExtras;
                if (provider != null && PackageSettingsRegistry.verifyComponent(provider.info, flags, userId)) {
                    return PackageInfoBuilder.generateProviderInfo(provider, flags, setting.getUserState(userId), userId, null);
                }
            }
        }
        return null;
    }

    /**
     * Mirrors getActivityInfo for receivers, including the NameUtils step and the absence of
     * verifyComponent.
     */
    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Package p = getPackage(component.getPackageName());
        if (p != null) {
            final PackageSettingEx setting = (PackageSettingEx) p.mExtras;
            PackageParser.Activity a = mReceiverResolver.byComponent.get(component);
            if (a != null) {
                ActivityInfo info = PackageInfoBuilder.generateActivityInfo(a, flags, setting.getUserState(userId), userId, null);
                NameUtils.fixComponentInfo(info);
                return info;
            }
        }
        return null;
    }

    /**
     * Scans the package's receivers for the component and checks it with verifyComponent using
     * flags 0, so the caller's flags play no part. The filter list itself is a new ArrayList, so
     * callers may add or remove entries without changing the parsed receiver. Errors are logged
     * and give null.
     */
    @Override
    public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
        try {
            if (component != null) {
                final PackageParser.Package p = getPackage(component.getPackageName());
                if (p != null) {
                    final PackageSettingEx ps = (PackageSettingEx) p.mExtras;
                    for (PackageParser.Activity a : p.receivers) {
                        if (!component.equals(a.getComponentName())) {
                            continue;
                        }
                        if (PackageSettingsRegistry.verifyComponent(a.info, 0, userId)) {
                            List<IntentFilter> filterList = new ArrayList<>(a.intents);
                            return new ReceiverInfo(a.info, filterList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Lists receivers that pass verifyComponent for the user, either all of them or only those
     * whose processName equals the given one. indexPackageComponents filled missing process names,
     * so equals is called on a non-null name. Unknown or invalid packages give an empty list.
     */
    @Override
    public TaskStackBuilder<ReceiverInfo> getReceiverInfos(String packageName, String processName,
                                                           int userId, boolean allProcess) {
        List<ReceiverInfo> infoList = new ArrayList<>();
        synchronized (mPackages) {
            PackageParser.Package p = getPackage(packageName);
            if (p == null) {
                return new TaskStackBuilder<>(Collections.emptyList());
            }
            final PackageSettingEx setting = (PackageSettingEx) p.mExtras;
            for (PackageParser.Activity a : p.receivers) {
                if (PackageSettingsRegistry.verifyComponent(a.info, 0, userId)) {
                    if (allProcess || a.info.processName.equals(processName)) {
                        List<IntentFilter> filterList = new ArrayList<>();
                        filterList.addAll(a.intents);
                        infoList.add(new ReceiverInfo(a.info, filterList));
                    }
                }
            }
        }
        return new TaskStackBuilder<>(infoList);
    }

    /**
     * No APK check here: a cached record answers with its dataDir even if its file is gone;
     * unknown packages and a null dataDir fall back to the host package name.
     */
    @Override
    public String getReferrer(String packageName) {
        synchronized (mPackages) {
            PackageRecord ps = mPackages.get(packageName);
            if (ps != null && ps.dataDir != null) {
                return ps.dataDir;
            }
            return ContextHolder.getPackageName();
        }
    }

    @Override
    public String getServerPackageName() throws RemoteException {
        return ContextHolder.getPackageName();
    }

    /**
     * Same rules as getProviderInfo, applied to services.
     */
    @Override
    public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) {
        flags = adjustFlags(flags);
        synchronized (mPackages) {
            PackageParser.Service provider = mServiceResolver.byComponent.get(component);
            final PackageParser.Package p = getPackage(component.getPackageName());
            if (p != null) {
                final PackageSettingEx setting = (PackageSettingEx) p.mExtras;
                if (provider != null && PackageSettingsRegistry.verifyComponent(provider.info, flags, userId)) {
                    return PackageInfoBuilder.generateServiceInfo(provider, flags, setting.getUserState(userId), userId, null);
                }
            }
        }
        return null;
    }

    /**
     * Tries the name as given, then the form produced by PackageRecord.toSharedUserKey; -1 when
     * the name is null or neither key is present.
     */
    @Override
    public int getUidForSharedUser(String name) {
        if (name != null) {
            synchronized (mSharedUserIds) {
                Integer uid = mSharedUserIds.get(name);
                if (uid == null) {
                    uid = mSharedUserIds.get(PackageRecord.toSharedUserKey(name));
                }
                if (uid != null) {
                    return uid;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the parse's own list, or null for an unknown or invalid package;
     * uninstallPackageFromConfig reads it before removal.
     */
    public List<String> getUsesStaticLibraries(String packageName) {
        PackageParser.Package p = getPackage(packageName);
        if (p == null) {
            return null;
        }
        ArrayList<String> usesStaticLibraries = p.usesStaticLibraries;
        return usesStaticLibraries;
    }

    /**
     * True when some indexed package declared a permission with this name.
     */
    public boolean hasInternalPermission(String name) {
        return mPermissions.containsKey(name);
    }

    /**
     * Uses the raw record without the APK check. Only CERT_INPUT_RAW_X509 and CERT_INPUT_SHA256
     * are understood; any other type, or a package without extras or signing details, gives false.
     */
    @Override
    public boolean hasSigningCertificate(String packageName, byte[] certificate, int type) {
        final PackageRecord ps = getPackageState(packageName);
        if (ps != null) {
            final PackageParser.Package p = ps.parsedPackage;
            if (p != null && p.mExtras != null && p.mSigningDetails != null) {
                if (type == PackageManager.CERT_INPUT_RAW_X509) {
                    return p.mSigningDetails.hasCertificate(certificate);
                } else if (type == PackageManager.CERT_INPUT_SHA256) {
                    return p.mSigningDetails.hasSha256Certificate(certificate);
                }
            }
        }
        return false;
    }

    /**
     * The InstallConfig argument selects the overload that converts it into a NewInstallConfig.
     */
    @Override
    public ResultParcel installPackage(String initialPackageName,
                                       InstallConfig installConfig, String originPackage) {
        return installPackageFromConfig(initialPackageName, installConfig, originPackage);
    }

    /**
     * Parses the JSON into an InstallConfig. Empty or unparsable JSON leaves config null; if
     * reading the fields throws, the partly filled config is kept. Either way installation
     * proceeds.
     */
    @Override
    public ResultParcel installPackageFromConfig(String initialPackageName,
                                                 String configJson, String originPackage) {
        InstallConfig config = null;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject configJO = new JSONObject(configJson);
                config = new InstallConfig.Builder().build();
                config.readFromJSONObject(configJO);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return installPackageFromConfig(initialPackageName, config, originPackage);
    }

    /**
     * Delegates to the resolver returned by getHostInstaller, which binds it to this instance
     * first.
     */
    public boolean isHostInstalled(String packageName) {
        return getHostInstaller().isForeignReferrer(packageName);
    }

    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
        return mInstallManager.isInstalling(packageName);
    }

    /**
     * Installed means a valid record whose APK file exists.
     */
    @Override
    public boolean isPackageInstalled(String availablePkgName) {
        try {
            return getValidPackageState(availablePkgName) != null;
        } catch (Exception error) {
            Logger.logError(error);
        }
        return false;
    }

    /**
     * Looser than getPackage: there is no file check, so cachePackage can unregister a previous
     * parse even after its APK was removed.
     */
    public PackageParser.Package getPackageIfInstalled(String pkgName) {
        synchronized (mPackages) {
            PackageRecord ps = mPackages.get(pkgName);
            return ps != null && ps.parsedPackage != null && ps.parsedPackage.applicationInfo != null
                    ? ps.parsedPackage : null;
        }
    }

    /**
     * Binds the shared resolver to this manager on every call before handing it out.
     */
    public final PackageInfoResolver getHostInstaller() {
        mHostInstaller.setPackageManager(this);
        return mHostInstaller;
    }

    /**
     * Undoes indexPackageComponents for one parse. An authority is removed only while it still
     * maps to this exact provider object, so an authority first claimed by another package
     * survives.
     */
    public final void unregisterPackageComponents(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        final int N2 = p.activities.size();
        for (int i = 0; i < N2; i++) {
            PackageParser.Activity a = p.activities.get(i);
            mActivityResolver.removeComponent(a, "activity");
        }
        final int N3 = p.services.size();
        for (int i = 0; i < N3; i++) {
            PackageParser.Service a = p.services.get(i);
            mServiceResolver.removeComponent(a);
        }
        final int N5 = p.receivers.size();
        for (int i = 0; i < N5; i++) {
            PackageParser.Activity a = p.receivers.get(i);
            mReceiverResolver.removeComponent(a, "receiver");
        }
        final int N6 = p.providers.size();
        for (int i = 0; i < N6; i++) {
            PackageParser.Provider a = p.providers.get(i);
            mProviderResolver.removeComponent(a);
            String[] authorityList = a.info.authority.split(";");
            synchronized (mProvidersByAuthority) {
                for (String authority : authorityList) {
                    if (mProvidersByAuthority.get(authority) == a) {
                        mProvidersByAuthority.remove(authority);
                    }
                }
            }
        }

        final int N7 = p.permissions.size();
        for (int i = 0; i < N7; i++) {
            PackageParser.Permission perm = p.permissions.get(i);
            mPermissions.remove(perm.className);
        }


        final int N8 = p.permissionGroups.size();
        for (int i = 0; i < N8; i++) {
            PackageParser.PermissionGroup pg = p.permissionGroups.get(i);
            mPermissionGroups.remove(pg.className);
        }
    }

    /**
     * Below Android N flags pass through unchanged. The result is stable under repeated calls,
     * which matters because resolveIntent adjusts and the query methods adjust again: 0 becomes
     * AWARE|UNAWARE, and that value passes the second call as is.
     */
    public final int adjustFlags(int flags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return flags;
        }
        // match both direct-boot-aware and -unaware components unless the caller asked for one
        final int directBootFlags = flags & (PackageManager.MATCH_DIRECT_BOOT_AWARE
                | PackageManager.MATCH_DIRECT_BOOT_UNAWARE);
        if (directBootFlags == 0) {
            flags |= PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
        }
        return flags;
    }

    /**
     * Resolves the MIME type with the host ContentResolver and turns a null result into an empty
     * list.
     */
    public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent intent,
                                                           int flags, int userId) {
        String resolvedType = intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver());
        final List<ResolveInfo> list = queryReceiversInternal(intent, resolvedType, flags, userId, false);
        return list == null ? Collections.<ResolveInfo>emptyList() : list;
    }

    /**
     * Lists providers visible under the user id from UserIdUtils.getNoOp. A null processName
     * returns every verified provider; otherwise the provider's process must match and its uid
     * must be the same per UserIdUtils.isSameUid. Providers come from the authority map through a
     * LinkedHashSet, so one with several authorities appears once. The result is sorted by
     * initOrder, highest first.
     */
    @Override
    public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, final int uid, int flags) {
        final int userId = UserIdUtils.getNoOp();
        flags = adjustFlags(flags);
        final ArrayList<ProviderInfo> finalList = new ArrayList<ProviderInfo>();
        synchronized (mPackages) {
            final Collection<PackageParser.Provider> collection = new LinkedHashSet<>(mProvidersByAuthority.values());
            ApplicationInfo ai = null;
            for (PackageParser.Provider p : collection) {
                // Providers whose owner has no setting are skipped.
                final PackageSettingEx setting = (PackageSettingEx) p.owner.mExtras;
                if (setting == null) {
                    continue;
                }
                if (p.info.authority != null) {
                    if (processName == null
                            || (p.info.processName.equals(processName)
                            && UserIdUtils.isSameUid(p.info.applicationInfo.uid, uid)
                    )) {
                        if (PackageSettingsRegistry.verifyComponent(p.info, flags, userId)) {
                            // The ApplicationInfo is reused only while consecutive providers share
                            // an owner; any change of owner rebuilds it.
                            if (ai == null || !TextUtils.equals(ai.packageName, p.owner.packageName)) {
                                ai = PackageInfoBuilder.generateApplicationInfo(p.owner, flags);
                            }
                            finalList.add(PackageInfoBuilder.generateProviderInfo(p, flags,
                                    setting.getUserState(userId), userId, ai));
                        }
                    }
                }
            }
        }
        if (!finalList.isEmpty()) {
            // initOrder values 5, 0 and 10 come out as 10, 5, 0.
            Collections.sort(finalList, (o1, o2) -> Integer.compare(o2.initOrder, o1.initOrder));
        }
        return CollectionCompat.toSlice(finalList);
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        final String resolvedType = intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver());
        return queryIntentActivitiesInternal(intent, resolvedType, flags, UserIdUtils.getNoOp());
    }

    /**
     * The package restriction is read before the selector swap, so it always comes from the
     * caller's intent, while the component and the filter match use the selector when one replaced
     * the intent. Unlike the service and provider queries, this runs without the mPackages lock.
     */
    public List<ResolveInfo> queryIntentActivitiesInternal(Intent intent, String resolvedType, int flags, int userId) {
        final String pkgName = intent.getPackage();
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }

        flags = adjustFlags(flags);

        if (comp != null) {
            final List<ResolveInfo> list = new ArrayList<ResolveInfo>(1);
            ActivityInfo ai = getActivityInfo(comp, flags, userId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        if (pkgName == null) {
            return mActivityResolver.queryComponents(intent, resolvedType, flags, userId);
        }
        PackageParser.Package pkg = getPackage(pkgName);
        if (pkg != null) {
            return mActivityResolver.queryComponentsForPackage(intent, resolvedType, flags, pkg.activities, userId);
        }
        return Collections.emptyList();
    }

    /**
     * A null list from the internal query becomes an empty slice.
     */
    @Override
    public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentActivitiesInternal(intent, resolvedType, flags, userId);
        return list == null
                ? CollectionCompat.toSlice(Collections.<ResolveInfo>emptyList())
                : CollectionCompat.toSlice(list);
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent,
                                                                      String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryProvidersInternal(intent, resolvedType, flags, userId);
        return list == null
                ? CollectionCompat.toSlice(Collections.<ResolveInfo>emptyList())
                : CollectionCompat.toSlice(list);
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return CollectionCompat.toSlice(queryReceiversInternal(intent, resolvedType, flags, userId, false));
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> list = queryIntentServicesInternal(intent, resolvedType, flags, userId);
        return list == null
                ? CollectionCompat.toSlice(Collections.<ResolveInfo>emptyList())
                : CollectionCompat.toSlice(list);
    }

    /**
     * MIME type is resolved with the host ContentResolver; a null list becomes an empty one.
     */
    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        final String resolvedType = intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver());
        List<ResolveInfo> list = queryIntentServicesInternal(intent, resolvedType, flags, userId);
        return list == null ? Collections.<ResolveInfo>emptyList() : list;
    }

    /**
     * Same component, package and global cases as the activity query, but the package name is read
     * after the selector swap, so it comes from the selector when one is used.
     */
    public List<ResolveInfo> queryIntentServicesInternal(Intent intent, String resolvedType, int flags, int userId) {
        flags = adjustFlags(flags);

        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }

        if (comp != null) {
            final List<ResolveInfo> list = new ArrayList<ResolveInfo>(1);
            final ServiceInfo si = getServiceInfo(comp, flags, userId);
            if (si != null) {
                final ResolveInfo ri = new ResolveInfo();
                ri.serviceInfo = si;
                list.add(ri);
            }
            return list;
        }

        synchronized (mPackages) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return mServiceResolver.queryComponents(intent, resolvedType, flags, userId);
            }
            final PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return mServiceResolver.queryComponentsForPackage(intent, resolvedType, flags, pkg.services, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Every PackageInfo built here carries the host gids and adjusted flags; any exception is
     * logged and turns into null.
     */
    public final PackageInfo buildPackageInfo(PackageParser.Package pkg, int flags) {
        try {
            return PackageInfoBuilder.generatePackageInfo(pkg, adjustFlags(flags), mPackageGids);
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }

    /**
     * Unregisters the parse, then drops the record and cached Resources. The uid entry goes only
     * if it still names this package, and the shared-user key only if no remaining package has the
     * same key: with two packages under key K, removing one leaves K mapped. An unknown package or
     * a record without a parse changes nothing.
     */
    public void removePackage(String packageName) {
        synchronized (mPackages) {
            PackageRecord ps = mPackages.get(packageName);
            PackageParser.Package p = ps != null ? ps.parsedPackage : null;
            if (p != null) {
                unregisterPackageComponents(p);
                mPackages.remove(packageName);
                mResources.remove(packageName);
                final PackageSettingEx setting = (PackageSettingEx) p.mExtras;
                final String key = PackageRecord.keyOf(p);
                boolean keyInUse = false;
                for (PackageRecord other : mPackages.values()) {
                    if (other.parsedPackage != null
                            && TextUtils.equals(key, PackageRecord.keyOf(other.parsedPackage))) {
                        keyInUse = true;
                    }
                }
                if (setting != null) {
                    synchronized (mUidToPackageName) {
                        if (packageName.equals(mUidToPackageName.get(setting.appId))) {
                            mUidToPackageName.remove(setting.appId);
                        }
                    }
                }
                if (!keyInUse) {
                    synchronized (mSharedUserIds) {
                        mSharedUserIds.remove(key);
                    }
                }
            }
        }
    }

    @Override
    public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
        String resolvedType = intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver());
        return resolveIntent(intent, resolvedType, flags, userId);
    }

    /**
     * Finds the provider by authority and requires its owning package to be valid and
     * verifyComponent to accept it. The generated info is then passed through
     * NameUtils.fixComponentInfo.
     */
    @Override
    public ProviderInfo resolveContentProvider(String name, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Provider provider = getProviderByAuthority(name);
        if (provider != null) {
            PackageParser.Package p = getPackage(provider.owner.packageName);
            if (p != null) {
                PackageSettingEx setting = (PackageSettingEx) p.mExtras;
                ProviderInfo providerInfo = PackageInfoBuilder.generateProviderInfo(provider, flags,
                        setting.getUserState(userId), userId, null);
                if (providerInfo != null && PackageSettingsRegistry.verifyComponent(provider.info, flags, userId)) {
                    NameUtils.fixComponentInfo(providerInfo);
                    return providerInfo;
                }
            }
        }
        return null;
    }

    /**
     * Flags are adjusted here and again inside the query, which is harmless because adjustFlags
     * gives the same value the second time.
     */
    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        flags = adjustFlags(flags);
        final List<ResolveInfo> query = queryIntentActivitiesInternal(intent, resolvedType, flags, userId);
        return selectBestResolveInfo(intent, resolvedType, flags, query, userId);
    }

    /**
     * No preference step: the first resolved service is returned, or null when none matched.
     */
    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        final List<ResolveInfo> query = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
        if (query != null && query.size() >= 1) {
            return query.get(0);
        }
        return null;
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        return getHostInstaller().resolveService(intent);
    }

    /**
     * Guarded by the map's own lock, not mPackages.
     */
    public final PackageParser.Provider getProviderByAuthority(String authority) {
        synchronized (mProvidersByAuthority) {
            return mProvidersByAuthority.get(authority);
        }
    }

    /**
     * Same structure as the service query, for content providers: explicit component, single
     * package, or all indexed providers.
     */
    public final List<ResolveInfo> queryProvidersInternal(Intent intent, String resolvedType, int flags, int userId) {
        flags = adjustFlags(flags);

        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }

        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<ResolveInfo>(1);
            ProviderInfo pi = getProviderInfo(comp, flags, userId);
            if (pi != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.providerInfo = pi;
                list.add(ri);
            }
            return list;
        }

        synchronized (mPackages) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return mProviderResolver.queryComponents(intent, resolvedType, flags, userId);
            }
            final PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return mProviderResolver.queryComponentsForPackage(intent, resolvedType, flags, pkg.providers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Stored per user in ComponentStateCache; a null component is ignored and flags are not used.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId) throws RemoteException {
        if (component == null) {
            return;
        }
        synchronized (mPackages) {
            ComponentStateCache.forUser(userId).setEnabledSetting(component, newState);
        }
    }

    /**
     * Path of an installed static library, found by treating the library name as a package name.
     * The recorded version must equal the requested one exactly, and the file resolved from the
     * environment's dataAppDir must exist; otherwise null. The record is not checked with
     * isPackageValid.
     */
    public final String getStaticLibraryPath(String pkgName, long version) {
        PackageRecord state = getPackageState(pkgName);
        if (state == null) {
            return null;
        }
        final PackageParser.Package p = state.parsedPackage;
        if (p != null && p.staticSharedLibVersion == version) {
            final PackageSettingEx setting = state.getSetting();
            if (setting != null && setting.getEnvironment() != null) {
                File libFile = AppFiles.resolveAppFile(new File(setting.getEnvironment().dataAppDir));
                if (libFile.exists()) {
                    return libFile.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * deleteCache is ignored. A null config means dependencies are not kept, so the static
     * libraries the package used are uninstalled as well.
     */
    @Override
    @Deprecated
    public boolean uninstallPackage(String availablePkgName, boolean deleteCache) {
        return uninstallPackageFromConfig(availablePkgName, (UnInstallConfig) null).isSucceed();
    }

    /**
     * Same parsing rules as the install overload: empty or unparsable JSON leaves config null,
     * which removes dependencies too.
     */
    @Override
    public ResultParcel uninstallPackageFromConfig(String availablePkgName, String configJson) throws RemoteException {
        UnInstallConfig config = null;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject configJO = new JSONObject(configJson);
                config = new UnInstallConfig.Builder().build();
                config.readFromJSONObject(configJO);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return uninstallPackageFromConfig(availablePkgName, config);
    }

    public final ResolveInfo pickPreferredResolveInfo(Intent intent, String resolvedType, int flags,
                                                      List<ResolveInfo> query, int priority, boolean always, boolean removeMatches,
                                                      boolean debug, int userId) {
        return null;
    }

    /**
     * Loads shared libraries first, then passes each stored record through fixPersistentPackage
     * before caching it, and finally cleans temp files. The logged record count and cache size can
     * differ because cachePackage skips records whose APK is missing.
     */
    public final void scanInstalledPackages() {
        mInstallManager.loadSharedLibraries();
        long start = SystemClock.uptimeMillis();
        List<PackageRecord> packageIds = ProviderDatabase.getInstance().getPackageRecords();
        for (PackageRecord packageRecord : packageIds) {
            PackageRecord record = mInstallManager.fixPersistentPackage(packageRecord);
            cachePackage(record);
        }
        cleanupTempFiles();
        Logger.info("scan packages count = " + packageIds.size() + ", cost " +
                (SystemClock.uptimeMillis() - start) + "ms, cache = " + mPackages.size());
    }

    /**
     * Takes an already built NewInstallConfig straight to the installer.
     */
    public ResultParcel installPackage(String initialPackageName, NewInstallConfig config, String originAppPackage) {
        return mInstallManager.installFromPath(initialPackageName, config, originAppPackage);
    }

    /**
     * Copies each InstallConfig option onto a NewInstallConfig builder. If the conversion throws,
     * the error is logged and the installer receives a null config, as it also does when
     * installConfig is null.
     */
    public ResultParcel installPackageFromConfig(String initialPackageName,
                                                 InstallConfig installConfig, String originAppPackage) {
        NewInstallConfig newConfig = null;
        if (installConfig != null) {
            try {
                NewInstallConfig.Builder configBuilder = new NewInstallConfig.Builder();
                configBuilder.setIgnorePackageList(installConfig.isIgnorePackageList());
                SessionParams sessionParams = new SessionParams(1);
                if (installConfig.isAllowDowngrade()) {
                    // allow downgrade
                    sessionParams.installFlags = 128;
                }
                configBuilder.setSessionParams(sessionParams);
                configBuilder.setMutableDataAppDir(installConfig.isMutableDataAppDir());
                configBuilder.setExtras(installConfig.getExtras());
                configBuilder.setDisableDex2Oat(installConfig.isDisableDex2Oat());
                configBuilder.setEnableMoveFileMode(installConfig.isEnableMoveFileMode());
                configBuilder.setDisableExtractNativeLibs(installConfig.isDisableExtractNativeLibs());
                configBuilder.setLazyDex2Oat(installConfig.isLazyDex2Oat());
                newConfig = configBuilder.build();
            } catch (Exception e) {
                Logger.logException(e);
            }

        }
        return mInstallManager.installFromPath(initialPackageName, newConfig, originAppPackage);
    }

    /**
     * The used static libraries are read before uninstalling, because afterwards getPackage no
     * longer finds the package. Only after a successful uninstall, and unless the config keeps
     * dependencies, each library name is uninstalled as a package with no config; those results
     * are not checked, and the first result is returned.
     */
    public ResultParcel uninstallPackageFromConfig(String availablePkgName, UnInstallConfig config) {
        final List<String> libraries = getUsesStaticLibraries(availablePkgName);
        boolean keepDependencies = false;
        if (config != null && config.isKeepDependencies()) {
            keepDependencies = true;
        }
        ResultParcel result = mInstallManager.uninstallPackage(availablePkgName, config);
        if (result.isSucceed() && !keepDependencies && libraries != null) {
            for (String library : libraries) {
                mInstallManager.uninstallPackage(library, null);
            }
        }
        return result;
    }
}
