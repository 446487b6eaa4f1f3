/*
 * Bridges the callback style of an account service to the AccountManagerFuture interface, using a
 * FutureTask whose result is set from outside rather than computed. A subclass implements
 * startRequest to send its call with responseStub as the reply channel, and start runs it and
 * turns a RemoteException into a failed future. ManagerResponse then completes the future through
 * setBundleResult, cancel or setException, and done posts the caller's callback. Blocking readers
 * go through awaitBundle, which converts FutureTask exceptions into the checked account
 * exceptions.
 */
package com.calvitia.sdk.client.virtualservice.accounts;

import android.accounts.AccountManager;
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

public abstract class BaseAccountFuture extends FutureTask implements AccountManagerFuture {

    /**
     * Reply channel for the remote side. It is created in the constructor so it exists before a
     * subclass's startRequest hands it over, and the same stub serves a resent request after a
     * retry reply.
     */
    public final IAccountManagerResponse responseStub;

    public final AccountManagerCallback<Bundle> callback;
    public final Activity activity;
    public final Handler handler;

    /**
     * onError treats these the same as AccountManager.ERROR_CODE_CANCELED: any of the three
     * cancels the future rather than failing it.
     */
    public static final int REMOTE_CANCEL_CODE = 101;
    public static final int LOCAL_CANCEL_CODE = 100;

    public BaseAccountFuture(Activity activity, Handler handler, AccountManagerCallback<Bundle> callback) {
        // The task body only throws. Nothing here calls run, so the outcome comes only from set,
        // setException or cancel.
        super(BaseAccountFuture::neverCalled);
        this.handler = handler;
        this.callback = callback;
        this.activity = activity;
        this.responseStub = new ManagerResponse();
    }

    public static Bundle neverCalled() throws Exception {
        throw new IllegalStateException("this should never be called");
    }

    /**
     * Sends the request and returns this future, so a caller can return start() directly. A
     * RemoteException completes the future with that exception; since it is none of the mapped
     * types, awaitBundle later rethrows it wrapped in IllegalStateException.
     */
    public final AccountManagerFuture<Bundle> start() {
        try {
            startRequest();
        } catch (RemoteException e) {
            setException(e);
        }
        return this;
    }

    public final void postCallback(Handler handlerArg,
                              AccountManagerCallback<Bundle> callbackArg, AccountManagerFuture<Bundle> futureArg) {
        // With a null handler the callback goes to the handler from AppContext.
        final Handler handler = handlerArg == null ? AppContext.getMainHandler() : handlerArg;
        handler.post(() -> runCallback(callbackArg, futureArg));
    }

    public static void runCallback(AccountManagerCallback callback,
                                    AccountManagerFuture future) {
        callback.run(future);
    }

    @Override
    public void done() {
        if (callback != null) {
            postCallback(handler, callback, BaseAccountFuture.this);
        }
    }

    /**
     * 请求应该由 {@link AccountManagerFuture} 启动的方法。
     *提供所需的功能，{@link AccountManager} 使用 {@link AccountManagerFuture} 返回值异步执行。
     *
     * @throws RemoteException if there is a communication exception.
     */
    public abstract void startRequest() throws RemoteException;

