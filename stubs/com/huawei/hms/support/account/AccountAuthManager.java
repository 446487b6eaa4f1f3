// Stand-in for Huawei Account Kit (not served by any registry; a sign-in service is not rebuilt here): there is no
// Huawei ID on this device, so a silent sign-in finds no account.
package com.huawei.hms.support.account;

import android.content.Context;

import com.huawei.hms.support.account.result.AuthAccount;

public final class AccountAuthManager {
    private AccountAuthManager() { }

    /** The account signed in on the device without asking the user, or null when there is none. */
    public static AuthAccount silentSignIn(Context context) {
        return null;
    }
}
