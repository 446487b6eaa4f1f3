package com.calvitia.sdk.application;

/**
 * The host's audio-record callback, as SandboxService.registerCallback takes it.
 */
public interface ValueTransform {
}
