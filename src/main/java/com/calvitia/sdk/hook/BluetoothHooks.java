package com.calvitia.sdk.hook;

import android.content.AttributionSource;
import android.text.AndroidCharacter;
import android.view.MotionEvent;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionSourceReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;

import java.lang.reflect.Method;

public class BluetoothHooks extends HookBase {
    public static char teaKey0 = 21932;
    public static char teaKey1 = 51313;
    public static char teaKey2 = 29299;
    public static char teaKey3 = 56280;

    public BluetoothHooks(Object obj) {
        super(obj);
    }

    @Override
    public void registerHooks() {
        BluetoothPermissionHook hook1 = new BluetoothPermissionHook();
        int length1 = MotionEvent.axisFromString("") + 16;
        Object[] name1 = new Object[1];
        decodeTeaString("", length1, name1);
        addHook(((String) name1[0]).intern(), hook1);
        BluetoothPermissionHook hook2 = new BluetoothPermissionHook();
        int length2 = 65 - AndroidCharacter.getMirror('0');
        Object[] name2 = new Object[1];
        decodeTeaString("", length2, name2);
        addHook(((String) name2[0]).intern(), hook2);
        int i = counter + 119;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            try {
                int i2 = 54 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public static int stateIndex = 1;
    public static int counter = 0;

    // Decodes pairs of chars with 16 rounds of a TEA-like cipher, keeping the first `length` chars
    public static void decodeTeaString(String encoded, int length, Object[] out) {
        char[] chars = encoded == null ? null : encoded.toCharArray();
        String decoded;
        synchronized (LockHolder.lock) {
            char[] result = new char[chars.length];
            LockHolder.count = 0;
            while (LockHolder.count < chars.length) {
                char[] pair = {chars[LockHolder.count], chars[LockHolder.count + 1]};
                int i2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    pair[1] -= (pair[0] + i2) ^ ((pair[0] << 4) + teaKey2) ^ ((pair[0] >>> 5) + teaKey3);
                    pair[0] -= (pair[1] + i2) ^ ((pair[1] << 4) + teaKey0) ^ ((pair[1] >>> 5) + teaKey1);
                    i2 -= 40503;
                }
                result[LockHolder.count] = pair[0];
                result[LockHolder.count + 1] = pair[1];
                LockHolder.count += 2;
            }
            decoded = new String(result, 0, length);
        }
        out[0] = decoded;
    }

    public static class AttributionSourceHook extends ArgSanitizer {
        public static int stateIndex = 1;
        public static int counter;

        private AttributionSourceHook() {
        }

        @Override
        public boolean beforeCall(Object obj, Method method, Object[] args) {
            int indexOfInstance;
            if (CompatChecker.isAtLeastS()) {
                int i = counter + 83;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    indexOfInstance = ArgSanitizer.indexOfInstance(args, AttributionSource.class);
                } else {
                    indexOfInstance = ArgSanitizer.indexOfInstance(args, AttributionSource.class);
                    try {
                        int i1 = 59 / 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                if (indexOfInstance >= 0) {
                    int i2 = stateIndex + 55;
                    counter = i2 % 128;
                    if (i2 % 2 != 0) {
                        AttributionSource attributionSource = (AttributionSource) args[indexOfInstance];
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    } else {
                        AttributionSource source = (AttributionSource) args[indexOfInstance];
                        if ((source != null ? '-' : '%') != '%') {
                            // replace the caller's AttributionSource with a copy carrying this app's uid and package
                            AttributionSource copy = (AttributionSource) ReflectUtils.newInstance(AttributionSource.class, source, source.getNext());
                            if (copy != null) {
                                int i3 = counter + 107;
                                stateIndex = i3 % 128;
                                int i4 = i3 % 2;
                                args[indexOfInstance] = copy;
                                Object mAttributionSourceState = AttributionSourceReflect.mAttributionSourceState(copy);
                                AttributionSourceAccessor.setUid(mAttributionSourceState, ContextHolder.getUid());
                                AttributionSourceAccessor.setPackageName(mAttributionSourceState, ContextHolder.getPackageName());
                            } else {
                                EventBus.report("AttributionSource", "BluetoothGattStub FixAttributionSource AttributionSource is null", null);
                            }
                        }
                    }
                }
            }
            boolean result = super.beforeCall(obj, method, args);
            int i5 = counter + 107;
            stateIndex = i5 % 128;
            if (i5 % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public static class BluetoothPermissionHook extends AttributionSourceHook {
        public static int stateIndex2 = 1;
        public static int callCount2 = 0;

        private BluetoothPermissionHook() {
            super();
        }

        @Override
        public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
            String permission;
            if (CompatChecker.isAtLeastS()) {
                int i = callCount2 + 33;
                stateIndex2 = i % 128;
                if (i % 2 == 0) {
                    try {
                        int i1 = 85 / 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                permission = "android.permission.BLUETOOTH_SCAN";
            } else {
                permission = "android.permission.BLUETOOTH";
            }
            if ((PackageServiceProxy.getInstance().checkPermission(permission, ContextHolder.getPackageName()) == 0 ? '\'' : 'L') != '\'') {
                Logger.warn(method.getName() + permission + " denied");
                return null;
            }
            Object result = super.invoke(obj, method, args);
            int i2 = callCount2 + 53;
            stateIndex2 = i2 % 128;
            if (i2 % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
    }
}
