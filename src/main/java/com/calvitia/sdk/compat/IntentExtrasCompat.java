package com.calvitia.sdk.compat;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Binders carried in an Intent's extras.
 */
public class IntentExtrasCompat {
    public static void putBinder(Intent intent, String key, IBinder binder) {
        Bundle bundle = new Bundle();
        bundle.putBinder("binder", binder);
        intent.putExtra(key, bundle);
    }

    public static IBinder getBinder(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(key);
        return bundle == null ? null : bundle.getBinder("binder");
    }
}
