package com.calvitia.sdk.hook;

import android.Manifest;
import android.content.AttributionSource;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.context.systemservice.SystemProviderService;
import com.calvitia.sdk.event.EventBus;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.reflect.android.content.AttributionReflect;
import com.calvitia.sdk.reflect.android.content.AttributionSourceAccessor;

import java.lang.reflect.Method;

public class BluetoothHookInstaller extends HookProvider {

    public static int lastIndex;
    public static int seed = 1;
    public static char[] keyTable = {};
    public static char modulus = 4;

    public BluetoothHookInstaller(Object base) {
        super(base);
    }

    /**
     * Decodes {@code len} characters of {@code codeTemplate}, pair by pair, through the key table
     * and stores the result in {@code destination[0]}.
     */
    public static void decodeString(byte v, String codeTemplate, int len, Object[] destination) {
        char[] encoded = codeTemplate != null ? codeTemplate.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] code = BluetoothHookInstaller.keyTable;
            char r = BluetoothHookInstaller.modulus;
            char[] decoded = new char[len];
            int pairLength;
            // an odd trailing character is only shifted by the key
            if (len % 2 != 0) {
                pairLength = len - 1;
                decoded[pairLength] = (char) (encoded[pairLength] - v);
            } else {
                pairLength = len;
            }
            if (pairLength > 1) {
                DecodeState.slotA = 0;
                while (DecodeState.slotA < pairLength) {
                    DecodeState.slotB = encoded[DecodeState.slotA];
                    DecodeState.slotC = encoded[DecodeState.slotA + 1];
                    if (DecodeState.slotB == DecodeState.slotC) {
                        decoded[DecodeState.slotA] = (char) (DecodeState.slotB - v);
                        decoded[DecodeState.slotA + 1] = (char) (DecodeState.slotC - v);
                    } else {
                        DecodeState.slotD = DecodeState.slotB / r;
                        DecodeState.slotF = DecodeState.slotB % r;
                        DecodeState.slotE = DecodeState.slotC / r;
                        DecodeState.slotG = DecodeState.slotC % r;
                        if (DecodeState.slotF == DecodeState.slotG) {
                            // same column: step both rows back
                            DecodeState.slotD = (DecodeState.slotD + r - 1) % r;
                            DecodeState.slotE = (DecodeState.slotE + r - 1) % r;
                            int first = DecodeState.slotD * r + DecodeState.slotF;
                            int second = DecodeState.slotE * r + DecodeState.slotG;
                            int position = DecodeState.slotA;
                            decoded[position] = code[first];
                            decoded[position + 1] = code[second];
                        } else if (DecodeState.slotD == DecodeState.slotE) {
                            // same row: step both columns back
                            DecodeState.slotF = (DecodeState.slotF + r - 1) % r;
                            DecodeState.slotG = (DecodeState.slotG + r - 1) % r;
                            int first = DecodeState.slotD * r + DecodeState.slotF;
                            int second = DecodeState.slotE * r + DecodeState.slotG;
                            int position = DecodeState.slotA;
                            decoded[position] = code[first];
                            decoded[position + 1] = code[second];
                        } else {
                            // otherwise swap the columns
                            int first = DecodeState.slotD * r + DecodeState.slotG;
                            int second = DecodeState.slotE * r + DecodeState.slotF;
                            int position = DecodeState.slotA;
                            decoded[position] = code[first];
                            decoded[position + 1] = code[second];
                        }
                    }
                    DecodeState.slotA += 2;
                }
            }
            for (int ii = 0; ii < len; ii++) {
                decoded[ii] ^= 13722;
            }
            result = new String(decoded);
        }
        destination[0] = result;
    }

    @Override
    public void init() {
        PermissionCheckHandler handler = new PermissionCheckHandler();
        byte firstKey = (byte) (8 - Long.compare(SystemClock.elapsedRealtime(), 0L));
        int firstLength = ImageFormat.getBitsPerPixel(0) + 16;
        Object[] firstName = new Object[1];
        decodeString(firstKey, "", firstLength, firstName);
        addHook(((String) firstName[0]).intern(), handler);

        PermissionCheckHandler handler2 = new PermissionCheckHandler();
        byte secondKey = (byte) (7 - Long.compare(SystemClock.uptimeMillis(), 0L));
        int secondLength = MotionEvent.axisFromString("") + 18;
        Object[] secondName = new Object[1];
        decodeString(secondKey, "", secondLength, secondName);
        addHook(((String) secondName[0]).intern(), handler2);

        int next = seed + 103;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public static class PermissionCheckHandler extends AttributionSourceHook {
        public static int invokeIndex;
        public static int invokeSeed = 1;

        private PermissionCheckHandler() {
            super();
        }

        @Override
        public Object invokeOriginal(Object proxy, Method callerMethod, Object[] args) throws Throwable {
            String permission;
            if (CompatChecker.isAtLeastS()) {
                int currentSeed = invokeSeed;
                int next = currentSeed + 73;
                invokeIndex = next % 128;
                next = currentSeed + 51;
                invokeIndex = next % 128;
                permission = Manifest.permission.BLUETOOTH_SCAN;
            } else {
                permission = Manifest.permission.BLUETOOTH;
            }
            if (SystemProviderService.get().checkPermission(permission, AppContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                Object result = super.invokeOriginal(proxy, callerMethod, args);
                int next = invokeSeed + 9;
                invokeIndex = next % 128;
                if (next % 2 == 0) {
                    return result;
                }
                throw null;
            }
            Logger.warn(callerMethod.getName() + permission + " denied");
            return null;
        }

    }

    public static class AttributionSourceHook extends MethodHook {
        public static int interceptSeed;
        public static int interceptIndex = 1;

        private AttributionSourceHook() {
        }

        @Override
        public boolean isIntercepted(Object proxy, Method callerMethod, Object[] args) {
            int next = interceptSeed + 15;
            interceptIndex = next % 128;
            boolean atLeastS = CompatChecker.isAtLeastS();
            if (next % 2 == 0) {
                atLeastS = 71 / 0 == 0 && atLeastS;
            }
            if (atLeastS) {
                int index = MethodHook.indexOfInstance(args, AttributionSource.class);
                if (index >= 0) {
                    AttributionSource source = (AttributionSource) args[index];
                    if (source != null) {
                        // replace the caller's attribution with one carrying this app's uid and package
                        AttributionSource newSource = (AttributionSource) ReflectUtils.newInstance(AttributionSource.class, source, source.getNext());
                        int step;
                        if (newSource != null) {
                            args[index] = newSource;
                            Object state = AttributionReflect.mAttributionSourceState(newSource);
                            AttributionSourceAccessor.setUid(state, AppContext.getUid());
                            AttributionSourceAccessor.setPackageName(state, AppContext.getPackageName());
                            step = interceptIndex + 55;
                        } else {
                            EventBus.report("AttributionSource", "BluetoothGattStub FixAttributionSource AttributionSource is null", null);
                            step = interceptIndex + 85;
                        }
                        interceptSeed = step % 128;
                    }
                }
            }
            boolean intercepted = super.isIntercepted(proxy, callerMethod, args);
            int after = interceptIndex + 59;
            interceptSeed = after % 128;
            return intercepted;
        }
    }
}
