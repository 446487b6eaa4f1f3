package com.calvitia.sdk.application;

/**
 * The host's audio-record callback: told when a guest's recording starts, stops, is configured or
 * raises an event, and handed each buffer read, returning the buffer the guest gets.
 */
public interface ValueTransform {
    void onStart();

    void onStop();

    void onEvent(int event);

    void onConfig(int sampleRate, int channelConfig, int audioFormat, int bufferSize);

    byte[] onBytes(byte[] data);

    short[] onShorts(short[] data);

    float[] onFloats(float[] data);
}
