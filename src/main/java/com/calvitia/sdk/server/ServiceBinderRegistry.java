/*
 * Keeps a static, shared, name-sorted map of binders; addBinder replaces any earlier binder under
 * the same name, and getBinders returns the live map itself.
 */
package com.calvitia.sdk.server;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ServiceBinderRegistry {
    /**
     * ConcurrentSkipListMap throws NullPointerException on null names or binders.
     */
    public static final Map<String, IBinder> binders = new ConcurrentSkipListMap<>();
    public static void addBinder(String name, IBinder binder) {
        binders.put(name, binder);
    }

    public static Map<String, IBinder> getBinders() {
        return binders;
    }
    public static IBinder getBinder(String name) {
        return binders.get(name);
    }
}
