/*
 * Gives code in the virtual client a typed front to an account service reached through
 * ServiceConnector under Context.ACCOUNT_SERVICE. createInterface turns the service binder into an
 * IAccountManager, and each wrapper fetches it through asService and makes one call. On an
 * exception, a wrapper logs it and returns a fallback (an empty array, null, false or 0) or, if
 * void, returns nothing. Calls that take an IAccountManagerResponse deliver their outcome through
 * that response rather than a return value. addAccount and addAccountSession instead go through
 * one shared AccountSession, which receives the current service each time it is used.
 */
package com.calvitia.sdk.client.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.client.virtualservice.ServiceConnector;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;
import com.calvitia.sdk.systemservice.accounts.AccountSession;

import java.util.Map;

public class VirtualAccountManager extends ServiceConnector {

    /**
     * Created lazily by getInstance. The class lock covers only the null check and creation; the
     * return reads the field after the lock is released.
     */
    public static VirtualAccountManager instance;
    public static final int NO_FLAGS = 0;

    /**
     * One session object serves all callers. getSession sets its service again before every use.
     */
    public final AccountSession accountSession = new AccountSession();

    private VirtualAccountManager() {
        super(Context.ACCOUNT_SERVICE);
    }

    /**
     * Holding the class lock during the null check keeps two threads from each creating an
     * instance. Every caller then gets the same object.
     */
    public static VirtualAccountManager getInstance() {
        synchronized (VirtualAccountManager.class) {
            if (instance == null) {
                instance = new VirtualAccountManager();
            }
        }
        return instance;
    }

    public Account[] getAccounts(String type) {
        // Queries under the virtual client's package name from VirtualClientManager, not one
        // supplied by the caller.
        return getAccountsAsUser(type, VirtualClientManager.getInst().getVirtualClientPkgName());
    }

