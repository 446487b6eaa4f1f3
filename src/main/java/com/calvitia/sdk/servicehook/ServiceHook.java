package com.calvitia.sdk.servicehook;

import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.pm.PackageReflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invocation handler behind a service proxy. Methods are matched to interceptors by name only, so
 * all overloads of a method share one interceptor.
 */
public abstract class ServiceHook implements InvocationHandler {
    public String serviceName;
    public Object target;
    public IBinder binder;
    public Object proxy;
    public Map<String, InvocationHook> methodInterceptors;
    public InvocationHook fallbackInterceptor;
    public static final List<String> ignoredClasses = Arrays.asList(
            "libcore.io.BlockGuardOs"
    );
    /**
     * These names only suppress debug logging. They have no effect on interception.
     */
    public static final List<String> ignoredMethods = Arrays.asList(
            "getuid", "getpid", "refContentProvider", "serviceDoneExecuting", "startService",
            "checkPermissionWithToken", "asBinder"
    );
    public static boolean debugLogging = false;

    public ServiceHook(Object target) {
        this();
        attachTarget(target);
    }

    /**
     * init() runs here, before attachTarget and before any subclass field initializers. Overrides
     * must not rely on target or on their own fields.
     */
    private ServiceHook() {
        methodInterceptors = new HashMap<>();
        init();
    }

    public void init() {
    }

    public String getServiceName() {
        return serviceName;
    }

    public final String toLogString(Object result) {
        String logString = null;
        if (result == null) {
            logString = null;
        } else if (result instanceof Object[]) {
            logString = Arrays.toString((Object[]) result);
        } else if (result instanceof ParceledListSlice) {
            logString = PackageReflect.getList.invoke(result).toString();
        } else {
            logString = result.toString();
        }
        return logString;
    }

    /**
     * The first registration for a name wins, and later ones are logged and ignored. buildBinder
     * is the exception, because it puts its asBinder interceptor directly.
     */
    public void registerMethod(String method, InvocationHook interceptor) {
        if (methodInterceptors.containsKey(method)) {
            Logger.warn("method already exist: " + method);
            return;
        }
        methodInterceptors.put(method, interceptor);
    }

    public long beforeInvokeMethod(String className, String methodName, Object[] args, boolean isHooked) {
        long begin = SystemClock.uptimeMillis();
        if (debugLogging)
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    Logger.debug(className + "." + methodName + "(" + Arrays.toString(args) + ") | beforeInvokeMethod isActive = " + isHooked);
                }
            } catch (Throwable throwable) {
                Logger.warn(className + "." + methodName + " -> beforeInvokeMethod -> " + throwable.getMessage());
            }
        return begin;
    }

    public InvocationHook findInterceptor(Method method) {
        InvocationHook interceptor = methodInterceptors.get(method.getName());
        return interceptor != null ? interceptor : fallbackInterceptor != null ? fallbackInterceptor : null;
    }

    /**
     * The proxy built earlier is kept. Only the DelegatingBinder is rebuilt around the new
     * target's binder.
     */
    public void setTarget(IInterface hookInterface) {
        target = hookInterface;
        buildBinder();
    }

    public IBinder getBinder() {
        return binder;
    }

    /**
     * Makes asBinder() on the proxy return the DelegatingBinder, so the proxy and its binder point
     * at each other.
     */
    public class BinderInterceptor extends MethodInterceptor {
        @Override
        public boolean tryIntercept(Object who, Method method, Object[] args, HookResult result) {
            if (binder != null) {
                result.setValue(binder);
                return true;
            }
            return false;
        }
    }

    public void buildBinder() {
        if (target == null)
            throw new IllegalArgumentException("binder not set");
        binder = new DelegatingBinder(((IInterface) target).asBinder(), (IInterface) getProxy());
        methodInterceptors.put("asBinder", new BinderInterceptor());
    }

    public Object getProxy() {
        if (proxy == null) {
            // Built once, and its interface list comes from the target class at that moment.
            proxy = Proxy.newProxyInstance(target.getClass().getClassLoader(), ReflectUtils.getAllInterface(target.getClass()), this);
        }
        return proxy;
    }

    /**
     * Passing null does nothing. A second non-null fallback throws.
     */
    public void setFallbackInterceptor(InvocationHook interceptor) {
        if (interceptor == null) {
            return;
        }
        if (fallbackInterceptor != null) {
            Logger.error("call twice");
            throw new IllegalArgumentException("call twice");
        }
        fallbackInterceptor = interceptor;
    }

    public void attachTarget(Object object) {
        target = object;
        if (target == null)
            throw new IllegalArgumentException("object not set");
        Class<?>[] interfaces = ReflectUtils.getAllInterface(target.getClass());
        if (interfaces == null || interfaces.length == 0)
            throw new IllegalArgumentException("object not implement any interface");
    }

    public void setServiceName(String serviceName) {
        // An empty or null name leaves the existing name unchanged.
        if (!TextUtils.isEmpty(serviceName)) {
            this.serviceName = serviceName;
        }
    }

    public void onInvokeException(String className, String methodName, Object[] args, Exception exception) {
        if (debugLogging)
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    Logger.warn(className + "." + methodName + "(" + Arrays.toString(args) + ") | exceptionInvokeMethod = " + Log.getStackTraceString(exception));
                }
            } catch (Throwable throwable) {
                Logger.warn(className + "." + methodName + " -> exceptionInvokeMethod -> " + throwable.getMessage());
            }
    }

    public void afterInvokeMethod(String className, String methodName, Object[] args, Object result, boolean isHooked, long begin) {
        if (debugLogging)
            try {
                if (!ignoredClasses.contains(className) && !ignoredMethods.contains(methodName)) {
                    long time = SystemClock.uptimeMillis() - begin;
                    String thread = Thread.currentThread().getName();
                    // "[slow]" marks calls on the main thread that took more than 20 ms.
                    Logger.debug(className + "." + methodName + "(" + Arrays.toString(args) + ") = " + toLogString(result) + " | afterInvokeMethod isActive = " + isHooked + " | cost = " + time + "ms" + (("main".equals(thread) && time > 20) ? " [slow]" : "") + " | thread = " + thread);
                }
            } catch (Throwable throwable) {
                Logger.warn(className + "." + methodName + " -> afterInvokeMethod -> " + throwable.getMessage());
            }
    }
}
