package com.calvitia.sdk.event;

import android.os.Bundle;

import com.calvitia.sdk.server.ServerEventHub;

/**
 * Raises the engine's events: an id with extras, or a warning (event 1010) with title, message
 * and throwable. They go through the server's event hub to its local listeners and to the
 * processes that registered a callback.
 */
public class EventBus {
    public static void post(int eventId, Bundle extras) {
        ServerEventHub.dispatchEvent(eventId, extras);
    }

    public static void report(String title, String message, Throwable throwable) {
        ServerEventHub.reportWarning(title, message, throwable);
    }

    /** A readable name of the event id, for the log. */
    public static String getEventName(int eventId) {
        switch (eventId) {
            case 1000: return "package_installed";
            case 1001: return "package_install_failed";
            case 1002: return "package_uninstalled";
            case 1003: return "dependency_launch";
            case 1004: return "app_event";
            case 1005: return "crash";
            case 1006: return "activity_lifecycle";
            case 1007: return "process_died";
            case 1008: return "process_started";
            case 1009: return "camera";
            case 1010: return "warning";
            case 1011: return "package_event";
            case 1016: return "startup_check";
            default: return "event";
        }
    }
}
