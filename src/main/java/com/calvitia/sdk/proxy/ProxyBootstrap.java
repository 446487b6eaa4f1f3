/*
 * Runs the one-time setup for the current process role. Main processes only update counters,
 * server processes reinstall the activity hook, and app processes initialise the binder hook.
 */
package com.calvitia.sdk.proxy;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.hook.ActivityHookInstaller;
import com.calvitia.sdk.hook.BinderHook;
import com.calvitia.sdk.logger.Logger;

public final class ProxyBootstrap {
	public static boolean initialized;

	// branch-selection counters
	public static int opState = 1;
	public static int opCounter;

	static {
		// With opState starting at 1, a is 2 and even, so class loading does not throw and
		// opCounter becomes 2.
		int a = opState + 1;
		opCounter = a % 128;
		if (a % 2 != 0) {
			throw null;
		}
	}

	public static void setUp() {
		int a = opCounter + 125;
		opState = a % 128;
		try {
			// If setUp is the first call after class loading, opCounter is 2 and 2 + 125 = 127 is
			// odd, so this plain initialized check runs.
			if (a % 2 != 0) {
				if (initialized) {
					return;
				}
			} else {
				boolean wasInitialized = initialized;
				// always throws ArithmeticException, which is logged below
				int trap = 75 / 0;
				if (wasInitialized) {
					return;
				}
			}

			// Only the first matching role runs. If no role matches, initialized is still set to
			// true.
			if (AppContext.isMain()) {
				reset();
				a = opState + 5;
				opCounter = a % 128;
			} else if (AppContext.isServer()) {
				prepare();
			} else if (AppContext.isApp()) {
				release();
			}

			// When the try block throws, this flag is not set, so a later setUp call runs the role
			// setup again.
			initialized = true;
			a = opCounter + 97;
			opState = a % 128;
		} catch (Exception e) {
			Logger.d(e);
		}

		a = opState + 117;
		opCounter = a % 128;
		// This throw is outside the try block and leaves setUp.
		if (a % 2 != 0) {
			// always throws ArithmeticException
			int trap = 22 / 0;
		}
	}

	public static void release() {
		int a = opCounter + 87;
		opState = a % 128;
		// Both paths call initHook; on an even sum the exception comes after the hook is in place.
		if (a % 2 == 0) {
			BinderHook.getInstance().initHook();
			// always throws ArithmeticException
			int trap = 56 / 0;
		} else {
			BinderHook.getInstance().initHook();
		}
	}

	public static void prepare() {
		int a = opCounter + 119;
		opState = a % 128;
		boolean even = a % 2 == 0;
		// The hook is reinstalled before parity is checked, so an even sum throws only after the
		// work is done.
		ActivityHookInstaller.reinstallActivityHook();
		if (even) {
			// always throws ArithmeticException
			int trap = 0 / 0;
		}
	}

	public static void reset() {
		int a = opCounter + 69;
		opState = a % 128;
	}
}
