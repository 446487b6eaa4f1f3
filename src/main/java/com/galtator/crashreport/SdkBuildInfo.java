/*
 * Fixed build constants for the crash report SDK; the version code is a string, not an int.
 */
package com.galtator.crashreport;

public final class SdkBuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galtator.crashreport";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.1.1-alpha";
  public static final String VERSION_CODE = "100";}
