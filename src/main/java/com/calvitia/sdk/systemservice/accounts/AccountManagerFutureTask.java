/*
 * Implements an account-manager future whose result arrives through a binder callback instead of
 * by running the task. A subclass supplies startRequest, which sends the inner AccountResponse to
 * the service. onResult completes the FutureTask with a Bundle, onError fails or cancels it, and
 * done then posts the caller's callback. getResult blocks in awaitBundle, which turns FutureTask
 * failures into account-manager exception types.
 */
package com.calvitia.sdk.systemservice.accounts;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AccountManagerFutureTask extends FutureTask implements AccountManagerFuture {

    public static final int CODE_CANCELED = 100;
    public static final int CODE_CANCELED_ALT = 101;

    public class AccountResponse extends IAccountManagerResponse.Stub {
        private AccountResponse() {
        }

        @Override
        public void onResult(Bundle bundle) {
            // if there is an intent to be handled, then start it.
            Intent intent = bundle.getParcelable("intent");
            // With no activity, an intent in the bundle is not started and the whole bundle goes
            // on to the retry check and then becomes the result. After starting the activity the
            // future stays pending until a later onResult.
            if (intent != null && activity != null) {
                activity.startActivity(intent);
                return;
            }

            boolean retry = bundle.getBoolean("retry");
            // A retry sends the same request again with this same response object; a
            // RemoteException there leaves the binder callback as a RuntimeException and the
            // future stays pending.
            if (retry) {
                try {
                    startRequest();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
                return;
            }

            setBundleResult(bundle);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Codes 4, 100 and 101 cancel the future, so waiters get OperationCanceledException;
            // every other code is mapped by buildException and stored as the failure.
            if (errorCode == 4 || errorCode == CODE_CANCELED || errorCode == CODE_CANCELED_ALT) {
                cancel(true);
                return;
            }
            setFailure(AccountManagerFutureTask.this, createException(AccountManagerFutureTask.this, errorCode, errorMessage));
        }

        public void onCheckResult(String name) {
            Logger.warn("Unimplemented method IAccountManagerResponse.Stub.onCheckResult");
        }
    }

    public final IAccountManagerResponse response;
    public final Handler callbackHandler;
    public final AccountManagerCallback<Bundle> callback;
    public final Activity activity;

    public AccountManagerFutureTask(Activity activity, Handler handler, AccountManagerCallback<Bundle> callback) {
        // The callable is not meant to run; completion only comes from set, setException or
        // cancel.
        super(() -> placeholderCall());
        this.callbackHandler = handler;
        this.callback = callback;
        this.activity = activity;
        this.response = new AccountResponse();
    }

    public Bundle awaitResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitBundle(null, null);
    }

    public static void runCallback(AccountManagerCallback callback, AccountManagerFuture bundle) {
        callback.run(bundle);
    }

    public final void postCallback(Handler callbackHandler, final AccountManagerCallback<Bundle> callback, final AccountManagerFuture<Bundle> bundle) {
        Handler handler = callbackHandler;
        if (handler == null) {
            handler = AppContext.getMainHandler();
        }
        handler.post(() -> runCallback(callback, bundle));
    }

    /**
     * FutureTask calls done once on any completion, cancel included, so the callback fires for
     * results, failures and cancellations, and getResult inside it does not block.
     */
    @Override
    public void done() {
        if (callback != null) {
            postCallback(callbackHandler, callback, this);
        }
    }

    /**
     * A null timeout waits without limit. A timeout or interrupt falls out of the try, the finally
     * cancels the task, and the last throw reports it as OperationCanceledException.
     */
    public final Bundle awaitBundle(Long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            if (timeout == null) {
                return (Bundle) get();
            } else {
                return (Bundle) get(timeout.longValue(), unit);
            }
        } catch (CancellationException e) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException e) {
            // treated as canceled below
        } catch (ExecutionException e) {
            // Example: a RemoteException stored by startOperation is none of the listed types and
            // ends up wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            } else if (cause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(cause);
            } else if (cause instanceof AuthenticatorException) {
                throw (AuthenticatorException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new IllegalStateException(cause);
            }
        } finally {
            // Cancelling a completed task has no effect, so this only matters after a timeout or
            // interrupt, where it also runs done and the callback.
            cancel(true);
        }
        throw new OperationCanceledException();
    }

    @Override // android.accounts.AccountManagerFuture
    public Object getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitResult();
    }

    @Override // android.accounts.AccountManagerFuture
    public Object getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitBundleTimed(timeout, unit);
    }

    public Bundle awaitBundleTimed(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitBundle(timeout, unit);
    }

    /**
     * Any code not listed gives AuthenticatorException. Through awaitBundle, code 6 surfaces as
     * AuthenticatorException and code 7 as the rethrown IllegalArgumentException.
     */
    public final Exception buildException(int errorCode, String errorMessage) {
        if (errorCode == 3) {
            return new IOException(errorMessage);
        } else if (errorCode == 6) {
            return new UnsupportedOperationException(errorMessage);
        } else if (errorCode == 5) {
            return new AuthenticatorException(errorMessage);
        } else if (errorCode == 7) {
            return new IllegalArgumentException(errorMessage);
        } else {
            return new AuthenticatorException(errorMessage);
        }
    }

    public static Bundle placeholderCall() throws Exception {
        throw new IllegalStateException("this should never be called");
    }

    public static void setFailure(AccountManagerFutureTask task, Throwable throwable) {
        task.setException(throwable);
    }

    public static Exception createException(AccountManagerFutureTask task, int errorCode, String errorMessage) {
        return task.buildException(errorCode, errorMessage);
    }

    public abstract void startRequest() throws RemoteException;

    /**
     * A RemoteException completes the future with that failure instead of propagating, so the
     * caller still gets the future back.
     */
    public final AccountManagerFuture<Bundle> startOperation() {
        try {
            startRequest();
        } catch (RemoteException e) {
            setException(e);
        }
        return this;
    }

    public void setBundleResult(Bundle result) {
        // A null bundle is logged with a stack trace but still stored, so getResult then returns
        // null.
        if (result == null) {
            Logger.error("the bundle must not be null\nexception:%s", new Exception());
        }
        super.set(result);
    }

    @Override
    public void set(Object result) {
        // Every set goes through setBundleResult; a non-Bundle argument fails here with
        // ClassCastException.
        setBundleResult((Bundle) result);
    }
}
