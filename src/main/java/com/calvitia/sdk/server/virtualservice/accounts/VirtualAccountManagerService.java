/*
 * Implements the IAccountManager binder interface for a virtual environment. Each interface
 * override forwards its arguments to one AccountStore and hands back whatever the store returns.
 * The store is built with a callback object that runs when accounts change: it broadcasts
 * LOGIN_ACCOUNTS_CHANGED through VirtualActivityManager, requests a checkin at most once every
 * twelve hours, and then notifies the registered AccountChangeListeners. Account removals go to
 * the same listeners. The listener list is shared between registration and dispatch, and both lock
 * on it. One process-wide instance is created lazily, and a client-style addAccount reaches the
 * account store through an AccountSession that getSystemAccounts binds to this service first.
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
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManager;
import com.calvitia.sdk.systemservice.accounts.AccountSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VirtualAccountManagerService extends IAccountManager.Stub {
    /**
     * Static counters shared by every thread and never locked. Nearly every method reads one of
     * them, adds a constant, and stores the result mod 128 in the other, so their values always
     * lie in 0..127 and depend on the order of earlier calls.
     */
    public static int flowCounter = 0;
    public static int flowIndex = 1;
    /**
     * Set only inside getDefault, under the class monitor.
     */
    public static VirtualAccountManagerService instance;

    /**
     * One session per service. getSystemAccounts binds it to this service before the client-style
     * addAccount uses it.
     */
    public final AccountSession systemAccounts = new AccountSession();

    /**
     * In-process listeners. registerAccountObserver adds to this list and the store callback
     * iterates it, and both hold this list's monitor, so nothing is added while an event is being
     * dispatched.
     */
    public final List<AccountChangeListener> observers = new ArrayList<>();

    /**
     * Holding the class monitor while checking and creating means two threads making the first
     * call together still build only one service. Every later call returns that same object.
     */
    public static VirtualAccountManagerService getDefault() {
        synchronized (VirtualAccountManagerService.class) {
            if (instance == null) {
                instance = new VirtualAccountManagerService();
            }
        }
        return instance;
    }

    /**
     * The anonymous callback lets the store report account additions, changes and removals back to
     * this service, and ask which account types are timeless. Its checkin state lives inside this
     * one callback object.
     */
    public final AccountStore accountStore = new AccountStore(new BroadcastCallback() {
        // 12 * 60 * 60 * 1000 = 43,200,000 milliseconds, which is twelve hours.
        public static final long CHECKIN_INTERVAL_MS = 12 * 60 * 60 * 1000;
        // Starts at 0, so on the first check the gap to the current wall-clock time is far larger
        // than the interval. The first account change therefore always sends a checkin.
        public long lastCheckinTime = 0;
        // Static counters of the callback class, updated mod 128 the same way as the service's
        // flowCounter and flowIndex.
        public static int guardCounter = 0;
        public static int guardIndex = 1;

        // Requests a checkin at most once per interval.
        public final void checkinIfDue(int userId) {
            // The parity of guardIndex + 63 selects which time comparison runs. The comparison
            // returns early when the last checkin was too recent, and otherwise falls through to
            // record the time and broadcast.
            int i = guardIndex + 63;
            guardCounter = i % 128;
            long now;
            if (i % 2 != 0) {
                now = System.currentTimeMillis();
                if (Math.abs(lastCheckinTime ^ now) <= CHECKIN_INTERVAL_MS) return;
            } else {
                now = System.currentTimeMillis();
                // Math.abs also treats a clock moved backwards as elapsed time. For example, with
                // lastCheckinTime = 1,000,000 and now = 30,000,000 the gap is 29,000,000, which is
                // at most 43,200,000, so no broadcast is sent. At now = 44,300,000 the gap is
                // 43,300,000, so the checkin is sent.
                if (Math.abs(now - lastCheckinTime) <= CHECKIN_INTERVAL_MS) return;
            }
            // The stored time advances only when a checkin is actually sent, so the twelve-hour
            // window always counts from the last broadcast rather than from the last account
            // change.
            lastCheckinTime = now;
            // The CHECKIN_NOW intent goes through VirtualActivityManager rather than the real
            // system, so only receivers known to the virtual environment can get it.
            Intent checkinIntent = new Intent("android.server.checkin.CHECKIN_NOW");
            VirtualActivityManager.getDefault().sendBroadcast(checkinIntent);
            int j = guardIndex + 65;
            guardCounter = j % 128;
            int j2 = j % 2;
        }

        // The order is fixed: the LOGIN_ACCOUNTS_CHANGED broadcast, then the throttled checkin,
        // then the listeners. The try surrounds the whole loop, so if one listener throws, the
        // error is logged and the listeners after it in the list are not called for this event.
        @Override
        public void onAccountsChanged(int uid) {
            Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED");
            VirtualActivityManager.getDefault().sendBroadcast(intent);
            checkinIfDue(uid);
            // Locks the same list object that registerAccountObserver locks, reached through
            // observersOf.
            synchronized (observersOf(VirtualAccountManagerService.this)) {
                try {
                    for (AccountChangeListener accountChangeListener : observersOf(VirtualAccountManagerService.this)) {
                        accountChangeListener.onAccountChanged(uid);
                    }
                } catch (Throwable th) {
                    Logger.error(th);
                }
            }
        }

        // A removal only notifies listeners and sends no broadcast or checkin. As in
        // onAccountsChanged, one failing listener ends the loop for that event after its error is
        // logged.
        @Override
        public void onAccountRemoved(Account account, String accountType, int uid) {
            synchronized (observersOf(VirtualAccountManagerService.this)) {
                try {
                    for (AccountChangeListener accountChangeListener : observersOf(VirtualAccountManagerService.this)) {
                        accountChangeListener.onAccountRemoved(account, accountType, uid);
                    }
                } catch (Throwable th) {
                    Logger.error(th);
                }
            }
        }

        // Reads the list from ConfigurationManager on every call without caching it, so a
        // configuration change takes effect on the next query.
        @Override
        public List<String> getTimelessAccountTypes() {
            int i = guardIndex + 77;
            guardCounter = i % 128;
            int i2 = i % 2;
            List<String> timelessAccountTypes = ConfigurationManager.getDefault().getConfiguration().getTimelessAccountTypes();
            int i3 = guardCounter + 33;
            guardIndex = i3 % 128;
            int i4 = i3 % 2;
            return timelessAccountTypes;
        }
    });

    /**
     * Static accessor the callback uses to reach the service's observers list. (i ^ 33) + ((i &
     * 33) << 1) equals i + 33. For example, flowCounter 10 gives 43, so flowIndex becomes 43. Then
     * ((43 | 77) << 1) - (43 ^ 77) = 222 - 102 = 120 = 43 + 77, so flowCounter becomes 120.
     */
    public static List<AccountChangeListener> observersOf(VirtualAccountManagerService service) {
        int i = flowCounter;
        int i2 = (i ^ 33) + ((i & 33) << 1);
        int i3 = i2 % 128;
        flowIndex = i3;
        int i4 = i2 % 2;
        List<AccountChangeListener> list = service.observers;
        int i5 = ((i3 | 77) << 1) - (i3 ^ 77);
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            return list;
        }
        throw null;
    }

    /**
     * contains compares with equals, so registering the same listener again leaves a single entry
     * and it is notified once per event.
     */
    public void registerAccountObserver(AccountChangeListener observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * Calls bind on every call, before the session is returned. (i & 7) + (i | 7) equals i + 7, so
     * flowCounter 3 gives 3 + 7 = 10, and flowIndex becomes 10.
     */
    public final AccountSession getSystemAccounts() {
        int i = flowCounter;
        int i2 = (i & 7) + (i | 7);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            systemAccounts.bind(this);
            AccountSession session = systemAccounts;
            int i3 = flowCounter + 45;
            flowIndex = i3 % 128;
            if (i3 % 2 != 0) {
                return session;
            }
            throw null;
        }
        this.systemAccounts.bind(this);
        throw null;
    }

    /**
     * Returns the store's answer for whether the account has been authenticated.
     */
    @Override
    public boolean accountAuthenticated(Account account) throws RemoteException {
        int i = flowIndex + 29;
        flowCounter = i % 128;
        int i2 = i % 2;
        boolean authenticated = this.accountStore.accountAuthenticated(account);
        // flowCounter + 62 - 1 is flowCounter + 61, stored mod 128 in flowIndex.
        int i3 = flowCounter + 62 - 1;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        return authenticated;
    }

    /**
     * Binder-style add. The store reports its outcome through the IAccountManagerResponse, so
     * nothing is returned here.
     */
    @Override
    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options) {
        int i = flowCounter;
        // (i & 45) + (i | 45) equals i + 45. For example, flowCounter 20 gives 4 + 61 = 65, so
        // flowIndex becomes 65.
        int i2 = (i & 45) + (i | 45);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        this.accountStore.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivity, options);
        int i4 = flowCounter;
        int i5 = (i4 ^ 7) + ((i4 & 7) << 1);
        flowIndex = i5 % 128;
        if (i5 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Same as addAccount, but passes the target userId through unchanged to the store's per-user
     * variant.
     */
    @Override
    public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options, int userId) throws RemoteException {
        int i = flowIndex + 71;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            accountStore.addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivity, options, userId);
        } else {
            accountStore.addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivity, options, userId);
            throw null;
        }
    }

    /**
     * Adds an account directly, with no authenticator flow, and returns the store's boolean as
     * given.
     */
    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {
        int i = flowIndex;
        int i2 = (i & 21) + (i | 21);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean added = this.accountStore.addAccountExplicitly(account, password, extras);
        int i4 = flowCounter;
        int i5 = (i4 ^ 79) + ((i4 & 79) << 1);
        flowIndex = i5 % 128;
        if (i5 % 2 != 0) {
            return added;
        }
        try {
            int i6 = 16 / 0;
            return added;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The visibility map arrives as a raw Map, as the interface declares it, and is handed to the
     * store without being checked or copied here.
     */
    @Override
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {
        int i = flowCounter;
        int i2 = (i & 41) + (i | 41);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            boolean added = this.accountStore.addAccountExplicitlyWithVisibility(account, password, extras, visibility);
            int i3 = flowIndex + 75;
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                return added;
            }
            throw null;
        }
        this.accountStore.addAccountExplicitlyWithVisibility(account, password, extras, visibility);
        throw null;
    }

    /**
     * Clears the stored password of the given account in the store.
     */
    @Override
    public void clearPassword(Account account) throws RemoteException {
        int i = flowIndex + 41;
        flowCounter = i % 128;
        int i2 = i % 2;
        this.accountStore.clearPassword(account);
        int i3 = flowIndex + 105;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        try {
            int i4 = 2 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Asks the store to run credential confirmation for the given user. The outcome is reported
     * through the response object.
     */
    @Override
    public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivity, int userId) throws RemoteException {
        int i = flowCounter;
        int i2 = (i & 57) + (i | 57);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        this.accountStore.confirmCredentialsAsUser(response, account, options, expectActivity, userId);
        int i4 = flowIndex + 66 - 1;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Forwards the request to edit an authenticator's properties for the account type. The result
     * goes through the response.
     */
    @Override
    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivity) throws RemoteException {
        int i = flowIndex;
        int i2 = (i & 77) + (i | 77);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        this.accountStore.editProperties(response, accountType, expectActivity);
        int i4 = flowCounter;
        int i5 = (i4 & 19) + (i4 | 19);
        flowIndex = i5 % 128;
        if (i5 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Completes an add or update session started earlier with startAddAccountSession or
     * startUpdateCredentialsSession, passing the store the session bundle from that start call.
     */
    @Override
    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivity, Bundle accountOptions, int userId) throws RemoteException {
        int i2 = flowCounter + 109;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            accountStore.finishSessionAsUser(response, sessionBundle, expectActivity, accountOptions, userId);
        } else {
            accountStore.finishSessionAsUser(response, sessionBundle, expectActivity, accountOptions, userId);
            try {
                int i3 = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i4 = flowCounter + 59;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns the visibility value the store holds for this account and package pair.
     */
    @Override
    public int getAccountVisibility(Account account, String packageName) {
        int i = flowCounter + 29;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int visibility = accountStore.getAccountVisibility(account, packageName);
            int i4 = flowIndex;
            int i5 = (i4 & 115) + (i4 | 115);
            flowCounter = i5 % 128;
            if (i5 % 2 == 0) {
                return visibility;
            }
            throw null;
        }
        this.accountStore.getAccountVisibility(account, packageName);
        throw null;
    }

    /**
     * Returns the store's array of accounts of the given type, as seen by opPackageName.
     */
    @Override
    public Account[] getAccounts(String type, String opPackageName) {
        int i = flowIndex;
        int i2 = (i & 21) + (i | 21);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        Account[] accounts = this.accountStore.getAccounts(type, opPackageName);
        int i5 = flowIndex + 72 - 1;
        flowCounter = i5 % 128;
        int i6 = i5 % 2;
        return accounts;
    }

    /**
     * The store returns a typed Map<Account, Integer>, which is handed back as the raw Map the
     * interface declares.
     */
    @Override
    public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) {
        int i = flowCounter + 64 - 1;
        flowIndex = i % 128;
        int i2 = i % 2;
        Map<Account, Integer> accounts = this.accountStore.getAccountsAndVisibilityForPackage(packageName, accountType);
        int i3 = flowCounter;
        int i4 = (i3 & 75) + (i3 | 75);
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return accounts;
    }

    /**
     * Passes the type, user id and calling package straight through. The store decides which
     * accounts that package may see.
     */
    @Override
    public Account[] getAccountsAsUser(String type, int userId, String callingPackage) throws RemoteException {
        int i = flowCounter + 31;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            return this.accountStore.getAccountsAsUser(type, userId, callingPackage);
        }
        this.accountStore.getAccountsAsUser(type, userId, callingPackage);
        throw null;
    }

    /**
     * Asynchronous: the store delivers the matching accounts through the response object, not
     * through a return value.
     */
    @Override
    public void getAccountsByFeatures(IAccountManagerResponse response, String type, String[] features, String opPackageName) throws RemoteException {
        int i = flowCounter;
        int i2 = (i & 83) + (i | 83);
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            this.accountStore.getAccountsByFeatures(response, type, features, opPackageName);
            try {
                int i3 = 52 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.accountStore.getAccountsByFeatures(response, type, features, opPackageName);
        }
    }

    /**
     * Returns the store's accounts of the given type that it allows for packageName, queried on
     * behalf of opPackageName.
     */
    @Override
    public Account[] getAccountsByTypeForPackage(String type, String packageName, String opPackageName) throws RemoteException {
        int i = flowIndex + 3;
        flowCounter = i % 128;
        int i2 = i % 2;
        Account[] accounts = this.accountStore.getAccountsByTypeForPackage(type, packageName, opPackageName);
        int i3 = flowIndex;
        int i4 = (i3 ^ 69) + ((i3 & 69) << 1);
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return accounts;
    }

    /**
     * Returns the store's accounts for the package and uid. (i2 ^ 39) + ((i2 & 39) << 1) equals i2
     * + 39.
     */
    @Override
    public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) {
        int i2 = flowCounter;
        int i3 = (i2 ^ 39) + ((i2 & 39) << 1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        Account[] accounts = this.accountStore.getAccountsForPackage(packageName, uid, opPackageName);
        int i5 = flowCounter;
        int i6 = (i5 & 29) + (i5 | 29);
        flowIndex = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return accounts;
    }

    /**
     * Not part of the binder interface. Each call asks the store for every account, passing a new
     * one-element int array that holds 0.
     */
    public VirtualAccount[] getAllAccounts() {
        int i = flowCounter;
        int i2 = (i & 47) + (i | 47);
        flowIndex = i2 % 128;
        boolean evenStep = i2 % 2 == 0;
        VirtualAccount[] accounts;
        if (evenStep) {
            accounts = this.accountStore.getAllAccounts(new int[]{0});
            try {
                int i3 = 75 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            accounts = this.accountStore.getAllAccounts(new int[]{0});
        }
        int i4 = flowIndex + 95;
        flowCounter = i4 % 128;
        if (i4 % 2 == 0) {
            return accounts;
        }
        throw null;
    }

    /**
     * The token is delivered through the response. notifyOnAuthFailure and expectActivity are
     * passed unchanged to the store.
     */
    @Override
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivity, Bundle loginOptions) throws RemoteException {
        int i = flowCounter;
        int i2 = (i & 67) + (i | 67);
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            this.accountStore.getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivity, loginOptions);
            throw null;
        }
        this.accountStore.getAuthToken(response, account, authTokenType, notifyOnAuthFailure, expectActivity, loginOptions);
    }

    /**
     * Asks the store for the display label of the token type. The label comes back through the
     * response.
     */
    @Override
    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
        int i = flowIndex + 83;
        flowCounter = i % 128;
        int i2 = i % 2;
        this.accountStore.getAuthTokenLabel(response, accountType, authTokenType);
        int i3 = flowIndex + 98 - 1;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns the store's authenticator descriptions for the given user.
     */
    @Override
    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        int i = flowCounter + 99;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            AuthenticatorDescription[] types = this.accountStore.getAuthenticatorTypes(userId);
            int i2 = flowCounter;
            int i3 = (i2 ^ 13) + ((i2 & 13) << 1);
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            return types;
        }
        this.accountStore.getAuthenticatorTypes(userId);
        throw null;
    }

    /**
     * Returns the store's map from package name to visibility for this account.
     */
    @Override
    public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {
        int i = flowIndex + 118 - 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            Map<String, Integer> packages = this.accountStore.getPackagesAndVisibilityForAccount(account);
            try {
                int i2 = 98 / 0;
                return packages;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            return this.accountStore.getPackagesAndVisibilityForAccount(account);
        }
    }

    /**
     * Returns the password the store holds for the account.
     */
    @Override
    public String getPassword(Account account) {
        int i = flowIndex + 84 - 1;
        flowCounter = i % 128;
        int i2 = i % 2;
        String password = this.accountStore.getPassword(account);
        int i3 = flowIndex;
        int i4 = (i3 & 45) + (i3 | 45);
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return password;
    }

    /**
     * Returns the name the store recorded for the account before its last rename.
     */
    @Override
    public String getPreviousName(Account account) throws RemoteException {
        int i = flowIndex;
        int i2 = (i & 21) + (i | 21);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        String previousName = this.accountStore.getPreviousName(account);
        int i4 = flowIndex;
        int i5 = (i4 & 45) + (i4 | 45);
        flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return previousName;
    }

    /**
     * Returns the store's value for key in the account's user data. (i ^ 71) + ((i & 71) << 1)
     * equals i + 71.
     */
    @Override
    public String getUserData(Account account, String key) {
        int i = flowCounter;
        int i2 = (i ^ 71) + ((i & 71) << 1);
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            this.accountStore.getUserData(account, key);
            throw null;
        }
        return this.accountStore.getUserData(account, key);
    }

    /**
     * The async result goes through the response.
     */
    @Override
    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {
        int i = flowCounter + 73;
        flowIndex = i % 128;
        // The local i2 acts as a flag: it stays 73 when flowCounter + 73 is odd, becomes 96 when
        // that sum is even, and the test below chooses the branch from it.
        int i2 = 73;
        if (i % 2 == 0) {
            i2 = 96;
        }
        if (i2 != 73) {
            this.accountStore.hasFeatures(response, account, features, opPackageName);
            throw null;
        }
        this.accountStore.hasFeatures(response, account, features, opPackageName);
        int i3 = flowCounter;
        int i4 = (i3 & 49) + (i3 | 49);
        flowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            try {
                int i5 = 86 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Removes the token from the store for the given account type. No response object is involved.
     */
    @Override
    public void invalidateAuthToken(String accountType, String authToken) {
        int i = flowCounter + 32 - 1;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            this.accountStore.invalidateAuthToken(accountType, authToken);
            throw null;
        }
        this.accountStore.invalidateAuthToken(accountType, authToken);
        int i2 = flowCounter + 99;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * The store reports whether it suggests a credentials update through the response.
     */
    @Override
    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {
        int i2 = flowCounter;
        int i3 = (i2 & 69) + (i2 | 69);
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            this.accountStore.isCredentialsUpdateSuggested(response, account, statusToken);
            int i4 = flowIndex;
            int i5 = (i4 & 15) + (i4 | 15);
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        this.accountStore.isCredentialsUpdateSuggested(response, account, statusToken);
        throw null;
    }

    /**
     * Returns the store's verdict on whether accountType counts as visible to the caller.
     */
    @Override
    public boolean isMyVisibleAccountType(String accountType) {
        int i = flowIndex;
        int i2 = (i ^ 125) + ((i & 125) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean visible = this.accountStore.isMyVisibleAccountType(accountType);
        int i4 = flowCounter;
        int i5 = (i4 ^ 113) + ((i4 & 113) << 1);
        flowIndex = i5 % 128;
        int i6 = i5 % 2;
        return visible;
    }

    /**
     * Returns the token already held by the store for the account and token type, without
     * contacting an authenticator.
     */
    @Override
    public String peekAuthToken(Account account, String authTokenType) {
        int i = flowCounter;
        int i2 = (i & 83) + (i | 83);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        String authToken = this.accountStore.peekAuthToken(account, authTokenType);
        int i4 = flowCounter + 78 - 1;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return authToken;
    }

    /**
     * Unlike registerAccountObserver, this registers an interest by account types and package
     * inside the store rather than adding an in-process listener to observers.
     * unregisterAccountListener undoes it with the same arguments.
     */
    @Override
    public void registerAccountListener(final String[] accountTypes, final String callingPackage) throws RemoteException {
        int i = flowCounter + 41;
        flowIndex = i % 128;
        int i2 = i % 2;
        accountStore.registerAccountListener(accountTypes, callingPackage);
        int i3 = flowIndex + 114 - 1;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Removal runs through the store and its response. The store's removal callback then notifies
     * the observers.
     */
    @Override
    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivity) throws RemoteException {
        int i = flowIndex + 52 - 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.accountStore.removeAccount(response, account, expectActivity);
            throw null;
        }
        this.accountStore.removeAccount(response, account, expectActivity);
    }

    /**
     * Same as removeAccount, with the target userId passed through.
     */
    @Override
    public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivity, int userId) throws RemoteException {
        int i = flowIndex;
        int i2 = (i ^ 93) + ((i & 93) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        this.accountStore.removeAccountAsUser(response, account, expectActivity, userId);
        int i4 = flowCounter + 121;
        flowIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Removes the account directly and returns the store's boolean as given.
     */
    @Override
    public boolean removeAccountExplicitly(Account account) {
        int i = flowIndex;
        int i2 = (i ^ 7) + ((i & 7) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean removed = this.accountStore.removeAccountExplicitly(account);
        int i4 = flowCounter + 78 - 1;
        flowIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return removed;
        }
        throw null;
    }

    /**
     * Renaming goes through the store. The new name and the result are reported through the
     * response.
     */
    @Override
    public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {
        int i = flowCounter;
        int i2 = (i ^ 61) + ((i & 61) << 1);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            this.accountStore.renameAccount(response, account, newName);
        } else {
            this.accountStore.renameAccount(response, account, newName);
            try {
                int i3 = 63 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns the store's boolean for whether the visibility for this package was set.
     */
    @Override
    public boolean setAccountVisibility(Account account, String packageName, int newVisibility) {
        int i = flowCounter + 75;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            boolean changed = this.accountStore.setAccountVisibility(account, packageName, newVisibility);
            int i2 = flowCounter + 6 - 1;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            return changed;
        }
        this.accountStore.setAccountVisibility(account, packageName, newVisibility);
        throw null;
    }

    /**
     * Stores the token for the account and token type in the store.
     */
    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {
        int i = flowIndex + 67;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            this.accountStore.setAuthToken(account, authTokenType, authToken);
            try {
                int i2 = 68 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.accountStore.setAuthToken(account, authTokenType, authToken);
        }
    }

    /**
     * Replaces the account's stored password in the store.
     */
    @Override
    public void setPassword(Account account, String password) throws RemoteException {
        int i = flowIndex + 113;
        flowCounter = i % 128;
        int i2 = i % 2;
        this.accountStore.setPassword(account, password);
        int i3 = flowIndex + 121;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Writes the key/value pair into the account's user data in the store.
     */
    @Override
    public void setUserData(Account account, String key, String value) throws RemoteException {
        int i = flowIndex + 71;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            this.accountStore.setUserData(account, key, value);
            int i2 = flowCounter + 47;
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        this.accountStore.setUserData(account, key, value);
        throw null;
    }

    /**
     * Starts an add-account session in the store. Its session bundle is later passed to
     * finishSessionAsUser.
     */
    @Override
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options) throws RemoteException {
        int i = flowIndex + 36 - 1;
        flowCounter = i % 128;
        int i2 = i % 2;
        this.accountStore.startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivity, options);
        int i3 = flowCounter;
        int i4 = (i3 & 89) + (i3 | 89);
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Starts a credentials-update session in the store. It is completed through
     * finishSessionAsUser like an add session.
     */
    @Override
    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivity, Bundle loginOptions) throws RemoteException {
        int i2 = flowIndex;
        int i3 = (i2 & 29) + (i2 | 29);
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            this.accountStore.startUpdateCredentialsSession(response, account, authTokenType, expectActivity, loginOptions);
        } else {
            this.accountStore.startUpdateCredentialsSession(response, account, authTokenType, expectActivity, loginOptions);
            try {
                int i4 = 61 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i5 = (flowIndex + 34) - 1;
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Counterpart of registerAccountListener. The same account types and package are passed to the
     * store.
     */
    @Override
    public void unregisterAccountListener(String[] accountTypes, String callingPackage) throws RemoteException {
        int i = flowCounter + 50 - 1;
        flowIndex = i % 128;
        int i2 = i % 2;
        this.accountStore.unregisterAccountListener(accountTypes, callingPackage);
        int i3 = flowCounter + 80 - 1;
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Forwards the credential update for the account and token type. Any result goes through the
     * response.
     */
    @Override
    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivity, Bundle loginOptions) throws RemoteException {
        int i = flowIndex;
        int i2 = (i & 11) + (i | 11);
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            this.accountStore.updateCredentials(response, account, authTokenType, expectActivity, loginOptions);
            try {
                int i3 = 22 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.accountStore.updateCredentials(response, account, authTokenType, expectActivity, loginOptions);
        }
    }

    /**
     * Client-style overload that returns an AccountManagerFuture rather than using a binder
     * response. evenStep is computed from flowCounter before getSystemAccounts runs. That call
     * changes the counters itself, so the branch taken below depends on the value read on entry.
     */
    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle addAccountOptions, Activity activity, AccountManagerCallback<Bundle> cb, Handler handler) {
        boolean evenStep = false;
        int i = flowCounter;
        int i2 = (i & 123) + (i | 123);
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            evenStep = true;
        }
        // Getting the session through getSystemAccounts binds it to this service before its
        // addAccount runs. The future it returns carries the result to cb on the given handler.
        AccountSession session = getSystemAccounts();
        if (!evenStep) {
            AccountManagerFuture<Bundle> future = session.addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, cb, handler);
            int i3 = flowCounter + 31;
            flowIndex = i3 % 128;
            if (i3 % 2 != 0) {
                return future;
            }
            throw null;
        }
        session.addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, cb, handler);
        throw null;
    }
}
