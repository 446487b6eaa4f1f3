package com.calvitia.sdk.application;

import java.util.Map;

/**
 * The short name under which host classes provide a {@link HookRegistry}: {@code a} maps a
 * method name to the hook that handles it.
 */
public abstract class t extends HookRegistry {

    public abstract Map<String, n> a();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, HookInvoker> getMethodHooks() {
        return (Map) a();
    }
}
