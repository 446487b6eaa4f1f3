/*
 * Builds intents that send a service request to a stub service in the host package. The stub is
 * chosen from the user id, the service's flags and its foreground type. The real component, the
 * caller's intent and the request details are written into the intent through IntentExtras request
 * objects.
 */
package com.calvitia.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceIntents {
	// branch-selection counters
	public static int opCounter = 1;
	/**
	 * Atomic, so concurrent bind requests each get a distinct sequence number.
	 */
	public static final AtomicInteger bindCounter = new AtomicInteger(0);
	public static int opState;

	static {
		int a = opCounter + 77;
		opState = a % 128;
	}

	public static int foregroundServiceType(ServiceInfo serviceInfo) {
		int counter = opCounter;
		int a = counter + 41;
		opState = a % 128;
		// getForegroundServiceType exists only from API 29, so older devices and a null
		// ServiceInfo give 0.
		if (serviceInfo == null || Build.VERSION.SDK_INT < 29) {
			return 0;
		}

		a = counter + 33;
		opState = a % 128;
		return serviceInfo.getForegroundServiceType();
	}

	public static Intent bindServiceIntent(int userId, ServiceInfo serviceInfo, Intent service, int flags, int creatorPid, IServiceConnection serviceConnection) {
		Intent intent = new Intent();
		int foregroundServiceType = foregroundServiceType(serviceInfo);
		// serviceInfo must be non-null here even though foregroundServiceType accepts null,
		// because its flags are read directly.
		String serviceStubName = ComponentStubNames.getServiceStubName(userId, serviceInfo.flags, foregroundServiceType);
		intent.setClassName(PackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), serviceStubName);
		// Gives each bind intent a unique type. With pid 1234, counter 0 and service a.b.S in
		// package a.b, it reads bind_service_1234_0_a.b|a.b.S. Intents with different types are
		// not filterEquals, so bindService does not treat them as the same binding.
		intent.setType(String.format(Locale.US, "bind_service_%d_%d_%s|%s", Process.myPid(), bindCounter.getAndIncrement(), serviceInfo.packageName, serviceInfo.name));
		ComponentName component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
		(new IntentExtras.BindRequest(component, serviceInfo, service, flags, creatorPid, serviceConnection)).writeToIntent(intent);
		int a = opCounter + 7;
		opState = a % 128;

		return intent;
	}

	public static Intent startServiceIntent(int userId, ServiceInfo serviceInfo, Intent service, int creatorUid) {
		Intent intent = new Intent();
		int foregroundServiceType = foregroundServiceType(serviceInfo);
		String serviceStubName = ComponentStubNames.getServiceStubName(userId, serviceInfo.flags, foregroundServiceType);
		intent.setClassName(PackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), serviceStubName);
		ComponentName component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
		(new IntentExtras.StartRequest(component, serviceInfo, service, creatorUid)).writeToIntent(intent);
		// With opState 0, 0 + 89 = 89 is odd and the intent is returned; an even sum throws
		// NullPointerException.
		int a = opState + 89;
		opCounter = a % 128;
		if (a % 2 != 0) {
			return intent;
		}
		throw null;
	}

	public static Intent connectServiceIntent(int userId, ServiceInfo serviceInfo, ComponentName name, int flags, int pid, IBinder serviceConnection) {
		Intent intent = new Intent();
		int foregroundServiceType = foregroundServiceType(serviceInfo);
		String serviceStubName = ComponentStubNames.getServiceStubName(userId, serviceInfo.flags, foregroundServiceType);
		// No component is set here. The stub name goes in as the action, and the extras carry the
		// flags, name, pid and connection binder.
		intent.setAction(serviceStubName);
		(new IntentExtras.StopRequest(flags, name, pid, serviceConnection)).writeToIntent(intent);
		intent.setAction(serviceStubName);
		int a = opState + 71;
		opCounter = a % 128;
		if (a % 2 != 0) {
			return intent;
		}
		throw null;
	}
}
