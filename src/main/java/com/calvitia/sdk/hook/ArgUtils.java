package com.calvitia.sdk.hook;

import android.app.SyncNotedAppOp;
import android.os.Build;
import android.os.Bundle;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.gms.StringTable;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionSourceReflect;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Method hooks that replace caller package / uid arguments before the real call.
 */
public class ArgUtils {
    public static int flowCounter;
    public static int flowSeed = 1;

    public static void fillArg(Object[] p, int i) {
        int i2 = flowCounter + 49;
        flowSeed = i2 % 128;
        int i3 = i2 % 2 == 0 ? 1 : 0;
        fillArgSlot(p, i);
        if (i3 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Puts the host package name at {@code i}; an Integer in the slot before it is replaced by the host uid.
     */
    public static void fillArgSlot(Object[] p, int i) {
        int i2 = flowSeed + 107;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            p[i] = ContextHolder.getHostPackageName();
            if (p[i >>> 0] instanceof Integer) {
                p[i >>> 0] = ContextHolder.getHostUid();
            }
        } else {
            p[i] = ContextHolder.getHostPackageName();
            if (p[i - 1] instanceof Integer) {
                p[i - 1] = ContextHolder.getHostUid();
            }
        }
        int i6 = flowSeed + 49;
        flowCounter = i6 % 128;
        if (i6 % 2 == 0) {
            return;
        }
        throw null;
    }

    public static class CameraConnectHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object afterInvoke(Object receiver, Method method, Object[] data, Object result) throws Throwable {
            int i1 = flowCounter + 21;
            flowSeed = i1 % 128;
            Object[] args = data;
            Object callback = args[args.length - 1];
            if (callback == null) {
                return super.afterInvoke(receiver, method, data, result);
            }
            if ("android.hardware.Camera$IAppOpsCallbackWrapper".equals(callback.getClass().getName())
                    && SdkConfigManager.getInstance().isEventEnabled(1009)) {
                Bundle bundle = new Bundle();
                bundle.putString("camera_action", "connect");
                EventBus.postEvent(1009, bundle);
                int i4 = flowCounter + 125;
                flowSeed = i4 % 128;
            }
            return super.afterInvoke(receiver, method, data, result);
        }
    }

