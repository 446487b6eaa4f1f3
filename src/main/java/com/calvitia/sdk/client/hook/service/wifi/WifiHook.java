package com.calvitia.sdk.client.hook.service.wifi;

import android.os.WorkSource;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

public class WifiHook {

    public static class WifiMethodHook extends HookBuilder {

        @Override
        public boolean shouldShortCircuit(Object obj, Method method, Object[] args) {
            return super.shouldShortCircuit(obj, method, args);
        }

        @Override
        public Object invokeOriginal(Object obj, Method method, Object... args) throws Throwable {
            int index = ArrayUtils.indexOfInstance(args, WorkSource.class);
            if (index >= 0) {
                args[index] = null;
            }
            return super.invokeOriginal(obj, method, args);
        }
    }

    public static class WifiProxyHandler extends WifiMethodHook {

        @Override
        public Object invokeOriginal(Object obj, Method method, Object[] args) throws Throwable {
            if (CompatChecker.isSupported()) {
                HookBuilder.takeFirstStringArg(args);
            }
            return super.invokeOriginal(obj, method, args);
        }
    }
}
