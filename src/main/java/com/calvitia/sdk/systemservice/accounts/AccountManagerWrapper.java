/*
 * Starts an add-account request on the injected account service and returns an
 * AccountManagerFutureTask that completes when the service answers through the task's response
 * binder. setAccountService must come first; otherwise the call fails and the failure is reported
 * to the response.
 */
package com.calvitia.sdk.systemservice.accounts;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;

public class AccountManagerWrapper {
    public IAccountManager accountService;

    public void setAccountService(IAccountManager accountService) {
        this.accountService = accountService;
    }

    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] features, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        if (accountType == null) throw new IllegalArgumentException("accountType is null");
        // Copies the caller's options so later changes to their bundle do not affect this request
        // or its retries.
        final Bundle optionsIn = new Bundle();
        if (options != null) {
            optionsIn.putAll(options);
        }
        return new AccountManagerFutureTask(activity, handler, callback) {
            @Override
            public void startRequest() throws RemoteException {
                // expectActivityLaunch is true only when an activity was given, the one case where
                // onResult starts a returned intent.
                invokeAddAccount(this.response, accountType, authTokenType, features, activity != null, optionsIn);
            }
        }.startOperation();
    }

    public void invokeAddAccount(final IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        try {
            accountService.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        } catch (Exception e) {
            Logger.logException(e);
            try {
                response.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e.getMessage()));
            } catch (RemoteException re) {
                Logger.logException(re);
            }
        }
    }
}
