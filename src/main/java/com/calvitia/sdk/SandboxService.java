/*
 * Declares the operations a sandbox host offers its callers: installing, removing and querying
 * packages inside it; inspecting and stopping its processes, tasks and services; launching
 * activities and routing intents and broadcasts; checking permissions and reading accounts; and
 * getting or setting configuration and device environment values. It declares only signatures, so
 * behavior, threading and call order are left to implementing classes. The only shared values it
 * defines are the directory-type string keys. Several methods follow the shape of Android
 * framework calls, such as package queries with int flags and service binding, while taking
 * sandbox-specific config objects for install, uninstall and activity start.
 */
package com.calvitia.sdk;

import android.accounts.Account;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;

import com.calvitia.sdk.application.ConnectionListener;
import com.calvitia.sdk.application.ListFormatter;
import com.calvitia.sdk.application.ProviderDelegate;
import com.calvitia.sdk.application.ValueTransform;
import com.calvitia.sdk.event.EventListener;
import com.calvitia.sdk.model.ConfigurationContext;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageConfiguration;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.io.File;
import java.util.List;

/**
 * Interface for sandbox service
 */
public interface SandboxService {
    // Directory type keys
    String SOURCE_DIR = "source";
    /**
     * Interface fields are implicitly public static final, so these directory keys are
     * compile-time String constants copied into every class that reads them.
     */
    String DATA_DIR = "data";
    String EXTERNAL_DATA_DIR = "external_data";
    String EXTERNAL_OBB_DIR = "external_obb";

    /**
     * The sdcard variants are separate keys from external_data and external_obb, so a lookup keyed
     * by these strings treats them as six distinct values.
     */
    String SDCARD_EXTERNAL_DATA_DIR = "sdcard_external_data";
    String SDCARD_EXTERNAL_OBB_DIR = "sdcard_external_obb";

    /**
     * @param packageName target package name
     * @param configuration uninstall config
     * @return uninstall result
     */
    ResultParcel uninstallPackage(String packageName, UnInstallConfig configuration);

    /**
     * The int flags argument has the same type as the flags of PackageManager package queries; the
     * signature alone does not restrict its range.
     */
    List<PackageInfo> getInstalledPackages(int flags);

    List<String> getInstalledPackageNames();

    /**
     * @param packageName target package name
     * @return the package info
     */
    PackageInfo getPackageInfo(String packageName, int flags);

    List<PackageDetailInfo> getInstalledPackageDetails(int flags);

    /**
     * @param packageName target package name
     * @return package details
     */
    PackageDetailInfo getPackageDetailInfo(String packageName, int flags);

