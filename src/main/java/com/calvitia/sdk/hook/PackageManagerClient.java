/*
 * Client-side wrapper that sends package queries, installs, uninstalls, data clearing and
 * component-state changes to a remote IPackageManager. The ServiceConnector base supplies that
 * service through getService(), built from a binder by createInterface. Most methods cast
 * getService() to IPackageManager, make one call, and on an exception log it and return a
 * fallback. Single objects fall back to null. Lists and arrays fall back to a new empty one. Ints
 * fall back to -1 or a PackageManager constant, and booleans to false. List results arrive wrapped
 * in ParceledListSlice or TaskStackBuilder and are unwrapped here. State is limited to the lazily
 * created singleton and a shared ServiceResolver used for visibility checks.
 */
package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.context.LegacyAppDirs;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.server.virtualservice.activity.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.IPackageManager;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;
import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PackageManagerClient extends ServiceConnector {

    /**
     * Holds the one client; assigned only inside getInstance under the class lock.
     */
    public static PackageManagerClient instance;
    /**
     * Shared across callers; getVisibilityFilter binds it to the current service before handing it
     * out.
     */
    public final ServiceResolver visibilityFilter = new ServiceResolver();


    /**
     * Private so the only instance comes from getInstance; Context.PACKAGE_SERVICE is handed to
     * the ServiceConnector constructor.
     */
    private PackageManagerClient() {
        super(Context.PACKAGE_SERVICE);
    }

    /**
     * The class-level lock means threads racing on the first call still construct a single client;
     * later calls return that same object.
     */
    public static PackageManagerClient getInstance() {
        synchronized (PackageManagerClient.class) {
            if (instance == null) {
                instance = new PackageManagerClient();
            }
        }
        return instance;
    }

    /**
     * Turning the binder into an IPackageManager here is what lets every method below cast
     * getService() to IPackageManager.
     */
    @Override
    public IInterface createInterface(IBinder binder) {
        return asPackageManager(binder);
    }

    /**
     * Any exception, not only a remote failure, is reported as SIGNATURE_NO_MATCH, so callers
     * cannot tell a failed call from a real mismatch.
     */
    public int checkSignatures(String pkg1, String pkg2) {
        try {
            return ((IPackageManager) getService()).checkSignatures(pkg1, pkg2);
        } catch (Exception e) {
            Logger.exception(e);
            return PackageManager.SIGNATURE_NO_MATCH;
        }
    }

    /**
     * Only RemoteException is caught here; other runtime exceptions reach the caller, unlike
     * checkSignatures.
     */
    public int checkUidSignatureMatch(int uid1, int uid2) {
        try {
            return ((IPackageManager) getService()).checkUidSignatures(uid1, uid2);
        } catch (RemoteException e) {
            Logger.exception(e);
            return PackageManager.SIGNATURE_NO_MATCH;
        }
    }

    /**
     * No service call: the package name goes first and the permission name second to
     * PermissionManager.checkPermission2, the reverse of this method's parameters.
     */
    public int checkPackageAccess(String permName, String pkgName) {
        return PermissionManager.getInstance().checkPermission2(pkgName, permName);
    }

    /**
     * The package manager is set again on every call so the resolver always uses the service
     * currently returned by getService().
     */
    public ServiceResolver getVisibilityFilter() {
        visibilityFilter.setPackageManager((IPackageManager) getService());
        return visibilityFilter;
    }

    /**
     * Asks with flags 0 for the default uid's view; -1 signals failure, so callers should treat a
     * negative result as unknown.
     */
    public int getPackageUid2(String packageName) {
        try {
            return ((IPackageManager) getService()).getPackageUid(packageName, 0, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
            return -1;
        }
    }

    public PackageInfo getPackageInfo4(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getPackageInfo(packageName, flags);
        } catch (Exception e) {
            Logger.exception(e);
            return null;
        }
    }

    /**
     * A null slice and an exception both yield a fresh empty ArrayList, so the result is never
     * null; the query methods below follow the same pattern.
     */
    public List<PackageInfo> getInstalledPackageInfos(int flags) {
        try {
            ParceledListSlice<PackageInfo> parceledListSlice = ((IPackageManager) getService()).getInstalledPackages(flags);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    /**
     * Uses the default InstallConfig and names this process's own package as the installer.
     */
    public ResultParcel installPackage(String packagePath) {
        return installPackageWithConfig(packagePath, null, AppContext.getPackageName());
    }

    /**
     * A null config becomes a default built one, which is then sent as a JSON string. If
     * serialization throws, null is sent in place of the JSON rather than aborting. Exceptions
     * become ResultParcel.failure(e), but a null returned by the service is passed through as is,
     * unlike uninstallPackage.
     */
    public ResultParcel installPackageWithConfig(String path, InstallConfig config,
                                                 final String installerPackageName) {
        if (config == null) {
            config = new InstallConfig.Builder().build();
        }
        String configJson = null;
        try {
            configJson = config.toJSONObject().toString();
        } catch (Throwable e) {
            configJson = null;
        }
        try {
            return ((IPackageManager) getService()).installPackageFromConfig(path, configJson, installerPackageName);
        } catch (Exception e) {
            Logger.exception(e);
            return ResultParcel.failure(e);
        }
    }

    /**
     * Returns false on failure, so a failed call reads the same as "not installing".
     */
    public boolean isPackageInstalling(String packageName) {
        try {
            return ((IPackageManager) getService()).isPackageInstallationInProgress(packageName);
        } catch (Exception e) {
            Logger.exception(e);
            return false;
        }
    }

    /**
     * Clears for the current user with no observer, so the caller gets no completion signal.
     */
    public void clearPackageUserData(String packageName) {
        clearApplicationUserData2(packageName, null, UidUtils.currentUserId());
    }

    /**
     * Exceptions are logged and swallowed; the observer is handed straight to the service, and
     * this method reports nothing itself.
     */
    public void clearApplicationUserData2(String packageName, IPackageDataObserver observer, int userId) {
        try {
            ((IPackageManager) getService()).clearApplicationUserData(packageName, observer, userId);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Uses the same config-to-JSON pattern as installPackageWithConfig. It catches Throwable, so
     * errors as well as exceptions end up as a failure result.
     */
    public ResultParcel uninstallPackage(String packageName, UnInstallConfig config) {
        if (config == null) {
            config = new UnInstallConfig.Builder().build();
        }
        String configJson = null;
        try {
            configJson = config.toJSONObject().toString();
        } catch (Throwable e) {
            configJson = null;
        }
        try {
            ResultParcel resultParcel = ((IPackageManager) getService()).uninstallPackageFromConfig(packageName, configJson);
            if (resultParcel == null) {
                // Turning a null reply into an exception routes it into the failure path, so this
                // method never returns null and tryUninstallPackage can call isSucceed directly.
                throw new NullPointerException("unknown");
            }
            return resultParcel;
        } catch (Throwable e) {
            Logger.exception(e);
            return ResultParcel.failure(e);
        }
    }

    /**
     * 是否已安装
     *
     * @param packageName 包名
     * @return 是否已安装
     */
    public boolean isPackageInstalled3(String packageName) {
        try {
            return ((IPackageManager) getService()).isPackageInstalled(packageName);
        } catch (Exception e) {
            // On any exception the answer is false, which is indistinguishable from "not
            // installed".
            Logger.exception(e);
            return false;
        }
    }

    /**
     * Relies on uninstallPackage always returning a non-null ResultParcel.
     */
    public boolean tryUninstallPackage(String packageName) {
        return uninstallPackage(packageName, null).isSucceed();
    }

    public void setComponentEnabledSetting2(ComponentName componentName, int newState, int flags) {
        try {
            // The default uid is sent as the last argument to identify the caller; failures are
            // only logged.
            final int callingUid = UidUtils.defaultUid();
            ((IPackageManager) getService()).setComponentEnabledSetting(componentName, newState, flags, callingUid);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * 禁用/开启 组件
     *
     * @param componentName 组件名
     * @return 禁用/开启 状态
     */
    public int getComponentEnabledState(ComponentName componentName) {
        try {
            final int callingUid = UidUtils.defaultUid();
            return ((IPackageManager) getService()).getComponentEnabledSetting(componentName, callingUid);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // Reached only after an exception; it reports the default state rather than a guess of
        // enabled or disabled.
        return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    public List<ResolveInfo> queryIntentActivities2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> parceledListSlice = ((IPackageManager) getService()).queryIntentActivities(intent, resolvedType, flags, userId);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    /**
     * Resolves the MIME type through the application's ContentResolver, for example for content
     * URIs, and passes the default uid as the user id.
     */
    public List<ResolveInfo> queryIntentActivitiesForIntent(Intent intent, int flags) {
        return queryIntentActivities2(intent,
                intent.resolveTypeIfNeeded(AppContext.getApplicationContext().getContentResolver()),
                flags,
                UidUtils.defaultUid());
    }

    public List<ResolveInfo> queryIntentServices2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> result = ((IPackageManager) getService()).queryIntentServices(intent, resolvedType, flags, userId);
            if (result != null) {
                return result.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public List<ResolveInfo> queryIntentReceivers2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> result = ((IPackageManager) getService()).queryIntentReceivers(intent, resolvedType, flags, userId);
            if (result != null) {
                return result.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public List<ApplicationInfo> getInstalledApplications2(int flags) {
        try {
            ParceledListSlice<ApplicationInfo> parceledListSlice = ((IPackageManager) getService()).getInstalledApplications(flags);
            if (parceledListSlice != null) {
                return parceledListSlice.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    /**
     * Only an exception produces the empty list; a null from the service is returned unchanged.
     */
    public List<String> getInstalledPackageNames3() {
        try {
            return ((IPackageManager) getService()).getInstalledPackageNames();
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public String getInstallerPackageName2(String packageName) {
        try {
            return ((IPackageManager) getService()).getInstallerPackageName(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ActivityInfo getActivityInfo2(ComponentName componentName, int flags) {
        try {
            // Like most single-object lookups here, this fills the user argument with
            // UidUtils.defaultUid() and returns null on failure.
            return ((IPackageManager) getService()).getActivityInfo(componentName, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    /**
     * Shortcut that resolves for the default uid.
     */
    public ResolveInfo resolveActivityInfo(Intent intent, int flags) {
        return resolveActivityAsUser2(intent, flags, UidUtils.defaultUid());
    }

    public ResolveInfo resolveActivityAsUser2(Intent intent, int flags, int userId) {
        try {
            return ((IPackageManager) getService()).resolveActivityAsUser(intent, flags, userId);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    /**
     * Receivers are described by ActivityInfo, so this returns the result of getReceiverInfo typed
     * as ActivityInfo.
     */
    public ActivityInfo getReceiverActivityInfo(ComponentName componentName, int flags) {
        try {
            return ((IPackageManager) getService()).getReceiverInfo(componentName, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ReceiverInfo getReceiverInfoByComponent(ComponentName componentName, int flags, int callerJobCode) {
        try {
            // callerJobCode is forwarded unchanged as the third argument.
            return ((IPackageManager) getService()).getReceiverInfoFromComponent(componentName, flags, callerJobCode);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ServiceInfo getServiceInfoForIntent(Intent intent, int flags) {
        try {
            // Whitelisted intents return null without asking the service.
            if (IntentFilterHelper.isWhitelistedIntent(intent)) {
                return null;
            }
            // The type is read raw from the intent rather than resolved through a ContentResolver
            // as in queryIntentActivitiesForIntent.
            String resolvedType = intent.getType();
            ResolveInfo resolveInfo = resolveServiceInfo(intent, resolvedType, 0, flags);
            return resolveInfo != null ? resolveInfo.serviceInfo : null;
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ServiceInfo getServiceInfo2(ComponentName componentName, int flags) {
        try {
            return ((IPackageManager) getService()).getServiceInfo(componentName, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ResolveInfo resolveServiceInfo(Intent intent, String resolvedType, int flags, int callerJobCode) {
        try {
            return ((IPackageManager) getService()).resolveService(intent, resolvedType, flags, callerJobCode);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ProviderInfo getProviderInfo2(ComponentName name, int flags) {
        try {
            return ((IPackageManager) getService()).getProviderInfo(name, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ProviderInfo resolveContentProvider2(String name, int flags) {
        try {
            return ((IPackageManager) getService()).resolveContentProvider(name, flags, UidUtils.defaultUid());
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public List<ProviderInfo> queryContentProviders2(String processName, int uid, int flags) {
        try {
            ParceledListSlice<ProviderInfo> result = ((IPackageManager) getService()).queryContentProviders(processName, uid, flags);
            if (result != null) {
                return result.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public List<ResolveInfo> queryIntentContentProviders2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> resolveInfo = ((IPackageManager) getService()).queryIntentContentProviders(intent, resolvedType, flags, userId);
            if (resolveInfo != null) {
                return resolveInfo.getList();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public ResolveInfo resolveIntentInfo(Intent intent, String resolvedType, int flags) {
        try {
            // Resolved for the default uid. When nothing matches, the block below only writes a
            // debug log for one action and client-package pair; the null result is still returned.
            ResolveInfo ret = ((IPackageManager) getService()).resolveIntent(intent, resolvedType, flags, UidUtils.defaultUid());
            if (ret == null) {
                String action = intent.getAction();
                String vc = ClientBootstrap.getInst().getVirtualClientPkgName();
                if (!TextUtils.isEmpty(action)
                        && !TextUtils.isEmpty(vc)
                        && action.equals("android.speech.action.RECOGNIZE_SPEECH")
                        && vc.equals("com.google.android.apps.maps")) {
                    Logger.debug("resolveIntent request speech " + vc);
                }
            }
            return ret;
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getApplicationInfo(packageName, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public List<PackageDetailInfo> getInstalledPackageDetails2(int flags) {
        try {
            // Start time for the debug log; with 12 entries fetched in 35 ms it logs "count = 12,
            // 35ms".
            long st = SystemClock.uptimeMillis();
            TaskStackBuilder<PackageDetailInfo> builder = ((IPackageManager) getService()).getInstalledPackageDetails(flags);
            if (builder != null) {
                // If getItems returned null, list.size() would throw, and the catch would turn
                // that into an empty list.
                final List<PackageDetailInfo> list = builder.getItems();
                Logger.debug("getInstalledPackageDetails count = " + list.size() + ", " +
                        (SystemClock.uptimeMillis() - st) + "ms");
                return list;
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public PackageDetailInfo getPackageDetailInfo2(String packageName, int flags) {
        try {
            return ((IPackageManager) getService()).getPackageDetailInfo(packageName, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public EnvironmentInfo getPackageEnvironmentInfo2(String packageName) {
        try {
            // A null or empty name returns null without a service call.
            if (!TextUtils.isEmpty(packageName)) {
                return ((IPackageManager) getService()).getPackageEnvironmentInfo(packageName);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public LaunchActivityInfo getLaunchActivityInfo(String packageName) {
        try {
            return ((IPackageManager) getService()).getLaunchActivityInfoForPackage(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public Intent getLaunchIntent(String packageName) {
        try {
            return ((IPackageManager) getService()).getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public PermissionInfo getPermissionInfo2(String permName, int flags) {
        try {
            return ((IPackageManager) getService()).getPermissionInfo(permName, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    /**
     * The parameter named permName is passed as the permission group name.
     */
    public PermissionGroupInfo getPermissionGroupInfo2(String permName, int flags) {
        try {
            return ((IPackageManager) getService()).getPermissionGroupInfo(permName, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    /**
     * An empty array on failure spares callers a null check in that case; a null from the service
     * itself is passed through.
     */
    public String[] getDangerousPermissions3(String packageName) {
        try {
            return ((IPackageManager) getService()).getDangerousPermissions(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new String[0];
    }

    public String getReferrer2(String packageName) {
        try {
            return ((IPackageManager) getService()).getReferrer(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public String getPackageNameForReferrer(String pkg) {
        try {
            // Only the first name is used; a null or empty list gives null.
            List<String> list = ((IPackageManager) getService()).getNamesForReferrer(pkg);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
            return null;
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public boolean hasSigningCertificate2(String packageName, byte[] signingCertificate, int flags) {
        try {
            return ((IPackageManager) getService()).hasSigningCertificate(packageName, signingCertificate, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return false;
    }

    public InstrumentationInfo getInstrumentationInfo2(ComponentName componentName, int flags) {
        try {
            return ((IPackageManager) getService()).getInstrumentationInfo(componentName, flags);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    /**
     * Returns the remote installer interface, or null if the call fails.
     */
    public IPackageInstaller getPackageInstallerService() {
        try {
            return ((IPackageManager) getService()).getPackageInstaller();
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public String getNameForUid2(int uid) {
        try {
            return ((IPackageManager) getService()).getNameForUid(uid);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public String[] getPackagesForUid2(int uid) {
        try {
            return ((IPackageManager) getService()).getPackagesForUid(uid);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // An empty array rather than null on failure.
        return new String[0];
    }

    public int getUidForSharedUser2(String sharedUserName) {
        try {
            return ((IPackageManager) getService()).getUidForSharedUser(sharedUserName);
        } catch (Exception e) {
            Logger.exception(e);
            // -1 marks failure, matching getPackageUid2.
            return -1;
        }
    }

    public List<ReceiverInfo> getReceiverInfos2(String action, String packageName,
                                                 int flags, boolean binderVerify) {
        try {
            TaskStackBuilder<ReceiverInfo> receiverInfos = ((IPackageManager) getService()).getReceiverInfos(action, packageName, flags, binderVerify);
            if (receiverInfos != null) {
                return receiverInfos.getItems();
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new ArrayList<>();
    }

    public String getHostPackageName2(String packageName) {
        try {
            return ((IPackageManager) getService()).getHostPackageName(packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // Unlike the other lookups, failure falls back to this process's own package name instead
        // of null.
        return AppContext.getPackageName();
    }

    public String getServerPackageName3() {
        try {
            return ((IPackageManager) getService()).getServerPackageName();
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public boolean isPackageVisible(String packageName) {
        // Goes through getVisibilityFilter so the resolver is bound to the current service before
        // the check.
        return getVisibilityFilter().isReferredExternally(packageName);
    }

    public boolean isHostPackage(String packageName) {
        // A null or empty name counts as the host; otherwise the name must equal the current
        // process's package.
        return TextUtils.isEmpty(packageName) || LegacyAppDirs.getCurrentProcessPackage().equals(packageName);
    }

    public IPackageManager asPackageManager(IBinder binder) {
        // The standard generated Stub.asInterface returns the local object when the binder lives
        // in this process and a proxy otherwise.
        return IPackageManager.Stub.asInterface(binder);
    }

    public boolean activitySupportsIntent(ComponentName componentName, Intent intent, String resolvedType) {
        try {
            return ((IPackageManager) getService()).activitySupportsIntent(componentName, intent, resolvedType);
        } catch (Exception e) {
            Logger.exception(e);
            // False on failure, so a failed call reads as "not supported".
            return false;
        }
    }
}
