/*
 * Non-instantiable class: a private constructor and no other members.
 */
package com.galtator.crashreport;

public final class CrashReportUtil {

    private CrashReportUtil() {
    }
}
