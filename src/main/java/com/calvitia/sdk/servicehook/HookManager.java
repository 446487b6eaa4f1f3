package com.calvitia.sdk.servicehook;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectMethod2;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.os.ServiceManagerRef;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of hooked system services, keyed by service name. Each hook's binder is also placed in
 * ServiceManager's cache so that later lookups return it.
 */
public class HookManager {
    public static final Map<String, ServiceHook> hooks = new HashMap<>();
    public static final String[] serviceFieldNames = {"sService", "mService"};

    /**
     * Returns null when no hook is registered under this name.
     */
    public static IBinder getHookedBinder(String serviceName) {
        if (hasHook(serviceName)) {
            return hooks.get(serviceName).getBinder();
        }
        return null;
    }

    public static void hookService(String name, Class<? extends ServiceHook> hookClass, ReflectMethod2<IInterface> getService) {
        try {
            // A hook counts as installed only while ServiceManager's cache still holds this hook's
            // binder. If the cache entry was replaced, the service is hooked again.
            if (isHookInstalled(name)) {
                return;
            }
            if (getService != null) {
                // getService turns the real service binder into its interface. registerHook skips
                // the call when the real binder is missing or is already a DelegatingBinder.
                registerHook(name, (binder) -> createHookFromBinder(getService, hookClass, binder), true);
                refreshSystemService(name);
            } else {
                Logger.warn("hook service [" + name + "], interface is null, skip hook service");
            }
        } catch (Exception e) {
            Logger.error("hook service [" + name + "] failed, class = " + hookClass + ", " + e.getMessage());
        }
    }

    public static ServiceHook createHookFromBinder(ReflectMethod2 getService, Class hookClass, IBinder binder) {
        IInterface inf = (IInterface) getService.invoke(binder);
        return (ServiceHook) ReflectUtils.newInstance(hookClass, inf);
    }

    public static void hookServiceInterface(String name, Class<? extends ServiceHook> hookClass, IInterface service) {
        try {
            if (isHookInstalled(name)) {
                return;
            }
            if (service != null) {
                // checkHookBefore is false, so the hook is built even when no real binder is found
                // or the current one is already a DelegatingBinder. The binder argument is ignored
                // here.
                registerHook(name, (binder) -> createHookFromInterface(hookClass, service, binder), false);
                refreshSystemService(name);
            } else {
                Logger.warn("service is null, skip hook service: " + name);
            }
        } catch (Exception e) {
            Logger.error("hook service failed: " + name + " class = " + hookClass + ", " + e.getMessage());
        }
    }

    public static ServiceHook createHookFromInterface(Class hookClass, IInterface service, IBinder binder) {
        return (ServiceHook) ReflectUtils.newInstance(hookClass, service);
    }

    public static boolean hasHook(String serviceName) {
        return hooks.containsKey(serviceName);
    }

    public static IInterface getHookedInterface(String serviceName) {
        if (hasHook(serviceName)) {
            return (IInterface) hooks.get(serviceName).getProxy();
        }
        return null;
    }

    public static void refreshSystemService(String serviceName) {
        try {
            Object manager = null;
            try {
                manager = AppContext.getApplicationContext().getSystemService(serviceName);
            } catch (Exception ignored) {
            }
            if (manager != null && hasHook(serviceName)) {
                Object hooked = hooks.get(serviceName).getProxy();
                for (String name : serviceFieldNames) {
                    if (ReflectUtils.hasField(manager.getClass(), name)) {
                        Field service = ReflectUtils.getField(manager.getClass(), name);
                        if (IInterface.class.isAssignableFrom(service.getType())
                                && hooked == service.get(manager)) {
                            service.set(manager, hooked);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isHookInstalled(String name) {
        if (hooks.containsKey(name)) {
            return ServiceManagerRef.sCache.get().get(name) == hooks.get(name).getBinder();
        }
        return false;
    }


    public static void registerHook(String serviceName, HookFactory factory, boolean checkHookBefore) {
        Object service = null;
        try {
            service = ServiceManagerRef.checkService.invoke(serviceName);
        } catch (Throwable ignored) {
        }
        // Reads as (service != null && not a DelegatingBinder) || !checkHookBefore. The check
        // stops a hook from wrapping another hook's binder.
        if (service != null && !(service instanceof DelegatingBinder) || !checkHookBefore) {
            ServiceHook hook = factory.createHook((IBinder) service);
            // buildBinder must run before cacheBinder, since getBinder returns null until it has.
            hook.buildBinder();
            hook.setServiceName(serviceName);
            cacheBinder(serviceName, hook.getBinder());
            hooks.put(serviceName, hook);
        }
    }

    public static void cacheBinder(String serviceName, IBinder binder) {
        try {
            ServiceManagerRef.sCache.get().put(serviceName, binder);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
