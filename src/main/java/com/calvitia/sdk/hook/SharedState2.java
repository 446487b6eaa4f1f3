/*
 * Process-wide static lock and two mutable int fields shared by their users.
 */
package com.calvitia.sdk.hook;

public class SharedState2 {
    public static final Object lock = new Object();

    public static int counter;
    public static int marker;
}
