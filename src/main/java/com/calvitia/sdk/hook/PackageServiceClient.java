/*
 * Client-side wrapper for the "package" virtual service, reached through a remote IPackageManager
 * interface and exposed as a lazily created, process-wide singleton. Most methods fetch the
 * interface through getPackageManager() and make one remote call. When that call throws, they log
 * the exception and return a fixed fallback (null, -1, 0, -3, false, an empty array or a new empty
 * list) rather than throwing, so callers must read those values as "unavailable". List results
 * arrive wrapped in ParceledListSlice or TaskStackBuilder and are unwrapped here, while install
 * and uninstall serialize their config objects to JSON strings and report the outcome as a
 * ResultParcel. A shared PackageInfoResolver is handed the current interface each time
 * getPackageFilter() runs.
 */
package com.calvitia.sdk.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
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

import com.calvitia.sdk.client.virtualservice.VirtualService;
import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.HostIdentity;
import com.calvitia.sdk.context.IntentActionMapper;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller;
import com.calvitia.sdk.server.virtualservice.pm.IPackageManager;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;
import com.calvitia.sdk.server.virtualservice.pm.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PackageServiceClient extends VirtualService {
    /**
     * Created once in the constructor, but it only receives a package manager inside
     * getPackageFilter(), so go through that method whenever the resolver must query the service.
     */
    public final PackageInfoResolver packageFilter;
    /**
     * Assigned under the class lock in getInstance(); it stays null until the first getInstance()
     * call.
     */
    public static PackageServiceClient instance;

    /**
     * Returns null when the remote call fails, so callers must check before using the installer.
     */
    public IPackageInstaller getPackageInstaller2() {
        try {
            return getPackageManager().getPackageInstaller();
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public String getServerPackageName2() {
        try {
            return getPackageManager().getServerPackageName();
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns an empty array rather than null on failure; a null can still come straight from the
     * remote side.
     */
    public String[] getPackagesForUid2(int uid) {
        try {
            return getPackageManager().getPackagesForUid(uid);
        } catch (Exception e) {
            Logger.error(e);
        }
        return new String[0];
    }

    /**
     * Failure yields -1, so callers cannot tell a failed call apart from a remote answer of -1.
     */
    public int getUidForSharedUser2(String name) {
        try {
            return getPackageManager().getUidForSharedUser(name);
        } catch (Exception e) {
            Logger.error(e);
        }
        return -1;
    }

    /**
     * Always queries with flags 0 and the user id from UserIdUtils.getNoOp().
     */
    public int getPackageUid(String packageName) {
        try {
            return getPackageManager().getPackageUid(packageName, 0, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return -1;
    }

    /**
     * Times the round trip with SystemClock.uptimeMillis() and logs the entry count and the
     * elapsed milliseconds. A null wrapper falls through to a new empty list, and so does any
     * exception, including one from calling size() on a null list returned by k().
     */
    public List<PackageDetailInfo> getInstalledPackageDetails2(int flags) {
        try {
            long local = SystemClock.uptimeMillis();
            TaskStackBuilder<PackageDetailInfo> detailInfoTaskStackBuilder = getPackageManager().
                    getInstalledPackageDetails(flags);
            if (detailInfoTaskStackBuilder != null) {
                List<PackageDetailInfo> infos = detailInfoTaskStackBuilder.k();
                Logger.debug("getInstalledPackageDetails count = " + infos.size() + ", " + (SystemClock.uptimeMillis() - local) + "ms");
                return infos;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * Null or empty package names return null without contacting the service.
     */
    public EnvironmentInfo getPackageEnvironmentInfo2(String pkgName) {
        try {
            if (!TextUtils.isEmpty(pkgName)) {
                return getPackageManager().getPackageEnvironmentInfo(pkgName);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Passes the caller's flags through unchanged, with no user id argument, unlike the component
     * lookups further down.
     */
    public ApplicationInfo getApplicationInfo2(String pkgName, int flags) {
        try {
            return getPackageManager().getApplicationInfo(pkgName, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Converts a raw binder into the IPackageManager proxy. createInterface delegates here, and
     * getPackageManager() casts getService() back to this type, so the two must stay in agreement.
     */
    public IPackageManager asInterface(IBinder binder) {
        return IPackageManager.Stub.asInterface(binder);
    }

    @Override
    public IInterface createInterface(IBinder binder) {
        return asInterface(binder);
    }

    /**
     * The cast relies on getService() returning the interface built by createInterface; any other
     * type would throw ClassCastException, which the callers' catch blocks then log.
     */
    private IPackageManager getPackageManager() {
        return (IPackageManager) getService();
    }

    /**
     * Private so that instances come only from getInstance(); "package" is the service name handed
     * to the VirtualService base.
     */
    private PackageServiceClient() {
        super("package");
        packageFilter = new PackageInfoResolver();
    }

    /**
     * The null check and the assignment both run inside a lock on the class, so concurrent first
     * calls create just one instance.
     */
    public static PackageServiceClient getInstance() {
        synchronized (PackageServiceClient.class) {
            if (instance == null) {
                instance = new PackageServiceClient();
            }
        }
        return instance;
    }

    public PackageDetailInfo getPackageDetailInfo2(String packageName, int flags) {
        try {
            return getPackageManager().getPackageDetailInfo(packageName, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) {
        try {
            return getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Unwraps the ParceledListSlice through getList(); a null slice or a failure yields a fresh
     * empty list.
     */
    public List<PackageInfo> getInstalledPackages2(int flags) {
        try {
            ParceledListSlice<PackageInfo> infoParceledListSlice = getPackageManager().
                    getInstalledPackages(flags);
            if (infoParceledListSlice != null) {
                List<PackageInfo> infos = infoParceledListSlice.getList();
                return infos;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    public List<ApplicationInfo> getInstalledApplications2(int flags) {
        try {
            ParceledListSlice<ApplicationInfo> infoParceledListSlice = getPackageManager().
                    getInstalledApplications(flags);
            if (infoParceledListSlice != null) {
                List<ApplicationInfo> infos = infoParceledListSlice.getList();
                return infos;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * False on failure reads the same as "not installed", so a broken connection makes every
     * package look absent.
     */
    public boolean isPackageInstalled2(String packageName) {
        try {
            return getPackageManager().isPackageInstalled(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * This lookup and the other component lookups below pass UserIdUtils.getNoOp() as the user id,
     * except getInstrumentationInfo2, which passes none.
     */
    public ActivityInfo getActivityInfo2(ComponentName componentName, int flags) {
        try {
            return getPackageManager().getActivityInfo(componentName, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public ActivityInfo getReceiverInfo2(ComponentName componentName, int flags) {
        try {
            return getPackageManager().getReceiverInfo(componentName, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Unlike getReceiverInfo2, the caller supplies the user id here, and the result is the SDK's
     * own ReceiverInfo type rather than ActivityInfo.
     */
    public ReceiverInfo getReceiverInfoFromComponent2(ComponentName componentName, int flags, int userId) {
        try {
            return getPackageManager().getReceiverInfoFromComponent(componentName, flags, userId);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public ServiceInfo getServiceInfo2(ComponentName componentName, int flags) {
        try {
            return getPackageManager().getServiceInfo(componentName, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public InstrumentationInfo getInstrumentationInfo2(ComponentName componentName, int flags) {
        try {
            return getPackageManager().getInstrumentationInfo(componentName, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public ProviderInfo getProviderInfo2(ComponentName componentName, int flags) {
        try {
            return getPackageManager().getProviderInfo(componentName, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Same unwrap-or-empty-list pattern as getInstalledPackages2, with the process name and
     * metaDataKey forwarded as given.
     */
    public List<ProviderInfo> queryContentProviders2(String processName, int flags, int metaDataKey) {
        try {
            ParceledListSlice<ProviderInfo> infoParceledListSlice = getPackageManager().
                    queryContentProviders(processName, flags, metaDataKey);
            if (infoParceledListSlice != null) {
                List<ProviderInfo> infos = infoParceledListSlice.getList();
                return infos;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * Failures are only logged; the caller gets no sign that the state was not changed.
     */
    public void setComponentEnabledState(ComponentName componentName, int newState, int flags) {
        try {
            getPackageManager().setComponentEnabledSetting(componentName, newState, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The fallback 0 equals PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, so a failed call reads
     * as "default state".
     */
    public int getComponentEnabledState(ComponentName componentName) {
        try {
            return getPackageManager().getComponentEnabledSetting(componentName, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return 0;
    }

    public List<ResolveInfo> queryIntentContentProviders2(Intent intent, String resolvedType, int resolveInfoFlag, int contentProviderMetaDataKeu) {
        try {
            ParceledListSlice<ResolveInfo> infoParceledListSlice = getPackageManager().
                    queryIntentContentProviders(intent, resolvedType, resolveInfoFlag, contentProviderMetaDataKeu);
            if (infoParceledListSlice != null) {
                List<ResolveInfo> infos = infoParceledListSlice.getList();
                return infos;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * Catches only RemoteException, unlike its neighbours, so any other runtime exception from
     * getPackageManager() or from the call reaches the caller. The fallback -3 equals
     * PackageManager.SIGNATURE_NO_MATCH.
     */
    public int checkUidSignatures2(int uid1, int uid2) {
        try {
            return getPackageManager().checkUidSignatures(uid1, uid2);
        } catch (RemoteException e) {
            Logger.error(e);
        }
        return -3;
    }

    /**
     * Same -3 fallback as checkUidSignatures2, but here any Exception is caught.
     */
    public int checkSignatures2(String pkg1, String pkg2) {
        try {
            return getPackageManager().checkSignatures(pkg1, pkg2);
        } catch (Exception e) {
            Logger.error(e);
        }
        return -3;
    }

    /**
     * Makes no remote call of its own and delegates to PermissionManager. The arguments go in as
     * package name then permission, the reverse of this method's parameter order.
     */
    public int checkPermission(String permission, String packageName) {
        return PermissionManager.getInstance().checkPermission2(packageName, permission);
    }

    public String getNameForUid2(int uid) {
        try {
            return getPackageManager().getNameForUid(uid);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns only the first name the service lists; a null or empty list, or a failure, yields
     * null.
     */
    public String getFirstNameForReferrer(String referrerName) {
        try {
            List<String> list = getPackageManager().getNamesForReferrer(referrerName);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns the remote list as it is, which may be null; only a failure produces the empty list.
     */
    public List<String> getInstalledPackageNames2() {
        try {
            List<String> list = getPackageManager().getInstalledPackageNames();
            return list;
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>(0);
    }

    public PermissionInfo getPermissionInfo2(String name, int flags) {
        try {
            return getPackageManager().getPermissionInfo(name, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public PermissionGroupInfo getPermissionGroupInfo2(String groupName, int flags) {
        try {
            return getPackageManager().getPermissionGroupInfo(groupName, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The MIME type comes from Intent.resolveTypeIfNeeded, using the content resolver of the
     * ContextHolder context. That step runs before the try in queryIntentActivitiesForUser, so a
     * null intent or a resolver exception reaches the caller.
     */
    public List<ResolveInfo> queryIntentActivities2(Intent intent, int flag) {
        return queryIntentActivitiesForUser(
                intent,
                intent.resolveTypeIfNeeded(ContextHolder.getContext().getContentResolver()),
                flag,
                UserIdUtils.getNoOp());
    }

    public List<ResolveInfo> queryIntentActivitiesForUser(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, resolvedType, flags, userId);
            if (list != null) {
                return list.getList();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * Both this method and queryIntentReceivers2 forward the caller's resolved type and user id
     * unchanged and fall back to an empty list.
     */
    public List<ResolveInfo> queryIntentServices2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> list = getPackageManager().queryIntentServices(intent, resolvedType, flags, userId);
            if (list != null) {
                return list.getList();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    public List<ResolveInfo> queryIntentReceivers2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            ParceledListSlice<ResolveInfo> list = getPackageManager().queryIntentReceivers(intent, resolvedType, flags, userId);
            if (list != null) {
                return list.getList();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    public ResolveInfo resolveService2(Intent intent, String resolvedType, int flags, int userId) {
        try {
            return getPackageManager().resolveService(intent, resolvedType, flags, userId);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Convenience overload that uses UserIdUtils.getNoOp() as the user id.
     */
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return resolveActivityAsUser(intent, flags, UserIdUtils.getNoOp());
    }

    public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
        try {
            return getPackageManager().resolveActivityAsUser(intent, flags, userId);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns the remote result unchanged, including null; the null branch only adds a debug log.
     */
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags) {
        try {
            ResolveInfo info = getPackageManager().resolveIntent(intent, resolvedType, flags, UserIdUtils.getNoOp());
            if (info == null) {
                // Only logs unresolved speech recognition requests coming from the maps app
                String action = intent.getAction();
                String virtualClientPkgName = VirtualClientManager.getInst().getVirtualClientPkgName();
                // All four checks must hold: a non-empty action equal to the speech recognition
                // action, and a non-empty client package equal to the one compared here. For
                // example, a RECOGNIZE_SPEECH request from any other client package logs nothing.
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(virtualClientPkgName)
                        && action.equals("android.speech.action.RECOGNIZE_SPEECH")
                        && virtualClientPkgName.equals("com.google.android.apps.maps")) {
                    Logger.debug("resolveIntent request speech " + virtualClientPkgName);
                }
            }
            return info;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public ProviderInfo resolveContentProvider2(String authority, int flags) {
        try {
            return getPackageManager().resolveContentProvider(authority, flags, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The list comes straight from k() on the TaskStackBuilder; a null wrapper or a failure gives
     * an empty list.
     */
    public List<ReceiverInfo> getReceiverInfos2(String packageName, String process, int nameFilterFlag, boolean onlySystemOrPersistent) {
        try {
            TaskStackBuilder<ReceiverInfo> taskStackBuilder = getPackageManager().getReceiverInfos(packageName, process, nameFilterFlag, onlySystemOrPersistent);
            if (taskStackBuilder != null) {
                return taskStackBuilder.k();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return new ArrayList<>();
    }

    /**
     * Default install, with no config and the host package taken from ContextHolder.
     */
    public ResultParcel installPackage(String packageName) {
        return installPackage(packageName, null, ContextHolder.getHostPackageName());
    }

    public ResultParcel installPackage(String packageName, InstallConfig config, String hostPackage) {
        // A null config is replaced by the builder's defaults, so the service receives serialized
        // default settings whenever JSON conversion succeeds.
        if (config == null) {
            config = new InstallConfig.Builder()
                    .build();
        }
        // If toJSONObject() or toString() throws, the error is swallowed, configString stays null,
        // and null is sent to the service.
        String configString = null;
        try {
            configString = config.toJSONObject().toString();
        } catch (Throwable e) {

        }
        try {
            // Any exception becomes ResultParcel.failure(e). A null reply from the service is
            // returned as it is, unlike in uninstallPackage.
            return getPackageManager().installPackageFromConfig(packageName, configString, hostPackage);
        } catch (Exception e) {
            Logger.error(e);
            return ResultParcel.failure(e);
        }
    }

    /**
     * Reduces the uninstall result to its success flag; uninstallPackage replaces a null reply
     * with a failure result, so isSucceed() is called on the value built here rather than on a raw
     * null.
     */
    public boolean deletePackage(String packageName) {
        return uninstallPackage(packageName, null).isSucceed();
    }

    public ResultParcel uninstallPackage(String packageName, UnInstallConfig config) {
        if (config == null) {
            config = new UnInstallConfig.Builder()
                    .build();
        }
        String configString = null;
        try {
            configString = config.toJSONObject().toString();
        } catch (Throwable e) {

        }
        try {
            ResultParcel resultParcel = getPackageManager().uninstallPackageFromConfig(packageName, configString);
            // A null reply is turned into a NullPointerException so that the catch below reports
            // it as a failure ResultParcel instead of handing null to callers.
            if (resultParcel != null) {
                return resultParcel;
            } else {
                throw new NullPointerException("unknown");
            }
        } catch (Throwable e) {
            Logger.error(e);
            return ResultParcel.failure(e);
        }
    }

    public String getInstallerPackageName2(String packageName) {
        try {
            return getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * On failure this falls back to the host package from ContextHolder rather than null, so
     * callers always receive a usable name.
     */
    public String getHostPackageName2(String packageName) {
        try {
            return getPackageManager().getHostPackageName(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return ContextHolder.getHostPackageName();
    }

    // An empty package name counts as the host package as well
    public boolean isHostPackage(String packageName) {
        // TextUtils.isEmpty also returns true for null, so a null name counts as the host package
        // too.
        return TextUtils.isEmpty(packageName) || HostIdentity.getPackageName().equals(packageName);
    }

    public String getReferrer2(String packageName) {
        try {
            return getPackageManager().getReferrer(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public ServiceInfo getServiceInfoForIntent(Intent intent, int metaDataKey) {
        try {
            // Intents that IntentActionMapper.shouldSkipResolve flags return null before any
            // remote call.
            if (IntentActionMapper.shouldSkipResolve(intent)) {
                return null;
            }
            // Uses only the intent's explicit type from getType() and flags 0, and metaDataKey
            // fills resolveService2's userId parameter. When there is no match, the method returns
            // null.
            ResolveInfo info = resolveService2(intent, intent.getType(), 0, metaDataKey);
            if (info != null) {
                return info.serviceInfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * False on failure reads the same as "not in progress".
     */
    public boolean isPackageInstallationInProgress2(String packageName) {
        try {
            return getPackageManager().isPackageInstallationInProgress(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * Clears the data with no observer and UserIdUtils.getZeroValueAlt() as the user id, so the
     * caller gets no completion callback.
     */
    public void clearPackageData(String pkgName) {
        clearAppData(pkgName, null, UserIdUtils.getZeroValueAlt());
    }

    /**
     * Failures are only logged; if the remote call throws, the observer is not called from here.
     */
    public void clearAppData(String pkgName, IPackageDataObserver observer, int userId) {
        try {
            getPackageManager().clearApplicationUserData(pkgName, observer, userId);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Parameters are forwarded in order; false on failure reads the same as "no matching
     * certificate".
     */
    public boolean hasSigningCertificate2(String intent, byte[] observer, int flags) {
        try {
            return getPackageManager().hasSigningCertificate(intent, observer, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public String[] getDangerousPermissions2(String intent) {
        try {
            return getPackageManager().getDangerousPermissions(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
        return new String[0];
    }

    public boolean activitySupportsIntent2(ComponentName intent, Intent observer, String flags) {
        try {
            return getPackageManager().activitySupportsIntent(intent, observer, flags);
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * Re-injects whatever getService() currently returns on every call, so the shared resolver
     * uses the current interface rather than one captured at construction.
     */
    public PackageInfoResolver getPackageFilter() {
        packageFilter.setPackageManager(getPackageManager());
        return packageFilter;
    }

    /**
     * The restriction decision comes entirely from PackageInfoResolver.isRestricted, after
     * getPackageFilter() has refreshed the resolver's manager.
     */
    public boolean isPackageRestricted(String packageName) {
        return getPackageFilter().isRestricted(packageName);
    }

    /**
     * Returns null on failure, and also when the service itself returns none.
     */
    public Intent getLaunchIntent(String packageName) {
        try {
            return getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Same null-on-failure contract as getLaunchIntent, returning the SDK's LaunchActivityInfo.
     */
    public LaunchActivityInfo getLaunchActivityInfo(String packageName) {
        try {
            return getPackageManager().getLaunchActivityInfoForPackage(packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
