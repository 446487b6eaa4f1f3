package com.calvitia.sdk.hook;

import java.security.Provider;

/**
 * A security provider that stands in front of another under the same name and offers the same
 * services, so that KeyStoreHook can insert it at the highest preference.
 */
public class ProviderWrapper extends Provider {
    public final Provider original;

    public ProviderWrapper(Provider original) {
        super(original.getName(), original.getVersion(), original.getInfo());
        this.original = original;
        putAll(original);
    }
}
