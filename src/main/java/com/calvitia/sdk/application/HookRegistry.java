/*
 * Supplies hook invokers keyed by string. It has no default invokers unless a subclass overrides
 * getDefaultInvokers.
 */
package com.calvitia.sdk.application;

import java.util.Map;

public abstract class HookRegistry {
    public abstract Map<String, HookInvoker> getMethodHooks();

    public Map<String, MethodInvoker> getDefaultInvokers(){
        return null;
    }
}
