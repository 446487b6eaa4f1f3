/*
 * A base activity that finishes and removes its own task right after creation whenever
 * CompatChecker.shouldFinishActivity() returns true.
 */
package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.os.Bundle;

import com.calvitia.sdk.compat.CompatChecker;

public abstract class ProxyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CompatChecker.shouldFinishActivity()) {
            finishAndRemoveTask();
        }
    }

}
