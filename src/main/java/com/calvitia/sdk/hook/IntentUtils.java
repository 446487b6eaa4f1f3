/*
 * Rewrites intents so that apps running inside a per-user container can reach one another and the
 * system. toStubIntent wraps an intent in a stub whose action encodes the target component, and
 * IntentWrapper carries the original intent, user and package. redirectIntentUris rewrites file
 * and content URIs in the data, the clip data and the "output" and "STREAM" extras through
 * redirectUri. packLaunchExtras nests the existing extras under a key and unpackExtras merges them
 * back. Most methods also update the shared static sequenceIndex and sequenceState counters, each
 * modulo 128.
 */
package com.calvitia.sdk.hook;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvitia.sdk.compat.ObjectCompat;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.IntentFilterHelper;
import com.calvitia.sdk.context.IntentWrapper;
import com.calvitia.sdk.context.systemservice.SystemProviderService;
import com.calvitia.sdk.jni.Native;
import com.calvitia.sdk.reflect.android.content.IntentReflector;
import com.calvitia.sdk.server.virtualservice.pm.PackageManagerService;
import com.calvitia.sdk.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IntentUtils {
	// Guard counters; the guarded throw paths below depend on their parity.
	public static int sequenceIndex;
	public static int sequenceState = 1;

	/**
	 * Returns true when either intent is null. Otherwise it compares action, data, type, effective
	 * package, component and categories in that order, and returns false at the first mismatch.
	 */
	public static boolean matchesFilter(Intent src, Intent filter) {
		if (src != null && filter != null) {
			if (!ObjectCompat.areEqual(src.getAction(), filter.getAction())) {
				return false;
			}
			if (!ObjectCompat.areEqual(src.getData(), filter.getData())) {
				int step = sequenceIndex + 35;
				sequenceState = step % 128;
				return false;
			}
			if (!ObjectCompat.areEqual(src.getType(), filter.getType())) {
				int step = sequenceIndex + 85;
				sequenceState = step % 128;
				return false;
			}
			// The effective package falls back to the component's package. A src with no package
			// and component com.a/.X therefore matches a filter whose package is "com.a" at this
			// step, but its component is still compared afterwards.
			String pkg = src.getPackage();
			if (pkg == null && src.getComponent() != null) {
				pkg = src.getComponent().getPackageName();
				int step = sequenceState + 97;
				sequenceIndex = step % 128;
			}
			String filterPkg = filter.getPackage();
			if (filterPkg == null) {
				int step = sequenceIndex + 35;
				sequenceState = step % 128;
				if (filter.getComponent() != null) {
					filterPkg = filter.getComponent().getPackageName();
				}
			}
			if (!ObjectCompat.areEqual(pkg, filterPkg)) {
				int step = sequenceIndex + 123;
				sequenceState = step % 128;
				return false;
			}
			if (!ObjectCompat.areEqual(src.getComponent(), filter.getComponent())) {
				return false;
			}
			if (!ObjectCompat.areEqual(src.getCategories(), filter.getCategories())) {
				int step = sequenceState + 73;
				sequenceIndex = step % 128;
				return false;
			}
		}
		return true;
	}

	/**
	 * Mutates src in place and returns the same object. URIs that need no redirect are left as
	 * they are.
	 */
	public static Intent redirectIntentUris(int userId, Intent src, ComponentName passco) {
		Uri uri = src.getData();
		if (uri != null) {
			// setDataAndType is used because setting only the data would clear the MIME type.
			src.setDataAndType(redirectUri(userId, uri, passco), src.getType());
		}
		// ClipData on an intent exists only from API 16.
		if (Build.VERSION.SDK_INT >= 16) {
			int step = sequenceIndex + 103;
			sequenceState = step % 128;
			if (src.getClipData() != null) {
				step = sequenceIndex + 95;
				sequenceState = step % 128;
				ClipData old = src.getClipData();
				if (old.getItemCount() >= 0) {
					ClipData.Item item = old.getItemAt(0);
					Uri origin = item.getUri();
					if (origin != null) {
						Uri newUri = redirectUri(userId, origin, passco);
						// This is an identity test. redirectUri returns its argument unchanged
						// when no redirect applies, so the clip is rebuilt only when the first
						// item's URI changed. Later items are rewritten only in that case.
						if (newUri != origin) {
							// The new clip keeps the original description, text, HTML text and
							// intent of each item, and replaces only the URI.
							ClipData newClip = new ClipData(old.getDescription(), new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), newUri));
							step = sequenceIndex + 113;
							sequenceState = step % 128;
							for (int i = 1; i < old.getItemCount(); i++) {
								int loopStep = sequenceState + 27;
								sequenceIndex = loopStep % 128;
								if (loopStep % 2 != 0) {
									old.getItemAt(i).getUri();
									throw null;
								}
								ClipData.Item nextItem = old.getItemAt(i);
								Uri item_uri = nextItem.getUri();
								if (item_uri != null) {
									item_uri = redirectUri(userId, item_uri, passco);
								}
								newClip.addItem(new ClipData.Item(nextItem.getText(), nextItem.getHtmlText(), nextItem.getIntent(), item_uri));
							}
							src.setClipData(newClip);
							step = sequenceState + 51;
							sequenceIndex = step % 128;
						}
					}
				}
			}
		}
		// "output" is the extra key that capture intents use for the destination URI.
		if (src.hasExtra("output")) {
			int step = sequenceState + 23;
			sequenceIndex = step % 128;
			Object value = src.getExtras().get("output");
			if (value instanceof Uri) {
				int uriStep = sequenceIndex + 119;
				sequenceState = uriStep % 128;
				if (uriStep % 2 == 0) {
					src.putExtra("output", redirectUri(userId, (Uri) value, passco));
					throw null;
				}
				src.putExtra("output", redirectUri(userId, (Uri) value, passco));
			} else if (value instanceof ArrayList) {
				ArrayList<Uri> uriList = new ArrayList<>();
				// The copy stops at the first element that is not a Uri. For [u1, "x", u2] the
				// extra becomes [redirected u1]. If the first element is not a Uri, the list stays
				// empty and the extra is left untouched.
				for (Object obj : ((List) value)) {
					if (!(obj instanceof Uri)) {
						break;
					}
					uriList.add(redirectUri(userId, (Uri) obj, passco));
				}
				if (!uriList.isEmpty()) {
					src.putParcelableArrayListExtra("output", uriList);
				}
			}
		}
		// This is the key of Intent.EXTRA_STREAM, used by share intents.
		if (src.hasExtra("android.intent.extra.STREAM")) {
			int step = sequenceState + 21;
			sequenceIndex = step % 128;
			if (step % 2 != 0) {
				src.getExtras().get("android.intent.extra.STREAM");
				throw null;
			}
			Object value = src.getExtras().get("android.intent.extra.STREAM");
			if (value instanceof Uri) {
				src.putExtra("android.intent.extra.STREAM", redirectUri(userId, (Uri) value, passco));
			} else if (value instanceof ArrayList) {
				ArrayList<Uri> uriList = new ArrayList<>();
				for (Object obj : ((ArrayList) value)) {
					if (!(obj instanceof Uri)) {
						break;
					}
					uriList.add(redirectUri(userId, (Uri) obj, passco));
				}
				if (!uriList.isEmpty()) {
					src.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
					int listStep = sequenceIndex + 13;
					sequenceState = listStep % 128;
				}
				return src;
			}
		}
		return src;
	}

	/**
	 * Pass-through actions return src itself. Otherwise the result is a new intent holding data,
	 * type and categories, and the original intent travels inside it through IntentWrapper.
	 */
	public static Intent toStubIntent(Intent src, int targetUserId) {
		if (src.getAction() != null && IntentFilterHelper.isPassThroughAction(src.getAction())) {
			return src;
		}
		Intent stubIntent = new Intent();
		stubIntent.setDataAndType(src.getData(), src.getType());
		Set<String> categories = src.getCategories();
		if (categories != null) {
			int step = sequenceState + 45;
			sequenceIndex = step % 128;
			for (String category : categories) {
				stubIntent.addCategory(category);
			}
		}
		ComponentName component = src.getComponent();
		String pkg = src.getPackage();
		if (component != null) {
			int step = sequenceState + 27;
			sequenceIndex = step % 128;
			// For explicit intents the action becomes the stub name of the component, for example
			// "..._com.a_com.a.Main", so the component is matched by action rather than by class.
			stubIntent.setAction(toStubAction(component));
			if (pkg == null) {
				step = sequenceState + 55;
				sequenceIndex = step % 128;
				pkg = component.getPackageName();
			}
			// Explicit stubs carry no top-level data. Clearing the data also clears the type, so
			// the filter matches on action alone.
			stubIntent.setData(null);
		} else {
			// Implicit intents keep a wrapped form of their own action instead.
			stubIntent.setAction(IntentFilterHelper.wrapAction(src.getAction()));
		}
		// pkg may still be null here for an implicit intent with no package set.
		new IntentWrapper(targetUserId, src, pkg).writeTo(stubIntent);
		return stubIntent;
	}

	/**
	 * Single-instance activities get a key built from package and class, so each one gets its own
	 * task. For example, "com.a" and "com.a.Main" give "-OnlyOneInst-com.a/com.a.Main". Other
	 * activities fall back from the activity affinity to the application affinity, and then to the
	 * package name.
	 */
	public static String getTaskAffinity(ActivityInfo info) {
		int index = sequenceIndex;
		int step = index + 45;
		sequenceState = step % 128;
		if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
			return "-OnlyOneInst-" + info.packageName + "/" + info.name;
		}
		String taskAffinity = info.taskAffinity;
		if (taskAffinity == null) {
			step = index + 5;
			sequenceState = step % 128;
			if (step % 2 == 0) {
				String appAffinity = info.applicationInfo.taskAffinity;
				int never = 22 / 0;
				if (appAffinity == null) {
					return info.packageName;
				}
			} else if (info.applicationInfo.taskAffinity == null) {
				return info.packageName;
			}
			taskAffinity = info.applicationInfo.taskAffinity;
		}
		if (taskAffinity != null) {
			index += 17;
			sequenceState = index % 128;
			return taskAffinity;
		}
		return "";
	}

	/**
	 * Delegates to buildStubName with the component's package and class name.
	 */
	public static String toStubAction(ComponentName componentName) {
		int step = sequenceIndex + 5;
		sequenceState = step % 128;
		String buildStubName = buildStubName(componentName.getPackageName(), componentName.getClassName());
		step = sequenceIndex + 3;
		sequenceState = step % 128;
		if (step % 2 != 0) {
			return buildStubName;
		}
		throw null;
	}

	/**
	 * Reverses packLaunchExtras. The class loader is set before any extras are read so that
	 * app-defined Parcelables unparcel against loader. If neither nested bundle is present, the
	 * extras are left as they are.
	 */
	public static void unpackExtras(Intent intent, ClassLoader loader) {
		int step = sequenceState + 35;
		sequenceIndex = step % 128;
		intent.setExtrasClassLoader(loader);
		try {
			Bundle extras3 = intent.getExtras();
			if (extras3 == null) {
				return;
			}
			step = sequenceState + 109;
			sequenceIndex = step % 128;
			Bundle bundle = extras3.getBundle("_calvitia_fill_in_");
			Bundle bundle2 = extras3.getBundle("_calvitia_base_");
			if (bundle == null && bundle2 == null) {
				return;
			}
			if (bundle != null) {
				step = sequenceState + 71;
				sequenceIndex = step % 128;
				if (step % 2 != 0) {
					bundle.setClassLoader(loader);
					throw null;
				}
				// The nested bundles are separate Bundle objects, so each needs the loader before
				// its contents are read.
				bundle.setClassLoader(loader);
			}
			if (bundle2 != null) {
				bundle2.setClassLoader(loader);
			}
			if (bundle != null) {
				int mergeStep = sequenceState + 27;
				sequenceIndex = mergeStep % 128;
				if (bundle2 != null) {
					mergeStep = sequenceIndex + 91;
					sequenceState = mergeStep % 128;
					// On duplicate keys, values from the "_calvitia_base_" bundle overwrite those
					// from the fill-in bundle.
					bundle.putAll(bundle2);
					if (mergeStep % 2 == 0) {
						int never = 46 / 0;
					}
				}
			}
			// replaceExtras drops the top-level launch keys (options, caller token, request code)
			// and leaves only the merged nested extras. On any exception it is never reached, and
			// the extras stay unchanged apart from the class loader.
			intent.replaceExtras(bundle != null ? bundle : bundle2);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The format is "_calvitia_<host>_<pkg>_<class>". Example: host "h", pkg "com.a" and class
	 * "com.a.Main" give "_calvitia_h_com.a_com.a.Main".
	 */
	public static String buildStubName(String pkg, String className) {
		int step = sequenceIndex + 69;
		sequenceState = step % 128;
		String stubName;
		if (step % 2 == 0) {
			Object[] formatArgs = {PackageManagerService.getDefault().getHostPackageName(pkg), pkg};
			formatArgs[4] = className;
			stubName = String.format("_vlite_%s_%s_%s", formatArgs);
		} else {
			// The host package is resolved for pkg through the virtual package manager, so apps
			// mapped to different hosts get different stub names.
			stubName = String.format("_vlite_%s_%s_%s",
					PackageManagerService.getDefault().getHostPackageName(pkg),
					pkg,
					className);
		}
		return stubName;
	}

	/**
	 * File URIs are rebuilt from the path that Native.a returns for the original path. Content
	 * URIs are redirected only when the virtual package manager resolves their authority for
	 * userId. Every other case returns the same Uri object, which redirectIntentUris relies on.
	 */
	public static Uri redirectUri(int userId, Uri uri, ComponentName newCom) {
		if (TextUtils.equals(uri.getScheme(), "file")) return Uri.fromFile(new File(Native.a(uri.getPath())));
		if (!TextUtils.equals(uri.getScheme(), "content")) return uri;

		String scheme_content = uri.getAuthority();
		// System authorities, a missing authority and the container's own "cp_proxy" authority
		// pass through unchanged.
		if ((scheme_content == null)
				|| scheme_content.equals("media")
				|| scheme_content.equals("telephony")
				|| scheme_content.equals("com.android.providers.media.documents")
				|| scheme_content.equals(AppContext.getPackageName() + ".cp_proxy"))
			return uri;

		if (scheme_content.equals("com.android.contacts")) {
			int step = sequenceState + 121;
			sequenceIndex = step % 128;
			return uri;
		}
		ProviderInfo provider_info = PackageManagerService.getDefault().resolveContentProvider(scheme_content, 0, userId);
		if (provider_info == null) {
			// Providers known only to the system provider service are used directly without a
			// proxy.
			provider_info = SystemProviderService.getInstance().resolveContentProvider(scheme_content, 0);
			if (provider_info != null) {
				return uri;
			}
		}
		if (provider_info == null) {
			int step = sequenceState + 53;
			sequenceIndex = step % 128;
			return uri;
		}
		// Only providers installed in the container for userId reach this line, and they are
		// rewritten to a proxy URI that names the authority.
		return (newCom != null) ? UriUtils.toProxyUri(userId, scheme_content, uri) : UriUtils.toProxyUri(userId, scheme_content, uri);
	}

	/**
	 * Moves the existing extras under "_calvitia_fill_in_" before adding the launch keys, so the
	 * options, token and request code stay at the top level.
	 */
	public static void packLaunchExtras(Intent intent, IBinder token, int requestCode, Bundle bundle) {
		// extras is a copy taken before the intent's extras are replaced, so it keeps the caller's
		// original keys.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			int step = sequenceIndex + 69;
			sequenceState = step % 128;
			if (step % 2 == 0) {
				intent.getExtras().clear();
				intent.putExtra("_calvitia_fill_in_", extras);
				throw null;
			}
			// A fresh bundle is installed before nesting, so the stored extras object is not
			// placed inside itself.
			intent.replaceExtras(new Bundle());
			intent.putExtra("_calvitia_fill_in_", extras);
		}
		if (bundle != null) {
			int step = sequenceState + 35;
			sequenceIndex = step % 128;
			if (step % 2 != 0) {
				intent.putExtra("_calvitia_options_", bundle);
				throw null;
			}
			intent.putExtra("_calvitia_options_", bundle);
		}
		if (token != null) {
			// Intent offers no public putExtra for an IBinder, so the hidden overload is invoked
			// through IntentReflector. The request code is stored only when a caller token is
			// present.
			IntentReflector.putExtra.invoke(intent, "_calvitia_caller_act_", token);
			intent.putExtra("_calvitia_request_code_", requestCode);
			int step = sequenceState + 65;
			sequenceIndex = step % 128;
		}
		int step = sequenceState + 49;
		sequenceIndex = step % 128;
	}
}
