package com.calvitia.sdk.hook;

import com.calvitia.sdk.application.ValueTransform;
import com.calvitia.sdk.logger.Logger;

// Forwards AudioRecord events and buffers to the registered callback, if any.
public class AudioRecordDispatcher {
    public static ValueTransform callback;

    public static void notifyStart() {
        ValueTransform current = AudioRecordDispatcher.callback;
        if (current != null) {
            current.onStart();
        }
    }

    public static float[] processFloats(float[] values) {
        ValueTransform current = AudioRecordDispatcher.callback;
        return current == null ? values : current.onFloats(values);
    }

    public static void notifyStop() {
        ValueTransform current = AudioRecordDispatcher.callback;
        if (current != null) {
            current.onStop();
        }
    }

    public static void registerAudioRecordCallback(ValueTransform valueTransform) {
        try {
            callback = valueTransform;
            if (valueTransform == null) {
                unregisterAudioRecordCallback();
            } else {
                Logger.debug("registerAudioRecordCallback [" + AudioRecordHook.class.getName().replace(".", "/") + "] = " + callback);
            }
        } catch (Throwable error) {
            Logger.error("registerAudioRecordCallback failed", error);
        }
    }

    public static short[] processShorts(short[] samples) {
        ValueTransform current = AudioRecordDispatcher.callback;
        return current == null ? samples : current.onShorts(samples);
    }

    public static void unregisterAudioRecordCallback() {
        Logger.debug("unregisterAudioRecordCallback -> " + callback);
        callback = null;
    }

    public static void notifyEvent(int i) {
        ValueTransform current = AudioRecordDispatcher.callback;
        if (current != null) {
            current.onEvent(i);
        }
    }

    public static void notifyConfig(int[] values, int arg1, int arg2, int arg3) {
        ValueTransform current = AudioRecordDispatcher.callback;
        if (current != null) {
            current.onConfig(values != null ? values[0] : 0, arg1, arg2, arg3);
        }
    }

    public static byte[] processBytes(byte[] data) {
        ValueTransform current = AudioRecordDispatcher.callback;
        return current == null ? data : current.onBytes(data);
    }
}
