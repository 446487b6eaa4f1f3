package com.calvitia.sdk.client.hook.service.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import com.calvitia.sdk.hook.ArgSanitizer;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.utils.IntentUtils;
import java.lang.reflect.Method;

/**
 * Each nested class hooks one call, and each keeps its own pair of static counters.
 */
public class ActivityManagerHooks {

    public static class SafeInvokeHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... objArr) {
            // Each counter stays in 0..127 through % 128. For example, flowCounter 0 gives step 7,
            // so flowToggle becomes 7.
            int step = flowCounter + 7;
            flowToggle = step % 128;
            int parity = step % 2;
            Object r;
            try {
                ArgSanitizer.takeFirstStringArg(objArr);
                // The index is the last position, so the call needs at least one argument.
                ArgSanitizer.replaceIntArg(objArr, objArr.length - 1);
                r = super.invoke(obj, method, objArr);
                ActivityManagerHooks.sanitizeExitInfo(r);
            } catch (Throwable e) {
                Logger.error(e);
                return null;
            }
            int nextStep = flowToggle + 111;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return r;
        }
    }

    public static class ServiceComponentHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... arg) throws Throwable {
            int step = flowCounter + 117;
            flowToggle = step % 128;
            int parity = step % 2;
            // The first argument must be an IBinder. When the bridge knows a component for it,
            // that component is returned and the real method is never called.
            IBinder binder = (IBinder) arg[0];
            ComponentName component = ServiceBridge.getInstance().getComponentName(binder);
            if (component == null) {
                int nextStep = flowToggle + 63;
                flowCounter = nextStep % 128;
                if (nextStep % 2 == 0) {
                    return method.invoke(obj, arg);
                }
                method.invoke(obj, arg);
                // never reached: the counters keep this step even
                throw null;
            }
            int nextStep = flowCounter + 65;
            flowToggle = nextStep % 128;
            int nextParity = nextStep % 2;
            return component;
        }
    }

    public static class RunningProcessUidHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object afterInvoke(Object obj, Method method, Object[] args, Object result) throws Throwable {
            int toggle = flowToggle;
            int step = toggle + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            ActivityManager.RunningAppProcessInfo procInfo;
            // Runs after the real call and overwrites the uid in the caller's own
            // RunningAppProcessInfo with the one looked up by its pid. A null first argument is
            // left alone.
            if (args[0] != null) {
                toggle += 119;
                flowCounter = toggle % 128;
                procInfo = (ActivityManager.RunningAppProcessInfo) args[0];
                procInfo.uid = ServiceBridge.getInstance().getUid(procInfo.pid);
            }
            Object ret = super.afterInvoke(obj, method, args, result);
            int nextStep = flowCounter + 27;
            flowToggle = nextStep % 128;
            int nextParity = nextStep % 2;
            return ret;
        }
    }

    public static class DirectInvokeHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... objArr) throws Throwable {
            int step = flowToggle + 13;
            flowCounter = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                ArgSanitizer.takeFirstStringArg(objArr);
                Object result = method.invoke(obj, objArr);
                int nextStep = flowCounter + 119;
                flowToggle = nextStep % 128;
                if (nextStep % 2 != 0) {
                    return result;
                }
                // never reached: the counters keep this step odd
                throw null;
            }
            ArgSanitizer.takeFirstStringArg(objArr);
            method.invoke(obj, objArr);
            // never reached: the counters keep the first step even
            throw null;
        }
    }

    public static class BooleanResultHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... objArr) {
            int step = flowToggle + 37;
            flowCounter = step % 128;
            int parity = step % 2;
            // The real method is never called. The first argument must be a non-null Integer, and
            // only 0 gives TRUE.
            if ((Integer) objArr[0] == 0) {
                int nextStep = flowCounter + 37;
                flowToggle = nextStep % 128;
                int nextParity = nextStep % 2;
                return Boolean.TRUE;
            }
            Boolean result = Boolean.FALSE;
            int nextStep = flowToggle + 105;
            flowCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                return result;
            }
            // never reached: the counters keep this step even
            throw null;
        }
    }

    public static class ExtraStreamUriHook extends ArgSanitizer {
        public static int flowCounter;
        public static int flowToggle = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            ArgSanitizer.takeFirstStringArg(args);
            ArgSanitizer.replaceLastZeroInteger(args);
            // A conversion is done only when the third argument is a Uri; the parity of the step
            // picks which slot gets converted.
            if (args[2] != null && (args[2] instanceof Uri)) {
                int step = flowCounter + 91;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    args[4] = IntentUtils.convertUri(1, (Uri) args[4], null);
                } else {
                    args[2] = IntentUtils.convertUri(0, (Uri) args[2], null);
                }
                int nextStep = flowCounter + 67;
                flowToggle = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            try {
                method.invoke(obj, args);
                return null;
            } catch (Exception e) {
                // Only a failure whose cause is a SecurityException is examined; any other failure
                // is rethrown unchanged.
                if (e.getCause() != null && e.getCause() instanceof SecurityException) {
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement stackTraceElement : stackTrace) {
                        // A match on Intent.migrateExtraStreamToClipData anywhere in the caught
                        // exception's stack trace makes the call count as done, so null is
                        // returned instead of the error.
                        if (TextUtils.equals(stackTraceElement.getClassName(), Intent.class.getName()) && TextUtils.equals(stackTraceElement.getMethodName(), "migrateExtraStreamToClipData")) {
                            int matchStep = flowCounter + 43;
                            flowToggle = matchStep % 128;
                            int matchParity = matchStep % 2;
                            return null;
                        }
                    }
                }
                throw e;
            }
        }
    }

}
