package com.calvitia.sdk.hook;

import android.content.AttributionSource;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClientManager;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.PackageFilter;
import com.calvitia.sdk.event.EventReporter;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UserIdUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionSourceReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;
import com.calvitia.sdk.servicehook.InvocationHook;
import com.calvitia.sdk.servicehook.ResultHolder;
import com.calvitia.sdk.utils.ArgUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Base for hooks that rewrite a call's arguments in place before the call goes on. The static
 * helpers change the array they are given, and the string ones return the value they swapped out,
 * or null if nothing changed.
 */
public class HookBuilder extends InvocationHook {

    public static class StringArgHook extends HookBuilder {
        public final int argIndex;

        public StringArgHook(int paramIndex) {
            this.argIndex = paramIndex;
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            // Swap the string at the given index for the host package name
            if (args != null && argIndex >= 0 && argIndex < args.length && args[argIndex] instanceof String) {
                // Replaces only at this exact index and only if it holds a String, with no install
                // check. ArgIndexHook instead searches from the index onward.
                args[argIndex] = ContextHolder.getHostPackageName();
            }
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class ArgIndexHook extends HookBuilder {
        public final int argIndex;

        public ArgIndexHook(int paramIndex) {
            argIndex = paramIndex;
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            takeStringAt(args, argIndex);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class PackageHook extends HookBuilder {
        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            takeFirstString(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class PackageArgHook extends HookBuilder {
        public PackageArgHook() {
            super();
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            takeFirstStringArg(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class UidPackageHook extends HookBuilder {
        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            // The uid and the first String are in different slots, so the two rewrites do not
            // affect each other.
            replaceUidArg(args, com.calvitia.sdk.client.VirtualClientManager.getInst().getVirtualClientUid());
            takeFirstString(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class ZeroArgHook extends HookBuilder {
        public ZeroArgHook() {
            super();
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            replaceLastZeroInteger(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class UidReplacer extends HookBuilder {
        public final int uidIndex;

        public UidReplacer(int paramIndex) {
            this.uidIndex = paramIndex;
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            // Expects an Integer at uidIndex; any other uid is passed through unchanged.
            Object arg = args[this.uidIndex];

            boolean virtualUid = (Integer) arg == VirtualClientManager.getInst().getVirtualClientUid();

            if (!virtualUid)
                return super.shouldShortCircuit(proxy, method, args);

            args[this.uidIndex] = ContextHolder.getHostUid();
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class SanitizeAllHook extends HookBuilder {
        public SanitizeAllHook() {
            super();
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            replaceLastZeroInteger(args);
            takeFirstStringArg(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static void replaceZeroInteger(Object[] objects) {
        // With user id 0 a matching zero would be replaced by 0 anyway, so the scan is skipped.
        // objects must not be null here.
        if (UserIdUtils.getUserId() == 0)
            return;

        // Replace the first boxed zero (identity comparison) with the user id
        for (int i = 0; i < objects.length; i++) {
            Object obj = objects[i];
            // Only the first zero changes. With user id 10, ("a", 0, 0) becomes ("a", 10, 0).
            if (obj instanceof Integer && (obj == (Integer) 0)) {
                objects[i] = UserIdUtils.getUserId();
                return;
            }
        }
    }

    public static void replaceUidArg(Object[] objects, Integer uid) {
        if (objects == null)
            return;

        // Replace the last argument equal to uid with the host uid
        for (int i = objects.length - 1; i >= 0; i--) {
            Object obj = objects[i];
            if (obj instanceof Integer && uid.equals(obj)) {
                objects[i] = ContextHolder.getHostUid();
                break;
            }
        }
    }

    public static void replaceLastZeroInteger(Object[] objects) {
        if (UserIdUtils.getUserId() == 0) {
            return;
        }

        // Replace the last boxed zero (identity comparison) with the user id
        for (int i = objects.length - 1; i >= 0; i--) {
            Object obj = objects[i];
            if (obj instanceof Integer && (obj == (Integer) 0)) {
                objects[i] = UserIdUtils.getUserId();
                break;
            }
        }
    }

    public static boolean isTrustedPackage(String s) {
        // The host package passes without consulting PackageFilter.
        if (!ContextHolder.getHostPackageName().equals(s)) {
            return PackageFilter.isAllowed(s);
        }
        return true;
    }

    public static boolean isTrustedApp(ApplicationInfo applicationInfo) {
        if (applicationInfo == null) {
            return false;
        }

        int flags = applicationInfo.flags;

        // System and updated system apps pass whatever their package name. A null info never
        // passes.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }
        return isTrustedPackage(applicationInfo.packageName);
    }

    public static String sanitizeStringFrom(Object[] objects, int i) {
        if (objects == null) {
            return null;
        }
        // Starts at index i. Only strings that isPackageInstalled2 accepts are swapped, so other
        // strings before the match are left as they are.
        while (i < objects.length) {
            Object obj = objects[i];
            if (obj instanceof String) {
                String str = (String) obj;

                if (PackageServiceClient.getInstance().isPackageInstalled2(str)) {
                    objects[i] = ContextHolder.getHostPackageName();
                    return str;
                }
            }
            i++;
        }
        return null;
    }

    public static void fixAttributionSource(Object[] objects) {
        if (CompatChecker.supportsAttributionSource()) {
            // Only the first AttributionSource argument is rewritten.
            int indexOfInstance = indexOfInstance(objects, AttributionSource.class);

            if (indexOfInstance >= 0) {
                AttributionSource attributionSource = (AttributionSource) objects[indexOfInstance];
                // Copy the source together with its next source, then point the copy at the host
                AttributionSource attributionSource2 = (AttributionSource) ReflectUtils.newInstance(AttributionSource.class,
                        attributionSource, attributionSource.getNext());

                // If the copy cannot be built, the failure is reported and the call goes on with
                // the caller's source unchanged.
                if (attributionSource2 == null) {
                    EventReporter.report("AttributionSource",
                            "MethodHandler handleFirstLeftAttributionSource AttributionSource is null", null);
                } else {
                    // The new instance replaces the argument before its state is rewritten to the
                    // host uid and package.
                    objects[indexOfInstance] = attributionSource2;
                    Object attributionSourceState = AttributionSourceReflect.mAttributionSourceState(attributionSource2);
                    AttributionSourceAccessor.setUid(attributionSourceState, ContextHolder.getHostUid());
                    AttributionSourceAccessor.setPackageName(attributionSourceState, ContextHolder.getHostPackageName());
                }
            }
        }
    }

    public static void replaceIntArg(Object[] objects, int i) {
        if (objects == null) return;
        try {
            // An index past the end is caught below and leaves the array unchanged.
            if (objects.length <= 0) return;

            if (objects[i] instanceof Integer) {
                objects[i] = ArgReplacements.intArg();
            }
        } catch (IndexOutOfBoundsException e) {
            // index outside the arguments: nothing to replace
        } catch (Exception e2) {
            Logger.logException(e2);
        }
    }

    public static String takeFirstString(Object[] objects) {
        // Swaps the first String whatever its value. takeFirstStringArg swaps only a String that
        // passes the install check.
        int index = ArgUtils.indexOfType(objects, String.class);

        if (index == -1) {
            return null;
        }

        String str = (String) objects[index];
        objects[index] = ContextHolder.getHostPackageName();
        return str;
    }

    public static int indexOfClass(Class[] clsArr, Class<?> cls) {
        for (int i = 0; i < clsArr.length; i++) {
            // Exact class match; subclasses and interfaces do not count.
            if (clsArr[i].equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfInstance(Object[] objects, Class<?> cls) {
        if (objects == null) {
            return -1;
        }
        for (int i = 0; i < objects.length; i++) {
            Object obj = objects[i];
            if (obj != null && obj.getClass() == cls) {
                return i;
            }
            if (cls.isInstance(obj)) {
                return i;
            }
        }
        return -1;
    }

    public static String takeFirstStringArg(Object[] objArr) {
        if (objArr == null) {
            return null;
        }
        for (int i = 0; i < objArr.length; i++) {
            if (objArr[i] instanceof String) {
                String str = (String) objArr[i];
                if (PackageServiceClient.getInstance().isPackageInstalled2(str)) {
                    objArr[i] = ContextHolder.getHostPackageName();
                    return str;
                }
            }
        }
        return null;
    }

    public static String takeStringAt(Object[] objArr, int i) {
        // Swaps the first String found by ArgUtils.indexOfTypeFrom starting at i, not necessarily
        // the one at i.
        int index = ArgUtils.indexOfTypeFrom(objArr, String.class, i);

        if (index != -1) {
            String str = (String) objArr[index];
            objArr[index] = ContextHolder.getHostPackageName();
            return str;
        }
        return null;
    }

    public static class AttributionSourceHook extends HookBuilder {
        public AttributionSourceHook() {
            super();
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            // Runs on every call just before the original method, not in the short-circuit step.
            fixAttributionSource(args);
            return super.invokeOriginal(proxy, method, args);
        }
    }

    public static class UidSanitizeHook extends HookBuilder {
        public UidSanitizeHook() {
            super();
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            replaceUidArg(args, VirtualClientManager.getInst().getVirtualClientUid());
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public static class ResultHook extends HookBuilder {
        public final Object value;

        public ResultHook(Object obj) {
            value = obj;
        }

        @Override
        public boolean tryShortCircuit(Object proxy, Method method, Object[] args, ResultHolder result) {
            // Answers every call with the fixed value and returns true, whatever the arguments.
            result.setValue(value);
            return true;
        }
    }

    public static class FirstStringHook extends HookBuilder {

        /**
         * Same as takeFirstString: the first String is swapped with no install check.
         */
        public static String replaceFirstString(Object[] objArr) {
            if (objArr == null) {
                return null;
            }
            for (int i = 0; i < objArr.length; i++) {
                if (objArr[i] instanceof String) {
                    String str = (String) objArr[i];
                    objArr[i] = ContextHolder.getHostPackageName();
                    return str;
                }
            }
            return null;
        }

        @Override
        public boolean shouldShortCircuit(Object proxy, Method method, Object... args) {
            replaceFirstString(args);
            return super.shouldShortCircuit(proxy, method, args);
        }
    }

    public abstract static class BinderProxyHook extends HookBuilder {
        public BinderProxyHook() {
            super();
        }

        @Override
        public Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            Object result = super.invokeOriginal(proxy, method, args);
            // A null result is logged and returned as is, with no proxy around it.
            if (result == null) {
                Logger.log(proxy + "." + method.getName() + " result is null");
                return null;
            }
            // The result must implement IInterface, otherwise this cast throws ClassCastException.
            IInterface iInterface = (IInterface) result;
            return createProxy(iInterface, createHandler(iInterface));
        }

        public Object createProxy(IInterface iInterface, InvocationHandler invocationHandler) {
            // getInterfaces lists only the interfaces declared directly on the result's class, so
            // the proxy implements just those.
            return Proxy.newProxyInstance(iInterface.getClass().getClassLoader(), iInterface.getClass().getInterfaces(), invocationHandler);
        }

        public abstract InvocationHandler createHandler(IInterface binder);
    }
}
