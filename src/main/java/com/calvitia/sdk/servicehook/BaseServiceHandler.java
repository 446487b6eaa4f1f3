/*
 * Puts a dynamic proxy in front of a service interface object, with this handler receiving every
 * call; invoke itself is left to subclasses. A hook is looked up by method name first, then falls
 * back to one handler-wide hook. attach also builds a DelegateBinder that forwards transactions to
 * the object's real binder but hands out the proxy as the local interface. It registers a hook so
 * that asBinder on the proxy returns that binder. The logging helpers print only when the static
 * debugEnabled flag is set, skipping the listed classes and method names.
 */
package com.calvitia.sdk.servicehook;

import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.pm.ParceledListSliceMirror;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseServiceHandler implements InvocationHandler {

    /**
     * Built once in getProxy and cached; changing target afterwards does not rebuild it.
     */
    public Object proxy;
    public Object target;
    public IBinder binder;
    public InvocationHook hook;
    /**
     * Keyed by bare method name, so all overloads of a name share one hook.
     */
    public Map<String, InvocationHook> methodHooks = new HashMap<>();
    public String name;

    public static boolean debugEnabled;

    public static final List<String> ignoredClasses = Arrays.asList("libcore.io.BlockGuardOs");

    public static final List<String> ignoredMethods = Arrays.asList("getuid", "getpid", "refContentProvider", "serviceDoneExecuting", "startService", "checkPermissionWithToken", "asBinder");

    /**
     * init runs before setTarget, so overrides see target as null and can only register hooks.
     */
    private BaseServiceHandler() {
        this.init();
    }

    public BaseServiceHandler(Object obj) {
        this();
        setTarget(obj);
    }

    public void init() {

    }

    public IBinder getBinder() {
        return binder;
    }

    public Object getProxy() {
        if (proxy == null) {
            // The proxy implements every interface ReflectUtils reports for the target class,
            // loaded by the target's class loader.
            proxy = Proxy.newProxyInstance(target.getClass().getClassLoader(), ReflectUtils.getAllInterface(target.getClass()), this);
        }
        return proxy;
    }

    public void setName(String name) {
        // A null or empty name is ignored and the previous name is kept.
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
    }

    public String getName() {
        return name;
    }

    public void setHook(InvocationHook hook) {
        // A null hook is ignored. A second non-null hook throws, so the handler-wide hook can be
        // set only once.
        if (hook == null) {
            return;
        }
        if (this.hook != null) {
            Logger.error("call twice");
            throw new IllegalArgumentException("call twice");
        }
        this.hook = hook;
    }

    public void putMethodHook(String methodName, InvocationHook invocationHook) {
        // The first registration wins; later ones are logged and dropped. createBinder bypasses
        // this check for asBinder.
        if (methodHooks.containsKey(methodName)) {
            Logger.warn("method already exist: " + methodName);
            return;
        }
        methodHooks.put(methodName, invocationHook);
    }

    public void afterInvoke(String className, String methodName, Object[] args, Object originResult, boolean isActive, long startTime) {
        if (debugEnabled) {
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    // startTime is the value returned by logBeforeInvoke. A 35 ms call on the
                    // thread named "main" gets " [slow]", while exactly 20 ms does not.
                    long cost = SystemClock.uptimeMillis() - startTime;
                    String threadName = Thread.currentThread().getName();
                    String slowMark = "main".equals(threadName) && cost > 20L ? " [slow]" : "";
                    Logger.debug(className + "." + methodName + "(" + Arrays.toString(args) + ") = " + stringify(originResult) + " | afterInvokeMethod isActive = " + isActive + " | cost = " + cost + "ms" + slowMark + " | thread = " + threadName);
                }
            } catch (Throwable e) {
                Logger.warn(className + "." + methodName + " -> afterInvokeMethod -> " + e.getMessage());
            }
        }
    }

    public final String stringify(Object result) {
        if (result == null) {
            return null;
        }
        if (result instanceof Object[]) {
            return Arrays.toString((Object[]) result);
        } else if (result instanceof ParceledListSlice) {
            // A ParceledListSlice prints its inner list, read through the mirror.
            return ParceledListSliceMirror.getList.invoke(result).toString();
        } else {
            return result.toString();
        }
    }

    public void logException(String className, String methodName, Object[] args, Exception e) {
        if (debugEnabled) {
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    Logger.warn(className + "." + methodName + "(" + Arrays.toString(args) + ") | exceptionInvokeMethod = " + Log.getStackTraceString(e));
                }
            } catch (Throwable e1) {
                Logger.warn(className + "." + methodName + " -> exceptionInvokeMethod -> " + e1.getMessage());
            }
        }
    }

    public long logBeforeInvoke(String className, String methodName, Object[] args, boolean isActive) {
        long ctime = SystemClock.uptimeMillis();
        if (debugEnabled) {
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    Logger.debug(className + "." + methodName + "(" + Arrays.toString(args) + ") | beforeInvokeMethod isActive = " + isActive);
                }
            } catch (Throwable e) {
                Logger.warn(className + "." + methodName + " -> beforeInvokeMethod -> " + e.getMessage());
            }
        }
        // The start time is returned even with logging off, so callers can always pass it on to
        // afterInvoke.
        return ctime;
    }

    public InvocationHook findHook(Method method) {
        // A per-method hook takes priority over the handler-wide hook; returns null when neither
        // exists.
        InvocationHook methodHook = methodHooks.get(method.getName());
        if (methodHook != null) {
            return methodHook;
        }
        if (hook != null) {
            return hook;
        }
        return null;
    }

    public void setTarget(Object object) {
        // target is assigned before the null check, so a null argument clears the old target and
        // then throws.
        this.target = object;
        if (object == null) {
            throw new IllegalArgumentException("object not set");
        }
        Class<?>[] allInterface = ReflectUtils.getAllInterface(object.getClass());
        // The proxy needs at least one interface to implement, so a target without any is rejected
        // here.
        if (allInterface == null || allInterface.length == 0) {
            throw new IllegalArgumentException("object not implement any interface");
        }
    }

    public void attach(IInterface iInterface) {
        this.target = iInterface;
        createBinder();
    }

    public void createBinder() {
        if (target == null) {
            throw new IllegalArgumentException("binder not set");
        }
        // asBinder is called on the raw target rather than the proxy, which keeps the real binder
        // as the delegate and avoids going through the hook.
        this.binder = new DelegateBinder(((IInterface) target).asBinder(), (IInterface) getProxy());
        // A plain put overwrites any asBinder hook registered earlier through putMethodHook.
        methodHooks.put("asBinder", new AsBinderHook());
    }

    public class AsBinderHook extends InvocationHook {
        @Override
        public boolean tryShortCircuit(Object proxy, Method method, Object[] args, ResultHolder holder) {
            // Before createBinder has run, binder is null, so asBinder passes through to the real
            // object.
            if (binder != null) {
                holder.setValue(binder);
                return true;
            }
            return false;
        }
    }
}
