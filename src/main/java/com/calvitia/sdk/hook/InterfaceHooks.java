package com.calvitia.sdk.hook;

import android.os.IInterface;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.servicehook.BaseServiceHandler;

import java.lang.reflect.Method;

public class InterfaceHooks {

    public static class PackageNameHook extends InterfaceWrapHook {
        public static int lastValue;
        public static int baseValue = 1;

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            if (args[0] instanceof String) {
                int i = baseValue + 45;
                lastValue = i % 128;
                if (i % 2 == 0) {
                    args[0] = ContextHolder.getPackageName();
                } else {
                    args[1] = ContextHolder.getPackageName();
                }
            }
            Object invokeHook = super.invokeHook(who, method, args);
            int i2 = baseValue + 75;
            lastValue = i2 % 128;
            return invokeHook;
        }
    }

    public static class StringArgHook extends HookBuilder {
        public static int lastValue;
        public static int baseValue = 1;

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            if (args[0] instanceof String) {
                int i = lastValue + 71;
                baseValue = i % 128;
                args[0] = ContextHolder.getPackageName();
            }
            Object invoke = method.invoke(who, args);
            int i2 = baseValue + 11;
            lastValue = i2 % 128;
            if (i2 % 2 == 0) {
                return invoke;
            }
            throw null;
        }
    }

    public static class InterfaceWrapHook extends HookBuilder {
        public static int lastValue;
        public static int baseValue = 1;

        @Override
        public Object invokeHook(Object who, Method method, Object... args) throws Throwable {
            int i = lastValue + 115;
            baseValue = i % 128;
            if (i % 2 != 0) {
                Object invoke = method.invoke(who, args);
                if (invoke instanceof IInterface) {
                    int i2 = lastValue + 125;
                    baseValue = i2 % 128;
                    if (i2 % 2 != 0) {
                        return wrapInterface((IInterface) invoke);
                    }
                    wrapInterface((IInterface) invoke);
                    throw null;
                }
                return invoke;
            }
            boolean isInterface = method.invoke(who, args) instanceof IInterface;
            throw null;
        }

        public final Object wrapInterface(IInterface iInterface) {
            BaseServiceHandler baseServiceHandler = new ServiceHookImpl(iInterface);
            baseServiceHandler.createBinder();
            Object proxy = baseServiceHandler.getProxy();
            int i = baseValue + 119;
            lastValue = i % 128;
            if (i % 2 == 0) {
                return proxy;
            }
            int i2 = 40 / 0;
            return proxy;
        }
    }
}
