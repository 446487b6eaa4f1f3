/*
 * Holds public static mutable values and a shared lock object. The class itself contains no logic.
 */
package com.calvitia.sdk.hook;

public class SharedState4 {
  public static int flagA;
  public static char flagB;
  public static char flagC;
  public static int flagD;
  public static int flagE;
  public static int flagF;
  public static int flagG;
  public static final Object lock = new Object();
}
