/*
 * Packs a user id, an inner Intent and a target package into three extras of an outer Intent, and
 * reads them back under the same keys.
 */
package com.calvitia.sdk.context;

import android.content.Intent;

import com.calvitia.sdk.proxy.UidUtils;

public class IntentWrapper {

    public int userId;
    public Intent intent;
    public String targetPackage;

    public IntentWrapper(int userId, Intent intent, String targetPackage) {
        this.userId = userId;
        this.intent = intent;
        this.targetPackage = targetPackage;
    }

    /**
     * Missing extras give the UidUtils.isAllowed value for the user id and null for the intent and
     * package.
     */
    public IntentWrapper(Intent intent) {
        this.userId = intent.getIntExtra("_calvitia_user_id_", UidUtils.isAllowed());
        this.intent = intent.getParcelableExtra("_calvitia_intent_");
        this.targetPackage = intent.getStringExtra("_calvitia_target_pkg_");
    }

    /**
     * Overwrites any existing extras with these keys; a wrapper read back from this intent carries
     * the same three values.
     */
    public void writeExtras(Intent intent) {
        intent.putExtra("_calvitia_user_id_", userId);
        intent.putExtra("_calvitia_intent_", this.intent);
        intent.putExtra("_calvitia_target_pkg_", targetPackage);
    }
}
