package com.calvitia.sdk.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.IApplicationThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.IContentProvider;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.SandboxEngine;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvik.system.PathClassLoader;

/**
 * The guest app's side of a sandbox process. The server binds a stub process through
 * StubContentProvider ("_stub_init_process_"), which hands the package, process, stub slot and uid
 * to initClient; bindApplication then loads the guest's code and creates its Application. Hooks
 * ask it which guest they run for.
 */
public class VirtualClientManager {
    private static final VirtualClientManager sInstance = new VirtualClientManager();

    private final IClient.Stub clientBinder = new ClientStub();
    private final Map<IBinder, Activity> activities = new HashMap<>();
    private volatile boolean initialized;
    private String virtualClientPkgName;
    private int virtualClientUid;
    private ApplicationInfo applicationInfo;
    private ClassLoader classLoader;
    private Context context;
    private Application application;

    public static VirtualClientManager getInst() {
        return sInstance;
    }

    public IBinder asBinder() {
        return clientBinder;
    }

    /**
     * Called with the extras the server put for "_stub_init_process_".
     */
    public void initClient(Bundle extras) {
        synchronized (this) {
            virtualClientPkgName = extras.getString("package_name");
            virtualClientUid = extras.getInt("uid", Process.myUid());
            PackageInfo packageInfo = extras.getParcelable("package_info");
            if (packageInfo != null) {
                applicationInfo = packageInfo.applicationInfo;
            }
            initialized = true;
        }
    }

    public boolean hasInit() {
        return initialized;
    }

    public String getVirtualClientPkgName() {
        return virtualClientPkgName;
    }

    public int getVirtualClientUid() {
        return virtualClientUid;
    }

    public Context getContext() {
        Context ctx = context;
        return ctx != null ? ctx : AppContext.getApplicationContext();
    }

    private static ClassLoader createClassLoader(ApplicationInfo info) {
        ClassLoader parent = VirtualClientManager.class.getClassLoader();
        if (info.sourceDir == null) {
            return parent;
        }
        try {
            return new PathClassLoader(info.sourceDir, info.nativeLibraryDir, parent);
        } catch (Throwable e) {
            Logger.w("VirtualClientManager", "no class loader for " + info.packageName, e);
            return parent;
        }
    }

    /**
     * Loads the guest package into this process and creates its Application once.
     */
    public void bindApplication(String packageName, String processName) {
        synchronized (this) {
            if (application != null && TextUtils.equals(packageName, virtualClientPkgName)) {
                return;
            }
            ApplicationInfo info = SandboxEngine.getInstance().getApplicationInfo(packageName, 0);
            if (info == null) {
                info = applicationInfo;
            }
            if (info == null) {
                throw new IllegalStateException("package not installed: " + packageName);
            }
            virtualClientPkgName = packageName;
            applicationInfo = info;
            classLoader = createClassLoader(info);
            final ApplicationInfo appInfo = info;
            final ClassLoader loader = classLoader;
            context = new ContextWrapper(AppContext.getApplicationContext()) {
                @Override
                public String getPackageName() {
                    return appInfo.packageName;
                }

                @Override
                public ApplicationInfo getApplicationInfo() {
                    return appInfo;
                }

                @Override
                public ClassLoader getClassLoader() {
                    return loader;
                }
            };
            String className = TextUtils.isEmpty(info.className) ? Application.class.getName() : info.className;
            try {
                application = new Instrumentation().newApplication(loader, className, context);
            } catch (Exception e) {
                throw new IllegalStateException("unable to create application " + className, e);
            }
            initialized = true;
        }
        application.onCreate();
    }

    public Activity findActivityByToken(IBinder token) {
        synchronized (activities) {
            return activities.get(token);
        }
    }

    /**
     * The instrumentation's hooks around an activity's onCreate and onDestroy; the server names the
     * activity by the token it reported in activityCreated, its ActivityThread token.
     */
    public void beforeActivityOnCreate(Activity activity) {
        synchronized (activities) {
            activities.put(activity.getActivityToken(), activity);
        }
    }

    public void callActivityOnDestroy(Activity activity) {
        synchronized (activities) {
            activities.remove(activity.getActivityToken());
        }
    }

    /**
     * What the server asks of this process through the binder asBinder() returns. Activity work
     * runs on the main thread, as the framework runs it.
     */
    private final class ClientStub extends IClient.Stub {
        @Override
        public IBinder getAppThread() {
            IApplicationThread appThread = AppContext.getActivityThread().getApplicationThread();
            return appThread.asBinder();
        }

        @Override
        public IBinder acquireProviderClient(ProviderInfo info) {
            IContentProvider provider = getContext().getContentResolver().acquireProvider(info.authority);
            return provider != null ? provider.asBinder() : null;
        }

        @Override
        public boolean isAppRunning() {
            return initialized && application != null;
        }

        @Override
        public List<RunningServiceInfoEx> getServices() {
            List<RunningServiceInfoEx> list = new ArrayList<>();
            ActivityManager am = (ActivityManager) AppContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (info.pid == pid) {
                        list.add(new RunningServiceInfoEx(virtualClientPkgName, info));
                    }
                }
            }
            return list;
        }

        @Override
        public void handleNewIntent(String packageName, IBinder token, Intent intent) {
            final Activity activity = findActivityByToken(token);
            if (activity != null) {
                AppContext.getMainHandler().post(() -> new Instrumentation().callActivityOnNewIntent(activity, intent));
            }
        }

        @Override
        public void finishActivity(IBinder token) {
            final Activity activity = findActivityByToken(token);
            if (activity != null) {
                AppContext.getMainHandler().post(activity::finish);
            }
        }

        @Override
        public void bindApplicationFromInstrumentation(String packageName, ApplicationInfo appInfo, ComponentName component,
                                                       Bundle arguments, IInstrumentationWatcher watcher,
                                                       IUiAutomationConnection uiAutomationConnection) {
            AppContext.getMainHandler().post(() -> bindApplication(packageName, appInfo.processName));
        }
    }
}