    public Account[] getAccountsAsUser(String type, String packageName) {
        // Any exception, including one from a null service, ends in an empty array, so this never
        // returns null from the catch path.
        try {
            return ((IAccountManager) asService()).getAccounts(type, packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new Account[0];
    }

    public IInterface asService() {
        return getService();
    }

    public AccountSession getSession() {
        // The service is set on every call, so the shared session uses whatever asService returns
        // at that moment, not a value captured earlier.
        accountSession.setService((IAccountManager) asService());
        return accountSession;
    }

    public IAccountManager asAccountService(IBinder binder) {
        // Standard AIDL conversion: a null binder gives null, a local binder is returned as its
        // interface, and a remote one is wrapped in a proxy.
        return IAccountManager.Stub.asInterface(binder);
    }

    /**
     * Key under which addAccount records the client package name in the options bundle.
     */
    public static final String PACKAGE_NAME_KEY = "androidPackageName";

    public AccountManagerFuture<Bundle> addAccount(
            final String accountType,
            final String authTokenType,
            final String[] features,
            Bundle options,
            final Activity activity,
            AccountManagerCallback<Bundle> callback,
            Handler handler) {
        // A null options bundle is replaced so the package name can be added. A bundle passed in
        // by the caller is modified in place.
        if (options == null) {
            options = new Bundle();
        }
        // The package name is added only after the client manager reports it has initialised.
        // Before that, for example, a null options argument reaches the session as an empty
        // bundle.
        if (VirtualClientManager.getInst().hasInit()) {
            options.putString(PACKAGE_NAME_KEY, VirtualClientManager.getInst().getVirtualClientPkgName());
        }
        return getSession().addAccount(accountType, authTokenType, features, options, activity, callback, handler);
    }

    public String peekAuthToken2(Account account, String authTokenType) {
        try {
            // A null result can come from the service or from a caught exception, and callers
            // cannot tell the two apart.
            return ((IAccountManager) asService()).peekAuthToken(account, authTokenType);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public void setAuthToken2(Account account, String authTokenType, String authToken) {
        // Failures are only logged, so the caller gets no signal that the token was not stored.
        try {
            ((IAccountManager) asService()).setAuthToken(account, authTokenType, authToken);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * If the call throws, the response is never notified here, so any future waiting on it does
     * not complete. This holds for the wrappers that take a response, except getAuthToken2, which
     * reports the failure through the response.
     */
    public void renameAccount2(IAccountManagerResponse response, Account accountToRename, String newName) {
        try {
            ((IAccountManager) asService()).renameAccount(response, accountToRename, newName);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void setPassword2(Account account, String password) {
        try {
            ((IAccountManager) asService()).setPassword(account, password);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void clearPassword2(Account account) {
        try {
            ((IAccountManager) asService()).clearPassword(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void setUserData2(Account account, String key, String value) {
        try {
            ((IAccountManager) asService()).setUserData(account, key, value);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void updateCredentials2(IAccountManagerResponse response, Account account,
                                   String authTokenType, boolean expectActivity, Bundle options) {
        // The outcome reaches response. If response is a BaseAccountFuture's ManagerResponse, its
        // onResult or onError completes that future.
        try {
            ((IAccountManager) asService()).updateCredentials(response, account, authTokenType, expectActivity, options);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void startUpdateCredentialsSession2(
            IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivity,
            Bundle options) {
        try {
            ((IAccountManager) asService()).startUpdateCredentialsSession(response, account, authTokenType, expectActivity, options);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void addAccountSession(IAccountManagerResponse response,
                                  String accountType, String authTokenType, String[] requiredFeatures,
                                  boolean expectActivity, Bundle options) {
        // Routed through the shared session with the current service set, like addAccount, rather
        // than calling the service directly.
        getSession().addAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivity, options);
    }

    public void finishSession(IAccountManagerResponse response,
                              Bundle accountData, boolean accountApproved, Bundle invokingAppOptions) {
        // Delegates with UserIdUtils.getNoOp() as the user id, the same value passed by
        // confirmCredentialsAsUser2 and getAuthenticatorTypes2.
        finishSessionAsUser2(response, accountData, accountApproved, invokingAppOptions,
                UserIdUtils.getNoOp());
    }

    public void finishSessionAsUser2(IAccountManagerResponse response,
                                     Bundle accountData, boolean accountApproved, Bundle invokingAppOptions, int userId) {
        try {
            ((IAccountManager) asService()).finishSessionAsUser(response, accountData, accountApproved, invokingAppOptions, userId);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public boolean isVisibleAccountType(String type) {
        try {
            // A false result covers both a type the service reports as not visible and a failed
            // call.
            return ((IAccountManager) asService()).isMyVisibleAccountType(type);
        } catch (Exception re) {
            Logger.exception(re);
        }
        return false;
    }

    public void confirmCredentialsAsUser2(
            IAccountManagerResponse response, Account account, Bundle options,
            final boolean expectActivity) {
        try {
            ((IAccountManager) asService()).confirmCredentialsAsUser(response, account, options, expectActivity, UserIdUtils.getNoOp());
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void editProperties2(IAccountManagerResponse response, String accountType, boolean expectActivity) {
        try {
            ((IAccountManager) asService()).editProperties(response, accountType, expectActivity);
        } catch (Exception re) {
            Logger.exception(re);
        }
    }

    public void hasFeatures2(IAccountManagerResponse response, Account account, String[] features, String opPackageName) {
        try {
            ((IAccountManager) asService()).hasFeatures(response, account, features, opPackageName);
        } catch (Exception re) {
            Logger.exception(re);
        }
    }

    public void isCredentialsUpdateSuggested2(IAccountManagerResponse response, Account account, String statusToken) {
        try {
            ((IAccountManager) asService()).isCredentialsUpdateSuggested(response, account, statusToken);
        } catch (Exception re) {
            Logger.exception(re);
        }
    }
    
    /**
     * Takes no response object, so success or failure is visible only in the log.
     */
    public void registerAccountListener2(String[] accountTypes, String opPackageName) {
        try {
            ((IAccountManager) asService()).registerAccountListener(accountTypes, opPackageName);
        } catch (Exception re) {
            Logger.exception(re);
        }
    }

    public void unregisterAccountListener2(String[] accountTypes, String opPackageName) {
        try {
            ((IAccountManager) asService()).unregisterAccountListener(accountTypes, opPackageName);
        } catch (Exception re) {
            Logger.exception(re);
        }
    }

    public AuthenticatorDescription[] getAuthenticatorTypes2() {
        try {
            return ((IAccountManager) asService()).getAuthenticatorTypes(UserIdUtils.getNoOp());
        } catch (Exception re) {
            Logger.exception(re);
        }
        // Returns an empty array on failure, so callers can iterate without a null check.
        return new AuthenticatorDescription[0];
    }

    public void getAccountsByFeatures2(IAccountManagerResponse response,
                                       String type, String[] features, String opPackageName) {
        try {
            ((IAccountManager) asService()).getAccountsByFeatures(response, type, features, opPackageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public boolean addAccountExplicitly2(Account account, String password, Bundle extras) {
        try {
            // A false result means either the service refused the account or the call threw.
            return ((IAccountManager) asService()).addAccountExplicitly(account, password, extras);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return false;
    }

    public boolean removeAccountExplicitly2(Account account) {
        try {
            return ((IAccountManager) asService()).removeAccountExplicitly(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return false;
    }

    public boolean accountAuthenticated2(Account account) {
        try {
            return ((IAccountManager) asService()).accountAuthenticated(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return false;
    }

    public void getAuthToken2(IAccountManagerResponse response,
                              final Account account, final String authTokenType, final boolean notifyOnAuthFailure,
                              final boolean expectActivity, Bundle options) {
        // Unlike the other response wrappers, a failure here is also reported to the response as
        // ERROR_CODE_REMOTE_EXCEPTION, so a waiting BaseAccountFuture completes. createError has
        // no case for that code, so the future fails with AuthenticatorException.
        try {
            ((IAccountManager) asService()).getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivity, options);
        } catch (Exception e) {
            Logger.exception(e);
            // Notifying can fail too; for example, a null response throws NullPointerException.
            // That exception is logged and swallowed, so neither caught exception leaves the
            // method.
            try {
                response.onError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e));
            } catch (Exception notifyError) {
                Logger.exception(notifyError);
            }
        }
    }

    public void removeAccount2(IAccountManagerResponse response, Account account, boolean expectActivity) {
        try {
            ((IAccountManager) asService()).removeAccount(response, account, expectActivity);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public void invalidateAuthToken2(String accountType, String authToken) {
        try {
            ((IAccountManager) asService()).invalidateAuthToken(accountType, authToken);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public String getPassword2(Account account) {
        try {
            // Returns null on failure as well as whatever the service returns, so null alone does
            // not show that the call failed.
            return ((IAccountManager) asService()).getPassword(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

// --- Account Visibility ---

    public boolean addAccountExplicitlyWithVisibility2(Account account, String password, Bundle extras, Map packageToVisibility) {
        try {
            // The map is passed to the service as given, with no check of its keys or values here.
            return ((IAccountManager) asService()).addAccountExplicitlyWithVisibility(account, password, extras, packageToVisibility);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return false;
    }

    public Map<String, Integer> getPackagesAndVisibilityForAccount2(Account account) {
        try {
            return ((IAccountManager) asService()).getPackagesAndVisibilityForAccount(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // Returns null on failure rather than an empty map, unlike the array getters, so callers
        // must check before iterating.
        return null;
    }

    public Map<Account, Integer> getAccountsAndVisibilityForPackage2(
            String packageName, String accountType) {
        try {
            return ((IAccountManager) asService()).getAccountsAndVisibilityForPackage(packageName, accountType);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public boolean setAccountVisibility2(Account a, String packageName, int newVisibility) {
        try {
            return ((IAccountManager) asService()).setAccountVisibility(a, packageName, newVisibility);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // A false result covers both a refused change and a failed call.
        return false;
    }

    @Override
    public IInterface createInterface(IBinder service) {
        // Supplies the typed interface. Every wrapper casts asService() to IAccountManager, which
        // matches the type returned here.
        return asAccountService(service);
    }

    public String getPreviousName2(Account account) {
        try {
            return ((IAccountManager) asService()).getPreviousName(account);
        } catch (Exception e) {
            Logger.exception(e);
        }
        return null;
    }

    public int getAccountVisibility2(Account a, String packageName) {
        try {
            return ((IAccountManager) asService()).getAccountVisibility(a, packageName);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // Returns 0 on failure, which equals AccountManager.VISIBILITY_UNDEFINED, so a failed
        // lookup reads as no visibility set.
        return 0;
    }

    public void startAddAccountSession2(IAccountManagerResponse response,
                                        String accountType,
                                        String authTokenType,
                                        String[] requiredFeatures,
                                        boolean expectActivity,
                                        Bundle options) {
        // Calls the service directly, unlike addAccountSession, which goes through the shared
        // AccountSession.
        try {
            ((IAccountManager) asService()).startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivity, options);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    public String getUserData2(Account account, String key) {
        try {
            return ((IAccountManager) asService()).getUserData(account, key);
        } catch (Exception e) {
            Logger.exception(e);
        }
        // Returns null both when the call fails and when the service returns null for the key.
        return null;
    }

    public void getAuthTokenLabel2(IAccountManagerResponse response, final String accountType, final String authTokenType) {
        // Like renameAccount2, a failed call leaves the response without any notification.
        try {
            ((IAccountManager) asService()).getAuthTokenLabel(response, accountType, authTokenType);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

}
