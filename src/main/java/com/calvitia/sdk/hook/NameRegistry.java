/*
 * Holds one shared registry with a mutable list of names, created lazily under a class-wide lock
 * on the first getInstance call.
 */
package com.calvitia.sdk.hook;

import java.util.ArrayList;
import java.util.List;

public class NameRegistry {
    public static NameRegistry instance;
    public final List<String> names = new ArrayList<>();

    public static NameRegistry getInstance() {
        synchronized (NameRegistry.class) {
            if (null == instance)
                instance = new NameRegistry();
        }
        return instance;
    }
}
