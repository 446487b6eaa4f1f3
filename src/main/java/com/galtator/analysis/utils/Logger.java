/*
 * Logging sink that takes a priority from the constants below, a tag, a message and a throwable.
 */
package com.galtator.analysis.utils;

public interface Logger {
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    void log(int priority, String tag, String message, Throwable throwable);
}
