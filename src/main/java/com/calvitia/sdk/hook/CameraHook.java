package com.calvitia.sdk.hook;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.event.EventBus;

import java.lang.reflect.Method;

public class CameraHook extends HookBase {
    public static final String cameraService = "media.camera";

    public static char[] decodeTable = {};
    public static boolean useByteInput = true;
    public static boolean useCharInput = true;
    public static int decodeShift = 247;

    public CameraHook(Object target) {
        super(target);
    }

    public static class CameraConnectHook extends HookBuilder {

        private CameraConnectHook() {}

        @Override
        public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) throws Throwable {
            if (EventRegistry.getInstance().isEventSubscribed(0x3F1)) {
                Bundle bundle = new Bundle();
                bundle.putString("camera_action", "connect");
                EventBus.post(0x3F1, bundle);
            }
            return super.afterInvoke(proxy, method, args, result);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Replace the caller's package name argument.
            if (args[2] instanceof String) {
                args[2] = ContextHolder.getHostPackageName();
            }
            Object original = super.invoke(proxy, method, args);
            return original;
        }
    }

    public static class CameraHandler extends HookBuilder.PackageArgHook {

        private CameraHandler() {}

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object original = super.invoke(proxy, method, args);
            return original;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T { throw (T) e; }

    // Decodes the input read back to front through the lookup table, storing the result in callback[0].
    public static void decryptTable(String base, int[] shuffled, String alt, int offset, Object[] callback) {
        try {
            char[] altChars = alt != null ? alt.toCharArray() : null;
            byte[] baseBytes = base != null ? base.getBytes("ISO-8859-1") : null;
            String decrypted;
            synchronized (SharedState2.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                if (useByteInput) {
                    char[] buffer = new char[SharedState2.secondValue = baseBytes.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int index = SharedState2.firstValue;
                        buffer[index] = (char) (table[baseBytes[SharedState2.secondValue - 1 - index] + offset] - shift);
                        SharedState2.firstValue = index + 1;
                    }
                    decrypted = new String(buffer);
                } else if (useCharInput) {
                    char[] buffer = new char[SharedState2.secondValue = altChars.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int index = SharedState2.firstValue;
                        buffer[index] = (char) (table[altChars[SharedState2.secondValue - 1 - index] - offset] - shift);
                        SharedState2.firstValue = index + 1;
                    }
                    decrypted = new String(buffer);
                } else {
                    char[] buffer = new char[SharedState2.secondValue = shuffled.length];
                    SharedState2.firstValue = 0;
                    while (SharedState2.firstValue < SharedState2.secondValue) {
                        int index = SharedState2.firstValue;
                        buffer[index] = (char) (table[shuffled[SharedState2.secondValue - 1 - index] - offset] - shift);
                        SharedState2.firstValue = index + 1;
                    }
                    decrypted = new String(buffer);
                }
            }
            callback[0] = decrypted;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void install() {
        CameraHandler cameraHandler = new CameraHandler();
        int u3 = 127 - Color.argb(0, 0, 0, 0);
        Object[] r0 = new Object[1];
        decryptTable("", null, null, u3, r0);
        addHook(((String) r0[0]).intern(), cameraHandler);

        CameraConnectHook cameraConnectHook = new CameraConnectHook();
        int u0 = 127 - Color.argb(0, 0, 0, 0);
        Object[] r1 = new Object[1];
        decryptTable("", null, null, u0, r1);
        addHook(((String) r1[0]).intern(), cameraConnectHook);

        HookBuilder.PackageHook getCameraInfo = new HookBuilder.PackageHook();
        u0 = ExpandableListView.getPackedPositionChild(0L) + 128;
        Object[] r2 = new Object[1];
        decryptTable("", null, null, u0, r2);
        addHook(((String) r2[0]).intern(), getCameraInfo);
    }
}
