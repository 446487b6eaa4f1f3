/*
 * Holds two static int counters and a shared lock object, with no behaviour of its own.
 */
package com.calvitia.sdk.hook;

public class SharedCounters {
    public static int rotation;
    public static int seed;
    public static final Object lock = new Object();
}
