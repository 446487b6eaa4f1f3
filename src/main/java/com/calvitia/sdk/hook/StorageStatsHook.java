package com.calvitia.sdk.hook;

import android.app.usage.StorageStats;
import android.content.pm.PackageManager;
import android.os.ParcelableException;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.reflect.android.app.usage.StorageStatsAccessor;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

/**
 * Redirects storage-stats queries to the virtual app's identity, or answers some of them locally.
 */
public class StorageStatsHook extends HookProvider {

	public static int counter;
	public static int seed = 1;

	public StorageStatsHook(Object base) {
		super(base);
	}

	public static StorageStats buildStorageStatsFor(StorageStatsHook hook, String packageName, int userId) {
		int step = seed + 69;
		counter = step % 128;
		int parity = step % 2;
		StorageStats stats = hook.buildStorageStats(packageName, userId);
		int nextStep = counter + 57;
		seed = nextStep % 128;
		if (nextStep % 2 != 0) {
			return stats;
		}
		throw null;
	}

	@Override
	public void init() {
		addHook("getTotalBytes", new MethodHook.EmptyHook());
		addHook("getCacheBytes", new MethodHook.EmptyHook());
		addHook("getCacheQuotaBytes", new MethodHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				int step = seed + 27;
				counter = step % 128;
				int parity = step % 2;
				// Cache quota is reported as zero and the real service is not called.
				Object obj = 0L;
				int nextStep = seed + 53;
				counter = nextStep % 128;
				int nextParity = nextStep % 2;
				return obj;
			}

			@Override
			public boolean isAsync() {
				int step = counter + 69;
				seed = step % 128;
				return step % 2 != 0;
			}
		});
		addHook("queryStatsForUser", new MethodHook.EmptyHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				int step = counter + 1;
				seed = step % 128;
				int parity = step % 2;
				// Adjusts the last Integer argument before forwarding.
				MethodHook.spoofLastInteger(args);
				Object res = super.invoke(who, method, args);
				int nextStep = counter + 93;
				seed = nextStep % 128;
				if (nextStep % 2 != 0) {
					return res;
				}
				int trap = 67 / 0;
				return res;
			}
		});
		addHook("queryExternalStatsForUser", new MethodHook.EmptyHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				int step = counter + 7;
				seed = step % 128;
				int parity = step % 2;
				if (parity != 0) {
					MethodHook.spoofLastInteger(args);
					Object res = super.invoke(who, method, args);
					int nextStep = seed + 115;
					counter = nextStep % 128;
					if (nextStep % 2 == 0) {
						return res;
					}
					throw null;
				}
				MethodHook.spoofLastInteger(args);
				super.invoke(who, method, args);
				throw null;
			}
		});
		addHook("queryStatsForUid", new MethodHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				int step = seed + 43;
				counter = step % 128;
				int parity = step % 2;
				MethodHook.spoofPackageName(args);
				// Both the package name and the uid argument are replaced with the virtual
				// client's values before the call is forwarded.
				MethodHook.spoofUidArg(args, ClientBootstrap.getInst().getVirtualClientUid());
				Object obj = super.invoke(who, method, args);
				int nextStep = seed + 1;
				counter = nextStep % 128;
				int nextParity = nextStep % 2;
				return obj;
			}
		});
		addHook("queryStatsForPackage", new MethodHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				// Package and user are found by argument type, not by position. If either is
				// missing, the call is forwarded after adjusting the last Integer instead.
				int pkgIndex = ArrayUtils.indexOfType(args, String.class);
				int userIndex = ArrayUtils.lastIndexOfType(args, Integer.class);
				if (pkgIndex == -1 || userIndex == -1) {
					MethodHook.spoofLastInteger(args);
					Object res = super.invoke(who, method, args);
					int step = counter + 31;
					seed = step % 128;
					if (step % 2 != 0) {
						return res;
					}
					throw null;
				}
				// When both are present, stats are built locally and the real service is never
				// asked.
				int step = seed + 23;
				counter = step % 128;
				String packageName = (String) args[pkgIndex];
				int userId = (Integer) args[userIndex];
				if (step % 2 == 0) {
					return StorageStatsHook.buildStorageStatsFor(StorageStatsHook.this, packageName, userId);
				}
				StorageStatsHook.buildStorageStatsFor(StorageStatsHook.this, packageName, userId);
				throw null;
			}
		});
		int step = counter + 63;
		seed = step % 128;
		int parity = step % 2;
	}


	/**
	 * Throws ParcelableException wrapping NameNotFoundException when the virtual package manager
	 * has no such package. The stats it returns have cache, code and data bytes all set to zero
	 * through reflection.
	 */
	public final StorageStats buildStorageStats(String packageName, int userId) {
		int step = seed + 105;
		counter = step % 128;
		boolean missing = step % 2 != 0
				? PackageManagerClient.getInstance().getApplicationInfo2(packageName, 1) == null
				: PackageManagerClient.getInstance().getApplicationInfo2(packageName, 0) == null;
		if (missing) {
			throw new ParcelableException(new PackageManager.NameNotFoundException(packageName));
		}
		int nextStep = counter + 43;
		seed = nextStep % 128;
		int nextParity = nextStep % 2;

		StorageStats stats = StorageStatsAccessor.ctor.newInstance();
		StorageStatsAccessor.cacheBytes.set(stats, 0L);
		StorageStatsAccessor.codeBytes.set(stats, 0L);
		StorageStatsAccessor.dataBytes.set(stats, 0L);
		return stats;
	}
}
