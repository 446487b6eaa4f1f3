package com.calvitia.sdk;

import android.accounts.Account;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.AppDirs;
import com.calvitia.sdk.event.EventListener;
import com.calvitia.sdk.hook.ContentManager;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.model.DeviceEnvInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.server.ServerEventHub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine facade the host calls as {@code SandboxEngine.getInstance()} (and through {@link CalviTia}); the members
 * follow {@link SandboxService}.
 *
 * <p>Here the whole sandbox runs in the one process the host gives it: an installed guest is its
 * APK copied to {@code <host data>/calvitia/app/<package>/<install>/base.apk} and parsed with the
 * framework's PackageParser (the parser the engine's package manager uses), its data lives under
 * {@code calvitia/data/user/0/<package>}, and a launch starts the guest's launch activity in a
 * stub activity slot. Install, uninstall and launch are told to the event listeners through the
 * engine's {@link ServerEventHub}, with its event ids; the directories are {@link AppDirs}'.
 */
public final class SandboxEngine {

    /** Event ids, as ServerEventHub sends them. */
    public static final int EVENT_INSTALLED = 1000;
    public static final int EVENT_INSTALL_FAILED = 1001;
    public static final int EVENT_UNINSTALLED = 1002;
    public static final int EVENT_PROCESS_DIED = 1007;
    public static final int EVENT_PROCESS_STARTED = 1008;

    /** The stub activity slot a guest's activities run in; slot names are ComponentProxyStubs'. */
    public static final String STUB_ACTIVITY = "com.calvitia.sdk.proxy.ComponentProxyStubs$Activity01";
    /** Extra of the stub intent holding the guest intent. */
    public static final String EXTRA_TARGET_INTENT = "_calvitia_|_target_intent_";

    public static final int SDK_VERSION_CODE = com.easy.abroad.BuildConfig.VERSION_CODE;
    public static final String SDK_IDENTIFIER = "calvitia";

    private static final String EXTRA_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String EXTRA_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private static volatile SandboxEngine instance;

    private final Map<String, PackageParser.Package> parsed = new HashMap<>();
    private final Map<String, Long> running = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Map<String, Integer>> permissionResults = new HashMap<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<String> installing = new CopyOnWriteArrayList<>();
    private volatile String currentPackage;
    private volatile EventListener crashListener;
    private volatile DeviceEnvInfo deviceEnv;

    private SandboxEngine() {
    }

    /** The engine instance. */
    public static SandboxEngine getInstance() {
        if (instance == null) {
            synchronized (SandboxEngine.class) {
                if (instance == null) {
                    instance = new SandboxEngine();
                }
            }
        }
        return instance;
    }

    private static Context context() {
        return AppContext.getApplicationContext();
    }

    private static File root() {
        return AppDirs.getRootDir();
    }

    /** The APK of the package's current install: each install has its own code directory, named by its time, as on a device. */
    private static File apkFile(String packageName) {
        File current = new File(AppDirs.getRuntimeRoot().getDataAppDir(packageName), "0");
        File[] installs = current.getParentFile().listFiles(dir -> new File(dir, "base.apk").isFile());
        for (File dir : installs == null ? new File[0] : installs) {
            if (Long.parseLong(dir.getName()) > Long.parseLong(current.getName())) {
                current = dir;
            }
        }
        return new File(current, "base.apk");
    }

    // ---- packages

