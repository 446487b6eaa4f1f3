/*
 * Forwards shortcut requests to the system shortcut service, which it reads from the platform
 * ShortcutManager, and always passes the calling process's own user id. Each call picks a
 * reflective method signature by SDK level. From S onward the service hands back an AndroidFuture,
 * which awaitResult blocks on and unwraps; before S the value comes back directly. One lazily
 * created instance is shared through getDefault.
 */
package com.calvitia.sdk.server.virtualservice.pm.shortcut;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.IShortcutService;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.RemoteException;

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.reflect.android.content.pm.ShortcutManagerRef;
import com.calvitia.sdk.reflect.android.content.pm.ShortcutServiceMethodRef;
import com.calvitia.sdk.reflect.android.content.pm.ShortcutServiceMethodRefV2;
import com.calvitia.sdk.reflect.android.os.UserHandleRef;

import java.util.concurrent.ExecutionException;

public class ShortcutServiceProxy extends IShortcutManager.Stub {


    public static ShortcutServiceProxy sServiceProxy;

    public final IShortcutService mService;

    public final String TAG = "IShortcutManagerService";

    public ShortcutServiceProxy() {
        ShortcutManager manager = (ShortcutManager) AppContext.getApplicationContext().getSystemService(Context.SHORTCUT_SERVICE);
        // The binder is read reflectively from the manager's service field, so construction needs
        // a running application context.
        mService = (IShortcutService) ShortcutManagerRef.mService.get(manager);
    }

    /**
     * Blocks the calling thread until the future completes. An ExecutionException is unwrapped to
     * its cause. Runtime exceptions and errors are rethrown unchanged, and any other throwable,
     * including an interruption, is wrapped in a RuntimeException.
     */
    public static <T> T awaitResult(AndroidFuture<T> future) {
        Object obj;
        try {
            obj = future.get();
        } catch (Throwable e) {
            Throwable cause;
            if (e instanceof ExecutionException) {
                cause = e.getCause();
            } else {
                cause = e;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
        return (T) obj;
    }


    public static ShortcutServiceProxy getDefault() {
        // Locking on the class means concurrent first callers create only one proxy.
        synchronized (ShortcutServiceProxy.class) {
            if (sServiceProxy == null) {
                sServiceProxy = new ShortcutServiceProxy();
            }
        }
        return sServiceProxy;
    }

    @Override
    public boolean addDynamicShortcuts(String packageName, ParceledListSlice<ShortcutInfo> shortcuts) {
        int userId = UserHandleRef.myUserId.invoke();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From S the binder method returns a future instead of the boolean, so the same
            // reflective call is cast differently by level.
            AndroidFuture<Boolean> future = (AndroidFuture<Boolean>) ShortcutServiceMethodRef.addDynamicShortcuts.invoke(mService, packageName, shortcuts, userId);
            return awaitResult(future);
        } else {
            return (Boolean) ShortcutServiceMethodRef.addDynamicShortcuts.invoke(mService, packageName, shortcuts, userId);
        }
    }

    @Override
    public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String packageName) throws RemoteException {
        int userId = UserHandleRef.myUserId.invoke();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AndroidFuture<ParceledListSlice<ShortcutInfo>> future = (AndroidFuture<ParceledListSlice<ShortcutInfo>>) ShortcutServiceMethodRef.getDynamicShortcuts.invoke(mService, packageName, userId);
            return awaitResult(future);
        } else {
            return (ParceledListSlice<ShortcutInfo>) ShortcutServiceMethodRef.getDynamicShortcuts.invoke(mService, packageName, userId);
        }
    }


    @Override
    public boolean requestPinShortcut(String packageName, ShortcutInfo info, IntentSender resultIntent) throws RemoteException {
        int userId = UserHandleRef.myUserId.invoke();
        // Above S_V2 the service takes a caller-supplied future as a sixth argument and completes
        // it with a string.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // Newer platforms report the result through an extra future argument
            AndroidFuture<String> future = new AndroidFuture<>();
            ShortcutServiceMethodRefV2.requestPinShortcut.invoke(mService, packageName, info, resultIntent, userId, future);
            String result = awaitResult(future);
            // parseBoolean yields true only for "true" in any case, so a null or other string
            // counts as not pinned.
            return Boolean.parseBoolean(result);
        } else {
            Object obj = ShortcutServiceMethodRef.requestPinShortcut.invoke(mService, packageName, info, resultIntent, userId);
            // Between S and S_V2 the five-argument call returns a future; below S it returns the
            // boolean itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AndroidFuture<Boolean> future = (AndroidFuture<Boolean>) obj;
                return awaitResult(future);
            }
            return (boolean) obj;
        }
    }

}
