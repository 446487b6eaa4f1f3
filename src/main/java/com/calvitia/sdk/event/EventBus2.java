package com.calvitia.sdk.event;

/**
 * The host's receiver of engine events, handed to the engine through SdkConfig.
 */
public interface EventBus2 extends EventListener {
}