    /** Installs the APK at {@code path}. */
    public ResultParcel installPackage(String path, InstallConfig config) {
        File source = new File(path);
        Bundle event = new Bundle();
        event.putString("apk_path", path);
        PackageInfo archive = context().getPackageManager().getPackageArchiveInfo(path, 0);
        if (archive == null) {
            Exception error = new IOException("not a package archive: " + path);
            dispatchEvent(EVENT_INSTALL_FAILED, event);
            return ResultParcel.failure(error);
        }
        String packageName = archive.packageName;
        event.putString("package_name", packageName);
        installing.add(packageName);
        try {
            File current = apkFile(packageName);
            File apk = current;
            if (!source.getCanonicalPath().equals(current.getCanonicalPath())) {
                // An update comes at a new path in place of the old one, as on a device: an archive of the old version
                // still open (parsed packages, resources, the host's parses kept by path) never stands for the new one.
                long stamp = Math.max(System.currentTimeMillis(), Long.parseLong(current.getParentFile().getName()) + 1);
                apk = new File(new File(current.getParentFile().getParentFile(), String.valueOf(stamp)), "base.apk");
                apk.getParentFile().mkdirs();
                File next = new File(apk.getParentFile(), "base.apk.tmp");
                copy(source, next);
                Files.move(next.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                deleteTree(current.getParentFile());
            }
            dataDir(packageName).mkdirs();
            synchronized (parsed) {
                parsed.remove(packageName);
            }
            Logger.info("install " + packageName + " -> " + apk);
            dispatchEvent(EVENT_INSTALLED, event);
            return ResultParcel.success(packageName);
        } catch (Exception e) {
            Logger.error(e);
            dispatchEvent(EVENT_INSTALL_FAILED, event);
            return ResultParcel.failure(e);
        } finally {
            installing.remove(packageName);
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Clears a package's data: it is stopped and stays installed with an empty data directory. */
    public boolean clearPackageData(String packageName) {
        if (!isPackageInstalled(packageName)) {
            return false;
        }
        killApplication(packageName);
        deleteTree(dataDir(packageName));
        return dataDir(packageName).mkdirs();
    }

    public boolean uninstallPackage(String packageName) {
        if (!isPackageInstalled(packageName)) {
            return false;
        }
        killApplication(packageName);
        deleteTree(apkFile(packageName).getParentFile().getParentFile());
        deleteTree(dataDir(packageName));
        synchronized (parsed) {
            parsed.remove(packageName);
        }
        synchronized (permissionResults) {
            permissionResults.remove(packageName);
        }
        Bundle event = new Bundle();
        event.putString("package_name", packageName);
        dispatchEvent(EVENT_UNINSTALLED, event);
        return true;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public boolean isPackageInstalled(String packageName) {
        return packageName != null && apkFile(packageName).isFile();
    }

    public boolean isPackageInstallationInProgress(String packageName) {
        return installing.contains(packageName);
    }

    public List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        File[] dirs = new File(root(), "app").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (isPackageInstalled(dir.getName())) {
                    names.add(dir.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) {
        if (!isPackageInstalled(packageName)) {
            return null;
        }
        File apk = apkFile(packageName);
        // The engine's package records always carry the requested permissions (the app-settings page reads them with flags 0).
        PackageInfo info = context().getPackageManager().getPackageArchiveInfo(apk.getPath(), flags | PackageManager.GET_PERMISSIONS);
        if (info == null) {
            return null;
        }
        fixApplicationInfo(packageName, info.applicationInfo);
        info.firstInstallTime = apk.getParentFile().lastModified();
        info.lastUpdateTime = apk.lastModified();
        return info;
    }

    private void fixApplicationInfo(String packageName, ApplicationInfo ai) {
        if (ai == null) {
            return;
        }
        String apk = apkFile(packageName).getPath();
        ai.sourceDir = apk;
        ai.publicSourceDir = apk;
        ai.dataDir = dataDir(packageName).getPath();
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        PackageInfo info = getPackageInfo(packageName, flags);
        return info == null ? null : info.applicationInfo;
    }

    public List<PackageInfo> getInstalledPackages(int flags) {
        List<PackageInfo> list = new ArrayList<>();
        for (String name : getInstalledPackageNames()) {
            PackageInfo info = getPackageInfo(name, flags);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public List<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        List<PackageDetailInfo> list = new ArrayList<>();
        for (String name : getInstalledPackageNames()) {
            PackageInfo pi = getPackageInfo(name, flags);
            if (pi != null) {
                PackageDetailInfo info = new PackageDetailInfo();
                info.packageName = name;
                info.packageInfo = pi;
                info.firstInstallTime = pi.firstInstallTime;
                info.lastUpdateTime = pi.lastUpdateTime;
                list.add(info);
            }
        }
        return list;
    }

    /** The guest's APK parsed with its components, as the engine's package manager keeps it. */
    private PackageParser.Package parsedPackage(String packageName) {
        synchronized (parsed) {
            PackageParser.Package p = parsed.get(packageName);
            if (p == null && isPackageInstalled(packageName)) {
                try {
                    p = new PackageParser().parsePackage(apkFile(packageName), 0);
                    parsed.put(packageName, p);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            return p;
        }
    }

    public ActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        PackageParser.Package p = parsedPackage(packageName);
        if (p == null) {
            return null;
        }
        for (PackageParser.Activity activity : p.activities) {
            for (PackageParser.ActivityIntentInfo filter : activity.intents) {
                if (filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    ActivityInfo info = new ActivityInfo(activity.info);
                    info.applicationInfo = new ApplicationInfo(activity.info.applicationInfo);
                    fixApplicationInfo(packageName, info.applicationInfo);
                    return info;
                }
            }
        }
        return null;
    }

    /** queryIntentActivities over the installed guests. */
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        List<ResolveInfo> result = new ArrayList<>();
        String onlyPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        for (String name : getInstalledPackageNames()) {
            if (onlyPackage != null && !onlyPackage.equals(name)) {
                continue;
            }
            PackageParser.Package p = parsedPackage(name);
            if (p == null) {
                continue;
            }
            for (PackageParser.Activity activity : p.activities) {
                if (intent.getComponent() != null) {
                    if (activity.info.name.equals(intent.getComponent().getClassName())) {
                        ResolveInfo ri = new ResolveInfo();
                        ri.activityInfo = activity.info;
                        result.add(ri);
                    }
                    continue;
                }
                for (PackageParser.ActivityIntentInfo filter : activity.intents) {
                    int match = filter.match(intent.getAction(), intent.resolveType(context()), intent.getScheme(),
                            intent.getData(), intent.getCategories(), "calvitia");
                    if (match >= 0) {
                        ResolveInfo ri = new ResolveInfo();
                        ri.activityInfo = activity.info;
                        ri.filter = filter;
                        ri.match = match;
                        result.add(ri);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /** The guest's directory of the given type; see SandboxService's directory type keys. */
    public File getPackageDir(String packageName, String dirType) {
        switch (dirType) {
            case SandboxService.SOURCE_DIR:
                return apkFile(packageName).getParentFile();
            case SandboxService.EXTERNAL_DATA_DIR:
                return AppDirs.getRuntimeRoot().getExternalDataDir(packageName);
            case SandboxService.EXTERNAL_OBB_DIR:
                return new File(AppDirs.getExternalDir(), "Android/obb/" + packageName);
            case SandboxService.SDCARD_EXTERNAL_DATA_DIR:
                return new File(sdcardRoot(), "Android/data/" + packageName);
            case SandboxService.SDCARD_EXTERNAL_OBB_DIR:
                return new File(sdcardRoot(), "Android/obb/" + packageName);
            default:
                return dataDir(packageName);
        }
    }

    private static File dataDir(String packageName) {
        return AppDirs.getPackageDataDir(packageName);
    }

    private static File sdcardRoot() {
        File external = context().getExternalFilesDir(null);
        File base = external != null ? external.getParentFile() : new File(root(), "sdcard");
        return new File(base, "calvitia");
    }

    // ---- launch and running state

    /** Launches the package's launch activity. */
    public void launchPackage(String packageName) {
        ActivityInfo info = getLaunchActivityInfoForPackage(packageName);
        if (info == null) {
            Logger.warn("no launch activity for " + packageName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(packageName, info.name);
        forwardIntent(intent);
    }

    /** Starts an activity intent inside the sandbox. */
    public void forwardIntent(Intent intent) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (intent.getComponent() == null) {
            List<ResolveInfo> resolved = queryIntentActivities(intent, 0);
            if (resolved.isEmpty()) {
                Logger.warn("no guest activity for " + intent);
                return;
            }
            ActivityInfo target = resolved.get(0).activityInfo;
            packageName = target.packageName;
            intent = new Intent(intent).setClassName(target.packageName, target.name);
        }
        Context context = context();
        Intent stub = new Intent();
        stub.setComponent(new ComponentName(context.getPackageName(), STUB_ACTIVITY));
        stub.putExtra(EXTRA_TARGET_INTENT, intent);
        stub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean started = running.put(packageName, System.currentTimeMillis()) == null;
        currentPackage = packageName;
        Runnable start = () -> context.startActivity(stub);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        if (started) {
            Bundle event = new Bundle();
            event.putString("package_name", packageName);
            event.putString("process_name", packageName);
            dispatchEvent(EVENT_PROCESS_STARTED, event);
        }
    }

    /** Stops the package and drops its loaded state. */
    public void stopPackage(String packageName) {
        killApplication(packageName);
        synchronized (parsed) {
            parsed.remove(packageName);
        }
    }

    public void frontActivity(String packageName) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        ActivityInfo info = getLaunchActivityInfoForPackage(packageName);
        if (info != null) {
            launch.setClassName(packageName, info.name);
            forwardIntent(launch);
        }
    }

    public boolean isActivityRunning(String packageName) {
        return running.containsKey(packageName);
    }

    /** Whether the package runs. */
    public boolean isPackageRunning(String packageName) {
        return running.containsKey(packageName);
    }

    public boolean isApplicationRunning(String packageName, boolean current) {
        return running.containsKey(packageName) && (!current || packageName.equals(currentPackage));
    }

    public boolean isPackageLoaded(String packageName) {
        return running.containsKey(packageName);
    }

    public List<String> getRunningPackageNames() {
        synchronized (running) {
            return new ArrayList<>(running.keySet());
        }
    }

    public void killApplication(String packageName) {
        if (running.remove(packageName) != null) {
            if (packageName.equals(currentPackage)) {
                currentPackage = null;
            }
            Bundle event = new Bundle();
            event.putString("package_name", packageName);
            event.putString("process_name", packageName);
            dispatchEvent(EVENT_PROCESS_DIED, event);
        }
    }

    public void killProcess(String processName) {
        int colon = processName.indexOf(':');
        killApplication(colon < 0 ? processName : processName.substring(0, colon));
    }

    public void killBackgroundApps(List<String> packageNames) {
        for (String packageName : packageNames) {
            if (!packageName.equals(currentPackage)) {
                killApplication(packageName);
            }
        }
    }

    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        int pid = AppContext.getPid();
        for (String name : getRunningPackageNames()) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{name});
            info.importance = name.equals(currentPackage)
                    ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            list.add(info);
        }
        return list;
    }

    /** Running tasks, the front one first. */
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {
        List<String> names = getRunningPackageNames();
        Collections.reverse(names);
        if (currentPackage != null && names.remove(currentPackage)) {
            names.add(0, currentPackage);
        }
        List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
        for (String name : names) {
            if (list.size() >= maxNum) {
                break;
            }
            ActivityInfo launch = getLaunchActivityInfoForPackage(name);
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            if (launch != null) {
                task.baseActivity = new ComponentName(name, launch.name);
                task.topActivity = task.baseActivity;
            }
            task.numActivities = 1;
            list.add(task);
        }
        return list;
    }

    /** Guest services do not run apart from their app here, so no service is listed. */
    public List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return new ArrayList<>();
    }

    /** Starts a service intent through the host, as a sandbox start of it. */
    public void startService(Intent intent) {
        try {
            context().startService(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void sendBroadcast(Intent intent) {
        context().sendBroadcast(intent);
    }

    // ---- identity

    /** The package of the guest running in this process, the host's when none runs. */
    public String getPackageName() {
        String current = currentPackage;
        return current != null ? current : AppContext.getPackageName();
    }

    public String getServerPackageName() {
        return AppContext.getPackageName();
    }

    public String getProcessName() {
        String current = currentPackage;
        return current != null ? current : AppContext.getProcessName();
    }

    public int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public String getSdkIdentifier() {
        return SDK_IDENTIFIER;
    }

    /** The virtual device environment; null until one is set. */
    public DeviceEnvInfo getDeviceEnv() {
        return deviceEnv;
    }

    // ---- accounts

    /** The sandbox accounts of a type; the feature is not tracked here. */
    public Account[] getAccounts(String type, String feature) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts) {
            if (type == null || type.equals(account.type)) {
                list.add(account);
            }
        }
        return list.toArray(new Account[0]);
    }

    /** All sandbox accounts. */
    public Account[] listAccounts() {
        return accounts.toArray(new Account[0]);
    }

    /** Removes a sandbox account. */
    public boolean removeAccount(Account account) {
        return accounts.remove(account);
    }

    public void requestSync(Account account, String authority, Bundle extras) {
        ContentManager.getInstance().requestSync2(account, authority, extras);
    }

    // ---- permissions

    public int checkPermission(String packageName, String permission) {
        synchronized (permissionResults) {
            Map<String, Integer> results = permissionResults.get(packageName);
            Integer result = results == null ? null : results.get(permission);
            return result == null ? PackageManager.PERMISSION_DENIED : result;
        }
    }

    public int[] checkPermissions(String packageName, String[] permissions) {
        int[] results = new int[permissions.length];
        for (int index = 0; index < permissions.length; index++) {
            results[index] = checkPermission(packageName, permissions[index]);
        }
        return results;
    }

    public void setPermissionResults(String packageName, String[] permissions, int[] results) {
        synchronized (permissionResults) {
            Map<String, Integer> map = permissionResults.get(packageName);
            if (map == null) {
                map = new HashMap<>();
                permissionResults.put(packageName, map);
            }
            for (int index = 0; index < permissions.length && index < results.length; index++) {
                map.put(permissions[index], results[index]);
            }
        }
    }

    /** The requested permissions of the package that the platform marks dangerous. */
    public String[] getDangerousPermissions(String packageName) {
        PackageInfo info = getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        if (info == null || info.requestedPermissions == null) {
            return new String[0];
        }
        PackageManager pm = context().getPackageManager();
        List<String> list = new ArrayList<>();
        for (String permission : info.requestedPermissions) {
            try {
                PermissionInfo pi = pm.getPermissionInfo(permission, 0);
                if (pi.getProtection() == PermissionInfo.PROTECTION_DANGEROUS) {
                    list.add(permission);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return list.toArray(new String[0]);
    }

    /** The result intent of a guest's permission request. */
    public Intent createPermissionIntent(String[] permissions, int[] grantResults) {
        Intent intent = new Intent("android.content.pm.action.REQUEST_PERMISSIONS");
        intent.putExtra(EXTRA_PERMISSIONS_NAMES, permissions);
        intent.putExtra(EXTRA_PERMISSIONS_RESULTS, grantResults);
        return intent;
    }

    // ---- events

    /** Adds an event listener. */
    public void registerEventListener(EventListener listener) {
        if (!ServerEventHub.localListeners.contains(listener)) {
            ServerEventHub.addLocalListener(listener);
        }
    }

    /** Removes an event listener. */
    public void unregisterEventListener(EventListener listener) {
        ServerEventHub.removeLocalListener(listener);
    }

    public void setEventCallback(EventListener callback) {
        registerEventListener(callback);
    }

    /** The listener told of guest crashes (event 1005). */
    public void registerCrashListener(EventListener listener) {
        this.crashListener = listener;
        if (!ServerEventHub.localListeners.contains(crashForwarder)) {
            ServerEventHub.addLocalListener(crashForwarder);
        }
    }

    private final EventListener crashForwarder = (eventId, extras) -> {
        EventListener crash = crashListener;
        if (crash != null && eventId == 1005) {
            crash.onReceivedEvent(eventId, extras);
        }
    };

    private void dispatchEvent(int eventId, Bundle extras) {
        ServerEventHub.dispatchEvent(eventId, extras);
    }
}
