package com.calvitia.sdk.systemservice.accounts;

import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;

/**
 * The add-account session the account clients and the account service hand out: the
 * {@link AccountManagerWrapper} bound to the account service it runs against.
 */
public class AccountSession extends AccountManagerWrapper {

    public void setService(IAccountManager service) {
        setAccountService(service);
    }

    public void addAccountSession(IAccountManagerResponse response, String accountType, String authTokenType,
                                  String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        invokeAddAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
    }
}
