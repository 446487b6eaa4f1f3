package com.calvitia.sdk.event;

/**
 * Listener of the engine's events handed to the engine facade: each event comes with its id and
 * its extras (see {@link EventListener}).
 */
public interface f extends EventListener {
}
