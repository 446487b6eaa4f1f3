package com.calvitia.sdk.hook;

import android.os.Bundle;
import android.text.TextUtils;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemProviderService;
import com.calvitia.sdk.logger.Logger;

import java.lang.reflect.Method;

/**
 * Makes badge-change calls name the virtual app's package and launcher activity.
 */
public class BadgeHandler extends ContentProviderStub.AttributionHandler {

	public static int counter;
	public static int seed = 1;

	public BadgeHandler(BadgeHook badgeHook) {
		badgeHook.super();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
		// Arguments are rewritten only while the virtual client package is visible. Otherwise they
		// pass through unchanged.
		if (PackageManagerClient.getInstance().isPackageVisible(ClientBootstrap.getInst().getVirtualClientPkgName())) {
			boolean handled = false;
			for (int i = 0; i < args.length; i++) {
				int step = counter + 57;
				seed = step % 128;
				boolean isString;
				if (step % 2 != 0) {
					isString = args[i] instanceof String;
				} else {
					isString = args[i] instanceof String;
					int trap = 43 / 0;
				}
				// Only the first Bundle after the "change_badge" argument is rewritten, and the
				// loop stops there.
				if (isString && "change_badge".equals(args[i])) {
					handled = true;
					continue;
				}
				if (!handled) {
					continue;
				}
				// The bundle following "change_badge" gets the virtual app's package and launcher class
				int bundleStep = counter + 9;
				seed = bundleStep % 128;
				if (bundleStep % 2 == 0) {
					boolean isBundle = args[i] instanceof Bundle;
					throw null;
				}
				if (!(args[i] instanceof Bundle)) {
					continue;
				}
				Bundle bundle = (Bundle) args[i];
				// A key is overwritten only if it already holds a non-empty value, so missing keys
				// are never added.
				if (!TextUtils.isEmpty(bundle.getString("package"))) {
					int packageStep = seed + 55;
					counter = packageStep % 128;
					bundle.putString("package", AppContext.getPackageName());
					if (packageStep % 2 != 0) {
						int trap = 14 / 0;
					}
				}
				if (!TextUtils.isEmpty(bundle.getString("class"))) {
					int classStep = seed + 83;
					counter = classStep % 128;
					int classParity = classStep % 2;
					try {
						String className = SystemProviderService.getInstance().getLaunchIntent(AppContext.getPackageName())
								.getComponent().getClassName();
						if (!TextUtils.isEmpty(className)) {
							int putStep = seed + 89;
							counter = putStep % 128;
							int putParity = putStep % 2;
							bundle.putString("class", className);
						}
					} catch (Exception ignored) {
						// the bundle keeps its class when it cannot be resolved
					}
				}
				break;
			}
		}
		// Failures caused by SecurityException or IllegalArgumentException are logged and yield
		// null. Any other failure is rethrown.
		try {
			return super.invoke(proxy, method, args);
		} catch (Throwable th) {
			Logger.d(th);
			boolean securityCause = th.getCause() instanceof SecurityException;
			boolean illegalArgCause = th.getCause() instanceof IllegalArgumentException;
			if (securityCause || illegalArgCause) {
				return null;
			}
			throw th;
		}
	}
}
