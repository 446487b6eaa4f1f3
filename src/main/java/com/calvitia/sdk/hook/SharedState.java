/*
 * Static holder for a lock object, two int values, a counter and a char; it has no methods.
 */
package com.calvitia.sdk.hook;

public class SharedState {
    public static final Object lock = new Object();
    public static int firstValue = 0;
    public static int secondValue = 0;


    public static int counter;

    public static char marker;
}
