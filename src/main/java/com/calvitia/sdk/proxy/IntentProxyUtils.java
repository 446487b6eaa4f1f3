/*
 * Moves an intent's routing fields into extras so the intent can be sent to a proxy component, and
 * moves them back on the receiving side. wrapForProxy calls stashOriginal to copy the action,
 * package and component into extras, moves the data URI and categories into extras too, then adds
 * the DEFAULT category. unwrapForProxy reverses this: restoreOriginal rebuilds action, package and
 * component on a copy, then data and categories are put back. The methods share the static
 * counters opState and opCounter, whose values pick between branches.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

public final class IntentProxyUtils {
	/**
	 * Extra keys for the stashed fields; the methods below use the same strings written inline, so
	 * a change here must be made there as well.
	 */
	public static final String KEY_ACTION = "_calvitia_original_intent_action";
	public static final String KEY_PACKAGE = "_calvitia_original_intent_package";
	public static final String KEY_COMPONENT_PACKAGE = "_calvitia_original_intent_component_package";
	public static final String KEY_COMPONENT_CLASS = "_calvitia_original_intent_component_class";
	public static final String KEY_DATA = "_calvitia_original_intent_data";
	public static final String KEY_CATEGORY = "_calvitia_original_intent_category";
	public static final String KEY_FIXED = "_calvitia_original_fixed";

	// branch-selection counters
	public static int opState;
	/**
	 * Each method adds a constant to one counter and stores the sum mod 128 in the other. The
	 * sum's parity picks the branch, so results depend on earlier calls.
	 */
	public static int opCounter = 1;

	public static Intent wrapForProxy(Intent originalIntent) {
		// stashOriginal writes the extras onto the passed intent and returns that same object, so
		// the caller's intent is changed; null comes back only for null input.
		Intent newIntent = stashOriginal(originalIntent);
		// For null input the result depends on parity. With opState 0, 0 + 99 = 99 is odd, so the
		// method returns null; an even sum throws NullPointerException.
		if (newIntent == null) {
			int state = opState;
			int a = state + 99;
			opCounter = a % 128;
			if (a % 2 != 0) {
				a = state + 121;
				opCounter = a % 128;
				return null;
			}
			throw null;
		}

		// The URI is stored as a string extra and cleared on the intent; an empty string is left
		// in place.
		if (newIntent.getData() != null) {
			String data = newIntent.getData().toString();
			if (!data.isEmpty()) {
				int a = opState + 35;
				opCounter = a % 128;
				newIntent.putExtra("_calvitia_original_intent_data", data);
				newIntent.setData((Uri) null);
				// The even-sum throw comes after the data has been moved and is not caught in this
				// method.
				if (a % 2 == 0) {
					throw null;
				}
			}
		}

		try {
			Set<String> categories = newIntent.getCategories();
			if (categories != null) {
				JSONArray categoryObject = new JSONArray();
				// The loop iterates over a copy because removeCategory changes the live set, which
				// would break iteration over the original.
				Iterator<String> iterator = new HashSet<String>(categories).iterator();
				while (iterator.hasNext()) {
					int a = opCounter + 37;
					opState = a % 128;
					String category = iterator.next();
					categoryObject.put(category);
					newIntent.removeCategory(category);
					// With opCounter 0, 0 + 37 = 37 is odd. The first category is removed, the
					// ArithmeticException is logged, and the category extra is never written.
					if (a % 2 != 0) {
						// always throws ArithmeticException, which is logged below
						int trap = 3 / 0;
					}
				}

				newIntent.putExtra("_calvitia_original_intent_category", categoryObject.toString());
			}
		} catch (Exception e) {
			Logger.d(e);
		}

		// unwrapForProxy strips this category before putting back the stored ones.
		newIntent.addCategory("android.intent.category.DEFAULT");
		return newIntent;
	}

	public static Intent unwrapForProxy(Intent intent) {
		int a = opCounter + 123;
		opState = a % 128;

		Intent originalIntent = restoreOriginal(intent);
		String data = originalIntent.getStringExtra("_calvitia_original_intent_data");
		String categories = originalIntent.getStringExtra("_calvitia_original_intent_category");
		// DEFAULT is removed even if the original intent had it. Wrapping stored it in the JSON
		// list before adding its own, so the category loop puts it back.
		originalIntent.removeCategory("android.intent.category.DEFAULT");
		if (!TextUtils.isEmpty(data)) {
			a = opCounter + 9;
			opState = a % 128;
			originalIntent.setData(Uri.parse(data));
			originalIntent.removeExtra("_calvitia_original_intent_data");
			a = opCounter + 39;
			opState = a % 128;
		}

		try {
			// Without a category extra the intent is returned here, before the category loop.
			if (TextUtils.isEmpty(categories)) {
				return originalIntent;
			}

			JSONArray categoryObject = new JSONArray(categories);
			for (int index = 0; index < categoryObject.length(); index++) {
				a = opCounter + 57;
				opState = a % 128;
				String category = categoryObject.getString(index);
				// When the exception fires, the categories added so far stay on the intent and the
				// extra is not removed.
				if (a % 2 != 0) {
					// always throws ArithmeticException, which is logged below
					int trap = 2 / 0;
				}

				if (!TextUtils.isEmpty(category)) {
					originalIntent.addCategory(category);
				}
			}

			originalIntent.removeExtra("_calvitia_original_intent_category");
		} catch (Exception e) {
			Logger.d(e);
		}

		return originalIntent;
	}

	public static Intent stashOriginal(Intent intent) {
		if (intent == null) {
			return null;
		}

		int a = opCounter + 77;
		opState = a % 128;

		String action = intent.getAction();
		String pkg = intent.getPackage();
		ComponentName component = intent.getComponent();
		if (action != null) {
			intent.putExtra("_calvitia_original_intent_action", action);
			a = opCounter + 89;
			opState = a % 128;
		}

		if (pkg != null) {
			intent.putExtra("_calvitia_original_intent_package", pkg);
		}

		// The component is stashed only when both its package and class are non-null. An odd
		// opCounter + 85 throws before anything is written.
		if (component != null) {
			a = opState + 95;
			opCounter = a % 128;
			String componentPackage = component.getPackageName();
			String componentClass = component.getClassName();
			if (componentPackage != null) {
				a = opCounter + 85;
				opState = a % 128;
				if (a % 2 != 0) {
					throw null;
				}

				if (componentClass != null) {
					intent.putExtra("_calvitia_original_intent_component_package", componentPackage);
					intent.putExtra("_calvitia_original_intent_component_class", componentClass);
				}
			}
		}

		return intent;
	}

	public static Intent restoreOriginal(Intent intent) {
		if (intent == null) {
			int a = opState + 31;
			opCounter = a % 128;
			if (a % 2 != 0) {
				return null;
			}
			throw null;
		}

		// Changes go to a copy; the checks below read extras from the untouched input.
		Intent newIntent = new Intent(intent);
		if (intent.hasExtra("_calvitia_original_intent_action")) {
			int a = opCounter + 13;
			opState = a % 128;
			newIntent.setAction(intent.getStringExtra("_calvitia_original_intent_action"));
			newIntent.removeExtra("_calvitia_original_intent_action");
			if (a % 2 != 0) {
				throw null;
			}
		} else {
			// If an extra is missing, the field is cleared rather than kept. An intent that was
			// never wrapped loses its action, package and component.
			newIntent.setAction((String) null);
		}

		if (intent.hasExtra("_calvitia_original_intent_package")) {
			int a = opState + 49;
			opCounter = a % 128;
			newIntent.setPackage(intent.getStringExtra("_calvitia_original_intent_package"));
			newIntent.removeExtra("_calvitia_original_intent_package");
			if (a % 2 == 0) {
				throw null;
			}
			a = opState + 49;
			opCounter = a % 128;
		} else {
			newIntent.setPackage((String) null);
		}

		// Both component extras are needed; if either is missing, the component is set to null.
		if (!intent.hasExtra("_calvitia_original_intent_component_package") || !intent.hasExtra("_calvitia_original_intent_component_class")) {
			newIntent.setComponent((ComponentName) null);
		} else {
			String componentPackage = intent.getStringExtra("_calvitia_original_intent_component_package");
			String componentClass = intent.getStringExtra("_calvitia_original_intent_component_class");
			newIntent.setComponent(new ComponentName(componentPackage, componentClass));
			newIntent.removeExtra("_calvitia_original_intent_component_package");
			newIntent.removeExtra("_calvitia_original_intent_component_class");
		}

		return newIntent;
	}
}
