package com.calvitia.sdk.application;

import java.util.Map;

/**
 * The short name under which host classes provide a {@link ConfigMapProvider}: {@code k} maps a
 * provider call method to the hook that handles it.
 */
public abstract class i extends ConfigMapProvider {

    public abstract Map<String, n> k();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, HookInvoker> getNamedEntries() {
        return (Map) k();
    }
}
