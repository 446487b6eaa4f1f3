package com.calvitia.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.logger.Logger;

public class ShortcutForwardActivity extends Activity {

    public static final String SHORTCUT_ACTION = "calvitia.intent.action.SHORTCUT_FORWARD";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent realIntent = IntentProxyUtils.unwrapForProxy(getIntent());
            if ((realIntent.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                realIntent.removeFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            ActivityManagerProxy.getInstance().resolveIntent(realIntent);
        } catch (Exception e) {
            Logger.error(e);
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Intent realIntent = IntentProxyUtils.unwrapForProxy(intent);
            if ((realIntent.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                realIntent.removeFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            ActivityManagerProxy.getInstance().resolveIntent(realIntent);
        } catch (Exception e) {
            Logger.error(e);
        }
        finish();
    }
}
