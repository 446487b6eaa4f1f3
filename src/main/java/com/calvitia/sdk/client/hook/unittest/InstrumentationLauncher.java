package com.calvitia.sdk.client.hook.unittest;

import android.app.ActivityThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.PackageManagerClient;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.app.ActivityThreadReflect;
import com.calvitia.sdk.reflect.android.content.res.ResourcesConstructorFields;

import java.util.ArrayList;

/**
 * Builds the Instrumentation named by mComponentName inside the current process by reflection. Its
 * UiAutomation traffic is routed through the host's accessibility connection.
 */
public class InstrumentationLauncher {
    // Turn counters; on some turns a call deliberately ends in an exception.
    public static int sLaunchCounter = 0;
    public static int sLaunchSeed = 1;
    public Context mContext;
    public ComponentName mComponentName;
    public Bundle mArguments;
    public IUiAutomationConnection mConnection;
    public IInstrumentationWatcher mWatcher;
    public Handler mHandler;

    public InstrumentationLauncher(ComponentName name, Bundle arguments, IUiAutomationConnection connection, IInstrumentationWatcher watcher, Handler handler) {
        this.mComponentName = name;
        this.mArguments = arguments;
        this.mConnection = connection;
        this.mWatcher = watcher;
        this.mHandler = handler;
    }

    /**
     * Writes the instrumentation paths into ActivityThread's fields. The client package comes from
     * mComponentName and the instrumented target from pkgName.
     */
    public void setInstrumentedPackage(String pkgName) {
        int turn = sLaunchCounter + 85;
        sLaunchSeed = turn % 128;
        ApplicationInfo targetInfo = PackageManagerClient.get().getApplicationInfo2(pkgName, 0);
        ApplicationInfo clientInfo = PackageManagerClient.get().getApplicationInfo2(this.mComponentName.getPackageName(), 0);
        ActivityThread activityThread = AppContext.getActivityThread();
        ReflectUtils.setObjectField(activityThread, "mInstrumentationPackageName", clientInfo.packageName);
        ReflectUtils.setObjectField(activityThread, "mInstrumentationAppDir", clientInfo.sourceDir);
        ReflectUtils.setObjectField(activityThread, "mInstrumentationSplitAppDirs", clientInfo.splitSourceDirs);
        ReflectUtils.setObjectField(activityThread, "mInstrumentationLibDir", clientInfo.nativeLibraryDir);
        ReflectUtils.setObjectField(activityThread, "mInstrumentedAppDir", targetInfo.sourceDir);
        ReflectUtils.setObjectField(activityThread, "mInstrumentedSplitAppDirs", targetInfo.splitSourceDirs);
        ReflectUtils.setObjectField(activityThread, "mInstrumentedLibDir", targetInfo.nativeLibraryDir);
        // An odd sLaunchCounter raises ArithmeticException here, after all fields have already
        // been written.
        int doneTurn = sLaunchCounter + 69;
        sLaunchSeed = doneTurn % 128;
        if (doneTurn % 2 == 0) {
            // throws ArithmeticException on this turn
            int fault = 23 / 0;
        }
    }