    /**
     * @param packageName target package name
     * @return application info
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags);

    /**
     * Receiver and service queries take a resolved type and a user id, while
     * queryIntentActivities2 takes only the intent and flags, so activity queries cannot name a
     * user through this interface.
     */
    List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId);

    List<ResolveInfo> queryIntentActivities2(Intent intent, int flags);

    List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId);

    /**
     * @return running task list
     */
    List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum);


    /**
     * Get the running processes in sandbox
     *
     * @return running process list
     */
    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses();

    /**
     * Get the running packages in sandbox
     *
     * @return running packages list
     */
    List<String> getRunningPackageNames();

    /**
     * Get the running services in the sandbox
     * @param maxNum the max size
     * @return running services
     */
    List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum);
    /**
     * @return the process info
     */
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid);

    /**
     * forceStop, killApplication, stopPackage, killPackage and killProcess each take a single name
     * and return nothing, so a caller cannot tell from the result whether anything was stopped.
     */
    void forceStop(String packageName);

    void startConfiguredActivity(Intent intent, StartActivityConfig startActivityConfig);

    /**
     * @param packageName target package name
     */
    ResultParcel installPackage(String packageName, InstallConfig configuration);

    /**
     * Marked deprecated, so callers get a compiler warning; every implementing class must still
     * provide it.
     */
    @Deprecated
    void killApplication(String host);

    void clearPackageData(String packageName);

    void forwardIntent(Intent intent);

    void bindServiceProxy(String packageName, Class<ListFormatter> cls);

    String getHostPackage();

    /**
     * Overloaded with the four-argument setPackageStatus further down; Java picks between them by
     * argument count and types at compile time.
     */
    void setPackageStatus(String nameAndType, int status);

    PackageConfiguration getPackageConfiguration();

    /**
     * Overloaded with setPackageConfig(String, String); a call with one argument always binds
     * here.
     */
    void setPackageConfig(PackageConfiguration configuration);

    void setNetworkAccess(boolean configuration, boolean protocol);

    void installPackageConfig(PackageConfiguration packageConfiguration, boolean update);

    /**
     * @param packageName target package name
     * @return application icon by given package name
     */
    Drawable getPackageIcon(String packageName);

    /**
     * Both removal methods are varargs, so a call with no names passes an empty array rather than
     * null, and a caller may also pass an explicit String[].
     */
    void removePackages(String... packages);

    void removePackageList(String... packageNames);

    void registerReceiver2(BroadcastReceiver receiver, IntentFilter intentFilter);

    /**
     * Takes an AIDL Stub, which is a Binder, so the receiver object can be handed across process
     * boundaries; with no package names the varargs array is empty.
     */
    void registerBroadcastFor(IBroadcastReceiver.Stub iBroadcastReceiver, String... packageNames);

    void registerBroadcastCallback(IBroadcastReceiver.Stub iBroadcastReceiver);

    void unregisterReceiver2(BroadcastReceiver broadcastReceiver);

    void dispatchIntent(Intent intent);

    void setPackageConfig(String installType, String packageName);

    void handleIntent(Intent intent);

    void registerCallback(ValueTransform valueTransform);

    void releaseResources();

    void killProcess(String processName);

    /**
     * @param packageName target package name
     */
    void stopPackage(String packageName);

    int checkPermission(String permission, String packageName);

    int[] checkPermissions(String packageName, String[] permissions);


    void setDebugFlags(boolean debug, boolean strictMode);

    void registerEventListener(EventListener event);

    void unregisterEventListener(EventListener event);

    /**
     * Permissions and results travel as separate arrays here and in createPermissionIntent and
     * onPermissionsResult; nothing in the types ties their lengths together.
     */
    void setPermissionResults(String packageName, String[] perms, int[] results);

    Account[] getAccounts(String packageName, String type);

    Account[] listAccounts();

    void registerInstallCallback(ConnectionListener connectionListener);

    void startActivityWithFlag(Intent intent, boolean b);

    String getSandboxVersion();

    void runInstrumentation(Instrumentation instrumentation, Bundle bundle);

    boolean isPackageInstalled(String packageName);

    boolean isPackageRunning(String packageName);

    String getProcessName();

    ConfigurationContext getConfigurationContext();

    void setConfigurationContext(ConfigurationContext context, boolean flag);

    int getVersionCode();

    String getPackageName();

    String getServerPackageName();

    /**
     * Returns a java.io.File, which names a path whether or not it exists; the tag argument is a
     * plain String, and the type does not link it to the directory keys above.
     */
    File getFilePath(String packageName, String tag, String argumentZ);

    String[] getDangerousPermissions(String packageName);

    void applyContextConfig(ConfigurationContext context);

    File getCacheFile(String packageName, String component);

    EnvironmentInfo getPackageEnvironmentInfo(String from);

    ResultParcel getInstallResult(String packageName);

    void setDeviceEnv(DeviceEnvInfo deviceEnvInfo);

    void setDeviceEnvWithFlag(DeviceEnvInfo deviceEnvInfo, boolean apply);

    DeviceEnvInfo getDeviceEnv();

    boolean isSandboxReady();

    String getPassword(Account account);

    String getUserData(Account account, String key);

    void sendBroadcast(Intent intent);

    void requestSync(Account account, String packageName, Bundle bundle);

    Intent createPermissionIntent(String[] perms, int[] results);

    void onPermissionsResult(String[] permissions, int[] results);

    void killPackage(String packageName);

    void setPackageStatus(String packageName, String status, int code, int result);

    void frontActivity(String componentName);

    /**
     * @return The activity is running or not
     */
    boolean isActivityRunning(String className);

    void notifyProcess(int processId, Bundle data);

    void notifyPackageEvent(String packageName, String event, int code);

    boolean isApplicationRunning(String packageName, boolean current);

    List<String> getRunningProcessNames();

    boolean isPackageLoaded(String packageName);

    boolean isPackageInstallationInProgress(String packageName);

    /**
     * Takes a raw IBinder plus an interface name, a code and flags, the pieces of a Binder
     * transaction, with an Intent carried alongside.
     */
    void dispatchBinderCall(IBinder binder, String interfaceName, int code, int flags, Intent intent);

    String queryValue(String key);

    Intent getLaunchIntentForPackage(String packageName);

    ActivityInfo getLaunchActivityInfoForPackage(String packageName);

    /**
     * Same parameter shape as Context.bindService, with an Intent, a ServiceConnection and int
     * flags, but the result is void, so no success value is reported.
     */
    void bindSandboxService(Intent newService, ServiceConnection conn, int type);

    InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int type);

    Instrumentation getInstrumentation();

    /**
     * Takes pids as an int array and returns Debug.MemoryInfo entries, in the same shape as
     * ActivityManager.getProcessMemoryInfo.
     */
    Debug.MemoryInfo[] getMemoryInfo(int[] pids);

    ProviderDelegate getHostConnector();

    boolean hasAccount(Account account);
}
