package com.calvitia.sdk.hook;

import android.content.pm.PackageInfo;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;

/**
 * Process-wide singleton that places a wrapping provider in front of AndroidKeyStore once, keeping
 * the platform KeyStoreSpi for reuse.
 */
public class KeyStoreHook {

	public static final KeyStoreHook INSTANCE = new KeyStoreHook();

	public boolean initialized = false;
	public PackageInfo packageInfo;
	public String hostProcess;
	public int flags;

	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;

	public static KeyStoreHook getInstance() {
		return INSTANCE;
	}

	public int getFlags() {
		return flags;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	private KeyStoreHook() {

	}

	/**
	 * Later calls return at once after success. If setup throws, initialized stays false and the
	 * next call retries, overwriting packageInfo and hostProcess.
	 */
	public synchronized KeyStoreHook init(PackageInfo packageInfo, String hostProcess) {
		if (initialized) {
			return this;
		}
		this.packageInfo = packageInfo;
		this.hostProcess = hostProcess;
		try {
			// Keep the platform KeyStoreSpi and put a wrapping provider in front of AndroidKeyStore
			KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
			Field keyStoreSpiField = androidKeyStore.getClass().getDeclaredField("keyStoreSpi");
			keyStoreSpiField.setAccessible(true);
			KeyStoreSpiHolder.keyStoreSpi = (KeyStoreSpi) keyStoreSpiField.get(androidKeyStore);
			keyStoreSpiField.setAccessible(false);

			Provider originalProvider = Security.getProvider("AndroidKeyStore");
			ProviderWrapper providerWrapper = new ProviderWrapper(originalProvider);
			Security.removeProvider("AndroidKeyStore");
			// Position 1 is the highest preference, so lookups by this name reach the wrapper
			// first.
			Security.insertProviderAt(providerWrapper, 1);
			initialized = true;
		} catch (Throwable ignored) {

		}
		return this;
	}

	public String getHostProcess() {
		return hostProcess;
	}

	public String getPackageName() {
		// Throws NullPointerException until init has supplied a PackageInfo.
		return packageInfo.packageName;
	}

	public void addFlags(int flags) {
		// Bits only accumulate; nothing here clears them.
		this.flags |= flags;
	}
}
