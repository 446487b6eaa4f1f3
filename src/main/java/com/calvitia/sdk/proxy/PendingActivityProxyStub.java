package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.calvitia.sdk.hook.ProxyIntentData;
import com.calvitia.sdk.hook.ThreadPools;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;
import com.calvitia.sdk.utils.IntentUtils2;

import java.util.concurrent.ExecutorService;

public class PendingActivityProxyStub
        extends Activity {

    // Call counters; their parity selects a branch in several methods.
    public static int pendingOpSeed = 1;
    public static int pendingOpIndex;

    public final ExecutorService executor = ThreadPools.newSingleThreadPool();

    private void dispatchIntentAsync(Intent intent) {
        pendingOpIndex = (pendingOpSeed + 11) % 128;
        boolean carry = (pendingOpSeed + 11) % 2 != 0;
        launchTargetActivity(intent);
        if (carry) {
            int crash = 33 / 0;
        }
    }

    public final void launchTargetActivity(Intent intent) {
        pendingOpSeed = (pendingOpIndex + 25) % 128;
        boolean flagValue = (pendingOpIndex + 25) % 2 != 0;

        ProxyIntentData data = null;
        try {
            data = ProxyIntentData.fromIntent(intent, true);
        } catch (Throwable t) {
            Logger.warn(t);
        }

        if (data != null) {
            if (data.userId != -1) {
                ActivityInfo info = VActivityManagerService.getDefault().resolveActivityInfo(
                        data.intent,
                        0,
                        UidUtils.defaultUid()
                );

                if (info == null) {
                    Logger.error("failed to resolve intent: " + intent);
                    pendingOpIndex = (pendingOpSeed + 73) % 128;
                    boolean exists = (pendingOpSeed + 73) % 2 != 0;
                    return;
                }

                if (data.callerActivity == null || isTaskRoot()) {
                    data.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    VActivityManagerService.getDefault().startActivity(
                            data.intent,
                            info,
                            null,
                            data.options,
                            null,
                            -1,
                            data.targetPackage
                    );
                } else {
                    VActivityManagerService.getDefault().startActivity(
                            data.intent,
                            info,
                            data.callerActivity,
                            data.options,
                            null,
                            data.requestCode,
                            data.targetPackage
                    );
                }
            }
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug(this + IntentUtils2.toDebugString(intent));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();

        Intent pendingIntent = new Intent(getIntent());

        executor.execute(() -> dispatchIntentAsync(pendingIntent));

        pendingOpSeed = (pendingOpIndex + 29) % 128;
        boolean record = (pendingOpIndex + 29) % 2 != 0;
    }
}
