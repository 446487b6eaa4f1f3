/*
 * Keeps named binders in a static sorted concurrent map, with lookup and insertion gated by the
 * parity of a static sSeed/sCounter pair.
 */
package com.calvitia.sdk.server;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 存放服务的Binder
 */
public final class ServiceRegistry {
    // 计数器，其奇偶决定各方法的分支（奇偶不符时会抛出异常）
    public static int sSeed = 1;
    public static int sCounter;
    /**
     * ConcurrentSkipListMap rejects null keys and values, so a null name or binder throws
     * NullPointerException.
     */
    public final static Map<String, IBinder> sServices = new ConcurrentSkipListMap<>();

    static {
        // With sSeed 1, next is 96, which is even, so class loading succeeds and sCounter starts
        // at 96.
        int next = sSeed + 95;
        sCounter = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public static Map<String, IBinder> getServices() {
        int counter = sCounter;
        int next = counter + 45;
        sSeed = next % 128;
        if (next % 2 != 0) {
            Map<String, IBinder> binders = sServices;
            counter += 53;
            sSeed = counter % 128;
            if (counter % 2 != 0) {
                return binders;
            }
            throw new ArithmeticException("/ by zero");
        }
        throw null;
    }

    public static IBinder getService(String name) {
        int next = sCounter + 21;
        sSeed = next % 128;
        if (next % 2 != 0) {
            return sServices.get(name);
        }
        sServices.get(name);
        throw null;
    }

    public static void addService(String name, IBinder binder) {
        // Both branches store the binder. An odd sSeed, such as the initial 1, gives next 106 and
        // returns normally; an even sSeed throws ArithmeticException after the store.
        int next = sSeed + 105;
        sCounter = next % 128;
        if (next % 2 == 0) {
            sServices.put(name, binder);
        } else {
            sServices.put(name, binder);
            throw new ArithmeticException("/ by zero");
        }
    }
}
