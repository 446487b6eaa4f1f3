/*
 * Session helpers that log a signed-in user out and send them to the phone-verification login
 * screen, check for device accounts of Google account types through SandboxEngine, and read a
 * stored protocol-agreement flag from MMKV.
 */
package com.easy.abroad.ktx;

import android.accounts.Account;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.easy.abroad.activities.LoginVerifyTelActivity;
import com.easy.abroad.manager.AccountManager2;
import com.tencent.mmkv.MMKV;
import com.calvitia.sdk.SandboxEngine;

public final class SessionKt {
    public static final void kickOffAbroadLogin() {
        if (AccountManager2.INSTANCE.isLoggedIn()) {
            AccountManager2.INSTANCE.logout();
            // Logout has already run, so an exception while opening the login screen is only
            // logged and the session stays ended.
            try {
                Intent intent = new Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), LoginVerifyTelActivity.class);
                intent.putExtra("sourcePage", "1").putExtra("isBackRight", true);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                ToastUtils.showLong("您已在异地登录，该账号已下线");
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
            } catch (Exception e) {
                com.blankj.utilcode.util.LogUtils.e(e);
            }
        }
    }

    public static final boolean hasGoogleAccount() {
        // The method returns true only when the array is non-null and non-empty, because the
        // second assignment flips the empty check into a non-empty result.
        boolean z = false;
        Account[] accounts = SandboxEngine.getInstance().getAccounts("com.google", "com.android.vending");
        if (accounts != null) {
            if (accounts.length == 0) {
                z = true;
            }
            z = !z;
        }
        return z;
    }

    public static final boolean isProtocolAgreed() {
        MMKV.initialize(com.calvitia.sdk.context.AppContext.getApplicationContext());
        return MMKV.mmkvWithID("mark").decodeBool("agree_start_protocol", false);
    }
}
