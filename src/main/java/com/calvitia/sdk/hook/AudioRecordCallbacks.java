package com.calvitia.sdk.hook;

import com.calvitia.sdk.application.BroadcastCallback;
import com.calvitia.sdk.logger.Logger;

public class AudioRecordCallbacks {
    public static BroadcastCallback callback;

    public static void notifyState(int n) {
        BroadcastCallback current = callback;
        if (current != null) {
            current.onStateChanged(n);
        }
    }

    public static void register(BroadcastCallback broadcastCallback) {
        try {
            callback = broadcastCallback;
            if (broadcastCallback == null) {
                AudioRecordCallbacks.unregister();
                return;
            }
            Logger.log("registerAudioRecordCallback [" + ArrayTransforms.class.getName().replace(".", "/") + "] = " + callback);
            return;
        } catch (Throwable t) {
            Logger.error("registerAudioRecordCallback failed", t);
            return;
        }
    }

    public static float[] processFloats(float[] floatArray) {
        BroadcastCallback current = callback;
        if (current == null) {
            return floatArray;
        }
        return current.processFloats(floatArray);
    }

    public static void processInts(int[] intArray, int n, int n2, int n3) {
        BroadcastCallback current = callback;
        if (current != null) {
            current.processInts(intArray != null ? intArray[0] : 0, n, n2, n3);
            return;
        }
    }

    public static byte[] processBytes(byte[] byteArray) {
        BroadcastCallback current = callback;
        if (current == null) {
            return byteArray;
        }
        return current.processBytes(byteArray);
    }

    public static short[] processShorts(short[] shortArray) {
        BroadcastCallback current = callback;
        if (current == null) {
            return shortArray;
        }
        return current.processShorts(shortArray);
    }

    public static void notifyStart() {
        BroadcastCallback current = callback;
        if (current != null) {
            current.onStart();
            return;
        }
    }

    public static void notifyStop() {
        BroadcastCallback current = callback;
        if (current != null) {
            current.onStop();
            return;
        }
    }

    public static void unregister() {
        Logger.log("unregisterAudioRecordCallback -> " + callback);
        callback = null;
    }
}