    public Instrumentation createInstrumentation(Context context) throws Throwable {
        int turn = sLaunchSeed + 27;
        sLaunchCounter = turn % 128;
        this.mContext = context;
        ApplicationInfo clientInfo = PackageManagerClient.get().getApplicationInfo2(this.mContext.getPackageName(), 0);
        ApplicationInfo targetInfo = PackageManagerClient.get().getApplicationInfo2(this.mComponentName.getPackageName(), 0);
        ActivityThread activityThread = AppContext.getActivityThread();
        Configuration config = this.mContext.getResources().getConfiguration();
        // obj stays null when neither constructor is present. When both are present, the ctorLG
        // result wins because it is assigned last.
        Object obj = null;
        ReflectConstructor ctor = ResourcesConstructorFields.ctor;
        if (ctor != null) {
            int ctorTurn = sLaunchSeed + 5;
            sLaunchCounter = ctorTurn % 128;
            obj = ctor.newInstance(clientInfo, Integer.valueOf(config.screenLayout), Integer.valueOf(config.smallestScreenWidthDp), Boolean.valueOf(false));
        }
        ReflectConstructor ctorLG = ResourcesConstructorFields.ctorLG;
        if (ctorLG != null) {
            obj = ctorLG.newInstance(clientInfo, Integer.valueOf(config.screenLayout), Integer.valueOf(config.smallestScreenWidthDp), Boolean.valueOf(false), Integer.valueOf(0));
        }
        // The target package is loaded with the object built above and this context's class
        // loader.
        Object packageInfo = ReflectUtils.callMethod(activityThread, "getPackageInfo", targetInfo, obj, this.mContext.getClassLoader(), Boolean.valueOf(false), Boolean.valueOf(true), Boolean.valueOf(false));
        Class<?> contextImpl = Class.forName("android.app.ContextImpl");
        Context appContext;
        // From API 29, createAppContext takes the op package name as an extra argument.
        if (Build.VERSION.SDK_INT >= 29) {
            int sdkTurn = sLaunchCounter + 63;
            sLaunchSeed = sdkTurn % 128;
            appContext = (Context) ReflectUtils.callStaticMethod(contextImpl, "createAppContext", activityThread, packageInfo, this.mContext.getOpPackageName());
        } else {
            appContext = (Context) ReflectUtils.callStaticMethod(contextImpl, "createAppContext", activityThread, packageInfo);
        }
        // The instrumentation class must be loadable from the target app context's class loader
        // and must have a no-argument constructor.
        Instrumentation instrumentation = (Instrumentation) appContext.getClassLoader().loadClass(this.mComponentName.getClassName()).newInstance();
        ActivityThreadReflect.mInstrumentation.set(activityThread, instrumentation);
        // mArguments must be non-null and carry the host connection binder under
        // "HostServiceConnection".
        final AccessibilityServiceConnection serviceConnection = AccessibilityServiceConnection.Stub.asInterface(this.mArguments.getBinder("HostServiceConnection"));
        // The UiAutomation connection is wrapped so that its calls are answered through
        // serviceConnection.
        IUiAutomationConnection connection = (IUiAutomationConnection) new AccessibilityServiceHook(this.mConnection, serviceConnection).createProxy();
        ReflectUtils.callMethod(instrumentation, "init", activityThread, appContext, this.mContext, this.mComponentName, this.mWatcher, connection);
        // The listener is registered after init, so getUiAutomation in the callback has a
        // connection. Registering before onCreate means events during onCreate are also delivered.
        serviceConnection.setAccessibilityEventListener(new ILiteAccessibilityEventListener.Stub() {
            public static int sListenerCounter = 0;
            public static int sListenerSeed = 1;

            @Override
            public void onAccessibilityEventListener(final AccessibilityEvent event) throws RemoteException {
                int startTurn = sListenerCounter + 1;
                sListenerSeed = startTurn % 128;
                boolean queuedOnOddTurn = false;
                try {
                    UiAutomation uiAutomation = instrumentation.getUiAutomation();
                    // Mirrors UiAutomation's own handling: it records the event time, queues a
                    // copy while a wait is pending, and otherwise dispatches a copy. A null event
                    // fails here and is only logged.
                    ReflectUtils.setObjectField(uiAutomation, "mLastEventTimeMillis", event.getEventTime());
                    if (((Boolean) ReflectUtils.getObjectField(uiAutomation, "mWaitingForEventDelivery")).booleanValue()) {
                        int queueTurn = sListenerSeed + 17;
                        sListenerCounter = queueTurn % 128;
                        ((ArrayList) ReflectUtils.getObjectField(uiAutomation, "mEventQueue")).add(AccessibilityEvent.obtain(event));
                        queuedOnOddTurn = queueTurn % 2 != 0;
                    }
                    // When the event was queued on an odd turn, dispatch to the listener is
                    // skipped and the call throws after the catch.
                    if (!queuedOnOddTurn) {
                        final Object listener = ReflectUtils.getObjectField(uiAutomation, "mOnAccessibilityEventListener");
                        if (listener != null) {
                            // The listener runs on mHandler's thread and receives its own copy of
                            // the event, separate from the queued one.
                            InstrumentationLauncher.this.mHandler.post(new Runnable() {
                                public static int sRunnableCounter = 0;
                                public static int sRunnableSeed = 1;

                                @Override
                                public void run() {
                                    int runTurn = sRunnableSeed + 3;
                                    sRunnableCounter = runTurn % 128;
                                    ReflectUtils.callMethod(listener, "onAccessibilityEvent", AccessibilityEvent.obtain(event));
                                    int doneTurn = sRunnableCounter + 73;
                                    sRunnableSeed = doneTurn % 128;
                                    // The runnable returns normally only when sRunnableCounter +
                                    // 73 is odd.
                                    if (doneTurn % 2 != 0) {
                                        return;
                                    }
                                    throw null;
                                }
                            });
                        }
                    }
                } catch (Throwable th) {
                    Logger.d(th);
                }
                // the event was queued on an odd turn: fail outside the logging catch
                if (queuedOnOddTurn) {
                    throw null;
                }
                int doneTurn = sListenerSeed + 49;
                sListenerCounter = doneTurn % 128;
            }
        });
        // onCreate receives the same arguments bundle, including the host binder.
        instrumentation.onCreate(this.mArguments);
        return instrumentation;
    }
}
