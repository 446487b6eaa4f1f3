/*
 * Declares only static mutable char and int fields and one final lock object, with no behaviour.
 */
package com.calvitia.sdk.hook;

public class DecodeState {
    public static char slotC;
    public static char slotB;
    public static int slotA;
    public static int slotD;
    public static int slotE;
    public static final Object lock = new Object();
    public static int slotF;
    public static int slotG;
}
