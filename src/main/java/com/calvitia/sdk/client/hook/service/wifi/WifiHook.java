/*
 * Two chained HookBase subclasses rewrite Wi-Fi call arguments in place before normal
 * interception. For a WifiProxyHandler call, known string arguments are spoofed first when
 * CompatChecker.isSupported(), then the first WorkSource argument is set to null, then
 * HookBase.intercept runs.
 */
package com.calvitia.sdk.client.hook.service.wifi;

import android.os.WorkSource;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.HookBase;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

public class WifiHook {

    public static class WifiMethodHook extends HookBase {

        @Override
        public boolean beforeCall(Object obj, Method method, Object[] args) {
            // Adds nothing to the base pre-call check.
            return super.beforeCall(obj, method, args);
        }

        @Override
        public Object intercept(Object obj, Method method, Object... args) throws Throwable {
            // Only the first WorkSource is cleared; for args {String, WorkSource} the index is 1,
            // giving {String, null}.
            int index = ArrayUtils.indexOfInstance(args, WorkSource.class);
            if (index >= 0) {
                args[index] = null;
            }
            return super.intercept(obj, method, args);
        }
    }

    public static class WifiProxyHandler extends WifiMethodHook {

        @Override
        public Object intercept(Object obj, Method method, Object[] args) throws Throwable {
            if (CompatChecker.isSupported()) {
                // Edits args in place, so WifiMethodHook receives the changed array.
                HookBase.spoofKnownStringArg(args);
            }
            return super.intercept(obj, method, args);
        }
    }
}
