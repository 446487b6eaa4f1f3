package com.calvitia.sdk.hook;

/**
 * Static state shared across classes. Code that needs coordination synchronizes on lock.
 */
public class SharedState {
    public static int counter;
    public static char marker;
    public static final Object lock = new Object();
}
