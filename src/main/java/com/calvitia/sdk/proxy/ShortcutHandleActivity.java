package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvitia.sdk.SandboxEngine;
import com.calvitia.sdk.logger.Logger;

/**
 * Target of the launcher shortcuts that guest apps create: the shortcut carries the guest's own
 * intent as a URI under {@code _calvitia_uri_}; it is started inside the sandbox.
 */
public class ShortcutHandleActivity extends Activity {

    public static final String EXTRA_URI = "_calvitia_uri_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        String uri = intent != null ? intent.getStringExtra(EXTRA_URI) : null;
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            SandboxEngine.getInstance().forwardIntent(Intent.parseUri(uri, 0));
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
