/*
 * Implements the account-manager binder interface by handing almost every call to one
 * VirtualAccountManager, which owns the account data and authenticator work. That manager is built
 * with an event listener whose callbacks send account changes outward: a login-accounts-changed
 * broadcast through VActivityManagerService, a checkin broadcast sent at most once per interval,
 * and calls to each registered AccountObserver. Registration and notification both lock the
 * observer list itself, so they never interleave. A lazily created shared instance comes from
 * getDefault. getSystemAccountManager binds a wrapper to this service, so client-style calls such
 * as the Activity-based addAccount run against the virtual accounts.
 */
package com.calvitia.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.virtualservice.activity.VActivityManagerService;
import com.calvitia.sdk.server.virtualservice.accounts.AccountInfo;
import com.calvitia.sdk.server.virtualservice.accounts.AccountObserver;
import com.calvitia.sdk.server.virtualservice.accounts.AccountEventListener;
import com.calvitia.sdk.server.virtualservice.accounts.VirtualAccountManager;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager2;
import com.calvitia.sdk.systemservice.accounts.AccountManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountManagerService extends IAccountManager2.Stub {
    /**
     * Shared instance, created on the first getDefault call; it is public and static, so code
     * outside getDefault can also read or replace it.
     */
    public static AccountManagerService sInstance;

    /**
     * Client-style account manager; getSystemAccountManager points it back at this service before
     * each use.
     */
    public final AccountManagerWrapper mSystemAccountManager = new AccountManagerWrapper();
    /**
     * Observers told about account changes and removals; every access in this class holds the
     * list's own monitor.
     */
    public final List<AccountObserver> mAccountObservers = new ArrayList<>();
    /**
     * VirtualAccountManager reports events back through this listener, so account changes reach
     * broadcasts, checkins and observers without the manager knowing about them.
     */
    public final VirtualAccountManager mVirtualAccountManager = new VirtualAccountManager(new AccountEventListener() {
        // Starts at 0, so the first account change always counts as due, because the current time
        // minus 0 is far above the interval.
        public long mLastCheckinTime = 0;
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours; the product fits in an int,
        // so the int arithmetic does not overflow before widening to long.
        public static final long CHECKIN_INTERVAL_MILLIS = 12 * 60 * 60 * 1000;

        @Override
        public List<String> getTimelessAccountTypes2() {
            // Fetched from the default configuration on every call rather than cached, so the
            // manager sees whatever list the configuration holds at that moment.
            return ConfigurationManager.getDefault().getConfiguration().getTimelessAccountTypes();
        }

        @Override
        public void notifyAccountsChanged(int userID) {
            // This action string is the one the Android AccountManager uses for login-account
            // changes; it goes out through the virtual activity manager instead of the real
            // system.
            Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED");
            VActivityManagerService.getDefault().sendBroadcast(intent);
            // Runs on every account change, but sendCheckinIfDue drops requests that arrive within
            // the interval.
            sendCheckinIfDue(userID);
            synchronized (mAccountObservers) {
                // The try wraps the whole loop, so an observer that throws ends the loop for the
                // observers after it; the error is logged rather than passed back to the
                // VirtualAccountManager that raised the event.
                try {
                    for (AccountObserver observer : mAccountObservers) {
                        observer.onAccountChanged(userID);
                    }
                } catch (Throwable e) {
                    Logger.logException(e);
                }
            }
        }

        @Override
        public void notifyAccountRemoved(Account account, String type, int userID) {
            // Removal only notifies observers; unlike notifyAccountsChanged it sends no broadcast
            // and requests no checkin.
            synchronized (mAccountObservers) {
                try {
                    for (AccountObserver observer : mAccountObservers) {
                        observer.onAccountRemoved(account, type, userID);
                    }
                } catch (Throwable e) {
                    Logger.logException(e);
                }
            }
        }

        // Requests a checkin at most once per interval.
        public final void sendCheckinIfDue(int userID) {
            long currentTime = System.currentTimeMillis();
            // Math.abs makes a clock moved back by more than the interval also count as due.
            // Example: last checkin at 1,000,000 and now 44,300,001 gives 43,300,001, which is
            // above 43,200,000, so it sends; at exactly 44,200,000 the gap equals the interval and
            // nothing is sent.
            if (Math.abs(currentTime - mLastCheckinTime) > CHECKIN_INTERVAL_MILLIS) {
                // The timestamp is stored before the broadcast goes out, so the next interval is
                // measured from this request.
                mLastCheckinTime = currentTime;
                Intent intent = new Intent("android.server.checkin.CHECKIN_NOW");
                VActivityManagerService.getDefault().sendBroadcast(intent);
            }
        }
    });

    public static AccountManagerService getDefault() {
        // Check and creation happen under the class lock, so concurrent first callers create one
        // instance; every call takes the lock, and the return reads the field outside it.
        synchronized (AccountManagerService.class) {
            if (sInstance == null) {
                sInstance = new AccountManagerService();
            }
        }
        return sInstance;
    }

    @Override
    public boolean accountAuthenticated(Account account) throws RemoteException {
        // The interface name accountAuthenticated maps to the manager's isAccountAuthenticated;
        // the boolean comes straight from it.
        return mVirtualAccountManager.isAccountAuthenticated(account);
    }

    @Override
    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] features, boolean expectActivityResult, Bundle options) {
        // The outcome reaches the caller through the response callback, not a return value; the
        // manager method here is named addAccountResponse.
        mVirtualAccountManager.addAccountResponse(response, accountType, authTokenType, features, expectActivityResult, options);
    }

    @Override
    public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] features, boolean expectActivityResult, Bundle options, int userID) throws RemoteException {
        // Same as addAccount, but passes the caller's user ID through.
        mVirtualAccountManager.addAccountAsUser(response, accountType, authTokenType, features, expectActivityResult, options, userID);
    }

    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
        return mVirtualAccountManager.addAccountExplicitly(account, password, extras);
    }

    @Override
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map packageToVisibility) throws RemoteException {
        return mVirtualAccountManager.addAccountExplicitlyWithVisibility(account, password, extras, packageToVisibility);
    }

    @Override
    public void clearPassword(Account account) throws RemoteException {
        mVirtualAccountManager.clearPassword(account);
    }

    @Override
    public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityResult, int userID) throws RemoteException {
        // The AsUser binder method goes to confirmCredentials, which takes the user ID as its last
        // argument.
        mVirtualAccountManager.confirmCredentials(response, account, options, expectActivityResult, userID);
    }

    @Override
    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityResult) throws RemoteException {
        mVirtualAccountManager.editProperties(response, accountType, expectActivityResult);
    }

    @Override
    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityResult, Bundle appInfo, int userID) throws RemoteException {
        // The AsUser binder method goes to finishSession, with userID passed as the last argument.
        mVirtualAccountManager.finishSession(response, sessionBundle, expectActivityResult, appInfo, userID);
    }

    @Override
    public int getAccountVisibility(Account account, String packageName) {
        return mVirtualAccountManager.getAccountVisibility(account, packageName);
    }

    @Override
    public Account[] getAccounts(String accountType, String opPackageName) {
        return mVirtualAccountManager.getAccounts(accountType, opPackageName);
    }

    @Override
    public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) {
        return mVirtualAccountManager.getAccountsAndVisibilityForPackage(packageName, accountType);
    }

    @Override
    public Account[] getAccountsAsUser(String type, int userID, String opPackageName) throws RemoteException {
        // Account queries return whatever array the manager builds; this layer adds no filtering.
        return mVirtualAccountManager.getAccountsAsUser(type, userID, opPackageName);
    }

    @Override
    public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) throws RemoteException {
        mVirtualAccountManager.getAccountsByFeatures(response, accountType, features, opPackageName);
    }

    @Override
    public Account[] getAccountsByTypeForPackage(String accountType, String packageName, String opPackageName) throws RemoteException {
        return mVirtualAccountManager.getAccountsByTypeForPackage(accountType, packageName, opPackageName);
    }

    @Override
    public Account[] getAccountsForPackage(String packageName, int userID, String opPackageName) {
        return mVirtualAccountManager.getAccountsForPackage(packageName, userID, opPackageName);
    }

    /**
     * Not a binder method; it calls the manager's getAllAccounts with a one-element array holding
     * 0.
     */
    public AccountInfo[] getAllAccounts() {
        return mVirtualAccountManager.getAllAccounts(new int[] {0});
    }

    @Override
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyAuthFailure, boolean expectActivityResult, Bundle loginOptions) throws RemoteException {
        mVirtualAccountManager.getAuthToken(response, account, authTokenType, notifyAuthFailure, expectActivityResult, loginOptions);
    }

    @Override
    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
        mVirtualAccountManager.getAuthTokenLabel(response, accountType, authTokenType);
    }

    @Override
    public AuthenticatorDescription[] getAuthenticatorTypes(int userID) {
        // Lists authenticator types for the given user as reported by the manager.
        return mVirtualAccountManager.getAuthenticatorTypes(userID);
    }

    @Override
    public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
        return mVirtualAccountManager.getPackagesAndVisibilityForAccount(account);
    }

    @Override
    public String getPassword(Account account) {
        // Password, user data and token reads are synchronous and return the manager's value
        // unchanged.
        return mVirtualAccountManager.getPassword(account);
    }

    @Override
    public String getPreviousName(Account account) throws RemoteException {
        return mVirtualAccountManager.getPreviousName(account);
    }

    @Override
    public String getUserData(Account account, String key) {
        return mVirtualAccountManager.getUserData(account, key);
    }

    @Override
    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
        mVirtualAccountManager.hasFeatures(response, account, features, opPackageName);
    }

    @Override
    public void invalidateAuthToken(String accountType, String authToken) {
        // Invalidation is keyed by account type and token value, not by account.
        mVirtualAccountManager.invalidateAuthToken(accountType, authToken);
    }

    @Override
    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {
        mVirtualAccountManager.isCredentialsUpdateSuggested(response, account, statusToken);
    }

    @Override
    public boolean isMyVisibleAccountType(String accountType) {
        return mVirtualAccountManager.isMyVisibleAccountType(accountType);
    }

    public final AccountManagerWrapper getSystemAccountManager() {
        // The service reference is set again on every call, so the returned wrapper always routes
        // to this instance, even if something else changed it.
        mSystemAccountManager.setAccountService(this);
        return mSystemAccountManager;
    }


    @Override
    public String peekAuthToken(Account account, String authTokenType) {
        return mVirtualAccountManager.peekAuthToken(account, authTokenType);
    }

    @Override
    public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {
        // Binder-level account listeners are tracked by the manager; they are separate from the
        // AccountObserver list kept here.
        mVirtualAccountManager.registerAccountListener(accountTypes, opPackageName);
    }

    /**
     * Observers are only added, never removed by this class.
     */
    public void registerAccountObserver(AccountObserver observer) {
        synchronized (mAccountObservers) {
            // contains relies on equals, so registering the same observer twice leaves one entry
            // and it is notified once per event.
            if (!mAccountObservers.contains(observer)) {
                mAccountObservers.add(observer);
            }
        }
    }

    @Override
    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityResult) throws RemoteException {
        // Async removal: the result comes back through the response callback; the AsUser variant
        // below adds a user ID.
        mVirtualAccountManager.removeAccount(response, account, expectActivityResult);
    }

    @Override
    public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivityResult, int userID) throws RemoteException {
        mVirtualAccountManager.removeAccountAsUser(response, account, expectActivityResult, userID);
    }

    @Override
    public boolean removeAccountExplicitly(Account account) {
        // Synchronous removal; the boolean is whatever the manager returns.
        return mVirtualAccountManager.removeAccountExplicitly(account);
    }

    @Override
    public void renameAccount(IAccountManagerResponse response, Account accountToRename, String newName) throws RemoteException {
        mVirtualAccountManager.renameAccount(response, accountToRename, newName);
    }

    @Override
    public boolean setAccountVisibility(Account account, String packageName, int visibility) {
        // Visibility changes are stored by the manager per account and package.
        return mVirtualAccountManager.setAccountVisibility(account, packageName, visibility);
    }

    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {
        // Token, password and user-data writes are passed through unchanged.
        mVirtualAccountManager.setAuthToken(account, authTokenType, authToken);
    }

    @Override
    public void setPassword(Account account, String password) throws RemoteException {
        mVirtualAccountManager.setPassword(account, password);
    }

    @Override
    public void setUserData(Account account, String key, String value) throws RemoteException {
        mVirtualAccountManager.setUserData(account, key, value);
    }

    @Override
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] features, boolean expectActivityResult, Bundle options) throws RemoteException {
        // Session-based flows take the same response-callback path as addAccount and
        // updateCredentials.
        mVirtualAccountManager.startAddAccountSession(response, accountType, authTokenType, features, expectActivityResult, options);
    }

    @Override
    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityResult, Bundle options) throws RemoteException {
        mVirtualAccountManager.startUpdateCredentialsSession(response, account, authTokenType, expectActivityResult, options);
    }

    @Override
    public void unregisterAccountListener(
            String[] accountTypes, String opPackageName) throws RemoteException {
        // Undoes registerAccountListener for the same types and package.
        mVirtualAccountManager.unregisterAccountListener(accountTypes, opPackageName);
    }

    @Override
    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityResult, Bundle loginOptions) throws RemoteException {
        mVirtualAccountManager.updateCredentials(response, account, authTokenType, expectActivityResult, loginOptions);
    }

    /**
     * Client-style overload with no binder counterpart; it runs through the wrapper from
     * getSystemAccountManager and returns an AccountManagerFuture instead of using an
     * IAccountManagerResponse.
     */
    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle addAccountOptions, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return getSystemAccountManager().addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, callback, handler);
    }
}