    public final Bundle awaitBundle(Long timeout, TimeUnit unit) throws OperationCanceledException,
            IOException,
            AuthenticatorException {
        Exception cause;
        try {
            // A null timeout means waiting with no limit. awaitResult passes null for both
            // arguments.
            if (timeout == null) {
                return (Bundle) get();
            }
            return (Bundle) get(timeout, unit);
        } catch (CancellationException e) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException e) {
            cause = e;
        } catch (ExecutionException e) {
            final Throwable innerCause = e.getCause();
            // Unwraps the stored failure. For example, an ERROR_CODE_NETWORK_ERROR reply becomes
            // an IOException in createError and is rethrown here unchanged, while an
            // UnsupportedOperationException is wrapped as AuthenticatorException.
            if (innerCause instanceof IOException) {
                throw (IOException) innerCause;
            } else if (innerCause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(innerCause);
            } else if (innerCause instanceof AuthenticatorException) {
                throw (AuthenticatorException) innerCause;
            } else if (innerCause instanceof RuntimeException) {
                throw (RuntimeException) innerCause;
            } else if (innerCause instanceof Error) {
                throw (Error) innerCause;
            } else {
                throw new IllegalStateException(innerCause);
            }
        } finally {
            // Runs on every exit. On a completed future, cancel has no effect. After a timeout or
            // interrupt, it completes the future as cancelled, which also runs done and posts the
            // callback.
            cancel(true /* interrupt if running */);
        }
        throw new OperationCanceledException();
    }

    public static Exception buildException(BaseAccountFuture future, int code, String message) {
        return future.createError(code, message);
    }

    public static void failWith(BaseAccountFuture future, Throwable error) {
        future.setException(error);
    }

    /**
     * Maps AccountManager error codes to the exception types awaitBundle understands. Any other
     * code, such as ERROR_CODE_REMOTE_EXCEPTION, falls through to the final
     * AuthenticatorException.
     */
    public final Exception createError(int errorCode, String errorMessage) {
        if (errorCode == AccountManager.ERROR_CODE_BAD_ARGUMENTS) {
            return new IllegalArgumentException(errorMessage);
        } else if (errorCode == AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION) {
            return new UnsupportedOperationException(errorMessage);
        } else if (errorCode == AccountManager.ERROR_CODE_INVALID_RESPONSE) {
            return new AuthenticatorException(errorMessage);
        } else if (errorCode == AccountManager.ERROR_CODE_NETWORK_ERROR) {
            return new IOException(errorMessage);
        } else {
            return new AuthenticatorException(errorMessage);
        }
    }

    @Override
    public Object getResult()
            throws AuthenticatorException, IOException, OperationCanceledException {
        return awaitResult();
    }

    public Bundle awaitResult()
            throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitBundle(null, null);
    }

    public void setBundleResult(Bundle result) {
        // A null bundle is only logged with a stack trace. It is still stored, so readers receive
        // null.
        if (result == null) {
            Logger.error("the bundle must not be null\nexception:%s", new Exception());
        }
        super.set(result);
    }

    public Bundle awaitResultTimed(long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitBundle(timeout, unit);
    }

    @Override
    public void set(Object result) {
        // A non-Bundle argument fails the cast with ClassCastException before anything is stored.
        setBundleResult((Bundle) result);
    }

    @Override
    public Object getResult(long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        return awaitResultTimed(timeout, unit);
    }

    /**
     * Binder callback given to the account service. Each call either completes the enclosing
     * future, leaves it pending while an activity runs, or resends the request.
     */
    public class ManagerResponse extends IAccountManagerResponse.Stub {

        private ManagerResponse() {}

        @Override
        public void onResult(Bundle bundle) {
            // There are three outcomes. An intent plus a non-null activity launches the intent and
            // leaves the future pending. Otherwise, a true "retry" flag resends the request.
            // Otherwise, the bundle becomes the result. With no activity, a bundle carrying an
            // intent and no retry flag is stored as the result.
            Intent intent = bundle.getParcelable("intent");
            if (intent != null && activity != null) {
                activity.startActivity(intent);
            } else if (bundle.getBoolean("retry")) {
                try {
                    startRequest();
                } catch (RemoteException e) {
                    // A failed resend is thrown out of the callback rather than completing the
                    // future.
                    throw new RuntimeException(e);
                }
            } else {
                setBundleResult(bundle);
            }
        }

        @Override
        public void onError(int code, String message) {
            // Canceled codes cancel this future instead of failing it
            if (code == AccountManager.ERROR_CODE_CANCELED || code == LOCAL_CANCEL_CODE || code == REMOTE_CANCEL_CODE) {
                // After this cancel, awaitBundle catches CancellationException and throws
                // OperationCanceledException.
                BaseAccountFuture.this.cancel(true /* mayInterruptIfRunning */);
                return;
            }
            // Other codes store the mapped exception. For example, ERROR_CODE_BAD_ARGUMENTS yields
            // IllegalArgumentException, which awaitBundle rethrows unchanged as a
            // RuntimeException.
            BaseAccountFuture.failWith(BaseAccountFuture.this, BaseAccountFuture.buildException(BaseAccountFuture.this, code, message));
        }

        public void onCheckResult(String s) {
            Logger.warn("Unimplemented method IAccountManagerResponse.Stub.onCheckResult");
        }
    }
}
