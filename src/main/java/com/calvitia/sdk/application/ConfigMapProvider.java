package com.calvitia.sdk.application;

import java.util.Map;

/**
 * Hooks for the "call" method of one content provider authority, created by the engine from its
 * class name (no-arg constructor): the map names each call method and the hook that handles it.
 */
public abstract class ConfigMapProvider {

    public abstract Map<String, HookInvoker> getNamedEntries();
}