    public static class EmptyListHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object[] data) throws Throwable {
            int i1 = flowSeed + 67;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                List emptyList = Collections.EMPTY_LIST;
                int i2 = flowCounter + 1;
                flowSeed = i2 % 128;
                if (i2 % 2 != 0) {
                    return emptyList;
                }
                int i3 = 40 / 0;
                return emptyList;
            }
            List emptyList = Collections.EMPTY_LIST;
            throw null;
        }
    }

    public static class FirstArgSpoofHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 123;
            flowSeed = i1 % 128;
            if (i1 % 2 == 0) {
                data[0] = ContextHolder.getHostPackageName();
            } else {
                data[0] = ContextHolder.getHostPackageName();
            }
            Object result = method.invoke(receiver, data);
            int i2 = flowCounter + 85;
            flowSeed = i2 % 128;
            if (i2 % 2 == 0) {
                int i4 = 59 / 0;
                return result;
            }
            return result;
        }
    }

    public static class FirstArgSpoofInvokeHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 97;
            flowCounter = i1 % 128;
            data[0] = ContextHolder.getHostPackageName();
            Object result = method.invoke(receiver, data);
            int i3 = flowCounter + 83;
            flowSeed = i3 % 128;
            if (i3 % 2 != 0) {
                return result;
            }
            throw null;
        }
    }

    public static class FirstArgSpoofTailHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 15;
            flowSeed = i1 % 128;
            data[0] = ContextHolder.getHostPackageName();
            Object result = method.invoke(receiver, data);
            int i3 = flowCounter + 125;
            flowSeed = i3 % 128;
            if (i3 % 2 != 0) {
                return result;
            }
            int i2 = 74 / 0;
            return result;
        }
    }

    public static class ArgIndexTwoHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 111;
            flowSeed = i1 % 128;
            fillArg(data, 2);
            Object invoke = method.invoke(receiver, data);
            int i3 = flowCounter + 3;
            flowSeed = i3 % 128;
            if (i3 % 2 == 0) {
                int i7 = 38 / 0;
                return invoke;
            }
            return invoke;
        }
    }

    public static class ArgIndexSelectHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 29;
            flowSeed = i1 % 128;
            if (i1 % 2 == 0) {
                fillArg(data, 2);
            } else {
                fillArg(data, 3);
            }
            return method.invoke(receiver, data);
        }
    }

    public static class ArgShiftHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 119;
            flowSeed = i1 % 128;
            fillArg(data, i1 % 2 == 0 ? 5 : 3);
            Object result = method.invoke(receiver, data);
            int i2 = flowSeed + 93;
            flowCounter = i2 % 128;
            return result;
        }
    }

    public static class SecondArgSpoofHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 21;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                data[1] = 0;
                data[1] = ContextHolder.getHostPackageName();
            } else {
                data[0] = 0;
                data[1] = ContextHolder.getHostPackageName();
            }
            return method.invoke(receiver, data);
        }
    }

    public static class NotedAppOpHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 5;
            flowCounter = i1 % 128;
            if (CompatChecker.isAttributionSourceSupported()) {
                int i3 = flowCounter + 75;
                flowSeed = i3 % 128;
                int indexOfInstance = HookBuilder.indexOfInstance(data, AttributionSourceReflect.TYPE);
                if (indexOfInstance >= 0) {
                    int i5 = flowCounter + 63;
                    flowSeed = i5 % 128;
                    if (i5 % 2 == 0 ? Build.VERSION.SDK_INT >= 76 : Build.VERSION.SDK_INT >= 30) {
                        SyncNotedAppOp syncNotedAppOp = new SyncNotedAppOp(0,
                                AttributionSourceReflect.getAttributionTag(data[indexOfInstance]));
                        try {
                            ReflectUtils.setObjectField(syncNotedAppOp, "", 0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return syncNotedAppOp;
                    }
                }
            }
            return 0;
        }
    }

    public static class ArgIndexFiveHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 47;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                fillArg(data, 5);
            } else {
                fillArg(data, 2);
            }
            Object invoke = method.invoke(receiver, data);
            int i2 = flowSeed + 117;
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return invoke;
            }
            throw null;
        }
    }

    public static class ArgIndexOneHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 113;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
            }
            fillArg(data, 1);
            Object invoke = method.invoke(receiver, data);
            int i2 = flowSeed + 107;
            flowCounter = i2 % 128;
            return invoke;
        }
    }

    public static class GmsCheckHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            if (!StringTable.isGmsPackage((String) data[1])) {
                fillArg(data, 1);
                Object invoke = method.invoke(receiver, data);
                int i1 = flowSeed + 3;
                flowCounter = i1 % 128;
                return invoke;
            }
            int i1 = flowCounter + 101;
            flowSeed = i1 % 128;
            return 0;
        }
    }

    public static class ArgIndexThreeHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowCounter + 37;
            flowSeed = i1 % 128;
            if (i1 % 2 == 0) {
            }
            fillArg(data, 2);
            Object invoke = method.invoke(receiver, data);
            int i2 = flowCounter + 53;
            flowSeed = i2 % 128;
            return invoke;
        }
    }

    public static class ArgIndexSwitchHook extends HookBuilder {
        public static int flowCounter;
        public static int flowSeed = 1;

        @Override
        public Object invoke(Object receiver, Method method, Object... data) throws Throwable {
            int i1 = flowSeed + 41;
            flowCounter = i1 % 128;
            fillArg(data, i1 % 2 != 0 ? 5 : 3);
            return method.invoke(receiver, data);
        }
    }
}
