/*
 * Holds one lazily created, process-wide registry whose public mutable list stores client name
 * strings; getInstance builds it on first call while holding the class lock and returns the same
 * object afterwards.
 */
package com.calvitia.sdk.hook;

import java.util.ArrayList;
import java.util.List;

public class ClientNameRegistry {
    public static ClientNameRegistry instance;
    public final List<String> names = new ArrayList<>();

    public static ClientNameRegistry getInstance() {
        synchronized (ClientNameRegistry.class) {
            if (instance == null) {
                instance = new ClientNameRegistry();
            }
        }
        return instance;
    }
}
