/*
 * Static logging front end: the level methods take the tag from the current LoggerConfig and
 * funnel into log, which formats the message with the config's MessageFormatter and hands it to
 * the printers. With debug on every printer receives it; with debug off only printers whose
 * isEnabled is true do, and the message is formatted only if at least one does. The default config
 * has debug off and only the LOGCAT printer, which reports itself disabled, so nothing prints
 * until debug is enabled or an enabled printer is added.
 */
package com.galtator.crashreport.base.logger;

import android.util.Log;
import android.util.Printer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日志工具类，可配置参数工具输出日志
 */
public final class Logger {

    public static final String separator = "-----------------------------------------";

    /**
     * 获取可打印相关配置
     */
    public static LoggerConfig config = new LoggerConfig(false);

    public static void debug(String message, Object... args) {
        debugWithTag(LoggerConfig.getTag(config), message, args);
    }

    public static void debugWithTag(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, args);
    }

    public static void error(String message, Object... args) {
        errorWithTag(LoggerConfig.getTag(config), message, args);
    }

    public static void errorThrowable(Throwable throwable) {
        // Passing the throwable as the sole argument lets the formatter append its stack trace to
        // the empty message.
        error("", throwable);
    }

    public static void errorWithTag(String tag, String message, Object... args) {
        log(Log.ERROR, tag, message, args);
    }

    public static LoggerConfig getConfig() {
        return config;
    }

    public static LogPrinter getPrinter(Class<LogPrinter> ckass) {
        for (LogPrinter printer : LoggerConfig.getPrinters(config)) {
            // Matches the exact runtime class, so a subclass of the requested type is not
            // returned; null when none matches.
            if (printer.getClass() == ckass) {
                return printer;
            }
        }
        return null;
    }

    public static List<LogPrinter> getPrinters() {
        // Returns the current config's own list, so changes to it affect later log calls.
        return LoggerConfig.getPrinters(config);
    }

    public static void info(String message, Object... args) {
        infoWithTag(LoggerConfig.getTag(config), message, args);
    }

    public static boolean isLoggable() {
        // True only when debug is on and some printer is enabled, even though log itself still
        // prints to enabled printers with debug off.
        if (!LoggerConfig.isDebug(config)) {
            return false;
        }
        for (LogPrinter printer : LoggerConfig.getPrinters(config)) {
            if (printer.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebug() {
        return LoggerConfig.isDebug(config);
    }

    public static void infoWithTag(String tag, String message, Object... args) {
        log(Log.INFO, tag, message, args);
    }

    public static Printer asPrinter(final int priority, final String TAG) {

        return new Printer() {
            @Override
            public void println(String x) {
                // Routes each line into log at a fixed priority; no format arguments are passed,
                // so the formatter returns the line unchanged.
                log(priority, TAG, x);
            }
        };
    }

    public static void log(int priority, String tag, String message, Object... args) {
        // A null message or a null formatter drops the call silently.
        if (message == null) {
            return;
        }
        if (LoggerConfig.getFormatter(config) == null) {
            return;
        }

        if (LoggerConfig.isDebug(config)) {
            // Formatted once before the loop, and every printer is called whether or not it is
            // enabled.
            message = LoggerConfig.getFormatter(config).format(message, args);
            for (LogPrinter printer : LoggerConfig.getPrinters(config)) {
                printer.println(priority, tag, message);
            }
        } else {
            //debug 未开启，校验 printer isEnabled
            String formatMessage = null;

            for (LogPrinter printer : LoggerConfig.getPrinters(config)) {
                if (!printer.isEnabled()) {
                    continue;
                }
                // Formatting is deferred until the first enabled printer, so it costs nothing when
                // none is enabled and runs at most once.
                if (formatMessage == null) {
                    formatMessage = LoggerConfig.getFormatter(config).format(message, args);
                }

                printer.println(priority, tag, formatMessage);
            }
        }
    }

    public static void setConfig(LoggerConfig config) {
        // A null config is ignored, so setConfig cannot clear the current one.
        if (config != null) {
            Logger.config = config;
        }
    }

    public static void verbose(String message, Object... args) {
        verboseWithTag(LoggerConfig.getTag(config), message, args);
    }

    public static void verboseWithTag(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, message, args);
    }

    public static void warn(String message, Object... args) {
        warnWithTag(LoggerConfig.getTag(config), message, args);
    }

    public static void warnThrowable(Throwable throwable) {
        warn("", throwable);
    }

    public static void warnWithTag(String tag, String message, Object... args) {
        log(Log.WARN, tag, message, args);
    }

    public static class LoggerConfig {
        public String tag;
        public boolean debug;
        public MessageFormatter formatter;
        public final List<LogPrinter> printers;

        public LoggerConfig(boolean debug) {
            // Defaults: the tag is a fixed prefix plus the SDK level, e.g. crika_30 on API 30,
            // with the DEFAULT formatter and the LOGCAT printer.
            tag = "crika_" + android.os.Build.VERSION.SDK_INT;
            formatter = MessageFormatter.DEFAULT;
            printers = new ArrayList<>();

            this.debug = debug;
            printers.add(LogPrinter.LOGCAT);
        }

        /**
         * The static accessors take the config explicitly and throw NullPointerException when
         * given null.
         */
        public static boolean isDebug(LoggerConfig config) {
            return config.debug;
        }

        public static MessageFormatter getFormatter(LoggerConfig config) {
            return config.formatter;
        }

        public static List<LogPrinter> getPrinters(LoggerConfig config) {
            return config.printers;
        }

        public static String getTag(LoggerConfig config) {
            return config.tag;
        }

        /*
         * 增加 printers
         */
        public LoggerConfig addPrinters(LogPrinter... printer) {
            if (printer != null) {
                // Appends without removing duplicates, so a printer added twice prints each
                // message twice.
                printers.addAll(Arrays.asList(printer));
            }
            return this;
        }

        /*
         * 设置打印功能
         */
        public LoggerConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * A null formatter makes log drop every message.
         */
        public LoggerConfig setFormatter(MessageFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        /*
         * 设置 printers
         */
        public LoggerConfig setPrinters(List<LogPrinter> printers) {
            // Clears and refills the same final list, so a list obtained earlier from getPrinters
            // sees the change; a null argument leaves no printers.
            this.printers.clear();
            if (printers != null) {
                this.printers.addAll(printers);
            }
            return this;
        }

        public LoggerConfig setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    public interface LogPrinter {
        LogPrinter LOGCAT = new LogPrinter() {
            @Override
            public void println(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }

            @Override
            public boolean isEnabled() {
                // LOGCAT reports itself disabled, so it prints only when debug is on.
                return false;
            }
        };

        boolean isEnabled();

        void println(int level, String tag, String message);

    }

    public interface MessageFormatter {

        MessageFormatter DEFAULT = new MessageFormatter() {
            @Override
            public String format(String messagePattern, Object... argArray) {
                String message = messagePattern;
                // When the last argument is a Throwable it is removed from the format arguments
                // and its stack trace is appended after a newline; e.g. ("load %s", "cfg", ex)
                // gives "load cfg" followed by the trace.
                if (argArray.length > 0) {
                    Object lastArg = argArray[argArray.length - 1];
                    if (lastArg instanceof Throwable) {
                        Throwable throwable = (Throwable) lastArg;
                        message = formatSafely(message, Arrays.copyOf(argArray, argArray.length - 1));
                        String stackTrace = Log.getStackTraceString(throwable);
                        message += "\n" + stackTrace;
                    } else {
                        message = formatSafely(message, argArray);
                    }

                }
                return message;
            }

            public final String formatSafely(String messagePattern, Object... arguments) {
                String message = messagePattern;
                try {
                    // Any formatting error, such as a specifier with no matching argument, returns
                    // the pattern unformatted.
                    message = String.format(messagePattern, arguments);
                } catch (Throwable e) {
                }
                return message;
            }
        };

        String format(String message, Object... args);
    }
}
