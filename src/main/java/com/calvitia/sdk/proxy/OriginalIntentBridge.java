/*
 * Hides an intent's action, package, component, data URI and categories inside string extras, and
 * later rebuilds them from those extras. packIntent first calls storeOriginalFields, which copies
 * action, package and component into extras without clearing them. It then moves the data URI and
 * categories into extras itself, leaving only CATEGORY_DEFAULT on the intent. restoreIntent
 * reverses this: copyOriginalIntent builds a copy whose package, action and component come from
 * the extras or are cleared, and then the data URI and categories are read back. The extra keys
 * below are the only link between the two sides.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvitia.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;

public final class OriginalIntentBridge {

    /**
     * Keys shared by the pack and restore paths; each value is a plain string, and categories are
     * stored as JSON array text.
     */
    public static final String EXTRA_ORIGINAL_ACTION = "_calvitia_original_intent_action";
    public static final String EXTRA_ORIGINAL_PACKAGE = "_calvitia_original_intent_package";
    public static final String EXTRA_ORIGINAL_COMPONENT_PACKAGE = "_calvitia_original_intent_component_package";
    public static final String EXTRA_ORIGINAL_COMPONENT_CLASS = "_calvitia_original_intent_component_class";
    public static final String EXTRA_ORIGINAL_DATA = "_calvitia_original_intent_data";
    public static final String EXTRA_ORIGINAL_CATEGORY = "_calvitia_original_intent_category";

    public static final String EXTRA_ORIGINAL_FIXED  = "_calvitia_original_fixed";


    /**
     * Modifies and returns the same intent it is given, and null gives null. Action, package and
     * component stay set on the intent; only the data and the categories are cleared here.
     */
    public static Intent packIntent(Intent intent) {
        Intent targetIntent = storeOriginalFields(intent);
        if (targetIntent == null) {
            return null;
        }
        if (targetIntent.getData() != null) {
            String dataValue = targetIntent.getData().toString();
            // An empty URI string is left on the intent, which matches restoreIntent skipping
            // empty data.
            if (!dataValue.isEmpty()) {
                targetIntent.putExtra(EXTRA_ORIGINAL_DATA, dataValue);
                targetIntent.setData(null);
            }
        }
        try {
            Set<String> categories = targetIntent.getCategories();
            if (categories != null) {
                JSONArray categoriesJsonArray = new JSONArray();
                // A copy is iterated because removeCategory edits the very category set being
                // walked.
                for (String category : new ArrayList<>(categories)) {
                    categoriesJsonArray.put(category);
                    targetIntent.removeCategory(category);
                }
                // Example: the categories {android.intent.category.BROWSABLE} become the extra
                // ["android.intent.category.BROWSABLE"].
                targetIntent.putExtra(EXTRA_ORIGINAL_CATEGORY, categoriesJsonArray.toString());
            }
        } catch (Exception error) {
            Logger.d(error);
        }
        // Added after the loop so it is the only category left. restoreIntent removes it before
        // re-adding the saved ones, so DEFAULT comes back only if the original had it.
        targetIntent.addCategory(Intent.CATEGORY_DEFAULT);
        return targetIntent;
    }

    /**
     * Expects a non-null intent: copyOriginalIntent returns null for null input, and the extra
     * lookups below need an intent.
     */
    public static Intent restoreIntent(Intent intentFromClient) {
        Intent originalIntent = copyOriginalIntent(intentFromClient);
        // Reset `Intent#mData` from `EXTRA_ORIGINAL_DATA`
        String data = originalIntent.getStringExtra(EXTRA_ORIGINAL_DATA);
        // Reset `Intent#mCategories` from `EXTRA_ORIGINAL_CATEGORY`
        String originalCategory = originalIntent.getStringExtra(EXTRA_ORIGINAL_CATEGORY);
        // Dropped before the saved categories are re-added, so it survives only when it was among
        // them.
        originalIntent.removeCategory(Intent.CATEGORY_DEFAULT);
        // Data is set only when the extra exists and is non-empty; otherwise the copy keeps
        // whatever data the incoming intent had.
        if (!TextUtils.isEmpty(data)) {
            Uri uri = Uri.parse(data);
            originalIntent.setData(uri);
            originalIntent.removeExtra(EXTRA_ORIGINAL_DATA);
        }
        try {
            // do/while(false) lets an empty category extra break out early. A JSON error leaves
            // the extra in place and the categories only partly restored.
            do {
                if (TextUtils.isEmpty(originalCategory)) {
                    break;
                }
                JSONArray categoryArray = new JSONArray(originalCategory);
                for (int i = 0; i < categoryArray.length(); i++) {
                    String s = categoryArray.getString(i);
                    if (!TextUtils.isEmpty(s)) {
                        originalIntent.addCategory(s);
                    }
                }
                // Removed only after every entry has been parsed and added.
                originalIntent.removeExtra(EXTRA_ORIGINAL_CATEGORY);
            } while (false);
        } catch (Exception error) {
            Logger.d(error);
        }
        return originalIntent;
    }

    /**
     * Stores the original action, package and component of the intent as extras.
     */
    public static Intent storeOriginalFields(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        String pkg = intent.getPackage();
        ComponentName component = intent.getComponent();

        if (action != null) {
            intent.putExtra(EXTRA_ORIGINAL_ACTION, action);
        }
        if (pkg != null) {
            intent.putExtra(EXTRA_ORIGINAL_PACKAGE, pkg);
        }
        if (component != null) {
            String className = component.getClassName();
            String packageName = component.getPackageName();
            // Both names are needed, because the restore side rebuilds the component only when
            // both extras exist.
            if (packageName != null && className != null) {
                intent.putExtra(EXTRA_ORIGINAL_COMPONENT_PACKAGE, packageName);
                intent.putExtra(EXTRA_ORIGINAL_COMPONENT_CLASS, className);
            }
        }
        return intent;
    }

    /**
     * Restores the original action, package and component of the intent.
     */

    public static Intent copyOriginalIntent(Intent bridgeIntent) {
        if (bridgeIntent == null) {
            return null;
        }
        // Works on a copy so the incoming intent keeps its extras. Each field below is either
        // taken from its extra or set to null, so no value from the packed intent is kept.
        Intent originalIntent = new Intent(bridgeIntent);

        // Reset `Intent#mPackage` to original value
        if (bridgeIntent.hasExtra(EXTRA_ORIGINAL_PACKAGE)) {
            originalIntent.setPackage(bridgeIntent.getStringExtra(EXTRA_ORIGINAL_PACKAGE));
            originalIntent.removeExtra(EXTRA_ORIGINAL_PACKAGE);
        } else {
            originalIntent.setPackage(null);
        }

        // Reset `Intent#mAction` to original value
        if (bridgeIntent.hasExtra(EXTRA_ORIGINAL_ACTION)) {
            originalIntent.setAction(bridgeIntent.getStringExtra(EXTRA_ORIGINAL_ACTION));
            originalIntent.removeExtra(EXTRA_ORIGINAL_ACTION);
        } else {
            originalIntent.setAction(null);
        }

        // Reset `Intent#mComponent` to original value
        if (bridgeIntent.hasExtra(EXTRA_ORIGINAL_COMPONENT_PACKAGE) &&
                bridgeIntent.hasExtra(EXTRA_ORIGINAL_COMPONENT_CLASS)) {
            // Both extras are present here, so ComponentName gets the saved package and class
            // together.
            String componentPackage = bridgeIntent.getStringExtra(EXTRA_ORIGINAL_COMPONENT_PACKAGE);
            String componentClass = bridgeIntent.getStringExtra(EXTRA_ORIGINAL_COMPONENT_CLASS);
            originalIntent.setComponent(new ComponentName(componentPackage, componentClass));
            originalIntent.removeExtra(EXTRA_ORIGINAL_COMPONENT_PACKAGE);
            originalIntent.removeExtra(EXTRA_ORIGINAL_COMPONENT_CLASS);
        } else {
            originalIntent.setComponent(null);
        }
        return originalIntent;
    }

}
