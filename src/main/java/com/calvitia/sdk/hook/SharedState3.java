/*
 * Groups a static index, a char marker and a lock object as shared state.
 */
package com.calvitia.sdk.hook;

public class SharedState3 {
    public static int index;
    public static char marker;
    public static final Object lock = new Object();
}
