/*
 * Rewrites the arguments of intercepted service calls so that package names, uids and user ids
 * passed by the client are replaced with the values of the running process, taken from AppContext,
 * UidUtils or UserIdHelper. Static helpers scan the argument array, overwrite one matching entry
 * in place and, where they return a value, hand back the string they replaced. Most nested hooks
 * apply one or two helpers in isIntercepted and then defer to MethodInterceptor.
 * AttributionSourceHook rewrites in invokeOriginal instead, ResultCallbackHook supplies a fixed
 * result, and BinderProxyHook wraps the binder interface returned by the real call in a proxy.
 */
package com.calvitia.sdk.hook;

import android.content.AttributionSource;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.HostPackages;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;
import com.calvitia.sdk.servicehook.HookResult;
import com.calvitia.sdk.servicehook.MethodInterceptor;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MethodHook extends MethodInterceptor {
    /**
     * Matches with equals, so a subclass does not match its superclass. The first hit wins, and -1
     * means no entry matched.
     */
    public static int indexOfClass(Class[] classes, Class<?> cls) {
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    public static String spoofStringArg(Object[] objArr, int i) {
        // The search starts at index i. A result of -1 means no String was found there or later,
        // and the arguments are then left unchanged.
        int indexOfClassFrom = ArrayUtils.indexOfClassFrom(objArr, String.class, i);
        if ((indexOfClassFrom != -1 ? '6' : '`') != '`') {
            String str = (String) objArr[indexOfClassFrom];
            objArr[indexOfClassFrom] = AppContext.getPackageName();
            return str;
        }
        return null;
    }

    /**
     * Unlike spoofStringArg, a String is only replaced when PackageManagerClient reports that
     * package as installed. Strings that are not package names are skipped and the scan continues.
     */
    public static String spoofKnownStringFrom(Object[] objArr, int i) {
        if (objArr == null) {
            return null;
        }
        while (true) {
            if (!(i < objArr.length)) {
                return null;
            }
            if (objArr[i] instanceof String) {
                String str = (String) objArr[i];
                // Only the first installed name is replaced. For example, with arguments
                // ("com.example.a", "com.example.b") and only the second installed, index 1 is
                // rewritten and "com.example.b" is returned.
                if ((PackageManagerClient.getInstance().isPackageInstalled3(str) ? '\"' : 29) != 29) {
                    objArr[i] = AppContext.getPackageName();
                    return str;
                }
            }
            i++;
        }
    }

    /**
     * Does the same as spoofKnownStringFrom with a start index of 0.
     */
    public static String spoofKnownStringArg(Object[] objArr) {
        if ((objArr == null ? '#' : '/') != '/') {
            return null;
        }
        int i = 0;
        while (i < objArr.length) {
            if (objArr[i] instanceof String) {
                String str = (String) objArr[i];
                if (PackageManagerClient.getInstance().isPackageInstalled3(str)) {
                    objArr[i] = AppContext.getPackageName();
                    return str;
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Replaces the first String argument whatever its value, with no installed-package check. It
     * returns that String, or null when there is none.
     */
    public static String spoofPackageName(Object[] objArr) {
        int indexOfClass = ArrayUtils.indexOfClass(objArr, String.class);
        // With no String found the index is -1 and the method returns null before touching the
        // array.
        if ((indexOfClass != -1 ? (char) 20 : '_') != 20) {
            return null;
        }
        String str = (String) objArr[indexOfClass];
        objArr[indexOfClass] = AppContext.getPackageName();
        return str;
    }

    /**
     * Only index i is checked. Nothing is written when that slot is not an Integer, and an index
     * past either end lands in the IndexOutOfBoundsException handler.
     */
    public static void spoofIntegerAt(Object[] objArr, int i) {
        try {
            if ((objArr != null ? ':' : 'H') != 'H') {
                if ((objArr.length > 0 ? '\'' : 'H') != 'H' && (objArr[i] instanceof Integer)) {
                    objArr[i] = Integer.valueOf(UserIdHelper.getCurrentUserId());
                }
            }
        } catch (IndexOutOfBoundsException unused) {
            // index past the arguments: leave them untouched
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Searches from the end, so only the last Integer equal to num is replaced with the process
     * uid. For example, (num, 5, num) becomes (num, 5, uid).
     */
    public static void spoofUidArg(Object[] objArr, Integer num) {
        if (objArr == null) {
            return;
        }
        for (int length = objArr.length - 1; length >= 0; length--) {
            if (objArr[length] instanceof Integer && num.equals(objArr[length])) {
                objArr[length] = Integer.valueOf(AppContext.getUid());
                return;
            }
        }
    }

    // Replaces the first argument that is the boxed user id 0
    public static void spoofFirstInteger(Object[] objArr) {
        // When the current user id is 0, a 0 argument already matches it, so the method returns
        // without scanning.
        if ((UidUtils.currentUserId() == 0 ? '7' : '\n') != '\n') {
            return;
        }
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            // This is a reference comparison against the boxed 0 from Integer.valueOf, so it only
            // matches arguments that hold that same boxed instance.
            if (obj instanceof Integer && obj == Integer.valueOf(0)) {
                objArr[i] = Integer.valueOf(UidUtils.currentUserId());
                return;
            }
        }
    }

    // Replaces the last argument that is the boxed user id 0
    public static void spoofLastInteger(Object[] objArr) {
        // Same early return as spoofFirstInteger, but the scan runs backwards, so when several
        // arguments qualify only the last one is replaced.
        if ((UidUtils.currentUserId() == 0 ? 'O' : ':') != ':') {
            return;
        }
        for (int length = objArr.length - 1; length >= 0; length--) {
            Object obj = objArr[length];
            if (obj instanceof Integer && obj == Integer.valueOf(0)) {
                objArr[length] = Integer.valueOf(UidUtils.currentUserId());
                return;
            }
        }
    }

    /**
     * Does nothing unless CompatChecker allows it, or when no argument is an AttributionSource.
     */
    public static void fixAttributionSource(Object[] objArr) {
        if (!CompatChecker.isSupported()) {
            return;
        }
        int indexOfInstance = indexOfInstance(objArr, AttributionSource.class);
        if (indexOfInstance >= 0) {
            AttributionSource attributionSource2 = (AttributionSource) objArr[indexOfInstance];
            // Builds a new AttributionSource through reflection from the existing one and its next
            // link. The new instance is then put into the argument slot and receives the process
            // uid and package name.
            AttributionSource attributionSource = (AttributionSource) ReflectUtils.newInstance(AttributionSource.class, attributionSource2, attributionSource2.getNext());
            // If reflection yields null, the failure is reported on the EventBus and the original
            // argument stays in place.
            if ((attributionSource != null ? 'J' : 'N') != 'J') {
                EventBus.report("AttributionSource", "MethodHandler handleFirstLeftAttributionSource AttributionSource is null", null);
                return;
            }
            objArr[indexOfInstance] = attributionSource;
            // The uid and package name are written into the new source's internal state object,
            // read through AttributionReflect, and not into the AttributionSource itself.
            Object mAttributionSourceState = AttributionReflect.mAttributionSourceState(attributionSource);
            AttributionSourceAccessor.setUid(mAttributionSourceState, AppContext.getUid());
            AttributionSourceAccessor.setPackageName(mAttributionSourceState, AppContext.getPackageName());
        }
    }

    /**
     * Returns the first element that is an instance of cls, with exact class or subclass both
     * counting. Null elements are skipped, and a null array gives -1.
     */
    public static int indexOfInstance(Object[] objArr, Class<?> cls) {
        if ((objArr == null ? ';' : ' ') != ';') {
            int i = 0;
            while (true) {
                if (!(i < objArr.length)) {
                    return -1;
                }
                if ((objArr[i] == null ? '\f' : ')') != '\f' && objArr[i].getClass() == cls) {
                    return i;
                }
                if (cls.isInstance(objArr[i])) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    // System apps, updated system apps and host packages
    public static boolean isSystemOrHostApp(ApplicationInfo info) {
        // A null info counts as neither a system app nor a host app.
        if (info == null) {
            return false;
        }
        int flags = info.flags;
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
            return true;
        }
        return isHostPackage(info.packageName);
    }

    /**
     * The process's own package name always counts as a host package. Any other name is decided by
     * HostPackages.
     */
    public static boolean isHostPackage(String str) {
        if ((AppContext.getPackageName().equals(str) ? (char) 23 : '\n') != 23) {
            return HostPackages.isHostPackage(str);
        }
        return true;
    }

    public static class StringArgHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // Only a String naming an installed package is replaced here.
            MethodHook.spoofKnownStringArg(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class UidStringArgsHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // Runs the uid rewrite first and then replaces the first String argument, whatever its
            // value.
            MethodHook.spoofUidArg(objArr, Integer.valueOf(ClientBootstrap.getInst().getVirtualClientUid()));
            MethodHook.spoofPackageName(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class StringArgsHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            MethodHook.spoofPackageName(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class ResultCallbackHook extends MethodHook {
        /**
         * Stored at construction and returned as the value of every intercepted call.
         */
        public final Object callbackTarget;

        public ResultCallbackHook(Object obj) {
            this.callbackTarget = obj;
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean tryIntercept(Object obj, Method method, Object[] objArr, HookResult hookResult) {
            // The arguments are ignored, so every call to this hook gets the same object.
            hookResult.setValue(this.callbackTarget);
            return true;
        }
    }

    public static class IntArgHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // Only the last boxed 0 is replaced, and only when the current user id is not 0.
            MethodHook.spoofLastInteger(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class IntStringArgsHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // The user id swap runs before the package-name swap. The two helpers look at
            // different argument types, so they do not interfere with each other.
            MethodHook.spoofLastInteger(objArr);
            MethodHook.spoofKnownStringArg(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class UidArgHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // Only the last argument equal to the virtual client uid is replaced with the process
            // uid.
            MethodHook.spoofUidArg(objArr, Integer.valueOf(ClientBootstrap.getInst().getVirtualClientUid()));
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class VirtualUidHook extends MethodHook {
        /**
         * Position of the uid argument. The argument at this position must be a non-null Integer,
         * or the cast and unboxing in isIntercepted throw.
         */
        public final int uidArgIndex;

        public VirtualUidHook(int i) {
            this.uidArgIndex = i;
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            if ((((Integer) objArr[this.uidArgIndex]).intValue() == ClientBootstrap.getInst().getVirtualClientUid() ? 'O' : '@') != '@') {
                objArr[this.uidArgIndex] = Integer.valueOf(AppContext.getUid());
            }
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class FirstStringArgHook extends MethodHook {
        /**
         * Replaces the first String argument with the process package name and returns the old
         * value. Returns null when the array is null or holds no String.
         */
        public static String takeFirstString(Object[] objArr) {
            if ((objArr != null ? '\r' : 23) != 23) {
                for (int i = 0; i < objArr.length; i++) {
                    if (objArr[i] instanceof String) {
                        String str = (String) objArr[i];
                        objArr[i] = AppContext.getPackageName();
                        return str;
                    }
                }
            }
            return null;
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            takeFirstString(objArr);
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class IndexedStringArgHook extends MethodHook {
        public final int argIndex;

        public IndexedStringArgHook(int i) {
            this.argIndex = i;
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            int i = this.argIndex;
            // Unlike IndexedStringReplaceHook, only the exact position is checked. An out-of-range
            // index or a non-String value leaves the arguments unchanged.
            if (objArr != null && i >= 0 && i < objArr.length && (objArr[i] instanceof String)) {
                objArr[i] = AppContext.getPackageName();
            }
            return super.isIntercepted(obj, method, objArr);
        }
    }

    public static class IndexedStringReplaceHook extends MethodHook {
        public final int argIndex;

        public IndexedStringReplaceHook(int i) {
            this.argIndex = i;
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public boolean isIntercepted(Object obj, Method method, Object... objArr) {
            // Replaces the first String at or after argIndex, not only the one at argIndex.
            MethodHook.spoofStringArg(objArr, this.argIndex);
            boolean isIntercepted = super.isIntercepted(obj, method, objArr);
            int i = 15;
            // Passes super's result through unchanged. If it is true, i stays 15 and the method
            // returns true. If it is false, i becomes ' ' and the method returns false.
            if ((!isIntercepted ? '\'' : 'O') != 'O') {
                i = ' ';
            }
            return !(((char) i) == ' ');
        }
    }

    public static class AttributionSourceHook extends MethodHook {
        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            // The AttributionSource is rewritten just before the real call, and not in
            // isIntercepted.
            MethodHook.fixAttributionSource(objArr);
            return super.invokeOriginal(obj, method, objArr);
        }
    }

    public static abstract class BinderProxyHook extends MethodHook {
        /**
         * Subclasses supply the handler that receives the calls made on the wrapped binder
         * interface.
         */
        public abstract InvocationHandler createHandler(IInterface iInterface);

        public Object createProxy(IInterface iInterface, InvocationHandler invocationHandler) {
            // The proxy uses the returned object's class loader and the interfaces its class
            // declares directly; interfaces declared only by superclasses are not included.
            return Proxy.newProxyInstance(iInterface.getClass().getClassLoader(), iInterface.getClass().getInterfaces(), invocationHandler);
        }

        @Override // com.calvitia.sdk.servicehook.MethodInterceptor
        public Object invokeOriginal(Object obj, Method method, Object... objArr) throws Throwable {
            // The real call runs first. Only its result is wrapped, and the arguments are passed
            // through unchanged.
            Object invokeOriginal = super.invokeOriginal(obj, method, objArr);
            if (invokeOriginal == null) {
                Logger.warn(obj + "." + method.getName() + " result is null");
                return null;
            }
            // A non-null result must implement IInterface, or this cast throws ClassCastException.
            IInterface iInterface = (IInterface) invokeOriginal;
            return createProxy(iInterface, createHandler(iInterface));
        }
    }
}
