package com.calvitia.sdk.hook;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;

import java.lang.reflect.Method;

/**
 * Makes checkPermission calls carry the virtual app's uid and package instead of the host's.
 */
public class PermissionHook2 extends HookProvider {

	public static int counter;
	public static int seed = 1;

	public PermissionHook2(Object base) {
		super(base);
	}

	@Override
	public void init() {
		addHook("checkPermission", new MethodHook() {
			public static int counter;
			public static int seed = 1;

			@Override
			public Object invoke(Object who, Method method, Object... args) throws Throwable {
				int step = seed + 29;
				counter = step % 128;
				int parity = step % 2;
				try {
					// The second argument gets the virtual app's uid and package
					Object attribution = args[1];
					AttributionSourceAccessor.setUid(attribution, AppContext.getUid());
					AttributionSourceAccessor.setPackageName(attribution, AppContext.getPackageName());
				} catch (Throwable t) {
					Logger.logThrowable(t);

					return super.invoke(who, method, args);
				}
				int nextStep = counter + 71;
				seed = nextStep % 128;
				int nextParity = nextStep % 2;
				return super.invoke(who, method, args);
			}
		});
		int step = counter + 55;
		seed = step % 128;
		int parity = step % 2;
	}
}
