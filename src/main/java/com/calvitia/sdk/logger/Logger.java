package com.calvitia.sdk.logger;

import android.util.Log;

/**
 * The engine's log. Every method takes a message and/or throwables: a message holding '%' is a
 * format for the arguments after it, other parts are joined with spaces and a throwable adds its
 * stack trace. Debug and verbose lines are written only when the tag is loggable at that level.
 */
public class Logger {
    public static final String TAG = "Calvitia";

    /** A destination for log lines besides logcat. */
    public interface Printer {
        void println(int level, String tag, String message);

        boolean isEnabled();
    }

    public static boolean isDebugEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    static String format(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        if (args[0] instanceof String && args.length > 1 && ((String) args[0]).indexOf('%') >= 0) {
            try {
                Object[] rest = new Object[args.length - 1];
                System.arraycopy(args, 1, rest, 0, rest.length);
                sb.append(String.format((String) args[0], rest));
                start = args.length;
            } catch (RuntimeException ignored) {
                // not a format: joined as it is
            }
        }
        for (int i = start; i < args.length; i++) {
            Object part = args[i];
            if (sb.length() > 0) {
                sb.append(part instanceof Throwable ? '\n' : ' ');
            }
            sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        if (start == args.length && args[args.length - 1] instanceof Throwable) {
            sb.append('\n').append(Log.getStackTraceString((Throwable) args[args.length - 1]));
        }
        return sb.toString();
    }

    static void print(int level, String tag, Object... args) {
        if ((level == Log.DEBUG || level == Log.VERBOSE) && !Log.isLoggable(tag, level)) {
            return;
        }
        Log.println(level, tag, format(args));
    }

    public static void d(Object... args) {
        print(Log.DEBUG, TAG, args);
    }

    public static void debug(Object... args) {
        print(Log.DEBUG, TAG, args);
    }

    public static void log(Object... args) {
        print(Log.DEBUG, TAG, args);
    }

    public static void logWithTag(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void info(Object... args) {
        print(Log.INFO, TAG, args);
    }

    public static void w(Object... args) {
        print(Log.WARN, TAG, args);
    }

    public static void warn(Object... args) {
        print(Log.WARN, TAG, args);
    }

    public static void warnException(Object... args) {
        print(Log.WARN, TAG, args);
    }

    public static void logWarning(Object... args) {
        print(Log.WARN, TAG, args);
    }

    public static void error(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void exception(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void logError(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void logException(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void logMessage(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void logStackTrace(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void logThrowable(Object... args) {
        print(Log.ERROR, TAG, args);
    }

    public static void printStackTrace(Object... args) {
        print(Log.ERROR, TAG, args);
    }
}
