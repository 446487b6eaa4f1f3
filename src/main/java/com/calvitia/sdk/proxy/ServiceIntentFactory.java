/*
 * Builds intents for a service request aimed at a host-side class, whose name StubComponentNames
 * derives from the stub id, the service flags and the foreground type. Start and bind intents
 * target that class in the host package that VirtualPackageManager reports for the service's
 * package. They carry the real component, the ServiceInfo, the origin intent and the user id
 * through ServiceIntentData helpers. Action intents use the same name as their action instead of a
 * component.
 */
package com.calvitia.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceIntentFactory {

    /**
     * Shared across the process; getAndIncrement hands each bind intent a different number, even
     * across threads.
     */
    public static final AtomicInteger sBindCounter = new AtomicInteger(0);

    public static Intent createServiceIntent(int stubId, ServiceInfo serviceInfo, Intent originIntent, int userId) {
        Intent intent = new Intent();
        intent.setClassName(VirtualPackageManager.getDefault().getHostPackageName(serviceInfo.packageName), StubComponentNames.getServiceClassName(stubId,
                serviceInfo.flags, getServiceType(serviceInfo)));
        ServiceIntentData.ServiceStartIntentHelper helper = new ServiceIntentData.ServiceStartIntentHelper(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo, originIntent, userId);
        helper.writeToIntent(intent);
        return intent;
    }

    public static Intent createBindIntent(int stubId, ServiceInfo serviceInfo, Intent originIntent, int userId, int serviceId, IServiceConnection serviceConnection) {
        Intent intent = new Intent();
        intent.setClassName(VirtualPackageManager.getDefault().getHostPackageName(serviceInfo.packageName),
                StubComponentNames.getServiceClassName(stubId, serviceInfo.flags, getServiceType(serviceInfo)));
        // A unique type keeps each bind intent distinct
        String uniqueName = String.format(Locale.US, "bind_service_%d_%d_%s|%s", android.os.Process.myPid(), sBindCounter.getAndIncrement(), serviceInfo.packageName, serviceInfo.name);
        // Intent.filterEquals compares the type, so a distinct type stops two binds to the same
        // class from matching as one intent. Example: pid 1234 and counter 0 for service
        // com.example.S in com.example give bind_service_1234_0_com.example|com.example.S.
        intent.setType(uniqueName);
        ServiceIntentData.ServiceBindIntentHelper helper = new ServiceIntentData.ServiceBindIntentHelper(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo,
                originIntent, userId, serviceId, serviceConnection);
        helper.writeToIntent(intent);
        return intent;
    }


    public static Intent createActionIntent(int stubId, ServiceInfo serviceInfo, ComponentName componentName, int userId, int serviceId, IBinder binder) {
        Intent intent = new Intent();
        String action = StubComponentNames.getServiceClassName(stubId, serviceInfo.flags, getServiceType(serviceInfo));
        intent.setAction(action);
        ServiceIntentData.ServiceActionIntentHelper helper = new ServiceIntentData.ServiceActionIntentHelper(userId, componentName, serviceId, binder);
        helper.writeToIntent(intent);
        // Set again after writeToIntent, so the result always carries the derived name as its
        // action.
        intent.setAction(action);
        return intent;
    }

    public static int getServiceType(ServiceInfo serviceInfo) {
        int serviceType = 0;
        if (serviceInfo == null) {
            return serviceType;
        }
        // getForegroundServiceType exists only from API 29; older releases and a null ServiceInfo
        // give type 0.
        if (Build.VERSION.SDK_INT >= 29) {
            serviceType = serviceInfo.getForegroundServiceType();
        }
        return serviceType;
    }
}
