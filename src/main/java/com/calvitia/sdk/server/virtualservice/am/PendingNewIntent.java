package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;

/**
 * A new intent for an activity that is not attached yet; it is delivered once the activity's
 * process reports it created.
 */
public class PendingNewIntent {
    public final String packageName;
    public final Intent intent;

    public PendingNewIntent(String packageName, Intent intent) {
        this.packageName = packageName;
        this.intent = intent;
    }
}
