package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvitia.sdk.SandboxEngine;
import com.calvitia.sdk.logger.Logger;

/**
 * Adds a Google account inside the sandbox. The host app starts it from its Google account list;
 * a guest's "add account settings" request is redirected here with callerUid, callerPid and
 * androidPackageName. The add-account request is handed to the sandboxed Google services.
 */
public class GPAddAccountActivity extends Activity {

    private static final String ACCOUNT_TYPE_GOOGLE = "com.google";
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String ACTION_ADD_ACCOUNT = "android.settings.ADD_ACCOUNT_SETTINGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!SandboxEngine.getInstance().isPackageInstalled(GMS_PACKAGE)) {
                Logger.warn("add account: " + GMS_PACKAGE + " is not installed in the sandbox");
            } else {
                Intent intent = new Intent(ACTION_ADD_ACCOUNT);
                intent.setPackage(GMS_PACKAGE);
                intent.putExtra("account_types", new String[]{ACCOUNT_TYPE_GOOGLE});
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                SandboxEngine.getInstance().forwardIntent(intent);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        finish();
    }
}
