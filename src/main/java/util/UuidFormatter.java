package util;

import java.util.UUID;

/**
 * Event uids and generated device ids: the UUID's 32 hex digits without dashes.
 */
public final class UuidFormatter {
    private UuidFormatter() {
    }

    public static String format(UUID uuid) {
        return uuid.toString().replace("-", "");
    }
}
