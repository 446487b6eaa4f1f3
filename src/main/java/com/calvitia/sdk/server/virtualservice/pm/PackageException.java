package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

/**
 * Exception for package-related errors, carrying an error code.
 */
public class PackageException extends Exception {

    /** The default error code used when none is explicitly provided. */
    public static final int DEFAULT_ERROR_CODE = -110;

    /** The associated error code for this exception. */
    public final int errorCode;

    /**
     * Creates a new {@link PackageException} with the specified error code and message.
     *
     * @param errorCode The associated error code.
     * @param message   The error message.
     */
    public PackageException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Creates a new {@link PackageException} with the specified error code, message, and cause.
     *
     * @param errorCode The error code.
     * @param message   The error message.
     * @param cause     The exception that caused this error.
     */
    public PackageException(final int errorCode, final String message, final Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Converts a {@link PackageParser.PackageParserException} into a {@link PackageException}.
     *
     * @param e The original exception.
     * @return never returns normally.
     * @throws PackageException Always throws a new exception containing details from the original.
     */
    public static PackageException fromParserException(final PackageParser.PackageParserException e)
            throws PackageException {
        // Declared to return so callers can write throw fromParserException(e) and satisfy flow
        // analysis. The parser's error code, message and cause are kept, but the parser exception
        // itself is not chained.
        throw new PackageException(e.error, e.getMessage(), e.getCause());
    }

    /**
     * Creates a new {@link PackageException} with the given message and the default error code.
     *
     * @param message The error message.
     */
    public PackageException(final String message) {
        super(message);
        // Constructors without a code fall back to -110.
        this.errorCode = DEFAULT_ERROR_CODE;
    }

    /**
     * Creates a new {@link PackageException} wrapping the given cause and using the default error code.
     *
     * @param cause The original exception.
     */
    public PackageException(final Throwable cause) {
        // Throwable(Throwable) sets the message to cause.toString(), or to null when cause is
        // null.
        super(cause);
        this.errorCode = DEFAULT_ERROR_CODE;
    }
}
