package com.calvitia.sdk.hook;

public class SyncLocks {

    public static int index;
    public static int first;
    public static int second;
    /**
     * This class holds only static state, and LOCK is the single monitor it provides.
     */
    public static final Object LOCK = new Object();
}
