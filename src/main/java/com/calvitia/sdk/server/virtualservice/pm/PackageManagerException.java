/*
 * Exception carrying a package manager error code along with the message and an optional cause.
 * Constructors that take no code use ERROR_UNKNOWN.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

public class PackageManagerException extends Exception {

    public final int errorCode;

    /**
     * Never returns normally: it always throws a new exception that copies the parser's error
     * code, message and cause.
     */
    public static PackageManagerException from(PackageParser.PackageParserException e) throws PackageManagerException {
        throw new PackageManagerException(e.error, e.getMessage(), e.getCause());
    }

    public PackageManagerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public PackageManagerException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public PackageManagerException(Throwable cause) {
        super(cause);
        this.errorCode = ERROR_UNKNOWN;
    }

    public PackageManagerException(String message) {
        super(message);
        this.errorCode = ERROR_UNKNOWN;
    }

    /**
     * Code for failures that have no specific code, such as those built from only a message or
     * only a cause.
     */
    public static final int ERROR_UNKNOWN = -110;
}
