package com.calvitia.sdk.hook;

import android.os.Build;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.context.AppContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HookInstaller extends ServiceHookInvoker {
    public static long decryptKey = -8828266427034039811L;

    public HookInstaller(Object base) {
        super(base);
    }

    @Override
    public void init() {
        MethodHook.EmptyHook defaultHook = new MethodHook.EmptyHook();
        Object[] defaultHookName = new Object[1];
        decryptString("", KeyEvent.normalizeMetaState(0) + 57881, defaultHookName);
        register(((String) defaultHookName[0]).intern(), defaultHook);

        MethodHook.ArgumentProxyHandler argumentHook = new MethodHook.ArgumentProxyHandler(2) {
            @Override
            public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
                clearWorkSource(args);
                try {
                    return super.invokeOriginal(proxy, method, args);
                } catch (InvocationTargetException e) {
                    return rethrowCause(e);
                }
            }
        };
        long realtime = SystemClock.elapsedRealtime();
        Object[] argumentHookName = new Object[1];
        decryptString("", 42698 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1), argumentHookName);
        register(((String) argumentHookName[0]).intern(), argumentHook);

        MethodHook emptyHook = new MethodHook.EmptyHook() {
            @Override
            public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
                clearWorkSource(args);
                try {
                    return super.invokeOriginal(proxy, method, args);
                } catch (InvocationTargetException e) {
                    return rethrowCause(e);
                }
            }
        };
        Object[] emptyHookName = new Object[1];
        decryptString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 49223, emptyHookName);
        register(((String) emptyHookName[0]).intern(), emptyHook);

        MethodHook.BinderProxyHandler binderHook = new MethodHook.BinderProxyHandler(0) {
            @Override
            public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
                clearWorkSource(args);
                return super.invokeOriginal(proxy, method, args);
            }
        };
        Object[] binderHookName = new Object[1];
        decryptString("", 52967 - AndroidCharacter.getMirror('0'), binderHookName);
        register(((String) binderHookName[0]).intern(), binderHook);

        String manufacturer = Build.MANUFACTURER;
        Object[] vendor = new Object[1];
        decryptString("", 65027 - View.resolveSize(0, 0), vendor);
        if (manufacturer.equalsIgnoreCase(((String) vendor[0]).intern())) {
            // Vendor-specific: a package living in the virtual environment is replaced by the host package
            MethodHook packageNameHook = new MethodHook() {
                @Override
                public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
                    if (args[3] instanceof String) {
                        if (PackageManagerClient.getInstance().isPackageInstalled3((String) args[3])) {
                            args[3] = AppContext.getPackageName();
                        }
                    }
                    clearWorkSource(args);
                    return super.invokeOriginal(proxy, method, args);
                }
            };
            long vendorRealtime = SystemClock.elapsedRealtime();
            Object[] packageNameHookName = new Object[1];
            decryptString("", (vendorRealtime < 0L ? -1 : vendorRealtime == 0L ? 0 : 1) + 43596,
                    packageNameHookName);
            register(((String) packageNameHookName[0]).intern(), packageNameHook);
        }
    }

    // A SecurityException from the real call is swallowed and answered with 0; anything else is rethrown.
    public final Object rethrowCause(InvocationTargetException ex) throws Throwable {
        if (!(ex.getCause() instanceof SecurityException))
            throw ex.getCause();
        return 0;
    }

    public final void clearWorkSource(Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof WorkSource) {
                args[i] = null;
                return;
            }
        }
    }

    public static void decryptString(String encrypted, int loop, Object[] result) {
        Object oneTimeArray;

        if (encrypted != null) {
            oneTimeArray = encrypted.toCharArray();
        } else {
            oneTimeArray = encrypted;
        }

        synchronized (CipherState.lock) {
            CipherState.step = loop;
            char[] final_result = new char[((char[]) oneTimeArray).length];
            for (CipherState.index = 0; CipherState.index < ((char[]) oneTimeArray).length; CipherState.index++) {
                final_result[CipherState.index] = (char) (decryptKey ^ ((char[]) oneTimeArray)[CipherState.index]
                        ^ CipherState.index * CipherState.step);
            }
            result[0] = new String(final_result);
        }
    }
}
